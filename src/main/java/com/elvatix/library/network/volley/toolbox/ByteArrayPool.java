/*
 * Recycles byte buffers under a total size limit, holding the same arrays in two lists: one in
 * BUF_COMPARATOR order for lookup and one in return order for eviction. Both lists must hold the
 * same arrays, and currentSize must equal their summed lengths.
 */
package com.elvatix.library.network.volley.toolbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ByteArrayLengthComparator;

/**
 * 读响应体用的缓冲区池，按长度排序，超出上限时丢弃最久未用的
 */
public class ByteArrayPool {
    private static final Comparator<byte[]> BUF_COMPARATOR = new ByteArrayLengthComparator();

    private final List<byte[]> buffersByLastUse = new ArrayList<>();
    private final List<byte[]> buffersBySize = new ArrayList<>();
    private final int sizeLimit;
    private int currentSize;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int len) {
        // Takes the first pooled buffer at least len long, so the caller may get a longer buffer
        // than asked for; if none fits, a new array of exactly len is made.
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        // A buffer larger than the whole limit is never pooled.
        if (buf.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buf);
        int pos = Collections.binarySearch(buffersBySize, buf, BUF_COMPARATOR);
        // binarySearch returns -(insertion point)-1 when the key is absent, so -pos-1 recovers the
        // slot and keeps the list ordered.
        buffersBySize.add(pos < 0 ? -pos - 1 : pos, buf);
        currentSize += buf.length;
        // E.g. with a 4096 limit and four 1024-byte buffers pooled, returning a fifth makes 5120,
        // so the earliest returned buffer is evicted to get back to 4096.
        while (currentSize > sizeLimit) {
            byte[] oldest = buffersByLastUse.remove(0);
            buffersBySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
