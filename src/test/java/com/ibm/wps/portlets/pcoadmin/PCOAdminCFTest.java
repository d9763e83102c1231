/*
 * Opens the content formats view and adds a format named Memo with one tag row. It then checks
 * both the page and the format instance the organizer admin now holds.
 */
package com.ibm.wps.portlets.pcoadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.pco.PCOOverAllAdmin;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.admin.AdminViews;

import java.util.Collections;

import org.junit.Test;

/** The content organizer's content format administration (its shipped application) saves a new format. */
public class PCOAdminCFTest
{
    @Test
    public void contentFormatPortletSavesANewFormat() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PCOAdminCF.class);
        try
        {
            AdminViews.click(app, "Content formats");
            // Memo must not exist yet, so the later checks can pass only through this save.
            assertTrue(app.page, app.page.contains("<option>Document</option>") && !app.page.contains("Memo"));
            AdminViews.submit(app, "formats", "currentAction=addAction");
            assertTrue(app.page, app.page.contains("<input name=\"CF_Name\" value=\"\">") && app.page.contains("<td>Title</td><td><input name=\"tagname.0\""));
            // Row 0 maps the method Title to the tag Heading with table mode on, and an empty
            // CF_Class_Name is accepted. The tab-mode map asserted below holds just that row, as
            // Title to Heading.
            AdminViews.submit(app, "format", "currentAction=saveAction&CF_Name=Memo&CF_Class_Name=&tagname.0=Heading&methodname.0=Title&tablemode.0=on");
            assertTrue(app.page, app.page.contains("<option selected>Memo</option>") && app.page.contains("<p class=\"info\">The content format was added.</p>"));
            assertEquals(Collections.singletonMap("Title", "Heading"),
                PCOOverAllAdmin.getPCOOverAllAdmin().getPCOContentFormatInstance("Memo").getTabulatorModeAttributes());
        }
        finally
        {
            app.stop();
        }
    }
}
