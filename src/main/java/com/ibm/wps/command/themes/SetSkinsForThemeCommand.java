package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.ThemeAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.Iterator;
import java.util.List;

/**
 Command to set any number of skins for a theme.
 
 @see             com.ibm.wps.command.CommandException
 @see             SkinDescriptorStub
 @see             com.ibm.wps.datastore.SkinDescriptor
 @see             com.ibm.wps.datastore.ThemeDescriptor
 @see             LinkThemeDescriptorToSkinDescriptor
 @see             AbstractThemeCommand
 @see             com.ibm.wps.command.ObjectKey
 */
public class SetSkinsForThemeCommand extends AbstractThemeCommand {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " +
    "5724-E76 and 5724-E77, (C) Copyright Sample Vendor Inc. 2001, 2003 - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    
    private ObjectID iThemeOID;
    private List skins;
    private AdministrationEventListener listener;
    
    /**
     * Creates the command and obtains the theme administration event trigger.
     */
    public SetSkinsForThemeCommand() {
        // The theme trigger is used because linking skins is reported as a change to the theme.
        listener = (AdministrationEventListener) EventBroker.getTrigger(ThemeAdministrationEventListener.class);
    }
    
    /**
     Execute the command.
     Links every skin of the list set by setSkins() to the theme.
     Does nothing if the list is null or empty.
     
     @exception CommandException  thrown when the execution of the command fails
     @see       #isReadyToCallExecute
     */
    public void execute() throws CommandException {
        if (!isReadyToCallExecute()) {
            commandStatus = 2;
            throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "SetSkinsForThemeCommand.execute" });
        } else {
        
            // A null or empty list returns without opening a transaction and without changing
            // commandStatus.
            if ((skins == null) || (skins.size() == 0))
                return;
            Transaction tx = TransactionFactory.getTransaction();
            tx.begin();
            try {                
                Iterator it = skins.iterator();
                Object object;
                com.ibm.portal.ObjectID skinOID;
                //retrieve object id for either Skin or ObjectKey object
                while (it.hasNext()) {
                    object = it.next();
                    // A Skin gives its portal object id. An ObjectKey is used as the id itself.
                    if (object instanceof Skin) {
                        Skin elem = (Skin) object;
                        skinOID = elem.getObjectID();
                    } else if (object instanceof ObjectKey) {
                        ObjectKey elem = (ObjectKey) object;
                        skinOID = elem;
                    } else
                        throw new IllegalArgumentException("SetSkinsForThemeCommand.execute: Skins list contains invalid objects. The skins list that is set must contain either objects of the class com.ibm.portal.ObjectKey or com.ibm.portal.admin.Skin ");
                        
                    // The theme descriptor is fetched again for each skin. The cast needs the
                    // Skin's id to be a com.ibm.wps.util.ObjectID; otherwise the
                    // ClassCastException fails the whole command.
                    LinkThemeDescriptorToSkinDescriptor linkDescr = DatastoreUtil.getLinkThemeDescriptorToSkinDescriptorHome().create(super.getThemeDescr(iThemeOID), super.getSkinDescr((ObjectID) skinOID));
                    linkDescr.store();
                    // One event is fired per linked skin, all naming the same theme. For example,
                    // three skins give three modified events, all before commit.
                    listener.modified(iUser,iThemeOID);
                }
                    
                // finished.
                commandStatus = 1;
            } catch (Exception e) {
                commandStatus = 2;
                throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "SetSkinsForThemeCommand.execute" }, e);
            } finally {
                // On any status other than 1 the transaction is marked rollback-only, so none of
                // this run's links are kept.
                if (commandStatus != 1) {
                    tx.setRollbackOnly();
                }
                tx.commit();
            }
        }
    }
    
    /**
     Check if command can be executed.
     
     
     @return boolean  true if all mandatory preconditions have been set
     */
    public boolean isReadyToCallExecute() {
        if (!super.isReadyToCallExecute())
            return false;
        return true;
    }
    
    /**
     Resets internal states.
     For reusage of command objects.
     */
    public void reset() {
        super.reset();
    }
    
    /**
     Sets a list of skins to link to the theme.
     If the list of skins is null or empty, no skins will be linked.
     
     @param newSkins  a list of com.ibm.portal.admin.Skin or ObjectKey objects
     */
    public void setSkins( List newSkins ) {
        // The list is kept by reference; changes made to it before execute are seen by execute.
        this.skins = newSkins;
        return;
    }
    
     /**
     Sets the theme to deal on.
     
     @param aTheme The Theme to process
     */
    public void setTheme(Theme aTheme) {
        // A null theme throws NullPointerException here.
        iThemeOID = ObjectKey.getObjectKey(aTheme.getObjectID());
    }

     /**
     Sets the theme descriptor to deal on.
     
     @param aThemeOID The Theme to process
     */
    public void setTheme(ObjectKey aThemeOID) {
        iThemeOID = aThemeOID;        
    }


    /**
     Sets the Theme Descriptor which is intended for processing.
     The theme descriptor is identified by its object key.
     
     @param newThemeDescr The ThemeDescriptor stub
     */
    public void setThemeStub( ThemeDescriptorStub newThemeDescr ) {
        setTheme( newThemeDescr.getObjectKey());
    }
    
}
