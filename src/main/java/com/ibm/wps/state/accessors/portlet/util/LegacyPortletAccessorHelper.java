package com.ibm.wps.state.accessors.portlet.util;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.util.PortletModeHelper;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Converts portlet modes and window states to one-character tokens and back. A history is a string
 * of such tokens, and its last character is the current value. Mode and state tokens share the
 * same character space.
 */
public final class LegacyPortletAccessorHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp."
                                            + " 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
                                            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** LOGGING **/
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacyPortletAccessorHelper.class);

    /** CONSTANTS **/

    private static final char MODE_EDIT_DEFAULTS_SHORT = 'd';

    private static final char MODE_EDIT_SHORT = 'e';

    private static final char MODE_VIEW_SHORT = 'v';

    private static final char MODE_CONFIG_SHORT = 'c';

    private static final char MODE_HELP_SHORT = 'h';

    private static final char STATE_MIN_SHORT = 'm';

    /**
     * Tokens are case-sensitive: 'M' is maximized and 'm' is minimized.
     */
    private static final char STATE_MAX_SHORT = 'M';

    private static final char STATE_NORMAL_SHORT = 'n';

    /** CONSTRUCTOR **/

    protected LegacyPortletAccessorHelper()
    {
    }

    /**
     * Converts the short notation of a portlet mode into a full portlet mode. 
     * @param mode The token for the new mode.
     * @return The converted portlet mode.
     */
    public static PortletMode convertPortletMode(char mode)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "convertPortletMode(char)", "Token: " + mode);
        }

        // Unknown tokens, including '\0', fall back to VIEW, so this conversion never returns
        // null.
        switch (mode)
        {
            case MODE_VIEW_SHORT:
                return PortletMode.VIEW;

            case MODE_EDIT_SHORT:
                return PortletMode.EDIT;

            case MODE_HELP_SHORT:
                return PortletMode.HELP;

            case MODE_CONFIG_SHORT:
                return PortletModeHelper.CONFIG_MODE;

            case MODE_EDIT_DEFAULTS_SHORT:
                return PortletModeHelper.EDIT_DEFAULTS_MODE;
        }

        return PortletMode.VIEW;
    }

    /**
     * Returns the short token syntax for the provided portlet mode. If
     * <code>null</code> or an unknown mode is provided, '\0' is returned.
     * @param newMode The new portlet mode.
     * @return The token for the portlet mode.
     */
    public static char convertPortletMode(PortletMode newMode)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "convertPortletMode(mode)", "Mode: " + newMode);
        }

        if (PortletMode.EDIT.equals(newMode))
        {
            return MODE_EDIT_SHORT;
        }
        else if (PortletMode.HELP.equals(newMode))
        {
            return MODE_HELP_SHORT;
        }
        else if (PortletMode.VIEW.equals(newMode))
        {
            return MODE_VIEW_SHORT;
        }
        else if (PortletModeHelper.CONFIG_MODE.equals(newMode))
        {
            return MODE_CONFIG_SHORT;
        }
        else if (PortletModeHelper.EDIT_DEFAULTS_MODE.equals(newMode))
        {
            return MODE_EDIT_DEFAULTS_SHORT;
        }

        // A null or unknown mode gives '\0'. If that is pushed, it is appended to the history and
        // reads back as VIEW.
        return 0;
    }

    /**
     * Converts the short notation of a window state into a full window state.
     * @param state the short notation for the window state.
     * @return The converted window state.
     */
    public static WindowState convertWindowState(char state)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "convertWindowState(char)", "Token " + state);
        }

        // Unknown tokens fall back to NORMAL, so this conversion never returns null.
        switch (state)
        {
            case STATE_MIN_SHORT:
                return WindowState.MINIMIZED;

            case STATE_MAX_SHORT:
                return WindowState.MAXIMIZED;

            case STATE_NORMAL_SHORT:
                return WindowState.NORMAL;
        }

        return WindowState.NORMAL;
    }

    /**
     * Converts the provided window state into the short notation. If null or
     * an unknown state is provided, '\0' is returned.
     * @param state the state
     * @return the short notation.
     */
    public static char convertWindowState(WindowState state)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "convertWindowState(state)", "State " + state);
        }

        if (WindowState.MINIMIZED.equals(state))
        {
            return STATE_MIN_SHORT;
        }
        else if (WindowState.NORMAL.equals(state))
        {
            return STATE_NORMAL_SHORT;
        }
        else if (WindowState.MAXIMIZED.equals(state))
        {
            return STATE_MAX_SHORT;
        }

        // A null or unknown state gives '\0'. If pushed, it reads back as NORMAL.
        return '\0';
    }

    /**
     * Returns the last {@link PortletMode portlet mode} from the history.
     * @param history the history string, may be <code>null</code>.
     * @return the last portlet mode, or <code>null</code> if the history is empty.
     */
    public static PortletMode currentPortletMode(String history)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "currentPortletMode(string)", "History " + history);
        }

        PortletMode mode = null;

        if (history != null)
        {
            final int length = history.length();

            if (length > 0)
            {
                // Only the last token counts. For example, "ve" gives EDIT.
                mode = convertPortletMode(history.charAt(length - 1));
            }
        }

        return mode;
    }

    /**
     * Returns the last {@link WindowState} from the history.
     * @param history the history string, may be <code>null</code>.
     * @return the last state, or <code>null</code> if the history is empty.
     */

    public static WindowState currentWindowState(String history)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "currentWindowState(string)", "History " + history);
        }

        WindowState state = null;

        if (history != null)
        {
            final int length = history.length();

            if (length > 0)
            {
                // A trailing mode token read here falls back to NORMAL, because mode and state
                // tokens are not told apart.
                state = convertWindowState(history.charAt(length - 1));
            }
        }

        return state;
    }

    /**
     * Appends the token to the history; if the token is already present, the
     * history is cut back to just before its first occurrence.
     */
    protected static String push(String history, char token)
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.text(112, "push(string)", "History " + history + " Value: " + token);
        }

        if (history != null)
        {
            // The search is for the first occurrence. The token itself is dropped along with
            // everything after it. For example, pushing 'e' onto "veh" gives "v", not "veh" + 'e'.
            final int off = history.indexOf(token);

            return (off >= 0) ? history.substring(0, off) : (history + token);
        }

        // A null history starts a new history that holds only this token.
        return String.valueOf(token);
    }

    /**
     * Pushes a new portlet mode to the history.
     * @param history the history string, may be <code>null</code>.
     * @param mode the new portlet mode.
     * @return the new history.
     */
    public static String push(String history, PortletMode mode)
    {
        // Both branches produce the same result. The logging branch only adds entry and exit
        // tracing around it.
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "push()", history, mode);

            final String outcome = push(history, convertPortletMode(mode));

            LOGGER.exit(111, "push()", outcome);

            return outcome;
        }

        return push(history, convertPortletMode(mode));
    }

    /**
     * Pushes a new window state to the history.
     * @param history the history string, may be <code>null</code>.
     * @param state the new window state.
     * @return the new history.
     */

    public static String push(String history, WindowState state)
    {
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "push()", history, state);

            final String outcome = push(history, convertWindowState(state));

            LOGGER.exit(111, "push()", outcome);

            return outcome;
        }

        return push(history, convertWindowState(state));
    }

    /**
     * Pops the last portlet mode or window state from the history.
     * @param history the history string.
     * @return the history without its last token.
     */

    public static String pop(String history)
    {
        if (LOGGER.isLogging(111))
        {
            LOGGER.entry(111, "pop()", history);
        }

        // The history must not be null here. An empty history is returned unchanged.
        final int length = history.length();

        if (length > 0)
        {
            if (LOGGER.isLogging(111))
            {
                LOGGER.exit(111, "pop()", history.substring(0, length - 1));
            }

            return history.substring(0, length - 1);
        }

        if (LOGGER.isLogging(111))
        {
            LOGGER.exit(111, "pop()", history);
        }

        return history;
    }
}
