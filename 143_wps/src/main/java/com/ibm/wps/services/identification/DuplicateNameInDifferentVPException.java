package com.ibm.wps.services.identification;

import com.ibm.wps.util.MessageCode;

/**
 * To handle it apart from other clashes, catch it before DuplicateNameException; the reverse order
 * does not compile.
 */
public class DuplicateNameInDifferentVPException extends DuplicateNameException {

    private static final long serialVersionUID = -8607960260983246782L;

	/**
     * Constructor for DuplicateNameInDifferentVPException.
     * @param messageCode the message code
     * @param arguments the arguments
     * @param throwable the cause
     */
    public DuplicateNameInDifferentVPException(MessageCode messageCode, Object[] arguments, Throwable throwable) {
        super(messageCode, arguments, throwable);
    }

    public DuplicateNameInDifferentVPException(MessageCode messageCode, Object[] arguments) {
        super(messageCode, arguments);
    }

}
