/*
 * Names the locale node in navigational state and a path expression that selects it.
 */
package com.ibm.wps.state.accessors.locale;

public interface Constants extends com.ibm.wps.state.accessors.Constants
{
    String LOCALE_SELECTOR = "/root/state[@type='navigational']/locale";
    String LOCALE_NAME = "locale";
}
