package com.ibm.portal.struts.example;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.struts.example.fileupload.FileUploadMenuPortlet;
import com.ibm.wps.portlets.LegacyPortletApp;
import com.ibm.wps.portlets.StandardPortletApp;

import org.junit.Test;

/**
 * The shipped file upload example (installableApps/StrutsFileUpload), a legacy Struts portlet: the
 * upload form posts a file as multipart form data to the Struts action URL; it reaches the
 * example's DisplayFileAction as the form's file, and the result view shows its name and size.
 */
public class FileUploadPortletTest {

    @Test
    public void anUploadedFileReachesTheAction() throws Exception {
        LegacyPortletApp app = new LegacyPortletApp(FileUploadMenuPortlet.class);
        try {
            app.page = StandardPortletApp.submit(app.base, app.page, "fileUploadForm", "multipart/form-data; boundary=XyZ",
                ("--XyZ\r\nContent-Disposition: form-data; name=\"formFile\"; filename=\"notes.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nfive!\r\n--XyZ--\r\n").getBytes("UTF-8"));
            assertTrue(app.page, app.page.contains("<p class=\"file\">Uploaded notes.txt (5 bytes).</p>"));
        } finally {
            app.stop();
        }
    }
}
