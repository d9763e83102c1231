package com.ibm.wps.command.events;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.TransactionContext;
import com.ibm.wps.puma.User;

public abstract class AbstractEventHandlerCommand extends AbstractCommand
{
  private static final String copyright =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with "
      + "Example Vendor.";

  /**
   * Specify the user that is executing the command.
   */
  protected User iUser;
  /**
   * The transaction
   */
  protected TransactionContext iTransaction;

  /**
   * Set the user
   */
  public void setUser( User aUser )
  {
    iUser = aUser;
  }

  /**
   * Set the transaction
   */
  public void setTransaction( TransactionContext aTransaction )
  {
    iTransaction = aTransaction;
  }  

  /**
   * Releases all data and resources that this command uses.
   * Calling reset should make the command ready for reuse.
   */
  public void reset() 
  {
    // The base state is released first. The user and transaction are then cleared, so a reused
    // command does not carry the previous caller into its next permission check.
    super.reset();
    iTransaction = null;
    iUser = null;
  }
  
}
