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
import java.util.ListIterator;
import java.util.Locale;

/* ################################### Start Product Specific ########### */

/**
 * A command used to change the properties of the given Markup. Any property, except for the unique
 * ID, can be modified.
 * 
 * Security: the caller needs manage markup permission
 * 
 * 
 */
public class ChangeMarkupCommand extends AbstractMarkupCommand
{
    private final static String COPYRIGHT = 
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved. US " +
    "Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; 
    
    /**
     * The markup can be named three ways. execute uses an already loaded descriptor first, then
     * the key, then the name.
     */
    private MarkupDescriptor iMarkupDescriptor = null;
    private ObjectKey iMarkupKey;
    private String iMarkupName = null;

    /**
     * Constructs an empty <code>ChangeMarkupCommand</code>.
     */
    public ChangeMarkupCommand()
    {
      super();
      iMarkupName = null;
    }

    /**
     * Constructs a <code>ChangeMarkupCommand</code> for the given markup.
     */
    public ChangeMarkupCommand(Markup aMarkup) 
    {
      super();
        try
        {
            // If the name cannot be read, the error is logged at level 110 and the name stays
            // null. The command is then not ready to execute unless a key is set.
            iMarkupName = aMarkup.getName();
        }
        catch (ModelException e)
        {
            Logger logger = LogManager.getLogManager().getLogger(ChangeMarkupCommand.class);
            if (logger.isLogging(110))
            {
                logger.message(110, "ChangeMarkupCommand(new)", CommandMessages.EXCEPTION_0, e);
            }
            iMarkupName = null;
        }
    }


    /**
     * Constructs a <code>ChangeMarkupCommand</code> for the markup with the given name.
     */
    public ChangeMarkupCommand(String aName) 
    {
      super();
      iMarkupName = aName;
    }    
    
    /**
     * Set the markup key of the markup to change
     * 
     * @param aMarkupKey
     *            key for which markup instance to change
     */
    public void setMarkupKey(ObjectKey aMarkupKey)
    {
        iMarkupKey = aMarkupKey;
    }

    /**
     * Returns true if all the required attributes have been set and the sub-command can be run.
     */
    public boolean isReadyToCallExecute()
    {
        return (iMarkupKey != null || iMarkupDescriptor != null || iMarkupName != null );
    }

    /**
     * 
     * Executes this command and changes the arguments of the specified Markup.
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
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(FrameworkCommandMessages.DELCL3_1, new Object[]
                                                                                         { "ChangeMarkupCommand.execute" });
        }    
        // Permission is checked before any transaction is opened, so a denied caller never begins
        // one. setUser must have been called for the check to use a principal.
        PermissionCollection perCol = AbstractMarkupCommand.getAC().getMarkupPermissionFactory().getManageMarkupPermission();
        if (!hasPermission(perCol))
        {
            throwMissingAccessRightsException(FrameworkCommandMessages.CREMK5_1, new Object[]
                                                                                                { "ChangeMarkupCommand.execute" });
        }        
        Transaction tx = TransactionFactory.getTransaction();
        tx.begin();
        try
        {
            // When both a key and a name are set, the key wins. The loaded descriptor stays in the
            // field, and reset does not clear it, so a second execute skips the lookup.
            if ( iMarkupDescriptor == null && iMarkupKey != null )
            {
                iMarkupDescriptor = DatastoreUtil.getMarkupDescriptorHome().find(iMarkupKey);
            }
            else if ( iMarkupDescriptor == null && iMarkupName != null )
            {
                iMarkupDescriptor = DatastoreUtil.getMarkupDescriptorHome().findByName(iMarkupName);
            }
            
            if ( iMarkupDescriptor == null )
            {
                throwCommandFailedException(FrameworkCommandMessages.DELCL3_1, new Object[]
                                                                                     { "ChangeMarkupCommand.execute" });
            }
            // A null field means "leave unchanged", so this command cannot clear a name, MIME type
            // or charset.
            if ( iName != null )
              iMarkupDescriptor.setName(iName);
            if ( iMimeType != null )
              iMarkupDescriptor.setMimeType(iMimeType);
            if ( iDefaultCharset != null )
              iMarkupDescriptor.setDefaultCharset(iDefaultCharset);

            if (iActiveFlag != null)
            {
                iMarkupDescriptor.setActive(iActiveFlag.booleanValue());
            }
            
            //add in any locales
            for ( int i = 0; i < iLocaleList.size(); i++)
            {
                LocaleSupport ls = (LocaleSupport) iLocaleList.get(i);
                iMarkupDescriptor.addLocale(ls.getLocale(), ls.getTitle(), ls.getCharset());
            }

            //remove any locales
            for ( int i = 0; i < iRemoveLocaleList.size(); i++)
            {
                // Removals run after additions, so a locale both added and removed in one command
                // ends up removed.
                Locale locale = (Locale) iRemoveLocaleList.get(i);
                iMarkupDescriptor.removeLocale(locale);
            }
            
            // The descriptor is stored before findAll, so the name set is built after the change
            // has been written.
            iMarkupDescriptor.store();
            
            ((AdministrationEventListener) (EventBroker.getTrigger(MarkupAdministrationEventListener.class)))
                .modified(iUser, iMarkupDescriptor.getObjectID());
            
            //sync up markups after modification
            HashSet allMarkups = new HashSet();
            // Every markup name is collected, inactive ones included, and pushed onto the roots
            // and top-level components.
            MarkupDescriptor[] markups = ((MarkupDescriptorInternalHome) DatastoreUtil.getMarkupDescriptorHome()).findAll().toArray(new MarkupDescriptor[0]);
            for (int n = 0; n < markups.length; n++)
            {
                allMarkups.add(markups[n].getName());
            }
            syncMarkups(allMarkups);
            
            // This is set only after every step has completed. The finally block marks the
            // transaction rollback-only unless it holds 1, and commits in either case.
            commandStatus = 1;

        }
        catch (DataBackendException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[]{"ChangeMarkupCommand.execute"}, e);
        }
        catch (ConcurrentModificationException e)
        {
            throwCommandFailedException(FrameworkCommandMessages.CHGCL5_1, new Object[]{"ChangeMarkupCommand.execute"}, e);
        }
        finally
        {
            if (commandStatus != 1)
            {
                tx.setRollbackOnly();
            }
            tx.commit();
        }
    }

    /**
     * Get the name of this markup
     * 
     * @return the markup name
     */
    public java.lang.String getName()
    {
        return (iName);
    }

    /**
     * Get the MIME type of this markup
     * 
     * @return the MIME type
     */
    public java.lang.String getMimeType()
    {
        return iMimeType;
    }

    /**
     * Get the name of the default charset of this markup
     * 
     * @return the default charset name
     */
    public java.lang.String getDefaultCharacterSet()
    {
        return iDefaultCharset;
    }

    /**
     * Return the active status for this Markup
     * 
     * @return the active status
     */
    public boolean isActive()
    {
        // Call this only after setActive. An unset flag is null, and unboxing it throws
        // NullPointerException.
        return iActiveFlag.booleanValue();
    }

    /**
     * Returns a set of locale instances supported by this markup
     * @return a list of locale supported by this instance
     */
    public java.util.ListIterator getSupportedLocaleList()
    {
        // The iterator runs over the live pending list, not a copy.
        return iLocaleList.listIterator();
    }
    
}
/* ################################### End Product Specific ########### */
