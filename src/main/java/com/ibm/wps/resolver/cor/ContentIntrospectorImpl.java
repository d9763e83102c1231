/*
 * Answers questions about content named by a URI, such as its type, display name, icon, authors,
 * timestamps, metadata and streams, by walking a three-step chain. The registry picks a
 * ContentLocationFactory for the URI, the factory yields a ContentLocation, and the location
 * yields an Introspector that supplies the answer. The protected find methods carry that chain and
 * return null at whichever step finds nothing. The public get methods wrap them and turn the
 * checked CoreException into a RuntimeException, and the array forms repeat the single lookup for
 * each element. Service handler queries skip the chain and ask the registry directly, while the
 * creation and action-handler methods refuse with UnsupportedOperationException.
 */
package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.ActionHandler;
import com.ibm.content.operations.registry.api.ContentIntrospector;
import com.ibm.content.operations.registry.api.ContentType;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ObjectDataProxy;
import com.ibm.content.operations.registry.api.OperationFilter;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.content.operations.registry.spi.ContentLocation;
import com.ibm.content.operations.registry.spi.ContentLocationFactory;
import com.ibm.content.operations.registry.spi.Introspector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

public class ContentIntrospectorImpl implements ContentIntrospector {

	/**
	 * Source class name given to the entering and exiting trace records, so those records line up
	 * with this class.
	 */
	private static final String LOG_CLASS = ContentIntrospectorImpl.class
			.getCanonicalName();

	/**
	 * Logger.entering and Logger.exiting record at FINER, so testing isLoggable at this level lets
	 * the trace calls and their argument arrays be skipped when tracing is off.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Sole state: every URI-to-factory lookup and every service handler lookup goes through this
	 * registry, and all calls on this instance share it.
	 */
	private final ContentOperationsRegistryHomeImpl registry;

	/**
	 * The registry is stored as given; nothing is looked up until a query arrives.
	 */
	public ContentIntrospectorImpl(
			final ContentOperationsRegistryHomeImpl registry) {
		this.registry = registry;
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentContainer#createVirtualContentReference(com.ibm.content.operations.registry.api.ObjectDataProxy,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public URI createVirtualContentReference(
			final ObjectDataProxy objectDataProxy, final Context ctx) {
		// With assertions enabled this throws AssertionError before the next line is reached;
		// otherwise callers get UnsupportedOperationException.
		assert false;
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentContainer#createVirtualContentReference(java.lang.String,
	 *      java.lang.String, java.io.InputStream, java.io.OutputStream,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public URI createVirtualContentReference(final String createdBy,
			final String createdOn, final InputStream inputStream,
			final OutputStream outputStream, final Context ctx) {
		// Same refusal as the ObjectDataProxy overload; the stream arguments are neither read nor
		// closed.
		assert false;
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentContainer#createVirtualContentReference(java.lang.String,
	 *      java.lang.String, java.lang.String, java.util.Date, java.lang.String,
	 *      java.util.Date, java.lang.String, java.util.Date,
	 *      java.io.InputStream, java.io.OutputStream, java.util.Properties,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public URI createVirtualContentReference(final String createdBy,
			final String createdOn, final String modifiedBy,
			final Date dateCreated, final String accessedBy,
			final Date dateModified, final String accessedOn,
			final Date dateAccessed, final InputStream inputStream,
			final OutputStream outputStream, final Properties metaData,
			final Context ctx) {
		// None of the twelve arguments is read, so the streams and the metadata are left
		// untouched.
		assert false;
		throw new UnsupportedOperationException();
	}

	/**
	 * Each find method follows this shape: resolve the Introspector for the URI, then ask it for
	 * one property. A null anywhere in the chain (no factory, no location or no introspector for
	 * the URI) yields null rather than an exception, so a null result does not distinguish an
	 * unresolved URI from whatever null the introspector itself returns.
	 */
	protected String findAccessedBy(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		// The introspector is asked only after the whole chain has resolved; ctx reaches only this
		// final call, not the lookup of factory, location or introspector.
		return contentIntrospector != null ? contentIntrospector
				.getAccessedBy(uri, ctx) : null;

	}

	protected Date findAccessTime(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector.getAccessTime(
				uri, ctx) : null;

	}

	/**
	 * First link of the chain. The registry chooses the factory from the URI alone, so the Context
	 * plays no part in locating content; a URI that no factory claims returns null here.
	 */
	protected ContentLocation findContentLocation(final URI uri)
			throws CoreException {
		assert uri != null;

		final ContentLocationFactory contentLocationFactory = registry
				.findContentLocationFactory(uri);

		return contentLocationFactory != null ? contentLocationFactory
				.getContentLocation(uri) : null;
	}

	protected ContentType findContentType(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getContentType(uri, ctx) : null;
	}

	protected String findCreatedBy(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector.getCreatedBy(
				uri, ctx) : null;
	}

	protected Date findCreationTime(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getCreationTime(uri, ctx) : null;
	}

	protected String findDisplayName(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getDisplayName(uri, ctx) : null;
	}

	/**
	 * The icon comes back from the introspector as a URI and is not resolved through this class
	 * again.
	 */
	protected URI findIcon(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector.getIcon(uri,
				ctx) : null;
	}

	/**
	 * IOException from the introspector passes through untouched, while CoreException is left for
	 * getInputStream to wrap. A null stream means the URI resolved to no introspector, not that
	 * the content is empty.
	 */
	protected InputStream findInputStream(final URI uri, final Context ctx)
			throws CoreException, IOException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getInputStream(uri, ctx) : null;
	}

	/**
	 * Second link: the location found for the URI picks the introspector, again keyed by the same
	 * URI. Trace: a URI whose factory exists but whose location gives no introspector returns null
	 * here, and every find method built on this then returns null too.
	 */
	protected Introspector findIntrospector(final URI uri)
			throws CoreException {
		assert uri != null;

		final ContentLocation contentLocation = findContentLocation(uri);

		return contentLocation != null ? contentLocation.getIntrospector(uri)
				: null;
	}

	/**
	 * Unfiltered variant; the overload below hands its filter through the same chain.
	 */
	protected Properties findMetaData(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector.getMetaData(
				uri, ctx) : null;
	}

	/**
	 * The filter is passed on as given, including null, since only uri and ctx are asserted; this
	 * class never inspects it, so what it selects is up to the introspector.
	 */
	protected Properties findMetaData(final URI uri, final Properties filter,
			final Context ctx) throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector.getMetaData(
				uri, filter, ctx) : null;
	}

	protected Date findModificationTime(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getModificationTime(uri, ctx) : null;
	}

	protected String findModifiedBy(final URI uri, final Context ctx)
			throws CoreException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getModifiedBy(uri, ctx) : null;
	}

	/**
	 * Mirrors findInputStream: IOException propagates, and null stands for an unresolved URI.
	 */
	protected OutputStream findOutputStream(final URI uri, final Context ctx)
			throws CoreException, IOException {
		assert uri != null;
		assert ctx != null;

		final Introspector contentIntrospector = findIntrospector(uri);

		return contentIntrospector != null ? contentIntrospector
				.getOutputStream(uri, ctx) : null;
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getAccessedBy(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String getAccessedBy(final URI uri, final Context ctx) {
		// The assertions only document the precondition; with assertions disabled a null URI
		// travels unchecked down to the registry's factory lookup.
		assert uri != null;
		assert ctx != null;

		try {
			return findAccessedBy(uri, ctx);
		} catch (final CoreException e) {
			// The method declares no checked exceptions, so the CoreException is wrapped with its
			// cause kept for the caller to unwrap.
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getAccessedBy(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String[] getAccessedBy(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			// Result slots match the input by index; an empty input array gives an empty result
			// without any lookup.
			final String[] accessedBy = new String[uris.length];

			// Walks from the last index down to 0, for example indices 2, 1, 0 for three URIs. The
			// first CoreException aborts the whole batch, and the partly filled array is
			// discarded.
			for (int index = uris.length - 1; index >= 0; --index) {
				// A null element is not rejected here; only the assertion inside findAccessedBy
				// guards it.
				accessedBy[index] = findAccessedBy(uris[index], ctx);
			}

			return accessedBy;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getAccessTime(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date getAccessTime(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findAccessTime(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getAccessTime(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date[] getAccessTime(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			final Date[] accessTime = new Date[uris.length];

			// Same reverse fill as getAccessedBy: one full chain walk per URI, with no lookups
			// shared between URIs that resolve to the same location.
			for (int index = uris.length - 1; index >= 0; --index) {
				accessTime[index] = findAccessTime(uris[index], ctx);
			}

			return accessTime;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getActionHandler(java.net.URI,
	 *      java.lang.String,
	 *      com.ibm.content.operations.registry.api.OperationFilter,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ActionHandler getActionHandler(final URI uri,
			final String actionID, final OperationFilter filter, final Context ctx)
			throws CoreException {
		// Throws even though the signature declares CoreException; this class does no action
		// handler lookup.
		assert false;
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getActionHandlers(java.net.URI,
	 *      com.ibm.content.operations.registry.api.OperationFilter,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ActionHandler[] getActionHandlers(final URI uri,
			final OperationFilter filter, final Context ctx) throws CoreException {
		assert false;
		throw new UnsupportedOperationException();
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getContentLocation(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ContentLocation getContentLocation(final URI uri,
			final Context ctx) {
		assert uri != null;
		assert ctx != null;

		// Read once so that the entering and exiting records are either both written or both
		// skipped, even if the log level changes mid-call.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

		if (loggable) {
			LOGGER.entering(LOG_CLASS, "getContentLocation(uri, ctx)",
					new Object[] { uri });
		}

		// Starts as null so that an unmatched URI returns null, the same result
		// findContentLocation gives.
		ContentLocation contentLocation = null;

		try {
			// Repeats findContentLocation inline so the lookup sits between the trace records; ctx
			// is checked by assertion but not used for the lookup.
			final ContentLocationFactory contentLocationFactory = registry
					.findContentLocationFactory(uri);

			contentLocation = contentLocationFactory != null ? contentLocationFactory
					.getContentLocation(uri)
					: null;
		} catch (final CoreException e) {
			// Throwing here skips the exiting record, so a failed lookup leaves only an entering
			// trace.
			throw new RuntimeException(e);
		}

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "getContentLocation(uri, ctx)");
		}

		// Null when no factory claims the URI; the location is not asked for an introspector here.
		return contentLocation;
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getContentType(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ContentType getContentType(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findContentType(uri, ctx);
		} catch (final CoreException e) {
			// All single-URI getters wrap CoreException in this way; the stream getters are the
			// only ones that also let IOException through.
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getContentType(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ContentType[] getContentType(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			// Each slot starts null and is overwritten by its lookup, which may itself return
			// null.
			final ContentType[] contentTypes = new ContentType[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				contentTypes[index] = findContentType(uris[index], ctx);
			}

			return contentTypes;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getCreatedBy(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String getCreatedBy(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findCreatedBy(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getCreatedBy(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String[] getCreatedBy(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			final String[] createdBy = new String[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				createdBy[index] = findCreatedBy(uris[index], ctx);
			}

			return createdBy;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getCreationTime(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date getCreationTime(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findCreationTime(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getCreationTime(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date[] getCreationTime(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			final Date[] creationTime = new Date[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				creationTime[index] = findCreationTime(uris[index], ctx);
			}

			return creationTime;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getDisplayName(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String getDisplayName(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findDisplayName(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getDisplayName(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String[] getDisplayName(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			// Sized to the input, so a missing display name leaves a null at that index instead of
			// shortening the array.
			final String[] displayName = new String[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				displayName[index] = findDisplayName(uris[index], ctx);
			}

			return displayName;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getIcon(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public URI getIcon(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findIcon(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getIcon(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public URI[] getIcon(final URI[] uris, final Context ctx) {
		// Each slot holds the icon URI for the input URI at the same index, or null when the chain
		// stops early for that URI.
		assert uris != null;
		assert ctx != null;

		try {
			final URI[] icon = new URI[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				icon[index] = findIcon(uris[index], ctx);
			}

			return icon;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getInputStream(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public InputStream getInputStream(final URI uri, final Context ctx)
			throws IOException {
		assert uri != null;
		assert ctx != null;

		try {
			// Only CoreException is wrapped; an IOException from the introspector reaches the
			// caller as the signature declares.
			return findInputStream(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getMetaData(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Properties getMetaData(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findMetaData(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getMetaData(java.net.URI,
	 *      java.util.Properties, com.ibm.content.operations.registry.api.Context)
	 */
	public Properties getMetaData(final URI uri, final Properties filter,
			final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findMetaData(uri, filter, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getMetaData(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Properties[] getMetaData(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			// Each element gets its own unfiltered metadata; no array form here takes a filter.
			final Properties[] metaData = new Properties[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				metaData[index] = findMetaData(uris[index], ctx);
			}

			return metaData;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getModificationTime(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date getModificationTime(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findModificationTime(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getModificationTime(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public Date[] getModificationTime(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			final Date[] modificationTime = new Date[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				modificationTime[index] = findModificationTime(uris[index], ctx);
			}

			return modificationTime;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getModifiedBy(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String getModifiedBy(final URI uri, final Context ctx) {
		assert uri != null;
		assert ctx != null;

		try {
			return findModifiedBy(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getModifiedBy(java.net.URI[],
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public String[] getModifiedBy(final URI[] uris, final Context ctx) {
		assert uris != null;
		assert ctx != null;

		try {
			final String[] modifiedBy = new String[uris.length];

			for (int index = uris.length - 1; index >= 0; --index) {
				modifiedBy[index] = findModifiedBy(uris[index], ctx);
			}

			return modifiedBy;
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getOutputStream(java.net.URI,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public OutputStream getOutputStream(final URI uri, final Context ctx)
			throws IOException {
		assert uri != null;
		assert ctx != null;

		try {
			// Null signals an unresolved URI, so callers must check it before writing.
			return findOutputStream(uri, ctx);
		} catch (final CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getServiceHandler(java.net.URI,
	 *      java.lang.String,
	 *      com.ibm.content.operations.registry.api.OperationFilter,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ServiceHandler getServiceHandler(final URI uri,
			final String serviceID, final OperationFilter filter, final Context ctx)
			throws CoreException {
		// serviceID is the only argument besides the URI that reaches the registry; filter appears
		// only in the trace, and ctx only in the assertions.
		assert uri != null;
		assert serviceID != null;
		assert ctx != null;

		// Cached as in getContentLocation, so the entering and exiting records stay paired.
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

		if (loggable) {
			LOGGER.entering(LOG_CLASS,
					"getServiceHandler(uri, serviceID, filter, context)",
					new Object[] { uri, serviceID, filter });
		}

		// TODO: Need to add support for filtering.
		final com.ibm.portal.resolver.cor.ServiceHandler serviceHandler = registry
				.findServiceHandler(serviceID, uri);

		if (loggable) {
			LOGGER.exiting(LOG_CLASS,
					"getServiceHandler(uri, serviceID, filter, context)");
		}

		// Returned as the api ServiceHandler type, which compiles only because the portal
		// ServiceHandler is a subtype of it; whatever the registry returns, including null, goes
		// back unchanged.
		return serviceHandler;

	}

	/**
	 * @see com.ibm.content.operations.registry.api.ContentIntrospector#getServiceHandlers(java.net.URI,
	 *      com.ibm.content.operations.registry.api.OperationFilter,
	 *      com.ibm.content.operations.registry.api.Context)
	 */
	public ServiceHandler[] getServiceHandlers(final URI uri,
			final OperationFilter filter, final Context ctx) throws CoreException {
		// Unlike the single lookup, only the URI reaches the registry, so the handlers returned
		// are whatever the registry finds for that URI, whatever the filter.
		assert uri != null;
		assert ctx != null;

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

		if (loggable) {
			// The filter is logged, so the trace shows that it was supplied even though the lookup
			// ignores it.
			LOGGER.entering(LOG_CLASS, "getServiceHandlers(uri, filter, ctx)",
					new Object[] { uri, filter });
		}

		// TODO: Need to add support for filtering.
		final com.ibm.portal.resolver.cor.ServiceHandler[] serviceHandlers = registry
				.findServiceHandlers(uri);

		if (loggable) {
			LOGGER.exiting(LOG_CLASS, "getServiceHandlers(uri, filter, ctx)");
		}

		// The portal handler array is returned through array covariance: its runtime element type
		// stays the portal ServiceHandler, so storing any other ServiceHandler implementation into
		// the returned array throws ArrayStoreException.
		return serviceHandlers;

	}

}
