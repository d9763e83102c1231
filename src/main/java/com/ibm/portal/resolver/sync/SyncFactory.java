package com.ibm.portal.resolver.sync;

import java.io.File;
import java.io.IOException;

/**
 * Makes the parts of a synchronization of a directory.
 */
public interface SyncFactory {

	/** The ways of synchronizing a target with an archive. */
	enum SYNC {
		/** Deletes what the archive holds. */
		DELETE,
		/** Adds and updates what the archive holds, and keeps the rest. */
		MERGE,
		/** Makes the target equal to the archive. */
		REPLACE,
		/** Updates what both hold. */
		UPDATE
	}

	SyncContentHandler createSyncContentHandler(File aFile) throws IOException;

	SyncTargetModel createSyncTargetModel(File aFile) throws IOException;

	SyncProcessor createSyncProcessor(SYNC aSync, boolean bCreateDocuments) throws IOException;
}
