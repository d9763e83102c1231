// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

/** A validation message: its bundle, severity, message id, parameters and the object it targets. */
public class Message implements IMessage {
	private final String bundleName;
	private final int severity;
	private final String id;
	private String[] params;
	private Object targetObject;

	public Message(String bundleName, int severity, String id) {
		this.bundleName = bundleName;
		this.severity = severity;
		this.id = id;
	}

	public String getBundleName() {
		return bundleName;
	}

	public String getId() {
		return id;
	}

	public int getSeverity() {
		return severity;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	public Object getTargetObject() {
		return targetObject;
	}

	public void setTargetObject(Object targetObject) {
		this.targetObject = targetObject;
	}
}
