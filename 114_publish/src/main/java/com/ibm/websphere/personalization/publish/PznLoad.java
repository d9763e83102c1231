/*
 * Command-line entry point that picks one of three modes from the arguments and runs the matching
 * work, writing progress to standard output. A flag scan chooses export or delete, with publishing
 * from the file system as the default. Each mode parses its own settings, prints the task, builds
 * a status writer keyed by a generated task ID, then hands off to an executor or calls a task's
 * run method directly rather than starting a thread. Delete also asks for confirmation on standard
 * input before doing anything.
 */
package com.ibm.websphere.personalization.publish;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.cli.ArgumentParser;
import com.ibm.websphere.personalization.publish.cli.ArgumentParserDelete;
import com.ibm.websphere.personalization.publish.cli.ArgumentParserExport;
import com.ibm.websphere.personalization.publish.cli.DeleteSettings;
import com.ibm.websphere.personalization.publish.cli.ExportSettings;
import com.ibm.websphere.personalization.publish.cli.PrintWriterDeleteTaskStatus;
import com.ibm.websphere.personalization.publish.cli.PrintWriterExportTaskStatus;
import com.ibm.websphere.personalization.publish.cli.PrintWriterPublishTaskStatus;
import com.ibm.websphere.personalization.publish.cli.PublishSettings;
import com.ibm.websphere.personalization.publish.cli.UsageException;
import com.ibm.websphere.personalization.publish.command.ExportExecutor;
import com.ibm.websphere.personalization.publish.task.LoadFromFileSystemTask;
import com.ibm.websphere.personalization.publish.task.RequestDeleteNodeTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class PznLoad {

   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Sample Vendor 2001, 2004" +
                                            " - All Rights reserved. US Government Users Restricted Rights" +
                                            " - Use, duplication or disclosure restricted by GSA ADP" +
                                            " Schedule Contract with Sample Vendor.";

   private static final Logger log = LogFactory.getLog( PznLoad.class );

    /**
     * Returns without doing any work when parsing fails; the delete path instead ends the JVM with
     * System.exit(1) on a read error, a "no" answer or any other reply.
     */
    public static void main( String[] args ) {
        if (log.isEntryExitEnabled())
            log.entering (PznLoad.class.getName(), "main", new Object[] { args });

        String mode = null;
        // Every argument is scanned, so the last mode flag wins: --delete --export runs export.
        // Flags match regardless of case, e.g. --EXPORT, unknown -- flags leave mode unchanged,
        // and the full array is still passed to the chosen parser.
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];

            if (arg != null && arg.startsWith ("--")) {
                String argument = arg.substring ("--".length()).toLowerCase();

                if (argument.equalsIgnoreCase ("export")) {
                    mode = "export";
                } else if (argument.equalsIgnoreCase ("delete")) {
                    mode = "delete";
                }
            }
        }

        if (mode != null && mode.equalsIgnoreCase("export")) {
            ArgumentParserExport argParser = new ArgumentParserExport( args );
            ExportSettings settings = null;
            try {
                settings = argParser.resolveSettings();
            } catch ( UsageException e ) {
                // Usage is printed for the selected mode and nothing further runs.
                e.printUsage( System.out, mode );
                return;
            }

            settings.printTask( System.out );
            PrintWriterExportTaskStatus status = new PrintWriterExportTaskStatus( settings.generateTaskId(),
                                                                                  settings.getUserInfo(),
                                                                                  System.out,
                                                                                  Locale.getDefault());

            // Export work goes to ExportExecutor together with the status writer that reports to
            // standard output.
            ExportExecutor executor = new ExportExecutor(settings, status);
            executor.execute();
        } else if (mode != null && mode.equalsIgnoreCase("delete")) {
            ArgumentParserDelete argParser = new ArgumentParserDelete( args );
            DeleteSettings settings = null;
            try {
                settings = argParser.resolveSettings();
            } catch ( UsageException e ) {
                e.printUsage( System.out, mode );
                return;
            }

            PublishMessages messages = new PublishMessages(Locale.getDefault());

            // The prompt names the target path, so the user confirms exactly what will be removed.
            System.out.print( messages.getString( "publish.pzndelete.confirmation_S",
                                                  new Object[] { settings.getTargetPath() }));

            BufferedReader stdin = new BufferedReader( new InputStreamReader( System.in ));
            String answer = null;

            try {
                answer = stdin.readLine();
            } catch ( IOException e ) {
                System.out.println( messages.getString( "publish.pzndelete.error.read") );
                System.exit( 1);
            }

            // answer is null at the end of input
            if ("yes".equalsIgnoreCase( answer )) {
                // Only yes, in any case, proceeds; calling equalsIgnoreCase on the constant means
                // a null answer at end of input simply fails both tests and reaches the error
                // branch.
                settings.printTask( System.out );
                PrintWriterDeleteTaskStatus status = new PrintWriterDeleteTaskStatus( settings.generateTaskId(),
                                                                                      settings.getDeleteTaskInfo(),
                                                                                      settings.getUserInfo(),
                                                                                      System.out,
                                                                                      Locale.getDefault());
                RequestDeleteNodeTask task = new RequestDeleteNodeTask( status, settings);
                // run is called directly, so the delete task runs on this thread.
                task.run();

                task.getStatus();
            } else if ("no".equalsIgnoreCase( answer )) {
                // Declining exits with status 1, the same status as the error cases.
                System.exit( 1);
            } else {
                System.out.println( messages.getString( "publish.pzndelete.error.input") );
                System.exit( 1);
            }
        } else {
            // Default mode: arguments without --export or --delete are treated as a publish from
            // the file system.
            ArgumentParser argParser = new ArgumentParser( args );
            PublishSettings settings = null;
            try {
                settings = argParser.resolveSettings();
            } catch ( UsageException e ) {
                // Prints the generic usage text, unlike the other modes, which pass the mode name.
                e.printUsage( System.out );
                return;
            }

            settings.printTask( System.out );
            PrintWriterPublishTaskStatus status = new PrintWriterPublishTaskStatus( settings.generateTaskId(),
                                                                                    settings.getPublishTaskInfo(),
                                                                                    settings.getUserInfo(),
                                                                                    System.out,
                                                                                    Locale.getDefault());
            LoadFromFileSystemTask task = new LoadFromFileSystemTask(status, settings);
            task.run();

            task.getStatus();
        }

        // Reached only on paths that neither return early nor call System.exit.
        if (log.isEntryExitEnabled())
            log.exiting (PznLoad.class.getName(),"main");
    }
}
