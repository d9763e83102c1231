/* Stand-in for the application server's Ant utilities (com.ibm.ws.ant.utils, com.ibm.websphere.ant.tasks; not
 * served), which the portal's JSP compile task (com.ibm.wps.config.JspCTask) uses to find the server's
 * home and settings. Only the members the project calls. */
package com.ibm.ws.ant.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Java;

/** The server's settings, read from the KEY=VALUE lines of its bin/setupCmdLine script. */
public class WasUtils {
    private final Map<String, String> attributes = new HashMap<String, String>();

    /** The server home of the was.root system property, or null. */
    public static String getDefaultWasInstallHome() {
        return System.getProperty("was.root");
    }

    /** The server instance of the was.instance system property, or null for the default one. */
    public static String getInstanceName() {
        return System.getProperty("was.instance");
    }

    public void parseSetupCmdLine(String wasHome, String instance, Project project, boolean failOnError) {
        File script = new File(wasHome, "bin/setupCmdLine" + (OsUtils.isWindows() ? ".bat" : ".sh"));
        try {
            BufferedReader in = new BufferedReader(new FileReader(script));
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (line.regionMatches(true, 0, "SET ", 0, 4) || line.startsWith("export ")) {
                        line = line.substring(line.indexOf(' ') + 1).trim();
                    }
                    int eq = line.indexOf('=');
                    if (eq > 0 && !line.startsWith("#") && !line.startsWith("@")) {
                        attributes.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            ProjectUtils.reportError(project, failOnError, "Cannot read " + script + ": " + e.getMessage());
        }
    }

    /** A setting of setupCmdLine, or "" when it has none. */
    public String getSCLAttr(String name) {
        String value = attributes.get(name);
        return value == null ? "" : value;
    }

    /** Tells the launched JVM the server's home. */
    public void addJVMArgs(Java java, String wasHome, boolean server) {
        java.createJvmarg().setValue("-Dwas.install.root=" + wasHome);
    }
}
