/*
 * Stores portlet settings given as a scripting PortletSettingsBean by copying every key and value
 * into the command package's own PortletSettingsBean, bound to a PortletStub built from the stored
 * ObjectID. The ID and the bean are only held by their setters. execute does the conversion,
 * passes both the stub and the rebuilt bean to the superclass, then delegates.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.SetPortletSettingCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;
import com.ibm.wps.scripting.cmdifce.portlets.PortletSettingsBean;

import java.util.Iterator;

public class SetPortletSettingCommandAdapter extends SetPortletSettingCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.SetPortletSettingCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";
  private ObjectID oid;
  private PortletSettingsBean settingsBean;

  public SetPortletSettingCommandAdapter() {
    super();
  }

  public void setPortletOID(ObjectID oid) {
    this.oid = oid;
  }

  public void setBean(PortletSettingsBean newBean) {
    this.settingsBean = newBean;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  public void execute() throws CommandException {

    PortletStub portlet = new PortletStub(ObjectKey.getObjectKey(oid));

    super.setPortletStub(portlet);

    // The internal bean is built with the same stub object that was just passed to setPortletStub,
    // so both refer to one portlet.
    com.ibm.wps.command.portlets.PortletSettingsBean internalSettingsBean = new com.ibm.wps.command.portlets.PortletSettingsBean(portlet);

    // Each key is cast to String. An empty key set yields an internal bean with no entries, which
    // is still passed on.
    Iterator keys = settingsBean.keys();
    while (keys.hasNext()) {
      String key = (String) keys.next();
      // Values are copied as getValue returns them, with no conversion.
      internalSettingsBean.add(key, settingsBean.getValue(key));
    }

    super.setBean(internalSettingsBean);

    super.execute();

  }

}
