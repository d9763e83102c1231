package com.ibm.wps.portlets.struts;

/**
 * MaxChainingExceededException
 *
 * When chaining from action class to action, only so many are allowed
 */
public class MaxChainingExceededException extends WpsStrutsException {
    private final static String COPYRIGHT="Licensed Materials - Property of Example Corp, 5724-B88, " + 
        "(C) Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * Constructs a new <code>MaxChainingExceededException</code> with a
     * default detail message.
     */
    public MaxChainingExceededException() {
    	// This default message is used when no detail is given.
    	super("Max chaining exceeded");
    }
    
    /**
     * Constructs a new <code>MaxChainingExceededException</code> with the specified
     * detail message.
     * @param message The detail message.
     */
    public MaxChainingExceededException(String message) {
    	// The message is passed unchanged to WpsStrutsException.
    	super(message);
    }
}
