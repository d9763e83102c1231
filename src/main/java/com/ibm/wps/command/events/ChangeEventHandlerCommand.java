package com.ibm.wps.command.events;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.EventHandlerAdministrationEventListener;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.EventHandlerDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

/**
 * This command changes the definition of an existing event handler.
 * 
 *
 * Must have CONFIGURE_EVENTHANDLERS permission to execute the command.
 *
 *
 * The command requires: 
 * - The ObjectID of the event handler descriptor.
 * Optionally:
 * - A String containing the new class name of the event handler
 * - A list of the events (Strings containing the class names of the events),
 *   or the setting to handle all events
 */
public class ChangeEventHandlerCommand extends AbstractEventHandlerCommand
{
  private static final String copyright =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with "
      + "Example Vendor.";

  /**
   * The event handler descriptor
   */
  private EventHandlerDescriptor iEventHandlerDescriptor = null;

  /**
   * The event handler class name
   */
  private String iEventHandlerClassName = null;

  /**
   * Optionally specify the class names of the events the event handler
   * is registered for.
   */
  private Collection iEventClassNames = null;

  /**
   * True if the event handler must handle all event types
   */
  private boolean iAllInterfaces = false;

  /**
   * Class logger
   */
  private final static Logger logger = LogManager
    .getLogManager()
    .getLogger(
      ChangeEventHandlerCommand.class);

  /**
   * Default constructor
   */
  public ChangeEventHandlerCommand()
  {
  }

  /**
   * Constructs a new ChangeEventHandlerCommand. Use this c'tor to re-define an event handler
   * @param aEventHandlerDescriptorObjectID The event handler descriptor object ID
   *
   * @exception CommandException
   */
  public ChangeEventHandlerCommand(ObjectID aEventHandlerDescriptorObjectID)
    throws CommandException
  {
    // A lookup failure is reported as EVTD04_1 with the cause attached, instead of being swallowed
    // as setObjectID does.
    try
    {
      iEventHandlerDescriptor =
        DatastoreUtil.getEventHandlerDescriptorHome().find(aEventHandlerDescriptorObjectID);
    }
    catch (DataBackendException e)
    {
      throwCommandException(
        FrameworkCommandMessages.EVTD04_1,
        new Object[] {"ChangeEventHandlerCommand(new)"},
        e);
    }
  }

  /** 
   * Specify the object ID
   */
  public void setObjectID(ObjectID aEventHandlerDescriptorObjectID)
  {
    // A failed lookup is swallowed here. The descriptor found earlier (or null) is kept, and
    // isReadyToCallExecute then decides whether execute may run.
    try
    {
      iEventHandlerDescriptor =
        DatastoreUtil.getEventHandlerDescriptorHome().find(aEventHandlerDescriptorObjectID);
    }
    catch (DataBackendException ex)
    {
      // a failed lookup leaves the descriptor unchanged
    }
  }
  /** 
   * Specify the class name of the event handler to (re-)register.
   */
  public void setClassName(String aEventHandlerClassName)
  {
    // Null leaves the stored class name untouched, because execute only overwrites it when this is
    // non-null.
    iEventHandlerClassName = aEventHandlerClassName;
  }

  /** 
   * Specify the event classes to register with the event handler class.
   */
  public void setEvents(Collection aEventClassNames)
  {
    // This cancels an earlier setAllEvents, so the last of the two setters called wins. A null
    // collection here makes execute store listener type 0.
    iEventClassNames = aEventClassNames;
    iAllInterfaces = false;
  }

  /** 
   * Specify that the event handler must be registered for all events.
   */
  public void setAllEvents()
  {
    // The collection must be cleared because execute checks it before the all-events flag. A
    // leftover collection would win over this setting.
    iEventClassNames = null;
    iAllInterfaces = true;
  }

  /**
   * Execute the command. This actually changes the event handler definition.
   *
   * @exception CommandException
   */
  public void execute() throws CommandException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, "ChangeEventHandlerCommand.execute");
    }
    //--------------------------------------------------------------------------
    // Check for missing parameters
    //--------------------------------------------------------------------------
    if (!isReadyToCallExecute())
    {
      // The descriptor is the only required input. Without it there is nothing to change, so no
      // transaction is started.
      throwMissingParameterException(
        CommandMessages.MISSING_INPUT_PARAMETER_1,
        new Object[] {"ChangeEventHandlerCommand.execute"});
    }
    else
    {
      //--------------------------------------------------------------------------
      // Start the transaction
      //--------------------------------------------------------------------------
      Transaction tx = TransactionFactory.getTransaction();
      // The transaction begins before the permission check, so the finally block below commits it
      // or marks it rollback-only on every path through the try.
      tx.begin();
      //----------------------------------------------------------------
      // trace first
      //----------------------------------------------------------------     
      if (logger.isLogging(111))
      {
        logger.text(
          111,
          "ChangeEventHandlerCommand.execute",
          ">> user=" + iUser + ",ehclass=" + iEventHandlerClassName + ",allIfce=" + iAllInterfaces + ",ifces=" + iEventClassNames);
      }
      //--------------------------------------------------------------------------
      // Set up the permission check for configuring event handlers.
      //--------------------------------------------------------------------------
      AccessControl ac = ACManager.getAccessControl();
      PermissionCollection pc =
        ac.getPortalSettingsPermissionFactory().getConfigureEventHandlersPermissions();
      // The principal is built from the user passed to setUser, so that must be called before
      // execute.
      ACPrincipal prin = ac.createPrincipal(iUser);
      try
      {
        //--------------------------------------------------------------------------
        // Changing event handlers requires Configure EventHandlers permission
        //--------------------------------------------------------------------------
        if (ac.hasPermission(prin, pc))
        {
          //----------------------------------------------------------------
          // reset the name of the event handler class, if set
          //----------------------------------------------------------------
          if (iEventHandlerClassName != null)
          {
            iEventHandlerDescriptor.setClassName(iEventHandlerClassName);
          }
          //----------------------------------------------------------------
          // set the event properties
          //----------------------------------------------------------------
          if (iEventClassNames == null)
          {
            // With no explicit events, type 2 means all events and type 0 means none. Calling
            // execute without setEvents or setAllEvents therefore resets a stored handler to type
            // 0 instead of keeping its type.
            if (iAllInterfaces)
            {
              iEventHandlerDescriptor.setEventListenerType(2);
            }
            else
            {
              iEventHandlerDescriptor.setEventListenerType(0);
            }
          }
          else
          {
            // Explicit events are always stored together with listener type 1.
            iEventHandlerDescriptor.setExplicitEvents(iEventClassNames);
            iEventHandlerDescriptor.setEventListenerType(1);
          }
          //----------------------------------------------------------------
          // Store the changed event handler properties
          //----------------------------------------------------------------
          iEventHandlerDescriptor.store();
          //----------------------------------------------------------------
          // trigger the EventHandlerAdministrationEventListener
          //----------------------------------------------------------------
          EventHandlerAdministrationEventListener trigger =
            (EventHandlerAdministrationEventListener) EventBroker.getTrigger(
              EventHandlerAdministrationEventListener.class);
          // Listeners are notified after store but before the transaction commits in the finally
          // block.
          trigger.modified(iUser, iEventHandlerDescriptor.getObjectID());
          // The finally block commits only when this value is 1. Any exception thrown before this
          // point leaves it unchanged and routes the transaction to rollback-only.
          commandStatus = 1;
        }
        else
        {
          // The message argument casts the user to Principal, so the user set on the command must
          // implement it.
          throwMissingAccessRightsException(
            FrameworkCommandMessages.CREMK5_1,
            new Object[] {"ChangeEventHandlerCommand.execute", ((Principal) iUser).getId()});
        }
      }
      catch (DataBackendException e)
      {
        throwCommandFailedException(
          FrameworkCommandMessages.EVTD04_1,
          new Object[] {"ChangeEventHandlerCommand.execute"},
          e);
      }
      catch (ConcurrentModificationException e)
      {
        throwCommandFailedException(
          FrameworkCommandMessages.EVTD04_1,
          new Object[] {"ChangeEventHandlerCommand.execute"},
          e);
      }
      catch (AuthorizationDataException ex)
      {
        throwCommandFailedException(
          CommandMessages.EXCEPTION_1,
          new Object[] {"ChangeCompositionCommand.execute"},
          ex);
      }
      finally
      {
        // This decision rests solely on commandStatus, so every successful path must set it to 1
        // before leaving the try.
        if (commandStatus == 1)
        {
          tx.commit();
        }
        else
        {
          tx.setRollbackOnly();
        }
      }         
      if (logger.isLogging(111))
      {
        logger.exit(111, "ChangeEventHandlerCommand.execute", commandStatus);
      }
    }
  }

  /**
   * Indicates if the necessary parameters have been set.
   *
   * @return true   execute can be called
   *         false  not ready yet
   */
  public boolean isReadyToCallExecute()
  {
    // The class name and event settings are optional. Only a found descriptor makes the command
    // executable.
    if (iEventHandlerDescriptor == null)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /**
   * Releases all data and resources that this command uses.
   * Calling reset should make the command ready for reuse.
   */
  public void reset()
  {
    // Only the base fields are cleared here. The descriptor, class name and event settings survive
    // a reset.
    super.reset();
  }  
}
