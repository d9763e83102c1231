package com.ibm.wps.puma;

/**
 * Implementations signal success with a GroupState on which setState was never called, because
 * isValid only checks for an empty state table.
 */
public interface GroupValidator {
   static public final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                          "reserved. US Government Users Restricted Rights - " +
                                          "Use, duplication or disclosure restricted by GSA " +
                                          "ADP Schedule Contract with IBM Corp.";

  /**
   * Does the validation.
   *
   * @param group the group to be checked
   * @return GroupState the container for the results of checks
   */
  public GroupState validate( Group group);

}
