package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various page events. 
 * 
 */

public interface PageAdministrationEventListener extends 
		TreeAdministrationEventListener {

	/**
	 * created passes the new page and a reference component; deleted, modified and contentModified
	 * pass only the page. A class that also implements the navigation or component listener shares
	 * one method per signature and cannot tell which kind of change occurred.
	 */
	String COPYRIGHT = 
		"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
		"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Portal Works.";

	/**
	 * This method will be called by the portal once it has created a 
	 * new page.
	 * 
	 * @param user
	 *            The user that created the page.
	 * @param childId
	 *            The object id of the page that was created.
	 * @param refId
	 *            The object id of the reference component.
	 */
	public void created(User user, ObjectID childId, ObjectID refId);

	/**
	 * This method will be called by the portal once it has deleted a page.
	 * 
	 * @param user
	 *            The user that deleted the page.
	 * @param oId
	 *            The object id of the page that was deleted.
	 */
	public void deleted(User user, ObjectID oId);
	
	/**
	 * This method will be called by the portal when a page
	 * has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the page.
	 * @param oId The object id of the page that was modified.
	 */

	public void modified(User user, ObjectID oId);
	
	/**
	 * This method is called by the portal when a page's
	 * content has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the page's content.
	 * @param oId The object id of the page that was modified.
	 */

	public void contentModified(User user, ObjectID oId);

}
