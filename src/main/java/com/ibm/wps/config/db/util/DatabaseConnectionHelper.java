package com.ibm.wps.config.db.util;

import java.sql.Connection;
import java.util.logging.Logger;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.JDBCTask;

/**
 * Ant task that can set the embedded database home system property; the JDBC connection attributes
 * come from JDBCTask.
 */
public class DatabaseConnectionHelper extends JDBCTask {
  private static final String SYS_PROP_CS_HOME = "db2j.system.home";
  private static Logger log = LogContainer.getLogger(DatabaseConnectionHelper.class);
  
  protected String cloudscapeHome = null;
  
  /**
   * This function just calls the parent's getConnection for the Ant "connection" element
   * before processing the rest of the Ant script
   */
  public Connection getConnection() throws BuildException {
    return super.getConnection();
  }
  
  /**
   * Set Methods for Ant
   */
  public void setCloudscapeHome(String cloudscapeHome) {
    this.cloudscapeHome = cloudscapeHome;
  }
  
  public void execute() throws BuildException {
    //set the home directory for the database (ex. Cloudscape) if specified in the Ant XML
    if(cloudscapeHome != null) {
      // The property is JVM-wide and is never overwritten here, so the first value set in the JVM
      // wins and later tasks only log it.
      if(System.getProperty(SYS_PROP_CS_HOME) != null) {
        log.info("Cloudscape home directory is already set");
      } else {
        log.info("Setting new Cloudscape home directory!");
        System.setProperty(SYS_PROP_CS_HOME,cloudscapeHome);
        
        log.info(new StringBuffer("Cloudscape home directory successfully set to ")
                      .append(System.getProperty(SYS_PROP_CS_HOME)).toString());
        
      }
    }
    // Logs the effective value, whether this task set it or it was set earlier.
    if(System.getProperty("db2j.system.home") == null) {
      log.info("No Cloudscape home director is set.");
    } else {
      log.info(new StringBuffer("Cloudscape home director is set to: ")
                     .append(System.getProperty("db2j.system.home")).toString());
    }
  }
}
