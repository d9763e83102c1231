/*
 * Pairs a UriSocketAddress with an int in one serializable object, set once by the constructor.
 * The fields are package-visible, and the class adds no equality or other behaviour.
 */
package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.net.impl.UriSocketAddress;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectionKey implements Serializable {
	UriSocketAddress addr;
	int fd;

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	private static final Log Debug = LogFactory.getLog(ConnectionKey.class);

	public ConnectionKey(UriSocketAddress addr, int fd) {
		super();
		this.addr = addr;
		this.fd = fd;
	}

}
