package com.ibm.wcm.resources;

/**
 * WPCPGuid class represents Guid's for Resources
 */
public class WPCPGuid {
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, " +
    "\u00a9 Copyright IBM Corp. 2007 " +
    "- All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";
  /**
   * May be null; toString then returns null, not a string.
   */
  protected String id = null;


  /**
   * Creates a new Guid object
   */
  public WPCPGuid(String id) {
    this.id = id;
  }


  /**
   * Returns the raw id, so the string form can be passed back to the constructor to rebuild the
   * same guid.
   */
  public String toString() {
    return id;
  }
}
