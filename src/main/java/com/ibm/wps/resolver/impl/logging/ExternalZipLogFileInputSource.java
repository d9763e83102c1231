package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.File;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;

/**
 * The InputSource for an imported zip file, holding both the opened
 * {@link ZipFile} and the {@link File} it was opened from.
 */
public class ExternalZipLogFileInputSource extends InputSource {

  /** Keep a reference to the logger. */
  protected final static Logger LOGGER =
    LogManager.getLogManager().getLogger(ExternalZipLogFileInputSource.class);

  /** Log level used for message logging. */
  protected static final int LOG_LEVEL = 111;

  /** Copyright. */
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Acme, " //$NON-NLS-1$
    + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
    + "(C) Copyright Acme Inc. " //$NON-NLS-1$
    + "2001, 2009 - All Rights reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights" //$NON-NLS-1$
    + " - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule " //$NON-NLS-1$
    + "Contract with Acme Inc."; //$NON-NLS-1$

  /** Access to the zip file. */
  private final File file;

  /** Access to the opened zip file. */
  private final ZipFile zipFile;

  /**
   * Create new instance.
   *
   * @param aZipFile Access to the opened zip file.
   * @param aFile Access to the file the zip file was opened from.
   */
  public ExternalZipLogFileInputSource(final ZipFile aZipFile,
                                       final File aFile) {
    // Both references are stored as given; this class neither opens nor closes the zip file, so
    // the caller stays in charge of closing it.
    file = aFile;
    zipFile = aZipFile;
  }

  /**
   * The file to be handled.
   *
   * @return The file the zip file was opened from.
   */
  public File getFile() {
    return file;
  }

  /**
   * Get access to the zip file.
   *
   * @return The opened zip file.
   */
  public ZipFile getZipFile() {
    // The same ZipFile instance that was passed in, still open only as long as the caller keeps it
    // open.
    return zipFile;
  }

}
