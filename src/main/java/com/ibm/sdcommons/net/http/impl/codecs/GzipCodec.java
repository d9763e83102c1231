/*
 * Provides the gzip coding by wrapping streams in the JDK's GZIPOutputStream and GZIPInputStream.
 * The connection, context and headers passed in are not used; the model serves only for error
 * reports. An IOException from building either wrapper becomes a CodecException carrying that
 * model.
 */
package com.ibm.sdcommons.net.http.impl.codecs;

import com.ibm.sdcommons.net.http.impl.HTTPAgentContext;
import com.ibm.sdcommons.net.http.impl.HTTPConnection;
import com.ibm.sdcommons.net.http.impl.models.EncodingModel;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GzipCodec extends Codec	{
	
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
		LogFactory.getLog(GzipCodec.class);
    
	// ==> Constructor <=====================================================================
	
	public static final String NAME ="gzip";	
	
	public GzipCodec()
	{
		super(NAME);
	}
	
	// ==> Public methods <=================================================================

	public OutputStream getEncoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, OutputStream out)
			throws CodecException
	{
		OutputStream encoderStream =null;
		try	{
			// GZIPOutputStream writes the gzip header to out at construction; callers must finish
			// or close the returned stream so the compressed tail and trailer are written.
			encoderStream =new GZIPOutputStream(out);
			return encoderStream;
			
		} catch (IOException e) {
			throw new CodecException(e.getLocalizedMessage(), model, e);
		}
	}
	
	public InputStream getDecoderStream(HTTPConnection conn, HTTPAgentContext agentCtx, MimeHeaders headers, EncodingModel model, InputStream in)
			throws CodecException
	{
		InputStream decoderStream =null;
		try	{
			// GZIPInputStream reads and checks the gzip header here, so this call can block on
			// input, and a body that is not gzip fails at once with a CodecException.
			decoderStream =new GZIPInputStream(in);
			return decoderStream;
			
		} catch (IOException e) {
			throw new CodecException(e.getLocalizedMessage(), model, e);
		}
	}
	
} // GzipCodec
