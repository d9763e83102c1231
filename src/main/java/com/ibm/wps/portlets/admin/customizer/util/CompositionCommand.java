/*
 * Runs the portal's delete and modify composition commands for a composition ID, filling each
 * command from the current request. Each method gets the model context from CModelUtil and the
 * user from AdminContextUtil, sets the composition's ObjectKey and then executes the command.
 */
package com.ibm.wps.portlets.admin.customizer.util;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.DeleteCompositionCommand;
import com.ibm.wps.command.composition.ModifyCompositionCommand;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.portlets.admin.shared.AdminContextUtil;

import org.apache.jetspeed.portlet.PortletRequest;

  /**
   * A class that wraps command execution in a nice,
   * friendly API so that someone won't have to do it the hard way.
   */
  public class CompositionCommand {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights "+ "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Used only for entry and exit tracing.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(CompositionCommand.class);
    
    
    /**
     * Deletes the composition for compID on behalf of the request's user. It returns true whenever
     * execute completes; a CommandException propagates to the caller, and the exit trace is then
     * not logged.
     */
    public static boolean deletePageCommand(
         PortletRequest request,
         ObjectID compID)
         throws CommandException {

      String method="deletePageCommand";
      ErrorUtil.doEntry(logger,method);

      // This can be null when CModelUtil could not obtain the context, and it is passed to the
      // command unchanged.
      ModelContext modelContext = CModelUtil.getModelContext(request);
      User user=AdminContextUtil.getUser(request);
      DeleteCompositionCommand dcc = new DeleteCompositionCommand();
      dcc.setUser(user);
      dcc.setModelContext(modelContext);
      // The command addresses the composition by an ObjectKey derived from the portal ObjectID.
      dcc.setComposition(ObjectKey.getObjectKey(compID));
      dcc.execute();

      ErrorUtil.doExit(logger,method);

      return true;
    }

    /**
     * Set the active flag for a composition.
     */
    public static boolean updateCompositionActiveFlag(
        PortletRequest request,
        ObjectID compID,
        boolean activeFlag
      )
      throws CommandException {

      String method="updateCompositionActiveFlag";
      ErrorUtil.doEntry(logger,method);

      ModelContext modelContext = CModelUtil.getModelContext(request);
      User user=AdminContextUtil.getUser(request);
      ModifyCompositionCommand mcc = new ModifyCompositionCommand();
      mcc.setUser(user);
      mcc.setModelContext(modelContext);
      mcc.setComposition(ObjectKey.getObjectKey(compID));
      // Only the active flag is set on the modify command before it runs.
      mcc.setActiveFlag(activeFlag);
      mcc.execute();

      ErrorUtil.doExit(logger,method);

      return true;
    }

}
