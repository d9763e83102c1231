/*
 * Chooses one IWcmContentHelper when the class is initialized and shares it through getInstance.
 * The class name comes from configuration, defaulting to Wcm60ContentHelper; if loading, creating
 * or casting it fails, the error is logged and a Wcm60ContentHelper is built directly.
 */
package com.ibm.workplace.wcm.pzn.resources;

import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Holds the WCM content helper whose class name is read from the
 * "wcm.contentHelper.class" configuration setting.
 */

public class WcmContentHelperManager{

    public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, \u00a9 Copyright Acme Software 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Software.";
    
    private static final Logger log = LogFactory.getLog(WcmContentHelperManager.class);
    /**
     * Package-visible and not final, so code in this package can replace the shared helper after
     * initialization.
     */
    static IWcmContentHelper CONTENT_HELPER;
    static
    {
       String helperClass = PersConfig.getString("wcm.contentHelper.class",
                "com.ibm.workplace.wcm.pzn.resources.Wcm60ContentHelper");
        
        try
        {
            // The named class needs an accessible no-argument constructor; a class not
            // implementing IWcmContentHelper fails the cast and takes the fallback path.
            CONTENT_HELPER = (IWcmContentHelper) Class.forName(helperClass).newInstance();
            log.debug("static initializer","Using WCM content helper " + helperClass);
        } 
        catch (Exception e)
        {
            log.error(WcmContentHelperManager.class.getName(), "static initializer","Could not load helper class " + helperClass +", using 6.0 helper", e);
            CONTENT_HELPER = new Wcm60ContentHelper();
        }
    }

    public static IWcmContentHelper getInstance()
    {
        return CONTENT_HELPER;
    }


}
