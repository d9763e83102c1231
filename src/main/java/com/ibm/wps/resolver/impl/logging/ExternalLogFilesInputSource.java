package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.TimeStamped;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * An InputSource implementation giving access to a list of external log files
 * together with the address and time stamps of the referenced resource. This
 * is used by {@link ExternalLogFilesXMLReader} to create an Atom feed of the
 * related external log files.
 */
public class ExternalLogFilesInputSource extends AbstractExternalLogInputSource
  implements Addressable, TimeStamped {

  /**
   * Keep a reference to the logger.
   */
  protected final static Logger LOGGER =
    LogManager.getLogManager()
    .getLogger(ExternalLogFilesInputSource.class);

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

  /** Access to the list of related external log files. */
  private final List<File> files;

  /** Access to the invoking resource parameters. */
  private final Addressable addressable;

  /** Access to the resource creation time. */
  private final TimeStamped timeStamped;

  /**
   * Create new instance.
   *
   * @param aFiles Access to the list of related external log files, never
   *               <code>null</code>.
   * @param aAddressable Access to the invoking resource parameters, never
   *                     <code>null</code>.
   * @param aTimeStamped Access to the resource creation time, never
   *                     <code>null</code>.
   * @param aEnforcement Access control enforcement to enforce access
   *                     control checks on all related local files
   * @param aPocService The POC service to obtain URL references to external
   *                    log files.
   */
  public ExternalLogFilesInputSource(final List<File> aFiles,
                                     final Addressable aAddressable,
                                     final TimeStamped aTimeStamped,
                                     final AccessControlEnforcement aEnforcement,
                                     final PocService aPocService) {
    // The enforcement and POC service go to the superclass; the reader later gets them back
    // through getAccessControlEnforcement() and getPocService().
    super(aEnforcement, aPocService);
    // The list is stored as given, not copied, so later changes by the caller show up in
    // getFiles().
    files = aFiles;
    addressable = aAddressable;
    timeStamped = aTimeStamped;
  }

  /**
   * Return a list of external log files.
   *
   * @return The related log files.
   */
  public List<File> getFiles() {
    // The reader walks this list in order; files that fail the permission check or are not valid
    // zip files are skipped.
    return files;
  }

  /**
   * Delegate to the referenced addressable.
   *
   * @return Query parameters of the referenced addressable.
   * @see com.ibm.portal.resolver.data.Addressable#getParameters()
   */
  public Map<String,String[]> getParameters() {
    // The reader passes this source to PocURL.setAddressable, so the self link of the feed carries
    // the invoking resource's parameters and URI.
    return addressable.getParameters();
  }

  /**
   * Delegate to the referenced addressable.
   *
   * @return The URI of the referenced addressable.
   * @throws URISyntaxException If there was an error producing the URI
   *         of the resource.
   * @see com.ibm.portal.resolver.data.Addressable#getURI()
   */
  public URI getURI() throws URISyntaxException {
    return addressable.getURI();
  }

  /**
   * Get the creation time from the referenced time stamp.
   *
   * @return The date of the resources creation.
   * @see com.ibm.portal.TimeStamped#getCreated()
   */
  public Date getCreated() {
    return timeStamped.getCreated();
  }

  /**
   * Get the date of the last update from the referenced time stamp.
   *
   * @return The date of last update.
   * @see com.ibm.portal.TimeStamped#getLastModified()
   */
  public Date getLastModified() {
    // The reader writes this value as the atom:updated of the feed.
    return timeStamped.getLastModified();
  }

}
