package com.ibm.wps.wpai.jca.siebel;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelDataBean;

import javax.resource.ResourceException;

/**
 * A client's handle of a connection to a Siebel server: the data bean signed in to it.
 */
public interface SiebelConn {
	SiebelDataBean getSiebelDataBean() throws ResourceException;

	void close() throws ResourceException;
}
