/*
 * Accepts a segment name and a configuration object through setters, and isReadyToCallExecute
 * reports whether both are set. execute consults neither the readiness check nor the fields: it
 * raises an exception and wraps it in a CommandException for the caller. The configuration type
 * comes from the sso.vaultservice package.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.vaultservice.VaultSegmentConfig;

/** 
 * Command which sets configuration data to a segment. Segments are immutable,
 * so this command always fails.
 */
public class SegmentSetConfig extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentSetConfig.class);

    //input parameters
    private String segmentName = null;

    private VaultSegmentConfig configuration = null;

    /** 
     * Execute. Always fails, segments are immutable!
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        try {
            // The exception is raised inside the try so it follows the same logging and wrapping
            // path as the other commands.
            throw new Exception("Not implemented - Segments are immutable");
        } catch (Exception e) {
            // Only the exception text is logged here, not the exception object with its stack
            // trace.
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentSetConfig:" + e.toString());
            // This throw is the only way out of execute, so the exit trace is never written.
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }
    }

    /** 
     * Setter for the segment name 
     */
    public void setSegmentName(String aName) {
        segmentName = aName;
    }

    /** 
     * Setter for configuration data
     */
    public void setConfiguration(VaultSegmentConfig aConfig) {
        configuration = aConfig;
    }

    public boolean isReadyToCallExecute() {
        // Both inputs must be non-null for this to report ready.
        return ((segmentName != null) && (configuration != null));
    }

    public void reset() {
        // There is no output field, so reset keeps the name and configuration.
        super.reset();
    }

}
