package com.ibm.portal.propertybroker.property;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The supported types of portlet parameter bindings.
 */
public class ParameterBindingType implements Serializable
{

    /**
     * Constructs an <code>ParameterBindingType</code> instance.
     * 
     * @param iValue the internal value of this binding type.
     * @param iDescription A string description.
     */
    protected ParameterBindingType(int iValue, String iDescription)
    {
        // iValue must equal the constant's position in TYPES plus one, since readResolve looks it
        // up as TYPES[iValue - 1].
        this.iValue = iValue;
        this.iDescription = iDescription;
        this.type = null;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
            + "Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Keep this fixed; changing it makes streams written with the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6100L;

    /**
     * The <code>ParameterBindingType</code> for rendering an request parameter.
     */
    public static final ParameterBindingType REQUEST_PARAMETER = new ParameterBindingType(1, "REQUEST_PARAMETER");

    /**
     * The <code>ParameterBindingType</code> for rendering an session attribute.
     */
    public static final ParameterBindingType SESSION_ATTRIBUTE = new ParameterBindingType(2, "SESSION_ATTRIBUTE");

    /**
     * The <code>ParameterBindingType</code> for rendering an request attribute.
     */
    public static final ParameterBindingType REQUEST_ATTRIBUTE = new ParameterBindingType(3, "REQUEST_ATTRIBUTE");

    /**
     * The <code>ParameterBindingType</code> for rendering an render parameter.
     */
    public static final ParameterBindingType RENDER_PARAMETER = new ParameterBindingType(4, "RENDER_PARAMETER");

    /**
     * Internal list of instances of this type.
     */
    private static final ParameterBindingType[] TYPES = { REQUEST_PARAMETER, SESSION_ATTRIBUTE, REQUEST_ATTRIBUTE, RENDER_PARAMETER, };

    /**
     * The int representation of this binding type.
     */
    protected final int iValue;

    /**
     * The String representation of this binding type.
     */
    protected final String iDescription;

    private final String type;

    /**
     * {@inheritDoc}
     * 
     * The string representation of the <code>ParameterBindingType</code> e.g. returns "REQUEST_PARAMETER" for <code>REQUEST_PARAMETER</code>
     */
    public String toString()
    {
        // Returns the description given at construction, not the internal int.
        return iDescription;
    }

    /**
     * @return boolean true if objects are the same, false else.
     */
    public final boolean equals(Object obj)
    {
        // Identity comparison; it holds across serialization only because readResolve swaps each
        // deserialized copy for its shared constant.
        return super.equals(obj);
    }

    /**
     * @return the hash code for this object.
     */
    public final int hashCode()
    {
        // Identity hash, consistent with the identity equals above.
        return super.hashCode();
    }

    /**
     * Resolves a deserialized instance to the matching constant.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Example: iValue 3 resolves to REQUEST_ATTRIBUTE; 0, negatives or anything above 4 fall
        // outside TYPES.
        try
        {
            // values start at 1, the array at 0
            return TYPES[iValue - 1];
        }
        catch (IndexOutOfBoundsException ex)
        {
            // Reported as the checked stream exception so callers of readObject see a
            // deserialization failure.
            throw new InvalidObjectException("ParameterBindingType: Invalid ParameterBindingType");
        }
    }
}
