package com.ibm.portal.portlet.service.credentialvault.credentials;

import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;

import java.util.Map;

/**
 * Generic interface holding constants that are valid for the various LtpaToken credential implementations 
 * 
 */
public interface LtpaTokenAbstractCredential {
    /**
     * Custom properties constant denoting the type of LtpaToken(<code>LTPA_TOKEN_TYPE</code>) to be 
     * considered for the operation.<br>
     * Allowed values include:<br>
     * <ul><li><code>LTPA_TOKEN_TYPE_VALUE_DEFAULT</code>.<br/>
     * The default token type will be used.</li>
     * <li><code>LTPA_TOKEN_TYPE_VALUE_LTPA_ONLY</code>.<br/>
     * Only LtpaToken will be added to the requests.</li>
     * <li><code>LTPA_TOKEN_TYPE_VALUE_LTPA2_ONLY</code>.<br/>
     * Only LtpaToken2 will be added to the requests.</li>
     * <li><code>LTPA_TOKEN_TYPE_VALUE_BOTH</code>.<br/>
     * Both LtpaToken and LtpaToken2 will be added to the requests.</li>
     * </ul>
     * 
     * <code>public static final String LTPA_TOKEN_TYPE = "LTPA_TOKEN_TYPE";</code>
     */
    public static final String LTPA_TOKEN_TYPE = "LTPA_TOKEN_TYPE";

    /**
     *  Value for <code>LTPA_TOKEN_TYPE</code>, denoting that only LtpaToken will be added to HTTP requests.
     *  <code>LTPA_TOKEN_TYPE_VALUE_LTPA_ONLY = "LtpaToken";</code>
     *
     * @see LtpaTokenAbstractCredential#LTPA_TOKEN_TYPE
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_LTPA_ONLY = "LtpaToken";

    /**
     * Value for <code>LTPA_TOKEN_TYPE</code>, denoting that only LtpaToken2 will be added to HTTP requests.
     * <code>LTPA_TOKEN_TYPE_VALUE_LTPA2_ONLY = "LtpaToken2";</code>
     *
     * @see LtpaTokenAbstractCredential#LTPA_TOKEN_TYPE
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_LTPA2_ONLY = "LtpaToken2";

    /**
     * Value for <code>LTPA_TOKEN_TYPE</code>, denoting that the default token type 
     * will be added to HTTP requests.<br>
     * 
     * <code>LTPA_TOKEN_TYPE_VALUE_DEFAULT = "default";</code>
     *
     * @see LtpaTokenAbstractCredential#LTPA_TOKEN_TYPE
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_DEFAULT = "default";

    /**
     * Value for <code>LTPA_TOKEN_TYPE</code>, denoting that both LtpaToken and LtpaToken2 will be added to HTTP requests.
     * <code>LTPA_TOKEN_TYPE_VALUE_BOTH = "both";</code>
     *
     * @see LtpaTokenAbstractCredential#LTPA_TOKEN_TYPE
     */
    public static final String LTPA_TOKEN_TYPE_VALUE_BOTH = "both";

    /**
     * Custom properties constant holding the current <code>HttpServletRequest</code> Object.
     * <code>public static final String HTTP_SERVLET_REQUEST = "HTTP_SERVLET_REQUEST";</code>
     */
    public static final String HTTP_SERVLET_REQUEST = "HTTP_SERVLET_REQUEST";

    /**
     * Initialize the Credential object.
     * <p>
     * This method will be invoked by the portal right after the credential object has been instantiated from the class.
     * <p>
     * @param parameters contains optional parameters. It should always be a non-null map.
     * 
     * @throws CredentialVaultException if the initialization of the Credential type or the retrieval of the 
     *                                  secret underneath the credential failed.
     * 
     */
    public void init(Map<String, Object> parameters) throws CredentialVaultException;
}
