package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.portalsettings.GetPortalSettingsCommand;
import com.ibm.wps.command.portalsettings.RemovePortalSettingsCommand;
import com.ibm.wps.command.portalsettings.UpdatePortalSettingsCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.XmlCommandException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents the global config items, i.e. the portal settings.
 * 
 */
public class GlobalSettingsItem extends AbstractSettingsItem
{

    /** ctor of the global settings item */
    public GlobalSettingsItem(ConfigData config)
    {
        super(config);
    }

    /**
     * Get the tag name for the portal settings
     * 
     * @return String the tag name
     */
    public String xmlName()
    {
        return "global-settings";
    }

    /**
     * we have only one such item
     * 
     * @return List a list containing the single global settings item
     */
    public static List createAll(ConfigData config)
    {
        // Portal settings exist once per portal, so the list always holds exactly one item and
        // cannot be modified.
        return Collections.singletonList(new GlobalSettingsItem(config));
    }

    /**
     * read out all global portal settings
     * 
     * @throws XmlCommandException
     */
    Map getSettings() throws CommandException, XmlCommandException
    {
        GetPortalSettingsCommand cmd = new GetPortalSettingsCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        // The returned map is the base that the settings superclass compares and splits into the
        // update and remove maps.
        return cmd.getPortalSettings();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.command.xml.items.AbstractSettingsItem#putSettings(java.util.Map,
     *      java.util.Map)
     */
    void putSettings(Map update, Map remove) throws CommandException,
            XmlCommandException
    {
        // Each command runs only when its map has entries. Updates are applied before removals.
        if (!update.isEmpty())
        {
            UpdatePortalSettingsCommand cmd = new UpdatePortalSettingsCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortalSettings(update);
            cmd.execute();
        }
        if (!remove.isEmpty())
        {
            RemovePortalSettingsCommand cmd = new RemovePortalSettingsCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortalSettings(remove);
            cmd.execute();
        }
    }

}
