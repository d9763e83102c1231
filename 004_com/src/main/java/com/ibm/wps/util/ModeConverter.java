package com.ibm.wps.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.Portlet.Mode;

/**
 * This utility class contains methods to convert a portlet mode into a bit pattern and vice-versa
 * The bit patterns allow a set of portlet modes to be stored in a single int
 */
public class ModeConverter {
	/**
	 * Each mode's bit is 1 shifted left by its id, so ids must be distinct and lie in 0..30. At id
	 * 31 the bit is negative and the "> 0" tests below would fail.
	 */
	public static final int VIEW_ID;
	public static final int VIEW_BIT_PATTERN;
	public static final String VIEW_STRING;
	
	public static final int EDIT_ID;
	public static final int EDIT_BIT_PATTERN;
	public static final String EDIT_STRING;
	
	public static final int HELP_ID;
	public static final int HELP_BIT_PATTERN;
	public static final String HELP_STRING;
	
	public static final int CONFIGURE_ID;
	public static final int CONFIGURE_BIT_PATTERN;
	public static final String CONFIGURE_STRING;

	static {
		VIEW_ID = Mode.VIEW.getId();
		// For example, a mode with id 2 gets the bit pattern 4.
		VIEW_BIT_PATTERN = 1 << Mode.VIEW.getId();
        VIEW_STRING = Mode.VIEW.toString();
	
		EDIT_ID = Mode.EDIT.getId();
		EDIT_BIT_PATTERN = 1 << Mode.EDIT.getId(); 
        EDIT_STRING = Mode.EDIT.toString();


		HELP_ID = Mode.HELP.getId();
		HELP_BIT_PATTERN = 1 << Mode.HELP.getId(); 
        HELP_STRING = Mode.HELP.toString();


		CONFIGURE_ID = Mode.CONFIGURE.getId();
		CONFIGURE_BIT_PATTERN = 1 << Mode.CONFIGURE.getId(); 
        CONFIGURE_STRING = Mode.CONFIGURE.toString();
	}
	
	
    /**
     * Returns an enumeration over an vector of portlet.Mode objects
     * which is derived from the ids passed in.
     * 
     * @param modeIDs the bit pattern representing the modes.
     * @return enumeration over the portlet.Mode objects contained in the bit pattern.
     */
	public static Enumeration getPortletModesByBitPattern( int modeIDs )
    {
			
        Vector modes = new Vector();
        
        // is there a view mode
        if ((modeIDs & VIEW_BIT_PATTERN ) > 0)
        	modes.add(Mode.VIEW);
        
        // is there a edit mode
        if ((modeIDs & EDIT_BIT_PATTERN ) > 0)
        	modes.add(Mode.EDIT);
        
        // is there a help mode
        if ((modeIDs & HELP_BIT_PATTERN ) > 0)
        	modes.add(Mode.HELP);
        
        // is there a configure mode
        if ((modeIDs & CONFIGURE_BIT_PATTERN ) > 0)
        	modes.add(Mode.CONFIGURE);
        
        return modes.elements();
    }

    
	/**
	 * Returns the bit pattern of the portlet mode described as a string
     * this includes VIEW, EDIT, HELP, CONFIGURE.
	 * 
	 * @param modeString String description of an existing mode.
     * @return a bit representation of the supplied mode description, or 0 if unknown
	 */
    public static int getBitPatternByDescription( String modeString )
    {
    	int i = 0;
    	// The comparison ignores case. A null modeString throws NullPointerException.
    	if( modeString.equalsIgnoreCase( VIEW_STRING ) )
    		i = VIEW_ID;
		else if ( modeString.equalsIgnoreCase( EDIT_STRING ) )
			i = EDIT_ID;
		else if ( modeString.equalsIgnoreCase( HELP_STRING ) )
			i = HELP_ID;
		else if ( modeString.equalsIgnoreCase( CONFIGURE_STRING ) )
			i = CONFIGURE_ID;
		else
			return 0;
				
		// Gives the same value as the matching *_BIT_PATTERN constant.
		return 1 << i; 	
    }
    

    /**
     * Returns the bit pattern of the portlet mode described as a
     * portlet mode object.
     * 
     * @param mode the portlet mode.
     * 
     * @return a bit representation of the supplied mode.
     */
    public static int getBitPatternByPortletMode( Mode mode )
    {
    	// Matching is by name, so a Mode whose string is none of the four known names yields 0.
    	String modeString = mode.toString();
    	return getBitPatternByDescription( modeString );
    }
    
    private static Map modes = new HashMap();

    /**
     * Static initializers run in text order, so the bit pattern constants are already set when
     * this block fills the map.
     */
    static
    {
        modes.put(Mode.VIEW, new Integer(VIEW_BIT_PATTERN));
        modes.put(Mode.HELP, new Integer(HELP_BIT_PATTERN));
        modes.put(Mode.EDIT, new Integer(EDIT_BIT_PATTERN));
        modes.put(Mode.CONFIGURE, new Integer(CONFIGURE_BIT_PATTERN));
    }

    /**
     * Checks to see if the specified mode is in the specified mode bit pattern.
     *
     * @param specifiedModeBitPattern Mode bit pattern.
     * @param specifiedMode A portlet mode to check in the specfied bit pattern.
     * 
     * @return true if the specified mode is in the specified
     * mode bit pattern, else return false.
     */
    public static boolean supportsPortletMode(int specifiedModeBitPattern, Mode specifiedMode)
    {
        // The lookup is by Mode key in the map, unlike getBitPatternByPortletMode, which matches
        // by name.
        Integer bitPattern = (Integer)modes.get(specifiedMode);
        
        if (bitPattern == null)
        {
        	return false;
        }
        
        if ((specifiedModeBitPattern & bitPattern.intValue()) > 0)
        {
        	return true;
        }
        
        return false;
    }
}
