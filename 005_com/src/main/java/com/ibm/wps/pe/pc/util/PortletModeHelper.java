package com.ibm.wps.pe.pc.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;
import java.util.Collection;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

/**
 *
 * Helper class to convert portlets 1.0 modes to portlet API modes and vice versa.
 */
public class PortletModeHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Cached class object used to obtain the logger
     */
    static Class cachedClass;

    private static final Logger logger = LogManager.getLogManager().getLogger((cachedClass == null) ? (cachedClass = loadClass("com.ibm.wps.pe.pc.util.PortletModeHelper")) : cachedClass);

    /**
     * The config portlet mode
     */
    public final static PortletMode CONFIG_MODE = new PortletMode("config");

    /**
     * All supported portlet mode
     */
    public final static Collection SUPPORTED_PORTLET_MODES = 
            Arrays.asList(new PortletMode[] { PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP, CONFIG_MODE });

    /**
     * Converts a portlets 1.0 mode to a portlet API mode.
     * 
     * @param mode portlets 1.0 mode
     * @return portlet API mode
     */
    public static PortletMode convertToPortletMode(Portlet.Mode mode) {
        // return null for null argument
        if (mode == null) {
            return null;
        }
        // Legacy modes are compared by reference, so only the Portlet.Mode constants themselves
        // are recognized here.
        if (mode == Portlet.Mode.VIEW) {
            return PortletMode.VIEW;
        } else if (mode == Portlet.Mode.EDIT) {
            return PortletMode.EDIT;
        } else if (mode == Portlet.Mode.HELP) {
            return PortletMode.HELP;
        } else if (mode == Portlet.Mode.CONFIGURE) {
            return CONFIG_MODE;
        }

        // Any legacy mode other than the four listed maps to null, the same result as a null
        // argument.
        return null;
    }

    /**
     * Converts a portlet API mode to a portlets 1.0 mode.
     * 
     * @param mode portlet API mode
     * @return portlets 1.0 mode
     */
    public static Portlet.Mode convertFromPortletMode(PortletMode mode) {
        // return null for null argument
        if (mode == null) {
            return null;
        }
        // Standard modes are compared with equals, so a separately created PortletMode with the
        // name "config" still maps to CONFIGURE.
        if (PortletMode.VIEW.equals(mode)) {
            return Portlet.Mode.VIEW;
        } else if (PortletMode.EDIT.equals(mode)) {
            return Portlet.Mode.EDIT;
        } else if (PortletMode.HELP.equals(mode)) {
            return Portlet.Mode.HELP;
        } else if (CONFIG_MODE.equals(mode)) {
            return Portlet.Mode.CONFIGURE;
        }

        // Custom modes outside the four supported ones have no legacy counterpart and map to null.
        return null;
    }

    /**
     * Returns a legacy portlet mode for a std mode name.
     * 
     * @param mode mode name
     * @return portlet 1.0 mode
     */
    public static Portlet.Mode getLegacyMode(String mode) {
        // A null name throws NullPointerException. Names are compared against each constant's
        // toString, ignoring case. Unlike getStdMode, an unknown name returns null.
        if (mode.equalsIgnoreCase(Portlet.Mode.VIEW.toString())) {
            return Portlet.Mode.VIEW;
        } else if (mode.equalsIgnoreCase(Portlet.Mode.EDIT.toString())) {
            return Portlet.Mode.EDIT;
        } else if (mode.equalsIgnoreCase(Portlet.Mode.HELP.toString())) {
            return Portlet.Mode.HELP;
        } else if (mode.equalsIgnoreCase(Portlet.Mode.CONFIGURE.toString())) {
            return Portlet.Mode.CONFIGURE;
        }
        return null;
    }

    /**
     * Returns a standard portlet mode for a mode name.
     * 
     * @param mode mode name
     * @return portlet API mode
     */
    public static PortletMode getStdMode(String mode) {
        // A null name throws NullPointerException. An unrecognized name never yields null: it
        // becomes a new PortletMode built from the caller's name.
        if (mode.equalsIgnoreCase(PortletMode.VIEW.toString())) {
            return PortletMode.VIEW;
        } else if (mode.equalsIgnoreCase(PortletMode.EDIT.toString())) { 
            return PortletMode.EDIT;
        } else if (mode.equalsIgnoreCase(PortletMode.HELP.toString())) { 
            return PortletMode.HELP;
        } else if (mode.equalsIgnoreCase(CONFIG_MODE.toString())) { 
            return CONFIG_MODE;
        }
        // new mode so we return it as named by the caller
        return new PortletMode(mode);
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
