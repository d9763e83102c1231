package com.ibm.wps.wpai.jca.sap;

import com.sap.mw.jco.JCO;

import javax.resource.ResourceException;

/**
 * A client's handle of a connection to an SAP system: its JCo client, which executes functions,
 * and the repository of the system's function templates.
 */
public interface SAPConn {
	JCO.Client getClient();

	JCO.Repository getRepository();

	void close() throws ResourceException;
}
