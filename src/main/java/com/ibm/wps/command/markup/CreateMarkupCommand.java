package com.ibm.wps.command.markup;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.MarkupAdministrationEventListener;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.MarkupDescriptorInternalHome;

import java.util.HashSet;

/* ################################### Start Product Specific ########### */

/**
 * A command used to create a new Markup
 * 
 * Security: the caller needs manage markup permission
 * 
 * 
 */
public class CreateMarkupCommand extends AbstractMarkupCommand
{
    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US " +
    "Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; 
    
    /**
     * Both are optional. The unique name is bound after the store, and the object ID is applied
     * before it.
     */
    private String iUniqueName = null;
    private ObjectID iNewObjectID;
    
    /**
     * Constructs an empty <code>CreateMarkupCommand</code>.
     */
    public CreateMarkupCommand()
    {
      super();
    }

    /**
     * Constructs the <code>CreateMarkupCommand</code> with entry point parameters name, mimeType and
     * the default character set.
     * 
     * @param aName
     *            the name of this markup
     * @param aMimeType
     *            MIME type of this markup to support
     * @param aDefaultCharset
     *            the name of the default character set
     */
    public CreateMarkupCommand(java.lang.String aName, java.lang.String aMimeType, java.lang.String aDefaultCharset)
    {
      super(aName, aMimeType, aDefaultCharset);
    }

    
    
    /**
     * Set the unique name of this markup
     * @param aName unique name of this markup
     */
    public void setUniqueName(String aName)
    {
        iUniqueName= aName;
    }


    /**
     * Returns true if all the required attributes have been set and the sub-command can be run.
     */
    public boolean isReadyToCallExecute()
    {
        // A new markup has no locales yet, so any pending removal makes the command not ready.
        return (iName != null && 
                iMimeType != null && 
                iRemoveLocaleList.size() == 0);
    }

    /**
     * 
     * Executes this command and creates a new Markup instance
     * 
     * The commandStatus will be set to FAILED when the command has been executed unsuccessfully. The
     * commandStatus will be set to SUCCEEDED when the command execution has been executed
     * successfully.
     * 
     * @exception CommandException
     *                Command processing exception
     */
    public void execute() throws CommandException
    {
        
        //several rules: must set name, mimetype and can't remove a locale
        if ( !isReadyToCallExecute() )
        {
            // The specific messages are tried in the order name, MIME type, then removals.
            if (iName == null)
            {
                throwMissingParameterException(FrameworkCommandMessages.CREMK1_1, new Object[] {"CreateMarkupCommand.execute"} );
            }
            else if (iMimeType == null)
            {
                throwMissingParameterException(FrameworkCommandMessages.CREMK2_1, new Object[] {"CreateMarkupCommand.execute"} );
            }
            else if (iRemoveLocaleList.size() > 0)
            {
                throwMissingParameterException(FrameworkCommandMessages.CREMK3_1, new Object[] {"CreateMarkupCommand.execute"} );
            } 
            //fallback if none of the specific checks applied
            throwMissingParameterException(FrameworkCommandMessages.DELCL3_1, new Object[]
                                                                                         { "CreateMarkupCommand.execute" });
        }         
        
        // The permission check comes before the transaction, so a denied caller never opens one.
        PermissionCollection perCol = AbstractMarkupCommand.getAC().getMarkupPermissionFactory().getManageMarkupPermission();
        if (!hasPermission(perCol))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[]
                                                                                                { "CreateMarkupCommand.execute" });
        }        

        
        Transaction tx = TransactionFactory.getTransaction();
        tx.begin();


        try
        {            
            
            //see if this is a duplicate names
            if ( DatastoreUtil.getMarkupDescriptorHome().findByName(iName) != null )
            {
                throwCommandFailedException(FrameworkCommandMessages.CREMK6_1, new Object[]
                                                                                         { "CreateMarkupCommand.execute" });                
            }
            
            if (iDefaultCharset == null)
            {
                // The default is written back into the field, so getters and any later execute see
                // UTF-8.
                iDefaultCharset = "UTF-8";
            }            
            
            MarkupDescriptor markupDescriptor = DatastoreUtil.getMarkupDescriptorHome().create();
            markupDescriptor.setName(iName);
            markupDescriptor.setMimeType(iMimeType);
            markupDescriptor.setDefaultCharset(iDefaultCharset);
            
            //a new markup is inactive unless an active flag has been set
            if ( iActiveFlag != null )
            {
                markupDescriptor.setActive(iActiveFlag.booleanValue());
            }
            else
            {
                // Without an explicit flag, a new markup is always stored inactive.
                markupDescriptor.setActive(false);
            }
            
            if ( iNewObjectID != null )
            {
                // A caller-supplied OID is used only when set.
                markupDescriptor.setObjectID(iNewObjectID);
            }
            
            //add in any locales (note: no remove actions here)
            for ( int i = 0; i < iLocaleList.size(); i++)
            {
                LocaleSupport ls = (LocaleSupport) iLocaleList.get(i);
                markupDescriptor.addLocale(ls.getLocale(), ls.getTitle(), ls.getCharset());
            }
            
            // The descriptor must be stored before the unique name is set, because the unique name
            // is bound to its object ID.
            markupDescriptor.store();
            
            //if a unique name has been passed in, assign it to this new markup instance
            if (iUniqueName != null)
            {
                // A DuplicateNameException from here is reported as a parameter error naming the
                // unique name. The markup stored just above is then rolled back with the rest.
                IdentificationMgr.getIdentification().setUniqueName(markupDescriptor.getObjectID(), iUniqueName);
            }
            
            ((AdministrationEventListener) (EventBroker.getTrigger(MarkupAdministrationEventListener.class))).created(iUser, markupDescriptor.getObjectID());
            
            //sync up markups after modification
            HashSet allMarkups = new HashSet();
            MarkupDescriptor[] markups = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);
            for (int n = 0; n < markups.length; n++)
            {
                allMarkups.add(markups[n].getName());
            }
            // The name set is built after the store, so the new markup is included and is added to
            // both roots and the top-level components.
            syncMarkups(allMarkups);
            
            commandStatus = 1;

        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[]{"CreateMarkupCommand.execute"}, e);
        }catch (DuplicateNameException e)
         { 
                this.throwParameterException(CommandMessages.UNIQUENAME_ALREADY_EXISTS_2,                                                                                    new Object[]{ "CreateMarkupCommand.execute", iUniqueName},e);
         }
        catch (ConcurrentModificationException e)
        {            
            throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[]{"CreateMarkupCommand.execute"}, e);
        }
        finally
        {
            // commandStatus becomes 1 only on the success path. Every exception leaves the
            // transaction rollback-only before commit.
            if (commandStatus != 1)
            {
                tx.setRollbackOnly();
            }
            tx.commit();
        }
    }
    
    /**
     * Sets the OID of the created Markup.
     * 
     * @param oid OID to use for the new markup
     */
    public void setObjectID(com.ibm.portal.ObjectID oid)
    {
        iNewObjectID = oid;
    }
}
/* ################################### End Product Specific ########### */
