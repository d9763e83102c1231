/*
 * Picks each TimeStamped object's creation date as the date used by the inherited
 * AbstractDateComparator logic.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.TimeStamped;

import java.util.Date;

public class CreationDateComparator extends AbstractDateComparator
{
  private final static String COPYRIGHT =
  	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
  	"(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
  	"US Government Users Restricted Rights - Use, duplication or " +
  	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  public Date getDate( TimeStamped aDecorator )
  {
    return aDecorator.getCreated();
  }

  /**
   * All instances carry no state, so any two CreationDateComparator objects are equal.
   */
  public boolean equals( Object obj )
  {
    return obj instanceof CreationDateComparator;
  }

}
