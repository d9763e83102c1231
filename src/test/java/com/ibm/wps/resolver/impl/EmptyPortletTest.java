package com.ibm.wps.resolver.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/** The resolver's empty portlet, shipped as installableApps/ResolverEmptyPortlet: its window on the home page holds no content. */
public class EmptyPortletTest {

    @Test
    public void windowIsEmpty() throws Exception {
        StandardPortletApp app = new StandardPortletApp("ResolverEmptyPortlet");
        try {
            assertTrue(app.page, app.page.contains("<div class=\"portlet\"><div class=\"title\">Empty</div></div>"));
        } finally {
            app.stop();
        }
    }
}
