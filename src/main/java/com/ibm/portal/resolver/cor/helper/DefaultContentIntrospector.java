/*
 * Passes every content introspection call to a wrapped introspector and returns its answer
 * unchanged. A subclass can therefore override only the calls it wants to alter while the rest
 * still reach the wrapped object. The single final delegate is the only state. No call is cached,
 * checked or combined, and a CoreException or IOException from the delegate passes up unchanged.
 */
package com.ibm.portal.resolver.cor.helper;

import com.ibm.content.operations.registry.api.ActionHandler;
import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentType;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ObjectDataProxy;
import com.ibm.content.operations.registry.api.OperationFilter;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.content.operations.registry.spi.ContentLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;

/**
 * A content introspector that answers with another one; subclasses change some of its answers.
 */
public class DefaultContentIntrospector implements ContentIntrospector {

	/**
	 * Set once in the constructor and shared by all calls. It is not checked for null, so with
	 * null each call throws NullPointerException.
	 */
	private final ContentIntrospector delegate;

	public DefaultContentIntrospector(final ContentIntrospector aDelegate) {
		this.delegate = aDelegate;
	}

	@Override
	public URI createVirtualContentReference(final ObjectDataProxy objectDataProxy, final Context ctx) {
		// The three overloads forward separately, so overriding one in a subclass leaves the other
		// two with the delegate's behaviour.
		return this.delegate.createVirtualContentReference(objectDataProxy, ctx);
	}

	@Override
	public URI createVirtualContentReference(final String createdBy, final String createdOn, final InputStream inputStream, final OutputStream outputStream, final Context ctx) {
		// The streams are passed on as given; this class does not open, read or close them.
		return this.delegate.createVirtualContentReference(createdBy, createdOn, inputStream, outputStream, ctx);
	}

	@Override
	public URI createVirtualContentReference(final String createdBy, final String createdOn, final String modifiedBy, final Date dateCreated, final String accessedBy, final Date dateModified, final String accessedOn, final Date dateAccessed, final InputStream inputStream, final OutputStream outputStream, final Properties metaData, final Context ctx) {
		return this.delegate.createVirtualContentReference(createdBy, createdOn, modifiedBy, dateCreated, accessedBy, dateModified, accessedOn, dateAccessed, inputStream, outputStream, metaData, ctx);
	}

	@Override
	public String getAccessedBy(final URI uri, final Context ctx) {
		return this.delegate.getAccessedBy(uri, ctx);
	}

	@Override
	public String[] getAccessedBy(final URI[] uris, final Context ctx) {
		// Each array form is one call to the delegate's array form, not a loop over the single-URI
		// form. A subclass that overrides getAccessedBy(URI, Context) must therefore also override
		// this one to change the answer for arrays.
		return this.delegate.getAccessedBy(uris, ctx);
	}

	@Override
	public Date getAccessTime(final URI uri, final Context ctx) {
		return this.delegate.getAccessTime(uri, ctx);
	}

	@Override
	public Date[] getAccessTime(final URI[] uris, final Context ctx) {
		return this.delegate.getAccessTime(uris, ctx);
	}

	@Override
	public ActionHandler getActionHandler(final URI uri, final String actionID, final OperationFilter filter, final Context ctx) throws CoreException {
		// The action ID and filter go through untouched; choosing among handlers is left entirely
		// to the delegate.
		return this.delegate.getActionHandler(uri, actionID, filter, ctx);
	}

	@Override
	public ActionHandler[] getActionHandlers(final URI uri, final OperationFilter filter, final Context ctx) throws CoreException {
		return this.delegate.getActionHandlers(uri, filter, ctx);
	}

	@Override
	public ContentLocation getContentLocation(final URI uri, final Context ctx) {
		// Returns the delegate's location object itself, with no wrapper added.
		return this.delegate.getContentLocation(uri, ctx);
	}

	@Override
	public ContentType getContentType(final URI uri, final Context ctx) {
		return this.delegate.getContentType(uri, ctx);
	}

	@Override
	public ContentType[] getContentType(final URI[] uris, final Context ctx) {
		return this.delegate.getContentType(uris, ctx);
	}

	@Override
	public String getCreatedBy(final URI uri, final Context ctx) {
		return this.delegate.getCreatedBy(uri, ctx);
	}

	@Override
	public String[] getCreatedBy(final URI[] uris, final Context ctx) {
		return this.delegate.getCreatedBy(uris, ctx);
	}

	@Override
	public Date getCreationTime(final URI uri, final Context ctx) {
		return this.delegate.getCreationTime(uri, ctx);
	}

	@Override
	public Date[] getCreationTime(final URI[] uris, final Context ctx) {
		return this.delegate.getCreationTime(uris, ctx);
	}

	@Override
	public String getDisplayName(final URI uri, final Context ctx) {
		return this.delegate.getDisplayName(uri, ctx);
	}

	@Override
	public String[] getDisplayName(final URI[] uris, final Context ctx) {
		return this.delegate.getDisplayName(uris, ctx);
	}

	@Override
	public URI getIcon(final URI uri, final Context ctx) {
		return this.delegate.getIcon(uri, ctx);
	}

	@Override
	public URI[] getIcon(final URI[] uris, final Context ctx) {
		return this.delegate.getIcon(uris, ctx);
	}

	@Override
	public InputStream getInputStream(final URI uri, final Context ctx) throws IOException {
		// The stream is returned as the delegate hands it out; it is not read or closed here.
		return this.delegate.getInputStream(uri, ctx);
	}

	@Override
	public Properties getMetaData(final URI uri, final Context ctx) {
		return this.delegate.getMetaData(uri, ctx);
	}

	@Override
	public Properties getMetaData(final URI uri, final Properties filter, final Context ctx) {
		// getMetaData has three forms: with and without a Properties filter, and for an array of
		// URIs. Each forwards on its own, so overriding one changes only the calls that use that
		// signature.
		return this.delegate.getMetaData(uri, filter, ctx);
	}

	@Override
	public Properties[] getMetaData(final URI[] uris, final Context ctx) {
		return this.delegate.getMetaData(uris, ctx);
	}

	@Override
	public Date getModificationTime(final URI uri, final Context ctx) {
		return this.delegate.getModificationTime(uri, ctx);
	}

	@Override
	public Date[] getModificationTime(final URI[] uris, final Context ctx) {
		return this.delegate.getModificationTime(uris, ctx);
	}

	@Override
	public String getModifiedBy(final URI uri, final Context ctx) {
		return this.delegate.getModifiedBy(uri, ctx);
	}

	@Override
	public String[] getModifiedBy(final URI[] uris, final Context ctx) {
		return this.delegate.getModifiedBy(uris, ctx);
	}

	@Override
	public OutputStream getOutputStream(final URI uri, final Context ctx) throws IOException {
		// As with getInputStream, the stream is returned as given and any IOException from the
		// delegate passes up.
		return this.delegate.getOutputStream(uri, ctx);
	}

	@Override
	public ServiceHandler getServiceHandler(final URI uri, final String serviceID, final OperationFilter filter, final Context ctx) throws CoreException {
		return this.delegate.getServiceHandler(uri, serviceID, filter, ctx);
	}

	@Override
	public ServiceHandler[] getServiceHandlers(final URI uri, final OperationFilter filter, final Context ctx) throws CoreException {
		// Like the rest, this throws what the delegate throws and returns what it returns,
		// including null.
		return this.delegate.getServiceHandlers(uri, filter, ctx);
	}
}
