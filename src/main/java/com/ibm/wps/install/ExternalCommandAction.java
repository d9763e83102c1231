package com.ibm.wps.install;

import com.installshield.util.GenericProgress;
import com.installshield.util.Progress;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Custom InstallShield wizard action to execute external OS commands.
 * <p>
 * Passwords can be passed into OS command lines without being shown in clear
 * text in the log file. Key text contained between the tags &lt;pwd&gt; and
 * &lt;/pwd&gt; is removed from logging but still passed to the command. For
 * example the command
 * <code>ls -l passfile.txt &lt;pwd&gt;enter this password&lt;/pwd&gt;</code>
 * would be logged as <code>ls -l passfile.txt PASSWORD_REMOVED</code>.
 * </p>
 * <p>
 * A helper class that provides updates on the command's progress can be set
 * via the <code>progressWatcherClass</code> property. It must implement the
 * <code>com.ibm.wps.install.ProgressWatcher</code> interface.
 * </p>
 */
public class ExternalCommandAction extends CancelableWizardAction {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, "
            + "(C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor Corp.";

    public static final String PASSWORD_KEY = "<pwd>";
    public static final String PASSWORD_KEY_END = "</pwd>";

    protected String command = "";
    protected String descriptionText = "";
    protected String progressWatcherClass = "";
    protected String progressWatcherArguments[] = new String[] { "" };
    protected String returnCode = "";
    /**
     * Intervals in milliseconds, used by Thread.sleep. Progress is polled every 4 s, cancellation
     * is checked every 0.3 s, and the output watchers pause 0.3 s between reads.
     */
    protected int progressUpdateInterval = 4000;
    protected int cancelCheckInterval = 300;
    protected int outputBufferClearInterval = 300;

    /**
     * State shared with the watcher threads. Setting commandFinished stops all three watcher
     * loops, and cancelFlag ends the wait loop in execute.
     */
    protected String descriptionTextResolved = "";
    protected String commandNameResolved = "";
    protected Process proc = null;
    protected volatile boolean cancelFlag = false;
    protected volatile boolean commandFinished = false;
    private final Object stateLock = new Object();

    /**
     * Get the command. Property getter for InstallShield designer.
     */
    public String getCommand() {
        return command;
    }

    /**
     * Set the command. Property setter for InstallShield designer.
     */
    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Get the descriptionText. Property getter for InstallShield designer.
     */
    public String getDescriptionText() {
        return descriptionText;
    }

    /**
     * Set the descriptionText. Property setter for InstallShield designer.
     */
    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    /**
     * Get the progressWatcherClass for optional status updates. Property getter
     * for InstallShield designer.
     */
    public String getProgressWatcherClass() {
        return progressWatcherClass;
    }

    /**
     * Set the name of the class for optional status updates. Property setter
     * for InstallShield designer.
     */
    public void setProgressWatcherClass(String progressWatcherClass) {
        this.progressWatcherClass = progressWatcherClass;
    }

    /**
     * Get the progressWatcherArguments. Property getter for InstallShield
     * designer.
     */
    public String[] getProgressWatcherArguments() {
        return progressWatcherArguments;
    }

    /**
     * Set the progressWatcherArguments. Property setter for InstallShield
     * designer.
     */
    public void setProgressWatcherArguments(String[] progressWatcherArguments) {
        this.progressWatcherArguments = progressWatcherArguments;
    }

    /**
     * Get the return code from the command process. Property getter for
     * InstallShield designer.
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Set the return code from the command process. Property setter for
     * InstallShield designer.
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void execute(WizardBeanEvent ev) {

        commandFinished = false;
        proc = null;

        // Variables are resolved before the tags are handled, so tags that come from a variable's
        // value are still stripped or hidden.
        descriptionTextResolved = resolveString(descriptionText);

        String commandNameResolvedWithPasskey = resolveString(command);
        // The tag-free text is what runs and the hidden form is what gets logged. For example,
        // "cmd <pwd>s</pwd>" runs as "cmd s" and logs as "cmd PASSWORD_REMOVED".
        String commandNameResolvedWithPass = removePasskey(commandNameResolvedWithPasskey);
        commandNameResolved = hidePassword(commandNameResolvedWithPasskey);

        setState(descriptionTextResolved, 0);
        logEvent(this, "msg2", "Executing command: " + commandNameResolved);
        try {
            // Runtime.exec(String) splits on whitespace with no quoting, so an argument or
            // password that contains spaces becomes several arguments. A failure here is only
            // logged.
            proc = Runtime.getRuntime().exec(commandNameResolvedWithPass);
        } catch (Exception e) {
            // Catch unexpected exceptions
            logEvent(this, "msg2", "Unexpected error: cannot execute task: " + e);
        }


        Thread t1 = null;
        Thread t2 = null;

        if (proc != null) {
            // watch for cancellations
            new CancelWatcher(this).start();
            // call ProgressWatcher class
            new ProgressWatcherRunner(this).start();

            // watch stdout and stderr streams
            t1 = new OutputWatcher(this, proc.getInputStream(), "StdOut");
            t2 = new OutputWatcher(this, proc.getErrorStream(), "StdErr");

            // start threads
            t1.start();
            t2.start();

            // make sure threads have started
            while (!t1.isAlive() || !t2.isAlive()) {
                Thread.yield(); // wait for threads to initialise
            }

            // wait in here for command process to complete to return ctl
            while (!cancelFlag) {
                try {
                    proc.waitFor();
                    // process completed break out
                    break;
                } catch (InterruptedException ie) {
                    // loop around waiting for the process if interrupted
                    try {
                        // in sleep so check cancelflag again
                        Thread.sleep(cancelCheckInterval); // micro-snooze
                    } catch (Exception e) {
                    }
                }
            }
        }

        // accurately mark when the process terminates
        synchronized (stateLock) {
            commandFinished = true;
        }
        if (proc != null) {
            try {
                proc.getOutputStream().close();
            } catch (Exception e) {
            }
        }

        // get return code
        int exitCode = -1;
        // The code stays -1 when the command was cancelled or no process started, so a command
        // that itself exits with -1 looks the same.
        if (!cancelFlag && proc != null) {
            // if not cancelled and process started get process exit code
            exitCode = proc.exitValue();
        }
        setReturnCode(exitCode + "");

        logEvent(this, "msg2", "Return code = " + getReturnCode());

        // Progress is set to 100 whatever the exit code was.
        setState(descriptionTextResolved, 100);
        logEvent(this, "msg2", "Executing command: completed");

    }

    /**
     * Set the installer progress state.
     */
    protected void setState(String description, int percentComplete) {
        // Called from execute and from the progress and cancel threads. percentComplete is passed
        // on without any range check.
        Progress pstate = new GenericProgress();
        pstate.setStatusDescription(description);
        pstate.setStatusDetail("");
        pstate.setPercentComplete(percentComplete);
        // only update when a progress renderer is attached
        ProgressRenderer pr = getProgressRenderer();
        if (pr != null) {
            getProgressRenderer().updateProgress(pstate);
        }
    }

    /**
     * Remove password keys from key text. Removes the PASSWORD_KEY and
     * PASSWORD_KEY_END tags, keeping the text between them.
     */
    protected String removePasskey(String originalText) {
        // Removes every opening tag first, then every closing tag, keeping the text between them.
        // Unmatched tags are dropped as well. For example, "a <pwd>x</pwd> b" becomes "a x b". A
        // null input throws NullPointerException.
        String copy = new String(originalText);
        while (copy.indexOf(PASSWORD_KEY) > -1) {
            copy = copy.substring(0, copy.indexOf(PASSWORD_KEY))
                    + copy.substring(copy.indexOf(PASSWORD_KEY) + PASSWORD_KEY.length());
        }
        while (copy.indexOf(PASSWORD_KEY_END) > -1) {
            copy = copy.substring(0, copy.indexOf(PASSWORD_KEY_END))
                    + copy.substring(copy.indexOf(PASSWORD_KEY_END) + PASSWORD_KEY_END.length());
        }
        return copy;
    }

    /**
     * Hide password when logging. Replaces text between PASSWORD_KEY tags with
     * PASSWORD_REMOVED string.
     */
    protected String hidePassword(String originalText) {
        // Each pass removes one opening tag, so the loop always ends. For example, "a <pwd>x</pwd>
        // b" becomes "a PASSWORD_REMOVED b". A closing tag with no opening tag before it stays in
        // the text.
        String copy = new String(originalText);
        while (copy.indexOf(PASSWORD_KEY) > -1) {
            int start = copy.indexOf(PASSWORD_KEY);
            int end = copy.indexOf(PASSWORD_KEY_END, start);
            // an unclosed tag hides everything after it
            String rest = end > -1 ? copy.substring(end + PASSWORD_KEY_END.length()) : "";
            copy = copy.substring(0, start) + "PASSWORD_REMOVED" + rest;
        }
        return copy;
    }

    /**
     * The InstallShield builder calls this method to load the classes
     * required by every installed bean.
     */
    public void build(WizardBuilderSupport support) {

        // check progressWatcher class is specified
        if (!progressWatcherClass.equals("")) {
            // The watcher class is instantiated at build time to ask for its extra classes, so it
            // needs a public no-argument constructor. Failures are logged and the build continues.
            try {
                // get object
                Class progWatcherClass = Class.forName(progressWatcherClass);
                // register the class
                support.putClass(progWatcherClass.getName());
                // check to see if new class in turn has other classes
                ProgressWatcher watcher = (ProgressWatcher)progWatcherClass.newInstance();
                Class reqs[] = watcher.getRequiredClasses();
                // A null result from getRequiredClasses is accepted and means there are no extra
                // classes.
                if (reqs != null) {
                    for (int i = 0; i < reqs.length; i++) {
                        support.putClass(reqs[i].getName());
                    }
                }
            } catch (ClassNotFoundException e) {
                support.logEvent(this, "err", "Unable to build " + this.getClass().getName()
                        + ": cannot find class: " + progressWatcherClass + ": " + e);
            } catch (Exception e) {
                support.logEvent(this, "err", "Unable to build " + this.getClass().getName() + ": " + e);
            }
        }

        // Add all the Classes referenced within this WizardBean to the Service
        // object.
        try {

            // Registers with the builder the nested classes and the renderer this action uses at
            // run time.
            support.putClass(ExternalCommandAction.OutputWatcher.class.getName());
            support.putClass(ExternalCommandAction.CancelWatcher.class.getName());
            support.putClass(ExternalCommandAction.ProgressWatcherRunner.class.getName());
            support.putClass(ProgressWatcher.class.getName());
            support.putClass((standardProgressRendererClass == null
                    ? (standardProgressRendererClass = classForName("com.installshield.wizardx.progress.StandardProgressRenderer"))
                    : standardProgressRendererClass).getName());

        } catch (Exception e) {
            support.logEvent(this, "err", "Unable to build " + getClass().getName() + " :" + e);
        }

    }// end of build

    // ****************** Static classes ******************* //

    /**
     * Used by the action to write the output of a process to the install log.
     * 
     */
    protected static class OutputWatcher extends Thread {
        InputStream stream = null;
        String tag = null;
        private final ExternalCommandAction outer;

        /**
         * Constructor.
         * <p>
         * On start this thread writes each line from the given input stream
         * to the install log prefixed by the given tag.
         * </p>
         * 
         * @param stream InputStream out from a process
         * @param tag An identifier to add before each line of data.
         */
        public OutputWatcher(ExternalCommandAction outer, InputStream stream, String tag) {
            this.outer = outer;
            this.stream = stream;
            this.tag = tag;
        }// end of constructor

        /**
         * Reads in two phases: line by line while the command runs, then, once commandFinished is
         * set, whatever is already buffered.
         */
        public void run() {

            int counter = 0;
            boolean overflow = false;
            final String stringLoop[] = new String[100];

            outer.logEvent(this, "msg2", "Created " + tag + " OutputWatcher");

            // log the stream's lines until the process is finished
            BufferedReader brStream = new BufferedReader (new InputStreamReader(stream));
            while (!outer.commandFinished) {
                try {
                    // readLine blocks until a full line or the end of the stream. After the end of
                    // the stream this loop only sleeps until commandFinished is set.
                    try {
                        Thread.sleep(outer.outputBufferClearInterval); // micro
                        // snooze
                    } catch (Exception e) {
                    }                    

                    // read lines until the end of the stream
                    for (String data = brStream.readLine(); data != null; data = brStream.readLine()) {
                        outer.logEvent(this, "msg2", tag + ": " + data);
                    }
                } catch (Exception e) {
                     outer.logEvent(this, "msg2", "Error reading process output in ExternalCommandAction: " + tag + ": " + e);
                }
            }
          
          // read any remaining data without blocking, up to 1000 chars at a time
          try {
              // ready() keeps this phase from blocking on a stream that stays open. Each read of
              // up to 1000 chars is logged as one entry, so 2500 buffered chars give at least
              // three entries.
              while (brStream.ready()) {
                // the stream is ready     
                char[] buff = new char[1000];
                int read = brStream.read(buff,0,1000);
                String text = new String(buff,0,read);               
                outer.logEvent(this, "msg2", tag +"(end): " + text);
              }
          } catch (Exception e) {
             outer.logEvent(this, "msg2", "Error reading process output in ExternalCommandAction2222: " + tag + ": " + e);
          }
          try {
              brStream.close();
          } catch (Exception e) {
          }
          
        }// end of run
    }// end of OutputWatcher class

    /**
     * The watcher thread that is used to check for cancellations.
     * 
     */
    protected static class CancelWatcher extends Thread {
        private final ExternalCommandAction outer;

        protected CancelWatcher(ExternalCommandAction outer) {
            this.outer = outer;
        }

        public void run() {
            outer.logEvent(this, "msg2", "Created Cancelwatcher");
            while (!outer.commandFinished) {
                try {
                    // throws if the user has canceled
                    outer.checkCanceled();
                    try {
                        Thread.sleep(outer.cancelCheckInterval); // micro-snooze
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    // Any exception thrown in the try block above is handled as a user cancel.
                    String errMessage = "Cancel requested by user";
                    // sayonara
                    outer.logEvent(this, "msg2", errMessage);
                    // The process is killed before cancelFlag is set. System.exit then ends the
                    // whole installer with status -1, so execute does not go on to log a return
                    // code.
                    outer.proc.destroy();
                    outer.logEvent(this, "msg2", "Terminated command due to user cancel: " + outer.commandNameResolved);
                    outer.cancelFlag = true;
                    outer.setState(outer.descriptionTextResolved, 0);
                    outer.logEvent(this, "msg2", "Exiting installer due to user cancel");
                    System.exit(-1);
                }
            } // end while
        }// end of run
    }// end of CancelWatcher class

    /**
     * The watcher thread that uses a ProgressWatcher class to notify the
     * installer of progress
     * 
     */
    protected static class ProgressWatcherRunner extends Thread {
        private final ExternalCommandAction outer;

        protected ProgressWatcherRunner(ExternalCommandAction outer) {
            this.outer = outer;
        }

        public void run() {

            // test if no progress class is specified
            if (outer.progressWatcherClass.equals("")) {
                // do not start if no progress watcher has been specified
                return;
            }

            outer.logEvent(this, "msg2", "Created ProgressWatcherRunner, ProgressWatcher class: " + outer.progressWatcherClass);
            ProgressWatcher pw = null;

            try {
                // get object
                Class progWatcherClass = Class.forName(outer.progressWatcherClass);
                // create an instance
                pw = (ProgressWatcher)progWatcherClass.newInstance();
            } catch (Exception e) {
                outer.logEvent(this, "msg2", "Cannot instantiate ProgressWatcher implementing class: " + outer.progressWatcherClass
                        + ": " + e);
                return;
            }

            // resolve values in our arguments
            String resolvedArguments[] = new String[outer.progressWatcherArguments.length];
            for (int i = 0; i < outer.progressWatcherArguments.length; i++) {
                // Arguments are resolved into a copy, so the configured array keeps its
                // placeholders.
                resolvedArguments[i] = outer.resolveString(outer.progressWatcherArguments[i]);
            }

            pw.setArguments(resolvedArguments);

            while (!outer.commandFinished) {
                int progress = 0;
                try {
                    // A failing getProgress reports 0 for that round and polling continues.
                    progress = pw.getProgress();
                } catch (Exception e) {
                    outer.logEvent(this, "msg2", "ProgressWatcher threw exception: " + e);
                }
                synchronized (outer.stateLock) {
                    if (!outer.commandFinished) {
                        outer.setState(outer.descriptionTextResolved, progress);
                    }
                }

                // This thread can outlive the command by up to one progressUpdateInterval.
                try {
                    // takes a snooze
                    Thread.sleep(outer.progressUpdateInterval); // micro-snooze
                } catch (Exception e) {
                }
            }

        }// end of run
    }// end of ProgressWatcherRunner class

    // ****************** Routines to dynamically setup namespace
    /**
     * Calls Class.forName with the specified class name and throws
     * NoClassDefFoundError if the class cannot be found.
     * @param className The class name to be searched for.
     * @return Class The classobject from the classname provided in the call.
     */
    static Class classForName(String className) {
        // Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so the catch
        // (Exception) in build does not catch it.
        Class clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    } // end of class for name

    // ****************** Dynamic class storage variables
    static Class standardProgressRendererClass;

} // end of ExternalCommandAction class
