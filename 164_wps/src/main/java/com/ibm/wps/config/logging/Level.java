package com.ibm.wps.config.logging;

import java.util.HashMap;

/**
 * This is a class used to represent a specific logging level.
 * Several constants are provided to mimic the behavior of 
 * java.util.logging.Level
 *
 */

public class Level
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Log all entries
	 */
	public static Level ALL = new Level("ALL", Integer.MIN_VALUE);

	/**
	 * Log \"CONFIG\" messages and higher
	 */
	public static Level CONFIG = new Level("CONFIG",700);

	/**
	 * Log \"FINE\" messages and higher
	 */
	public static Level FINE = new Level("FINE",500);

	/**
	 * Log \"FINER\" messages and higher
	 */
	public static Level FINER = new Level("FINER",400);

	/**
	 * Log \"FINEST\" messages and higher
	 */
	public static Level FINEST = new Level("FINEST",300);

	/**
	 * Log \"INFO\" messages and higher
	 */
	public static Level INFO = new Level("INFO", 800);
	
	/**
	 * Use this to turn off logging
	 */
	public static Level OFF = new Level("OFF", Integer.MAX_VALUE);
	
	/**
	 * Log \"SEVERE\" messages and higher
	 */
	public static Level SEVERE = new Level("SEVERE",1000);

	/**
	 * Log \"WARNING\" messages and higher
	 */
	public static Level WARNING = new Level("WARNING",900);
	
    /**
     * This is a HashMap that maps the static string name of a Level
     * to its instance
     */
    private static HashMap s_nameToLevelMapping = new HashMap();
    
    // Set up these HashMap values statically to make the behavior simpler to
    // implement
    static {
		// Static initializers run in source order. This block must stay below the Level constants
		// and the map declaration; moved above them, it would store nulls or fail on a null map.
		s_nameToLevelMapping.put("ALL", ALL);
		s_nameToLevelMapping.put("CONFIG", CONFIG);
		s_nameToLevelMapping.put("FINE", FINE);
		s_nameToLevelMapping.put("FINER", FINER);
		s_nameToLevelMapping.put("FINEST", FINEST);
		s_nameToLevelMapping.put("OFF", OFF);
		s_nameToLevelMapping.put("SEVERE", SEVERE);
		s_nameToLevelMapping.put("WARNING", WARNING);
		s_nameToLevelMapping.put("INFO", INFO);
    }
    
    /**
     * This is the name of the resource bundle to use for internationalization of 
     * the names of the standard Levels
     */
    private String m_bundleName; // never appears to be used
    
    /**
     * This is the actual numerical level value for the Level
     */
    private int m_level;
    
    /**
     * This is the localized name of the Level
     */
    private String m_name;
    

    /**
     * This creates a Level instance with the corresponding name and value
     * 
     * @param in_Name The name to associate to the Level
     * @param in_Level The value for the level (see the Level enumerations for values
     *            to use)
     * @param in_LocalizationResourceBundleName The name of the bundle to use with ResourceBundle.getBundle()
     */    
    protected Level(String in_Name, int in_Level, String in_LocalizationResourceBundleName)
    {
        m_name = in_Name;
        m_level = in_Level;
        // May be null. getLocalizedName does not read it and returns m_name.
        m_bundleName = in_LocalizationResourceBundleName;
    }
    
    /**
     * This creates a Level instance without associating a name to a 
     * resource bundle for name localization
     * 
     * @param in_Name The name to associate to the Level
     * @param in_Level The value for the level (see the Level enumerations for values
     *            to use)
     */        
	protected Level(String in_Name, int in_Level)
	{
		m_name = in_Name;
		// Leaves m_bundleName null.
		m_level = in_Level;
	}
	
	/**
	 * Compares whether or not this message log level is the same
	 * as the message log level of the passed in Level
	 * 
	 * @param in_Level The level to check against this Level
	 * @return Whether or not the Levels are equivalent
	 */
	public boolean equals(Object in_Level)
	{
		boolean equal=false;
		
		if (in_Level instanceof Level)
		{
			// Only the numeric value is compared, so a Level named "X" with value 800 equals INFO.
			// hashCode returns that same value to stay consistent.
			equal=(this.m_level==((Level)in_Level).m_level);
		}
		
		return equal;
	}
    
    /**
     * Returns the localized name for the Level
     * 
     * @return The name of the Level
     */
    public String getLocalizedName()
    {
    	// TODO: Need to store the localized name in a ResourceBundle
        return m_name;
    }
    
    /**
     * Returns a hash code for the Level
     * 
     * @return A hash code value for the Level
     */
    public int hashCode()
    {
        // Same as intValue(), matching equals, which compares only that value.
        return m_level;
    }
    
    /**
     * Returns the message level (note, this need not be a level 
     * specified by one of the static variables in Level)
     * 
     * @return The integer value of the Level
     */    
    public int intValue()
    {
        // ALL holds Integer.MIN_VALUE and OFF holds Integer.MAX_VALUE, so no level can lie below
        // ALL or above OFF.
        return m_level;
    }

    /**
     * Returns the Level value for a specific string name.  The names 
     * correspond to the static Level values without the Level prefix,
     * for example, Level.ALL is associated with "ALL".  Other valid
     * Level names include SEVERE, WARNING, INFO, CONFIG, FINE, FINER,
     * FINEST and OFF.  This method will always return a valid Level instance
     * (it will return INFO if passed a String other than one of the known
     * Levels.)
     * 
     * @param in_Name The name of the level that we want to retrieve
     * @return The Level object representing the parsed string (or INFO 
     * 					if the Level was not recognized)
     */
		public static Level parse(String in_Name)
		{

			// The lookup is case-sensitive, so "info" is not found. A null name is also not found,
			// because HashMap accepts a null key and returns null for it.
			Level level = (Level)s_nameToLevelMapping.get(in_Name);
			
			if (level==null)
			{
			    // An unknown name never fails. The caller gets INFO, and only the stderr line
			    // signals the mistake.
			    level = Level.INFO;
			    
			    System.err.println("Tracing/Logging Level \""+in_Name+"\" not recognized.  Using INFO instead");
			}
			
			return level;	
		}

	/**
	 * Returns the name of this Level.
	 * 
	 * @return A String representation of the Level 
	 */
	public String toString()
	{
		return m_name;
	}	

}
