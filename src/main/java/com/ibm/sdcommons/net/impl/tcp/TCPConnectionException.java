/*
 * Reports a failed TCP operation as a NetKitException that also carries the TCPConnection it came
 * from, so a handler can query that connection's host, port or state.
 * TCPConnection.throwConnectionException builds it with a localized message and the underlying
 * cause, which is null for state errors.
 */
package com.ibm.sdcommons.net.impl.tcp;

import com.ibm.sdcommons.net.impl.NetKitException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	TCP/IP connection exception.
 *     
 *  <br><br>
 *
 */

public class TCPConnectionException extends NetKitException {

    private TCPConnection fConnection;
    
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and"
		+" 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved."
		+" US Government Users Restricted Rights - Use, duplication or disclosure"
		+" restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static final Log Debug = 
		LogFactory.getLog(TCPConnectionException.class);
    
    public TCPConnectionException(String message, TCPConnection connection, Throwable t) {
        
        super(message, t);
        
        fConnection = connection;
        
    }
    
    public TCPConnection getConnection() {
        
        return fConnection;
    }
}
