package com.ibm.wps;

import java.util.ResourceBundle;

/**
 * <p>
 * This class is responsible for locating the fully qualified version number of the
 * Portal. This is a combination of the version number and the build information.
 * </p>
 *
 * <p>
 * The following keys are read from the <code>com.ibm.wps.Version</code> resource bundle:
 * </p>
 *
 * <ul>
 *   <li><code>server.version.major</code></li>
 *   <li><code>server.version.minor</code></li>
 *   <li><code>server.version.milli</code></li>
 *   <li><code>server.version.micro</code></li>
 *   <li><code>server.name</code></li>
 *   <li><code>build.number</code></li>
 *   <li><code>build.date</code></li>
 *   <li><code>build.time</code></li>
 *   <li><code>product.number</code></li>
 * </ul>
 */
public class Version {

    private final static String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with IBM Corp.";

    /**
     * <p>
     * The Portal server name.
     * </p>
     */
    public static final String SERVER_NAME;

    /**
     * <p>
     * The Portal server version information.
     * </p>
     */
    public static final String SERVER_INFO;

    /**
     * <p>
     * The Portal server version.
     * </p>
     */
    public static final String SERVER_VERSION;

    /**
     * <p>
     * The Portal server major version.
     * </p>
     */
    public static final int SERVER_VERSION_MAJOR;

    /**
     * <p>
     * The Portal server minor version.
     * </p>
     */
    public static final int SERVER_VERSION_MINOR;

    /**
     * <p>
     * The Portal server milli version.
     * </p>
     */
    public static final int SERVER_VERSION_MILLI;

    /**
     * <p>
     * The Portal server micro version.
     * </p>
     */
    public static final int SERVER_VERSION_MICRO;

    /**
     * <p>
     * The Portal server build number.
     * </p>
     */
    public static final String BUILD_NUMBER;

    /**
     * <p>
     * The Portal server build date.
     * </p>
     */
    public static final String BUILD_DATE;

    /**
     * <p>
     * The Portal server build time.
     * </p>
     */
    public static final String BUILD_TIME;

    /**
     * <p>
     * The Portal product number.
     * </p>
     */
    public static final String PRODUCT_NUMBER;

    /**
     * <p>
     * The default value for the server major version.
     * </p>
     */
    private static final String SERVER_VERSION_MAJOR_DEFAULT = "6";

    /**
     * <p>
     * The default value for the server minor version.
     * </p>
     */
    private static final String SERVER_VERSION_MINOR_DEFAULT = "1";

    /**
     * <p>
     * The default value for the server milli version.
     * </p>
     */
    private static final String SERVER_VERSION_MILLI_DEFAULT = "0";

    /**
     * <p>
     * The default value for the server micro version.
     * </p>
     */
    private static final String SERVER_VERSION_MICRO_DEFAULT = "0";

    static {
        // A missing bundle or key throws MissingResourceException here, so Version fails to
        // initialize and every later use of the class fails too.
        final ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.wps.Version");

        String vModMajor = bundle.getString("server.version.major");
        String vModMinor = bundle.getString("server.version.minor");
        String vModMilli = bundle.getString("server.version.milli");
        String vModMicro = bundle.getString("server.version.micro");

        // A version part starting with '@' is replaced by its default. Name, build and product
        // values get no such fallback.
        if (vModMajor.startsWith("@")) {
            vModMajor = SERVER_VERSION_MAJOR_DEFAULT;
        }
        if (vModMinor.startsWith("@")) {
            vModMinor = SERVER_VERSION_MINOR_DEFAULT;
        }
        if (vModMilli.startsWith("@")) {
            vModMilli = SERVER_VERSION_MILLI_DEFAULT;
        }
        if (vModMicro.startsWith("@")) {
            vModMicro = SERVER_VERSION_MICRO_DEFAULT;
        }
        // A value that is not a whole number throws NumberFormatException and also fails class
        // initialization.
        SERVER_VERSION_MAJOR = Integer.parseInt(vModMajor);
        SERVER_VERSION_MINOR = Integer.parseInt(vModMinor);
        SERVER_VERSION_MILLI = Integer.parseInt(vModMilli);
        SERVER_VERSION_MICRO = Integer.parseInt(vModMicro);

        // The version always contains major.minor; milli and micro
        // are only added when they are set.
        final StringBuffer buffer = new StringBuffer();

        buffer.append(SERVER_VERSION_MAJOR).append('.').append(SERVER_VERSION_MINOR);
        if ((SERVER_VERSION_MILLI > 0) || (SERVER_VERSION_MICRO > 0)) {
            buffer.append('.').append(SERVER_VERSION_MILLI);
        }
        if (SERVER_VERSION_MICRO > 0) {
            buffer.append('.').append(SERVER_VERSION_MICRO);
        }
        SERVER_VERSION = buffer.toString();

        SERVER_NAME = bundle.getString("server.name");
        // For example, a name "S" with version "6.1" gives "S/6.1".
        SERVER_INFO = SERVER_NAME + '/' + SERVER_VERSION;

        BUILD_NUMBER = bundle.getString("build.number");
        BUILD_DATE = bundle.getString("build.date");
        BUILD_TIME = bundle.getString("build.time");

        PRODUCT_NUMBER = bundle.getString("product.number");
    }

    /**
     * <p>
     * Private constructor.
     * </p>
     */
    private Version() {
    }
}
