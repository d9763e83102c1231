package com.ibm.portal.resolver.sync;

import com.ibm.portal.resolver.streams.ArchiveInputStream;

import java.io.IOException;

/**
 * Synchronizes a target with an archive, in one of the ways that {@link SyncFactory.SYNC} names,
 * and reports each change to its content handler.
 */
public interface SyncProcessor {

	void setContentHandler(SyncContentHandler handler);

	/**
	 * @return true if the target could be synchronized
	 */
	boolean synchronize(SyncTargetModel target, ArchiveInputStream source) throws IOException;
}
