/*
 * Treats the portal-wide settings as one "global-settings" item; reading and writing both run
 * portal settings commands on behalf of the configured user. createAll always yields exactly one
 * item, and getSettings returns the whole current settings map.
 */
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

public class GlobalSettingsItem extends AbstractSettingsItem
{

	private final static String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) "
            + "Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Examplesoft Corp.";

    public GlobalSettingsItem(ConfigData cd)
    {
        super(cd);
    }

    public String xmlName()
    {
        return "global-settings";
    }

    public static List createAll(ConfigData cd)
    {
        return Collections.singletonList(new GlobalSettingsItem(cd));
    }

    Map getSettings()
        throws CommandException, XmlCommandException
    {

        GetPortalSettingsCommand cmd = new GetPortalSettingsCommand();
        cmd.setUser(configData.getPumaUser());
        cmd.execute();
        return cmd.getPortalSettings();
    }

    /**
     * Updates run before removals, and each command is skipped when its map is empty, so two empty
     * maps send no command at all.
     */
    void putSettings(Map update, Map delete)
        throws CommandException, XmlCommandException
    {
        if (!update.isEmpty())
        {
            UpdatePortalSettingsCommand cmd = new UpdatePortalSettingsCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortalSettings(update);
            cmd.execute();
        }

        if (!delete.isEmpty())
        {
            RemovePortalSettingsCommand cmd = new RemovePortalSettingsCommand();
            cmd.setUser(configData.getPumaUser());
            cmd.setPortalSettings(delete);
            cmd.execute();
        }

    }
}
