/*
 * Runs a portal-wide remapping of WMM references to object IDs through
 * Puma.changeMappingOfWMMToOid, gated by an access-control check. The caller must be set with
 * setCaller before execute, and setReportWriter optionally supplies a Writer that is passed
 * straight to the remapping. execute first checks readiness, then asks AccessControl whether the
 * caller holds GRANT_ACCESS on the PORTAL virtual resource, and after that remaps. Authorization
 * and backend errors are wrapped into command exceptions with the cause attached, and reset clears
 * both inputs along with the inherited state.
 */
package com.ibm.wps.command.um;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.AbstractCommand;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.util.DataBackendException;

import java.io.Writer;

/** 
 * <p>
 * This command is an internal command to change the mapping of the WMM references
 * to object IDs.
 * </p>
 */
public class SwitchWMMReferenceCommand extends AbstractCommand
{

    private static final Logger iLogger = LogManager.getLogManager().getLogger(com.ibm.wps.command.um.SwitchWMMReferenceCommand.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Principal whose permission is checked; it is the only required input, so null makes
     * isReadyToCallExecute return false.
     */
    private ACPrincipal iCaller = null;

    // set via setReportWriter()
    private Writer reportWriter = null; 

    /** 
     * CTOR
     **/
    public SwitchWMMReferenceCommand()
    {
    }

    /**<p>Execute the command.</p>
     *         
     *         @throws CommandException
     *             Errors during execution.</p>
     */
    public void execute() throws CommandException
    {
        // The isLogging guard keeps the trace call and its argument building off the path when
        // that level is disabled.
        if (iLogger.isLogging(110))
        {
            iLogger.entry(110, "execute()");
        }

        // Without a caller there is nothing to check permission against, so a missing-parameter
        // error naming this method is raised here.
        if (!isReadyToCallExecute())
        {
            throwMissingParameterException(
                CommandMessages.MISSING_INPUT_PARAMETER_1,
                new Object[] { "SwitchWMMReferenceCommand.execute()" });
        }

        // the caller needs grant access permission on the portal virtual resource
        if (iLogger.isLogging(112))
        {
            iLogger.text(112, "execute()", "check AC rights");
        }
        // Calls inside this block can raise AuthorizationDataException, which is handled
        // separately from a plain denial below.
        try
        {
            AccessControl ac = ACManager.getAccessControl();
            // The permission is built from GRANT_ACCESS on the portal virtual resource OID, so a
            // principal passes only if it may grant access across the portal.
            if (!ac.hasPermission(
                iCaller,
                ac.createPermission(Action.GRANT_ACCESS, ac.getVirtualResourceOID(VirtualResources.PORTAL))))
            {
                if (iLogger.isLogging(110))
                {   
                	iLogger.exit(110, "execute()", "ac check failed ");
                }

                // The message arguments are the command name, the caller, the type label User and
                // an empty string.
                throwMissingAccessRightsException(
                    FrameworkCommandMessages.NO_PERMISSION_4,
                    new Object[] { "SwitchWMMReferenceCommand", iCaller, "User", ""});
            }
        }
        catch (AuthorizationDataException e)
        {
            if (iLogger.isLogging(110))
            {
                iLogger.exit(110, "execute()", "ac check failed " + e.getMessage());
            }
       
            // A failure to read authorization data becomes a command failure with the original
            // exception as its cause.
            throwCommandFailedException(
            CommandMessages.FAILED_WHILE_CALLING_PAC_1,
                new Object[] { "SwitchWMMReferenceCommand.execute" },
                e);
        }

        if (iLogger.isLogging(112))
        {
            iLogger.text(112, "execute()", "check AC rights - done");
        }

        // command is allowed to execute, change the mapping now
        if (iLogger.isLogging(112))
        {
            iLogger.text(112, "execute()", "change mapping for Users" );
        }
         try 
        {
            // reportWriter is still null when setReportWriter was never called; it is passed as
            // is.
            Puma.changeMappingOfWMMToOid ( reportWriter );
        } catch (DataBackendException exc) 
        {
            throwCommandFailedException(
                CommandMessages.EXCEPTION_1,
                new Object[] { "SwitchWMMReferenceCommand.execute"},
                exc);
        }
        // The inherited status field is set to 1 once the remapping call has returned.
        commandStatus = 1;
        if (iLogger.isLogging(110))
        {
            iLogger.exit(110, "execute()");
        }
    }
    
    public void setCaller(ACPrincipal aCaller)
    {
        iCaller = aCaller;
    }

    /**
     * returns true or false depending on whether all required input parameters are present.
     * @return boolean
     */
    public boolean isReadyToCallExecute()
    {
        if (iLogger.isLogging(110))
        {
          iLogger.entry(110, "isReadyToCallExecute()");
          iLogger.text(110, "isReadyToCallExecute()", "Caller = " + iCaller);
        }

        // Only the caller is required; a missing report writer does not block execution.
        if (iCaller == null)
            return false;

        if (iLogger.isLogging(110))
        {
          iLogger.entry(110, "execute()");
        }

        return true;
    }
    /**
     * resets the state of the object. After calling this method, execute cannot be
     * called unless all inputs are reset.
     */
    public void reset()
    {
        // super.reset() clears the inherited state first, then both inputs return to null, so
        // setCaller must be called again before the next execute.
        super.reset();
        iCaller = null;
        reportWriter = null;
    }
    
    public void setReportWriter ( Writer reportWriter )
    {
        this.reportWriter = reportWriter;
    } 
}
