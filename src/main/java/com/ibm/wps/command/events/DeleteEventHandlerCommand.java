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
import com.ibm.wps.command.ObjectKey;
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

/**
 * This command deletes an event handler.
 * 
 *
 * Must have CONFIGURE_EVENTHANDLERS permission to execute the command.
 *
 * The command requires: 
 * - The ObjectID or ObjectKey of the event handler.
 * 
 *  
 */
public class DeleteEventHandlerCommand extends AbstractEventHandlerCommand
{
  private static final String copyright =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication "
      + "or disclosure restricted by GSA ADP Schedule Contract with "
      + "Example Vendor.";

  /**
   * The descriptor of the event handler to be deleted
   */
  EventHandlerDescriptor iEventHandlerDescriptor = null;

  /**
   * Class logger
   */
  private final static Logger logger = LogManager
    .getLogManager()
    .getLogger(
      DeleteEventHandlerCommand.class);

  /**
   * Constructs a new DeleteEventHandlerCommand.
   * @param aEventHandlerDescriptorOjbectID The Object ID of a EventHandlerDescriptor.
   *
   * @exception CommandException
   */
  public DeleteEventHandlerCommand(ObjectID aEventHandlerDescriptorOjbectID)
    throws CommandException
  {
    try
    {
      iEventHandlerDescriptor =
        DatastoreUtil.getEventHandlerDescriptorHome().find(aEventHandlerDescriptorOjbectID);
    }
    catch (DataBackendException e)
    {
      // A lookup failure is reported as EVTD01_1 with the cause attached.
      throwCommandException(
        FrameworkCommandMessages.EVTD01_1,
        new Object[] {"DeleteEventHandlerCommand(new)"},
        e);
    }
  }

  /**
   * Default constructor
   */
  public DeleteEventHandlerCommand()
  {
    // The descriptor stays null until setObjectKey finds one, so execute reports a missing
    // parameter until then.
    iEventHandlerDescriptor = null;
  }

  /**
   * Sets the event handler ObjectKey and looks up its descriptor.
   */
  public void setObjectKey(ObjectKey aEventHandlerDescriptorObjectKey)
    throws CommandException
  {
    try
    {
      // Unlike the constructor, this looks the descriptor up by ObjectKey and reports a failure as
      // EVTD02_1.
      iEventHandlerDescriptor = DatastoreUtil.getEventHandlerDescriptorHome().find(aEventHandlerDescriptorObjectKey);
    }
    catch (DataBackendException e)
    {
      throwCommandException(
        FrameworkCommandMessages.EVTD02_1,
        new Object[] {"DeleteEventHandlerCommand.setObjectKey"},
        e);
    }
  }

  /**
   * Execute the command. The Event Handler is deleted from the repository.
   *
   * @exception CommandException
   */
  public void execute() throws CommandException
  {
    if (logger.isLogging(111))
    {
      logger.entry(111, "DeleteEventHandlerCommand.execute");
    }
    // Check for missing parameters
    if (!isReadyToCallExecute())
    {
      // Without a descriptor there is nothing to delete, so no transaction is started.
      throwMissingParameterException(
        FrameworkCommandMessages.EVTD03_1,
        new Object[] {"DeleteEventHandlerCommand.execute"});
    }
    else
    {
      //--------------------------------------------------------------------------
      // Set up the permission check for configuring event handlers.
      //--------------------------------------------------------------------------
      AccessControl ac = ACManager.getAccessControl();
      // Here the permission objects are built before the transaction begins. A failure while
      // creating them leaves no transaction open.
      PermissionCollection pc =
        ac.getPortalSettingsPermissionFactory().getConfigureEventHandlersPermissions();
      ACPrincipal prin = ac.createPrincipal(iUser);
      //--------------------------------------------------------------------------
      // Start the transaction
      //--------------------------------------------------------------------------
      Transaction tx = TransactionFactory.getTransaction();
      // The transaction begins before the try, so the finally block below commits it or marks it
      // rollback-only on every path through the try.
      tx.begin();
      //--------------------------------------------------------------------------
      // Execute the command
      //--------------------------------------------------------------------------
      try
      {
		//--------------------------------------------------------------------------
		// Deleting event handlers requires Configure EventHandlers permission
		//--------------------------------------------------------------------------
		if (ac.hasPermission(prin, pc))
		{        
          if (logger.isLogging(111))
          {
            logger.text(
              111,
              "DeleteEventHandlerCommand.execute",
              ">> desc=" + iEventHandlerDescriptor + ",user=" + iUser);
          }
          // The key is taken before delete because listeners receive it after the descriptor has
          // been removed.
          ObjectKey key = ObjectKey.getObjectKey(iEventHandlerDescriptor.getObjectID());
          // Deletion and the listener notification happen in the same transaction, so a rollback
          // undoes the delete.
          iEventHandlerDescriptor.delete();
          EventHandlerAdministrationEventListener trigger =
            (EventHandlerAdministrationEventListener) EventBroker.getTrigger(
              EventHandlerAdministrationEventListener.class);
          trigger.deleted(iUser, key);
          // The finally block commits only when this value is 1. Any exception thrown before this
          // point leaves it unchanged.
          commandStatus = 1;
		}
		else    //no permission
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
          new Object[] {"DeleteEventHandlerCommand.execute"},
          e);
      }
      catch (ConcurrentModificationException e)
      {
        throwCommandFailedException(
          FrameworkCommandMessages.EVTD04_1,
          new Object[] {"DeleteEventHandlerCommand.execute"},
          e);
      }
      catch (AuthorizationDataException ex)
      {
        throwCommandFailedException(
          CommandMessages.EXCEPTION_1,
          new Object[] {"CreateCompositionCommand.execute"},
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
    }
    if (logger.isLogging(111))
    {
      logger.exit(111, "DeleteEventHandlerCommand.execute", commandStatus);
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
    // A descriptor is required, whether it came from the ObjectID constructor or from
    // setObjectKey.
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
    // Only the base fields are cleared here. The descriptor survives a reset.
    super.reset();
  }


}
