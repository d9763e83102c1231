package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.sso.credentialvault.CredentialManager;
import com.ibm.wps.sso.credentialvault.CredentialVaultExceptionImpl;
import com.ibm.wps.sso.credentialvault.CredentialVaultMessages;

/**
 * This class is the default implementation for a <code>CredentialFactory</code>.
 * 
 * <p>Any attempt to instantiate a Credential type
 * that is not supported by the portlet server environment will throw a
 * <code>com.ibm.portal.portlet.service.credentialvault.CredentialVaultException</code></p>
 * 
 * <p>Note that instantiating credentials does not involve retrieval or
 * permission validation.</p>
 */
public class CredentialFactoryImpl implements CredentialFactory
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp. All rights reserved.";
 
	   private final static Logger logger = LogManager.getLogManager().getLogger(CredentialFactoryImpl.class);

	   
    /**
     * Describes Credential type as described in
     * {@link com.ibm.portal.portlet.service.credentialvault.CredentialTypes}.
     * 
     * @param type the type credential to be instantiated
     * 
     * @return new instance of {@link com.ibm.portal.portlet.service.credentialvault.credentials.Credential}
     * 
     * @throws CredentialVaultException if type is not supported by the
     *             portlet server environment
     */
    public Credential createCredential(String type)
        throws CredentialVaultException
    {
        // 111 is the high trace level, 100 the error level
        final boolean trace=logger.isLogging(111);
        
        // trace method flow
        
        if (trace)
          logger.entry(111,"createCredential",type);
        
        
        // Must be initialized because the assignment sits inside the try block.
        Credential credential=null;
        
        try
        {
          // Whatever this returns, even null, is passed back unchecked.
          credential =CredentialManager.instantiateCredentialObject(type);
            
        }
        catch (Exception e) {
          // Logged at error level 100 whether or not tracing is on, so the failure is recorded
          // even if the caller swallows the exception.
          logger.message(100,"createCredential",CredentialVaultMessages.FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1,
              new Object[] {type}, e);
          // Same message code and type argument as the log entry; the original exception is kept
          // as the cause. No exit trace is written on this path.
          throw new CredentialVaultExceptionImpl(CredentialVaultMessages.FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1, new Object[] {type}, e);
        }
        
        
        
        if (trace){
          logger.exit(111, "createCredential", credential);
        }
        
        return credential;
   }
}
