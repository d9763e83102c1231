/*
 * Deletes a portlet through the inherited command, with the scripting caller naming it by
 * ObjectID. setPortletOID only records the ID. execute wraps it in a PortletStub through
 * ObjectKey.getObjectKey and hands that to the superclass just before delegating. setUser converts
 * the scripting User with Helper.getWpsPumaUser.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.DeletePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class DeletePortletCommandAdapter extends DeletePortletCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.DeletePortletCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";
  /**
   * Kept until execute, and null if setPortletOID was never called.
   */
  private ObjectID oid;

  public DeletePortletCommandAdapter() {
    super();
  }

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
