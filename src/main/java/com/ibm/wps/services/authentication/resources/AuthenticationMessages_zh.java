/*
 * Supplies Simplified Chinese (zh locale) text for the authentication service's error and warning
 * messages, looked up by a fixed key. ResourceBundle.getBundle selects this class when the
 * requested locale resolves to zh. The inherited ListResourceBundle machinery calls getContents
 * once and turns the returned pairs into a lookup table. Keys absent here fall back to a parent
 * bundle in the family. Message text is stored unformatted; callers fill the numbered placeholders
 * themselves.
 */
package com.ibm.wps.services.authentication.resources;

/**
 * Extending ListResourceBundle means all lookup, caching and parent fallback come from the
 * library. The class only has to hand back its key/value pairs, and it needs a public no-argument
 * constructor (the default one here) so getBundle can instantiate it by name.
 */
public class AuthenticationMessages_zh extends java.util.ListResourceBundle {

	/**
	 * Called by ListResourceBundle, not normally by application code. The returned rows are read
	 * into the bundle's internal map when the bundle is first queried. A null key or null value in
	 * any row makes that loading step throw NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the one static array on every call, so no new table is built per bundle instance
		// or per lookup.
		return resources;
	}

	private static final Object[][] resources = {
			{
					"WAS_AUTHENTICATION_FAILED_ERROR_1",
					"EJPSD0001E: \u4e3a\u7528\u6237 {0} \u8ba4\u8bc1 WebSphere Application Server \u5931\u8d25\u3002" },
			{
					"NO_CALLER_SUBJECT_ERROR_0",
					"EJPSD0002E: \u65e0\u6cd5\u83b7\u53d6\u8c03\u7528\u8005\u4e3b\u9898\u3002" },

			{
					"WSCREDENTIAL_RETRIEVE_ERROR_0",
					"EJPSD0003E: \u65e0\u6cd5\u83b7\u53d6\u7528\u6237\u7684 WSCredential\u3002" },

			{
					"NO_WSCREDENTIAL_EXISTS_ERROR_0",
					"EJPSD0004E: \u4e3b\u9898\u4e2d\u65e0\u6cd5\u627e\u5230 WSCredential\u3002" },

			{
					"JAAS_LOGIN_FAILED_ERROR_1",
					"EJPSD0005E: DN \u4e3a {0} \u7684\u7528\u6237\u767b\u5f55\u95e8\u6237\u7f51\u7ad9 JAAS \u5931\u8d25\u3002" },

			{
					"TOO_MANY_USER_FOUND_ERROR_1",
					"EJPSD0006E: \u7528\u6237\u6ce8\u518c\u8868\u4e2d\u53d1\u73b0\u591a\u4e2a\u5177\u6709 [{0}] \u6807\u8bc6\u7684\u7528\u6237\u3002" },

			{
					"USER_NOT_FOUND_ERROR_1",
					"EJPSD0007E: \u7528\u6237\u6ce8\u518c\u8868\u4e2d\u65e0\u6cd5\u627e\u5230\u7528\u6237 [{0}]\u3002" },

			{
					"USER_NOT_RETRIEVED_ERROR_1",
					"EJPSD0008E: \u4ece\u7528\u6237\u6ce8\u518c\u8868\u4e2d\u68c0\u7d22\u7528\u6237 [{0}] \u65f6\u53d1\u751f\u4e86\u5f02\u5e38\u3002" },

			{
					"PASSWORD_WRONG_ERROR_1",
					"EJPSD0009E: \u7531\u4e8e\u7528\u6237 [{0}] \u7684\u5bc6\u7801\u9519\u8bef\uff0c\u8ba4\u8bc1\u5931\u8d25\u3002" },

			{
					"PASSWORD_AUTHENTICATION_FAILED_ERROR_1",
					"EJPSD0010E: \u68c0\u67e5\u7528\u6237 [{0}] \u7684\u5bc6\u7801\u65f6\u53d1\u751f\u4e86\u5f02\u5e38\u3002" },

			{
					"USER_SUBJECT_RETRIEVE_ERROR_0",
					"EJPSD0011E: \u68c0\u7d22\u7528\u6237\u4e3b\u9898\u65f6\u53d1\u751f\u4e86\u5f02\u5e38\u3002" },

			{
					"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0",
					"EJPSD0012E: CCPP \u6982\u8981\u6587\u4ef6\u4e2d\u65e0\u6cd5\u627e\u5230\u6807\u8bb0\u3002" },

			{
					"IDENTIFIER_NOT_SET_ERROR_0",
					"EJPSD0013E: MarkupName \u5728 CCPP \u6982\u8981\u6587\u4ef6\u4e2d\u6ca1\u6709\u6307\u5b9a\u7684\u503c\u3002" },

			{
					"REALM_RETRIEVAL_FAILED_ERROR_0",
					"EJPSD0014E: \u65e0\u6cd5\u4e3a\u5f53\u524d VP \u88c5\u5165\u57df\u3002" },

			{
					"PRE_LOGIN_FAILED_ERROR_0",
					"EJPSD0015E: \u6267\u884c\u9884\u767b\u5f55\u65f6\u53d1\u751f\u4e86\u5f02\u5e38\u3002" },

			{
					"USERID_INVALID_ERROR_1",
					"EJPSD0016E: \u7528\u6237\u6807\u8bc6 {0} \u65e0\u6548\u3002" },

			{
					"PASSWORD_INVALID_ERROR_0",
					"EJPSD0017E: \u5bc6\u7801\u65e0\u6548\u3002" },

			{
					"SESION_TIMED_OUT_ERROR_1",
					"EJPSD0018E: \u6807\u8bc6\u4e3a {0} \u7528\u6237\u7684\u7528\u6237\u4f1a\u8bdd\u8d85\u65f6\u3002" },

			{
					"UNKNOWN_ERROR_OCCURED_ERROR_1",
					"EJPSD0019E: \u767b\u5f55 {0} \u671f\u95f4\u53d1\u751f\u672a\u77e5\u9519\u8bef\u3002" },

			{
					"NO_WAS_REQ_COOKIE_SET_ERROR_0",
					"EJPSD0020E: \u65e0\u6cd5\u627e\u5230 WAS \u8bf7\u6c42 URL cookie\u3002\u8981\u4e48\u662f\u4f7f\u7528\u7684\u6d4f\u89c8\u5668\u4e2d\u672a\u542f\u7528 cookie\uff0c\u8981\u4e48\u662f\u76f4\u63a5\u8bbf\u95ee\u4e86 Servlet\u3002" },

			{
					"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0",
					"EJPSD0021E: \u6ca1\u6709\u4e3a\u95e8\u6237\u7f51\u7ad9\u767b\u5f55\u8bbe\u7f6e\u4e3b\u9898\u3002" },

			{
					"INVALID_EXECUTION_ERROR_0",
					"EJPSD0022E: \u65e0\u6548\u7684\u6267\u884c\u9519\u8bef\u3002\u5c1d\u8bd5\u4ee5\u751f\u4ea7\u65b9\u5f0f\u6267\u884c\u5f00\u53d1\u64cd\u4f5c\u3002\u5207\u6362\u5230\u5f00\u53d1\u65b9\u5f0f\u3002" },

			{
					"WAS_LOGOUT_FAILED_ERROR_0",
					"EJPSD0023E: \u5c1d\u8bd5\u7ed3\u675f AppServer \u5b89\u5168\u6027\u4f1a\u8bdd\u65f6\u53d1\u751f\u9519\u8bef\u3002" },

			{
					"EXCEPTION_OCCURRED_ERROR_0",
					"EJPSD0024E: \u53d1\u751f\u4e86\u5f02\u5e38\u3002" },
			{
					"ENCODE_ACTION_ID_ERROR_1",
					"EJPSD0026E: \u7ed9\u5b9a\u7684\u64cd\u4f5c\u65e0\u6cd5\u7f16\u7801\uff1a{0}\u3002" },

			{
					"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1",
					"EJPSD0025E: \u65e0\u6cd5\u4e3a\u7528\u6237 {0} \u521d\u59cb\u5316 ActionIDSecurityHandler\u3002" },

			{
					"CONCURRENCY_ERROR_1",
					"EJPSD0027E: \u7531\u4e8e\u591a\u6b21\u767b\u5f55\uff0c\u56e0\u6b64\u65e0\u6cd5\u66f4\u65b0\u7528\u6237 {0} \u7684\u7528\u6237\u6570\u636e\u3002" },

			{
					"SECURITY_FILTER_INIT_ERROR_2",
					"EJPSD0028E: \u8fc7\u6ee4\u5668 {0} \u65e0\u6cd5\u521d\u59cb\u5316\uff0c\u539f\u56e0\u662f\u53d1\u751f\u9519\u8bef\uff1a{1}" },

			{
					"SECURITY_FILTER_IMPLEMENTATION_ERROR_2",
					"EJPSD0029E: \u8fc7\u6ee4\u5668 {0} \u672a\u5b9e\u73b0\u6240\u9700\u7684\u63a5\u53e3 {1}\u3002" },

			{
					"SESSION_TIMEOUT_DETERMINATION_ERROR_1",
					"EJPSD0030E: \u786e\u5b9a\u4f1a\u8bdd\u8d85\u65f6\u629b\u51fa\u9519\u8bef\uff1a{0}" },
			{
					"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1",
					"EJPSD0031E: \u7531\u4e8e\u914d\u7f6e\u53c2\u6570\u7f3a\u5c11\u6216\u6709\u8bef\u800c\u65e0\u6cd5\u8bbe\u7f6e\u8ba4\u8bc1\u7ea7\u522b {0}\u3002" },

			{
					"MISSING_ACCESS_RIGHTS_ERROR_2",
					"EJPSD0032E: \u7528\u6237 {0} \u6ca1\u6709\u6267\u884c\u64cd\u4f5c {1} \u7684\u5fc5\u8981\u6743\u9650\u3002" },

			{
					"STEP_UP_AUTH_FORCED_DISABLE_WARN_1",
					"EJPSD0033W: \u7531\u4e8e\u521d\u59cb\u5316\u56e0\u9519\u8bef {0} \u800c\u5931\u8d25\uff0c\u5df2\u7981\u7528\u9012\u5347\u5f0f\u8ba4\u8bc1\u3002" },

			{
					"UNSUPPORTED_RESOURCE_TYPE_ERROR_1",
					"EJPSD0034E: \u9012\u5347\u5f0f\u8ba4\u8bc1\u4e0d\u652f\u6301\u8d44\u6e90 {0} \u7684\u8d44\u6e90\u7c7b\u578b\u3002" },

			{
					"RESOURCE_NOT_FOUND_ERROR_1",
					"EJPSD0035E: \u627e\u4e0d\u5230\u8d44\u6e90 {0}\u3002" },

			{
					"AUTH_LEVEL_NOT_FOUND_ERROR_1",
					"EJPSD0036E: \u8ba4\u8bc1\u7ea7\u522b {0} \u4e0d\u5b58\u5728\u3002" },

			{
					"AUTH_LEVEL_VERIFIER_INIT_ERROR_2",
					"EJPSD0037E: \u7531\u4e8e\u9519\u8bef {1}\uff0c\u65e0\u6cd5\u521d\u59cb\u5316\u8ba4\u8bc1\u7ea7\u522b\u9a8c\u8bc1\u5668 {0}\u3002" },

			{
					"STEP_UP_AUTH_HANDLER_INIT_ERROR_2",
					"EJPSD0038E: \u7531\u4e8e\u9519\u8bef {1}\uff0c\u65e0\u6cd5\u521d\u59cb\u5316\u9012\u5347\u5f0f\u8ba4\u8bc1\u5904\u7406\u7a0b\u5e8f {0}\u3002" },

			{
					"REMEMBER_ME_FORCED_DISABLE_WARN_1",
					"EJPSD0039W: \u7531\u4e8e\u521d\u59cb\u5316\u56e0\u9519\u8bef {0} \u800c\u5931\u8d25\uff0c\u5df2\u7981\u7528\u201c\u8bb0\u4f4f\u6211\u201dcookie \u529f\u80fd\u3002" },

			{
					"INVALID_COOKIE_CONTENT_ERROR_0",
					"EJPSD0040E: cookie \u5185\u5bb9\u672a\u4f9d\u9644\u4e8e\u516c\u8ba4\u7684\u5185\u5bb9\u89c4\u5219\u3002" },

			{
					"COOKIE_TIMEOUT_ERROR_0",
					"EJPSD0041E: \u95e8\u6237\u7f51\u7ad9\u6536\u5230\u7684 cookie \u5df2\u5230\u671f\u3002" },

			{
					"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2",
					"EJPSD0042E: \u7531\u4e8e\u914d\u7f6e\u53c2\u6570 {1} \u7f3a\u5c11\u6216\u6709\u8bef\u800c\u65e0\u6cd5\u521d\u59cb\u5316\u201c\u8bb0\u4f4f\u6211\u201dcookie \u5904\u7406\u7a0b\u5e8f {0}\u3002" },

			{
					"SERVER_SECRET_IS_NULL_ERROR_1",
					"EJPSD0043E: \u65e0\u6cd5\u4ece J2C \u8ba4\u8bc1\u6570\u636e\u522b\u540d {0} \u68c0\u7d22\u670d\u52a1\u5668\u5bc6\u7801\u3002" },

			{
					"NO_REQUIRED_AUTH_LEVEL_DEFINED_0",
					"EJPSD0044E: \u9012\u5347\u5f0f\u8ba4\u8bc1\u914d\u7f6e\u672a\u5b9a\u4e49\u5fc5\u9700\u7684\u8ba4\u8bc1\u7ea7\u522b\u3002" },

			{
					"ERROR_DURING_PORTAL_SESSION_PROTECTION_0",
					"EJPSD0045E: \u6267\u884c\u95e8\u6237\u7f51\u7ad9\u4f1a\u8bdd\u4fdd\u62a4\u68c0\u67e5\u65f6\u51fa\u9519\u3002" },

			{
					"ERROR_IMPERSONATION_0",
					"EJPSD0046E: \u6a21\u62df\u7528\u6237\u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002" },

			{
					"IMP_ORG_USER_CRED_NOT_AVAILABLE_0",
					"EJPSD0047E: \u65e0\u6cd5\u68c0\u7d22\u539f\u59cb\u7528\u6237\u7684 DN\u3002" },

			{
					"ERROR_ALREADY_IMPERSONATED_0",
					"EJPSD0048E: \u60a8\u5df2\u7ecf\u88ab\u6a21\u62df\u3002\u8bf7\u6ce8\u9500\uff0c\u7136\u540e\u6a21\u62df\u5176\u4ed6\u7528\u6237\u3002" },

			{
					"ERROR_NO_PERMISSION_0",
					"EJPSD0049E: \u60a8\u4e0d\u53ef\u4ee5\u6a21\u62df\u6b64\u7528\u6237\u3002" },

	};

}
