/*
 * Contract for obtaining URLFactory instances, one method per way of reaching a server; the shown
 * implementation builds a fresh factory on every call.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

public interface URLGenerator {
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
	
    public URLFactory getSystemURLFactory();
    public URLFactory getSocks4URLFactory (String server, int port);
    public URLFactory getSocks5URLFactory (String server, int port, String username, String password);
    public URLFactory getProxyURLFactory (String server, int port, String forServer, String credentials);
}
