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
  * FindInvalidGroupsCommand finds all of the groups that Puma reports as invalid.
  */
public class FindInvalidGroupsCommand extends AbstractCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The logger is looked up once, when the class loads.
   */
  private static Logger logger = LogManager.getLogManager().getLogger ( FindInvalidGroupsCommand.class);

  /**
   * private instance members
   */
  private User caller = null;
  private List groups = null;

  /**
   * Init
   */
  public FindInvalidGroupsCommand()
  {
    super();
  }


  /**
   * Executes the command.  Looks up the invalid groups and stores them for getGroups().
   * @exception com.ibm.wps.command.CommandException Thrown if an error occurs when trying to execute this command
   */
  public void execute() throws CommandException
  {
    // Read once so every trace call in this run agrees, even if the log level changes while
    // execute runs.
    final boolean isLogging = logger.isLogging(111);
    if (isLogging) logger.entry(111,"execute");
    // Only the presence of a caller is checked. The caller itself is never passed to Puma, so the
    // lookup is the same whichever caller is set.
    if(!isReadyToCallExecute())
    {
      throwMissingParameterException(CommandMessages.MISSING_USER_PARAM_1, new Object[] {"FindInvalidPrincipalCommand.execute"});
    }

    try
    {
      // commandStatus is 2 while the lookup runs. It becomes 1 only after the lookup returns
      // without a WpsException.
      commandStatus = 2;

      List groupResult = null;

      // TODO: isn't the caller the same as the group manager?
      groupResult = Puma.findInvalidGroups();

      if (isLogging) logger.text(111,"execute","found groups: " + groupResult);

      // The list from Puma is stored as returned, not copied. A null result stays null, and
      // getGroups hands out this same reference.
      groups = groupResult;  // this command returns a list of principals

      if (isLogging) logger.exit(111,"execute",groups);
    } catch (WpsException e)
    {
      // Only WpsException is wrapped into a command failure here. Any other exception leaves
      // execute unchanged.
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
    // A null caller, including one set through setCaller(null), makes the command not ready.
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
    // Clears the caller as well as the result, so setCaller must be called again before the next
    // execute.
    super.reset();
    groups = null;
    caller = null;
  }

  /**
   * getGroups returns the invalid groups found by execute()
   * @return List of groups
   */
  public List getGroups()
  {
    // Null before execute has completed and after reset.
    return groups;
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
