/*
 * Clones a portlet into a target application through the inherited command, taking both targets as
 * ObjectIDs from scripts. The portlet and application IDs are held in fields and converted to
 * stubs only when execute runs, so both setters must be called first. getPortletOID reads the
 * superclass's portlet stub, so it reports whatever stub the superclass holds, not the stored
 * field.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.applications.ApplicationDescriptorStub;
import com.ibm.wps.command.portlets.ClonePortletCommand;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.scripting.cmdadapter.Helper;

public class ClonePortletCommandAdapter extends ClonePortletCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.ClonePortletCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";

  private ObjectID portletOid;
  private ObjectID appOid;

  public ClonePortletCommandAdapter() {
    super();
  }

  public ObjectID getPortletOID() throws CommandException {
    return super.getPortletStub().getObjectID();
  }

  public void setApplicationOID(ObjectID targetApplicationDescriptorOID) {
    this.appOid = targetApplicationDescriptorOID;
  }

  public void setPortletOID(ObjectID oid) {
    this.portletOid = oid;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  public void execute() throws CommandException {
    PortletStub portlet = new PortletStub(ObjectKey.getObjectKey(portletOid));
    super.setPortletStub(portlet);

    // The application stub is set after the portlet stub, and both must be in place before
    // super.execute runs.
    ApplicationDescriptorStub appStub = new ApplicationDescriptorStub(ObjectKey.getObjectKey(appOid));
    super.setApplicationStub(appStub);

    super.execute();
  }

}
