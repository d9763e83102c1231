package com.ibm.wps.state.docmanager.exceptions;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.docmanager.SerializationManager;
import com.ibm.wps.state.docmanager.SerializedDocument;

/**
 * 
 * Global base is already assigned to another {@link DocumentModel}instance
 * 
 */
public abstract class GlobalBaseAlreadyAssignedException extends
		SerializationManagerException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
	private static final Logger LOGGER;

	protected final SerializedDocument global;

	protected final DocumentModel model;
	static {
		LOGGER = LogManager.getLogManager().getLogger(
				GlobalBaseAlreadyAssignedException.class);
	}

	/**
	 * Construct an exception for serialization manager
	 * 
	 * @param global
	 *            contended global base
	 * @param model
	 *            document model that already exists
	 * @param manager
	 *            serialization manager
	 * 
	 */
	public GlobalBaseAlreadyAssignedException(final SerializedDocument global,
			final DocumentModel model, final SerializationManager manager) {
		super(manager);
		this.global = global;
		this.model = model;
	}

	/**
	 * Get globalBase that is already assigned for the model
	 * 
	 * @return binded globalBase
	 */
	public SerializedDocument getGlobal() {
		return global;
	}

	/**
	 * Get the document model that already has globalBase assigned
	 * 
	 * @return document model with binded globalBase
	 */
	public DocumentModel getModel() {
		return model;
	}
}
