package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Interface to access user information associated with a user credential.
 */

public interface LtpaTokenCredential extends JaasSubjectCredential
{
    /**
     * Key to mark the ltpa type which should be included whin the ltpacredential object
     */
    public static final String LTPA_TOKEN_TYPE = "LTPA_TOKEN_TYPE";

    /**
     * Value for LTPA_TOKEN_TYPE; indicates that only an LTPATokenCredential object
     * should be returned by used LTPAToken credential
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_LTPA_ONLY = "LtpaToken";
    
    /**
     * Value for LTPA_TOKEN_TYPE; indicates that only an LTPA2TokenCredential object
     * should be returned by used LTPAToken credential
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_LTPA2_ONLY = "LtpaToken2";

    /**
     * Value for LTPA_TOKEN_TYPE; indicates that portal should decide which object to return
     * under which circumstances
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_DEFAULT = "default";

    /**
     * Value for LTPA_TOKEN_TYPE; indicates that user is interested in both objects; in this
     * case, an Array containing both these objects is returned
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_BOTH = "both";

    /**
     * Key for storing the httpservletrequest into the init method
     */
    public static final String HTTP_SERVLET_REQUEST = "HTTP_SERVLET_REQUEST";


    /**
   * Initializes the credential. Map must contain a mapping which allows to get the
   * HttpServletRequest that includes the ltpa token cookies
   * 
   * @param properties
   *            The credential data in the form of key-value pairs.
   * @throws CredentialVaultException Thrown in case of getting a null for credential data.
   */
  public void init(Map properties) throws CredentialVaultException;

  /**
   * Provides factory access for the connection plus authentication header object.
   *  
   * @param url An Url.
   * @return HttpURLConnection
   * @throws IOException
   */
  public HttpURLConnection getAuthenticatedConnection(String url) throws java.io.IOException;

  /**
   * Provides factory access for the connection plus authentication header object.
   *  
   * @param url A URL.
   * @return HttpURLConnection
   * @throws IOException
   */
  public HttpURLConnection getAuthenticatedConnection(URL url) throws java.io.IOException;
    
}
