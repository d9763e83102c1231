/*
 * Flips a per-session flag on each call. The first call stores Boolean.TRUE under a fixed session
 * attribute name and the next call removes it, so whether the attribute is present, not its value,
 * records the state.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Toggles the session attribute that controls whether the tools are shown.
 */
public class ShowTools extends Command {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ShowTools.class);

    public void execute(RunData data) throws WpsException
    {
        // The trace check is done once and cached, so trace messages are only written when level
        // 110 is enabled.
        boolean tracing = logger.isLogging(110);
        if (tracing)
        {
            logger.entry(110, "execute", data);
        }

        // An absent attribute means the tools are hidden. Any non-null value, whatever its type,
        // counts as shown and is removed.
        if (data.getSessionAttribute("com.ibm.wps.engine.show.tools") == null)
        {
            if (tracing)
            {
                logger.text(110, "execute", "setting session attribute");
            }
            data.setSessionAttribute("com.ibm.wps.engine.show.tools", Boolean.TRUE);
        }
        else
        {
            if (tracing)
            {
                logger.text(110, "execute", "removing session attribute");
            }
            data.removeSessionAttribute("com.ibm.wps.engine.show.tools");
        }

        if (tracing)
        {
            logger.exit(110, "execute");
        }
    }
}
