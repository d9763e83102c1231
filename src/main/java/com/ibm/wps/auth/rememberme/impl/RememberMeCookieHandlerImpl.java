/*
 * Wraps a CookieHelper that turns a user ID into remember-me cookie content and turns cookie
 * content back into a user ID. init reads the encryption algorithm, key length, salt length,
 * server secret alias and internal expiration from the given properties, and uses defaults for any
 * that are absent or empty. It then builds the helper from these values. init must run before
 * getUserID or getCookieContent, because both call the helper and it stays null until then.
 */
package com.ibm.wps.auth.rememberme.impl;

import com.ibm.portal.auth.rememberme.RememberMeCookieHandler;
import com.ibm.portal.auth.stepup.exceptions.CookieHandlingException;
import com.ibm.portal.auth.stepup.exceptions.CookieTimeoutException;
import com.ibm.wps.auth.sua.impl.CookieHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Properties;

public class RememberMeCookieHandlerImpl implements RememberMeCookieHandler
{
   private static final Logger m_logger = 
      LogManager.getLogManager().getLogger(RememberMeCookieHandlerImpl.class);


   /**
    * Passed unchanged to every getCookieContent call; it stays 0 unless the internalExpiration
    * property is set.
    */
   private int          m_internalExpiration = 0;

   private CookieHelper m_cookieHelper       = null;

   
   /**
    * @see com.ibm.portal.auth.rememberme.RememberMeCookieHandler#init(
    * java.util.Properties)
    */
   public void init(Properties properties) throws Exception
   {
      if (m_logger.isLogging(110))
    	  m_logger.entry(110, "init", properties);
    	  
      // Each numeric property is parsed with new Integer, so a non-numeric value such as "abc"
      // throws NumberFormatException out of init before the helper is built.
      int keyLength = 128;
      String keyLengthParam = (String)properties.get("keyLength");
      if (keyLengthParam != null && keyLengthParam.length() > 0)
         keyLength = new Integer(keyLengthParam).intValue();

      String encryptionAlg = (String)properties.get("encryptionAlg");
      if (encryptionAlg == null || encryptionAlg.length() == 0)
         encryptionAlg = "AES";

      int saltLength= 20;
      String saltLengthParam = (String)properties.get("saltLength");
      if (saltLengthParam != null && saltLengthParam.length() > 0)
         saltLength = new Integer(saltLengthParam).intValue();

      String serverSecretAlias = (String)properties.get("serverSecretAlias");
      if (serverSecretAlias == null || serverSecretAlias.length() == 0)
         serverSecretAlias = "SUAServerSecret";

      String internalExpirationParam = 
         (String)properties.get("internalExpiration");
      if (internalExpirationParam != null 
            && internalExpirationParam.length() > 0)
         m_internalExpiration = new Integer(internalExpirationParam).intValue();

      // Built last, so that every defaulted value is settled; a later successful init call
      // replaces the helper.
      m_cookieHelper = new CookieHelper(encryptionAlg, keyLength, saltLength, 
            serverSecretAlias);
      
      if (m_logger.isLogging(110))
    	  m_logger.exit(110, "init");
   }

   
   /**
    * @see com.ibm.portal.auth.rememberme.RememberMeCookieHandler#getUserID(
    * java.lang.String)
    */
   public String getUserID(String cookieValue) throws CookieHandlingException, 
   CookieTimeoutException
   {
	   // the cookie value is a credential and is not written to the trace
	   if (m_logger.isLogging(110))
		   m_logger.entry(110, "getUserID");
		   
	   // Decoding is done by the helper; any CookieHandlingException or CookieTimeoutException it
	   // raises reaches the caller, since nothing here catches it.
	   String userID = m_cookieHelper.getUserID(cookieValue);
		      
	   if (m_logger.isLogging(110))
		   m_logger.exit(110, "getUserID", userID);
	   
	   return userID;
   }


   /**
    * @see com.ibm.portal.auth.rememberme.RememberMeCookieHandler#
    * getCookieContent(java.lang.String)
    */
   public String getCookieContent(String value) throws CookieHandlingException
   {
	   if (m_logger.isLogging(110))
		   m_logger.entry(110, "getCookieContent", value);
		   
	   // The expiration read in init is applied to every cookie content this handler produces.
	   String cookieContent = m_cookieHelper.getCookieContent(m_internalExpiration, value);
	   
	   // the cookie content is a credential and is not written to the trace
	   if (m_logger.isLogging(110))
		   m_logger.exit(110, "getCookieContent");
	   
	   return cookieContent;
   }

}
