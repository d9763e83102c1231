/*
 * Maps the public factory interface onto the file-based classes of this package. Each create
 * method returns a new instance, while SINGLETON is the one factory that the proxy hands out.
 */
package com.ibm.wps.resolver.sync;

import com.ibm.portal.resolver.sync.SyncContentHandler;
import com.ibm.portal.resolver.sync.SyncFactory;
import com.ibm.portal.resolver.sync.SyncProcessor;
import com.ibm.portal.resolver.sync.SyncTargetModel;

import java.io.File;
import java.io.IOException;

/**
 * Factory for synchronization classes.
 */
public class SyncFactoryImpl implements SyncFactory {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";                                                 

    /**
     * Built once when the class loads and returned by the proxy for every request.
     */
    public final static SyncFactory SINGLETON = new SyncFactoryImpl();

    public SyncContentHandler createSyncContentHandler(final File aFile) throws IOException {
        // Uses the 1024-byte default buffer of the handler.
        return new FileSyncContentHandler(aFile);
    }

    public SyncTargetModel createSyncTargetModel(File aFile) throws IOException {
        return new FileSyncTargetModel(aFile);
    }

    /*
     * @see com.ibm.portal.resolver.sync.SyncFactory#createSyncProcessor(com.ibm.portal.resolver.sync.SyncFactory.SYNC, boolean)
     */
    @Override
    public SyncProcessor createSyncProcessor(SYNC aSync, boolean bCreateDocuments) throws IOException {
        assert aSync != null;
        // When assertions are off, switching on a null value throws NullPointerException.
        switch (aSync) {
            case REPLACE:
                return new ReplaceSyncProcessor(bCreateDocuments);
            case MERGE:
                return new MergeSyncProcessor(bCreateDocuments);
            case DELETE: 
                // The DELETE processor takes no flag, so bCreateDocuments is ignored in this case.
                return new DeleteSyncProcessor();
            case UPDATE:
                return new UpdateSyncProcessor(bCreateDocuments);
        }
        // Reached only for a SYNC constant that has no case above; the message is that constant's
        // name.
        throw new IllegalStateException(aSync.name());
    }

}
