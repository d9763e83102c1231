/*
 * Pairs an IP socket address and port with a scheme string. Each of the three constructors passes
 * address and port to InetSocketAddress and then stores the scheme as given. getScheme returns the
 * scheme unchanged.
 */
package com.ibm.sdcommons.net.impl;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Socket address that also carries the URI scheme it was created for.
 */
public class UriSocketAddress extends InetSocketAddress
{
    //-------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------

    private static final String COPYRIGHT
        = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
          "(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Log Debug = LogFactory.getLog( UriSocketAddress.class );

    //-------------------------------------------------------------------------
    // Variables
    //-------------------------------------------------------------------------

    private String scheme;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
    
    public UriSocketAddress( int port, String scheme )
    {
        // InetSocketAddress gives this form the wildcard address, and it rejects a port outside 0
        // to 65535.
        super( port );
        this.scheme = scheme;
    }
    
    public UriSocketAddress( InetAddress addr, int port, String scheme )
    {
        super( addr, port );
        this.scheme = scheme;
    }

    public UriSocketAddress( String host, int port, String scheme )
    {
        // InetSocketAddress tries to resolve the host name here; if that fails, the address is
        // kept unresolved rather than throwing.
        super( host, port );
        this.scheme = scheme;
    }
    
    public String getScheme()
    {
        // This class does not override equals or hashCode, so two addresses that differ only in
        // scheme compare equal.
        return this.scheme;
    }

}
