/*
 * Abstract base for HTTP codings. Each subclass is identified by a name given to the constructor
 * and supplies stream wrappers: getDecoderStream wraps an incoming body stream so reads yield
 * decoded bytes, and getEncoderStream wraps an outgoing stream so writes are encoded. Both receive
 * the connection, agent context, message headers and encoding model, and report failures as
 * CodecException.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import com.ibm.sdcommons.net.http.impl.HTTPAgentContext;
import com.ibm.sdcommons.net.http.impl.HTTPConnection;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Codec implements Serializable {
	
	/**
	 * Coding name such as "gzip" or "chunked"; within this class it is read only by toString.
	 */
	private String fName;
	
	// ==> Copyright Information <==========================================================
	
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 "+
			"and 5655-Y16, " +
			"(C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	// ==> Class Variable <=================================================================
				
	/** Debug */
	private static final Log Debug =
		LogFactory.getLog(Codec.class);
    
	// ==> Constructor <=====================================================================
	
	public Codec(String codecName)
	{
		fName =codecName;
	}

	/**
	 * Returns a string representation of this Object.
	 * @return a string representation of this Object.
	 */
	public String toString()
	{
		StringBuffer buff =new StringBuffer();
		buff.append(super.toString());
		buff.append("[ Codec [ ");
		// Output is Object.toString followed by "[ Codec [ name ] ]", e.g. "[ Codec [ gzip ] ]".
		buff.append(fName);
		buff.append(" ] ]");
		return buff.toString();
	}
	
	// ==> Public methods <=================================================================
	
	public abstract OutputStream getEncoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, OutputStream out)
			throws CodecException;
	
	public abstract InputStream getDecoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, InputStream in)
			throws CodecException;
	
} // Codec
