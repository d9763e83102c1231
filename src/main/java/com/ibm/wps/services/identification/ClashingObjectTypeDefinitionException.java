/*
 * Reports a clash when an object type is registered, as declared by
 * Identification.registerObjectType. Because it extends DuplicateNameException, a handler for that
 * type catches it too. Both constructors just forward the message code, the arguments and the
 * optional cause.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.util.MessageCode;

public class ClashingObjectTypeDefinitionException extends DuplicateNameException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    private static final long serialVersionUID = -3481092723129211222L;

    public ClashingObjectTypeDefinitionException(MessageCode msgCode, Object[] arguments, Throwable nestedException) {
        super(msgCode, arguments, nestedException);
    }

    public ClashingObjectTypeDefinitionException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }
}
