package com.ibm.wps.wsrp.util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.portlet.WindowState;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * The WSRP 1.0 window states and their counterparts in the legacy portlet API
 * (<code>PortletWindow.State</code>) and the standard portlet API (<code>WindowState</code>). The
 * WSRP name ("wsrp:normal") is the state's string; in URLs it is sent URL-encoded.
 */
public final class WindowStates implements Serializable {

    public static final WindowStates NORMAL = new WindowStates("wsrp:normal");
    public static final WindowStates MINIMIZED = new WindowStates("wsrp:minimized");
    public static final WindowStates MAXIMIZED = new WindowStates("wsrp:maximized");
    public static final WindowStates SOLO = new WindowStates("wsrp:solo");

    private static final WindowStates[] STATES = { NORMAL, MINIMIZED, MAXIMIZED, SOLO };

    private final String value;

    private WindowStates(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    /**
     * Returns the window state of a WSRP window state name, plain or in its URL form, or null.
     */
    public static WindowStates fromString(String value) {
        if (value == null) {
            return null;
        }
        String name = value;
        try {
            name = URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        for (int i = 0; i < STATES.length; i++) {
            if (STATES[i].value.equals(name)) {
                return STATES[i];
            }
        }
        return null;
    }

    /** The legacy portlet API's window state. */
    public static PortletWindow.State getPortletStateFromWsrpState(WindowStates state) {
        if (state == MINIMIZED) {
            return PortletWindow.State.MINIMIZED;
        }
        if (state == MAXIMIZED) {
            return PortletWindow.State.MAXIMIZED;
        }
        if (state == SOLO) {
            return PortletWindow.State.SOLO;
        }
        return PortletWindow.State.NORMAL;
    }

    /** The standard portlet API's window state; solo is shown maximized. */
    public static WindowState getJsrPortletStateFromWsrpState(WindowStates state) {
        if (state == MINIMIZED) {
            return WindowState.MINIMIZED;
        }
        if (state == MAXIMIZED || state == SOLO) {
            return WindowState.MAXIMIZED;
        }
        return WindowState.NORMAL;
    }

    /** The WSRP window state of a legacy portlet API state; the others stay normal. */
    public static WindowStates getWsrpStateFromPortletState(PortletWindow.State state) {
        if (PortletWindow.State.MINIMIZED.equals(state)) {
            return MINIMIZED;
        }
        if (PortletWindow.State.MAXIMIZED.equals(state)) {
            return MAXIMIZED;
        }
        if (PortletWindow.State.SOLO.equals(state)) {
            return SOLO;
        }
        return NORMAL;
    }

    /** The WSRP window state of a standard portlet API state; a custom state stays normal. */
    public static WindowStates getWsrpStateFromJsrPortletState(WindowState state) {
        if (WindowState.MINIMIZED.equals(state)) {
            return MINIMIZED;
        }
        if (WindowState.MAXIMIZED.equals(state)) {
            return MAXIMIZED;
        }
        return NORMAL;
    }

    /** The URL form of the WSRP window state of a legacy portlet API state. */
    public static String getURLWsrpStateFromPortletState(PortletWindow.State state) {
        return Modes.toURL(getWsrpStateFromPortletState(state).value);
    }

    /** The URL form of the WSRP window state of a standard portlet API state. */
    public static String getURLWsrpStateFromJsrPortletState(WindowState state) {
        return Modes.toURL(getWsrpStateFromJsrPortletState(state).value);
    }
}
