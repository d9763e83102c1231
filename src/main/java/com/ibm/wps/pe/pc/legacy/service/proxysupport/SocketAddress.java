package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <b>SocketAddress</b> contains the host and port required to connect
 * to a SOCKS server.
 */
public final class SocketAddress {

    private static final String COPYRIGHT =
    "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor " +
    "2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication " +
    "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

/**
 * The socket address.
 */
    private InetAddress inetAddr = null;

/**
 * The port number for the socket.
 */
    private int port = 0;

/**
 * Whether this socket address is enabled.
 */
    private boolean enabled = false;

/**
 * Default constructor for <b>SocketAddress</b>.
 */
    public SocketAddress()
    {
        // The port stays 0 and the address stays unset until the setters are called.
        inetAddr = null;
	enabled = false;
    }

/**
 * Create and populate the rest of the <b>SocketAddress</b>.
 *
 * @param host The SOCKS host server
 * @param port The SOCKS host port
 */
    public SocketAddress(String host, int port)
	throws UnknownHostException
    {
	//
	// Set the port and the SOCKS server host.
	//
	this.port = port;
	// Resolves the host right away, so an unknown name throws here.
	inetAddr = InetAddress.getByName(host);
    }
/**
 * Create and populate the rest of the <b>SocketAddress</b>.
 *
 * @param host The SOCKS host server
 * @param port The SOCKS host port
 */
    public SocketAddress(InetAddress host, int port)
    {
	//
	// Set the port and the SOCKS server host.
	//
	this.port = port;
	// No lookup is done here, and enabled stays false.
	inetAddr = host;
    }

/**
 * Sets whether this socket address is enabled (really whether selected 
 * as a proxy or not.)
 *
 * @param enabled true to enable this socket address as the 
 * proxy or false otherwise.
 * @return		The enabled status, either TRUE or FALSE.
 */
     public boolean enable(boolean enabled) 
     {
         this.enabled = enabled;
         // Returns the argument just set, not the previous value.
         return enabled;
     }
     
/**
 * Sets whether this socket address is enabled (really whether selected 
 * as a proxy or not.)
 *
 * @param enabled true to enable this socket address as the 
 * proxy or false otherwise.
 */
     public void setEnabled(boolean enabled) 
     {
         enable(enabled);
     }
     
     /** Sets this proxy address as being enabled.
      */
     public void setEnabled()
         {
             this.enabled = true;
         }
     
/**
 * Returns whether this socket address is going to be used as the proxy or not
 * @return		The enabled status, either TRUE or FALSE.
 */
     public boolean enabled() 
     {
         return enabled;
     }

/**
 * Returns the port number.
 *
 * @return	The port number.
 */
    public int port()
    {
	return port;
    }

/**
 * Set the port.
 *
 * @param port The port to set
 * @return	The port number.
 */
    public int port(int port) {
	// The port is stored as given, with no range check.
	this.port = port;
	return port;
    }

/**
 * Returns the InetAddress for the SocketAddress.
 *
 * @return	The InetAddress.
 */
    public InetAddress address()
    {
	return inetAddr;
    }
 
/**
 * Set the address.
 *
 * @param host The host whose address to set
 * @return	The address set.
 */
   public InetAddress address(String host) throws UnknownHostException { 
      inetAddr = InetAddress.getByName(host); 
      return inetAddr;
   }
 
/**
 * Set the address.
 *
 * @param host The host whose address to set
 * @return	The address set.
 */
   public InetAddress localAddress(String host) throws UnknownHostException { 
      // There is only one address field, so this overwrites the same address that address(String)
      // sets.
      inetAddr = InetAddress.getByName(host); 
      return inetAddr;
   }
 
/**
 * Set the address.
 *
 * @param host The address to set
 * @return	The address set.
 */
   public InetAddress address(InetAddress host) { 
      inetAddr = host; 
      return host;
   }
   
/**
 * Set the address.
 *
 * @param host The address to set
 * @return	The address set.
 */
   public InetAddress localAddress(InetAddress host) { 
      // Like address(InetAddress), this replaces the single stored address.
      inetAddr = host; 
      return host;
   }
}
