package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.streams.ArchiveInputStream;
import com.ibm.portal.resolver.sync.SyncTargetModel;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implementation of a delete processor for synchronizing data from an
 * archive stream with a synchronization model.
 * <p>
 * The {@link SyncProcessor} removes all elements from the synchronization
 * model that are marked to be deleted within the archive stream.
 * The actual removal of elements must be provided by the {@link SyncContentHandler
 * content handler}.
 *
 */
public class DeleteSyncProcessor extends AbstractSyncProcessor {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

    private static final String LOG_CLASS = DeleteSyncProcessor.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Separate from the superclass flag of the same name; refreshed at each synchronize call.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    public DeleteSyncProcessor() {
        // Passing false makes isModified always true, so no dates are compared.
        super(false);
    }

    /**
     * Synchronizes the synchronization model with data read from the
     * archive stream.
     *
     * @param model the synchronization model associated with the
     *        resolver.
     *
     * @param source the archive stream to be read from.
     *
     * @return whether the synchronization process was successful, or
     *         not.
     *
     * @throws IOException if an I/O error occurs.
     */

    @Override
    public boolean synchronize(SyncTargetModel model, ArchiveInputStream source) throws IOException {

        assert model != null;
        assert source != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "synchronize(target, source)", new Object[] {model, source});
        }

        // The content handler must be set before this, since every handler call asserts it is not
        // null.
        startDocument();
        // reset must precede registerRoot. reset clears entries and leaves the root only in
        // pending; registerRoot puts it back into entries.
        reset();
        registerRoot(model);

        boolean b = deleteEntries(model, source);

        endDocument();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "synchronize(target, source)", b);
        }

        return b;
    }
}
