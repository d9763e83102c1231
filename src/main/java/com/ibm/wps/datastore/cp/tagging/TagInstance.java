package com.ibm.wps.datastore.cp.tagging;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

/**
 * Objects implementing this interface will represent instances of user-generated content on a resource object (e.g. a tag for a portlet). Each tag instance is
 * associated with the resource on which it is set, by the subject (i.e. user) that made it, and it is identified by a name.
 * 
 * The identifier of the resource is represented by <code>ObjectID</code>.
 */

public interface TagInstance extends Resource {

	/**
	 * Retrieves the identifier of the resource to which the tag refers to.
	 */
	public ObjectID getResourceID();

	/**
	 * Sets the identifier of the resource to which the tag refers to.
	 */
	public void setResourceID(ObjectID resourceID);

	/**
	 * Retrieves the identifier of the subject defining the tag.
	 */
	public ObjectID getOwnerID();

	/**
	 * Sets the identifier of the subject defining the tag.
	 */
	public void setOwnerID(ObjectID ownerID);

	/**
	 * Returns the tag instance name.
	 */
	public String getName();

	/**
	 * Sets the tag instance name.
	 */
	public void setName(String tagName);

	/**
	 * Returns the tag instance locale.
	 */
	public Locale getLocale();

	/**
	 * Adjusts the tag instance locale.
	 */
	public void setLocale(Locale locale);

	/**
	 * Indicates if the tag instance is private, i.e. can be viewed only by its owner.
	 */
	public boolean isPrivate();
}
