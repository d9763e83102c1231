/*
 * Tracks the runtime state of each cluster member in a cache keyed on cluster name, member name
 * and node. updateConfig reads every Cluster MBean through an AdminClient, asks each for its
 * members, and seeds one entry per member with status "updating". updateStatus then refreshes the
 * stale entries that pass the query filter, using ServerHealthParameter.getServerStatus and a new
 * timestamp. getStatus adds start/stop and configuration status to the superclass result. Static
 * helpers list member names and work out one cluster's state from its MBean. moduleFilter matches
 * entries against deployment targets, including those that come from deployment environments.
 */
package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.management.ObjectName;

/**
 * ClusterHealthParameter will be used to manage cluster member status
 * 
 * 
 */
public class ClusterHealthParameter extends AbstractHealthParameter {
	public static final String COPYRIGHT = "\ufffd Copyright Example Vendor Inc. 2009.";
	public static final String CLASS_NAME = ClusterHealthParameter.class
			.getName();

	/**
	 * Constructor
	 * 
	 * @param producer
	 */
	public ClusterHealthParameter(Producer producer) {
		super(producer);
		setType("clusterMembers");
		setTypeId(1);
		setConfigured(false);
		// One cache entry exists for each (cluster, member, node) combination, so a member name
		// used in two clusters or on two nodes gets separate entries.
		ArrayList keyIdentifier = new ArrayList(3);
	    keyIdentifier.add("name");
	    keyIdentifier.add("clusterMember");
	    keyIdentifier.add("node");
	    setKeyIdentifiers(keyIdentifier);
	}

	/**
	 * Get Cluster Member runtime status
	 * 
	 * getStatus
	 * @param minIdleTime
	 * @param maxIdleTime
	 * @param filter
	 * @return JSONObject
	 */
	@Override
	public synchronized JSONObject getStatus(long minIdleTime, long maxIdleTime, KeyValueQueryFilter filter) {
		
		String methodName = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
		// The configuration status is read first and written last, so it replaces any
		// "Configuration" value from the superclass or from getStartStopStatus.
		String cfgStatus = getConfigurationStatus();
		
		JSONObject sObject = super.getStatus(minIdleTime, maxIdleTime, filter);
		sObject = getStartStopStatus(sObject);
		
		sObject.put("Configuration",cfgStatus);
		
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return sObject;
	}

	/**
	 * updateConfig method is used for the detailed paths of each cluster Member
	 */
	@Override
	public void updateConfig() {

		String methodName = "ClusterHealthMonitor::updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		Set clusterMBeans = null;
		ObjectName objName = null;
		String state = "updating";
		JSONObject result;
		
		try{
			clusterMBeans = getClusterMBean();
			List keyIdentifiers = getKeyIdentifiers();

			if (clusterMBeans != null) {
				Iterator iter = clusterMBeans.iterator(); 
				objName = null;
				state = "updating";
				while (iter.hasNext()) {
					state = "updating";
					objName = (ObjectName) iter.next();
					// MBeans without a name key property are skipped, because nothing could be
					// asked of them.
					if (objName == null || objName.getKeyProperty("name") == null)
						continue;
					
					ClusterMemberData[] clusterMemberData = null;

					// A client is got for every cluster MBean, using the host and port known to
					// HealthMonitorServlet.
					AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(),HealthMonitorServlet.getPortNumber());

					try {
						// The MBean's getClusterMembers operation takes no arguments and returns
						// one ClusterMemberData for each member.
						clusterMemberData = (ClusterMemberData[]) adminClient.invoke(objName, "getClusterMembers", null, null);
					} catch (Exception e) {
						HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
						FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "109");
						// A failure on one cluster is logged, and the loop goes on with the next
						// cluster.
						continue;
					}
					if (clusterMemberData != null){	
					    for (int cmc = 0; cmc < clusterMemberData.length; cmc++) {
					    	ClusterMemberData mData = clusterMemberData[cmc];
					    	result = new JSONObject();
					    	result.put("name", mData.clusterName);
					    	result.put("node", mData.nodeName);
					    	result.put("clusterMember", mData.memberName);
					    	result.put("status", state);
					    	
					    	// For example, cluster "C1" with members m1 on nodeA and m2 on nodeB
					    	// gives two entries, each starting with status "updating" and no
					    	// timestamp until updateStatus refreshes it.
					    	setupOneCacheEntry(result, keyIdentifiers);
					    }
					}
				}
			}
		} catch(Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);	
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "109");
		}
		
		// Set even after an exception, so a partial or empty cache still counts as configured.
		setConfigured(true);
		HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return;
	}
	
	/**
	 * Refreshes the status of cached cluster members that pass the filter.
	 * 
	 * @param minIdleTime
	 * @param maxIdleTime
	 * @param filter
	 */
	   @Override
	   public void updateStatus(long minIdleTime, long maxIdleTime, KeyValueQueryFilter filter) {
		   
		   String methodName = "updateStatus";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		   Object key = null;
		   JSONObject status = null;

		   // This works on the cache map itself, not a copy; updateClusterStatus writes back under
		   // the same key while this loop is running.
		   Map c = this.getCache();

		   if (c != null) {
			   Iterator iter = c.keySet().iterator();
			   while (iter.hasNext()) {
				   key = iter.next();
				   // Only members that pass the query filter are refreshed, so one request does
				   // not query servers the caller did not ask for.
				   if (this.nameOrModuleFilter((JSONObject) key, filter) == null) {
					   continue;
				   }
				   status = (JSONObject) c.get(key);
				   if (status == null) {
					   continue;
				   }
				   // An entry is refreshed only when updateRequired reports that its timestamp is
				   // older than the cache refresh rate allows.
				   if (HealthMonitorUtils.updateRequired((String) status.get("timestamp"),getCacheRefreshRate())) {
					   updateClusterStatus((JSONObject)key);
				   }
			 }
		   }
		   HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		   return;
	   }
	
	   /** 
	    * updateClusterStatus for cluster member
	    * @param theObject
	    */
	   public void updateClusterStatus(JSONObject theObject) {

		   String methodName = "updateClusterStatus";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		   if (theObject == null) {
			   HealthMonitorUtils.logExit(CLASS_NAME, methodName);
			   return;
		   }
		   
		   String status = "";
		   Map c = this.getCache();

		   if (c != null) {
			   // The cached value object is updated in place and then put back under the same key.
			   JSONObject value = (JSONObject) c.get(theObject);
			   JSONObject thisState = value;
			   // The member's status is taken from the server status of the member name on its
			   // node.
			   status = ServerHealthParameter.getServerStatus(
							   (String) theObject.get("clusterMember"), (String) theObject.get("node"),
							   true);
			   thisState.put("status", status);
			   thisState.put("timestamp", HealthMonitorUtils.getISO8601DateString());
			   c.put(theObject, thisState);
		   }
		   HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		   return;
		}

	   /**
	    * getClusterMbean method
	    * @return Set
	    */

	   public static Set getClusterMBean() {
		   String methodName = "getClusterMBean";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		   // The pattern matches every MBean in the WebSphere domain whose type is Cluster,
		   // whatever its other key properties.
		   Set mbeans = HealthMonitorUtils.getMBeans(
				   "WebSphere:*,type=Cluster", 
				   HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(),HealthMonitorServlet.getPortNumber()));
		   HealthMonitorUtils.logExit(CLASS_NAME,methodName);
		   return mbeans;
	   }

	   /**
	    * getClusterMembers returns cluster member names
	    */

	   public static List getClusterMembers() {
		   String methodName = "getClusterMembers";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		   List members = new ArrayList();
		   ClusterMemberData[] clusterMemberData = null;

		   AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(),HealthMonitorServlet.getPortNumber());

		   Set cMBeans = HealthMonitorUtils.getMBeans(
				   "WebSphere:*,type=Cluster", adminClient);

		   // With no Cluster MBeans the result is an empty list, not null.
		   if (cMBeans.isEmpty()) {
			   HealthMonitorUtils.logExit(CLASS_NAME, methodName + " Empty clusterMBeans@!");
			   return members;
		   }
		   ObjectName cMBeanName = null;
		   for (Iterator iter = cMBeans.iterator(); iter.hasNext();) {
			   cMBeanName = (ObjectName) iter.next();
			   if (cMBeanName != null) {
				   try {
					   clusterMemberData = (ClusterMemberData[]) adminClient.invoke(
							   cMBeanName, "getClusterMembers", null, null);
					   if (clusterMemberData != null)
						   for (int cmc = 0; cmc < clusterMemberData.length; cmc++)
							   members.add(clusterMemberData[cmc].memberName);

				   } catch (Exception e) {
					   HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
					   // A failing cluster adds no names, but the names already collected from
					   // other clusters are kept.
					   FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "221");
				   }
			   }
		   }// end of for loop
		   HealthMonitorUtils.logExit(CLASS_NAME, methodName + " members: " + members);
		   return members;

	   }

	   /**
	    *getClusterStatus
	    * This is a static method, for cluster status, for a given cluster name, status vary based
	    * on the status of all its members;
	    * 
	    * getClusterStatus
	    * @return String
	    */

	   public static String getClusterStatus(String clustername) {
		   String methodName = "getClusterStatus";
		   HealthMonitorUtils.logEntry(CLASS_NAME, methodName + " clusterName: " + clustername);

		   String result = "updating";
		   String query = "WebSphere:" + "*" + ",type=Cluster,name=";
		   AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(),HealthMonitorServlet.getPortNumber());
		   String state = null;
		   Set cMBeans = null;

		   // The trimmed name narrows the query to the one Cluster MBean with that name.
		   query = query + clustername.trim(); // concatenate

		   cMBeans = HealthMonitorUtils.getMBeans(query, adminClient);

		   if (cMBeans.isEmpty()) {
			   
			   // A cluster with no matching MBean is reported as "unavailable".
			   result = "unavailable";

		   } else {

			   for (Iterator iter = cMBeans.iterator(); iter.hasNext();) {
				   ObjectName objectName = null;
				   objectName = (ObjectName) iter.next();
				   if (objectName != null) {
					   try {
							   state = (String) adminClient.invoke(objectName, "getState", null, null);
							   result = state;
							   // "stopped" is checked first, so a state containing both words
							   // becomes "stopped"; a state containing neither is returned
							   // unchanged.
							   if (state.contains("stopped")) {
								   result = "stopped";
								   continue;
							   }
							   if (state.contains("running")) {
								   result = "running";
								   continue;
							   }
					   } catch (Exception e) {
						   // On failure, result keeps its earlier value, which is "updating" if no
						   // state was read.
						   HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
						   FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "283");
					   }
				   }
			   }// end of for loop
		   }
		   HealthMonitorUtils.logExit(CLASS_NAME, methodName + " status: " + result);
		   // When several MBeans match, the last one processed decides the result.
		   return result;

	   }// end of getClusterStatus
	   

	/**
	 * filter result based on query condition either deploymentTarget or module
	 * 
	 */

	@Override
	public JSONObject moduleFilter(JSONObject value, KeyValueQueryFilter filter) {

		String methodName = "moduleFilter";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		JSONObject modules = null;
		SortedSet dts = filter.getDeploymentTargets();
		Iterator iter = null;
		SortedSet envDTs = null;
		// On the first call for a filter, the targets are its own deployment targets plus those of
		// the deployment environments it names, looked up through health parameter 3. The combined
		// set is stored on the filter for reuse.
		if (dts == null) {
			dts = this.setupDeploymentTargets(filter);
			SortedSet filtEnvs = this.setupDeploymentEnvironments(filter, dts);
			DeploymentEnvironmentHealthParameter denvp = (DeploymentEnvironmentHealthParameter) this.getProducer().getHealthParameter(3);
			if (denvp != null)
				envDTs = denvp.getDeploymentTargetForDeploymentEnvironment(filtEnvs);
			if (envDTs != null)
				dts.addAll(envDTs);
			filter.setDeploymentTargets(dts);
		}
		
		String cName = (String) value.get("name");
	    	if ( dts != null) {
	    		iter = dts.iterator();
	    		String clusterName = "";
	    		while (iter.hasNext()) {
	    			clusterName = (String) iter.next();
	    			if (clusterName == null)
	    					clusterName = "";
	    			// Each target is reduced to a cluster name, and targets that give null are
	    			// skipped.
	    			clusterName = HealthMonitorUtils.getDTClusterName(clusterName);
	    			if (clusterName != null) {
	    				// For example, a target that reduces to "AppCluster" matches an entry
	    				// whose name is "appcluster", because case is ignored.
	    				if (cName.equalsIgnoreCase(clusterName)) {
	    					modules = value;
		    	    		break;
	    				}
	    			}
		    	}
	    		   	
	    }
    	HealthMonitorUtils.logExit(CLASS_NAME, methodName);
		return modules;

	}
	
	/**
	 * Returns the deployment targets of all configured cluster members.
	 * 
	 * @param filter
	 * @return
	 * @throws Exception
	 */
	
	public SortedSet<String> getClusterMembers(KeyValueQueryFilter filter) throws Exception {
		
		String methodName = "getClusterMembers";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);
		
		SortedSet<String> members = new TreeSet<String>();
		String member = "";
		
		// Loads the cache first if needed; isConfigured is checked again below because
		// updateConfig sets it.
		if (!isConfigured()) {
			HealthMonitorUtils.logDebug(CLASS_NAME,methodName,"!isConfigured(), call updateConfig");
			updateConfig();
		}

		JSONObject status;
		JSONArray data;

		if (isConfigured()) {
			
			HealthMonitorUtils.logDebug(CLASS_NAME,methodName,"isConfigured(), get data");
			
			// The filter is passed on, so only members the query allows appear in "data".
			JSONObject all = this.getStatus(0L, 1000L, filter);
			data = (JSONArray) all.get("data");
			
			if (data != null) {
				
				Iterator iter = data.iterator();
				
				while (iter.hasNext()) {
					status = (JSONObject) iter.next();
					String clusterMember = (String)status.get("clusterMember");
					String node = (String)status.get("node");
					// Each member becomes a server deployment target built from its node and
					// member name. The TreeSet sorts these targets and drops duplicates.
					member = HealthMonitorUtils.composeServerDT(node, clusterMember);
					members.add(member);
				}
			}
	} 
		HealthMonitorUtils.logExit(CLASS_NAME, methodName + " clusterMembers " + members);
		
		return members;
	}
	
	public Map<JSONObject, JSONObject> getCacheMap() {
		
		// Returns what getCache returns, with no copy made here.
		return this.getCache();
		
	}
				   
		   
}
