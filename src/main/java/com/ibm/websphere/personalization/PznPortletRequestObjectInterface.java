/*
 * Declares portlet-level operations on top of PznRequestObjectInterface: getting, setting,
 * removing and listing portlet attributes by name, and getting the portal user as an id string or
 * as an object.
 */
package com.ibm.websphere.personalization;

import java.util.Enumeration;

/**
 * Request object that gives access to portlet attributes and the portal user.
 */
public interface PznPortletRequestObjectInterface extends PznRequestObjectInterface{
	
	public static final String COPYRIGHT="Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public Object getPortletAttribute(String name);
    
    public boolean setPortletAttribute(String name, Object value);
    
    public void removePortletAttribute(String name);
    
    public Enumeration getPortletAttributeNames();
    
    public String getPortalUserId();
    
    public Object getPortalUserObject();
    
}
