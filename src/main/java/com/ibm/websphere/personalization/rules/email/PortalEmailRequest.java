/*
 * Supplies the LTPA token for e-mail rule requests. A token already set on the parent is
 * preferred. When it is null or blank, the token is read from the credential vault through the
 * portlet request.
 */
package com.ibm.websphere.personalization.rules.email;

import com.ibm.websphere.personalization.PznPortletRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.utils.WpsUtil;

public class PortalEmailRequest extends EmailRequest{
private static final Logger log = LogFactory.getLog(EmailRequest.class);
	
	@Override
	public String getLtpaToken() {
		String token = super.getLtpaToken();
		
		//if no token is set, get it from the credential vault of the portlet request
		if ((token == null)||(token.trim().length()==0)) {
			
			// Only a portlet request can reach the credential vault. For any other request kind,
			// the parent's null or blank token is returned unchanged.
			PznRequestObjectInterface request = this.getRequestContext().getPznRequestObjectInterface();
			if (request instanceof PznPortletRequestObjectInterface){			
				token = WpsUtil.getLtpaToken((PznPortletRequestObjectInterface)request);
			}
			else {
				if (log.isDebugEnabled()) {
					log.debug("getLtpaToken", "request is not a PznPortletRequestObjectInterface, cannot get token from CredentialVault");
				}
			}

		}
		
		return token;
	}

}
