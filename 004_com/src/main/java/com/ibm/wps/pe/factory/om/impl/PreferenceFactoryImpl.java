/*
 * Creates Preference objects bound to a name and a data object. One overload takes
 * PreferencesSupport and the other takes LegacyPreferencesSupport. init only stores the
 * ServletConfig and destroy does nothing. Both getters build a new PreferenceImpl per call.
 */
package com.ibm.wps.pe.factory.om.impl;

import com.ibm.wps.datastore.LegacyPreferencesSupport;
import com.ibm.wps.datastore.PreferencesSupport;
import com.ibm.wps.pe.factory.om.PreferenceFactory;
import com.ibm.wps.pe.om.common.Preference;
import com.ibm.wps.pe.om.common.impl.PreferenceImpl;

import java.util.Map;

import javax.servlet.ServletConfig;

public class PreferenceFactoryImpl implements PreferenceFactory 
{
	//----------------- Attributes ---------------------------------------------------------------

	//---------------------------- Copyright ----------------------------------------------------- 

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " 
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " 
		+ "US Government Users Restricted Rights - Use, duplication or " 
		+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private ServletConfig servletConfig;
	
    public void init(ServletConfig config, Map properties) throws Exception
    {
        servletConfig = config;
    }
    
    public void destroy() throws Exception
    {
    }

    /**
     * Java picks this overload or the legacy one at compile time, from the declared type of the
     * dataObject argument.
     */
    public Preference getPreference(String name, PreferencesSupport dataObject)
	{
		PreferenceImpl preference = new PreferenceImpl();
		preference.init(name, dataObject);
		return preference;
	}

    public Preference getPreference(String name, LegacyPreferencesSupport dataObject)
	{
		// Same steps as the other overload; the legacy data object reaches the PreferenceImpl.init
		// overload for its static type.
		PreferenceImpl preference = new PreferenceImpl();
		preference.init(name, dataObject);
		return preference;
	}

}
