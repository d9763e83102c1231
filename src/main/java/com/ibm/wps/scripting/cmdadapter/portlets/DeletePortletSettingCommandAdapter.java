/*
 * Deletes a portlet setting through the inherited command, with the portlet given as an ObjectID.
 * The class declares no constructor and relies on the default one. The ID is stored first and
 * wrapped in a PortletStub at execute time, just before the superclass runs.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.DeletePortletSettingCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class DeletePortletSettingCommandAdapter extends DeletePortletSettingCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.DeletePortletSettingCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";

  /**
   * Null until setPortletOID is called, and read only by execute.
   */
  private ObjectID oid;

  public void setPortletOID(ObjectID oid) {
    this.oid = oid;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  public void execute() throws CommandException {
    PortletStub portlet = new PortletStub(ObjectKey.getObjectKey(oid));

    super.setPortletStub(portlet);

    super.execute();
  }
}
