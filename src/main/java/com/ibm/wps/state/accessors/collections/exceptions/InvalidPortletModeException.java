/*
 * Abstract mapping error for portlet modes, built like the object-ID variant: one constructor
 * passes node, model, loader and the string-representation failure straight up, so getName and the
 * cause both come from that failure, and no state of its own is added.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public abstract class InvalidPortletModeException extends InvalidMappingException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public InvalidPortletModeException(Node node, DocumentModel model, CollectionLoader loader, InvalidStringRepresentationException e) {
        super(node, model, loader, e);
    }
}
