/* Stand-in for the application server's install helper
 * (com.ibm.ws.management.application.client.AppInstallHelper): wraps a WAR into an EAR beside it
 * (the WAR and a META-INF/application.xml that maps it to the context root). */
package com.ibm.ws.management.application.client;

import com.ibm.websphere.management.application.client.AppDeploymentException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes an EAR holding a generated META-INF/application.xml and a copy of the WAR, named
 * app_war.ear for app.war unless earFile is given, and returns its absolute path.
 */
public class AppInstallHelper {
    public static String createEarWrapper(String warFile, String earFile, String contextRoot) throws AppDeploymentException {
        File war = new File(warFile);
        String warName = war.getName();
        File ear = earFile != null ? new File(earFile)
                : new File(war.getParentFile(), warName.replace('.', '_') + ".ear");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ear))) {
            out.putNextEntry(new ZipEntry("META-INF/application.xml"));
            out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<application><display-name>" + warName
                    + "</display-name><module><web><web-uri>" + warName + "</web-uri><context-root>" + contextRoot
                    + "</context-root></web></module></application>\n").getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry(warName));
            Files.copy(war.toPath(), out);
        } catch (IOException e) {
            throw new AppDeploymentException(warFile, e);
        }
        return ear.getAbsolutePath();
    }
}
