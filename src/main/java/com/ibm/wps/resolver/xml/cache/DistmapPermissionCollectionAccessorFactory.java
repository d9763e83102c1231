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
   * One accessor created with the factory. getPermissionCollectionAccessor hands each caller its
   * own new accessor, so callers do not share a collection.
   */
  private final DistmapPermissionCollectionAccessor pc;

  /**
   * Parameters used to create an accessor for each caller.
   */
  private final Parameters parameters;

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
    this.parameters = parameters;
  }

  /**
   * Create, reset and return a new accessor for the caller.
   */
  public PermissionCollectionAccessor getPermissionCollectionAccessor() {

    final DistmapPermissionCollectionAccessor accessor =
        new DistmapPermissionCollectionAccessor(parameters);

    // Reset on every call so each request sees freshly loaded permissions.
    accessor.reset();

    return accessor;
  }

}
