/*
 * Names users and groups: the all-authenticated-users and all-user-groups ids take their names
 * from the access control layer, and every other id takes the common name of the principal that
 * GroupManager finds. The locale is not used, and descriptions are always null.
 */
package com.ibm.wps.services.friendlyname.providers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.friendlyname.FriendlyNameProvider;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderException;
import com.ibm.wps.services.friendlyname.FriendlyNameProviderNotFoundException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.Locale;

public class UserGroupProvider implements FriendlyNameProvider {

    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getFriendlyName(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getFriendlyName(Locale locale, ObjectID id)
            throws FriendlyNameProviderException {
        // The result is unused; calling it makes a null id fail with NullPointerException first.
        id.getResourceType();

        try {
        	
        	       String title;
        	          // The two ObjectIDConstants ids are compared with equals before anything
        	          // else, so they never reach GroupManager.
        	          if (ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(id)) {
        	        	  title = ACManager.getAccessControl().getAllAuthenticatedUserGroup().getName();
        	          } else if (ObjectIDConstants.ALL_USER_GROUPS.equals(id)) {
        	        	  title = ACManager.getAccessControl().getAllUserGroups().getName();
        	          } else {
                        // Every other id is resolved through GroupManager and named by the
                        // principal's common name.
                        Principal principal = GroupManager.instance().findById(id);
                        title = principal.getCommonName();
        	          }
            return title;
        } catch(InvalidMemberIdException e) {
            throw new FriendlyNameProviderException(e);
        } catch(MemberNotFoundException e) {
            throw new FriendlyNameProviderException(e);
        } catch(SchemaViolationException e) {
            throw new FriendlyNameProviderException(e);
        } catch(DataBackendException e) {
            throw new FriendlyNameProviderException(e);
        }
    }
    
    /**
     * @see com.ibm.wps.services.friendlyname.FriendlyNameProvider#getDescription(java.util.Locale, com.ibm.portal.ObjectID)
     */
    public String getDescription(Locale locale, ObjectID contentItem)
            throws FriendlyNameProviderNotFoundException {
        // Always null, whatever the id.
        return null;
    }

}
