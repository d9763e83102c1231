package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped edit-mode example (installableApps/StrutsEditMode) for a signed-in user: view mode's
 * WelcomeAction finds no user name and links to edit mode, whose module (/html/edit) shows the configuration form
 * (EditConfigurationAction keeps the transaction token); the form posts the user name and the token
 * (in view mode) to SaveConfigurationAction, which stores the name in the portlet's preferences in
 * the action phase; its forward chains to WelcomeAction, which finds it, and the configured view shows it.
 */
public class EditModePortletTest {

    @Test
    public void savedUserNameLeadsToTheConfiguredView() throws Exception {
        StandardPortletApp app = new StandardPortletApp("StrutsEditMode");
        try {
            assertTrue(app.page, app.page.contains("<p class=\"user\">No user name is configured.</p>"));
            app.click("Configure");
            String token = app.page.replaceAll("(?s).*name=\"org.apache.struts.taglib.html.TOKEN\" value=\"(\\w+)\".*", "$1");
            app.submit("credentialsBean", "org.apache.struts.taglib.html.TOKEN=" + token + "&username=seakayak&password=paddle");
            assertTrue(app.page, app.page.contains("<p class=\"user\">User name: seakayak</p>"));
        } finally {
            app.stop();
        }
    }
}
