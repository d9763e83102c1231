package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ClusteredTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;
import com.ibm.websphere.models.config.corecell.SCAApplicationModule;
import com.ibm.wps.hm.rest.impl.AbstractHealthParameter;
import com.ibm.wps.hm.rest.impl.Producer;
import com.ibm.wps.hm.rest.servlet.HealthMonitorServlet;
import com.ibm.wps.hm.rest.utils.HealthMonitorConstants;
import com.ibm.wps.hm.rest.utils.HealthMonitorI18NMgr;
import com.ibm.wps.hm.rest.utils.HealthMonitorUtils;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.application.AppUtils;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.rest.services.filter.KeyValueQueryFilter;
import com.ibm.ws.sca.management.commands.module.CoreConfigHelper;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;

public class ApplicationHealthParameter extends AbstractHealthParameter {

	public final static String COPYRIGHT = "\ufffd Copyright Example Vendor 2009.";

	static public final String CLASS_NAME = ApplicationHealthParameter.class.getName();
	
	/**
	 * Shared by all instances. Null means not loaded or invalidated, and the next getSCAModules
	 * call reloads it.
	 */
	private static TreeMap<String, SCAModule> scaModules = null;

	public ApplicationHealthParameter(Producer p) {
		super(p);
		this.setType("applications");
		this.setTypeId(7);
		this.setConfigured(false);
		
		// Name, deploymentTarget and module together identify a cache entry, and
		// getApplicationInfo creates one entry per application and target.
		ArrayList keys = new ArrayList(3);
		keys.add("name");
		keys.add("deploymentTarget");
		keys.add("module");
		this.setKeyIdentifiers(keys);
	}
	
	/**
	 * The status method for applications has to handle results of "stopped" and "partially started" and so it overrides the status method of AbstractHealthParameter.
	 */
	@Override
	public synchronized JSONObject getStatus(long pageId, long rowsPerPage, KeyValueQueryFilter filter){
		// Local variables
		final String METHOD_NAME = "getStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

		String configurationState = this.getConfigurationStatus();
		JSONObject data = super.getStatus(pageId, rowsPerPage, filter);
		JSONObject retData = this.getStartStopStatus(data);
		retData.put("Configuration",configurationState);
		
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
		return retData;
	}

	/**
	 * Call the method to create the applications cache.  
	 * If this fails, the reason will be logged, but updateConfig continues without throwing an exception
	 * and the parameter is still marked as configured.
	 * 
	 * This method always calls getApplicationInfo with a false input so that 
	 * system applications won't be examined and therefore won't be reported.
	 */
	@Override
	public void updateConfig() {
		// Local variables
		final String METHOD_NAME = "updateConfig";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

		try {
			this.getApplicationInfo(false, this.getKeyIdentifiers());
		} catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "77");
		}

		// The parameter is marked configured even when loading failed, so the isConfigured checks
		// in getDataFromModule do not retry it.
		this.setConfigured(true);
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
	}
	
	/**
	 * A null current status counts as "updating". An "updating" current status adopts the new one,
	 * and a null new status keeps the current one. Equal statuses stay unchanged, and any
	 * difference gives "partial start". Examples: running+running gives running, running+stopped
	 * gives partial start, and "updating" after running gives partial start.
	 */
	private String aggregateStatus(String newStatus, String currentStatus){
		String status = "updating";
		if(currentStatus==null){
			currentStatus = "updating";
		}
		if(currentStatus.equals("updating")||newStatus==null){
			if(newStatus==null)
				status = currentStatus;
			else
				status = newStatus;
		}
		else{
			if(newStatus.equals(currentStatus)){
				status = currentStatus;
			}
			else{
				// differing target states aggregate to a partial start
				status = "partial start";
			}
		}
		return status;
	}
	
	/**
	 * This method makes one query to MBeans and populates the status cache.  
	 *
	 * @param pageId the page Id to queried.
	 * @param rowsPerPage the number of rows for each page.
	 * @param filter the filter created at the producer level.
	 *
	 */
	@Override
	public void updateStatus(long pageId, long rowsPerPage,
			KeyValueQueryFilter filter) {
		// Local variables
		final String METHOD_NAME = "updateStatus";


		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
		
		Map mBeanMap = null;
		Map cacheClone = null;
		Map myAppMap = new TreeMap();
        
		// Iteration runs over a copy of the map, and results are written back to getCache() in the
		// second loop. The copy holds the same JSONObject instances, so obj.put changes the cached
		// objects directly.
		cacheClone = new HashMap();
		cacheClone.putAll(getCache());
		String timestamp = "";
		
		if (cacheClone != null) {
			
			Set keys = cacheClone.keySet();
			Iterator it = keys.iterator();
			
			JSONObject obj = null;
			
		    Set mBeans = null;
			JSONArray deploymentTargetMembers = null;
		    int aggregatedResponse = 0;
		    JSONObject keyword = null;
		    String detailStatus = "";	
		    String name = "";
		    String appStatus = "updating";
		    	// There is one MBean query per call, shared by every entry and target.
		    	mBeans = HealthMonitorUtils.getMBeans("WebSphere:*,type=Application", HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet.getPortNumber()));
								
				while (it.hasNext()){	
					keyword = (JSONObject)it.next();
		    		// check to see whether the need keyword is qualified
		    		if (nameOrModuleFilter(keyword, filter) != null){
		    		
						obj = (JSONObject) cacheClone.get(keyword);
	
						if (obj != null) {
			    			timestamp = (String)obj.get("timestamp");
							name = (String)obj.get("name");
			    			detailStatus = (String)obj.get("detailStatus");
			    			// Only stale entries query the MBeans again. Fresh entries keep their
			    			// cached detailStatus but still feed the aggregation, so an
			    			// application's status covers all its targets.
			    			if(HealthMonitorUtils.updateRequired(timestamp, getCacheRefreshRate())){
			    				//treat updateRequired of myAppMap differently, 
			    				//this is not for result of the query about each target/name, 
			    				//but for updating myAppMap for avoiding hit mbeans too often
			    				deploymentTargetMembers = (JSONArray)obj.get("deploymentTargetMember");
				        		detailStatus = this.getAppStatus(mBeans, name, deploymentTargetMembers);
				        		obj.put("detailStatus", detailStatus);
				        		obj.put("status", "updating");
				        		cacheClone.put(keyword, obj);
			    			}
			    		 	//remember the aggregated detailedStatus and update the real application's status later
			    			if(myAppMap.containsKey(name)){
			    				appStatus = aggregateStatus(detailStatus, (String)myAppMap.get(name));
			    				myAppMap.put(name, appStatus);
			    			}
			    			else{
			    				appStatus = aggregateStatus(detailStatus, null);
	    	    				myAppMap.put(name, appStatus);
			    			}
			    		}
					}
		    	}
				// The second pass gives each entry the status aggregated for its application. It
				// resets the timestamp of every entry, which restarts its refresh interval.
				@SuppressWarnings("rawtypes")
				Iterator iter = keys.iterator(); 
				String status = "updating";
				while(iter.hasNext()){
					keyword = (JSONObject) iter.next();
					if (keyword != null) {
						obj = (JSONObject) cacheClone.get(keyword);
	            
						status = (String) myAppMap.get((String)obj.get("name"));
						if(status==null)
							status = "updating";
						obj.put("status", status);
						obj.put("timestamp", HealthMonitorUtils.getISO8601DateString());
						this.getCache().put(keyword, obj);
					}
				}
		    }
	
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
	}

	/**
	 * Sets up one cache entry for each selected application and each of its deployment targets.
	 * getSystemApps selects system applications when true and all other applications when false.
	 */
	public JSONArray getApplicationInfo(boolean getSystemApps, List keyIdentifiers){
		// Local variables
		final String METHOD_NAME = "getApplicationInfo";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

		JSONObject jsonobj = null;
		JSONArray resEntryArray = null;
        String module = "";
        String version = "";
     
        String cellId = "";
        String mangledAppName = "";
        String status = "updating";
        String mangledDeploymentTarget = null;    
        String detailStatus = "updating";
        JSONArray deploymentTargetMembers = null;
        String systemCompName = "";
        TreeSet targets = null;
        TreeMap<String, SCAModule> retScaModules = null;
        Map clusterMembers = null;
        
        resEntryArray = new JSONArray();

		AdminClient client = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet.getPortNumber());
    	
    	Session session = this.getProducer().getManagementSession();
		
		try{
			// SCA module data is only looked up for non-system applications. For system
			// applications retScaModules stays null and the module fields are not written.
			if (!getSystemApps){
				retScaModules = new TreeMap();
				retScaModules.putAll(getSCAModules());
			}
			Iterator itr = AppManagementProxy.getJMXProxyForClient(client).listApplications( null, null).iterator();
			ArrayList systemComponentNames = new ArrayList(Arrays.asList(HealthMonitorConstants.SYSTEM_COMPONENTS));
			String appName = "";
			boolean isSystemApp = false;
			
			// The cluster parameter is configured on demand because its cache supplies the members
			// of cluster targets. If it stays unconfigured, clusterMembers is null and cluster
			// targets get empty member arrays.
			ClusterHealthParameter clusterP = (ClusterHealthParameter) this.getProducer().getHealthParameter(1);
			if (clusterP != null) {
				if (!clusterP.isConfigured()) {
					clusterP.updateConfig();
				}
				if (clusterP.isConfigured()) {
					clusterMembers = new HashMap();
					clusterMembers.putAll(clusterP.getCacheMap());
				}
			}
			
			// Any exception leaves this loop and skips the remaining applications. Entries already
			// set up stay in the cache.
			while (itr.hasNext()) { 
				appName = (String)itr.next();
				isSystemApp = isSystemApp(appName);
				
				if (appName == null || 
						(getSystemApps && (!isSystemApp)) || (!getSystemApps && isSystemApp ))
					continue;
				
				targets = (TreeSet)getDeploymentTargets(appName, session);
				// Reset for each application;
				if (targets != null) {
					Iterator treeItr = targets.iterator();
					while (treeItr.hasNext()) {
						mangledDeploymentTarget = (String) treeItr.next();
						if (mangledDeploymentTarget == null)
							mangledDeploymentTarget = "";
						
						jsonobj = new JSONObject();

						jsonobj.put("name", appName);
						if (getSystemApps) {
							systemCompName = getSystemCompName(appName, HealthMonitorServlet.getI18nManager());
							jsonobj.put("systemComponentName", systemCompName);
						} else {
							version = "";
							module = "";
							cellId = "";
							mangledAppName = "";
							// The fields stay empty strings when the application has no SCA
							// module.
							do {
								if (retScaModules != null) {
									SCAModule scaMod = retScaModules.get(appName);
									if (scaMod != null) {
										version = scaMod.getVersion();
										module = scaMod.getModuleName();
										cellId = scaMod.getCellId();
										mangledAppName = scaMod.getMangledModuleName();
									} 
								}
							} while (false);
							
							jsonobj.put("moduleVersion", version);
							jsonobj.put("moduleName", module);
							jsonobj.put("cellId",cellId);
							jsonobj.put("mangledModuleName", mangledAppName);
							
							String moduleWebName = HealthMonitorUtils.composeModule(module, version, cellId);
							jsonobj.put("module", moduleWebName);
						}

						jsonobj.put("status", status);

						jsonobj.put("detailStatus", detailStatus);
						
						// The deployment target is either cluster=<cluster> or node=<node>,server=<server>
						jsonobj.put("deploymentTarget", mangledDeploymentTarget);
						deploymentTargetMembers = getClusterMember(mangledDeploymentTarget, clusterMembers);
						jsonobj.put("deploymentTargetMember", deploymentTargetMembers);
						
						// Entries go into the cache through setupOneCacheEntry; resEntryArray is
						// not filled.
						setupOneCacheEntry(jsonobj, keyIdentifiers);
						
					}
				}
			}
		}catch (Exception e){
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "908");
		}

		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
		return resEntryArray;
	}

	/**
	 * @param objectName - the MBean object name
	 * @return the deployment target node=<node>,server=<server>, or null if node or process is missing
	 */
	public static String getDeploymentTarget(javax.management.ObjectName objectName) throws Exception {
		final String METHOD_NAME = "getDeploymentTarget";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
		String deploymentTarget = null;
		String nodeName = objectName.getKeyProperty("node");
		String serverName = objectName.getKeyProperty("process");
		// Both properties must be non-empty. Example: node=n1,process=s1 gives
		// "node=n1,server=s1".
		if(nodeName != null && !nodeName.equals("") && serverName != null && !serverName.equals("")){
			deploymentTarget = "node="+nodeName+",server="+serverName;
		}

		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME+ " dt:"+deploymentTarget);
		return deploymentTarget;
	}

	/**
	 * This is used to get deployment targets from an application.
	 * 
	 * A TreeSet is used to return, so if the same information 
	 * is reported in different ways, invalid duplicates will not be included.
	 * 
	 * @see {@link ConfigRepoHelper#getAppDeploymentForApp(com.ibm.websphere.models.config.appcontext.AppContext)}
	 * @param appName is the application name
	 * @return the sorted deployment targets of the application
	 * @throws Exception
	 */
	public static SortedSet<String> getDeploymentTargets(String appName, Session session) throws Exception {
		final String METHOD_NAME = "getDeploymentTargets";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
		// The deployment target is read from the application's deployment configuration.
		
        TreeSet<String> dts = new TreeSet<String>();
        WorkSpace workSpace = ConfigRepoHelper.getWorkSpace(session.toString());
        addDeploymentTargets(dts, ConfigRepoHelper.getAppDeploymentForApp(AppUtils.findAppContextFromConfig(appName, workSpace, null)));
      
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME+" dts:"+dts);
        return dts;
	}
	
	/**
	 * Both application-level and module-level mappings are added. The sorted set drops a module
	 * target that repeats an application target.
	 */
	private static void addDeploymentTargets(SortedSet<String> dts, ApplicationDeployment appDeployment){
		final String METHOD_NAME = "addDeploymentTargets";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
		
		// app level
		addDeploymentTargets(dts, appDeployment, appDeployment.getTargetMappings());
		
		// Mod level
		List<ModuleDeployment> mdList = appDeployment.getModules();
		if(mdList != null){
			for(ModuleDeployment md: mdList){
				addDeploymentTargets(dts, appDeployment, md.getTargetMappings());
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
	}
	
	private static void addDeploymentTargets(SortedSet<String> dts, ApplicationDeployment appDeployment, List<DeploymentTargetMapping> tMappings){
		final String METHOD_NAME = "addDeploymentTargets";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME+" dts: "+dts);
		
		if(tMappings != null){
			for(DeploymentTargetMapping dtm:tMappings){
				DeploymentTarget dt = dtm.getTarget();
				// Targets that are neither clustered nor server targets are skipped.
				if(dt instanceof ClusteredTarget){
					ClusteredTarget ct = (ClusteredTarget)dt;
		        	// cluster=<cluster>
					dts.add("cluster="+ct.getName());
				}
				else if(dt instanceof ServerTarget){
			        ServerTarget st = (ServerTarget)dt;
			        String serverName = st.getName();
			        String nodeName = st.getNodeName();
			        // node=<node>,server=<server>
			        dts.add("node="+nodeName+",server="+serverName); 
				}
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
	}
	
	
	/**
	 * Maps a system application name to its localized component name, or returns the application name unchanged.
	 */
	public static String getSystemCompName(String appName, HealthMonitorI18NMgr i18nMgr) {
		final String METHOD_NAME = "getSystemCompName";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME + " appName: " + appName);
		String retString = appName;
		String componentMapName = "";
		for (int i = 0; i < HealthMonitorConstants.SYSTEM_COMPONENTS.length; i++) {
			// This is a prefix match, and the first SYSTEM_COMPONENTS entry that matches wins.
			// Spaces become underscores in the message key, so "Foo Bar" looks up
			// "hm.api.Foo_Bar".
			if (appName.startsWith(HealthMonitorConstants.SYSTEM_COMPONENTS[i])) {
				componentMapName = HealthMonitorConstants.SYSTEM_COMPONENTS[i].replace(" ", "_");
				retString = i18nMgr.getMessage("hm.api." + componentMapName);
				break;
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME + " retString: " + retString);
		
		return retString;
	}

	/**
	 * Change deploymentTarget, which could be "cluster=<cluster>" or
	 *  "node=<node>,server=<server>", into 
	 *  deploymentTargetMember, an array with one entry per server of the target.
	 *
	 * @param deploymentTarget is the deployment target of the application
	 * @param obj the cluster member cache entries, may be null
	 * @return a JSON array of objects holding a deploymentTarget of the form node=<node>,server=<server>.
	 */
	public JSONArray getClusterMember(String deploymentTarget, Map<JSONObject, JSONObject> obj) {
		final String METHOD_NAME = "getClusterMember";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
		
		String dt = "";
		String dtm = "";
		JSONArray dtmArray = new JSONArray();
		JSONObject jsonObj = new JSONObject();
		String cluster = "";
		JSONObject clusterMember = null;
		
		// A server target gives a one-element array holding itself. A cluster target gives one
		// element per cached member of that cluster, or an empty array when obj is null or has no
		// match.
		if(HealthMonitorUtils.deploymentTargetIsServer(deploymentTarget)){
			//deploymentTargetMember is expected to equal deployTarget
			dt = deploymentTarget;
			jsonObj.put("deploymentTarget", dt);
			dtmArray.add(jsonObj);
		}
		else{
			cluster = HealthMonitorUtils.getDTClusterName(deploymentTarget);
			
			if (obj != null) {
				try {
					Set keys = obj.keySet();
					if(keys != null) {
						Iterator iter = keys.iterator(); 
						JSONObject keywords = null; 
						while(iter.hasNext()) {
							keywords = (JSONObject)iter.next();
							// Member data is read from the map keys, which carry the name,
							// clusterMember and node fields.
							clusterMember = keywords;
							String clusterName = (String) clusterMember.get("name");
							if (cluster.equals(clusterName)) {
								String name = (String) clusterMember.get("clusterMember");
		                        String nodeName = (String) clusterMember.get("node");
				              
		                        dt = HealthMonitorUtils.composeServerDT(nodeName, name);
								jsonObj = new JSONObject();
								jsonObj.put("deploymentTarget", dt);
								dtmArray.add(jsonObj);
							}
						}
					}
				}
				catch (Exception e) {
					HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, e);
					FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "432");
				}
			}
	    }

		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME+" dt: "+ dt );
		return dtmArray;
	}

	/**
	 * Go through the application MBeans with the given name and count the deployment target members
	 * that have a matching MBean.
	 * @param mBeans a set of Application MBeans
	 * @param targetApp the name of the targetApp
	 * @return "running" if all members match, "stopped" if none match, "partial start" otherwise,
	 * or an empty string if there are no MBeans.
	 */
	public String getAppStatus(Set mBeans, String targetApp, JSONArray deploymentTargetMembers) {
		final String METHOD_NAME = "getAppStatus";
		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME+" appName: "+ targetApp+" deploymentTargetMembers: "+deploymentTargetMembers );
		
		int cnt = 0;
		javax.management.ObjectName temp = null;
		JSONObject jsonobj = null;
		
		String isMBeanStarted = "";
		String deployNode = "";
		String deployServer = "";
		String node = "";
		String server = "";
		
		String state = "";
		//spin around mBeans
		if(mBeans!=null){
			//spin around the mBeans
			Iterator it = mBeans.iterator();
			
			int dtmSize = 0;
			int match_cnt = 0;
			if(deploymentTargetMembers != null){
				dtmSize = deploymentTargetMembers.size();
			}
			while (it.hasNext()){
				temp = (javax.management.ObjectName)it.next(); 
				// Application, node and server names are compared ignoring case.
				if(temp.getKeyProperty("name").equalsIgnoreCase(targetApp)){
					//spin around the deployment target members and count matches
					node=temp.getKeyProperty("node");
	                server=temp.getKeyProperty("Server");
	                if(deploymentTargetMembers != null) {
		                for (Iterator iter = deploymentTargetMembers.iterator(); iter.hasNext();) {
		                	jsonobj = (JSONObject) iter.next();
		            		isMBeanStarted = (String)jsonobj.get("deploymentTarget");
		            		deployNode = HealthMonitorUtils.getDTNodeName(isMBeanStarted);
			            	deployServer = HealthMonitorUtils.getDTServerName(isMBeanStarted);
			            	
			            	if(node!=null&&node.equalsIgnoreCase(deployNode)&&server!=null&&server.equalsIgnoreCase(deployServer)) {
			            		match_cnt++;
			            		break;
			            	}
		                }
	                }
				}
			}
			// Example: 3 members and 2 matching MBeans give "partial start". No match gives
			// "stopped", even with no members. Only a null MBean set leaves the state as "".
			if(match_cnt==0){
				state = "stopped";
			}
			else if (match_cnt == dtmSize){
				state = "running";
			}
			else{
				state = "partial start";
			}
		}
		
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME+" isMBeanStarted: "+state);
		
		return state;
	}

	
	public static boolean isRequestedApp(String targetApp, List patterns){
		if(patterns==null)
			return false;
		// This is a prefix match. A null pattern list gives false, and targetApp must not be null.
		for(String pattern: (List<String>) patterns){
			if(targetApp.startsWith(pattern)){
				return true;
			}
		}
		return false;
	}
	
	public static boolean isSystemApp(String targetApp){
		List<String> patterns = Arrays.asList(HealthMonitorConstants.SYSTEM_COMPONENTS);
		return isRequestedApp(targetApp, patterns);
	}

	/**
	 * Returns the argument(s) given to this method or a blank string if
	 * the argument(s) are null/empty.
	 */
	public String returnNonNullString(String arg) {
		String returnValue = "";
		if ((arg != null) && (arg.length() > 0)) {
			returnValue = arg;
		}
		return returnValue;
	}
	
	/**
	 * Returns the non-system SCA modules keyed by application name. The result is
	 * kept until the cache is invalidated. Values not found for a module are
	 * empty Strings.
	 * 
	 * @return the SCA modules keyed by application name
	 */
	public synchronized TreeMap<String, SCAModule> getSCAModules()
	{
		String methodName = "getSCAModules";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		// The cached map is returned until invalidateCache clears it.
		if (scaModules != null) {
			HealthMonitorUtils.logExit(CLASS_NAME, methodName+ " scaModules exists");
			return scaModules;
		}
		ObjectName aServer = null;
		Session session = null;
		AdminClient adminClient = null;
		String appName = null;
		try{
			session = this.getProducer().getManagementSession();
			adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), HealthMonitorServlet.getPortNumber());
			AdminServiceFactory.getAdminService();
			
			scaModules = new TreeMap<String, SCAModule>();
			scaModules.clear();

			EList modules = CoreConfigHelper.getSCAModules(session);
			SCAApplicationModule scaModule = null;
			SCAModule retScaMod = null;
			int retCode = 0;
			String mangledModuleName = "";
			String moduleName = "";
			String version = "";
			String cellId = "";
			for (int I = 0; I < modules.size(); I++) {
				scaModule = (SCAApplicationModule) modules.get(I);
				appName = returnNonNullString(scaModule.getApplicationName());

				// System applications are excluded. Entries are keyed by application name, so a
				// later module with the same application name replaces an earlier one.
				if(!isSystemApp(appName)){
					retScaMod = new SCAModule();
					mangledModuleName = returnNonNullString(scaModule.getName());
					retScaMod.setMangledModuleName(mangledModuleName);
					version = returnNonNullString(scaModule.getVersion()); 
					retScaMod.setVersion(version);

					// The short name is preferred, with the full module name as the fallback.
					if (scaModule.getShortName() == null ||
							scaModule.getShortName().length() == 0) {
						moduleName = returnNonNullString(scaModule.getName()); 
						retScaMod.setModuleName(moduleName);
					}
					else {
						moduleName = returnNonNullString(scaModule.getShortName());
						retScaMod.setModuleName(moduleName);
					}
					cellId = returnNonNullString(scaModule.getCellIdentifier());
					retScaMod.setCellId(cellId);
					scaModules.put(appName, retScaMod);
				}
			}
		}
		catch (Exception e) {
			HealthMonitorUtils.logException(CLASS_NAME, methodName, e);
			FFDCFilter.processException(e, CLASS_NAME + "." + methodName, "444");
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName+ " scaModules " + scaModules);
		return scaModules;
	}
	
	@Override
	public void invalidateCache(){
		super.invalidateCache();
		//invalidating this cache allows any required update to populate it.
		scaModules = null;
	}

	public SortedSet<String> getDeploymentTargetFromModule(KeyValueQueryFilter filter) throws Exception {
		return getDataFromModule(filter, "deploymentTarget"); 
	}

	public SortedSet<String> getDataFromModule(KeyValueQueryFilter filter, String key) throws Exception {
		final String methodName = "getDataFromModule";
		HealthMonitorUtils.logEntry(CLASS_NAME, methodName);

		SortedSet<String> dts = new TreeSet<String>();
		String dt = ""; 

		// Only the first 1000 status rows are read. The values come back sorted and without
		// duplicates.
		if(!this.isConfigured()){
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " notconfig, call updateConfig");
			this.updateConfig();
		}
		if(this.isConfigured()){
			HealthMonitorUtils.logDebug(CLASS_NAME, methodName, " isConfigured, get data");
			JSONObject status = this.getStatus(0, 1000, filter);
			JSONArray array = (JSONArray) status.get("data");
			JSONObject ob = null;
			if(array != null){
		    	Iterator it = array.iterator();
		    	while(it.hasNext()){
		    		ob = (JSONObject)it.next();
		    		dt = (String)ob.get(key);
		    		dts.add(dt);
		    	}
			}
		}
		HealthMonitorUtils.logExit(CLASS_NAME, methodName+" dts: "+dts);
		return dts;
	}
	
	public SortedSet<String> getMangledAppNameFromModule(KeyValueQueryFilter filter) throws Exception {
		return getDataFromModule(filter, "mangledModuleName"); 
	}	

}
