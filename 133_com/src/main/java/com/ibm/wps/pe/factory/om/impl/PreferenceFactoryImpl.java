package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.factory.om.PreferenceFactory;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.impl.LegacyPreferenceImpl;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * This factory is used to instantiate the preference Objects.
 */
public class PreferenceFactoryImpl implements PreferenceFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Initializes the factory and stores the servlet config.
     * @param servletConfig
     * @param properties Optional settings (none are currently used)
     * @throws Exception
     */
	public void init(ServletConfig servletConfig, Map properties) throws Exception
    {
        // Only the config is kept; the properties map is ignored.
        this.servletConfig = servletConfig;
            
    }
    
	/**
	 * Nothing to release, since created preferences are not tracked.
	 */
	public void destroy() throws Exception
	{
	}
    
	/**
     * Constructs a new Preference object.
     * 
     * @param key
     *            The key for the new preference.
     * @param preferenceSupport
     *            The entity this preference belongs to.
     *  
     */
    public Preference getPreference(String key, PreferencesSupport preferenceSupport)
    {
        // A PreferencesSupport argument yields a PreferenceImpl. Which overload runs is chosen at
        // compile time from the argument's declared type, not its runtime class.
        PreferenceImpl preference = new PreferenceImpl();

        preference.init(key, preferenceSupport);
        return preference;
    }
    
    /**
     * Constructs a new Preference object.
     * 
     * @param key
     *            The key for the new preference.
     * @param preferenceSupport
     *            The entity this preference belongs to.
     *  
     */
     public Preference getPreference(String key, LegacyPreferencesSupport preferenceSupport)
     {
         // The legacy support type yields a LegacyPreferenceImpl. Both overloads build a fresh
         // object and initialise it before returning it.
         LegacyPreferenceImpl preference = new LegacyPreferenceImpl();
 
         preference.init(key, preferenceSupport);
         return preference;
     }   
    
    
    private ServletConfig servletConfig;
}
