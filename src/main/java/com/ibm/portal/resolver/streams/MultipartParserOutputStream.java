package com.ibm.portal.resolver.streams;

import java.io.OutputStream;
import java.nio.channels.Channel;

/**
 * Parses the multipart message written to it and sends its parts to a
 * {@link MultipartContentHandler}.
 */
public abstract class MultipartParserOutputStream extends OutputStream implements Channel {

	/**
	 * @param aHandler
	 *            the handler that receives the parts
	 * @return the handler set before
	 */
	public abstract MultipartContentHandler setMultipartContentHandler(MultipartContentHandler aHandler);
}
