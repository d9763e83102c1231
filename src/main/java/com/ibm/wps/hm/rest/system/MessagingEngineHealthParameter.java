package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.sibresources.SIBus;
import com.ibm.websphere.models.config.sibresources.SIBusMember;
import com.ibm.websphere.models.config.variables.VariableMap;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorConstants;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilterFactory;
import com.ibm.ws.sca.internal.container.Container;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.security.util.RestrictedAccess;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpaceException;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Health parameter reporting the status of SIB messaging engines.
 */
public class MessagingEngineHealthParameter extends AbstractHealthParameter {

	public MessagingEngineHealthParameter(Producer prod) {

		super(prod);

		setType("messagingEngines");
		setTypeId(4);
		setConfigured(false);

		// setup the array list of JSONObject keys that will uniquely identify each instance
		// of this health parameter
		ArrayList lclKeyIdentifiers = new ArrayList(3);
		// These three values form the cache key, and dataStoreName is not among them. Entries for
		// different datastores of the same ME on the same target therefore carry identical key
		// values.
		lclKeyIdentifiers.add("name");
		lclKeyIdentifiers.add("sibusName");
		lclKeyIdentifiers.add("deploymentTarget");
		setKeyIdentifiers(lclKeyIdentifiers);

	}

	/**
	 * Get Status with additional configuration status information.
	 */
	public synchronized JSONObject getStatus(long startKey, long endKey, KeyValueQueryFilter filter) {

		final String methodName = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// Get configuration status.
		String lclStatus = getConfigurationStatus();

		// Get the running status
		JSONObject lclReturnObject = super.getStatus(startKey, endKey, filter);
		lclReturnObject = getStartStopStatus(lclReturnObject);

		// Merge the configuration status with the running status.
		lclReturnObject.put("Configuration", lclStatus);

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return lclReturnObject;
	}

	public void updateConfig() {
		final String methodName = "updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		// getMessagingEngineInfo catches every exception itself, so the parameter is marked
		// configured even when discovery only logged a failure.
		getMessagingEngineInfo();
		setConfigured(true);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	//Function returns the set of cached messaging engine keys.
	public Set getMessagingEngines() {

		final String methodName = "getMessagingEngines";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// This method will refresh the members list as necessary
		updateConfig();

		// Shallow copy the cache to avoid ConcurrentModificationExceptions.
		Map cacheCopy = new HashMap();
		// The returned key set belongs to the copy, so later cache updates do not show up in it.
		cacheCopy.putAll(getCache());

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return cacheCopy.keySet();
	}

	//This helper function is to compare 2 set of ObjectName MBeans and see if
	//two sets have the same MBeans in the set
	public boolean sameMBeans(Set oldMBeans, Set lclMEMBeans) {
		final String methodName = "sameMBeans";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		boolean retValue = false;

		// Two nulls count as equal, but one null against an empty set does not. So the first call,
		// while the stored field is still null, always counts as a change. Order does not matter:
		// {A,B} against {B,A} is true.
		if (oldMBeans == null && lclMEMBeans == null) {
			retValue = true;
		} else if (oldMBeans != null
				&& lclMEMBeans != null
				&& oldMBeans.containsAll(lclMEMBeans)
				&& lclMEMBeans.containsAll(oldMBeans)) {
			retValue = true;
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retValue " + retValue);
		return retValue;
	}

	/**
	 * This helper function is to trace through a lists of SIBMessagingEngine
	 * MBeans and find out the info for those MBeans: - name - sibusName -
	 * description
	 */

	public void getMessagingEngineInfo() {
		final String methodName = "MessagingEngineHealthMonitor::getMessagingEngineInfo";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONArray lclMeList = new JSONArray();
		boolean tryToRefresh = false;
		try {
			List keyIds = getKeyIdentifiers();
			// Use the monitor's management session
			Session lclmanagementSession = getProducer().getManagementSession();
			// HashMap that will be returned. Once the appropriate info has been obtained,
			// it will be transferred to the cache.
			HashMap tempCache = new HashMap();

			String query = "WebSphere:*,type=SIBMessagingEngine";
			// Use the HM servlet to get the Admin Client and Config Service
			AdminClient adminClient = null;
			adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet
					.getPortNumber());
			Set MEMBeans = HealthMonitorUtils.getMBeans(query, adminClient);
			Set existingMEMBeans = getMEMBeans();

			//Retrieve the messaging engine names
			Map lclCache = getCache();
			// An empty cache forces a rebuild even when the MBean set is unchanged. Without this,
			// a cache emptied elsewhere would never refill while the engines stay the same.
			if (lclCache.size() == 0) {
				tryToRefresh = true;
			}
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before sameMBeans " + lclCache + " tryToRefresh: "
					+ tryToRefresh);

			//If the MBeans have changed (check via the Set)
			//or the cache is empty
			if (!sameMBeans(existingMEMBeans, MEMBeans) || tryToRefresh) {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "!sameMBeans or tryToRefresh: " + tryToRefresh);
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "(existingMEMBeans != MEMBeans); MEMBeans: "
						+ MEMBeans);
				// The new MBean set is stored before the cache is rebuilt. If the rebuild below
				// throws, the next call sees unchanged MBeans, so it rebuilds only when the cache
				// is still empty.
				setMEMBeans(MEMBeans);

				//If there are no SIBMessagingEngine MBeans, then the cache is invalidated
				if (MEMBeans.isEmpty()) {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " empty MEMBeans: before invalidateCache! ");
					invalidateCache();
					setConfigured(true);
				} else {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " non empty MEMBeans");
					tempCache = new HashMap();

					Iterator meIterator = MEMBeans.iterator();

					// Entries start as "updating". updateStatus replaces this with "running" or
					// "stopped" once the MBean is asked.
					String statusStr = "updating";

					String unknownStr = "";
					if (HealthMonitorServlet.getI18nManager() != null) {
						unknownStr = HealthMonitorServlet.getI18nManager().getMessage("hm.api.Unknown");
					}

					ObjectName[] sibMEIds = null;

					String resolveStr = "SIBMessagingEngine";
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "resolveStr is " + resolveStr);
					// The configured MEs are resolved once and reused for every runtime MBean,
					// rather than queried again per engine.
					sibMEIds = HealthMonitorServlet.getConfigService().resolve(lclmanagementSession, resolveStr);
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "after resolve " + resolveStr + ", check time!");
					if (sibMEIds != null) {
						HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "sibMEIds length " + sibMEIds.length);
					}

					while (meIterator.hasNext()) {
						ObjectName brandNewME = (ObjectName) meIterator.next();
						if (brandNewME != null) {
							// MBeans without a name key property are skipped.
							String meName = brandNewME.getKeyProperty("name");
							if (meName != null) {
								HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "getMEConfigInfo: meName=  "
										+ meName + ", sibMEIds= " + sibMEIds);

								// This yields one entry per datastore of the ME. An ME without
								// datastores yields a single entry with an empty dataStoreName. An
								// ME not found in the configuration yields no entries.
								JSONArray dsJsonList = getMEConfigInfo(meName, sibMEIds, lclmanagementSession);
								HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "dsJsonList " + dsJsonList);
								if (dsJsonList != null) {
									Object dataStoreObject = null;
									HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "dsJsonList size "
											+ dsJsonList.size());
									for (int k = 0; k < dsJsonList.size(); k++) {
										dataStoreObject = dsJsonList.get(k);

										JSONObject lclCacheableObject = new JSONObject();

										// Store properties..
										// The name property.
										lclCacheableObject.put("name", meName);
										// The Status property.
										lclCacheableObject.put("status", statusStr);
										// The description property.
										lclCacheableObject.put("description", ((JSONObject) dataStoreObject).get("description"));
										// The sibusName property.
										lclCacheableObject.put("sibusName", ((JSONObject) dataStoreObject).get("sibusName"));
										String depTarget = null;

										//Setup deployment target
										depTarget = ApplicationHealthParameter.getDeploymentTarget(brandNewME);

										lclCacheableObject.put("deploymentTarget", ((depTarget == null) ? unknownStr
												: depTarget));

										// The dataStoreName property
										lclCacheableObject.put("dataStoreName", ((JSONObject) dataStoreObject).get("dataStoreName"));
										// Cache the object
										setupOneCacheEntry(lclCacheableObject, keyIds, tempCache);

									} // for
								}
							}
						}
					}
					// The new map is handed over only after every ME has been processed. An
					// exception part way through the loop leaves the previous cache in place.
					updateCache(tempCache);
					setConfigured(true);
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "tempCache size " + tempCache.size());
				}
			} // if
		} // try
		catch (ConnectorException ce) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, ce);
			FFDCFilter.processException(ce, CLASS_NAME + "." + methodName, "156");
		} // catch
		catch (ConfigServiceException cse) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, cse);
			FFDCFilter.processException(cse, CLASS_NAME + "." + methodName, "160");
		} // catch
		catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "163");
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	} // getMessagingEngineInfo

	/**
	 * This helper function is to refresh status information of all Messaging Engines stored in local
	 * cache.
	 * 
	 * @param : startKey and endKey not needed. Defined during base class creation. The parameters are
	 *        used for determining a range of values to return for reservoir based HPs.
	 * @param :
	 *            filter object to return a single entry from the keyset of MBeans stored in cache.
	 */
	public void updateStatus(long lclStartKey, long lclEndKey, KeyValueQueryFilter filter) {
		final String methodName = "updateStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject lclCacheableObject = null, lclObject = null;
		ObjectName lclTempMBean = null;
		// Refresh the MBean info for all Messaging Engines from the the cache.
		Map MEHMCache = getCache();
		String lclMEName = "";
		AdminClient adminClient = null;

		if (MEHMCache != null) {

			adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet
					.getPortNumber());

			// The ME MBeans are queried once up front and looked up per cache entry below.
			String query = "WebSphere:*,type=SIBMessagingEngine";
			Set MEMBeans = HealthMonitorUtils.getMBeans(query, adminClient);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "MEMbeans " + MEMBeans + " MEMBeans size "
					+ MEMBeans.size());
			// Check to see if ANY managed MEs exist.
			if (!MEMBeans.isEmpty()) {

				// This is the live key set of the cache. The loop only replaces values for keys
				// that already exist and adds no new keys.
				Set memebershipCopySet = MEHMCache.keySet();
				// If the key set is empty, then we can assume that we either failed to initialize or
				// that all MEs have been uninstalled/stopped.
				if (memebershipCopySet.size() == 0) {
					// If MBeans exist but the cache is empty, discovery is redone from scratch
					// instead of refreshing statuses.
					setConfigured(false); // Attempt a configuration refresh. This may contain MEs that
					// we can subsequently manage.
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "ME Try updateConfig for empty cache; isConfigured: " + isConfigured());
					updateConfig(); // Start over with a fresh configuration.

					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "ME After updateConfig for empty cache; isConfigured: " + isConfigured());

				} else {
					Iterator memberIterator = memebershipCopySet.iterator();
					while (memberIterator.hasNext()) {
						JSONObject newLclObject = (JSONObject) memberIterator.next();
						// A null result means the entry fails the filter and is not refreshed. The
						// ME name is read from the key, not from the filtered result.
						lclObject = nameOrModuleFilter(newLclObject, filter);
						lclMEName = (String) newLclObject.get("name");
						if (lclObject != null) {
							lclCacheableObject = (JSONObject) MEHMCache.get(newLclObject);
							if (lclCacheableObject != null) {
								// Refresh if necessary
								if (HealthMonitorUtils.updateRequired((String) lclCacheableObject.get("timestamp"),
										getCacheRefreshRate())) {
									// The MBean is looked up by ME name alone among the MBeans
									// queried once above.
									lclTempMBean = HealthMonitorUtils.findObject(MEMBeans.iterator(), lclMEName);
									updateMessagingEngineStatus(newLclObject, lclTempMBean, adminClient);
								}
							}
						}
					}
				}
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	}

	/**
	 * This helper function is to refresh status information for ONE Messaging Engine
	 */
	public void updateMessagingEngineStatus(JSONObject objectKeyName, ObjectName lclMBean, AdminClient adminClient) {
		final String methodName = "updateMessagingEngineStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		try {
			// Refresh the status of the Messaging Engine
			if (objectKeyName != null) {
				Map lclCache = getCache();
				JSONObject pmiObj = null;
				if (lclCache != null) {
					pmiObj = (JSONObject) lclCache.get(objectKeyName);

					String msgEngineStatus = null;
					//Retrieve the messaging engine status using adminclient
					if (((Boolean) adminClient.invoke(lclMBean, "isStarted", null, null)).booleanValue()) {
						msgEngineStatus = "running";
					} else {
						msgEngineStatus = "stopped";
					}

					// Set the status on the cached entry.
					pmiObj.put("status", msgEngineStatus);
					// Update the timestamp.
					pmiObj.put("timestamp", HealthMonitorUtils.getISO8601DateString());

					// Now use the HashMap's put method to ensure that each entry is updated.
					lclCache.put(objectKeyName, pmiObj);
				}
			}
		} // try
		catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "228");
		} // catch
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
	} // updateMessagingEngineStatus

	/**
	 * This helper function is to retrieve all SIBDatastores contained in one ME
	 */
	public JSONArray getMEConfigInfo(String meName, ObjectName[] sibMEIds, Session lclmanagementSession) {
		final String methodName = "getMEConfigInfo";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " meName " + meName);

		JSONArray retObjectList = new JSONArray();
		JSONObject dsObject = null;
		String sibusName = "";
		String description = "";
		ConfigService cs = HealthMonitorServlet.getConfigService();
		try {
			// sibMEIds must not be null. Only config service and connector exceptions are caught
			// here. On such an exception the entries collected so far are returned.
			for (ObjectName sibMEId : sibMEIds) {
				// Engines are matched by name only. The first configured ME with that name wins,
				// and the break stops the search.
				if (((String) cs.getAttribute(lclmanagementSession, sibMEId, "name")).equals(meName)) {
					sibusName = (String) cs.getAttribute(lclmanagementSession, sibMEId, "busName");
					description = (String) cs.getAttribute(lclmanagementSession, sibMEId, "description");
					ObjectName sibDSQuery = ConfigServiceHelper.createObjectName(null, "SIBDatastore");
					ObjectName[] descendents = cs.queryConfigObjects(lclmanagementSession, sibMEId, sibDSQuery, null);
					if (descendents != null && descendents.length > 0) {
						for (ObjectName sibDSId : descendents) {
							String dsName = (String) cs.getAttribute(lclmanagementSession, sibDSId, "dataSourceName");
							dsObject = new JSONObject();
							// The sibusName property
							dsObject.put("sibusName", sibusName);
							// The dataStoreName property
							dsObject.put("dataStoreName", dsName);
							// The description property
							dsObject.put("description", description);
							retObjectList.add(dsObject);
						}
					} else {
						dsObject = new JSONObject();
						// The sibusName property
						dsObject.put("sibusName", sibusName);
						// The dataStoreName property
						dsObject.put("dataStoreName", "");
						// The description property
						dsObject.put("description", description);
						retObjectList.add(dsObject);
					} //else
					break;
				} //if
			} // for

		} // try
		catch (ConfigServiceException cse) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, cse);
			FFDCFilter.processException(cse, CLASS_NAME + "." + methodName, "278");
		} // catch
		catch (ConnectorException ce) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, ce);
			FFDCFilter.processException(ce, CLASS_NAME + "." + methodName, "281");
		} // catch
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return retObjectList;
	} //getMEConfigInfo

	public static RepositoryContext setupRepositoryContext(String configContextId, Session sessionInfo) {
		final String methodName = "setupRepositoryContext";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		RepositoryContext context = null;
		try {
			// The workspace is looked up by the session's string form. null is returned when the
			// lookup fails.
			context = ConfigRepoHelper.getWorkSpace(sessionInfo.toString()).findContext(configContextId);
		} // try
		catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "380");
		} // catch
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return context;
	}

	private static String getND7Target(RepositoryContext context) {
		final String methodName = "getND7Target";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		//unpack variables.xml
		Resource resource = null;
		String dtStr = null;
		if (context != null) {
			try {
				ResourceSet resourceSet = context.getResourceSet();
				if (resourceSet != null) {

					// Only the first VariableMap in variables.xml is searched, and the first
					// SCA_REMOTE_DESTINATION_LOCATION entry wins. null means no remote target.
					if (context.isAvailable("variables.xml")) {
						try {
							resource = resourceSet.getResource(URI.createURI("variables.xml"), true);
							resource.load(new HashMap());
						} // try
						catch (Exception e) {
							HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
							FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "413");
						}
					} //if

					// If loading threw, resource may be null, and the variable search is skipped.
					if (resource != null) {
						Iterator iter = (Iterator) resource.getContents().iterator();
						if (iter.hasNext()) {
							VariableMap variablemap = (VariableMap) iter.next();
							String symbolicName;
							Iterator iter2 = variablemap.getEntries().iterator();
							while (iter2.hasNext()) {
								VariableSubstitutionEntry entry = (VariableSubstitutionEntry) iter2.next();
								symbolicName = entry.getSymbolicName();
								if (symbolicName.equals("SCA_REMOTE_DESTINATION_LOCATION")) {
									dtStr = entry.getValue();
									break;
								}
							}
						}
					} // resource != null
				} //resourceSet != null
			} // try
			catch (Exception e) {
				HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
				FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "444");
			} // catch
		} //if
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return dtStr;
	}

	/**
	 * This helper function loads the named resource from the repository context and returns its
	 * contents to the caller.
	 * 
	 * @param configctx
	 *            - a RepositoryContext
	 * @param modname
	 *            - the name of the resource; defaultName is used when it is null
	 */
	public static List getCollectionFromResource(RepositoryContext configctx, String modname, String defaultName) {
		final String methodName = "getCollectionFromResource";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		Resource resource = null;
		// null is returned only for a missing context. Otherwise the list is empty when the
		// resource is unavailable or fails to load.
		if (configctx == null) {
			return null;
		}
		ResourceSet resourceSet = configctx.getResourceSet();

		List foundlist = new ArrayList();
		try {

			// A null modname falls back to defaultName.
			String realname = (modname == null ? defaultName : modname);

			if (configctx.isAvailable(realname)) {
				// The resource must be extracted from the workspace before it can be loaded. When
				// security is on and the file is not readable, extraction runs as system.
				if (!configctx.isExtracted(realname)) {
					if (SecurityContext.isSecurityEnabled()) {
						if (!RestrictedAccess.isReadable(realname)) {

							final RepositoryContext workSpaceContext = configctx;
							final String extractName = realname;
							try {
								SecurityContext.runAsSystem(new PrivilegedExceptionAction() {
									public Object run() throws WorkSpaceException {
										workSpaceContext.extract(extractName, false);
										return null;
									}
								});
							} catch (PrivilegedActionException e) {
								// run declares only WorkSpaceException, so the wrapped cause is
								// always of that type. It is rethrown and logged by the outer
								// catch.
								throw (WorkSpaceException) e.getException();
							}

						} else {
							configctx.extract(realname, false);
						}
					} //security enabled
					else {
						configctx.extract(realname, false);
					}
				} //resource not extracted already

				resource = resourceSet.createResource(URI.createURI(realname));

				resource.load(new HashMap());
				EList contents = resource.getContents();
				foundlist = new ArrayList(contents);
			}
		} // try
		catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "520");
		} // catch

		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return foundlist;
	}

	public static List getBusMembers(String sibusName, String cellName, Session sessionInfo) {
		final String methodName = "getBusMembers";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		String configContextId = HealthMonitorUtils.composeBusContextId(cellName, sibusName);

		RepositoryContext configContext = setupRepositoryContext(configContextId, sessionInfo);

		List busList = getCollectionFromResource(configContext, "sib-bus.xml", "sib-bus.xml");
		if (busList == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty busList");
			return null;
		}

		EList members = null;
		Iterator busIt = busList.iterator();
		// Only the first object in the bus resource is examined. null is returned when it is not
		// an SIBus or the list is empty.
		if (busIt.hasNext()) {
			Object busObject = busIt.next();
			//This is SIBus
			if (busObject instanceof SIBus) {
				members = ((SIBus) busObject).getBusMembers();
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " members " + members);
		return members;
	}

	public static Hashtable getServerInfoFromContextId(String contextId) {
		final String methodName = "getServerInfoFromContextId";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName + "contextId: " + contextId);
		Hashtable ht = new Hashtable();
		// Every key is preset, so callers can call toString on any of them without a null check.
		ht.put("cell", "");
		ht.put("node", "");
		ht.put("server", "");
		ht.put("cluster", "");
		ht.put("dynamiccluster", "");
		ht.put("isCluster", Boolean.FALSE);

		// Each label must be followed by a value, or nextToken throws. Label matching ignores
		// case. For "cells/c1/nodes/n1/servers/s1" the result is cell c1, node n1, server s1 and
		// isCluster false. For "cells/c1/clusters/cl1" the result is cluster cl1 and isCluster
		// true.
		StringTokenizer st = new StringTokenizer(contextId, "/");
		String returned = null;
		while (st.hasMoreElements()) {
			returned = st.nextToken();
			if (returned.equalsIgnoreCase("cells")) {
				ht.put("cell", st.nextToken());
				continue;
			} else if (returned.equalsIgnoreCase("nodes")) {
				ht.put("node", st.nextToken());
				continue;
			} else if (returned.equalsIgnoreCase("servers")) {
				ht.put("server", st.nextToken());
				continue;
			} else if (returned.equalsIgnoreCase("clusters")) {
				ht.put("cluster", st.nextToken());
				ht.put("isCluster", Boolean.TRUE);
				continue;
			} else if (returned.equalsIgnoreCase("dynamicclusters")) {
				// A dynamic cluster fills both "cluster" and "dynamiccluster", so cluster callers
				// handle it like a static cluster.
				String cluster = st.nextToken();
				ht.put("cluster", cluster);
				ht.put("dynamiccluster", cluster);
				ht.put("isCluster", Boolean.TRUE);
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + "ht: " + ht.toString());
		return ht;
	}

	public static boolean isMemberOfBus(String contextId, String sysBusName, Session sessionInfo) {
		final String methodName = "isMemberOfBus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		boolean isMemberBus = false;

		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "contextId in isMemberOF " + contextId);

		Hashtable ht = getServerInfoFromContextId(contextId);
		String cellName = ht.get("cell").toString();
		String clusterName = ht.get("cluster").toString();
		String nodeName = ht.get("node").toString();
		String serverName = ht.get("server").toString();
		boolean isCluster = ((Boolean) ht.get("isCluster")).booleanValue();

		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isCluster " + isCluster + " cellName " + cellName
				+ " clusterName " + clusterName + " serverName " + serverName + " nodeName " + nodeName);

		List members = getBusMembers(sysBusName, cellName, sessionInfo);
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "members " + members);
		if (members == null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName + " empty Members, return false");
			return false;
		}

		for (int i = 0; i < members.size(); i++) {
			//A member can be a cluster, or it can be a single server
			if (members.get(i) instanceof SIBusMember) {
				SIBusMember member = (SIBusMember) members.get(i);
				// Cluster contexts compare the cluster name. Server contexts compare both node and
				// server. Member values are trimmed, and the comparison is case sensitive. Any
				// single match makes the result true.
				if (isCluster) {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "member.getCluster " + member.getCluster());
					if (member.getCluster() != null) {
						if ((member.getCluster().trim()).equals(clusterName)) {
							isMemberBus = true;
						}
					}
				} // if isCluster
				else {
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "member.getServer " + member.getServer()
							+ " member.getNode() " + member.getNode());

					if (member.getServer() != null && member.getNode() != null) {
						if ((member.getNode().trim()).equals(nodeName) && (member.getServer().trim()).equals(serverName)) {
							isMemberBus = true;
						}
					}
				} // if !isCluster
			} // if instanceof SIBusMember
		} // for

		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isMember " + isMemberBus);
		return isMemberBus;
	}

	/**
	 * @param : String
	 *            contextId of the server or cluster to check
	 * @return : boolean representing whether the server or cluster identified by the contextId
	 *         is a member of the SCA system bus.
	 *         Return {true} if it is a member of that bus
	 *         Return {false} if there is no bus or it is not a member
	 */
	public static boolean isSCAConfigured(String contextId, Session sessionInfo) {
		final String methodName = "isSCAConfigured";

		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		Container c = Container.INSTANCE;
		String sysBusName = c.getBus().getSIBusName();
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "sysBusName " + sysBusName + " contextId " + contextId);

		//There is no System Integration Bus configured on this server
		boolean hasValidSIB = true;
		// Without a system bus name, no configuration is read and the result is false.
		if (sysBusName == null) {
			hasValidSIB = false;
		}

		//There is no bus membership for this particular bus on this particular server
		//By having no bus membership, it is the same as not having an SIB
		boolean isConfigured = false;
		if (hasValidSIB) {
			isConfigured = isMemberOfBus(contextId, sysBusName, sessionInfo);
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " isConfigured: " + isConfigured);

		return isConfigured;
	}

	/**
	 * @param dts
	 * @return lclDTs corresponding to input dts list for Memembers
	 */
	public SortedSet<String> setupMEDeploymentTargetlist(SortedSet<String> dts) {
		final String methodName = "setupMEDeploymentTargetlist";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " dts: " + dts);
		SortedSet<String> meDTs = new TreeSet<String>();
		SortedSet<String> clusterDTs = new TreeSet<String>();
		//Get cell name from wasadmin service
		String cellName = AdminServiceFactory.getAdminService().getCellName();

		// A null input gives an empty set. An exception part way through returns whatever was
		// collected so far.
		if (dts != null) {
			int clusDelSep = 0;
			int nodeDelSep = 0;
			String mystring = "";
			boolean clustersEnd = true;
			String query = "";
			String nodeName = "";
			String serverName = "";
			String contextId = "";

			Iterator i = dts.iterator();
			String curTarget = null;
			String scaContextId = null;
			Session lclmanagementSession = getProducer().getManagementSession();
			try {
				while (i.hasNext()) {
					curTarget = (String) i.next();
					if (curTarget != null) {
						if (HealthMonitorUtils.deploymentTargetIsServer(curTarget)) {
							contextId = HealthMonitorUtils.composeContextId(cellName, HealthMonitorUtils.getDTNodeName(curTarget),
									HealthMonitorUtils.getDTServerName(curTarget));
						} else {
							contextId = HealthMonitorUtils.composeContextId(cellName, HealthMonitorUtils.getDTClusterName(curTarget));
						}

						//Above is check if curTarget is Server or Cluster.
						//Then setup a ContextID
						//If it is a server contextID = cellName + node + serverName
						//If it is a cluster contextID = cellName + clusterName
						//Do search on Server or Cluster to determine bus membership
						scaContextId = getSCAdeploymentTargetContextId(contextId, lclmanagementSession);
						// A null or empty SCA context id means no bus membership, so the target is
						// dropped.
						if (scaContextId != null) {
							if (scaContextId.length() > 0) {
								Hashtable ht = getServerInfoFromContextId(scaContextId);
								// cellName is reassigned here. Later targets in the loop are
								// composed with the cell taken from the previous SCA context id,
								// not with the admin service cell.
								cellName = ht.get("cell").toString();
								String clusterName = ht.get("cluster").toString();
								nodeName = ht.get("node").toString();
								serverName = ht.get("server").toString();
								boolean isCluster = ((Boolean) ht.get("isCluster")).booleanValue();
								if (isCluster) {
									// The clustersEnd flag keeps a comma from preceding the first
									// cluster name. With clusters A and B, mystring becomes "A,B]"
									// and the query becomes "name in [A,B]".
									if (clustersEnd == true) {
										clustersEnd = false;
									} else {
										mystring = mystring + ",";
									}
									clusDelSep = 1;
									mystring = mystring + clusterName;
								} else {
									// Server targets are added directly as server deployment
									// targets.
									meDTs.add(HealthMonitorUtils.composeServerDT(nodeName, serverName));

								}
							} //if scaContextId.length() > 0
						} //if scaContextId != null
					} //if curTarget != null
				} //while(i.hasNext())
				mystring = mystring + "]";
				// The cluster query runs only if at least one cluster target was seen. Its member
				// server targets are merged into the sorted set, where duplicates collapse.
				if (clusDelSep != 0) {
					query = "name in [" + mystring;
					KeyValueQueryFilter clusterFilter = new KeyValueQueryFilterFactory().make(query);
					if (clusterFilter != null) {
						ClusterHealthParameter ch = (ClusterHealthParameter) getProducer().getHealthParameter(1);
						if (ch != null) {
							clusterDTs = ch.getClusterMembers(clusterFilter);
							meDTs.addAll(clusterDTs);
						}
					}
				}

			} //try
			catch (Exception e) {
				HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
				FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "753");
			} //catch
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " meDTs: " + meDTs);
		return meDTs;
	}

	/**
	 * This helper function retrieves the SCADeploymentTargetContextID given a contextID where some sort of bus membership is expected.
	 * 
	 * @param: contexId
	 * @return: - contextId String representing SCA deploymentTarget
	 *          Case 1) If there is no remote deployment target, the contextId itself is returned when it is a member of the SCA system bus
	 *          Case 2) If there is a remote deployment target of the SCA application, then the SCAdeploymentTargetContextId will be the remote destination
	 */
	public static String getSCAdeploymentTargetContextId(String contextId, Session sessionInfo) {
		final String methodName = "getSCAdeploymentTargetContextId";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		String remoteDT = "";
		int clusterIndex = 0;
		int nodeIndex = 0;
		int serverIndex = 0;
		String scaContextId = "";

		//cellname of the contextID is the most up to date cellName regardless of how the contextID was constructed
		String cellName = HealthMonitorUtils.getCellNameFromContextId(contextId);

		//Set up a repository context for the configContextId.
		RepositoryContext repContext = setupRepositoryContext(contextId, sessionInfo);
		remoteDT = getND7Target(repContext);
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " remoteDT: " + remoteDT);
		if ((remoteDT != null) && (remoteDT.length() > 0)) {
			// A cluster target takes precedence over a node and server pair. For
			// "node=N1,server=S1", the node is the text between "node=" and ",server=", and the
			// server is the text after ",server=". If neither form is found, "" is returned.
			clusterIndex = remoteDT.indexOf("cluster=");
			nodeIndex = remoteDT.indexOf("node=");
			serverIndex = remoteDT.indexOf(",server=");
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " clusterIndex: " + clusterIndex + " serverIndex: " + serverIndex);
			if (clusterIndex >= 0) {
				scaContextId = HealthMonitorUtils.composeContextId(cellName, remoteDT.substring(clusterIndex
						+ HealthMonitorConstants.clusterLabelLength).trim());
			} else {
				if ((nodeIndex >= 0) && (serverIndex >= 0)) {
					scaContextId = HealthMonitorUtils.composeContextId(cellName, remoteDT.substring(nodeIndex
							+ HealthMonitorConstants.nodeLabelLength, serverIndex).trim(), remoteDT.substring(
							serverIndex + HealthMonitorConstants.serverLabelLength).trim());
				}
			}

		} else {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "! remoteDT");
			// With no remote target, the context id itself is the target, but only if it belongs
			// to the SCA system bus. Otherwise "" is returned.
			if (isSCAConfigured(contextId, sessionInfo)) { // no remoteDT  
				scaContextId = contextId; //for SCA no remoteDT case, scaContextId should be the same as contextId
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isSCAConfigured is true: " + scaContextId);
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retValue: " + scaContextId);
		return scaContextId;
	}

	/**
	 * Passes the input object, already filtered by name, through a deploymentTarget filter.
	 * When the filter has no deploymentTargets, they are resolved to the messaging engine
	 * deploymentTargets (including cluster members) and stored in the filter.
	 * 
	 * @param jobjForQuery
	 *            - JSONObject containing cached data
	 * @param filter
	 *            - KeyValueQueryFilter containing the parameters for the query.
	 * @return JSONObject containing the cached data that passed the deploymentTarget check, or null.
	 */
	public JSONObject moduleFilter(JSONObject jobjForQuery, KeyValueQueryFilter filter) {
		JSONObject retObj = null;

		final String methodName = "moduleFilter";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		SortedSet<String> dts = filter.getDeploymentTargets();
		String thisDeploymentTarget = null;

		// A filter with no deployment targets gets them resolved once and stored back into it.
		// Later calls with the same filter reuse the stored set. An empty resolved set is stored
		// too and is not recomputed, so after that nothing matches.
		if (dts == null) {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " dts is null");
			SortedSet<String> tempDts = setupDeploymentTargets(filter);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " after setupDeploymentTargets " + tempDts);

			SortedSet<String> meDTs = setupMEDeploymentTargetlist(tempDts);
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " after setupMEDeploymentTargetlist " + meDTs);

			filter.setDeploymentTargets(meDTs);
			dts = meDTs;
		}

		thisDeploymentTarget = (String) jobjForQuery.get("deploymentTarget");
		if (dts != null) {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "dts != null");
			Iterator i = (Iterator) dts.iterator();
			String returned = "";
			while (i.hasNext()) {
				returned = (String) i.next();
				if (returned == null) {
					returned = "";
				}
				//Both are composeServerDT. One from input, one from retrieved
				if (thisDeploymentTarget.equalsIgnoreCase(returned)) {
					retObj = jobjForQuery;
					break;
				}
			}
		}

		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " retObj: " + retObj);
		return retObj;
	} //moduleFilter

	/**
	 * Obtain a list of Messaging Engine names that are contained in the module name
	 * defined in the KeyValueQueryFilter.
	 */
	public SortedSet<String> getMENameFromModule(KeyValueQueryFilter filter) throws Exception {
		SortedSet<String> messagingEngines = new TreeSet<String>();

		final String methodName = "getMENameFromModule";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		String messagingEngine = "";
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before call updateConfig");

		updateConfig();
		HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "isConfigured: " + isConfigured());
		if (isConfigured()) {
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "before getStatus");

			JSONObject jobjl = getStatus(0, 1000, filter);
			JSONArray dataArray = null;
			dataArray = (JSONArray) jobjl.get("data");
			if (dataArray != null) {
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "data != null");

				Iterator it = dataArray.iterator();
				JSONObject jsonObj = null;
				while (it.hasNext()) {
					jsonObj = (JSONObject) it.next();
					messagingEngine = (String) jsonObj.get("name");
					HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "messagingEngine: " + messagingEngine);

					// Names go into a sorted set, so entries that differ only by datastore or
					// target collapse into one name.
					messagingEngines.add(messagingEngine);

				} // WHILE
				HealthMonitorUtils.logDebug(CLASS_NAME, methodName, "out of while loop");

			}
		} //if isConfigured
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " messagingEngine size " + messagingEngines.size());
		return messagingEngines;
	} // getMENameFromModule

	public Set getMEMBeans() {
		return MEMBeans;
	}

	public void setMEMBeans(Set mebeans) {
		MEMBeans = mebeans;
	}

	/**
	 * This stays null until the first discovery, which makes sameMBeans report a change on that
	 * first pass.
	 */
	private Set MEMBeans = null;

	public static final String CLASS_NAME = MessagingEngineHealthParameter.class.getName();

	public static final String COPYRIGHT = "\ufffd Copyright IBM Corporation 2009.";

} // MessagingEngineHealthParameter Class
