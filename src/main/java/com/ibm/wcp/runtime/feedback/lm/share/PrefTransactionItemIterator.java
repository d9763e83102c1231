package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * This interface contains information about the transactions on the item.
 * <P>
 * This interface is used to access transaction values associated with an Item instance.
 */
public interface PrefTransactionItemIterator
{
  /**
   * nextElement returns a primitive int, so there is no null end marker; callers must check
   * hasMoreElements before each call.
   */
  String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - "
                   + "All Rights reserved. US Government Users Restricted Rights - "
                   + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                   + "Contract with Acme Corp.";

  //-------------------- PrefTransactionItemIterator Member Functions ---------------//
  /**
   * This function gets the next element of this enumeration if this enumeration object has at least one more element to provide.
   * <P>
   * @return the next element of this enumeration if this enumeration has at least one more element to provide.
   */
   public int nextElement();

  /**
   * This function tests if this enumeration contains more elements.
   * <P>
   * @return true if and only if this enumeration object contains at least one more element to provide; false otherwise.
   */
  public boolean hasMoreElements();
}
