/*
 * Names the theme-template state entry and the XPath that selects that element within navigational
 * state.
 */
package com.ibm.wps.state.accessors.themetemplate;

public interface Constants extends com.ibm.wps.state.accessors.Constants {

    public static final String THEME_TEMPLATE = "theme-template";

    public static final String THEME_TEMPLATE_SELECTOR
        = "/root/state[@type='navigational']/theme-template";

}
