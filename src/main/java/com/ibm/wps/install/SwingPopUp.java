package com.ibm.wps.install;

import com.ibm.wps.config.logging.InstallAndConfigLogger;
import com.ibm.wps.config.logging.Level;
import com.ibm.wps.config.logging.MsgAndTraceLogger;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

/**
 * Custom InstallShield wizard action to pop-up a dialog, log its message and
 * optionally exit the installer.
 * <p>In silent mode no dialog is displayed; a note is written to the installer
 * log and the message is still logged.</p>
 *
 */
public class SwingPopUp extends WizardAction {

  public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, " +
                                         "(C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. " +
                                         "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
                                         "GSA ADP Schedule Contract with Example Vendor Corp.";

  protected String message = "Default Message";
  /**
   * Only the SEVERE path sets this, to "-1". Otherwise it keeps whatever value it held before,
   * which is "" to start with.
   */
  protected String returnCode = "";




  protected String title = "Default Title";
  /**
   * Only the exact strings "SEVERE" and "WARNING" are recognised, and the match is case-sensitive.
   * Any other value, including lower case, logs at INFO.
   */
  protected String logLevel = "INFO";
  protected boolean systemExit = false;


  /**
   * Set the message to be displayed. Property setter for InstallShield
   * designer.
   */
  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Get the message to be displayed. Property getter for InstallShield
   * designer.
   */
  public String getMessage() {
    return message;
  }


  /**
   * Set the returnCode.
   */
  public void setReturnCode(String returnCode) {
    this.returnCode = returnCode;
  }

  /**
   * Get the returnCode.
   */
  public String getReturnCode() {
    return returnCode;
  }




  /**
   * Set the title of the popup dialog. Property setter for InstallShield
   * designer.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Get the title of the popup dialog. Property getter for InstallShield
   * designer.
   */
  public String getTitle() {
    return title;
  }

  /**
   * Set the logging level to use when logging a message. Property setter for
   * InstallShield designer.
   */
  public void setLogLevel(String logLevel) {
    this.logLevel = logLevel;
  }

  /**
   * Get the logging level to use when logging a message. Property getter for
   * InstallShield designer.
   */
  public String getLogLevel() {
    return logLevel;
  }

  /**
   * Should the system exit after diplaying message. Property setter for InstallShield
   * designer.
   */
  public void setSystemExit(boolean systemExit) {
    this.systemExit = systemExit;
  }

  /**
   * Should the system exit after diplaying message. Property getter for InstallShield
   * designer.
   */
  public boolean getSystemExit() {
    return systemExit;
  }


  public void execute(WizardBeanEvent ev) {

      WizardUI ui = this.getWizard().getUI();

      // Swing, AWT and console UIs all show the same dialog. Any other UI, or a null one, fails
      // every instanceof test and is treated as silent mode.
      if (ui instanceof SwingWizardUI){
        ui.displayUserMessage(resolveString(title), resolveString(message), 4);
      } else
        if (ui instanceof AWTWizardUI){

          ui.displayUserMessage(resolveString(title), resolveString(message),4);

        } else if (ui instanceof ConsoleWizardUI) {
           ui.displayUserMessage(resolveString(title), resolveString(message),4);
        } else {
          logEvent(this, "msg2", "Running in Silent mode can't display pop up.");

        }


    // The logger must be a MsgAndTraceLogger, because each branch below casts it and would throw
    // ClassCastException otherwise.
    InstallAndConfigLogger logger = MsgLogAction.getLogger();

    //Log the message.
    if (logLevel.equals("SEVERE")){

          // Marks a severe message for later actions that read returnCode. The WARNING and INFO
          // paths never reset it.
          setReturnCode("-1"); //set due to severe error message
          ((MsgAndTraceLogger) logger).logrb(Level.SEVERE, this.getClass().getName(), "execute", null, resolveString(message));
          logEvent(this, "err", "Logged message: " + resolveString(message));
    } else
      if (logLevel.equals("WARNING")){
        ((MsgAndTraceLogger) logger).logrb(Level.WARNING, this.getClass().getName(), "execute", null, resolveString(message));
        logEvent(this, "wrn", "Logged message: " + resolveString(message));
      } else {
        ((MsgAndTraceLogger) logger).logrb(Level.INFO, this.getClass().getName(), "execute", null, resolveString(message));
        logEvent(this, "msg2", "Logged message: " + resolveString(message));
      }

    // The exit comes after both the dialog and the logging, so the message is recorded first. The
    // installer ends with status -1.
    if (systemExit){
      //end the installer never to be heard from again
      logEvent(this, "msg2", "Exiting installer.");
      // sayonara
      System.exit(-1);
    }

  }

} // end of SwingPopUp class
