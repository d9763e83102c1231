package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.streams.MultipartOutputStream;

import java.io.IOException;

/**
 * A request whose body is a multipart message with the method's boundary.
 */
public interface HttpMultipartMessage extends HttpEntityMethod {

	MultipartOutputStream startRequest() throws IOException;
}
