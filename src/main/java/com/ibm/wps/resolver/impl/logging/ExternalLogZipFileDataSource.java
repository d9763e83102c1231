package com.ibm.wps.resolver.impl.logging;

import com.ibm.portal.resolver.exceptions.AccessControlFailedException;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.ac.AccessControlEnforcement;
import com.ibm.wps.resolver.ac.AccessControlEnforcementFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.data.FileByteDataSourceImpl;

import java.io.File;
import java.net.URI;
import java.util.Map;

import javax.activation.FileTypeMap;

/**
 * External log zip file accessor providing the input stream to a zipped log
 * file. It will only be accessible after the {@link #reset}-method has been
 * called and the access checks were successful.
 */
public class ExternalLogZipFileDataSource extends FileByteDataSourceImpl {

  /**
   * Keep a reference to the logger.
   */
  protected final static Logger LOGGER =
    LogManager.getLogManager()
    .getLogger(ExternalLogZipFileDataSource.class);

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

  /**
   * External dependencies needed for construction.
   */
  public interface Parameters {

    /**
     * Get the created access control enforcement factory that prepares new
     * enforcements.
     *
     * @return Object to obtain freshly created
     *         {@link AccessControlEnforcement} instances.
     */
    AccessControlEnforcementFactory getAccessControlEnforcementFactory();

    /**
     * Get the created file type mapping instance to resolve the content type
     * of this data source.
     *
     * @return Mapping object to get the content type.
     */
    FileTypeMap getFileTypeMap();

  }

  /**
   * Created access control enforcement factory used to perform all used PUMA
   * access control checks in this {@link ExternalLogZipFileDataSource}
   * implementation.
   */
  private final AccessControlEnforcementFactory accFct;

  /**
   * Optional different MIME type used for the referenced file.
   */
  private String mimeType;

  /** Created permission collection accessor factory. */
  private final PermissionCollectionAccessorFactory permFct;

  /**
   * Create new instance.
   *
   * @param aPermFct Permission collection accessor factory to grant the
   *                 permissions for the files to be delivered out of archives.
   * @param aParameters Parameters needed to construct this data source.
   */
  public ExternalLogZipFileDataSource(final PermissionCollectionAccessorFactory aPermFct,
                                      final Parameters aParameters) {
    // The file type map goes to the superclass, which uses it to resolve the content type.
    super(aParameters.getFileTypeMap());
    permFct = aPermFct;
    accFct = aParameters.getAccessControlEnforcementFactory();
  }

  /**
   * Enforce the access checks for the given file using a newly created
   * enforcement instance.
   *
   * @param aFile The referenced file, never <code>null</code>.
   * @throws AuthorizationDataException When the retrieved permissions are
   *         broken/could not be parsed.
   * @throws AccessControlFailedException When the access control checks failed.
   * @throws PumaException When the enforcement could not be created.
   */
  protected void accessControlEnforcement(final File aFile)
    throws AuthorizationDataException,
           AccessControlFailedException,
           PumaException {
    assert aFile != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    if (isLogging)
      LOGGER.entry(LOG_LEVEL,
        "accessControlEnforcement(file)", //$NON-NLS-1$
        new Object[]{aFile});

    // Create the enforcement instance
    final AccessControlEnforcement accEnforcement =
      accFct.getAccessControlEnforcement();
    try {
      accessControlEnforcement(aFile,
        accEnforcement);
    } finally {
      // Disposal runs even when the check throws AccessControlFailedException.
      accEnforcement.dispose();
    }

    if (isLogging)
      LOGGER.exit(LOG_LEVEL,
        "accessControlEnforcement(file)"); //$NON-NLS-1$
  }

  /**
   * Enforce the access checks for the given file.
   *
   * @param aFile The referenced file, never <code>null</code>
   * @param aAccEnforcement The enforcement instance to enforce, never
   *                        <code>null</code>.
   * @throws AuthorizationDataException When the retrieved permissions are
   *         broken/could not be parsed.
   * @throws AccessControlFailedException When the access control checks failed.
   */
  protected void accessControlEnforcement(final File aFile,
                                          final AccessControlEnforcement aAccEnforcement)
    throws AuthorizationDataException,
           AccessControlFailedException {
    assert aFile != null;
    assert aAccEnforcement != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    if (isLogging)
      LOGGER.entry(LOG_LEVEL,
        "accessControlEnforcement(file, aAccEnforcement)", //$NON-NLS-1$
        new Object[]{aFile, aAccEnforcement});

    // Get the permissions of <aFile> and enforce them
    final PermissionCollectionAccessor permAccessor =
      permFct.getPermissionCollectionAccessor(aFile);
    try {
      final PermissionCollection permissionCollection =
        permAccessor.getPermissionCollection();
      // Checked only when assertions are enabled.
      assert permissionCollection != null;
      if (isLogging)
        LOGGER.text(LOG_LEVEL,
        "accessControlEnforcement(file, aAccEnforcement)", //$NON-NLS-1$
        "Enforcing permissions [{0}] on resource [{1}].", //$NON-NLS-1$
        new Object[]{permissionCollection, aFile});
      // Throws AccessControlFailedException when access is denied instead of returning false, so
      // reset stops before the file is set.
      aAccEnforcement.enforcePermission(permissionCollection);
    } finally {
      // The accessor is disposed whether or not the enforcement passed.
      permAccessor.dispose();
    }

    if (isLogging)
      LOGGER.exit(LOG_LEVEL,
        "accessControlEnforcement(file, aAccEnforcement)"); //$NON-NLS-1$
  }

  /**
   * Reset this data source to the given file after enforcing access control.
   *
   * @param aUri The URI of the resource, never <code>null</code>.
   * @param aParams The resource parameters.
   * @param aFile The referenced file, never <code>null</code>.
   * @param aMimeType Optional different MIME type of the file.
   * @throws AuthorizationDataException When the retrieved permissions are
   *         broken/could not be parsed.
   * @throws AccessControlFailedException When the access control checks failed.
   * @throws PumaException When the enforcement could not be created.
   */
  public void reset(final URI aUri,
                    final Map<String, String[]> aParams,
                    final File aFile,
                    final String aMimeType)
    throws AuthorizationDataException,
           AccessControlFailedException,
           PumaException {
    assert aUri != null;
    assert aFile != null;

    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
    if (isLogging)
      LOGGER.entry(LOG_LEVEL,
        "reset(aUri, aParams, aFile)", //$NON-NLS-1$
        new Object[]{aUri, aParams, aFile, mimeType});

    // aMimeType may be null; it is stored before the access check runs.
    this.mimeType = aMimeType;
    // The check runs before the superclass reset, so a failed check leaves the data source on its
    // previous file.
    accessControlEnforcement(aFile);

    // The three-argument reset is inherited from FileByteDataSourceImpl and is reached only after
    // access was granted.
    reset(aUri, aParams, aFile);

    if (isLogging)
      LOGGER.exit(LOG_LEVEL,
        "reset(aUri, aParams, aFile)"); //$NON-NLS-1$
  }

}
