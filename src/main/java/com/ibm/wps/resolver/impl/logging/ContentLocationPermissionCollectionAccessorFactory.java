/*
 * Adds no behavior to ExternalLogFilePermissionCollectionAccessorFactory. It only narrows the
 * constructor argument to its own Dependencies interface, which declares nothing beyond the
 * parent's Parameters, so the content location registry factory can require it.
 */
package com.ibm.wps.resolver.impl.logging;

public class ContentLocationPermissionCollectionAccessorFactory extends ExternalLogFilePermissionCollectionAccessorFactory {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public interface Dependencies extends ExternalLogFilePermissionCollectionAccessorFactory.Parameters {
    // NOTHING
  }

  public ContentLocationPermissionCollectionAccessorFactory(Dependencies dependencies) {
    super(dependencies);
  }
}
