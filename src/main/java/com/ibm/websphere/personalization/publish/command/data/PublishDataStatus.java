package com.ibm.websphere.personalization.publish.command.data;

import com.ibm.websphere.personalization.publish.command.AbstractCommandStatus;

/**
 * Holds the status of the publish, client side
 * 
 * 
 */
public class PublishDataStatus extends AbstractCommandStatus
{

  /** copyright notice **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Ltd. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
	
  /**
   * Starts false, so a status that never saw an info element reports the transfer as aborted.
   */
  private boolean _fSuccessful = false;

  /**
   * Constructs a new <code>PublishDataStatus</code> object
   */
  public PublishDataStatus()
  {
    // intentionally blank
  }

  /**
   * Specifies that the publish was aborted
   */
  public void setTransferAborted()
  {
    _fSuccessful = false;
  }

  /**
   * Specifies that the publish was successful
   */
  public void setTransferSuccessful()
  {
    _fSuccessful = true;
  }

  /**
   * @return true if the transfer was aborted
   */
  public boolean isTransferAborted()
  {
    // Aborted simply means not successful. There is no third state such as pending.
    return !_fSuccessful;
  }

  /**
   * @return true if the transfer was successful
   */
  public boolean isTransferSuccessful()
  {
    return _fSuccessful;
  }

  /*
   * (non-Javadoc)
   *  @see com.ibm.websphere.personalization.publish.command.AbstractCommandStatus#isSuccessful()
   */
  protected boolean isSuccessful()
  {
    // Ties the base class's idea of success to the transfer outcome.
    return isTransferSuccessful();
  }

  public String toString()
  {
    StringBuffer sbf = new StringBuffer();
    sbf.append("[PublishDataStatus success=");
    sbf.append(_fSuccessful);
    sbf.append(" super=");
    sbf.append(super.toString());
    sbf.append("]");
    return sbf.toString();
  }
}
