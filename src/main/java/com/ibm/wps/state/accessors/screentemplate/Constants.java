/*
 * Shared string constants naming the screen-template element, an XPath-style selector for it
 * within navigational state, and its template values.
 */
package com.ibm.wps.state.accessors.screentemplate;

public interface Constants extends com.ibm.wps.state.accessors.Constants {

    String SCREEN_TEMPLATE = "screen-template";

    String SCREEN_TEMPLATE_SELECTOR = "/root/state[@type='navigational']/screen-template";

    String SCREEN_TEMPLATE_HOME = "Home";


    String SCREEN_TEMPLATE_LOGIN = "Login";

    String SCREEN_TEMPLATE_ERROR = "Error";

    /**
     * The default reuses the Home value, so the two constants compare equal.
     */
    String SCREEN_TEMPLATE_DEFAULT = SCREEN_TEMPLATE_HOME;

}
