package com.ibm.wps.ac.impl;

import com.ibm.wps.ac.Action;
import com.ibm.wps.util.ObjectIDConstants;

/**
 * This class is a kind of "technical help class" and should be used with special care.
 * 
 * The difference to the commonly used ActionSet classes is that this has NO unique ObjectID
 * and that this CAN be extended.
 * 
 **/
public final class ExtensibleActionSet extends ActionSetImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    /**
     * All instances share the ACTION_SET_UNDEFINED id, so they cannot be told apart by ObjectID,
     * and their rights can grow after construction.
     */
    ExtensibleActionSet(int encodedActions)
    {
        super(ObjectIDConstants.ACTION_SET_UNDEFINED, -1, encodedActions, "Unspecified");
    }

    void addAction(Action action)
    {
        // Bitwise OR, so adding an action that is already present changes nothing. The cast
        // requires ActionImpl.
        encodedActions |= ((ActionImpl)action).getEncoded();
    }

    void addEncodedActions(int encodedActions)
    {
        this.encodedActions |= encodedActions;
    }
}
