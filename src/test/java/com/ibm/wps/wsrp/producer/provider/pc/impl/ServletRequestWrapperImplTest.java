package com.ibm.wps.wsrp.producer.provider.pc.impl;

import static org.junit.Assert.assertTrue;

import java.util.Scanner;

import oasis.names.tc.wsrp.v1.types.UploadContext;

import org.eclipse.jetty.server.Request;
import org.junit.Test;

/** The body that a portlet reads from a consumer's upload contexts. */
public class ServletRequestWrapperImplTest {

    /** An upload context that cannot be made a body part leaves no boundary or header lines of its own in the body. */
    @Test
    public void uploadWithoutDataAddsNoPartToTheBody() throws Exception {
        ServletRequestWrapperImpl request = new ServletRequestWrapperImpl(new Request(null, null), null, null);
        UploadContext file = new UploadContext();
        file.setMimeType("multipart/form-data; boundary=XYZ");
        file.setUploadData("rain".getBytes("UTF-8"));
        UploadContext empty = new UploadContext();
        empty.setMimeType("text/plain");
        request.setUploadContext(new UploadContext[] { file, empty });

        String body = new Scanner(request.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(body, body.endsWith("rain\r\n\r\n--XYZ--"));
    }
}
