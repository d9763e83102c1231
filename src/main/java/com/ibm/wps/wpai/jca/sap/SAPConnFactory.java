package com.ibm.wps.wpai.jca.sap;

import javax.resource.ResourceException;

/**
 * The SAP connection factory that clients get from the SAP connector: a connection signed in as
 * the given user.
 */
public interface SAPConnFactory {
	SAPConn getConnection(String user, String password) throws ResourceException;
}
