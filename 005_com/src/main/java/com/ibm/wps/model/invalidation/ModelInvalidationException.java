/*
 * Carries a model invalidation failure as a WpsException built from a message code, optionally
 * with parameters for the message.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class ModelInvalidationException extends WpsException {

    public ModelInvalidationException(MessageCode aMessageCode) {
        super(aMessageCode);
    }
    
    public ModelInvalidationException(MessageCode aMessageCode, Object[] aParms) {
        super(aMessageCode,aParms);
    }
}
