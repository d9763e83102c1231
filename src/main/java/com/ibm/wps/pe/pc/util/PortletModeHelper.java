package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

public class PortletModeHelper
{
	/**
	 * Custom mode named after the legacy CONFIGURE mode, so both conversion methods map it to the
	 * same value.
	 */
	public static final PortletMode CONFIG_MODE =  new PortletMode(Portlet.Mode.CONFIGURE.toString());
	/**
	 * Fixed-size list: add and remove throw UnsupportedOperationException.
	 */
	public static final Collection SUPPORTED_PORTLET_MODES =  java.util.Arrays.asList(
    	new PortletMode[] { PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP, CONFIG_MODE });
	/**
	 * Custom mode in which an administrator edits the defaults of a standard portlet's
	 * preferences for all users (the "edit_def" token of the state parser).
	 */
	public static final PortletMode EDIT_DEFAULTS_MODE = new PortletMode("edit_defaults");
	/**
	 * Custom mode that older standard portlets declare for editing their defaults; it is taken
	 * as edit defaults where a portlet lacks that mode.
	 */
	public static final PortletMode COMPATIBILITY_MODE = new PortletMode("compatibility");

    public static PortletMode convertToPortletMode(org.apache.jetspeed.portlet.Portlet.Mode mode)
    {
        if(mode == null)
            return null;
        // Legacy modes are compared by identity against their constants, and any other mode gives
        // null.
        if(mode == org.apache.jetspeed.portlet.Portlet.Mode.VIEW)
            return PortletMode.VIEW;
        if(mode == org.apache.jetspeed.portlet.Portlet.Mode.EDIT)
            return PortletMode.EDIT;
        if(mode == org.apache.jetspeed.portlet.Portlet.Mode.HELP)
            return PortletMode.HELP;
        if(mode == org.apache.jetspeed.portlet.Portlet.Mode.CONFIGURE)
            return CONFIG_MODE;
        else
            return null;
    }
 
    public static org.apache.jetspeed.portlet.Portlet.Mode convertFromPortletMode(PortletMode mode)
    {
        if(mode == null)
            return null;
        // Uses equals rather than identity, so PortletMode objects created elsewhere with the same
        // name still match.
        if(PortletMode.VIEW.equals(mode))
            return org.apache.jetspeed.portlet.Portlet.Mode.VIEW;
        if(PortletMode.EDIT.equals(mode))
            return org.apache.jetspeed.portlet.Portlet.Mode.EDIT;
        if(PortletMode.HELP.equals(mode))
            return org.apache.jetspeed.portlet.Portlet.Mode.HELP;
        if(CONFIG_MODE.equals(mode))
            return org.apache.jetspeed.portlet.Portlet.Mode.CONFIGURE;
        else
            return null;
    }

    /**
     * Converts a mode name to a standard mode, ignoring case: the portal's own modes are returned
     * as their constants, any other name as a new mode of that name.
     */
    public static PortletMode getStdMode(String mode)
    {
        if(mode == null)
            return null;
        PortletMode[] known = { PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP, CONFIG_MODE,
                                EDIT_DEFAULTS_MODE, COMPATIBILITY_MODE };
        for(int i = 0; i < known.length; i++)
            if(mode.equalsIgnoreCase(known[i].toString()))
                return known[i];
        return new PortletMode(mode);
    }

  private static final Logger logger = LogManager.getLogManager().getLogger(PortletModeHelper.class);
}
