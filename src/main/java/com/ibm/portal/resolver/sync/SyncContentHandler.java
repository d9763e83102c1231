package com.ibm.portal.resolver.sync;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * Receives the changes that a synchronization makes to its target: each method returns whether
 * the change was made.
 */
public interface SyncContentHandler {

	void startDocument() throws IOException;

	void endDocument() throws IOException;

	boolean createDirectory(String name, String parentPath, Date lastModified) throws IOException;

	boolean createFile(String name, String parentPath, InputStream is, Date lastModified) throws IOException;

	boolean updateFile(String path, InputStream is, Date lastModified) throws IOException;

	boolean deleteDirectory(String path) throws IOException;

	boolean deleteFile(String path) throws IOException;
}
