package com.ibm.wps.wpai.jca.siebel;

import javax.resource.ResourceException;

/**
 * The Siebel connection factory that clients get from the Siebel connector: a connection signed
 * in as the given user.
 */
public interface SiebelConnFactory {
	SiebelConn getConnection(String user, String password) throws ResourceException;
}
