package com.ibm.wps.command.composition;

import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.FrameworkCommandMessages;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.LinkPageInstanceToPortletDescriptor;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * This command removes the relation between a composition and a portlet descriptor,
 * so the given descriptor may no longer be used within the composition.
 *
 * <br>Input Parameter:<br><br>
 *    _Composition Instance Key: Not null, mandatory. <br> 
 *    _Portlet Descriptor Key. Not null.
 *
 */
public class DisallowPortletUsageCommand extends AbstractCompositionCommand {

    ////////////////////////////    CLASS IMPLEMENTATION   //////////////////////////////
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "+
        "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Example Vendor.";

    // Constants
    private static final Logger trcLog = LogManager.getLogManager().getLogger(DisallowPortletUsageCommand.class);

    // member variables
    private ObjectKey iPortletDescKey = null;

    /**
     * Calls AbstractCompositionCommand.isReadyToCallExecute and
     * checks all the parameter which are set by set AND tests if they are set.<BR>
     *
     * @return  true iff all parameters have been set since last call of reset
     *          or if command was newly instantiated.
     *          false otherwise.
     */
    public boolean isReadyToCallExecute() {
        boolean superValue = super.isReadyToCallExecute();
        // A portlet descriptor key must be set in addition to the base parameters.
        boolean thisClassValue = (iPortletDescKey != null);
        return (superValue && thisClassValue);
    }


    /**
     * Resets - same as the constructor does - all members to a reasonable value.
     * It is not a requirement to call <code>reset</code> before the first call of
     * execute because an object starts in its reset status.
     */
    public void reset() {
        super.reset();
    }


   /**
    * Sets the Portlet descriptor key.
    * @param aKey the key of the portlet descriptor for which the usage from
    * within the composition should be disallowed.
    */
    public void setPortletDescriptorKey(ObjectKey aKey) {

        iPortletDescKey = aKey;
    }


    /**
     * The unassignment command code.
     * @throws com.ibm.wps.command.CommandException if something went wrong.
     */
    public void execute() throws CommandException {

        if (trcLog.isLogging(111)) {
           trcLog.entry(111,"execute");
           super.traceCommandUsage("PortletDescKey: '"+ObjectIDUtils.dump(iPortletDescKey)+"'");
        }

        if ( !isReadyToCallExecute() ) {
            throwMissingParameterException(
                CommandMessages.MISSING_INPUT_PARAMETER_1,
                new Object[] {"DisallowPortletUsageCommand.execute"});
        }

        super.execute();

        // The page instance of the original composition is taken from the base command first. A
        // datastore lookup is the fallback.
        PageInstance compositionInst = getPageInstance(iCompositionKey);

        try{

            if (compositionInst == null) {
                // A backend error during the fallback lookup is reported as a command failure with
                // the cause attached.
                compositionInst = (PageInstance) getPageInstanceHome().find(iCompositionKey);
            }
        }catch(DataBackendException e){
            throwCommandFailedException(
                FrameworkCommandMessages.BACKEND_1,
                new Object[]{"DisallowPortletUsageCommand.execute"},
                e
            );
        }

        if(compositionInst == null)
            throwCommandFailedException(
                FrameworkCommandMessages.CMENTRY_2,
                new Object[]{"DisallowPortletUsageCommand.execute",
                             ObjectIDUtils.dump(iCompositionKey)}
            );

        // The permission depends on the composition's access-control ID, on whether it has a
        // parent, and on the descriptor key.
        PermissionCollection    perCol  = AbstractCustomizerCommand.getAC().getNodePermissionFactory().getModifyAllowPortletUsagePermissions(getACID(compositionInst), compositionInst.getParentObjectID() != null, iPortletDescKey.getObjectID());

        if (!hasPermission(perCol))
            throwMissingAccessRightsException(
                FrameworkCommandMessages.DPUIACC_4,
                new Object[] {"DisallowPortletUsageCommand.execute",
                              getUser(),
                              ObjectIDUtils.dump(iCompositionKey),
                              ObjectIDUtils.dump(iPortletDescKey)});

        PortletDescriptor portletDescObj = null;
        try {
            // A lookup exception and an unknown descriptor are reported as different failures:
            // backend versus missing registry entry.
            portletDescObj =
            		PortletRegistry.getInstance().getPortletDescriptor(iPortletDescKey);
        }
        catch (Exception exc) {
            throwCommandFailedException(
                FrameworkCommandMessages.BACKEND_1,
                new Object[]{"DisallowPortletUsageCommand.execute"},
                exc
            );
        }
        if(portletDescObj == null)
            throwCommandFailedException(
                FrameworkCommandMessages.CXNOPRY_2,
                new Object[]{"DisallowPortletUsageCommand.execute",
                             ObjectIDUtils.dump(iPortletDescKey)}
            );

        try {
            // Removes only the link between the page instance and the descriptor. The descriptor
            // itself is kept.
            getLinkPageInstanceToPortletDescriptorHome().delete(compositionInst,portletDescObj);
        }
        catch (Exception exc) {
            throwCommandFailedException(
                FrameworkCommandMessages.BACKEND_1,
                new Object[]{"DisallowPortletUsageCommand.execute"},
                exc
            );
        }

        // Success is recorded only after the link deletion returned without an exception.
        commandStatus = 1;
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "DisallowPortletUsageCommand.execute", " DisallowPortletUsageCommand completed successfully for Composition with id {0} and user {1}", new Object[] {ObjectIDUtils.dump(iCompositionKey), getUser()});
            trcLog.exit(111,"execute");
        }
    }

}
