package com.ibm.wps.pe.mgr;

import com.ibm.portal.ObjectID;

/**
 * Name and description have setters; the object id is read-only.
 */
public interface PortletInfo
{
	String getDescription();
	
	String getName();
	
	void setDescription(String description);

	void setName(String name);

	/**
	 * Return the object id of a portlet descriptor
	 */
	ObjectID getObjectID();
}
