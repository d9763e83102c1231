package com.ibm.wps.migration;

import com.ibm.wps.migration.logging.MigrationLogger;
import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLWriter;

import java.io.File;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Stack;

import org.apache.tools.ant.BuildEvent;
import org.apache.tools.ant.BuildListener;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.Task;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation of Listener for ANT builds, establishes the necessary interface responses for information and
 * control functions during the execution of an ANT Build. This class implements the BuildListener
 * interface provided by the Apache project.
 * <p>
 * This class implements the interface offered by the BuildListener to provide a custom response to various events
 * that are generated during the process of an ANT build. These events include: various build stages such as build started,
 * build finished and and target and task specific events such as target finished. The information generated from these
 * events is used to produce the XML migration report. Included in this
 * report is timing information if the user has chosen to include it.
 */
public class MigrationAntListener implements BuildListener
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
  private Document m_report;
  private Element m_runNode;
  private Stack m_targetNodes;
  private Element m_taskNode;
  private Stack m_taskNodes;
  private MigrationLogger m_logger;

  /**
   * A relative path, so the report goes to "log/MigrationReport.xml" under the working directory.
   */
  private static final String REPORT_FILE = (new StringBuffer()).append("log").append(File.separator)
      .append("MigrationReport.xml").toString();

  private static final String DEFAULT_DOCUMENT_IMPL = "org.apache.xerces.dom.DocumentImpl";

  private static final String PASSWORD_REPLACEMENT = "PASSWORD_REMOVED";

  private static final String LINE_SEPARATOR = java.lang.System.getProperties().getProperty("line.separator", "\n");

  public static final String ATR_create = "create";

  public static final String ATR_update = "update";

  public static final String ATR_success = "success";

  public static final String ATR_name = "name";

  public static final String ATR_start = "start";

  public static final String ATR_end = "end";

  public static final String ATR_target = "target";

  public static final String ATR_task = "task";

  public static final String ATR_priority = "priority";

  public static final String ATR_time = "time";

  public static final String ELM_Error = "Error";

  public static final String ELM_Message = "Message";

  public static final String ELM_Run = "Run";

  public static final String ELM_Target = "Target";

  public static final String ELM_Task = "Task";

  public static final String DEFAULT_PROJECT_NAME = "WebSpherePortalMigration";

  public static final String CLASS_NAME = MigrationAntListener.class.getName();

  public static final String TIME_MIGRATION_PROPERTY = "timeMigration";

  /**
   * Timestamps have one-second resolution, so computed durations are whole seconds.
   */
  public static final String DATE_FORMAT = "yyyy.MM.dd_HH.mm.ss";

  public MigrationAntListener()
  {
    m_report = null;
    m_runNode = null;
    m_targetNodes = new Stack();
    m_taskNode = null;
    m_taskNodes = new Stack();
    m_logger = (MigrationLogger)MigrationLogger.getLogger();
  }

  private String getCurrentTimeStamp()
  {
    return HelperString.format(new Date(), DATE_FORMAT);
  }

  /**
   * Returns null if the DOM class cannot be loaded or the root cannot be built. Nothing is then
   * recorded or written for the build.
   */
  private Document createReport(Project project)
  {
    Document d = null;
    try
    {
      // Loaded by name, so the Xerces implementation must be on the classpath at run time.
      d = (Document)Class.forName(DEFAULT_DOCUMENT_IMPL).newInstance();
      String projectName = project.getName();
      if (projectName == null)
      {
        projectName = DEFAULT_PROJECT_NAME;
      }
      // The project name becomes the root element's tag, so it must be a valid XML element name.
      Element root = d.createElement(projectName);
      root.setAttribute(ATR_create, getCurrentTimeStamp());
      d.appendChild(root);
    } catch (Exception e)
    {
      d = null;
      e.printStackTrace();
    }
    return d;
  }

  /**
   * Returns null when the parent is null or has no owner document. Callers check the result before
   * using it.
   */
  private Element appendChild(Element appendToNode, String name, String value)
  {
    if (appendToNode == null)
    {
      return null;
    }
    Element itemNew = null;
    Document document = appendToNode.getOwnerDocument();
    if (document == null)
    {
      return null;
    }
    itemNew = document.createElement(name);
    if (value != null)
    {
      itemNew.appendChild(appendToNode.getOwnerDocument().createTextNode(value));
    }
    appendToNode.appendChild(itemNew);
    return itemNew;
  }

  private boolean reportExceptionStatus(BuildEvent event, Element element)
  {
    Throwable t = event.getException();
    Boolean success = new Boolean(t == null ? "true" : "false");
    if (element != null)
    {
      element.setAttribute(ATR_success, success.toString());
      if (t != null)
      {
        appendChild(element, ELM_Error, t.getLocalizedMessage());
      }
    }
    return success.booleanValue();
  }

  private String reportTime(Element element, String atrName)
  {
    String timestamp = getCurrentTimeStamp();
    if (element != null)
    {
      element.setAttribute(atrName, timestamp);
    }
    return timestamp;
  }

  private String reportStartTime(Element element)
  {
    return reportTime(element, ATR_start);
  }

  private String reportEndTime(Element element)
  {
    return reportTime(element, ATR_end);
  }

  /**
   * An existing report file is parsed and a new Run element is appended, so the file accumulates
   * one Run per build. The root's update attribute is set to this run's start time.
   */
  private Document reportBuildStarted(BuildEvent event)
  {
    try
    {
      if (m_report == null)
      {
        if (!(new File(REPORT_FILE)).exists())
        {
          m_report = createReport((Project)event.getSource());
        } else
        {
          m_report = XMLWriter.parseInput(REPORT_FILE);
        }
      }
      if (m_report != null)
      {
        Element root = m_report.getDocumentElement();
        m_runNode = appendChild(root, ELM_Run, null);
        String timestamp = reportStartTime(m_runNode);
        root.setAttribute(ATR_update, timestamp);
      }
    } catch (Exception e)
    {
      e.printStackTrace();
    }
    return m_report;
  }

  private boolean allowReport(Target target)
  {
    if (target.getProject().getProperty(TIME_MIGRATION_PROPERTY) != null
        && target.getProject().getProperty(TIME_MIGRATION_PROPERTY).equals("true"))
    {
      return true;
    }
    String name = target.getName();
    if (name.startsWith("export") || name.startsWith("import") || name.startsWith("migrate")
        || name.startsWith("optimize"))
    {
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Property and antcall tasks are left out. taskStarted and taskFinished both use this filter, so
   * each finish pops the task element that its start pushed.
   */
  private boolean allowReport(Task task)
  {
    String name = task.getTaskName();
    if (name.equals("property") || name.equals("antcall"))
    {
      return false;
    } else
    {
      return true;
    }
  }

  private Element reportTargetStarted(BuildEvent event)
  {
    // A target that starts while another is still open is nested under it. Otherwise it goes under
    // the current Run. Nothing is recorded before a Run exists.
    Element parent = peek(m_targetNodes) == null ? m_runNode : peek(m_targetNodes);
    if (parent == null)
    {
      return null;
    }
    Element targetNode = appendChild(parent, ELM_Target, null);
    if (targetNode != null)
    {
      targetNode.setAttribute(ATR_name, event.getTarget().getName());
      // The stack holds the open target elements, and its top is the current target.
      m_targetNodes.push(targetNode);
      timeMigration(event.getProject(), targetNode, ATR_start);
    }
    return targetNode;
  }

  private Element reportTaskStarted(BuildEvent event)
  {
    // Tasks that run outside any open target are not recorded.
    if (peek(m_targetNodes) == null)
    {
      m_taskNodes.push(null);
      return null;
    }
    Element taskNode = appendChild(peek(m_targetNodes), ELM_Task, null);
    m_taskNodes.push(taskNode);
    if (taskNode != null)
    {
      taskNode.setAttribute(ATR_name, event.getTask().getTaskName());
      // This is not cleared when the task finishes, so later messages attach to the most recent
      // task.
      m_taskNode = taskNode;
      timeMigration(event.getProject(), m_taskNode, ATR_start);
    }
    return taskNode;
  }

  private boolean reportBuildFinished(BuildEvent event)
  {
    boolean success = false;
    String maintask = event.getProject().getProperty("main.task");
    // For main targets starting with "report-", the report file is neither updated nor written,
    // and success is reported.
    if (maintask != null && maintask.startsWith("report-"))
    {
      return true;
    }
    if (m_report != null)
    {
      if (m_runNode != null)
      {
        Element root = m_report.getDocumentElement();
        reportEndTime(m_runNode);
        timeMigration(event.getProject(), m_runNode, ATR_end);
        m_runNode.setAttribute(ATR_target, maintask);
        root.setAttribute(ATR_target, maintask);
        success = reportExceptionStatus(event, m_runNode);
      }
      try
      {
        // The whole document is written back over the report file, including earlier runs. This
        // happens even if no Run element was created.
        OutputStreamWriter writer = HelperIO.openOutputStreamWriter(REPORT_FILE, null);
        try
        {
          XMLWriter.printDOM(m_report, writer);
        } finally
        {
          writer.close();
        }
      } catch (Exception e)
      {
        e.printStackTrace();
      }
      return success;
    }
    return true;
  }

  private boolean reportTargetFinished(BuildEvent event)
  {
    // The end time is recorded on the top element before it is popped and given its status.
    Element targetNode = peek(m_targetNodes);
    timeMigration(event.getProject(), targetNode, ATR_end);
    return reportExceptionStatus(event, pop(m_targetNodes));
  }

  private boolean reportTaskFinished(BuildEvent event)
  {
    Element taskNode = pop(m_taskNodes);
    timeMigration(event.getProject(), taskNode, ATR_end);
    return reportExceptionStatus(event, taskNode);
  }

  /**
   * Runs only when the timeMigration property is exactly "true". On the end attribute, the
   * duration is computed from the start and end timestamp strings using DATE_FORMAT.
   */
  private void timeMigration(Project project, Element element, String atr_name)
  {
    if (project.getProperty(TIME_MIGRATION_PROPERTY) != null
        && project.getProperty(TIME_MIGRATION_PROPERTY).equals("true") && element != null)
    {
      reportTime(element, atr_name);
      if (atr_name != null && atr_name.equals(ATR_end))
      {
        String time = HelperString.timeDifference(element.getAttribute(ATR_start), element.getAttribute(ATR_end),
            DATE_FORMAT);
        element.setAttribute(ATR_time, time);
      }
    }
  }

  /**
   * Returns null on an empty stack instead of throwing EmptyStackException.
   */
  private Element peek(Stack s)
  {
    if (s.isEmpty())
    {
      return null;
    } else
    {
      return (Element)s.peek();
    }
  }

  private Element pop(Stack s)
  {
    if (s.isEmpty())
    {
      return null;
    } else
    {
      return (Element)s.pop();
    }
  }

  private void reportmessageLogged(BuildEvent event)
  {
    // A message with priority -1 falls back to the current target when there is no task element.
    Element taskNode = m_taskNode;
    if (taskNode == null && event.getPriority() == -1)
    {
      taskNode = peek(m_targetNodes);
    }
    if (taskNode == null)
    {
      return;
    }
    int priority = event.getPriority();

    // Priorities 0, 1 and 2 are Ant's error, warning and info levels. Verbose and debug messages
    // are not recorded. Priority -1 is stored as 0.
    if (priority == -1 || priority == 0 || priority == 2 || priority == 1)
    {
      Element element = appendChild(taskNode, ELM_Message, event.getMessage());
      if (priority == -1)
      {
        priority = 0;
      }
      element.setAttribute(ATR_priority, Integer.toString(priority));
    }
  }

  /**
   * Signals the start of the build. This method accesses the migration
   * report xml file if it exists, if it does not exist a new report document is created. A new "Run" node is then
   * appended the the main document element with a start time stamp. A message to the tracelog is also produced
   * informing the user of the start of the build along with the main target for the build.
   * 
   * @param event
   *          Event that occured signaling that the build has begun.
   */
  public void buildStarted(BuildEvent event)
  {
    reportBuildStarted(event);
//  now let tracelog know what's going on
    m_logger.finest(CLASS_NAME, "buildStarted", (new StringBuffer())
        .append("Build started, main target:  ").append(event.getProject().getProperty("main.task")).toString());
    return;
  }

  /**
   * Signals the end of the build. Unless the main target is a "report-" target, the end time of the build is
   * recorded and the migration report is written. A message describing the end of the build and the main target
   * for the build is posted to the users tracelog. Finally, a dump of the Ant properties is displayed in the
   * tracelog, with the values of properties whose names end in "password" or "pwd" removed.
   * 
   * @param event
   *          Event that occured signaling that the build ahs finished.
   */
  public void buildFinished(BuildEvent event)
  {
    reportBuildFinished(event);
//  let tracelog know what's going on    
    m_logger.finest(CLASS_NAME, "buildFinished", (new StringBuffer())
        .append("Build finished, main target:  ").append(event.getProject().getProperty("main.task")).toString());
//  time to display the properties in the project so the user can see them in the tracelog
    Hashtable properties = event.getProject().getProperties();
    Iterator iterator = properties.keySet().iterator();
    if (iterator.hasNext())
    {
      // The array is sized from the table, and each key is stored after it is read.
      String propertyNames[] = new String[properties.size()];
      String aName = "";
      int count;
      for (count = 0; iterator.hasNext(); propertyNames[count++] = aName)
      {
        aName = (String)iterator.next();
      }

      // Names are sorted so the dump has a stable, readable order.
      HelperString.sort(propertyNames);
      String propertyDump = (new StringBuffer())
          .append("---- Begin dump of properties ----").append(LINE_SEPARATOR).toString();
      for (int index = 0; index < propertyNames.length; index++)
      {
        String propertyName = propertyNames[index];
        String propertyValue = event.getProject().getProperty(propertyName);
//      avoid variations on a Password theme
        if (propertyValue != null && propertyValue.length() > 0)
        {
          // The suffix test ignores case, so names like "dbPassword" or "ldapPWD" are masked.
          String tmp = propertyName.toLowerCase();
          if (tmp.endsWith("password") || tmp.endsWith("pwd"))
          {
            propertyValue = "PASSWORD_REMOVED";
          }
        }
        propertyDump = (new StringBuffer()).append(propertyDump).append(propertyName).append("=")
            .append(propertyValue).append(LINE_SEPARATOR).toString();
      }

      propertyDump = (new StringBuffer()).append(propertyDump).append("---- End dump of properties ----")
          .append(LINE_SEPARATOR).toString();
      m_logger.finest(CLASS_NAME, "reportBuildFinished", propertyDump);
    }
    return;
  }

  /**
   * Signals the start of a task. Unless the task is a "property" or "antcall" task, an entry is added to the
   * migration report for the current task. The newly added task element is appended as a child to the current
   * target element. If timing is enabled, the tasks start time is also reported. A message to the tracelog is
   * also produced for the user giving the task name and indicating it has started.
   * 
   * @param event
   *          Event that occured signaling that a task has started.
   */
  public void taskStarted(BuildEvent event)
  {
    // Filtering here keeps property and antcall tasks out of both the report and the trace log.
    if (allowReport(event.getTask()))
    {
      reportTaskStarted(event);
//    let tracelog know what's up
      m_logger.finest(CLASS_NAME, "taskStarted", (new StringBuffer()).append("Task started:  ")
          .append(event.getTask().getTaskName()).toString());
    }
    return;
  }

  /**
   * Signals the end of a current task. Unless the task is a "property" or "antcall" task, the success status of
   * the current task is recorded in the report, along with its end time if timing is enabled. A message to the
   * tracelog is also produced for the user giving the task name and indicating it has finished.
   * 
   * @param event
   *          Event that occured signaling that the current task has finished.
   */
  public void taskFinished(BuildEvent event)
  {
    if (allowReport(event.getTask()))
    {
      reportTaskFinished(event);
//    let tracelog know what's up
      m_logger.finest(CLASS_NAME, "taskFinished", (new StringBuffer()).append("Task finished:  ")
          .append(event.getTask().getTaskName()).toString());
    }
    return;
  }

  /**
   * Signals the start of a target. An entry is added to the migration report for the current target. The newly
   * added target element is appended as a child to the enclosing target element, or to the current run element
   * if there is none. If timing is enabled, the targets start time is also reported. A message to the tracelog
   * is also produced for the user giving the target name and indicating it has started.
   * 
   * @param event
   *          Event that occured signaling that a target has started.
   */
  public void targetStarted(BuildEvent event)
  {
    reportTargetStarted(event);
//  signal the trace log that a target has been encountered
    m_logger.finest(CLASS_NAME, "targetStarted", (new StringBuffer()).append("Target started:  ")
        .append(event.getTarget().getName()).toString());
    return;
  }

  /**
   * Signals the finish of a current target. The success status and, if timing is enabled, the end time of the
   * current target are recorded and the current target element is released from the report. A message to the
   * tracelog is also produced for the user giving the target name and indicating it has finished.
   * 
   * @param event
   *          Event that occured signaling that the current target has finished.
   */
  public void targetFinished(BuildEvent event)
  {
    reportTargetFinished(event);
//  signal the trace log that a target has finished
    m_logger.finest(CLASS_NAME, "targetFinished", (new StringBuffer()).append("Target finished:  ")
        .append(event.getTarget().getName()).toString());
    return;
  }

  /**
   * Signals that a message has been logged. If the event priority is 0, 1, 2 or -1, an entry is appended to the
   * report for the current task, or for the current target if no task has been started and the priority is -1,
   * and the message contained in the event is written to the tracelog.
   * 
   * @param event
   *          Event that occured signaling that a message has been issued.
   */
  public void messageLogged(BuildEvent event)
  {
    reportmessageLogged(event);
    int logLevel = event.getPriority();
    // The same priorities that are recorded in the report are also echoed to the trace log.
    // Verbose and debug messages go to neither.
    if (logLevel == -1 || logLevel == 0 || logLevel == 2 || logLevel == 1)
    {
      m_logger.finest(CLASS_NAME, "messageLogged", event.getMessage());
    }
    return;
  }
}
