/*
 * Reads a segment's configuration by ObjectID with Vault.getSegment and keeps the result for
 * getConfiguration. The segment ID must be set before execute, or a MissingParameterException is
 * thrown without calling the vault. The stored configuration type comes from the portletservice
 * package, unlike the services-package type used when creating a segment. Any exception during the
 * lookup is rewrapped as a CommandException, and reset clears the stored result while keeping the
 * input ID.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.portal.ObjectID;

/** 
 * Command which gets configuration data from a segment
 */
public class SegmentGetConfig extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentGetConfig.class);

    //input parameters
    private ObjectID segmentId = null;

    //output parameters
    private VaultSegmentConfig configuration = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(111, mName, "SegmentGetConfig: Not ready to call execute!");
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        try {
            // The result is stored as returned, so getConfiguration hands back exactly what the
            // vault produced for this ID.
            configuration = Vault.getSegment(segmentId);
        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentGetConfig:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit(112, mName);
    }

    /** 
     * Setter for the segment id 
     */
    public void setSegmentId(ObjectID aSegmentId) {
        segmentId = aSegmentId;
    }

    /** 
     * Getter for the configuration 
     */
    public VaultSegmentConfig getConfiguration() {
        // Returns null before a successful execute or after reset.
        return configuration;
    }

    public boolean isReadyToCallExecute() {
        // Only the segment ID is required for the lookup.
        return (segmentId != null);
    }

    public void reset() {
        super.reset();

        // Clearing the output means a reused command does not expose the previous segment's
        // configuration before it runs again.
        configuration = null;
    }

}
