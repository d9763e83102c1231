/*
 * Holds one constant per process integration error, each pairing a message id such as EJPTI0001E
 * with a key in the bundle family named by RESOURCE, while the text for each key lives in the
 * ListResourceBundle classes of the resources package.
 */
package com.ibm.wps.processintegration.messages;

import com.ibm.wps.util.MessageCode;

public final class Messages {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Base name that matches the fully qualified name of the resources Messages class.
	 */
	private static final String RESOURCE = "com.ibm.wps.processintegration.messages.resources.Messages";
	
	/**
	 * Private, so the class is never instantiated and only its static constants are used.
	 */
	private Messages() {
		
	}
	
	/**
	 * The key argument must equal a key in the bundle arrays, and the id repeats the prefix that
	 * the bundle text starts with.
	 */
	public final static MessageCode ERROR_COMMUNICATION_EXCEPTION = 
		new MessageCode("EJPTI0001E", RESOURCE, "ERROR_COMMUNICATION_EXCEPTION", Messages.class.getClassLoader());
	
	public final static MessageCode ERROR_CREATE_EXCEPTION = 
		new MessageCode("EJPTI0002E", RESOURCE, "ERROR_CREATE_EXCEPTION", Messages.class.getClassLoader());
	
	public final static MessageCode ERROR_NAMING_EXCEPTION = 
		new MessageCode("EJPTI0003E", RESOURCE, "ERROR_NAMING_EXCEPTION", Messages.class.getClassLoader());
	
	public final static MessageCode ERROR_COULD_NOT_DELETE_PAGE = 
		new MessageCode("EJPTI0004E", RESOURCE, "ERROR_COULD_NOT_DELETE_PAGE", Messages.class.getClassLoader());
	
	public final static MessageCode ERROR_COULD_NOT_SET_SELECTION = 
		new MessageCode("EJPTI0005E", RESOURCE, "ERROR_COULD_NOT_SET_SELECTION", Messages.class.getClassLoader());
    
    public final static MessageCode ERROR_IO_EXCEPTION = 
        new MessageCode("EJPTI0006E", RESOURCE, "ERROR_IO_EXCEPTION", Messages.class.getClassLoader());
    
    public final static MessageCode ERROR_MODEL_EXCEPTION = 
        new MessageCode("EJPTI0007E", RESOURCE, "ERROR_MODEL_EXCEPTION", Messages.class.getClassLoader());

}
