/*
 * Grants a composition (a page instance) the right to use one portlet descriptor by storing a link
 * record between the two. The caller sets the descriptor key here and the composition key through
 * the superclass, then calls execute. Execute checks readiness, runs the superclass step, loads
 * the page instance and checks the modify-allow-portlet-usage permission. If a link already exists
 * it returns without writing. Otherwise it resolves the descriptor in the portlet registry, stores
 * the link and notifies the listener. Both the early return and the normal end set commandStatus
 * to 1, and every failure goes through the inherited throw helpers.
 */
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
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Allows the usage of a portlet descriptor within a composition.
 */
public class AllowPortletUsageCommand extends AbstractCompositionCommand
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Every trace call in execute is guarded by isLogging(111), so the key dumps and message
     * arrays are built only when that level is enabled.
     */
    private static final Logger trcLog = LogManager.getLogManager().getLogger( AllowPortletUsageCommand.class);

    // Data Members
    private ObjectKey iPortletDescKey = null;

    /**
     * The command is ready only when the superclass inputs are ready and a descriptor key is set;
     * execute relies on this before it calls iPortletDescKey.getObjectID() for the permission
     * lookup.
     */
    public boolean isReadyToCallExecute()
    {
        boolean superValue = super.isReadyToCallExecute();
        boolean thisClassValue = (iPortletDescKey!=null);
        return superValue && thisClassValue;
    }

    /**
     * Only the superclass state is reset; iPortletDescKey is left as it was, so a reused command
     * keeps the last descriptor key unless setPortletDescriptorKey is called again.
     */
    public void reset()
    {
        super.reset();
    }

    /**
     * Must be called before execute; passing null leaves the command not ready to execute.
     */
    public void setPortletDescriptorKey(ObjectKey aKey)
    {
        iPortletDescKey = aKey;
    }

    /**
     * This method executes this command.
     * @throws CommandException Unrecoverable error has happened
     */
    public void execute() throws CommandException
    {
        if (trcLog.isLogging(111))
           { trcLog.entry(111, "execute");
           super.traceCommandUsage("PortletDescKey: '" +
                                   ObjectIDUtils.dump(iPortletDescKey) + "'");
        }
        // Readiness is checked before super.execute runs, so missing inputs are reported as a
        // missing-parameter error rather than surfacing later.
        if (!isReadyToCallExecute())
        { throwMissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1,
                                         new Object[]{"AllowPortletUsageCommand.execute"});
        }
        super.execute();

        // Find composition (from the page instance table):
        PageInstance compositionInst = getPageInstance(iCompositionKey);
        // A null page instance means iCompositionKey resolved to no composition in the page
        // instance table.
        if (compositionInst == null)
        { throwCommandFailedException(FrameworkCommandMessages.CMENTRY_2,
                                      new Object[]{"AllowPortletUsageCommand.execute", ObjectIDUtils.dump(iCompositionKey)});
        }

          // check access right:
          // Permissions depend on the composition id, whether it has a (derivation) parent, and the
          // descriptor key.
          PermissionCollection perCol = AbstractCustomizerCommand.getAC().
             getNodePermissionFactory().getModifyAllowPortletUsagePermissions(iCompositionKey,
                                                                              compositionInst.getParentObjectID() != null,
                                                                              iPortletDescKey.getObjectID());
          if (!hasPermission(perCol))
          { throwMissingAccessRightsException(FrameworkCommandMessages.APUMIS_4,
                                              new Object[]{"AllowPortletUsageCommand.execute",
                                                           ObjectIDUtils.dump(iCompositionKey),
                                                           ObjectIDUtils.dump(iCompositionKey),
                                                           ObjectIDUtils.dump(iPortletDescKey)});
          }
          // An existing link for the same composition and descriptor counts as success:
          // commandStatus becomes 1 and nothing is written, so repeated calls for one pair leave a
          // single link.
          if( existsLink( compositionInst, iPortletDescKey ) )
          {
              commandStatus = 1;
              if (trcLog.isLogging(111))
                 { trcLog.text(111, "AllowPortletUsageCommand.execute",
                            "There is already a link for the portletDescID {0} for composition {1} - Nothing to do...",
                            new Object[] {ObjectIDUtils.dump(iPortletDescKey), ObjectIDUtils.dump(iCompositionKey)});
              }
              if (trcLog.isLogging(111))
                 { trcLog.exit(111, "execute");
              }
              return;
          }

        // Find the PortletDescriptor (from the portlet registry)
        PortletDescriptor portletDescObj = null;
        // Any registry exception is wrapped as a backend failure with the original as cause; a
        // null result is reported separately as an unknown descriptor key.
        try
        { portletDescObj = PortletRegistry.getInstance().getPortletDescriptor(iPortletDescKey);
        }
        catch (Exception exc)
        { throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                      new Object[]{"AllowPortletUsageCommand.execute"},
                                      exc);
        }
        if (portletDescObj == null)
        { throwCommandFailedException(FrameworkCommandMessages.CXNOPRY_2,
                                      new Object[]{"AllowPortletUsageCommand.execute",
                                                   ObjectIDUtils.dump(iPortletDescKey)});
        }

        // link PortletDescriptor and Composition in database
        LinkPageInstanceToPortletDescriptor linkObj = null;
        // The link is created and then stored, and the listener is told about the composition only
        // after store returns. ConcurrentModificationException and DataBackendException get the
        // backend message, and the last catch maps all other exceptions to the generic one.
        try
        { linkObj = getLinkPageInstanceToPortletDescriptorHome().create(compositionInst, portletDescObj);
          linkObj.store();
          listener.modified(getUser(), compositionInst.getObjectID());  // notify the listener of the modification
        }
        catch (ConcurrentModificationException exc)
        { throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                      new Object[]{"AllowPortletUsageCommand.execute"},
                                      exc);
        }
        catch (DataBackendException exc)
        { throwCommandFailedException(FrameworkCommandMessages.BACKEND_1,
                                      new Object[]{"AllowPortletUsageCommand.execute"},
                                      exc);
        }
        catch (Exception exc)
        { throwCommandFailedException(CommandMessages.EXCEPTION_1,
                                      new Object[]{"AllowPortletUsageCommand.execute"},
                                      exc);
        }

        // 1 marks completion, the same value set on the early return for an existing link.
        commandStatus = 1;
        if (trcLog.isLogging(111))
           { trcLog.text(111, "AllowPortletUsageCommand.execute", 
                           " AllowPortletUsageCommand completed successfully for Composition with id {0} and user {1}",
                           new Object[] {ObjectIDUtils.dump(iCompositionKey), getUser()});
        }
        if (trcLog.isLogging(111))
           { trcLog.exit(111, "execute");
        }
    }
    /**
     * Takes the key as an ObjectID, so an ObjectKey is passed directly. It fetches every link of
     * the page instance and scans them in order, comparing each link's descriptor ObjectID with
     * equals.
     */
    private boolean existsLink( PageInstance comp, ObjectID portletDescID) throws CommandException
    {
        try
        {
            List ex = getLinkPageInstanceToPortletDescriptorHome().findByPageInstance( comp );
            for( int i =0; i<ex.size() ; i++ )
            {
                if( portletDescID.equals( ((LinkPageInstanceToPortletDescriptor) ex.get(i)).getPortletDescriptorObjectID()) )
                {
                    return true;
                }
            }
        }
        catch( Exception e )
        {
            // Any lookup or cast failure during the scan is reported as a generic command failure
            // with the original exception as cause.
            throwCommandFailedException(CommandMessages.EXCEPTION_1,
                                        new Object[]{"AllowPortletUsageCommand.existsLink"},
                                        e);
        }
        // Reached when no link matches, including when the page instance has no links at all.
        return false;
    }
}
