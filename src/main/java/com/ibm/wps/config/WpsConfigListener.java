package com.ibm.wps.config;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.BuildLogger;
import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectComponent;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.taskdefs.Copy;

/**
 * This listener does two important things.<br/>
 * 1. Create a listener on this run of an Ant task to log whatever Ant logs.<br/>
 * 2. At the end of a run, if some property has been changed, backup and
 * rewrite the original default properties file.<br>
 */
public class WpsConfigListener implements BuildListener
{    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, (C) " +
        "Copyright Acme Systems Inc. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication" +
        " or disclosure restricted by GSA ADP Schedule Contract" +
        " with Acme Systems Inc.";
    
    /**
     * Value written in place of passwords in the properties dump
     */ 
    private static final String PASSWORD_REPLACEMENT = "PASSWORD_REMOVED";
    private PrintWriter m_traceFileWriter;
    
    private BuildLogger m_logger = null;
    private WpsConfigMain.TracingPrintStream m_tracer;
    
    /**
     * Set up Ant (that is, the Project built within the main WPSConfig controller)
     * logger and print stream
     */
    public void buildStarted(BuildEvent event)
    {
        // The trace writer may be null, so every write to it checks first.
        m_traceFileWriter = WpsConfigMain.getTraceFileWriter();
        Project project = event.getProject();
        if ( null != project )
        {
            m_tracer = 
                WpsConfigMain.getTracingStream();
            // set up a new logger that writes to the tracing stream
            DefaultLogger m_logger = new DefaultLogger();
            // Output and error both go to the tracing stream, so Ant messages and errors are
            // interleaved in one trace.
            m_logger.setErrorPrintStream( m_tracer );
            m_logger.setOutputPrintStream( m_tracer );
            
            // set level to INFO or up, depending on the value of 
            // the antDebugMode param
            boolean antDebugMode = WpsConfigMain.getAntDebugMode();
            if ( antDebugMode )
            {
                m_logger.setMessageOutputLevel( Project.MSG_DEBUG );
            }
            else
            {
                m_logger.setMessageOutputLevel( Project.MSG_INFO );
            }
           
            //  new logger to the system
            project.addBuildListener( m_logger );
        } 
    }
    
    /**
     * If some task has set a flag that we need to propogate some properties
     * after completing the task, then do so, and save a backup of the old
     * properties before doing so.
     */
    public void buildFinished(BuildEvent event)
    {
        String list = null;
        String configDir = null;
        String configFileOriginal = null;
        String timeStamp = null;
        String fromFile = null;
        String toFile = null;
        // be uber safe in cleaning up at the end of a build.
        if ( null != event )
        {
            Project project = null;
            if ( null != ( project = event.getProject() ) )
            {
                // Properties are propagated only after a build that ended without an exception.
                Throwable buildException = event.getException();
                if ( null == buildException )
                {
                    String shouldPropogate = 
                        project.getUserProperty( TaskConstants.NEED_TO_PROPOGATE_PROPERTY );
                    // NEED_TO_PROPOGATE_PROPERTY only has to be present, and any value, even
                    // "false", enables propagation. The list, the config directory and the
                    // original file name must also be set.
                    if ( null != shouldPropogate &&
                         null != ( list = project.getUserProperty( TaskConstants.PROPERTIES_TO_PROPOGATE_LIST_PROPERTY ) ) &&
                         null != ( configDir = project.getProperty( TaskConstants.CFG_DIR_PROPERTY ) ) &&
                         null != ( configFileOriginal = project.getProperty( TaskConstants.CFG_FILE_ORIGINAL_PROPERTY ) ) )
                    {
                        // see if we can get the "stamp" property
                        timeStamp = project.getUserProperty( "TIME");
                        // The TIME user property names the backup when it is set. Otherwise the
                        // current time is used. The HH pattern is a 24-hour clock, so 01:05 and
                        // 13:05 on the same day give different backup names.
                        if ( null == timeStamp )
                        {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
                            Date currentTime = new Date();
                            timeStamp = formatter.format(currentTime);
                        }
                        if ( null != configDir && null != configFileOriginal )
                        {
                            // Paths are joined with "/", for example
                            // configDir/wpconfig_<stamp>.properties.
                            fromFile = configDir + "/" + configFileOriginal;
                            toFile   = configDir + "/wpconfig_" + timeStamp + 
                                                   ".properties";
                            // Backup Property file
                            project.log( "Prior to property propogation, backing up main properties file" );
                            try
                            {
                                // A task made by hand needs its project, a name and init() before
                                // execute.
                                Copy copy = new Copy();
                                ((ProjectComponent) copy).setProject( project );
                                ((Task) copy).setTaskName("(internal) propogate-properties");
                                ((Task) copy).init();                            
                                copy.setFile( new File( fromFile ) );
                                copy.setTofile( new File( toFile ) );
                                // The backup is taken before propagation, so the previous file is
                                // saved even if propagation fails.
                                copy.execute();
                                // Propogate
                                project.log( "Propogating parent properties" );
                                PropogatePropertiesTask propTask = new PropogatePropertiesTask();
                                ((ProjectComponent) propTask).setProject( project );
                                ((Task) propTask).init();
                                propTask.execute();                            
                            }
                            catch( Throwable t )
                            {
                                project.log( "Failure propogating properties", Project.MSG_ERR );
                                t.printStackTrace();
                                // The failure is logged here and not rethrown, so the property
                                // dump below still runs.
                                buildException = t;
                            }
                        }
                    }
                }
                // Finally, dump properties
                Hashtable properties = project.getProperties();
                String aName;
                String aValue;
                Iterator keyIter = properties.keySet().iterator();
                if ( keyIter.hasNext() )
                {
                    // do the sort first 
                    String[] nameList = new String[properties.size()];
                    int count = 0;
                    while( keyIter.hasNext() )
                    {
                        nameList[count++] = (String)keyIter.next();
                    }
                    sort( nameList );
                    // then write the dump to the trace file
                    if ( null != m_traceFileWriter )
                    {
                        m_traceFileWriter.println( "---- Begin dump of properties ----" );
                        m_traceFileWriter.flush();
                        for( int i = 0; i < nameList.length; i++ )
                        {
                            aName = nameList[i];
                            // Values are read back through getProperty by name, one at a time.
                            aValue = project.getProperty( aName );
                            // hide password
                            if ( null != aValue && aValue.length() > 0 )
                            {
                                String lowerName = aName.toLowerCase();
                                if ( lowerName.endsWith( "password" ) ||
                                     lowerName.endsWith( "pwd" ) )
                                {
                                    aValue = PASSWORD_REPLACEMENT;
                                }
                            }
                            m_traceFileWriter.println( aName + "=" + aValue );
                            m_traceFileWriter.flush();
                        }
                        m_traceFileWriter.println( "---- End dump of properties ----" );
                        m_traceFileWriter.flush();
                    }// end if trace file writer exists
                }// end handle any properties to dump
            } // end handle project != null
        }// end handle event != null
    }// end of buildFinished event handler
    
    /**
     * Not used.
     */
    public void taskStarted( BuildEvent event )
    {
    }

    /**
     * Not used.
     */
    public void taskFinished( BuildEvent event )
    {
    }
    
    /**
     * Writes the name of a started target to the trace file.
     * @param event
     */
    public void targetStarted( BuildEvent event )
    {
        if( null != event )
        {
            Target target = null;
            if( ( null != ( target = event.getTarget()) ) &&
                null != m_traceFileWriter )
            {
                m_traceFileWriter.println("Target started: " + target.getName());
                m_traceFileWriter.flush();
            }
        }
    }


    /**
     * Writes the name of a finished target to the trace file.
     * @param event
     */
    public void targetFinished( BuildEvent event )
    {
        if( null != event )
        {
            Target target = null;
            if( ( null != ( target = event.getTarget()) ) &&
                null != m_traceFileWriter )
            {
                m_traceFileWriter.println("Target finished: " + target.getName());
                m_traceFileWriter.flush();
            }
        }
    }

    
    /**
     * Not used.
     */
    public void messageLogged(BuildEvent event)
    {
    }
    
    // Simple bubble sort, nothing elegant but useful
    private static void sort( String[] strings )
    {
        // Bubble sort by String.compareTo, so uppercase sorts before lowercase. For example,
        // {"b","a","C"} becomes {"C","a","b"}. Each pass moves the largest remaining name to the
        // end, and the sort stops after a pass with no swaps.
        String tempSwap;
        boolean swapped = true;
        int i = strings.length;
        while ( swapped && --i >= 0 )
        {
            swapped = false;
            for ( int j = 0; j < i; j++ )
            {
                if ( strings[j].compareTo( strings[j + 1] ) > 0 )
                {
                    tempSwap = strings[j];
                    strings[j] = strings[j + 1];
                    strings[j + 1] = tempSwap;
                    swapped = true;
                }
            }
        }
    }    
    
}// end of WpsConfigListener Class
