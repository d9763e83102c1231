package com.ibm.wps.portletservice.languageinfo;

import com.ibm.portal.portlet.service.PortletService;

import java.util.Collection;

/**
 * <p>
 * Provides a service for information about the supported locales of the portal.
 * </p>
 */

public interface LanguageInformationService extends PortletService
{
    /**
     * The collection is raw, so callers cast each element themselves.
     */
    public Collection getSupportedLocales();
}
