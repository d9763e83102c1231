package com.ibm.sdcommons.net.impl;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An InetSocketAddress that also carries a URI scheme. InetSocketAddress defines equals and
 * hashCode as final, so two instances that differ only in scheme compare equal.
 */
public class UriSocketAddress extends InetSocketAddress { // *********************

  private String scheme;
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

  private static final Log Debug = LogFactory.getLog(UriSocketAddress.class);

  /**
   * Creates a socket address where the IP address is the wildcard address and the port is
   * {@code port}.
   * 
   * @param port
   *          The port number.
   * @param scheme
   *          The URI scheme.
   */
  public UriSocketAddress(int port, String scheme) {
    super(port);
    // The scheme is stored as given, with no check, so null is allowed.
    this.scheme = scheme;
  }

  /**
   * Creates a socket address from the IP address {@code addr} and the port number {@code
   * port}.
   * 
   * <p>
   * A valid port value is between 0 and 65535. A port number of {@code zero} will let the system
   * pick up an ephemeral port in a {@code bind} operation. <br>
   * A {@code null} address is replaced by the wildcard address.
   * 
   * @param addr
   *          The IP address.
   * @param port
   *          The port number.
   * @param scheme
   *          The URI scheme.
   * 
   * @throws IllegalArgumentException
   *           if the port parameter is outside the specified range of valid port values.
   */
  public UriSocketAddress(InetAddress addr, int port, String scheme) {
    // A null address becomes the wildcard address, and a port outside 0 to 65535 throws
    // IllegalArgumentException.
    super(addr, port);
    this.scheme = scheme;
  }

  /**
   * Creates a {@link UriSocketAddress} from a hostname and a port number.
   * 
   * 
   * <p>
   * An attempt will be made to resolve the hostname into an InetAddress. If that attempt fails, the
   * address will be flagged as <I>unresolved</I>.
   * 
   * <p>
   * A valid port value is between 0 and 65535. A port number of {@code zero} will let the system
   * pick up an ephemeral port in a {@code bind} operation.
   * 
   * @param hostname
   *          the hostname
   * @param port
   *          The port number
   * @param scheme
   *          The URI scheme.
   * 
   * @throws IllegalArgumentException
   *           if the port parameter is outside the range of valid port values, or if the hostname
   *           parameter is {@code null}.
   */
  public UriSocketAddress(String hostname, int port, String scheme) {
    // The superclass tries to resolve the hostname. On failure the address is marked unresolved,
    // and a null hostname throws IllegalArgumentException.
    super(hostname, port);
    this.scheme = scheme;
  }

  public String getScheme() {
    return scheme;
  }

}
