/*
 * Checked WpsException used as the base for model factory errors; its constructors are
 * package-private, so only classes in com.ibm.wps.model.factory can create one, and each passes
 * its message code, message parameters and cause straight to WpsException.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception base class for all model factory exceptions
 */
public class ModelFactoryException extends WpsException {

    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ModelFactoryException(MessageCode aMessageId, Object[] aParameters, Throwable aException) {
        super(aMessageId, aParameters, aException);
    }

    ModelFactoryException(MessageCode aMessageId, Object[] aParameters) {
        super(aMessageId, aParameters);
    }

    ModelFactoryException(MessageCode aMessageId) {
        super(aMessageId);
    }

}
