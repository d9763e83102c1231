/*
 * Wraps a SerializationException in a WrappedModelException and exposes it again through getCause
 * with the narrower return type, so callers get the serialization exception without a cast.
 */
package com.ibm.wps.model.exceptions;

import com.ibm.portal.WrappedModelException;
import com.ibm.portal.serialize.SerializationException;

public class SerializationModelException extends WrappedModelException {

	private static final long serialVersionUID = 700L;

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	private final SerializationException serializationException;
			
	public SerializationModelException(SerializationException serializationException)
	{
		super(serializationException);
		// Kept in its own field so getCause can return it typed as SerializationException.
		this.serializationException = serializationException;
	}
	
	public SerializationException getCause()
	{
		return serializationException;
	}
}
