/*
 * Drives PortalContentAccessor's static calls through one PDMEnvironment with versioning on and
 * one ResponseAdapter that gathers their errors. A document is created and then updated, giving
 * two versions. Making "1.0" current writes the first content, "one", to the stream. Listing the
 * folder returns that single document, and ACLUtility grants its creator ALL rights. Creating a
 * folder whose name is not URL-safe succeeds, while a second one of the same title returns null
 * with an error message.
 */
package com.ibm.wps.pdmapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.pcm.apis.AuthoringEnvironment;
import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.pcm.apis.response.ResponseAdapter;

import java.io.ByteArrayOutputStream;
import java.util.Enumeration;

import org.junit.Test;

/** The document manager's content calls: folders, a versioned document, its rights. */
public class PortalContentAccessorTest {

    @Test
    public void aDocumentIsFiledVersionedRestoredAndItsCreatorHoldsEveryRight() throws Exception {
        PDMEnvironment pe = new PDMEnvironment();
        pe.setAuthorEnv(new AuthoringEnvironment("http://localhost/wcp-test", "ann", null));
        pe.setVersioningActive(true);
        ResponseAdapter ra = new ResponseAdapter();
        // createFolder answers with the folder's path.
        assertEquals("/Reports/", PortalContentAccessor.createFolder(pe, "/Reports/", ra));

        ResourceInfo doc = new ResourceInfo("plan.txt");
        doc.setProperty("path", "/Reports/");
        doc.setProperty("title", "Plan");
        // The returned id is the folder path plus the file name, as asserted further down.
        String id = PortalContentAccessor.createDocument(pe, doc, "one".getBytes(), true, ra, null);
        PortalContentAccessor.updateDocument(pe, doc, "two".getBytes(), true, ra, null);
        // Checked once, after both writes, on the shared adapter.
        assertFalse(ra.getErrorMessage(), ra.didErrorOccur());
        assertEquals(2, PortalContentAccessor.getVersionHistory(pe, doc, ra).length);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PortalContentAccessor.makeCurrent(pe, doc, "1.0", out, ra, null);
        assertArrayEquals("one".getBytes(), out.toByteArray());

        Enumeration docs = PortalContentAccessor.getDocuments(pe, "/Reports/", ra);
        ResourceInfo listed = (ResourceInfo) docs.nextElement();
        assertEquals("/Reports/plan.txt", id);
        assertEquals("plan.txt", listed.getId());
        assertEquals("Plan", listed.getProperty("title"));
        assertFalse(docs.hasMoreElements());
        ACLUtility.resourcePermissions(pe, listed, ra);
        // The permission is kept as a property string holding the decimal value of ACLUtility.ALL.
        assertEquals(Integer.toString(ACLUtility.ALL), listed.getProperty(ACLUtility.PERMISSIONS));

        // a name that is no URL gets an id of the server's; a second folder of its title is refused
        PortalContentAccessor.createFolder(pe, "/Q1 Plän/", ra);
        assertFalse(ra.didErrorOccur());
        // The refused call returns null and leaves a message of key and title in the adapter.
        assertEquals(null, PortalContentAccessor.createFolder(pe, "/Q1 Plän/", ra));
        assertEquals("folderAlreadyExists, Q1 Plän", ra.getErrorMessage());
    }
}
