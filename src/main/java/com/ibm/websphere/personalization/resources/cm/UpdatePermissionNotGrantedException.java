package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.resources.ResourceUpdateException;

 /**
  * Indicates that a resource's properties could not be updated because the
  * user has insufficient privileges.
  *
  */

public class UpdatePermissionNotGrantedException extends ResourceUpdateException {
    public UpdatePermissionNotGrantedException() {
        super();
    }

    /**
     * Carries a description of the refused update, passed unchanged to ResourceUpdateException.
     */
    public UpdatePermissionNotGrantedException(String desc) {
        super(desc);
    }

}
