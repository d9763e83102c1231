/*
 * Writes a one-entry administrators file, points the registry at it through wasAdminFileLoc, and
 * checks three outcomes: the right password returns the logon id, an unknown id returns null, and
 * a wrong password throws.
 */
package com.ibm.ws.wmm.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import java.io.File;
import java.io.FileWriter;
import java.util.Properties;
import org.junit.Test;

/** The application server's logon checked against the member manager's administrators file. */
public class WMMDAFileRegistryImplTest {

    @Test
    public void checksTheAdministratorsPassword() throws Exception {
        File file = File.createTempFile("wmmWASAdmin", ".xml");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        // The password goes in as PasswordEncryptionUtil output with a null key, and the registry
        // matches pw1 against that stored form.
        w.write("<admins><admin logonId=\"ann\" logonPassword=\"" + PasswordEncryptionUtil.encrypt("pw1", null)
            + "\" uniqueUserId=\"u1\"/></admins>");
        w.close();
        Properties props = new Properties();
        props.setProperty("wasAdminFileLoc", file.getPath());
        WMMDAFileRegistryImpl registry = new WMMDAFileRegistryImpl();
        registry.initialize(props);

        assertEquals("ann", registry.checkPassword("ann", "pw1"));
        assertNull(registry.checkPassword("bob", "pw1"));
        try {
            registry.checkPassword("ann", "wrong");
            fail();
        } catch (PasswordCheckFailedException expected) {
        }
    }
}
