/*
 * Collects the skins of several themes in one datastore query. Execute copies the supplied theme
 * list into a ThemeDescriptor array, passes it as a list to findByThemes, and wraps each skin
 * found in a SkinDescriptorStub. Both a user and a theme list are required; setThemeDescrList and
 * setThemeStubList set the same field. The result is read through getSkinsList after execute.
 */
package com.ibm.wps.command.themes;

import com.ibm.portal.puma.User;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.Transaction;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns stubs for the skins belonging to the given list of themes.
 */
public class GetSkinsForThemesCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  /**
   * Its elements must be ThemeDescriptor instances, since execute copies them into a
   * ThemeDescriptor array. An element of any other type makes toArray throw ArrayStoreException.
   */
  private List themeDescrList = null;

  private List skins = null;

  private boolean outputFilter = false;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetSkinsForThemesCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    try {
      themeDescrList.iterator();
      // An empty theme list gives an empty array, which is still passed to findByThemes.
      ThemeDescriptor[] descrList = (ThemeDescriptor[])themeDescrList.toArray(new ThemeDescriptor[themeDescrList.size()]);
      SkinDescriptor[] skinList = DatastoreUtil.getSkinDescriptorHome().findByThemes(Arrays.asList(descrList)).toArray(new SkinDescriptor[0]);

      // The list is made only after the query succeeds. A failing query therefore leaves skins
      // null, or leaves the previous run's list if reset was not called.
      skins = new ArrayList();
      for (int i=0;i<skinList.length;i++) {
        SkinDescriptor sd = skinList[i];
        skins.add(new SkinDescriptorStub(sd));
      }

      commandStatus = 1;
    }
    catch (DataBackendException e) {
      commandStatus = 2;
      throwCommandFailedException(FrameworkCommandMessages.DSTNOTSET_1, new Object[] { "GetSkinsForThemesCommand.execute", "" }, e);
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
      if (themeDescrList == null) {
        return false;
      }
      return true;
    }
  }

  public void reset() {
    super.reset();
    skins = null;
  }

  public void setThemeDescrList(List newThemeDescrList) {
    themeDescrList = newThemeDescrList;
  }

  public void setThemeStubList(List newThemeDescrList) {
    themeDescrList = newThemeDescrList;
  }

  public void setUser(User newUser) {
    user = newUser;
  }

  public void setOutputFilter(boolean outputFilter) {
    this.outputFilter = outputFilter;
  }

}
