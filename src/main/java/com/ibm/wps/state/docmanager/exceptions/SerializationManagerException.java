package com.ibm.wps.state.docmanager.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.docmanager.SerializationManager;

/**
 *         Generic exception thrown by {@link SerializationManager}
 */
public abstract class SerializationManagerException extends StateException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Northwind Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
	private static final Logger LOGGER;

	protected final SerializationManager manager;
	static {
		LOGGER = LogManager.getLogManager().getLogger(
				SerializationManagerException.class);
	}

	/**
	 * Construct an exception for serialization manager
	 * 
	 * @param manager
	 *            model serialization manager
	 * 
	 */
	public SerializationManagerException(final SerializationManager manager) {
		this.manager = manager;
	}

	/**
	 * Construct the exception with a parent's cause
	 * 
	 * @see Exception#Exception(Throwable)
	 */
	public SerializationManagerException(final SerializationManager manager,
			final Exception cause) {
		super(cause);
		this.manager = manager;
	}

	/**
	 * Get the serialization manager associated with this operation
	 * 
	 * @return serialization manager
	 */
	public SerializationManager getManager() {
		return manager;
	}
}
