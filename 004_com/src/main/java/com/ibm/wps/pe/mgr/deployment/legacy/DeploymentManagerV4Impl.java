/*
 * Turns a portlet archive's extracted web.xml, portlet.xml, jar and class streams into validated
 * application data, and writes that data as web module, servlet, application and portlet
 * descriptors. A single shared instance parses both XML files, checks that ids and hrefs line up,
 * and loads each portlet class to work out its listener bits. It then checks GUIDs against each
 * other and the datastore, and stores or updates descriptors. The install and update paths use the
 * same fill methods, so the preserve-settings rule is applied the same way in both.
 */
package com.ibm.wps.pe.mgr.deployment.legacy;

import com.ibm.portal.ObjectID;
import com.ibm.wps.command.applications.ApplicationInfoCallback;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.AbstractDeploymentManagerImpl;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.util.DeploymentClassLoader;
import com.ibm.wps.pe.mgr.deployment.util.Remover;
import com.ibm.wps.pe.mgr.deployment.util.WarFileClassLoader;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.DOMHelper;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.AllowsData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.CacheData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppContextParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletConfigParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ConcretePortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.LanguageData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.MarkupData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletAppData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.PortletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletInitParam;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.ServletMapping;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.SupportsData;
import com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy.WebXmlData;
import com.ibm.wps.pe.mgr.exceptions.DatastoreException;
import com.ibm.wps.pe.mgr.exceptions.DuplicateAppException;
import com.ibm.wps.pe.mgr.exceptions.InstanceException;
import com.ibm.wps.pe.mgr.exceptions.InvalidWarFileException;
import com.ibm.wps.pe.mgr.exceptions.PortletXmlException;
import com.ibm.wps.pe.mgr.exceptions.WarClassNotFoundException;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.pe.mgr.exceptions.WebXmlException;
import com.ibm.wps.pe.mgr.exceptions.XmlDescriptorException;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ListenerConverter;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.WindowStateConverter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.jar.JarInputStream;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Legacy deployment manager, reached only through getInstance because the constructor is private;
 * the abstract parent drives the install, update and clone steps that call the protected hooks
 * here.
 */
public final class DeploymentManagerV4Impl extends AbstractDeploymentManagerImpl {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * One logger shared by every method and by the nested entity resolver; trace output at level
	 * 111 is always guarded by isLogging so message arrays are not built when tracing is off.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentManagerV4Impl.class);

	/**
	 * Servlet init parameter name checked in checkForListeners; when its value equals the next
	 * constant, ignoring case, an extra listener bit is set on the portlet.
	 */
	public static final String PORTLET_APPLICATION_INSTANCE_SHARED = "com.ibm.wps.portlet.session";
	public static final String PORTLET_APPLICATION_INSTANCE_SHARED_VALUE = "shared";
	/**
	 * Init parameter name and value that, when matched ignoring case, add a second extra listener
	 * bit in checkForListeners.
	 */
	public static final String IGNORE_MODE_TO_STORE_DATA = "com.ibm.wps.portlet.storage.behavior";
	public static final String IGNORE_MODE_TO_STORE_DATA_VALUE = "override";

	/**
	 * Init parameter name and value that, when matched ignoring case, add a third extra listener
	 * bit in checkForListeners.
	 */
	public static final String PORTLET_ACTION_REDIRECT = "com.ibm.wps.portlet.action.redirect";
	public static final String PORTLET_ACTION_REDIRECT_VALUE = "true";
	public static final String DEPLOYMENT_REPOSITORY_BASE_KEY = "application.repository.dir";
	
	private static final int PARSE_MODE_ADD = 1;
	private static final int PARSE_MODE_UPDATE = 2;
	private static final int PARSE_MODE_INFO = 3;
    
    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static DeploymentManagerV4Impl instance;
	
	private Remover remover;
	
	/**
	 * Creates the instance on first call and returns the same one afterwards; synchronization
	 * stops two threads from each building one, and a constructor failure surfaces as
	 * InstanceException with the field still null, so a later call tries again.
	 */
	public static synchronized DeploymentManagerV4Impl getInstance() throws InstanceException {
		if(instance == null) {
			instance = new DeploymentManagerV4Impl();
		}
		return instance;
	}
		
	/**
	 * Runs the parent constructor first, then keeps the shared Remover instance.
	 */
	private DeploymentManagerV4Impl() throws InstanceException {
		super();
		remover = Remover.getInstance();
	}
	
	/** 
	 * Fills the WebModuleDescriptor with the informations from the PortletAppData and PortletApplicationInfo object.
	 * The informations about the PortletApp are located in the PortletAppData and the informations about the Servlet/Module
	 * are located in the PortletApplicationInfo object.
	 * The guid is taken from the PortletAppData.
	 */
	protected void fillWebModuleDescriptor(WebModuleDescriptor md, com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, PortletXmlInfo pXmlInfo, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
	// Fills GUID, versions and name through the three-argument overload, then records the short
	// file name from the parsed portlet.xml info.
	fillWebModuleDescriptor(md, pInfo, callback);  
	md.setFileName(pXmlInfo.getShortFileName());	  
	}
	
	/**
	 * Used by both overloads; the argument must be this package's PortletApplicationInfo, since it
	 * is cast to reach the portlet.xml and web.xml data.
	 */
	protected void fillWebModuleDescriptor(WebModuleDescriptor md, com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
		PortletAppData portletAppData = ((PortletApplicationInfo)pInfo).getPortletAppData();
		
		// reuse the object ID supplied by the callback, if any
		if(callback != null) {
			// When the callback holds an object ID for this application UID, the descriptor keeps
			// it; if there is no callback or no ID, no object ID is set here.
			ObjectID oid = callback.getWebModObjectID(portletAppData.getUid());
	        if (oid != null) {
	        	md.setObjectID(oid);
	        }
		}
		
		// The web module GUID is the abstract application's UID from portlet.xml, while the module
		// name comes from web.xml.
		md.setGUID(portletAppData.getUid());
		md.setMajorVersion(new Integer(portletAppData.getMajorVersion()));
		md.setMinorVersion(new Integer(portletAppData.getMinorVersion()));
		md.setWebModuleName(((PortletApplicationInfo)pInfo).getWebXmlData().getName());
	}

	/**
	 * Stores the servlets, concrete applications and portlets of the web module. The function has a HashTable that contains
	 * a mapping between a PortletData.getId() (which is the return value of servlet.getId()) and a stored
	 * ServletDescriptor. Map is neccessary, because an abstract portlet could be mapped to several
	 * concrete portlets. In this case only one Servlet is stored in the database but several Portlets
	 * mapping this servlet.
	 */
	protected void installAppsAndPortlets(com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, WebModuleDescriptor md, User user, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, DatastoreException {
		
		// The trace labels say processAppsAndPortlets although the method is
		// installAppsAndPortlets.
		if(logger.isLogging(111)) {
			logger.entry(111, "processAppsAndPortlets", new Object[] {pInfo, md, user, callback});
		}
		
		PortletApplicationInfo lAppInfo = (PortletApplicationInfo) pInfo;
		WebXmlData webData = lAppInfo.getWebXmlData();

		// Maps each abstract portlet id to its stored ServletDescriptor so the second loop can
		// link concrete portlets to it; several concrete portlets may point at one servlet.
		Hashtable storedServlets = new Hashtable(); // Mapping Servlet-ID <--> Servlet 

		// Pass one stores one servlet descriptor per abstract portlet; each must be stored before
		// pass two, which builds portlet descriptors that reference it.
		for (Iterator servlets = lAppInfo.getPortletAppData().getPortlets().iterator(); servlets.hasNext();) {
			PortletData servlet = (PortletData) servlets.next();
			ServletDescriptor sd = new ServletDescriptor(md);
			fillServletDescriptor(sd, servlet, webData, callback);
			sd.store();
			storedServlets.put(servlet.getId(), sd);
		}
		// Pass two stores each concrete application, then each of its portlets, then grants access
		// on the application; access on the web module is granted last, after all children are
		// stored.
		for (Iterator concreteApps = lAppInfo.getConcretePortletAppData().iterator(); concreteApps.hasNext();) {
			ConcretePortletAppData concreteApp = (ConcretePortletAppData) concreteApps.next();
			ApplicationDescriptor ad = new ApplicationDescriptor(md);
			fillApplicationDescriptor(ad, concreteApp, callback);
			ad.store();
			for (Iterator portlets = concreteApp.getPortlets().iterator(); portlets.hasNext();) {
				ConcretePortletData portlet = (ConcretePortletData) portlets.next();
				String href = portlet.getHref();
				// Keeps only the text after the last '#', for example "WEB-INF/web.xml#Servlet_1"
				// gives "Servlet_1"; with no '#', lastIndexOf gives -1 and the whole href is kept.
				href = href.substring(href.lastIndexOf("#") + 1);
				// checkXmlData has already rejected any concrete href whose id is not an abstract
				// portlet id, so this lookup finds a servlet stored in the first loop.
				ServletDescriptor sd = (ServletDescriptor) storedServlets.get(href);				
				PortletDescriptor pd = new PortletDescriptor(sd, ad);
				fillPortletDescriptor(pd, portlet, callback, ad.getGUID());
				pd.store();
			}
			// Access control is added per application only after all of its portlets are stored.
			addAccessControl(ad, user);
		}			    
		addAccessControl(md, user);
		
		if(logger.isLogging(111)) {
			logger.exit(111, "processAppsAndPortlets", md);
		}	
	}
	
	/**
	 * Fill the servlet descriptor with data.
	 */
	private void fillServletDescriptor(ServletDescriptor sd, PortletData servlet, WebXmlData webXmlData, ApplicationInfoCallback callback) {
		
		if(logger.isLogging(111)) {
			logger.entry(111, "fillServletDescriptor", new Object[] {sd, servlet, callback});
		}
		
		// A descriptor never stored counts as new; for new ones every field is written, while for
		// stored ones the isPreserveConfigSettings guards below keep administrator-editable
		// values.
		boolean isNew = !sd.isStored();				
		// reuse the object ID supplied by the callback, if any
		if(callback != null) {
			// The callback lookup is keyed by the abstract portlet id; without a callback or a
			// match, the descriptor's object ID is left unchanged.
			ObjectID oid = callback.getServletObjectID(servlet.getId());
			if (oid != null) {
				sd.setObjectID(oid);
			}
		}
		
		// Stays "not found" when no web.xml servlet id ends the portlet's href; the search stops
		// at the first servlet whose id is a suffix of the href.
		String webXmlServletName = "not found";
		for (Iterator iter = webXmlData.getServletInfos().iterator(); iter.hasNext();) {
			ServletData sData = (ServletData) iter.next();
			if (servlet.getHref().endsWith(sData.getId())) {
				webXmlServletName = sData.getName();
				if (logger.isLogging(111)) {
					logger.text(111, "fillServletDescriptor", "webXmlServletName = {0}", new Object[] {webXmlServletName} );
				}
				break;
			}
		}
		// The display name is overwritten only for new descriptors or when preserving settings is
		// off; the same guard recurs for cache, markups, window states and mapping.
		if(isNew || !isPreserveConfigSettings()) {
			sd.setServletName(servlet.getName());
		}
		// The reference ID, versions, web.xml name and listeners below are always refreshed, even
		// when settings are preserved, because they come from the archive rather than from
		// administration.
		sd.setReferenceID(servlet.getId());
		sd.setMajorVersion(new Integer(servlet.getMajorVersion()));
		sd.setMinorVersion(new Integer(servlet.getMinorVersion()));
		sd.setServletWebXMLName(webXmlServletName);
		if(isNew || !isPreserveConfigSettings()) {
			// Without a cache element the servlet defaults to expires 0 and not shared; with one,
			// expires is parsed as an int, so a non-numeric value throws NumberFormatException.
			CacheData cacheData = servlet.getCacheData();
			if (cacheData != null) {
				sd.setExpires(Integer.parseInt(cacheData.getExpires()));
				sd.setShared(Boolean.valueOf(cacheData.getShared()));
			} else {
				sd.setExpires(0);
				sd.setShared(false);
			}
		}
		if(isNew || !isPreserveConfigSettings()) {
			// For each markup declared in portlet.xml, the stored modes of that markup are cleared
			// first, then one setMode call is made per supported mode, so modes dropped from the
			// file do not survive an update.
			for (Iterator supports = servlet.getSupportsData().iterator(); supports.hasNext();) {
		    	SupportsData support = (SupportsData) supports.next();		    
		    	for (Iterator markups = support.getMarkups().iterator(); markups.hasNext();) {
		    		MarkupData markup = (MarkupData) markups.next();
		    		sd.removeMarkup(markup.getName());
		    		if (markup.isConfigure()) {
		    			sd.setMode(markup.getName(), Portlet.Mode.CONFIGURE.toString()); 
		    		}
		    		if (markup.isEdit()) {
		    			sd.setMode(markup.getName(), Portlet.Mode.EDIT.toString()); 
		    		}
		    		if (markup.isHelp()) {
		    			sd.setMode(markup.getName(), Portlet.Mode.HELP.toString()); 
		    		}
		    		if (markup.isView()) {
		    			sd.setMode(markup.getName(), Portlet.Mode.VIEW.toString()); 
		    		}
		    	}    
		    }
		}
		if(isNew || !isPreserveConfigSettings()) {
			AllowsData allowed = servlet.getAllowsData();
		    // Normal is always allowed; each allowed flag ORs in its bit, so allowing maximized
		    // and minimized gives NORMAL | MAXIMIZED | MINIMIZED, and with no allows element the
		    // value is just NORMAL.
		    int states = WindowStateConverter.NORMAL_BIT_PATTERN;
		    if (allowed != null) {
		    	if (allowed.allowsClosed() ) states |= WindowStateConverter.CLOSED_BIT_PATTERN;
		    	if (allowed.allowsDetached() ) states |= WindowStateConverter.DETACHED_BIT_PATTERN;		
		    	if (allowed.allowsMaximized() ) states |= WindowStateConverter.MAXIMIZED_BIT_PATTERN;		
		    	if (allowed.allowsMinimized() ) states |= WindowStateConverter.MINIMIZED_BIT_PATTERN;
		    	if (allowed.allowsMoving() ) states |= WindowStateConverter.MOVING_BIT_PATTERN;
		    	if (allowed.allowsResizing() ) states |= WindowStateConverter.RESIZING_BIT_PATTERN;
		    }
		    sd.setWindowStates(states);      
		}
	    // Listener bits were computed in checkForListeners from the loaded class and init
	    // parameters, so they are written every time.
	    sd.setListeners(servlet.getListeners());
	    if(isNew || !isPreserveConfigSettings()) {
		    // Create valid url mapping by removing leading forward slash and / or removing
		    // trailing '*' or '/*'
			String mapping = servlet.getServletMappingUrl();
			if (mapping.startsWith("/")) {
				mapping = mapping.substring(1);
			}
			// Only one trailing '*' and then one trailing '/' are removed, in that order.
			if (mapping.endsWith("*")) {
				mapping = mapping.substring(0, mapping.length()-1);
			}
			if (mapping.endsWith("/")) {
				mapping = mapping.substring(0, mapping.length()-1);
			}
			sd.setServletMapping(mapping);
	    }
		
		if(logger.isLogging(111)) {
			logger.exit(111, "fillServletDescriptor", sd);
		}
	}

	/**
	 * Fill the application descriptor with data.
	 */
	private void fillApplicationDescriptor(ApplicationDescriptor ad, ConcretePortletAppData app, ApplicationInfoCallback callback) {
		
		if(logger.isLogging(111)) {
			logger.entry(111, "fillApplicationDescriptor", new Object[] {ad, app, callback});
		}
		
		// Same new-versus-stored rule as for servlets: stored applications keep their edited
		// values when settings are preserved.
		boolean isNew = !ad.isStored();
		
		// reuse the object ID supplied by the callback, if any
		if(callback != null) {
			ObjectID oid = callback.getAppObjectID(app.getUid());
			if (oid != null) {
				ad.setObjectID(oid);
			}
		}
		
		ad.setGUID(app.getUid());
		// Names already on the descriptor are read before the loop; with preservation on, a stored
		// application only gains context parameters whose names are not yet present, and existing
		// values stay as edited.
		Collection paramNames = ad.getParameterNames();
		for (Iterator contextParams = app.getContextParams().iterator(); contextParams.hasNext();) {
			ConcretePortletAppContextParam contextParam = (ConcretePortletAppContextParam) contextParams.next();
			if(isNew || !isPreserveConfigSettings() || !paramNames.contains(contextParam.getName())) {
				ad.setParameter(contextParam.getName(), contextParam.getValue());
			}
		}
		if(isNew || !isPreserveConfigSettings()) {
			// When the concrete application has no name, a fixed default name is used instead.
			if (app.getName() != null) {
				ad.setApplicationName(app.getName()); 
			} else {
				// Default name when the concrete application has none
				ad.setApplicationName("hugo");
			}
		}
		if(isNew || !isPreserveConfigSettings()) {
			// no title for concrete apps -> same as application name
			LanguageDescriptor[] lds = LanguageDescriptor.findAll();
			Locale locale;
			for (int j=0; j<lds.length; j++) {
				locale = lds[j].getLocale();
				ad.setTitle(locale, ad.getApplicationName());
			}
		}	
		
		if(logger.isLogging(111)) {
			logger.exit(111, "fillApplicationDescriptor", ad);
		}
	}
	
	/**
	 * Fill the portlet descriptor with data.
	 */
	private void fillPortletDescriptor(PortletDescriptor pd, ConcretePortletData portlet, ApplicationInfoCallback callback, String appId) {
		
		if(logger.isLogging(111)) {
			logger.entry(111, "fillPortletDescriptor", new Object[] {pd, portlet, callback, appId});
		}
		
		// A portlet descriptor counts as new until it is stored; stored ones keep names, locales
		// and texts when settings are preserved.
		boolean isNew = !pd.isStored();
		
		// reuse the object ID supplied by the callback, if any
		if(callback != null) {
			// The callback lookup needs both the portlet name and the owning application's GUID,
			// because the same portlet name can occur in several concrete applications.
			ObjectID oid = callback.getPortletObjectID(portlet.getName(), appId);
			if (oid != null) {
				pd.setObjectID(oid);
			}
		}
		
		if(isNew || !isPreserveConfigSettings()) {
			pd.setPortletName(portlet.getName());
		}
		if(isNew || !isPreserveConfigSettings()) {
			pd.setDefaultLocale(portlet.getDefaultLocale());
		}
		// Each language entry adds its locale and sets title, short title, description and
		// keywords for that locale; entries are skipped entirely for preserved stored portlets.
		for (Iterator languages = portlet.getLanguages().iterator(); languages.hasNext();) {
			LanguageData language = (LanguageData) languages.next();
			if(isNew || !isPreserveConfigSettings()) {
				pd.addLocale(language.getLocale());
				pd.setTitle(language.getLocale(), language.getTitle());
				pd.setShortTitle(language.getLocale(), language.getTitleShort());
				pd.setDescription(language.getLocale(), language.getDescription());
				pd.setKeywords(language.getLocale(), language.getKeywords());
			}
		}
		// With existing parameter names, preservation only lets new names through; when the
		// descriptor returns null, every config parameter from portlet.xml is written.
		Collection paramNames = pd.getInitParameterNames();
		for (Iterator params = portlet.getConfigParams().iterator(); params.hasNext();) {
			ConcretePortletConfigParam param = (ConcretePortletConfigParam) params.next();
			if(paramNames != null){
				if(isNew || !isPreserveConfigSettings() || !paramNames.contains(param.getName())) {
					pd.setInitParameter(param.getName(), param.getValue());
				}				
			}else{
				pd.setInitParameter(param.getName(), param.getValue());
			}			
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "fillPortletDescriptor", pd);
		}
	}

	/**
	 * Check all GUIDs of the abstract application and the concrete applications to
	 * make sure that abstract application GUIDs don't match concrete application GUIDs 
	 * and there are not two concrete applications with the same GUID.
	 * Also checks that none of the GUIDs exists in the database yet. 
	 * 
	 * @param PortletApplicationInfo containing all Informations. 
	 */
	protected void checkGUIDs(com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo) throws DuplicateAppException, DataBackendException {
    	
		if(logger.isLogging(111)) {
			logger.entry(111, "checkGUIDs", pInfo);
		}
    	
		// The argument must be this package's PortletApplicationInfo, since the cast fails
		// otherwise.
		PortletApplicationInfo lAppInfo = (PortletApplicationInfo) pInfo;
        String newAPAGuid = ((PortletApplicationInfo)pInfo).getPortletAppData().getUid();
        List capps = lAppInfo.getConcretePortletAppData();

        if (logger.isLogging(111)) {
            logger.text(111,"checkGUIDs","checkGUIDs(): {0}", new Object[] {newAPAGuid});	
    	}
        
        if(logger.isLogging(111)) {
			logger.text(111, "checkGUIDs", "checking GUIDS against the rest of the file");
		}
        
        // When the abstract UID is null the in-file checks are skipped, including the check
        // between concrete applications; the datastore checks below still run for each non-null
        // concrete UID.
        if (newAPAGuid != null) {
            for (Iterator iter = capps.iterator(); iter.hasNext();) {
                ConcretePortletAppData capp = (ConcretePortletAppData) iter.next();
                // A concrete UID equal to the abstract UID is rejected, for example abstract "A"
                // with concrete UIDs "B" and "A" fails on the second.
                if (capp.getUid()!=null && capp.getUid().equals(newAPAGuid)) {
                    throw new DuplicateAppException(DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3, new Object[] {capp.getName(), newAPAGuid, lAppInfo.getPortletAppData().getName()});
                }	      
	    for (Iterator iter2 = capps.iterator(); iter2.hasNext();) {
	        ConcretePortletAppData capp2 = (ConcretePortletAppData) iter2.next();
	        // Compares each concrete application with every other by reference inequality, so an
	        // application never matches itself; two with the same non-null UID fail, and the first
	        // pair found is reported.
	        if(capp != capp2 && capp.getUid()!= null && capp.getUid().equals(capp2.getUid())) {
	            throw new DuplicateAppException(DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3, new Object[] {capp.getName(), capp.getUid(), capp2.getName()});
	        }
	      }
        }
	    }
        // Now check PortletApplication and ConcretePortletApplication GUIDs against descriptors as well
        
        if(logger.isLogging(111)) {
			logger.text(111, "checkGUIDs", "checking GUIDS against database");
		}
        // The abstract GUID is checked against the datastore first, then each concrete GUID; any
        // hit throws, so nothing is stored when a GUID is already in use.
        checkIfGUIDExists(newAPAGuid, false, lAppInfo.getName());
        for (Iterator iter = capps.iterator(); iter.hasNext();) {
            ConcretePortletAppData capp = (ConcretePortletAppData) iter.next();
            checkIfGUIDExists(capp.getUid(), true, capp.getName());    
    	}
        
        if(logger.isLogging(111)) {
			logger.exit(111, "checkGUIDs");
		}   
 	}

	/**
	 * Looks the GUID up among application descriptors, then among web module descriptors; the flag
	 * and which lookup matched choose one of four messages, each naming the clashing stored item.
	 * A null GUID is never checked.
	 */
	private void checkIfGUIDExists(String guid, boolean isCPAGuid, String name) throws DuplicateAppException, DataBackendException {
    	if (guid != null) {
    		ApplicationDescriptor ad = ApplicationDescriptor.findByGUID(guid);
    		if (ad != null) {
    			throw new DuplicateAppException(isCPAGuid ? DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3 : DeploymentManagerMessages.DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3, new Object[] {name, guid, ad.getApplicationName()});
    		}
	        WebModuleDescriptor wd = WebModuleDescriptor.findByGUID(guid);
    		if (wd != null) {
    			throw new DuplicateAppException(isCPAGuid ? DeploymentManagerMessages.DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3 : DeploymentManagerMessages.DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3, new Object[] {name, guid, wd.getWebModuleName()});
    		}
    	}
    }

	/**
	 * Reuses the stored servlet descriptor whose key matches the abstract portlet id (see
	 * getOldServletKey) or creates one under the module, refreshes it, stores it, and records it
	 * in storedServlets for updateChildApps.
	 */
	protected void updatePortlets(WebModuleDescriptor doUpdateOn, HashMap oldServlets, com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, HashMap storedServlets, ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException {
		PortletAppData appData = ((PortletApplicationInfo)pInfo).getPortletAppData();
		WebXmlData webData = ((PortletApplicationInfo) pInfo).getWebXmlData();

		// update servlet information
		for (Iterator servlets = appData.getPortlets().iterator(); servlets.hasNext();) {
			PortletData servlet = (PortletData) servlets.next();
			// Abstract portlets with no old entry become new servlet descriptors; old ones are not
			// removed here.
			ServletDescriptor sd = (ServletDescriptor) oldServlets.get(servlet.getId());
			if (sd == null) {
				// new Servlet (Portlet Family)
				sd = new ServletDescriptor(doUpdateOn);
			}
			fillServletDescriptor(sd, servlet, webData, callback);
			sd.store();
			// updateChildApps resolves concrete hrefs through this map, so this method must run
			// before it.
			storedServlets.put(servlet.getId(), sd);
		}
	}

	/**
	 * For each concrete application, updates or creates its descriptor and then its portlets;
	 * newly created applications and portlets are added to newApps and newPortlets for the caller.
	 * Datastore failures are wrapped as DatastoreException naming the stored and incoming file
	 * names.
	 */
	protected void updateChildApps(WebModuleDescriptor doUpdateOn, HashMap oldApps, com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, ApplicationInfoCallback callback, HashMap storedServlets, Set newApps, Set newPortlets, String fileName) throws DatastoreException {
		// Set when a descriptor is created and cleared once it is added to newApps, so each loop
		// pass starts with false.
		boolean isNew = false;
    	for (Iterator apps = ((PortletApplicationInfo)pInfo).getConcretePortletAppData().iterator(); apps.hasNext();) {
			ConcretePortletAppData app = (ConcretePortletAppData) apps.next();
			// Old applications are matched by concrete UID; an unmatched UID creates a new
			// descriptor under the module being updated.
			ApplicationDescriptor ad = (ApplicationDescriptor) oldApps.get(app.getUid());
			try {
				if (ad == null) {
					// new Application
					ad = new ApplicationDescriptor(doUpdateOn);
					isNew = true;
				}			
				fillApplicationDescriptor(ad, app, callback);
				ad.store();
				if (isNew) {
					newApps.add(ad);
					isNew = false;
				}
			} catch (ConcurrentModificationException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3, new Object[] {doUpdateOn.getFileName(), fileName, app.getName()}, e);
			} catch (DataBackendException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3, new Object[] {doUpdateOn.getFileName(), fileName, app.getName()}, e);
			}
			PortletDescriptor [] existingPortlets = null;
			try {
				// Existing portlets of this application, searched below to find the one attached
				// to each referenced servlet.
				existingPortlets = PortletDescriptor.findAll(ad);
				for (Iterator portlets = app.getPortlets().iterator(); portlets.hasNext();) {
					boolean isNew2 = false;
					ConcretePortletData portlet = (ConcretePortletData) portlets.next();
					String href = portlet.getHref();
					// Same href handling as in installAppsAndPortlets: the part after the last '#'
					// is the abstract portlet id used as the storedServlets key.
					href = href.substring(href.lastIndexOf("#") + 1);
					ServletDescriptor sd = (ServletDescriptor) storedServlets.get(href);
					PortletDescriptor pd = null;
					// Matches existing portlets by servlet object ID; the loop does not stop at a
					// match, so if several match, the last one in the array is used.
					for (int i = 0; i < existingPortlets.length; i++) {				
						if (existingPortlets[i].getServletDescriptorObjectID().equals(sd.getObjectID())) {
							pd = existingPortlets[i];
						}
					}
					// With no portlet yet bound to this servlet in this application, a new one is
					// created and reported through newPortlets.
					if (pd == null) {
						// new Portlet
						pd = new PortletDescriptor(sd, ad);
						isNew2 = true;
					}
					fillPortletDescriptor(pd, portlet, callback, ad.getGUID());
					pd.store();
					if (isNew2) {
						newPortlets.add(pd);
						isNew2 = false;
					}
				}		
			} catch (ConcurrentModificationException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, new Object[] {doUpdateOn.getFileName(), fileName}, e);
			} catch (DataBackendException e) {
				throw new DatastoreException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2, new Object[] {doUpdateOn.getFileName(), fileName}, e);
			}
		}
	}
	
	/**
	 * Updates a web module descriptor using the information from the
	 * imported portlet application.
	 */
	protected void updateWebModuleDescriptor(WebModuleDescriptor wd, com.ibm.wps.pe.mgr.PortletApplicationInfo pInfo, File baseDir, String fileName,  ApplicationInfoCallback callback) throws ConcurrentModificationException, DataBackendException, WebXmlException {
		if(logger.isLogging(111)) {
			logger.entry(111, "updateWebModuleDescriptor", new Object[] {wd, pInfo, baseDir, fileName, callback});
		}
		PortletAppData appData = ((PortletApplicationInfo)pInfo).getPortletAppData();
		WebXmlData webData = ((PortletApplicationInfo) pInfo).getWebXmlData();
		
		// check if old WebModuleDescriptor has DisplayName information. 
		if (wd.getWASDisplayName() == null) {
			// Older descriptors may lack a display name; one is built and stored before the GUID
			// check, so it is saved even if the check below throws.
			wd.setWASDisplayName(constructDisplayName(wd));
			wd.store();
		}
		
		// An update must carry the same abstract UID as the stored module; otherwise the update
		// stops before any version or name changes.
		if (!wd.getGUID().equals(appData.getUid())) {
			throw new WebXmlException(DeploymentManagerMessages.DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4, new Object[] {wd.getFileName(), appData.getName(), wd.getGUID(), appData.getUid()});
		}						
		wd.setMajorVersion(new Integer(appData.getMajorVersion()));
		wd.setMinorVersion(new Integer(appData.getMinorVersion()));
		wd.setWebModuleName(webData.getName());		

		//Compare saved filename (may be the shortFileName) with web file (may not be the short filename)
		if(!wd.getFileName().equalsIgnoreCase(fileName)){
			// The old path is the base directory's string followed directly by the stored file
			// name; when names differ ignoring case, the new name is recorded and the old file, if
			// present, is deleted.
			File oldWar = new File(baseDir + wd.getFileName());
			wd.setFileName(fileName);
			if (oldWar.exists()) {
				oldWar.delete();
			}
		}

		// Stores the version, name and file name changes made above in one call.
		wd.store();
		if(logger.isLogging(111)) {
			logger.exit(111, "updateWebModuleDescriptor", wd);
		}
	}
	
	/**
	 * Reads the XML information and generates a PortletApplicationInfo.
	 * This is done by creating an DOM model of the WebApp's
	 * portlet.xml and web.xml. Than validating these files
	 * and searching for extended information.
	 * 
	 * @return PortletApplicationInfo
	 */
	protected com.ibm.wps.pe.mgr.PortletApplicationInfo getPortletApplicationInfo(HashMap warFileStreams) throws PortletXmlException, WebXmlException, WarIOException, InvalidWarFileException {
		// Expects the map keys "web.xml" and "portlet.xml" holding InputStreams, plus "jar files"
		// and "class files" for the class loading step.
		if(logger.isLogging(111)) {
			logger.entry(111, "getPortletApplicationInfo", warFileStreams);
		}
		// retrieve web info which can be used to determine the listener info
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "Before getWebXmlData()");
		}
		// web.xml is parsed first because the PortletApplicationInfo built from portlet.xml needs
		// the web data, and listener checks need its servlet entries.
		WebXmlData webInfo = getWebXmlData((InputStream)warFileStreams.get("web.xml"));
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "After getWebXmlData()");
		}
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "Finished parsing web.xml. Begin parsing portlet.xml.");
		}
		
		// A fresh validating DOM parser is made per call, so no parser state is shared between
		// deployments.
		DOMParser domParser = new DOMParser();
		
		Document portletXmlDocument = null;	        
		PortletApplicationInfo portletAppInfo = null;
				
		domParser.setErrorHandler(new ErrorHandler() {});
		// The resolver lets portlet.xml reference only the bundled portlet DTD; any other external
		// entity raises SAXException, reported as PortletXmlException.
		domParser.setEntityResolver(new PortletEntityResolver());
		try {
			// DTD validation is on and ignorable whitespace is dropped from the DOM; a parser that
			// rejects either feature gives PortletXmlException before any parsing.
			domParser.setFeature("http://xml.org/sax/features/validation", true);
			domParser.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
		} catch (SAXException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_XML_PARSE_XERCES_ERROR_0, new Object[0], e);
		}
		InputStream stream;
		InputSource source;
		try {
			stream = (InputStream) warFileStreams.get("portlet.xml");
			source = new InputSource(stream);
			domParser.parse(source);
			// The cast reaches Xerces' getDocument to fetch the tree just parsed.
			portletXmlDocument = ((AbstractDOMParser)domParser).getDocument();

			if (portletXmlDocument != null) {
				if(logger.isLogging(111)) {
					DOMHelper helper = new DOMHelper();
					helper.printElement(portletXmlDocument.getDocumentElement());
				}
				// portletAppInfo stays null if no document was produced.
				portletAppInfo = new PortletApplicationInfo(portletXmlDocument,webInfo);
			}
		} catch (SAXParseException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,new Object[0],e);
		} catch (SAXException e) {
			throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,new Object[0],e);
		} catch (IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_XML_PARSE_ERROR_0,new Object[0],e);
		} 
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "Finished parsing portlet.xml.");
		}
		
		// Structural checks run before listener detection, so every portlet id is known to be
		// unique and every concrete href valid before classes are loaded.
		checkXmlData(portletAppInfo);
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "Before checkForListeners()");
		}
		// Loads each portlet's class from the archive and stores its listener bits, class name and
		// URL pattern on the portlet data used later by fillServletDescriptor.
		checkForListeners(warFileStreams, portletAppInfo);
		if(logger.isLogging(111)) {
			logger.text(111, "getPortletApplicationInfo", "After checkForListeners()");
			logger.text(111, "getPortletApplicationInfo", "PortletAppData UID: {0}", new Object[] {portletAppInfo.getPortletAppData().getUid()});
			List concreteApps = portletAppInfo.getConcretePortletAppData();
			for(Iterator iter = concreteApps.iterator(); iter.hasNext();) {
				logger.text(111, "getPortletApplicationInfo", "ConcretePortletAppData UID: {0}", new Object[] {((ConcretePortletAppData)iter.next()).getUid()});
			}
		}
		
		return portletAppInfo;
	}
	
	
	/**
	 * Runs the info object's own verify first, then enforces id rules: abstract portlet ids must
	 * be unique, and within each concrete application each href target must be unique and name an
	 * abstract portlet id.
	 */
	private void checkXmlData(PortletApplicationInfo portletAppInfo) throws XmlDescriptorException {
		portletAppInfo.verify();
		
		// Holds every abstract id seen; a repeat, for example two portlets with id "P1", throws at
		// the second.
		HashSet abstractPortletSet = new HashSet();	
		for (Iterator abstractPortlets = portletAppInfo.getPortletAppData().getPortlets().iterator(); abstractPortlets.hasNext();) {
			PortletData abstractPortlet =  (PortletData) abstractPortlets.next();
			String id = abstractPortlet.getId();
			if (abstractPortletSet.contains(id)) {
				throw new PortletXmlException(DeploymentManagerMessages.DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3, new Object[] {portletAppInfo.getPortletAppData().getName(), abstractPortlet.getName(), id});
			}  else {
				abstractPortletSet.add(id);
			}
		}
		for (Iterator concreteApps = portletAppInfo.getConcretePortletAppData().iterator(); concreteApps.hasNext();) {
			ConcretePortletAppData concreteApp = (ConcretePortletAppData) concreteApps.next();
			// A new set per concrete application, so two applications may each reference the same
			// abstract portlet, but one application may not reference it twice.
			HashSet concretePortletSet = new HashSet();		
			for (Iterator concretePortlets = concreteApp.getPortlets().iterator(); concretePortlets.hasNext();) {
				ConcretePortletData concretePortlet = (ConcretePortletData) concretePortlets.next();
				// Target id is the text after the last '#', or the whole href when there is no
				// '#'.
				String ref = concretePortlet.getHref().substring(concretePortlet.getHref().lastIndexOf("#") + 1);
				if (concretePortletSet.contains(ref)) {
					throw new PortletXmlException(DeploymentManagerMessages.DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3, new Object[] {portletAppInfo.getPortletAppData().getName(), concretePortlet.getName(), concretePortlet.getHref()});
				} else if(!abstractPortletSet.contains(ref)) {
					throw new PortletXmlException(DeploymentManagerMessages.DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3, new Object[] {portletAppInfo.getPortletAppData().getName(), concretePortlet.getName(), concretePortlet.getHref()});
				}
				// Only reached when the reference is new and valid, since both other branches
				// throw.
				concretePortletSet.add(ref);
			}
		}
	}

	/**
	 * Builds a class loader from the archive's jars and loose classes, then for each abstract
	 * portlet finds its web.xml servlet, records the class name and first URL pattern, loads the
	 * class and sets listener bits. Fails on missing resources, an href outside web.xml, an
	 * unknown servlet id or a class that cannot be loaded.
	 */
	private void checkForListeners(HashMap warFileStreams, PortletApplicationInfo portletAppInfo) throws InvalidWarFileException, WarIOException, WarClassNotFoundException {
		if(logger.isLogging(111)) {
			logger.entry(111, "checkForListeners", warFileStreams, portletAppInfo);
		}
		HashMap cism; 
		List jisv;
		// Determine listener capabilities by loading portlet class from war file
		try {			
			// The "jar files" entry is a List of InputStreams and "class files" a HashMap; a
			// missing entry makes the size or isEmpty call throw before the resource check.
			jisv = (List) warFileStreams.get("jar files");
			cism = (HashMap) warFileStreams.get("class files");
			// The array is sized from the list before the empty check; each stream is wrapped as a
			// JarInputStream below in list order.
			JarInputStream jisa[] = new JarInputStream[jisv.size()];
			// check if sth. is found in war file
			if(jisv.isEmpty() && cism.isEmpty()) throw new InvalidWarFileException(DeploymentManagerMessages.DPM_PORTLET_APP_NO_RESOURCES_ERROR_1, new Object[] {portletAppInfo.getPortletAppData().getName()});
			for (int i = 0; i < jisv.size(); i++){
				jisa[i] = new JarInputStream((InputStream) jisv.get(i));
			}
			// The deployment loader reads classes from the archive data and has this class's
			// loader as parent.
			DeploymentClassLoader loader = new DeploymentClassLoader(cism, jisa, getClass().getClassLoader()); 
			PortletAppData app = portletAppInfo.getPortletAppData();
			Collection portlets = app.getPortlets();
			String className;
			ServletMapping mappingData;
			int pattern;
			WebXmlData webData = portletAppInfo.getWebXmlData();
			Collection webApps = webData.getServletInfos();
			Iterator webAppsIterator;
			ServletData servlet;
			boolean hrefValid;  
			// Processes abstract portlets in portlet.xml order; the first failure ends the whole
			// check.
			for (Iterator iterPort = portlets.iterator(); iterPort.hasNext(); ) {
				PortletData portlet = (PortletData) iterPort.next();
				String href = portlet.getHref();
				// An href must point into WEB-INF/web.xml; any other file, such as "other.xml#S1",
				// is rejected.
				if (!href.startsWith("WEB-INF/web.xml")) {
					throw new InvalidWarFileException(DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3, new Object[] {portletAppInfo.getPortletAppData().getName(), portlet.getName(), href});
				}
				// The fragment after '#' must equal some web.xml servlet id, for example
				// "Servlet_1".
				href = href.substring(href.lastIndexOf("#") + 1);
				hrefValid = false;      
				for (webAppsIterator = webApps.iterator(); webAppsIterator.hasNext(); ) {
					servlet = (ServletData) webAppsIterator.next();
					// The assignment records each comparison; because the loop breaks on a match,
					// hrefValid is true afterwards only if a match was found, and stays false for
					// an empty servlet list.
					if (hrefValid = (href.equals(servlet.getId()))) { 
						className = servlet.getClassName();
						portlet.setClassName(className);
						if(logger.isLogging(111)) {
							logger.text(111, "checkForListeners", "Set class name {0} of portlet {1}", new Object[] {className, portlet});
						}
						// A servlet without mappings leaves the portlet's mapping URL unchanged;
						// fillServletDescriptor later reads it.
						if (!servlet.getMappingList().isEmpty()) {
							// Only the first servlet mapping is used.
							mappingData = (ServletMapping) servlet.getMappingList().get(0); 
							portlet.setServletMappingUrl(mappingData.getUrlPattern());
						}
						Class portletClass = null;
						try {
							if(logger.isLogging(111)) {
								logger.text(111, "checkForListeners", "Before loadClassFromResource({0})", new Object[] {className} );
							}
							// Class loading errors, including NoClassDefFoundError for missing
							// dependencies, become WarClassNotFoundException naming the
							// application and class; IO failures become WarIOException.
							portletClass = loader.loadClassFromResource(className);
							if(logger.isLogging(111)) {
								logger.text(111, "checkForListeners", "After loadClassFromResource({0})", new Object[] {className});
							}
						} catch (java.lang.ClassNotFoundException e) {
							throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						} catch (java.lang.NoClassDefFoundError e) {
							throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						} catch (java.io.IOException e) {
							throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						}	
						pattern = 0;                
						// The base listener bits come from the loaded class via ListenerConverter;
						// the init parameter loop then ORs in extra bits.
						portlet.setListeners(pattern = ListenerConverter.getBitPattern(portletClass));
						
						// additional behavior flags from the servlet init parameters
						Vector initParams = servlet.getInitParamsList();
			            // Each init parameter is matched by name ignoring case against the three
			            // constants; a matching value ORs one fixed bit into the portlet's
			            // listeners, and other parameters are ignored.
			            ServletInitParam param;
			            for ( int i=0 ; i<initParams.size() ; i++ ) {
			            	param = (ServletInitParam) initParams.get(i);
			            	if(PORTLET_APPLICATION_INSTANCE_SHARED.equalsIgnoreCase(param.getName())) {
								if(PORTLET_APPLICATION_INSTANCE_SHARED_VALUE.equalsIgnoreCase( param.getValue()) ) {				
									portlet.setListeners(portlet.getListeners() | 0x200);
								}
			            	} else {
			            		if( IGNORE_MODE_TO_STORE_DATA.equalsIgnoreCase(param.getName())) {
									if(IGNORE_MODE_TO_STORE_DATA_VALUE.equalsIgnoreCase( param.getValue()) ) {				
										portlet.setListeners(portlet.getListeners() | 0x400);
									}
			            		} else {
									if(PORTLET_ACTION_REDIRECT.equalsIgnoreCase(param.getName())) {
										if(PORTLET_ACTION_REDIRECT_VALUE.equalsIgnoreCase( param.getValue()) ) { 				
											portlet.setListeners(portlet.getListeners() | 0x2000);
										}
									}                                
			            		}
			            	}
			            } 
						// Stops at the first servlet with the requested id, leaving hrefValid
						// true.
						break; // we've found the one with the requested id.						
					}					
				}
				// No servlet matched this portlet's href fragment, so the portlet cannot be
				// deployed.
				if (!hrefValid) {
					throw new PortletXmlException(DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3,new Object[] {portletAppInfo.getPortletAppData().getName(), portlet.getId(), href});
				}
			}			
		} catch (java.io.IOException e) {
			// IO failures outside class loading, such as wrapping a jar stream, are reported as a
			// read error for the whole application.
			throw new WarIOException(DeploymentManagerMessages.DPM_PORTLET_APP_READ_ERROR_1,new Object[] {portletAppInfo.getPortletAppData().getName()},e);
		}
		if(logger.isLogging(111)) {
			logger.exit(111, "checkForListeners");
		}
	}
	
	/**
	 * Reads a whole archive stream instead of pre-split resources: the stream is reset before each
	 * read, so jars, loose classes and each class load start from the position reset returns to. A
	 * stream without mark support throws IOException on reset, reported as WarIOException.
	 */
	private void checkForListeners(InputStream warFileStream, PortletApplicationInfo portletAppInfo) throws InvalidWarFileException, WarIOException, InvalidWarFileException, WarClassNotFoundException, PortletXmlException {
		if(logger.isLogging(111)) {
			logger.entry(111, "checkForListeners");
		}

		Vector jisv;
		// Determine listener capabilities by loading portlet class from war file
		try {
			// the war stream is reset before each read
			warFileStream.reset();
			// Extracts every jar entry of the archive as a separate stream; the stream is then
			// reset again before extracting loose classes.
			jisv = extracter.getJarResourceAsStreamCollection(warFileStream);
			warFileStream.reset();
			HashMap cism = extracter.getClassResourceAsStreamMap(warFileStream);
			// Same rule as the map-based version: with no jars and no classes the archive is
			// rejected.
			JarInputStream jisa[] = new JarInputStream[jisv.size()];
			if(jisv.isEmpty() && cism.isEmpty()) throw new InvalidWarFileException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_NO_RESOURCES_ERROR_1, new Object[] {portletAppInfo.getPortletAppData().getName()});
			for (int i = 0; i < jisv.size(); i++){
				jisa[i] = new JarInputStream((InputStream) jisv.elementAt(i));
			}
			warFileStream.reset();
			// The WAR class loader works on the extracted class map and jar streams, with this
			// class's loader as parent.
			WarFileClassLoader loader = new WarFileClassLoader(cism, jisa, getClass().getClassLoader());
			PortletAppData app = portletAppInfo.getPortletAppData();
			// Portlets and web.xml servlets are walked as Enumerations over the parsed data.
			Enumeration portlets = app.getPortlets().elements();
			String className;
			ServletMapping mappingData;
			int pattern;
			WebXmlData webData = portletAppInfo.getWebXmlData();
			// A single Enumeration over the web.xml servlets, created once before the portlet
			// loop.
			Enumeration webApps = webData.getServletInfos().elements();
			ServletData servlet;
			boolean hrefValid;  
			while(portlets.hasMoreElements()) {
				PortletData portlet = (PortletData) portlets.nextElement();
				String href = portlet.getHref();
				if (!href.startsWith("WEB-INF/web.xml")) {
					throw new InvalidWarFileException(DeploymentManagerMessages.DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3, new Object[] {portletAppInfo.getPortletAppData().getName(), portlet.getName(), href});
				}
				href = href.substring(href.lastIndexOf("#") + 1);
				hrefValid = false;
		
				while(webApps.hasMoreElements()) {
					servlet = (ServletData) webApps.nextElement();		      	
					if (hrefValid = (href.equals(servlet.getId()))) { 
						className = servlet.getClassName();
						portlet.setClassName(className);
						if(logger.isLogging(111)) {
							logger.text(111, "checkForListeners", "Class name {0} from servlet {1}", new Object[] {className, servlet.getId()});
						}
						if (!servlet.getMappingList().isEmpty()) {
							// Only the first servlet mapping is used.
							mappingData = (ServletMapping) servlet.getMappingList().elementAt(0); 
							portlet.setServletMappingUrl(mappingData.getUrlPattern());
						}
						Class portletClass = null;
						try {
							// Reset again because loadClassFromWar reads the archive stream
							// itself.
							warFileStream.reset();
							if(logger.isLogging(111)) {
								logger.text(111, "checkForListeners", "Before loadClassFromWar({0}, {1})", new Object[] {warFileStream, className});
							}
							// Loads the named class from the archive; errors are mapped to the
							// WAR-specific messages.
							portletClass = loader.loadClassFromWar(warFileStream, className);
							if(logger.isLogging(111)) {
								logger.text(111, "checkForListeners", "After loadClassFromWar() = {0}", new Object[] {portletClass});
							}
						} catch (java.lang.ClassNotFoundException e) {
							throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						} catch (java.lang.NoClassDefFoundError e) {
							throw new WarClassNotFoundException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						} catch (java.io.IOException e) {
							throw new WarIOException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_CLASS_LOAD_ERROR_2, new Object[] {portletAppInfo.getPortletAppData().getName(), className}, e);
						}	
						pattern = 0;
						// Base bits from the class, then init parameters add the same three
						// optional bits as the map-based version.
						portlet.setListeners(pattern = ListenerConverter.getBitPattern(portletClass));
						
						// additional behavior flags from the servlet init parameters
						Vector initParams = servlet.getInitParamsList();
			            ServletInitParam param;
			            for ( int i=0 ; i<initParams.size() ; i++ ) {
			            	param = (ServletInitParam) initParams.get(i);
			            	if(PORTLET_APPLICATION_INSTANCE_SHARED.equalsIgnoreCase(param.getName())) {
								if(PORTLET_APPLICATION_INSTANCE_SHARED_VALUE.equalsIgnoreCase( param.getValue()) ) {				
									portlet.setListeners(portlet.getListeners() | 0x200);
								}
			            	} else {
			            		if( IGNORE_MODE_TO_STORE_DATA.equalsIgnoreCase(param.getName())) {
									if(IGNORE_MODE_TO_STORE_DATA_VALUE.equalsIgnoreCase( param.getValue()) ) {				
										portlet.setListeners(portlet.getListeners() | 0x400);
									}
			            		} else {
									if(PORTLET_ACTION_REDIRECT.equalsIgnoreCase(param.getName())) {
										if(PORTLET_ACTION_REDIRECT_VALUE.equalsIgnoreCase( param.getValue()) ) { 				
											portlet.setListeners(portlet.getListeners() | 0x2000);
										}
									}                                
			            		}
			            	}
			            }		                                
						break; //we've found the one with the requested id.						
					}
				}
				// No matching servlet id was found for this portlet's href fragment.
				if (!hrefValid) {
					throw new PortletXmlException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3,new Object[] {portletAppInfo.getPortletAppData().getName(), portlet.getId(), href});
				}
			}			
		} catch (java.io.IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_WAR_PORTLET_APP_READ_ERROR_1,new Object[] {portletAppInfo.getPortletAppData().getName()},e);
		}

		if(logger.isLogging(111)) {
			logger.exit(111, "checkForListeners");
		}
	}

    /** 
	 * Gets the WebXmlData for the imported archive.
	 */
	private WebXmlData getWebXmlData(InputStream webXmlStream) throws WebXmlException, WarIOException {
		// Only whether a stream was passed is traced, not the stream itself.
		if(logger.isLogging(111)) {
			logger.entry(111, "getWebXmlData", webXmlStream!=null?Boolean.TRUE:Boolean.FALSE);
		}
		// Same validating parser setup as for portlet.xml, but with the parent's web.xml entity
		// resolver.
		DOMParser dp = new DOMParser();        
		Document webXmlDocument = null;
		WebXmlData webXmlData = null;
				
		dp.setErrorHandler(new ErrorHandler() {});
		// The resolver is obtained from the parent; validation errors and disallowed entities
		// surface as SAXException, reported as WebXmlException.
		dp.setEntityResolver(getWebEntityResolverInstance());
		try {
			dp.setFeature("http://xml.org/sax/features/validation", true);
			dp.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
		} catch (SAXException e) {
			throw new WebXmlException(DeploymentManagerMessages.DPM_XML_PARSE_XERCES_ERROR_0, new Object[0], e);
		}
		InputSource source;
		try {
			source = new InputSource(webXmlStream);
			dp.parse(source);
    
			// Fetches the parsed tree through Xerces' parser class.
			webXmlDocument = ((AbstractDOMParser)dp).getDocument();
	
			// When no document was produced, null is returned without an exception.
			if (webXmlDocument != null) {
				webXmlData = new WebXmlData(webXmlDocument);
				if(logger.isLogging(111)) {
					DOMHelper helper = new DOMHelper();
					helper.printElement(webXmlDocument.getDocumentElement());
				}
			}
		} catch (SAXException e) {
			throw new WebXmlException(DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0,new Object[0],e);
		} catch (IOException e) {
			throw new WarIOException(DeploymentManagerMessages.DPM_WEB_XML_PARSE_ERROR_0,new Object[0],e);
		}
		
		if(logger.isLogging(111)) {
			logger.exit(111, "getWebXmlData", webXmlData);
		}
	      
		// May be null, as noted above; callers use it to build the portlet application info.
		return webXmlData;
	}
	
	/**
	 * Requires portlet.xml, web.xml and at least one of jar files or class files in the map; a key
	 * counts as present only when its value is not null.
	 */
	protected void checkArchiveContens(Map result) throws InvalidWarFileException {
		
		boolean success = true;
		
        // Values are checked only for null, so empty collections still pass here;
        // checkForListeners catches empty ones later.
        boolean haveportlet = result.get("portlet.xml") != null;
        boolean haveweb     = result.get("web.xml") != null;
        boolean havejars    = result.get("jar files") != null;
        boolean haveclasses = result.get("class files") != null;

        // Fast path when all required parts are present.
        if (haveportlet && haveweb && (havejars || haveclasses)) return;
        
        StringBuffer stringBuffer = new StringBuffer();
    
		// Each missing part is logged as its own message, so one call can report several problems
		// before the single exception below.
		if (!haveportlet){
			success = false;
			stringBuffer.append(StringUtils.lineSeparator + "No portlet.xml found" + StringUtils.lineSeparator);
	 		logger.message(100, "checkArchiveContens", DeploymentManagerMessages.DPM_WAR_XML_FILE_MISSING_ERROR_1, new Object[] {new String("portlet.xml")});
		}	
    	
		if (!haveweb){
			success = false;
			stringBuffer.append(StringUtils.lineSeparator + "No web.xml found" + StringUtils.lineSeparator);
	 		logger.message(100, "checkArchiveContens", DeploymentManagerMessages.DPM_WAR_XML_FILE_MISSING_ERROR_1, new Object[] {new String("web.xml")});
		}		
		
		// Jars and loose classes are alternatives; only when both are absent is this reported.
		if (!havejars && !haveclasses){
			success = false;
			stringBuffer.append(StringUtils.lineSeparator + "Neither jar nor classes found" + StringUtils.lineSeparator);
	 		logger.message(100, "checkArchiveContens", DeploymentManagerMessages.DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0);
		}

		// All missing parts are logged before failing, so they are visible in the log.
		if (!success) {
			throw new InvalidWarFileException(DeploymentManagerMessages.DPM_WAR_FILES_MISSING_ERROR_0);
		}

	}
    
    protected void processWarFile(String fileName) {
    }
	
	/**
	 * clones application descriptor settings
	 *
	 */
	protected void cloneApplicationSettings(ApplicationDescriptor siblingAppDesc, ApplicationDescriptor cloneAppDesc) throws ConcurrentModificationException, DataBackendException {
		// we create a clone by deriving the application name and <GUID> of the clone appDesc
		// from the sibling.
		// it is ok to clone clones.
		
		 /*
		  * retrieve application name from "recycled" application descriptor
		  * , lookup if application was previously cloned      
	      * , construct new sibling guid, copy application name, or modify name of prior clone        
		  */
		int index = siblingAppDesc.getApplicationName().lastIndexOf(".$cloned.");
		// Removes any earlier clone suffix from the sibling's name before adding the new one, for
		// example "MyApp" or "MyApp.$cloned.7" with clone object ID 9 both give "MyApp.$cloned.9".
		if (index == -1) {
		    cloneAppDesc.setApplicationName(siblingAppDesc.getApplicationName() +
						    ".$cloned." + cloneAppDesc.getObjectID());
		} else {
		    String newName = siblingAppDesc.getApplicationName().substring(0, index);
		    cloneAppDesc.setApplicationName(newName + ".$cloned." + cloneAppDesc.getObjectID());
		}

		// The GUID follows the same rule: text from the last ".$cloned." onward is removed, so
		// "G.$cloned.7" becomes "G" before the new suffix is added.
		String guid = siblingAppDesc.getGUID();
		if (guid != null) {
	    	int idx = 0;
	    	if ( (idx = guid.lastIndexOf(".$cloned.")) >= 0) {
				guid = guid.substring(0, idx);
	    	}
		} else {
		    // A sibling without a GUID gives an empty base, so the clone GUID is just ".$cloned."
		    // plus its object ID.
		    guid = "";	
		}
		/*
		 * the clone's <OID> is appended after ".$cloned." to make the <GUID> unique
		 */					
		cloneAppDesc.setGUID(guid + ".$cloned." + cloneAppDesc.getObjectID());
		 
	    // Name and GUID are stored together; the clone's object ID is read before this call, so
	    // the suffix holds whatever getObjectID returned at that point.
	    cloneAppDesc.store();
	}
	
	/** 
	 * Returns the key under which an existing servlet descriptor is looked up:
	 * its reference ID.
	 * @param servDesc
	 * @return Object
	 */	
	protected Object getOldServletKey(ServletDescriptor servDesc) {
		// The reference ID is set from the abstract portlet id in fillServletDescriptor, so this
		// key matches the lookup updatePortlets makes with servlet.getId().
		return servDesc.getReferenceID();
	}
	/**
	 * Resolves external entities while portlet.xml is parsed, allowing only the portlet DTD and
	 * loading it from the classpath, so parsing never fetches a DTD from outside.
	 */
	private static class PortletEntityResolver implements EntityResolver {
		/**
		 * The public ID and the DTD file name are the two accepted ways to refer to the DTD;
		 * resourceDTD is the classpath path it is loaded from.
		 */
		public static final String publicDTD = "-//IBM//DTD Portlet Application 1.1//EN";
	       
		public static final String resourceDTD = "/com/ibm/wps/pe/mgr/deployment/portlet_1.1.dtd";
		public static final String resourceDTDName = "portlet_1.1.dtd";

		/**
		 * This entity resolver restricts the access to only one external DTD
		 * being the DTD of every portlet.xml.
		 * If this DTD is requested via the defined public id or the defined system-id, 
		 * it's resolved to a local resource. 
		 */
		public InputSource resolveEntity(String publicId, String systemId)
			throws SAXException {
			if (logger.isLogging(111)){
				logger.entry(111,"resolveEntity_PortletApp", publicId, systemId);
			}
		   
			// Accepts a match on either ID: the exact public ID, or any system ID ending in the
			// DTD file name, such as a local path or URL ending in portlet_1.1.dtd.
			if (
				(publicId != null &&
				 publicId.equals(publicDTD)
				)
				||
				(systemId != null &&
				 systemId.endsWith(resourceDTDName)
				)
			) {
				// The DTD is read from this class's resources; a missing resource is logged and
				// turned into SAXException, so parsing fails instead of going on without the DTD.
				InputStream is = getClass().getResourceAsStream(resourceDTD);
				if (is != null) {
					if (logger.isLogging(111)){
						logger.exit(111,"resolveEntity_PortletApp",resourceDTD);
					}
					return new InputSource(is);
				} else {
					// Logs the resource path and public ID, then throws; the parser reports this
					// as a portlet.xml parse error.
					logger.message(100, "resolveEntity", DeploymentManagerMessages.DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2, new Object[] {resourceDTD, publicId});
					throw new SAXException("Error before parsing portlet.xml: External DTD resource " + resourceDTD + " not found.");
				}
			} else {
		   		// Any other external entity is refused by logging it and throwing SAXException,
		   		// which getPortletApplicationInfo turns into PortletXmlException.
		   		logger.message(100, "resolveEntity", DeploymentManagerMessages.DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2, new Object[] {publicId,systemId});
				throw new SAXException("Error before parsing portlet.xml: External DTD entity (public ID: " + publicId + ", system ID: " + systemId + ") not permitted.");
			}
		}

	}
}
