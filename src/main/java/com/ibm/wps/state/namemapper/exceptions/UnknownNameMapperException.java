/*
 * Abstract state-handling exception that stores the ObjectID of a name mapper and the
 * NameMapperFactory it was raised with, in final protected fields that subclasses read; the second
 * constructor also hands a cause to StateException.
 */
package com.ibm.wps.state.namemapper.exceptions;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.state.namemapper.NameMapperFactory;

public abstract class UnknownNameMapperException extends StateException {

	public UnknownNameMapperException(final ObjectID nameMapperID, final NameMapperFactory factory) {
		this.factory       = factory;
		this.nameMapperID  = nameMapperID;
	}

	public UnknownNameMapperException(final ObjectID nameMapperID, final NameMapperFactory factory, final Throwable t) {
		super(t);
		this.factory       = factory;
		this.nameMapperID  = nameMapperID;
	}

	/**
	 * for internal usage
	 */
	protected final NameMapperFactory factory;
	/**
	 * for internal usage
	 */
	protected final ObjectID nameMapperID;
}
