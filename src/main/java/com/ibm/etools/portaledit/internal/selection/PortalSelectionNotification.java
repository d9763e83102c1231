package com.ibm.etools.portaledit.internal.selection;

import org.eclipse.emf.ecore.EObject;

/**
 * Selection change notification event for a page.
 *
 */

public interface PortalSelectionNotification {

	/**
	 * Returns the currently selected object.
	 *
	 * @return the currently selected object.
	 */
	public EObject getSelection();

	/**
	 * Returns data about the sender of the notification
	 *
	 * @return the sender of the notification.
	 */
	public Object getSenderData();

	
}
