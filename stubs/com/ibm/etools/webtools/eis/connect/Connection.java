// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.connect.Connection): only the
// members the project calls. A named back-end connection of the workspace with its user,
// password, address and client trace level.
package com.ibm.etools.webtools.eis.connect;

import org.eclipse.core.runtime.CoreException;

public class Connection {
	private String name;
	private String userID;
	private String password;
	private IConnectionURI connectionURI;
	private Integer traceLevel = new Integer(0);

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() throws CoreException {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public IConnectionURI getConnectionURI() {
		return connectionURI;
	}

	public void setConnectionURI(IConnectionURI connectionURI) {
		this.connectionURI = connectionURI;
	}

	public Integer getTraceLevel() {
		return traceLevel;
	}

	public void setTraceLevel(Integer traceLevel) {
		this.traceLevel = traceLevel;
	}
}
