package com.ibm.wps.pe.mgr;

/**
 * Simple object class for the name of an portlet and and the optinal description for the portlet.
 */
public class PortletInfo
{
   /** Licensing and copyright statement. */
	final private static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/** Name of the portlet. */
	private String portletName;
	
	/** Description of the portlet. */
	private String portletDescription;
	
	
	/**
	 * Creates an PortletInfo object with the specified name and a default description.
	 * 
	 * @param name Name of the Portlet
	 */	
	public PortletInfo(String name)
	{
	    // Callers that pass only a name get this fixed text, never null, as the description.
	    this(name, "no description available");
	}
    
    /**
     * Creates an PortletInfo object with the specified name and description. 
     * 
     * @param name Name of the Portlet
     * @param description Description of the Portlet
     */
    public PortletInfo(String name, String description)
    {
        // There is no validation, so null or empty values are stored as given and are returned
        // unchanged by the getters.
        this.portletName = name;
        this.portletDescription = description;
    }	
	
	
	/**
	 * Returns the description for the Portlet.
	 * 
	 * @return Description for the Portlet.
	 */
	public String getDescription()
	{
	    return portletDescription;
	}
	
	
	/**
	 * Returns the name of the Portlet,
	 * 
	 * @return Name of the Portlet
	 */
	public String getName()
	{
	    return portletName;
	}
	
	/**
	 * Sets the description of the Portlet.
	 * 
	 * @param description Description for the Portlet.
	 */
    public void setDescription(String description)
    {
        this.portletDescription = description;
    }    

	
	/**
	 * Sets the name of the Portlet,
	 * 
	 * @param name Name of the Portlet
	 */
    public void setName(String name)
    {
        this.portletName = name;
    }
}
