/*
 * Flattens an SAP connection into a property map: host name, system number and client number come
 * from its SAPConnectionURI, and language and trace level come from the SAPConnection itself.
 */
package com.ibm.etools.webtools.eis.sap.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.sap.ISAPConstants;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnectionURI;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public class SAPConnectionInterpreter implements IConnectionInterpreter {
	public Map createConnectionProperties(Connection connection) throws CoreException {
		// Getter results are stored as returned, including null values.
		Map result = new HashMap(4);
		SAPConnection sapConnection = (SAPConnection) connection;
		// Both casts require the SAP types; a null URI makes the following getter calls throw
		// NullPointerException.
		SAPConnectionURI uri = (SAPConnectionURI) connection.getConnectionURI();
		result.put(ISAPConstants.CONNPROPS__HOSTNAME, uri.getHostName());
		result.put(ISAPConstants.CONNPROPS__SYSTEMNUMBER, uri.getSystemNumber());
		result.put(ISAPConstants.CONNPROPS__CLIENTNUMBER, uri.getClientNumber());
		result.put(ISAPConstants.CONNPROPS__LANGUAGE, sapConnection.getLanguage());
		// The trace level uses a literal key, not an ISAPConstants constant.
		result.put("traceLevel", sapConnection.getTraceLevel()); //$NON-NLS-1$
		return result;
	}
}
