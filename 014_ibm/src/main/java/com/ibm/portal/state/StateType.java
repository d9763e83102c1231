package com.ibm.portal.state;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Basic implementation of the StateType and the State meaning.
 * It is supposed to have a different StateType for
 * each consumer of the model. That means the <i>EXPANSION</i> representing
 * the NavigationTree-Rendering. The <i>PORTLETWINDOW</i> representing the
 * ContentTree- and <i>PORTLETSTATE</i> representing the Portlet-Rendering.
 */
public class StateType
    implements Serializable
{
    static private final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";

    /**
     * Global reference to the EXPANSION state.
     */
    final public static StateType EXPANSION =
        new StateType(0);

    /**
     * Global reference to the PORTLETWINDOW state.
     */
    final public static StateType PORTLETWINDOW =
        new StateType(1);

    /**
     * Global reference to the PORTLETSTATE state.
     */
    final public static StateType PORTLETSTATE =
        new StateType(2);

    /**
     * Non-extendable list of helpful StateTypes
     */
    private final static StateType[] TYPES = {
        EXPANSION, PORTLETWINDOW, PORTLETSTATE
    };

    /**
     * index of this type in TYPES
     */
    private int iValue;

    /**
     * Private, so the three constants are the only instances. The value must equal the constant's
     * index in TYPES.
     */
    private StateType(int value)
    {
        iValue = value;
    }

//// Serialization

    /**
     * Resolve clones to singletons
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        try
        {
            // iValue doubles as the TYPES index, so a deserialized EXPANSION (0) resolves to the
            // EXPANSION singleton and == comparisons keep working.
            return TYPES[iValue];

        }
        catch (IndexOutOfBoundsException exc)
        {
            // A stream carrying an index outside 0..2 is rejected rather than producing an unknown
            // fourth type.
            throw new InvalidObjectException("StateType: Invalid StateType");
        }
    }
}
