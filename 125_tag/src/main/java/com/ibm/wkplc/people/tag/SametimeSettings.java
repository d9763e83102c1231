/*
 * Decides whether instant messaging is enabled for the signed-in user by looking up that user's
 * policy. isEnabled goes from the authentication helper's subject to a member id, then to a member
 * identifier, then to the policy found by the shared user-policy decisions resource, and returns
 * that policy's IM flag.
 */
package com.ibm.wkplc.people.tag;

import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.wkplc.people.workspace.MemberHelper;
import com.ibm.workplace.policymanager.decision.UserPolicyDecisions;
import com.ibm.workplace.policymanager.value.UserPolicy;
import com.ibm.workplace.security.auth.AuthenticationHelper;
import com.ibm.workplace.util.exception.ServiceException;
import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import javax.security.auth.Subject;

public class SametimeSettings {
	
	private AuthenticationHelper authHelper = null;
	
	private static final String ERROR_AWARENESS_INIT_KEY = "error.awarenessinit";
    private static LogMgr logger = Log.get(com.ibm.wkplc.people.tag.SametimeSettings.class);
		
		
	/**
	 * The helper is kept for every later isEnabled call. Passing null makes each call fail inside
	 * the try and surface as a ServiceException.
	 */
	SametimeSettings(AuthenticationHelper authenticHelper){
		authHelper = authenticHelper;	
	}
	
	boolean isEnabled() throws ServiceException{
		
    	boolean bpolicy = false;
    	
		try{						   
  	    	       
	        Subject subj = authHelper.getAuthenticatedSubject();
	        String wmmId = authHelper.getSubjectHelper().getMemberId(subj);	  
	        	        
	        MemberIdentifier memberId = MemberHelper.getMemberIdentifierById(wmmId);
	        
	        UserPolicyDecisions userPolicyDecisions = (UserPolicyDecisions)	GlobalResources.getResource("workplace.decisions.UserPolicyDecisions");
			UserPolicy policy = userPolicyDecisions.findPolicyByPerson(memberId);
			bpolicy = policy.isIMEnabled();               
			
		} catch (Exception ex) {
            // Any failure, including a null policy, is logged under the awareness-init key and
            // rethrown as a ServiceException whose message starts with "PersonTag: ". A failed
            // lookup therefore never returns false to the caller.
            Object[] args = {ex.getMessage()};
    		logger.error(ERROR_AWARENESS_INIT_KEY, "CREATE", args, ex);   
    		throw new ServiceException("PersonTag: " + ex.getMessage());
    	} 
		return bpolicy;		
	}
	
}
