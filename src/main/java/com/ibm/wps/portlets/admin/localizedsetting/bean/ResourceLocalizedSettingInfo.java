package com.ibm.wps.portlets.admin.localizedsetting.bean;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

/**
 * A subclass of LocalizedItem
 * that also tracks whether its values have been modified.
 */

public class ResourceLocalizedSettingInfo extends LocalizedItem
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "//$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static Logger logger = LogManager.getLogManager().getLogger(ResourceLocalizedSettingInfo.class);
	
	/** boolean variable used to identify values in the list has been modified or not **/
	private boolean dirty = false;




	/**
	 * Copies only the LocalizedItem state. The dirty flag of the copy starts false even when aInfo
	 * is dirty.
	 */
	public ResourceLocalizedSettingInfo(ResourceLocalizedSettingInfo aInfo)
	{
		super(aInfo);

	}



	/**
	 * Constructs new uninitialized ResourceLocalizedSettingInfo object for the given locale.
	 * @param aLocale - the locale associated with this ResourceLocalizedSettingInfo
	 * @param resourceOid - the resourceOid associated with this ResourceLocalizedSettingInfo
	 */
	public ResourceLocalizedSettingInfo(Locale aLocale, String resourceOid)
	{
		// Every constructor leaves dirty false; only setDirty changes it.
		super(aLocale, resourceOid);

	}



	/**
	 * Contruct a ResourceLocalizedSettingInfo Object for editing the resource localized setting
	 * @param aLocale java.util.Locale object to get whole localized property
	 * @param resourceOid the resource oid
	 * @param title the resource location title for the specified locale  
	 * @param description the resource description for the specified locale  
	 */
	public ResourceLocalizedSettingInfo(Locale aLocale, String resourceOid, String title, String description)
	{
		super(aLocale, resourceOid, title, description);

	}


    
    
	/**
	 * ResourceLocalizedSettingsBean.setLocaleSettingsForSelectedLanguage sets this to true
	 * whenever user input is applied, new locale or not.
	 */
	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;	
	}


	public boolean isDirty()
	{
		return dirty;	
	}


}
