/*
 * Runs a role-configuration optimization as a trigger step. TriggerEngine.process calls trigger
 * with a writer already inside the execution-report comment, and the command writes its report to
 * that writer, so the report lands in that comment.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.WpsException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.command.ac.OptimizeRoleConfigurationCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Writer;

public class PacOptimizationEngine extends TriggerEngine {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " + 
          "2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

   
    private static final Logger logger = LogManager.getLogManager().getLogger(PacOptimizationEngine.class);

    protected boolean trigger (Writer out) throws WpsException {
        OptimizeRoleConfigurationCommand cmd = new
            OptimizeRoleConfigurationCommand ();
        // The command runs under the scripting user that access control returns for the current
        // user's object ID.
        cmd.setUser (ACManager.getAccessControl
                                               ().getXmlAccessScriptingUser(getUser ().getObjectID ()));
        cmd.setReportWriter (out);

        cmd.execute ();
        // Success means the command's execute status equals 1; any other status returns false,
        // which TriggerEngine turns into a failed status element.
        return cmd.getExecuteStatus () == 1;
    }


}
