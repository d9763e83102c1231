/*
 * Holds the shared settings of edit actions on one item of a named list variable; subclasses call
 * check() to require a name and item before acting.
 */
package com.ibm.wps.config.edit;

import org.apache.tools.ant.BuildException;

public abstract class ListVariableAction implements EditAction {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  String name;
  String item;
  /**
   * Defaults to the platform path separator, ';' on Windows and ':' on Unix-like systems, until
   * setSeparator replaces it.
   */
  String separator = System.getProperty("path.separator");

  public void setName(String name) { this.name = name; }
  public void setItem(String item) { this.item = item; }
  public void setSeparator(String separator) { this.separator = separator; }

  void check() {
    if (name == null) {
      throw new BuildException("name must be defined");
    }
    if (item == null) {
      throw new BuildException("item must be defined");
    }
  }
}
