/*
 * Read-only view pairing an ActionSet with a localized title and description, plus a raw
 * collection of the resource types the set applies to; only getters are declared.
 */
package com.ibm.wps.ac.internal;

import com.ibm.wps.ac.ActionSet;

import java.util.Collection;

public interface LocalizedActionSet {

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    ActionSet getActionSet();
	
    String getLocalizedTitle();
	
    String getLocalizedDescription();
    
    Collection getApplicableResourceTypes();
    
}
