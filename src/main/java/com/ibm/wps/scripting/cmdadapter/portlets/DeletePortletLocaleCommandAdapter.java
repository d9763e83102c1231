/*
 * Deletes a portlet locale through the inherited command for scripting callers who identify the
 * portlet by ObjectID. The ID is stored by setPortletOID and converted to a PortletStub through
 * ObjectKey.getObjectKey only inside execute. The user is mapped with Helper.getWpsPumaUser before
 * it reaches the superclass.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.DeletePortletLocaleCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class DeletePortletLocaleCommandAdapter extends DeletePortletLocaleCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.DeletePortletLocaleCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";
  private ObjectID oid;

  public DeletePortletLocaleCommandAdapter() {
    super();
  }

  public void setPortletOID(ObjectID oid) {
    this.oid = oid;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  /**
   * The stored ID is converted only now, so calling setPortletOID again before execute changes
   * which portlet is affected.
   */
  public void execute() throws CommandException {

    PortletStub portlet = new PortletStub(ObjectKey.getObjectKey(oid));

    super.setPortletStub(portlet);

    super.execute();
  }

}
