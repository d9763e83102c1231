package com.ibm.wps.pe.mgr.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * A WAR ZIP exception signals an unexpected failure while creating a WAR resp. 
 * JAR archive file.
 */
public class WarZipException extends WarAccessException {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * As a WarAccessException, this is also caught by handlers written for any WAR access failure,
	 * not only by handlers for archive creation.
	 */
	public WarZipException(MessageCode msgCode) {
        super(msgCode);
    }

    public WarZipException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }
    
    /**
     * The cause is handed to the superclass so the failure that stopped archive creation stays
     * attached when this exception is thrown.
     */
    public WarZipException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        super(msgCode, arguments, cause);
    }
	
}
