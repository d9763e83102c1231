/*
 * Sets a portlet's localized title, short title, description and keywords by copying a scripting
 * LocaleSettingsBean into the command package's own LocaleSettingsBean at execute time. The
 * portlet ID and the scripting bean are only stored by their setters, so both must be set before
 * execute. The superclass then receives the rebuilt bean through setLocaleBean and runs.
 */
package com.ibm.wps.scripting.cmdadapter.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.portlets.PortletStub;
import com.ibm.wps.command.portlets.SetPortletLocaleCommand;
import com.ibm.wps.scripting.cmdadapter.Helper;
import com.ibm.wps.scripting.cmdifce.portlets.LocaleSettingsBean;

public class SetPortletLocaleCommandAdapter extends SetPortletLocaleCommand
    implements com.ibm.wps.scripting.cmdifce.portlets.SetPortletLocaleCommand {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Sample Vendor 2001, 2005 - All Rights "
      + "reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " + "with Sample Vendor.";
  private ObjectID oid;
  private LocaleSettingsBean localeBean;

  public SetPortletLocaleCommandAdapter() {
    super();
  }

  public void setPortletOID(ObjectID oid) {
    this.oid = oid;
  }

  public void setLocaleBean(LocaleSettingsBean newLocaleBean) {
    this.localeBean = newLocaleBean;
  }

  public void setUser(User aUser) {
    super.setUser(Helper.getWpsPumaUser(aUser));
  }

  public void execute() throws CommandException {

    // The scripting bean and the command bean are different types with the same simple name, hence
    // the fully qualified name here, and a fresh one is built on each execute.
    com.ibm.wps.command.portlets.LocaleSettingsBean localeSetBean = new com.ibm.wps.command.portlets.LocaleSettingsBean();

    // The same ObjectID feeds both the bean's portlet stub and its portlet ID, converted by a
    // separate getObjectKey call each time.
    localeSetBean.setPortletStub(new PortletStub(ObjectKey.getObjectKey(oid)));
    localeSetBean.setPortletID(ObjectKey.getObjectKey(oid));
    // Fields are copied one by one, so a field added to the scripting bean is not carried over
    // unless a line is added here.
    localeSetBean.setLocale(localeBean.getLocale());
    localeSetBean.setTitle(localeBean.getTitle());
    localeSetBean.setShortTitle(localeBean.getShortTitle());
    localeSetBean.setDescription(localeBean.getDescription());
    localeSetBean.setKeywords(localeBean.getKeywords());

    super.setLocaleBean(localeSetBean);

    super.execute();

  }

}
