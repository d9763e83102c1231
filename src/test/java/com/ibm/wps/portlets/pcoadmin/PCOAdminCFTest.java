package com.ibm.wps.portlets.pcoadmin;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyPortletApp;

import org.junit.Test;

/** The content organizer's content format administration saves a new format. */
public class PCOAdminCFTest
{
    @Test
    public void contentFormatPortletSavesANewFormat() throws Exception
    {
        LegacyPortletApp app = new LegacyPortletApp(PCOAdminCF.class);
        try
        {
            assertTrue(app.page, app.page.contains("<p>formats: [Document] null</p>"));
            app.post("save", "currentAction=saveAction&CF_Name=Memo&tagname.0=Heading&methodname.0=Title&tablemode.0=on");
            assertTrue(app.page, app.page.contains("<p>formats: [Document, Memo] {Title=Heading}</p>"));
            assertTrue(app.page, app.page.contains("<p>message: info ADD_CONTENTFORMAT_SUCCESSFUL</p>"));
        }
        finally
        {
            app.stop();
        }
    }
}
