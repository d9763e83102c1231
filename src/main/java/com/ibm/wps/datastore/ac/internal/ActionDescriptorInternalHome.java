/*
 * Joins the ActionDescriptorHome lookup contract with FindAllInternalHome bound to
 * ActionDescriptor and adds no methods, so one implementing type satisfies both.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ActionDescriptor;
import com.ibm.wps.datastore.ac.ActionDescriptorHome;

public interface ActionDescriptorInternalHome extends ActionDescriptorHome, FindAllInternalHome<ActionDescriptor> {
   /**
    * Interface fields are implicitly public static final, so every implementing class inherits
    * this constant.
    */
   static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
