package com.ibm.wps.command.markup;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.MarkupAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;

import java.util.HashSet;
import java.util.Set;

/**
 * Deletes one markup, found by key, by name, or from a descriptor already held, and signals the
 * deletion to markup administration listeners.
 */
public class DeleteMarkupCommand extends AbstractMarkupCommand
{
    private MarkupDescriptor iMarkupDescriptor = null;
    
    private ObjectKey iMarkupKey;
    
    public DeleteMarkupCommand()
    {
    }

    public DeleteMarkupCommand(String aName) {
        super.iName = aName;
    }
    
    /**
     * If the name cannot be read, the name stays null, and execute reports a missing parameter
     * unless a key is set.
     */
    public DeleteMarkupCommand(Markup aMarkup) {
        try {
            super.iName = aMarkup.getName();
        } catch (ModelException e) {
            Logger logger = LogManager.getLogManager().getLogger(DeleteMarkupCommand.class);
            if(logger.isLogging(110))
                logger.message(110, "DeleteMarkupCommand(new)", CommandMessages.EXCEPTION_0, e);
            super.iName = null;
        }
    }
    
    public void setMarkupKey(ObjectKey aMarkupKey)
    {       
        iMarkupKey = aMarkupKey;
    }
        
    public boolean isReadyToCallExecute()
    {
        // One of key, descriptor or name is enough; all three missing means nothing can be looked
        // up.
        if (iMarkupKey == null && iMarkupDescriptor == null && super.iName == null)
            return false;
        else
            return true;
    }
    
    public void reset()
    {
        super.reset();
    }
    
    /**
     * Actually delete a markup.
     * 
     * @throws CommandException
     */
    public void execute() throws CommandException
    {
        // Check if the command is ready for executing.
        if (!this.isReadyToCallExecute()) {
          throwMissingParameterException(FrameworkCommandMessages.DELCL3_1,
            new Object[] {"DeleteMarkupCommand.execute"});
        }

        // Check access rights
        PermissionCollection perCol = getAC().getMarkupPermissionFactory().getManageMarkupPermission();
    
        if (!hasPermission(perCol)) {
          // User needs the manage markup permission to delete Markups
          this.throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1,
            new Object[] {"DeleteMarkupCommand.execute"});
        }
    
        // We encapsulate the deletion of the markup in a transaction.
        // This way it will be rolled back if an
        // exception occurred.
        Transaction tx = TransactionFactory.getTransaction();
        tx.begin();
        
        try {
            // The key wins over the name: when a key is set and finds nothing, the name is not
            // tried.
            if (iMarkupDescriptor == null && iMarkupKey != null) {
                // find the descriptor by key
                iMarkupDescriptor = DatastoreUtil.getMarkupDescriptorHome().find(iMarkupKey);
            } else {
                // find markup by name, if name is defined
                if (iMarkupDescriptor == null && super.iName != null) {
                    // find the descriptor by name
                    iMarkupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(super.iName);
                }
            }
                
            // Covers both an unknown key or name and the case where no lookup ran.
            if (iMarkupDescriptor == null) {
                this.throwCommandFailedException(FrameworkCommandMessages.DELCL3_1,
                  new Object[] {"DeleteMarkupCommand.execute"});
            }
    
            // Delete it
            iMarkupDescriptor.delete();
            // now register this deletion at the event trigger
    
            AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger(MarkupAdministrationEventListener.class);
            // The event is raised inside the transaction, before the remaining markups are read.
            listener.deleted(iUser, iMarkupDescriptor.getObjectID());
            
            // Names of the markups still stored after the delete; the set drops duplicate names.
            Set allMarkups = new HashSet();
            MarkupDescriptor[] markups = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);
            for(int n = 0; n < markups.length; n++)
                allMarkups.add(markups[n].getName());
            
            this.syncMarkups(allMarkups);
            
            // if no exception was thrown, we can finally set the command status to OK
            commandStatus = 1;
        } catch (DataBackendException e) {
            this.throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1,
              new Object[] {"DeleteMarkupCommand.execute"}, e);
        } catch (ConcurrentModificationException e) {
          this.throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1,
            new Object[] {"DeleteMarkupCommand.execute"}, e);
        } finally {
            // if an exception occurred, we set the transaction to rollback-only
            if (commandStatus != 1) {
                // Any failure, including one raised from the checks inside the try, leaves
                // commandStatus unset and marks the transaction for rollback.
                tx.setRollbackOnly();
            }
            // commit the transaction
            tx.commit();
        }
    }
}
