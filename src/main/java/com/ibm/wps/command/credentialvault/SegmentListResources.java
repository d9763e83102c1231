/*
 * Lists the resource entries of one segment: execute fetches the segment configuration with
 * Vault.getSegment, then stores the iterator from its listResources for getResources. The segment
 * ID must be set first or a MissingParameterException is thrown. Both calls share one try block,
 * so a failure in either, including a null configuration, surfaces as a CommandException. The
 * result is kept as an iterator, so it can be walked only once.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;
import com.ibm.wps.services.credentialvault.VaultSegmentConfig;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

/** 
 * Command which outputs all credential vault resource type ids in a segment
 */
public class SegmentListResources extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentListResources.class);

    //input parameters
    private ObjectID segmentId = null;

    //output parameters
    private Iterator resources = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        if (!isReadyToCallExecute()) {
            if (isLogging)
                logger.text(111, mName, "SegmentListResources: Not ready to call execute!");
            throw new MissingParameterException(this, "Command is not ready to call execute!");
        }

        // Declared outside the try so it is visible to the logging and iterator steps that follow
        // inside it.
        VaultSegmentConfig aConfig;

        try {
            // If this returns null, the listResources call below throws a NullPointerException
            // that the catch wraps.
            aConfig = Vault.getSegment(segmentId);
            if (isLogging)
                logger.text(111, mName, "SegmentListResources: segment found " + aConfig);

            // The iterator is stored as is; every caller of getResources gets this same object and
            // shares its position.
            resources = aConfig.listResources();
        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentListResources:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit(112, mName);
    }

    /** 
     * Setter for the segment Id 
     */
    public void setSegmentId(ObjectID aSegmentId) {
        segmentId = aSegmentId;
    }

    /** 
     * Getter for the list of resources 
     */
    public Iterator getResources() {
        // Returns null before a successful execute or after reset.
        return resources;
    }

    public boolean isReadyToCallExecute() {
        return (segmentId != null);
    }

    public void reset() {
        super.reset();

        // Dropping the iterator lets the next execute supply a fresh one.
        resources = null;
    }

}
