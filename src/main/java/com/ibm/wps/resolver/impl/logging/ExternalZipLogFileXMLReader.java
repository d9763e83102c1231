package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * XMLReader to create a minimal document listing the exception and request
 * dump files contained in a zipped log file. It is not namespace aware.
 */
public class ExternalZipLogFileXMLReader
  extends SAXGenerator {

  /** Keep a reference to the logger. */
  protected final static Logger LOGGER =
    LogManager.getLogManager().getLogger(ExternalZipLogFileXMLReader.class);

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

  /** Name of the file containing the complete exception trace. */
  public static final String FILE_EXCEPTION = "exception.txt"; //$NON-NLS-1$

  /** Name of the file containing the dumped request information. */
  public static final String FILE_REQUEST_DUMP = "request.dump.xml"; //$NON-NLS-1$

  /** {@inheritDoc} */
  public void parse()
    throws SAXException,
           IOException {
    // This XMLReader requires an InputSource
  }

  /** {@inheritDoc} */
  public void parse(final InputSource aSrc)
    throws SAXException,
           IOException {
    // Only ExternalZipLogFileInputSource is accepted; other sources fail with a
    // ClassCastException.
    final ExternalZipLogFileInputSource src =
      (ExternalZipLogFileInputSource) aSrc;

    // Report that the parsing has started
    startDocument();
    // Output for an archive holding both entries: files, then file name="exception"
    // href="exception.txt", then file name="request" href="request.dump.xml".
    push("files");

    final ZipFile zipFile = src.getZipFile();
    // Check if an exception file is present
    final ZipEntry exception =
      zipFile.getEntry(FILE_EXCEPTION);
    // A missing entry adds no element; with neither entry present the files element is empty.
    if (exception != null) {
      // Cleared so the second file element does not carry the attributes of the first.
      clearAttributes();
      // Set the type
      addAttribute("name", //$NON-NLS-1$
        "exception"); //$NON-NLS-1$
      // Set self-reference
      addAttribute("href", //$NON-NLS-1$
        exception.getName());
      element("file",
        getAttributes());
    }
    // Check if a request file is present
    final ZipEntry request =
      zipFile.getEntry(FILE_REQUEST_DUMP);
    // The request entry always follows the exception entry in the output.
    if (request != null) {
      clearAttributes();
      // Set the type
      addAttribute("name", //$NON-NLS-1$
        "request"); //$NON-NLS-1$
      // Set self-reference
      addAttribute("href", //$NON-NLS-1$
        request.getName());
      element("file",
        getAttributes());
    }

    // Closes the files element opened by push.
    pop();
    // Report that the parsing has finished
    endDocument();
  }

}
