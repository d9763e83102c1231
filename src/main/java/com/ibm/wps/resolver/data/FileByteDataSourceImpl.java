/*
 * Serves a file's bytes as a reusable data source. reset points it at a file and captures the
 * file's length, last-modified time and content type, and write streams that many bytes to the
 * caller through a channel transfer. Each reset replaces the state left by the previous one.
 */
package com.ibm.wps.resolver.data;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Disposer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.channels.Channels;
import java.util.Date;
import java.util.Map;

import javax.activation.FileTypeMap;

public class FileByteDataSourceImpl extends DefaultDataSource implements ByteDataSource, ContentLengthDataSource{
	public static final String	COPYRIGHT		= "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Level at which to log. */
	protected static final int	LOG_LEVEL		= 111;

	/** Logger for this class. */
	protected static final Logger LOGGER		= LogManager.getLogManager().getLogger(FileByteDataSourceImpl.class);
	
	/** The file itself. */
	private File file;
	
	/** Used for computing the content-type. */
	private final FileTypeMap filetypeMap;
	
	/** The file size. */
	private long size;
	
	/**
	 * Required constructor.
	 * 
	 * @param fn The file type map
	 */
	public FileByteDataSourceImpl(final FileTypeMap fn) {
		super();
		// Checked only when assertions are enabled; otherwise a null map fails later, in reset.
		assert fn != null;
		filetypeMap = fn;
	}
	
	/**
	 * Returns content length.
	 * 
	 * @see ContentLengthDataSource#getContentLength()
	 */
	public long getContentLength() {
		// Value captured at the last reset, not the file's current length.
		return size;
	}
	
	/** Resets the data source */
	public void reset(final URI aUri, final Map<String,String[]> aParams, final File aFile) {
		final boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "reset(aUri, aParams, aFile)", new Object[] { aUri, aParams, aFile});
		}
		file = aFile;
		// Length and last-modified time are read now, so later changes to the file are not seen
		// until the next reset. A missing file reports length 0.
		size = file.length();
		setUri(aUri);
		setParameters(aParams);
		setContentType(filetypeMap.getContentType(file));
		setLastMod(new Date(file.lastModified()));
		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "reset(aUri, aParams, aFile)");
		}
	}

	/**
	 * @see ByteDataSource#write(OutputStream)
	 */
	public OutputStream write(final OutputStream aStream) throws IOException {
		assert file != null;
		assert aStream != null;
		
		// Writes nothing when the file is unreadable, is not a regular file, or was empty at
		// reset; a 0-byte file therefore yields an empty body.
		if (file.canRead() && file.isFile() && size > 0) {
			FileInputStream fileInput = new FileInputStream(file);
			try {
				// Transfers from position 0 up to the size captured at reset, so bytes appended
				// afterwards are not sent.
				fileInput.getChannel().transferTo(0, size, Channels.newChannel(aStream));
			} finally {
				Disposer.finallyClose(fileInput);
			}
		}
		
		// The same stream is returned so that calls can be chained.
		return aStream;
	}
}
