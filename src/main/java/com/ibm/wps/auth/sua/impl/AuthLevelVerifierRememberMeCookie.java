package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.auth.sua.exceptions.impl.AuthLevelVerifierInitException;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.puma.Puma;
import com.ibm.wps.services.rememberme.RememberMeConfig;
import com.ibm.wps.util.HttpUtils;

import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This authentication level verification implementation attempts to verify
 * the identified authentication level. This level is verified if the authentication
 * method is set in the LTPA token to identified.  If no LTPA token is found
 * or the authentication method is other than identified, the remember me cookie 
 * is checked. If the cookie is present and holds a valid credential then the authentication
 * level is identified and this method returns true.
 * 
 */
public class AuthLevelVerifierRememberMeCookie implements AuthLevelVerifier
{
   private static final Logger m_logger = 
      LogManager.getLogManager().getLogger(AuthLevelVerifierRememberMeCookie.class);

   /**
    * The PUMA Home
    */
   private PumaHome m_pumaHome = null;


   /**
    * @see com.ibm.portal.auth.stepup.AuthLevelVerifier#init(
    *  com.ibm.portal.auth.stepup.AuthLevelConfig)
    */
   public void init(final AuthLevelConfig authLevelConfig) 
      throws com.ibm.portal.security.exceptions.SecurityException
   {
      if (m_logger.isLogging(110))
         m_logger.entry(110, "init", authLevelConfig);

      try 
      {
         // Looked up once at init. verifyAuthLevel uses it when a caller subject exists, so init
         // must succeed first.
         m_pumaHome = (PumaHome)RootPortalJNDIContext.lookupObject("portal:service/usermanagement/Puma");
      } 
      catch (NamingException namingException) 
      {
         // A lookup failure stops initialization instead of leaving a verifier without PUMA
         // access.
         throw new AuthLevelVerifierInitException(namingException);
      }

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
      
      // Tries the LTPA token first. Only "identified" passes here, so "basic" falls through to the
      // cookie check.
      try {
         String authLevel = AuthLevelVerificationHelper.getAuthLevelFromLTPAToken2();
         if (authLevel != null)
        	retVal = authLevel.equals(AuthLevelVerificationHelper.AUTH_METHOD_IDENTIFIED);
      } catch (WSSecurityException wse) {
       if (m_logger.isLogging(110))
           m_logger.text(110, "verifyAuthLevel", "Could not verify authentication level identified using the subject because of an exceptional state: " + wse);
      }
      
      // The cookie is consulted only when the token check did not succeed or threw.
      if (retVal == false)
      {
         if (m_logger.isLogging(110))
            m_logger.text(110, "verifyAuthLevel", 
                  "Checking the remember me cookie.");
         // check the cookie
         final Cookie rmCookie = 
            HttpUtils.getCookie(request, RememberMeConfig.REMEMBER_ME_COOKIE_NAME);
         if (rmCookie != null)
         {
            // if the current user id matches the id returned by remember me
            // then we are at auth level identified
            try {
            // Reading the user ID from the cookie may throw. The outer catch turns any exception
            // into a false result.
            final String userId = 
               RememberMeConfig.getRememberMeCookieHandler().getUserID(
                     rmCookie.getValue());
            Subject subject = null;
            // A failure to get the subject is only logged and is handled like a missing subject.
            try {
                subject = WSSubject.getCallerSubject();
            } catch (WSSecurityException wse) {
              if (m_logger.isLogging(110))
                  m_logger.text(110, "verifyAuthLevel", "Could not obtain the subject for comparision with the rememered user because of an exceptional state: " + wse);
             }
            
            // Without a subject, the cookie passes if its user ID still exists in PUMA. With a
            // subject, it must name the current user.
            if (subject == null) 
            {
               if (Puma.findUserById(userId) != null)
               {
                  retVal = true; // we found a user
               }
            }
            else {

               PumaProfile pumaProfile = m_pumaHome.getProfile();
               // A null userId throws NullPointerException here, which the outer catch turns into
               // false.
               if (userId.equals(pumaProfile.getIdentifier(pumaProfile.getCurrentUser()))) 
                  retVal = true;
            }
         }
            catch (Exception exception) {
               if (m_logger.isLogging(110))
                  m_logger.text(110, "verifyAuthLevel",
                  		"Could not determine the user ID from the remember me cookie " +
            		" or its validity because of an exceptional state: " +
                        exception);
            }

         }
      }
      if (m_logger.isLogging(110))
         m_logger.exit(110, "verifyAuthLevel", 
               Boolean.valueOf(retVal));
      return retVal;
   }

}
