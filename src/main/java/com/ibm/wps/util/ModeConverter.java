package com.ibm.wps.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.jetspeed.portlet.Portlet;

/**
 * This class handles converting the modes of a portlet to a decimal
 * value representing the 'mode pattern'.  
 * 
 * There are four possible modes that can be set on a node: view, edit, 
 * help and configure. Each mode is represented by the bit at the
 * position given by the id of that mode.
 * 
 */
public class ModeConverter
{

    private final static String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, " +
                                            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted "+
                                            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    // We need to be able to refer to both the id
    // (which is an int), and the description (which is a string).
    public static final int VIEW_ID = Portlet.Mode.VIEW.getId();
    /**
     * Each mode gets one bit at the position of its id. For example, id 2 gives 1 << 2 = 4 (binary
     * 100). An id must stay within 0..31 to fit in an int.
     */
    public static final int VIEW_BIT_PATTERN = 1 << Portlet.Mode.VIEW.getId();
    public static final String VIEW_STRING = Portlet.Mode.VIEW.toString();
    
    public static final int EDIT_ID = Portlet.Mode.EDIT.getId();
    public static final int EDIT_BIT_PATTERN = 1 << Portlet.Mode.EDIT.getId();
    public static final String EDIT_STRING = Portlet.Mode.EDIT.toString();
    
    public static final int HELP_ID = Portlet.Mode.HELP.getId();
    public static final int HELP_BIT_PATTERN = 1 << Portlet.Mode.HELP.getId();
    public static final String HELP_STRING = Portlet.Mode.HELP.toString();
    
    public static final int CONFIGURE_ID = Portlet.Mode.CONFIGURE.getId();
    public static final int CONFIGURE_BIT_PATTERN = 1 << Portlet.Mode.CONFIGURE.getId();
    public static final String CONFIGURE_STRING = Portlet.Mode.CONFIGURE.toString();

    /**
     * Get the portlet modes whose bits are set in the given bit pattern
     * 
     * @param currentModes the bit pattern that is used to create the modes.
     */
    public static Enumeration getPortletModesByBitPattern(int currentModes)
    {
        // A Vector is used because its elements() provides the Enumeration this method returns.
        Vector modes = new Vector();

        int checkModes = currentModes;

        // 
        // Just check each of the bits in currentModes and
        // create the add the PortletModes that are 'enabled'
        //

        // VIEW
        if ((checkModes & VIEW_BIT_PATTERN) > 0)
        {
            modes.add(Portlet.Mode.VIEW);
        }

        // EDIT
        if ((checkModes & EDIT_BIT_PATTERN) > 0)
        {
            modes.add(Portlet.Mode.EDIT);
        }

        // HELP
        if ((checkModes & HELP_BIT_PATTERN) > 0)
        {
            modes.add(Portlet.Mode.HELP);
        }

        // CONFIGURE
        if ((checkModes & CONFIGURE_BIT_PATTERN) > 0)
        {
            modes.add(Portlet.Mode.CONFIGURE);

        }
        // return the Enumeration for the built objects.
        return modes.elements();
    }

    /**
     * Get the bit pattern for a PortletMode by its description
     * 
     * @param description
     *            the description
     * @return the bit pattern of the mode the description is for, or 0 if
     *            the description matches no mode.
     */
    public static int getBitPatternByDescription(String description)
    {
        // The id of the matching mode
        int id = 0;

        // description must not be null. Matching ignores case, so "edit" and "EDIT" give the same
        // pattern.
        if (description.equalsIgnoreCase(VIEW_STRING))
        {
            id = VIEW_ID;

        }
        else if (description.equalsIgnoreCase(EDIT_STRING))
        {
            id = EDIT_ID;
        }
        else if (description.equalsIgnoreCase(HELP_STRING))
        {
            id = HELP_ID;
        }
        else if (description.equalsIgnoreCase(CONFIGURE_STRING))
        {
            id = CONFIGURE_ID;
        }
        else
        {
            // Returns early instead of falling through, because id still holds 0 here and 1 << 0
            // would report the bit of whichever mode has id 0.
            return 0;
        }
        return 1 << id;
    }

    /**
     * Get the bit pattern for a PortletMode
     * 
     * @param portletMode
     *            the portletMode we want
     * @return the int that that the PortletMode is for
     */
    public static int getBitPatternByPortletMode(Portlet.Mode portletMode)
    {

        // portletMode must not be null. The lookup goes by the mode's string form rather than its
        // id.
        String description = portletMode.toString();
        return getBitPatternByDescription(description);
    }

    /** Maps each portlet mode to its bit pattern. */
    private static Map modes = new HashMap();
    /**
     * Mode objects are the keys, so lookups depend on Mode's equals and hashCode. A mode not
     * listed here is never reported as supported.
     */
    static
    {
        modes.put(Portlet.Mode.VIEW, new Integer(VIEW_BIT_PATTERN));
        modes.put(Portlet.Mode.HELP, new Integer(HELP_BIT_PATTERN));
        modes.put(Portlet.Mode.EDIT, new Integer(EDIT_BIT_PATTERN));
        modes.put(Portlet.Mode.CONFIGURE, new Integer(CONFIGURE_BIT_PATTERN));
    }

    /**
     * Does the bit pattern(mode) support the portlet mode?
     * @param mode the bit pattern of modes
     * @param portletMode a protlet mode
     * @return true iff the mode value supports the portlet mode false otherwise
     */
    public static boolean supportsPortletMode(int mode, Portlet.Mode portletMode)
    {
        Integer bit = (Integer) modes.get(portletMode);
        // An unknown or null mode has no bit and counts as unsupported.
        if (bit == null)
        {
            return false;
        }
        else
        {
            if ((mode & bit.intValue()) > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

}
