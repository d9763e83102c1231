/*
 * Collects the attribute names of the command's current user into a set. The only requirement is
 * that a user is present, and isAuthorized grants every caller. internalExecute walks the user's
 * attribute-name enumeration and adds each name.
 */
package com.ibm.wps.command.wsrp.consumer;

import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.wsrp.AuthorizedCommand;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class QuerySystemUserAttributesCommand extends AuthorizedCommand
{
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " + 
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

  private Set userAttributesSet = new HashSet();

  private AccessControl ac = null;

  @Override
public void reset()
  {
    // The set is cleared in place, and the same object remains in use afterwards.
    userAttributesSet.clear();

    super.reset();
  }
  
  public Set getUserAttributes()
  {
    // The live set is returned, not a copy.
    return (userAttributesSet);
  }
  
  
    @Override
protected void checkParameters() throws CommandException
  {
      
      // validate the parameters
    if (user == null)
    {
      addMissingParameter("User");
    }
    throwMissingParameterException();
  }
  
  @Override
protected void internalExecute() throws CommandException
  {
    Enumeration e = user.getAttributeNames();
    
    while (e.hasMoreElements())
    {
        String name = (String)e.nextElement();
      // Duplicate names collapse in the set, and a run adds to earlier results unless reset is
      // called first.
      userAttributesSet.add(name);
    }
  }

  @Override
protected boolean isAuthorized() throws AuthorizationDataException
  {
    return true;
  }
}
