package com.ibm.portal.resolver.streams;

import java.io.IOException;

/**
 * Receives a multipart message as events: the document, each part with its headers, and the
 * content of the part in between.
 */
public interface MultipartContentHandler {

	void startDocument() throws IOException;

	void startEntry(MultipartStream.Entry aEntry) throws IOException;

	void write(byte[] aData, int aOff, int aLen) throws IOException;

	void endEntry() throws IOException;

	void endDocument() throws IOException;
}
