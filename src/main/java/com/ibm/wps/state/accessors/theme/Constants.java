/*
 * Names the theme state entry and the XPath that selects it within navigational state.
 */
package com.ibm.wps.state.accessors.theme;

public interface Constants extends com.ibm.wps.state.accessors.Constants {

    public static final String THEME = "theme";

    public static final String THEME_SELECTOR
        = "/root/state[@type='navigational']/theme";

}
