/*
 * An Ant task that sends one XML request through an XmlAccessClient it owns; each attribute setter
 * only forwards its value to that client, so all configuration must be done before execute runs. A
 * false result from sendRequest (the success status line was never seen) and an IOException take
 * the same path: the message goes into the failure property if one is named and not yet set, and a
 * BuildException follows unless failonerror is false.
 */
package com.ibm.wps.xmlaccess;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/* Sends an XML request to a WebSphere Portal system
 * for processing via WebSphere Portal's configuration
 * servlet.
 */

public class XmlAccessTask extends Task {
  private static final String  COPYRIGHT = Copyright.COPYRIGHT;
  private ResourceBundle msg;

  /**
   * Defaults to true, so any failure stops the build unless the attribute turns it off.
   */
  private boolean failOnError = true;
  private String failureProperty ;

  private XmlAccessClient client = new XmlAccessClient ();

  public XmlAccessTask () {
    msg = ResourceBundle.getBundle(
      "com.ibm.wps.xmlaccess.resources.XmlAccessMessages", Locale.getDefault());
  }

  public void setSrcfile (File f) {
    client.setInputFile(f);
  }

  public void setDestfile(File f) {
    client.setOutputFile(f);
  }

  public void setUrl(String url) throws MalformedURLException {
    client.setRequestUrl(url);
  }

  public void setUser (String user) {
    client.setUser(user);
  }

  public void setPassword (String password) {
    client.setPassword(password);
  }

  public void setFailonerror (boolean failOnError) {
    this.failOnError = failOnError;
  }

  public void setFailureProperty (String FailureProperty) {
    this.failureProperty = FailureProperty;
  }

  public void execute () throws BuildException {

    String ErrMsgCl;
    String ErrMsgSv;

    // Only srcfile, user and password are checked; with no url set, sendRequest falls back to the
    // local default.
    if (!client.inputComplete()) {
      throw new
        BuildException(msg.getString("attributeMissing"));
    }
    try {
      boolean result = client.sendRequest();
      if (!result) {
        ErrMsgSv = new String(msg.getString("errorOnServer"));

        // The property is written only if it is still unset, so an earlier value is never
        // replaced.
        if (failureProperty!=null && null==getProject().getProperty(failureProperty)) {
          getProject().setProperty(failureProperty, ErrMsgSv);
          log("setting property '" + failureProperty + "' to '" + ErrMsgSv + "'.", Project.MSG_VERBOSE);
        }

        if (failOnError) {
          throw new BuildException(ErrMsgSv);
        }
      }
    }
 // Exceptions that are reported differently because they represent
 // well-understood client problems during the processing:

    catch (IOException ex) {
      log(ex.toString());
      ErrMsgCl = new String(MessageFormat.format
        (msg.getString("errorOnClient"),
         new Object[] {ex.getMessage()}));

      if (failureProperty!=null && null==getProject().getProperty(failureProperty)) {
        getProject().setProperty(failureProperty, ErrMsgCl);
        log("setting property '" + failureProperty + "' to '" + ErrMsgCl + "'.", Project.MSG_VERBOSE);
      }

      if (failOnError) {
        // The IOException is kept as the cause so its stack trace reaches Ant.
        throw new BuildException(ErrMsgCl,ex);
      }
    }
  }
}
