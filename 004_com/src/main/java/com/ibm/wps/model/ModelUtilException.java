/*
 * Model exception raised by ModelUtil. It is built from a message code with optional message
 * arguments and an optional cause, all handed unchanged to ModelException.
 */
package com.ibm.wps.model;

import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.util.MessageCode;

/**
 * Used if any exception occurs while using ModelUtil.
 */
public class ModelUtilException extends com.ibm.portal.ModelException
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
        + "Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    public ModelUtilException(MessageCode msgCode,
        ModelType aType,
        IsolationMode aMode,
        ModelContext aContext,
        Throwable nestedException)
    {
        // Packs the model type, isolation mode and context as the message arguments, in that
        // order, so the text for the code can show which model request failed.
        super(msgCode, new Object[] { aType, aMode, aContext }, nestedException);
    }


    public ModelUtilException(MessageCode msgCode, Throwable nestedException)
    {
        super(msgCode, nestedException);
    }


    public ModelUtilException(MessageCode msgCode, Object[] aObject)
    {
        super(msgCode, aObject);
    }

    public ModelUtilException(MessageCode msgCode, Object[] aObject, Throwable nestedException)
    {
        super(msgCode, aObject, nestedException);
    }
}
