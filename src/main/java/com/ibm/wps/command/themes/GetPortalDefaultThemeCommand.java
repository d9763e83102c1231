/*
 * Finds the portal-wide default theme. Execute loads all theme descriptors in one transaction and
 * wraps the first one marked default in a ThemeDescriptorStub. A user must be set. getThemeDescr
 * and getThemeStub both return that stub, which is null if no theme is marked default and execute
 * ran after reset.
 */
package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;

public class GetPortalDefaultThemeCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  private ThemeDescriptorStub themeDescr;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetPortalDefaultThemeCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    try {
      ThemeDescriptor[] themeDescrs = ((ThemeDescriptorInternalHome) DatastoreUtil.getThemeDescriptorHome()).findAll().toArray(new ThemeDescriptor[0]);
      for (int i=0; i < themeDescrs.length; i++) {
        // Example: given themes A, B and C in that order, with B and C both flagged default, B is
        // wrapped and the loop stops, so C is never examined.
        if (themeDescrs[i].isDefault()) {
          themeDescr = new ThemeDescriptorStub(themeDescrs[i]);
          break;
        }
      }
      commandStatus = 1;
    }
    catch (Exception e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.DSTNOTSET_1, new Object[] { "GetPortalDefaultThemeCommand.execute", themeDescr != null ? themeDescr.getName() : "" }, e);
    }
    finally {
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public ThemeDescriptorStub getThemeDescr() {
    return themeDescr;
  }

  public ThemeDescriptorStub getThemeStub() {
    return themeDescr;
  }

  public boolean isReadyToCallExecute() {
    return (user != null);
  }

  public void reset() {
    super.reset();
    // Clearing the stub here matters because execute assigns it only when a default is found.
    themeDescr = null;
  }

  public void setUser(User newUser) {
    user = newUser;
  }

}
