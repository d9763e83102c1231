/*
 * Decides whether a user may read, write or delete a document by loading the document's object
 * summary inside a JCR session and asking its effective security entry. The caller's workspace
 * drives the JCR login and the summary query. The access context passed to the security check
 * comes from the user profile's own workspace. The session is closed in a finally block, so
 * exceptions propagate only after logout.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.security.PermissionEntry;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.InternalContentService;

/**
 * Utility for checking if the user has the requested security access.
 * 
 */
class WCM_APISecurityUtils {
	/**
	 * p_securityAccessType uses 1 for read, 2 for write and 4 for delete. Any other value, a null
	 * summary or a null security entry after the retry yields false. p_id must be a WCM_DocumentId
	 * and p_user a WCM_UserProfile, since both are cast.
	 */
	static boolean hasAccess( DocumentId p_id, UserProfile p_user, int p_securityAccessType, WCM_Workspace p_workspace ){
		
		boolean hasAccess = false;
		
		try{
			WCM_Utils.doJCRLogin( p_workspace );
							
			WCM_DocumentId wcmId = (WCM_DocumentId)p_id;
			ObjectSummary objSummary = WCM_APICoreQueries.getObjectSummaryById( wcmId.getId(), p_id.isDraft(), p_workspace );
			if( objSummary != null ) {
				PermissionEntry effectiveSecurity = objSummary.getEffectiveSecurity();
				
				// if we don't get a security object, clear the object summary from cache and re-query.
				if( effectiveSecurity == null ) {
					((InternalContentService)ServiceManager.getContentService()).clearObjectSummaryFromCache( wcmId.getId() );
					objSummary = WCM_APICoreQueries.getObjectSummaryById( wcmId.getId(), p_id.isDraft(), p_workspace );
					effectiveSecurity = objSummary.getEffectiveSecurity();
				}
				
				if( effectiveSecurity != null ) {				
					switch( p_securityAccessType ) {
						case 1 : // read
							hasAccess = effectiveSecurity.canRead( ((WCM_UserProfile)p_user).getWorkspace().getReadAccessContext(), ((WCM_DocumentLibrary)p_id.getContainingLibrary()).getLocalizedLibrary() );
							break;
						case 2 : // write
							hasAccess = effectiveSecurity.canWrite( ((WCM_UserProfile)p_user).getWorkspace().getWriteAccessContext(), ((WCM_DocumentLibrary)p_id.getContainingLibrary()).getLocalizedLibrary() );
							break;
						case 4 : // delete
							hasAccess = effectiveSecurity.canDelete( ((WCM_UserProfile)p_user).getWorkspace().getDeleteAccessContext(), ((WCM_DocumentLibrary)p_id.getContainingLibrary()).getLocalizedLibrary() );
							break;
					}
				}
			}
		}
		finally{
			WCM_Utils.doJCRLogout( p_workspace );
		}
		
		return hasAccess;
	}
}
