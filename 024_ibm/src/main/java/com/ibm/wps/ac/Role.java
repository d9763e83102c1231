package com.ibm.wps.ac;

import com.ibm.portal.ObjectID;

/**
 * <p>
 * An object of this interface represents a role on a certain resource.
 * </p>
 */
public interface Role {
    /**
     * As an interface field this is implicitly public static final and is inherited by every
     * implementation.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Method getActionSet.
     * 
     * @return ActionSet
     */
    public ActionSet getActionSet();

    /**
     * Method getResourceID.
     * 
     * @return ObjectID
     */
    public ObjectID getResourceID();
}
