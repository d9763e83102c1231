/*
 * Runs the command-line tool against a temporary empty registry file to add a user, update it
 * twice and delete it. After each run the result is read from the FileRegistryRepository
 * singleton.
 */
package com.ibm.ws.wmm.registry.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ibm.ws.wmm.common.PasswordEncryptionUtil;
import java.io.File;
import java.io.FileWriter;
import org.junit.Test;

public class WmmUrUtilTest {

    /**
     * flush runs before every main call, so each run starts the parser anew.
     */
    private static void run(String[] args) {
        CmdParameterPaser.flush();
        WmmUrUtil.main(args);
    }

    @Test
    public void addsUpdatesAndDeletesUsersOfTheRegistryFile() throws Exception {
        File file = File.createTempFile("wmmWASAdmin", ".xml");
        file.deleteOnExit();
        FileWriter w = new FileWriter(file);
        w.write("<admins/>");
        w.close();
        String path = file.getPath();

        // Action 1 adds the user; the stored password decrypts with the null key to pw1.
        run(new String[] {path, "-action", "1", "-logonId", "ann", "-logonPassword", "pw1", "-uniqueUserId", "u1"});
        FileRegistryRepository.User user = FileRegistryRepository.getInstance().getUser("ann");
        assertEquals("pw1", PasswordEncryptionUtil.decrypt(user.getPassword(), null));

        // Action 2 without -logonPassword changes the unique id and keeps the password. The next
        // run changes only the password, and action 3 deletes the user.
        run(new String[] {path, "-action", "2", "-logonId", "ann", "-uniqueUserId", "u2"});
        user = FileRegistryRepository.getInstance().getUser("ann");
        assertEquals("u2", user.getUniqueUserId());
        assertEquals("pw1", PasswordEncryptionUtil.decrypt(user.getPassword(), null));

        run(new String[] {path, "-action", "2", "-logonId", "ann", "-logonPassword", "pw2"});
        assertEquals("pw2", PasswordEncryptionUtil.decrypt(FileRegistryRepository.getInstance().getUser("ann").getPassword(), null));

        run(new String[] {path, "-action", "3", "-logonId", "ann"});
        assertFalse(FileRegistryRepository.getInstance().isUserExists("ann"));
    }
}
