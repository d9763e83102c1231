/*
 * Converts window states among the legacy State constants, standard WindowState objects and state
 * name strings. SUPPORTED_WINDOW_STATES lists the three standard states. Each converter returns
 * null for null input. getLegacyState chains getStdState into convertFromWindowState.
 */
package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

import javax.portlet.WindowState;

public class WindowStateHelper
{
	public static final Collection SUPPORTED_WINDOW_STATES =  java.util.Arrays.asList(
	new WindowState[] { 
		WindowState.NORMAL,  
		WindowState.MAXIMIZED, 
		WindowState.MINIMIZED });        

    public static WindowState convertToWindowState(org.apache.jetspeed.portlet.PortletWindow.State s)
    {
        if(s == null)
            return null;
        // Legacy states are compared by identity, so only the shared constants match; any other
        // value falls through to null.
        if(s == org.apache.jetspeed.portlet.PortletWindow.State.NORMAL)
            return WindowState.NORMAL;
        if(s == org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED)
            return WindowState.MAXIMIZED;
        if(s == org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED)
            return WindowState.MINIMIZED;
        else
            return null;
    }
 
    public static org.apache.jetspeed.portlet.PortletWindow.State convertFromWindowState(WindowState s)
    {
        if(s == null)
            return null;
        // Matching on the name text, not on identity, lets a WindowState built with the name
        // "normal" map just as WindowState.NORMAL does.
        String text = s.toString();
        if(text.equals("normal"))
            return org.apache.jetspeed.portlet.PortletWindow.State.NORMAL;
        if(text.equals("maximized"))
            return org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED;
        // Custom states such as one named "solo" have no legacy form and give null.
        if(text.equals("minimized"))
            return org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED;
        else
            return null;
    }

    /*
     * Converts a window state from String to legacy
     */
    public static org.apache.jetspeed.portlet.PortletWindow.State getLegacyState(final String stateName)
    {
        // "maximized" becomes WindowState.MAXIMIZED, then State.MAXIMIZED; "solo" becomes a new
        // WindowState, then null.
        return convertFromWindowState(getStdState(stateName));
    }

    /*
     * Converts a window state from String to std
     */
    public static WindowState getStdState(final String stateName)
    {
        if(stateName == null)
            return null;
        // Name matching is case-sensitive. An unknown non-null name yields a new WindowState
        // instead of null.
        if(stateName.equals(WindowState.NORMAL.toString()))
            return WindowState.NORMAL;
        if(stateName.equals(WindowState.MAXIMIZED.toString()))
            return WindowState.MAXIMIZED;
        if(stateName.equals(WindowState.MINIMIZED.toString()))
            return WindowState.MINIMIZED;
        else
            return new WindowState(stateName);
    }

  private static final Logger logger = LogManager.getLogManager().getLogger(WindowStateHelper.class);
}
