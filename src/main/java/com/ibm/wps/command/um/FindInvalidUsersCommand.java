package com.ibm.wps.command.um;

import com.ibm.portal.WpsException;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;

import java.util.List;

/**
  * FindInvalidUsersCommand finds all of the users that Puma reports as invalid.
  */
public class FindInvalidUsersCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Obtained once at class load.
   */
  private static Logger logger = LogManager.getLogManager().getLogger ( FindInvalidUsersCommand.class);

  /**
   * private instance members
   */
  private User caller = null;
  private List users = null;

  /**
   * Init
   */
  public FindInvalidUsersCommand()
  {
    super();
  }


  /**
   * Executes the command.  Looks up the invalid users and stores them for getUsers().
   * @exception com.ibm.wps.command.CommandException Thrown if an error occurs when trying to execute this command
   */
  public void execute() throws CommandException
  {
    // Evaluated once, so entry, text and exit tracing all follow the same decision for this call.
    final boolean isLogging = logger.isLogging(111);
    if (isLogging) logger.entry(111,"execute");
    // Requires a caller even though the caller is not used by the lookup below.
    if(!isReadyToCallExecute())
    {
      throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1, new Object[] {"FindInvalidPrincipalCommand.execute"});
    }

    try
    {
      // Status 2 marks the lookup as started. Status 1 is set only after the try block finishes
      // without a WpsException.
      commandStatus = 2;

      List userResult = null;

      // TODO: isn't the caller the same as the group manager?
      userResult = Puma.findInvalidUsers();

      if (isLogging) logger.text(111,"execute","found users: " + userResult);

      // Kept as the very list Puma returned; a null result is stored as null. getUsers returns
      // this reference, not a copy.
      users = userResult;  // this command returns a list of principals

      if (isLogging) logger.exit(111,"execute",users);
    } catch (WpsException e)
    {
      // Only WpsException is converted to a command failure; other exceptions propagate unchanged.
      throwCommandFailedException("FindInvalidUserCommand.execute(): Error while locating user(s) ", e);
    }

    commandStatus = 1;
    if (isLogging) logger.exit(111,"execute");
  }

  /**
   * isReadyToCallExecute() returns true if the command is in a state where execute()
   * can be successfully called, i.e. a caller has been set.
   *
   * @return boolean
   */
  public boolean isReadyToCallExecute()
  {
    // Readiness depends only on a non-null caller; no other input is needed.
    if(caller==null)
    {
      return false;
    }

    return true;
  }

  /**
   * reset() puts the command in a state where execute() may be called again.
   */
  public void reset()
  {
    // Drops both the found users and the caller, so the command must be given a caller again
    // before it is ready.
    super.reset();
    users = null;
    caller = null;
  }

  /**
   * getUsers returns the invalid users found by execute()
   * @return List of users
   */
  public List getUsers()
  {
    // Null until execute has stored a result, and again after reset.
    return users;
  }

  /**
   * setCaller sets the user who calls this command

   * @param aUser The caller
   */
  public void setCaller(User aUser)
  {
    caller = aUser;
  }
}
