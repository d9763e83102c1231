/*
 * A DuplicateNameException subtype, so code that catches the base type also handles it. It adds no
 * state or behaviour and passes its message code, arguments and optional cause straight up.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.util.MessageCode;

public class DuplicateNameInDifferentVPException extends DuplicateNameException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Examplesoft Ltd. 2001, 2008 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Fixed so that serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = -8607960260983246782L;

    public DuplicateNameInDifferentVPException(MessageCode msgCode, Object[] arguments, Throwable nestedException) {
        super(msgCode, arguments, nestedException);
    }

    public DuplicateNameInDifferentVPException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }
}
