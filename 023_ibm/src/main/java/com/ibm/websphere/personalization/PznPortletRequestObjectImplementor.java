package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
*   This class implements the interface for a Portlet request object. Portlets should use this interface to store
*	and retrieve portlet scoped data.
**/
public class PznPortletRequestObjectImplementor extends PznRequestObjectImplementor implements PznPortletRequestObjectInterface, Serializable {

	private static final String COPYRIGHT =
	  "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " + 
	  "(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or " +
	  "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Portlet attributes are held only in this object's table.
	 */
	private Hashtable portletObject = new Hashtable();
	/**
	 * This is created in each constructor rather than here. Both constructors must keep doing so,
	 * or the setting methods would throw NullPointerException.
	 */
	private Hashtable portletSettings;

	private String userId;

	/**
	*   This constructor creates a Portlet implementation of the request object.
	*   This constructor is typically used by Personalization Service when
	*   Activities API is used within a Portlet.
	*
	**/
	public PznPortletRequestObjectImplementor() {
		super();

		portletSettings = new Hashtable();
	}

	/**
	*   This constructor creates a Portlet implementation of the request object
	*   for the given portal user.
	*   @param		userId		userId is a portal user to be set into Portal scope.
	*
	**/
	public PznPortletRequestObjectImplementor(String userId) {
		super();
		portletSettings = new Hashtable();
		// The id is stored as given, and a null leaves getPortalUserId returning null.
		this.userId = userId;
	}


	/**
	*	This method is used to get the value of a preference in Portlet scope setting.
	*	
	*	@param		itemName			name of the setting
	*
	*	@return		object				preference values of the setting
	**/
	public Object getPortletSetting(String itemName) {
		return portletSettings.get(itemName); 
	}

	/**
	*	This method is used to store a preference in Portlet scope setting.
	*   
	*   @param      itemName            name of the Portlet preference
	*   @param      itemValue           value of the preference to store
	*	@return		boolean				always true
	*
	**/
	public boolean setPortletSetting(String itemName, Object itemValue) {
		// Hashtable refuses null names and values, so a null here throws NullPointerException
		// instead of returning true.
		portletSettings.put(itemName, itemValue);
		return true;
	}

	/**
	*	This method is used to remove a preference value that has already been stored in 
	*	the Portlet preferences during request processing.
	*
	*	@param		itemName			name of the preference
	**/
	public void removePortletSetting(String itemName) {
		portletSettings.remove(itemName);
	}

	/**
	*	This method is used to get an attribute that has already been stored in 
	*	the Portlet session object during request processing.
	*
	*	@param		itemName			name of the attribute
	*
	*	@return		object				value of the attribute stored in the session during request 
	*									processing
	**/
	public Object getPortletAttribute(String itemName) {
		return portletObject.get(itemName); 
	}	// (String) : Object

	/**
	*	This method is used to store an attribute in the Portlet session object during request processing.
	*
	*	@param		itemName			name of the attribute
	*	@param		itemValue			value of the attribute to store
	*
	*	@return		boolean				always true
	**/
	public boolean setPortletAttribute(String itemName, Object itemValue) {
		// As with settings, a null name or value throws NullPointerException.
		portletObject.put(itemName, itemValue); 
		return true;
	}

	/**
	*	This method is used to remove an attribute that has already been stored in 
	*	the Portlet session object during request processing.
	*
	*	@param		itemName			name of the attribute
	**/
	public void removePortletAttribute(String itemName) {
		portletObject.remove(itemName);
	}	// (String)

	/**
	*	This method returns an enumeration of attributes stored in the Portlet session 
	*	object during request processing.
	*	
	*	@return		enumeration			attributes stored in the session object 
	*									during request processing.
	**/
	public Enumeration getPortletAttributeNames() {
		// Returns the keys of the live table, not a snapshot taken beforehand.
		return portletObject.keys();
	}	// ()

	/**
	*	This method gets the portal user ID.
	*
	*	This method is used from the Portal only.
	*
	*	@return		userId		This is the user id getting request.
	*	@see		setPortalUserId
	**/
	public String getPortalUserId() {
		return userId;
	}	// (void) : String


	/**
	*	This method sets the portal user ID.
	*	
	*	This method is used from the Portal only.
	*
	*	@param		userId		userId is a portal user to be set into Portal scope.
	*	@see		getPortalUserId
	**/
	public void setPortalUserId(String userId) {
		this.userId = userId;
	}   // (void) : String


	/**
	*	This method gets the portal user object; this implementation always returns null.
	*	
	*	This method is used from the Portal only.
	*
	*	@return		userObject	is a Portal user object.
	**/

	public Object getPortalUserObject() {
		// No user object is kept; only the id from the constructor or setPortalUserId is stored.
		return null;
	}

}	// PznPortletRequestObjectImplementor
