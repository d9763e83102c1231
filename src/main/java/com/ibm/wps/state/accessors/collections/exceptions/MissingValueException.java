/*
 * Abstract node error for a missing value, shaped like MissingNameException: it adds no fields and
 * passes node, model and loader up without a cause, so the type alone distinguishes it from the
 * other node errors.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.collections.CollectionLoader;

public abstract class MissingValueException extends InvalidNodeException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        MissingValueException.class);
    
    public MissingValueException(Node node, DocumentModel model,
		CollectionLoader loader) {
		// No check is made on the arguments here, so a null node or model is stored exactly as
		// supplied.
		super(node, model, loader);
	}    
}
