/*
 * Turns contributions to the listener extension point into filtered webmodule lifecycle listeners
 * and delivers the application server's JMX notifications to them. The constructor loads every
 * contribution, through createListenerFromIConfigurationElement and the filter and parameter
 * builders, into webModuleListeners and extensionToListener, and a registry change listener keeps
 * both collections in step as extensions come and go. The register methods subscribe this object
 * to application-management notifications; handleNotification turns a state notification into a
 * lifecycle Type and an application name, resolves that application's web modules through
 * getAppInfo, and calls every listener for every module. Startup and shutdown broadcasts list
 * every installed application's modules, inside a work item run as system when a WorkManager is
 * available and on the caller's thread otherwise.
 */
package com.ibm.wps.management.event;

import com.ibm.portal.Disposable;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.management.event.WebmoduleLifecycleEvent.Type;
import com.ibm.portal.management.event.WebmoduleLifecycleListener;
import com.ibm.utilities.collections.Collections;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.management.event.filter.AndValidationFilterImpl;
import com.ibm.wps.management.event.filter.ChainValidationFilter;
import com.ibm.wps.management.event.filter.ContainsFileValidationFilterImpl;
import com.ibm.wps.management.event.filter.FixValidationFilterImpl;
import com.ibm.wps.management.event.filter.OrValidationFilterImpl;
import com.ibm.wps.management.event.filter.ValidationFilter;
import com.ibm.wps.management.event.parameter.ListenerParameter;
import com.ibm.wps.management.event.parameter.ResourceParameterImpl;
import com.ibm.wps.management.event.utils.MBeanWarUtils;
import com.ibm.wps.services.workmanager.Work;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManager;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationFilterSupport;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;

/**
 * Serves as the JMX NotificationListener registered with the admin client or service, and as the
 * Disposable whose dispose ends registry tracking and broadcasts shutdown.
 */
@SuppressWarnings("nls")
public class LifecycleManagerImpl implements NotificationListener, Disposable, MBeanConstants, ExtensionPointConstants {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The class name is the source class for every entering, exiting and log call, so traces from
	 * the inner classes appear under this class.
	 */
	private static final String LOG_CLASS = LifecycleManagerImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * All tracing is gated on FINEST; only failures to run work, to instantiate an extension or to
	 * parse a filter are logged at WARNING.
	 */
	private static final Level DEFAULT_LEVEL = Level.FINEST;

	/**
	 * Prefix for the workspace ids built by getUniqueWorkspace, followed by the current time in
	 * hex.
	 */
	private static final String WORKSPACE_PREFIX = "wp_"; //$NON-NLS-1$

	/**
	 * Injectable dependencies on this implementation.
	 */
	public interface Parameters {

		IExtensionRegistry getExtensionRegistry();

		AppManagement getAppManagement() throws Exception;
		AppManagement getLocalAppManagement() throws Exception;
		ObjectName getObjectNameForAppManagement() throws ConnectorException, MalformedObjectNameException;
		ObjectName getObjectNameForApplication() throws ConnectorException, MalformedObjectNameException;

		CacheFactory getCacheFactory();

		WorkManager getWorkManager();
	}

	protected final IExtensionRegistry extensionRegistry;
	/**
	 * Notification order: listeners are called in the order their extensions were added, and every
	 * broadcast loop iterates this list.
	 */
	protected final List<FilteredListenerImpl> webModuleListeners = Collections.newList();
	/**
	 * Maps an extension's unique id to the listeners it contributed, so removeExtension can drop
	 * exactly those from webModuleListeners.
	 */
	protected final Map<String, Set<FilteredListenerImpl>> extensionToListener = Collections.newHashMap();
	/**
	 * Keyed by application name; getAppInfo reads it, insertAppInfoInCache fills it and
	 * removeAppInfoFromCache invalidates an entry.
	 */
	protected Cache<String, AppInfo> appCache;
	protected final Parameters parameters;
	/**
	 * Added to the registry at the end of the constructor and removed again in dispose.
	 */
	protected final IRegistryChangeListener changeListener;

	/**
	 * Created lazily by getInstance with the production parameters.
	 */
	private static LifecycleManagerImpl instance = null;

	public static LifecycleManagerImpl getInstance() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "getInstance ()");
		}
		// If construction throws, the exception is logged and null is returned, and the next call
		// tries to construct again.
		if (instance == null) {
			try {
				instance = new LifecycleManagerImpl();
			} catch (Exception e) {
				LOGGER.log(Level.ALL, "Exception:", e);
			}
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "getInstance ()", instance);
		}
		return instance;
	}

	/**
	 * Using the production parameters.
	 * 
	 * @throws Exception
	 */
	public LifecycleManagerImpl() throws Exception {
		// Delegates to the injectable constructor with LifecycleManagerParameters, so production
		// and tests share one initialisation path.
		this(new LifecycleManagerParameters());
	}

	/**
	 * Order matters: the registry must be assigned before initExtensions reads it, and existing
	 * contributions are loaded before the change listener is attached, so later deltas are the
	 * only further source of listeners. An exception from the parameters, or an
	 * IllegalArgumentException from parameter parsing during initExtensions, aborts construction.
	 */
	public LifecycleManagerImpl(Parameters parameters) throws Exception {
		this.parameters = parameters;
		this.appCache = parameters.getCacheFactory().getCache(this.getClass().getName());
		this.extensionRegistry = parameters.getExtensionRegistry();

		initExtensions();
		this.changeListener = new ChangeListener();
		this.extensionRegistry.addRegistryChangeListener(this.changeListener,
				"com.ibm.portal.engine.appserver-listener"); //$NON-NLS-1$
	}

	/**
	 * The change listener is detached before the shutdown broadcast so that registry deltas stop
	 * altering the listener list. When a WorkManager is present the broadcast runs in a work item,
	 * so dispose can return before listeners have been told.
	 */
	public void dispose() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "dispose ()");
		}

		if (changeListener != null) {
			this.extensionRegistry.removeRegistryChangeListener(this.changeListener);
		}

		notifyShutdownToListener();

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "dispose ()");
		}
	}

	// If an extension is found load all listeners.
	private void initExtensions() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "initExtensions ()");
		}

		// Load the extensions of the listener extension point.
		final IExtension[] extensions = this.extensionRegistry.getExtensions("com.ibm.portal.engine.appserver-listener"); //$NON-NLS-1$
		// A null or empty result leaves both listener collections empty; nothing fails, and later
		// registry deltas can still add listeners.
		if (extensions == null || extensions.length == 0) {
			// Nothing found;
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "No Extension found for extension point {0}",
						new Object[] { "com.ibm.portal.engine.appserver-listener" }); //$NON-NLS-1$
			}

		} else {

			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "{0} Extension found for extension point {1}", new Object[] {
						Integer.valueOf(extensions.length), "com.ibm.portal.engine.appserver-listener" }); //$NON-NLS-1$
			}
			for (IExtension extension : extensions) {
				addExtension(extension);
			}
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "initExtensions ()");
		}
	}

	/**
	 * With a WorkManager, the startup broadcast is handed to a work item that runs it as system;
	 * if startWork throws a WorkException it is only logged and no broadcast takes place, and a
	 * rejected item is rerun by InitiationWorklistener. Without a WorkManager the broadcast runs
	 * synchronously on the caller's thread and identity.
	 */
	protected void startInitializeListeners() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "startInitializeListeners ()");
		}

		WorkManager workManager = parameters.getWorkManager();
		if (workManager != null) {
			try {
				workManager.startWork(new Work() {

					public void release() {
					}

					public void run() {
						try {
							// The whole broadcast, including the AppManagement lookups in
							// getRunningWebmodules, runs under the system identity; any exception
							// it lets out is logged as a warning.
							ContextManagerFactory.getInstance().runAsSystem(
									new PrivilegedExceptionAction() {

										public Object run() throws Exception {
											final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

											if (logEnabled) {
												LOGGER.entering(LOG_CLASS, "run ()");
											}
											startInitializeListenersIntern();
											if (logEnabled) {
												LOGGER.exiting(LOG_CLASS, "run ()");
											}
											return null;
										}
									});
						} catch (Exception e) {
							LOGGER.log(Level.WARNING, "Cannot runAsSystem.", e);
						}

					}
				}, Long.MAX_VALUE, new InitiationWorklistener());
			} catch (WorkException e) {
				LOGGER.log(Level.WARNING,
						"Startinitiation of Listeners in Work of Workmanager failed", e);
			}
		} else {
			startInitializeListenersIntern();
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "startInitializeListeners ()");
		}

	}

	/**
	 * The module list is built once and the same list is handed to each listener, with false as
	 * the second argument. Because the catch wraps the loop, an exception from one listener ends
	 * the broadcast for all listeners after it.
	 */
	protected void startInitializeListenersIntern() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "startInitializeListenersIntern ()");
		}

		try {
			// Skips the application lookups entirely when no listener is registered.
			if (webModuleListeners.size() > 0) {
				List<WebmoduleInfo> webmodules = getRunningWebmodules();
				for (FilteredListenerImpl listener : this.webModuleListeners) {
					listener.onStartup(webmodules, false);
				}
			}
		} catch (Exception e) {
			LOGGER.log(DEFAULT_LEVEL, "Error while startInitiation from listeners.", e);
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "startInitializeListenersIntern ()");
		}
	}

	/**
	 * Returns the start time in milliseconds for a later logDuration call with the same tag.
	 */
	public long logStart(String tag) {
		long start = 0;
		start = System.currentTimeMillis();
		LOGGER.log(DEFAULT_LEVEL, "Start: {0}.", new Object[] { tag });
		return start;
	}

	/**
	 * Logs end minus start as an int; for start 1000 and end 1250 the message reads "Duration 250
	 * ms". Returns the end time so calls can be chained into the next measurement.
	 */
	public long logDuration(long start, String tag) {
		long end = 0;
		end = System.currentTimeMillis();
		LOGGER.log(DEFAULT_LEVEL, "End:   {0}: Duration {1} ms.", new Object[] { tag,
				String.valueOf((int) (end - start)) });
		return end;
	}

	/**
	 * Notifies the listeners about the shutdown, in a work of the work manager if one is available.
	 */
	protected void notifyShutdownToListener() {
		WorkManager workManager = parameters.getWorkManager();
		if (workManager != null) {
			try {
				workManager.startWork(new Work() {

					public void release() {
					}

					public void run() {
						try {
							ContextManagerFactory.getInstance().runAsSystem(
									new PrivilegedExceptionAction() {

										public Object run() throws Exception {
											final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

											if (logEnabled) {
												LOGGER.entering(LOG_CLASS, "run ()");
											}
											notifyShutdownToListenerIntern();
											if (logEnabled) {
												LOGGER.exiting(LOG_CLASS, "run ()");
											}
											return null;
										}
									});
						} catch (Exception e) {
							LOGGER.log(Level.WARNING, "Cannot runAsSystem.", e);
						}

					}
				}, Long.MAX_VALUE, new InitiationWorklistener(true));
			} catch (WorkException e) {
				LOGGER.log(Level.WARNING,
						"Notify Listeners about Shutdown in Work of Workmanager failed", e);
			}
		} else {
			notifyShutdownToListenerIntern();
		}

	}

	/**
	 * Same shape as the startup broadcast: one module list shared by all listeners, and an
	 * exception from one listener ends the loop for the rest.
	 */
	protected void notifyShutdownToListenerIntern() {
		try {
			if (this.webModuleListeners.size() > 0) {
				List<WebmoduleInfo> webmodules = getRunningWebmodules();
				for (FilteredListenerImpl listener : this.webModuleListeners) {
					listener.onShutdown(webmodules, false);
				}
			}
		} catch (Exception e) {
			LOGGER.log(DEFAULT_LEVEL, "Error while nofityShutdown to listeners.", e);
		}
	}

	/**
	 * Never returns null. Each call lists every application known to AppManagement, passing an
	 * empty property table and a fresh workspace id, then loads each application's info in that
	 * same workspace and concatenates their modules. A null AppManagement gives an empty list, and
	 * an exception part way through returns the modules gathered up to that point.
	 */
	private List<WebmoduleInfo> getRunningWebmodules() {
		Hashtable<String, Object> props = new Hashtable<String, Object>();
		List<WebmoduleInfo> webmodules = Collections.newList();
		AppInfoImpl appInfo;
		try {
			AppManagement appManagement = parameters.getAppManagement();
			if(appManagement == null){
				LOGGER.log(DEFAULT_LEVEL, "Adminclient == null --> empty webmodule list.");
				return webmodules;
			}
			String workspace = getUniqueWorkspace();
			Vector<String> allEars = null;
			allEars = appManagement.listApplications(props, workspace);
			if (allEars != null) {
				for (String earname : allEars) {

					appInfo = new AppInfoImpl(earname);
					appInfo.loadAppInfoFromAppManagement(appManagement, workspace);
					webmodules.addAll(appInfo.getModules());
				}
			}
		} catch (Exception e) {
			LOGGER.log(DEFAULT_LEVEL, "Error while look for running webmodules.", e);
		}

		return webmodules;
	}

	/**
	 * Looks the modules up anew for a single listener; the call is made only while
	 * webModuleListeners is non-empty, whether or not the given listener is in it.
	 */
	private void startInitializeListener(FilteredListenerImpl listener) {
		try {
			if (this.webModuleListeners.size() > 0) {
				listener.onStartup(getRunningWebmodules(), false);
			}
		} catch (Exception e) {
			LOGGER.log(DEFAULT_LEVEL, "Error while startInitiation from listeners.", e);
		}
	}

	/**
	 * Adds an extension to the manager.
	 * 
	 * @param extension
	 *            An extension instance (should not be null)
	 */
	public void addExtension(IExtension extension) {
		assert (extension != null);
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "addExtension (extension)", new Object[] { extension });
		}

		FilteredListenerImpl listener = null;
		String extensionID = extension.getUniqueIdentifier();
		assert (extensionID != null);
		IConfigurationElement[] confElems = extension.getConfigurationElements();

		for (IConfigurationElement element : confElems) {
			if ("listener".equals(element.getName())) {
				if (logEnabled) {
					LOGGER.log(DEFAULT_LEVEL, "Add Extension [{0}]", extensionID);
				}
				try {
					listener = createListenerFromIConfigurationElement(element);
					// A null listener means the created class was not a
					// WebmoduleLifecycleListener, so nothing is registered for that element.
					if (listener != null) {
						addListener(extensionID, listener);
					}
				} catch (CoreException e) {
					LOGGER.log(Level.WARNING, "Unable to instantiate an extension.", e);
				}
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "addExtension (extension)");
		}
	}

	/**
	 * The "class" attribute is instantiated through the registry, and anything that is not a
	 * WebmoduleLifecycleListener yields null. The listener is wrapped with the filter built from
	 * the first "filters" child, or an always-true filter, and with the parsed parameter list.
	 */
	protected FilteredListenerImpl createListenerFromIConfigurationElement(
			IConfigurationElement configElement) throws CoreException {
		assert (configElement != null);

		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "createListenerFromIConfigurationElement (configElement)",
					new Object[] { configElement });
		}

		// Create listener
		FilteredListenerImpl listener = null;
		// An absent "startinitiation" attribute means true; see getStartInitiation.
		boolean startInitiate = getStartInitiation(configElement
				.getAttribute("startinitiation"));
		Object obj = configElement.createExecutableExtension("class");
		if (obj instanceof WebmoduleLifecycleListener) {
			// Create filter
			IConfigurationElement[] confElems = configElement
					.getChildren("filters");
			ValidationFilter filter = createValidationFilterFromConfigElements(confElems);
			List<ListenerParameter> parameters = null;
			// Create the parameters from the elements of the extension.
			confElems = configElement.getChildren("parameters");

			// Check for the plural first and, if nothing was found, for the singular.
			parameters = createParameterFromConfigElement(confElems);
			// The plural form wins. With no "parameters" child the first call returns an empty
			// list, so the direct "parameter" children are read instead; for two such children the
			// second call yields a list of two. The list builder never returns null, so only
			// emptiness decides here.
			if (parameters != null && parameters.size() == 0) {
				confElems = configElement.getChildren("parameter");
				parameters = createParameterFromConfigElement(confElems);
			}
			listener = new FilteredListenerImpl((WebmoduleLifecycleListener) obj, filter, parameters);
			listener.setStartInitiation(startInitiate);
		} else {
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Given Object is not a WebmoduleLifecycleListener [{0}].",
						new Object[] { obj });
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "createListenerFromIConfigurationElement (configElement)",
					listener);
		}
		return listener;
	}

	/**
	 * Null gives true; otherwise Boolean.valueOf applies, so "TRUE" gives true while "yes" or ""
	 * give false.
	 */
	private boolean getStartInitiation(String startInitiate) {
		boolean startInitiation = true;
		if(startInitiate != null){
			startInitiation = Boolean.valueOf(startInitiate);
		}
		return startInitiation;
	}

	/**
	 * A null or empty array gives FixValidationFilterImpl.TRUE_FILTER, which passes every module;
	 * otherwise only the first element is turned into a filter and any further "filters" elements
	 * are ignored.
	 */
	protected ValidationFilter createValidationFilterFromConfigElements(
			IConfigurationElement[] confElems) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "createValidationFilterFrom (configElement)",
					new Object[] { confElems });
		}

		ValidationFilter filter = null;

		if (confElems != null && confElems.length != 0) {
			filter = createValidationFilterFromConfigElement(confElems[0]);
		} else {
			filter = FixValidationFilterImpl.TRUE_FILTER;
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "createValidationFilterFrom (configElement)", filter);
		}
		return filter;

	}

	/**
	 * Recursive: an element with children becomes a chain, and one without children becomes a leaf
	 * chosen by its "type" attribute, whatever the element itself is called. For example, filters
	 * containing OR with a CONTAINS_FILE leaf named a and a FIX_VALIDATION leaf named true gives
	 * And(Or(ContainsFile(a), Fix(true))).
	 */
	protected ValidationFilter createValidationFilterFromConfigElement(
			IConfigurationElement confElem) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "createValidationFilterFromConfigElement (configElement)",
					new Object[] { confElem });
		}

		ValidationFilter filter = null;

		// First check if childs are available.
		IConfigurationElement[] confElems = confElem.getChildren();
		if (confElems != null && confElems.length != 0) {
			String operator = confElem.getName();
			ChainValidationFilter cvalFilter = null;
			// The "filters" root acts as an AND of its children; operator names are compared
			// case-insensitively.
			if ("AND".equalsIgnoreCase(operator)
					|| "filters"
							.equalsIgnoreCase(confElem.getName())) {
				cvalFilter = new AndValidationFilterImpl();
			} else if ("OR".equalsIgnoreCase((operator)))
				cvalFilter = new OrValidationFilterImpl();
			else {
				// An unsupported operator leaves cvalFilter null, so the loop below does not visit
				// the children and the method returns null for this subtree.
				LOGGER.log(Level.WARNING, "Condition type {0} not supported.", operator);
			}
			// Each child's result is added as returned, including null from an unsupported child.
			for (int i = 0; cvalFilter != null && i < confElems.length; ++i) {
				cvalFilter.add(createValidationFilterFromConfigElement(confElems[i]));
			}
			filter = cvalFilter;

		} else {

			String type = confElem.getAttribute("type");
			String argument;
			// CONTAINS_FILE takes the file to look for from the "name" attribute.
			if ("CONTAINS_FILE".equalsIgnoreCase(type)) {
				argument = confElem.getAttribute("name"); //$NON-NLS-1$
				filter = new ContainsFileValidationFilterImpl(argument);
			} else if ("FIX_VALIDATION".equalsIgnoreCase(type)) {
				argument = confElem.getAttribute("name"); //$NON-NLS-1$
				// FIX_VALIDATION reads "name" as a boolean, so any value other than a
				// case-insensitive "true" gives the false filter.
				filter = FixValidationFilterImpl.from(Boolean.valueOf(argument));
			} else {
				// An unknown or missing type yields a null filter for this leaf.
				LOGGER.log(Level.WARNING, "Filtertype {0} not supported.", type);
			}
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "createValidationFilterFromConfigElement (configElement)",
					filter);
		}
		return filter;
	}

	/**
	 * Never returns null: null or empty input gives an empty list. If the first element is named
	 * "parameters", only that element's children are parsed and any sibling elements are skipped;
	 * otherwise every element in the array is parsed as one parameter.
	 */
	protected List<ListenerParameter> createParameterFromConfigElement(
			IConfigurationElement[] configParameters) {
		List<ListenerParameter> parameters = null;

		if (configParameters != null && configParameters.length != 0) {
			IConfigurationElement configParameter = configParameters[0];
			// If parameter are defined as plural "parameters" need children.
			if ("parameters".equalsIgnoreCase(configParameter
					.getName())) {
				parameters = createParameterFromConfigElement(configParameter.getChildren());
			} else {
				parameters = new ArrayList<ListenerParameter>();
				ListenerParameter param = null;
				for (int i = 0; i < configParameters.length; ++i) {
					param = createParameterFromConfigElement(configParameters[i]);
					if (param != null) {
						parameters.add(param);
					}
				}
			}
		} else {
			parameters = new ArrayList<ListenerParameter>();
		}

		return parameters;
	}

	/**
	 * Only the "Resource" type, matched case-insensitively, is supported, built from the "name"
	 * and "key" attributes. Any other or missing type throws IllegalArgumentException, so this
	 * method never returns null.
	 */
	protected ListenerParameter createParameterFromConfigElement(IConfigurationElement configParameter) {
		boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "createParameterFromConfigElement (configElement)",
					new Object[] { configParameter });
		}
		ListenerParameter parameter = null;
		String type = configParameter.getAttribute("type");
		if ("Resource".equalsIgnoreCase(type)) {
			parameter = new ResourceParameterImpl(configParameter.getAttribute("name"),
					configParameter.getAttribute("key"));
			if (logEnabled) {
				LOGGER.exiting(LOG_CLASS, "createParameterFromConfigElement (configElement)",
						parameter);
			}
		} else {
			throw new IllegalArgumentException("Parameter type not supported.");
		}
		return parameter;
	}

	/**
	 * The listener joins webModuleListeners only when Collections.add reports that it was put into
	 * the per-extension map, keeping the list and the map in step.
	 */
	private boolean addListener(String extensionID, FilteredListenerImpl listener) {
		boolean put = true;

		put = Collections.add(extensionID, listener, this.extensionToListener);
		if (put) {
			put = put && this.webModuleListeners.add(listener);
		}

		return put;
	}

	/**
	 * Removes the id's entry from the map and each of its listeners from the notification list; an
	 * unknown id changes nothing. Removed listeners receive no shutdown call.
	 */
	public void removeExtension(IExtension extension) {
		assert (extension != null);
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "removeExtension (extension)", new Object[] { extension });
		}

		String extensionID = extension.getUniqueIdentifier();
		assert (extensionID != null);
		Set<FilteredListenerImpl> refs = this.extensionToListener.remove(extensionID);
		if (refs != null) {
			for (FilteredListenerImpl ref : refs) {
				this.webModuleListeners.remove(ref);
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "removeExtension (extension)");
		}
	}

	/**
	 * Deltas for other extension points are ignored, as are kinds other than ADDED and REMOVED. A
	 * listener added here receives no startup broadcast.
	 */
	protected void onRegistryChanged(IRegistryChangeEvent event) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "onRegistryChanged (event)", new Object[] { event });
		}

		// Get all changes.
		IExtensionDelta[] deltas = event.getExtensionDeltas();
		assert (deltas != null);
		for (IExtensionDelta delta : deltas) {
			// Filter for own extension only.

			if (delta.getExtensionPoint().getUniqueIdentifier().equals(
					"com.ibm.portal.engine.appserver-listener")) { //$NON-NLS-1$
				if (logEnabled)
					LOGGER.log(DEFAULT_LEVEL, "Register delta for own extension point [{0}]",
							new Object[] { delta });
				switch (delta.getKind()) {
				case IExtensionDelta.ADDED:
					addExtension(delta.getExtension());
					break;
				case IExtensionDelta.REMOVED:
					removeExtension(delta.getExtension());
					break;
				}
			}

		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "onRegistryChanged (event)");
		}
	}

	/*************************************************************************
	 * Listener methods.
	 ************************************************************************/

	// javax.management.NotificationListener
	public void handleNotification(Notification notification, Object obj) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "handleNotification (notification, obj)", new Object[] {
					notification, obj });
		}

		if (logEnabled) {
			LOGGER.log(DEFAULT_LEVEL, "Type: {0}", new Object[] { notification.getType() });
			// This cast runs only while FINEST is enabled, and assumes the user data is an
			// AppNotification or null.
			LOGGER.log(DEFAULT_LEVEL, "Event: {0}", new Object[] { (AppNotification) notification
					.getUserData() }); //$NON-NLS-1$
		}

		if ("j2ee.state.stopped".equals(notification.getType())
				|| "j2ee.state.running".equals(notification
						.getType())) {
			handleJ2EEStateEvent(notification, obj);
		} else if (notification.getType().equals("websphere.admin.appmgmt")) {
			handleAppManagement(notification, obj);
		} else {
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Registered but not handled Notification Type {0}", notification.getType());
			}
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "handleNotification (notification, obj)");
		}

	}

	/**
	 * Always passes false for overwriteFilter, so state events go through each listener's
	 * configured filter.
	 */
	protected void handleJ2EEStateEvent(Notification notification, Object obj) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "handleJ2EEStateEvent (notification, obj)",
					new Object[] { notification, obj });
		}
		notifiyListenerAboutEvent(notification, obj, false);
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "handleJ2EEStateEvent (notification, obj)");
		}
	}

	/**
	 * Returns the application info from the cache or, if not cached, loads it from the app management.
	 */
	protected AppInfoImpl getAppInfo(String appName) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "getAppInfo (appName)", new Object[] { appName });
		}

		AppInfoImpl appInfo = (AppInfoImpl) appCache.get(appName);
		if (appInfo == null) {
			try {
				AppManagement appManagement = parameters.getAppManagement();
				appInfo = new AppInfoImpl(appName);
				if(appManagement == null){
					return null;
				}
				appInfo.loadAppInfoFromAppManagement(appManagement, getUniqueWorkspace());
			} catch (Exception e) {
				LOGGER.log(DEFAULT_LEVEL, "Error while creating AppInfo", e);
			}
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "getAppInfo (appName)", appInfo);
		}

		return appInfo;
	}

	protected void insertAppInfoInCache(String appName, AppInfo appInfo) {
		appCache.put(appName, appInfo);
	}

	protected void removeAppInfoFromCache(String appName) {
		appCache.invalidate(appName);
	}

	/**
	 * Public entry point that never forces validation: fixValidation is false.
	 */
	public void fireEvent(Type type, String appName) {
		fireEvent(type, appName, false);
	}

	/**
	 * The module loop is outermost: for an application with 2 modules and 3 listeners this makes 6
	 * onEvent calls, and every listener sees the first module before any sees the second. A null
	 * AppInfo notifies nobody, and a null type is passed on unchanged.
	 */
	private void fireEvent(Type type, String appName, boolean fixValidation) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "fireEvent (type, appName, overwriteFilter)", new Object[] {
					type, appName, Boolean.valueOf(fixValidation) });
		}

		AppInfo appInfo = getAppInfo(appName);
		if (appInfo != null) {
			for (WebmoduleInfo module : appInfo.getModules()) {
				if (logEnabled) {
					LOGGER.log(DEFAULT_LEVEL, "Handle Webmodule {0}", module);
				}

				for (FilteredListenerImpl listener : this.webModuleListeners) {
					listener.onEvent(type, module, fixValidation);
				}
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "fireEvent (type, appName, overwriteFilter)");
		}
	}

	/**
	 * Reads the AppNotification from the user data and traces which install, uninstall, update or
	 * distribution task it reports and its status; all of this happens only while FINEST is
	 * enabled.
	 */
	protected void handleAppManagement(Notification notification, Object obj) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "handleAppManagement (notification, obj)", new Object[] {
					notification, obj });
		}

		final AppNotification event = (AppNotification) notification.getUserData();

		if (logEnabled) {
			if (event != null) {
				LOGGER.log(DEFAULT_LEVEL, "{0}", event); //$NON-NLS-1$

				// Install is traced for both completed and failed status, while uninstall and
				// update are traced only once completed; other cases fall to the generic message.
				if ("InstallApplication".equals(event.taskName)) {
					LOGGER.log(DEFAULT_LEVEL, "Install task {0}", event.taskName);
					if ("Completed".equals(event.taskStatus)) {

						LOGGER.log(DEFAULT_LEVEL, "Install task completed {0}", event.taskStatus);
					} else if ("Failed".equals(event.taskStatus)) {
						LOGGER.log(DEFAULT_LEVEL, "Install task failed {0}", event.taskStatus);
					}
				} else if ("UninstallApplication".equals(event.taskName)
						&& "Completed".equals(event.taskStatus)) {
					LOGGER.log(DEFAULT_LEVEL, "Uninstall task completed {0}", event);
				} else if ("UpdateApplication".equals(event.taskName)
						&& "Completed".equals(event.taskStatus)) {
					LOGGER.log(DEFAULT_LEVEL, "Update task completed {0}", event);
				} else if ("AppDistribution".equals(event.taskName)) {
					LOGGER.log(DEFAULT_LEVEL, "Distribution task {0}", event);
				} else if ("AppDistributionAll".equals(event.taskName)) {
					LOGGER.log(DEFAULT_LEVEL, "Distribution task status complete  {0}", event);
				} else if ("AppDistributionNode".equals(event.taskName)) {
					LOGGER.log(DEFAULT_LEVEL, "Distribution task status node {0}", event);
				} else {
					LOGGER.log(DEFAULT_LEVEL, "Event {0}", event); //$NON-NLS-1$
				}

			} else {
				LOGGER.log(DEFAULT_LEVEL, "Event = null");
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "handleAppManagement (notification, obj)");
		}
	}

	/**
	 * Derives the lifecycle Type from the notification and the application name through
	 * MBeanWarUtils, then fires with overwriteFilter as the fixValidation flag.
	 */
	public void notifiyListenerAboutEvent(Notification notification, Object obj,
			boolean overwriteFilter) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "notifiyListenerAboutEvent (notification, obj)",
					new Object[] { notification, obj });
		}

		fireEvent(convertNotificationInEvent(notification), MBeanWarUtils
				.getAppNameFromNotification(notification), overwriteFilter);

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "notifiyListenerAboutEvent (notification, obj)");
		}
	}

	/**
	 * running maps to STARTED and stopped to STOPPED; an application-management notification maps
	 * to INSTALLED or UNINSTALLED by its task name. Anything else, including "j2ee.state.stopping"
	 * or a null user data on an application-management notification, returns null.
	 */
	protected Type convertNotificationInEvent(Notification notification) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "convertNotificationInEvent (notification)",
					new Object[] { notification });
		}

		String type = notification.getType();
		AppNotification appNotification = (AppNotification) notification.getUserData();
		String taskName = appNotification == null ? null : appNotification.taskName;
		Type lifecycleType = null;

		if ("j2ee.state.stopped".equals(type)) {
			lifecycleType = Type.STOPPED;
		} else if ("j2ee.state.running".equals(type)) {
			lifecycleType = Type.STARTED;
		} else if ("websphere.admin.appmgmt".equals(type)
				&& "InstallApplication".equals(taskName)) {
			lifecycleType = Type.INSTALLED;
		} else if ("websphere.admin.appmgmt".equals(type)
				&& "UninstallApplication".equals(taskName)) {
			lifecycleType = Type.UNINSTALLED;
		}
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "convertNotificationInEvent (notification)", lifecycleType);
		}
		return lifecycleType;
	}

	/**
	 * For a current time of 4096 ms this returns "wp_1000". Two calls within the same millisecond
	 * return the same id.
	 */
	protected String getUniqueWorkspace() {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);
		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "getUniqueWorkspace ()");
		}
		String result = WORKSPACE_PREFIX + Long.toHexString(System.currentTimeMillis());
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "getUniqueWorkspace ()", result);
		}
		return result;
	}

	/**
	 * Static, so it can be used without an instance; every call creates a new Session for the
	 * given workspace id.
	 */
	public static Session getSession(String workspace) {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "getSession (workspace)", new Object[] { workspace });
		}

		Session session = new Session(workspace, true); // initialize always to true

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "getSession (workspace)");
		}
		return session;
	}

	/**
	 * Subscribes only to the application-management MBean; subscribing to application state
	 * changes is the separate registerForApplicationEvents step.
	 */
	public void register(AdminClient adminClient) throws InstanceNotFoundException,
			ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "register (adminClient)", new Object[] { adminClient });
		}

		registerForAppManagementEvents(adminClient);
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "register (adminClient)");
		}

	}

	/**
	 * A null ObjectName means no subscription, and a malformed name is only traced; a
	 * ConnectorException or InstanceNotFoundException from the client propagates.
	 */
	protected void registerForApplicationEvents(AdminClient client) throws ConnectorException,
			InstanceNotFoundException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "registerForApplicationEvents ()");
		}

		// register for application events
		try {
			ObjectName objNameforAllApps = parameters.getObjectNameForApplication();

			LOGGER.log(DEFAULT_LEVEL, "objNameoforAllApps {0}", objNameforAllApps);
			if (objNameforAllApps != null) {
				// NotificationFilterSupport matches by prefix, so enabling "j2ee.state" already
				// admits the three longer types; handleNotification still acts only on running and
				// stopped.
				NotificationFilterSupport filter = new NotificationFilterSupport();
				filter.enableType("j2ee.state");
				filter.enableType("j2ee.state.running");
				filter.enableType("j2ee.state.stopping");
				filter.enableType("j2ee.state.stopped");
				LOGGER.log(DEFAULT_LEVEL, "Register Listener {0} for WAS Events {1}", new Object[] {
						this, filter });

				// No handback object is given, so handleNotification receives null as its second
				// argument for these notifications.
				client.addNotificationListenerExtended(objNameforAllApps, this, filter, null);

			}
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "registerForApplicationEvents ()");
		}
	}

	/**
	 * Same pattern for the application-management MBean; a null ObjectName skips the subscription.
	 */
	protected void registerForAppManagementEvents(AdminClient client)
			throws ConnectorException, InstanceNotFoundException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "registerForAppManagementEvents (adminClient)",
					new Object[] { client });
		}

		try {
			// register for app management events
			ObjectName objNameforAppMan = parameters.
					getObjectNameForAppManagement();

			LOGGER.log(DEFAULT_LEVEL, "objNameforAppMan {0}", objNameforAppMan);
			if (objNameforAppMan != null) {
				// By prefix matching, "websphere.admin.appmgmt" already admits the five subtypes,
				// but handleNotification routes only the exact base type onward.
				NotificationFilterSupport appManFilter = new NotificationFilterSupport();
				appManFilter.enableType("websphere.admin.appmgmt");
				appManFilter.enableType("websphere.admin.appmgmt.install");
				appManFilter.enableType("websphere.admin.appmgmt.update");
				appManFilter.enableType("websphere.admin.appmgmt.sync");
				appManFilter.enableType("websphere.admin.appmgmt.updatecluster");
				appManFilter.enableType("websphere.admin.appmgmt.uninstall");
				LOGGER.log(DEFAULT_LEVEL, "Register Listener {0} for WAS Events {1}", new Object[] {
						this, appManFilter });
				client.addNotificationListenerExtended(objNameforAppMan, this, appManFilter,
						null);
			}
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "registerForAppManagementEvents (adminClient)");
		}

	}

	/**
	 * Removes this listener from both MBeans in two independent steps, and a malformed name in the
	 * first does not stop the second. Any other exception from the first removal propagates before
	 * the second is attempted.
	 */
	public void deregister(AdminClient adminClient) throws InstanceNotFoundException,
			ListenerNotFoundException, ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "deregister (adminClient)", new Object[] { adminClient });
		}

		try {
			ObjectName objNameforAppMan = parameters.
					getObjectNameForAppManagement();

			LOGGER.log(DEFAULT_LEVEL, "Deregister Listener {0} for WAS Events {1}", new Object[] { this,
					objNameforAppMan });

			adminClient.removeNotificationListenerExtended(objNameforAppMan, this);
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look

			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		// The application MBean name is fetched again here rather than reused from registration.
		try {
			ObjectName objNameforAllApps = parameters.getObjectNameForApplication();
			LOGGER.log(DEFAULT_LEVEL, "Deregister Listener {0} for WAS Events on ObjectName{1}",
					new Object[] { this, objNameforAllApps });
			adminClient.removeNotificationListenerExtended(objNameforAllApps, this);
		} catch (MalformedObjectNameException ex) {
			// we don't register for any object because we don't know
			// which to filter and look

			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", ex);
			}
		}
	}

	/**
	 * Mirrors deregister(AdminClient) against an AdminService, with the same order of removals and
	 * the same exception handling.
	 */
	public void deregister(AdminService adminService) throws InstanceNotFoundException,
			ListenerNotFoundException, ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "deregister (adminClient)", new Object[] { adminService });
		}

		try {
			ObjectName objNameforAppMan = parameters.
					getObjectNameForAppManagement();

			LOGGER.log(DEFAULT_LEVEL, "Deregister Listener {0} for WAS Events {1}", new Object[] { this,
					objNameforAppMan });

			adminService.removeNotificationListenerExtended(objNameforAppMan, this);
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look

			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		try {
			ObjectName objNameforAllApps = parameters.getObjectNameForApplication();
			LOGGER.log(DEFAULT_LEVEL, "Deregister Listener {0} for WAS Events on ObjectName{1}",
					new Object[] { this, objNameforAllApps });
			adminService.removeNotificationListenerExtended(objNameforAllApps, this);
		} catch (MalformedObjectNameException ex) {
			// we don't register for any object because we don't know
			// which to filter and look

			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", ex);
			}
		}
	}

	/**
	 * Like register(AdminClient), subscribes only to application-management notifications, here
	 * through an AdminService.
	 */
	public void register(AdminService adminService) throws InstanceNotFoundException,
			ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "register (adminService)", new Object[] { adminService });
		}

		registerForAppManagementEvents(adminService);
		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "register (adminService)");
		}
	}

	/**
	 * AdminService counterpart of registerForApplicationEvents, with the same prefix filter and
	 * null-name skip; it declares only ConnectorException.
	 */
	private void registerForApplicationEvents(AdminService adminService) throws ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "registerForApplicationEvents (adminService)");
		}

		// register for application events
		try {
			ObjectName objNameforAllApps = parameters.getObjectNameForApplication();

			LOGGER.log(DEFAULT_LEVEL, "objNameoforAllApps {0}", objNameforAllApps);
			if (objNameforAllApps != null) {
				NotificationFilterSupport filter = new NotificationFilterSupport();
				filter.enableType("j2ee.state");
				filter.enableType("j2ee.state.running");
				filter.enableType("j2ee.state.stopping");
				filter.enableType("j2ee.state.stopped");
				LOGGER.log(DEFAULT_LEVEL, "Register Listener {0} for WAS Events {1}", new Object[] {
						this, filter });

				adminService.addNotificationListenerExtended(objNameforAllApps, this, filter, null);

			}
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "registerForApplicationEvents (adminService)");
		}
	}

	/**
	 * AdminService counterpart of registerForAppManagementEvents; a malformed ObjectName is traced
	 * and nothing is subscribed.
	 */
	private void registerForAppManagementEvents(AdminService adminService)
			throws ConnectorException {
		final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

		if (logEnabled) {
			LOGGER.entering(LOG_CLASS, "registerForAppManagementEvents (adminService)",
					new Object[] { adminService });
		}

		try {
			// register for app management events
			ObjectName objNameforAppMan = parameters.
					getObjectNameForAppManagement();

			LOGGER.log(DEFAULT_LEVEL, "objNameforAppMan {0}", objNameforAppMan);
			if (objNameforAppMan != null) {
				NotificationFilterSupport appManFilter = new NotificationFilterSupport();
				appManFilter.enableType("websphere.admin.appmgmt");
				appManFilter.enableType("websphere.admin.appmgmt.install");
				appManFilter.enableType("websphere.admin.appmgmt.update");
				appManFilter.enableType("websphere.admin.appmgmt.sync");
				appManFilter.enableType("websphere.admin.appmgmt.updatecluster");
				appManFilter.enableType("websphere.admin.appmgmt.uninstall");
				LOGGER.log(DEFAULT_LEVEL, "Register Listener {0} for WAS Events {1}", new Object[] {
						this, appManFilter });
				adminService.addNotificationListenerExtended(objNameforAppMan, this,
						appManFilter, null);
			}
		} catch (MalformedObjectNameException e) {
			// we don't register for any object because we don't know
			// which to filter and look
			if (logEnabled) {
				LOGGER.log(DEFAULT_LEVEL, "Error while register because objectName {0} is malformated", e);
			}
		}

		if (logEnabled) {
			LOGGER.exiting(LOG_CLASS, "registerForAppManagementEvents (adminService)");
		}

	}

	/**
	 * Forwards registry events to onRegistryChanged, so a subclass that overrides that method
	 * receives them.
	 */
	private final class ChangeListener implements IRegistryChangeListener {
		public void registryChanged(IRegistryChangeEvent event) {
			final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

			if (logEnabled) {
				LOGGER.entering(LOG_CLASS, "registryChanged (event)", new Object[] { event });
			}

			onRegistryChanged(event);

			if (logEnabled)
				LOGGER.exiting(LOG_CLASS, "registryChanged (event)");
		}
	};

	/**
	 * Traces the life of the work items started for listener notification. A rejected work item
	 * does not get lost, because the matching startup or shutdown notification is then run
	 * directly on the thread that delivers the rejection.
	 */
	private final class InitiationWorklistener implements com.ibm.wps.services.workmanager.WorkListener {

		/**
		 * Chooses which broadcast workRejected falls back to: shutdown when true, startup when
		 * false.
		 */
		private final boolean shutdown;

		InitiationWorklistener() {
			this(false);
		}

		InitiationWorklistener(boolean shutdown) {
			this.shutdown = shutdown;
		}

		public void workAccepted(com.ibm.wps.services.workmanager.WorkEvent we) {
			final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

			if (logEnabled) {
				LOGGER.entering(LOG_CLASS, "workAccepted (we)", new Object[] { we });
				LOGGER.log(DEFAULT_LEVEL, "Work accepted.[{0}]", we);
				LOGGER.exiting(LOG_CLASS, "workAccepted (we)");
			}
		}

		public void workCompleted(com.ibm.wps.services.workmanager.WorkEvent we) {
			final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

			if (logEnabled) {
				LOGGER.entering(LOG_CLASS, "workCompleted (we)", new Object[] { we });
				LOGGER.exiting(LOG_CLASS, "workCompleted (we)");
			}
		}

		/**
		 * The fallback does not go through runAsSystem, so it runs under whatever identity the
		 * rejecting thread has.
		 */
		public void workRejected(com.ibm.wps.services.workmanager.WorkEvent we) {
			final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

			if (logEnabled) {
				LOGGER.entering(LOG_CLASS, "workRejected (we)", new Object[] { we });
				LOGGER.log(DEFAULT_LEVEL, "Work was rejected from Workmanager. Run without manager.");
			}
			if (shutdown) {
				notifyShutdownToListenerIntern();
			} else {
				startInitializeListenersIntern();
			}
			if (logEnabled) {
				LOGGER.exiting(LOG_CLASS, "workRejected (we)");
			}
		}

		public void workStarted(com.ibm.wps.services.workmanager.WorkEvent we) {
			final boolean logEnabled = LOGGER.isLoggable(DEFAULT_LEVEL);

			if (logEnabled) {
				LOGGER.entering(LOG_CLASS, "workStarted (we)", new Object[] { we });
				LOGGER.exiting(LOG_CLASS, "workStarted (we)");
			}
		}
	}

}
