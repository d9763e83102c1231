package com.ibm.websphere.personalization.utils;

import com.ibm.portal.Disposable;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessorController;
import com.ibm.portal.state.accessors.portlet.SharedStateListAccessor;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.wps.state.services.parameters.PortalSharedStateMapperHome;
import com.ibm.wps.state.services.parameters.SharedStateMapper;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

/**
 * This class provides access to the PortalStateManagerService service interface,
 * which defines operations to obtain access to the Portal state model. This
 * facilitates the interaction with the user's navigational state.
 */
public class PublicRenderParameterHelper implements Resource{

	private static final long serialVersionUID = 1L;
	private static final String className = PublicRenderParameterHelper.class.getName();
	private static final Logger log = LogFactory.getLog(className);

	/**
	 * Provides access to selected state-related helper classes, services, and
	 * logic for a specific HTTP request.
	 */
	private final NavigationalState state;

	/**
	 * Set the thread-local StateHolderController for the current thread.
	 * Once set, the controller is used for writable parameter access on the
	 * current thread. If it is not set, it will be obtained from the
	 * StateAccessorController service.
	 * 
	 * @param stateHolderController
	 *        the new local StateHolderController for the current thread
	 */
	public static void setLocalStateHolderController(final StateHolderController stateHolderController) {
		// The value applies only to the calling thread and is never cleared here, so it stays in
		// force for that thread until set again; setting null brings back the per-request
		// controller from the StateAccessorController.
		tlStateHolderController.set(stateHolderController);
	}

	// Portal context information
	private static ThreadLocal<StateHolderController> tlStateHolderController = new ThreadLocal<StateHolderController>();

	/**
	 * Retrieves a public render parameter helper for the specified HTTP request.
	 * 
	 * @param httpRequest
	 *        the HTTP request
	 */
	public PublicRenderParameterHelper(HttpServletRequest httpRequest) {
		if (httpRequest == null) {
			throw new AssertionError(
					"PublicRenderParameterHelper: constructor argument 'httpRequest' cannot be null");
		}
		// Every helper built for the same request object within the cache window shares one
		// NavigationalState, so services fetched by one helper are reused by the others.
		state = StateCache.getState(httpRequest);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Map#get(java.lang.Object)
	 */
	public String[] get(String parameterName) {
		// A null or blank name becomes a null QName, which is then passed to the lookup as the
		// key.
		QName qname = this.stringToQName(parameterName);
		return getParamValue(qname);
	}

	/**
	 * Locks only this helper instance; other helpers for the same request share the state but not
	 * this monitor.
	 */
	public synchronized String[] getParamValue(QName parameterName) {
		return state.getParameter(parameterName);
	}

	/**
	 * Returns the set of public render parameter names as an enumeration of {@link String} objects.
	 * 
	 * @return the public render parameter names
	 * @see java.util.Map#keySet()
	 */
	public Enumeration keys() {
		// QName.toString gives "{ns}local", or just "local" when the namespace is empty, which
		// stringToQName parses back to the same QName.
		Set keySet = this.keySet();
		Set keyStringSet = new HashSet(keySet.size());
		for (Iterator i = keySet.iterator(); i.hasNext();) {
			QName qname = (QName) i.next();
			keyStringSet.add(qname.toString());
		}
		return Collections.enumeration(keyStringSet);
	}

	/**
	 * The set is the key view of a new map built by querying the portal on every call, so changing
	 * it does not change the portal state.
	 */
	public synchronized Set<QName> keySet() {
		final String methodName = "keySet";
		Map m = state.getReadOnlyParameters();	
		Set<QName> kSet = m.keySet();
		if (log.isDebugEnabled()) {
			log.debug(methodName, "Public render parameter keys: " + kSet.toString());
		}
		return kSet;
	}

	public void put(String parameterName, Object value) {	
		QName qname = this.stringToQName(parameterName);
		setParamValue(qname, value);
	}

	/**
	 * A String is wrapped as a one-element array and a String[] is stored as given; any other type
	 * is logged and nothing is written. Returns the values the name held before, or null if it
	 * held none.
	 */
	public synchronized String[] setParamValue(QName parameterName, Object value) {
		final String methodName = "setParamValue";
		String[] returnedValue = null;
		String[] paramValue = null;
		if (value instanceof String) {
			paramValue = new String[] { (String) value };
		}else if (value instanceof String[]) {
			paramValue = (String[]) value;
		} else {
			log.warning(methodName, "Cannot store instances of non-string class " + (value == null ? "null" : value.getClass().getName()));
		}
		if (paramValue != null) {
			// The writable map is fetched per name because the scope it writes to is resolved from
			// the parameter name.
			Map m = state.getWritableParameters(parameterName);
			returnedValue = (String[]) m.put(parameterName, paramValue);
		}
		return returnedValue;
	}

	/**
	 * Removes the specified public render parameter.
	 * 
	 * @param parameterName
	 *           the parameter name
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public void remove(String parameterName) {
		QName qname = this.stringToQName(parameterName);
		removeParam(qname);
	}

	/**
	 * Returns the removed values, or null if the name was not present in the resolved scope.
	 */
	public synchronized String[] removeParam(QName parameterName) {
		Map m = state.getWritableParameters(parameterName);
		return (String[]) m.remove(parameterName);
	}

	/************************************************************
	 * The following method is not supported and returns null.
	 ************************************************************/
	public String getId() {
		return null;
	}

	/**
	 * Returns the portal state manager service for this request.
	 * 
	 * @return the portal state manager service
	 */
	public PortalStateManagerService getPortalStateManagerService() {
		return state.getPortalStateManagerService();
	}

	/**
	 * Convenience method for converting a parameterName string to
	 * a QName object.
	 * @param parameterName - parameter name as string
	 * @return QName object containing the parameterName.
	 */
	private QName stringToQName(String parameterName){
		// The name is trimmed first; a null or empty result gives null. For example,
		// "{urn:a}color" gives namespace "urn:a" and local part "color", and "color" gives
		// namespace "" and local part "color".
		QName qname = null;
		if(parameterName != null ) {
			parameterName = parameterName.trim();
			int length = parameterName.length();
			if( length > 0) {
				// Both parts start as "" so QName never receives null. "{urn:a}" gives an empty
				// local part, and "{abc" has no closing brace, so it becomes local part "{abc".
				String namespace="", localPart="";
				int nsIndex = 0;				
				if (parameterName.startsWith("{")) {
					// The search starts after the opening brace and stops at the first closing
					// brace, so a namespace cannot contain '}'.
					int closeIndex = parameterName.indexOf('}', 1);
					if (closeIndex != -1) {
						namespace = parameterName.substring(1, closeIndex);
						nsIndex = closeIndex + 1;
					}			
				}
				if( nsIndex < length ) {
					localPart = parameterName.substring(nsIndex);
				}
				qname = new QName(namespace,localPart);
			}
		}
		return qname;
	}


	/**
	 * Provides access to selected state-related helper classes, services, and
	 * logic for a specific HTTP request.
	 */
	private static final class NavigationalState {
		private static final String className = "NavigationalState";
		private static PortalStateManagerServiceHome serviceHome;
		private static NavigationSelectionModelProvider selectionModelProvider;
		private static PortalSharedStateMapperHome sharedStateMapperHome;

		// Look up state-related helper classes
		static {
			// Runs once, when the class is loaded. If a lookup fails, the error is only logged and
			// the remaining fields stay null. The first getter that uses a null field then throws
			// a RuntimeException.
			jndiInit();
		}

		private static void jndiInit() {
			final String methodName = "init";
			InitialContext jndiContext;
			try {
				jndiContext = new InitialContext();
				Object home = jndiContext.lookup("portal:service/state/PortalStateManager");
				serviceHome = (PortalStateManagerServiceHome) home;
				home = jndiContext.lookup("portal:service/model/NavigationSelectionModel");
				NavigationSelectionModelHome nsmHome = (NavigationSelectionModelHome) home;
				selectionModelProvider = nsmHome.getNavigationSelectionModelProvider();
				home = jndiContext.lookup("portal:service/state/PortalSharedStateMapper");
				sharedStateMapperHome = (PortalSharedStateMapperHome) home;
			} catch (Exception ex) {
				log.error(className, methodName, "Error looking up navigational state properties in JNDI", ex);
			}
		}

		// Portal context information
		private final int creationTime;
		private final HttpServletRequest httpRequest;

		// Objects specific to the current HTTP request
		private PortalStateManagerService portalStateManagerService;
		private StateHolder stateHolder;
		private NavigationSelectionModel<NavigationNode> navigationSelectionModel;
		private SharedStateMapper sharedStateMapper;
		private StateAccessorController stateAccessorController;

		/**
		 * Creates navigational state for the specified HTTP request.
		 * 
		 * @param httpRequest
		 *        the HTTP request
		 */
		NavigationalState(HttpServletRequest httpRequest) {
			// No portal services are fetched here; each getter fetches its service on first use
			// and caches it for the life of this state.
			this.httpRequest = httpRequest;
			this.creationTime = StateCache.getTime();
		}

		/**
		 * Returns the time of creation (in seconds) for this object.
		 * 
		 * @return the timestamp
		 */
		int getCreationTime() {
			return creationTime;
		}

		/**
		 * Returns the HTTP request for which this object was constructed.
		 * 
		 * @return the HTTP request
		 */
		HttpServletRequest getHttpRequest() {
			return httpRequest;
		}

		/**
		 * Retrieves a read-only map of public render parameters.
		 * 
		 * @return the public render parameter map
		 */
		Map<QName, String[]> getReadOnlyParameters() {
			// Merges the parameters of every shared-state scope into a new map. When a name
			// appears in several scopes, the value from the scope iterated last wins. Returns an
			// empty map when the service, holder or factory is missing; any failure is rethrown as
			// a RuntimeException.
			final String methodName = "getReadOnlyParameters";
			Map<QName, String[]> map = new HashMap<QName, String[]>();
			try {
				PortalStateManagerService pssm = getPortalStateManagerService();
				StateHolder stateHolder = getStateHolder();
				if (pssm != null && stateHolder != null) {
					PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) pssm.getAccessorFactory(PortletAccessorFactory.class);
					if (portletAccessorFactory != null) {
						SharedStateListAccessor sharedStateListAccessor = portletAccessorFactory.getSharedStateListAccessor(stateHolder);
						if (sharedStateListAccessor != null) {
							try {
								Set<String> sharedStateIDs = sharedStateListAccessor.getSharedStateIDs();
								for (String sharedStateID : sharedStateIDs) {
									SharedStateAccessor ssa = portletAccessorFactory.getSharedStateAccessor(sharedStateID, stateHolder);
									if (ssa != null) {
										try {
											Map<QName, String[]> parameters = ssa.getParameters();
											map.putAll(parameters);
										} finally {
											// Each accessor is disposed as soon as its parameters
											// have been copied, even if reading them throws.
											dispose(ssa);
										}
									}
								}
							} finally {
								dispose(sharedStateListAccessor);
							}
						}
					}
				}
			} catch (Exception e) {
				log.error(className, methodName, "Error getting read-only parameter map", e);
				throw new RuntimeException(e);
			}
			if (log.isDebugEnabled()) {
				if (map.isEmpty()) {
					log.debug(methodName, "No public render parameters found");
				} else {
					log.debug(methodName, "Public render parameters - readonly map: " + String.valueOf(map));
				}
			}
			return map;
		}

		/**
		 * Unlike getReadOnlyParameters, the first scope holding a non-null value for the name
		 * wins. Returns null if no scope has one.
		 */
		String[] getParameter(QName name) {
			final String methodName = "getParameter";
			String[] returnedParam = null;
			try {
				PortalStateManagerService pssm = getPortalStateManagerService();
				StateHolder stateHolder = getStateHolder();
				if (pssm != null && stateHolder != null) {
					PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) pssm.getAccessorFactory(PortletAccessorFactory.class);
					if (portletAccessorFactory != null) {
						SharedStateListAccessor sharedStateListAccessor = portletAccessorFactory.getSharedStateListAccessor(stateHolder);
						if (sharedStateListAccessor != null) {
							try {
								Set<String> sharedStateIDs = sharedStateListAccessor.getSharedStateIDs();
								for (String sharedStateID : sharedStateIDs) {
									SharedStateAccessor ssa = portletAccessorFactory.getSharedStateAccessor(sharedStateID, stateHolder);
									if (ssa != null) {
										try {
											Map<QName, String[]> parameters = ssa.getParameters();
											// A name mapped to null counts as absent, and the
											// search goes on to the next scope.
											if( parameters.get(name) != null ) {
												returnedParam = parameters.get(name);
												// Leaving the loop still runs both finally blocks,
												// so the scope accessor and the list accessor are
												// disposed.
												break;
											}
										} finally {
											dispose(ssa);
										}
									}
								}
							} finally {
								dispose(sharedStateListAccessor);
							}
						}
					}
				}

			} catch (Exception e) {
				log.error(className, methodName, "Error retrieving public render parameter",e);
				throw new RuntimeException(e);
			}
			return returnedParam;
		}

		/**
		 * Retrieves a writable map of public render parameters.
		 * 
		 * @return the public render parameter map
		 */
		Map<QName, String[]> getWritableParameters(QName name) {
			// The scope is resolved from the content node of the currently selected navigation
			// node. If any step yields null, a new empty map is returned, so writes to it are not
			// stored in the portal state.
			final String methodName = "getWritableParameters";
			Map<QName, String[]> map = null;
			try {
				PortalStateManagerService pssm = getPortalStateManagerService();
				NavigationSelectionModel<NavigationNode> navigationSelectionModel = getNavigationSelectionModel();
				SharedStateMapper sharedStateMapper = getSharedStateMapper();
				if (pssm != null && navigationSelectionModel != null && sharedStateMapper != null) {
					NavigationNode navigationNode = navigationSelectionModel.getSelectedNode();
					if (navigationNode != null) {
						ContentNode contentNode = navigationNode.getContentNode();
						if (contentNode != null) {
							String scopeID = sharedStateMapper.getPublicParameterScope(name, contentNode);
							PortletAccessorFactory portletAccessorFactory = (PortletAccessorFactory) pssm.getAccessorFactory(PortletAccessorFactory.class);
							if (portletAccessorFactory != null) {
								// The controller comes from the thread-local value when one is set
								// for this thread.
								SharedStateAccessorController ssac = portletAccessorFactory.getSharedStateAccessorController(scopeID, getStateHolderController());
								if (ssac != null) {
									try {
										map = ssac.getParameters();
									} finally {
										dispose(ssac);
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				log.error(className, methodName, "Error getting writable parameter map", e);
				throw new RuntimeException(e);
			}
			if (map == null) {
				log.warning(methodName, "Failed to retrieve writable map of public render parameters");
				map = new HashMap<QName, String[]>();
			} else if (log.isDebugEnabled()) {
				log.debug(methodName, "Public render parameters - writable map: " + String.valueOf(map));
			}
			return map;
		}

		/**
		 * Cleans up services and objects specific to the current HTTP request.
		 */
		void cleanup() {
			// Called by the aging task when this state expires. Only these two objects are
			// disposed.
			dispose(portalStateManagerService);
			dispose(stateAccessorController);
		}

		/**
		 * Returns the portal state manager service.
		 * 
		 * @return the portal state manager service
		 */
		PortalStateManagerService getPortalStateManagerService() {
			final String methodName = "getPortalStateManagerService";
			if (portalStateManagerService == null) {
				try {
					portalStateManagerService = serviceHome.getPortalStateManagerService(httpRequest, null);
				} catch (Exception ex) {
					log.warning(methodName, "Failed to get PortalStateManagerService");
					throw new RuntimeException(ex);
				}
			}
			return portalStateManagerService;
		}

		/**
		 * Returns the navigation selection model for the specified HTTP request.
		 * 
		 * @return the navigation selection model
		 */
		private NavigationSelectionModel<NavigationNode> getNavigationSelectionModel() {
			final String methodName = "getNavigationSelectionModel";
			if (navigationSelectionModel == null) {
				try {
					navigationSelectionModel = selectionModelProvider.getNavigationSelectionModel(httpRequest, null);
				} catch (Exception ex) {
					log.warning(methodName, "Failed to get PortalStateManagerService");
					throw new RuntimeException(ex);
				}
			}
			return navigationSelectionModel;
		}

		/**
		 * Returns the shared state mapper for public parameter scope mapping.
		 * 
		 * @return the shared state mapper
		 */
		private SharedStateMapper getSharedStateMapper() {
			final String methodName = "getSharedStateMapper";
			if (sharedStateMapper == null) {
				try {
					sharedStateMapper = sharedStateMapperHome.getSharedStateMapper(httpRequest, null);
				} catch (Exception ex) {
					log.warning(methodName, "Failed to get SharedStateMapper");
					throw new RuntimeException(ex);
				}
			}
			return sharedStateMapper;
		}

		/**
		 * Returns the state holder for the specified HTTP request.
		 * 
		 * @return the state holder
		 */
		private StateHolder getStateHolder() {
			final String methodName = "getStateHolder";
			if (stateHolder == null) {
				try {
					// The StateAccessor is disposed right after the holder is obtained; only the
					// holder is cached. The result is null when the factory or the accessor is
					// null.
					StateAccessorFactory saf = (StateAccessorFactory) getPortalStateManagerService().getAccessorFactory(StateAccessorFactory.class);
					if (saf != null) {
						StateAccessor sa = saf.getStateAccessor();
						if (sa != null) {
							try {
								stateHolder = sa.getStateHolder(httpRequest);
							} finally {
								dispose(sa);
							}
						}
					}
				} catch (Exception ex) {
					log.warning(methodName, "Failed to get StateHolder");
					throw new RuntimeException(ex);
				}
			}
			return stateHolder;
		}

		/**
		 * Returns a state holder controller for the specified HTTP request.
		 * 
		 * @return state holder controller
		 */
		private StateHolderController getStateHolderController() {
			final String methodName = "getStateHolderController";
			// A thread-local controller takes precedence and is not cached here. Otherwise only
			// the StateAccessorController is cached, and the holder controller is fetched again on
			// every call.
			StateHolderController ret = tlStateHolderController.get();
			if (ret == null) {
				if (stateAccessorController == null) {
					try {
						StateAccessorFactory saf = (StateAccessorFactory) getPortalStateManagerService().getAccessorFactory(StateAccessorFactory.class);
						if (saf != null) {
							stateAccessorController = saf.getStateAccessorController();
						}
					} catch (Exception e) {
						log.warning(methodName, "Failed to get StateAccessorController");
						throw new RuntimeException(e);
					}
				}
				if (stateAccessorController != null) {
					try {
						ret = stateAccessorController.getStateHolderController(httpRequest);
					} catch (Exception e) {
						log.warning(methodName, "Failed to get StateHolderController");
						throw new RuntimeException(e);
					}
				}
			}
			return ret;
		}

		/**
		 * Disposes the specified object.
		 * 
		 * @param disposable
		 *        the disposable object
		 */
		private void dispose(Disposable disposable) {
			final String methodName = "dispose";
			// A null argument is ignored, so callers can pass fields that were never initialised.
			if (disposable != null) {
				if (log.isDebugEnabled()) {
					log.debug(methodName, "Disposing of " + disposable);
				}
				disposable.dispose();
			}
		}
	}

	/**
	 * Creates and caches NavigationalState objects. Each object is associated
	 * with a single HTTP request. Objects are removed after a predefined timeout
	 * period.
	 */
	private static final class StateCache {

		// Time handling
		private static int currentTime = 0; // number of "ticks" since the first state cache was created
		private static final int TICK_TIME_SECONDS = 1;
		private static final int CACHE_TIME_SECONDS = 3;
		/**
		 * The cache time is 3 / 1 = 3 ticks. A state created at tick 5 survives the sweeps at
		 * ticks 6 to 8 and is removed at tick 9, where the oldest valid time is 6. That is roughly
		 * 3 to 4 seconds after creation.
		 */
		private static final int CACHE_TIME = CACHE_TIME_SECONDS / TICK_TIME_SECONDS;

		// Thread pool to age out cached objects
		private static final int NUM_THREADS = 1;
		/**
		 * Starts when StateCache is first loaded. It runs one sweep per second, starting one
		 * second after the start, on a single daemon thread that does not keep the JVM running.
		 */
		private static final ScheduledFuture<?> agingTaskHandle = Executors.newScheduledThreadPool(NUM_THREADS,
				new DaemonThreadFactory()).scheduleAtFixedRate(
				new AgingTask(),
				TICK_TIME_SECONDS,
				TICK_TIME_SECONDS,
				TimeUnit.SECONDS);
		
		// Cache of objects
		private static final Map<HttpServletRequest, NavigationalState> stateMap =
				Collections.synchronizedMap(new HashMap<HttpServletRequest, NavigationalState>(16, (float)1.0));

		/**
		 * Returns the navigation state for the specified HTTP request.
		 * 
		 * @param httpRequest
		 *        the HTTP request
		 * @return the cached object
		 */
		static NavigationalState getState(HttpServletRequest httpRequest) {
			NavigationalState ret;
			// Locking on the request means concurrent calls for the same request create only one
			// state.
			synchronized (httpRequest) {
				ret = stateMap.get(httpRequest);
				if (ret == null) {
					ret = new NavigationalState(httpRequest);
					stateMap.put(httpRequest, ret);
				}
			}
			return ret;
		}

		/**
		 * Returns the current time.
		 * 
		 * @return the time
		 */
		static int getTime() {
			return currentTime;
		}

		/**
		 * Cancels the aging task.
		 */
		static boolean cancelAgingTask() {
			// Interrupts a sweep in progress. Once cancelled, cached states are never aged out or
			// cleaned up again.
			return agingTaskHandle.cancel(true);
		}

		/**
		 * Simple thread factory for the aging executor service.
		 */
		private static final class DaemonThreadFactory implements ThreadFactory {

			@Override
			public Thread newThread(Runnable r) {
				Thread ret = Executors.defaultThreadFactory().newThread(r);
				ret.setDaemon(true);
				return ret;
			}
		}

		/**
		 * Ages out cached objects. If the state has expired, clean it up and remove
		 * it from the cache.
		 */
		private static final class AgingTask implements Runnable {
			@Override
			public void run() {
				// The clock advances only here, one tick per sweep.
				currentTime += TICK_TIME_SECONDS;
				int oldestValidTime = currentTime - CACHE_TIME;
				// Iterating a Collections.synchronizedMap must hold the map's lock; holding it
				// also blocks getState from adding entries during the sweep.
				synchronized (stateMap) {
					Iterator<Map.Entry<HttpServletRequest, NavigationalState>> iterator = stateMap.entrySet().iterator();
					while (iterator.hasNext()) {
						NavigationalState state = iterator.next().getValue();
						// Strictly less than, so an entry exactly CACHE_TIME ticks old is kept for
						// one more sweep.
						if (state.getCreationTime() < oldestValidTime) {
							state.cleanup();
							iterator.remove();
						}
					}
				}
			}
		}
	}
}
