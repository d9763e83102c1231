/*
 * Abstract node error for the case where the expected node does not exist: it records only the
 * document model and loader and stores null as the node.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;

public abstract class NodeIsNullException extends InvalidNodeException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        NodeIsNullException.class);

    public NodeIsNullException(DocumentModel model, CollectionLoader loader) {
        // Null is passed for the node, so getNode returns null unless a subclass overrides it, and
        // handlers should rely on getModel instead.
        super(null, model, loader);
    }
}
