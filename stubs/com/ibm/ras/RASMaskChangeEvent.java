/* Stand-in for the JRas logging toolkit of the application server (com.ibm.ras.RASMaskChangeEvent): a message or trace mask changed. */
package com.ibm.ras;

import java.util.EventObject;

public class RASMaskChangeEvent extends EventObject {
    private final String maskType;
    private final long mask;

    public RASMaskChangeEvent(Object source, String maskType, long mask) {
        super(source);
        this.maskType = maskType;
        this.mask = mask;
    }

    public String getMaskType() {
        return maskType;
    }

    public long getMask() {
        return mask;
    }
}
