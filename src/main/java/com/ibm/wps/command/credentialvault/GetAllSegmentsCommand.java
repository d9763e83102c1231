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
 * This command retrieves an ArrayList of all Vault segments.
 * 
 */
public class GetAllSegmentsCommand
extends AbstractCommand
implements PackageLogger {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Northwind Software, 5724-E76 and 5724-E77, (C) Copyright Northwind Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

    /* Object instance variables */
    private static final Logger logger =
        LogManager.getLogManager().getLogger(GetAllSegmentsCommand.class);
    /**
     * Holds copies of the references in the vault's segment map; the map's keys are not kept.
     */
    private ArrayList segments = null;

    /**
     * @exception CommandException
     * @see com.ibm.wps.command.AbstractCommand#execute()
     */
    public void execute() throws CommandException {

        final String sourceMethod = "execute";
        final int sourceClass = 111;

        boolean isLogging = logger.isLogging(111);
        logger.entry(112, sourceMethod);

        // The map values are copied into a new list, so later changes to the vault's map do not
        // show up in the result. A null map fails on values() and is reported as a command
        // failure.
        try {
            // call to the impl server; returns map
            Map segmentMap = Vault.listSegments();

            // converting the map values to an ArrayList
            segments = new ArrayList(segmentMap.values());

        } catch (Exception e) {
            // log the caught exception but throw a command exception
            if (isLogging)
                logger.text(
                    sourceClass,
                    sourceMethod,
                    "Exception during execute of command credentialvault.SegmentListAll:",
                    e);
            throwCommandFailedException("Error during execute.", e);
        }

        // success
        logger.exit(112, sourceMethod);
        commandStatus = 1;

    }

    /**
     * @return segments
     */
    public List getSegments() {
        // Null before execute and after reset.
        return segments;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#isReadyToCallExecute()
     */
    public boolean isReadyToCallExecute() {
        return true;
    }

    /**
     * @see com.ibm.wps.command.AbstractCommand#reset()
     */
    public void reset() {
        super.reset();

        // Drops the previous result so stale segments are not returned.
        segments = null;
    }

}
