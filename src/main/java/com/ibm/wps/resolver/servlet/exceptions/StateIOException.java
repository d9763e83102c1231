package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.state.exceptions.StateException;

/**
 * A state IO exception to wrap the support of the {@link StateException}.
 * <p>
 * Use this class to re-throw {@link StateException} as a 
 * {@link LocalizedIOException}.  
 * <p>
 */
public class StateIOException extends LocalizedIOException {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights "	+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * A fixed serial version keeps serialized instances readable across builds. Changing it makes
	 * older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 615L;

	/**
	 * The cause of this exception.
	 */
	private final StateException cause;

	
	/**
	 * Creates a new instance of this class using the given code and cause.
	 */
	public StateIOException(int crc, StateException cause) {
		super(crc,cause);
		// Keeps the cause with its narrower type so getCause can return StateException without a
		// cast.
		this.cause = cause;
	}
	
	/**
	 * Creates a new instance of this class using the given cause.
	 */
	public StateIOException(StateException cause) {
		super(cause);
		this.cause = cause;		
	}

	/**
	 * The covariant return always hands back the object given to the constructor, which is null
	 * when a null cause was passed.
	 */
	@Override
	public StateException getCause() {
		return this.cause;
	}
	

	
	
}
