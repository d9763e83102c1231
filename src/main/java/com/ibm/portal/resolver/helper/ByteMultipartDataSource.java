/*
 * Turns a multipart data source into raw bytes. reset takes the source and works out the content
 * type and boundary once. write then streams the source's parts through a MultipartOutputStream
 * that the StreamFactory builds with that boundary. reset must come before getContentType or
 * write, and dispose clears the source, type and boundary so that the object can be reset for
 * another source.
 */
package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.MultipartDataSource;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.streams.StreamFactory;

import java.io.IOException;
import java.io.OutputStream;

import javax.mail.MessagingException;
import javax.mail.internet.ContentType;

/**
 * A byte source over a multipart source: the entries are written as a MIME multipart body with
 * the boundary of the source's content type, or a new one where that names none.
 */
public class ByteMultipartDataSource extends AbstractDataSource implements ByteDataSource {

	private static final int BUFFER_SIZE = 8192;

	private final StreamFactory streamFactory;

	private MultipartDataSource multipartDataSource;

	private String contentType;

	private String boundary;

	public ByteMultipartDataSource(final StreamFactory streamFactory) {
		this.streamFactory = streamFactory;
	}

	public void reset(final MultipartDataSource aDelegate) throws MessagingException {
		super.reset(aDelegate);
		this.multipartDataSource = aDelegate;
		final String type = aDelegate.getContentType();
		// A source without a content type is treated as multipart/mixed. With no boundary either,
		// the type becomes multipart/mixed plus a newly made boundary parameter.
		final ContentType ct = new ContentType(type == null ? "multipart/mixed" : type);
		String b = ct.getParameter("boundary");
		if (b == null) {
			try {
				b = streamFactory.createMultipartBoundary(-1);
			} catch (IOException e) {
				// The IOException from making a boundary is wrapped so that reset declares only
				// MessagingException.
				throw new MessagingException(e.getMessage(), e);
			}
			ct.setParameter("boundary", b);
		}
		this.boundary = b;
		// The stored type carries the boundary that write uses, so a header built from
		// getContentType matches the body.
		this.contentType = ct.toString();
	}

	@Override
	public void dispose() {
		this.multipartDataSource = null;
		this.contentType = null;
		this.boundary = null;
		super.dispose();
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	public OutputStream write(final OutputStream out) throws IOException {
		final MultipartOutputStream mos = streamFactory.createMultipartOutputStream(out, boundary, BUFFER_SIZE);
		multipartDataSource.write(mos);
		// finish ends the multipart body after the last part. The given stream is returned, not
		// closed here.
		mos.finish();
		return out;
	}
}
