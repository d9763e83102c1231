/*
 * Checked exception thrown by the softgroup service methods, carrying a message, a cause, or both;
 * each constructor passes its arguments unchanged to the matching Exception constructor.
 */
package com.ibm.wps.vmm.adapter.softgroups;

/**
 * Soft Group Service exception class
 * 
 */
public class SoftgroupServiceException extends Exception {

    /**
     * Class COPYRIGHT statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and "
	    + "5655-M44, (C) Copyright Examplesoft 2001, 2011 - All Rights "
	    + "reserved. US Government Users Restricted Rights - Use, "
	    + "duplication or disclosure restricted by GSA ADP Schedule "
	    + "Contract with Examplesoft.";

    /**
     * Fixed serial version value, so serialized instances are matched against this exact class
     * version when read back.
     */
    private static final long serialVersionUID = -4618633024369606881L;

    /**
     * 
     * @param t the cause
     */
    public SoftgroupServiceException(Throwable t) {
	super(t);
    }

    /**
     * 
     * @param s the message
     */
    public SoftgroupServiceException(String s) {
	super(s);
    }

    public SoftgroupServiceException(String s, Throwable t) {
	super(s, t);
    }

}
