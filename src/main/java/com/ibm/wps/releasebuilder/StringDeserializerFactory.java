/*
 * Supplies the portal deserializer interface for reading an object ID out of a string, starting at
 * an offset fixed at construction. getDeserializer hands back this same instance. readObjectID
 * delegates the parsing of input at pos to the identification service.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringDeserializerFactory implements DeserializerFactory, ObjectID.Deserializer {
	private final String input;
	/**
	 * Set once in the constructor and passed unchanged by readObjectID, so repeated reads parse
	 * from the same offset.
	 */
	private int pos;

	//
	// logging
	//
	private static final Logger logger = LogManager.getLogManager().getLogger(StringDeserializerFactory.class);
	private static final boolean DEBUG = false;

	StringDeserializerFactory(final String input, int pos) {
		this.input = input;
		this.pos = pos;
	}

	public Deserializer getDeserializer(final Class serializerType) {
		// Same pattern as the serializer factory: only types this instance implements are served.
		if (serializerType.isInstance(this))
			return this;
		else
			throw new IllegalArgumentException(getClass().getName() + " defines no deserializer for " + serializerType);
	}

	// Deserializer

	public ObjectID readObjectID() throws SerializationException {
		return IdentificationMgr.getIdentification().deserialize(input, pos);
	}

	public boolean validObjectID() {
		// Reports true without inspecting input, so callers always go on to readObjectID.
		return true;
	}

}
