package com.ibm.wps.services.identification;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown if an illegal object type definition is found.
 */
public class ClashingObjectTypeDefinitionException extends DuplicateNameException {

    /**
     * As a DuplicateNameException subtype it is caught by handlers for that type;
     * registerObjectType declares it.
     */
    private static final long serialVersionUID = -3481092723129211222L;

    /**
     * Constructor for ClashingObjectTypeDefinitionException.
     *
     * @param msgCode   the message code
     * @param msgArgs   the message arguments
     * @param t         the cause
     */
    public ClashingObjectTypeDefinitionException(MessageCode msgCode, Object[] msgArgs, Throwable t) {
        super(msgCode, msgArgs, t);
    }
    /**
     * Same as the three-argument constructor, but no cause is passed up.
     */
    public ClashingObjectTypeDefinitionException(MessageCode msgCode, Object[] msgArgs) {
        super(msgCode, msgArgs);
    }

}
