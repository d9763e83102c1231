package com.ibm.wps.services.finder;

/**
 * This is the expected interface of all path dispenser types.
 * These objects are used in the web content finder service to know the order in
 * which directories need to be searched for a resource.
 */
public interface PathDispenser
{
  /** Copyright */
  static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  /**
   * Should return true if there is still at least one path available.
   */
  public boolean hasNext();

  /**
   * Returns the next finder path.
   */
  public FinderPath next();
}
