// Stand-in for the OAID (MSA mdid) SDK: the listener that hears the device's ids.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
