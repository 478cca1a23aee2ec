/*
 * Orders byte arrays by ascending length; lengths are never negative, so the subtraction cannot
 * overflow.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] l, byte[] r) {
        return l.length - r.length;
    }
}
