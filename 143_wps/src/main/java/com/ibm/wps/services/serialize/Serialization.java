package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;

/**
 * Provides serializer and deserializer factories.
 */
public interface Serialization {

	/**
	 * Only the PrintWriter form is offered here, and it never enables cross-portal serialization.
	 * The Writer form with a choice of flag exists only on SerializationService.
	 */
	String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Returns a SerializerFactory which uses an identification mgr based
	 * serialization to store object information in a stringbuffer.
	 * 
	 * @param sb
	 *            The stringbuffer to use
	 * @param enableCrossVPSerialization
	 *            Flag indicating whether the cross portals serialization shall
	 *            be enabled
	 * 
	 * @return The serializer factory for field contents
	 */
	public SerializerFactory getStringBufferSerializerFactory( StringBuffer sb,
			boolean enableCrossVPSerialization );


	/**
	 * Returns a DeserializerFactory which uses an identification mgr based
	 * deserialization to read object information from a string.
	 * 
	 * @param s
	 *            The string to be deserialized
	 * @param position
	 *            The position in the string of the first char
	 * @return The deserializer factory for field contents
	 */
	public DeserializerFactory getStringDeserializerFactory( String s, int position);


	/**
	 * Returns a SerializerFactory which uses an identification mgr based
	 * serialization to store object information to a PrintWriter.
	 * 
	 * @param pw
	 *            The printwriter to use
	 * @return The serializer factory for field contents
	 */
	public SerializerFactory getPrintWriterSerializerFactory ( PrintWriter pw );

}
