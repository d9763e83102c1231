/*
 * Translates window states between standard javax.portlet WindowState objects, legacy
 * PortletWindow.State objects and state name strings. Normal, maximized and minimized correspond
 * one to one in both object directions. Other states map to null, and null input always gives
 * null.
 */
package com.ibm.wps.pe.pc.util;

import java.util.Arrays;
import java.util.Collection;

import javax.portlet.WindowState;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * Helper class for converting different window states.
 *
 */
public class WindowStateHelper {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * These names are read from the standard constants at class load and compared case-sensitively
	 * in getStdState, unlike the mode lookups in PortletModeHelper.
	 */
	private static final String NORMAL_NAME = WindowState.NORMAL.toString();
	private static final String MINIMIZED_NAME = WindowState.MINIMIZED.toString();
	private static final String MAXIMIZED_NAME = WindowState.MAXIMIZED.toString();
	
	/**
	 * Fixed-size list from Arrays.asList, so adding or removing states throws
	 * UnsupportedOperationException.
	 */
	public static final Collection SUPPORTED_WINDOW_STATES = Arrays.asList(new WindowState[] { WindowState.NORMAL, WindowState.MAXIMIZED, WindowState.MINIMIZED });
	
	/*
	 * Converts a window state from legacy to standard
	 */
	public static WindowState convertToWindowState(PortletWindow.State legacyState) {
		if(legacyState == null) {
			return null;
		}
		// Identity comparison, so only the shared legacy constants match.
		if(legacyState == PortletWindow.State.NORMAL) {
			return WindowState.NORMAL;
		} else if(legacyState == PortletWindow.State.MAXIMIZED) {
			return WindowState.MAXIMIZED;
		} else if(legacyState == PortletWindow.State.MINIMIZED) {
			return WindowState.MINIMIZED;
		} else {
			return null;
		}
	}
	
	/*
	 * Converts a window state from std to legacy
	 */
	public static PortletWindow.State convertFromWindowState(WindowState stdState) {
		if(stdState == null) {
			return null;
		}
		if(stdState.equals(WindowState.NORMAL)) {
			return PortletWindow.State.NORMAL;
		} else if(stdState.equals(WindowState.MAXIMIZED)) {
			return PortletWindow.State.MAXIMIZED;
		} else if(stdState.equals(WindowState.MINIMIZED)) {
			return PortletWindow.State.MINIMIZED;
		} else {
			return null;
		}
	}
	
	/*
	 * Converts a window state from String to std
	 */
	public static WindowState getStdState(final String stateName) {
		if(stateName == null) {
			return null;
		} else if(stateName.equals(NORMAL_NAME)) {
			return WindowState.NORMAL;
		} else if(stateName.equals(MAXIMIZED_NAME)) {
			return WindowState.MAXIMIZED;
		} else if(stateName.equals(MINIMIZED_NAME)) {
			return WindowState.MINIMIZED;
		} else {
			// Unknown names produce a custom state rather than null, so non-null input always
			// yields a state.
			return new WindowState(stateName);
		}
	}
	
	/*
	 * Converts a window state from String to legacy
	 */
	public static PortletWindow.State getLegacyState(final String stateName) {
		if(stateName == null) {
			return null;
		}
		// Looking up legacy states by name is left entirely to forIdentifier.
		return PortletWindow.State.forIdentifier(stateName);
	}
}
