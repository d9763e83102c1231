/*
 * Extends Localized with per-locale short title and keywords plus a default locale accessor.
 */
package com.ibm.wps.scripting.modelx;

import com.ibm.portal.Localized;

import java.util.Locale;

public interface MoreLocalized 
    extends Localized
{
    public String getShortTitle(Locale locale);
    public String getKeywords(Locale locale);
    public Locale getDefaultLocale();
    
    
}
