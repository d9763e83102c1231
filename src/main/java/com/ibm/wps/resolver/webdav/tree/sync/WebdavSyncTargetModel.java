package com.ibm.wps.resolver.webdav.tree.sync;

import com.ibm.portal.CreationContext;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.model.controller.exceptions.CannotCommitException;
import com.ibm.portal.model.controller.exceptions.CannotDeleteNodeException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncTargetModel;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateCollectionFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreateConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavCreationContextException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavDeleteConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavInsertConfirmationFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavModifiableFailedException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavUpdateItemFailedException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.URLUTF8Encoder;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavSyncTargetModel<T, M extends Modifiable> implements SyncTargetModel, SyncContentHandler,
		DebugParser {
	/**
	 * Acts as both the iterator and the entry it returns. Every call to next() overwrites the
	 * fields of this single object, so callers must read an entry before advancing, and must not
	 * keep it as a separate value.
	 */
	private final class EntryIterator implements Iterator<Entry>, Entry, DebugParser {
		private boolean bIsDirectory;

		private final Iterator< ? extends T> iterator;

		private T item;

		private Date lastModified;

		private String name;

		private final String parentPath;

		private EntryIterator(final Iterator< ? extends T> iterator, final String parentPath) {
			super();
			assert iterator != null;
			assert parentPath != null;
			this.iterator = iterator;
			this.parentPath = parentPath;
		}

		/**
		 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
		 */
		public XMLReader getDumpReader(final Map properties) {
			return new DebugParserBase(this, properties) {
				/**
				 * {@inheritDoc}
				 */
				public void dump(final Object object) throws SAXException, IOException {
					dumpObject("item", EntryIterator.this.item);
					dumpString("name", EntryIterator.this.name);
					dumpString("parentPath", EntryIterator.this.parentPath);
					dumpObject("lastModified", EntryIterator.this.lastModified);
				}
			};
		}

		/**
		 * Resolves the last modified date of the current item lazily via its data source.
		 * 
		 * @see com.ibm.portal.resolver.sync.SyncTargetModel.Entry#getLastModified()
		 */
		public Date getLastModified() {
			assert item != null;
			// The check compares by reference, so only the UNKNOWN_DATE instance marks an
			// unresolved date, and a real date equal to the epoch is still returned. A null result
			// from a missing data source is cached too, so later calls return null without asking
			// the model again.
			if (lastModified == UNKNOWN_DATE)
				try {
					final DataSource dataSource = webdavModel.createDataSource(item);
					if (dataSource != null) {
						lastModified = dataSource.getLastModified();
						dataSource.dispose();
					} else
						lastModified = null;
				} catch (final IOException ioe) {
					// This method declares no checked exceptions, so I/O failures are rethrown
					// unchecked.
					throw new IllegalStateException(ioe);
				}
			return lastModified;
		}

		/**
		 * @see com.ibm.portal.resolver.sync.SyncTargetModel.Entry#getName()
		 */
		public String getName() {
			assert StringUtils.isStringNonEmpty(name);
			return name;
		}

		/**
		 * @see java.util.Iterator#hasNext()
		 */
		public boolean hasNext() {
			return iterator.hasNext();
		}

		/**
		 * Returns a boolean indicating whether or not the item returned by {@link #next()} represents a directory.
		 * 
		 * @return <var>true</var> if the current item is a collection.
		 */
		public boolean isDirectory() {
			return bIsDirectory;
		}

		/**
		 * @see java.util.Iterator#next()
		 */
		public Entry next() {
			assert webdavModel != null;
			assert iterator != null;
			assert iterator.hasNext();
			{
				item = iterator.next();
				assert item != null;
				bIsDirectory = webdavModel.isCollection(item);
				name = webdavModel.getName(item);
				assert name != null;
				// Resets the date to the unresolved marker so getLastModified() fetches it for
				// this item instead of reusing the previous item's date.
				lastModified = UNKNOWN_DATE;
				// Each child directory seen while listing is cached under its full path, for
				// example "a/" plus "b" as "a/b/". A later resolvePath on that path is then served
				// from the cache without another WebDAV lookup.
				if (bIsDirectory) {
					final String path = createPath(parentPath, name);
					directories.put(path, item);
				}
			}
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "next()",
						"Next entry: name = [{0}], directory = [{1}], lastModified = [{2}].", new Object[] {name,
								Boolean.valueOf(bIsDirectory), lastModified});
			return this;
		}

		/**
		 * @throws UnsupportedOperationException
		 *             Always.
		 * @see java.util.Iterator#remove()
		 */
		public void remove() {
			throw new UnsupportedOperationException();
		}

		public String toString() {
			return Helper.toString(this);
		}
	}

	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved."; // $NON-NLS-1$

	/**
	 * The name of this class, which is used for logging.
	 */
	private static final String LOG_CLASS = WebdavSyncTargetModel.class.getName();

	/**
	 * The log level for important log messages.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	/**
	 * A logger for this class.
	 */
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * A fixed instance of {@link Date}, which is used to indicate that the last modified date of an entry has not yet
	 * been resolved.
	 */
	private static final Date UNKNOWN_DATE = new Date((long) 0);

	/**
	 * Returns a flag which indicates whether or not the specified path is referring to a directory.
	 * 
	 * @param path
	 *          The path to check; the empty path and paths ending with a slash denote directories.
	 */
	private static final boolean isDirectory(final String path) {
		// The empty string denotes the root and any path ending in '/' denotes a directory. A null
		// path is never a directory.
		return path != null && ("".equals(path) || path.charAt(path.length() - 1) == '/'); // $NON-NLS-1$
	}

	/**
	 * The base URI of this {@link SyncTargetModel}, which is used for resolving path names.
	 */
	private final String baseURI;

	/**
	 * The number of modifications that can be performed before a commit is executed. If this is <var>0</var> or
	 * less, no intermediate commits are performed and the commit is done in {@link #endDocument()}.
	 */
	private final int commitCount;

	/**
	 * This is a cache, which maps the paths of already resolved directories (as {@link String} values) to their
	 * representatives within the Web content repository (as objects of type {@link T T}).
	 */
	private final Map<String, T> directories;

	/**
	 * The number of modifications remaining until the next intermediate commit operation.
	 */
	private int modCount;

	/**
	 * The {@link TreeModelController} controlling the associated Web content repository.
	 */
	private final TreeModelController<T, M> model;

	/**
	 * The {@link WebdavTreeModelController}. This model controller has additional methods, which are required to
	 * perform various WebDAV operations.
	 */
	private final WebdavTreeModelController<T, M> webdavModel;

	/**
	 * The root of this {@link WebdavSyncTargetModel WebDAV sync target model}.
	 */
	private final T root;

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	/**
	 * Shared scratch buffer for createPath and createURI. Each call clears it first, so an
	 * instance must not be used by several threads at once.
	 */
	private final StringBuilder buffer;

	/**
	 * Creates a new {@link WebdavSyncTargetModel WebDAV sync target model} instance, which is based on the specified
	 * {@link URI base URI}, the {@link WebdavTreeModelController WebDAV tree model controller} as well as the specified
	 * commit count. The commit count defines, after how many modifications made to the Web content repository a
	 * commit operation should be performed. Specifying <var>0</var> will suppress any intermediate commit operations.
	 */
	public WebdavSyncTargetModel(final URI baseURI, final WebdavTreeModelController<T, M> webdavModel,
			final int commitCount) throws IOException, ModelException {
		super();
		assert baseURI != null;
		assert webdavModel != null;
		buffer = new StringBuilder();
		directories = new HashMap<String, T>();
		model = webdavModel.getTreeModelController();
		this.webdavModel = webdavModel;
		this.commitCount = commitCount;
		// A base URI whose scheme-specific part is exactly "/" addresses the repository root. Its
		// base becomes just the scheme and a colon, so appended paths form "scheme:path".
		if ("/".equals(baseURI.getRawSchemeSpecificPart())) { // $NON-NLS-1$
			this.baseURI = baseURI.getScheme() + ':';
			root = model.getRoot();
		} else {
			final String str = baseURI.toString();
			// Any other base URI is normalised to end with a slash, for example "x:/a/b" becomes
			// "x:/a/b/", so createURI can append relative paths directly.
			if (isDirectory(str))
				this.baseURI = str;
			else
				this.baseURI = str + '/';
			root = this.webdavModel.getItem(baseURI);
		}
	}

	/**
	 * Creates a new collection resource using the specified <var>name</var> for the resource. The resource will be a
	 * child of the resource addressed by the specified <var>parentPath</var>.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#createDirectory(java.lang.String, java.lang.String,
	 *      java.util.Date)
	 */
	public boolean createDirectory(final String name, final String parentPath, final Date lastModified)
			throws IOException {
		assert StringUtils.isStringNonEmpty(name);
		assert isDirectory(parentPath);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "createDirectory(name, parentPath, lastModified)", new Object[] {name, //$NON-NLS-1$
					parentPath, lastModified});
		final String path = createPath(parentPath, name);
		// A path already in the cache means the directory exists or was listed, so creating it
		// again would break the invariant that each cached path maps to one item.
		assert !directories.containsKey(path);
		try {
			final T parent = resolvePath(parentPath);
			assert parent != null;
			final WebdavCreationContext webdavCreationContext = webdavModel.createCreationContext(name, true, null,
					parent);
			if (webdavCreationContext == null)
				throw new WebdavCreationContextException(name, parent);
			final Class<? extends M> clazz = (Class<? extends M>) webdavCreationContext.getNodeClass();
			final CreationContext creationContext = webdavCreationContext.getCreationContext();
			if (!model.confirmCreate(clazz, creationContext))
				throw new WebdavCreateConfirmationFailedException(webdavCreationContext);
			// The created object is resolved to an item of type T, because the insert step and the
			// directory cache both work with items.
			final M folder = model.create(clazz, creationContext);
			if (folder == null)
				throw new WebdavCreateCollectionFailedException(webdavCreationContext);
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createDirectory(name, parentPath, lastModified)",
						"Created directory [{0}].", folder);
			T item = model.resolve(folder);
			if (item == null)
				throw new WebdavItemNotFoundException(folder);
			// Each step is checked in turn: creation context, create confirmation, creation,
			// resolution and insert confirmation. The first failure throws a dedicated exception
			// before any later step runs.
			if (!model.confirmInsert(item, parent, null))
				throw new WebdavInsertConfirmationFailedException(item, parent);
			model.insert(item, parent, null);
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createDirectory(name, parentPath, lastModified)",
						"Inserted directory [{0}] as the child of [{1}].", new Object[] {item, parent});
			// Caching the new directory lets files created in it next resolve their parent without
			// a lookup.
			directories.put(path, item);
			onModified();
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "createDirectory(name, parentPath, lastModified)");
		return true;
	}

	/**
	 * Creates a new file resource using the specified <var>name</var> as well as the data provided by the specified
	 * <var>is</var> {@link InputStream input stream}. The resource will be a child of the resource addressed by the
	 * specified <var>parentPath</var>.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#createFile(java.lang.String, java.lang.String,
	 *      java.io.InputStream, java.util.Date)
	 */
	public boolean createFile(final String name, final String parentPath, final InputStream is,
			final Date lastModified) throws IOException {
		assert StringUtils.isStringNonEmpty(name);
		assert isDirectory(parentPath);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "createFile(name, parentPath, is, lastModified)", new Object[] {name, //$NON-NLS-1$
					parentPath, is.getClass(), lastModified});
		try {
			final T parent = resolvePath(parentPath);
			assert parent != null;
			// The stream passed here supplies the file content, and the flag false requests a
			// non-collection resource.
			final WebdavCreationContext webdavCreationContext = webdavModel.createCreationContext(name, false, is,
					parent);
			if (webdavCreationContext == null)
				throw new WebdavCreationContextException(name, parent);
			final Class<? extends M> clazz = (Class<? extends M>) webdavCreationContext.getNodeClass();
			final CreationContext creationContext = webdavCreationContext.getCreationContext();
			if (!model.confirmCreate(clazz, creationContext))
				throw new WebdavCreateConfirmationFailedException(webdavCreationContext);
			final M file = model.create(clazz, creationContext);
			if (file == null)
				throw new WebdavCreateCollectionFailedException(webdavCreationContext);
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createFile(name, parentPath, is, lastModified)",
						"Created file [{0}].", file);
			T item = model.resolve(file);
			if (item == null)
				throw new WebdavItemNotFoundException(file);
			final T insertData = null;
			if (!model.confirmInsert(item, parent, insertData))
				throw new WebdavInsertConfirmationFailedException(item, parent);
			model.insert(item, parent, insertData);
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createFile(name, parentPath, is, lastModified)",
						"Inserted file [{0}] as the child of [{1}].", new Object[] {item, parent});
			onModified();
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "createFile(name, parentPath, is, lastModified)");
		return true;
	}

	/**
	 * Creates the path of the collection with the specified resource <var>name</var> in the collection represented
	 * by the specified <var>parentPath</var>.
	 * 
	 * @param parentPath
	 * @param name
	 */
	private final String createPath(final String parentPath, final String name) {
		assert isDirectory(parentPath);
		assert StringUtils.isStringNonEmpty(name);
		// The result is copied out by toString(), so reusing the buffer in later calls does not
		// change returned paths.
		buffer.setLength(0);
		buffer.append(parentPath).append(name).append('/');
		return buffer.toString();
	}

	/**
	 * Creates the {@link URI WebDAV URI} of the resource whose name or path is specified with the specified
	 * <var>pathToResource</var>.
	 * 
	 * @param pathToResource
	 * @throws URISyntaxException
	 */
	private final URI createURI(final String pathToResource) throws URISyntaxException {
		assert baseURI != null;
		buffer.setLength(0);
		buffer.append(baseURI);
		// The path is encoded onto the normalised base, for example base "x:/a/" and path
		// "b/c.txt" give "x:/a/b/c.txt" before encoding.
		URLUTF8Encoder.encodePath(buffer, pathToResource);
		return new URI(buffer.toString());
	}

	/**
	 * This is a helper method for {@link #deleteDirectory(String)} which deletes all items within the
	 * <var>collection</var> specified as an argument as well as the collection itself.
	 * 
	 * @param collection
	 * @throws ObjectNotFoundException
	 * @throws ModelException
	 * @throws IOException
	 */
	private final void deleteDirectories(final T collection) throws ObjectNotFoundException, ModelException,
			IOException {
		assert collection != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "deleteDirectories(item)", new Object[] {collection}); //$NON-NLS-1$
		// Children are removed depth first, and the collection itself is deleted only after all
		// its content is gone. A refused delete confirmation aborts the walk with an exception,
		// leaving earlier deletions in place.
		if (model.hasChildren(collection)) {
			final Iterator< ? extends T> iterator = model.getChildren(collection);
			T item;
			while (iterator.hasNext()) {
				item = iterator.next();
				assert item != null;
				if (webdavModel.isCollection(item))
					deleteDirectories(item);
				else
					deleteItem(item);
			}
		}
		deleteItem(collection);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "deleteDirectories(item)");
	}

	/**
	 * Deletes the directory represented by the {@link URI URI} addressed by the specified <var>path</var>.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#deleteDirectory(java.lang.String)
	 */
	public boolean deleteDirectory(final String path) throws IOException {
		assert isDirectory(path);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "deleteDirectory(path)", new Object[] {path}); //$NON-NLS-1$
		try {
			// Only the path itself is dropped from the cache after the subtree is deleted.
			deleteDirectories(resolvePath(path));
			directories.remove(path);
			onModified();
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "deleteDirectory(path)");
		return true;
	}

	/**
	 * Deletes the file represented by the {@link URI URI} addressed by the specified <var>path</var>.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#deleteFile(java.lang.String)
	 */
	public boolean deleteFile(final String path) throws IOException {
		assert !isDirectory(path);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "deleteFile(path)", new Object[] {path}); //$NON-NLS-1$
		try {
			deleteItem(resolveItem(path));
			onModified();
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "deleteFile(path)");
		return true;
	}

	/**
	 * Deletes the specified resource.
	 * 
	 * @param item
	 *          A resource to be deleted.
	 * @throws IOException
	 * @throws ObjectNotFoundException
	 * @throws CannotDeleteNodeException
	 */
	private final void deleteItem(final T item) throws IOException, ObjectNotFoundException, CannotDeleteNodeException, ModelException {
		assert item != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "deleteItem(item)", new Object[] {item}); //$NON-NLS-1$
		// A refused confirmation throws instead of silently skipping the item.
		if (model.confirmDelete(item)) {
			model.delete(item);
			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "deleteItem(item)");
		} else
			throw new WebdavDeleteConfirmationFailedException(item);
	}

	/**
	 * The current implementation performs a commit operation if required.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncContentHandler#endDocument()
	 */
	public void endDocument() throws IOException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "endDocument()"); //$NON-NLS-1$
		try {
			// The cache is cleared even if the commit fails, so a new run never reuses items from
			// this run.
			directories.clear();
			// The remaining count is below commitCount only if something changed since the last
			// intermediate commit or since startDocument(). For example, with commitCount 3 and 4
			// modifications, one commit happened after the third and modCount is 2, so the fourth
			// is committed here. With commitCount 0 or less, the single commit always happens
			// here.
			if (commitCount <= 0 || modCount < commitCount) {
				if (bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endDocument()", "Committing the controller [{0}].", //$NON-NLS-1$ //$NON-NLS-2$
							webdavModel.getClass());
				webdavModel.commit();
			}
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "endDocument()");
	}

	/**
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#getChildren(java.lang.String)
	 */
	public Iterator<Entry> getChildren(final String path) throws IOException {
		assert path != null;
		assert isDirectory(path);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getChildren(path)", new Object[] {path}); //$NON-NLS-1$
		Iterator<Entry> iterator;
		try {
			final T item = resolvePath(path);
			// A path that resolves to no item gives an empty iterator instead of an exception.
			if (item != null) {
				// Children are fetched only when hasChildren reports some, and otherwise a shared
				// empty iterator is returned.
				if (model.hasChildren(item))
					iterator = new EntryIterator(model.getChildren(item), path);
				else {
					if (bIsLogging)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getChildren(path)",
								"Returning an empty iterator because hasChildren returned false."); //$NON-NLS-1$
					iterator = Collections.emptyIterator();
				}
			} else {
				if (bIsLogging)
					LOGGER
							.logp(LOG_LEVEL, LOG_CLASS, "getChildren(path)",
									"Returning an empty iterator, because the path [{0}] could not be resolved.", path); //$NON-NLS-1$
				iterator = Collections.emptyIterator();
			}
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getChildren(path)", iterator);
		return iterator;
	}

	/**
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map properties) {
		return new DebugParserBase(this, properties) {
			/**
			 * {@inheritDoc}
			 */
			public void dump(final Object object) throws SAXException, IOException {
				dumpObject("root", root); //$NON-NLS-1$
				dumpObject("webdavModel", webdavModel); //$NON-NLS-1$
				dumpMap("directories", directories); //$NON-NLS-1$
			}
		};
	}

	/**
	 * Inspects the {@link #commitCount}. If it is <var>0</var> or less, nothing is committed. If
	 * <var>commitCount</var> is greater than <var>0</var>, the {@link #modCount} will be decremented by one and
	 * checked for being less than or equal to <var>0</var>. If both are true, a
	 * {@link TreeModelController#commit() commit} operation will be performed and the <var>modCount</var> will be
	 * reset to <var>commitCount</var>.
	 */
	private final void onModified() throws CannotCommitException {
		assert webdavModel != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "onModified()", new Object[] {Integer.valueOf(modCount), //$NON-NLS-1$
					Integer.valueOf(commitCount)});
		// Counts down from commitCount and commits when it reaches zero. For example, with
		// commitCount 3 the commit follows the third, sixth, and later every third modification,
		// and the counter is then reset to 3. A whole deleteDirectory counts as one modification,
		// however many items it removes.
		if (commitCount > 0 && --modCount <= 0) {
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onModified()", "Committing the controller [{0}].", //$NON-NLS-1$ //$NON-NLS-2$
						webdavModel.getClass());
			webdavModel.commit();
			modCount = commitCount;
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "onModified()", Integer.valueOf(modCount)); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.portal.resolver.sync.SyncContentHandler#reset()
	 */
	public void reset() {
		directories.clear();
		// Leaves the counter at zero. startDocument() sets it to commitCount before any
		// modification.
		modCount = 0;
	}

	/**
	 * Resolves the {@link URI WebDAV URI} of a resource specified as an argument. In particular, the
	 * <var>pathToResource</var> is appended to the {@link #baseURI} in order to form a {@link URI WebDAV URI}.
	 * 
	 * @param pathToResource
	 * @throws IOException
	 * @throws URISyntaxException
	 */
	private final T resolveItem(final String pathToResource) throws IOException, URISyntaxException {
		assert pathToResource != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "resolveItem(path)", new Object[] {pathToResource}); //$NON-NLS-1$
		final T item = webdavModel.getItem(createURI(pathToResource));
		if (item == null)
			throw new WebdavItemNotFoundException(pathToResource);
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "resolveItem(path)", item);
		return item;
	}

	/**
	 * This method resolves the resources representative within the associated Web content repository, which is
	 * addressed by the specified <var>path</var>.
	 * 
	 * @param path
	 * @throws IOException
	 * @throws URISyntaxException
	 * @return The resolved resource.
	 */
	private final T resolvePath(final String path) throws IOException, URISyntaxException {
		assert path != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "resolveItem(path)", new Object[] {path}); //$NON-NLS-1$
		T ret;
		// The empty path is the root and is never looked up or cached. Other paths are served from
		// the cache first and cached after a successful lookup. resolveItem throws instead of
		// returning null, so no null is ever cached.
		if ("".equals(path)) { // $NON-NLS-1$
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolveItem(path)", "Item matches the root path."); //$NON-NLS-1$
			ret = root;
		} else {
			ret = directories.get(path);
			if (ret != null) {
				if (bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "resolveItem(path)", "Found a cache hit for [{0}].", path);
			} else {
				ret = resolveItem(path);
				assert ret != null;
				directories.put(path, ret);
			}
		}
		assert root != null;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "resolveItem(path)", ret);
		return ret;
	}

	/**
	 * @see com.ibm.portal.resolver.sync.SyncContentHandler#startDocument()
	 */
	public void startDocument() throws IOException {
		// Logging is re-evaluated per run, so changes to the log level take effect at the next
		// startDocument().
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "startDocument()"); //$NON-NLS-1$
		reset();
		// Must follow reset(), which sets modCount to 0. Otherwise the first modification would
		// count below zero and commit at once.
		modCount = commitCount;
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "startDocument()");
	}

	public String toString() {
		return Helper.toString(this);
	}

	/**
	 * Updates the file resource represented by the {@link URI URI} addressed by the specified <var>path</var>.
	 * 
	 * @see com.ibm.portal.resolver.sync.SyncTargetModel#updateFile(java.lang.String, java.io.InputStream,
	 *      java.util.Date)
	 */
	public boolean updateFile(final String path, final InputStream is, final Date lastModified) throws IOException {
		assert StringUtils.isStringNonEmpty(path);
		assert !isDirectory(path);
		assert is != null;
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "updateFile(path, is, lastModified)", new Object[] {path, is.getClass(), //$NON-NLS-1$
					lastModified});
		try {
			final T item = resolveItem(path);
			assert item != null;
			// Content is written through the modifiable form of the item, and a null modifiable or
			// a false update result is reported as its own exception.
			final M modifiable = model.getModifiableNode(item);
			if (modifiable == null)
				throw new WebdavModifiableFailedException(item);
			if (!webdavModel.update(modifiable, is))
				throw new WebdavUpdateItemFailedException(modifiable);
			if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateFile(path, is, lastModified)", "Updated file [{0}].", //$NON-NLS-1$ //$NON-NLS-2$
						modifiable);
			onModified();
		} catch (final ModelException me) {
			throw new ModelIOException(me);
		} catch (final URISyntaxException use) {
			throw new URISyntaxIOException(use);
		}
		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "updateFile(path, is, lastModified)");
		return true;
	}
}
