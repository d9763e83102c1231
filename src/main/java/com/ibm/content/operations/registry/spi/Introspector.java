/*
 * Declares the per-URI questions that a content location answers. Every method has the same
 * signature as a single-URI method of ContentIntrospector, and there are no array, handler or
 * reference-creation methods. A ContentLocation returns one from getIntrospector(uri).
 */
package com.ibm.content.operations.registry.spi;

import com.ibm.content.operations.registry.api.ContentType;
import com.ibm.content.operations.registry.api.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Properties;

/**
 * Implemented by a content location: answers the questions of the
 * {@link com.ibm.content.operations.registry.api.ContentIntrospector} for the URIs of that
 * location.
 */
public interface Introspector {

	String getAccessedBy(URI uri, Context ctx);

	Date getAccessTime(URI uri, Context ctx);

	ContentType getContentType(URI uri, Context ctx);

	String getCreatedBy(URI uri, Context ctx);

	Date getCreationTime(URI uri, Context ctx);

	String getDisplayName(URI uri, Context ctx);

	URI getIcon(URI uri, Context ctx);

	/**
	 * As in ContentIntrospector, only the two stream methods declare IOException.
	 */
	InputStream getInputStream(URI uri, Context ctx) throws IOException;

	Properties getMetaData(URI uri, Context ctx);

	Properties getMetaData(URI uri, Properties filter, Context ctx);

	Date getModificationTime(URI uri, Context ctx);

	String getModifiedBy(URI uri, Context ctx);

	OutputStream getOutputStream(URI uri, Context ctx) throws IOException;
}
