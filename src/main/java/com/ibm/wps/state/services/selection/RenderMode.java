package com.ibm.wps.state.services.selection;

/**
 * Enumeration for indicating the various render modes.
 */
public enum RenderMode
{

	/**
	 * Requests a full page rendering of the content.
	 */
	FULL_PAGE_RENDERING("fpr"),
	
	/**
	 * Requests a differential page rendering of the content.
	 */
	DIFFERENTIAL_PAGE_RENDERING("dpr"),

	/**
	 * Requests a standalone rendering of a single fragment, as used for a single portlet refresh.
	 */
	STANDALONE_RENDERING("sa");
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	
	/**
	 * The short name is the value carried in the "render" parameter and returned by toString.
	 */
	private final String name;
	
	/**
	 * Sets up the enumeration item.
	 * @param name the short name of the render mode.
	 */
	RenderMode(String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the name of the render mode.
	 */
	public String toString()
	{
		return name;
	}
	
	/**
	 * Looks up a render mode by name.
	 * @param name the name of the render mode.
	 * @return null if there is no corresponding enumeration item.
	 */
	public static RenderMode findByName(String name)
	{
		// Matches the short names "dpr", "sa" and "fpr" exactly and case-sensitively. Constant
		// names such as "STANDALONE_RENDERING" and null give null.
		if(DIFFERENTIAL_PAGE_RENDERING.name.equals(name))
		{
			return DIFFERENTIAL_PAGE_RENDERING;
		}
		else if (STANDALONE_RENDERING.name.equals(name))
		{
			return STANDALONE_RENDERING;
		}
		else if (FULL_PAGE_RENDERING.name.equals(name))
		{
			return FULL_PAGE_RENDERING;
		}
		else return null;
	}
}
