package com.ibm.wps.auth.sua.impl;

import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wsspi.security.token.SingleSignonToken;

import java.util.Set;

import javax.security.auth.Subject;

/**
 * Helper for verifying the current authentication level using the 
 * subject.
 * 
 */
public class AuthLevelVerificationHelper
{
   /** logger */
   private static final Logger m_logger =
                                  LogManager.getLogManager().getLogger(AuthLevelVerifierAuthenticated.class);

   /** The credential name for authentication method */
   private static final String TOKEN_ATTR_AUTH_METHOD = "com.ibm.wsspi.sec.cred.authMethod";

   /** Authenticated at authentication level identified */
   public static final String AUTH_METHOD_IDENTIFIED  = "identified";

   /** authenticated at authentication level basic */
   public static final String AUTH_METHOD_BASIC       = "basic";


   /**
    * Gets the authentication level that applies to this request from the 
    * LTPA token version 2. Returns null if the auth level could not be determined.
    * 
    * @return the authentication level or null
    * @throws WSSecurityException on exceptional condition
    */
   public static String getAuthLevelFromLTPAToken2() throws WSSecurityException
   {
      // Reads the run-as subject. Returns null when there is no subject, no LTPA version 2 token,
      // or the token has no auth method attribute.
      if (m_logger.isLogging(110))
         m_logger.entry(110, "getAuthLevelFromLTPAToken2");
      String authenticationMethod = null;
      Subject subject = WSSubject.getRunAsSubject();
      if (subject != null)
      {
         Set<SingleSignonToken> ssoTokens = subject.getPrivateCredentials(SingleSignonToken.class);
         if (ssoTokens != null)
            for (Object o : ssoTokens)
            {
               final SingleSignonToken ssoToken = (SingleSignonToken) o;
               if (m_logger.isLogging(110))
                  m_logger.text(110, "getAuthLevelFromLTPAToken2", "Found single sign-on token " + ssoToken.getName() + " in subject.");
               // Only a token named LtpaToken with version 2 is read. If several tokens match, the
               // last one's value wins.
               if ("LtpaToken".equals(ssoToken.getName()) && ssoToken.getVersion() == 2)
               {
                  if (m_logger.isLogging(110))
                     m_logger.text(110, "getAuthLevelFromLTPAToken2", "Single sign-on token is LTPA token 2.");
                  String[] eval = ssoToken.getAttributes(TOKEN_ATTR_AUTH_METHOD);
                  // Only the first value of the attribute is used.
                  if (eval != null && (eval.length > 0))
                     authenticationMethod = eval[0];
               }
            }
      }
      if (m_logger.isLogging(110))
         m_logger.exit(110, "getAuthLevelFromLTPAToken2", authenticationMethod);
      return authenticationMethod;
   }
}
