/*
 * Supplies the Korean-locale message texts of the authentication service as a ListResourceBundle,
 * whose getContents returns one static table of key/text pairs. A ResourceBundle lookup for a
 * Korean locale picks this class by its _ko suffix and resolves keys against that table. Each text
 * opens with an EJPSD message id, ending in W for the WARN keys and E otherwise, and may hold {0}
 * or {1} placeholders that a caller fills, for example through java.text.MessageFormat. In every
 * entry, the key's trailing digit equals its placeholder count, so SECURITY_FILTER_INIT_ERROR_2
 * takes two arguments and PASSWORD_INVALID_ERROR_0 takes none.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Contains the message ids for the Authentication service messages. This class
 * contains the korean (ko) message strings
 */
public class AuthenticationMessages_ko extends ListResourceBundle
{
   /**
    * Returns the resources
    */
   public Object[][] getContents()
   {
      // ListResourceBundle calls this lazily on the first lookup and loads the pairs into its own
      // key map, so the array is read once per bundle instance. Each inner array must be a {String
      // key, Object value} pair, and a null key or value there makes that load throw
      // NullPointerException. Lookup goes by key alone, so the entries' order, which does not
      // follow the id numbers, has no effect. A key missing here falls back to a parent bundle if
      // one exists, or else getString throws MissingResourceException.
      return resources;
   }

   /**
    * The static multi-dimensional array of type Object[][] The first index is
    * the string key, the second index is the message text.
    */
   private static final Object[][] resources =
      {
         {
            "WAS_AUTHENTICATION_FAILED_ERROR_1",
            "EJPSD0001E: {0} \uC0AC\uC6A9\uC790\uC5D0 \uB300\uD574 WebSphere Application Server\uC5D0 \uB300\uD55C \uC778\uC99D\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "NO_CALLER_SUBJECT_ERROR_0",
            "EJPSD0002E: \uD638\uCD9C\uC790 \uC8FC\uC81C \uAC80\uC0C9\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "NO_WSCREDENTIAL_EXISTS_ERROR_0",
            "EJPSD0004E: \uC8FC\uC81C\uC5D0\uC11C WSCredential\uC744 \uCC3E\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "WSCREDENTIAL_RETRIEVE_ERROR_0",
            "EJPSD0003E: \uC0AC\uC6A9\uC790\uC758 WSCredential\uC744 \uAC80\uC0C9\uD558\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "JAAS_LOGIN_FAILED_ERROR_1",
            "EJPSD0005E: DN\uC774 {0}\uC778 \uC0AC\uC6A9\uC790\uC758 \uD3EC\uD138 JAAS \uB85C\uADF8\uC778\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "TOO_MANY_USER_FOUND_ERROR_1",
            "EJPSD0006E: ID\uAC00 [{0}]\uC778 \uC5EC\uB7EC \uC0AC\uC6A9\uC790\uAC00 \uC0AC\uC6A9\uC790 \uB808\uC9C0\uC2A4\uD2B8\uB9AC\uC5D0\uC11C \uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4."
         },
         {
            "USER_NOT_FOUND_ERROR_1",
            "EJPSD0007E: \uC0AC\uC6A9\uC790 \uB808\uC9C0\uC2A4\uD2B8\uB9AC\uC5D0\uC11C [{0}] \uC0AC\uC6A9\uC790\uB97C \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "USER_NOT_RETRIEVED_ERROR_1",
            "EJPSD0008E: \uC0AC\uC6A9\uC790 \uB808\uC9C0\uC2A4\uD2B8\uB9AC\uC5D0\uC11C [{0}] \uC0AC\uC6A9\uC790\uB97C \uAC80\uC0C9\uD558\uB294 \uB3D9\uC548 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "PASSWORD_WRONG_ERROR_1",
            "EJPSD0009E: [{0}] \uC0AC\uC6A9\uC790\uC758 \uC798\uBABB\uB41C \uBE44\uBC00\uBC88\uD638\uB85C \uC778\uD574 \uC778\uC99D\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
            "EJPSD0010E: [{0}] \uC0AC\uC6A9\uC790\uC758 \uBE44\uBC00\uBC88\uD638\uB97C \uC810\uAC80\uD558\uB294 \uC911\uC5D0 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "USER_SUBJECT_RETRIEVE_ERROR_0",
            "EJPSD0011E: \uC0AC\uC6A9\uC790 \uC8FC\uC81C\uB97C \uAC80\uC0C9\uD558\uB294 \uC911\uC5D0 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
            "EJPSD0012E: CCPP \uD504\uB85C\uD30C\uC77C\uC5D0\uC11C \uB9C8\uD06C\uC5C5\uC744 \uCC3E\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "IDENTIFIER_NOT_SET_ERROR_0",
            "EJPSD0013E: MarkupName\uC774 CCPP \uD504\uB85C\uD30C\uC77C\uC5D0 \uAC12\uC744 \uC9C0\uC815\uD558\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."
         },
         {
            "REALM_RETRIEVAL_FAILED_ERROR_0",
            "EJPSD0014E: \uD604\uC7AC VP\uC758 \uBC94\uC8FC\uB97C \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC5C8\uC2B5\uB2C8\uB2E4."
         },
         {
            "PRE_LOGIN_FAILED_ERROR_0",
            "EJPSD0015E: preLogin \uC218\uD589 \uC911\uC5D0 \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "USERID_INVALID_ERROR_1",
            "EJPSD0016E: \uC0AC\uC6A9\uC790 ID {0}\uC774(\uAC00) \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "PASSWORD_INVALID_ERROR_0",
            "EJPSD0017E: \uBE44\uBC00\uBC88\uD638\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "SESION_TIMED_OUT_ERROR_1",
            "EJPSD0018E: \uC0AC\uC6A9\uC790 ID\uAC00 {0}\uC778 \uC0AC\uC6A9\uC790\uC758 \uC138\uC158\uC774 \uC2DC\uAC04 \uC885\uB8CC\uB418\uC5C8\uC2B5\uB2C8\uB2E4."
         },
         {
            "UNKNOWN_ERROR_OCCURED_ERROR_1",
            "EJPSD0019E: {0} \uB85C\uADF8\uC778 \uC911 \uC54C \uC218 \uC5C6\uB294 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "NO_WAS_REQ_COOKIE_SET_ERROR_0",
            "EJPSD0020E: WAS \uC694\uCCAD URL \uCFE0\uD0A4\uB97C \uCC3E\uC9C0 \uBABB\uD588\uC2B5\uB2C8\uB2E4. \uC0AC\uC6A9\uD55C \uBE0C\uB77C\uC6B0\uC800\uC5D0\uC11C \uCFE0\uD0A4\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uAC70\uB098 \uC11C\uBE14\uB9BF\uC774 \uBC14\uB85C \uC561\uC138\uC2A4\uB429\uB2C8\uB2E4."
         },
         {
            "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
            "EJPSD0021E: PortalLogin\uC5D0 \uC8FC\uC81C\uAC00 \uC124\uC815\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "INVALID_EXECUTION_ERROR_0",
            "EJPSD0022E: \uC798\uBABB\uB41C \uC2E4\uD589 \uC624\uB958. \uC81C\uD488 \uBAA8\uB4DC\uC5D0\uC11C \uAC1C\uBC1C \uC870\uCE58\uB97C \uC2E4\uD589\uD558\uB824\uACE0 \uC2DC\uB3C4\uD558\uC600\uC2B5\uB2C8\uB2E4. \uAC1C\uBC1C \uBAA8\uB4DC\uB85C \uC804\uD658\uD558\uC2ED\uC2DC\uC624."
         },
         {
            "WAS_LOGOUT_FAILED_ERROR_0",
            "EJPSD0023E: AppServer \uBCF4\uC548 \uC138\uC158\uC744 \uC885\uB8CC\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "EXCEPTION_OCCURRED_ERROR_0",
            "EJPSD0024E: \uC608\uC678\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "ENCODE_ACTION_ID_ERROR_1",
            "EJPSD0026E: \uC9C0\uC815\uB41C \uC870\uCE58\uB97C \uC778\uCF54\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. {0}."
         },
         {
            "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
            "EJPSD0025E: {0} \uC0AC\uC6A9\uC790\uC5D0 \uB300\uD574 ActionIDSecurityHandler\uB97C \uCD08\uAE30\uD654\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "CONCURRENCY_ERROR_1",
            "EJPSD0027E: \uC5EC\uB7EC \uB85C\uADF8\uC778\uC73C\uB85C \uC778\uD574 {0} \uC0AC\uC6A9\uC790\uC758 \uC0AC\uC6A9\uC790 \uB370\uC774\uD130\uAC00 \uC5C5\uB370\uC774\uD2B8\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4."
         },
         {
            "SECURITY_FILTER_INIT_ERROR_2",
            "EJPSD0028E: {1} \uC624\uB958\uB85C \uC778\uD574 {0} \uD544\uD130\uB97C \uCD08\uAE30\uD654\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
            "EJPSD0029E: {0} \uD544\uD130\uAC00 \uD544\uC218 \uC778\uD130\uD398\uC774\uC2A4 {1}\uC744(\uB97C) \uAD6C\uD604\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "SESSION_TIMEOUT_DETERMINATION_ERROR_1",
            "EJPSD0030E: \uC138\uC158 \uC2DC\uAC04 \uC885\uB8CC \uACB0\uC815\uC73C\uB85C {0} \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
            "EJPSD0031E: \uAD6C\uC131 \uB9E4\uAC1C\uBCC0\uC218\uC758 \uB204\uB77D \uB610\uB294 \uC624\uB958\uB85C \uC778\uC99D \uC218\uC900 {0}\uC744(\uB97C) \uC124\uC815\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "MISSING_ACCESS_RIGHTS_ERROR_2",
            "EJPSD0032E: {0} \uC0AC\uC6A9\uC790\uB294 {1} \uC870\uCE58\uB97C \uC218\uD589\uD558\uB294 \uB370 \uD544\uC694\uD55C \uAD8C\uD55C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
            "EJPSD0033W: {0} \uC624\uB958 \uB54C\uBB38\uC5D0 \uCD08\uAE30\uD654\uC5D0 \uC2E4\uD328\uD558\uC5EC \uC124\uC815 \uC778\uC99D\uC744 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "RESOURCE_NOT_FOUND_ERROR_1",
            "EJPSD0035E: {0} \uC790\uC6D0\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "AUTH_LEVEL_NOT_FOUND_ERROR_1",
            "EJPSD0036E: \uC778\uC99D \uC218\uC900 {0}\uC774(\uAC00) \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
            "EJPSD0034E: \uC124\uC815 \uC778\uC99D\uC740 {0} \uC790\uC6D0\uC758 \uC790\uC6D0 \uC720\uD615\uC744 \uC9C0\uC6D0\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
            "EJPSD0037E: {1} \uC624\uB958\uB85C \uC778\uD574 \uC778\uC99D \uC218\uC900 \uD655\uC778 \uD504\uB85C\uADF8\uB7A8 {0}\uC758 \uCD08\uAE30\uD654\uB97C \uC218\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "REMEMBER_ME_FORCED_DISABLE_WARN_1",
            "EJPSD0039W: {0} \uC624\uB958 \uB54C\uBB38\uC5D0 \uCD08\uAE30\uD654\uC5D0 \uC2E4\uD328\uD558\uC5EC remember me \uCFE0\uD0A4 \uAE30\uB2A5\uC744 \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
            "EJPSD0038E: {1} \uC624\uB958\uB85C \uC778\uD574 \uC124\uC815 \uC778\uC99D \uD578\uB4E4\uB7EC {0}\uC758 \uCD08\uAE30\uD654\uB97C \uC218\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "COOKIE_TIMEOUT_ERROR_0",
            "EJPSD0041E: \uD3EC\uD138\uC5D0\uC11C \uC218\uC2E0\uD55C \uCFE0\uD0A4\uAC00 \uC774\uBBF8 \uB9CC\uB8CC\uB418\uC5C8\uC2B5\uB2C8\uB2E4."
         },
         {
            "INVALID_COOKIE_CONTENT_ERROR_0",
            "EJPSD0040E: \uCFE0\uD0A4 \uCEE8\uD150\uCE20\uAC00 \uC2B9\uC778\uB41C \uCEE8\uD150\uCE20 \uAD6C\uC131\uC744 \uC900\uC218\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
            "EJPSD0042E: \uAD6C\uC131 \uB9E4\uAC1C\uBCC0\uC218 {1}\uC758 \uB204\uB77D \uBC0F \uC624\uB958\uB85C remember me \uCFE0\uD0A4 \uD578\uB4E4\uB7EC {0}\uC758 \uCD08\uAE30\uD654\uB97C \uC218\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
            "EJPSD0044E: \uC124\uC815 \uC778\uC99D \uAD6C\uC131\uC5D0\uC11C \uD544\uC694\uD55C \uC778\uC99D \uC218\uC900\uC744 \uC815\uC758\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4."
         },
         {
            "SERVER_SECRET_IS_NULL_ERROR_1",
            "EJPSD0043E: J2C \uC778\uC99D \uB370\uC774\uD130 \uBCC4\uBA85 {0}\uC5D0\uC11C \uC11C\uBC84 \uBCF4\uC548\uC744 \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
            "EJPSD0045E: \uD3EC\uD138 \uC138\uC158 \uBCF4\uD638\uB97C \uC810\uAC80\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "ERROR_IMPERSONATION_0",
            "EJPSD0046E: \uC0AC\uC6A9\uC790\uB85C \uAC00\uC7A5\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
         },
         {
            "IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
            "EJPSD0047E: \uC6D0\uB798 \uC0AC\uC6A9\uC790\uC758 DN\uC744 \uAC80\uC0C9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4."
         },
         {
            "ERROR_ALREADY_IMPERSONATED_0",
            "EJPSD0048E: \uC774\uBBF8 \uAC00\uC7A5\uD588\uC2B5\uB2C8\uB2E4. \uB2E4\uB978 \uC0AC\uC6A9\uC790\uB85C \uAC00\uC7A5\uD558\uAE30 \uC804\uC5D0 \uB85C\uADF8\uC544\uC6C3\uD558\uC2ED\uC2DC\uC624."
         },
         {
            "ERROR_NO_PERMISSION_0",
            "EJPSD0049E: \uC774 \uC0AC\uC6A9\uC790\uB85C \uAC00\uC7A5\uD560 \uAD8C\uD55C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."
         }
      };
}
