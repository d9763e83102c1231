package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.Resource;

/**
 * This interface provides access methods to access database records of authentication levels.
 * An authentication level consists of
 * <ul>
 * <li> The external ID of the resource that holds the authentication level
 * <li> An optional supplemental attribute
 * <li> The level of authentication
 * </ul>
 * 
 * You can not instantiate this class directly. Use the <code>AuthenticationLevelHome</code> object
 * for this.
 * @see AuthenticationLevelHome
 */
public interface AuthenticationLevel extends Resource {

static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the external ID of the resource that holds the authentication level
     * 
     * @return ObjectID is the external ID of the resource that holds the authentication level
     */
    public com.ibm.portal.ObjectID getExternalID();

    /**
      * Gets the supplemental attribute of the authentication level
      *
      * @return String Supplemental attribute of the authentication level      
      */
    public String getSupplementalAttribute();

    /**
     * Sets the supplemental attribute holding additional information
     *
     * @param supplemental supplemental attribute of the authentication level      
     */
    public void setSupplementalAttribute(String supplemental);

    /**
      * Gets the level of authentication
      *
      * @return int The level of authentication assigned
      */
    public int getLevel();

    /**
     * Sets the level of authentication
     *
     * @param theLevel The level of authentication to be assigned      
     */
    public void setLevel(int theLevel);
}
