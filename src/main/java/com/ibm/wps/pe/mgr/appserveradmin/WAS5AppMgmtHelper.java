/*
 * Wraps the application server's AppManagement JMX proxy and ConfigService to install, redeploy,
 * uninstall, start, stop and inspect enterprise applications, adding trace entries and optional
 * LogTimes durations around each call. setAttributes edits a deployment's configuration objects
 * (starting weight, class loader policy and mode, reload flag, web module settings). It then calls
 * setSharedLib and, when a portal virtual host was stored through setPortalVirtualHost,
 * setVirtualHost, which rewrites the MapWebModToVH deployment task. getPortalVirtualHostName reads
 * that same task through listApplications, getVirtualHostInfo and getAppInfo, falling back to
 * default_host. checkNodeSyncMode queries NodeSync MBeans for the nodes that getNodeList returns
 * and records the auto-sync state in static flags, which the two getters expose. The virtual host
 * name and the sync flags are static, so every instance shares them and they persist between
 * calls.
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
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminRightsException;
import com.ibm.wps.pe.mgr.exceptions.AppServerAdminSetAttributesException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.wps.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Instances come from the protected constructor, which needs a connected AdminClient. The
 * protected methods either delegate to the AppManagement proxy or work on ConfigService and
 * Session objects that the caller passes in.
 */
public class WAS5AppMgmtHelper
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Inc., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";


	/**
	 * Method labels used as the name argument of trace entry, exit and text calls and as the
	 * prefix of LogTimes labels, so trace and timing output can be matched to the method that
	 * wrote it.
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
	private static final String M_GVHI = "getVirtualHostInfo";
	private static final String M_GPVHN = "getPortalVirtualHostName";
	private static final String M_SVH = "setVirtualHost";
	private static final String M_CAR = "checkAdminRights";
	private static final String M_START = "isApplicationStarted";
	private static final String M_STOP = "isApplicationStopped";
	private static final String M_SSL = "setSharedLib";

	// Constants
	private static final String DISPLAY_NAME_SUFFIX = "_PA";
	/**
	 * getPortalVirtualHostName examines only the application with exactly this name, and
	 * checkAdminRights tests for an application with the same literal name.
	 */
	private static final String DEFAULT_APP_NAME = "wps";
	/**
	 * Fallback returned by getPortalVirtualHostName when no virtual host is found, and the name
	 * setAttributes traces when no portal virtual host was stored.
	 */
	private static final String DEFAULT_VH = "default_host";

	/**
	 * Holds the last module key built by getVirtualHostInfo. It is per instance and is overwritten
	 * on each call, so two concurrent calls on one instance share it.
	 */
	private String moduleToserver = null;

	// set via setPortalVirtualHost, used by setAttributes
	private static String VIRTUALHOST_NAME = null;

	// set by checkNodeSyncMode
	private static boolean autoSyncDisabled = false;
	/**
	 * Until checkNodeSyncMode has run once, both getters return false, which reads the same as
	 * auto-sync being enabled on every node.
	 */
	private static boolean autoSyncInconsistent = false;

	private static final Logger logger = LogManager.getLogManager().getLogger(WAS5AppMgmtHelper.class);

	/**
	 * Proxy for the AppManagement MBean, reached through the AdminClient given to the constructor.
	 * Every install, redeploy, uninstall, start, stop, exists, list, info and setApplicationInfo
	 * call in the class goes through it.
	 */
	private AppManagement _appMgr = null;

	/**
	 * The proxy is created once here. If the AdminClient cannot provide it, the exception
	 * propagates and no instance is made.
	 */
	protected WAS5AppMgmtHelper(AdminClient ac) throws Exception
	{
		_appMgr = AppManagementProxy.getJMXProxyForClient(ac);
	}

	/**
	 * Writes a static field, so the value applies to setAttributes calls on all instances until it
	 * is replaced. Passing null makes setAttributes leave the virtual host mapping unchanged and
	 * only trace default_host.
	 */
	protected void setPortalVirtualHost(String virtualHostName) {
		VIRTUALHOST_NAME = virtualHostName;
	}

	protected boolean getAutoSyncDisabled() {
		return autoSyncDisabled;
	}

	protected boolean getAutoSyncInconsistent() {
		return autoSyncInconsistent;
	}

	/**
	 * Delegates to AppManagement.installApplication with the arguments unchanged. The timing label
	 * is built from targize and prop so the durations of different installs can be told apart. If
	 * the call throws, neither the duration nor the exit trace is written.
	 */
	protected void installApplication(String name, String targize, Hashtable prop, String ws) throws AdminException
	{

		if (logger.isLogging(111)) {

			logger.entry(111, M_I_APP, new Object[] { name, targize, prop, ws});	

		}

		// Stays 0 when LogTimes is off. logDuration is called only under the same isLogging check,
		// so the 0 is not used as a start time there.
		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_I_APP + '(' + targize + ", " + prop + ')');

		}

		_appMgr.installApplication(name, targize, prop, ws);


		if (LogTimes.isLogging()) {

			LogTimes.logDuration(M_I_APP + '(' + targize + ", " + prop + ')', start);

		}


		if (logger.isLogging(111)) {

			logger.exit(111, M_I_APP);

		}

	}


	/**
	 * Same wrapping as installApplication, around AppManagement.redeployApplication. An
	 * AdminException skips both the duration and the exit trace.
	 */
	protected void redeployApplication(String name, String targize, Hashtable prop, String ws) throws AdminException {

		if (logger.isLogging(111)) {

			logger.entry(111, M_R_APP, new Object[] { name, targize, prop, ws});	

		}

		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_R_APP + '(' + targize + ", " + prop + ')');

		}

		_appMgr.redeployApplication(name, targize, prop, ws);


		if (LogTimes.isLogging()) {

			LogTimes.logDuration(M_R_APP + '(' + targize + ", " + prop + ')', start);

		}


		if (logger.isLogging(111)) {

			logger.exit(111, M_R_APP);

		}	
	}

	/**
	 * Takes no separate name argument. targize, prop and ws are passed to
	 * AppManagement.uninstallApplication unchanged, with the same trace and timing pattern as
	 * install.
	 */
	protected void uninstallApplication(String targize, Hashtable prop, String ws) throws AdminException {

		if (logger.isLogging(111)) {

			logger.entry(111, M_U_APP, new Object[] { targize, prop, ws});	

		}

		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_U_APP + '(' + targize + ", " + prop + ')');

		}

		_appMgr.uninstallApplication(targize, prop, ws);


		if (LogTimes.isLogging()) {

			LogTimes.logDuration(M_U_APP + '(' + targize + ", " + prop + ')', start);

		}


		if (logger.isLogging(111)) {

			logger.exit(111, M_U_APP);

		}	
	}


	/**
	 * Records only timing here, with no entry or exit trace. An AdminException from AppManagement
	 * propagates and leaves the duration unlogged.
	 */
	protected void startApplication(String name, Hashtable prop, String ws) throws AdminException
	{
		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_ST_APP + '(' + name + ", " + prop + ')');

		}

		_appMgr.startApplication(name, prop, ws);


		if (LogTimes.isLogging()) {

			LogTimes.logDuration(M_ST_APP + '(' + name + ", " + prop + ')', start);

		}

	}

	/**
	 * Mirror of startApplication around AppManagement.stopApplication, with the same timing-only
	 * logging.
	 */
	protected void stopApplication(String name, Hashtable prop, String ws) throws AdminException
	{
		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_SP_APP + '(' + name + ", " + prop + ')');

		}

		_appMgr.stopApplication(name, prop, ws);


		if (LogTimes.isLogging()) {

			LogTimes.logDuration(M_SP_APP + '(' + name + ", " + prop + ')', start);

		}
	}



	/**
	 * Tests administrative access by asking AppManagement whether the application named wps
	 * exists. A true answer returns true. A false answer, or any Throwable including errors,
	 * becomes an AppServerAdminRightsException.
	 */
	protected boolean checkAdminRights(String ws) throws AppServerAdminRightsException {

	    boolean permission = false;
	    boolean failed = false;
		
	// Read once so that the entry, text and exit traces of one call are either all written or all
	// skipped.
	boolean isEntryExitEnabled = logger.isLogging(111);
	
	if(isEntryExitEnabled){
	    logger.entry(111, M_CAR); 
        }

		long start = 0L;

		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_CAR);	

		}

		try {
			Hashtable prop = new Hashtable();

	        if (isEntryExitEnabled) {
	            logger.text(111, M_CAR, ": wps, {0}, {1}", new Object[] {prop, ws});
	        }

			// The locale is the only property sent, so the check runs with this JVM's default
			// locale.
			prop.put("app.client.locale", Locale.getDefault());

			// Goes through this class's checkIfAppExists, so its own trace and timing entries are
			// nested inside this method's.
			permission = checkIfAppExists("wps", prop, ws);

		}
		catch (Throwable e)
		{
			// Marks that the catch has already thrown, so the finally block does not throw a
			// second exception that would replace the wrapped one.
			failed = true;
			logger.message(101, M_CAR, AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, e);

			throw new AppServerAdminRightsException(AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {}, e);
		}
		finally 
		{
			// Throws here only for a plain false result. That throw skips the exit trace and
			// duration below, which are still written on success and after the catch's throw.
			if(!permission && !failed) {

				logger.message(101, M_CAR, AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {});

				throw new AppServerAdminRightsException(AppServerAdminMessages.ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0, new Object[] {});
			}

	        if (isEntryExitEnabled) {
                logger.exit(111, M_CAR, permission);
	        }
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_CAR, start);
			}

		}

		return permission;	
		
	}

	/**
	 * Rethrowing the caught AdminException leaves it unchanged. The try exists so that the finally
	 * block records the duration on failure too; other exceptions also pass through that finally.
	 */
	protected boolean checkIfAppExists(String targize, Hashtable prop, String ws) throws AdminException  { 
	
		long start = 0L;
		boolean ret = false;
		if (logger.isLogging(111)) {

			logger.entry(111, M_C_APP, new Object[] { targize, prop, ws});	

		}


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_C_APP + '(' + targize + ", " + prop + ", " + ws + ')');

		}
		try 
		{
			ret = _appMgr.checkIfAppExists(targize, prop, ws);
		
		} catch (AdminException e) {

			throw e; 
		} 
		finally 
		{
			if (LogTimes.isLogging()) {
				// On failure ret is still false, so the timing label ends with "= false" even
				// though no answer was received. The exit trace below runs only on success.
				LogTimes.logDuration(M_C_APP + '(' + targize + ", " + prop + ") = " + ret, start);
			}
		}
		
		if (logger.isLogging(111)) {

			logger.exit(111, M_C_APP, ret);

		}	
		
		return ret;
	
	}

	/**
	 * Expects the Properties to carry configService, session, displayName, weight and reload as
	 * Integer, clMode, clPolicy and props. A missing weight or reload fails during unboxing before
	 * the try, so it is not wrapped in AppServerAdminSetAttributesException; every failure inside
	 * the try is wrapped.
	 */
	protected void setAttributes( Properties attrib,String workspace, WAS5AdminServiceHelper helper) throws AppServerAdminSetAttributesException {
		
		final ConfigService configService = (ConfigService)attrib.get("configService"); 
		Session session = (Session)attrib.get("session"); 
		String name  = (String)attrib.get("displayName"); 
		int initRank =  (Integer)attrib.get("weight"); 
		String clMode =  (String)attrib.get("clMode");
		String clPolicy =  (String)attrib.get("clPolicy");
		// Values of enableReload other than 0 and 1 leave reloadEnabled untouched; see the switch
		// below.
		int enableReload =  (Integer)attrib.get("reload");
		
		// properties used for setting the virtual host
		Hashtable p = (Hashtable)attrib.get("props");
		

		if (logger.isLogging(111)) {

			logger.entry(111, M_SA, new Object[] { name, new Integer(initRank), clMode, clPolicy, new Integer(enableReload)});
		}

		long start = 0L;


		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_SA + '(' + name + ')');

		}
		
		Throwable excpt = null;
		
		
		try
		{
			// Containment path resolved by ConfigService. For display name wps it is
			// "Deployment=wps", and only the first match is used.
			String str = "Deployment=" + name;
			
			ObjectName deployID; 
			ObjectName[] ona = null; 

			ona = configService.resolve(session, str);

			// An empty result means no deployment has this name. The exception thrown here is
			// caught by the Throwable branch below and rethrown, wrapped, as the same exception
			// type with the same message.
			if (ona.length < 1)
			{
				logger.message(100, M_SA, AppServerAdminMessages.ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1, new Object[] {name});
				throw new AppServerAdminSetAttributesException(AppServerAdminMessages.ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1, new Object[] {name});
			}

			deployID = ona[0];

			// Pattern for objects of type Deployment with no name restriction. Queried under
			// deployID, it finds the Deployment object in that scope, and the first result is
			// used.
			ObjectName deployMatch = ConfigServiceHelper.createObjectName(null, "Deployment");
			
			ObjectName deployment = configService.queryConfigObjects(session, deployID,deployMatch, null)[0];
			
			
			// get the attrs from the ApplicationDeployment
			AttributeList attrList = (AttributeList)configService.getAttribute(session, deployment, "deployedObject");
					
			ConfigServiceHelper.getAttributeValue(attrList, "startingWeight");
			
			 // Object name built from the deployedObject attribute list. finalAttributes is
			 // written to it only after all the modules have been updated.
			 ObjectName xmi_id = ConfigServiceHelper.createObjectName(attrList);
			 AttributeList finalAttributes = new AttributeList();
			 // Collects the application-level changes so they reach ConfigService in one
			 // setAttributes call: starting weight, WAR class loader policy, optional reload flag
			 // and class loader mode.
			 finalAttributes.add(new Attribute("startingWeight", new Integer(initRank)));
		
			 // set the class loader policy
			  finalAttributes.add(new Attribute("warClassLoaderPolicy", clPolicy)); 
			 // 0 writes reloadEnabled=false and 1 writes true. Any other value adds nothing, so
			 // the stored reload setting stays as it was.
			 switch (enableReload)
			 {
				 case 0:
					 finalAttributes.add(new Attribute("reloadEnabled", new Boolean(false)));
					 break;

				 case 1:
					 finalAttributes.add(new Attribute("reloadEnabled", new Boolean(true)));
					 break;

			 }
					 
			 // The classloader attribute is a nested object, so its mode goes in as an
			 // AttributeList inside the outer list rather than as a plain value.
			 AttributeList cll = new AttributeList();
			 cll.add(new Attribute("mode", clMode));
			 finalAttributes.add(new Attribute("classloader", cll));
			 
			  // Reads deployedObject again to get an ObjectName for the modules query. It is built
			  // from the same attribute as xmi_id, so both name the same object.
			  AttributeList cll1 =(AttributeList) configService.getAttribute(session, deployment, "deployedObject");
			 ObjectName deployedObjId = ConfigServiceHelper.createObjectName(cll1);
			
			 
			 AttributeList attrList4 =configService.getAttributes(session, deployedObjId, new String []{"modules"}, false);
			 
			 // modules comes back as a List whose elements the loop casts to ObjectName.
			 List modules = (List)ConfigServiceHelper.getAttributeValue(attrList4, "modules");
		
			 for (Iterator iter6 = modules.iterator(); iter6.hasNext();)
	         {
				 
	             ObjectName module = (ObjectName) iter6.next();
	            
				 if (logger.isLogging(111))
	             {
	                 logger.text(111, M_SA, 
	                 		new StringBuffer().append("classloaderMode:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { module });
	             }
				
	             // Only modules of type WebModuleDeployment are changed; other module types are
	             // left as they are. Each web module gets the application's starting weight and
	             // the fixed mode PARENT_LAST, regardless of clMode.
	             String type = ConfigServiceHelper.getConfigDataType(module);
	             if (type.equals("WebModuleDeployment")){
	            	
	            	 AttributeList ATTRlist = new AttributeList();
	            	 ConfigServiceHelper.setAttributeValue(ATTRlist, "classloaderMode", "PARENT_LAST");
	            	 AttributeList ATTRstartingweightlist = new AttributeList();
	            	 ConfigServiceHelper.setAttributeValue(ATTRstartingweightlist, "startingWeight", new Integer(initRank));
	            	
	            	 if (logger.isLogging(111)) 
	            	 {
	            		 logger.text(111, M_SA, new StringBuffer().append("module startingWeight:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { attrListToString(ATTRstartingweightlist, "")});
	            		 logger.text(111, M_SA, new StringBuffer().append("module classloaderMode:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { attrListToString(ATTRlist, "")});
	            	 
	            	 }
	              	// Each module gets two separate setAttributes calls, starting weight first. If
	              	// the second call fails, the first value has already been applied in the
	              	// session.
	              	configService.setAttributes(session, module, ATTRstartingweightlist);
	            	 configService.setAttributes(session, module, ATTRlist);
	             }
	           			       	
	         }
	
			 if (logger.isLogging(111))
			 {
				 	logger.text(111, M_SA, new StringBuffer().append("original deployedObject attrList:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { attrListToString(attrList, "")});
					 logger.text(111, M_SA, new StringBuffer().append("modified attrList:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { attrListToString(finalAttributes, "")});
			 } 
			
			 // Application attributes are written after all the web modules. If a module write
			 // throws, the application-level values are never written.
			 configService.setAttributes(session, xmi_id, finalAttributes);
			
			  // Passes deployID, the Deployment object resolved above, not xmi_id. setSharedLib
			  // navigates to the class loader on its own.
			  setSharedLib(deployID, configService, session, helper);
			
			// set the virtualHost attribute of the application
			if (VIRTUALHOST_NAME != null)
			{
				if (logger.isLogging(111))
				{logger.text(111, M_SA, "virtual host ({0}) for application {1} is not {2}", new Object[] {VIRTUALHOST_NAME, name, DEFAULT_VH}); }
			
				// Goes through AppManagement rather than ConfigService, via getAppInfo and
				// setApplicationInfo with the props Hashtable p and the workspace. The virtual
				// host change therefore travels a different channel from the attribute changes
				// above.
				setVirtualHost(name, p, workspace, VIRTUALHOST_NAME);
			}
			else
			{
				logger.text(111, M_SA, "virtual Host for the application {0} is {1}", new Object[] {name, DEFAULT_VH});
			}
			
			
			// trace the stored attrList of deployedObject
			
			if (logger.isLogging(111))
			{
						// Read back only for tracing; it does not check the stored values.
						AttributeList list4 =(AttributeList) configService.getAttribute(session, deployment, "deployedObject");
						
						logger.text(111, M_SA, new StringBuffer().append("get the just stored new deployedObject attrList:").append(StringUtils.lineSeparator).append("{0}").toString(), new Object[] { attrListToString(list4, "")});
			}
		 
		} 
		catch (ConfigServiceException e) {
			
			// All four catch branches do the same thing. They record the exception so the finally
			// block can write the duration first and then log and wrap it.
			excpt = e;
					
		} catch (AttributeNotFoundException e) {
			
			excpt = e;
			
		}
		catch (ConnectorException e) {
			
			excpt = e;
		}
		catch (Throwable t)
		{
			excpt = t;
			
		}
		finally
		{
			
			if (LogTimes.isLogging()) {
				LogTimes.logDuration(M_SA + '(' + name + ')', start);
			}
			// Throwing from finally wraps the recorded exception as the cause of
			// AppServerAdminSetAttributesException. The exit trace below is skipped on that path.
			if (excpt != null)
			{
				logger.text(111, M_SA, "Exception: {0}", new Object[] {excpt}, excpt); 
				logger.message(100, M_SA, AppServerAdminMessages.ASADMIN_SET_ATTRIBUTES_ERROR_1, new Object[] {name}, excpt);
				
				throw new AppServerAdminSetAttributesException(AppServerAdminMessages.ASADMIN_SET_ATTRIBUTES_ERROR_1, new Object[] {name}, excpt); 
			}
		}					

		if (logger.isLogging(111))
		{	logger.exit(111, M_SA); }

 }//eo setAttributes 



// adds the shared libraries of the helper to the class loader of the deployed application
protected void setSharedLib(ObjectName deployID, ConfigService configService, Session session, WAS5AdminServiceHelper helper)
throws ConfigServiceException, ConnectorException, AttributeNotFoundException
{

	if (logger.isLogging(111)) {

		logger.entry(111, M_SSL, new Object[] { deployID, configService, session, helper});

	}

	// Walks from the Deployment to its deployedObject and then to its classloader, reading one
	// reference attribute at each step. Each value is an ObjectName that feeds the next query.
	AttributeList list = configService.getAttributes(session, deployID, new String[] {"deployedObject"}, false);
	ObjectName appDeplID = (ObjectName) ConfigServiceHelper.getAttributeValue(list, "deployedObject");
	
	list = configService.getAttributes(session, appDeplID, new String[] {"classloader" }, false); 
	ObjectName classLoaderID = (ObjectName) ConfigServiceHelper.getAttributeValue(list, "classloader");
	
	// set the shared libraries
	AttributeList libraryList = new AttributeList();
	// All names from the helper become libraryName attributes in one AttributeList, which is
	// passed to a single addElement call.
	for (Iterator sharedLibraries = helper.getSharedLibraryReferenceName().iterator();
			sharedLibraries.hasNext();)
	{
		String lib = (String) sharedLibraries.next();
		
		libraryList.add(new Attribute("libraryName", lib));
		if (logger.isLogging(111))
		{
			logger.text(111, M_SA, "deployedObject sharedLibrary:" + lib);
		}
	}

	// With no shared library names, nothing is added, so an empty helper list leaves the class
	// loader untouched.
	if (!libraryList.isEmpty())
	{
		 // The new element is inserted at position 0 of the libraries attribute.
		 configService.addElement(session, classLoaderID, "libraries", libraryList, 0);
	}
	
	if (logger.isLogging(111))
	{
		// Reads the libraries back only to trace the stored result.
		list = configService.getAttributes(session, classLoaderID, new String[] {"libraries" }, false); 
		logger.text(111, M_SA, "deployedObject sharedLibraries:" + attrListToString(list, " "));
	}
	
	if (logger.isLogging(111)) {

		logger.exit(111, M_SSL);

	}
	
}


	/**
	 * Returns false if any NodeSync MBean found for the listed nodes reports isNodeSynchronized as
	 * false; otherwise it returns true, including for nodes with no MBean and for an empty list.
	 * Along the way it recomputes the two static flags from each MBean's getAutoSyncEnabled. Every
	 * query and invoke runs on dmgr.
	 */
	protected boolean checkNodeSyncMode(List nodes, AdminClient dmgr) throws MalformedObjectNameException, ConnectorException, InstanceNotFoundException, MBeanException, ReflectionException {
		
		if (logger.isLogging(111)) {

			logger.entry(111, M_C_NS, new Object[] { nodes });	

		}
		long start = 0L;
		if (LogTimes.isLogging()) {

			start = LogTimes.logStartTime(M_C_NS + '(' + nodes + ')');

		}
		Integer minutes = null;
		boolean syncMode = true;
		// nodes without auto synchronization, collected over all nodes
		List noSync = new ArrayList();
		List noSynchronizedNodes = null;
		// Number of nodes passed in. It is compared with the count of no-sync entries to tell "all
		// disabled" from "some disabled".
		int maxDepth = nodes.size();
		
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			
			String next = (String) iter.next();
			
			// The pattern ends in ",*", so it matches this node's NodeSync MBeans that have
			// further key properties. A node name with characters not allowed in an ObjectName
			// value makes this constructor throw MalformedObjectNameException.
			ObjectName qName = new ObjectName(
	    						new StringBuffer().append("WebSphere:type=NodeSync,")
	                            .append("node=").append(next).append(",*").toString());
			
			if (logger.isLogging(111))
	        {
	            logger.text(111, M_C_NS, "Getting NodeSync MBean. Object name: {0}", new Object[] { qName });
	        }
			
			Set nodeSyncs = dmgr.queryNames(qName, null);
			
			Iterator itr = nodeSyncs.iterator();
			ObjectName nodeResult = null;

		
			boolean autoSync = true;
			while (itr.hasNext()) {
				
				nodeResult = (ObjectName) itr.next();
				
				if (logger.isLogging(111))
	            {
					
	                logger.text(111, M_C_NS, "Next NodeSync MBean. Object name: {0}", new Object[] { nodeResult });
	            }
				
				 // An unsynchronized node affects only the returned value, not the static flags.
				 boolean synchronizedNode = ((Boolean) dmgr.invoke(nodeResult, "isNodeSynchronized", new Object[] {}, new String[] {})).booleanValue();
				 
				 if (synchronizedNode == false) {
	                	
					 syncMode = false;
					
	                }
				
				 // The interval is fetched for every MBean but is used only in the trace when
				 // auto-sync is on.
				 autoSync = ((Boolean) dmgr.invoke(nodeResult, "getAutoSyncEnabled", new Object[] {}, new String[0])).booleanValue();
				 minutes = (Integer) dmgr.invoke(nodeResult, "getSyncInterval", new Object[] {}, new String[0]);
	             
					if (autoSync == false) {
						
						if (logger.isLogging(111)) {
		 					                
		 					logger.text(111, M_C_NS, "Nodes not in autoSync: {0}", new Object[] { noSync });
		 				}
						// The node name is added once per MBean with auto-sync off, so the entries
						// are names from the input list.
						noSync.add(next); 
												    	
					} 
					else {
						
						if (logger.isLogging(111)) {
		 					                
		 					logger.text(111, M_C_NS, "Nodes synchronize within an interval of {0} minutes", new Object[] { minutes });
		 				}
					}
					
					if (logger.isLogging(111))
		            {
						logger.text(111, M_C_NS, "AutoSyncValue of MBean NodeSync: {0}", new Object[] { new Boolean(autoSync) });
		            }
				
			} //eo while
			
			
			if (nodeResult == null && logger.isLogging(111))
	        {
	            logger.text(111, M_C_NS, "No MBean was found.");
	        }
		
		}//eo for
		autoSyncDisabled = false;
		autoSyncInconsistent = false;
		 // Example: nodes [n1, n2] with auto-sync off only on n1 gives noSync [n1], size 1 against
		 // maxDepth 2, so only autoSyncInconsistent is set. Auto-sync off on both gives size 2, so
		 // only autoSyncDisabled is set. An empty node list leaves both flags false.
		 if (!noSync.isEmpty() && noSync.size() == maxDepth) {
			
				if (logger.isLogging(111)) {
			
					logger.text(111, M_C_NS, "AutoSync is disabled for all nodes");
				}
				// Both flags are static and shared by every instance. Each call clears them
				// before setting the one that applies.
				autoSyncDisabled = true;
		}
		else if (!noSync.isEmpty() && noSync.size() != maxDepth) {
			
				if (logger.isLogging(111)) {
			
					logger.text(111, M_C_NS, "AutoSync is inconsistent throughout the nodes");
				}
				autoSyncInconsistent = true;
			
		}
		else if (noSync.isEmpty()) {
		
			if (logger.isLogging(111)) {
		
				logger.text(111, M_C_NS, "AutoSync is enabled for all nodes");
			}
		}
		
		
	if (LogTimes.isLogging()) {
			LogTimes.logDuration(M_C_NS + '(' + nodes + ')', start);
	}

	if (logger.isLogging(111)) {

			logger.exit(111, M_C_NS, syncMode);

	}						
		return syncMode;
	}//eo checkNodeSyncMode


/**
 * Builds the node list that checkNodeSyncMode consumes. In a cluster it holds the nodeName of
 * every member of the matching ServerCluster objects; otherwise it holds the single node reported
 * by the helper. configService and session are queried only in the cluster branch.
 */
protected List getNodeList(ConfigService configService, Session session, boolean clusterOption, WAS5AdminServiceHelper helper) throws ConnectorException, InstanceNotFoundException, ConfigServiceException  { 
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_G_NN, new Object[] { configService, session });	

	}
	
	long start = 0L;
	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_G_NN);

	}
	
	List nodeNames = new ArrayList();
	String name = null;
	// Nodes come from the members of the ServerCluster with the current cluster name, and a node
	// hosting several members appears once per member.
	if (clusterOption) {
		
		//We are within a cluster env
		name = WAS5AdminServiceHelper.getClusterName();
		
		if (logger.isLogging(111))
		{
			logger.text(111, M_G_NN, "We are within cluster " + name);
		}
		
		AttributeList[] serverClusters = new AttributeList[0];
		
		String query = "ServerCluster";		
		// Pattern for ServerCluster objects carrying the cluster name from WAS5AdminServiceHelper.
		// A null scope object is passed, so no containment parent restricts the query.
		ObjectName pattern = ConfigServiceHelper.createObjectName(null, query, name);
		ObjectName[] appDeployments = configService.queryConfigObjects(session, (ObjectName) null, pattern, null);
		// If no cluster matches, the list stays empty and the empty list is returned.
		if (appDeployments.length > 0)
		{
			serverClusters = new AttributeList[appDeployments.length];
			for (int i = 0; i < appDeployments.length; i++)
			{
				AttributeList appServers = configService.getAttributes(session, appDeployments[i], new String[] { "members" },true);	 
				
				Iterator it2 = appServers.iterator();
				while (it2.hasNext())
				{
					Attribute a2 = (Attribute)it2.next();
					String str = a2.getName();
					Object obj = a2.getValue();
					if (str.equals("members"))
					{

						// The members value is cast to ArrayList, and each entry is expected to be
						// an AttributeList. Entries of other types are skipped by the instanceof
						// check below, and only attributes named nodeName are taken.
						Iterator it3 = ((ArrayList)obj).iterator();
						while (it3.hasNext())
						{
							obj  = it3.next();
							if (obj instanceof AttributeList)
							{
								Iterator it4 = ((AttributeList)obj).iterator();
								while (it4.hasNext())
								{
									obj = it4.next();
									a2 = (Attribute)obj;
									str = a2.getName();
									obj = a2.getValue();								
									
										if (str.equals("nodeName"))
										{
											
											// Values are added as ConfigService returns them;
											// checkNodeSyncMode later casts each one to String.
											nodeNames.add(obj);
										}
									
								}//while

							}
						} //while

					}

				} // while
			}	
			//end for loop
		}

	}
	else {//not within a cluster
		
		name = WAS5AdminServiceHelper.getAppServerName();
		if (logger.isLogging(111))
		{
			logger.text(111, M_G_NN, "We are within the managed server " + name);
		}
		// Single-entry list taken from helper.getNodeName(). The server name read above is used
		// only for the trace.
		nodeNames.add(helper.getNodeName());
	}
	
	
	if (LogTimes.isLogging()) {
		LogTimes.logDuration(M_G_NN + '(' + nodeNames + ')', start);
	}
	
	if (logger.isLogging(111)) {

		logger.exit(111, M_G_NN, nodeNames);

	}
return nodeNames;
}

/**
 * Renders one "name = value" line per attribute, then recurses into nested AttributeList,
 * ArrayList or Attribute values with two more spaces of indent. For example, classloader holding
 * [mode=PARENT_LAST] prints "classloader = [...]" followed by "  mode = PARENT_LAST".
 */
private String attrListToString(AttributeList attrList, String tab) {
		
		StringBuffer sb = new StringBuffer(1024);
		
		Iterator it = attrList.iterator();
		while (it.hasNext())
		{
			Attribute a = (Attribute)it.next();
			String str = a.getName();
			Object obj = a.getValue();
			
			sb.append(tab).append(str).append(" = ").append(obj).append(StringUtils.lineSeparator);

			// AttributeList is tested before ArrayList because AttributeList extends ArrayList.
			// Reversing the order would send nested attribute lists down the ArrayList path.
			if (obj instanceof AttributeList)
			{
				sb.append(attrListToString((AttributeList)obj,tab + "  "));
			}
			else if (obj instanceof ArrayList)
			{
				sb.append(arrayListToString((ArrayList)obj,tab + "  "));
			}
			else if (obj instanceof Attribute)
			{
				sb.append(attributeToString((Attribute)obj,tab + "  "));				
			}
			
		}
		
		return sb.toString();
		
}

/**
 * Handles mixed lists. Attribute elements print as lines and expand their list values.
 * AttributeList and ArrayList elements are expanded directly with a deeper indent. Any other
 * element, such as an ObjectName, produces no output.
 */
private String arrayListToString(ArrayList alist, String tab) {
		
		StringBuffer sb = new StringBuffer(1024);	
		
		Iterator it = alist.iterator();
		while (it.hasNext())
		{
			Object o = it.next();
			
			if (o instanceof Attribute)
			{
				Attribute a = (Attribute)o;
				
				String str = a.getName();
				Object obj = a.getValue();
				
				sb.append(tab).append(str).append(" = ").append(obj).append(StringUtils.lineSeparator);
				
				if (obj instanceof AttributeList)
				{
					sb.append(attrListToString((AttributeList)obj,tab + "  "));
				}
				if (obj instanceof ArrayList)
				{
					sb.append(arrayListToString((ArrayList)obj,tab + "  "));
				}				
			}
		
			
			if (o instanceof AttributeList)
			{
				sb.append(attrListToString((AttributeList)o,tab + "  "));
				
			} else if (o instanceof ArrayList)
			{
				sb.append(arrayListToString((ArrayList)o,tab + "  "));
			} 
		}
		
		return sb.toString();
		
}
	
/**
 * Unlike the other two helpers, it adds neither the tab argument nor a line separator.
 */
private String attributeToString(Attribute attr, String tab) {
		
		StringBuffer sb = new StringBuffer(1024); 
		
		sb.append(attr.getName()).append(" = ").append(attr.getValue());
	
		return sb.toString();
		
}


/**
 * Looks for an application named wps among those listApplications returns and takes its virtual
 * host from getVirtualHostInfo. If the application is absent, the lookup returns null, or an
 * AdminException occurs, the result is default_host. An AppServerAdminException from
 * getVirtualHostInfo is not caught and reaches the caller.
 */
protected String getPortalVirtualHostName(String ws, String appServerName) throws AdminException, AppDeploymentException,AppServerAdminException {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_GPVHN, new Object[] { ws , appServerName});	

	}
	
	long start = 0L; 

	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_GPVHN);

	}
	
	Hashtable prop = new Hashtable();
	prop.put("app.client.locale", Locale.getDefault());
	Vector vec = listApplications(prop, ws);
	
	// the default value is returned if no virtualHost entry can be found
	String vh =  null;

	Vector tmpVec = vec;

	String name = null; 
	boolean write = true;

	// try to get the virtual host from the 'wps' app
	for (int i = 0; vh == null && i < tmpVec.size(); i++) 
	{
		// The loop ends at the first non-null virtual host. Only entries equal to wps trigger a
		// lookup.
		name = (String)tmpVec.elementAt(i);
		
		if (DEFAULT_APP_NAME.equals(name))
		{
		
			try
			{
			
				vh = getVirtualHostInfo(name, appServerName, ws);
			} catch (AdminException e) {
			
				if (logger.isLogging(111))
				{
					logger.text(111, M_GPVHN, "An AdminException occurred while trying to get the application information of application {0} : {1}", new Object[] {name, e});
				}
			
				// only write the first message to the log
			
				if (write)
				{
					// Only the first AdminException of a call is logged as a message. Later ones,
					// possible if the list holds wps more than once, reach only the trace.
					logger.message(101, M_GPVHN, AppServerAdminMessages.ASADMIN_GENERAL_PURPOSE_ERROR_1, new Object[] { "The application information could not be retrieved." } , e);						
					write = false;
				}
			}
		}	
	}
	
	// getVirtualHostInfo returns null when no MapWebModToVH value was found or when a
	// FileNotFoundException was ignored; both cases fall back to default_host here.
	if (vh == null)
		{ vh = DEFAULT_VH; }
		
	if (logger.isLogging(111)) {

		logger.exit(111, M_GPVHN, vh);

	}
	
	if (LogTimes.isLogging()) {
		LogTimes.logDuration(M_GPVHN + '(' + vh + ')', start);
	}
	
	return vh;
}
/**
 * Asks AppManagement for the application's deployment tasks, passing a moduleToServer mapping for
 * its WAR module, then reads the virtualHost column from the first data row of the MapWebModToVH
 * task. Returns null when that task or column is missing, or when a FileNotFoundException was
 * ignored. Throws AppServerAdminException for the CMMResRefBind pattern or when no info comes
 * back, and rethrows other AdminExceptions unchanged.
 */
protected String getVirtualHostInfo(String appName, String appServerName, String ws) throws AdminException, AppServerAdminException {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_GVHI, new Object[] { appName, ws, appServerName});	

	}
	
	long start = 0L; 

	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_GVHI);

	}
	
	
	Vector v = null;
	String vHost = null;
	
	//Mapping the display name to the WAR name, which is used as the 
	//module to server key passed to getAppInfo.
	//The display name is cut off at the first _PA and .war is appended.
	
	StringBuffer mod = new StringBuffer();
	// Example: in "myApp_PA_x", "_PA" starts at index 5, so mod becomes "myApp" and the key
	// "myApp.war+WEB-INF/web.xml". A name without "_PA" is used whole.
	int z = appName.indexOf(DISPLAY_NAME_SUFFIX);
	
	if (z == -1) 
	{ mod.append(appName); } 
	else
	{
		for (int x = 0; x < z; x++) 
		{
			mod.append(appName.charAt(x));
		}
	}

	mod.append(".war");
	mod.append("+WEB-INF/web.xml");
	moduleToserver = mod.toString(); //e.g. "wps.war+WEB-INF/web.xml"
	
	
	// Maps the single module key to appServerName. getAppInfo receives this map under
	// moduleToServer, together with the default locale.
	Hashtable module2server = new Hashtable();
	module2server.put(moduleToserver, appServerName);
	Hashtable props = new Hashtable();
	props.put("app.client.locale", Locale.getDefault());
		
	 props.put("moduleToServer", module2server);
	
	
	if (logger.isLogging(112))
	{
		logger.text(112, M_GVHI, "Virtual host settings will be retrieved from application {0}", new Object[] {appName});
	}
	
	AdminException e2 = null; 
	 
	boolean throwException = true; // the exception will be thrown up to the caller
	
	try {
		 
		v = getAppInfo(appName, props, ws);
	} 
	catch (AdminException e)
	{
	
		// capture the stack trace of the exception and analyze all lines
		String[] stackTrace = captureStackTrace(e);
		
		// The stack trace lines are captured before this guard, so the analysis below works even
		// when tracing is off.
		if (logger.isLogging(111)) 
		{
			logger.text(112, M_GVHI, "AdminException: {0}, received from getAppInfo for name = {1}, target: {2}, ws: {3}",
					new Object[] {e, appName, appServerName, ws}); 
			
			logger.text(112, M_GVHI," AdminException cause: {0}", new Object[] {e.getCause()});
			
			for (int i=0; i<stackTrace.length;i++){	
				logger.text(111,M_GVHI,"stackTrace["+ i + "]: " + stackTrace[i]);	 
			}
		}
			
		   // analyze last line of stack trace
		   // a java.io.FileNotFoundException is logged but not thrown to the caller
			
 		if ((stackTrace.length > 0) && (stackTrace[stackTrace.length-1].indexOf("java.io.FileNotFoundException") > -1)) {
				
			// log the exception 
			logger.message(101, M_GVHI, AppServerAdminMessages.ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1,
					new Object[] {appName}, e);
			
			if (logger.isLogging(111)) 
			{
				logger.text(112,M_GVHI,  "ignoring exception due to an AppServer problem: " + stackTrace[stackTrace.length-1]); 
				e.printStackTrace(System.err);
			}
				 
			System.err.println("WPINFO: There is a potential problem with a deployed EAR file in application server."); 
			System.err.println("        The expanded EAR file resulted in too long filename(s) for the OS platform."); 
			System.err.println("        See documentation for pathname length limitations on various OS platforms.");
				 
			System.err.println("        Catched Exception " + stackTrace[stackTrace.length-1]); 
				 
			// Leaves e2 null, so the finally block does not rethrow. v stays null and, with
			// throwException false, the method returns null instead of throwing the no-appinfo
			// error.
			throwException = false; // remember to not throw the exception to the caller
				
		} else { 
			
			// look for specific exception and react for the caller
			for (int i=0; i<stackTrace.length;i++)
			{	if (stackTrace[i].indexOf("targetException=java.lang.IllegalArgumentException: com.ibm.ws.ems.appinstall.CMMResRefBind") > -1)
				{
					
					if (logger.isLogging(111)) 
					{
						logger.text(112, M_GVHI, "Possible missmatch of cmm.jar and cmmImpl.jar in AppServer configuration: " + stackTrace[i]);
					}
						
					// print out a WPINFO and throw an exception
				
					System.err.println("WPINFO: There is a potential problem with an incompatible application server configuration.");
					System.err.println("        The node and DeploymentManager are not configured with same version of cmm.jar and cmmImpl.jar.");
					System.err.println("        Make sure that cmm.jar and cmmImpl.jar are located in AppServer/lib directory of each node and");
					System.err.println("        they are compatible to the ones in DeploymentManager/lib.");
					System.err.println("        Copy these 2 jar files from DeploymentManager/lib if they are missing on a node (see Portal release notes).");
					System.err.println("        Catched Exception " + stackTrace[i]); 
						
					if (LogTimes.isLogging())
					{ LogTimes.logDuration(M_GVHI +"(" + appName +  ") returns with Exception " + e, start); }				
	
					// Thrown from inside the catch while e2 is still null, so the finally block
					// lets this exception through rather than replacing it with the original.
					throw new AppServerAdminException(AppServerAdminMessages.ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1, new Object[] {appName}, e);
				}
			} 
			// Any other AdminException is kept and rethrown unchanged by the finally block, after
			// its stack trace is printed to System.err.
			e2 = e;
		}
			
	} finally 
	{
		if (e2 != null)
		{
			if (LogTimes.isLogging())
			{ LogTimes.logDuration(M_GVHI +"(" + appName +  ") returns with Exception " + e2, start); }	
			e2.printStackTrace(System.err);
			throw e2;
		}
		
	}
	
	// v can be null either after an ignored FileNotFoundException or because getAppInfo returned
	// null without throwing.
	if (v != null)
	{

		for(int i = 0; i < v.size(); i++) {
				
			AppDeploymentTask  t = (AppDeploymentTask)v.elementAt(i);
				
			// Only the first MapWebModToVH task is read; the loop breaks after it whether or not a
			// value was found.
			if (t.getName().equals("MapWebModToVH")) {
			
				/* WAR mapping
				
				Example of task data property list
				t name = MapWebModToVH
				t taskData = [[webMod, virtualHost],[wps.war+WEB-INF/web.xml, default_host]]
				numOfParticipants = 1
				 t taskData.length = 2
				*/  
				String[][] data = t.getTaskData();
				
				if (data != null) {
					
					int y = 0;//always set the value to first Virtual Host value only
					
					if (y < data.length) {
						for (int k = 0; k < data[y].length; k++) {
								
							// Row 0 holds column names, and the value is taken from row 1 in the
							// column named virtualHost. In the example above, column 1 matches and
							// vHost becomes default_host.
							if (data[y][k].equals("virtualHost")) {
								
								vHost = data[y+1][k];
							}
						}
							
						if (logger.isLogging(111))
						{
							logger.text(111, M_GVHI, "The VirtualHost entry for application {0} was found and is {1}", new Object[] {appName, vHost});
						}
					}	
				}
				
				break;
			}
			else
			{
				if (logger.isLogging(112))
				{
					logger.text(112, M_GVHI, "{0} does not define the VirtualHost for application {1}", new Object[] {t.getName(), appName});
				}
			}
		}//for  
	}
	else
	{
		logger.text(112, M_GVHI, "AppInfo = null: Cannot get virtual host info for application {0} ", new Object[] {appName});
		if (throwException)	// only if the exception was not ignored
		{
			throw new AppServerAdminException(AppServerAdminMessages.ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1, new Object[] {appName});
		}
	}
	if (logger.isLogging(111)) {

		logger.exit(111, M_GVHI, vHost);

	}
	if (LogTimes.isLogging()) {
		LogTimes.logDuration(M_GVHI + '(' + appName + ')', start);
	}
	return vHost;
}

/**
 * Thin timed wrapper over AppManagement.listApplications. getPortalVirtualHostName casts each
 * element of the returned Vector to String.
 */
protected Vector listApplications(Hashtable props, String ws) throws AdminException {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_L_APP, new Object[] { props, ws });	

	}

	long start = 0L;


	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_L_APP + '(' + props + ')');

	}

	Vector v = _appMgr.listApplications(props, ws);
	
	if (logger.isLogging(111)) {

		logger.exit(111, M_L_APP, v);

	}


	if (LogTimes.isLogging()) {

		LogTimes.logDuration(M_L_APP + '(' + props + ')', start);

	}

	return v;	
}


/**
 * Wraps AppManagement.getApplicationInfo. On an AdminException it traces the arguments, logs the
 * duration with an exception label, and rethrows the exception unchanged from the finally block,
 * which skips the exit trace. getVirtualHostInfo and setVirtualHost both read the returned Vector
 * as AppDeploymentTask objects.
 */
protected Vector getAppInfo(String name ,Hashtable props, String ws) throws AdminException {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_G_APP, new Object[] { name, props, ws });	

	}
	
	long start = 0L;


	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_G_APP + '(' + props + ')');

	}
	
	AdminException e2 = null; 
	 
	Vector v = null;
	 
	try {
		 
		v = _appMgr.getApplicationInfo(name, props, ws);
	} 
	catch (AdminException e)
	{
		logger.text(112, M_G_APP, "AdminException {0}, received from appMgr.getApplicationInfo for name = {1}, props: {2}, ws: {3}",
				new Object[] {e, name, props, ws}); 
			
		e2 = e;
				
	} finally 
	{
		if (e2 != null)
		{
			if (LogTimes.isLogging())
			{ LogTimes.logDuration(M_G_APP +"(" + name +  ") returns with Exception " + e2, start); }				
	
			throw e2;
		}
		
	}
	
	if (logger.isLogging(111)) {

		logger.exit(111, M_G_APP, v);

	}

	if (LogTimes.isLogging()) {

		LogTimes.logDuration(M_G_APP + '(' + props + ')', start);

	}
	
	return v;	
}

// sets the virtual host of the MapWebModToVH task of the application
protected void setVirtualHost(String appName, Hashtable prefs, String workspace, String virtHost) throws AdminException, AppDeploymentException  {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_SVH, new Object[] { appName, prefs, workspace, virtHost });	

	}

	long start = 0L;

	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_SVH + '(' + appName + ", " + virtHost + ')');

	}
	
	// After the loop, t holds the last task examined. It is the MapWebModToVH task only when the
	// loop broke on it, which the check after the loop relies on.
	AppDeploymentTask  t = null;
	
	// get the appInfo
	Vector v = getAppInfo(appName, prefs, workspace);
	
	if (logger.isLogging(111))
	{
		logger.text(111, M_SVH, "applicationInfo of application {0}:{1}", new Object[] {appName, v});
	}
	
	//use the appManangement MBean if it returns something
	if (v != null)
	{
		// Tasks are scanned in order up to the first MapWebModToVH task.
		for(int i = 0; i < v.size(); i++) 
		{	
			
				t = (AppDeploymentTask)v.elementAt(i);
			
				if (logger.isLogging(111))
				{
					logger.text(111, M_SVH, "AppDeploymentTasks of application {0}:{1}", new Object[] {appName, v});
				}
				
				if (t.getName().equals("MapWebModToVH")) 
				{		
					// break after finding the virtual host
					
					/* WAR mapping
					 *  Example of task data property list
					t name = MapWebModToVH
					t taskData BEFORE == [[webMod, virtualHost],[wps.war+WEB-INF/web.xml, default_host]]
					t taskData AFTER == [webMod, virtualHost],[wps.war+WEB-INF/web.xml, example_host]]
				*/
					
					String[][] data = t.getTaskData();//data is taskData;
			
				if (logger.isLogging(112)) 
				{
					logger.text(112, M_SVH, "MapWebModuleToVH.getRequiredColumns = {0}", new Object[] {t.getRequiredColumns()});
					boolean[] v1 = t.getRequiredColumns();
				
					for (int x = 0; x < v1.length; x++) {
						logger.text(112,M_SVH, "Column[{0}] = {1}", new Object[] {new Integer(x), new Boolean(v1[x])});
					}
					logger.text(112, M_SVH, "got the MapWebModToVH attributes");
					logger.text(112, M_SVH, "taskData before setting attributes");
				
					for (int x = 0; x < data.length; x++) {
						for (int y = 0; y < data[x].length; y++) {
							logger.text(112, M_SVH, "current attribute[{0}][{1}] is {2}", new Object[] {new Integer(x), new Integer(y), data[x][y]});
						}
					}
				}
				// Each cell equal to virtualHost causes the cell directly below it to be
				// overwritten. In the example above, data[0][1] matches and data[1][1] changes
				// from default_host to the new host, so only the first data row changes.
				// setTaskData stores the modified array back into the task.
				for (int x = 0; x < data.length; x++) {
					for (int y = 0; y < data[x].length; y++) {
						if (logger.isLogging(112))
						{
							logger.text(112,M_SVH, "current attribute[{0}][{1}] is {2}", new Object[] {new Integer(x), new Integer(y), data[x][y]});
						}
						if (data[x][y].equals("virtualHost")) {
						
							data[x + 1][y] = virtHost;
							
							if (logger.isLogging(112))
							{
								logger.text(112, M_SVH, "setting virtual host attribute to {0}", new Object[] {virtHost});
							}
							t.setTaskData(data);
							
						}
					}
				}
				break; // break for finding the WAR file virtual host only
			}
			else
			{
				if (logger.isLogging(112))
				{
					logger.text(112, M_SVH, "{0} attribute for application {1} is not the one for the Virtual Host", new Object[] {t.getName(), appName});
				}
			}
		}
		
		// Only the MapWebModToVH task is sent back to setApplicationInfo, and nothing is written
		// without one; the other tasks returned by getAppInfo are not included.
		Vector tasks = new Vector();
		if (t != null && t.getName().equals("MapWebModToVH")) {
			tasks.add(t);
		}
		
		if (logger.isLogging(112))
		{
			logger.text(112, M_SVH, "taskData after setting attributes");
			AppDeploymentTask t1 = null;
			for (int z = 0; z < tasks.size(); z++) {
					
				t1 = (AppDeploymentTask)tasks.elementAt(z);
				logger.text(112, M_SVH, "taskData validation: isSufficientlyDone() = {0}", new Object[] { new Boolean(t1.isSufficientlyDone()) });
					
				String[][] data = t1.getTaskData();
					
				for (int x = 0; x < data.length; x++) {
					for (int y = 0; y < data[x].length; y++) {
							
						logger.text(112, M_SVH, "attribute[{0}][{1}] is {2}", new Object[] {new Integer(x), new Integer(y), data[x][y]});
					}
				}
			}
		}
				
		// setApplicationInfo is called only when the task was found. Otherwise the method ends
		// with no change and no exception.
		if (!tasks.isEmpty()) {
			_appMgr.setApplicationInfo(appName,prefs,workspace,tasks);
		}
	
	} else
	{
		// write a warning in the trace
		logger.text(112, M_SVH, "AppInfo = null: Cannot set virtual host {0} for application {1} ", new Object[] { virtHost, appName });
		
	}
						
	if (LogTimes.isLogging()) {

		LogTimes.logDuration(M_SVH + '(' + appName + ')', start);

	}

	if (logger.isLogging(111)) {

		logger.exit(111, M_SVH);

	}
}


/**
 * Treats the application as started when at least one runtime MBean of type Application with this
 * name is registered where dmgr can see it; no attribute of that MBean is read. The ",*" pattern
 * admits extra key properties, so one running copy is enough.
 */
protected boolean isApplicationStarted(String appName, AdminClient dmgr) throws MalformedObjectNameException, ConnectorException {
	
	if (logger.isLogging(111)) {

		logger.entry(111, M_START, new Object[] { appName });

	}
	
	boolean started = false;
	long start = 0L;


	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_START + '(' + appName + ')');

	}
	javax.management.ObjectName n = new javax.management.ObjectName(
	
			new StringBuffer().append("WebSphere:type=Application,").append("name=").append(appName).append(",*").toString());
	
	 java.util.Set apps = dmgr.queryNames(n, null);

	 java.util.Iterator itr = apps.iterator();
	 ObjectName appMBean = null;

	 // The loop only sets started. It runs once per matching MBean, so the trace line repeats for
	 // each running copy.
	 while (itr.hasNext()) {
		 
		 appMBean = (ObjectName) itr.next(); //mbean could be used for further invocations

		 if (logger.isLogging(111))
		{
			logger.text(111, M_START, "The application {0} is started", new Object[] {appName});
		}

		 started = true;
		
	 }

	if (logger.isLogging(111)) {

		logger.exit(111, M_START, started);

	}

	if (LogTimes.isLogging()) {

		LogTimes.logDuration(M_START + '(' + appName + ')', start);

	}
	
	return started;
}

/**
 * Defined as the negation of isApplicationStarted, so stopped means no Application MBean with this
 * name was found. Query exceptions propagate rather than counting as stopped. Its timing entry
 * encloses the one isApplicationStarted writes.
 */
public boolean isApplicationStopped(String appName, AdminClient dmgr) throws MalformedObjectNameException, ConnectorException {
	
	boolean stopped = false;
	long start = 0L;


	if (LogTimes.isLogging()) {

		start = LogTimes.logStartTime(M_STOP + '(' + appName + ')');

	}
	
	stopped = !isApplicationStarted(appName, dmgr);


	if (LogTimes.isLogging()) {

		LogTimes.logDuration(M_STOP + '(' + appName + ')', start);

	}

	return stopped;
	
}


/**
 * Returns a stack trace of a Throwable in an array of Strings.
 * @param aThrowable the Throwable whose stack trace is to be returned
 * @return a stack trace of a Throwable in an array of Strings.
 */
private String[] captureStackTrace(Throwable aThrowable)
{
	
	StringWriter sw = new StringWriter();
	aThrowable.printStackTrace(new PrintWriter(sw, true));
	return splitStackTrace(sw.getBuffer().toString());
	
}

private String[] splitStackTrace(String aStackTrace)
{
	// StringTokenizer treats each character of the separator as a delimiter and drops empty
	// tokens, so a two-character separator yields no empty lines and blank lines in the trace
	// disappear. getVirtualHostInfo inspects the last element as the final printed line.
	StringTokenizer st = new StringTokenizer(aStackTrace, System.getProperty("line.separator"));
	LinkedList list = new LinkedList();
	while (st.hasMoreTokens())
	{
		list.add(st.nextToken());
	}
	return (String[])list.toArray(new String[0]);
}
}
