/*
 * Decides whether a portlet window may be rendered in parallel. init fills two maps, one for
 * standard and one for legacy portlets, from configuration properties. Each map holds a default
 * under a null key plus per-markup entries. isParallelPortlet chooses a map by the definition type
 * and looks up the client's markup name, taken from its CC/PP profile. If that is enabled, it
 * reads the portlet's "parallel" preference (standard) or init parameter (legacy) and compares it
 * with "true". init has to run first; until then both maps are empty and every check yields false.
 */
package com.ibm.wps.pe.ext.ppr;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.Parameter;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

public abstract class ParallelRenderMode {
		
	/**
 * LOGGER
 */
	
	private static final Logger logger = LogManager.getLogManager().getLogger(ParallelRenderMode.class);
	
	private static final String PORTLET_SERVICE_PARALLEL_TAG="parallel";
	
	private static final String PARALLEL_RENDERING_ENABLE_LEGACY = "legacy.useParallelRendering";
	private static final String PARALLEL_RENDERING_ENABLE_STD = "std.useParallelRendering";
	/**
	 * Always null. It is used as the HashMap key that holds the unsuffixed setting, which is the
	 * default for markups without their own entry.
	 */
	private Object DEFAULT = null;
	/**
	 * Markup name to Boolean for legacy portlets, filled by initConfig and read by checkConfig.
	 */
	private Map pprEnabledLegacy = new HashMap();
	private Map pprEnabledStd = new HashMap();
	
	// /////////////////////////////////////////////////////////////////////
	//
	//		Public methods
	//
	// /////////////////////////////////////////////////////////////////////
	
	/**
	 * Verifies if the given portlet instance can be rendered in a
	 * parallel way.
	 * 
	 * @param request HttpServletRequest currently handled
	 * @param portlet the portlet window being rendered
	 * @return true if the portlet can be rendered parallel, 
	 * 			false otherwise
	 */

    public boolean isParallelPortlet(HttpServletRequest request, PortletWindow portlet) 
    {
    	// There is no null check on the entity; only the definition may be null.
    	PortletDefinition definition = portlet.getPortletEntity().getPortletDefinition();
    
    	boolean configuredForParallel = false;
    	if ( definition != null )
    	{
    	    // Because of the else-if, a standard definition whose standard setting is off is still
    	    // tested against the legacy config and its init parameters.
    	    if (definition.isStandard() && checkConfig(request, pprEnabledStd)) {
    	        // First we check the preferences attached to the portlet definition.
    	        PreferenceSet preferences = (PreferenceSet) definition.getPreferenceSet();
    	        configuredForParallel = checkDefinition(preferences);
    	    } else if (checkConfig(request, pprEnabledLegacy)) {
                // Next we check the parameter attached to the portlet definition.
                ParameterSet configParam = (ParameterSet) definition.getInitParameterSet();
                configuredForParallel = checkDefinition(configParam);
            }
    	
    	}
		// False when the definition is null or no enabled branch finds "true".
		return configuredForParallel;
        
    }
    
    public boolean init(Properties properties) {
        initConfig(properties, PARALLEL_RENDERING_ENABLE_STD, pprEnabledStd);
        initConfig(properties, PARALLEL_RENDERING_ENABLE_LEGACY, pprEnabledLegacy);
		// True when any entry in either map is TRUE. For example, std.useParallelRendering=false
		// with std.useParallelRendering.html=true gives true.
		return checkEnabled(pprEnabledStd) || checkEnabled(pprEnabledLegacy);
    }

    private boolean checkDefinition(ParameterSet parameters) 
	{
        if (logger.isLogging(112)) {
            logger.entry(112, "checkDefinition", parameters); //$NON-NLS-1$
        }

		boolean verified = false;        
		// A missing parameter leaves verified false. The value is compared case-insensitively, so
		// "TRUE" also enables it.
		Parameter parallelParam = parameters.findByParameterName ( PORTLET_SERVICE_PARALLEL_TAG );
		if (parallelParam != null)
		{
		    // Ok we have a parallel param, lets check its value.
		    if (parallelParam.getValue().equalsIgnoreCase( "true" ) ) //$NON-NLS-1$
		    {
		        verified = true;
		    } else 
		    {
		        verified = false;
		    }
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "checkDefinition", Boolean.valueOf (verified)); //$NON-NLS-1$
		}
		
		return verified;
	}
    
    private boolean checkDefinition(PreferenceSet preferences)
	{
        if (logger.isLogging(112)) {
            logger.entry(112, "checkDefinition", preferences); //$NON-NLS-1$
        }
        
    	boolean verified = false;
		// Only the first value of the preference is checked. A missing preference or an empty
		// value list gives false.
		Preference parallelPref = preferences.findByPreferenceName(PORTLET_SERVICE_PARALLEL_TAG);
		if (parallelPref != null) 
		{
			// Ok we have a parallel pref, lets check its value.
			Iterator iter = parallelPref.getValues().iterator();
			if (iter != null && iter.hasNext())
			{
				if (((String) iter.next()).equalsIgnoreCase("true")) //$NON-NLS-1$
				{
					verified = true;
				}
			}
		}

		if (logger.isLogging(112)) {
			logger.exit(112, "checkDefinition", Boolean.valueOf(verified)); //$NON-NLS-1$
		}
		return verified;
    	
	}
	
     private boolean checkConfig(HttpServletRequest request, Map config) {
        if (logger.isLogging(112)){
            logger.entry(112, "checkConfig", request, config);
        }
        
        
        Boolean setting = null;
        
        // The markup comes from the client's CC/PP profile. Without a profile or a MarkupName
        // attribute, only the default entry is consulted.
        Profile clientProfile = ProfileFactory.getInstance().newProfile(request);
        if (clientProfile != null){
            Attribute markup = clientProfile.getAttribute("MarkupName");
            if (markup != null){
                String markupName = markup.getValue().toString();
                // A per-markup entry overrides the default. A missing or null entry falls through
                // to the default below.
                setting = (Boolean) config.get(markupName);
                if (logger.isLogging(112)) logger.text(112, "checkConfig", "setting for markup " + markupName + " is " + setting);
            }
        }            
        if (null == setting){
            setting = (Boolean)config.get(DEFAULT);
            if (logger.isLogging(112)) logger.text(112, "checkConfig", "using default setting " + setting);
        }
            
        // Boolean.TRUE.equals turns a null setting into false. For example, no "html" entry and no
        // default gives false.
        boolean result = Boolean.TRUE.equals(setting);
        if (logger.isLogging(112)){
            logger.exit(112, "checkConfig", result);
        }
        return result;
    }

    private void initConfig(Properties properties, java.lang.String setting, Map config) {
        if (logger.isLogging(112)){
            logger.entry(112, "initConfig", properties, setting);
        }
        
        // The exact setting name, such as std.useParallelRendering, becomes the default entry
        // under the null key.
        config.put(DEFAULT, properties.getBoolean(setting));
        
        // Reassigns the local parameter to the subset under the dotted prefix. Each name it
        // reports becomes a key that checkConfig compares with the client's markup name.
        properties = properties.getSubSet(setting + ".");
        Iterator it = properties.names();
        while (it.hasNext()){
            String name = (String) it.next();
            config.put(name, properties.getBoolean(name));
        }
        if (logger.isLogging(112)){
            logger.exit(112, "initConfig", config);
        }

    }
    
    /**
     * True as soon as any value, default or per markup, equals Boolean.TRUE. An empty map gives
     * false.
     */
    private boolean checkEnabled(Map config) {
        Iterator iter = config.values().iterator();
        while (iter.hasNext()){
            if (Boolean.TRUE.equals(iter.next())){
                return true;
            }
        }
        return false;
    }
}
