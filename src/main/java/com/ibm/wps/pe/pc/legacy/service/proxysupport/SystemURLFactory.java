/*
 * Builds URLs with the platform's default protocol handlers and no custom stream handler; a
 * malformed or unknown-protocol address raises MalformedURLException.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.MalformedURLException;
import java.net.URL;

public class SystemURLFactory implements URLFactory {
	private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
	
    public URL getURL (String address) throws MalformedURLException{
        return new URL (address);       
    }
}
