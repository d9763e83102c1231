/*
 * Turns a connection into a property map of three entries: connection string, jar path and trace
 * level.
 */
package com.ibm.etools.webtools.eis.peoplesoft.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.core.IConnectionInterpreter;
import com.ibm.etools.webtools.eis.peoplesoft.connect.PeopleSoftConnection;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Extracts connection properties from a PeopleSoft connection.
 */
public class PSConnectionInterpreter implements IConnectionInterpreter {

	public PSConnectionInterpreter() {
		super();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.eis.core.IConnectionInterpreter#createConnectionProperties(com.ibm.etools.webtools.eis.connect.Connection)
	 */
	public Map createConnectionProperties(Connection connection) throws CoreException {
		// The capacity of 3 matches the three keys put below; the connection must be this
		// backend's type or the cast fails.
		Map res=new HashMap(3);
		PeopleSoftConnection peoplesoftConnection=(PeopleSoftConnection)connection;
         res.put("connectionString",connection.getConnectionURI().toString()); //$NON-NLS-1$
        
        //jarPath
        IPath libPath = new Path(peoplesoftConnection.getLibrariesFolder());
        // The folder passes through IPath, so jarPath uses forward slashes; on Windows, for
        // example, C:\lib\ps becomes C:/lib/ps.
        res.put("jarPath",libPath.toString()); //$NON-NLS-1$

        //trace level
        res.put("traceLevel",peoplesoftConnection.getTraceLevel());         //$NON-NLS-1$
		return res;
	}

}
