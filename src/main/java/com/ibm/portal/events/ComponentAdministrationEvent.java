package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;

/**
 * Adds three-argument created, deleted and modified that also carry a reference component id. The
 * two-argument forms of the base stay abstract, so an implementation must provide all seven
 * callbacks.
 */
public interface ComponentAdministrationEvent extends 
AdministrationEventListener {
	
	/**
	 * This type is unrelated to ComponentAdministrationEventListener.
	 */
	String COPYRIGHT = 
		"Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
		"5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Portal Works.";
	
	/**
	 * This method will be called by the portal once it has created a
	 * new component.
	 * 
	 * @param user
	 *            The user that created the component.
	 * @param childId
	 *            The object id of the component that was created.
	 * @param refId
	 *            The object id of the reference component.
	 */
	public void created(User user, ObjectID childId, ObjectID refId);

	/**
	 * This method will be called by the portal once it has deleted a
	 * component.
	 * 
	 * @param user
	 *            The user that deleted the component.
	 * @param oId
	 *            The object id of the component that was deleted.
	 * @param refId
	 *            The object id of the reference component.
	 */
	public void deleted(User user, ObjectID oId, ObjectID refId);

	/**
	 * This method will be called by the portal when a component
	 * has been modified within the portal administration interface.
	 *   
	 * @param user The user that modified the component.
	 * @param oId The object id of the component that was modified.
	 * @param refId The object id of the reference component.
	 */
	public void modified(User user, ObjectID oId, ObjectID refId);
}
