package com.ibm.wps.logging;

import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

import javax.servlet.ServletConfig;

/**
 * Class with some utility methods for the logging framework.
 * 
 */
public class LoggerUtils
{
    /**
     * Token in a log file name specifying the file's creation time; replaced
     * by a string in the format "yyyy.MM.dd-HH.mm.ss" reflecting when the file
     * name is generated.
     */
    private static final String PROP_CREATE_TIME_TOKEN = "$CREATE_TIME";

    /**
     * Token in a log file name specifying the application server; replaced by
     * the application server name taken from the ServletContext.
     */
    private static final String PROP_APPSERVER_NAME_TOKEN = "$APPSERVER_NAME";

    /**
     * Name of the attribute specifying the name of the application server as
     * defined in the ServletContext.
     */
    private static final String CTX_ATTR_APPSERVER_NAME = "com.ibm.websphere.servlet.application.host";

    /**
     * Format used for the creation timestamp in the name of the generated log
     * files and trace files.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd-HH.mm.ss";

    /**
     * Builds an absolute file name from the given name relative to the
     * installation root, substituting the creation time and application server
     * name tokens.
     * 
     * @param aConfig
     *            The object representing this portlet module's servlet
     *            configuration.
     * @param aInstallRoot
     *            The root directory of the WPS installation in this server.
     * @param aLogFileName
     *            Name of the file to be appended.
     * @return The file name.
     */
    public static String generateFileName(ServletConfig aConfig,
            String aInstallRoot, String aLogFileName)
    {
        // aInstallRoot and aLogFileName must be non-null. aConfig must be non-null too, because
        // its servlet context is read below.
        if (aInstallRoot == null)
        {
            throw new IllegalArgumentException("LoggerUtils: "
                    + "Argument \"aInstallRoot\" cannot be null");
        }

        if (aLogFileName == null)
        {
            throw new IllegalArgumentException("LoggerUtils: "
                    + "Argument \"aLogFileName\" cannot be null");
        }

        String appServerName = (String) aConfig.getServletContext()
                .getAttribute(CTX_ATTR_APPSERVER_NAME);

        // A new SimpleDateFormat is made on each call, because instances of that class are not
        // thread-safe. The default time zone and locale apply.
        String createDate = new SimpleDateFormat(DATE_FORMAT).format(new Date());

        // Get full path from relative
        String fileName = aLogFileName;
        String filePath = StringUtils.pathOf(aInstallRoot, fileName);
        fileName = new File(filePath).getAbsolutePath();

        // Tokens are replaced across the whole absolute path, after it is resolved. A token inside
        // the install root is therefore substituted as well as one in the file name.
        fileName = StringUtils.replace(fileName, PROP_CREATE_TIME_TOKEN,
                createDate);
        fileName = StringUtils.replace(fileName, PROP_APPSERVER_NAME_TOKEN,
                appServerName);

        return fileName;
    }

    /**
     * Converts the logging level of <code>MessageCode</code> to a
     * corresponding log level defined in J2SE version 1.4 (JSR 47).
     * 
     * @param aLogLevel
     *            The logging level as in {@link com.ibm.wps.util.MessageCode}.
     * @return The logger level, as defined by J2SE.
     */
    public static Level convertLogLevel(int aLogLevel)
    {
        Level level;
        // This must stay in step with the levels table in LoggerDefaultImpl, which isLogging uses
        // for the same codes. Any code other than these six, including negative ones, maps to
        // INFO.
        switch (aLogLevel)
        {
        case 100:
            level = Level.SEVERE;
            break;
        case 101:
            level = Level.WARNING;
            break;
        case 102:
            level = Level.INFO;
            break;

        case 110:
            level = Level.FINE;
            break;
        case 111:
            level = Level.FINER;
            break;
        case 112:
            level = Level.FINEST;
            break;

        default:
            level = Level.INFO;
        }

        return level;
    }
}
