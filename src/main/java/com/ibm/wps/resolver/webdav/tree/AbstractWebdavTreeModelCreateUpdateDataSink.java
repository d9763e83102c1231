/*
 * Handles WebDAV requests that create or overwrite content in a tree model: single uploads,
 * archive uploads that unpack into items and collections, and sync uploads handed to a separate
 * data source. reset must run first for each request. It stores the target URI, the resolved item,
 * the controller, the mode and the parameters, parses the If header and empties the set of
 * resource URIs. The create and update paths add URIs to that set, and verifyLocks compares the
 * parsed If header against it before an item is changed. Multipart form-data bodies are cut down
 * to their first file part before they reach item creation or update, and missing collections
 * along a path are created on demand and cached by path until the next reset or dispose.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.CreationContext;
import com.ibm.portal.ModelController;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.model.controller.exceptions.CannotInsertNodeException;
import com.ibm.portal.model.controller.exceptions.CannotInstantiateModifiableNodeException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.streams.StreamFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavLockChecker;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.data.exceptions.ContentTypeMissingException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.webdav.commands.WebdavIfHeader;
import com.ibm.wps.resolver.webdav.commands.WebdavIfHeaderContentHandlerImpl;
import com.ibm.wps.resolver.webdav.commands.WebdavIfHeaderParser;
import com.ibm.wps.resolver.webdav.helper.Helper;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCollectionExpectedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateCollectionFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavInsertConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavLockedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavModifiableFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavNotLockedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavParentCollectionNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavResolutionFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavUpdateItemFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavUploadNotFoundException;
import com.ibm.wps.resolver.webdav.tree.helper.WebdavTreeModelCreateItemHelper;
import com.ibm.wps.resolver.webdav.tree.sync.WebdavSyncDataSourceFactory;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.FileTypeMap;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Subclasses choose among these create and update paths; the sink also passes itself as the lock
 * checker to the item-creation helper.
 */
public abstract class AbstractWebdavTreeModelCreateUpdateDataSink<T, M extends Modifiable>
    extends
    AbstractWebdavTreeModelDataSink<T, M>
    implements Constants, WebdavLockChecker<T, M>
{
	
	/**
	 * Services needed beyond those of the base sink and the sync data source factory; the
	 * constructor asserts that both getters return non-null.
	 */
	public static interface Dependencies
	    extends AbstractWebdavTreeModelDataSink.Parameters, WebdavSyncDataSourceFactory.Dependencies
	{
		public FileTypeMap getFileTypeMap();

		public StreamFactory getStreamFactory();
	}
	
	/** Content-type form-data */
	private static final String CONTENT_TYPE_FORM_DATA = "multipart/form-data";
	protected final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. " +
	    "All Rights reserved.";
	/**
	 * Archive read buffer size used when the constructor gets zero or a negative size.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 1024;
	private final static String LOG_CLASS = AbstractWebdavTreeModelCreateUpdateDataSink.class.getName();
	private final static Level LOG_LEVEL = Level.FINER;
	private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);
	private final static char SLASH = '/';
	/**
	 * Cached logging flag, refreshed on every reset; methods that call isLoggable themselves pick
	 * up level changes at once instead.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
	/**
	 * Buffer size for archive streams, always positive after construction.
	 */
	private final int bufferSize;
	/**
	 * Collection items already found or created in the current request, keyed by the exact path
	 * string passed to createCollections; cleared on reset and dispose.
	 */
	private final Map<String, T> collections = new HashMap<String, T>();
	/**
	 * Local copy of the controller from reset; it is nulled on detach and dispose, after which the
	 * create and update methods must not be called.
	 */
	private WebdavTreeModelController<T, M> controller;
	private final FileTypeMap fileTypeMap;
	/**
	 * Item at the request URI as resolved by the base class, or null when nothing exists there
	 * yet; updateItems may fill it by creating the collection.
	 */
	private T item;
	/**
	 * Mode and request parameters from reset, passed unchanged to the sync data source.
	 */
	private String mode;
	private Map<String, String[]> params;
	/**
	 * URIs touched by the current operation; If-header matching runs against this set, and
	 * getLockURI reads its first element.
	 */
	private final Set<URI> resources = Collections.newHashSet(1);
	private final StreamFactory streamFactory;
	/**
	 * Builds the data source that updateItems returns for sync uploads.
	 */
	private final WebdavSyncDataSourceFactory syncFactory;
	private URI uri;
	/**
	 * Parsed If header of the current request, cleared before each parse and on dispose.
	 */
	private final WebdavIfHeader webdavIfHeader = new WebdavIfHeader();

	protected AbstractWebdavTreeModelCreateUpdateDataSink(int aBufferSize, Dependencies aDependencies)
	    throws IOException
	{
		super(aDependencies);
		streamFactory = aDependencies.getStreamFactory();
		// Example: a size of 0 or -5 becomes 1024, while 4096 stays 4096.
		bufferSize = (aBufferSize > 0) ? aBufferSize : DEFAULT_BUFFER_SIZE;
		fileTypeMap = aDependencies.getFileTypeMap();
		syncFactory = new WebdavSyncDataSourceFactory(aDependencies);
		assert fileTypeMap != null;
		assert streamFactory != null;
		assert bufferSize > 0;
	}

	/**
	 * Registers an extra resource URI so later If-header matching and lock checks also take it
	 * into account.
	 */
	protected void add(URI anURI)
	{
		resources.add(anURI);
	}

	/**
	 * @param aName
	 * @param parentItem
	 * @return
	 * @throws IOException
	 * @throws CannotInstantiateModifiableNodeException
	 * @throws CannotInsertNodeException
	 * @throws ObjectNotFoundException
	 */
	protected T createCollection(String aName, T parentItem)
	    throws IOException, ObjectNotFoundException, CannotInsertNodeException,
	    CannotInstantiateModifiableNodeException, ModelException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createCollection(name, parentItem)", new Object[] { aName, parentItem });
		}
		// Stays null when there is no creation context or node class; those cases only log, while
		// a refused confirmation or a failed create, resolve or insert throws.
		T rc = null;
		// Asks the WebDAV controller for a creation context for a child named aName below
		// parentItem.
		WebdavCreationContext creationContext = controller.createCreationContext(aName, true, null, parentItem);
		if (creationContext != null) {
			Class<? extends Modifiable> clsNode = creationContext.getNodeClass();
			if (clsNode != null) {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parentItem)",
					            "Node-class to create [{0}].", clsNode);
				}
				// The underlying tree controller does the actual create and insert; the WebDAV
				// controller only supplies the context and node class.
				TreeModelController tmc = controller.getTreeModelController();
				assert tmc != null;
				CreationContext ctx = creationContext.getCreationContext();
				// The steps run in a fixed order: confirm, create the node, resolve it to a tree
				// item, confirm the insert, insert. Insert needs the resolved item, not the raw
				// node.
				if (tmc.confirmCreate(clsNode, ctx)) {
					Modifiable node = tmc.create(clsNode, ctx);
					if (node != null) {
						T childItem = (T)tmc.resolve(node);
						if (childItem != null) {
							if (tmc.confirmInsert(childItem, parentItem, null)) {
								tmc.insert(childItem, parentItem, null);
								rc = childItem;
							}
							else {
								throw new WebdavInsertConfirmationFailedException(childItem, parentItem);
							}
						}
						else {
							throw new WebdavResolutionFailedException(node);
						}
					}
					else {
						throw new WebdavCreateCollectionFailedException(creationContext);
					}
				}
				else {
					throw new WebdavCreateConfirmationFailedException(creationContext);
				}
			}
			else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parentItem)",
					            "Unable to determine the node class from the context [{0}].", creationContext);
				}
			}
		}
		else {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollection(name, parentItem)",
				            "Unable to get a creation context.");
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createCollection(name, parentItem)", rc);
		}
		return rc;
	}

	/**
	 * @param aPath
	 * @return
	 * @throws ModelException
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	protected T createCollections(URI baseURI, String aPath)
	    throws URISyntaxException, IOException, ModelException
	{
		assert aPath != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createCollections(baseURI, path)", new Object[] { baseURI, aPath });
		}
		// A cache hit returns at once, so an archive with many entries under the same folder looks
		// each folder up only once.
		T rc = collections.get(aPath);
		if (rc != null) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollections(baseURI, path)",
				            "The path [{0}] is a known collection and maps to [{1}].", new Object[] { aPath, rc });
			}
		}
		else {
			URI uri;
			// With a base URI the path is resolved against it; without one the path becomes the
			// scheme-specific part under the request URI's scheme, so it must be absolute from the
			// tree root.
			if (baseURI != null) {
				uri = resolve(baseURI, aPath);
			}
			else {
				uri = new URI(this.uri.getScheme(), aPath, null);
			}
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollections(baseURI, path)",
				            "Looking for the collection [{0}].", uri);
			}
			T item = controller.getItem(uri);
			if (item != null) {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollections(baseURI, path)",
					            "Found item [{0}] for collection URI [{1}].", new Object[] { item, uri });
				}
				// An existing item that is not a collection, found at a collection path, is an
				// error and is not replaced.
				if (controller.isCollection(item)) {
					rc = item;
				}
				else {
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createCollections(baseURI, path)",
						            "The item [{0}] is NOT a collection.", item);
					}
					throw new WebdavCollectionExpectedException(item);
				}
			}
			else {
				// Paths are expected to end in a slash. Example for 'a/b/': idx0 is 3 and idx1 is
				// 1, the parent comes from the recursive call for 'a/', and the new collection is
				// named 'b'. For 'a/', idx1 is -1, so the parent is the request item or the tree
				// root.
				int idx0 = aPath.lastIndexOf(SLASH);
				// A path with no slash, or whose last slash is at position 0, cannot be split and
				// is rejected below.
				if (idx0 > 0) {
					int idx1 = aPath.lastIndexOf(SLASH, idx0 - 1);
					T parent;
					if (idx1 >= 0) {
						parent = createCollections(baseURI, aPath.substring(0, idx1 + 1));
					}
					else {
						if (baseURI != null) {
							// this.item is the item at the request URI, so relative archive paths
							// hang below the target.
							parent = this.item;
						}
						else {
							parent = controller.getTreeModel().getRoot();
						}
					}
					if (parent != null) {
						rc = createCollection(aPath.substring(idx1 + 1, idx0), parent);
					}
					else {
						throw new WebdavParentCollectionNotFoundException(aPath);
					}
				}
				else {
					throw new URISyntaxException(aPath, "Slash expected.");
				}
			}
			// Only results that are not null are cached; a null from createCollection becomes an
			// item-not-found error.
			if (rc != null) {
				collections.put(aPath, rc);
			}
			else {
				throw new WebdavItemNotFoundException(aPath);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createCollections(baseURI, path)", rc);
		}
		return rc;
	}

	/**
	 * @param is
	 * @param aParentItem
	 * @param aController
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws SAXException
	 * @throws ParseException
	 */
	protected T createItem(InputStream is, String mimeType, String aName, T aParentItem, boolean bCommit,
	    WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, SAXException, ParseException
	{
		assert is != null;
		assert mimeType != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createItem(in, mimeType, name, parentItem, bCommit, model)", new Object[] {
			    is.getClass(), mimeType, aName, aParentItem, bCommit, aController.getClass() });
		}
		T rc;
		// A malformed type throws ParseException before any stream is read.
		ContentType contentType = new ContentType(mimeType);
		// Only the base type is compared, so parameters such as the boundary do not affect the
		// choice.
		if (CONTENT_TYPE_FORM_DATA.equals(contentType.getBaseType())) {
			FormDataInputStream fis = streamFactory.createFormDataInputStream(is, contentType, -1);
			try {
				// Only the first part that carries a filename becomes the item body; plain form
				// fields before it are skipped.
				InputStream aFile = getFileInputStream(fis);
				if (aFile != null) {
					rc = createItem(aFile, aName, aParentItem, bCommit, aController);
				}
				else {
					throw new WebdavUploadNotFoundException(fis);
				}
			}
			finally {
				// Closed in finally, after creation has consumed the part, so the form stream is
				// released even when creation throws.
				fis.close();
			}
		}
		else {
			// Any other type passes the raw body on as the content.
			rc = createItem(is, aName, aParentItem, bCommit, aController);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "createItem(in, mimeType, name, parentItem, bCommit, model)");
		}
		return rc;
	}

	/**
	 * @param is
	 * @param aName
	 * @param aParentItem
	 * @param aController
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected T createItem(InputStream is, String aName, T aParentItem, boolean bCommit,
	    WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, SAXException
	{
		// Each call gets a fresh helper. It is reset with this sink and handed the shared
		// resources set so the URIs it touches join the lock check, then it is disposed after use.
		WebdavTreeModelCreateItemHelper tmcih = new WebdavTreeModelCreateItemHelper();
		tmcih.reset(this);
		T rc = (T)tmcih.createItem(is, aName, aParentItem, resources, bCommit, aController);
		tmcih.dispose();
		return rc;
	}

	/**
	 * @param fullMime
	 * @param anURI
	 * @param aController
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws URISyntaxException
	 * @throws SAXException
	 * @throws ParseException
	 */
	protected T createItem(InputStream is, String fullMime, URI anURI, boolean bCommit,
	    WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, URISyntaxException,
	    SAXException, ParseException
	{
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		final String strMethod = "createItem(in, mimeType, itemURI, bCommit, model)";
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, strMethod, new Object[] { is.getClass(), fullMime, anURI, bCommit,
			    aController.getClass() });
		}
		T rc;
		// A null or empty type skips parsing and uses the body as it is.
		if (StringUtils.isStringNonEmpty(fullMime)) {
			// this means that the body should be a multipart form data
			// request, which is not yet verified at this point.
			ContentType ct = new ContentType(fullMime);
			// Unlike the name-based variant, this one uses FormDataInputStream.matches to
			// recognise form data.
			if (FormDataInputStream.matches(ct)) {
				// Ensure ct to be "multipart/form-data"
				FormDataInputStream fis = streamFactory.createFormDataInputStream(is, ct, -1);
				try {
					InputStream aFile = getFileInputStream(fis);
					if (aFile != null) {
						rc = createItem(aFile, anURI, bCommit, aController);
					}
					else {
						throw new WebdavUploadNotFoundException(fis);
					}
				}
				finally {
					fis.close();
				}
			}
			else {
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "Mime type [{0}] is not a form-data upload" +
					                                             ", directly create file [{1}].", new Object[] {
					    fullMime, anURI });
				}
				rc = createItem(is, anURI, bCommit, aController);
			}
		}
		else {
			if (bLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "No mime-type given, directly create file " +
				                                             "[{0}].", anURI);
			}
			rc = createItem(is, anURI, bCommit, aController);
		}
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, strMethod);
		}
		return rc;
	}

	/**
	 * @param is
	 * @param anURI
	 * @param aController
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws URISyntaxException
	 * @throws SAXException
	 */
	protected T createItem(InputStream is, URI anURI, boolean bCommit,
	    WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, URISyntaxException, SAXException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "createItem(in, itemURI, bCommit, model)", new Object[] { is, anURI,
			    aController, bCommit });
		}
		// Same helper pattern as the name-based variant, but the helper places the item from its
		// full URI instead of from a parent item and a name.
		WebdavTreeModelCreateItemHelper tmcih = new WebdavTreeModelCreateItemHelper();
		tmcih.reset(this);
		final T rc = (T)tmcih.createItem(is, anURI, resources, bCommit, aController);
		tmcih.dispose();
		return rc;
	}

	/**
	 * @return the controller.
	 */
	@Override
	protected WebdavTreeModelController<T, M> detachWebdavTreeModelController()
	{
		// Drops this class's own reference first so it does not go on using a controller the base
		// class hands off.
		this.controller = null;
		return super.detachWebdavTreeModelController();
	}

	public void dispose()
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		// Releases the request state so the sink holds no model references; reset must run before
		// the sink is used again.
		webdavIfHeader.clear();
		this.controller = null;
		this.item = null;
		this.uri = null;
		collections.clear();
		super.dispose();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "dispose()");
		}
	}

	/**
	 * @param e
	 * @return
	 */
	protected String getContentType(FormDataInputStream.Entry e)
	{
		assert e != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "getMimeType(e)", new Object[] { e });
		}
		// Fallback chain: the part's own content type, then a lookup in the file type map by the
		// filename parameter of Content-Disposition, or by the part name when that parameter is
		// missing or empty. Example: a part with no type and filename 'report.pdf' is looked up as
		// 'report.pdf'.
		String rc = e.getContentType();
		if (!StringUtils.isStringNonEmpty(rc)) {
			// could not get a mime time from the request, determine
			// it from file name.
			String fileName = null;
			ContentDisposition cd = e.getContentDisposition();
			if (cd != null) {
				fileName = cd.getParameter("filename");
				if (!StringUtils.isStringNonEmpty(fileName)) {
					// could not get a filename parameter from the
					// content-disposition. Fall back to the name
					fileName = e.getName();
				}
			}
			else {
				// could not get a content-disposition.
				// Fall back to the name
				fileName = e.getName();
			}
			rc = fileTypeMap.getContentType(fileName);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "getMimeType(e)", rc);
		}
		return rc;
	}

	public XMLReader getDumpReader(Map aParams)
	{
		// Adds the parsed If header and the collected resource URIs to the base class's debug
		// dump.
		return new DebugParserBase(this, aParams, super.getDumpReader(aParams)) {
			public void dump(Object aParams)
			    throws SAXException, IOException
			{
				dumpObject("ifHeader", webdavIfHeader);
				dumpObject("resources", resources);
			}
		};
	}

	/**
	 * @param fis
	 * @return
	 * @throws IOException
	 */
	protected InputStream getFileInputStream(FormDataInputStream fis)
	    throws IOException
	{
		assert fis != null;
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		final String strMethod = "getFileInputStream(fis)";
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, strMethod, new Object[] { fis.getClass() });
		}
		InputStream rc = null;
		// Entries are read in order. The returned entry is itself the stream of that part, so the
		// form stream must stay open while it is read. Null means that no part had a non-empty
		// filename.
		FormDataInputStream.Entry e = fis.getNextEntry();
		while (e != null) {
			if (bLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "Checking entry [{0}].", e);
			}
			final ContentDisposition cd = e.getContentDisposition();
			// Every part is expected to carry a Content-Disposition.
			assert cd != null;
			String fileName = cd.getParameter("filename");
			if (StringUtils.isStringNonEmpty(fileName)) {
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "Found a file upload with the name " +
					                                             "[{0}].", fileName);
				}
				rc = e;
				break;
			}
			else {
				e = fis.getNextEntry();
			}
		}
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, strMethod);
		}
		return rc;
	}

	protected URI getLockURI()
	{
		// Needs at least one URI in resources, or the iterator throws NoSuchElementException; with
		// several URIs, the set's iteration order decides which one is used.
		return resources.iterator().next();
	}

	/**
	 * @return
	 */
	protected boolean isCollection()
	    throws IOException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "isCollection()");
		}
		boolean rc;
		// The resolved item takes precedence; when nothing exists at the URI yet, Helper decides
		// from the URI itself.
		if (item != null) {
			rc = controller.isCollection(item);
		}
		else {
			rc = Helper.isCollection(uri);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "isCollection()", Boolean.valueOf(rc));
		}
		return rc;
	}

	/**
	 * @return
	 */
	protected boolean matchesIfHeader(WebdavCommand.IfHandler aHandler)
	    throws IOException
	{
		// True when the parsed If header is satisfied for the collected resources, as the handler
		// judges them.
		return webdavIfHeader.matches(resources, aHandler);
	}

	/**
	 * @param ifHeader
	 */
	protected void parseIfHeader(String ifHeader, WebdavURIResolver aWebdavURIResolver)
	    throws IOException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "parseIfHeader(ifHeader)", new Object[] { ifHeader });
		}
		// Cleared first so a missing or empty header leaves no conditions from an earlier request.
		webdavIfHeader.clear();
		if (StringUtils.isStringNonEmpty(ifHeader)) {
			// The parser pushes the header text into a handler that fills webdavIfHeader, using
			// the resolver for URIs named in the header; close ends the parse.
			WebdavIfHeaderParser ifParser = new WebdavIfHeaderParser();
			WebdavIfHeaderContentHandlerImpl handler = new WebdavIfHeaderContentHandlerImpl(aWebdavURIResolver);
			handler.setWebdavIfHeader(webdavIfHeader);
			ifParser.reset(handler);
			ifParser.write(ifHeader);
			ifParser.close();
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseIfHeader(ifHeader)", "Decoding the header [{0}] " +
				                                                             "into [{1}].", new Object[] {
				    ifHeader, webdavIfHeader });
			}
		}
		else {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseIfHeader(ifHeader)", "No header given.");
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "parseIfHeader(ifHeader)");
		}
	}

	/**
	 * @param anURI
	 * @param aCtx
	 */
	public void reset(URI anURI, String aMode, Map<String, String[]> aParams, String ifHeader,
	    WebdavURIResolver aWebdavURIResolver, WebdavTreeModelController<T, M> aController, Context aCtx)
	    throws IOException
	{
		assert anURI != null;
		assert aController != null;
		assert aCtx != null;
		// Refreshes the cached logging flag so level changes take effect per request.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "reset(aURI, aMode, aParams, aIfHeader, aController, aCtx)", new Object[] {
			    anURI, aMode, MapHelper.toString(aParams), ifHeader, aController.getClass(), aCtx.getClass() });
		}
		// The base reset runs first because the item read on the next line comes from it.
		super.reset(anURI, aController, aCtx);
		this.item = super.getItem();
		this.controller = aController;
		this.uri = anURI;
		// The collection cache is per request, since items found under an earlier URI need not
		// still exist.
		collections.clear();
		this.params = aParams;
		this.mode = aMode;
		parseIfHeader(ifHeader, aWebdavURIResolver);
		// Cleared after the header is parsed; the create and update paths fill it again.
		resources.clear();
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "reset(aURI, aMode, aParams, aIfHeader, aController, aCtx)");
		}
	}

	/**
	 * @param base
	 * @param aRelURI
	 * @return
	 */
	protected URI resolve(URI base, String aRelURI)
	    throws URISyntaxException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "resolve(baseURI, relPath)", new Object[] { base, aRelURI });
		}
		// Delegates to Helper.resolve; createCollections and updateItem(baseURI, path, stream) use
		// it to turn archive paths into item URIs.
		URI rc = Helper.resolve(base, aRelURI);
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "resolve(baseURI, relPath)", rc);
		}
		return rc;
	}

	/**
	 * @param is
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws SAXException
	 * @throws ParseException
	 */
	protected T updateItem(InputStream is, String mimeType, T aItem, boolean bCommit,
	    WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, SAXException, ParseException
	{
		assert is != null;
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		final String strMethod = "updateItem(in, mimeType, item, bCommit, model)";
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, strMethod, new Object[] { is.getClass(), mimeType, aItem, bCommit,
			    aController.getClass() });
		}
		T rc = null;
		// Same unwrapping as createItem: form data yields its first file part, and any other or
		// missing type passes the body through unchanged.
		if (StringUtils.isStringNonEmpty(mimeType)) {
			// this means that the body should be a multipart form data
			// request, which is not yet verified at this point.
			ContentType contentType = new ContentType(mimeType);
			if (CONTENT_TYPE_FORM_DATA.equals(contentType.getBaseType())) {
				FormDataInputStream fis = streamFactory.createFormDataInputStream(is, contentType, -1);
				try {
					InputStream aFile = getFileInputStream(fis);
					if (aFile != null) {
						rc = updateItem(aFile, aItem, bCommit, aController);
					}
					else {
						throw new WebdavUploadNotFoundException(fis);
					}
				}
				finally {
					fis.close();
				}
			}
			else {
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "Mime type [{0}] is not a form-data " +
					                                             "upload, directly update file [{1}].",
					            new Object[] { mimeType, aItem });
				}
				rc = updateItem(is, aItem, bCommit, aController);
			}
		}
		else {
			if (bLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, strMethod, "No mime-type given, directly update file " +
				                                             "[{0}].", aItem);
			}
			rc = updateItem(is, aItem, bCommit, aController);
		}
		if (bLogging) {
			LOGGER.exiting(LOG_CLASS, strMethod);
		}
		return rc;
	}

	/**
	 * @param is
	 * @param item
	 * @param aController
	 * @return
	 * @throws IOException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected T updateItem(InputStream is, T item, boolean bCommit, WebdavTreeModelController<T, M> aController)
	    throws IOException, ModelException, SAXException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItem(in, item, bCommit, model)", new Object[] { is, item,
			    aController, bCommit });
		}
		// The request URI is added before verifyLocks because the lock check reads its lock URI
		// from this set and would fail on an empty set.
		resources.add(getURI());
		// Throws a locked or not-locked exception when the If header does not match, before
		// anything is changed.
		verifyLocks(item, aController);
		TreeModelController tmc = aController.getTreeModelController();
		assert tmc != null;
		if (bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItem(in, item, bCommit, model)", "Item to update [{0}]",
			            new Object[] { item });
		}
		// The update goes through the modifiable form of the node, and the result is the item
		// resolved back from it, not the item passed in.
		M modItem = ((ModelController<T, M>)tmc).getModifiableNode(item);
		T rc = null;
		if (modItem != null) {
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItem(in, item, bCommit, model)", "Modifiable " +
				                                                                          "node for update is [{0}].",
				            new Object[] { modItem });
			}
			if (aController.update(modItem, is)) {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItem(in, item, bCommit, model)",
					            "Update successful");
				}
				T uItem = ((ModelController<T, M>)tmc).resolve(modItem);
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItem(in, item, bCommit, model)",
					            "Resolved node from modifiable [{0}] is [{1}].", new Object[] { modItem, uItem });
				}
				// Without bCommit the changes stay uncommitted on the controller; the archive
				// paths pass false.
				if (bCommit) {
					aController.commit();
				}
				rc = uItem;
			}
			else {
				throw new WebdavUpdateItemFailedException(modItem);
			}
		}
		else {
			throw new WebdavModifiableFailedException(item);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItem(in, item, bCommit, model)", rc);
		}
		return rc;
	}

	/**
	 * @param aPath
	 * @param baseURI
	 * @param bIsCollection
	 * @param aStream
	 * @return
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected T updateItem(URI baseURI, String aPath, boolean bIsCollection, InputStream aStream)
	    throws URISyntaxException, IOException, ModelException, SAXException
	{
		assert aPath != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItem(baseURI, path, bIsCollection, is)", new Object[] { baseURI,
			    aPath, bIsCollection, aStream.getClass() });
		}
		T rc;
		// Directory entries only make sure the collection chain exists, and aStream is not read
		// for them.
		if (bIsCollection) {
			rc = createCollections(baseURI, aPath);
		}
		else {
			rc = updateItem(baseURI, aPath, aStream);
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItem(baseURI, path, bIsCollection, is)", rc);
		}
		return rc;
	}

	/**
	 * @param baseURI
	 * @param aPath
	 * @param aStream
	 * @return
	 * @throws URISyntaxException
	 * @throws IOException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected T updateItem(URI baseURI, String aPath, InputStream aStream)
	    throws URISyntaxException, IOException, ModelException, SAXException
	{
		assert aPath != null;
		assert aStream != null;
		assert baseURI != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItem(baseURI, path, is)", new Object[] { baseURI, aPath,
			    aStream.getClass() });
		}
		T rc;
		// An existing item at the resolved URI is overwritten in place; otherwise the parent
		// collections are created and a new item is made.
		URI itemURI = resolve(baseURI, aPath);
		T aItem = controller.getItem(itemURI);
		if (aItem != null) {
			rc = updateItem(aStream, aItem, false, controller);
		}
		else {
			String strPath;
			String strName;
			// Splits the path into folder and name. Example: 'docs/a.txt' gives idx 4, path
			// 'docs/' and name 'a.txt', and the path keeps the trailing slash that
			// createCollections needs.
			int idx = aPath.lastIndexOf(SLASH);
			if (idx > 0) {
				strPath = aPath.substring(0, idx + 1);
				strName = aPath.substring(idx + 1);
			}
			else {
				strPath = null;
				strName = aPath;
			}
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItem(baseURI, path, is)", "Split the " +
				                                                                   "string [{0}] into path [{1}] and filename [{2}].",
				            new Object[] { aPath, strPath, strName });
			}
			T root = createCollections(baseURI, strPath);
			if (root != null) {
				// false leaves the commit to the caller, as in the overwrite branch.
				rc = createItem(aStream, strName, root, false, controller);
			}
			else {
				throw new WebdavParentCollectionNotFoundException(strPath);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItem(baseURI, path, is)", rc);
		}
		return rc;
	}

	/**
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected DataSource updateItems(InputStream is, String mimeType)
	    throws ParseException, IOException, URISyntaxException,
	    ModelException, SAXException
	{
		assert is != null;
		assert controller != null;
		assert uri != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItems(baseURI, is, mimeType)", new Object[] { is.getClass(),
			    mimeType });
		}
		DataSource rc;
		if (StringUtils.isStringNonEmpty(mimeType)) {
			// The base URI must end with a slash so entry paths resolve inside the target.
			// Example: the scheme-specific part '/dav/folder' becomes '/dav/folder/', while
			// '/dav/folder/' is used as it is.
			URI uriBase = null;
			String strUri = uri.getSchemeSpecificPart();
			if (strUri.endsWith("/")) {
				uriBase = uri;
			}
			else {
				uriBase = new URI(uri.getScheme(), strUri + "/", null);
			}
			if (bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItems(baseURI, is, mimeType)",
				            "Computed the base URI [{0}] from uri [{1}].", new Object[] { uriBase, uri });
			}
			// When nothing exists at the target, the whole folder chain is created from the tree
			// root, because createCollections starts there when it has no base URI; the result is
			// kept in item.
			if (item == null) {
				item = createCollections(null, uriBase.getSchemeSpecificPart());
				if (item == null) {
					throw new WebdavItemNotFoundException(uriBase);
				}
			}
			assert item != null;
			// A sync upload can only target a collection; the data source is built from the base
			// URI, mode, parameters, controller and body.
			if (controller.isCollection(item)) {
				rc = syncFactory.newSource(uriBase, mode, params, controller, is, mimeType);
			}
			else {
				throw new WebdavCollectionExpectedException(item);
			}
		}
		else {
			// A sync upload without a content type is rejected.
			throw new ContentTypeMissingException();
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItems(baseURI, is, mimeType)", rc);
		}
		return rc;
	}

	/**
	 * @return
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected boolean updateItems(URI base, ArchiveInputStream zin)
	    throws IOException, URISyntaxException, ModelException,
	    SAXException
	{
		assert zin != null;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItemsZip(baseURI, zin)", new Object[] { base, zin.getClass() });
		}
		boolean rc = true;
		// create a non-closing wrapper for the stream, otherwise we
		// will close the zip-stream too.
		LeafInputStream is = new LeafInputStream(zin);
		// Entries are handled in archive order, and the loop stops at the first entry that yields
		// null. A file listed before its folder still works, because createCollections builds
		// missing parents and the later folder entry then hits the cache.
		ArchiveInputStream.Entry ze = zin.getNextEntry();
		while ((ze != null) && rc) {
			final String entryName = ze.getPath();
			// Nameless entries are logged and skipped without changing the result.
			if (StringUtils.isStringNonEmpty(entryName)) {
				final T child = updateItem(base, entryName, ze.isDirectory(), is);
				if (child == null) {
					if (bIsLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItemsZip(baseURI, zin)", "The item " +
						                                                                  "[{0}] could not be updated.", entryName);
					}
					rc = false;
				}
			}
			else {
				if (bIsLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateItemsZip(baseURI, zin)", "The entry [{0}] " +
					                                                                  "does not have a name.", ze);
				}
			}
			ze = zin.getNextEntry();
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItemsZip(baseURI, zin)", Boolean.valueOf(rc));
		}
		return rc;
	}

	/**
	 * @param base
	 * @param is
	 * @param mimeType
	 * @return
	 * @throws ParseException
	 * @throws IOException
	 * @throws URISyntaxException
	 * @throws ModelException
	 * @throws SAXException
	 */
	protected boolean updateItems(URI base, InputStream is, String mimeType)
	    throws ParseException, IOException, URISyntaxException,
	    ModelException, SAXException
	{
		assert is != null;
		boolean rc;
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "updateItems(baseURI, is, mimeType)", new Object[] { base, is.getClass(),
			    mimeType });
		}
		if (StringUtils.isStringNonEmpty(mimeType)) {
			// The content type picks the archive format in the stream factory; the buffer size
			// comes from the constructor.
			ArchiveInputStream zin = streamFactory.createArchiveInputStream(is, mimeType, bufferSize);
			assert zin != null;
			try {
				rc = updateItems(base, zin);
			}
			finally {
				// Closing the top-level input stream.
				zin.close();
			}
		}
		else {
			throw new ContentTypeMissingException();
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "updateItems(baseURI, is, mimeType)", Boolean.valueOf(rc));
		}
		return rc;
	}

	/**
	 * @param aItem
	 * @param locks
	 * @param aController
	 * @throws IOException
	 * @throws SAXException
	 * @throws ModelException
	 */
	public void verifyLocks(T aItem, Set<URI> locks, WebdavTreeModelController<T, M> aController)
	    throws IOException, SAXException, ModelException
	{
		// Delegates to the two-argument check; the locks argument is not read, and the check uses
		// this sink's own resources set.
		verifyLocks(aItem, aController);
	}

	/**
	 * @param aItem
	 * @param aController
	 * @throws ModelException
	 * @throws WebdavLockedException
	 * @throws WebdavNotLockedException
	 * @throws IOException
	 * @throws SAXException
	 */
	protected void verifyLocks(T aItem, WebdavTreeModelController<T, M> aController)
	    throws ModelException, WebdavLockedException, WebdavNotLockedException, IOException,
	    SAXException
	{
		if (bIsLogging) {
			LOGGER.entering(LOG_CLASS, "verifyLocks(item, model)", new Object[] { aItem });
		}
		// The handler taken from the controller both evaluates the If header and reports whether a
		// URI holds locks.
		AbstractWebdavTreeModelIfHandler webdavTreeModelIfHandler = Helper.getAbstractWebdavTreeModelIfHandler(aController);
		if (!matchesIfHeader(webdavTreeModelIfHandler)) {
			// On a mismatch, an existing lock on the first resource URI gives
			// WebdavLockedException; otherwise the item is reported as not locked.
			URI lockURI = getLockURI();
			if (webdavTreeModelIfHandler.hasLocks(lockURI)) {
				throw new WebdavLockedException(aItem);
			}
			else {
				throw new WebdavNotLockedException(aItem);
			}
		}
		if (bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "verifyLocks(item, model)");
		}
	}
}

// end of class
