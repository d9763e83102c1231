/*
 * Gathers the string names of the known credential types as constants in an interface, so code can
 * name each type by a fixed value instead of a literal; all eleven are plain compile-time strings.
 */
package com.ibm.portal.portlet.service.credentialvault;

/*
 * Static class containing known credential types.
 */
public interface CredentialTypes
{
    public static final String HTTP_BASIC_AUTH = "HttpBasicAuth";

    public static final String HTTP_FORM_BASED_AUTH = "HttpFormBasedAuth";

    public static final String LTPA_TOKEN = "LtpaToken";

    public static final String LTPA_TOKEN2 = "LtpaToken2";

    public static final String SITE_MINDER_TOKEN = "SiteMinderToken";

    public static final String WEB_SEAL_TOKEN = "WebSealToken";

    public static final String JAVA_MAIL = "JavaMail";

    /**
     * The last four names end in Passive, which sets them apart from the seven names above.
     */
    public static final String JAAS_SUBJECT_PASSIVE = "JaasSubjectPassive";

    public static final String SIMPLE_PASSIVE = "SimplePassive";

    public static final String USER_PASSWORD_PASSIVE = "UserPasswordPassive";

    public static final String BINARY_PASSIVE = "BinaryPassive";
}
