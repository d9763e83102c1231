package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.logging.MigrationLogger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Base class for the migration Ant tasks. The constructor fetches the shared logger, and every
 * logging call below checks m_logger for null, so a task still runs when no logger is available.
 */
public abstract class MigrationTask extends Task {
 	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String PREFIX_ANT_EMPTY_PARAM  ="${";
      public void createLogger(){
          m_logger = (MigrationLogger) MigrationLogger.getLogger();
    }
    public MigrationTask() {
      super();
          createLogger();
    }
  // The logger instance
  public MigrationLogger m_logger=null;
  // The failure flag
  boolean m_failOnError = true;
    public void trace(String message) {
        if (m_logger != null){
            m_logger.fine(message);
        }
    }
    // lazy create the m_debug property
    Boolean m_debug = null;
    public boolean debug() {
        // Reads the project property "debug" once and caches it. new Boolean(String) is true only
        // for "true" in any case, so an unset or other value gives false. Before a project is
        // attached nothing is cached, false is returned, and the next call tries again.
        if (m_debug == null && this.getProject() != null) {
            String debugSetting = this.getProject().getProperty("debug");
            m_debug = new Boolean(debugSetting);
        }
        return m_debug == null ? false : m_debug.booleanValue();
    }
    /**
     * Logging method thru System.out.println, also written to the trace log
     * <p>
     * @param message
     */
    public void debug(String message) {
        System.out.println(message);
        trace(message);
    }
    public void trace(String className, String methodName, Throwable thrown) {
        if (m_logger != null){
            m_logger.throwing(className, methodName, thrown);
        }
    }
  public void setFailonerror(boolean failOnError) {
    this.m_failOnError = failOnError;
  }
  /**
   * These methods should be implemented in the subclasses
   *
   * @return true if all required task attributes are present
   */
  public abstract boolean inputComplete();
  /**
   * validate input parameters
   * <p>
   * @exception BuildException
   */
  public void validateInputParameters() throws BuildException {
    // A missing attribute is logged, then passed on as not log-only. It stops the build only when
    // failonerror is true; otherwise this returns normally.
    if (inputComplete() == false) {
      BuildException e = new BuildException("Required task attribute missing");
      if (m_logger != null)
      {
        m_logger.logp(Level.SEVERE,this.getClass().getName(),"validateInputParameters","missing.attrib.pm.task.pm",new Object[] {" ",this.getTaskName()});
      }
      handleException(e, "validateInputParameters", false);
    }
  }
  /**
   * Exception handling method
   * <p>
   * @param t
   * @param method
   * @param logonly
   * @exception BuildException
   */
   public void handleException(Throwable t,String method, boolean logonly) throws BuildException {
    if (m_logger != null) {
      m_logger.throwing(this.getProject(),this.getClass().getName(),method,t);
    }
    // Both conditions must hold. Log-only calls and failonerror=false only record the throwable.
    if (logonly == false && m_failOnError == true) {
      // fail Ant too if failonerror is true and this is not a log-only call
      throw new BuildException(t);
    }
  }
  // ANT execute exception handling
  public void handleExecuteException(Throwable t,String method) throws BuildException {
    if (m_logger != null) {
        m_logger.throwing(this.getProject(),this.getClass().getName(),method,t);
    }
    // The SEVERE summary names the owning target, so the task must belong to one when this runs.
    if (m_logger != null && m_failOnError == true) {
        m_logger.logp(Level.SEVERE,this.getClass().getName(),method,"failed.task.pm.target.pm",new String[] {this.getTaskName(),this.getOwningTarget().getName()});
    }
    if (m_failOnError == true) {
      // fail Ant too if failonerror is true
      throw new BuildException(t);
    }
  }
}
