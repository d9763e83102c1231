/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the component pages of a facade by name.
 */
package com.ibm.psw.wcl.core.page;

import com.ibm.psw.wcl.core.TriggerContext;

public interface IPageManager {
    Object getPage(TriggerContext context, String name);
    void deregisterPage(TriggerContext context, String name, boolean destroy);
}
