/*
 * Resolves the default skin of one theme. Execute reads the default-skin object ID from the theme
 * stub's descriptor and, if there is one, finds that skin descriptor and wraps it in a
 * SkinDescriptorStub for getDefaultSkin. Both a user and a theme stub must be set; setThemeDescr
 * and setThemeStub assign the same field. A theme with no default-skin ID gives a null result and
 * still counts as success.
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
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.command.util.DatastoreUtil;

/**
 * Looks up the default skin of the given theme.
 */
public class GetDefaultSkinCommand extends AbstractCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, " + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private User user = null;

  private SkinDescriptorStub defaultSkin;

  private ThemeDescriptorStub themeDescr;

  public void execute() throws CommandException {
    if (isReadyToCallExecute() == false) {
      commandStatus = 2;
      throwMissingParameterException(CommandMessages.MISSING_PARAMETER_1, new Object[] { "GetDefaultSkinCommand.execute" });
      return;
    }

    Transaction tx = DataStore.getTransaction();
    tx.begin();

    try {
      // Checking the ID before the lookup means a theme with no default skin gives a null result
      // and find is never called.
      if (themeDescr.getThemeDescr().getDefaultSkinObjectID() != null) {
        defaultSkin = new SkinDescriptorStub(DatastoreUtil.getSkinDescriptorHome().find(themeDescr.getThemeDescr().getDefaultSkinObjectID()));
      } else {
        // there is no defaultSkinObjectID - set to null
        defaultSkin = null;
      }
      commandStatus = 1;
    }
    catch (DataBackendException e) {
      commandStatus = 2;
      // The theme's name goes into the failure message, which relies on themeDescr being non-null,
      // as isReadyToCallExecute already requires.
      throwCommandFailedException(FrameworkCommandMessages.DSTNOTSET_1, new Object[] { "GetDefaultSkinCommand.execute", themeDescr.getName() }, e);
    }
    finally {
      // Any status other than 1 marks the transaction rollback-only; the commit runs on every
      // path, including after a backend failure.
      if (commandStatus != 1) {
        tx.setRollbackOnly();
      }
      tx.commit();
    }
  }

  public SkinDescriptorStub getDefaultSkin() {
    return defaultSkin;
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

  /**
   * This class's reset clears only the result; user and themeDescr are not touched here.
   */
  public void reset() {
    super.reset();
    defaultSkin = null;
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

}
