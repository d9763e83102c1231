/*
 * Converts between the principal information stored in a user selection component and
 * java.security.Principal objects. getSelections maps each stored entry to a portal user or group,
 * resolving a few reserved distinguished names to built-in portal objects instead of looking them
 * up. setSelections maps principals back and writes the whole array to the component. Both methods
 * reach the component through the inherited controllable wrapper, and lookup failures are logged
 * as warnings, leaving that array slot null instead of stopping the loop.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.UserSelectionCmpnt;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.util.DataBackendException;
import com.presence.connect.wmmcomms.PrincipalInformation;
import com.presence.connect.wmmcomms.UserManagementUtils;
import com.presence.connect.wmmcomms.exception.MemberNotFoundException;
import com.presence.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Delegate that handles the selections of a user selection component.*/
class WCM_UserSelectionComponentDelegate extends WCM_ComponentDelegate
{
    private static Logger s_log = WCMLogger.getLogger(WCM_Workspace.class);

    public Principal[] getSelections()
    {
        // Get PrincipleInformation array and convert it into Principal array
        PrincipalInformation[] piSelection = getOptionSelectionCmpnt().getSelections();
        // Stays null when the component holds no selections, so an empty component yields null
        // rather than an empty array.
        Principal[] selections = null;

        // Called only for its side effect; the returned instance is discarded and the static
        // getPumaService accessor is used below.
        UserManager.instance();

        if (piSelection.length > 0)
        {
            selections = new Principal[piSelection.length];
            for (int i = 0; i < piSelection.length; i++)
            {
                // Each entry has its own try, so a failed lookup only leaves that slot null; for
                // example, three entries where the second is not found give an array of length 3
                // with null at index 1.
                try
                {
                    String dn = piSelection[i].getDistinguishedName();
                    if (piSelection[i].isUser())
                    { // if cell contains a user
                        // The reserved name is resolved to the portal's anonymous user rather than
                        // looked up in the user repository.
                        if (dn.equals("anonymous_user"))
                        {
                            selections[i] = UserManager.getPumaService().getAnonymousUser();
                        }
                        else
                        {
                            selections[i] = UserManagementUtils.getUser(piSelection[i].getDistinguishedName());
                        }
                    }
                    else
                    { // user is group

                        // Reserved group names are resolved to the portal's
                        // all-authenticated-users group rather than looked up.
                        if (dn.equals("all_auth_portal_users"))
                        {
                            selections[i] = UserManager.getPumaService().getAllAuthenticatedUserGroup();
                        }
                        else if (dn.equals("all_users"))
                        {
                            selections[i] = UserManager.getPumaService().getAllAuthenticatedUserGroup();
                        }
                        else
                        {
                            selections[i] = UserManagementUtils.getGroup(piSelection[i].getDistinguishedName());
                        }

                    }

                }
                catch (MemberNotFoundException e1)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, "", e1); //$NON-NLS-1$                    
                    }
                }
                catch (UserManagementRepositoryException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, "", e); //$NON-NLS-1$                    
                    }
                } 
                catch (DataBackendException e)
                {
                  if (s_log.isLoggable(Level.WARNING))
                  {
                      s_log.log(Level.WARNING, "", e); //$NON-NLS-1$                    
                  }
              }

            }
            return selections;
        }
        else
        {
            return selections;
        }

    }

    public void setSelections(Principal[] selections) throws OperationFailedException
    {
        // A null array is rejected with an empty message, while an empty array is accepted and
        // stored as an empty selection.
        if (selections == null)
        {
            throw new OperationFailedException("");
        }
        else
        {
            PrincipalInformation[] piSelections = new PrincipalInformation[selections.length];
            for (int i = 0; i < selections.length; i++)
            {
                // A principal that cannot be converted leaves a null slot, and that null is still
                // written to the component below.
                try
                {
                    piSelections[i] = UserManagementUtils.getPrincipalInfo(selections[i]);
                }
                catch (MemberNotFoundException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, "", e); //$NON-NLS-1$                    
                    }
                }
                catch (UserManagementRepositoryException e)
                {
                    if (s_log.isLoggable(Level.WARNING))
                    {
                        s_log.log(Level.WARNING, "", e); //$NON-NLS-1$                    
                    }
                }
            }
            // The converted array replaces the component's selections in a single call after the
            // loop finishes.
            getOptionSelectionCmpnt().setSelections(piSelections);
        }
    }

    private UserSelectionCmpnt getOptionSelectionCmpnt()
    {
        // The cast requires the wrapped controllable to be a UserSelectionCmpnt; any other type
        // throws ClassCastException.
        return (UserSelectionCmpnt)getControllableWrapper().getControllable();
     
    }
}
