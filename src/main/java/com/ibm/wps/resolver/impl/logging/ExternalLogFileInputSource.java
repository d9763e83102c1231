/*
 * An input source that carries one opened zip log archive, its file and the Transformer used to
 * render its content, along with the enforcement and cached PocService handed to the superclass.
 * ExternalLogFileXMLReader.parse casts its input to this type and reads the zip, file, transformer
 * and PocService from it. The transformer is fixed at construction, while the zip and file stay
 * null until setZipFile is called.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.service.PocService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;

import java.io.File;
import java.util.zip.ZipFile;

import javax.xml.transform.Transformer;

public class ExternalLogFileInputSource extends AbstractExternalLogInputSource {
  /******************************************************************************
   * Constants
   ******************************************************************************/
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The log level
   */
  protected static final int LOG_LEVEL = 111;
  /**
   * The class for logging methods
   */
  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ExternalLogFileInputSource.class);

  /******************************************************************************
   * Instance variables
   ******************************************************************************/
  private ZipFile zipFile;
  /**
   * Always assigned together with zipFile and describes the same archive.
   */
  private File file;
  private final Transformer transformer;
 
  /******************************************************************************
   * Methods
   ******************************************************************************/
  public ExternalLogFileInputSource(
    final Transformer transformer,
    final AccessControlEnforcement enforcement,
    final PocService cachedPocService) {
    // The enforcement and PocService are kept by the superclass; the reader obtains the PocService
    // through getPocService.
    super(enforcement,cachedPocService);
    this.transformer = transformer;
  }

  public ZipFile getZipFile() {
    return this.zipFile;
  }

  /**
   * Must be called before the source is parsed, because the reader asserts that both the zip and
   * the file are non-null.
   */
  public void setZipFile(final ZipFile zipFile, final File file) {
    this.zipFile = zipFile;
    this.file = file;
  }

  /**
   * @return the transformer
   */
  public Transformer getTransformer() {
    // Shared with the caller; the reader installs its own URIResolver on it before transforming.
    return this.transformer;
  }

  /**
   * @return the file
   */
  public File getFile() {
    return this.file;
  }
}
