/*
 * Runs a merge synchronization by calling inherited steps in a fixed order: startDocument, reset,
 * registerRoot, createEntries, then endDocument. The result is exactly what createEntries returns.
 * No deleteEntries step follows, unlike in the replace processor.
 */
package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.sync.SyncTargetModel;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Synchronization processor that merges.
 */
public class MergeSyncProcessor extends AbstractSyncProcessor {

    protected final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";          
    // Logger
    private final static String LOG_CLASS = MergeSyncProcessor.class.getName();
    private final static Level LOG_LEVEL = Level.FINER;
    private final static Logger LOGGER = Logger.getLogger(LOG_CLASS);            
    // Status
    private boolean        bIsLogging;

    /**
     * The flag is passed to the base class unchanged.
     */
    public MergeSyncProcessor(boolean bCreateProjects) {
        super(bCreateProjects);
    }

    /**
     * Synchronize target with archive.
     * @param target the target model.
     * @param source the source model.
     * @return <code>true</code> if the synchronization has been performed completely, 
     *         <code>false</code> if not.
     */
    @Override
    public boolean synchronize(SyncTargetModel target, ArchiveInputStream source) throws IOException  {
        assert target != null;
        assert source != null;
        // Read on each call, so a logging level change between runs is honoured.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "synchronize(target, source)", new Object[] {target, source});
        }
        // startDocument and reset come before registerRoot; endDocument runs only when
        // createEntries returns normally, so an exception from any step skips it.
        startDocument();
        reset();
        registerRoot(target);
        boolean bReturn = createEntries(target, source);           
        endDocument();
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "synchronize(target, source)", Boolean.valueOf(bReturn));
        }
        return bReturn;
    }

}
