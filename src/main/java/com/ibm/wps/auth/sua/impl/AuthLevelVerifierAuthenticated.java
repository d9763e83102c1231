/*
 * Verifies an authentication level by reading the authentication method stored in the run-as
 * subject's LTPA version 2 token, and accepts the level only when that method is "basic". init
 * keeps nothing from the configuration, so verifyAuthLevel depends only on the current subject.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This authentication level verifier checks that the LTPA token version 2
 * holds the authentication method "basic".
 * 
 */
public class AuthLevelVerifierAuthenticated implements AuthLevelVerifier
{
   private static final Logger m_logger = 
      LogManager.getLogManager().getLogger(AuthLevelVerifierAuthenticated.class);
   

   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelVerifier#init(
    *  com.ibm.portal.auth.stepup.AuthLevelConfig)
    */
   public void init(AuthLevelConfig authLevelConfig) throws com.ibm.portal.security.exceptions.SecurityException
   {
      if (m_logger.isLogging(110))
         m_logger.entry(110, "init", authLevelConfig);

      if (m_logger.isLogging(110))
         m_logger.exit(110, "init");
   }

   
   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelVerifier#verifyAuthLevel(
    *  javax.servlet.http.HttpServletRequest, 
    *  javax.servlet.http.HttpServletResponse)
    */
   public boolean verifyAuthLevel(HttpServletRequest request, 
         HttpServletResponse response) throws com.ibm.portal.security.exceptions.SecurityException
   {
      boolean retVal = false;
      if (m_logger.isLogging(110))
         m_logger.entry(110, "verifyAuthLevel", request, response);
      try {
         // The result is null when there is no subject, no LtpaToken of version 2, or no
         // authentication method attribute; each of these cases leaves the result false.
         String authLevel = AuthLevelVerificationHelper.getAuthLevelFromLTPAToken2();
         if (authLevel != null)
         	retVal = authLevel.equals(AuthLevelVerificationHelper.AUTH_METHOD_BASIC);
      } catch (Exception wse) {
    	  if (m_logger.isLogging(110))
    		  m_logger.text(110, "verifyAuthLevel", "Could not verify authentication level authenticated because of an exceptional state: " + wse);
	  }
	  
      
      if (m_logger.isLogging(110))
         m_logger.exit(110, "verifyAuthLevel", Boolean.valueOf(retVal));
      return retVal;
   }

}
