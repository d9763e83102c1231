package com.ibm.wps.portlets.admin.localizedsetting.bean;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * ResourceLocalizedSettingsBean is used to store localized settings for a resource
 */

public class ResourceLocalizedSettingsBean implements Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "//$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** log manager **/
	private static Logger logger = LogManager.getLogManager().getLogger(ResourceLocalizedSettingsBean.class);

	/** A resource's oid **/
	protected String resourceOid = null;
	
	/** Keys = Java Locale, Values = ResourceLocalizedSettingInfo **/
	private HashMap localeSettings = null;
    
    
	/**
	 * localeSettings stays null until setLocaleSettings(HashMap) is called. Until then the
	 * single-entry setter, getLocaleSettingInfo and setLocaleSettingsForSelectedLanguage throw
	 * NullPointerException.
	 */
	public ResourceLocalizedSettingsBean(String oid)
    {
    	super();

    	resourceOid = oid;
    }


	public ResourceLocalizedSettingsBean()
    {
    	super();
    }


	/** 
	 * Retrieve Keys = Java Locale Values = ResourceLocalizedSettingInfo
	 * @return Map Keys = Java Locale Values = ResourceLocalizedSettingInfo
	 */
	public Map getLocaleSettings()
	{
		// Returns the held map itself, so changes made by the caller land in this bean. Returns
		// null before a map is set and after clear().
		return localeSettings;	
	}



	/** 
	 * Set the localeSettings HashMap to the localeSettings variable of the ResourceLocalizedSettingsBean bean
	 * @param aMap HashMap. The HashMap includes the localized LocalizedSettingInfo for each locale. 
	 *  Keys = Java Locale Values = ResourceLocalizedSettingInfo
	 */
	public void setLocaleSettings(HashMap aMap)
	{
		// Keeps the given map reference, not a copy. Values must be ResourceLocalizedSettingInfo
		// or the casts in this class throw ClassCastException.
		localeSettings = aMap;	
	}



	/**
	 * Add a single entry into the localeSettings HashMap. 
	 *  Keys = Java Locale Values = ResourceLocalizedSettingInfo
	 * @param aLocale Locale
	 * @param aLocaleSettingInfo ResourceLocalizedSettingInfo for the locale
	 */
	public void setLocaleSettings(Locale aLocale, ResourceLocalizedSettingInfo aLocaleSettingInfo)
	{
		localeSettings.put(aLocale, aLocaleSettingInfo);
	}




	/** 
	 * Retrieve the ResourceLocalizedSettingInfo with the specified Java locale 
	 * In ResourceLocalizedSettingInfo, there are the localized entries like Title, Description, ... 
	 * @param aLocale includes the Java Locale
	 * @return ResourceLocalizedSettingInfo 
	 */
	public ResourceLocalizedSettingInfo getLocaleSettingInfo(Locale aLocale)
	{
		// An unknown locale returns null after tracing, so callers must handle null.
		ResourceLocalizedSettingInfo aLocaleSettingInfo = (ResourceLocalizedSettingInfo)localeSettings.get(aLocale);

		if (aLocaleSettingInfo == null)
		{			
			if (logger.isLogging(111))
				logger.text(111, "getLocaleSettingInfo", "No ResourceLocalizedSettingInfo was found for locale " +aLocale.toString());
		}

		return aLocaleSettingInfo;
	}




	public void setResourceOid(String oid)
	{ 
		resourceOid = oid;
	}




	public String getResourceOid()
	{
		return resourceOid;
	}



	/** 
	 * This method updates the ResourceLocalizedSettingInfo for the given locale with new information input by the user,
	 * creating it if the locale has none yet, and marks it as modified.
	 *     
	 * @param aLocale The user selected new locale								
	 * @param title in String - the user input resource title
	 * @param description in String - the user input resource description
	 */
	public void setLocaleSettingsForSelectedLanguage(Locale aLocale, String title, String description)
	{
		if (logger.isLogging(111))
			logger.entry(111, "setLocaleSettingsForSelectedLanguage", title, description); //$NON-NLS-1$

		// update the localized titles
		ResourceLocalizedSettingInfo aLocaleSettingInfo = (ResourceLocalizedSettingInfo)localeSettings.get(aLocale);
		
		// A new entry takes the bean's current resourceOid, so the oid must be set before user
		// input is applied.
		if (aLocaleSettingInfo == null)
		{
			// If no LocaleSettingInfo was found for the selected locale, create a new one here.
			// Create a new ResourceLocalizedSettingInfo.
			aLocaleSettingInfo = new ResourceLocalizedSettingInfo(aLocale, resourceOid, title, description);			
			
			// notice that this ResourceLocalizedSettingInfo is a new one, we definitely will need to save that info.
			aLocaleSettingInfo.setDirty(true);
			
			// update the ResourceLocalizedSettingInfo in the ResourceLocalizedSettingsBean with the selected locale
			localeSettings.put(aLocale, aLocaleSettingInfo);		
		}
		else
		{
			// update the Localized info for this locale.
			aLocaleSettingInfo.setDescription(description);
			// An existing entry is updated in place. It is marked dirty even when the new values
			// equal the old ones, so it will be saved again.
			aLocaleSettingInfo.setTitle(title);		
			aLocaleSettingInfo.setDirty(true);
			
			// update the ResourceLocalizedSettingInfo in the ResourceLocalizedSettingsBean with the selected locale
			localeSettings.put(aLocale, aLocaleSettingInfo);			
		}
		
		if (logger.isLogging(111))
			logger.text(111, "setLocaleSettingsForSelectedLanguage", "After update Localized info for this locale "+aLocale.toString()+aLocaleSettingInfo.toString());

	}



	public void clear()
	{
		if (logger.isLogging(111))
			logger.entry(111, "clear");

		// Drops the map instead of emptying it. Any caller still holding the old map keeps its
		// entries, and this bean needs setLocaleSettings(HashMap) before further puts.
		localeSettings = null;

		resourceOid = null;
	}



	/**
	 * @return String the detailed values of the ResourceLocalizedSettingsBean object
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("ResourceLocalizedSettingsBean information:");

		buffer.append("Resource oid=" + resourceOid + ";\n");//$NON-NLS-1$ //$NON-NLS-2$

		Locale aLocale = null;

		ResourceLocalizedSettingInfo singleLocaleSetting = null;
		
		if (localeSettings != null)
		{
			Iterator localeList = localeSettings.keySet().iterator();

			buffer.append("current locale settings=\n");

			if (localeList != null)
			{
				while (localeList.hasNext())
				{
					aLocale = (Locale) localeList.next();

					singleLocaleSetting = (ResourceLocalizedSettingInfo)localeSettings.get(aLocale);

					// HashMap allows a null key; such an entry is printed without its locale
					// label.
					if (aLocale != null)
						buffer.append("  locale: " + aLocale.toString() + "-");

					if (singleLocaleSetting != null)
						buffer.append("  locale settings: " + singleLocaleSetting.toString() +"\n");
				}
			}

			buffer.append(";\n");
		}

		return buffer.toString();

	}
}
