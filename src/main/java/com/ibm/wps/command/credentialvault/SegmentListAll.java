/*
 * Collects every segment known to the vault into a list for getSegments. It takes no inputs, so
 * isReadyToCallExecute is always true and execute skips the readiness check. Vault.listSegments
 * returns a map, and only its values are kept, copied into a new list.
 */
package com.ibm.wps.command.credentialvault;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.credentialvault.Vault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * Command which outputs all segments in Vault
 */
public class SegmentListAll extends AbstractCommand implements PackageLogger {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.command.credentialvault.SegmentListAll.class);

    //output parameters
    private ArrayList segments = null;

    /** 
     * Execute. 
     */
    public void execute() throws CommandException {
        boolean isLogging = logger.isLogging(111);
        final String mName = "execute";

        logger.entry(112, mName);

        try {
            Map segMap = Vault.listSegments();
            // The list is a new copy of the map's values in the map's iteration order; a null map
            // would raise a NullPointerException, which the catch below wraps.
            segments = new ArrayList(segMap.values());
        } catch (Exception e) {
            if (isLogging)
                logger.text(111, mName, "Exception during execute of command credentialvault.SegmentListAll:", e);
            throw new CommandException(this, "Error during execute. Nested Exception is " + e.toString());
        }

        logger.exit(112, mName);
    }

    public List getSegments() {
        // Null until execute succeeds and again after reset.
        return segments;
    }

    public boolean isReadyToCallExecute() {
        return true;
    }

    public void reset() {
        super.reset();

        // Clears the previous result so a reused command does not return a stale list.
        segments = null;
    }

}
