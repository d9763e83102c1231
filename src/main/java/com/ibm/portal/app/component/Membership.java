package com.ibm.portal.app.component;

import com.ibm.portal.ListModel;
import com.ibm.portal.app.exceptions.ComponentException;

/**
 * <code>Membership</code> interface is used to allow Composit Applications
 * to interact with specific business components in order to notify navigational
 * representation of the component. For instance if an member is added to a subset
 * of the business component the composite application might have to link additional 
 * navigatinal elements to assist the user in using the business component.
 * 
 * <P>The <code>Membership</code> interface contains the following methods:
 * <UL>
 * <LI>{@link com.ibm.portal.app.component.Membership#membersAdded}: members Added from community.</LI>
 * <LI>{@link com.ibm.portal.app.component.Membership#getComponentRoles}: list of roles.</LI>
 * <LI>{@link com.ibm.portal.app.component.Membership#membersRemoved}: members removed from community.</LI>
 * </UL>
 *
 */

public interface Membership 
{
	/*
	 * Called back when the membership of the component instance changes.
	 */
	void 		membersAdded(String instanceID, ListModel members) throws ComponentException;
	/**
	 * Returns the roles this instance offers. Unlike the two membership callbacks, it declares no
	 * checked exception.
	 */
	ListModel 	getComponentRoles(String instanceID);
	/**
	 * Counterpart of membersAdded and receives the members that left. A thrown ComponentException
	 * reports the failure to the caller.
	 */
	void 		membersRemoved(String instanceID, ListModel members) throws ComponentException;
	
}
