/*
 * Base for the command-line discovery checks. The constructor loads connection properties from a
 * file and creates the SAPDiscoveryAgent that subclasses call through sda.
 */
package com.ibm.wps.wpai.mediator.sap.oda.test;

import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgent;
import com.ibm.wps.wpai.mediator.sap.oda.SAPDiscoveryAgentFactory;

import java.io.FileInputStream;
import java.util.Properties;

abstract public class ODATest {

	protected Properties connProps = null;
	protected SAPDiscoveryAgentFactory sdaFac = SAPDiscoveryAgentFactory.INSTANCE;
	protected SAPDiscoveryAgent sda = null;

	public ODATest(String connPropsFile) throws Exception {
		connProps =  new Properties();
		FileInputStream f = new FileInputStream(connPropsFile);
		// The stream is closed even when loading fails, and the agent is created only after the
		// properties have loaded.
		try {
			connProps.load(f);
		} finally {
			f.close();
		}
		sda = sdaFac.createDiscoveryAgent(connProps);
	}

	/**
	 * Removes one pair of enclosing quotes: 'Z*' becomes Z*, and '' becomes an empty string. A
	 * lone quote or an unquoted value comes back unchanged, and null stays null.
	 */
	protected static String stripSingleQuotes(String value) {
		String retVal = value;
		if (value == null)
			return null;
		if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
			retVal = value.substring(1, value.length() - 1);
		}
		return retVal;
	}	

}
