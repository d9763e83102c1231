/*
 * Collects the skins linked to one theme. Execute asks the link home for every theme-to-skin link
 * of the theme stub's descriptor, then finds each linked skin descriptor by its object ID and
 * wraps it in a SkinDescriptorStub. Both a user and a theme stub are required; setThemeDescr and
 * setThemeStub set the same field. All lookups share one transaction, and getSkinsList returns the
 * list that execute built.
 */
package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.LinkThemeDescriptorToSkinDescriptor;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

import java.util.ArrayList;
import java.util.List;

public class GetSkinsForThemeCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  private ThemeDescriptorStub themeDescr = null;

  /**
   * Null before the first execute and after reset; execute makes a fresh list on each run.
   */
  private List skins = null;

  private boolean outputFilter = false;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetSkinsForThemeCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    skins = new ArrayList();

    try {
      // Each link found for the theme carries only a skin object ID, not the skin itself, so each
      // link needs its own find below.
      LinkThemeDescriptorToSkinDescriptor[] linkDescrs = DatastoreUtil.getLinkThemeDescriptorToSkinDescriptorHome().findByThemeDescriptor(themeDescr.getThemeDescr()).toArray(new LinkThemeDescriptorToSkinDescriptor[0]);
      for (int i=0;i<linkDescrs.length;i++) {
        // A backend failure on any single find aborts the whole run. Stubs added before it stay in
        // the list, but status is never set to 1, so the finally block marks the transaction
        // rollback-only.
        SkinDescriptor sd = DatastoreUtil.getSkinDescriptorHome().find(linkDescrs[i].getSkinDescriptorObjectID());
        skins.add(new SkinDescriptorStub(sd));
      }

      commandStatus = 1;
    }
    catch (DataBackendException e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.DSTNOTGET_1, new Object[] { "GetSkinsForThemeCommand.execute", themeDescr.getName() }, e);
    }
    finally {
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public List getSkinsList() {
    return skins;
  }

  public boolean isReadyToCallExecute() {
    if (user == null) {
      return false;
    } else {
      if (themeDescr == null) {
        return false;
      }
      return true;
    }
  }

  public void reset() {
    super.reset();
    skins = null;
  }

  public void setThemeDescr(ThemeDescriptorStub newThemeDescr) {
    themeDescr = newThemeDescr;
  }

  public void setThemeStub(ThemeDescriptorStub newThemeDescr) {
    themeDescr = newThemeDescr;
  }

  public void setUser(User newUser) {
    user = newUser;
  }

  public void setOutputFilter(boolean outputFilter) {
    this.outputFilter = outputFilter;
  }

}
