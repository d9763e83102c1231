package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped transform example (installableApps/StrutsTransform): the Struts portlet's render runs
 * the welcome action (ApplyTransformAction, a render-phase action with its TransformMapping), which
 * writes the mapping's document transformed by the mapping's style sheet.
 */
public class TransformPortletTest {

    @Test
    public void renderRunsTheTransformActionAndShowsItsMarkup() throws Exception {
        StandardPortletApp app = new StandardPortletApp("StrutsTransform");
        try {
            assertTrue(app.page, app.page.matches("(?s).*<div class=\"title\">Kayak report</div><ul class=\"kayaks\">\\s*<li>Blue Waters \\(touring\\)</li>"
                + "\\s*<li>Up Stream \\(white water\\)</li>\\s*<li>Sinks like a rock \\(recreational\\)</li>\\s*</ul>.*"));
        } finally {
            app.stop();
        }
    }
}
