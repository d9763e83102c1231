package com.ibm.wps.odc.editors.portletintegration;

import java.io.Serializable;

/**
 * The outcome of a load, save or ping that an editor asked of its portlet: succeeded, or an
 * error with the portlet's message.
 */
public class ActionStatus implements Serializable {

	public static final ActionStatus SUCCEEDED = new ActionStatus(true, null);

	private final boolean succeeded;
	private final String errorMessage;

	private ActionStatus(boolean succeeded, String errorMessage) {
		this.succeeded = succeeded;
		this.errorMessage = errorMessage;
	}

	public static ActionStatus createErrorActionStatus(String errorMessage) {
		return new ActionStatus(false, errorMessage);
	}

	public String toString() {
		return succeeded ? "SUCCEEDED" : "ERROR: " + errorMessage;
	}
}
