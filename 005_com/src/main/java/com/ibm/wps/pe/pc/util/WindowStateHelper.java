package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Collection;

import javax.portlet.WindowState;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 *
 * Helper class to convert portlets 1.0 window states to portlet API window states and vice versa.
 */
public class WindowStateHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached class object used to obtain the logger
     */
    static Class cachedClass;

    private static final Logger logger = LogManager.getLogManager().getLogger((cachedClass == null) ? (cachedClass = loadClass("com.ibm.wps.pe.pc.util.WindowStateHelper")) : cachedClass);

    /**
     * The supported window states
     */
    public final static Collection SUPPORTED_WINDOW_STATES = 
            Arrays.asList(new WindowState[] { WindowState.NORMAL, WindowState.MAXIMIZED, WindowState.MINIMIZED });

    /**
     * Converts a portlets 1.0 window state to a portlet API window state.
     * 
     * @param state portlets 1.0 window state
     * @return portlet API window state
     */
    public static WindowState convertToWindowState(PortletWindow.State state) {
        // return null for null argument
        if (state == null) {
            return null;
        }
        // Compared by reference, so only the PortletWindow.State constants themselves map. Any
        // other state returns null.
        if (state == PortletWindow.State.NORMAL) {
            return WindowState.NORMAL;
        } else if (state == PortletWindow.State.MAXIMIZED) {
            return WindowState.MAXIMIZED;
        } else if (state == PortletWindow.State.MINIMIZED) {
            return WindowState.MINIMIZED;
        }

        return null;
    }

    /**
     * Converts a portlet API window state to a portlets 1.0 window state.
     * 
     * @param state portlets API window state
     * @return portlet 1.0 window state
     */
    public static PortletWindow.State convertFromWindowState(WindowState state) {
        // return null for null argument
        if (state == null) {
            return null;
        }
        // The match is on the state's name rather than equals, and it is case-sensitive. Only
        // "normal", "maximized" and "minimized" map; custom states return null.
        String s = state.toString();
        if (s.equals("normal")) {
            return PortletWindow.State.NORMAL;
        } else if (s.equals("maximized")) {
            return PortletWindow.State.MAXIMIZED;
        } else if (s.equals("minimized")) {
            return PortletWindow.State.MINIMIZED;
        }

        return null;
    }

    /**
     * Internal class loading method
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
