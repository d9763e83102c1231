/*
 * Runs the loader from the command line: it parses the arguments into settings, prints the task,
 * then runs a load-from-file-system task that prints its progress to the console. Parsing must
 * succeed before anything else happens, and a usage problem prints help and ends main without
 * running a task.
 */
package com.ibm.websphere.personalization.publish;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.cli.ArgumentParser;
import com.ibm.websphere.personalization.publish.cli.PrintWriterPublishTaskStatus;
import com.ibm.websphere.personalization.publish.cli.PublishSettings;
import com.ibm.websphere.personalization.publish.cli.UsageException;
import com.ibm.websphere.personalization.publish.task.IModifiablePublishTaskStatus;
import com.ibm.websphere.personalization.publish.task.LoadFromFileSystemTask;

import java.util.Locale;

/**
 * This is the main entry-point for PznLoad command-line tool.
 */
public class PznLoad {
    private static final String COPYRIGHT = "Licensed Materials - Property "
        + "of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, "
        + "2004 - All Rights reserved. US Government Users Restricted "
        + "Rights - Use, duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with Example Vendor.";

    private final static Logger log = LogFactory.getLog(PznLoad.class);

    public static void main(String[] args) {
        if (log.isEntryExitEnabled()) log.entering(PznLoad.class.getName(), "main", new Object[]{args});

        ArgumentParser parser = new ArgumentParser(args);
        PublishSettings settings = null;
        try {
            // resolveSettings throws UsageException for help, missing required values or malformed
            // arguments, so settings is non-null past the catch.
            settings = parser.resolveSettings();
        }
        catch (UsageException e) {
            e.printUsage(System.out);
            return; // => exits
        }

        settings.printTask(System.out);

        // Report status to the console
        IModifiablePublishTaskStatus status = new PrintWriterPublishTaskStatus(
                    settings.generateTaskId(),
                    settings.getPublishTaskInfo(),
                    
                    settings.getUserInfo(),
                    System.out, Locale.getDefault());

        // The status object is handed to the task, which reports its start, messages and outcome
        // through it. run is called directly on this thread rather than through a new Thread.
        LoadFromFileSystemTask newTask = new LoadFromFileSystemTask(status, settings);
        newTask.run();
        newTask.getStatus();

        if (log.isEntryExitEnabled()) log.exiting(PznLoad.class.getName(),"main");

    }
}
