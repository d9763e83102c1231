/*
 * Identifiable node holding a fixed ObjectID and a mutable dynamic flag, and Serializable. The
 * flag only changes toString, which renders the ID in parentheses with a ",d" marker when set.
 */
package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

import java.io.Serializable;

/**
 * Transient Node for transformation purposes.
 */
public class TransientNode
        implements Identifiable, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp" +
            ", 5724-E76, 5724-E77, and 5655-M44" +
            ", (C) Copyright Example Corp. 2001, 2005" +
            " - All Rights reserved." +
            " US Government Users Restricted Rights" +
            " - Use, duplication or disclosure restricted by" +
            " GSA ADP Schedule Contract with Example Corp.";

    /**
     * Set once by the constructor and never checked, so it may be null.
     */
    private final ObjectID id;
    /**
     * Starts false and changes only through setDynamic; this class reads it only in toString.
     */
    private boolean iDynamic = false;

    ////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////

    /**
     * public constructor
     */
    public TransientNode(ObjectID objectID)
    {
        this.id = objectID;
    }


    ////////////////////////////////////////////////////////////////////////////
    // Instance methods
    ////////////////////////////////////////////////////////////////////////////

    /* (non-Javadoc)
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return id;
    }

    public void setDynamic(boolean flag)
    {
        this.iDynamic = flag;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The capacity of 20 is only a sizing hint, and the buffer grows for longer IDs.
        StringBuffer buffer = new StringBuffer(20);

        buffer.append(" (");
        // Adding an empty string turns a null id into the text "null" rather than throwing. For an
        // ID that prints as X, the result is " (X)", or " (X,d)" when dynamic.
        buffer.append(id + "");
        if (this.iDynamic)
            buffer.append(",d");
        buffer.append(")");

        return (buffer.toString());
    }
}
