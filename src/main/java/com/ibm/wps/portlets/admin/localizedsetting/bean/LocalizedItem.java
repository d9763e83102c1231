package com.ibm.wps.portlets.admin.localizedsetting.bean;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * The super class of ResourceLocalizedSettingInfo.
 * It holds the localized properties of a resource for one locale.
 */

public class LocalizedItem implements Serializable
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "//$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    

	/**
	 * Holds one locale's named String properties. Title and description are just two keys in the
	 * attribute map.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(LocalizedItem.class);
    
	/** a constant for title **/
    private static final String key_title = "title";//$NON-NLS-1$
    
    /** a constant for description **/
    private static final String key_description = "description";//$NON-NLS-1$
	
	/** resource locale **/
	private Locale aLocale = null;

	/** resource oid **/
	private String resourceOid = null;
    
	/** Dictionary to view for localized info properties **/
	private HashMap attributes = new HashMap(2);
    

	public LocalizedItem()
	{
		super();
	}
    

	/**
	 * Copies locale, oid and every attribute name/value pair, so keys beyond title and description
	 * survive. The new map is separate: later puts on either item do not reach the other. A null
	 * aInfo throws NullPointerException.
	 */
	public LocalizedItem(LocalizedItem aInfo)
	{
		super();
		aLocale = aInfo.getLocale();
		resourceOid = aInfo.getResourceOid();
        
		// the attributes for each locale might be different from other locale 
		// because the type of localized information might get changed among different locales. 
		Iterator iter = aInfo.getNames().iterator();
		String name = null;    
		while (iter.hasNext())
		{
			name = (String)iter.next();

			// Keys come from the source's live key set. The source must not be modified while this
			// loop runs.
			attributes.put(name, aInfo.getValue(name));

		}		
	}
    

	public LocalizedItem(Locale aLocale, String resourceOid)
	{
		super();		
		this.aLocale = aLocale;
		this.resourceOid = resourceOid;		
	}
    

	/**
	 * Contruct a LocalizedItem Object for editing the resource localized setting
	 * @param aLocale java.util.Locale aLocale - locale setting
	 * @param resourceOid the resource oid
	 * @param title the resource location title for the specified locale  
	 * @param description the resource description for the specified locale  
	 */
	public LocalizedItem(Locale aLocale, String resourceOid, String title, String description)
	{
		super();
		this.aLocale = aLocale;
		this.resourceOid = resourceOid;
		// Both keys are stored even when the value is null, so getNames() then includes them.
		attributes.put(key_title, title);
		attributes.put(key_description, description);

	}
    

	/**
	 * Set the title for the locale
	 * @param title the title for a resource locale
	 */
	public void setTitle(String title)
	{
		attributes.put(key_title, title);
	}
    


	/** Get the current resource title for a resource locale
	 * @return  the resource title for a resource
	 */
	public String getTitle()
	{
		// Returns null when no title was set. Unlike ResourceLocalizedRenderInfo, there is no
		// empty-string default here.
		return (String)attributes.get(key_title);
	}
    

	/**
	 * Set the description for the locale
	 * @param description the description for a resource locale
	 */
	public void setDescription(String description)
	{
		attributes.put(key_description, description);
	}
    

	/** Get the current resource description for a resource
	 * @return  the resource description for the locale
	 */
	public String getDescription()
	{
		return (String)attributes.get(key_description);
	}
    

    
	/** Associate locale to ResourceLocalizedSettingInfo
	 * @param aLocale the locale you want to update the localized resource info 
	 */
	public void setLocale(Locale aLocale)
	{
		this.aLocale = aLocale;
	}
    

	/** Get the current locale for ResourceLocalizedSettingInfo
	 * @return aLoale
	 */
	public Locale getLocale()
	{
		return this.aLocale;
	}
    

	/** Associate resourceOid to ResourceLocalizedSettingInfo
	 * @param oid resource Oid
	 */
	public void setOid(String oid)
	{
		resourceOid = oid;		
	}
    

	/** Get the current resourceOid for ResourceLocalizedSettingInfo
	 * @return resourceOid
	 */
	public String getResourceOid()
	{
		return this.resourceOid;
	}    


	/** @return the names of the localized item properties */
	public Set getNames()
	{
		// This is the map's live key set, not a copy. Removing from it removes the attribute, and
		// adding a new name while iterating it may throw ConcurrentModificationException.
		return attributes.keySet();
	}
    

	/**  Retrieve the value (String) of the localized item property
	 * @param name the name for property
	 * @return the value for the property
	 */
	public String getValue(String name)
	{
		// The cast holds because every setter stores Strings.
		return (String)attributes.get(name);
	}
    

	/**  Set the value (String) of the localized item property
	 * @param name the name for property
	 * @param value the value for the property
	 */
	public void setValue(String name, String value)
	{
		attributes.put(name, value);
	}

	/** Print all values in ResourceLocalizedSettingInfo
	 * @return String the detailed var information for ResourceLocalizedSettingInfo
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("Oid=" + resourceOid + ";\n");//$NON-NLS-1$ //$NON-NLS-2$
		// Requires a locale. An item built with the no-argument constructor, or after
		// setLocale(null), throws NullPointerException here.
		buffer.append("Locale=" + aLocale.toString() + ";\n"); //$NON-NLS-1$ //$NON-NLS-2$		

		// HashMap order is unspecified, so attribute order in the output can vary between runs.
		Iterator iter = attributes.keySet().iterator();
     
		String name = null;

		while (iter.hasNext())
		{
			name = (String)iter.next();
			buffer.append(name + "=" + (String)attributes.get(name) +";\n");//$NON-NLS-1$ //$NON-NLS-2$
		}

		return buffer.toString();

	}
    
}
