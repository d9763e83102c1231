/* Stand-in for the application server tools' configuration validation error
 * (com.ibm.etools.websphere.tools.model.ValidationError): its type and the application and module it
 * names. Only the members the project calls. */
package com.ibm.etools.websphere.tools.model;

public class ValidationError {
	private final int errorType;
	private final String earName;
	private final String moduleName;

	public ValidationError(int errorType, String earName, String moduleName) {
		this.errorType = errorType;
		this.earName = earName;
		this.moduleName = moduleName;
	}

	public int getErrorType() {
		return errorType;
	}

	public String getEarName() {
		return earName;
	}

	public String getModuleName() {
		return moduleName;
	}

	/** The error's message: its type and what it names. */
	public String getErrorMsg() {
		return "Error " + errorType + ": " + earName + (moduleName == null ? "" : "/" + moduleName);
	}
}
