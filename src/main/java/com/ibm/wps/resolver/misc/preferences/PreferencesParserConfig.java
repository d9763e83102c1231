/*
 * Shared parser configuration built from the methods declared directly on the
 * PreferencesContentHandler interface (getDeclaredMethods excludes inherited ones), created once
 * as a singleton.
 */
package com.ibm.wps.resolver.misc.preferences;

import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

/**
 * Metadata about PreferencesContentHandler
 */

public class PreferencesParserConfig extends ParserConfig implements Constants{
    public static final ParserConfig SINGLETON = new PreferencesParserConfig();
    
    private PreferencesParserConfig() {
        initMethods();
    }

    private void initMethods() {
        // Runs in the private constructor, so SINGLETON is fully set up before any parser calls
        // newInstance on it.
        add(PreferencesContentHandler.class.getDeclaredMethods());
    }

    
}
