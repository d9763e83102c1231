/*
 * Constructs PublishRequestInfoImpl from a proxy ServletRequest that answers getParameter from a
 * map and getCharacterEncoding with a fixed value. The first test reports no encoding and sends
 * the target workspace as UTF-8 bytes that the container has read as ISO-8859-1. The constructor
 * must recover the original text and also read the delete mode and task id. The second test shows
 * that smart delete without the source workspace uuid is rejected as soon as the object is
 * constructed.
 */
package com.ibm.websphere.personalization.publish.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.websphere.personalization.publish.task.DeleteMode;
import com.ibm.websphere.personalization.servlet.command.InvalidArgumentException;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.ServletRequest;
import org.junit.Test;

/** The target side of a publish reads the request's parameters into the publish request. */
public class PublishRequestInfoImplTest {

    private static ServletRequest request(final String encoding, final Map<String, String> parameters) {
        return (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
                new Class<?>[] { ServletRequest.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getParameter")) {
                        return parameters.get(args[0]);
                    }
                    if (method.getName().equals("getCharacterEncoding")) {
                        return encoding;
                    }
                    // Every other ServletRequest method returns null, so the constructor must read
                    // only parameters and the encoding.
                    return null;
                });
    }

    @Test
    public void readsTheTargetWorkspaceSentAsUtf8() throws Exception {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("taskId", "t1");
        parameters.put("oid", "wpsadmin");
        // "Büro" sent as UTF-8 and decoded by the container as ISO-8859-1
        parameters.put("tWrk", new String("B\u00fcro".getBytes("UTF-8"), "ISO-8859-1"));
        parameters.put("smtDel", "deleteAll");

        // With a null encoding the constructor must re-decode tWrk. "ü" is two bytes in UTF-8, so
        // the parameter arrives as five characters, and the result must be the four characters of
        // "Büro".
        PublishRequestInfoImpl info = new PublishRequestInfoImpl(request(null, parameters));

        assertEquals("B\u00fcro", info.getTargetWorkspace());
        assertEquals(DeleteMode.DELETE_ALL, info.getDeleteMode());
        assertEquals("t1", info.getTaskId());
    }

    @Test
    public void smartDeleteNeedsTheSourceWorkspace() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("taskId", "t1");
        parameters.put("oid", "wpsadmin");
        parameters.put("smtDel", "smartDelete");
        // A start time is supplied, so the failure comes from the missing source workspace uuid
        // and not from a missing time.
        parameters.put("sttm", "1000");
        try {
            // The encoding is reported as UTF-8 here, so no re-decoding is involved in the
            // failure.
            new PublishRequestInfoImpl(request("UTF-8", parameters));
            fail("smart delete without the source workspace uuid");
        } catch (InvalidArgumentException expected) {
        }
    }
}
