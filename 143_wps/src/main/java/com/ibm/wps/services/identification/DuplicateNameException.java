package com.ibm.wps.services.identification;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Base type for unique-name clashes; ClashingObjectTypeDefinitionException and
 * DuplicateNameInDifferentVPException are caught by the same handlers.
 */
public class DuplicateNameException extends WpsException {

    private static final long serialVersionUID = -1270583119262748404L;

	/**
     * Constructor for DuplicateNameException.
     * @param messageCode the message code
     * @param arguments the arguments
     * @param throwable the cause
     */
    public DuplicateNameException(MessageCode messageCode, Object[] arguments, Throwable throwable) {
        super(messageCode, arguments, throwable);
    }
    
    public DuplicateNameException(MessageCode messageCode, Object[] arguments) {
        super(messageCode, arguments);
    }

}
