/*
 * Loads every theme descriptor from the datastore inside one transaction and wraps each one in a
 * ThemeDescriptorStub. The stubs are collected in a list that getThemesList returns after execute.
 * A user must be set first; without one, execute reports a missing parameter and opens no
 * transaction. Each run starts a fresh list, and reset sets it back to null.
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
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import com.ibm.wps.datastore.internal.ThemeDescriptorInternalHome;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns stubs for all stored theme descriptors.
 */
public class GetAllThemesCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  /**
   * Null until execute runs and again after reset; otherwise it holds the stubs in the order of
   * the array built from findAll's result.
   */
  private List themes = null;

  private boolean outputFilter = false;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetAllThemesCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    // Created before the lookup, so if the backend fails partway through, the list holds only the
    // stubs added before the error.
    themes = new ArrayList();

    try {
      ThemeDescriptor[] themeDescrs = ((ThemeDescriptorInternalHome) DatastoreUtil.getThemeDescriptorHome()).findAll().toArray(new ThemeDescriptor[0]);
      for (int i=0;i<themeDescrs.length;i++) {
        themes.add(new ThemeDescriptorStub(themeDescrs[i]));
      }
      commandStatus = 1;
    }
    catch (DataBackendException e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.TDNOTGET_1, new Object[] { "GetAllThemesCommand.execute" }, e);
    }
    finally {
      // Status 1 is set only after every stub has been added. Any other value marks the
      // transaction rollback-only before the commit, which runs on every path.
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public List getThemesList() {
    return themes;
  }

  public boolean isReadyToCallExecute() {
    return (user != null);
  }

  public void reset() {
    super.reset();
    themes = null;
  }

  public void setUser(User newUser) {
    user = newUser;
  }

  public void setOutputFilter(boolean outputFilter) {
    this.outputFilter = outputFilter;
  }

}
