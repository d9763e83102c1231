package com.ibm.wps.resolver.xml.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.accessors.ac.AbstractPermissionCollectionAccessorFactory;
import com.ibm.wps.resolver.accessors.ac.PermissionCollectionAccessor;

public class DistmapPermissionCollectionAccessorFactory
    extends AbstractPermissionCollectionAccessorFactory {

  public static final String COPYRIGHT =
          "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 " +
          "- All Rights reserved. US Government Users Restricted Rights - " +
          "Use, duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Corp.";

  protected static final Logger LOGGER = LogManager.getLogManager().
          getLogger(DistmapPermissionCollectionAccessorFactory.class);

  protected static final int LOG_LEVEL = 111;

  /**
   * One accessor per factory. Every getPermissionCollectionAccessor call returns this same object,
   * so a second caller replaces the collection of the first, and dispose by either clears it for
   * both.
   */
  private final DistmapPermissionCollectionAccessor pc;

  public interface Parameters
      extends DistmapPermissionCollectionAccessor.Parameters,
      AbstractPermissionCollectionAccessorFactory.Parameters {
  }

  /**
   * parameters must satisfy both the base factory and the accessor. It is handed to both.
   */
  public DistmapPermissionCollectionAccessorFactory(final Parameters parameters) {

    super(parameters);

    this.pc = new DistmapPermissionCollectionAccessor(parameters);
  }

  /**
   * Reset and return the shared accessor.
   */
  public PermissionCollectionAccessor getPermissionCollectionAccessor() {

    // Reset on every call so each request sees freshly loaded permissions.
    pc.reset();

    return pc;
  }

}
