package com.ibm.portal.resolver.streams.helper;

import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartStream;

import java.io.IOException;

/**
 * A multipart content handler that ignores every event; subclasses handle those they need.
 */
public class DefaultMultipartContentHandler implements MultipartContentHandler {

	public void startDocument() throws IOException {
	}

	public void startEntry(final MultipartStream.Entry aEntry) throws IOException {
	}

	public void write(final byte[] aData, final int aOff, final int aLen) throws IOException {
	}

	public void endEntry() throws IOException {
	}

	public void endDocument() throws IOException {
	}
}
