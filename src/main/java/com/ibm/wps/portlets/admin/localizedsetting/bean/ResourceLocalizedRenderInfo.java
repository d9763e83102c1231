package com.ibm.wps.portlets.admin.localizedsetting.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This bean is used to store LocalizedRenderInfo for displaying
 * in resource localized info form.
 */
public class ResourceLocalizedRenderInfo implements Serializable
{
	/** COPYRIGHT banner **/
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "//$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** the language title for the locale **/
	private String languagetitle = null;
    
	/** map to contain the locale properties **/
	private HashMap attributes = new HashMap(2);
    
    
	/** Constructor for creating ResourceLocalizedRenderInfo object */
	public ResourceLocalizedRenderInfo()
	{
		super();

	}


	/** Constructor used to create ResourceLocalizedRenderInfo object
	 * @param title the title for the resource
	 * @param description the description for the resource
	 * @param languagetitle the language title for the resource
	 */
	public ResourceLocalizedRenderInfo(String title, String description, String languagetitle)
	{
		// Display bean for one locale's row in the form. Title and description live in the map;
		// the language title is a separate field.
		super();
		attributes.put("title",title); //$NON-NLS-1$
		attributes.put("description", description); //$NON-NLS-1$
		this.languagetitle = languagetitle;
	}
    

	/**
	 * Set the name and value pair to the ResourceLocalizedRenderInfo object
	 * @param name
	 * @param value
	 */
	public void setValue(String name, String value)
	{
		// Uses the same keys as setTitle and setDescription, so setValue("title", ...) overwrites
		// the title.
		attributes.put(name, value);
	}
    

	/**
	 * Get the value of the ResourceLocalizedRenderInfo object by passing name
	 * @param name
	 * @return the value for the name
	 */
	public String getValue(String name)
	{
		return (String)attributes.get(name);
	}
    
	/**
	 * Set the title to the ResourceLocalizedRenderInfo object
	 * @param title
	 */
	public void setTitle(String title)
	{
		attributes.put("title", title); //$NON-NLS-1$
	}
    
	/**
	 * Get the title to the ResourceLocalizedRenderInfo object
	 * @return the title for the resource
	 */
	public String getTitle()
	{
		// A title never set, or set to null, reads as "", so the page can print it without null
		// checks.
		if(attributes.get("title") == null) //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		else
			return (String)attributes.get("title"); //$NON-NLS-1$
	}
    
	/**
	 * Set the description to the ResourceLocalizedRenderInfo object
	 * @param description
	 */
	public void setDescription(String description)
	{
		attributes.put("description", description); //$NON-NLS-1$
	}
    
	/**
	 * Get the description to the ResourceLocalizedRenderInfo object
	 * @return the description of the resource
	 */
	public String getDescription()
	{
		// Same empty-string default as getTitle.
		if(attributes.get("description") == null) //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		else
			return (String)attributes.get("description"); //$NON-NLS-1$
	}
    
	/**
	 * Set the language title to the ResourceLocalizedRenderInfo object
	 * @param languagetitle
	 */
	public void setLanguagetitle(String languagetitle)
	{
		this.languagetitle = languagetitle;
	}
    
	/**
	 * Get the language title to the ResourceLocalizedRenderInfo object
	 * @return the language title of the resource
	 */
	public String getLanguagetitle()
	{
		// A null language title also reads as "".
		if(languagetitle == null)
			return ""; //$NON-NLS-1$
		else
			return languagetitle;
	}
    
    
	/**  Return the String with details of ResourceLocalizedRenderInfo object
	 * @return String details
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
    
		buffer.append("RenderInfo details::\n"); //$NON-NLS-1$
		// Prints the raw field, so a missing language title shows as "null" here although the
		// getter returns "".
		buffer.append("Language Title " + languagetitle + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		Iterator iter = attributes.keySet().iterator();
     
		String name = null;

		while (iter.hasNext())
		{
			name = (String)iter.next();
			// Entry order follows HashMap and is not fixed.
			buffer.append(name + "=" + attributes.get(name) +";\n");//$NON-NLS-1$ //$NON-NLS-2$
		}
		return buffer.toString();

	}
    
    

	/** Clear the variables of ResourceLocalizedRenderInfo object
	 * 
	 */
	public void clear()
	{
		// Resets the object for reuse. All getters then return "".
		attributes.clear();
		languagetitle = null;		
	}
    
}
