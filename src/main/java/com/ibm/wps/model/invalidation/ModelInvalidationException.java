/*
 * Checked exception for the invalidation layer, passing a MessageCode and optional arguments on to
 * WpsException. ModelInvalidator throws it with INVEXC_0 when no invalidator fits a model.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown upon errors in the portal invalidation layer.
 *
 */
public class ModelInvalidationException extends WpsException {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ModelInvalidationException(MessageCode message) {
        super(message);
    }

    public ModelInvalidationException(MessageCode message,Object[] args) {
        super(message,args);
    }

}
