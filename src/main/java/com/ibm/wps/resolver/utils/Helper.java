package com.ibm.wps.resolver.utils;

import com.ibm.content.operations.registry.api.ContentLocationRegistry;
import com.ibm.content.operations.registry.api.Context;
import com.ibm.content.operations.registry.api.ServiceHandler;
import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.portal.content.ContentLabel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.Binding;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ResolutionService;
import com.ibm.portal.resolver.Resolved;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ObjectIDNotFoundException;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.helper.PortletModelService;
import com.ibm.portal.resolver.uri.PortletURI;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.util.InterfaceCrawler;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.resolver.helper.exceptions.PathInfoDecodingException;
import com.ibm.wps.resolver.helper.tree.PortletWindowIterator;
import com.ibm.wps.resolver.impl.Constants;
import com.ibm.wps.resolver.impl.PortletResolver;
import com.ibm.wps.services.registry.PortletEntityManager;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Decoder;
import com.ibm.wps.state.preprocessors.selection.StandardPortalSelectionResolver;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.CoreException;

/**
 *  This helper class collects utility methods that are used by
 *  the resolver implementation.
 *
 */
public class Helper {
		/** Default portlet resolver. */
		private static final Class<? extends ResolutionService> DEFAULT_PORTLET_RESOLVER = Constants.DEFAULT_PORTLET_RESOLVER;
		
		/** Flag, enables the use of the default portlet resolver. */
		private static final boolean ENABLE_DEFAULT_RESOLVER = false;
		
		/** Local constant for level trace. */
		private static final int LOG_LEVEL = 111;
		
		/** Logger instance. */
		private static final Logger LOGGER = LogManager.getLogManager().getLogger(Helper.class);
		public static void assertURI(URI uri) {
			assert uri != null;
			assert StringUtils.isStringNonEmpty(uri.getScheme());
			assert StringUtils.isStringNonEmpty(uri.getRawSchemeSpecificPart());
		}
		
		/**
		 *  Retrieves a cached digest from the specified context object.
		 *  
		 *  @param ctx		Current resolution context.
		 *  @return The cached digest (possibly null).
		 *  @see DigestCacheValue#getDigest()
		 */
		public static final String getCachedDigest(final Context ctx) {
			// Contexts with no HTTP request give null without consulting the cache.
			final HttpServletRequest request = getHttpServletRequest(ctx);
			return (request != null) ? getCachedDigest(request) : null;
		}
		
		/**
		 * Retrieves a cached digest from the specified request object.
		 *  
		 * @param request Current service request.
		 * @return The cached digest (possibly null).
		 * @see DigestCacheValue#getDigest()
		 */
		public static final String getCachedDigest(final HttpServletRequest request) {
				final DigestCacheValue cacheValue = HttpServletRequestDigestCacheImpl.getCachedDigestCacheValue(request);
				return (cacheValue != null) ? cacheValue.getDigest()
						:	null;
		}
		
		public static String getDefaultServiceID() {
			// ENABLE_DEFAULT_RESOLVER is a compile-time false, so this always returns null. Every
			// service ID lookup that falls back to this default therefore ends in null.
			return (ENABLE_DEFAULT_RESOLVER) ? DEFAULT_PORTLET_RESOLVER.getName()
					:	null;
		}
		
		public static DigestCacheKey getDigestCacheKey(final HttpServletRequestDigestCache aFct, final Context ctx) {
				final HttpServletRequest req = getHttpServletRequest(ctx);
				// Without a request, a fresh ModifiableDigestCacheKey is returned, so the result
				// is never null.
				return (req != null) ? aFct.getCacheKey(req)
						:	new ModifiableDigestCacheKey();
		}
		
		public static String getDigest(final HttpServletRequestDigestCache digestCache, final Context ctx) {
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getDigest(aFct, req)");
				} // end if
				final HttpServletRequest req = getHttpServletRequest(ctx);
				// Null when the context carries no HTTP request.
				final String digest = (req != null) ? getDigest(digestCache, req)
						:	null;
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getDigest(aFct, req)", digest);
				} // end if
				return digest;
		}
		
	  /**
	   *  Retrieves the digest from the specified cache value using the given request,
	  * 
		 *  @param dataSource		Data source associated with the cache value.
		 *  @param req			HTTP request, which is used to generate the cache key.
		 *  @return The requested digest (possibly null).
		 *  @see #getDigestCacheValue(HttpServletRequestDigestCache, DataSource, HttpServletRequest)
		 *  @see DigestCacheValue#getDigest()                               
		 */
		public static String getDigest(final HttpServletRequestDigestCache aFct, final DataSource dataSource, final HttpServletRequest req) {
			assert aFct != null;
			assert req != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "getDigest(aFct, dataSource, req)");
			} // end if
			final DigestCacheValue cacheValue = getDigestCacheValue(aFct, dataSource, req);
			if (log) {
				LOGGER.exit(LOG_LEVEL, "getDigest(aFct, dataSource, req)", cacheValue);
			} // end if
			// Null when no cache value exists for this data source and request.
			return (cacheValue != null)
					?	cacheValue.getDigest()
					:	null;
		}
		
		public static String getDigest(final HttpServletRequestDigestCache aFct, final HttpServletRequest req) {
			assert aFct != null;
			assert req != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "getDigest(aFct, req)");
			} // end if
			// A digest found here is kept on the request under KEY_DIGEST, so later calls during
			// the same request skip the cache factory. The factory is asked only while the
			// attribute is unset.
			String digest = (String)req.getAttribute(KEY_DIGEST);
			if (digest == null) {
				final DigestCacheValue cacheValue = aFct.getCacheValue(req);
				digest = (cacheValue != null) ? cacheValue.getDigest()
						:	null;
				// cache a found digest value, or null, to avoid other lookups in this context
				req.setAttribute(KEY_DIGEST, digest);
			} // end if
			if (log) {
				LOGGER.exit(LOG_LEVEL, "getDigest(aFct, req)", digest);
			} // end if
			return digest;
		}
		
		public static String getDigest(final ProfileFactory aProfileFct, final HttpServletRequestDigestCache aFct, final Context ctx) {
				return getDigest(aProfileFct, aFct, getHttpServletRequest(ctx));
		}
		
		public static String getDigest(final ProfileFactory aProfileFct, final HttpServletRequestDigestCache aFct, final HttpServletRequest req) {
				assert aProfileFct != null;
				assert aFct != null;
				// The requirement check runs first, so no digest is fetched or cached for a
				// request whose profile does not need one. A null request yields null.
				return (req != null && isDigestRequired(aProfileFct, req)) ? getDigest(aFct, req)
						:	null;
		}
		
		public static DigestCacheValue getDigestCacheValue(final HttpServletRequestDigestCache aFct, final DataSource dataSource, final HttpServletRequest req) {
				assert aFct != null;
				assert req != null;
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getDigestCacheValue(aFct, dataSource, req)", new Object[] {aFct.getClass(), dataSource.getClass(), req.getClass()});
				} // end if
				final DigestCacheKey cacheKey = aFct.getCacheKey(req);
				assert cacheKey != null;
				// A new key is built on every call from the data source and the request's key, so
				// the same request can be looked up separately for each data source.
				final ModifiableDigestCacheKey modCacheKey = new ModifiableDigestCacheKey();
				modCacheKey.reset(dataSource, cacheKey);
				final DigestCacheValue cacheValue = aFct.getCacheValue(modCacheKey);
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getDigestCacheValue(aFct, dataSource, req)", cacheValue);
				} // end if
				return cacheValue;
		}
		
		public static DigestCacheValue getDigestCacheValue(final HttpServletRequestDigestCache aFct, final HttpServletRequest req) {
				assert aFct != null;
				assert req != null;
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getDigestCacheValue(aFct, req)");
				} // end if
				final DigestCacheValue cacheValue = aFct.getCacheValue(req);
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getDigestCacheValue(aFct, req)", cacheValue);
				} // end if
				return cacheValue;
		}
		
		/**
		 *  Retrieves the first child node of the specified model node {@code node}.
		 *  
		 *  @param <T>		Class of the node object.
		 *  @param node		Model node in question.
		 *  @param model	Corresponding tree model.
		 *  @return The first child of the given node (or null).
		 *  @throws ObjectNotFoundException Thrown if the node or one of its children cannot be found.
		 *  @throws ModelException Thrown if the model throws an excpetion.
		 */
		public static final <T extends Identifiable> T getFirstChild(final T node, final TreeModel<T> model) throws ObjectNotFoundException, ModelException {
				assert node != null	:	"(node != null)";
				assert model != null:	"(model != null)";
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				final String fname = "getFirstChild(node, model)";
				if (log) {
						LOGGER.entry(LOG_LEVEL, fname, new Object[] {node.getObjectID(), model.getClass()});
				} // end if
				T firstChild = null;
				// hasChildren is checked first. A null or empty iterator despite a positive answer
				// still yields null, not an exception.
				if (model.hasChildren(node)) {
						final Iterator<T> children = model.getChildren(node);
						if (children != null && children.hasNext()) {
								firstChild = children.next();
						} else if (log) {
								LOGGER.text(LOG_LEVEL, fname, "The node [{0}] does not have children, although the model says so.", new Object[] {node.getObjectID()});
						} // end if
				} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "The node [{0}] does not have children.", new Object[] {node.getObjectID()});
				} // end if
				if (log) {
						LOGGER.exit(LOG_LEVEL, fname);
				} // end if
				return firstChild;
		}
		
		/**
		 *  Retrieves the HTTP servlet request from the given context. This 
		 *  method encapsualtes the differences in <code>Context</code> as the 
		 *  HTTP servlet request is not obtained directly from the context
		 *  interface.
		 *  
		 *  @param ctx		Current context.
		 *  @return The HTTP request object, or null if there is no corresponding request object at hand.
		 */
		@SuppressWarnings("deprecation")
		public static HttpServletRequest getHttpServletRequest(Context ctx) {
				// Servlet contexts hold the request directly, while both portlet context kinds are
				// unwrapped through their internal request. Any other context yields null.
				if (ctx instanceof ServletContext) {
						return ((ServletContext)ctx).getRequest();
				} else if (ctx instanceof PortletContext) {
						return PortletUtils.getInternalRequest(((PortletContext)ctx).getRequest()).getHttpServletRequest();
				} else if (ctx instanceof com.ibm.wps.resolver.PortletContext) {
						return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(((com.ibm.wps.resolver.PortletContext)ctx).getRequest()).getHttpServletRequest();
				} else {
						return null;
				}
		}
		
		/**
		 *  Retrieves the HTTP servlet response from the given context. This 
		 *  method encapsualtes the differences in <code>Context</code> as the 
		 *  HTTP servlet response is not obtained directly from the context
		 *  interface.
		 *  
		 *  @param ctx		Current context.
		 *  @return The HTTP response object, or null if there is no corresponding response object at hand.
		 */
		@SuppressWarnings("deprecation")
		public static HttpServletResponse getHttpServletResponse(Context ctx) {
				// Mirrors getHttpServletRequest: any other context kind yields null.
				if (ctx instanceof ServletContext) {
						return ((ServletContext)ctx).getResponse();
				} else if (ctx instanceof PortletContext) {
						return PortletUtils.getInternalResponse(((PortletContext)ctx).getResponse()).getHttpServletResponse();
				} else if (ctx instanceof com.ibm.wps.resolver.PortletContext) {
						return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalResponse(((com.ibm.wps.resolver.PortletContext)ctx).getResponse()).getHttpServletResponse();
				} else {
						return null;
				}
		}
		
		/**
		 *  Retrieves the portlet definition object identified by the given object id.
		 *  @param portletId ID of the portlet definition object, which is to be retrieved.
		 *  @return The portlet definition object.
		 */
		public static com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition(ObjectID portletId) throws DataBackendException {
				return PortletRegistry.getInstance().getPortletDefinition(portletId);
		}
		
		/**
		 *  Retrieves the portlet entity object identified by the given object id.
		 *  
		 *  @param windowId ID of the portlet entity object, which is to be retrieved.
		 *  @return The portlet entity object.
		 */
		public static com.ibm.wps.pe.om.entity.PortletEntity getPortletEntity(ObjectID windowId) throws DataBackendException {
				return PortletEntityManager.getInstance().getPortletEntity(windowId);
		}
		
		
		public static PortletWindow getPortletWindow(final ObjectID windowID, final ContentPage cp, final ContentModel<ContentNode> cm, final PortletModel pm) throws ModelException {
			assert windowID != null;
			assert cp != null;
			assert cm != null;
			assert pm != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "getPortletWindow(windowID, cp)", new Object[] {windowID, cp});
			} // end if
			PortletWindow window = null;
			final LayoutModel lm = cm.getLayoutModel(cp);
			if (lm != null) {
				// The window ID is looked up in the page's layout model. Only a LayoutControl maps
				// to a portlet window, so any other node, or a missing one, yields null.
				final LayoutNode ln = (LayoutNode)lm.getLocator().findByID(windowID);
				if (ln != null) {
					if (ln instanceof LayoutControl) {
						final LayoutControl lc = (LayoutControl)ln;
						assert lc.getObjectID().equals(windowID) : "(lc.getObjectID().equals(windowID))";
						window = pm.getPortletWindow(lc);
					} else if (log) {
						LOGGER.text(LOG_LEVEL, "getPortletWindow(windowID, cp)", "The layout node [{0}] is not a layout control.", new Object[] {ln});
					} // end if
				} else if (log) {
					LOGGER.text(LOG_LEVEL, "getPortletWindow(windowID, cp)", "The layout node [{0}] could not be found in the model [{1}].", new Object[] {windowID, lm});
				} // end if
			} else if (log) {
				LOGGER.text(LOG_LEVEL, "getPortletWindow(windowID, cp)", "The page [{0}] does not specify a layout model.", new Object[] {cp});
			} // end if
			if (log) {
				LOGGER.exit(LOG_LEVEL, "getPortletWindow(windowID, cp)", window);
			} // end if
			return window;
		}
		
		public static PortletWindow getPortletWindow(final ObjectID windowID, final ObjectID pageID, final ContentModel<ContentNode> contentModel, final PortletModelService ifaceSvc) throws ModelException {
			assert windowID != null;
			assert pageID != null;
			assert contentModel != null;
			assert ifaceSvc != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "getPortletWindow(windowID, pageID)", new Object[] {windowID, pageID});
			} // end if
			final String fname = "getPortletWindow(windowID, pageID)";
			PortletWindow window = null;
			// A missing node or a node that is not a page yields null instead of an exception.
			ContentNode cNode = contentModel.getLocator().findByID(pageID);
			if (cNode != null) {
				if (cNode instanceof ContentPage) {
					final ContentPage cp = (ContentPage)cNode;
					final PortletModel pm = ifaceSvc.getPortletModel(cp);
					if (pm != null) {
						window = Helper.getPortletWindow(windowID, cp, contentModel, pm);
					} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "Unable to access the portlet model for page [{0}].", new Object[] {cp});
					} // end if
				} else if (log) {
					LOGGER.text(LOG_LEVEL, fname, "The node [{0}] is not a content page.", new Object[] {cNode});
				} // end if
			} else if (log) {
				LOGGER.text(LOG_LEVEL, fname, "Unable to find the page [{0}] in the model [{1}].", new Object[] {pageID, contentModel});
			} // end if
			if (log) {
				LOGGER.exit(LOG_LEVEL, fname, window);
			} // end if
			return window;
		}
		
		public static Iterator<PortletWindow> getPortletWindows(final LayoutModel<LayoutNode> layoutModel, final PortletModel portletModel) throws ObjectNotFoundException, ModelException {
			// If either model is null, an empty iterator is returned, so callers can loop without
			// a null check.
			return (layoutModel != null && portletModel != null)
					? new PortletWindowIterator(layoutModel, portletModel)
					:	Collections.<PortletWindow>emptyList().iterator();
		}
		
	/**
	 *  Retrieves a CCPP profile for the specified context and profile factory.
	 *  This method requires a HTTP servlet request object in order to access
	 *  the relevant request headers. If the profile factory is null, or there
	 *  is no request for the given context, then null is simply returned.
	 * 
		 *  @param ctx	Current (resolution) context.
		 *  @param fct	CCPP profile factory.
		 *  @return An open CCPP profile object, or null if none is available.
		 */
		public static Profile getProfile(final Context ctx, final ProfileFactory fct) {
				// Entry, exit and the text messages are all written only when level 112 is
				// enabled, although the text messages are logged at LOG_LEVEL.
				final boolean log = LOGGER.isLogging(112);
				if (log) {
						LOGGER.entry(112, "getProfile", ctx, fct);
				} // end if
				Profile profile = null;			
				// A missing factory or a missing request yields null rather than an exception.
				if (fct != null) {
					final HttpServletRequest request = getHttpServletRequest(ctx);
					if (request != null) {
						profile = fct.newProfile(request);
					} else if (log) {
							LOGGER.text(LOG_LEVEL, "getProfile", "No CCPP profile available, because there is no request.");
					} // end if
				} else if (log) {
						LOGGER.text(LOG_LEVEL, "getProfile", "No CCPP profile available, because there is no ProfileFactory.");
				} // end if
				if (log) {
					LOGGER.exit(112, "getProfile", profile);
				} // end if
				return profile;
		}
		
	  public static ResolutionService getResolver(final String windowID, final Context ctx) throws CoreException, ResolutionException {
	      return getService(ResolutionService.class, windowID, ctx);
	   }

		@SuppressWarnings("unchecked")
		public static <T> T getService(final Class<T> cls, final String windowID, final Context ctx) throws CoreException, ServiceNotFoundException {
				// Always looks up under the fixed location type PortletResolver.TYPE_ID;
				// getServiceHandler takes the type as a parameter. A missing handler raises
				// ServiceNotFoundException rather than returning null.
				assert windowID != null : "(id != null)";
				assert ctx != null : "(ctx != null)";
				final boolean log = LOGGER.isLogging(LOG_LEVEL);		
				final ContentLocationRegistry cReg = ctx.getContentLocationRegistry();
				assert cReg != null : "(cReg != null)";
				// Only the ID used for the registry lookup is trimmed. The log message and the
				// exception carry the ID as passed in, surrounding whitespace included.
				final ServiceHandler sHandler = cReg.getLocationService(PortletResolver.TYPE_ID, windowID.trim());
				if (log) {
						LOGGER.text(LOG_LEVEL, "getService", "Service lookup for ID [{0}] returned [{1}].", new Object[] {windowID, sHandler});
				} // end if
				if (sHandler != null) {
						// cls is never consulted, and because of erasure the unchecked cast is not
						// checked here. A handler returning another type fails with
						// ClassCastException where the caller assigns the result.
						return (T) sHandler.getOperation(null, ctx);
				} else {
						throw new ServiceNotFoundException(windowID);
				} // end if
		}

	@SuppressWarnings("unchecked")
	public static <T> T getServiceHandler(final Class<T> cls, final String typeID, final String serviceID, final Context ctx) throws ServiceNotFoundException, CoreException {
			// Like getService, but with a caller-chosen location type and no trimming of the ID. A
			// missing handler throws ServiceNotFoundException.
			assert serviceID != null : "(id != null)";
			assert ctx != null : "(ctx != null)";
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "getServiceHandler(cls, locationTypeID, serviceID, ctx)", new Object[] {cls, typeID, serviceID});
			} // end if
			final ContentLocationRegistry cReg = ctx.getContentLocationRegistry();
			assert cReg != null : "(cReg != null)";
			final ServiceHandler sHandler = cReg.getLocationService(typeID, serviceID);
			if (log) {
				LOGGER.text(LOG_LEVEL, "getServiceHandler(cls, locationTypeID, serviceID, ctx)", "Service lookup for ID {0} returned {1}.", new Object[] {serviceID, sHandler});
			} // end if
			if (sHandler != null) {
				final Object impl = sHandler.getOperation(null, ctx);
				if (log) {
					LOGGER.exit(LOG_LEVEL, "getServiceHandler(cls, locationTypeID, serviceID, ctx)");
				} // end if
				// As in getService, cls only fixes the static type, and a mismatch fails where the
				// result is assigned.
				return (T) impl;
			} else {
				throw new ServiceNotFoundException(serviceID);
			} // end if
	}

		/**
		 *  Retrieves the ID of the delegate resolver for the specified portlet window.
		 * 
		 * @param aWindow		Portlet window object.
		 * @return The delegate ID (possibly null).
		 * @throws ModelException
		 * @throws ResolutionException
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final com.ibm.wps.pe.om.window.PortletWindow aWindow) throws ModelException, ResolutionException {
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getServiceID(aWindow)");
				} // end if
				assert aWindow != null;
				final PortletEntity pe = aWindow.getPortletEntity();
				assert pe != null;
				final PortletDefinition pd = pe.getPortletDefinition();
				assert pd != null;
				// The default passed here is always null, as in the non-deprecated window variant.
				final String delegateID = getServiceID(PortletResolver.KEY_PARAM, pe, pd, getDefaultServiceID());
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getServiceID(aWindow)", delegateID);
				} // end if
				return delegateID;
		}
		
		@SuppressWarnings("deprecation")
		public static String getServiceID(final com.ibm.portal.portletmodel.PortletWindow window, final PortletModel pm) throws ModelException, ResolutionException {
				return getServiceID(PortletResolver.KEY_PARAM, window, pm);
		}
		
		/**
		 *  Retrieves the service Id from the given portlet definition.
		 *  
		 * @param key				Key of the property.
		 * @param pd Portlet definition, which to access.
		 * @return Service ID found in the portlet definition.
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final String key, final PortletDefinition pd) {
				assert pd != null : "(pd != null)";
				return getServiceID(key, pd.getPortletPreferencesLayer());
		}
		
		@Deprecated
		public static String getServiceID(final String key, final PortletDefinition pd, final com.ibm.wps.pe.om.definition.ServletDefinition sd) {
				assert sd != null : "(sd != null)";
				assert pd != null : "(pd != null)";
				String id = getServiceID(key, pd);
				// A null or empty value from the portlet definition falls back to the servlet
				// definition's init parameters.
				if (!StringUtils.isStringNonEmpty(id)) {
						id = getServiceID(key, sd);
				} // end if		
				return id;
		}
		
		/**
		 *  Retrieves the service ID from the given portlet entity.
		 *  
		 * @param key		Key of the property.
		 * @param pe		Portlet entity, which is to be accessed.
		 * @return The Id found in the portlet entity (possibly null).
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final String key, final PortletEntity pe) {
				assert pe != null : "(pe != null)";
				// Reads only the entity's own preference layer, with no fallback.
				return pe.getPortletPreferencesLayer().getStringValue(key);
		}
		
		/**
		 *  Computes the id of the portlet resolver that is responsible for resolving POC URIs to the 
		 *  given portlet window.
		 *
		 * @param key				Key of the property.
		 * @param pe			Portlet enity, which to access.
		 * @param pd			Portlet definition of the entity.
		 * @return The resolver's ID (possibly null) for the specified portlet window.
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final String key, final PortletEntity pe, final PortletDefinition pd) {
				assert pd != null : "(pd != null)";
				assert pe != null : "(pe != null)";	
				// Unlike the four-argument variant, an empty string also falls through, here to
				// the definition and then the servlet definition.
				String id = getServiceID(key, pe);
				if (!StringUtils.isStringNonEmpty(id)) {
						id = getServiceID(key, pd, pd.getServletDefinition());
				} // end if			
				return id;
		}
		
		/**
		 * Retrieves the ID of the portlet resolver that resolves URIs to the
		 * specified portlet window.
		 *
		 * @param key Key of the property.
		 * @param pe Portlet entity associated with the portlet window.
		 * @param pd Portlet definition associated with the portlet window.
		 * @param defaultServiceId Default value for the service ID.
		 * @return Id of the service responsible for resolving URIs for this portlet
		 *         window.
		 * @exception ModelException
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final String key, final PortletEntity pe, final PortletDefinition pd, final String defaultServiceId) throws ModelException {			
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
					LOGGER.entry(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", new Object[] {key, pe, pd});
				} // end if
				// Lookup order is entity preferences, then definition preferences, then the
				// servlet definition's init parameters, then the default. Only a null result moves
				// on to the next source, so an empty string found earlier is returned as is.
				String serviceID = getServiceID(key, pe);
				if (serviceID == null) {
						serviceID = getServiceID(key, pd);
						if (serviceID == null) {
								serviceID = getServiceID(key, pd.getServletDefinition());
								if (serviceID == null) {
										serviceID = defaultServiceId;
										if (log) {
												LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using default key [{0}] -> [{1}] from init parameters.", new Object[] {key, serviceID});
										} // end if
								} else if (log) {
										LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from init parameters.", new Object[] {key, serviceID});
								} // end if
						} else if (log) {
								LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from the portlet definition hierarchy.", new Object[] {key, serviceID});
						} // end if
				} else if (log) {
						LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from the portlet entity hierarchy.", new Object[] {key, serviceID});
				} // end if
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", serviceID);
				} // end if
				return serviceID;
		}
		
		/**
		 *  Retrieves the delegate ID from the given portlet entity.
		 *  
		 * @param key Key for delegate ID.
		 * @param pe Portlet entity, which is to be accessed.
		 * @param defaultServiceId Default value for the delegate ID.
		 * @return The delegate ID, representing the servicel capable of resolving the
		 *         POC URI.
		 */
		public static String getServiceID(final String key, final PortletEntity pe, final String defaultServiceId)	throws ModelException {
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getServiceID(key, pe)", new Object[] {key, pe});
				} // end if
				// Same precedence as the other variants, but the third lookup reads the portlet
				// definition's own init parameter set rather than a servlet definition.
				String id = getServiceID(key, pe.getPortletPreferencesLayer());
				if (id == null) {
						PortletDefinition pd = pe.getPortletDefinition();
						id = getServiceID(key, pd.getPortletPreferencesLayer());
						if (id == null) {
								id = getServiceID(key, (MetaData)pd.getInitParameterSet());
								if (id == null) {
										id = defaultServiceId;
										if (log) {
											LOGGER.text(LOG_LEVEL, "getServiceID(key, pe)", "Using default key [{0}] -> [{1}] from init parameters.", new Object[] {key, id});
										} // end if
								} else if (log) {
										LOGGER.text(LOG_LEVEL, "getServiceID(key, pe)", "Using key [{0}] -> [{1}] from init parameters.", new Object[] {key, id});
								} // end if
						} else if (log) {
								LOGGER.text(LOG_LEVEL, "getServiceID(key, pe)", "Using key [{0}] -> [{1}] from the portlet definition hierarchy.", new Object[] {key, id});
						} // end if
				} else if (log) {
						LOGGER.text(LOG_LEVEL, "getServiceID(key, pe)", "Using key [{0}] -> [{1}] from the portlet entity hierarchy.", new Object[] {key, id});
				} // end if
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getServiceID(key, pe)", id);
				} // end if
				return id;
		}
		
		@SuppressWarnings("deprecation")
		public static String getServiceID(final String key, final MetaData<String, ? extends Map.Entry<String, String>> md) {
			assert md != null : "(md != null)";
			return md.getValue(key); 
		}
		
		@SuppressWarnings("deprecation")
		public static String getServiceID(final String key, final com.ibm.portal.portletmodel.PortletEntity pe, final com.ibm.portal.portletmodel.PortletDefinition pd, final PortletModel pm, final String defaultServiceId) throws ModelException {
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", new Object[] {key, pe, pd, pm});
				} // end if
				// Precedence is the entity preferences hierarchy, then the definition preferences
				// hierarchy, then the portlet's init parameters, then defaultServiceId. A null at
				// each step moves on, while an empty string stops the search.
				String serviceID = getServiceID(key, pm.getPreferencesHierarchy(pe));
				if (serviceID == null) {
						serviceID = getServiceID(key, pm.getPreferencesHierarchy(pd));
						if (serviceID == null) {
								// look up the key in the portlet's initialization parameters
								serviceID = getServiceID(key, pm.getPortlet(pd).getInitParameters());
								if (serviceID == null) {
										serviceID = defaultServiceId;
										if (log) {
												LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using default key [{0}] -> [{1}] from init parameters.", new Object[] {key, serviceID});
										} // end if
								} else if (log) {
										LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from init parameters.", new Object[] {key, serviceID});
								} // end if
						} else if (log) {
								LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from the portlet definition hierarchy.", new Object[] {key, serviceID});
						} // end if
				} else if (log) {
						LOGGER.text(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", "Using key [{0}] -> [{1}] from the portlet entity hierarchy.", new Object[] {key, serviceID});
				} // end if
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getServiceID(key, pe, pd, pm)", serviceID);
				} // end if
				return serviceID;
		}
		
		public static String getServiceID(final String key, final PortletURI uri, final ContentModel<ContentNode> cm, final PortletModelService pms) throws ModelException, DataBackendException {		
			assert key != null;
			assert uri != null;
			assert cm != null;
			assert pms != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			final String fname = "getServiceID(key, uri)";
			String serviceID = null;
			if (log) {
				LOGGER.entry(LOG_LEVEL, fname, new Object[] {key, uri});
			} // end if
			final ObjectID resID = uri.getObjectID();
			// A URI without an object ID yields null.
			if (resID != null) {
				final ObjectType resType = resID.getObjectType();
				assert resType != null;
				
				// The resource type decides where the key is read. A servlet definition uses its
				// init parameters. A portlet definition falls back to its servlet definition. An
				// entity falls back through its definition chain.
				if (ResourceType.SERVLET_DEFINITION.equals(resType)) {
					final ServletDefinition sDef = getServletDefinition(resID);
					if (sDef != null) {
						serviceID = getServiceID(key, sDef);
					} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "Unable to find the servlet definition [{0}].", new Object[] {resID});
					} // end if
				} else if (ResourceType.PORTLET_DEFINITION.equals(resType)) {
					final PortletDefinition pDef = getPortletDefinition(resID);
					if (pDef != null) {
						serviceID = getServiceID(key, pDef, pDef.getServletDefinition());
					} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "Unable to find the portlet definition [{0}].", new Object[] {resID});
					} // end if
				} else if (ResourceType.PORTLET_ENTITY.equals(resType)) {
					final PortletEntity pEnt = getPortletEntity(resID);
					if (pEnt != null) {
						serviceID = getServiceID(key, pEnt, pEnt.getPortletDefinition());
					} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "Unable to find the portlet entity [{0}].", new Object[] {resID});
					} // end if
				} else if (ResourceType.NAVIGATION_NODE.equals(resType)) {
					// For a navigation node, the page comes from uri.getPageID(), while resID
					// names the window's layout control on that page.
					final ContentNode cNode = cm.getLocator().findByID(uri.getPageID());
					if (cNode != null) {
						if (cNode instanceof ContentPage) {
							final ContentPage cp = (ContentPage)cNode;
							final PortletModel pm = pms.getPortletModel(cp);
							if (pm != null) {
								final PortletWindow window = Helper.getPortletWindow(resID, cp, cm, pm);
								if (window != null) {
									serviceID = Helper.getServiceID(key, window, pm);
								} else if (log) {
									LOGGER.text(LOG_LEVEL, fname, "Unable to find the portlet window [{0}] for page [{1}].", new Object[] {resID, cp});
								} // end if
							} else if (log) {
								LOGGER.text(LOG_LEVEL, fname, "Unable to access the portlet model for page [{0}].", new Object[] {cp});
							} // end if
						} else if (log) {
							LOGGER.text(LOG_LEVEL, fname, "The node [{0}] is not a content page.", new Object[] {cNode});
						} // end if
					} else if (log) {
						LOGGER.text(LOG_LEVEL, fname, "Unable to find the page [{0}] in the model [{1}].", new Object[] {uri.getPageID(), cm});
					} // end if
				} else if (log) {
					LOGGER.text(LOG_LEVEL, fname, "Unsupported object type [{0}].", new Object[] {resType});
				} // end if
			} else if (log) {
				LOGGER.text(LOG_LEVEL, fname, "No service found, because the POC URI does not identify a resource.");
			} // end if
			if (log) {
				LOGGER.exit(LOG_LEVEL, fname, resID);
			} // end if
			return serviceID;
		}
		
		/**
		 *  Retrieves the service ID for the specified portlet window.
		 *  The value is looked up in the preferences of the window's portlet entity and
		 *  portlet definition and in the portlet's init parameters, falling back
		 *  to the default service ID.
		 *  
		 * @param aKey			PortletPreference key.
		 * @param aWindow		Portlet window (restricted to instance of portlet page).
		 * @param aPageModel	Accessor for the instance level portlet model.
		 * @return Value of the specified preference for the given portlet window.
		 * @exception ModelException
		 */
		public static String getServiceID(final String aKey, final PortletWindow aWindow, final PortletModel aPageModel) throws ModelException {
				assert aKey != null			:	"(key != null)";
				assert aWindow != null	:	"(window != null)";
				assert aPageModel != null	:	"(model != null)";		
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "getServiceID(aKey, aWindow, aModel)");
				} // end if
				assert aWindow != null;
				assert aPageModel != null;			
				final com.ibm.portal.portletmodel.PortletEntity pe = aPageModel.getPortletEntity(aWindow);
				assert pe != null;
				final com.ibm.portal.portletmodel.PortletDefinition pd = aPageModel.getPortletDefinition(pe);
				assert pd != null;
				// The default passed here is always null. A window with no configured key
				// therefore yields null, and setToPortlet returns false for it.
				final String serviceId = getServiceID(aKey, pe, pd, aPageModel, getDefaultServiceID());
				if (log) {
						LOGGER.exit(LOG_LEVEL, "getServiceID(aKey, aWindow, aModel)", serviceId);
				} // end if
				return serviceId;
		}
		
		/**
		 * Retrieves the service ID of the servlet definition.
		 * 
		 * @param key				Key of the property.
		 * @param sd Servlet definition, which to access.
		 * 
		 * @return Servicer ID found in the servlet definitionl.
		 * @deprecated Only kept for legacy code.
		 */
		@Deprecated
		public static String getServiceID(final String key, final com.ibm.wps.pe.om.definition.ServletDefinition sd) {
				assert sd != null : "(sd != null)";
				// Reads the servlet definition's init parameters.
				return getServiceID(key, sd.getInitParameters());
		}
		
		/**
		 *  Retrieves the servlet definition identified by the given object id.
		 *  
		 * @param guid						ID of the servlet definition.
		 * @return The corresponding servlet definition (or null).
		 * @throws DataBackendException
		 */
		public static ServletDefinition getServletDefinition(final ObjectID guid) throws DataBackendException {
				return ServletRegistry.getInstance().getServletDefinition(guid);
		}
		
		@SuppressWarnings("deprecation")
		public static ObjectID getVirtualPortalID(final Context ctx, final VirtualPortalIdentificationService vpis) {
				// The request may be null for contexts without one; it is passed on unchanged.
				HttpServletRequest request = getHttpServletRequest(ctx);
				return vpis.getVirtualPortalID(request);
		}
		
		/**
		 *  Verifies that the given binding is supported by the specified binding endpoint (recorder).
		 *  
		 * @param binding				One of the provided bindings.
		 * @param supportedBindings	Binding endpoint, which is verified to see wether it is compatible to the given binding.
		 * @return True if one of the supported bindings is compatible with the given binding (the such class hierarchy).
		 */
		public static boolean isCompatible(final Binding binding, final Set<Binding> supportedBindings) {
				// The interfaces of the provided binding's runtime class are collected once, so
				// they are not recomputed for each supported binding.
				final List<Class> bindingInterfaces = InterfaceCrawler.getInterfaces(binding.getClass());
				boolean isSupported = false;
				for (Binding supportedBinding : supportedBindings) {
						// Uses |= without breaking early, so every supported binding is checked.
						// The result is true if any one of them is compatible, and false for an
						// empty set.
						isSupported |= isCompatible(bindingInterfaces, supportedBinding);
				} // end for
				return isSupported;
		}
		
		public static boolean isCompatible(final List<Class> bindingInterfaces, final Binding supportedBinding) {
				// Starts at true, so an empty interface list counts as compatible with every
				// binding. The supported binding's concrete class must implement every interface
				// of the provided binding, and a single miss makes the result false.
				boolean isSupported = true;
				final Class supportedBindingClass = supportedBinding.getClass();
				for (Class bindingInterface : bindingInterfaces) {
						isSupported &= bindingInterface.isAssignableFrom(supportedBindingClass);
				} // end for
				return isSupported;
		}
		
		/**
		 *  Retrieves the digest_required capability from the specified profile.
		 *  
		 *  @param profile Profile object that contains information about a device's
		 *					 hardware and software characteristics and preferences for the 
		 *					 way in which content should be provided.
		 *  @return True if a digest is required for the corresponding device, otherwise false.
		 */
		public static boolean isDigestRequired(final Profile profile) {
				// A digest is required exactly when the profile does not report the "CacheVary"
				// boolean attribute as true.
				return !CcppUtils.readBooleanAttribute("CacheVary", profile);
		}
		
		/**
		 *  Checks wether a digest is required for the given request object.
		 *  
		 * @param profileFactory	CCPP profile factory.
		 * @param request		Current request (possibly null).
		 * @return True if a digest is required for the given request object, otherwise false.
		 */
		public static boolean isDigestRequired(final ProfileFactory profileFactory, final HttpServletRequest request) {
				assert profileFactory != null;
				boolean isDigestRequired = false;
				if (request != null) {
						// The outcome is cached on the request as a Boolean under
						// KEY_DIGEST_REQUIRED. Boolean.valueOf never returns null, so the profile
						// is built at most once per request.
						Boolean isDigestRequiredT = (Boolean)request.getAttribute(KEY_DIGEST_REQUIRED);
						if (isDigestRequiredT == null) {
							final Profile profile = profileFactory.newProfile(request);
							isDigestRequiredT = Boolean.valueOf(isDigestRequired(profile));
							request.setAttribute(KEY_DIGEST_REQUIRED, isDigestRequiredT);
						} // end if
						isDigestRequired = isDigestRequiredT.booleanValue();
				} // end if
				return isDigestRequired;
		}
		
		/** Portlet request attribute key. Caches wether a digest is required. */
		private static final String KEY_DIGEST_REQUIRED = "{CD7B5307-6DB1-455e-9D3E-A4BDB904D94F}";
		
		/** Portlet request attribute key. Caches the digest. */
		private static final String KEY_DIGEST = "{96A057C8-2AE5-4a53-A8F7-065903C20B81}";
		
		/**
	   *  Checks wether the given navigation node object represents a navigation label.
	  * 
		 *  @param node		Potential navigation node.
		 *  @return True if the node represent a navigation label.
		 */
		public static final boolean isLabel(final NavigationNode node) {
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "isLabel(node)", new Object[] {(node != null) ? node.getObjectID() : null});
			} // end if
			// A null node counts as not a label.
			final boolean result = (node != null)
					? node.getContentNode() instanceof ContentLabel
					:	false;
			if (log) {
				LOGGER.exit(LOG_LEVEL, "isLabel(node)", result);
			} // end if
			return result;
		}
		
		/**
	   *  Resolves any selection to an actually renderable navigation node by means of
	   *  the standard portal selection resolver.
		 * 
	   *  @param nNode		Arbitrary (selected) navigation node.
	   *  @param navModel	Navigation model, which might be used for deeper model access.
	   *  @param selAcc		Selection accessor.
	   *  @return The corresponding navigation node (possibly null).
	   *  @throws StateException If the selection cannot be accessed.
	   *  @throws ObjectNotFoundException
	   *  @throws ModelException
		 */
		public static final NavigationNode resolveSelectionMapping(final NavigationNode nNode, final NavigationModel<NavigationNode> navModel, final SelectionAccessor selAcc) throws StateException, ObjectNotFoundException, ModelException {
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "resolveSelectionMapping(node, model, selAcc)", new Object[] {nNode.getObjectID(), navModel.getClass(), selAcc.getClass()});
			} // end if
			final NavigationNode mappedNode = StandardPortalSelectionResolver.resolveSelection(nNode.getObjectID(), navModel, selAcc); 
			if (log) {
				LOGGER.exit(LOG_LEVEL, "resolveSelectionMapping(node, model, selAcc)", mappedNode);
			} // end if
			return mappedNode;
		}
		
		/**
	   *  Sets the path-info render parameter in the public parameter scope of the given page,
	   *  or removes it if the path info is empty. The path info is split at '/' and each
	   *  segment is URL decoded.
	   *  
	   *  @param sharedState	State holder.
	   *  @param pageID				Page context for the public parameter.
	   *  @param pathInfo			Path info (possibly empty).
	   *  @param mapper		Maps between page IDs and the shared state scope.
	   *  @param stateSvc		State manager service, server as an accessor factory.
	   *  @return Always true.
	   *  @throws StateException If the corresponding scope cannot be accessed.
		 */
		public static boolean setPathInfo(final StateHolderController sharedState, final ObjectID pageID, final String pathInfo, final SharedStateMapper mapper, final StateManagerService stateSvc) throws StateException {
			assert pageID != null;
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)", new Object[] {pageID, pathInfo});
			} // end if
			final String scopeID = mapper.getPublicParameterScope(pageID);
			// If the page has no public parameter scope, nothing is written and the method still
			// returns true.
			if (StringUtils.isStringNonEmpty(scopeID)) {
				if (log) {
					LOGGER.text(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)", "ScopeID [{0}] for page [{1}].", new Object[] {scopeID, pageID});
				} // end if
				final PortletAccessorFactory pFct = stateSvc.getAccessorFactory(PortletAccessorFactory.class);
				assert pFct != null : "(fct != null)";
				final SharedStateAccessorController scCtrl = pFct.getSharedStateAccessorController(scopeID, sharedState);
				try {
					if (StringUtils.isStringNonEmpty(pathInfo)) {
						// StringTokenizer drops empty segments, so "/a//b/" and "a/b" both give
						// two entries, ["a", "b"].
						final StringTokenizer tk = new StringTokenizer(pathInfo, "/");
						final String[] path = new String[tk.countTokens()];
						final CharWriter charWriter = new CharWriter();
						String segment = null;
						for (int ii = 0; ii < path.length; ii++) {
							segment = tk.nextToken();
							// Each segment is decoded on its own after splitting, so an encoded
							// slash stays inside its segment. For example, "x%2Fy/z" gives ["x/y",
							// "z"].
							UrlUTF8Decoder.SINGLETON.write(charWriter, segment, 0, segment.length());
							path[ii] = charWriter.toString();
							// The writer is reused across segments; resetting it keeps one
							// segment's characters from leaking into the next entry.
							charWriter.reset();
						} // end for
						if (log) {
							LOGGER.text(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)", "Setting path-info render parameter to {0}", new Object[] {Arrays.toString(path)});
						} // end if
						// The parameter is written only after every segment has decoded, so a
						// decoding failure leaves the previous value in place.
						scCtrl.getParameters().put(SharedStateAccessor.PORTAL_PATH_INFO_QNAME, path);
					} else {
						if (log) {
							LOGGER.text(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)", "Removing path-info render parameter");
						} // end if
						// A null or empty path info removes the parameter instead of storing an
						// empty array.
						scCtrl.getParameters().remove(SharedStateAccessor.PORTAL_PATH_INFO_QNAME);
					} // end if
				} catch (IOException ioExc) {
					// Decoding failures surface as PathInfoDecodingException, with the IOException
					// as cause.
					throw new PathInfoDecodingException(ioExc);
				} finally {
					// The controller is disposed on every path, including a decoding failure.
					scCtrl.dispose();
				} // end try/catch/finally
			} else if (log) {
				LOGGER.text(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)", "Unable to find the scopeID for page [{0}].", new Object[] {pageID});
			} // end if
			if (log) {
				LOGGER.exit(LOG_LEVEL, "setPathInfo(state, pageID, pathInfo, stateMapper, stateService)");
			} // end if
			return (true);
		}
		
		/**
		 *  Resolves the given selection, as returned by the model, to a (renderable) navigation
		 *  node, sets the selection controller, and return the navigation node.
		 *  
		 *  @param selCtrl			Selection collector.
		 *  @param selId				The suggested selection.
		 *  @param model				Navigation model, which might be needed for traversal
		 *									of nested label nodes.
		 *  @param acceptedBindings	Used bindings.
		 *  @param params				Optional set of state parameters.
		 *  
		 *  @return The corresponding selection node (possibly null).
		 *  @throws ResolutionException
		 *  @throws StateException
		 *  @throws ObjectNotFoundException
		 *  @throws ModelException
		 */
		public static final NavigationNode setResolveSelection(final SelectionAccessorController selCtrl, final ObjectID selId, final NavigationModel<NavigationNode> model, final Set<Binding> acceptedBindings, final Map<String, String[]> params) throws ResolutionException, StateException, ObjectNotFoundException, ModelException {
			assert selCtrl != null : "(selCtrl != null)";
			NavigationNode selectedNode = model.getLocator().findByID(selId);
			if (selectedNode != null) {
				// The node found by ID is replaced by the renderable node the standard selection
				// resolver maps it to. If that mapping yields null, setSelection clears the
				// selection.
				selectedNode = resolveSelectionMapping(selectedNode, model, selCtrl);
				setSelection(selCtrl, selectedNode, acceptedBindings, params);
				return selectedNode;
			} else {
				// An ID unknown to the navigation model raises an exception instead of returning
				// null.
				throw new ObjectIDNotFoundException(selId);
			} // end if
		}
		
		/**
		 *  Sets the navigation node as the designated selection in the state's selection accessor.
		 * 
		 * @param selCtrl			Accessor to the selection parameter set.
		 * @param selectedNode	Selected navigation node.
		 * @param acceptedBindings Supported bindings.
		 * @param params				Optional set of state parameters.
		 * @throws ResolutionException
		 * @throws StateException
		 * @return True on success.
		 */
		public static final boolean setSelection(final SelectionAccessorController selCtrl, final NavigationNode selectedNode, final Set<Binding> acceptedBindings, final Map<String, String[]> params) throws ResolutionException, StateException {
			assert selCtrl !=null;		
			final boolean log = LOGGER.isLogging(LOG_LEVEL);		
			if (log) {
				LOGGER.entry(LOG_LEVEL, "setSelection(selCtrl, node, acceptedBindings, params)", new Object[] {selCtrl, selectedNode, acceptedBindings, params});
			} // end if
			boolean success = false;
			// The selection is changed only when the HTTP GET binding is accepted. Otherwise the
			// state is left untouched and false is returned.
			if (acceptedBindings.contains(com.ibm.portal.resolver.Constants.HTTP_GET_BINDING)) {
				if (selectedNode != null) {
						selCtrl.setSelection(selectedNode.getObjectID());
						// activate the given set of state parameters						
						if (params != null ? !params.isEmpty() : false) {
							selCtrl.getParameters().putAll(params);
						} // end if
						success = true;
				} else {
					// A null node clears both the selection and every selection parameter, and any
					// params passed in are not applied.
					selCtrl.setSelection((ObjectID)null);
					selCtrl.getParameters().clear();
					if (log) {
						LOGGER.text(LOG_LEVEL, "setSelection(selCtrl, node, acceptedBindings, params)", "No selection available, removing.");
					} // end if
					success = false;
				} // end if
			} // end if		
			if (log) {
				LOGGER.exit(LOG_LEVEL, "setSelection(selCtrl, node, acceptedBindings, params)", success);
			} // end if
			return success;
		}
		
		/**
		 *  Sets the selection node and optional parameters in the given state.
		 *   
		 *  @param sharedState		Shared state holder.
		 *  @param selectedNode		ID of the selected navigation node.
		 *  @param params				Optional parameter set.
		 *  @param stateSvc			State service.
		 *  
		 *  @throws CannotInsertSelectionNodeException
		 *  @throws UnknownAccessorTypeException
		 *  @throws CannotInstantiateAccessorException
		 */
		public static void setSelection(final StateHolderController sharedState, final ObjectID selectedNode, final Map<String, String[]> params, final StateManagerService stateSvc) throws CannotInsertSelectionNodeException, UnknownAccessorTypeException, CannotInstantiateAccessorException {	
			// The controller is disposed in the finally block, so it is released even when
			// setSelection or putAll throws.
			final SelectionAccessorController selCtrl = stateSvc.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(sharedState);
			try {
				selCtrl.setSelection(selectedNode);
				if (params != null ? !params.isEmpty() : false) {
					selCtrl.getParameters().putAll(params);
				} // end if
			} finally {
				selCtrl.dispose();
			} // end finally
		}
		
		/**
		 *  Just sets the selection node ID. No parameters at hand.
		 *  
		 *  @param sharedState
		 *  @param selectedNode
		 *  @param stateSvc
		 *  @throws CannotInsertSelectionNodeException
		 *  @throws UnknownAccessorTypeException
		 *  @throws CannotInstantiateAccessorException
		 */
		public static void setSelection(final StateHolderController sharedState, final ObjectID selectedNode, final StateManagerService stateSvc) throws CannotInsertSelectionNodeException, UnknownAccessorTypeException, CannotInstantiateAccessorException {
			// As above, the controller is released even if setting the selection throws.
			final SelectionAccessorController selCtrl = stateSvc.getAccessorFactory(SelectionAccessorFactory.class).getSelectionAccessorController(sharedState);
			try {
				selCtrl.setSelection(selectedNode);
			} finally {
				selCtrl.dispose();
			}
		}
		
		/**
		 *  Resolves the given POC URI by passing the URI on to the responsible
		 *  portlet delegate.
		 * 
		 * @param aResolved		Computation control for resolution.
		 * @param aPocURI				URI found within the navigation node.
		 * @param aHttpMethod		HTTP verb.
		 * @param someParameters	Incoming set of state parameters.
		 * @param acceptedBindings	Set of accepted bindings.
		 * @param ctx					Current context.
		 * @param aWindow			Portlet window to which this URI is resolved.
		 * @return True if the given URI is supported, otherwise false.
		 * @throws ModelException
		 * @throws ResolutionException
		 * @throws CoreException
		 * @throws StateException
		 * @deprecated In favor of setToPortlet(Resolved, URI, String, Map, Set, Context, PortletWindow, PortletModel)
		 */
		@Deprecated
		public static boolean setToPortlet(final Resolved aResolved, final URI aPocURI, final String aHttpMethod, final Map<String, String[]> someParameters, final Set<Binding> acceptedBindings, final Context ctx, final com.ibm.wps.pe.om.window.PortletWindow aWindow) throws ModelException, ResolutionException, CoreException, StateException {
				assertURI(aPocURI);
				assert aWindow != null : "(aWindow != null)";			
				final boolean log = LOGGER.isLogging(LOG_LEVEL);			
				if (log) {
						LOGGER.text(LOG_LEVEL, "resolve", "delegating resolution for pocURI = [{0}] to window [{1}].", new Object[] {aPocURI, aWindow});
				} // end if			
				final String delegateID = getServiceID(aWindow);
				if (log) {
						LOGGER.text(LOG_LEVEL, "resolve", "service ID for the portlet window is ID = [{0}], window = [{1}].", new Object[] {delegateID, aWindow});
				} // end if			
				// Without a configured service ID the window takes no part, and false is returned
				// without looking up a resolver.
				if (delegateID != null) {
						// getResolver throws ServiceNotFoundException for an ID with no registered
						// handler, so an unknown ID fails here instead of returning false.
						final ResolutionService delegate = getResolver(delegateID, ctx);
						assert delegate != null : "(delegate != null)";			
						if (log) {
								LOGGER.text(LOG_LEVEL, "resolve", "delegate for the portlet window is [{0}].", new Object[] {delegate});
						} // end if					
						return delegate.resolve(aResolved, aPocURI, aHttpMethod, someParameters, acceptedBindings, ctx);		
				} else {
						return false;
				} // end if
		}
		
		/**
		 *  Resolves the given POC URI relative to the target portlet window.
		 * 
		 * @param resolved		Computation control for resolution.
		 * @param uri					URI found within the navigation node.
		 * @param aHttpMethod		HTTP verb.
		 * @param params			Incoming set of state parameters.
		 * @param window			Portlet window to which this URI is resolved.
		 * @param pm					Corresponding portlet model object.
		 * 
		 * @return True if the given URI is supported, otherwise false.
		 * @throws ModelException
		 * @throws ResolutionException
		 * @throws CoreException
		 * @throws StateException
		 */
		public static boolean setToPortlet(final Resolved resolved, final URI uri, final String aHttpMethod, final Map<String, String[]> params, final Set<Binding> acceptedBindings, final Context ctx, final com.ibm.portal.portletmodel.PortletWindow window, final PortletModel pm) throws ModelException, ResolutionException, CoreException, StateException {
				assertURI(uri);
				assert window != null;
				assert pm != null;
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
					LOGGER.text(LOG_LEVEL, "resolve", "delegating resolution for pocURI = [{0}] to window [{1}].", new Object[] {uri, window});
				} // end if
				String delegateID = getServiceID(window, pm);
				if (log) {
					LOGGER.text(LOG_LEVEL, "resolve", "service ID for the portlet window is ID = [{0}], window = [{1}].", new Object[] {delegateID, window});
				} // end if
				if (delegateID != null) {
					// An ID with no registered handler throws ServiceNotFoundException from
					// getResolver rather than yielding false.
					final ResolutionService delegate = getResolver(delegateID, ctx);
					assert delegate != null;
					if (log) {
						LOGGER.text(LOG_LEVEL, "resolve", "delegate for the portlet window is [{0}].", new Object[] {delegate});
					} // end if
					return delegate.resolve(resolved, uri, aHttpMethod, params, acceptedBindings, ctx);
				} else {
					return false;
				} // end if
		}
		
		/**
		 * Resolves the given POC URI relative to the target portlet window.
		 * 
		 * @param resolved Computation control for resolution.
		 * @param uri Repository link found within some resource definition.
		 * @param method Used HTTP method.
		 * @param parameters Incoming set of state parameters.
		 * @param acceptedBindings Set of accepted bindings.
		 * @param windowID Designated portlet window.
		 * @param pageID Corresponding page ID.
		 * @param service Resolver to which the request must be forwarded.
		 * @param idSvc Identification service.
		 * @return True on success, that is, the result has been produced.
		 * @exception ResolutionException
		 * @exception StateException
		 * @exception SerializationException
		 * @exception IOException
		 * @exception URISyntaxException
		 */
		public static boolean setToPortlet(final Resolved resolved, final URI uri, final String method, final Map<String, String[]> parameters, final Set<Binding> acceptedBindings, final ObjectID windowID, final ObjectID pageID, final ResolutionService service, final Identification idSvc, final Context ctx) throws ResolutionException, StateException, SerializationException, URISyntaxException, IOException {
			final boolean log = LOGGER.isLogging(LOG_LEVEL);
			if (log) {
				LOGGER.entry(LOG_LEVEL, "setToPortlet(res, uri, verb, params, acceptedBindings, pageID, delegate, windowID, ctx)", new Object[] {uri, pageID, windowID});
			} // end if
			// The incoming uri is wrapped into a PortletURI addressed to the given window on the
			// given page before the resolver sees it. The resolver's answer is returned unchanged.
			boolean canBeResolved = service.resolve(resolved, PortletURI.newInstance(windowID.getObjectID(), pageID, uri, idSvc), method, parameters, acceptedBindings, ctx);
			if (log) {
				LOGGER.exit(LOG_LEVEL, "setToPortlet(res, uri, verb, params, acceptedBindings, pageID, delegate, windowID, ctx)", canBeResolved);
			} // end if
			return canBeResolved;
		}
		
		/**
		 * Converts the given {@code uri} to a new POC URI that is applicable for each the of target portlet windows.
		 * 
		 * @param resolved Computation control for resolution.
		 * @param uri Repository link found within some resource definition.
		 * @param method Used HTTP method.
		 * @param parameters Incoming set of state parameters.
		 * @param pageID Corresponding page ID.
		 * @param aResolver Resolver to which the request must be forwarded.
		 * @param idSvc Identification service.
		 * @return Always true once the page has been found.
		 * @exception ModelException
		 * @exception ObjectIDNotFoundException The page cannot be found.
		 * @exception IOException URI could not be computed.
		 * @throws StateException
		 */
		public static boolean setToPortlets(final Resolved resolved, final URI uri, final String method, final Map<String, String[]> parameters, final Set<Binding> acceptedBindings, final ObjectID pageID, final ResolutionService aResolver, final ContentModel<? extends ContentNode> cModel, final PortletModelService pModel, final Identification idSvc, final Context ctx) throws ModelException, ResolutionException, StateException, SerializationException, URISyntaxException, IOException {
				assert resolved != null : "(res != null)";
				assert uri != null : "(aPocURI != null)";
				assert pageID != null : "(aPageId != null)";
				assert aResolver != null : "(aResolver != null)";
				assert cModel != null : "(cModel != null)";
				assert pModel != null : "(pModel != null)";
				assert idSvc != null : "(idSvc != null)";
				assert ctx != null : "(ctx != null)";
				final boolean log = LOGGER.isLogging(LOG_LEVEL);
				if (log) {
						LOGGER.entry(LOG_LEVEL, "setToPortlets(pageID, contentModel, idSvc)", new Object[] {uri, pageID});
				} // end if
				// The ID may name an internal URL node; findContentPage follows it to its target
				// page.
				ContentPage cp = findContentPage(cModel, pageID);
				if (cp != null) {
					// simply resolve the given POC URI for each of the page's portlet windows ...
					final Iterator<PortletWindow> windows = Helper.getPortletWindows(cModel.getLayoutModel(cp), pModel.getPortletModel(cp));
					// Each window gets its own resolve call, and the individual results are
					// ignored.
					while (windows.hasNext()) {
						final PortletWindow p = windows.next();
						setToPortlet(resolved, uri, method, parameters, acceptedBindings, p.getObjectID(), cp.getObjectID(), aResolver, idSvc, ctx);
					} // end while
					// Returns true whenever the page exists, even if it has no portlet windows or
					// no window could resolve the URI.
					final boolean canBeResolved = true;
					if (log) {
						LOGGER.exit(LOG_LEVEL, "setToPortlets(pageID, contentModel, idSvc)", canBeResolved);
					} // end if
					return canBeResolved;
				} // end if
				if (log) {
					LOGGER.text(LOG_LEVEL, "setToPortlets(pageID, contentModel, idSvc)", "Could not locate page = [{0}] in the model [{1}].", new Object[] {pageID, cModel});
				} // end if
				// Reached only when the ID does not lead to a content page.
				throw new ObjectIDNotFoundException(pageID);
		}
		
		/**
		 *  Looks up the node with the given ID and resolves it to a content page.
		 *  
		 *  @param cModel		Content model.
		 *  @param id			ID of the node.
		 *  @return The content page (possibly null).
		 *  @throws ModelException
		 */
		private static ContentPage findContentPage(final ContentModel<? extends ContentNode> cModel, final ObjectID id) throws ModelException {
				final ContentNode node = (ContentNode)cModel.getLocator().findByID(id);
				return (node != null) ? findContentPage(cModel, node)
						:	null;
		}
		
		/**
		 *  Resolves the given node to a content page: the node itself if it is a
		 *  (static) page, or the target of an internal URL node.
		 *  
		 *  @param cModel		Content model.
		 *  @param node			Arbitrary node.
		 *  @return The content page (possibly null).
		 *  @throws ModelException
		 */
		private static ContentPage findContentPage(final ContentModel<? extends ContentNode> cModel, final ContentNode node) throws ModelException {
				final ContentNodeType nType = node.getContentNodeType();
				ContentPage cp = null;
				// Both dynamic and static pages are taken directly as ContentPage.
				if (ContentNodeType.PAGE.equals(nType) || ContentNodeType.STATICPAGE.equals(nType)) {
						cp = (ContentPage)node;
				} else if (ContentNodeType.INTERNALURL.equals(nType)) {
						// An internal URL is followed through its target's ID, so a chain of
						// internal URL nodes resolves to the final page. A null target or any
						// other node type yields null.
						final Identifiable target = ((InternalContentURL)node).getTarget();
						if (target != null) {
							cp = findContentPage(cModel, target.getObjectID());
						} // end if
				} // end if
				return (cp);
		}
}
