package com.ibm.wps.ac.internal;

import com.ibm.wps.ac.ActionSet;

/**
 * Model of Node configuration
 * 
 * This interface models the configuration of a node in a tree. It provides access to the configuration of one node.
 * 
 */

public interface NodeConfig {

    /**
     * Implicitly public static final, and inherited by every NodeConfig implementation.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Return the inheritance flag.
     * 
     * @return inheritance flag
     */
    public int getInheritanceFlag();

    /**
     * Return the propagation flag.
     * 
     * @return propagation flag
     */
    public int getPropagationFlag();

    /**
     * Set the inheritance flag for a certain ActionSet
     * 
     * @param actionSet
     *            ActionSet for which to set the inheritance flag
     */
    public void setInheritanceFlag(ActionSet actionSet);

    /**
     * Set the inheritance flag.
     * 
     * @param inheritanceFlag
     *            inheritance flag
     */
    public void setInheritanceFlag(int inheritanceFlag);

    /**
     * Set the inheritance flag for certain ActionSets
     * 
     * @param actionSets
     *            array of ActionSets
     */
    public void setInheritanceFlag(ActionSet actionSets[]);

    /**
     * Set the propagation flag for a certain ActionSet
     * 
     * @param actionSet
     *            ActionSet for which to set the propagation flag
     */
    public void setPropagationFlag(ActionSet actionSet);

    /**
     * Set the propagation flag.
     * 
     * @param propagationFlag
     *            propagation flag
     */
    public void setPropagationFlag(int propagationFlag);

    /**
     * Set the propagation flag for certain ActionSets
     * 
     * @param actionSets
     *            array of ActionSets
     */
    public void setPropagationFlag(ActionSet actionSets[]);

    /**
     * Indicator whether the resource is used for private data
     * 
     * @return boolean indicating whether the resource is used for private data
     */
    public boolean isPrivate();

    /**
     * Setter method to indicate that this resource is used to store private data.
     * 
     * @param isPrivate
     *            flag indicating whether the resource is used for private data
     */
    public void setIsPrivate(boolean isPrivate);

    void setValid(boolean valid);

    boolean isValid(boolean valid);
}
