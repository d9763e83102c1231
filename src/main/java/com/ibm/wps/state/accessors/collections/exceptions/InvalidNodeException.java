/*
 * Abstract checked error tied to one node of a state document: on top of the loader from
 * CollectionLoaderException it records the offending Node and its DocumentModel, with or without a
 * wrapped cause. Subclasses name the specific fault, and IllegalNodeException can wrap any of them
 * for unchecked propagation.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;

public abstract class InvalidNodeException extends CollectionLoaderException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        InvalidNodeException.class);

    /**
     * Both fields are final and may be null; NodeIsNullException passes null for the node, so a
     * handler must check getNode before using it.
     */
    protected final Node node;
    protected final DocumentModel model;

    public InvalidNodeException(Node node, DocumentModel model, CollectionLoader loader) {
        super(loader);
        this.node = node;
        this.model = model;
    }
    
    /**
     * Cause-carrying variant; InvalidMappingException uses it to chain the mapper's exception.
     */
    public InvalidNodeException(Node node, DocumentModel model, CollectionLoader loader, Exception e) {
        super(loader, e);
        this.node = node;
        this.model = model;
    }

    public Node getNode() {
    	return node;
    }
    
    public DocumentModel getModel() {
    	return model;
    }
}
