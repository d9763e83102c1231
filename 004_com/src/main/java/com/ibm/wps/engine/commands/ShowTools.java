package com.ibm.wps.engine.commands;

import com.ibm.portal.WpsException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This command toggles a session flag so the user interface knows
 * whether to display the tools.
 */

public class ShowTools extends Command
{
    private static final Logger logger = LogManager.getLogManager().getLogger(ShowTools.class);

    /**
     * Sets a session variable with the name 'com.ibm.wps.engine.show.tools'
     * if it is not already set.
     * Removes the session variable if it is already set.
     */
    public void execute(RunData aRunData) throws WpsException
    {
        // The logging level is read once, so the entry, text and exit traces of one call are all
        // written or all skipped.
        boolean isLogging = logger.isLogging(110);
        if (isLogging)
            logger.entry(110, "execute", aRunData);

        // Only the attribute's presence matters: when it is absent the tools are shown, when
        // present it is removed, so two calls restore the starting state.
        if (aRunData.getSessionAttribute("com.ibm.wps.engine.show.tools") == null)
        {
            if (isLogging)
                logger.text(110, "execute", "setting session attribute");
            aRunData.setSessionAttribute("com.ibm.wps.engine.show.tools", Boolean.TRUE);
        }
        else
        {
            if (isLogging)
                logger.text(110, "execute", "removing session attribute");
            aRunData.removeSessionAttribute("com.ibm.wps.engine.show.tools");
        }

        if (isLogging)
            logger.exit(110, "execute");
    }
}
