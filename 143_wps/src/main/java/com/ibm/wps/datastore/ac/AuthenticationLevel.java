package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * A level is tied to one external ObjectID and carries an int level plus a supplemental string
 * attribute.
 */
public interface AuthenticationLevel extends Resource {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * There is no setter for the external ID here. It is fixed when AuthenticationLevelHome.create
	 * receives it.
	 */
	public ObjectID getExternalID();
	
	/**
	 * Get the supplemental attribute
	 * @return The supplemental attribute for this level
	 */
	public String getSupplementalAttribute();

	/**
	 * Set the supplemental attribute
	 * @param extendsAttribute The supplemental attribute for this level
	 */
	public void setSupplementalAttribute(String extendsAttribute);

	/**
	 * Get the level attribute
	 * @return The level attribute for this level
	 */
	public int getLevel();

	/**
	 * Set the level attribute
	 * @param level The level attribute for this level
	 */
	public void setLevel(int level);
}
