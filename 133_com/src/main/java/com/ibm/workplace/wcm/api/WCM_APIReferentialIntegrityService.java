/*
 * Looks up referential-integrity data for one item while a JCR session for the given workspace is
 * open. Both methods follow the same shape. They log in, fetch the ReferentialIntegrityService
 * from the service manager, and delegate with the caller's id, draft flag and access context.
 * Logout runs in a finally block, so the session is released whether the service call returns or
 * throws. An unavailable service reaches API callers as OperationFailedException.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.security.AccessContext;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.reference.References;
import com.ibm.workplace.wcm.services.reference.ReferentialIntegrityService;

class WCM_APIReferentialIntegrityService {
        
        /**
         * Returns whatever the service's getReferences yields. Any other runtime exception from
         * the service passes through unchanged after logout.
         */
        static References getReferences( IdentityReference p_id, boolean p_isDraft, AccessContext p_ac, WCM_Workspace p_workspace ) throws OperationFailedException {
                try {
                        WCM_Utils.doJCRLogin( p_workspace );
                        ReferentialIntegrityService ris = (ReferentialIntegrityService)WCMServiceManager.getService( ReferentialIntegrityService.class );
                        return ris.getReferences( p_id, p_isDraft, p_ac );
                }
                catch( WCMServiceUnavailableException wse ) {
                        throw new OperationFailedException();
                }
                finally {
                        WCM_Utils.doJCRLogout( p_workspace );
                }
        }
        
        /**
         * Follows the same login, lookup, delegate and logout sequence as getReferences, but calls
         * the service's getReferencesFrom.
         */
        static References getReferencesFrom( IdentityReference p_id, boolean p_isDraft, AccessContext p_ac, WCM_Workspace p_workspace ) throws OperationFailedException {
                try {
                        WCM_Utils.doJCRLogin( p_workspace );
                        ReferentialIntegrityService ris = (ReferentialIntegrityService)WCMServiceManager.getService( ReferentialIntegrityService.class );
                        return ris.getReferencesFrom( p_id, p_isDraft, p_ac );
                }
                catch( WCMServiceUnavailableException wse ) {
                        throw new OperationFailedException();
                }
                finally {
                        WCM_Utils.doJCRLogout( p_workspace );
                }
        }        

}
