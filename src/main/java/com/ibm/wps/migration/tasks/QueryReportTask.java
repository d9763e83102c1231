package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.XMLSearch;

import java.lang.reflect.Method;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <h3>QueryReportTask.java</h3> Reads the migration report and calls the
 * configured method of this task to log the Run entries.
 */
public class QueryReportTask extends XmlFilterTask
{
  private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  Document                    m_report = null;

  String                      m_methodName = null;
  String                      m_arg1 = null;  
  String                      m_propertytoset = null ;

  public void setPropertytoset(String propertytoset) 
  {
    m_propertytoset = propertytoset;
  }
  public void setMethod(String method) 
  {
    m_methodName = method;
  }

  public void setArg1(String arg) 
  {
    m_arg1 = arg;
  }
  
  public boolean inputComplete()
  {
    if (m_methodName == null)
      return false;
    return true;
  }  

 
  /**
   * @param startTime start time of the run, or null for the last update
   * @return null if there is no report or no matching run
   */
  private Element getRun(String startTime)
  {
    if (m_report == null)
      return null;
    Element root = m_report.getDocumentElement();
    // With no start time, the root's "update" attribute is used as the start of the last run.
    String lastrunTime = (startTime == null ? root.getAttribute("update") : startTime);

    return XMLSearch.getChildWithAttribValue(root, false, "Run", "start", lastrunTime);
  }

  /**
   * display the Run node
   * 
   * @param run
   */
  private void displayRunInfo(Element run)
  {
    if (run == null)
      return;

    boolean success = XMLSearch.getBooleanAttribute(run, "success");
    // Both message keys take three parameters: target, start and end.
    String msg = (success ? "success.report.task.pm.start.pm.end.pm" : "failed.report.task.pm.start.pm.end.pm");
    Level level = (success ? Level.INFO : Level.SEVERE);
    m_logger.logp(level, "", "", msg, new Object[]
      { run.getAttribute("target"), run.getAttribute("start"), run.getAttribute("end") });

  }

  public void displayLastRunInfo()
  {
    displayRunInfo(getRun(null));
  }

  /**
   * Display all the Run node
   */
  public void displayAllRun()
  {
    if (m_report == null)
      return;
    Element root = m_report.getDocumentElement();

    // Every element child of the root is shown as a run, whatever its name.
    Vector v = XMLSearch.getChildNodes(root, (short) 1, false, false);
    int i, count = (v == null ? 0 : v.size());

    for (i = 0; i < count; i++)
    {
      displayRunInfo((Element) v.elementAt(i));
    }
  }

  public void execute() throws BuildException
  {
    
    try
    {
      // The report is parsed before the method runs, and the display methods return silently when
      // it is null.
      m_report = parseInput("MigrationReport.xml");
      // invoke the method name of the current class
      Method method = this.getClass().getDeclaredMethod(m_methodName, null);
      method.invoke(this, null);
      
    } catch (Throwable t)
    {
      handleExecuteException(t, "execute");
    }
    
    
   }
}
