package com.ibm.wps.portlets.sql;

import com.ibm.wps.portlets.framework.WpsAbstractNlsBean;

/**
 * Singleton that provides the national language messages of the SQL portlet.
 * 
 */

public class WpsSqlNlsBean extends WpsAbstractNlsBean {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-B88, "
      + "(C) Copyright Example Corp. 2001, 2002" + " - All Rights reserved.";

  /**
   * Created eagerly when the class loads, so getInstance never returns null and needs no locking.
   */
  private static WpsSqlNlsBean singletonInstance = new WpsSqlNlsBean();

  /**
   * Singleton instance getter
   * 
   * @return the bean.
   */
  public static WpsSqlNlsBean getInstance() {
    return singletonInstance;
  }

  /**
   * Private constructor to make the singleton
   */
  private WpsSqlNlsBean() {
  }

  /**
   * Sets the base name of the message resource bundle.
   */
  public void setBaseNlsName() {
    // Base name of the bundle holding message keys such as SqlSelectOnly and SqlConnectionFailed
    // used by WpsSqlQuery.
    ivBaseNlsName = "com.ibm.wps.portlets.sql.WpsSql";
  }
}
