package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various navigation events. 
 * 
 */

public interface NavigationAdministrationEventListener extends 
		TreeAdministrationEventListener {

	/**
	 * The method signatures match the page and component listeners. created takes the new node and
	 * a reference node, while deleted, modified and contentModified take only the affected node.
	 * modified and contentModified are reported as separate calls, so a listener that must react
	 * to content changes has to implement contentModified as well.
	 */
	String COPYRIGHT = 
		"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
		"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Portal Works.";

	/**
	 * This method will be called by the portal once it has created a new
	 * navigation node.
	 * 
	 * @param user
	 *            The user that created the navigation node.
	 * @param childId
	 *            The object id of the navigation node that was created.
	 * @param refId
	 *            The object id of the reference navigation node.
	 */
	public void created(User user, ObjectID childId, ObjectID refId);

	/**
	 * This method will be called by the portal once it has deleted a navigation
	 * node.
	 * 
	 * @param user
	 *            The user that deleted the navigation node.
	 * @param oId
	 *            The object id of the navigation node that was deleted.
	 */
	public void deleted(User user, ObjectID oId);
	
	/**
	 * This method will be called by the portal when a navigation node
	 * has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the navigation node.
	 * @param oId The object id of the navigation node that was modified.
	 */

	public void modified(User user, ObjectID oId);
	
	/**
	 * This method is called by the portal when a navigation node's
	 * content has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the navigation node.
	 * @param oId The object id of the navigation node that was modified.
	 */

	public void contentModified(User user, ObjectID oId);

}
