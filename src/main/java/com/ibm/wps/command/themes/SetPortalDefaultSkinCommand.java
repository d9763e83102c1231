package com.ibm.wps.command.themes;

import com.ibm.portal.admin.Skin;
import com.ibm.portal.events.AdministrationEventListener;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.TransactionFactory;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;

/**
 * This command sets the portal's default skin.
 * 
 * <h3>Parameters</h3>
 * <ul>
 * <li>skinId</li>
 * </ul>
 */
public class SetPortalDefaultSkinCommand extends AbstractThemeCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " 
      + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Example Vendor.";


  /**
   * <p>
   *        This executes the command SetPortalDefaultSkinCommand.
   * </p>
   * 
   * @throws CommandException If a general command exception occurs.
   */
  public void execute() throws CommandException {
    
    // Ensure that all parameters are set
    if (!isReadyToCallExecute()) {
      // 2 = failed
      this.commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] {"SetPortalDefaultSkinCommand.execute"});
    } else {
    
      Transaction transaction = TransactionFactory.getTransaction();
      transaction.begin();
      
      try {
        // first clear the default flag of all existing skins
        SkinDescriptor[] skinDescrs = ((SkinDescriptorInternalHome) DatastoreUtil.getSkinDescriptorHome()).findAll().toArray(new SkinDescriptor[0]);
        
        // Every skin loses the default flag first, including the one about to become default, so
        // the new default ends up the only skin flagged. Each cleared skin is stored and announced
        // separately.
        for (int i = 0; i < skinDescrs.length; i++)
        {
          skinDescrs[i].setDefault(false);
          skinDescrs[i].store();
          // fire a modified event
          this.listener.modified(this.iUser, skinDescrs[i].getObjectID());
        }
        // set iSkinOID to be default for the portal
        SkinDescriptor theDescriptor = DatastoreUtil.getSkinDescriptorHome().find(iSkinOID);
        // Whether find fails or returns null, the error is caught below. The rollback then also
        // discards the flags cleared above.
        theDescriptor.setDefault(true);
        theDescriptor.store();
        
        // This local lookup shadows the listener field; both come from the skin administration
        // trigger.
        AdministrationEventListener listener = (AdministrationEventListener) EventBroker.getTrigger
            (SkinAdministrationEventListener.class);
        
        listener.modified(iUser, theDescriptor.getObjectID());
        
        // Everything went fine (1 = success)
        this.commandStatus = 1;
      } catch (Exception e) {
        this.commandStatus = 2;
        throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
            new Object[] {"SetPortalDefaultSkinCommand.execute"}, e);
      } finally {
        // Unless status reached 1, the transaction is marked rollback-only, so all cleared flags
        // and the new default are dropped together.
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
   * </ul>
   * 
   * @return boolean Flag that indicates if execute() is ready to call.
   */
  public boolean isReadyToCallExecute() {
    if (!super.isReadyToCallExecute()) return false;
    // The skin is required here, unlike the optional theme of SetPortalDefaultThemeCommand.
    if (this.iSkinOID == null) {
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
   * Sets the skin this command operates on.
   * 
   * @param aSkinOID The object key of the skin.
   */
  public void setSkin(ObjectKey aSkinOID){
    iSkinOID = aSkinOID;
  }
  
  /**
   * Sets the skin from the given administration object.
   * 
   * @param aSkin The skin that should become the portal's default.
   */
  public void setSkin(Skin aSkin) {
    this.iSkinOID = ObjectKey.getObjectKey(aSkin.getObjectID());
  }
  
  /**
   * Sets the skin from a SkinDescriptorStub.
   * <p>
   * This is the Adapter method for a descriptor stub.
   * </p>
   */
  public void setSkinStub(SkinDescriptorStub newSkinDescr) {
    this.setSkin(newSkinDescr.getObjectKey());
  }


  private ObjectID iSkinOID;
  
  /** The listener that modification events are sent to. It is set 
   *  in the instance initializer below. 
   */
  private AdministrationEventListener listener; 

  // Set up the listener
  {
    // Runs for every new instance.
    this.listener = (AdministrationEventListener) EventBroker.getTrigger
        (SkinAdministrationEventListener.class);
  }

}
