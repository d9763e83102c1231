package com.ibm.wps.composition.model;

/**
 * Generic exception for model errors.
 */
public class ModelException extends Exception
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";

    /**
     * Creates a new <code>ModelException</code> instance.
     *
     * @param message a <code>String</code> value
     */
    public ModelException(String message)
    {
        // Only a message is kept; no cause is attached by this constructor.
        super(message);
    }
}
