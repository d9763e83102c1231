/*
 * Static facade that forwards each call to the LocalizerService registered with ServiceManager.
 * The service is looked up once, when this class initializes, and every method delegates to that
 * same instance without further logic.
 */
package com.ibm.wps.services.localizer;

import com.ibm.wps.services.ServiceManager;

import java.util.Locale;
import java.util.Set;

/**
 * Static access to the localizer service.
 *
 */
public class Localizer
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with " + "IBM Corp.";

    /**
     * Holder for the Class object of LocalizerService, filled by classForName the first time it is
     * needed.
     */
    static Class localizerServiceClass;

    /**
     * If the class lookup fails, the NoClassDefFoundError from classForName aborts initialization
     * of this facade.
     */
    private static final LocalizerService cService = (LocalizerService) ServiceManager.getService(localizerServiceClass == null ? (localizerServiceClass = classForName("com.ibm.wps.services.localizer.LocalizerService")) : localizerServiceClass);

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getDefault()
     */
    public static Locale getDefault()
    {
        return cService.getDefault();
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getSystemDefault()
     */
    public static Locale getSystemDefault()
    {
        return cService.getSystemDefault();
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getBidi()
     */
    public static Set getBidi()
    {
        return cService.getBidi();
    }

    /**
     * @see com.ibm.wps.services.localizer.LocalizerService#getSupportedLocale(java.util.Locale)
     */
    public static Locale getSupportedLocale(Locale aLocale)
    {
        return cService.getSupportedLocale(aLocale);
    }

    /**
     * Converts the checked ClassNotFoundException into an Error so it can be used in the static
     * initializer above.
     */
    static Class classForName(String aClassName)
    {
        try
        {
            return Class.forName(aClassName);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
