package com.ibm.wps.engine;

import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.Loader;

/**
 * An abstract base class to implement {@link EngineCommand}.
 */
public abstract class Command implements EngineCommand {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    


	// tracing
    private static final Logger logger = LogManager.getLogManager().getLogger(Command.class);

    // ---------- static functionality ---------
	
    /**
     * A static convenience method to execute a single command.
     *
     * @param aName The name of the command
     * @param aRunData the RunData object associated with the command request
     */
    public static void execute(RunData aRunData, String aName) throws WpsException {

        // executes a single command
        Command command = null;
        // catches all exceptions and maps it to a WpsException with a proper message
        try {
            command = Loader.loadCommand(aName);
        } catch (Exception e) {
            // Any loader failure becomes a WpsException with the original exception as its cause.
            // The command name is not part of the message.
            throw new WpsException(EngineMessages.ERROR_COMMAND_EXCEPTION, new Object[]{}, e);
        }
        if (command == null) {
            if (logger.isLogging(110)) logger.text(110, "execute", "No command found that goes by the name of \"" + aName + "\".");
        } else {
            if (logger.isLogging(110)) logger.text(110, "execute", "Executing \"" + aName + "\"...");
        }
        // Exceptions thrown by the command itself are outside the try block and propagate
        // unwrapped.
        if (command != null) {
            command.execute(aRunData);
        }
    }

    // ---------- instance functionality ----------

    /**
     * Must not be instantiated by clients.
     */
    protected Command(){
    }

    // ---------- EngineCommand interface functionality ----------


    /**
     * Called to perform the action associated with the command.
     * Must be implemented.
     *
     * @param aRunData the RunData object associated with the command
     */
    public abstract void execute(RunData aRunData) throws WpsException;
 
}
