/*
 * Tracks per-portlet load metrics objects and reports which load-limit preferences a portlet has
 * configured. A lazily created singleton binds itself into JNDI and registers as a listener for
 * portlet application MBean notifications. getPortletLoadMetrics creates and caches one metrics
 * object per portlet definition ID in a static synchronized map. It does so only for portlets
 * whose preferences set a maximum-request or average-processing-time value. Preference lookups
 * read the portlet definition's own preferences layer first and fall back to its servlet
 * definition's layer. When an application stops, its portlets' cached metrics are removed,
 * provided monitoring is enabled in the portal configuration.
 */
package com.ibm.wps.pe.pc.waspc.plm;

import com.ibm.portal.ObjectID;
import com.ibm.portal.plm.PortletLoadMetrics;
import com.ibm.portal.plm.service.PortletLoadMetricsService;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptorHome;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.pe.om.PortletAppMBeanAccessor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.services.registry.ServletRegistry;
import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.management.ObjectName;
import javax.naming.NamingException;

/**
 * Portlet Load Metrics Service Implementation
 */
public class PortletLoadMetricsServiceImpl
    extends PortletApplicationNotificationListener
    implements PortletLoadMetricsService
{

	private static final String     COPYRIGHT       = "Licensed Materials - " + "Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright"
			  + " Sample Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted"
			  + " Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			  + "Contract with Sample Vendor.";

    private static final Logger    logger          = LogManager.getLogManager().getLogger(PortletLoadMetricsServiceImpl.class);

    /**
     * Keyed by portlet definition ObjectID and static, so it is shared by every caller. Entries
     * are added only by getPortletLoadMetrics and removed only by stopped. The synchronizedMap
     * wrapper uses the map itself as its lock, which getPortletLoadMetrics relies on for its
     * check-then-put.
     */
    private static final Map<ObjectID, PortletLoadMetrics> plmMap = Collections.synchronizedMap(new HashMap<ObjectID, PortletLoadMetrics>(20));
    
    
    /**
     * Assigned once inside the synchronized getInstance and never reset, so every caller going
     * through getInstance gets the same object.
     */
    private static PortletLoadMetricsService INSTANCE;
    /**
     * Fetched lazily by whichever of isPortletLoadMetricsEnabled, getPortletDefinition or stopped
     * first needs it, rather than when the class loads.
     */
    private static PortletRegistry  registry;
    /**
     * Read once when the class initializes and defaults to false when the parameter is absent, so
     * later configuration changes are not seen. Only stopped consults it, so it gates removal of
     * cached metrics but not their creation.
     */
    private static final boolean    iIsPortletLoadMonitoringEnabled =
        Config.getParameters().getBoolean(
            "com.ibm.wps.plm.enabled",
            false);

    /**
     * Returns the shared instance of the PortletLoadMetricsService implementation,
     * creating it and binding it to JNDI on first use.
     */
    public static synchronized PortletLoadMetricsService getInstance()
    {
        if (logger.isLogging(112))
            logger.entry(112, "getInstance()");

        // Only the first call creates the instance. The method-level lock keeps two threads from
        // each creating and binding their own instance.
        if (INSTANCE == null)
        {
            if (logger.isLogging(112))
                logger.text(
                    112,
                    "getInstance()",
                    "Creating new instance of PortletLoadMetricsServiceImpl");
            INSTANCE = new PortletLoadMetricsServiceImpl();

            // A binding failure is only logged. The instance stays assigned and is still returned,
            // and later calls skip this block, so the bind is never retried.
            try
            {
                RootPortalJNDIContext.bindObject(
                    "portal:service/plm/PortletLoadMetrics",
                    INSTANCE);
                if (logger.isLogging(111))
                    logger.text(
                        111,
                        "getInstance()",
                        "bound service under JNDI name " +
                        "portal:service/plm/PortletLoadMetrics");
            }
            catch (NamingException e)
            {
                logger.text(
                    100,
                    "PortletLoadMetricsServiceImpl getInstance()",
                    "cannot bind object",
                    e);
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "getInstance()", INSTANCE);

        return INSTANCE;

    }

    /** private constructor
     * 
     *  registers this as NotificationListener to PortletApplicationMBeans
     */
    private  PortletLoadMetricsServiceImpl(){

        if (logger.isLogging(112))
            logger.entry(112, "PortletLoadMetricsServiceImpl()");

        // Only getInstance calls this constructor, so the listener is attached once and started
        // and stopped notifications reach the singleton.
        PortletAppMBeanAccessor plmAccessor = new PortletAppMBeanAccessor();
        plmAccessor.addNotificationListener(this);
        
        if (logger.isLogging(112))
            logger.exit(112, "PortletLoadMetricsServiceImpl()");

    }


    /**
     * returns whether load monitoring is enabled for this portlet, i.e. whether
     * a maximum request or average processing time preference is configured
     * 
     * @param portletID ObjectID of portlet to check
     */
    public boolean isPortletLoadMetricsEnabled(ObjectID portletID)
    {

        if (logger.isLogging(111))
            logger.entry(111, "isPortletPLMEnabled", new Object[] {portletID});
            
        // check, if registry was instantiated, if not, do it
        if (registry == null)
            registry = PortletRegistry.getInstance();
        // The registry is stored in a static field, so the lookup above runs only while the field
        // is still null.
        assert (registry != null);

        boolean maximumFlag = false;
        boolean timeFlag = false;

        // get portlet defintion
        PortletDefinition pd = registry.getPortletDefinition(portletID);
        // An unknown portlet ID gives a null definition and leaves both flags false, so the method
        // returns false.
        if (pd != null)
        {
            String rv = null; // runtime value
            // first check portlet definition for settings
            
            PortletPreferences preferencesLayer = pd.getPortletPreferencesLayer();
            rv = getMaxRequestPreference(preferencesLayer);
            if (rv != null)
                maximumFlag = true;

            String timeout_rv = getTimeoutPreference(preferencesLayer);
            if (timeout_rv != null)
            {
                timeFlag = true;
            }

            // The servlet definition's layer is consulted only for whichever setting the portlet
            // layer lacks. Example: the portlet layer sets maxrequest but no average time, so
            // maximumFlag is true and timeFlag false. Only the timeout is then looked up on the
            // servlet layer, and the method returns true whatever that lookup yields.
            if (!(maximumFlag && timeFlag))
            {
                // check servlet definition for settings
                
                preferencesLayer = pd.getServletDefinition().getPortletPreferencesLayer();
                if (rv == null)
                {
                    rv = getMaxRequestPreference(preferencesLayer);
                    if (rv != null)
                    {
                        maximumFlag = true;
                    }
                }
                if (timeFlag == false)
                {
                    timeout_rv = getTimeoutPreference(preferencesLayer);
                    if (timeout_rv != null)
                    {
                        timeFlag = true;
                    }
                }
            }
        }
        // Either setting alone enables monitoring; the minimum-request preference plays no part
        // here.
        boolean returnValue = maximumFlag || timeFlag;

        if (logger.isLogging(111))
            logger.exit(111, "isPortletPLMEnabled", returnValue);

        return returnValue;
    }

    public PortletLoadMetrics getPortletLoadMetrics(ObjectID portletID)
    {
        if (logger.isLogging(111))
            logger.entry(111, "getPortletLoadMetrics", new Object[] {portletID});

        // Fast path: a cached entry is returned without checking the preferences again. An entry
        // created earlier therefore stays in use until stopped removes it.
        PortletLoadMetrics plm = (PortletLoadMetrics)plmMap.get(portletID);

        // When nothing is cached and neither preference is set, the method returns null and caches
        // nothing.
        if (plm == null && isPortletLoadMetricsEnabled(portletID))
        {
            if (logger.isLogging(111))
                logger.text(
                    111,
                    "getPortletLoadMetrics",
                    "creating new PortletLoadMetrics object");

            // Locking the map itself shares the synchronizedMap's own lock. The second get inside
            // the lock stops two threads that both missed above from each storing a different
            // metrics object for the same portlet.
            synchronized (plmMap)
            {
                plm = (PortletLoadMetrics)plmMap.get(portletID);
                if (plm == null)
                {
                    plm = new PortletLoadMetricsImpl();
                    plmMap.put(portletID, plm);
                }
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, "getPortletLoadMetrics", plm);

        return plm;
    }

    /**
     * Returns the raw string stored under the maxrequest key, or null when that key has no value;
     * wrapping it in the one-element array does not change the result. prefs must be non-null
     * because it is dereferenced directly.
     */
    private String getMaxRequestPreference(PortletPreferences prefs)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getMaxRequestPreference");

    	String[] values = null;
		String value = prefs.getStringValue("com.ibm.wps.pe.plm.maxrequest");
		if(value != null){
			values = new String[1];
			values[0] = value;
		}

		value = (values==null) ? null : (String) values[0];

        if (logger.isLogging(112))
            logger.exit(112, "getMaxRequestPreference", value);

        return value;
    }

    /**
     * 
     * returns configured 'Average Time Processing' preference value
     */
     
    private String getTimeoutPreference(PortletPreferences prefs)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getTimeoutPreference");

    	String[] values = null;
		// Same lookup pattern as getMaxRequestPreference, applied to the average-processing-time
		// key. An unset key yields null.
		String sth = prefs.getStringValue("com.ibm.wps.pe.plm.average.time.processing");
		if(sth != null){
			values = new String[1];
			values[0] = sth;
		}

		String returnValue = (values==null) ? null : (String) values[0];

        if (logger.isLogging(112))
            logger.exit(112, "getTimeoutPreference", returnValue);

        return returnValue;
    }

    /**
     * 
     * returns configured minimum request preference value
     */
     
    private String getMinRequestPreference(PortletPreferences prefs)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getMinRequestPreference");

    	String[] values = null;
		// Only getMinimumRequestPreferenceValue reads this key; isPortletLoadMetricsEnabled
		// ignores it.
		String sth = prefs.getStringValue("com.ibm.wps.pe.plm.minrequest");
		if(sth != null){
			values = new String[1];
			values[0] = sth;
		}

		String returnValue = (values==null) ? null : (String) values[0];

        if (logger.isLogging(112))
            logger.exit(112, "getMinRequestPreference", returnValue);

        return returnValue;
    }

    /**
     * try to get portlet definition
     */
    private PortletDefinition getPortletDefinition(ObjectID portletID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getPortletDefinition");

        // Same lazy registry initialization as in isPortletLoadMetricsEnabled. The result is null
        // when the registry holds no definition for the ID.
        if (registry == null)
            registry = PortletRegistry.getInstance();
        assert (registry != null);

        PortletDefinition returnValue = registry.getPortletDefinition(portletID);
        if (logger.isLogging(112))
            logger.exit(112, "getPortletDefinition", returnValue);

        return returnValue;
    }
    
    /**
     * called by notification mechanism when ApplicationMBean starts
     */
    @Override
    public void started(ObjectName name)
    {
    }

    /**
     * called by notification mechanism when ApplicationMBean stops
     */
    @Override
    public void stopped(ObjectName name)
    {
         
        if (logger.isLogging(112))
            logger.entry(112, "stopped");
        
        // With monitoring disabled in configuration the notification is ignored, and cached
        // metrics for the stopped application remain in the map.
        if (iIsPortletLoadMonitoringEnabled){
            ObjectModelFactory objectModelFactory = ObjectModelFactory.newInstance(); 
            try
            {	            
                // The context root links the stopped application's MBean name to its web module in
                // the data store. A null root ends the cleanup without removing anything.
                String context = objectModelFactory.getObjectModelHelper().getContextRoot(name);
                if (logger.isLogging(112))
                    logger.text(112, "stopped", "Found context root: " + context);
                if (context != null)
                {
                    WebModuleDescriptorHome webModuleDescriptorHome;
                    WebModuleDescriptor module = null;
                    // When the data store service lookup returns null, module stays null and
                    // nothing is removed.
                    DataStoreService dataStoreService = (DataStoreService) ServiceManager.getService(DataStoreService.class, false);
                    if (dataStoreService != null)
                    {
                        webModuleDescriptorHome = (WebModuleDescriptorHome) ResourceHomeFactory.getResourceHome(WebModuleDescriptorHome.class, null, DatabaseDomain.DOMAIN_RELEASE);
                        module = webModuleDescriptorHome.findByContextRoot(context);
                    } else {
                        if (logger.isLogging(112))
                            logger.text(112, "stopped", "dataStoreService is not available");
                    }
                    if (module != null)
                    {
                        if (logger.isLogging(112))
                            logger.text(112, "stopped", "Found WebModuleDescriptor: " + module.getObjectID());
                        // Walks from the module to each of its servlet definitions and then to
                        // each portlet definition under them. Any cached metrics keyed by those
                        // portlet definition IDs are removed, so a later getPortletLoadMetrics
                        // call creates a new object.
                        Iterator<ServletDefinition> siter = ServletRegistry.getInstance().getServletDefinitionsOfWebModule(module.getObjectID());
                        while (siter.hasNext())
                        {
                            ServletDefinition sd = (ServletDefinition)siter.next();
                            if (logger.isLogging(112))
                                logger.text(112, "stopped", "Found ServletDefinition: " + sd.getObjectID());
                            if (registry == null)
                                registry = PortletRegistry.getInstance();
                            Iterator<PortletDefinition> portlets = registry.getPortletDefinitionsOfServletDefinition(sd.getObjectID());
                            while(portlets.hasNext())
                            {
                                PortletDefinition pd = (PortletDefinition)portlets.next();
                                if (logger.isLogging(112))
                                    logger.text(112, "stopped", "Found PortletDefinition: " + pd.getObjectID());
                                if (plmMap.containsKey(pd.getObjectID()))
                                {
                                    if (logger.isLogging(112))
                                        logger.text(112, "stopped", "removing metrics for portlet definition oid: " + pd.getObjectID());
                                    plmMap.remove(pd.getObjectID());
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e){
                // Any exception during lookup or removal is logged and swallowed, so the
                // notification handler returns normally. Entries removed before the failure stay
                // removed.
                if (logger.isLogging(112))
                    logger.text(112, "stopped", "exception was thrown when trying to remove metrics: ", e);
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "stopped");
    }
    
	public String getAverageResponseTimePreferenceValue(ObjectID oid) {

        if (logger.isLogging(112))
            logger.entry(112, "getAverageResponseTimePreferenceValue()", oid);
		
        // A null ID is rejected up front with IllegalArgumentException;
        // isPortletLoadMetricsEnabled has no such check and passes its ID straight to the
        // registry.
        if (oid == null) {
            throw new IllegalArgumentException("PortletID must not be null!");
        }
		String timoutString = null;

		// The portlet-level preference wins. The servlet definition's layer is read only when the
		// portlet layer is missing or has no value. The result is null when neither layer has a
		// value or the portlet is unknown.
		PortletDefinition pd = getPortletDefinition(oid);
		if (pd != null) {
			
			PortletPreferences preferencesLayer = pd.getPortletPreferencesLayer();
			
			if(preferencesLayer != null){
				timoutString = getTimeoutPreference(preferencesLayer);
			}
			
			if (timoutString == null)
			{
				preferencesLayer = pd.getServletDefinition().getPortletPreferencesLayer();
				if(preferencesLayer != null){
					timoutString = getTimeoutPreference(preferencesLayer);
				}
			}
		}

        if (logger.isLogging(112))
            logger.exit(112, "getAverageResponseTimePreferenceValue()", timoutString);

        return timoutString;
    }
    
	public String getMaximumRequestPreferenceValue(ObjectID oid) {

        if (logger.isLogging(112))
            logger.entry(112, "getMaximumRequestPreferenceValue()", oid);

		
        if (oid == null) {
            throw new IllegalArgumentException("PortletID must not be null!");
        }
		String value = null;

		// Same portlet-then-servlet fallback as getAverageResponseTimePreferenceValue, applied to
		// the maxrequest key.
		PortletDefinition pd = getPortletDefinition(oid);
		if (pd != null) {
			
			PortletPreferences preferencesLayer = pd.getPortletPreferencesLayer();
			
			if(preferencesLayer != null){
				value = getMaxRequestPreference(preferencesLayer);
			}
			
			if (value == null)
			{
				preferencesLayer = pd.getServletDefinition().getPortletPreferencesLayer();
				if(preferencesLayer != null){
					value = getMaxRequestPreference(preferencesLayer);
				}
			}
		}


        if (logger.isLogging(112))
            logger.exit(112, "getMaximumRequestPreferenceValue()", value);

        return value;
    }

	public String getMinimumRequestPreferenceValue(ObjectID oid) {

        if (logger.isLogging(112))
            logger.entry(112, "getMinimumRequestPreferenceValue()", oid);

		
        if (oid == null) {
            throw new IllegalArgumentException("PortletID must not be null!");
        }
		String value = null;

		// Same portlet-then-servlet fallback as the other two getters, applied to the minrequest
		// key. This value does not affect whether metrics objects are created.
		PortletDefinition pd = getPortletDefinition(oid);
		if (pd != null) {
			
			PortletPreferences preferencesLayer = pd.getPortletPreferencesLayer();
			
			if(preferencesLayer != null){
				value = getMinRequestPreference(preferencesLayer);
			}
			
			if (value == null)
			{
				preferencesLayer = pd.getServletDefinition().getPortletPreferencesLayer();
				if(preferencesLayer != null){
					value = getMinRequestPreference(preferencesLayer);
				}
			}
		}


        if (logger.isLogging(112))
            logger.exit(112, "getMinimumRequestPreferenceValue()", value);

        return value;
    }

    /**
     * @return Map containing all PortletLoadMetrics objects currenty cached
     */
	public Map<ObjectID, PortletLoadMetrics> getAllPortletLoadMetricsObjects()
	{

        if (logger.isLogging(112))
            logger.entry(112, "getAllPortletLoadMetricsObjects()");

        if (logger.isLogging(112))
            logger.exit(112, "getAllPortletLoadMetricsObjects()");

		// Returns a read-only view over the live map, not a copy. Later additions and removals
		// show through, and any attempt to modify the view throws UnsupportedOperationException.
		return Collections.unmodifiableMap(plmMap); 		
	}
}
