package com.ibm.etools.portaledit.internal.selection;

/**
 * This is the listener for a portal selection change event.
 *
 */

public interface PortalSelectionListener {

	/**
	 * Receiver the selection change notification.
	 *
	 * @param selectionNotification the selection change notification.
	 */
	public void selectionChanged(PortalSelectionNotification selectionNotification);


}
