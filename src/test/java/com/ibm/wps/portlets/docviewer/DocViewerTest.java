package com.ibm.wps.portlets.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.portlets.LegacyApiFake;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.Portlet;
import org.junit.Test;

public class DocViewerTest
{
    @Test
    public void saveChecksTheFileTypeAndViewShowsTheDocumentInThePortlet() throws Exception
    {
        LegacyApiFake api = new LegacyApiFake(Portlet.Mode.EDIT);
        api.initParameters.put("jsp.base", "/WEB-INF/viewer/jsp/");
        api.initParameters.put("viewinjsp.name", "ViewIn.jsp");
        api.initParameters.put("file_extension", "PDF,doc");
        api.initParameters.put("width", "400");
        DocViewer portlet = new DocViewer();
        portlet.init(api.config);

        api.parameters.put("file", "sheet.xls");
        portlet.actionPerformed(api.action(new DefaultPortletAction("save")));
        assertEquals("invalid", api.attributes.get("invalidMsg"));
        assertNull(api.data.attributes.get("file"));

        api.parameters.put("file", "Report.Pdf");
        api.parameters.put("option", "inPortlet");
        portlet.actionPerformed(api.action(new DefaultPortletAction("save")));
        assertEquals("Report.Pdf", api.data.attributes.get("file"));
        assertTrue(api.data.calls.contains("store"));

        portlet.doView(api.request, api.response);
        assertTrue(api.context.calls.contains("include /WEB-INF/viewer/jsp/ViewIn.jsp"));
        assertEquals("Report.Pdf", api.attributes.get("file"));
        assertEquals("400", api.attributes.get("width"));
    }
}
