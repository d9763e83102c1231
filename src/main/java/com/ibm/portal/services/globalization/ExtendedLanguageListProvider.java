package com.ibm.portal.services.globalization;

import com.ibm.icu.util.ULocale;
import com.ibm.portal.admin.LanguageList;

import java.util.Set;

/** Interface that can be implemented to get a list of languages.
 * This interface can be provided by a service to the portal server and
 * it will be called whenever the portal server would like to know a list 
 * of extended languages.
 * 
 */
public interface ExtendedLanguageListProvider
{
    /**
     * A compile-time constant, so its value is inlined into every class that looks the service up;
     * changing it needs those classes recompiled.
     */
    public static final String JNDI_NAME = "portal:service/globalization/ExtendedLanguageListProvider";
    
    /** Returns a list of extended languages.
     * @param languageList
     *    Configured list of languages for admin.
     * @return A Set of Extended languages
     * Must not be null
     */
    Set<ULocale> getExtendedLanguageList(LanguageList languageList);
}
