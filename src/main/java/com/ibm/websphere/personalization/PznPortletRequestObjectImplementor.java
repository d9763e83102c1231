/*
 * Extends the in-memory request object with a Hashtable of portlet attributes and a portal user
 * id. All request, session and cookie behaviour is inherited unchanged.
 */
package com.ibm.websphere.personalization;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class
PznPortletRequestObjectImplementor extends
PznRequestObjectImplementor implements
PznPortletRequestObjectInterface,
Serializable {
	
	  private static final String COPYRIGHT =
	    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77,"
	  + " (C) Copyright Example Vendor 2001, 2004 - All Rights reserved."
	  + " US Government Users Restricted Rights"
	  + " - Use, duplication or disclosure restricted by"
	  + " GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * Hashtable rejects null keys and values. setPortletAttribute with a null name or value
	 * therefore throws NullPointerException instead of returning false.
	 */
	protected Hashtable portletObject;

	/**
	 * Stays null when the no-argument constructor is used, until setPortalUserId is called.
	 */
	protected String userId;

/**
 * Portlet request object implementor constructor.
 */ 
public
PznPortletRequestObjectImplementor() {
  super();
  portletObject = new Hashtable();
}
public
PznPortletRequestObjectImplementor(String userId) {
	  super();
	  this.userId = userId;
	  portletObject = new Hashtable();
	}

public
Object
getPortletAttribute(String itemName) {
  return portletObject.get(itemName);
}
public
boolean
setPortletAttribute(String itemName, Object itemValue) {
  portletObject.put(itemName, itemValue);
  // Returns true whenever put completes.
  return true;
}
public
void
removePortletAttribute(String itemName) {
	portletObject.remove(itemName);
}
public
Enumeration
getPortletAttributeNames() {
	return portletObject.keys();
}
public
String getPortalUserId() {
	return userId;
}
public
void setPortalUserId(String userId) {
	this.userId = userId;
}
public
Object getPortalUserObject() {
	// Always returns null, since no user object is stored.
	return (Object) null;
}
}
