/*
 * A ProtocolException subtype, so callers catching ProtocolException or IOException also catch it;
 * both constructors only pass through to the superclass.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.ProtocolException;

public class SocksProtocolException extends ProtocolException {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    
    public SocksProtocolException() {
        super();
    }

    public SocksProtocolException(String message) {
        super(message);
    }
}
