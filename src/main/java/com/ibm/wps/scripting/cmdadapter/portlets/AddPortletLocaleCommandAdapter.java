/*
 * Adds a portlet locale through the inherited command while letting scripts name the portlet by
 * ObjectID. The ID is only stored when set and is turned into a PortletStub inside execute, so
 * setPortletOID must be called before execute.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.AddPortletLocaleCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class AddPortletLocaleCommandAdapter extends AddPortletLocaleCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.AddPortletLocaleCommand {

  private ObjectID oid;

  public AddPortletLocaleCommandAdapter() {
    super();
  }

  public void setPortletOID(ObjectID oid) {
    this.oid = oid;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  public void execute() throws CommandException {

    // The stub is built here rather than in the setter, so the last ID set before execute decides
    // the portlet.
    PortletStub portlet = new PortletStub(ObjectKey.getObjectKey(oid));

    super.setPortletStub(portlet);

    super.execute();
  }
}
