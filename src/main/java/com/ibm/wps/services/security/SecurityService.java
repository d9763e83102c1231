package com.ibm.wps.services.security;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.PumaException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.services.PluginService;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;

import javax.net.ssl.SSLEngine;
import javax.security.auth.login.LoginException;

/**
 * Portal security plugin service covering resource digests, token encryption and decryption, SSL
 * engine creation and running an action under another principal. The digest methods declare plain
 * Exception, so callers have to catch broadly. The encryption methods come in two pairs: one takes
 * an explicit algorithm name and check value, the other only data and key. A token passed to
 * decrypt must be decoded with the same overload and arguments used to create it.
 */
public interface SecurityService extends PluginService {

    /**
     * The identifier of the security service extension. The configuration
     * property indicating the implementation class is specified under the 
     * {@link #PORTAL_SECURITY_SERVICE_EXTENSION_IMPL_ID PORTAL_SECURITY_SERVICE_EXTENSION_IMPL_ID}
     * key  
     */
    public static final String PORTAL_SECURITY_SERVICE_EXTENSION="com.ibm.wps.services.SecurityServiceExtension";
    /**
     * Holds the literal property name "classname". The implementation class is read from this key
     * under the extension identifier above, so renaming either constant changes which
     * configuration entry is consulted.
     */
    public static final String PORTAL_SECURITY_SERVICE_EXTENSION_IMPL_ID="classname";
    /**
     * Adds a resource digest for the resource identified by the given object ID
     * @param digest the digest to store
     * @param id the ID of the resource
     * @throws Exception if something goes wrong
     */
    void addResouceDigest(byte[] digest, ObjectID id) throws Exception;
    
    /**
     * Validates a resource digest for the resource identified by the given object ID
     * @param digest the digest to validate
     * @param id the ID of the resource
     * @throws Exception if something goes wrong
     */
    boolean validateResouceDigest(byte[] digest, ObjectID id) throws Exception;
    
    /**
     * Create an encrypted token.
     * @throws GeneralSecurityException 
     */
    byte[] encrypt( byte[] data, byte[] key, String algoritm, int check ) throws GeneralSecurityException;
    /**
     * Decode encrypted token.
     * @throws GeneralSecurityException 
     */
    byte[] decrypt( byte[] token, byte[] key, String algoritm, int check ) throws GeneralSecurityException;
   
    /**
     * Create an encrypted token.
     * @throws GeneralSecurityException 
     */
    byte[] encrypt(byte[] plain, byte[] key) throws GeneralSecurityException;

    /**
     * Decode encrypted token.
     * @throws GeneralSecurityException 
     */
    byte[] decrypt(byte[] token, byte[] key) throws GeneralSecurityException;

    /**
     * Returns an SSLEngine for the given SSL configuration. 
     * @throws GeneralSecurityException
     * @throws IOException
     */
    public SSLEngine getSSLEngineForConfiguration(String sslConfiguration, SecureRandom sr, String han, int mode) throws GeneralSecurityException, IOException;
    
    /**
     * Runs the given action as the principal identified by objectToGetExecutionSubjectFrom.
     * 
     * @param action
     * @param objectToGetExecutionSubjectFrom
     */
    public <T> T runAsPrincipal(PrivilegedExceptionAction<T> action, final ObjectID objectToGetExecutionSubjectFrom) throws AuthorizationDataException, DataBackendException, LoginException, PrivilegedActionException, PumaException;
    
}
