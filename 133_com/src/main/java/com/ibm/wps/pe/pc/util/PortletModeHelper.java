/*
 * Translates portlet modes between standard javax.portlet PortletMode objects, legacy Portlet.Mode
 * objects and mode name strings. The modes view, edit, help and config correspond one to one, with
 * config matching the legacy CONFIGURE mode. Name constants are read from the mode objects at
 * class load, so the string lookups stay in step with them. Every conversion returns null for null
 * input.
 */
package com.ibm.wps.pe.pc.util;

import java.util.Arrays;
import java.util.Collection;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

/**
 * Helper class for dealing with translation of portlet modes
 * between internal and external view.
 *
 */
public class PortletModeHelper {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Portlet mode which declares the configuration view of a portlet.
     */
    public static final PortletMode CONFIG_MODE = new PortletMode("config");
    /**
     * Must stay below CONFIG_MODE because static fields initialize in textual order. Moved above
     * it, this line would call toString on a null field and class initialization would fail.
     */
    private static final String CONFIG_NAME_STD = CONFIG_MODE.toString();
	
	private static final String HELP_NAME_STD = PortletMode.HELP.toString();
	private static final String EDIT_NAME_STD = PortletMode.EDIT.toString();
	private static final String VIEW_NAME_STD = PortletMode.VIEW.toString();
	
	private static final String CONFIGURE_NAME_LEGACY = Portlet.Mode.CONFIGURE.toString();
	private static final String HELP_NAME_LEGACY = Portlet.Mode.HELP.toString();
	private static final String EDIT_NAME_LEGACY = Portlet.Mode.EDIT.toString();
	private static final String VIEW_NAME_LEGACY = Portlet.Mode.VIEW.toString();

	/**
	 * Arrays.asList gives a fixed-size list, so adding or removing modes throws
	 * UnsupportedOperationException.
	 */
	public static final Collection SUPPORTED_PORTLET_MODES = Arrays.asList(new PortletMode[] { PortletMode.VIEW, PortletMode.EDIT, PortletMode.HELP, CONFIG_MODE });
	
	/*
	 * Converts a portlet mode from legacy to standard
	 */
	public static PortletMode convertToPortletMode(Portlet.Mode legacyMode) {
		if(legacyMode == null) {
			return null;
		}
		// Legacy modes are compared by identity, so only the shared constant instances match and
		// any other instance falls through to null.
		if(legacyMode == Portlet.Mode.VIEW) {
			return PortletMode.VIEW;
		} else if(legacyMode == Portlet.Mode.EDIT) {
			return PortletMode.EDIT;
		} else if(legacyMode == Portlet.Mode.HELP) {
			return PortletMode.HELP;
		} else if(legacyMode == Portlet.Mode.CONFIGURE) {
			return CONFIG_MODE;
		} else {
			return null;
		}
	}
	
	/*
	 * Converts a portlet mode from standard to legacy
	 */
	public static Portlet.Mode convertFromPortletMode(PortletMode stdMode) {
		if(stdMode == null) {
			return null;
		}
		if(PortletMode.VIEW.equals(stdMode)) {
			return Portlet.Mode.VIEW;
        }
		if(PortletMode.EDIT.equals(stdMode)) {
			return Portlet.Mode.EDIT;
        }
		if(PortletMode.HELP.equals(stdMode)) {
			return Portlet.Mode.HELP;
        }
        // The custom config mode maps back to the legacy CONFIGURE mode, the reverse of
        // convertToPortletMode.
        if(CONFIG_MODE.equals(stdMode)) {
            return Portlet.Mode.CONFIGURE;
        }
		return null;
	}
	
	/*
	 * Converts a portlet mode from String to standard
	 */
	public static PortletMode getStdMode(final String mode) {
		if(mode == null) {
			return null;
		}
			
		// Names match ignoring case, so any capitalization of a known name returns the shared
		// constant rather than a new object.
		if(mode.equalsIgnoreCase(VIEW_NAME_STD)) {
			return PortletMode.VIEW;
		} else if(mode.equalsIgnoreCase(EDIT_NAME_STD)) {
			return PortletMode.EDIT;
		} else if(mode.equalsIgnoreCase(HELP_NAME_STD)) {
			return PortletMode.HELP;
        } else if(mode.equalsIgnoreCase(CONFIG_NAME_STD)) {
            return CONFIG_MODE;
        } else {
			// Unknown names become a new custom mode rather than null, unlike getLegacyMode, so
			// non-null input always yields a mode.
			return new PortletMode(mode);
		}
	}
	
	/*
	 * Converts a portlet mode from String to legacy
	 */
	public static Portlet.Mode getLegacyMode(final String mode) {
		if(mode == null) {
			return null;
		}
		if(mode.equalsIgnoreCase(VIEW_NAME_LEGACY)) {
			return Portlet.Mode.VIEW;
		} else if(mode.equalsIgnoreCase(EDIT_NAME_LEGACY)) {
			return Portlet.Mode.EDIT;
		} else if(mode.equalsIgnoreCase(HELP_NAME_LEGACY)) {
			return Portlet.Mode.HELP;
		} else if(mode.equalsIgnoreCase(CONFIGURE_NAME_LEGACY)) {
			return Portlet.Mode.CONFIGURE;
		} else {
			// The legacy lookup has no custom modes, so an unknown name yields null.
			return null;
		}		
	}
}
