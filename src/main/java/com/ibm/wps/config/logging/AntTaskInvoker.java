/*
 * Runs Ant builds inside the current JVM and returns their exit status instead of letting Ant end
 * the process. createInstance makes the single shared instance and sets the ant.home system
 * property; getInstance returns it. Each invokeTask overload builds Ant command-line arguments and
 * reaches Main.main. Around that call, a security manager turns System.exit into an ExitException
 * carrying the status, and the previous manager is put back afterwards.
 */
package com.ibm.wps.config.logging;

import java.security.Permission;

import org.apache.tools.ant.Main;

/**
 * This class contains the methods to allow us to execute ant tasks that are
 * specified in ANT build files.
 */
public class AntTaskInvoker {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
            + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * An unchecked exception that carries the exit status out of Main.main and back to invokeTask.
     */
    static class ExitException extends RuntimeException {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
                + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
                + " US Government Users Restricted Rights - Use, duplication or disclosure"
                + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

        private int m_status;

        public ExitException(int status) {
            super();
            m_status = status;
        }

        public int getStatus() {
            return m_status;
        }
    } // end class ExitException

    /**
     * Exit requests throw ExitException; every other permission check returns without throwing.
     */
    static class NoExitSecurityManager extends SecurityManager {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77,"
                + " (C) Copyright Example Vendor Inc. 2001, 2003 - All Rights reserved."
                + " US Government Users Restricted Rights - Use, duplication or disclosure"
                + " restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

        public void checkExit(int status) {
            throw new ExitException(status);
        }

        public void checkPermission(Permission perm) { // to avoid problems with access checks.
        }
    } // end class NoExitSecurityManager 

    /**
     * Stays null until createInstance runs, so getInstance called earlier returns null.
     */
    private static AntTaskInvoker s_instance = null;

    /**
     * There is one shared object, and invokeTask compares against it by identity to tell whether
     * it is already installed.
     */
    private static NoExitSecurityManager s_exitManager = new NoExitSecurityManager();

    private AntTaskInvoker(String antHomePath) {
        System.setProperty("ant.home", antHomePath);
    }

    public static AntTaskInvoker getInstance() {
        return s_instance;
    }

    public static void createInstance(String antHomePath) {
        s_instance = new AntTaskInvoker(antHomePath);
    }

    public int invokeTask(String buildFilePath) {
        // -q runs Ant quietly and -f names the build file; this overload always passes -q.
        String[] cmdArgs = { "-q", "-f", buildFilePath };
        return invokeTask(cmdArgs);
    }

    public int invokeTask(String buildFilePath, boolean quiet) {
        int result;
        if (quiet) {
            String[] cmdArgs = { "-q", "-f", buildFilePath };
            result = invokeTask(cmdArgs);
        } else {
            String[] cmdArgs = { "-f", buildFilePath };
            result = invokeTask(cmdArgs);
        }
        return result;
    }

    /**
     * Returns 0 when Main.main returns normally, the status Ant passed to System.exit, or -999 for
     * any other exception.
     */
    public int invokeTask(String[] cmdArgs) {
        int rc = 0;
        boolean restoreSecurityManager = false;
        SecurityManager oldSecurityManager;

        // turn Ant's System.exit into an ExitException carrying the status
        oldSecurityManager = System.getSecurityManager();
        // If the manager is already installed, for example in a nested call, it is left alone and
        // not restored here; only the call that installed it puts the old one back.
        if (oldSecurityManager != s_exitManager) {
            try {
                System.setSecurityManager(s_exitManager);
                restoreSecurityManager = true;
            } catch (Exception e) {
                System.err.println("Unable to set NoExitSecurityManager because of Exception: " + e);
            }
        }

        try {
            Main.main(cmdArgs);
        } catch (ExitException ee) {
            rc = ee.getStatus();
        } catch (Exception e) {
            rc = -999;
            e.printStackTrace();
        } finally {
            if (restoreSecurityManager) {
                System.setSecurityManager(oldSecurityManager);
            }
        }
        return rc;
    }

} // end class AntTaskInvoker
