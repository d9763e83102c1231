/*
 * Declares what the registry can tell about content that a URI addresses: who created, changed or
 * accessed it and when, its display name, icon, content type and metadata, its byte streams, the
 * location that holds it, and the action and service handlers for it. It can also create virtual
 * content references. Every method takes the caller's Context, and many come in pairs, one for a
 * single URI and one for a URI array.
 */
package com.ibm.content.operations.registry.api;

import com.ibm.content.operations.registry.spi.ContentLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;

/**
 * Answers questions about the content that a URI addresses and finds the handlers registered
 * for it.
 */
public interface ContentIntrospector {

	/**
	 * Three overloads create a reference and return its URI: one from an ObjectDataProxy, one from
	 * creator and creation strings plus a pair of streams, and one from a full set of audit
	 * strings and Dates plus streams and metadata.
	 */
	URI createVirtualContentReference(ObjectDataProxy objectDataProxy, Context ctx);

	URI createVirtualContentReference(String createdBy, String createdOn, InputStream inputStream, OutputStream outputStream, Context ctx);

	URI createVirtualContentReference(String createdBy, String createdOn, String modifiedBy, Date dateCreated, String accessedBy, Date dateModified, String accessedOn, Date dateAccessed, InputStream inputStream, OutputStream outputStream, Properties metaData, Context ctx);

	String getAccessedBy(URI uri, Context ctx);

	/**
	 * Array overloads return an array of the same type as the single-URI form, so a caller can ask
	 * about many URIs in one call.
	 */
	String[] getAccessedBy(URI[] uris, Context ctx);

	Date getAccessTime(URI uri, Context ctx);

	Date[] getAccessTime(URI[] uris, Context ctx);

	/**
	 * Handler lookups take an OperationFilter and are the only methods here that declare
	 * CoreException.
	 */
	ActionHandler getActionHandler(URI uri, String actionID, OperationFilter filter, Context ctx) throws CoreException;

	ActionHandler[] getActionHandlers(URI uri, OperationFilter filter, Context ctx) throws CoreException;

	/**
	 * The returned ContentLocation hands out the location-side Introspector through
	 * getIntrospector(uri).
	 */
	ContentLocation getContentLocation(URI uri, Context ctx);

	ContentType getContentType(URI uri, Context ctx);

	ContentType[] getContentType(URI[] uris, Context ctx);

	String getCreatedBy(URI uri, Context ctx);

	String[] getCreatedBy(URI[] uris, Context ctx);

	Date getCreationTime(URI uri, Context ctx);

	Date[] getCreationTime(URI[] uris, Context ctx);

	String getDisplayName(URI uri, Context ctx);

	String[] getDisplayName(URI[] uris, Context ctx);

	URI getIcon(URI uri, Context ctx);

	URI[] getIcon(URI[] uris, Context ctx);

	/**
	 * Only the two stream methods declare IOException.
	 */
	InputStream getInputStream(URI uri, Context ctx) throws IOException;

	Properties getMetaData(URI uri, Context ctx);

	Properties getMetaData(URI uri, Properties filter, Context ctx);

	Properties[] getMetaData(URI[] uris, Context ctx);

	Date getModificationTime(URI uri, Context ctx);

	Date[] getModificationTime(URI[] uris, Context ctx);

	String getModifiedBy(URI uri, Context ctx);

	String[] getModifiedBy(URI[] uris, Context ctx);

	OutputStream getOutputStream(URI uri, Context ctx) throws IOException;

	ServiceHandler getServiceHandler(URI uri, String serviceID, OperationFilter filter, Context ctx) throws CoreException;

	ServiceHandler[] getServiceHandlers(URI uri, OperationFilter filter, Context ctx) throws CoreException;
}
