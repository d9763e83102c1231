/*
 * Abstract mapping error for object IDs: its single constructor forwards node, model, loader and
 * the string-representation failure unchanged to InvalidMappingException, so that failure becomes
 * both the cause and the source of getName. Beyond its own type for catch clauses it adds no state
 * or behaviour.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public abstract class InvalidObjectIDMappingException extends InvalidMappingException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        InvalidObjectIDMappingException.class);
        
    /**
     * The parameter e ends up in InvalidMappingException's root field as well as in the exception
     * chain.
     */
    public InvalidObjectIDMappingException(Node node, DocumentModel model, CollectionLoader loader, InvalidStringRepresentationException e) {
        super(node, model, loader, e);
    }
}
