/*
 * Turns a connection of this backend into a map of connection properties. The map has four
 * entries: the URI as a string, the libraries folder, the language and the trace level. The trace
 * level is stored under the literal key "traceLevel" and not under a constant.
 */
package com.ibm.etools.webtools.eis.siebel.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.siebel.ISiebelConstants;
import com.ibm.etools.webtools.eis.siebel.connect.SiebelConnection;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * interpreter for siebel connection
 */
public class SiebelConnectionInterpreter implements IConnectionInterpreter {

	public Map createConnectionProperties(Connection connection) throws CoreException {
		Map map = new HashMap(4);
		SiebelConnection conn = (SiebelConnection)connection;
		map.put(ISiebelConstants.CONNPROPS__CONNECTSTRING, connection.getConnectionURI().toString());
		// Passing the folder through Path gives '/' separators, so on Windows "C:\sieb\lib"
		// becomes "C:/sieb/lib".
		String libPath = new Path(conn.getLibrariesFolder()).toString();
		map.put(ISiebelConstants.CONNPROPS__LIBPATH,libPath);
		map.put(ISiebelConstants.CONNPROPS__LANGUAGE, conn.getLanguage());
		map.put("traceLevel", conn.getTraceLevel());
		return map;
	}

}
