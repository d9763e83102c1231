/*
 * Signals that a model could not be produced, carrying a MessageCode with optional message
 * arguments and a cause.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * 
 *
 * This exception is thrown by ModelFactory implementations to indicate failure in generating
 * requested models for clients.
 *
 */
public class ModelFactoryException extends WpsException {
    
    static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The constructors are package-private, so only classes in this package can create the
     * exception; each passes its arguments unchanged to the matching WpsException constructor.
     */
    ModelFactoryException(MessageCode aMessageCode, Object[] anArgumentArray, Throwable aCause) {
        super(aMessageCode, anArgumentArray,aCause);
        
    }
    ModelFactoryException(MessageCode aMessageCode, Object[] anArgumentArray) {
        super(aMessageCode, anArgumentArray);
        
    }
    ModelFactoryException(MessageCode aMessageCode) {
        super(aMessageCode);
        
    }
    
}
