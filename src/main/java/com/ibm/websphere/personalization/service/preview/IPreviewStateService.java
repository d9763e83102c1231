package com.ibm.websphere.personalization.service.preview;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.preview.IPreviewState;

/**
 * The personalization service (found through the ServiceManager) that rebuilds a preview session's
 * state from the value of its preview cookie.
 */
public interface IPreviewStateService {

	/**
	 * @return the preview state that the cookie value names, or null if it names none
	 */
	public IPreviewState getPreviewState(RequestContext requestContext, String cookieValue);
}
