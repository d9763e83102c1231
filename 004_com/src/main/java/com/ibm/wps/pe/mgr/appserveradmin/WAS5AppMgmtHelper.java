/*
 * Wraps the application server's JMX application-management proxy and configuration service so
 * callers can install, redeploy, uninstall, start and stop applications, test for administrative
 * rights, tune deployment attributes, read or change a web module's virtual host, and check node
 * synchronization. Most methods bracket one remote call with optional trace entry/exit logging and
 * LogTimes duration logging. Each instance is bound to one AdminClient at construction. The portal
 * virtual host and the two auto-sync flags are static, so every instance shares them.
 * setPortalVirtualHost must run before setAttributes for a host to be applied, and
 * checkNodeSyncMode must run before the auto-sync getters mean anything.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminSetAttributesException;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

public class WAS5AppMgmtHelper {
	
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.,"
            + " (C) Copyright Example Corp. - All Rights reserved.";
    
	/**
	 * These constants serve as method labels in logger and LogTimes calls, not as names of invoked
	 * operations.
	 */
	private static final String M_ST_APP = "startApplication";
	private static final String M_SP_APP = "stopApplication";
	private static final String M_I_APP = "installApplication";
	private static final String M_L_APP = "listApplication";
	private static final String M_G_APP = "getAppInfo";
	private static final String M_C_NS = "checkNodeSyncNode";
	private static final String M_G_NN = "getNodesInCluster";
	private static final String M_U_APP = "uninstallApplication";
	private static final String M_R_APP = "redeployApplication";
	private static final String M_GAPPN = "getAppnameForVirtualHost";
	private static final String M_C_APP = "checkIfAppExists";
	private static final String M_SA = "setAttributes";
	private static final String M_GVH = "getVirtualHostInfo";
	private static final String M_GPVH = "getPortalVirtualHost";
	private static final String M_SVH = "setVirtualHost";
	private static final String M_CAR = "checkAdminRights";
	private static final String M_START = "isApplicationStarted";
	private static final String M_STOP = "isApplicationStopped";	
	/**
	 * getVirtualHostInfo cuts a display name at the first occurrence of this text to get the web
	 * module's base name, so "news_PA" becomes "news".
	 */
	private static final String DISPLAY_NAME_SUFFIX = "_PA";

	/**
	 * Used as the probe application in checkAdminRights and as the application whose virtual host
	 * getPortalVirtualHostName prefers.
	 */
	private static final String DEFAULT_APP_NAME = "wps";
	/**
	 * setAttributes skips setVirtualHost when the portal host equals this name, and
	 * getPortalVirtualHostName falls back to it when no host is found.
	 */
	private static final String DEFAULT_VH = "default_host";

	/**
	 * Last module key built by getVirtualHostInfo, such as "news.war+WEB-INF/web.xml". It is per
	 * instance and is overwritten on each call.
	 */
	private String moduleToserver=null;
	/**
	 * Static, so a value set through setPortalVirtualHost on any instance applies to setAttributes
	 * on every instance. Null means no virtual host is applied.
	 */
	private static String VIRTUALHOST_NAME = null;

	/**
	 * Static and set by checkNodeSyncMode in this class, which clears both before raising the one
	 * that applies.
	 */
	private static boolean autoSyncDisabled = false;
	/**
	 * True only when some, but not all, of the checked nodes report auto sync off. It is never
	 * true together with autoSyncDisabled.
	 */
	private static boolean autoSyncInconsistent = false;

	private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.pe.mgr.appserveradmin.WAS5AppMgmtHelper.class); 

	/**
	 * JMX proxy created in the constructor. Every install, redeploy, uninstall, start, stop, list,
	 * exists and application-info call goes through it.
	 */
	private AppManagement _appMgr = null;
	
	/**
	 * Builds the proxy from the given client. Any failure there propagates and no helper is
	 * created.
	 */
	protected WAS5AppMgmtHelper(AdminClient adminClient) throws Exception {
		_appMgr = AppManagementProxy.getJMXProxyForClient(adminClient);
	}

	/**
	 * Writes the shared static host, so the change is seen by all helpers until set again. Passing
	 * null turns off the virtual-host step in setAttributes.
	 */
	protected void setPortalVirtualHost(String vh){
		VIRTUALHOST_NAME = vh;
	}

	/**
	 * Reports the result of the most recent checkNodeSyncMode call on any instance, and is false
	 * before the first call.
	 */
	protected boolean getAutoSyncDisabled(){
		return autoSyncDisabled;
	}

	protected boolean getAutoSyncInconsistent(){
		return autoSyncInconsistent;
	}	
	
	/**
	 * Passes the EAR path, display name, options and workspace straight to the proxy. An
	 * AdminException propagates unchanged, and in that case neither the duration nor the exit is
	 * logged.
	 */
	protected void installApplication(String ear, String displayName, Hashtable props, String workspace)
			throws AdminException {
		if (logger.isLogging(111))
			logger.entry(111, M_I_APP, new Object[] { ear, displayName, props, workspace });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime("installApplication(" + displayName + ", " + props + ")");
		_appMgr.installApplication(ear, displayName, props, workspace);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration("installApplication(" + displayName + ", " + props + ")", st);
		if (logger.isLogging(111))
			logger.exit(111, M_I_APP);
	}
	/**
	 * Same pattern as installApplication, applied to the proxy's redeploy call.
	 */
	protected void redeployApplication(String ear, String displayName, Hashtable props, String workspace)
			throws AdminException {
		if (logger.isLogging(111))
			logger.entry(111, M_R_APP, new Object[] { ear, displayName, props, workspace });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime("redeployApplication(" + displayName + ", " + props + ")");
		_appMgr.redeployApplication(ear, displayName, props, workspace);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration("redeployApplication(" + displayName + ", " + props + ")", st);
		if (logger.isLogging(111))
			logger.exit(111, M_R_APP);
	}
	/**
	 * Same pattern as installApplication. The application is identified only by its display name,
	 * with no EAR path.
	 */
	protected void uninstallApplication(String displayName, Hashtable props, String workspace)
			throws AdminException {
		if (logger.isLogging(111))
			logger.entry(111, M_U_APP, new Object[] { displayName, props, workspace });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime("uninstallApplication(" + displayName + ", " + props + ")");
		_appMgr.uninstallApplication(displayName, props, workspace);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration("uninstallApplication(" + displayName + ", " + props + ")", st);
		if (logger.isLogging(111))
			logger.exit(111, M_U_APP);
	}
	/**
	 * Unlike install, the start and stop wrappers log only a LogTimes duration, with no trace
	 * entry or exit.
	 */
	protected void startApplication(String displayName, Hashtable props, String workspace)
			throws AdminException {
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st =
				com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(
					"startApplication(" + displayName + ", " + props + ")");
		_appMgr.startApplication(displayName, props, workspace);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(
				"startApplication(" + displayName + ", " + props + ")",
				st);
	}
	protected void stopApplication(String displayName, Hashtable props, String workspace)
			throws AdminException {
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st =
				com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(
					"stopApplication(" + displayName + ", " + props + ")");
		_appMgr.stopApplication(displayName, props, workspace);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(
				"stopApplication(" + displayName + ", " + props + ")",
				st);
	}

	/**
	 * Uses the ability to query the default application as the test for administrative rights. A
	 * true result is returned. A false result, or any Throwable including errors, becomes
	 * AppServerAdminRightsException, so this method never returns false.
	 */
	protected boolean checkAdminRights(String workspace)
	    throws AppServerAdminRightsException {
		boolean hasPermission = false;
		boolean failed = false;
		if (logger.isLogging(111))
			logger.entry(111, M_CAR);
		long st = 0;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_CAR);
		try {
			Hashtable props = new Hashtable();
			if (logger.isLogging(111))
				logger.text(111, M_CAR, 
							": " + DEFAULT_APP_NAME + ", {0}, {1}", 
							new Object[] { props, workspace });
			// The default JVM locale under app.client.locale is the only option passed to the
			// probe.
			props.put("app.client.locale", Locale.getDefault());
			hasPermission = checkIfAppExists(DEFAULT_APP_NAME, props, workspace);
		} catch (Throwable t) {
			// Marks the failure so the finally block does not throw a second exception, which
			// would replace this one.
			failed = true;
			logger.message(101, M_CAR, AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[0], t);
			throw new AppServerAdminRightsException(
				AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[0], t);
		} finally {
			// Reached only when the probe returned false without error. Throwing here skips the
			// exit and duration logging below.
			if (!hasPermission && !failed) {
				logger.message(101, M_CAR, AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[0]);
				throw new AppServerAdminRightsException(
					AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[0]);
			};
			if (logger.isLogging(111))
				logger.exit(111, M_CAR, hasPermission);
			if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
				com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_CAR, st);
		}
		return hasPermission;
	}

	/**
	 * Returns the proxy's answer to whether the display name is installed in the workspace. The
	 * finally block logs the duration on success and on failure; on failure exists still reads
	 * false.
	 */
	protected boolean checkIfAppExists(String displayName, Hashtable props, String workspace)
    throws AdminException {
		long st = 0L;
		boolean exists = false;
		if (logger.isLogging(111))
			logger.entry(111, M_C_APP, new Object[] { displayName, props, workspace });
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st =
				com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(
					"checkIfAppExists(" + displayName + ", " + props + ", " + workspace + ")");
		try {
			exists = _appMgr.checkIfAppExists(displayName, props, workspace);
		} catch (AdminException ae) {
			throw ae;
		} finally {
			if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
				com.ibm.wps.pe.mgr.util.LogTimes.logDuration(
					"checkIfAppExists(" + displayName + ", " + props + ") = " + exists,
					st);
		}
		if (logger.isLogging(111))
			logger.exit(111, M_C_APP, exists );
			
		return exists;
	}
	
	/**
	 * Takes all inputs from props under the keys configService, session, displayName, weight,
	 * clMode, clPolicy, reload and props. Every failure inside the main block is reported as
	 * AppServerAdminSetAttributesException.
	 */
	protected void setAttributes( Properties props, String workspace )
		throws  AppServerAdminSetAttributesException {

		ConfigService configService = (ConfigService) props.get( "configService" );
		Session session = (Session) props.get( "session" );
		String displayName = (String) props.get( "displayName" );
		// weight and reload are unboxed before the try. A missing entry therefore throws
		// NullPointerException, and a non-Integer value throws ClassCastException, directly rather
		// than as the wrapped exception used below.
		int weight = ((Integer) props.get( "weight" )).intValue();
		String clMode = (String) props.get( "clMode" );
		String clPolicy = (String) props.get( "clPolicy" );
		int enableReload = ((Integer) props.get( "reload" )).intValue();
		Hashtable p = (Hashtable) props.get( "props" );
		
		if (logger.isLogging(111))
			logger.entry(
				111,
				M_SA,
				new Object[] {
				displayName,
				new Integer(weight), clMode, clPolicy,
				new Integer(enableReload) } );
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st =
				com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_SA + "(" + displayName + ")");

		Throwable exception = null;
		try {

			// Resolves the deployment by display name, for example "Deployment=news_PA". An empty
			// result makes objectNames[0] throw ArrayIndexOutOfBoundsException, which is caught
			// and wrapped below.
			String str = "Deployment=" + displayName;
			ObjectName[] objectNames = configService.resolve(session, str);
			ObjectName deployment = objectNames[0];
			ObjectName pattern = ConfigServiceHelper.createObjectName(null, "Deployment");
			// Queries Deployment objects under the resolved one and keeps the first. Its
			// deployedObject is then read and updated.
			ObjectName[] deployArray = configService.queryConfigObjects(session, deployment, pattern, null);
			deployment = deployArray[0];
  			AttributeList deployedObject =
				(AttributeList) configService.getAttribute(
					session,
					deployment,
					"deployedObject" );
  			ConfigServiceHelper.getAttributeValue(
  			   deployedObject,
	               "startingWeight" );

  			// id names the deployed application object. The collected top-level attributes are
  			// written to it near the end.
  			ObjectName id = ConfigServiceHelper.createObjectName(deployedObject);

  			// set the weight on the top level ApplicationDeployment object
  			AttributeList attrList = new AttributeList();
  			attrList.add( new Attribute( "startingWeight", new Integer( weight ) ) );

  			attrList.add( new Attribute( "warClassLoaderPolicy", clPolicy ) );

  			// reload 0 adds false and 1 adds true. Any other value leaves reloadEnabled out of the
  			// list that is sent.
  			switch (enableReload) {
  				case 0 : // Disabled
  					attrList.add(new Attribute("reloadEnabled", new Boolean(false)));
  					break;
  				case 1 : // Enabled
  					attrList.add(new Attribute("reloadEnabled", new Boolean(true)));
  					break;
  				default :
  					break;
  			}
  
  			// The class-loader mode is nested as an AttributeList under classloader, so only its
  			// mode field is sent.
  			AttributeList classloaderAttrList = new AttributeList();
  			classloaderAttrList.add( new Attribute( "mode", clMode ) );
  			attrList.add( new Attribute( "classloader", classloaderAttrList ) );

  			// Reads deployedObject again to obtain its id for the module lookup that follows.
  			AttributeList currentDeployedObject =
	                  (AttributeList) configService.getAttribute(
	                     session,
	                     deployment,
	                     "deployedObject" );

  			ObjectName deployedObjId = ConfigServiceHelper.createObjectName(currentDeployedObject);

  			AttributeList deployedObjectAttrs = configService.getAttributes(session, deployedObjId, new String[] { "modules" }, false);
  			List modules = (List) ConfigServiceHelper.getAttributeValue(deployedObjectAttrs, "modules");

  			// Each element of the modules list is cast to ObjectName, so anything else there
  			// throws ClassCastException, which is wrapped below.
  			Iterator iter = modules.iterator();
			while (iter.hasNext()) {
				ObjectName module = (ObjectName) iter.next();
  				if (logger.isLogging(111))
  					logger.text(
  						111,
  						M_SA,
  						"classloaderMode:" + StringUtils.lineSeparator + "{0}",
  						new Object[] { module });
  
  				String type = ConfigServiceHelper.getConfigDataType(module);
  				// Only web modules are changed. Each gets the application's startingWeight and
  				// classloaderMode PARENT_LAST, whatever clMode says, through two separate
  				// setAttributes calls. Modules of other types are left alone.
  				if (type.equals("WebModuleDeployment")) {

	              AttributeList classloaderMode = new AttributeList();
	              ConfigServiceHelper.setAttributeValue(classloaderMode, "classloaderMode", "PARENT_LAST");

	              AttributeList startingWeightAttrs = new AttributeList();
	              ConfigServiceHelper.setAttributeValue(startingWeightAttrs, "startingWeight", new Integer(weight));

	              if (logger.isLogging(111)) {
	                  logger.text(
	                    111,
	                    M_SA,
	                    "module startingWeight:" + StringUtils.lineSeparator + "{0}",
	                    new Object[] { attrListToString(startingWeightAttrs, "") });
	
	                  logger.text(
	                    111,
	                    M_SA,
	                    "module classloaderMode:" + StringUtils.lineSeparator + "{0}",
	                    new Object[] { attrListToString(classloaderMode, "") });
	              }

	              // These module writes happen before the application-level write below, so a
	              // later failure leaves them already applied in the session.
	              configService.setAttributes(session, module, startingWeightAttrs);
	              configService.setAttributes(session, module, classloaderMode);
              }
			}

			if (logger.isLogging(111)) {
  			  logger.text(
  				111,
  				M_SA,
  				"original deployedObject attrList:" + StringUtils.lineSeparator + "{0}",
  				new Object[] { attrListToString(deployedObject, "") });
  			  logger.text(
  				111,
  				M_SA,
  				"modified attrList:" + StringUtils.lineSeparator + "{0}",
  				new Object[] { attrListToString(attrList, "") });
        		}

        		// Writes startingWeight, warClassLoaderPolicy, the optional reloadEnabled and the
        		// classloader mode to the deployed application in one call.
        		configService.setAttributes(session, id, attrList);

			// The virtual host is changed only when a portal host has been set and differs from
			// default_host. p, the nested props entry, is passed to setVirtualHost as its
			// preferences.
			if (VIRTUALHOST_NAME != null && !VIRTUALHOST_NAME.equals(DEFAULT_VH)){
				if (logger.isLogging(111))
					logger.text(111,M_SA, "virtual host ({0}) for application {1} is not {2}",
						new Object[] {VIRTUALHOST_NAME,displayName,DEFAULT_VH});
				setVirtualHost(displayName, p, workspace, VIRTUALHOST_NAME);
			}else{
				logger.text(111,M_SA, "virtual Host for the application {0} is {1}",new Object[] {displayName,DEFAULT_VH});
			}

			if (logger.isLogging(111)){
				// The re-read happens only when tracing, so with tracing off no extra
				// configuration call is made.
				deployedObject = (AttributeList) configService.getAttribute(session, deployment, "deployedObject");	
				logger.text(
	  				111,
	  				M_SA,
	  				"get the just stored new deployedObject attrList:" + StringUtils.lineSeparator + "{0}",
	  				new Object[] { attrListToString(deployedObject, "") });
			}							
		} catch (ArrayIndexOutOfBoundsException ae) {
			// All failures, including unchecked ones from the casts and array access inside the
			// try, are kept in exception. The finally block rethrows them wrapped with the display
			// name.
			exception = ae;
		} catch (ConfigServiceException ce) {
			exception = ce;
		} catch (AttributeNotFoundException anfe) {
			exception = anfe;
		} catch (ConnectorException ce) {
			exception = ce;
          } catch (Throwable t) {
              exception = t;
		} finally {
	          if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
	              com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_SA + "(" + displayName + ")", st);
	          
	          if (exception != null) {
	              logger.text(111, M_SA, "Exception: {0}", new Object[] { exception }, exception);
	
	              logger.message(
	                100,
	                M_SA,
	                AppServerAdminMessages.ASADMIN_SET_ATTRIBUTES_ERROR_1, new Object[] {displayName});

				// Throwing from finally means the exit trace below runs only on success.
				throw new AppServerAdminSetAttributesException(
		            AppServerAdminMessages.ASADMIN_SET_ATTRIBUTES_ERROR_1, new Object[] {displayName}, exception );
	          }            
        }

        if (logger.isLogging(111))
            logger.exit(111, M_SA);
	}

	/**
	 * Returns false if any NodeSync MBean of the listed nodes reports not synchronized. Otherwise
	 * it returns true, including when a node has no MBean or the list is empty. As a side effect
	 * it recomputes the two static auto-sync flags.
	 */
	protected boolean checkNodeSyncMode(List nodeNames, AdminClient adminClient)
		throws MalformedObjectNameException, ConnectorException, InstanceNotFoundException, MBeanException, ReflectionException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_C_NS, new Object[] { nodeNames });
		}
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) {
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_C_NS + "(" + nodeNames + ")");
		}

		Integer interval = null;
		boolean nodesSynchronized = true;
		// collects the nodes without autoSync over all nodes
		List noAutoSync = new ArrayList();
		List intervals = null;
		// Compared at the end with the number of auto-sync-off entries.
		int numberOfNodes = nodeNames.size();
		Iterator nodeIterator = nodeNames.iterator();
		while (nodeIterator.hasNext()){
			String node = (String)nodeIterator.next();
			// The trailing wildcard matches NodeSync MBeans whatever their other key properties
			// are. A node name with characters special to ObjectName syntax makes this constructor
			// throw MalformedObjectNameException.
			ObjectName on = new ObjectName("WebSphere:type=NodeSync,node="+ node + ",*");
			if (logger.isLogging(111)) logger.text(111,M_C_NS, "Getting NodeSync MBean. Object name: {0}", new Object[] {on});
			Iterator it = adminClient.queryNames(on, null).iterator();
			ObjectName obj = null;
			boolean nodesSync = true;
			boolean isAutoSync = true;

			while (it.hasNext()) {
				obj = (ObjectName)it.next();
				if (logger.isLogging(111)) logger.text(111,M_C_NS, "Next NodeSync MBean. Object name: {0}", new Object[] {obj});
				// One false from any MBean makes the overall result false, and later true values
				// do not reset it.
				nodesSync = ( (Boolean)adminClient.invoke(obj, "isNodeSynchronized", new Object [0], new String [0]) ).booleanValue();
				if ( nodesSync == false ){
					nodesSynchronized = false;
				}
				isAutoSync = ( (Boolean)adminClient.invoke(obj, "getAutoSyncEnabled", new Object [0], new String [0]) ).booleanValue();
				// The interval is only logged.
				interval = (Integer)adminClient.invoke(obj, "getSyncInterval", new Object [0], new String [0]);
				if (isAutoSync == false){
					// The list is logged before this node is added, so the trace shows only the
					// nodes found so far.
					if (logger.isLogging(111)) logger.text(111,M_C_NS, "Nodes not in autoSync: {0}", new Object[] { noAutoSync });
					// A node is added once per MBean that reports auto sync off, so the count
					// below counts such reports.
					noAutoSync.add(node);
				}else{
					if (logger.isLogging(111)) logger.text(111,M_C_NS, "Nodes synchronize within an interval of {0} minutes", new Object[] { interval });				}
				if (logger.isLogging(111)) logger.text(111,M_C_NS, "AutoSyncValue of MBean NodeSync: {0}", new Object[] { new Boolean(isAutoSync)});
			}
			if (obj == null){
				if (logger.isLogging(111)) logger.text(111,M_C_NS, "No MBean was found.");
			}
		}
		// Both flags are reset first so a result from an earlier call never lingers. With three
		// nodes, all three off sets autoSyncDisabled, one off sets autoSyncInconsistent, and none
		// off leaves both false. An empty list also leaves both false.
		autoSyncDisabled = false;
		autoSyncInconsistent = false;
		if ( noAutoSync.isEmpty() == false && (noAutoSync.size() == numberOfNodes) ){
			if (logger.isLogging(111)) logger.text(111, M_C_NS, "AutoSync is disabled for all nodes");
			autoSyncDisabled = true;
		}else if ( noAutoSync.isEmpty() == false && (noAutoSync.size() != numberOfNodes) ){
			if (logger.isLogging(111)) logger.text(111, M_C_NS, "AutoSync is inconsistent throughout the nodes");
			autoSyncInconsistent = true;
		}else if (noAutoSync.isEmpty() == true){
			if (logger.isLogging(111)) logger.text(111, M_C_NS, "AutoSync is enabled for all nodes");
		}

		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) {
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_C_NS + "(" + nodeNames + ")", st);
		}
		if (logger.isLogging(111))
			logger.exit(111, M_C_NS, nodesSynchronized);
		return nodesSynchronized;
    }

	/**
	 * For a cluster, collects the nodeName of every member of the cluster named by
	 * helper.getClusterName(). Otherwise it returns a one-element list holding
	 * helper.getNodeName(). In the cluster case an unmatched name yields an empty list, and a node
	 * hosting several members appears once per member.
	 */
	protected List getNodeList(ConfigService configService, Session session, boolean isCluster, WAS5AdminServiceHelper helper) throws ConnectorException, InstanceNotFoundException, ConfigServiceException{
		if (logger.isLogging(111))
			logger.entry(111, M_G_NN, new Object[] { configService, session });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_G_NN);

		List nodeNames = new ArrayList();
		String serverName = null;
		if (isCluster == true){
			serverName = helper.getClusterName();
			if (logger.isLogging(111)) logger.text(111, M_G_NN, "We are within cluster "+ serverName);
			AttributeList[] clusterArray = new AttributeList[0];
			String str = "ServerCluster";
			// Builds a ServerCluster query pattern that carries the cluster name, so the query
			// returns only that cluster.
			ObjectName objName = ConfigServiceHelper.createObjectName( null, str, serverName );
			// Members of the ServerCluster named serverName are collected.
			ObjectName[] serverClusters = configService.queryConfigObjects(session, (ObjectName) null, objName, null );
			if (serverClusters.length > 0) {
				// For each cluster
				clusterArray = new AttributeList[serverClusters.length];
				for (int i = 0; i < serverClusters.length; i++) {

					// Get list of members
					AttributeList attList = configService.getAttributes(session, serverClusters[i], new String[] { "members" }, true);
					Iterator iter = attList.iterator();

					while (iter.hasNext()) {
				        Attribute att = (Attribute) iter.next();
				        String name = att.getName();
				        Object obj = att.getValue();
				        // members holds one AttributeList per cluster member. Only its nodeName
				        // attribute is taken; other attributes and non-AttributeList entries are
				        // ignored.
				        if (name.equals("members")) {
				            Iterator iterator = ((ArrayList) obj).iterator();
				            while (iterator.hasNext()) {
				                Object o = iterator.next();
				                if (o instanceof AttributeList) {
				                    Iterator it = ((AttributeList) o).iterator();
				                    while (it.hasNext()) {
				                        Object object = it.next();
				                        Attribute attr = (Attribute)object;
				                        String string = attr.getName();
				                        Object ob = attr.getValue();
				                        if (string.equals("nodeName")) {
				                        	nodeNames.add(ob);
				                        }
				                    }
				                }
				            }
				        }
					}
				}
			}
			
		}else{
			serverName = helper.getAppServerName();
			if (logger.isLogging(111)) logger.text(111, M_G_NN, "We are within the managed server "+ serverName);
			nodeNames.add(helper.getNodeName());
		}
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_G_NN + "(" + nodeNames + ")", st);
		if (logger.isLogging(111))
			logger.exit(111, M_G_NN, nodeNames);

		return nodeNames;
	}

	/**
	 * Renders an AttributeList as one "name = value" line per attribute, then expands nested
	 * AttributeList or ArrayList values two spaces deeper. For example, a classloader attribute
	 * prints its own line with the list's toString, followed by an indented mode line. Used only
	 * for trace output.
	 */
	private String attrListToString ( AttributeList list, String indent )
    {
        StringBuffer sb = new StringBuffer( 1024 );
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Attribute att = (Attribute)it.next();
            String name = att.getName();
            Object obj = att.getValue();
            sb.append( indent );
            sb.append(name);
            sb.append(" = ");
            sb.append(obj);
            sb.append( StringUtils.lineSeparator );

            // AttributeList is a subclass of ArrayList, so it must be tested first to be expanded
            // as attributes rather than as plain items.
            if (obj instanceof AttributeList) {
                sb.append( attrListToString( (AttributeList)obj, indent+"  " ) );
            }
            else if (obj instanceof ArrayList) {
                sb.append( arrayListToString( (ArrayList)obj, indent+"  " ) );
            }
        }
        return sb.toString();
    }

    /**
     * Items that are Attribute print as in attrListToString. Items that are AttributeList or
     * ArrayList are expanded two spaces deeper. Any other item is skipped.
     */
    private String arrayListToString ( ArrayList list, String indent )
    {
        StringBuffer sb = new StringBuffer( 1024 );
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof Attribute) {
                Attribute att = (Attribute)item;

                String name = att.getName();
                Object value = att.getValue();

                sb.append( indent );
                sb.append(name);
                sb.append(" = ");
                sb.append(value);
                sb.append( StringUtils.lineSeparator );
                if (value instanceof AttributeList) {
                    sb.append( attrListToString( (AttributeList)value, indent+"  " ) );
                }
                if (value instanceof ArrayList) {
                    sb.append( arrayListToString( (ArrayList)value, indent+"  " ) );
                }
            }
            if (item instanceof AttributeList) {
                sb.append( attrListToString( (AttributeList)item, indent+"  " ) );
            }
            else if (item instanceof ArrayList) {
                sb.append( arrayListToString( (ArrayList)item, indent+"  " ) );
            }
        }
        return sb.toString();
    }


	/**
	 * Lists all applications and reads each one's virtual host for the given target. The scan
	 * stops early only at the default application when its host is non-null; otherwise virtualHost
	 * keeps the value from the last application read without exception, which may be null. With
	 * apps [a, wps, b] and wps on host1 the result is host1; with [a, b] where b lacks a host, the
	 * result is default_host even if a had one.
	 */
	protected String getPortalVirtualHostName(String workspace, String target) throws AdminException, AppDeploymentException{
		if (logger.isLogging(111)) logger.entry(111, M_GVH, new Object[] { workspace, target });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_GPVH);
		String name = null;
		String virtualHost = null;
		Hashtable prop = new Hashtable();
		prop.put("app.client.locale", Locale.getDefault());
		Vector vec = listApplications(prop,workspace);
		for (int i=0;i < vec.size();i++){
			name = (String)vec.elementAt(i);
			try{
				virtualHost = getVirtualHostInfo(name, target, workspace);
			}catch ( Exception e ){
				if (logger.isLogging(111)) logger.text(111, M_GVH, "An exception occurred while trying to get the application information of application {0} : {1}", new Object[] { name,e });
				continue;
			}
			if (virtualHost != null){
				if (((String)vec.elementAt(i)).equals(DEFAULT_APP_NAME)){
					break;
				}
			}
		}
		if (virtualHost == null){
			virtualHost = DEFAULT_VH;
		}
		if (logger.isLogging(111)) logger.exit(111, M_GPVH, virtualHost);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_GPVH + "(" + virtualHost + ")", st);

		return virtualHost;
	}
	
	/**
	 * Asks getAppInfo for the application's deployment tasks, with moduleToServer mapping the
	 * derived web module key to target. Returns the virtualHost value from the first MapWebModToVH
	 * task, or null when there is no such task or column.
	 */
	protected String getVirtualHostInfo(String name, String target, String workspace) throws AdminException{
		if (logger.isLogging(111)) logger.entry(111, M_GVH, new Object[] { name, workspace, target });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_GVH);

		Vector v = null;
		String vHost = null;
		AppDeploymentTask t = null;
		StringBuffer mod = new StringBuffer();
		// "news_PA" gives "news", and "news" stays "news"; either way the key becomes
		// "news.war+WEB-INF/web.xml". indexOf finds the first occurrence anywhere in the name, not
		// only at the end.
		int z = name.indexOf(DISPLAY_NAME_SUFFIX);
		if (z != -1){
			for(int x=0;x < z;x++){
				mod.append(name.charAt(x));
			}
		}
		else{
			mod.append(name);
		}
		
		mod.append(".war");
		
		mod.append("+WEB-INF/web.xml");
		
		moduleToserver = mod.toString();
		
		Hashtable module2server = new Hashtable();
		module2server.put(moduleToserver, target);
		
		Hashtable props = new Hashtable();
		props.put("app.client.locale", Locale.getDefault());
		props.put("moduleToServer", module2server);
		if (logger.isLogging(112)) logger.text(112,M_GVH,"Virtual host settings will be retrieved from application {0}",new Object[] {name});
		AdminException exception = null;
		try{
			v = getAppInfo(name, props, workspace);
		}catch (AdminException e ){
			logger.text(112, M_GVH, "AdminException received from getAppInfo for name = {0}, target: {1}, ws: {2}", 
				new Object[] {name, target, workspace });
			exception = e;
			// Only failures reach the logging in the finally block; the success duration is logged
			// at the end of the method.
			throw e;
		}finally {
				if (exception != null) {
					if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) {
						com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_GVH + "(" + name + ") returns with Exception " + exception, st);
					}
				}			
		}
			
		for (int i=0; i< v.size(); i++){
			t = (AppDeploymentTask)v.elementAt(i);
			if (t.getName().equals("MapWebModToVH")){
				String[][] data = t.getTaskData();
				// only the first row holds the column names
				for(int y=0; y< data.length;y++){
					for (int j=0; j< data[y].length; j++){
							// The value comes from the row below the matching header cell, which
							// is the first data row.
							if (data[y][j].equals("virtualHost")){
								vHost = data[y+1][j];
							}
					}
					if (logger.isLogging(111)) logger.text(111,M_GVH, "The VirtualHost entry for application {0} was found and is {1}", new Object[] {name, vHost});
					break;
				}
				break;
			}else{
				if (logger.isLogging(112)) logger.text(112,M_GVH, "This entry does not define the VirtualHost for application {0}", new Object[] {name});
			}	
		}
		if (logger.isLogging(111)) logger.exit(111, M_GVH, vHost);

		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
		com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_GVH + "(" + name + ")", st);

		return vHost;
	}

	/**
	 * Returns the proxy's vector of installed application names; getPortalVirtualHostName casts
	 * each element to String.
	 */
	protected Vector listApplications(Hashtable props, String workspace) throws AdminException{
		if (logger.isLogging(111)) logger.entry(111, M_L_APP, new Object[] { props, workspace });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_L_APP + "(" + props + ")");
		Vector v = _appMgr.listApplications(props, workspace);
		if (logger.isLogging(111)) logger.exit(111, M_L_APP, v);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())
			com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_L_APP + "(" + props + ")", st);
		return v;
	}
	
	/**
	 * Returns the proxy's vector of deployment tasks for the application, which callers cast to
	 * AppDeploymentTask when searching for MapWebModToVH. The exit trace and success duration are
	 * written only when no exception occurs.
	 */
	protected Vector getAppInfo(String name, Hashtable props, String workspace) throws AdminException{
		if (logger.isLogging(111)) logger.entry(111, M_G_APP, new Object[] { name, props, workspace });
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()){
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_G_APP + "(" + props + ")");
		}
		AdminException exception = null;
		Vector v = null;
		try{
			// On AdminException this method logs and rethrows it to the caller.
			v = _appMgr.getApplicationInfo(name, props, workspace);
		}catch (AdminException e ){
			logger.text(112, M_GVH, "AdminException received from appMgr.getApplicationInfo for name = {0}, props: {1}, ws: {2}", 
				new Object[] {name, props, workspace});
			exception = e;
			throw e;
		}finally {
				if (exception != null) {
					if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) {
						com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_G_APP + "(" + name + ") returns with Exception " + exception, st);
					}
				};
		}
		
		if (logger.isLogging(111)) logger.exit(111, M_G_APP, v);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_G_APP + "(" + props + ")", st);
		return v;
	}

	/**
	 * Reads the application's deployment tasks and puts virtHost into the cell under each
	 * virtualHost header cell of the MapWebModToVH task. It then writes that one task back through
	 * setApplicationInfo.
	 */
	protected void setVirtualHost(String appName, Hashtable prefs, String workspace, String virtHost) throws AdminException, AppDeploymentException{
		if (logger.isLogging(111)){ 
			logger.entry(111, M_SVH, new Object[] { appName, prefs, workspace, virtHost });
		}
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()){
			st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_SVH + "(" + appName + ", " + virtHost + ")");
		}
		Vector tasks = new Vector();
		AppDeploymentTask t = null;
		Vector v = getAppInfo(appName, prefs, workspace);
		if (logger.isLogging(111)) logger.text(111,M_SVH, "applicationInfo of application {0}:{1}", new Object[] {appName,v});
		for (int i=0; i< v.size(); i++){
			t = (AppDeploymentTask)v.elementAt(i);
			if (logger.isLogging(111)) logger.text(111,M_SVH, "AppDeploymentTasks of application {0}:{1}", new Object[] {appName,v});			
			if (t.getName().equals("MapWebModToVH")){
				String[][] data = t.getTaskData();
				for(int y=0; y< data.length;y++){
					for (int j=0; j< data[y].length; j++){
							if (data[y][j].equals("virtualHost")){
								// setTaskData runs after each change so the task holds the edited
								// array.
								data[y+1][j] = virtHost;
								t.setTaskData(data);
							}
					}
				}
				break;
			}else{
				if (logger.isLogging(112)) logger.text(112,M_SVH, "This setting for application {0} is not the one for the Virtual Host", new Object[] {appName});
			}													
		}
		// Only the MapWebModToVH task is passed to setApplicationInfo, and nothing is written
		// without one; the other tasks from getAppInfo are not resubmitted.
		if (t != null && t.getName().equals("MapWebModToVH")) {
			tasks.add(t);
			_appMgr.setApplicationInfo(appName, prefs, workspace, tasks);
		}
		if (logger.isLogging(111)) logger.exit(111, M_SVH);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_SVH + "(" + appName + ")", st);
	}

	/**
	 * Treats the application as started when at least one MBean matches type=Application with its
	 * name, and returns false when none matches. The name goes unquoted into the pattern, so
	 * characters special to ObjectName syntax throw MalformedObjectNameException.
	 */
	protected boolean isApplicationStarted(String appName, AdminClient adminClient) throws MalformedObjectNameException, ConnectorException {
		if (logger.isLogging(111)) {
			logger.entry(111, M_START, new Object[] {appName});
		}
		boolean started = false;
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_START + "(" + appName + ")");

		ObjectName on = new ObjectName("WebSphere:type=Application,name=" + appName + ",*");
		Iterator itr = adminClient.queryNames(on, null).iterator();

		while (itr.hasNext()) {
			ObjectName obj = (ObjectName) itr.next();
			if (logger.isLogging(111)) logger.text(111, M_START, "The application {0} is started", new Object[] { appName});
			started = true;
		}
		if (logger.isLogging(111)) logger.exit(111, M_START, started);
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging())com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_START + "(" + appName + ")", st);
		return started;
	}

	/**
	 * Plain negation of isApplicationStarted, with its own timing. It is public, while the other
	 * methods are protected.
	 */
	public boolean isApplicationStopped(String appName, AdminClient adminClient) throws MalformedObjectNameException, ConnectorException{
		boolean stopped = false;
		long st = 0L;
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) st = com.ibm.wps.pe.mgr.util.LogTimes.logStartTime(M_STOP + "(" + appName + ")");
		stopped = !(isApplicationStarted(appName,adminClient));						
		if (com.ibm.wps.pe.mgr.util.LogTimes.isLogging()) com.ibm.wps.pe.mgr.util.LogTimes.logDuration(M_STOP + "(" + appName + ")", st);
		return stopped;
	}
}
