/*
 * Mutable description of an access-control node: inheritance and propagation flags held as long
 * values, a resource ID, a private marker and a validity marker.
 */
package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

/** 
 * Describes the node configuration.
 */
public interface NodeConfig {

    String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    long getInheritanceFlag();

    long getPropagationFlag();
    
    /**
     * Each flag can be set from one ActionSet pattern, an array of patterns, or a raw long value.
     */
    void setInheritanceFlag(ActionSet inheritancePattern);
    
    void setInheritanceFlag(long inheritanceFlag);
    
    void setInheritanceFlag(ActionSet[] inheritancePatterns);
    
    void setPropagationFlag(ActionSet propagationPattern);
    
    void setPropagationFlag(long propagationFlag);
    
    void setPropagationFlag(ActionSet[] propagationPatterns);
    
    /**
     * Only a setter is declared for the resource ID; this interface has no getter for it.
     */
    void setResourceID(ObjectID resourceID);
    
    boolean isPrivate();
    
    void setIsPrivate(boolean isPrivate);
    
    void setValid(boolean validFlag);
    
    boolean isValid(boolean validFlag);
}
