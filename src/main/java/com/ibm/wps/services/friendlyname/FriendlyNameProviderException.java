/*
 * Carries errors from friendly name provisioning as a WpsException, whose reporting is based on a
 * message code. Constructors that take a MessageCode pass it and any parameters straight to the
 * superclass. Constructors that take only a String or a cause report the generic
 * GeneralMessages.EXCEPTION_0 code with an empty parameter array instead.
 */
package com.ibm.wps.services.friendlyname;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown if a problem occurs while processing 
 * the friendly name provisioning.
 * <br>
 */
public class FriendlyNameProviderException extends WpsException {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
    		+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US "
    		+ "Government Users Restricted Rights - Use, duplication or "
    		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public FriendlyNameProviderException ( MessageCode messageCode,
                                           Object[] parameters ) {
        super ( messageCode, parameters );
    }

    public FriendlyNameProviderException(MessageCode messageCode, Object[] parameters,
            Throwable cause) {
        super(messageCode, parameters, cause);
    }
    
    public FriendlyNameProviderException(MessageCode messageCode) {
        super(messageCode);
    }

    /**
     * The message text is not used; the generic exception message code is reported instead.
     */
    public FriendlyNameProviderException(String message) {
        super ( GeneralMessages.EXCEPTION_0 , new Object[] {});
    }

    /**
     * As in the String-only constructor, the message text is dropped, and only the cause is kept
     * with the generic code.
     */
    public FriendlyNameProviderException(String message, Throwable cause) {
        super(GeneralMessages.EXCEPTION_0, new Object[] {}, cause);
    }

    /**
     * Passes an empty parameter array rather than null, matching the other generic-code
     * constructors.
     */
    public FriendlyNameProviderException(Throwable cause) {
        super(GeneralMessages.EXCEPTION_0, new Object[] {}, cause);
    }
}
