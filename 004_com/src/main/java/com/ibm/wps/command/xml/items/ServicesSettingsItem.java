/*
 * Exposes the portlet services settings as a single configuration item. The base settings class
 * reads them through getSettings and writes changes through putSettings. Both commands run as the
 * PUMA user.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portalsettings.GetPortletServicesSettingsCommand;
import com.ibm.wps.command.portalsettings.UpdatePortletServicesSettingsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ServicesSettingsItem extends AbstractSettingsItem {

    public ServicesSettingsItem(ConfigData configData) {
        super(configData);
    }

	/** @return xml element name for this type of item   */
	public String xmlName() {
		return "services-settings";
	}

  /**
   * factory method creates the single item for the service settings.
   */
  public static List createAll(ConfigData configData) {
    // Always exactly one item, since these settings are not tied to any object.
    return Collections.singletonList(new ServicesSettingsItem(configData));
  }

  Map getSettings() throws CommandException, XmlCommandException {
	GetPortletServicesSettingsCommand settings = new GetPortletServicesSettingsCommand();
	settings.setUser(this.configData.getPumaUser());
	settings.execute();
	return settings.getPortletServicesSettings();
  }

  void putSettings(Map update, Map remove) throws XmlCommandException, CommandException {
	// Removals are rejected before anything is written, so a request that mixes removals and
	// updates changes nothing.
	if (!remove.isEmpty()) {
	  throw new XmlCommandException(XmlCommandMessages.UNDELETABLE_ATTR_2,
				new Object[] { "parameter", "services-settings" }, this, null);
	}
	// An empty update map skips the command entirely.
	if (!update.isEmpty()) {
	  UpdatePortletServicesSettingsCommand sscmd = new UpdatePortletServicesSettingsCommand();
	  sscmd.setUser(this.configData.getPumaUser());
	  sscmd.setPortletServicesSettings(update);
	  sscmd.execute();
	}
  }
}
