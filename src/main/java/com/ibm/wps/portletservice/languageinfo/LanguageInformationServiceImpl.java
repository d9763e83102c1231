/*
 * Reports the locales the portal supports, taken from the language descriptors in the portal
 * datastore. Each call loads every descriptor through the resource home factory and copies each
 * descriptor's locale into a new list. If the datastore throws DataBackendException, the call
 * returns an empty list instead of failing, so callers get no error signal. init keeps no state.
 */
package com.ibm.wps.portletservice.languageinfo;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.LanguageDescriptor;
import com.ibm.wps.datastore.LanguageDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Implementation of the LanguageInformationService interface for
 * portlets.
 * 
 */
public class LanguageInformationServiceImpl implements PortletServiceProvider, LanguageInformationService
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /* (non-Javadoc)
     * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#init(java.util.prefs.Preferences)
     */
    public void init( Preferences servicePreferences ) throws PortletServiceUnavailableException
    {
        // nothing to do here
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.portletservice.languageinfo.LanguageInformationService#getSupportedLocales()
     */
    public Collection getSupportedLocales()
    {
        try
        {
            // The home is cast to FindAllInternalHome, so the configured home must implement
            // findAll or the call throws ClassCastException.
            FindAllInternalHome langDescHome = (FindAllInternalHome)ResourceHomeFactory.getResourceHome(LanguageDescriptorHome.class, null);
            List allLanguages = langDescHome.findAll();
            // The list is presized to the descriptor count, since exactly one locale is added per
            // descriptor.
            List result = new ArrayList( allLanguages.size() );
            Iterator it = allLanguages.iterator();
            while (it.hasNext())
            {
                LanguageDescriptor langDesc = (LanguageDescriptor)it.next();
                // Locales keep findAll's order and are not deduplicated, so two descriptors with
                // the same locale give two entries.
                result.add( langDesc.getLocale() );
            }
            return result;
        }
        catch (DataBackendException ex)
        {
            // On a backend failure the shared immutable empty list is returned, so callers must
            // not add to it, and an empty result does not tell them whether the lookup failed or
            // simply found nothing.
            return Collections.EMPTY_LIST;
        }
    }

}
