package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemCheckedOutException;
import com.ibm.workplace.wcm.services.content.ItemLockedException;
import com.ibm.workplace.wcm.services.content.ItemModifiedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.services.repository.UnlockNodeFailedException;

/**
 * This class is a wrapper for the internal content service.
 */
class WCM_APIInternalContentService
{
    /**
     * Update an object in the given library through the internal
     * content service.
     *
     * @param p_context the users access context
     * @param p_controllable the object to update
     * @param p_library the library in which to update
     * @param p_previouslyDraft true if the item was draft before being
     * moved to the library
	 * @param p_workspace WCM_Workspace to use for performing this operation
     */
	static void update ( AccessContext p_context,
						 Controllable p_controllable,
						 Library p_library,
						 boolean p_previouslyDraft,
						 WCM_Workspace p_workspace )
		throws  ItemLockedException,
				ItemNotFoundException,
				AuthorisationException,
				RepositoryException,
				ItemCheckedOutException,
				ItemModifiedException,
		        UnlockNodeFailedException
	{
		// The login comes before both the service lookup and the update.
		WCM_Utils.doJCRLogin(p_workspace);
		try
		{
		
		// getContentService() is cast to InternalContentService to reach the update that takes
		// p_previouslyDraft. A service of any other type fails here with ClassCastException.
		InternalContentService internalContentService = 
						(InternalContentService)ServiceManager
						                         .getContentService();

		// None of the declared checked exceptions are caught. Each one propagates unchanged to the
		// caller.
		internalContentService.update(p_context, p_controllable, p_library,
									  p_previouslyDraft );

		}
		finally
		{
			WCM_Utils.doJCRLogout(p_workspace);
		}

		return;
	}
}
