package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.management.ObjectName;

/**
 * The Class DeploymentEnvironmentHealthParameter
 * 
 * ====================================================================== A
 * parameter is a configuration item - eg memory usage percent - analyzed by a
 * monitor ======================================================================
 */
public class DeploymentEnvironmentHealthParameter extends AbstractHealthParameter {

	public static final String 	COPYRIGHT 	= "\ufffd Copyright Example Company 2009.";
    /** Class name for logging */
    public static final String 	CLASS_NAME 	= DeploymentEnvironmentHealthParameter.class.getName();
			
	// ============================================================================
	/**
	 * Instantiates a new DeploymentEnvironmentHealthParameter
	 */
	public DeploymentEnvironmentHealthParameter(Producer producer) {
		super(producer);
	
		setType("deploymentEnvironments");
		setTypeId(3);
		// Stays false until updateConfig has run once; the lookup methods below call it on demand.
		setConfigured(false);
		
 	    // Cache keys are identified by topology name plus deployment target; the same environment
 	    // appears once per cluster or server it deploys to.
 	    List unorderedKeyIdentifiers = new ArrayList(2);
 	    unorderedKeyIdentifiers.add(0,"name");
	    unorderedKeyIdentifiers.add(1,"deploymentTarget");
	   	setKeyIdentifiers(unorderedKeyIdentifiers);
	}
    
	/**
	 * Generate parameter status.
	 * 
	 * @param timeFrom Starting Time
	 * @param timeTo   Ending Time
	 * 
	 * @return the status
	 */
    @Override
    public JSONObject getStatus(long timeFrom, long timeTo, KeyValueQueryFilter queryFilter) {
    	 final String 	strCN 			= "getStatus";    	    	     	
    	 
    	HealthMonitorUtils.logEntry(CLASS_NAME, strCN);
    	
		// ----------------------------------------------------------------------------------
		// get status
		// ----------------------------------------------------------------------------------
		String configStatus = getConfigurationStatus();
		JSONObject baseJSON = super.getStatus(timeFrom, timeTo, queryFilter);   
		JSONObject status = getStartStopStatus(baseJSON);  
		// The configuration status is read before super.getStatus and added under "Configuration"
		// after the start/stop status is derived.
		status.put("Configuration", configStatus);

    	HealthMonitorUtils.logExit(CLASS_NAME, strCN);    
    	
    	return status;
    }
    
    /**
     * Update Configuration Status
     */
	@Override
	public void updateConfig() {
 	    final String 	strCN 			= "DeploymentEnvironmentHealthMonitor::updateConfig";    	
 	    HealthMonitorUtils.logEntry(CLASS_NAME, strCN);
 	    
 	    // ----------------------------------------------------------------------------------
		// Get configuration ids for all Topologies.
		// ----------------------------------------------------------------------------------
 		Session session = getProducer().getManagementSession();   

 		try {
 			// get config svc and query topology object
			ConfigService configService = HealthMonitorServlet.getConfigService();			
			String sCellName = AdminServiceFactory.getAdminService().getCellName();										
			
			// query all Topology objects
			String topologyTmpl = "Cell=" + sCellName + ":WBITopology=";
			ObjectName[] topologyIds = configService.resolve(session, topologyTmpl);

			// DEBUG
			if (topologyIds != null) {
				HealthMonitorUtils.logDebug(CLASS_NAME, strCN, "topologyIds length " + topologyIds.length); 
			}
			
			// build unordered cache entry
			List unorderedKeyIdentifiers = getKeyIdentifiers();	

			// traverse all topologies (normally just one topology)		
			for (int i = 0; i < topologyIds.length; i++) {
					
				// get Topology name
				Object attributeValue = configService.getAttribute(session, topologyIds[i], "name"); 
				// Topologies without a name are skipped, so their roles contribute no entries.
				if (attributeValue != null) {
					String	sTopologyName = (String)attributeValue;
 										
					// query and traverse all roles under this topology
					ObjectName[] roleIds = configService.queryConfigObjects(session, topologyIds[i], 
							                                                ConfigServiceHelper.createObjectName(null, "WBITopologyRole"), null);
					for (int j = 0; j < roleIds.length; j++) {
							// query and traverse all clusters under this role, and add them to deployment targets
							ObjectName[] clusterIds = configService.queryConfigObjects(session, roleIds[j], 
									                                                   ConfigServiceHelper.createObjectName(null, "WBICluster"), null);

							for (int k = 0; k < clusterIds.length; k++) {
								String	sClusterName = (String)configService.getAttribute(session, clusterIds[k], "name"); 

								// create json an store in cache
								JSONObject	unorderedCacheKey = new JSONObject();
								unorderedCacheKey.put("name", sTopologyName);
							    unorderedCacheKey.put("deploymentTarget", HealthMonitorUtils.composeClusterDT(sClusterName));						
	                            // New entries start as "updating" until
	                            // updateDeploymentEnvironmentStatus replaces the status and adds a
	                            // timestamp.
	                            unorderedCacheKey.put("status", "updating");		
								
								// update cache
								setupOneCacheEntry(unorderedCacheKey, unorderedKeyIdentifiers);
							}
						
						// query and traverse all nodes under this role for all-server deploy targets
						ObjectName[] serverIds = configService.queryConfigObjects(session, roleIds[j], 
								                                                  ConfigServiceHelper.createObjectName(null, "WBISingleServer"), null);
						for (int k = 0; k < serverIds.length; k++) {
							String	sServerName = (String)configService.getAttribute(session, serverIds[k], "name");
								
							// create json an store in cache
							JSONObject	unorderedCacheKey = new JSONObject();
							String	sNodeName = "";

							// find the node - only the first entry is used
							ObjectName[] nodeIds = configService.queryConfigObjects(session, roleIds[j],
										                                            ConfigServiceHelper.createObjectName(null, "WBINode"), null);	
                                   // The node is looked up under the role, not under the server,
                                   // and only the first match is taken, so every single server of
                                   // a role is paired with the same node name; with no node the
                                   // target is composed with an empty node and no "node" field is
                                   // set.
                                   if (nodeIds.length > 0) {
										sNodeName = (String)configService.getAttribute(session, nodeIds[0], "name");		
	                                        unorderedCacheKey.put("node", sNodeName);
                                   }
								
							unorderedCacheKey.put("name", sTopologyName);
		                    unorderedCacheKey.put("deploymentTarget", HealthMonitorUtils.composeServerDT(sNodeName, sServerName));		                                                             
                            unorderedCacheKey.put("status", "updating");								
								
							// update cache
							setupOneCacheEntry(unorderedCacheKey, unorderedKeyIdentifiers);
						}
					}	
				} 
			}            			
 		} catch (Exception e) {
 		    // Any failure, including a null result from resolve, ends the scan here; entries
 		    // already added stay in the cache and the parameter is still marked configured below.
 		    HealthMonitorUtils.logException(CLASS_NAME, strCN, e);       
 			// "135" is the probe id reported with the FFDC record for this method.
 			FFDCFilter.processException(e, CLASS_NAME + "." + strCN, "135");  	
 		}
 	 
		// update status 
		setConfigured(true);	   
 	    HealthMonitorUtils.logExit(CLASS_NAME, strCN);
 				
	}
    
	/**
	 * Update cache entry - 
	 * 
	 * @param timeFrom   starting Time
	 * @param timeTo     ending Time
	 * @param queryFilter 
	 */
	@Override
	public void updateStatus(long timeFrom, long timeTo, KeyValueQueryFilter queryFilter) {
		final String 	strCN 	= "updateStatus";    	
    	HealthMonitorUtils.logEntry(CLASS_NAME, strCN);
     	JSONObject	  	cacheObj	= null;
		Map 			cache   = getCache();

		// ----------------------------------------------------------------------------------
		// Go thru the cache and update status on each (status changes over time)
		// ----------------------------------------------------------------------------------
		if (cache != null) {
			
			// go thru all modules in the list
			Set <JSONObject> set = cache.keySet();
			for (JSONObject module : set ){
				
				// returns null if this module not passing filter
				if (nameOrModuleFilter(module, queryFilter) != null){
				    cacheObj = (JSONObject)cache.get(module);
				    if (cacheObj!=null){
				        String timestamp = (String)cacheObj.get("timestamp");
				        // Whether the entry is stale is decided by updateRequired from the last
				        // stored timestamp and the cache refresh rate.
				        if (HealthMonitorUtils.updateRequired(timestamp, getCacheRefreshRate())){					
				            // This puts the same key back into the map, replacing its value, so
				            // the key set being iterated keeps the same keys.
				            updateDeploymentEnvironmentStatus(module, cache);
				        }
				    }
				}
			}
		}
		
    	HealthMonitorUtils.logExit(CLASS_NAME, strCN);         	 	 
	}
	    
	/**
	 * Update one deployment environment status
	 */
	public void updateDeploymentEnvironmentStatus(JSONObject keyObj, Map<JSONObject, JSONObject> cache) {
		final String 	strCN 	= "updateDeploymentEnvironmentStatus";    	
    	HealthMonitorUtils.logEntry(CLASS_NAME, strCN);
    	JSONObject     	cacheObj        = null;
    	// Stays "updating" when the name is empty or the target cannot be split into usable
    	// server, node or cluster names.
    	String			status 		    = "updating";
    	String			deploymentTarget = null;

		if ((keyObj != null) && (cache != null)) {	
			
			// extract deployment target from the key
			cacheObj = cache.get(keyObj);	
			// The environment name is read from the cached value, not the key; the caller checks
			// that the value is non-null.
			String	sName = (String)cacheObj.get("name");
			deploymentTarget = (String)keyObj.get("deploymentTarget");
			
			// ----------------------------------------------------------------------------------
			// modifiable status
			// ----------------------------------------------------------------------------------
			if ((sName != null) && (sName.length() > 0)){
				
				// should map target to server or cluster
				if (HealthMonitorUtils.deploymentTargetIsServer(deploymentTarget)){
					String nodeName = HealthMonitorUtils.getDTNodeName(deploymentTarget);
					String serverName = HealthMonitorUtils.getDTServerName(deploymentTarget);
					
					if (nodeName != null && serverName != null){
				        status = ServerHealthParameter.getServerStatus(serverName, nodeName, true);
					}
		    	} else {		    	
					// extract cluster name from the key
					String clusterName = HealthMonitorUtils.getDTClusterName(deploymentTarget);
					if (clusterName != null && clusterName.length() > 0){
					    status = ClusterHealthParameter.getClusterStatus(clusterName);
					}				
		    	}
				
			} else {
				
				// bad name - return status updating
				status = "updating";
			}
			
			// ----------------------------------------------------------------------------------
			// update status and timestamp in the cache
			// ----------------------------------------------------------------------------------
			cacheObj.put("status", status);
		    String timeStampStr = HealthMonitorUtils.getISO8601DateString();
			cacheObj.put("timestamp", timeStampStr);	
			// The new timestamp is what updateStatus compares on the next pass to decide whether
			// to refresh again.
			cache.put(keyObj, cacheObj);
		}
						
    	HealthMonitorUtils.logExit(CLASS_NAME, strCN); 
				
	}
	

	/**
	 * Module Filter test for key, module.
	 * 
	 */
	@Override
	public JSONObject moduleFilter(JSONObject moduleObj, KeyValueQueryFilter queryFilter) {
		final String 	strCN 	 		= "moduleFilter";    	
	   	HealthMonitorUtils.logEntry(CLASS_NAME, strCN);
		
	   	JSONObject	theModule 				= null;
	    SortedSet	 	deploymentTargets 		= queryFilter.getDeploymentTargets();    	
    	SortedSet 		deploymentEnvironments 	= null;
	   	    	    	
	    // need to calculate filtered deployment targets
	    if (deploymentTargets == null){
	       	deploymentEnvironments = setupDeploymentTargets(queryFilter);	
	       	deploymentEnvironments = setupDeploymentEnvironments(queryFilter, deploymentEnvironments);	
	       	// The computed set is stored on the filter, so later calls with the same queryFilter
	       	// skip both setup steps and reuse it.
	       	queryFilter.setDeploymentTargets(deploymentEnvironments);	
	       	deploymentTargets = deploymentEnvironments;
	    }

		// only return modules with filtered deploytargets
	    // isPassFilter
		String deploymentTarget = (String) moduleObj.get("name");
		// Compares the module's environment "name", not its deployment target, against the set,
		// ignoring case; moduleObj must carry a non-null "name".
		if (deploymentTargets != null){
			Iterator it = deploymentTargets.iterator();
			while(it.hasNext()){
				String target =  (String)it.next();
				// A null entry is compared as "", so it only matches a module whose name is empty.
				if (target == null){
					target = "";
				}
				if (deploymentTarget.equalsIgnoreCase(target)){
					theModule = moduleObj;
				    break;
				}	
			}
		}	
	
	   	HealthMonitorUtils.logExit(CLASS_NAME, strCN);	    
	    return theModule;
	}	

	/**
	 * Get deployment environment for a server or cluster name
	 * 
	 * Note that deployment environments may have multiple targets
	 * 
	 * @param deploymentTargets 
	 */
	public SortedSet<String> getDeploymentEnvironmentFromDeploymentTarget(SortedSet<String> deploymentTargets)
	{

		// method name for logging purposes
		final String METHODNAME = "getDeploymentEnvironmentFromDeploymentTarget";
    	HealthMonitorUtils.logEntry(CLASS_NAME, METHODNAME);		

		// build response and leave if no data
		SortedSet<String> deployments  = new TreeSet<String>();
		
		// ensure we have working with configuration data
		if ((!isConfigured())){
			HealthMonitorUtils.logDebug(CLASS_NAME, METHODNAME, "!isConfigured(), call updateConfig");
			// Loads the topology data lazily the first time a lookup runs.
			updateConfig();
		}	

		if ((isConfigured())){
			HealthMonitorUtils.logDebug(CLASS_NAME, METHODNAME, "isConfigured(), get data");

	    	// copy the cache
			Map 		originalCache = new HashMap();
			// Iterates over a copy, so entries that updateConfig or updateStatus add or replace
			// while this loop runs do not affect it.
			originalCache.putAll(this.getCache());

			// go through  cache looking for deployment targets in cache
			Set <JSONObject> deploymentTargetSet = originalCache.keySet();
			if (deploymentTargetSet == null){
		    	HealthMonitorUtils.logExit(CLASS_NAME, METHODNAME + " empty keys!");
				return deployments;
			}
			
			// for each cache key, check its deploymentTarget
			String deployTarget = "";
			Iterator it = deploymentTargetSet.iterator();
			while ( it.hasNext() ){
				JSONObject deploymentTargetObj = (JSONObject)it.next();
				
				// Every key built by updateConfig has a "deploymentTarget", so equalsIgnoreCase is
				// called on a non-null value for those keys.
				deployTarget = (String)deploymentTargetObj.get("deploymentTarget");
				
				// If environment needs to be returned, add
				if (deploymentTargets != null){
					
					// loop through incoming targets and record matches
					Iterator dtIter = deploymentTargets.iterator();
					while(dtIter.hasNext()){
						String target =  (String)dtIter.next();
						if (target == null){
							target = "";
						}
						if (deployTarget.equalsIgnoreCase(target)){
							// Results go into a TreeSet, so an environment matched through several
							// targets, e.g. one cluster target and one server target of "DE1", is
							// returned once as {"DE1"}.
							deployments.add((String)deploymentTargetObj.get("name"));
						}	
					}
				}	
			}
		}
        HealthMonitorUtils.logExit(CLASS_NAME, METHODNAME + " des: " + deployments);
        return deployments;
	}
	/**
	 * Get deploymentTarget(s) for a deploy environment(s)
	 *  
	 * @param deploymentEnvironments 
	 */
	public SortedSet<String> getDeploymentTargetForDeploymentEnvironment(SortedSet<String> deploymentEnvironments)
	{

		// method name for logging purposes
		final String METHODNAME = "getDeploymentTargetForDeploymentEnvironment";
    	HealthMonitorUtils.logEntry(CLASS_NAME, METHODNAME);		

		// build response and leave if no data
		SortedSet<String> deployments  = new TreeSet<String>();
		
		// ensure we have working with configuration data
		if ((!isConfigured())){
			HealthMonitorUtils.logDebug(CLASS_NAME, METHODNAME, "!isConfigured(), call updateConfig");
			// Loads the topology data lazily the first time a lookup runs.
			updateConfig();
		}	

		if ((isConfigured())){
			HealthMonitorUtils.logDebug(CLASS_NAME, METHODNAME, "isConfigured(), get data");

	    	// copy the cache
			Map 		originalCache = new HashMap();
			originalCache.putAll(this.getCache());

			// go through  cache looking for deployment targets in cache
			Set <JSONObject> deploymentTargetSet = originalCache.keySet();
			if (deploymentTargetSet == null){
				return deployments;
			}
			
			// for each cache key, check its deployment environment name
			String deployEnv = "";
			Iterator it = deploymentTargetSet.iterator();
			while ( it.hasNext() ){
				JSONObject deploymentTargetObj = (JSONObject)it.next();
				
				// Matching uses the environment name stored in the key by updateConfig, ignoring
				// case; null requested names compare as "".
				deployEnv = (String)deploymentTargetObj.get("name");
				
				if (deploymentEnvironments != null){
					// loop through incoming environments and record matches
					Iterator dtIter = deploymentEnvironments.iterator();
					while(dtIter.hasNext()){
						String deployEnvName =  (String)dtIter.next();
						if (deployEnvName == null){
							deployEnvName = "";
						}
						if (deployEnv.equalsIgnoreCase(deployEnvName)){
							// Targets come back sorted and without duplicates, even when two
							// environments share a target or an environment is requested twice in
							// different case.
							deployments.add((String)deploymentTargetObj.get("deploymentTarget"));
						}	
					}
				}
			}
		}
        HealthMonitorUtils.logExit(CLASS_NAME, METHODNAME + " dts: " + deployments);
        return deployments;
	}
}
