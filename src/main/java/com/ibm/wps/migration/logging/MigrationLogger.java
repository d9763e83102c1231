package com.ibm.wps.migration.logging;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.Logger;
import com.ibm.wps.config.logging.LogManager;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.apache.tools.ant.Project;

/**
 * The logger of the migration tools: an install and config logger with its own message and trace
 * files, that also shows its messages in the Ant build that runs the migration tasks.
 */
public class MigrationLogger extends InstallAndConfigLogger
{
    public static final String LOGGER_NAME = MigrationLogger.class.getName();

    public static final String MESSAGE_FILE_PATH = "MigrationMessages.log";

    public static final String TRACE_FILE_PATH = "MigrationTrace.log";

    /** the configuration tools' messages, which hold the migration's keys */
    public static final String BUNDLE_NAME = "com.ibm.wps.config.logging.resources.InstallAndConfigMessages";

    protected MigrationLogger(String name)
    {
        super(name, BUNDLE_NAME, MESSAGE_FILE_PATH, TRACE_FILE_PATH);
    }

    /** The one migration logger, made on first use. */
    public static synchronized Logger getLogger()
    {
        Logger result = LogManager.getLogManager().getLogger(LOGGER_NAME);
        if (result == null)
            result = new MigrationLogger(LOGGER_NAME);
        return result;
    }

    public void logp(Project project, Level level, String className, String methodName, String msg)
    {
        logp(level, className, methodName, msg);
        antLog(project, level, text(msg, null));
    }

    public void logp(Project project, Level level, String className, String methodName, String msg, Object param1)
    {
        logp(level, className, methodName, msg, param1);
        antLog(project, level, text(msg, new Object[] {param1}));
    }

    public void logp(Project project, Level level, String className, String methodName, String msg, Object[] params)
    {
        logp(level, className, methodName, msg, params);
        antLog(project, level, text(msg, params));
    }

    /** Traces msg as given and shows it on the build's console. */
    public void trace(Project project, Level level, String className, String methodName, String msg)
    {
        finest(className, methodName, msg);
        if (project != null)
            project.log(msg);
    }

    public void throwing(Project project, String sourceClass, String sourceMethod, Throwable thrown)
    {
        throwing(sourceClass, sourceMethod, thrown);
        if (project != null)
            project.log(String.valueOf(thrown), Project.MSG_ERR);
    }

    private String text(String msg, Object[] params)
    {
        String text = msg;
        try
        {
            text = lookupMsg(msg);
        }
        catch (MissingResourceException e)
        {
            // the key is shown as it is
        }
        return params == null ? text : MessageFormat.format(text, params);
    }

    private static void antLog(Project project, Level level, String text)
    {
        if (project == null)
            return;
        int priority = level.intValue() >= Level.SEVERE.intValue() ? Project.MSG_ERR
            : level.intValue() >= Level.WARNING.intValue() ? Project.MSG_WARN
            : level.intValue() >= Level.INFO.intValue() ? Project.MSG_INFO : Project.MSG_VERBOSE;
        project.log(text, priority);
    }
}
