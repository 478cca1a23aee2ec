// Stand-in for the OAID (MSA mdid) SDK: the device's ids.
package com.bun.supplier;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
