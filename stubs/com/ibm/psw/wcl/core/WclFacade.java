/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the facade a session keeps for its component pages (the pages that its JSP tags register).
 */
package com.ibm.psw.wcl.core;

import com.ibm.psw.wcl.core.page.IPageManager;

import java.util.HashMap;
import java.util.Map;

public class WclFacade {
    private final IPageManager pageManager = new IPageManager() {
        private final Map pages = new HashMap();
        public synchronized Object getPage(TriggerContext context, String name) { return pages.get(name); }
        public synchronized void deregisterPage(TriggerContext context, String name, boolean destroy) { pages.remove(name); }
    };

    /** the manager of the facade's pages */
    public IPageManager getPageManager(TriggerContext context) { return pageManager; }
}
