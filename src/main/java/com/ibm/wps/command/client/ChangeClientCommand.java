package com.ibm.wps.command.client;

import com.ibm.portal.admin.Client;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ClientAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * ChangeClientCommand is a extension of the AbstractClientCommand base class.
 * The command changes a client of the portal. 
 * <P>
 * The following parameters are mandatory
 * <ul>
 *  <li>a ClientDescriptor ObjectKey 
 *  <li>a MarkupDescriptor reference for field: markup
 * </ul>
 *
 */
public class ChangeClientCommand extends AbstractClientCommand
{
    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
    + "2003 - All Rights reserved. US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by GSA ADP Schedule "
    + "Contract with Example Vendor.";

    // Trace control & log
    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(ChangeClientCommand.class );

    /**
     * These fields carry the values execute writes to the client. Apart from the markup, null
     * means "leave the stored value unchanged", not "clear it".
     */
    private Collection          iClientCapabilities;
    private String              iClientMarkupVersion;
    private MarkupDescriptor    iClientMarkupDescriptor;
    private String              iClientUserAgentPattern;
    private String              iClientVersion;
    private String              iClientModel;
    private String              iClientManufacturer;

    /**
     * This is the client being changed. It stays null until a constructor or setObjectKey finds
     * it, and execute refuses to run without it.
     */
    private ClientDescriptor    clientDescriptor;

    // variables needed for changing the ordering in Client table [start]
    private boolean             iSearchOrder;
    /**
     * A null key means no reordering. Otherwise iSearchOrder true places this client before the
     * client with that key, and false places it after.
     */
    private ObjectKey           iSearchObjectKey;
    // variables needed for changing the ordering in Client table [end]

    private boolean             trace = false;

    /**
     * Standard Java constructor
     */
    public ChangeClientCommand()
    {
        // With this constructor no client is known yet, so setObjectKey and setMarkupName must
        // succeed before execute can run.
        iSearchOrder            = true;

        iClientCapabilities     = null;
        iClientMarkupVersion    = null;
        iClientMarkupDescriptor = null;
        iClientUserAgentPattern = null;
        iClientVersion          = null;
        iClientModel            = null;
        iClientManufacturer     = null;

        iSearchObjectKey        = null;
    }

    /**
     * This constructor is used to create the command that has reference
     * to a existing client descriptor ClientDescriptor. The descriptor is fetched
     * from the Client store and held within the command.
     *
     * @param    aClientObjectKey  An ObjectKey of a ClientDescriptor object
     * 
     * @exception    Throws the CommandException.
     */
    public ChangeClientCommand(ObjectKey aClientObjectKey)
        throws CommandException
    {
        clientDescriptor = null;

        try
        {
            // An unknown key can leave the descriptor null. In that case none of the fields below
            // are filled and the command is not ready to execute.
            clientDescriptor = DatastoreUtil.getClientDescriptorHome().find(aClientObjectKey);
        }
        catch (DataBackendException e)
        {
            throwCommandException(FrameworkCommandMessages.CHGCL1_1, 
                                  new Object[] { "ChangeClientCommand(new)" }, 
                                  e);
        }

        if (clientDescriptor != null)
        {
            iSearchOrder      = true;
            iSearchObjectKey  = null;

            // The capabilities are copied into a new list, so the command holds its own collection
            // rather than the one the descriptor returned. The descriptor must not return null
            // capabilities here.
            iClientCapabilities     = (Collection) 
                                       new ArrayList(clientDescriptor.getCapabilities());
            iClientMarkupVersion    = clientDescriptor.getMarkupVersion();
            iClientUserAgentPattern = clientDescriptor.getUserAgentPattern();
            iClientVersion          = clientDescriptor.getVersion();
            iClientModel            = clientDescriptor.getModel();
            iClientManufacturer     = clientDescriptor.getManufacturer();

            // find markup for name and set it to command
            String                     markup     = clientDescriptor.getMarkupName();
            MarkupDescriptor           markupDescriptor = null;

            // With no markup name, or a name that finds no markup, the markup stays null and
            // setMarkupName has to supply one before execute.
            if (markup != null)
            {
                try
                {
                    markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(markup);
            
                    if (markupDescriptor != null)
                    {
                        iClientMarkupDescriptor = markupDescriptor;
                    }
                }
                catch (DataBackendException e)
                {
                    throwCommandException(FrameworkCommandMessages.CHGCL2_1, 
                                          new Object[] { "ChangeClientCommand(new)" }, 
                                          e);
                }
            }
        }
    }


    /**
     * This constructor is used to create the command that has reference
     * to a existing client descriptor ClientDescriptor. The descriptor is fetched
     * from the PUMA Client and held within the command.
     *
     * @param    aClient  A PUMA driven Client Object
     * 
     * @exception    Throws the CommandException.
     */
    public ChangeClientCommand(Client aClient)
		throws CommandException
    {
        // aClient must not be null; the lookup goes through its object id, exactly as in the
        // ObjectKey constructor.
        this(ObjectKey.getObjectKey(aClient.getObjectID()));
    }


    /**
     * This constructor is used to create the command that has reference
     * to a existing client descriptor ClientDescriptor.
     *
     * @param    aClientDescriptor            A ClientDescriptor object to be changed.
     * 
     * @exception    Throws the CommandException.
     */
    public ChangeClientCommand(ClientDescriptor aClientDescriptor)
		throws CommandException
    {
        // A null descriptor is reported as an error and leaves every field unset.
        if (aClientDescriptor == null)
        {
            // we have nothing to change => throw command exception
            clientDescriptor = null;
            throwCommandException(FrameworkCommandMessages.CHGCL3_1, 
                                  new Object[] { "ChangeClientCommand(new)" });
        }
        else
        {
            iSearchOrder      = true;
            iSearchObjectKey  = null;

            clientDescriptor = aClientDescriptor;

            // Same copy as in the ObjectKey constructor: the command gets its own list of the
            // current capabilities.
            iClientCapabilities     = (Collection) new ArrayList(clientDescriptor.getCapabilities());
            iClientMarkupVersion    = aClientDescriptor.getMarkupVersion();
            iClientUserAgentPattern = aClientDescriptor.getUserAgentPattern();
            iClientVersion          = aClientDescriptor.getVersion();
            iClientModel            = aClientDescriptor.getModel();
            iClientManufacturer     = aClientDescriptor.getManufacturer();

            // find markup for name and set it to command
            String                     markup     = aClientDescriptor.getMarkupName();
            MarkupDescriptor           markupDescriptor = null;

            if (markup != null)
            {
                try
                {
                    markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(markup);
            
                    if (markupDescriptor != null)
                    {
                        iClientMarkupDescriptor = markupDescriptor;
                    }
                }
                catch (DataBackendException e)
                {
                    throwCommandException(FrameworkCommandMessages.CHGCL2_1, 
                                          new Object[] { "ChangeClientCommand(new)" }, 
                                          e);
                }
            }
        }
    }


    /**
     * Allows to set the capabilities listed by the Client.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aCapabilities            A collection of Strings describing client capabilities.
     * 
     */
    public void setCapabilities(Collection aCapabilities)
    {
        // The caller's collection is kept as given, so later changes to it before execute are what
        // gets written. Passing null keeps the stored capabilities unchanged.
        iClientCapabilities = aCapabilities;
    }


    /**
     * Access method to get the capabilities set.
     *
     * @return    Returns a collection of client capabilities.
     */
    public Collection getCapabilities()
    {
        return iClientCapabilities;
    }


    /**
     * Allows to set the markup version.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aMarkupVersion    The markup version string.
     * 
     */
    public void setMarkupVersion(String aMarkupVersion)
    {
        // Passing null keeps the stored markup version unchanged when execute runs.
        iClientMarkupVersion = aMarkupVersion;
    }


    /**
     * Access method to get the markup version String set.
     *
     * @return    Returns the markup version String.
     */
    public String getMarkupVersion()
    {
        return iClientMarkupVersion;
    }


    /**
     * Allows to set the markup name. The markup is searched for out
     * of the datastore using the <code>aMarkupName</code> given as the parameter.
     *
     * @param    aMarkupName        The markup name set.
     * 
     * @return    Returns <code>true</code> if aMarkupName was found from the datastore.
     *
     * @exception    Throws the <code>CommandException</code>.
     */
    public boolean setMarkupName(String aMarkupName)
        throws CommandException
    {
        MarkupDescriptor           markupDescriptor = null;

        try
        {
            // The name is resolved now, not at execute, so execute always writes the name of a
            // markup that was found here.
            markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(aMarkupName);
        }
        catch (DataBackendException e)
        {
            throwCommandException(FrameworkCommandMessages.CHGCL5_1, 
                   new Object[] { "ChangeClientCommand.setMarkupName" }, 
                   e);
        }

        // An unknown name returns false and keeps the markup chosen earlier, if any.
        if (markupDescriptor == null)
        {
            return false;
        }

        iClientMarkupDescriptor = markupDescriptor;

        return true;
    }


    /**
     * Access method to get the markup name String set.
     *
     * @return    Returns the markup name String.
     */
    public String getMarkupName()
    {
        // The markup is null until a constructor or setMarkupName has found one.
        if (iClientMarkupDescriptor == null)
        {
            return null;
        }
        
        return iClientMarkupDescriptor.getName();
    }

    /**
     * Allows to set the User Agent Pattern.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aUserAgentPattern    The User Agent Pattern String set for a Client.
     * 
     */
    public void setUserAgentPattern(String aUserAgentPattern)
    {
        // Passing null keeps the stored pattern unchanged when execute runs.
        iClientUserAgentPattern = aUserAgentPattern;
    }


    /**
     * Access method to get the User Agent Pattern.
     *
     * @return    Returns the User Agent Pattern String set to <code>this</code> object.
     */
    public String getUserAgentPattern()
    {
        return iClientUserAgentPattern;
    }

    /**
     * Allows to set the Client version.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aClientVersion    The Client version String to set.
     * 
     */
    public void setClientVersion(String aClientVersion)
    {
        // Passing null keeps the stored version unchanged when execute runs.
        iClientVersion = aClientVersion;
    }


    /**
     * Access method to get the Client version String.
     *
     * @return    Returns the Client version String set to <code>this</code> object.
     */
    public String getClientVersion()
    {
        return iClientVersion;
    }


    /**
     * Allows to set the Client model.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aClientModel        The Client model String to set.
     * 
     */
    public void setClientModel(String aClientModel)
    {
        // Passing null keeps the stored model unchanged when execute runs.
        iClientModel = aClientModel;
    }


    /**
     * Access method to get the Client model String.
     *
     * @return    Returns the Client model String set to <code>this</code> command instance.
     */
    public String getClientModel()
    {
        return iClientModel;
    }


    /**
     * Allows to set the Client manufacturer.
     *
     * This method null'ifies the attribute if <code>null</code> is passed as parameter.
     *
     * @param    aClientManufacturer    The Client manufacturer String.
     * 
     */
    public void setClientManufacturer(String aClientManufacturer)
    {
        // Passing null keeps the stored manufacturer unchanged when execute runs.
        iClientManufacturer = aClientManufacturer;
    }


    /**
     * Access method to get the Client manufacturer String.
     *
     * @return    Returns the Client manufacturer String set to <code>this</code> command instance.
     */
    public String getClientManufacturer()
    {
        return iClientManufacturer;
    }


    /**
     * Allows to set the ClientDescriptor, using an ObjectKey. The ObjectKey
     * is used to find the ClientDescriptor from the datastore (static method
     * call).
     *
     * @param    aClientDescriptorObjectKey      The ClientDescriptor ObjectKey.
     * 
     */
    public void setObjectKey(ObjectKey aClientDescriptorObjectKey)
		throws CommandException
    {
        try
        {
            // Only the target changes here; the values already held by the command are not
            // reloaded and will be written to this client. A key with no client can leave the
            // target null.
            clientDescriptor = DatastoreUtil.getClientDescriptorHome().find(aClientDescriptorObjectKey);
        }
        catch (DataBackendException e)
        {
            throwCommandException(FrameworkCommandMessages.CHGCL1_1, 
                                  new Object[] { "ChangeClientCommand.setObjectKey" }, 
                                  e);
        }
    }


    /**
     * Allows to set ordering of the clients.
     *
     * The ordering has impact to the <code>ordinal</code> field of the
     * client datastore tuple.
     *
     * @param    aObjectKey    The ObjectKey (to ClientDescriptor) next to which
     *                         this client is placed.
     *
     * @param    aOrderDirection       The order direction. If this value
     *                                 is <code>true</code> this client is placed
     *                                 before <code>aObjectKey</code>, otherwise
     *                                 after it.
     */
    public void changePosition(ObjectKey aObjectKey, boolean aOrderDirection)
    {
        // set the ordering
        iSearchOrder      = aOrderDirection;

        // A client must already be set before this call. When the neighbour is this same client,
        // no key is recorded and no reordering is done.
        if (!clientDescriptor.getObjectID().equals(aObjectKey))
        {
            iSearchObjectKey = aObjectKey; // set (modify) this descriptor
        }
    }


    /**
     * Does the actual client ordering operation.
     */
    private void executeOrderChange()
	    throws CommandException
	{
	if(trcLog.isLogging(111)){trcLog.entry(111, "executeOrderChange");  }

	// This collects the ObjectIDs of all clients in the new order, with the moved client in its
	// new place.
	Vector newClientOrder=new Vector();

	try
	{
	    // call a static method to get all client descriptors
	    ClientDescriptor[] oldClientOrder = DatastoreUtil.getClientDescriptorHome().findAllOrdered().toArray(new ClientDescriptor[0]);
        

	    // run through all clients and search the client
	    // next to which this client is placed and put clients to
	    // a vector "in the right order"
	    for (int i=0; i < oldClientOrder.length; i++)
	    {
	        ClientDescriptor currentDescriptor = oldClientOrder[i];
	
	        // The moved client is added next to its neighbour here, and its old slot is skipped in
	        // the else branch. For example, with A, B, C, D placing D before B gives A, D, B, C.
	        if (currentDescriptor.getObjectID().equals(iSearchObjectKey))
	        {
	            // the object found
	            // check if the new order is with the iSearchOrder
	            // variable defines
	            if (iSearchOrder == true)
	            {
	                // add new object before "this one"
	                newClientOrder.add(clientDescriptor.getObjectID());
	                newClientOrder.add(currentDescriptor.getObjectID());
	            }
	            else
	            {
	                newClientOrder.add(currentDescriptor.getObjectID());
	                newClientOrder.add(clientDescriptor.getObjectID());
	            }
	        }
	        else
	        {
	            // add the current descriptor to vector (except if its
	            // the descriptor we are moving)
	            if (!currentDescriptor.getObjectID().equals(clientDescriptor.getObjectID()))
	            {
	                newClientOrder.add(currentDescriptor.getObjectID());
	            }
	        } // end if current client is the moved client
	    } // end-for
	}
	catch (DataBackendException e)
	{
	    throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, 
	                  new Object[] { "ChangeClientCommand.executeOrderChange" }, 
	                  e);
	}

	// now (having a vector of ordered client ids) loop thru the
	// vector "in reverse order" and set ordinals to clients
	int ordinal=5;
	// Ordinals are handed out from the end of the list in steps of 5, so the last entry gets 5 and
	// the first gets the highest value. With A, D, B, C the result is C=5, B=10, D=15, A=20. Ids
	// no longer found do not use up a value.
	for (int counter=newClientOrder.size()-1; counter >= 0 ; counter--)
	{
	    // get the id of the client
	    try        
	    {
	        ObjectID currentID           = (ObjectID) newClientOrder.elementAt(counter);
	        ClientDescriptor changeOrdinalDescriptor = DatastoreUtil.getClientDescriptorHome().find(currentID);

	        if (changeOrdinalDescriptor != null)
	        {
	            changeOrdinalDescriptor.setOrdinal(ordinal);
	            changeOrdinalDescriptor.store();

	            // fire event
	            AdministrationEventListener listener=
			 (AdministrationEventListener)EventBroker.getTrigger(ClientAdministrationEventListener.class);

	            // Every client that gets a new ordinal fires a modified event, including the moved
	            // client, which execute notifies again afterwards.
	            listener.modified(iUser, changeOrdinalDescriptor.getObjectID());
	            ordinal+=5;
	        }
	    }
	    catch (DataBackendException e)
	    {
	        throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, 
	              new Object[] { "ChangeClientCommand.executeOrderChange" }, 
	              e);
	    }
	    catch (ConcurrentModificationException e)
	    {
	        throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, 
	              new Object[] { "ChangeClientCommand.executeOrderChange" }, 
	              e);
	    }
	    catch (ArrayIndexOutOfBoundsException e)
	    {
	        throwCommandFailedException(FrameworkCommandMessages.CHGCL10_1, 
	              new Object[] { "ChangeClientCommand.executeOrderChange" }, 
	              e);
	    }
	}

	if(trcLog.isLogging(111)){trcLog.exit(111, "executeOrderChange");}
    }


    /**
     * Does the actual execute method for the command. It changes the
     * capabilities, markup version, markup, user agent pattern version or
     * calls the <code>{@link #executeOrderChange()}</code>
     * method if needed.
     */
    public void execute() throws CommandException
    {
      if(trcLog.isLogging(111)){trcLog.entry(111, "execute"); }

        // When the command is not ready, the first missing mandatory value is reported, and no
        // transaction is begun and nothing is stored.
        if (!isReadyToCallExecute())
        {
	       if (clientDescriptor == null)
    	   {
                throwMissingParameterException(FrameworkCommandMessages.CHGCL11_1, 
                                               new Object[] { "ChangeClientCommand.execute" });
           }
	
	       if (iClientMarkupDescriptor == null)
           {
                throwMissingParameterException(FrameworkCommandMessages.CHGCL12_1, 
                                               new Object[] { "ChangeClientCommand.execute" });
           }
        }
        else // ready.to.call.execute
        {
            // Begin a transaction
            // All ClientDescriptor changes (modify) and possible ordering
            // changes are done in one tx.

            Transaction           tx = TransactionFactory.getTransaction();

            // The client change and any reordering share this one transaction, so a failure in
            // either rolls back both.
            tx.begin();

            // do the change
            if(trcLog.isLogging(111)){trcLog.text(111, "ChangeClientCommand.execute", ">> ua="
                       + iClientUserAgentPattern
                       + ",user=" + iUser
                       + ",model=" + iClientModel
                       + ",mvers=" + iClientMarkupVersion
                       + ",clVers=" + iClientVersion
                       + ",mf=" + iClientManufacturer
                       + ",caps=" + iClientCapabilities
                       + ",iOrd=" + iSearchOrder
                       + ",orderid=" + iSearchObjectKey);}

           // start set sequence

           // if capabilities != null
           if (iClientCapabilities != null)
           {
               // Each optional value is written only when set; a null leaves the stored value as
               // it is. The markup has no such check because readiness guarantees it is set.
               clientDescriptor.setCapabilities(iClientCapabilities); // capabilities
           }

           // markup version
           if (iClientMarkupVersion != null)
           {
               clientDescriptor.setMarkupVersion(iClientMarkupVersion);
           }

           // markup name
           clientDescriptor.setMarkup(iClientMarkupDescriptor.getName());

           // UA pattern
           if (iClientUserAgentPattern != null)
           {
               clientDescriptor.setUserAgentPattern(iClientUserAgentPattern);
           }

           // version
           if (iClientVersion != null)
           {
               clientDescriptor.setVersion(iClientVersion);
           }

           // model
           if (iClientModel != null)
           {
               clientDescriptor.setModel(iClientModel);
           }

           // manufacturer
           if (iClientManufacturer != null)
           {
               clientDescriptor.setManufacturer(iClientManufacturer);
           }
           // end set sequence

            try
            {
               // The client is stored before the reorder, which looks up every client by id and
               // stores it again with its new ordinal.
               clientDescriptor.store();

               // check if the ordering needs to be changed
               if (iSearchObjectKey != null)
               {
                   executeOrderChange(); // execute order modification
               }

               ObjectKey.getObjectKey(clientDescriptor.getObjectID());

               AdministrationEventListener listener=
		      (AdministrationEventListener)EventBroker.getTrigger(ClientAdministrationEventListener.class);
               
               // The event for the changed client is fired after any reordering, still inside the
               // transaction.
               listener.modified(iUser, clientDescriptor.getObjectID());

               // Status 1 marks success; the finally block uses it to choose between commit and
               // rollback.
               commandStatus = 1; // now ok!
			} // store Client Ch.D.
			catch (DataBackendException e)
            {
                throwCommandException(FrameworkCommandMessages.CHGCL5_1, 
                        new Object[] { "ChangeClientCommand.execute" }, 
                        e);
            }
            catch (ConcurrentModificationException e)
            {
                throwCommandException(FrameworkCommandMessages.CHGCL5_1, 
                                      new Object[] { "ChangeClientCommand.execute" }, 
                                      e);
            } finally
            { // tx.
               // Any exception thrown above, including from executeOrderChange or an event
               // listener, leaves the status unset, so the transaction is marked rollback-only
               // before it is ended.
               if (commandStatus != 1)
               {
                  tx.setRollbackOnly();
               }
               tx.commit();
            }
        }  // execute-bloc

        if(trcLog.isLogging(111)){trcLog.exit(111, "execute");}
    }


    /**
     * This method can be used to find out whether mandatory set methods are
     * called (variables are set) and there for before the
     * <code>execute()</code> method can be called.
     *
     * @return    Returns <code>true</code> if all mandatory variables are set, else
     *			  <code>false</code>
     */
    public boolean isReadyToCallExecute()
    {
        // Only the client and the markup are mandatory; every other value is optional and null
        // leaves it unchanged.
        if (clientDescriptor == null)
        {
            return false;
        }

        if (iClientMarkupDescriptor == null)
        {
            return false;
        }

        return true;
    }

    /**
     * Resets a command.
     */
    public void reset()
    {
        super.reset();

        // The target client and the search direction are kept across a reset, so a reset command
        // still points at the same client but needs setMarkupName again before execute.
        iClientCapabilities     = null;
        iClientMarkupVersion    = null;
        iClientMarkupDescriptor = null;
        iClientUserAgentPattern = null;
        iClientVersion          = null;
        iClientModel            = null;
        iClientManufacturer     = null;

        iSearchObjectKey        = null;
    }
}
