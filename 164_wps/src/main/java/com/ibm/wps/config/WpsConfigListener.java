package com.ibm.wps.config;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Copy;

/**
 * 
 * This class is an ant build listener that listens for build and target
 * events.
 * 
 *  
 */
public class WpsConfigListener implements BuildListener

{
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Software 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final String PASSWORD_REPLACEMENT = "PASSWORD_REMOVED";

    /**
     * Names of targets started but not yet finished successfully, in start order. A name can
     * appear twice if a target starts twice, and remove(Object) drops only the first match.
     */
    private Vector targetList = new Vector();

    /**
     * Cleared on the first failed target and never set back. Finalize targets run during cleanup,
     * and any targets after that, are not recorded.
     */
    private boolean addToTargetList = true;

    /**
     * Null when no trace log is in use; every write checks for it.
     */
    private PrintWriter m_traceFileWriter;

    private BuildLogger m_logger = null;

    private WpsConfigMain.TracingPrintStream m_tracer;

    /**
     * Fires when the build begins ant fires the event to build the ant file passed
     * in
     */
    public void buildStarted(BuildEvent event)
    {
        //get the trace log file writer stream
        m_traceFileWriter = WpsConfigMain.getTraceFileWriter();
        // A null project gets no logger, and m_tracer stays unset.
        Project proj = event.getProject();
        if (proj != null)
        {
            //get the special print stream
            m_tracer = WpsConfigMain.getTracingStream();

            //intantiate and initialize an ant logger
            DefaultLogger logger = new DefaultLogger();
            //set output and error print streams to special stream
            logger.setErrorPrintStream(m_tracer);
            // Output and error both go to the same tracing stream, so ant's messages appear in a
            // single sequence.
            logger.setOutputPrintStream(m_tracer);
            //message output level: info normally, debug otherwise
            if (WpsConfigMain.getAntDebugMode())
            {
                //detail messages
                logger.setMessageOutputLevel(Project.MSG_DEBUG);
            } //end if
            else
            {
                //default
                logger.setMessageOutputLevel(Project.MSG_INFO);
            } //end else

            //add the logger to the current project
            proj.addBuildListener(logger);
        } //end if
    } //end buildStarted

    /**
     * Fires when the build has finished
     */
    public void buildFinished(BuildEvent event)
    {
        if (null == event)
        {
            return;
        } //end if
        Project proj = event.getProject();
        if (null == proj)
        {
            return;
        } //end if

        //if there is a HavePropertiesToPropogate property, that means we have
        // some
        //properties that need to be migrated to the parent properties file
        if ((null == event.getException())
                && (null != proj.getUserProperty("HavePropertiesToPropogate")))
        {
            //if ant is happy (meaning no exceptions thrown) and there is a
            //propagation list, back up the main properties file and
            //propagate the parent properties
            if (null != proj.getUserProperty("__WpsPropogateList"))
            {
                // Propagation needs a build that ended without exception, with both
                // HavePropertiesToPropogate and __WpsPropogateList set as user properties;
                // ordinary properties do not count.
                String configDir = proj.getProperty("config.dir");
                String origCfgFile = proj
                        .getProperty("cfg.file.name.original");
                // A TIME user property, when set, names the backup instead of the current time.
                String configDate = proj.getUserProperty("TIME");
                if (null == configDate)
                {
                    // HH is the 24-hour clock, so runs twelve hours apart on the same day get
                    // different stamps.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd-HH-mm", Locale.US);
                    Date currentTime_1 = new Date();
                    configDate = formatter.format(currentTime_1);
                } //end if

                // Without config.dir or cfg.file.name.original, neither the backup nor the
                // propagation happens.
                if ((null != configDir) && (null != origCfgFile))
                {
                    String cfgFile = configDir + "/" + origCfgFile;
                    // The backup sits next to the main file as wpconfig_<configDate>.properties.
                    String backupFile = configDir + "/wpconfig_"
                            + configDate + ".properties";
                    proj.log(
                            "Prior to property propagation, backing up main properties file");
                    try
                    {
                        Copy cpy = new Copy();
                        cpy.setProject(proj);
                        cpy.setTaskName(
                                "(internal) propogate-properties");
                        cpy.init();
                        cpy.setFile(new File(cfgFile));
                        cpy.setTofile(new File(backupFile));
                        cpy.execute();

                        // Reached only if the copy did not throw, so properties are never
                        // propagated without a backup.
                        proj.log("Propagating parent properties");
                        PropogatePropertiesTask ppropTask = new PropogatePropertiesTask();
                        ppropTask.setProject(proj);
                        ppropTask.init();
                        ppropTask.execute();

                    } //end try
                    catch (Throwable tex)
                    {
                        // Any Throwable from the copy or the propagation is logged at error level
                        // and kept inside buildFinished, so the build result is not changed.
                        proj.log(
                                "Failure propagating properties",
                                Project.MSG_ERR);
                        tex.printStackTrace();
                    } //end catch
                } //end if
            } //end if
        } //end if

        // The dump runs whether or not the build failed, and after any propagation.
        Hashtable props = proj.getProperties();
        Iterator i = props.keySet().iterator();
        // With no properties, not even the Begin and End markers are written.
        if (i.hasNext()) //to test that we have something to process
        {
            //dump the properties into a string array
            String[] arrayOfPropertyNames = new String[props.size()];
            int k = 0;
            while (i.hasNext())
            {
                // Property names are cast to String.
                String pname = (String) i.next();
                arrayOfPropertyNames[k++] = pname;
            } //end while

            //sort
            sort(arrayOfPropertyNames);

            if (m_traceFileWriter != null)
            {
                m_traceFileWriter
                        .println("---- Begin dump of properties ----");
                m_traceFileWriter.flush();

                for (int n = 0; n < arrayOfPropertyNames.length; n++)
                {
                    String pname = arrayOfPropertyNames[n];

                    String pvalue = proj.getProperty(pname);
                    //remove password values, if we think this is going to be a
                    //password
                    if ((pvalue != null) && (pvalue.length() > 0))
                    {
                        // Masking is case-insensitive and needs a non-empty value. "db.Password"
                        // and "ldapPwd" are masked, "passwordFile" is not, an empty value prints
                        // as is, and a null value prints as "null".
                        String lowerName = pname.toLowerCase();
                        if (lowerName.endsWith("password")
                                || lowerName.endsWith("pwd"))
                        {
                            pvalue = PASSWORD_REPLACEMENT;
                        } //end if
                    } //end if
                    m_traceFileWriter.println(pname + "=" + pvalue);
                    m_traceFileWriter.flush();
                } //end for
                m_traceFileWriter
                        .println("---- End dump of properties ----");
                m_traceFileWriter.flush();
            } //end if
        } //end if
    } //end buildFinished

    /**
     * Ant messages are printed by the DefaultLogger added in buildStarted, not here.
     */
    public void messageLogged(BuildEvent event)
    {
    }

    public void targetStarted(BuildEvent event)
    {
        // Printed to stdout at every target start, whether or not a trace log is used.
        System.out.println((new java.util.Date()).toString());
        if (null != event)
        {
            Target currentTarget = event.getTarget();
            if (null != currentTarget)
            {
                //remember the target so its -finalize target can run on failure
                if (addToTargetList)
                {
                    targetList.add(currentTarget.getName());
                }
                //only write to trace log file if was used
                if (m_traceFileWriter != null)
                {
                    m_traceFileWriter.println("Target started: "
                            + currentTarget.getName());
                    m_traceFileWriter.flush();
                } //end if
            } //end if
        } //end if
    } //end targetStarted

    public void targetFinished(BuildEvent event)
    {
        if (null != event)
        {
            Target currentTarget = event.getTarget();
            if (null != currentTarget)
            {
                // On a failure, "<name>-finalize" is run for every target still recorded, most
                // recently started first. The failing target is still in the list, since targets
                // are removed only on success, so its own finalize target runs too.
                if (null != event.getException())
                {
                    //an error has occured during ant execution. Go ahead and
                    // execute
                    //"-finalize" tasks for all the targets that haven't
                    // completed
                    //before exit
                    addToTargetList = false;

                    Project project = event.getProject();
                    // Walking from the end means removing index n never shifts entries not yet
                    // visited.
                    for (int n = targetList.size() - 1; n >= 0; n = Math.min(n,
                            targetList.size()) - 1)
                    {
                        try
                        {
                            // The entry is dropped before executeTarget, so it is gone even if its
                            // finalize target fails. A BuildException, from a missing finalize
                            // target or a failing one, is swallowed and the loop goes on.
                            String targetNameToRemove = (String) targetList
                                    .get(n);
                            //destroy the record of the target
                            targetList.remove(n);
                            //now see if a ${current target}-finalize task
                            // exists.
                            //If it does, execute it.
                            project.executeTarget(targetNameToRemove
                                    + "-finalize");
                        } //end try
                        catch (BuildException e)
                        {
                            //if finalize task doesn't exist, don't worry
                        } //end catch
                    } //end for
                } //end if
                else
                {
                    //remove the finished target fromthe target list
                    targetList.remove(currentTarget.getName());
                } //end else

                //only write to trace log file if was used
                if (m_traceFileWriter != null)
                {
                    m_traceFileWriter.println("Target finished: "
                            + currentTarget.getName());
                    m_traceFileWriter.flush();
                } //end if

            } //end if
        } //end if event != null
    } //end targetFinished

    public void taskStarted(BuildEvent event)
    {
    } //end taskStarted

    public void taskFinished(BuildEvent event)
    {
    } //end taskFinished

    /**
     * sort naive bubble-sort for the specified array
     */
    private static void sort(String arrayIn[])
    {
        // Sorts ascending by String.compareTo, which is case-sensitive: {"b","a","C"} becomes
        // {"C","a","b"}. Stops after the first pass that makes no swap.
        boolean swapped = true;
        int last = arrayIn.length;
        // last is decremented before use, so the first pass compares pairs up to index length-2,
        // and an empty array skips the loop.
        while (swapped && --last >= 0)
        {
            //initialize swapped to false
            swapped = false;
            for (int n = 0; n < last; n++)
            {
                //compare each consecutive pair of elements
                if (arrayIn[n].compareTo(arrayIn[n + 1]) > 0)
                {
                    //if true, swap the two elements
                    String tmp = arrayIn[n];
                    arrayIn[n] = arrayIn[n + 1];
                    arrayIn[n + 1] = tmp;
                    //set swapped equal to true
                    swapped = true;
                } //end if
            } //end for
        } //end while (swapped)
    } //end sort
} //end class WpsConfigListener
