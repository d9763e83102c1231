package com.ibm.etools.portaledit.internal.selection;

import org.eclipse.emf.ecore.EObject;

/**
 * Default implementation of the selection change notification event.
 *
 */

public class PortalSelectionNotificationImpl  implements PortalSelectionNotification {

	// Sender of the notification
	private Object selectionSenderData;

	/**
	 * Filled in after construction through setSelection. The manager copies in its current
	 * selection, which may be null.
	 */
	private EObject selection;

	/**
	 * Creates a notification with the given sender data.
	 * 
	 */
	PortalSelectionNotificationImpl(Object senderData) {
		selectionSenderData = senderData;
	}

	/**
	 * {@inheritDoc}
	 */
	public EObject getSelection() {

		return selection;
	}

	public Object getSenderData() {

		return selectionSenderData;
	}
	
	public void setSelection(EObject object) {

		selection = object;
	}
	
	public void setSender(Object senderData) {

		selectionSenderData = senderData;
	}


}
