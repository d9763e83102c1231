/*
 * Creates and stores a new skin descriptor whose resource root is the given directory name,
 * optionally with a caller-chosen object ID and unique name, all in one transaction from
 * TransactionFactory. After storing, execute wraps the descriptor in a SkinDescriptorStub, keeps
 * its ObjectKey as the result, and tells the skin administration event listener that the inherited
 * user created a skin. The inherited readiness check must pass and a directory name must be set
 * before a transaction opens. getResult and getNewSkinStub expose the outcome.
 */
package com.ibm.wps.command.themes;

import com.ibm.portal.ObjectID;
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
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.command.util.DatastoreUtil;

public class InstallSkinCommand extends AbstractThemeCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  private String directoryName = null;
  
  private String name;

  private SkinDescriptorStub _skinDescr = null;

  /**
   * Key of the skin created by the last successful run; null before that and after reset.
   */
  private ObjectKey iNewSkinKey;

  /**
   * Optional; it is applied to the descriptor before store only when non-null.
   */
  private ObjectID iNewObjectID;

  private String iUniqueName = null;

  // event trigger notified when a skin has been created
  private AdministrationEventListener listener = (AdministrationEventListener)EventBroker.getTrigger(SkinAdministrationEventListener.class);

  /**
   * Sets the unique name.
   * 
   * @param aName The unique name to set
   */
  public void setUniqueName(String aName) {
    iUniqueName = aName;
  }

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "InstallSkinCommand.execute" });
      return;
    }

    Transaction tx = TransactionFactory.getTransaction();
    tx.begin();

    try {
      SkinDescriptor skinDescr = DatastoreUtil.getSkinDescriptorHome().create();
      skinDescr.setResourceRoot(directoryName);
      if (iNewObjectID != null) {
        skinDescr.setObjectID(iNewObjectID);
      }
      skinDescr.store();

      // Set after store so that it binds to the descriptor's final object ID. A name already in
      // use is handled by the DuplicateNameException branch below.
      if (iUniqueName != null) {
        IdentificationMgr.getIdentification().setUniqueName(skinDescr.getObjectID(), iUniqueName);
      }

      _skinDescr = new SkinDescriptorStub(skinDescr);
      iNewSkinKey = ObjectKey.getObjectKey(skinDescr.getObjectID());
      
      // The event is sent inside the transaction before status is set to 1, so an exception from
      // the listener goes to the general catch and the new skin is rolled back.
      listener.created(iUser, skinDescr.getObjectID());
      
      commandStatus = 1;
    }
    catch (DuplicateNameException e) {
      // Reports the rejected unique name as a parameter error rather than a backend failure, and
      // does not set status 2.
      throwParameterException(CommandMessages.UNIQUENAME_ALREADY_EXISTS_2, new Object[] { "InstallSkinCommand.execute", iUniqueName }, e);
    }
    catch (Exception e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.BACKEND_1, new Object[] { "InstallSkinCommand.execute" }, e);
    }
    finally {
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public ObjectKey getResult() {
    return iNewSkinKey;
  }

  public boolean isReadyToCallExecute() {
    if (super.isReadyToCallExecute() == false) {
      return false;
    } else {
        if (directoryName == null) {
            return false;
        }
      return true;
    }
  }

  public void reset() {
    super.reset();
    iNewSkinKey = null;
    _skinDescr = null;
    // Clears the unique name so it is not applied again on the next run. The directory name and
    // object ID are not cleared here.
    iUniqueName = null;
  }

  public void setDirectoryName(String newDirectoryName) {
    directoryName = newDirectoryName;
  }

  public void setName(String newName) {

  }

  public SkinDescriptorStub getNewSkinStub() {
    return _skinDescr;
  }

  public void setObjectID(ObjectID oid) {
    iNewObjectID = oid;
  }


}
