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
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;

/**
 * This command sets the theme's default skin.
 * 
 * <h3>Parameters</h3>
 * <ul>
 * <li>themeId</li>
 * <li>skinId</li>
 * </ul>
 */
public class SetDefaultSkinCommand extends AbstractThemeCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " 
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Vendor.";


  /**
   * <p>
   *        This executes the command SetDefaultSkinCommand.
   * </p>
   * 
   * @throws CommandException If a general command exception occurs.
   */
  public void execute() throws CommandException {
    
    // Ensure that all parameters are set
    if (!isReadyToCallExecute()) {
      // 2 = failed
      this.commandStatus = 2;
      // The status is set to failed before throwing. No transaction is begun on this path.
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] {"SetDefaultSkinCommand.execute"});
    } else {
    
      Transaction transaction = TransactionFactory.getTransaction();
      transaction.begin();
      
      // If either the theme or the skin cannot be resolved, the catch reports a backend failure
      // before anything is stored.
      try {
        // Get resources
        ThemeDescriptor themeDescr = super.getThemeDescr(this.themeOID);
        
        // set default skin
        themeDescr.setDefaultSkin(super.getSkinDescr(this.skinOID));
        
        // The modified event fires only after store returns without an exception.
        themeDescr.store();
        
        // Fire event
        this.listener.modified(this.iUser, themeDescr.getObjectID());
        
        // Everything went fine (1 = success)
        this.commandStatus = 1;
      } catch (Exception e) {
        this.commandStatus = 2;
        throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
            new Object[] {"SetDefaultSkinCommand.execute"}, e);
      } finally {
        // Status 1 is set only after the store and the event succeed. Anything short of that marks
        // the transaction rollback-only before it is committed.
        if (this.commandStatus != 1) {
          transaction.setRollbackOnly();
        }
        transaction.commit();
      }
    }
  }

  /**
   * We need the following parameters:
   * 
   * <ul>
   * <li>the skin OID</li>
   * <li>the theme OID</li>
   * </ul>
   * 
   * @return boolean Flag that indicates if execute() is ready to call.
   */
  public boolean isReadyToCallExecute(){
    // Both the skin and the theme are required; neither has a default.
    if (!super.isReadyToCallExecute()) return false;
    if (this.skinOID == null) {
      return false;
    }
    if (this.themeOID == null) {
      return false;
    }
    return true;
  }
  
  /**
   * Resets the command.
   */
  public void reset() {
    super.reset();
  }

  /**
   * Sets the object ID for the skin that the default skin is set to.
   * <p>
   * This is the Adapter method for the administration API.
   * </p>
   * 
   * @param aSkin The skin that should be set to default.
   */
  public void setSkin(Skin aSkin) {
    // aSkin must not be null; only its object key is kept.
    this.skinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
  }
  
  /**
   * Sets the object id for the skin that is set to default. 
   * 
   * @param aSkinID The object id for the skin that the default is set to.
   */
  public void setSkin(ObjectKey aSkinID){
    this.skinOID = aSkinID;
  }

  /**
   * Sets the object ID for the theme where the skin is the default skin.
   * <p>
   * This is the Adapter method for the administration API.
   * </p>
   * 
   * @param aTheme The theme where the skin is the default skin.
   */
  public void setTheme(Theme aTheme) {
    this.themeOID = ObjectKey.getObjectKey(aTheme.getObjectID());
  }

  /**
   * Sets the object id for the theme.
   * 
   * @param aThemeID The object id for the theme where the skin should 
   * be the default one of this theme.
   */
  public void setTheme(ObjectKey aThemeID){
    this.themeOID = aThemeID;
  }

  /**
   * Sets the skin from a SkinDescriptorStub that will be set to default.
   * <p>
   * This is the Adapter method for a descriptor stub.
   * </p>
   */
  public void setSkinStub(SkinDescriptorStub newSkinDescr) {
    this.setSkin(newSkinDescr.getObjectKey());
  }

  /**
   * Sets the theme from a ThemeDescriptorStub that will contain the skin 
   * that will be set to default.
   * <p>
   * This is the Adapter method for a descriptor stub.
   * </p>
   */
  public void setThemeStub(ThemeDescriptorStub newThemeDescr) {
    this.setTheme(newThemeDescr.getObjectKey());
  }

  /*
   * References to the parameter values for execute() 
   */
  private ObjectID themeOID;
  private ObjectID skinOID;

  /** The listener that modification events are sent to. It is set 
   *  in the instance initializer below. 
   */
  private AdministrationEventListener listener; 

  // Set up the listener
  {
    // Runs for every new instance.
    this.listener = (AdministrationEventListener) EventBroker.getTrigger
        (ThemeAdministrationEventListener.class);
  }

}
