package com.ibm.wps.portlets.admin.shared;

import com.ibm.wps.Version;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Basic version utility. This class supports some simple version comparisons of
 * four-part versions (major, minor, milli, micro).
 */
public class VersionUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005" +
            " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //  Our handle to the WPS Logger
    private static Logger wpsLogger = LogManager.getLogManager().getLogger(VersionUtil.class);

    /**
     * Returns information about all of the Version.* values. No code is devoted to padding or justifying the values.
     */
    public static String getInformation() {
        // Produces one line of "[NAME=value] " groups, with no padding or alignment.
        StringBuffer sb = new StringBuffer();

        sb.append("com.ibm.wps.Version ");
        sb.append("[SERVER_NAME=");
        sb.append(Version.SERVER_NAME);
        sb.append("] ");

        sb.append("[SERVER_VERSION=");
        sb.append(Version.SERVER_VERSION);
        sb.append("] ");

        sb.append("[BUILD_NUMBER=");
        sb.append(Version.BUILD_NUMBER);
        sb.append("] ");

        sb.append("[BUILD_DATE=");
        sb.append(Version.BUILD_DATE);
        sb.append("] ");

        sb.append("[BUILD_TIME=");
        sb.append(Version.BUILD_TIME);
        sb.append("] ");

        sb.append("[SERVER_VERSION_MAJOR=");
        sb.append(Version.SERVER_VERSION_MAJOR);
        sb.append("] ");

        sb.append("[SERVER_VERSION_MINOR=");
        sb.append(Version.SERVER_VERSION_MINOR);
        sb.append("] ");

        sb.append("[SERVER_VERSION_MILLI=");
        sb.append(Version.SERVER_VERSION_MILLI);
        sb.append("] ");

        sb.append("[SERVER_VERSION_MICRO=");
        sb.append(Version.SERVER_VERSION_MICRO);
        sb.append("] ");

        // The trim removes the space after the last group.
        return sb.toString().trim();
    }

    /**
     * Returns true if this Portal is version greater than or equal to the parameter values. The parameter input
     * values should be arranged from most-significant to least-significant number order.
     * 
     * @param major
     *                   major version value
     * @param minor
     *                   minor version value
     * @param milli
     *                   milli version value
     * @param micro
     *                   micro version value
     * 
     * @return true if this Portal is version greater than or equal to the parameter values.
     */
    public static boolean greaterThanOrEqualTo(int major, int minor, int milli, int micro) {

        // 111 is the trace level used for medium tracing
        boolean isLoggerTraceMedium = (wpsLogger != null && wpsLogger.isLogging(111));

        // The check guards the string concatenation, so the entry message is built only when
        // medium tracing is enabled.
        if (isLoggerTraceMedium)
            wpsLogger.entry(111, " greaterThanOrEqualTo(" + major + "," + minor + "," + milli + "," + micro + ")");

        // Basically, if the server-version major is greater than the major
        // passed in, then we are done
        if (Version.SERVER_VERSION_MAJOR > major) {
            return true;
        } else if (Version.SERVER_VERSION_MAJOR < major) {
            return false;
        }

        // Same thing for minor, milli & micro: if the current version value is
        // greater than the passed in value, we can immediately return true; if
        // it is smaller, we can return false without having to look at more
        if (Version.SERVER_VERSION_MINOR > minor) {
            return true;
        } else if (Version.SERVER_VERSION_MINOR < minor) {
            return false;
        }

        if (Version.SERVER_VERSION_MILLI > milli) {
            return true;
        } else if (Version.SERVER_VERSION_MILLI < milli) {
            return false;
        }

        // Micro is compared only when major, minor and milli are all equal.
        if (Version.SERVER_VERSION_MICRO > micro) {
            return true;
        } else if (Version.SERVER_VERSION_MICRO < micro) {
            return false;
        }

        // If we see a case where all of the values were equal, we'll return true
        // here
        return true;

    }

    /**
     * Returns a string representation of the input parameter values. This implementation supports two- to
     * four-part version values. A negative major or minor value returns a string of "0.0".
     * 
     * @param major
     *                   major version value
     * @param minor
     *                   minor version value
     * @param milli
     *                   milli version value
     * @param micro
     *                   micro version value
     * 
     * @return a string representation of the parameter values.
     */
    public static String getStringRepresentation(int major, int minor, int milli, int micro) {
        StringBuffer version = new StringBuffer();

        // A negative major or minor replaces the whole result with "0.0". Negative milli or micro
        // values are not rejected here.
        if (major >= 0 && minor >= 0) {
            version.append(major);
            version.append('.');
            version.append(minor);
            if (milli > 0 || micro > 0) {
                version.append('.');
                version.append(milli);
            }
            if (micro > 0) {
                version.append('.');
                version.append(micro);
            }
        } else {
            version.append("0.0");
        }
        return version.toString().trim();
    }

}
