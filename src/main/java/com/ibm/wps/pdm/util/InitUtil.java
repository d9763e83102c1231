/*
 * Builds the per-request PDMPortletEnvironment for a portlet user. It creates a content API
 * environment holding the user's LTPA token and merges bundle names, user identity, portlet
 * settings and portlet data into one Properties object. It then resolves the active library: first
 * the one named by projectSetting, then the default "DM" library. If neither yields an id, it
 * returns early with no library and versioning, workflow, locking and conversion off. Otherwise
 * library capabilities and setting or data flags fill in feature switches, the default folder and
 * display options, and the library is registered with or removed from SearchCenter.
 */
package com.ibm.wps.pdm.util;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.base.Base;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMContentItemService;
import com.ibm.dm.services.DMLibraryService;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.services.DMServiceManager;
import com.ibm.dm.services.impl.PortalUserServiceImpl;
import com.ibm.dm.util.PathUtil;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.exception.PDMNoAuthorityException;
import com.ibm.wps.puma.User;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

public class InitUtil {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Software Ltd, 5724-E76 and 5724-E77, (C) Copyright Sample Software Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd.";
	private final static Log log = LogFactory.getLog(InitUtil.class);
	/**
	 * Both services are fetched once, when the class loads, and every call to initEnvironments
	 * shares them.
	 */
	private static DMLibraryService libService =  (DMLibraryService)DMServiceManager.getService(DMLibraryService.class);
	private static DMContentItemService ciService = (DMContentItemService)DMServiceManager.getService(DMContentItemService.class);
					
	public static PDMPortletEnvironment initEnvironments(PortletRequest pRequest, PortletContext pContext, String projectSetting) throws DMServiceException, AccessDeniedException, PDMNoAuthorityException, IOException
	{
		
		if (log.isEntryExitEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");
		User pUser = (User)pRequest.getUser();
		PDMPortletEnvironment ppe = new PDMPortletEnvironment();			
		// Instantiate the ContentAPIEnvironment
		ContentAPIEnvironment cEnv = new ContentAPIEnvironment(pRequest.getUser());
		ppe.setContentAPIEnvironment(cEnv);
		com.ibm.dm.content.ContentLibrary activeContentLibrary = null;
		// The token goes onto the credential before any library or content item call uses cEnv.
		String ltpaToken = SecurityUtil.getLtpaToken(pRequest, pContext);
		cEnv.getCredential().setLtpaToken(ltpaToken);
		
		// Get portlet settings.
		// 	override settings inside props object, then set final version of props object on into PortletEnvironment
		PortletSettings ps = pRequest.getPortletSettings();
		PortletData pd = pRequest.getData();
		Properties props = new Properties();
		PortletApplicationSettings pas = ps.getApplicationSettings();
		String pBundle = pas.getAttribute("primaryBundle");
		String fBundle = pas.getAttribute("fallbackBundle");  
		
		// The test is length greater than one, so a bundle name of one character is ignored, just
		// like an empty one.
		if (pBundle != null && pBundle.length() > 1) {
		    props.put("primaryBundle", pBundle);
		    ppe.setPrimaryBundle(pBundle);
		} 

		if (fBundle != null && fBundle.length() > 1) {
			props.put("fallbackBundle", fBundle);
			ppe.setFallbackBundle(fBundle);
		}
				
		// setup a couple of user variables
		com.ibm.dm.base.User user = cEnv.getUser();
		props.put("userWmmid", user.getUniqueId());
		props.put("displayName", PortalUserServiceImpl.getDisplayName(user));
		// load portlet setting properties
		Enumeration eProps = ps.getAttributeNames();
		// Settings are copied after the user variables and portlet data after settings, so on a
		// name clash data beats settings and both beat userWmmid and displayName.
		while (eProps.hasMoreElements()) {
			String attName = (String)eProps.nextElement();
			String attValue = ps.getAttribute(attName);
			props.setProperty(attName, attValue);				
		}
		// load portlet data properties
		eProps = pd.getAttributeNames();
		while (eProps.hasMoreElements()) {
			String attName = (String)eProps.nextElement();
			String attValue = pd.getAttribute(attName).toString();
			props.setProperty(attName, attValue);
		}
			
		// The properties are stored before the library lookup, so even the early return below
		// carries them.
		ppe.setEnvironmentProperties(props);				  
		
		// get id for current library from property setting, if available
		com.ibm.dm.content.ContentLibrary library = null;
		String projectGUID = null;
		boolean libraryExists = true;
		
		// This existence check runs only for debug logging, on the "/DM/" prefixed relative path,
		// and does not change the flow.
		if (log.isDebugEnabled() && projectSetting != null) {
			log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "projectSetting relative = " +  PathUtil.convertToRelative(projectSetting));
			log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "libService.exists = " + libService.exists(cEnv, "/DM/" + PathUtil.convertToRelative(projectSetting)));
		}
		
		if(projectSetting != null){
			try {
				library = libService.getLibrary(cEnv, projectSetting);
				activeContentLibrary = library;
			} catch (DMServiceException e) {
				activeContentLibrary = null;
				// An error matching type "000"/"0001" aborts the whole call as
				// PDMNoAuthorityException. Any other error marks the library missing. A "0019"
				// match also queues a message box naming projectSetting, and the code then falls
				// through to the default library.
				if(DMMessageUtil.isTypeError(pRequest, e, "000", "0001")) 
				{
					throw new PDMNoAuthorityException();
				}
				else 
				{
					libraryExists = false;
					if(DMMessageUtil.isTypeError(pRequest, e, "000", "0019")) 
					{
						ResourceHandler.setupMessageBox(pRequest, "DM_ContentLibrary_LOGIN_PATH_NOT_FOUND", 1, new Object[] {projectSetting}, false, ppe);
					}
				}
			}	
			if(libraryExists){
				if (log.isDebugEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "activeContentLibrary = " + activeContentLibrary);
				// If getLibrary returns null without throwing, projectGUID stays null and the
				// default library is used below.
				if (activeContentLibrary != null) projectGUID = activeContentLibrary.getId();			
			}			
		}
		
					
		// if null, it wasn't found, so use the DM root folder
		if (projectGUID == null) {
			// Reached when projectSetting is null, the lookup failed, or the library had no id.
			if (log.isDebugEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Project is null, setting to Document Manager");
			activeContentLibrary = libService.getDefaultLibrary(cEnv, "DM");
			if (activeContentLibrary != null) {
				projectGUID = activeContentLibrary.getId();		
				if (log.isDebugEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "project GUID: " + projectGUID);
			}
		}
		// if the DM root folder cannot be found...
		if (projectGUID == null) {
			if (log.isErrorEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "No PDM Project could be found");
			ppe.setCurrLibrary(null);
			ppe.setVersioningActive(false);
			ppe.setWorkflowActive(false);
			ppe.setLockingActive(false);
			ppe.setConversionActive(false);
			// This early return skips the plugin, editor, paging, folder, display and SearchCenter
			// settings, which keep whatever PDMPortletEnvironment starts with.
			return ppe ;
		}
		
		// In the flags below, new Boolean(text) is true only for "true" in any case. So a setting
		// of "yes" or "1" turns a feature off, while a missing setting keeps its stated default.
		ppe.setCurrLibrary(activeContentLibrary);
		
		// Is the PDM plug-in active?
		if (ps.getAttribute("pdmPluginActive") == null)
		    ppe.setPluginActive(true);
		else
		    ppe.setPluginActive(new Boolean(ps.getAttribute("pdmPluginActive")).booleanValue());

		// Are the editors active
		if (ps.getAttribute("pdmEditors") == null)
			ppe.setEditorsActive(true);
		else
			ppe.setEditorsActive(new Boolean(ps.getAttribute("pdmEditors")).booleanValue());		
		
		// Number of documents to display at a time
		int numDocs = 15;
		// The default page size is 15. A value that is not a number, such as "abc", makes parseInt
		// throw NumberFormatException, and nothing here catches it.
		String numDocsString = (String)pd.getAttribute("numDocs");
		if (numDocsString != null) numDocs = Integer.parseInt(numDocsString);
		ppe.setItemPageCount(numDocs);

		// Get number of days function.
		int subNumDays = 1;
		String subNumDaysString = (String)pd.getAttribute("pdmSubNumDays");
		// The same parsing rule applies here, with a default of one day.
		if (subNumDaysString != null) subNumDays = Integer.parseInt(subNumDaysString);
		ppe.setSubNumDays(subNumDays);

		// Is locking active?
		boolean lockedDocs = LibraryUtility.getCapabilityItemBoolean(activeContentLibrary, "LOCK");
		// The library's LOCK capability is copied straight into the locking flag.
		if(!lockedDocs)
		{
			ppe.setLockingActive(false);
		}
		else
		{
			ppe.setLockingActive(true);			
		}
		
		// Is versioning active?
		boolean versioning = LibraryUtility.getCapabilityItemBoolean(activeContentLibrary, "VERSION");
		if(!versioning)
		{
			ppe.setVersioningActive(false);
		}
		else
		{
			ppe.setVersioningActive(true);
		}
		
		List groups = LibraryUtility.getCapabilityItemList(activeContentLibrary, "REVIEWERS");
		// An empty reviewer list is stored as null, so the environment holds either null or a
		// non-empty list.
		if (groups.isEmpty()) {
			ppe.setReviewerGroups(null);
		}
		else
		{
			ppe.setReviewerGroups(groups);
		}
		// Is workflow active?
		boolean workflow = LibraryUtility.getCapabilityItemBoolean(activeContentLibrary, "WORKFLOW");
		if(!workflow)
		{
			ppe.setWorkflowActive(false);
		}
		else
		{
			ppe.setWorkflowActive(true);
		}
				
		// Is conversion active?
		DocumentCapabilitiesService dcs = null;
		// If the constructor throws, the stack trace is printed and dcs stays null. That forces
		// conversion off whatever pdmConv says.
		try { dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale()); }
        catch (Exception e) { e.printStackTrace(); }
		
		if (dcs == null)
		{
			ppe.setConversionActive(false);
		}
		else
		{
			// With the service available, conversion is on unless pdmConv is present and not
			// "true".
			if (ps.getAttribute("pdmConv") == null)
				ppe.setConversionActive(true);
			else			
				ppe.setConversionActive(new Boolean(ps.getAttribute("pdmConv")).booleanValue());			
			
		}			

		// Should the library name be used?
		if((String)pd.getAttribute("pdmUseProjectNameString") != null)
			ppe.setUseLibraryName(new Boolean((String)pd.getAttribute("pdmUseProjectNameString")).booleanValue());

		// Is ACF service active? - has default of false
		if(ps.getAttribute("pdmACFService") == null)
			ppe.setACFServiceActive(false);
		else
			ppe.setACFServiceActive(new Boolean(ps.getAttribute("pdmACFService")).booleanValue());
		
		// Use the default folder if it exists, otherwise use root
		String defaultFolderPath = ps.getAttribute("defaultFolder");
		// The defaultFolder setting is decoded to internal form, checked for existence and
		// fetched. The path is kept only if the item is found and has a non-null name.
		String defaultFolderName = null;
		if( defaultFolderPath != null ){
			// Convert the relative path to internal
			defaultFolderPath = PDMUtils.decodeInternal(defaultFolderPath);				
			if(ciService.exists(cEnv, defaultFolderPath)){
				Base defaultFolder = ciService.getItem(cEnv, defaultFolderPath);
				if(defaultFolder!= null){
					defaultFolderName = defaultFolder.getName();
				}
			}
		}

		// Every failure case falls back to the root path "/" with an empty name: no setting, a
		// missing path, a null item, or a null name.
		if(defaultFolderName == null)
		{
			defaultFolderPath = "/";
			defaultFolderName = "";			
		}
		ppe.setDefaultFolderPath(defaultFolderPath);
		ppe.setDefaultFolderName(defaultFolderName);

		//	Determine if the Folder Tree should be displayed.
		boolean showTree = true;
		// Check the portlet setting
		if(ps.getAttribute("pdmShowFolderTree") != null)
		{
			// Portlet data is read only while showTree is still true, so it can hide the tree but
			// never re-show it. For example, setting "false" with data "true" leaves the tree
			// hidden.
			showTree = new Boolean(ps.getAttribute("pdmShowFolderTree")).booleanValue();
		}
		// Check the portlet data
		if(showTree == true && pd.getAttribute("pdmDisplayFolderTree") != null)
			showTree = new Boolean((String)pd.getAttribute("pdmDisplayFolderTree")).booleanValue();
		ppe.setShowFolderTree(showTree);
		
		//	Get the desktop setting to determine if the desktop has been included
		boolean desktopIncluded = false;
		if(ps.getAttribute("Desktop") != null)
		{
			String desktop = ps.getAttribute("Desktop");
			// Only the exact, case-sensitive value "DesktopOn" counts as included.
			if (desktop.equals("DesktopOn"))
				desktopIncluded = true;
		}
		if (log.isDebugEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Desktop included = " + desktopIncluded);		
		ppe.setDesktopIncluded(desktopIncluded);
		
		// Are we going to display the tools button?
		boolean showTools = true;
		// Check the portlet setting
		if(ps.getAttribute("pdmShowTools") != null)
		{
			// Tools follow the same rule as the tree: the setting decides first, and the data
			// entry of the same name can only turn the button off.
			showTools = new Boolean(ps.getAttribute("pdmShowTools")).booleanValue();
		}

		// Check the portlet data
		if(showTools == true && pd.getAttribute("pdmShowTools") != null)
		{
			showTools = new Boolean((String)pd.getAttribute("pdmShowTools")).booleanValue();
		}
		if (log.isDebugEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Show tools button = " + showTools);
		ppe.setShowToolsBtn(showTools);		
		
		// is the portlet/library registered with SearchCenter	
		boolean isRegistered = true;
		// Registration defaults to true when pdmSearchCenter is absent.
		if(ps.getAttribute("pdmSearchCenter") != null)
			isRegistered = new Boolean(ps.getAttribute("pdmSearchCenter")).booleanValue();
		
		if (isRegistered) {
			// activeContentLibrary is non-null here because projectGUID was taken from its id.
			SearchCenterRegistrationUtil.registerLibraryWithSearchCenter(projectGUID, activeContentLibrary.getLibraryPath(), activeContentLibrary.getTitle(), pRequest, ppe);
		}
		else {
					
			SearchCenterRegistrationUtil.removeLibraryFromSearchCenter(projectGUID);			
		}
		// The flag records which of the two branches above ran.
		ppe.setRegisteredWithSearchCenter(isRegistered);
		
		if (log.isEntryExitEnabled()) log.trace("initEnvironments", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "");
		
		return ppe;
	}
}
