package com.ibm.wps.pe.om.common;

import java.util.Locale;

/**
 * The portal's language set: the portlet's languages, looked up by locale.
 */
public interface LanguageSet extends org.apache.pluto.om.common.LanguageSet
{
    /**
     * @return the Language of the given locale, or null when the portlet has no data for it
     */
    public Language findByLocale(Locale locale);
}
