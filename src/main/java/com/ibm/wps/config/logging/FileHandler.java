package com.ibm.wps.config.logging;

import com.ibm.ras.RASFileHandler;

/**
 * This is the file based implementation of RASBasedHandler.  It 
 * directs all logging and tracing calls to the com.ibm.ras.RASFileHandler
 * class.  It is set up to print to a single file.
 * 
 *
 * @see RASBasedHandler
 * @see MultiFileHandler
 */
public class FileHandler extends RASBasedHandler {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructs a FileHandler with a RASFileHandler as it's
	 * embedded handler.
	 */
	public FileHandler() {
		// Objects built by these constructors always embed a RASFileHandler, which the casts in
		// getFileName and setFileName rely on.
		super(new RASFileHandler());
	}
	
	/**
	 * Constructs a FileHandler and sets it's file name
	 * @param in_FileName The name of the file
	 */
	public FileHandler(String in_FileName) {
		this();
		// Runs after this(), so the embedded RASFileHandler already exists when the name is set.
		setFileName(in_FileName);
	}

	/**
	 * Returns the file name.  See RASFileHandler.getFileName()
	 * for more information.
	 * 
	 * @see com.ibm.ras.RASFileHandler#getFileName()
	 * @return The name of the file
	 */
	public String getFileName() {
		return ((RASFileHandler)getEmbeddedHandler()).getFileName();
	}

	/**
	 * Sets the name of the file to use for trace and/or error logging.  See
	 * RASFileHandler.setFileName() for more information
	 * 
	 * @see com.ibm.ras.RASFileHandler#setFileName(java.lang.String)
	 * @param in_FileName The name of the file
	 */
	public void setFileName(String in_FileName) {
		((RASFileHandler)getEmbeddedHandler()).setFileName(in_FileName);
	}

}
