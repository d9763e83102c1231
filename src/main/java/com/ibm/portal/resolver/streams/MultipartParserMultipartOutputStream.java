package com.ibm.portal.resolver.streams;

/**
 * A multipart output stream that sends the parts written to it to a
 * {@link MultipartContentHandler} instead of serializing them.
 */
public abstract class MultipartParserMultipartOutputStream extends MultipartOutputStream {
}
