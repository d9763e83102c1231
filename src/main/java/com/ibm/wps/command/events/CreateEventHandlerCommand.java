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
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Collection;

/**
 * This command creates and stores a new event handler descriptor.
 * 
 *
 * Must have CONFIGURE_EVENTHANDLERS permission to execute the command.
 *
 *
 * The command requires: 
 * - The class name of the event handler 
 * Optionally:
 * - An object ID for the new descriptor
 * - A list of the events (Strings containing the class names of the events),
 *   or the setting to handle all events
 * 
 */
public class CreateEventHandlerCommand extends AbstractEventHandlerCommand
{
  private static final String copyright =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with "
      + "Example Vendor.";

  /**
   * This is the only required input. It can come from either the constructor or
   * setEventHandlerClassName.
   */
  private String iEventHandlerClassName = null;

  /**
   * The events, given as a collection of Strings with the event class names.
   */
  private Collection iEventClassNames = null;
  /**
   * This is optional. When null, the new descriptor keeps whatever object ID its constructor gives
   * it.
   */
  private ObjectID oid = null;
  private boolean iAllEvents = false;
  
  private final static Logger logger = LogManager.getLogManager().getLogger(
      CreateEventHandlerCommand.class);
  
  /**
   * Default constructor
   */
  public CreateEventHandlerCommand()
  {
  }

  /**
   * Construct a new create command for the given event handler class name.
   *
   * @exception CommandException
   */
  public CreateEventHandlerCommand(String aEventHandlerClassName)
    throws CommandException
  {
    // The name is not validated here. A null or empty name is rejected only when execute calls
    // isReadyToCallExecute.
    iEventHandlerClassName = aEventHandlerClassName;
  }
  
  /**
   * Specify an objectID for the event handler descriptor
   */
  public void setObjectID( ObjectID aOid )
  {
    oid = aOid;
  }

  /** 
   * Specify the events that the new Event Handler serves.
   */
  public void setEvents(Collection aEventClassNames)
  {
    // This cancels an earlier setAllEvents, so the last of the two setters called wins. A null
    // collection here makes execute store listener type 0.
    iEventClassNames = aEventClassNames;
    iAllEvents = false;
  }

 /** 
   * Specify that the new Event Handler serves all events.
   */
  public void setAllEvents()
  {
    // The collection must be cleared because execute checks it before the all-events flag.
    iEventClassNames = null;
    iAllEvents = true;
  }

  public void setEventHandlerClassName( String aClassName )
  {
    iEventHandlerClassName = aClassName;
  }
    
  /**
   * Execute the command. This actually creates the event handler.
   *
   * @exception CommandException
   */
  public void execute() throws CommandException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, "CreateEventHandlerCommand.execute");
    }
    // Check for missing parameters
    if (!isReadyToCallExecute())
    {
      if (iEventHandlerClassName == null )
        throwMissingParameterException(
          FrameworkCommandMessages.EVTD03_1,
          new Object[] {"CreateEventHandlerCommand.execute"});
    }
    else
    {
      //----------------------------------------------------------------
      // start the txn
      //----------------------------------------------------------------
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
          "CreateEventHandlerCommand.execute",
          ">> user=" + iUser + 
          "oid=" + ObjectIDUtils.dump(oid) + 
          ",ehclass=" + iEventHandlerClassName + 
          ",allEvt=" + iAllEvents + 
          ",evnts=" + iEventClassNames);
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
        // create a new event handler descriptor with the supplied class name
        //--------------------------------------------------------------------------  
        if (ac.hasPermission(prin, pc))
        {    
          EventHandlerDescriptor eventHandlerDescriptor = 
            DatastoreUtil.getEventHandlerDescriptorHome().create(iEventHandlerClassName);
          // A caller-chosen ID is applied only when supplied, and always before store.
          if ( oid != null )
          {
            eventHandlerDescriptor.setObjectID( oid );
          }
          if ( iEventClassNames == null )
          {
            // With no explicit events, type 2 means all events and type 0 means none.
            if ( iAllEvents )
              eventHandlerDescriptor.setEventListenerType(2);
            else
              eventHandlerDescriptor.setEventListenerType(0);
          }
          else
          {   
            // Explicit events go with listener type 1. Both values are set before store persists
            // them.
            eventHandlerDescriptor.setEventListenerType(1);
            eventHandlerDescriptor.setExplicitEvents( iEventClassNames );
          }
          eventHandlerDescriptor.store();
          //----------------------------------------------------------------
          // trigger the EventHandlerAdministrationEventListener
          //----------------------------------------------------------------
          EventHandlerAdministrationEventListener trigger =
            (EventHandlerAdministrationEventListener) EventBroker.getTrigger(
              EventHandlerAdministrationEventListener.class);
          // Listeners receive the descriptor's ID as read after store, before the transaction
          // commits.
          trigger.created(iUser, eventHandlerDescriptor.getObjectID());
          // The finally block commits only when this value is 1. Any exception thrown before this
          // point leaves it unchanged.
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
      catch (AuthorizationDataException ex)
      {
        throwCommandFailedException(
          CommandMessages.EXCEPTION_1,
          new Object[] {"CreateCompositionCommand.execute"},
          ex);
      }
      catch (DataBackendException e)
      {
        throwCommandFailedException(
          FrameworkCommandMessages.EVTD04_1,
          new Object[] {"CreateEventHandlerCommand.execute"},
          e);
      }
      catch (ConcurrentModificationException e)
      {
        throwCommandFailedException(
          FrameworkCommandMessages.EVTD04_1,
          new Object[] {"CreateEventHandlerCommand.execute"},
          e);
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
        logger.exit(111, "CreateEventHandlerCommand.execute", commandStatus);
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
    // A null or empty class name makes the command not ready, for example "".
    if ((iEventHandlerClassName == null) || iEventHandlerClassName.equals(""))
      return false;
    else
      return true;
  }

  /**
   * Releases all data and resources that this command uses.
   * Calling reset should make the command ready for reuse.
   */
  public void reset()
  {
    // Only the base fields are cleared here. The class name, object ID and event settings survive
    // a reset.
    super.reset();
  }

}
