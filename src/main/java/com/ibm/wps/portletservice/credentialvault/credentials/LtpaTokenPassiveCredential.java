/*
 * Builds LTPA token credentials for a credential vault slot from a JAAS Subject. The Subject comes
 * from the secret that the superclass init extracts, or else from the thread's run-as Subject.
 * init first calls the superclass so that secret is set, then reads LTPA_TOKEN_TYPE to decide
 * which of the two getters to run. Each getter caches its result in a protected field (ltpaToken
 * or ltpaToken2) and returns that field.
 */
package com.ibm.wps.portletservice.credentialvault.credentials;

import com.ibm.ffdc.FFDC_OMIT;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.LTPATokenCredential;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;
import com.ibm.wsspi.security.token.SingleSignonToken;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

/**
 * Represents the LtpaTokenCredential type.
 * This is a passive credential type:
 * it provides access to the initialization parameters to populate the credential and return the LTPA cookie name and values.
 */
public class LtpaTokenPassiveCredential extends JaasSubjectPassiveCredential implements com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenPassiveCredential {
    /**
     * Fixed serialization version for this credential class.
     */
    static final long serialVersionUID = 5100L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";
	private static final Logger logger = LogManager.getLogManager().getLogger(LtpaTokenPassiveCredential.class);

    /**
     * @see com.ibm.portal.portlet.service.credentialvault.Credential#init(Map)
     */
    @Override
    public void init(Map params) throws CredentialVaultException {
        if (logger.isLogging(112))
    		logger.entry(112, "init", params);	
		 
		//call super to extract secret
		super.init(params);
		
		// The type is matched case-insensitively. "both" and "default" load both tokens,
		// "LtpaToken" loads only the first and "LtpaToken2" only the second. Any other value loads
		// neither, so both fields keep their current values.
		String tokenType = (String)params.get("LTPA_TOKEN_TYPE");
		// A missing or whitespace-only parameter falls back to "default", which behaves the same
		// as "both".
		if (tokenType == null || tokenType.trim().length() == 0) 
		{
			tokenType = "default";
		}
		
		if (tokenType.equalsIgnoreCase("both") || tokenType.equalsIgnoreCase("default") || tokenType.equalsIgnoreCase("LtpaToken") ) {
		    // Runs only after super.init, because the getter reads the secret that super.init
		    // fills in.
		    getLtpaTokenCredentialObject();
		}
		
		if (tokenType.equalsIgnoreCase("both") || tokenType.equalsIgnoreCase("default") || tokenType.equalsIgnoreCase("LtpaToken2") ) {
		    getLtpaToken2CredentialObject();
		}

        if (logger.isLogging(112))
            logger.exit(112, "init");
    }
    
    /**
     * Gets the  current LTPAToken2 credential 
     * 
     * @throws CredentialVaultException
     *             if the credential secret could not be created
     */
    @Override
    public LTPATokenCredential getLtpaToken2CredentialObject() throws CredentialVaultException
    {
        if (logger.isLogging(111))
            logger.entry(111,"getLtpaToken2Credential");
        
        // The vault secret's Subject wins. The run-as Subject is used only when there is no secret
        // or it holds no Subject.
        Subject subjectFromSecret = null;
		if(secret!=null)
			subjectFromSecret = secret.getSecret();
		
		if(subjectFromSecret==null)
		{
			try
			{
				// A WSSecurityException here is logged and swallowed. The Subject stays null, and
				// the method then returns whatever ltpaToken2 already holds.
				subjectFromSecret = WSSubject.getRunAsSubject();
			}catch(WSSecurityException t){
				if (logger.isLogging(111)) {
					logger.text(111, "getLtpaToken2Credential", "Security Exception because of "+t.getMessage());
				}				
			}
		}
	
		if(subjectFromSecret != null) {
            // Only SingleSignonToken private credentials are scanned. Every non-null token found
            // overwrites ltpaToken2, so with several tokens the one the Set's iterator yields last
            // is kept.
            Set ltpaTokenSet = subjectFromSecret.getPrivateCredentials(SingleSignonToken.class);
            SingleSignonToken ltpaTokenObj = null;
			Iterator ssoTokenIterator = null;
            
            if(ltpaTokenSet != null) {
				ssoTokenIterator = ltpaTokenSet.iterator();
				if(logger.isLogging(111))
					logger.text(111,"getLtpaToken2Credential","privateCredentials not null ");
				if(ssoTokenIterator != null) {
		            while (ssoTokenIterator != null && ssoTokenIterator.hasNext()) {
						if(logger.isLogging(111))
							logger.text(111,"getLtpaToken2Credential","ssoTokenHas next");
		                ltpaTokenObj = (SingleSignonToken) ssoTokenIterator.next();	
						if(ltpaTokenObj != null) {
		                	byte[] ltpaTokenBytes = ltpaTokenObj.getBytes();
		                	String name = ltpaTokenObj.getName();
		                	short version = ltpaTokenObj.getVersion();
		                	// The cookie name is the token name followed by its version; for
		                	// example, name "LtpaToken" with version 2 gives "LtpaToken2". Here it
		                	// is used only in the log text below.
		                	String cookieName = name+(new Short(version)).toString();
		        			try {
		        						ltpaToken2 = new LTPATokenCredential(ltpaTokenBytes);
		        			} catch (LoginException e) {
		    		        	if (logger.isLogging(111))
		    		            	logger.text(111,"getLtpaToken2Credential", "Credential secret (LTPATokenCredential) not created. Nested Exception is ", e);
		    		        	// A token whose bytes cannot be turned into an LTPATokenCredential
		    		        	// aborts the whole scan as a CredentialVaultException, and
		    		        	// ltpaToken2 keeps its previous value.
		    		        	throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
		        			}
		        			
		        					if(logger.isLogging(111))
		    							logger.text(111,"getLtpaToken2Credential", new StringBuilder().append("<br><br>Ltpa Token name ").append(name).append(" cookieName ").append(cookieName).toString());
		                }
		            }
				}
			}
        }
        
        if (logger.isLogging(111))
            logger.exit(111,"getLtpaToken2Credential");
        
        // May be null if no Subject or no SingleSignonToken was found and no earlier call set the
        // field.
        return ltpaToken2;
    }

    /**
     * LtpaToken2 credential, null if none was found.
     */
    @FFDC_OMIT
    protected LTPATokenCredential ltpaToken2 = null;
    /**
     *
     * Gets the  current LTPAToken credential 
     * 
     * @throws CredentialVaultException
     *             if the credential secret could not be created
     */
	@Override
	public LTPATokenCredential getLtpaTokenCredentialObject() throws CredentialVaultException
	    {
	        if (logger.isLogging(111))
	            logger.entry(111,"getLtpaTokenCredential");
	        
	        // The single catch below wraps every failure in this block in a
	        // CredentialVaultException. That includes a null Subject reaching
	        // getPrivateCredentials and the IllegalStateException thrown when no token is found.
	        try {
				Subject subjectFromSecret = null;
				if(secret!=null)
					subjectFromSecret = secret.getSecret();
				
				if(subjectFromSecret==null)
				{
					try
					{
						subjectFromSecret = WSSubject.getRunAsSubject();
					}catch(WSSecurityException t){
						if (logger.isLogging(111)) {
							logger.text(111, "getLtpaTokenCredential", "Security Exception because of "+t.getMessage());
						}				
					}
				}
	
	            // The first path takes the first LTPATokenCredential in the Subject's private
	            // credentials as is.
	            Set ltpaTokenSet = subjectFromSecret.getPrivateCredentials(LTPATokenCredential.class);
	            if(ltpaTokenSet != null && !ltpaTokenSet.isEmpty()) {
	                ltpaToken = (LTPATokenCredential)ltpaTokenSet.iterator().next(); 
	            }
	            else { 
	                // we have WebSphereCredential in our Subject. Need to get value 
	                // of LTPA attribute via WSCredential.publicCredentials
	                Set wsCredentialSet = subjectFromSecret.getPublicCredentials(WSCredential.class);
	                // The fallback path builds the token from the credential-token bytes of the
	                // first WSCredential among the Subject's public credentials.
	                if(wsCredentialSet != null && !wsCredentialSet.isEmpty()) { 
	                    WSCredential wsCredential = (WSCredential)wsCredentialSet.iterator().next();
	                    ltpaToken = new LTPATokenCredential(wsCredential.getCredentialToken());
	                }
	            }
	            // The field is not cleared at the start, so a value from an earlier call still
	            // passes this check when neither source yields a new token.
	            if(ltpaToken == null) 
	                throw new IllegalStateException("Ltpa Token data not found. Subject seems to be unauthenticated.");
	        }
	        catch (Exception e)
	        {
	            // Something bad happend can not create LTPAtoken
	            // Log the error and throw a CredentialVaultException.
	            if (logger.isLogging(111))
	                logger.text(111,"getLtpaTokenCredential", "Credential secret (LTPATokenCredential) not found. Nested Exception is ", e);
	            throw new CredentialVaultExceptionImpl(CredentialVaultMessages.CREDENTIAL_SECRET_NOT_SET_0, null, e);
	        }
	        
	        if (logger.isLogging(111))
	            logger.exit(111,"getLtpaTokenCredential");
	        // Reached only with a non-null ltpaToken, because the null case throws above.
	        return ltpaToken;
	    }

    /**
     * LtpaToken credential, null if none was found.
     */
    @FFDC_OMIT
    protected LTPATokenCredential ltpaToken = null;
}
