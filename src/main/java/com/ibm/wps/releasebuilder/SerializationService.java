/*
 * Implements Serialization by creating a new factory around the caller's buffer, string or writer
 * on each call, keeping no state of its own.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.io.Writer;

public class SerializationService implements Serialization
{

	/* (non-Javadoc)
	 * @see com.ibm.wps.releasebuilder.Serialization#getStringBufferSerializerFactory(java.lang.StringBuffer, boolean)
	 */
	public SerializerFactory getStringBufferSerializerFactory (StringBuffer pStringBuffer, boolean pFileListing)
	{
		return new StringBufferSerializerFactory(pStringBuffer, pFileListing);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.releasebuilder.Serialization#getStringDeserializerFactory(java.lang.String, int)
	 */
	public DeserializerFactory getStringDeserializerFactory (String pString, int pFileSize)
	{
		return new StringDeserializerFactory(pString, pFileSize);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.releasebuilder.Serialization#getPrintWriterSerializerFactory(java.io.PrintWriter)
	 */
	public SerializerFactory getPrintWriterSerializerFactory (PrintWriter pWriter)
	{
		return new PrintWriterSerializerFactory(pWriter);
	}
	/**
	 * This method is not part of the Serialization interface, so it is reachable only through a
	 * SerializationService reference. It accepts any Writer and adds the file-listing flag, using
	 * the same PrintWriterSerializerFactory class as getPrintWriterSerializerFactory.
	 */
	public SerializerFactory getWriterSerializerFactory (Writer pWriter, boolean pFileListing)
	{
		return new PrintWriterSerializerFactory(pWriter, pFileListing);
	}

}
