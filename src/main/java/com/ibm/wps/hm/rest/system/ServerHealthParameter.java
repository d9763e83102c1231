package com.ibm.wps.hm.rest.system;

import com.ibm.json.java.JSONObject;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConnectorException;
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
import java.util.Properties;
import java.util.Set;
import java.util.SortedSet;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * ServerHealthParameter
 * 
 * This class represents health information for server instances within a
 * deployment environment. Class name conversions used in this class are:
 *   - 'ApplicationServer' refers to an instance of an application server.
 *   - 'Deployment target' refers to a deployment configuration object that is
 *     available within a deployment environment. A deployment target can describe
 *     a single server instance or a cluster of server instances.
 *   - 'Deployment environment' refers to an entity that groups deployment targets.
 */


public class ServerHealthParameter extends AbstractHealthParameter
{

    public static final String COPYRIGHT =
        "\ufffd Copyright IBM Corporation 2009.";

    // Class name for logging
    public static final String CLASS_NAME = ServerHealthParameter.class.getName();
    /**
     * Stays false until updateConfig reaches setDmgr. An exception thrown before that call leaves
     * the previous value in place.
     */
    private boolean  isDmgr;  // Indicates if this server health parameter is on a dmgr.
 
    /**
     * Constructor
     * 
     * @param p Information shared across health parameter instances.
     */
    public ServerHealthParameter(Producer p)
    {
        super(p);
        setType("servers");
        setTypeId(2);
        setConfigured(false);
        // Cache keys are built from these two fields, so servers with the same name on different
        // nodes get separate entries.
        ArrayList ki = new ArrayList(2);
        ki.add("name");
        ki.add("node");
        setKeyIdentifiers(ki);
    }

    /**
     * getStatus
     *
     * This method processes the server health status and returns it as a JSONObject.
     * 
     * @param startIndex The index value for the first item that is to be in the response.
     * @param numItems   The number of items to be returned in the response.  
     * @param customQueryFilter   The filter things should match.  
     * @return JSONObject Containing all items requested as well as numItems, startIndex.
     */
    @Override
    public JSONObject getStatus(long startIndex, long numItems, KeyValueQueryFilter customQueryFilter)
    {
        final String METHOD_NAME = "getStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME); 
        
        // Get the configuration data, and combine with the status info
        String configurationStatus = this.getConfigurationStatus();
        // The start/stop status is merged in before "Configuration" is added, so that key always
        // holds the value read above.
        JSONObject healthStatus = super.getStatus(startIndex, numItems, customQueryFilter);
            healthStatus = getStartStopStatus(healthStatus);
        healthStatus.put("Configuration", configurationStatus);
        
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME); 
        return healthStatus; 
    }

    /**
     * updateConfig
     * 
     * Used to update the configuration information.
     */
    @Override
    public void updateConfig()
    {
        final String METHOD_NAME = "ServerHealthMonitor::updateConfig";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

        // Get the instances
        List serverInstances = getServerList();
        try
        {
            // Must stay "name" and "node", matching the fields put into each cache entry below.
            List keys = this.getKeyIdentifiers();

            // Determine if this NCF node is actually the dmgr
            boolean isd = true;

            // Get the server information which has already been determined 
            // from the cell health parameter.
            CellHealthParameter cellHealthParameter = (CellHealthParameter) getProducer().getHealthParameter(11);
            // Without cell information isd stays true, so servers whose node agent cannot be found
            // are reported as "unavailable" rather than "running".
            JSONObject cellInfo = null;
            if (cellHealthParameter != null)
            {
                cellInfo = cellHealthParameter.getServerInfo();    
            }
            if (cellInfo != null)
            {
                // A missing "isDmgr" value throws here. The catch below then skips setDmgr and
                // every cache entry.
                isd = ((Boolean) cellInfo.get("isDmgr")).booleanValue();
            }
          
            this.setDmgr(isd);

            // Null when listing the servers failed. No entries are created, but the parameter is
            // still marked configured below.
            if (serverInstances != null)
            {
                // New entries start as "updating" with no timestamp until updateServerStatus fills
                // both in.
                String status = "updating";
                ObjectName serverInstance = null;
                String name = "";
                String nodeName = "";
                Iterator iter = serverInstances.iterator();
                while (iter.hasNext())
                {
                    serverInstance = (ObjectName) iter.next();
                     if (serverInstance != null)
                     {
                         name = ConfigServiceHelper.getDisplayName(serverInstance);
                         Properties loc =  ConfigServiceHelper.getObjectLocation(serverInstance);
                         // The "node" property of the config location becomes the second key
                         // field.
                         nodeName = loc.getProperty("node");

                         JSONObject cacheEntry = new JSONObject();
                         cacheEntry.put("name", name);
                         cacheEntry.put("node", nodeName);
                         cacheEntry.put("status", status);

                         setupOneCacheEntry(cacheEntry, keys);
                     }
                }
            }
        }
        catch (Exception e)
        {
            HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, e);
            FFDCFilter.processException(e, CLASS_NAME + "." + METHOD_NAME, "114");
        }

        // Set even after an exception, so a failed configuration pass still counts as configured.
        this.setConfigured(true);
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME); 
        return;
    }
    
    /**
     * updateStatus
     * 
     * This method updates the status of all the Websphere Application Server instances
     * running in the WAS cell.
     * 
     * Each cache entry that passes the filter and whose timestamp is out of date is refreshed.
     * @param startIndex  The index value for the first item that is to be in the response.
     * @param numItems    The number of items to be returned in the response.  
     * @param filter      The filter things should match.  
     */
    @Override
    public void updateStatus(long startIndex, long numItems, KeyValueQueryFilter filter)
    {
        final String METHOD_NAME = "updateStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
        Map cache = getCache();

        if (cache != null)
        {

            Set keys = cache.keySet();
            Iterator cacheIterator = keys.iterator();
            JSONObject key = null;

            while (cacheIterator.hasNext())
            {
                key = (JSONObject) cacheIterator.next();

 
                // Only entries that pass the filter and whose timestamp is older than the refresh
                // rate are queried. This keeps node agent calls to the requested items.
                if (nameOrModuleFilter(key, filter) != null)
                {
                    JSONObject value = (JSONObject) cache.get(key);

                     if (value != null)
                     {
                         String timestamp = (String) value.get("timestamp");

                         if (HealthMonitorUtils.updateRequired(timestamp, this.getCacheRefreshRate()))
                         {
                             // This stores into the same cache while its key set is being
                             // iterated. The key already exists, so the map only receives a
                             // replacement value.
                             this.updateServerStatus(key);
                         }
                     }
                }
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
        return;
    }

    /**
     * updateServerStatus
     * 
     * This method queries the current status of the server instance and stores it,
     * together with a new timestamp, in the cache entry.
     * 
     * @param key  A JSONObject containing the key that for this cache entry that needs to be updated.
     */
    public void updateServerStatus(JSONObject key)
    {
        final String METHOD_NAME = "updateServerStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);
        if (key != null)
        {
            HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "key != null");
            Map cache = getCache();
            if (cache != null) 	
            {
                HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "cache != null");

                // The key must already be in the cache. A missing entry gives null here and fails
                // on the put.
                JSONObject value = (JSONObject) cache.get(key);
                // The status is recorded before the timestamp, so a failed query still stamps the
                // entry and it is not retried until the refresh rate expires.
                value.put("status",  getServerStatus((String) key.get("name"), (String) key.get("node"), this.isDmgr()));
                value.put("timestamp", HealthMonitorUtils.getISO8601DateString());
                cache.put(key, value);                
            }
        }
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
        return;
    }

    /**
     * isDmgr
     * 
     * Used to determine if this health parameter is on a deployment manager.
     * @return true - this is on a deployment managment.  false - this is not on a deployment manager.
     */
    public boolean isDmgr()
    {
        return this.isDmgr;
    }
    
    /**
     * setDmgr
     * 
     * Used to set the status of the dmgr variable to indicate if this system is running a deployment manager.
     * 
     * @param isd Boolean value indicating if the system is running a dmgr.
     */
    public void setDmgr(boolean isd)
    {
        this.isDmgr = isd;
    }
    
    /**
     * getServerStatus
     *
     * This method returns the status of a server process as reported by the node agent
     * of the requested node.
     *
     * @param serverName The name of the server whose status is requested.
     * @param nodeName   The name of the node that contains the server.
     * @param isDmgr  If this is true, the server is a dmgr. 
     * 				   If this is false, the server is the nodeagent (or alone server).
     * @return The status of the server.
     */
    public static String getServerStatus(String serverName, String nodeName, boolean isDmgr)
    {
        final String METHOD_NAME = "getServerStatus";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

        // Objects used for finding and communicating with nodeagents.
        String serverStatus = "updating";
        ObjectName nodeAgent = null;
        Iterator iter;
        Set nodeAgentObjectNames;
        // For node "node01" this builds
        // "WebSphere:type=NodeAgent,node=node01,process=nodeagent,*". The trailing "*" lets other
        // key properties match.
        StringBuffer buffer = new StringBuffer("WebSphere:type=NodeAgent,node=");

        // Build a 'find' MBean string for nodeagents on this node.
        buffer.append(nodeName);
        buffer.append(",process=nodeagent,*");
        String mbeanCriteria = buffer.toString();

        AdminClient adminClient = HealthMonitorServlet.getAdminClient(HealthMonitorServlet.getHostName(), 
                HealthMonitorServlet.getPortNumber());
        nodeAgentObjectNames = HealthMonitorUtils.getMBeans(mbeanCriteria, adminClient);
       
        // If you got back nothing, the node agent could not be found.
        // If this is a dmgr, the status will be "unavailable", otherwise "running".
        if (nodeAgentObjectNames.isEmpty() == true)
        {
            // No node agent MBean is found. On a dmgr this means the node is unreachable.
            // Otherwise the server is treated as running.
            if (isDmgr == true)
            {
                serverStatus = "unavailable";
            }
            else
            {
                serverStatus = "running";
            }
        }
        else
            // Close if nothing returned
        {
            // Get the MBean for the node agent object for this node.
            iter = nodeAgentObjectNames.iterator();
            // Only the first matching node agent is asked for the status.
            if (iter.hasNext())
                   {
                nodeAgent = (ObjectName) iter.next();
            }

            // Check if a nodeagent was found.
            if (nodeAgent == null)
            {
                // Reached only if the set returned a null element.
                serverStatus = "unavailable";
            }
            else
                // Close if node agent not found.
            {
                try
                {
                    // Execute method 'getProcessStatus' to obtain status info from nodeagent MBean.
                    String[] taskSignature = new String[]
                                                        {String.class.getName()};
                    // getProcessStatus takes the server name as its single String argument. On any
                    // exception below, the status stays "updating".
                    serverStatus = (String) adminClient.invoke(nodeAgent, "getProcessStatus", new Object[]
                                                                                                           {serverName}, taskSignature);
                }
                catch (InstanceNotFoundException infex)
                {
                    HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, infex);
                    FFDCFilter.processException(infex, CLASS_NAME + "." + METHOD_NAME, "236");                    
                }
                catch (MBeanException mbex)
                {
                    HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, mbex);
                    FFDCFilter.processException(mbex, CLASS_NAME + "." + METHOD_NAME, "236");                    
                }
                catch (ReflectionException refex)
                {
                    HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, refex);
                    FFDCFilter.processException(refex, CLASS_NAME + "." + METHOD_NAME, "236");                    
                }
                catch (ConnectorException exc)
                {
                    HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, exc);
                    FFDCFilter.processException(exc, CLASS_NAME + "." + METHOD_NAME, "236");                    
                }
            } // Close if nodeAgent was found.
        } // Close if getting back something.

        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);

        // Return server status information.
        return serverStatus;
    }


   	/*
   	 * getServerList()
   	 * 
   	 * This method uses the wsadmin command  'listServers to find the list of 
   	 * web application server instances available in the Websphere cell.
   	 * Servers that are cluster members are removed from the list.
   	 *
   	 * @return A list that contains the config ObjectNames of the WebSphere Application Server instances. 
   	 */
  	public  List getServerList()
  	{
  		final String METHOD_NAME = "getServerList";
   		HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);	
  		List serverInstances = null;
  		CommandMgr cmdMgr = null;
   		Session session = null;
  		TaskCommand listSrv = null;
  		
		try
		{
			session = this.getProducer().getManagementSession();			
			cmdMgr  = CommandMgr.getCommandMgr();
			if (cmdMgr != null)
			{
                // Build the command to list the application servers
				listSrv = cmdMgr.createCommand("listServers");
				listSrv.setConfigSession(session);
                listSrv.setParameter("serverType", "APPLICATION_SERVER");
                listSrv.execute();
				CommandResult rslts = listSrv.getCommandResult();
				// A failed command is only recorded through FFDC and leaves serverInstances null.
				if (!rslts.isSuccessful())		
				{
					FFDCFilter.processException(listSrv.getCommandResult().getException(), CLASS_NAME + "." + METHOD_NAME, "1533");						
				}
				else
				{
					// The command result is used as the list itself. Cluster members are removed
					// from it in place below.
					serverInstances = (List) rslts.getResult();
				}
			}
		}
		catch (ConnectorException cEx)
		{
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, cEx);            						
			FFDCFilter.processException(cEx, CLASS_NAME + "." + METHOD_NAME, "283");						
		}
		catch (CommandNotFoundException cNFEx)
		{
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, cNFEx);            						
			FFDCFilter.processException(cNFEx, CLASS_NAME + "." + METHOD_NAME, "283");						
		}
		catch (InvalidParameterValueException ipvEx )
		{
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, ipvEx);            						
			FFDCFilter.processException(ipvEx, CLASS_NAME + "." + METHOD_NAME, "283");						
		}
		catch (InvalidParameterNameException ipnEx)
		{
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, ipnEx);            						
			FFDCFilter.processException(ipnEx, CLASS_NAME + "." + METHOD_NAME, "283");						
		}
		catch (CommandException cEx)
		{
			HealthMonitorUtils.logException(CLASS_NAME, METHOD_NAME, cEx);            						
			FFDCFilter.processException(cEx, CLASS_NAME + "." + METHOD_NAME, "283");						
		}
		
		// If the server instances are part of a cluster, they will be listed in the cluster JSONObject
		// and can be ignored as they are part of the cluster.	 
		List clusterMembers = ClusterHealthParameter.getClusterMembers();
		// Cluster members are reported by the cluster parameter, so they are dropped here to avoid
		// listing them twice.
		if ((clusterMembers != null) && (clusterMembers.isEmpty() == false))		
		{
	        Iterator inner = null;
	        int index = 0;
	        ObjectName name = null;
	        String clMember = "";
			Iterator iterator = clusterMembers.iterator();
		    if (serverInstances != null)	
		    {
			    while (iterator.hasNext())
			    {
			         clMember = (String)iterator.next();
			         inner = serverInstances.iterator();
			         // index follows inner's position so that remove(index) deletes the element
			         // just read. It advances only for non-null, non-matching names.
			         index= 0; // Used to remove the server item if it is in the cluster
			         while (inner.hasNext())
			         {
			        	 name = (ObjectName) inner.next();
			        	 if (name != null)
			        	 {
			        		 // Names are compared case-insensitively. Only the first server
			        		 // matching each cluster member is removed.
			        		 if (ConfigServiceHelper.getDisplayName(name).equalsIgnoreCase(clMember))
			        		 {
			        			 serverInstances.remove(index);
			        			 // Leaving the loop right after remove(index) means inner is never
			        			 // used on the modified list, which would otherwise throw
			        			 // ConcurrentModificationException.
			        			 break;
			        		 }
			        		 else
			        		 {
			        			 index++;
			        		 }
 			        	 }
			         }
			    }
		    }
		}
		
		HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
		return  serverInstances;
	}
    
    
    @Override
    public JSONObject moduleFilter(JSONObject inputObj, KeyValueQueryFilter filter) {
        final String METHOD_NAME = "moduleFilter";
        HealthMonitorUtils.logEntry(CLASS_NAME, METHOD_NAME);

        JSONObject outputObj = null;
        
        // Deployment targets are computed once and stored in the filter. Later items filtered with
        // the same filter reuse them.
        SortedSet dts = filter.getDeploymentTargets();
        SortedSet deDts = null;
        DeploymentEnvironmentHealthParameter deploymentEnvironmentHealthParameter = null;
        
        // If the deployment targets are not set up yet, set them up and save them
        // in the filter.
        if (dts == null) {
        	
        	HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "dts == null");
        	
           // query to find entries so we can filter here.
           dts = setupDeploymentTargets(filter);
           SortedSet desDts = setupDeploymentEnvironments(filter, dts);
           
           // Looked up by id 3. Its deployment targets are added to the ones taken from the
           // filter.
           deploymentEnvironmentHealthParameter = (DeploymentEnvironmentHealthParameter)
            getProducer().getHealthParameter(3);
            
            // Get the deployment targets associated with the deployement environments
           if (deploymentEnvironmentHealthParameter != null) {
               HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "deploymentEnvironmentHealthParameter != null");
               deDts = deploymentEnvironmentHealthParameter.getDeploymentTargetForDeploymentEnvironment(desDts);
                        HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "deDts: " + deDts);
           }          
           if (deDts != null) {
               dts.addAll(deDts);
           }
           filter.setDeploymentTargets(dts);
        }
        
        // Both name and node must be present in inputObj. The comparison below calls
        // equalsIgnoreCase on them.
        String name = (String) inputObj.get("name");
        String node = (String) inputObj.get("node");
        // Query parameter oriented below:  if there are filter deployment targets, determine 
        // if this system item is in the filter deployment targets list.
        if (dts != null) {
            String dtName ="";
            String dtNode="";
           HealthMonitorUtils.logDebug(CLASS_NAME, METHOD_NAME, "dts != null");
            Iterator dtIter = dts.iterator();
            String dt = "";
            while (dtIter.hasNext()) {
                dt = (String) dtIter.next();
                
                if (dt == null) {  // Treat a missing deployment target as empty.
                    dt = "";
                }
                
                // Determine if the name of this item should be included in results
                dtName = HealthMonitorUtils.getDTServerName(dt);
                dtNode = HealthMonitorUtils.getDTNodeName(dt);
                // Targets that yield no server or node name can never match.
                if ((dtName != null) && (dtNode != null))
                {    
                    // A match needs both server and node to be equal, ignoring case. The first
                    // match returns inputObj unchanged.
                    if ((name.equalsIgnoreCase(dtName)) && (node.equalsIgnoreCase(dtNode)))
                    {
                        outputObj = inputObj;
                        break;
                    }
                }
            }  
        }

        // A null result means the item is not in any requested deployment target and is left out.
        HealthMonitorUtils.logExit(CLASS_NAME, METHOD_NAME);
        return outputObj;   
    }

}
