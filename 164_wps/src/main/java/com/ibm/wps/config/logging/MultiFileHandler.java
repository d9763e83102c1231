/*
 * Wraps a RASMultiFileHandler as a RASBasedHandler, passing the file name and maximum file count
 * through to it and keeping its own copy of the name for getFileName.
 */
package com.ibm.wps.config.logging;

import com.ibm.ras.RASMultiFileHandler;

// Handler backed by a RASMultiFileHandler.
public class MultiFileHandler extends RASBasedHandler
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  // Number of files kept when no count is given.
  public final int DEFAULT_MAX_FILES = 3;
  /**
   * This local copy is what getFileName returns; the embedded handler receives the same value.
   */
  private String m_fileName;

  public MultiFileHandler ()
  {
    super (new RASMultiFileHandler ());
    setMaxFiles (DEFAULT_MAX_FILES);
  }

  public MultiFileHandler (String fileName)
  {
    // Chaining to the no-argument constructor creates the RAS handler before the name and count
    // are set on it.
    this ();
    setFileName (fileName);
    setMaxFiles (DEFAULT_MAX_FILES);
  }

  public MultiFileHandler (String fileName, int maxFiles)
  {
    // The default count set by this() is then replaced by maxFiles.
    this ();
    setFileName (fileName);
    setMaxFiles (maxFiles);
  }

  public int getMaxFiles ()
  {
    // The count is read back from the embedded handler, so it reflects the latest setMaxFiles
    // call.
    return ((RASMultiFileHandler)getEmbeddedHandler()).getMaxFiles();
  }

  // Returns the file name as it was given to setFileName.
  public String getFileName ()
  {
    return m_fileName;
  }

  public void setFileName (String fileName)
  {
    m_fileName = fileName;
    ((RASMultiFileHandler)getEmbeddedHandler()).setFileName (fileName);
  }

  public void setMaxFiles (int m)
  {
    ((RASMultiFileHandler)getEmbeddedHandler()).setMaxFiles (m);
  }
}
