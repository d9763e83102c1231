package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.workflow.actions.CustomAction;
import com.aptrix.pluto.workflow.actions.CustomActionDelegate;
import com.aptrix.util.ResourceBundleUtils;
import com.aptrix.version.AptrixVersion;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.business.module.AbstractModule;
import com.presence.connect.business.module.ModuleInfo;
import com.presence.connect.business.module.ModuleInitException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Module for handling custom workflow actions.
 */
public class CustomModule extends AbstractModule
{
    private static final Logger s_log = WCMLogger.getLogger(CustomModule.class);

    public static final String CONFIG_CUSTOM_KEY = "CUSTOM";

    /**
     * super.init() runs first, then a new delegate is installed through a static setter on
     * CustomAction. Every init call replaces the delegate globally.
     */
    public void init() throws ModuleInitException
    {
        super.init();

        CustomActionDelegate delegate = new CustomActionDelegateImpl();

        CustomAction.setDelegate(delegate);

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Custom action delegate was set");
    }


    /**
     * The product version fills all three version fields.
     */
    protected ModuleInfo buildInfo()
    {
        ModuleInfo mi = new ModuleInfo
        (
         getName(),
         getDescription(),
         AptrixVersion.getVersion(),
         AptrixVersion.getVersion(),
         AptrixVersion.getVersion(),
         getConfigurationKey()
         );

        return mi;
    }

    protected String getConfigurationKey()
    {
        // Resolves to "ModuleConfig/CUSTOM".
        return "ModuleConfig/" + CONFIG_CUSTOM_KEY;
    }

    protected String getName()
    {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "CUSTOM_MODULE_NAME" );
    }



    /* *******************************
     * Helper functions.
     * ******************************* */

    private String getDescription()
    {
        return ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "CUSTOM_MODULE_DESC" );
    }
}
