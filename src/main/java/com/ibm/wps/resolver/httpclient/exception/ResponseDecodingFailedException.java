package com.ibm.wps.resolver.httpclient.exception;

import com.ibm.portal.resolver.exceptions.Helper;
import com.ibm.wps.state.streams.misc.HexDumpOutputStream;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * This exception indicates that an HTTP response cannot be decoded using the
 * configured Java character encoding.
 * 
 */
public class ResponseDecodingFailedException extends IOException 
{
	/**
	 * Renders lenBean bytes starting at idxBean as a hex dump. An IOException from the dump stream
	 * yields a placeholder text, so building the exception never fails for that reason.
	 */
	private static final String serializeArray(byte[] array, int idxBean, int lenBean)
	{
		try
		{
			final StringWriter writer = new StringWriter();
			final HexDumpOutputStream os = new HexDumpOutputStream(new LeafWriter());
			os.reset(writer);
			os.write(array, idxBean, lenBean);
			os.close();
			return writer.toString();
		}
		catch(final IOException e)
		{
			return "no dump available";
		}
	}
	/**
	 * Caps the dump at lenMax bytes so the segment stays short. For example, 100 remaining bytes
	 * with lenMax 32 dump only 32.
	 */
	private static final String serializeOffending(byte[] array, int idxArrContent, int lenArrConent, int lenMax)
	{
		return serializeArray(array, idxArrContent, Math.min(lenMax, lenArrConent));
	}
	
	/**
	 * Creates a new instance.
	 * 
	 * @param array the array containing the bytes, which was not properly decoded
	 * @param idxBegin the index of the position, the decoding process has started.
	 * @param lenCont the length of the chunk containing the content, which is not properly decoded
	 * @param idxCont the index of the first character which was not properly decoded in the buffer
	 * @param failure the occured exception
	 */
	public ResponseDecodingFailedException(final byte[] array, final int idxBegin, int lenCont, final int idxCont, final Exception failure)
	{
		// Example: idxBegin 10, lenCont 50 and idxCont 25 give chunk index 15. The full dump
		// covers bytes 10..59, and the segment starts at 25 with min(32, 10 + 50 - 25 = 35) = 32
		// bytes.
		this(idxCont - idxBegin, serializeArray(array, idxBegin, lenCont), serializeOffending(array, idxCont, idxBegin + lenCont - idxCont, 32), failure);
	}
	/**
	 * Creates a new instance
	 * 
	 * @param chunkIndex the index of the first character not properly decoded within the chunk
	 * @param completeChunk the complete chunk
	 * @param segment the offending segment of the chunk
	 * @param cause of this exception
	 */
	protected ResponseDecodingFailedException(final int chunkIndex, final String completeChunk, final String segment, 
			final Exception cause)
	{
		// Both dumps go into the message, so a long chunk yields a long message.
		super("idx : " + chunkIndex + ", complete: " + completeChunk + ", segment: " + segment);
		Helper.assertCause(this, cause);
		this.completeChunk = completeChunk;
		this.segment = segment;
		// Kept in its own field because getCause() is overridden to return this field.
		this.cause = cause;
	}
	
	/**
	 * @see java.lang.Exception#getCause()
	 */
	@Override
	public Exception getCause() {
		return cause;
	}
	
	public String getCompleteChunk()
	{
		return completeChunk;
	}
	
	public String getSegment()
	{
		return segment;
	}

	/**
	 * Hex dump of the complete chunk the decoding failed for.
	 */
	private final String completeChunk;
	
	/**
	 * Hex dump of the part of {@link #completeChunk}, which starts at the offending character.
	 */
	private final String segment;

	private static final long serialVersionUID = 1L;

	/** The cause of this exception. */
	private final Exception cause;

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
