/*
 * Adds the portal project name key to the EAR export model. PortalEarExportOperation reads it to
 * find the project whose WAR is exported.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.operations.EARExportDataModel;

public class PortalEARExportDataModel extends EARExportDataModel {

  /**
   * Portal project name
   */
  public static final String PORTAL_PROJECT_NAME = "PortalEARExportDataModel.PORTAL_PROJECT_NAME"; //$NON-NLS-1$

  protected void initValidBaseProperties() {
    addValidBaseProperty(PORTAL_PROJECT_NAME);
    super.initValidBaseProperties();

  }

}
