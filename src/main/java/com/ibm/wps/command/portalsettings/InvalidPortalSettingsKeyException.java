/*
 * A CommandException subtype that passes its parent command, message code and parameters unchanged
 * to the superclass constructor.
 */
package com.ibm.wps.command.portalsettings;

import com.ibm.wps.command.Command;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.util.MessageCode;

public class InvalidPortalSettingsKeyException extends CommandException {

  public InvalidPortalSettingsKeyException(Command parentCommand, MessageCode msgCode, Object[] parms) {
    super(parentCommand,msgCode,parms);
  }

}
