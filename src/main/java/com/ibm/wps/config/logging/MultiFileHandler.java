package com.ibm.wps.config.logging;

import com.ibm.ras.RASMultiFileHandler;

/**
 * Extends <code>RASBasedHandler</code>. This handler writes to multiple files
 * through an embedded <code>RASMultiFileHandler</code>. By default, 3 files are used.
 *
 */
public class MultiFileHandler
        extends RASBasedHandler {
    /**
     * Constant field holding the IBM Copyright statement.
     */
    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, " +
            "5724-E76, 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2003" +
            " - All Rights reserved. " +
            "US Government Users Restricted Rights " +
            "- Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The default number of files to write to.
     */
    public final int DEFAULT_MAX_FILES = 3;
    
    /**
     * Kept as a separate copy because getFileName reads this field rather than the embedded
     * handler; setFileName keeps both in step.
     */
    private String m_fileName;
	
    /**
     * Default constructor.
     */
    public MultiFileHandler() 
    {
    	// The embedded handler has to exist before any setter runs, since every setter casts
    	// getEmbeddedHandler() to RASMultiFileHandler.
    	super(new RASMultiFileHandler());
        setMaxFiles(DEFAULT_MAX_FILES);
    }
    /**
     * Constructor which allows the handler to be configured to write to a specific file.
     * 
     * @param fileName the base log file name
     */
    public MultiFileHandler(String fileName) 
    {
    	// Delegating to this() builds the embedded handler first, so the file name is applied to
    	// it rather than lost.
    	this();
    	setFileName(fileName);
        setMaxFiles(DEFAULT_MAX_FILES);
    }
    /**
     * Constructor which allows configuration of the file name and the number of files to write to.
     * 
     * @param fileName the base log file name
     * @param maxFiles the maximum number of files to write to
     */
    public MultiFileHandler(String fileName, int maxFiles) 
    {
    	this();
    	setFileName(fileName);
        // Runs after this() has applied the default, so maxFiles replaces the default of 3.
        setMaxFiles(maxFiles);
    }
    /**
     * Returns the current maximum number of files to write to.
     *
     * @return int the maximum number of files this handler will write to
     */
    public int getMaxFiles() {
        // Read from the embedded handler, so it reflects whatever count was last set there.
        return ((RASMultiFileHandler) getEmbeddedHandler()).getMaxFiles();
    }
    /**
    * Returns the base log file name.
    * 
    * @return fileName the base log file name
    */
    public String getFileName()
    {
    	return m_fileName;
    }
    /**
    * Sets the base log file name.
    * 
    * @param fileName the base log file name
    */
    public void setFileName(String fileName)
    {
    	m_fileName = fileName;
        ((RASMultiFileHandler) getEmbeddedHandler()).setFileName(fileName);
    }
    /**
     * Sets the maximum number of files this handler should write to.
     *
     * @param maxFiles the maximum number of files to write to
     */
    public void setMaxFiles(int maxFiles) {
        ((RASMultiFileHandler) getEmbeddedHandler()).setMaxFiles(maxFiles);
    }
}
