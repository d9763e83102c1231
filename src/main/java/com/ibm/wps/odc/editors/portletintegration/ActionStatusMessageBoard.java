package com.ibm.wps.odc.editors.portletintegration;

import java.util.Hashtable;

/**
 * Where a portlet posts the status of an editor's action (per doc id and action type) and the
 * editor's ActionInvoker takes it once the portlet's URL has answered.
 */
public class ActionStatusMessageBoard {

	private static final Hashtable board = new Hashtable();

	public static void postActionStatus(String docId, ActionType actionType, ActionStatus status) {
		board.put(docId + "/" + actionType, status);
	}

	/**
	 * Returns and removes the status posted for the action, or null when the portlet posted none.
	 */
	static ActionStatus takeActionStatus(String docId, ActionType actionType) {
		return (ActionStatus) board.remove(docId + "/" + actionType);
	}
}
