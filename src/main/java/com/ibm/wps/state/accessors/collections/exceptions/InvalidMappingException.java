/*
 * Abstract node error for a value whose string form could not be mapped; the node, document model
 * and loader are recorded through InvalidNodeException, and the
 * InvalidStringRepresentationException is kept both as the chained cause and as a typed field that
 * getName reads from.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public abstract class InvalidMappingException extends InvalidNodeException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        InvalidMappingException.class);

    /**
     * Typed handle on the cause; it is the same object passed up the constructor chain, so it and
     * getCause refer to one exception.
     */
    protected final InvalidStringRepresentationException root;
    
    public InvalidMappingException(Node node, DocumentModel model, CollectionLoader loader, InvalidStringRepresentationException root) {
        super(node, model, loader, root);
        this.root = root;
    }
    
    /**
     * The name comes from the mapper's exception rather than from this object; a null root makes
     * this throw NullPointerException.
     */
    public String getName() {
        return root.getName();
    }
}
