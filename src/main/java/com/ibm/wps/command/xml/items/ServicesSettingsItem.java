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

/**
 * Implements the services-settings item in the config file.
 */
public class ServicesSettingsItem extends AbstractSettingsItem
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Constructs a ServicesSettingsItem.
     *
     * @param configData The global config data.
     */
    public ServicesSettingsItem(ConfigData configData)
    {
        super(configData);
    }


    /**
     * Returns the string "services-settings".
     */
    public String xmlName()
    {
        return("services-settings");
    }


    /**
     * Returns a singleton list containing a ServicesSettingsItem.
     *
     * @param configData The global config data.
     */
    public static List createAll(ConfigData configData)
    {
        // There is always exactly one services-settings item per config.
        return(Collections.singletonList(new ServicesSettingsItem(configData)));
    }


    /**
     * Executes the GetPortletServicesSettingsCommand and returns a map object.
     */
    Map getSettings() throws CommandException, XmlCommandException
    {
        GetPortletServicesSettingsCommand cmd = new GetPortletServicesSettingsCommand();

        // This uses the PUMA user, not getUser(), for both reading and writing settings.
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        return cmd.getPortletServicesSettings();
    }


    /**
     * If remove is not empty, gripe.  If update isn't empty, set the new values.
     */
    void putSettings(Map update, Map remove) throws XmlCommandException, CommandException
    {
        // Any removal rejects the whole call before anything is written, so updates are never
        // applied in part.
        if (!remove.isEmpty())
            throw new XmlCommandException(XmlCommandMessages.UNDELETABLE_ATTR_2, new Object[] { "parameter", "services-settings" }, this, null);

        // An empty update map skips the command entirely.
        if (!update.isEmpty())
        {
            UpdatePortletServicesSettingsCommand cmd = new UpdatePortletServicesSettingsCommand();

            cmd.setUser(configData.getPumaUser());
            cmd.setPortletServicesSettings(update);
            cmd.execute();
        }
    }
}
