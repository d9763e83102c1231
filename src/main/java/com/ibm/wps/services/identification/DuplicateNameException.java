/*
 * Signals a unique-name conflict declared by Identification.setUniqueName and reassignUniqueName.
 * It is the common base of the clashing-type and DifferentVP variants. Its constructors pass a
 * message code, the message arguments and, optionally, the causing exception to WpsException.
 */
package com.ibm.wps.services.identification;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class DuplicateNameException extends WpsException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";
    private static final long serialVersionUID = -1270583119262748404L;

    public DuplicateNameException(MessageCode msgCode, Object[] arguments, Throwable nestedException) {
        super(msgCode, arguments, nestedException);
    }

    public DuplicateNameException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }
}
