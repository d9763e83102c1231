package com.ibm.portal.portlet.service.credentialvault;

/**
 * Defines the credential type IDs for all the built-in credential types defined
 * in the CredentialVault program interface.
 * Here is a list of the supported predefined credential types one can use to configure
 * and access the credential vault (credential factory implementations.)
 * <ul>
 * <li>({@link #HTTP_BASIC_AUTH HttpBasicAuth}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.HttpBasicAuthCredential Interface}</li>
 * <li>({@link #HTTP_FORM_BASED_AUTH HttpFormBasedAuth}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.HttpFormBasedAuthCredential Interface}</li>
 * <li>({@link #LTPA_TOKEN LtpaToken}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenCredential Interface}</li>
 * <li>({@link #LTPA_TOKEN_PASSIVE LtpaTokenPassive}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenPassiveCredential Interface}</li>
 * <li>({@link #LTPA_TOKEN2 LtpaToken2}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.LtpaTokenCredential Interface}</li>
 * <li>({@link #SITE_MINDER_TOKEN SiteMinderToken}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.SiteMinderTokenCredential Interface}</li>
 * <li>({@link #WEB_SEAL_TOKEN WebSealToken}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.WebSealTokenCredential Interface}</li>
 * <li>({@link #JAVA_MAIL JavaMail}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.JavaMailCredential Interface}</li>
 * <li>({@link #JAAS_SUBJECT_PASSIVE JaasSubjectPassive}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.JaasSubjectPassiveCredential Interface}</li>
 * <li>({@link #SIMPLE_PASSIVE SimplePassive}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.SimplePassiveCredential Interface}</li>
 * <li>({@link #USER_PASSWORD_PASSIVE UserPasswordPassive}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential Interface}</li>
 * <li>({@link #BINARY_PASSIVE BinaryPassive}) -- {@link com.ibm.portal.portlet.service.credentialvault.credentials.BinaryPassiveCredential Interface}</li>
 * </ul>
 */

public interface CredentialTypes {

    /**
     * These strings are the type names passed to CredentialFactory.createCredential, so renaming a
     * value changes what every caller must pass.
     */
    public final static String HTTP_BASIC_AUTH = "HttpBasicAuth";
    
    public final static String HTTP_FORM_BASED_AUTH = "HttpFormBasedAuth";
    
    /**
     * Also equal to LTPA_TOKEN_TYPE_VALUE_LTPA_ONLY in LtpaTokenAbstractCredential and
     * LtpaTokenCredential; both maps to LtpaTokenCredential.
     */
    public final static String LTPA_TOKEN = "LtpaToken";
    
    /**
     * Maps to LtpaTokenPassiveCredential, whose secret the portlet reads directly.
     */
    public final static String LTPA_TOKEN_PASSIVE = "LtpaTokenPassive";

    /**
     * Also equal to LTPA_TOKEN_TYPE_VALUE_LTPA2_ONLY; served by the same LtpaTokenCredential
     * interface as LtpaToken.
     */
    public final static String LTPA_TOKEN2 = "LtpaToken2";
    
    public final static String SITE_MINDER_TOKEN = "SiteMinderToken";
    
    public final static String WEB_SEAL_TOKEN = "WebSealToken";
    
    public final static String JAVA_MAIL = "JavaMail";
    
    /**
     * This and the other Passive names map to interfaces extending PassiveCredential.
     */
    public final static String JAAS_SUBJECT_PASSIVE = "JaasSubjectPassive";

    public final static String SIMPLE_PASSIVE = "SimplePassive";
    
    public final static String USER_PASSWORD_PASSIVE = "UserPasswordPassive"; 

    public final static String BINARY_PASSIVE = "BinaryPassive";

}
