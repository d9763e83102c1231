package com.ibm.wps.datastore.domains;

import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown when an operation cannot be performed due to a database domain unavailability.
 */

public class DomainUnavailableException extends DataBackendException {
	
	private static final String COPYRIGHT ="Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Set by every constructor and never changed afterwards. It is null only if the caller passed
	 * null.
	 */
	private final DatabaseDomain databaseDomain;

    /**
     * Fixed, so serialized instances stay readable as long as the fields are compatible. The
     * domain field serializes because DatabaseDomain extends Serializable.
     */
    private static final long serialVersionUID = -8503863465728060533L;

    /**
	 * Create a {@link DomainUnavailableException}.
	 * @param messageCode short localized message associated to the exception.
	 * @param databaseDomain associated to the operation
	 */
	public DomainUnavailableException(MessageCode messageCode, DatabaseDomain databaseDomain) {
		super(messageCode);
		this.databaseDomain = databaseDomain;
	}

	/**
	 * Create a {@link DomainUnavailableException}.
	 * @param messageCode short localized message associated to the exception.
	 * @param messageArgs parameters of message.
	 * @param databaseDomain associated to the operation
	 */
	public DomainUnavailableException(MessageCode messageCode, Object[] messageArgs , DatabaseDomain databaseDomain) {
		super(messageCode, messageArgs);
		this.databaseDomain = databaseDomain;
	}
	/**
	 * Create a {@link DomainUnavailableException}.
	 * @param messageCode short localized message associated to the exception.
	 * @param messageArgs parameters of message.
	 * @param cause exception cause.
	 * @param databaseDomain associated to the operation
	 */
	public DomainUnavailableException(MessageCode messageCode, Object[] messageArgs , Throwable cause, DatabaseDomain databaseDomain) {
		super(messageCode, messageArgs, cause);
		this.databaseDomain = databaseDomain;
	}

	
	/**
	 * Return the database domain attached to the exception.
	 */
	public DatabaseDomain getDatabaseDomain(){
		// Lets a handler tell which domain failed, for example to compare it with
		// isDatabaseDomainFunctional.
		return this.databaseDomain;
	}
}
