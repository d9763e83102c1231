package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.WpsException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.portal.auth.stepup.exceptions.CookieHandlingException;
import com.ibm.portal.auth.stepup.exceptions.CookieTimeoutException;
import com.ibm.wps.auth.sua.exceptions.impl.CookieHandlingExceptionImpl;
import com.ibm.wps.auth.sua.exceptions.impl.CookieTimeoutExceptionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.authentication.AuthenticationMessages;
import com.ibm.wps.services.security.SecurityService;
import com.ibm.wps.util.Base64;
import com.ibm.wps.util.IntFactory;
import com.ibm.wsspi.security.auth.callback.WSMappingCallbackHandlerFactory;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * This class provides the possibility to generate and verify/secure user defined cookie content.
 * Any {@link CookieHelper} instance uses one server secret which is provided by an authentication
 * alias chosen at instantiation time. This alias contains the noted server secret stored as
 * <code>password</code> in the credential UserID/Password pair. The encryption algorithm that 
 * shall be used to secure the cookie is also given at instantiation time, as well as the parameters
 * for the encryption process, respectively the key length and the length of the salt used along
 * with the server secret.
 */
public class CookieHelper {
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication " +
                                            "or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "IBM Corp.";

    /** Logger to be used */
    private static final Logger m_logger = LogManager.getLogManager().getLogger(CookieHelper.class);
    
    /** Algorithm to create the pseudo randomized secret */
    private static final String PSEUDO_RANDOM_ALGORITHM = "SHA1PRNG";

    /** Delimiter of length and value sections of cookie content */
    private static final String LENGTH_VALUE_DELIMITER = ":";

    /** Length of salt to be used along with the server secret */
    private int m_saltLength = 20;
    
    /** Algorithm used to secure the cookie */
    private String m_encryptionAlg = "AES";
    
    /** Length of key used for the encryption */
    private int m_keyLength = 128;

    /** Server secret which is configured via the provided server secret alias */
    private byte[] m_serverSecret = null;

    /** {@link SecureRandom} instance used for salt generation */
    private SecureRandom m_secureRandom = null;
    
    /** SecurityService to be used for encryption and decryption service */
    private SecurityService m_securityService = null;
    
    /**
     * Constructor.
     * @param      encryptionAlg, the encryption algorithm; "AES" is used if null.
     * @param      keyLength, the key length used for the encryption.
     * @param      length, the length of the salt.
     * @param      authDataAlias, security alias.
     * @throws     Exception
     */
    public CookieHelper(String encryptionAlg, int keyLength, int length, String authDataAlias)
        throws Exception {
        if ( m_logger.isLogging(110) ) {
            m_logger.entry(110, "CookieHelper", new Object[] {
                    encryptionAlg, IntFactory.SINGLETON.get(keyLength), authDataAlias
            });
        }
        // A null algorithm keeps the "AES" default; the key length and salt length are taken as
        // given, with no range check here.
        if (encryptionAlg != null) {
            m_encryptionAlg = encryptionAlg;
        }
        m_keyLength = keyLength;
        m_saltLength = length;
        
        // The secret is fetched first, so a missing or empty alias stops construction before the
        // random generator or the security service are set up.
        initServerSecret(authDataAlias);
        m_secureRandom = SecureRandom.getInstance(PSEUDO_RANDOM_ALGORITHM);
        initSecurityServiceFromExtension();
        if ( m_logger.isLogging(110) ) {
            m_logger.exit(110, "CookieHelper");
        }
    }

    /**
     * Creates a cookie content having the provided timeout. The content given
     * is encrypted and secured with the server secret.
     * 
     * @param timeoutInSeconds
     * @param content
     * @throws CookieHandlingException
     * @return
     */
    public String getCookieContent(int timeoutInSeconds, String content) throws CookieHandlingException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getCookieContent", 
                           IntFactory.SINGLETON.get(timeoutInSeconds), content);
        }
        // The timeout is an absolute expiry in milliseconds since the epoch. The 1000L keeps the
        // multiplication in long arithmetic, so large second counts do not overflow int. For
        // example, 3600 seconds adds 3,600,000 ms. A negative value yields a cookie that is
        // already expired.
        String timeout = Long.toString(System.currentTimeMillis() + (1000L * timeoutInSeconds));
        byte[] salt = new byte[m_saltLength];
        // A fresh random salt per cookie makes two cookies with the same content and timeout
        // encrypt differently.
        m_secureRandom.nextBytes(salt);
        
        // Generate human-readable cookie content string encoded length and delimited
        StringBuffer cookieContent = new StringBuffer();
        // The plaintext layout is three length-prefixed fields in fixed order: expiry, salt,
        // content. For example, content "abc" is written as "3:abc". parseCookieContent relies on
        // this order, reading index 0 as expiry and index 2 as the user id.
        cookieContent.append(timeout.length());
        cookieContent.append(LENGTH_VALUE_DELIMITER);
        cookieContent.append(timeout);
        cookieContent.append((new String(salt)).length());
        cookieContent.append(LENGTH_VALUE_DELIMITER);
        cookieContent.append(new String(salt));
        cookieContent.append(content.length());
        cookieContent.append(LENGTH_VALUE_DELIMITER);
        cookieContent.append(content);
        byte[] encryptedContent;

        try {
            encryptedContent = 
                m_securityService.encrypt(cookieContent.toString().getBytes(), m_serverSecret, 
                                          m_encryptionAlg, m_keyLength);
        } catch (GeneralSecurityException e) {
            throw new CookieHandlingExceptionImpl(e);
        }
        // Base64 turns the encrypted bytes into a cookie-safe string. getUserID reverses this, so
        // both sides must use the same server secret, algorithm and key length.
        String result = Base64.encode(encryptedContent);
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getCookieContent");
        }
        return result;
    }

    /**
     * Extracts the user id out of the provided cookie content, which was generated with the
     * {@link CookieHelper#getCookieContent} method. The content is decrypted and parsed for the user id. 
     * 
     * @param cookieContent
     * @throws CookieHandlingException
     * @throws CookieTimeoutException
     * @return
     */
    public String getUserID(String cookieContent) throws CookieHandlingException, CookieTimeoutException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "getUserID");
        }
        // This undoes getCookieContent: Base64 decode, then decrypt with the same secret,
        // algorithm and key length.
        byte[] cookieContentAsBytes = Base64.decode(cookieContent);
        String result;
		try {
			result = new String(m_securityService.decrypt(cookieContentAsBytes, m_serverSecret ,m_encryptionAlg, m_keyLength));
		} catch (GeneralSecurityException e) {
			throw new CookieHandlingExceptionImpl(e);
		}
        String userID = null;
        try {
            // Malformed plaintext makes parsing or the Long conversion throw a RuntimeException,
            // which is reported below as invalid cookie content. An empty plaintext yields an
            // empty list, so get(0) fails the same way.
            List parsedResult = parseCookieContent(result);
            // Entry 0 is the absolute expiry in milliseconds written by getCookieContent. Once the
            // current time passes it, the cookie is rejected as timed out.
            if ( System.currentTimeMillis() > (new Long((String)parsedResult.get(0))).longValue() ) {
                m_logger.message(100, "getUserID", AuthenticationMessages.COOKIE_TIMEOUT_ERROR_0); 
                throw new CookieTimeoutExceptionImpl(new WpsException(AuthenticationMessages.COOKIE_TIMEOUT_ERROR_0));
            }
            // Entry 1 is the salt and is ignored. Entry 2 is the content originally passed to
            // getCookieContent.
            userID = (String)parsedResult.get(2);
        } catch (RuntimeException re) {
            m_logger.message(100, "getUserID", 
                             AuthenticationMessages.INVALID_COOKIE_CONTENT_ERROR_0); 
            throw new CookieHandlingExceptionImpl(
                    new WpsException(AuthenticationMessages.INVALID_COOKIE_CONTENT_ERROR_0));
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "getUserID", userID);
        }
        return userID;
    }

    /**
     * Parses the content following the pattern <length>:<content> and given as 
     * string sequence into a List comprising the extracted content.
     * 
     * @param contentString
     * @return 
     */
    private List parseCookieContent(String contentString) {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "parseCookieContent", contentString);
        }
        List<String> group = new ArrayList<String>();
        int indexOfLength = 0;
        int length;
        String groupEntry;
        // Each field is "<length>:<value>". The value is cut by its declared length rather than by
        // searching for a delimiter, so values may themselves contain ':'. A missing ':' or a
        // length that runs past the end throws, and the caller treats that as invalid content.
        while (indexOfLength < contentString.length()) {
            // Read number of characters
            int lengthIndexStart = indexOfLength;
            int delimiterIndex = contentString.indexOf(LENGTH_VALUE_DELIMITER, lengthIndexStart);
            length = Integer.valueOf(contentString.substring(lengthIndexStart, delimiterIndex)).intValue();
            
            // Read string between delimiter and length
            int index = ++delimiterIndex;
            indexOfLength = delimiterIndex + length;
            groupEntry = contentString.substring(index, indexOfLength);
            group.add(groupEntry);
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "parseCookieContent", group);
        }
        return group;
    }
    
    /**
     * Initializes the server secret which is stored in a store with the help of
     * JAAS modules. The store is addressed via the alias given as parameter.
     * 
     * @param serverSecretAlias
     * @throws NotImplementedException
     * @throws LoginException
     */
    private void initServerSecret(String serverSecretAlias) 
        throws NotImplementedException, LoginException, CookieHandlingException {
        if (m_logger.isLogging(110)) {
            m_logger.entry(110, "initServerSecret", serverSecretAlias);
        }   
            final Map properties = new HashMap();
            // The alias selects which stored user ID/password pair the DefaultPrincipalMapping
            // login resolves. Only its password is used as the server secret.
            properties.put("com.ibm.mapping.authDataAlias", serverSecretAlias);
            CallbackHandler handler = 
                WSMappingCallbackHandlerFactory.getInstance()
                                               .getCallbackHandler(properties, null);
            final LoginContext loginContext = 
                new LoginContext("DefaultPrincipalMapping", new Subject(), handler);
            loginContext.login();

            Subject subject = loginContext.getSubject();
            if (subject != null) {
                Set pcs = subject.getPrivateCredentials(PasswordCredential.class);
                if (pcs != null) {
                    Iterator iter = pcs.iterator();
                    PasswordCredential pc = (PasswordCredential)iter.next();
                    if (pc != null) {
                        // The password characters become the secret bytes, which every encrypt and
                        // decrypt call in this instance reuses.
                        m_serverSecret = (new String(pc.getPassword())).getBytes();
                        if (m_logger.isLogging(110)) {
                            m_logger.text(110, "initServerSecret", 
                                             "Server secret retrieved successfully.");
                        }
                    }   
                }
            }
        // Reaching this point with no secret means the login produced no usable credential.
        // Construction fails, and the alias is included in the message.
        if (m_serverSecret == null) {
            m_logger.message(100, "initServerSecret",
                             AuthenticationMessages.SERVER_SECRET_IS_NULL_ERROR_1,
                             new Object[] {serverSecretAlias});
            throw new CookieHandlingExceptionImpl(
                    new WpsException(AuthenticationMessages.SERVER_SECRET_IS_NULL_ERROR_1, 
                                              new Object[] {serverSecretAlias}));
        }
        if (m_logger.isLogging(110)) {
            m_logger.exit(110, "initServerSecret");
        }
    }
    
    /**
     * Initializes the Security Service.
     * @throws NamingException 
     * @throws CoreException 
     * */
    private void initSecurityServiceFromExtension() throws NamingException, CoreException {
		
    	InitialContext ctx = new InitialContext();
		// The implementation is chosen through the global extension registry. Only the first
		// configuration element of the security service extension is used, and its "classname"
		// attribute names the class that gets instantiated.
		IExtensionRegistry registry =  
			(IExtensionRegistry) ctx.lookup("services/extensionregistry/global");
		IExtensionPoint extentionPoint = 
			registry.getExtensionPoint("com.ibm.wps.services.ServiceExtension");
		IExtension selectedExtension = 
			extentionPoint.getExtension("com.ibm.wps.services.SecurityServiceExtension");
		IConfigurationElement[] configElem = selectedExtension.getConfigurationElements();
		IConfigurationElement element = configElem[0];
        m_securityService = (SecurityService) element.createExecutableExtension("classname");
	}
    
}
