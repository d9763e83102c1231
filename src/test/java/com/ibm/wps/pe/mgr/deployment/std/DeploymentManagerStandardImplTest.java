/*
 * Builds a one-entry WAR in a fresh temporary directory, overwrites the first bytes of its
 * compressed data, and hands it to the standard deployment manager's preprocessing. The call must
 * fail with a WAR access exception. Afterwards the directory must hold only the WAR, so any
 * temporary copy made while preprocessing has been removed.
 */
package com.ibm.wps.pe.mgr.deployment.std;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.mgr.exceptions.WarAccessException;
import com.ibm.wps.services.EngineServletConfig;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.LocalDataStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

/** Before a standard portlet WAR is deployed, its web.xml is rewritten through a temporary copy. */
public class DeploymentManagerStandardImplTest {

  @Test
  public void damagedWarLeavesNoTemporaryCopy() throws Exception {
    // Derby's error log goes under target, and the in-memory store and member manager are bound
    // before the services start.
    System.setProperty("derby.stream.error.file", "target/derby.log");
    LocalDataStore.bind("memory:stdwar", "java:comp/env/jdbc/wpsDS");
    PortalLauncher.bindMemberManager("memory:stdwar-wmm");
    ServiceManager.destroy(null);
    ServiceManager.init(new EngineServletConfig());
    File dir = Files.createTempDirectory("stdwar").toFile();
    File war = new File(dir, "clock.war");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(war));
    out.putNextEntry(new ZipEntry("index.jsp"));
    out.write("<p>clock</p><p>clock</p><p>clock</p>".getBytes("UTF-8"));
    out.close();
    // the deflated data of the only entry starts after the 30-byte local header and its name
    RandomAccessFile raw = new RandomAccessFile(war, "rw");
    raw.seek(30 + "index.jsp".length());
    // Four 0xff bytes replace the start of the entry's compressed data at offset 39, which is 30 +
    // 9; the archive's directory at the end is untouched.
    raw.write(new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff});
    raw.close();

    try {
      DeploymentManagerStandardImpl.getInstance().preProcessWebApplication(war);
      fail("a damaged WAR must be reported");
    } catch (WarAccessException expected) {
    }
    // The listing must be exactly the WAR's name, so a leftover copy would show up as a second
    // name.
    assertArrayEquals(new String[] {"clock.war"}, dir.list());
    war.delete();
    dir.delete();
  }
}
