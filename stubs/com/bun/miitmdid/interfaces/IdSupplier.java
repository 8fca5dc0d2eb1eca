/*
 * Stand-in for the MSA OAID SDK's id answer (com.bun.miitmdid.interfaces.IdSupplier).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();
}
