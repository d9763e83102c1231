package com.ibm.wps.wsrp.util;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.portlet.PortletMode;

import org.apache.jetspeed.portlet.Portlet;

/**
 * The WSRP 1.0 portlet modes and their counterparts in the legacy portlet API
 * (<code>Portlet.Mode</code>) and the standard portlet API (<code>PortletMode</code>). The WSRP
 * name ("wsrp:view") is the mode's string; in URLs it is sent URL-encoded.
 */
public final class Modes implements Serializable {

    public static final Modes VIEW = new Modes("wsrp:view");
    public static final Modes EDIT = new Modes("wsrp:edit");
    public static final Modes HELP = new Modes("wsrp:help");
    public static final Modes PREVIEW = new Modes("wsrp:preview");

    private static final Modes[] MODES = { VIEW, EDIT, HELP, PREVIEW };

    private final String value;

    private Modes(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    /**
     * Returns the mode of a WSRP mode name, or null for a name that is no WSRP mode.
     */
    public static Modes fromValue(String value) {
        for (int i = 0; i < MODES.length; i++) {
            if (MODES[i].value.equals(value)) {
                return MODES[i];
            }
        }
        return null;
    }

    /**
     * Returns the mode of a WSRP mode name, plain or in its URL form, or null.
     */
    public static Modes fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return fromValue(URLDecoder.decode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return fromValue(value);
        }
    }

    /** The legacy portlet API's mode; preview is shown in the view mode. */
    public static Portlet.Mode getPortletModeFromWsrpMode(Modes mode) {
        if (mode == EDIT) {
            return Portlet.Mode.EDIT;
        }
        if (mode == HELP) {
            return Portlet.Mode.HELP;
        }
        return Portlet.Mode.VIEW;
    }

    /** The standard portlet API's mode; preview is shown in the view mode. */
    public static PortletMode getJsrPortletModeFromWsrpMode(Modes mode) {
        if (mode == EDIT) {
            return PortletMode.EDIT;
        }
        if (mode == HELP) {
            return PortletMode.HELP;
        }
        return PortletMode.VIEW;
    }

    /** The WSRP mode of a legacy portlet API mode; configure has none, it stays in view. */
    public static Modes getWsrpModeFromPortletMode(Portlet.Mode mode) {
        if (Portlet.Mode.EDIT.equals(mode)) {
            return EDIT;
        }
        if (Portlet.Mode.HELP.equals(mode)) {
            return HELP;
        }
        return VIEW;
    }

    /** The WSRP mode of a standard portlet API mode; a custom mode stays in view. */
    public static Modes getWsrpModeFromJsrPortletMode(PortletMode mode) {
        if (PortletMode.EDIT.equals(mode)) {
            return EDIT;
        }
        if (PortletMode.HELP.equals(mode)) {
            return HELP;
        }
        return VIEW;
    }

    /** The URL form of the WSRP mode of a legacy portlet API mode. */
    public static String getURLWsrpModeFromPortletMode(Portlet.Mode mode) {
        return toURL(getWsrpModeFromPortletMode(mode).value);
    }

    /** The URL form of the WSRP mode of a standard portlet API mode. */
    public static String getURLWsrpModeFromJsrPortletMode(PortletMode mode) {
        return toURL(getWsrpModeFromJsrPortletMode(mode).value);
    }

    static String toURL(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
