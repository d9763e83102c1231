/* Stand-in for the application server tools' server model event
 * (com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent): its action, data and failure.
 * Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.servers;

public class ModelActionEvent {
	private final Object source;
	private final int actionCommandID;
	private final Throwable exception;
	private String dataStr;

	public ModelActionEvent(Object source, int actionCommandID) {
		this(source, actionCommandID, null);
	}

	public ModelActionEvent(Object source, int actionCommandID, Throwable exception) {
		this.source = source;
		this.actionCommandID = actionCommandID;
		this.exception = exception;
	}

	public int getActionCommandID() {
		return actionCommandID;
	}

	public Throwable getException() {
		return exception;
	}

	public String getDataStr() {
		return dataStr;
	}

	public void setDataStr(String dataStr) {
		this.dataStr = dataStr;
	}
}
