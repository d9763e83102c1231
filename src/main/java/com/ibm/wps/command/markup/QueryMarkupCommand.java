/*
 * Builds a list of MarkupStub wrappers for markup descriptors, choosing the lookup by which filter
 * was set. If a client key is set, the one markup linked to that client is returned. Otherwise, if
 * a name is set, the markup with that name is returned, and if neither is set, every markup is
 * returned. The caller sets the filters, calls execute, and then reads the result from
 * getMarkupList until reset clears it.
 */
package com.ibm.wps.command.markup;

import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;

import java.util.ArrayList;
import java.util.List;

public class QueryMarkupCommand extends AbstractCommand
{
  private ArrayList iMarkupStubArrayList;
  private User      iUser;
  private ObjectKey iClientKey;
  private String    iName;
  
  public boolean isReadyToCallExecute()
  {
      // The two filters exclude each other: setting both the client key and the name makes the
      // command not ready. Setting only one of them, or neither, is allowed.
      if(iClientKey != null && iName != null)
          return false;
      else
          return true;
  }
  
  public void reset()
  {
    super.reset();
    iMarkupStubArrayList = null;
  }

  /**
   * This returns a List of MarkupStub objects
   * <br>Note: you must first call execute.
   *
   * @return List of MarkupStub objects or null
   * if something goes wrong.
   */
  public List getMarkupList()
  {
    return iMarkupStubArrayList;
  }

  public void setUser(User aUser)
  {
    iUser = aUser;
  }

  public void setClientKey(ObjectKey aClientKey)
  {
      iClientKey = aClientKey;
  }

  public void setName(String aName)
  {
      iName = aName;
  }
  
  public void execute() throws CommandException
  {
    if (!isReadyToCallExecute())
    {
      this.throwMissingParameterException(FrameworkCommandMessages.QMCINSP_1,
		new Object[] {"QueryMarkupCommand.execute"});
    }

    try
    {
      // A new list is made on each run, so results from an earlier run are never mixed in.
      iMarkupStubArrayList = new ArrayList();

      if(iClientKey != null)
      {
          ClientDescriptor clientDesc = DatastoreUtil.getClientDescriptorHome().find(iClientKey);
          // An unknown client key is reported as a failure naming the key, instead of being passed
          // on as a null client to the markup lookup.
          if (clientDesc == null) {
              this.throwCommandFailedException(FrameworkCommandMessages.QMCNCOB_2,
                      new Object[] {"QueryMarkupCommand.execute", iClientKey});
          }
          MarkupDescriptor markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByClientDescriptor(clientDesc);
          // The MarkupStub constructor throws CommandException for a null descriptor, so a client
          // with no markup fails the command. That exception is not caught by the
          // DataBackendException handler below.
          iMarkupStubArrayList.add(new MarkupStub(markupDescriptor));
      }
      else
      {
          // With no filter, findAll is reached through a cast to the internal home interface,
          // because the lookups used above do not list every markup.
          if(iName == null)
          {
              // receive all markups
      
              MarkupDescriptor[] markupDescriptor = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);
          
              for(int i = 0; i < markupDescriptor.length; i++)
              {
                  iMarkupStubArrayList.add(new MarkupStub(markupDescriptor[i]));
              }
          }
          else
          {
              MarkupDescriptor markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(iName);
              iMarkupStubArrayList.add(new MarkupStub(markupDescriptor));
          }
      }

      commandStatus = 1;
    }
    catch (DataBackendException e)
    {
      // After a datastore error the list is cleared, so getMarkupList returns null instead of a
      // partial result.
      iMarkupStubArrayList = null;
      this.throwCommandFailedException(FrameworkCommandMessages.DB_PROBLEM2, e);
    }
  }
}
