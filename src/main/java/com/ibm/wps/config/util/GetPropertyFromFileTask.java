package com.ibm.wps.config.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.taskdefs.Property;

/**
 * Set a property from another properties file.
 *
 * <p>This task is a copy of the <tt>Property</tt> task which is able to
 * set a property read from another properties file.  For example, the
 * <tt>install.properties</tt> would contain the following two propertries:
 * <pre>
 *   propName  = real.property.name
 *   real.property.name = Property Value
 * </pre>
 *
 * By using this class, we could get <tt>real.property.name<tt>'s
 * value of "Property Value" in the above example.
 *
 *
 */
public class GetPropertyFromFileTask extends Property {
    private static final String COPYRIGHT =
  "Licensed Materials - Property of IBM, " +
  "5724-E76, 5724-E77, " +
  "(C) Copyright IBM Corp. 2001, 2003 - " +
  "All Rights reserved. US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with IBM Corp.";
  /**
   * Key looked up in the file. super.name, if given, is the project property the value is stored
   * under.
   */
  private String property = null;

  /**
   * Sets the property value name to read from+
   *
   * @param property The value name to read from.
   */
  public void setProperty(final String property) {
    this.property = property;
  }

  /**
   * Check the attributes of this task.
   */
  void check() {
    // A blank or whitespace-only key is rejected.
    if (property == null || property.trim().equals("")) {
      throw new BuildException("Property attribute must be defined");
    }
    // If not defined, attribute name equals property
    if (super.name != null &&
        getProject().getProperty(super.name) != null) {
      throw new BuildException("Property, '"
                     +super.name+"', already defined");
    } else if (super.name == null &&
               getProject().getProperty(property) != null) {
      throw new BuildException("Property, '"
                     +property+"', already defined");
    }
  }

  /**
   * Set the property value to the target property
   */
  public void execute() throws BuildException {
    check();
    try {
      // super.file comes from Property's file attribute. If it is unset, FileInputStream throws
      // NullPointerException, which is reported below as "Unknown exception".
      FileInputStream is= new FileInputStream(super.file);
      Properties properties= new Properties();
      try {
        properties.load(is);
      } finally {
        is.close();
      }

      // A key absent from the file gives null, which is passed on to addProperty.
      String propValue = properties.getProperty(property);
      if (super.name == null) {
        // With no name attribute the value is stored under the key's own name.
        super.name = property;
      }

      addProperty(super.name, propValue);
    } catch (IOException ex) {
      throw new BuildException("Unable to access file: "+super.file.toString());
    } catch (Exception ex) {
      // Any other failure, including a BuildException from addProperty, is reported with this
      // message and its cause.
      throw new BuildException("Unknown exception", ex);
    }
  }
}
