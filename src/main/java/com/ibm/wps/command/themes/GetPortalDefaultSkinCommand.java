/*
 * Finds the portal-wide default skin by loading every skin descriptor in one transaction and
 * wrapping the first one marked default in a SkinDescriptorStub. Only a user is required. The
 * result is read through getSkinDescr or getSkinStub, which return the same field. It stays null
 * when no stored skin is marked default.
 */
package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.SkinDescriptorInternalHome;

public class GetPortalDefaultSkinCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  /**
   * Null until execute finds a default skin, and reset clears it. A run that finds none leaves
   * whatever value the field held before.
   */
  private SkinDescriptorStub skinDescr;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetPortlatDefaultSkinCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    try {
      SkinDescriptor[] skinDescrs = ((SkinDescriptorInternalHome) DatastoreUtil.getSkinDescriptorHome()).findAll().toArray(new SkinDescriptor[0]);
      for (int i=0; i < skinDescrs.length; i++) {
        // Stops at the first skin flagged default, so if several are flagged, the one earliest in
        // the found array wins.
        if (skinDescrs[i].isDefault()) {
          skinDescr = new SkinDescriptorStub(skinDescrs[i]);
          break;
        }
      }
      commandStatus = 1;
    }
    catch (Exception e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.PDSNOTSET_1, new Object[] { "GetPortlatDefaultSkinCommand.execute", skinDescr != null ? skinDescr.getName() : "" }, e);
    }
    finally {
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public SkinDescriptorStub getSkinDescr() {
    return skinDescr;
  }

  public SkinDescriptorStub getSkinStub() {
    return skinDescr;
  }

  public boolean isReadyToCallExecute() {
    if (user == null) {
      return false;
    } else {
      return true;
    }
  }

  public void reset() {
    super.reset();
    skinDescr = null;
  }

  public void setUser(User newUser) {
    user = newUser;
  }

}
