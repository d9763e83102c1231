/*
 * Compares TimeStamped objects by last-modification date, supplying that date to
 * AbstractDateComparator, which it extends. It has no state of its own.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Date;

/**
 * A <code>Comparator</code> which compares <code>TimeStamped</code>
 * objects based on their last modification date.
 */
public class LastModificationDateComparator extends
                                                AbstractDateComparator {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
      + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  // -----------------------------
  // ------- TimeStampComparator -
  // -----------------------------
  public Date getDate(TimeStamped anObject) {
    // Supplies the last-modification date as the value compared.
    return anObject.getLastModified();
  }
  
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object other)
  {
    // Any two instances are equal, since they hold no state and always compare the same way.
    return other instanceof LastModificationDateComparator;
  }
}
