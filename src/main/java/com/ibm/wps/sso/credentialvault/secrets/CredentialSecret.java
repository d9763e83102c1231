package com.ibm.wps.sso.credentialvault.secrets;

/** Base class for credential secrets */
public class CredentialSecret implements com.ibm.portal.portlet.service.credentialvault.spi.secrets.CredentialSecret {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication " +
        "or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";

    // ------------------------------------------------------ "Undefined" type constant
    public static final int TYPE_UNDEFINED = 0;

    // ------------------------------------------------------ "User ID and Password" type constant
    public static final int TYPE_USERID_STRING_PASSWORD_STRING = 1;

    // ------------------------------------------------------ "byte[]" type constant
    public static final int TYPE_BYTEARRAY = 2;

    // ------------------------------------------------------ "java.lang.Object" type constant
    public static final int TYPE_JAVA_OBJECT = 3;

    // ------------------------------------------------------ "No data available" type constant
    public static final int TYPE_NO_SECRET_DATA = 4;

    // ------------------------------------------------------ "Subject" type constant
    public static final int TYPE_JAAS_SUBJECT = 5;

    // ------------------------------------------------------ Static Methods

    public static String getCredentialSecretClassName(int secretType) {
        // The TYPE_ constants index secretTypeClassName directly, so a value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException. Example: TYPE_BYTEARRAY (2) yields the
        // BinaryCredentialSecret class name.
        return secretTypeClassName[secretType];
    }

    // ------------------------------------------------------ Protected Fields

    protected boolean initialized = false;

    // ------------------------------------------------------ Public Methods

    /**
     * Return the type of the credential secret.
     * @return the type of this credential secret.
     */
    public int getType() {
        // The base class carries no secret, so it reports TYPE_UNDEFINED. Each subclass overrides
        // this with its own constant.
        return TYPE_UNDEFINED;
    }

    /**
     * Return "true" if this CredentialSecret has actually
     * been initialized (e.g. by calling setSecret()) or "false"
     * otherwise.
     * @return "true" if this CredentialSecret has actually
     * been initialized (e.g. by calling setSecret()) or "false"
     * otherwise.
     */
     public boolean isInitialized() {
        return initialized;
     }

    // ------------------------------------------------------ Private Fields

    private static String[] secretTypeClassName = {
        "com.ibm.wps.sso.credentialvault.secrets.CredentialSecret",
        "com.ibm.wps.sso.credentialvault.secrets.UserPasswordCredentialSecret",
        "com.ibm.wps.sso.credentialvault.secrets.BinaryCredentialSecret",
        "com.ibm.wps.sso.credentialvault.secrets.JavaObjectCredentialSecret",
        "com.ibm.wps.sso.credentialvault.secrets.ExternalCredentialSecret",
        "com.ibm.wps.sso.credentialvault.secrets.JaasSubjectCredentialSecret"};

}
