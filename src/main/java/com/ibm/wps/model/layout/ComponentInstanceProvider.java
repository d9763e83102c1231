package com.ibm.wps.model.layout;

import com.ibm.wps.datastore.ComponentInstance;

/**
 * A model element that can provide a backing ComponentInstance.
 */
public interface ComponentInstanceProvider {

    /**
     * Interface fields are implicitly public static final, so every implementing class inherits
     * this constant.
     */
    public final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
/**
 * @return the backing ComponentInstance
 */
ComponentInstance getComponentInstance();
}
