/*
 * Turns WebDAV requests into commands, data sinks and data sources that work on a tree model
 * chosen per request URI. Each factory method asks the content operations registry for the
 * WebdavTreeModelFactory registered for the URI, then gets a read-only model or a controller from
 * it and resets a new command or sink with the URI, that model and the context. When the factory
 * yields no model, every method throws a not-found exception except the update sink path, which
 * returns null. The shared envParams and buffer size are fixed at construction and handed to every
 * object built. Reads of collections can be wrapped as zip or multipart streams according to the
 * request's mime-type parameter.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.Modifiable;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.resolver.streams.FormDataInputStream;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCopyCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavDeleteCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMkColCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMoveCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavUnlockCommand;
import com.ibm.portal.resolver.webdav.commands.helper.DefaultWebdavCommandFactory;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelEx;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelFactory;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.streams.MimeConstants;
import com.ibm.wps.resolver.webdav.helper.WebdavTargetURIResolverImpl;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemAlreadyExistsException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavResourceNotFoundException;
import com.ibm.wps.resolver.webdav.tree.zip.WebDavTreeModelMultipartDataSource;
import com.ibm.wps.resolver.webdav.tree.zip.WebDavTreeModelZipDataSource;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.ContextWrapper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.CoreException;

/**
 * A default command factory that delegates to a {@link WebdavTreeModel} obtained from a
 * {@link WebdavTreeModelFactory} registered with the content operations registry for the URI that
 * WebDAV data is obtained for.
 */
public class WebdavTreeModelCommandFactory<T, M extends Modifiable> extends
		DefaultWebdavCommandFactory implements WebdavCommandFactory, Constants, com.ibm.portal.resolver.Constants, com.ibm.wps.resolver.servlet.Constants,
		MimeConstants {

	/**
	 * Extends the parameter and dependency interfaces of every command, sink and collection data
	 * source this factory builds, so one envParams object can be passed to each of their
	 * constructors; it declares nothing of its own.
	 */
	public static interface Parameters extends WebdavTreeModelPropFindPropertiesCommand.Parameters,
			WebdavTreeModelMkColCommand.Parameters, WebdavTreeModelCopyCommand.Parameters, WebdavTreeModelMoveCommand.Parameters,
			WebdavTreeModelDeleteCommand.Parameters, AbstractWebdavTreeModelCreateUpdateDataSink.Dependencies, WebdavTreeModelLockCommand.Parameters,
			WebdavTreeModelUnlockCommand.Parameters, WebdavTreeModelPropFindPropertyNamesCommand.Dependencies, WebDavTreeModelZipDataSource.Dependencies,
			WebDavTreeModelMultipartDataSource.Dependencies {
		// empty
	}

	/**
	 * Splits a target URI into the URI of its parent collection and the name of its last segment,
	 * so the create path can look up the parent and name the new item.
	 */
	private static final class NewResource {

		private final String name;

		private final URI uri;

		public NewResource(URI aURI) throws URISyntaxException {
			super();
			final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
			if (_trace) {
				LOGGER.entering(LOG_CLASS, "NewResource(aURI)", new Object[] { aURI });
			}
			final String _ssp = aURI.getSchemeSpecificPart();
			assert _ssp != null;
			final int _idx = _ssp.lastIndexOf("/");
			if (_idx >= 0) {
				// The parent keeps its trailing slash, and the null fragment argument drops any
				// fragment of the input. A URI ending in a slash yields an empty name and an
				// unchanged URI.
				uri = new URI(aURI.getScheme(), _ssp.substring(0, _idx + 1), null);
				name = _ssp.substring(_idx + 1);
				if (_trace) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "NewResource(aURI)", "name [{0}] and URI [{1}]", new Object[] { name, uri });
				}
			} else {
				// With no slash at all there is no parent to split off: the whole URI is kept and
				// the name stays null.
				this.uri = aURI;
				this.name = null;
			}
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "NewResource(aURI)");
			}
		}

		public String getName() {
			return name;
		}

		public URI getURI() {
			return uri;
		}

	};

	/* Logging section */
	private static final String LOG_CLASS = WebdavTreeModelCommandFactory.class.getName();
	/**
	 * Entry, exit and step traces are written only when FINER is enabled; each method checks this
	 * once so that argument arrays are not built otherwise.
	 */
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Passed only to update data sinks; create sinks and commands do not receive it.
	 */
	private final int bufferSize;

	/**
	 * Mode used for create and update sinks whenever the caller passes a null or empty mode.
	 */
	private final static String DEFAULT_MODE = "replace";

	public static final int DEFAULT_BUFFER_SIZE = 1024;
	/**
	 * Shared by every command, sink and data source this instance creates, so whatever it holds is
	 * visible to all of them.
	 */
	private final Parameters envParams;

	/**
	 * Constructor using a default {@link WebdavTreeModelCommandFactoryParameters} with a new
	 * InitialContext.
	 */
	public WebdavTreeModelCommandFactory() throws NamingException {
		// Creating the InitialContext can fail with NamingException, which this constructor passes
		// on.
		this(new InitialContext());
	}

	public WebdavTreeModelCommandFactory(ContentOperationsRegistryDependencies _cor) {
		// Builds the parameters from registry dependencies and uses the 1024 default buffer size.
		this(DEFAULT_BUFFER_SIZE, new WebdavTreeModelCommandFactoryParameters(_cor));
	}

	/**
	 * Constructor using a default {@link WebdavTreeModelCommandFactoryParameters} with the given
	 * InitialContext.
	 * 
	 * @param _ctx
	 */
	public WebdavTreeModelCommandFactory(InitialContext _ctx) throws NamingException {
		// Same as the registry variant, but the parameters are built from the given naming
		// context.
		this(DEFAULT_BUFFER_SIZE, new WebdavTreeModelCommandFactoryParameters(_ctx));
	}

	/**
	 * Constructor that takes an already constructed {@link Parameters} instance.
	 * 
	 * @param _bufferSize
	 *            The buffer size to be used.
	 * 
	 * @param _envParams
	 *            The dependencies of this factory
	 */
	public WebdavTreeModelCommandFactory(int _bufferSize, Parameters _envParams) {
		// Both values are stored as given; nothing here checks the buffer size or a null
		// parameters object.
		super();
		this.envParams = _envParams;
		this.bufferSize = _bufferSize;
	}

	/*
	 * Implementation
	 */

	private final String box(String _mode, String _default) {
		// Returns _mode when StringUtils reports it non-empty, otherwise the default. Example:
		// null or an empty string with default replace gives replace.
		return StringUtils.isStringNonEmpty(_mode) ? _mode : _default;
	}

	public WebdavCopyCommand createWebdavCopyCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavCopyCommand(uri, mode, params, ctx)", new Object[] { _uri, _acceptedMimeType,
					MapHelper.toString(_params), _ctx.getClass() });
		}

		// Write operations use the controller view of the tree; the same lookup-then-reset pattern
		// is repeated by the delete, lock, mkcol, move and unlock methods.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelCopyCommand<T, M> _retval = new WebdavTreeModelCopyCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavCopyCommand(uri, mode, params, ctx)", _retval);
			}
			return _retval;
		} else {
			// A null controller means the registered factory has nothing for this URI, which
			// surfaces as a resource-not-found error.
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public DataSink createWebdavCreateDataSink(URI _uri, String _mode, Map<String, String[]> _params, String _acceptedMimeType, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)", new Object[] { _uri, _mode,
					MapHelper.toString(_params), _acceptedMimeType, _ctx.getClass() });
		}

		AbstractWebdavTreeModelCreateUpdateDataSink<T, M> _retval;
		try {
			// The URI is split so the parent collection can be resolved even when the target item
			// does not exist yet.
			final NewResource _name = new NewResource(_uri);
			_name.getName();
			URI _parentURI = _name.getURI();
			assert _parentURI != null;

			// The controller comes from the parent URI, while the item lookup below still uses the
			// full target URI.
			WebdavTreeModelController<T, M> _parent = getWebdavTreeModelController(_parentURI, _params, _ctx);
			if (_parent == null) {
				throw new WebdavResourceNotFoundException(_parentURI, _params);
			}
			if (_trace) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)", "ParentURI [{0}], uri [{1}].", new Object[] {
						_parentURI, _uri });
			}

			final String _ifHeader = getIfHeader(_params);
			// A null item selects the create branch; an existing item can only be updated.
			final T _item = _parent.getItem(_uri);
			if (_item == null) {
				if (_trace) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)", "Item not found, creating new item.");
				}

				// A new item is resolved relative to its parent collection, whereas the update
				// branch resolves relative to the item itself.
				final WebdavTargetURIResolverImpl _tur = new WebdavTargetURIResolverImpl(_parentURI);
				final WebdavTreeModelCreateDataSink<T, M> _dataSink = new WebdavTreeModelCreateDataSink<T, M>(envParams);
				// The create sink receives the last segment as the item name and the parent URI;
				// no buffer size is passed to it.
				_dataSink.reset(_name.getName(), _parentURI, box(_mode, DEFAULT_MODE), _params, _ifHeader, _tur, _parent, _ctx);
				_retval = _dataSink;
			} else {
				final boolean _isCollection = _parent.isCollection(_item);
				if (_trace) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)",
							"Item found, mime-type [{0}], isCollection [{1}].", new Object[] { _acceptedMimeType, Boolean.valueOf(_isCollection) });
				}
				// An existing item is updated only when the accepted type matches form data or the
				// item is a collection; a malformed type string raises ParseException, mapped to
				// ParseIOException below.
				if (FormDataInputStream.matches(new ContentType(_acceptedMimeType)) || _isCollection) {
					if (_trace) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)", "Updating item [{0}].", _item);
					}

					// The update sink is built the same way as in createWebdavUpdateDataSink, but
					// reuses the parent controller already obtained.
					final WebdavTargetURIResolverImpl _tur = new WebdavTargetURIResolverImpl(_uri);
					final WebdavTreeModelUpdateDataSink<T, M> _dataSink = new WebdavTreeModelUpdateDataSink<T, M>(bufferSize, envParams);
					_dataSink.reset(_uri, box(_mode, DEFAULT_MODE), _params, _ifHeader, _tur, _parent, _ctx);
					_retval = _dataSink;
				} else {
					// An existing plain item with a non-form content type may not be overwritten
					// through the create path.
					throw new WebdavItemAlreadyExistsException(_item);
				}
			}
		} catch (URISyntaxException _e) {
			// Checked URI and MIME parse failures are rethrown as IOException subtypes so they fit
			// this method's throws clause.
			throw new URISyntaxIOException(_e);
		} catch (ParseException _e) {
			throw new ParseIOException(_e);
		}

		if (_trace) {
			LOGGER.exiting(LOG_CLASS, "createWebdavCreateDataSink(uri, params, mimeType, ctx)", _retval);
		}

		return (DataSink) _retval;
	}

	public DataSource createWebdavDataSource(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException, ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavDataSource(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		DataSource _retval;
		try {
			// Reads need only the read-only model, not a controller.
			WebdavTreeModel<T> _model = getWebdavTreeModel(_uri, _params, _ctx);
			// Keeps a second reference to the model, because _model is set to null below to mark a
			// transfer of ownership, yet the wrapper still needs the model.
			final WebdavTreeModel<T> _M = _model;
			if (_model != null) {
				final DataSource _ds;
				final T _item;
				final Disposable _disposed;
				try {
					// An item missing from an existing model gives an item-not-found error, not a
					// resource-not-found error.
					_item = _model.getItem(_uri);
					if (_item != null) {
						if (_model instanceof WebdavTreeModelEx) {
							// Models that implement the extended interface can produce a source
							// for the accepted MIME type; others get the item-only call.
							_ds = ((WebdavTreeModelEx<T>) _model).createDataSource(_item, _acceptedMimeType);
						} else {
							_ds = _model.createDataSource(_item);
						}
						// Only collections go through the zip or multipart choice; plain items
						// return the model's own source.
						if (_model.isCollection(_item)) {
							_retval = wrapCollectionDataSource(_ds, _uri, _acceptedMimeType, _params, _item, _model, _ctx);
						} else {
							_retval = _ds;
						}
						// ownership of the model passes to the returned data source
						if (_retval != null) {
							// Nulling _model here keeps the finally block from disposing a model
							// the returned source still needs; on an exception or a null result
							// the model is disposed.
							_model = null;
						}
					} else {
						throw new WebdavItemNotFoundException(_uri);
					}
				} finally {
					// Runs on every path out of the try block, so the model is released whenever
					// ownership was not handed on.
					_disposed = Disposer.dispose(_model);
				}
				// The assertion expects the dispose call to return null, whether it received the
				// model or null.
				assert _disposed == null;
				if (_retval != null) {
					// The result is wrapped together with the saved model reference, and the cast
					// assumes the wrapper also implements DataSource.
					_retval = (DataSource) ContextWrapper.newWrapper(new DisposableTreeModelProxy<T>(_retval, _M), _retval);
				}
			} else {
				// A null model from the factory means no tree is registered for this URI.
				throw new WebdavResourceNotFoundException(_uri, _params);
			}
		} catch (URISyntaxException _e) {
			throw new URISyntaxIOException(_e);
		}

		if (_trace) {
			LOGGER.exiting(LOG_CLASS, "createWebdavDataSource(uri, params, ctx)", (_retval != null ? _retval.getClass() : null));
		}

		return _retval;
	}

	public WebdavDeleteCommand createWebdavDeleteCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavDeleteCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		// Delete acts through the controller, using the same lookup, reset and not-found handling
		// as the copy command.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelDeleteCommand<T, M> _retval = new WebdavTreeModelDeleteCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavDeleteCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavLockCommand createWebdavLockCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException, ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavLockCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		// Lock follows the copy pattern: the controller is found for the URI and handed to a fresh
		// command through reset.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelLockCommand<T, M> _retval = new WebdavTreeModelLockCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavLockCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavMkColCommand createWebdavMkColCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavMkColCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		// MkCol looks up the controller at the URI of the collection to be created, not at a
		// parent URI.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelMkColCommand<T, M> _retval = new WebdavTreeModelMkColCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavMkColCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavMoveCommand createWebdavMoveCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavMoveCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		// Move uses the controller of the source URI; no destination is resolved here.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelMoveCommand<T, M> _retval = new WebdavTreeModelMoveCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavMoveCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavPropFindPropertiesCommand createWebdavPropFindPropertiesCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx)
			throws IOException, ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavPropFindPropertiesCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType,
					MapHelper.toString(_params), _ctx.getClass() });
		}

		// Property lookups need only read access, so the plain model is requested instead of a
		// controller.
		final WebdavTreeModel<T> _model = getWebdavTreeModel(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelPropFindPropertiesCommand<T> _retval = new WebdavTreeModelPropFindPropertiesCommand<T>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavPropFindPropertiesCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavPropFindPropertyNamesCommand createWebdavPropFindPropertyNamesCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx)
			throws IOException, ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavPropFindPropertyNamesCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType,
					MapHelper.toString(_params), _ctx.getClass() });
		}

		// Same read-only path as the properties command, ending in a property-names command.
		final WebdavTreeModel<T> _model = getWebdavTreeModel(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelPropFindPropertyNamesCommand<T> _retval = new WebdavTreeModelPropFindPropertyNamesCommand<T>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavPropFindPropertyNamesCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public WebdavUnlockCommand createWebdavUnlockCommand(URI _uri, String _acceptedMimeType, Map<String, String[]> _params, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavUnlockCommand(uri, params, ctx)", new Object[] { _uri, _acceptedMimeType, MapHelper.toString(_params),
					_ctx.getClass() });
		}

		// Unlock reuses the copy pattern with the controller for the URI.
		final WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		if (_model != null) {
			final WebdavTreeModelUnlockCommand<T, M> _retval = new WebdavTreeModelUnlockCommand<T, M>(envParams);
			_retval.reset(_uri, _model, _ctx);
			if (_trace) {
				LOGGER.exiting(LOG_CLASS, "createWebdavUnlockCommand(uri, params, ctx)", _retval);
			}
			return _retval;
		} else {
			throw new WebdavResourceNotFoundException(_uri, _params);
		}
	}

	public DataSink createWebdavUpdateDataSink(URI _uri, String _mode, Map<String, String[]> _params, String _acceptedMimeType, Context _ctx) throws IOException,
			ResolutionException {
		assert _uri != null;
		assert _ctx != null;

		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "createWebdavUpdateDataSink(uri, params, mimeType, ctx)", new Object[] { _uri, _mode, MapHelper.toString(_params),
					_acceptedMimeType, _ctx.getClass() });
		}

		// Unlike the create path, this gets the controller of the target URI itself and does not
		// check that the item exists.
		WebdavTreeModelController<T, M> _model = getWebdavTreeModelController(_uri, _params, _ctx);
		final WebdavTreeModelUpdateDataSink<T, M> _retval;
		if (_model != null) {
			final String _ifHeader = getIfHeader(_params);
			final WebdavTargetURIResolverImpl _tur = new WebdavTargetURIResolverImpl(_uri);
			final WebdavTreeModelUpdateDataSink<T, M> _dataSink = new WebdavTreeModelUpdateDataSink<T, M>(bufferSize, envParams);
			_dataSink.reset(_uri, box(_mode, DEFAULT_MODE), _params, _ifHeader, _tur, _model, _ctx);
			_retval = _dataSink;
		} else {
			// A missing controller yields null here instead of an exception, so callers must
			// handle a null sink.
			_retval = null;
		}

		if (_trace) {
			LOGGER.exiting(LOG_CLASS, "createWebdavUpdateDataSink(uri, params, mimeType, ctx)", _retval);
		}

		return (DataSink) _retval;
	}

	/**
	 * Reads the entry named If from the parameter map; it is passed unchanged to the sinks.
	 */
	private final String getIfHeader(Map _map) {
		return MapHelper.getParameter("If", _map);
	}

	/**
	 * Reads the mime-type request parameter, which picks how a collection is streamed.
	 */
	private final String getMimeType(Map _params) {
		return MapHelper.getParameter("mime-type", _params);
	}

	private final DataSource getMultipartDataSource(DataSource _ds, URI _uri, String _acceptedMIMEtype, Map _params, T _item, WebdavTreeModel<T> _model,
			Context _ctx) throws IOException {
		assert _uri != null;
		assert _params != null;
		assert _item != null;
		assert _model != null;
		assert _ctx != null;
		// Each call builds a new multipart source around the delegate; the accepted MIME type
		// argument is not passed on.
		final WebDavTreeModelMultipartDataSource<T> _zds = new WebDavTreeModelMultipartDataSource<T>(envParams);
		_zds.reset(_ds, _uri, _params, _item, _model, _ctx);
		return _zds;
	}

	/**
	 * Each call repeats the registry lookup, and a CoreException from it is rethrown as
	 * LocalizedIOException.
	 */
	private final WebdavTreeModel<T> getWebdavTreeModel(URI _uri, Map _params, Context _ctx) throws IOException, ResolutionException {
		try {
			final WebdavTreeModelFactory _factory = (WebdavTreeModelFactory) CORLookup.lookupService(_uri, WebdavTreeModelFactory.class, _ctx);
			assert _factory != null;
			return _factory.getWebdavTreeModel(_uri, _params, _ctx);
		} catch (CoreException _e) {
			throw new LocalizedIOException(_e);
		}
	}

	/**
	 * Same lookup as getWebdavTreeModel, but asks the factory for the controller used by write
	 * operations.
	 */
	private final WebdavTreeModelController<T, M> getWebdavTreeModelController(URI _uri, Map _params, Context _ctx) throws IOException,
			ResolutionException {
		try {
			final WebdavTreeModelFactory _factory = (WebdavTreeModelFactory) CORLookup.lookupService(_uri, WebdavTreeModelFactory.class, _ctx);
			assert _factory != null;
			return _factory.getWebdavTreeModelController(_uri, _params, _ctx);
		} catch (CoreException _e) {
			throw new LocalizedIOException(_e);
		}
	}

	private final DataSource getZipDataSource(DataSource _ds, URI _uri, String _acceptedMIMEtype, Map _params, T _item, WebdavTreeModel<T> _model,
			Context _ctx) throws IOException {
		assert _uri != null;
		assert _params != null;
		assert _item != null;
		assert _model != null;
		assert _ctx != null;
		// Each call builds a new zip source around the delegate with the same arguments as the
		// multipart variant.
		final WebDavTreeModelZipDataSource<T> _zds = new WebDavTreeModelZipDataSource<T>(envParams);
		_zds.reset(_ds, _uri, _params, _item, _model, _ctx);
		return _zds;
	}

	private final DataSource wrapCollectionDataSource(DataSource _delegate, URI _uri, String _acceptedMIMEtype, Map _params, T _item,
			WebdavTreeModel<T> _model, Context _ctx) throws IOException {
		assert _uri != null;
		assert _params != null;
		assert _item != null;
		assert _model != null;
		assert _ctx != null;
		final boolean _trace = LOGGER.isLoggable(LOG_LEVEL);
		if (_trace) {
			LOGGER.entering(LOG_CLASS, "wrapCollectionDataSource(ds, uri, params, item, model, ctx)", new Object[] { _delegate, _uri, _params, _item,
					_model, _ctx.getClass() });
		}

		// The choice uses the mime-type parameter, not the accepted MIME type argument.
		final String _mime = getMimeType(_params);
		final DataSource _retval;
		// Matching is exact and case-sensitive, so application/zip picks zip while a value such as
		// Application/Zip falls through to the delegate.
		if ("application/zip".equals(_mime)) {
			_retval = getZipDataSource(_delegate, _uri, _acceptedMIMEtype, _params, _item, _model, _ctx);
		} else if ("multipart/mixed".equals(_mime)) {
			_retval = getMultipartDataSource(_delegate, _uri, _acceptedMIMEtype, _params, _item, _model, _ctx);
		} else // Invalid or no mime-type specified.
		{
			// Without a recognized mime-type the collection's own data source is returned
			// unwrapped, and that may be null.
			_retval = _delegate;
			if (_trace) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "wrapCollectionDataSource(ds, uri, params, item, model, ctx)", "Invalid or no mime type [{0}].", _mime);
			}
		}

		if (_trace) {
			LOGGER.exiting(LOG_CLASS, "wrapCollectionDataSource(ds, uri, params, item, model, ctx)");
		}
		return _retval;
	}
}
// EOF WebdavTreeModelCommandFactory.java
