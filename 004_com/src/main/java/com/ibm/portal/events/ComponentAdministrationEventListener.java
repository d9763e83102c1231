package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * This interface specifies the methods of the event listener
 * which have to be implemented if someone is interested 
 * in the various component administration events. 
 * 
 */

public interface ComponentAdministrationEventListener extends 
		TreeAdministrationEventListener {

	/**
	 * created carries a reference id, but deleted and modified do not. contentModified is reported
	 * apart from modified. The signatures match the navigation and page listeners one for one, so
	 * a class implementing several of them serves each signature with one method. It then cannot
	 * tell from the call which kind of node changed.
	 */
	String COPYRIGHT = 
		"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
		"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Portal Works.";

	/**
	 * This method will be called by the portal once it has created a new
	 * component. The referenceId is the navigation or component
	 * where the new component gets created.
	 * @param user
	 *            The user that created the component.
	 * @param oId
	 *            The object id of the component that was created.
	 * @param refId 
	 * 			  The object id of the component where the component or navigation 
	 *            gets created
	 */
	public void created(User user, ObjectID oId, ObjectID refId);

	/**
	 * This method will be called by the portal once it has deleted a component.
	 * 
	 * @param user
	 *            The user that deleted the component.
	 * @param oId
	 *            The object id of the component that was deleted.
	 */
	public void deleted(User user, ObjectID oId);
	
	/**
	 * This method will be called by the portal when a component
	 * has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the component.
	 * @param oId The object id of the component that was modified.
	 */

	public void modified(User user, ObjectID oId);
	
	/**
	 * This method is called by the portal when a component's
	 * content has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the component's content.
	 * @param oId The object id of the component that was modified.
	 */

	public void contentModified(User user, ObjectID oId);

}
