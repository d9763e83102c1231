/*
 * Supplies the Chinese (zh locale) message table for the scripting server, where each key maps to
 * a localized text that starts with an EJPXC message code. ListResourceBundle turns the key/value
 * pairs returned by getContents into its own lookup table, and callers resolve a key through the
 * standard ResourceBundle lookup before filling in the numbered placeholders. The pairs carry no
 * logic, so behaviour depends only on the keys matching what callers request.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Chinese locale with no more specific variant,
 * and it is also the parent that the zh_TW bundle falls back to for any key that bundle lacks. The
 * trailing digit on each key equals the number of placeholders its text uses, so a caller must
 * pass that many arguments: BAD_MODEL_TYPE_1 takes {0}, while ERROR_AMBIGUOUS_PRINCIPAL_3 takes
 * {0}, {1} and {2}.
 */
public class ServerMessages_zh extends ListResourceBundle
{
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it into a
	 * key-to-value table on the first lookup. A null key or value in the array raises
	 * NullPointerException at that point, and if a key appears twice, the later entry wins.
	 */
	public Object[][] getContents()
	{
		// Entries are listed in key order, but that order has no effect, because lookups go
		// through the table built from this array. A {0,number,integer} placeholder, as in
		// BAD_MODEL_TYPE_1, formats its argument as a whole number when the text is passed through
		// java.text.MessageFormat. An argument of 3 prints as 3, and a non-numeric argument makes
		// formatting fail.
		return resources;
	}
	
	/**
	 * The keys for this log component are in the range EJPXC0000 - EJPXC0031.
	 */
	private static final Object[][] resources = new Object[][] {
		{"BAD_MODEL_TYPE_1",                 "EJPXC0004E: \u6a21\u578b\u7c7b\u578b {0,number,integer} \u672a\u77e5\u3002"},
		{"ERROR_AMBIGUOUS_PRINCIPAL_3",      "EJPXC0021E: \u4e3b\u4f53 {0} \u4e0d\u660e\u786e\u3002\u5b83\u4e0e {1} \u4e2a\u7528\u6237\u548c {2} \u4e2a\u7ec4\u76f8\u5339\u914d\u3002"},
		{"ERROR_AMBIGUOUS_USER_1",           "EJPXC0010E: \u65e0\u6cd5\u89e3\u6790\u6307\u5b9a\u7684\u7528\u6237\u3002\u7528\u6237 {0} \u4e0d\u660e\u786e"},
		{"ERROR_DURING_LOGIN_0",             "EJPXC0008E: \u767b\u5f55\u671f\u95f4\u53d1\u751f\u5f02\u5e38\u3002"},
		{"ERROR_DURING_LOGOUT_0",            "EJPXC0011E: \u6ce8\u9500\u671f\u95f4\u53d1\u751f\u5f02\u5e38\u3002\u8bf7\u53c2\u9605\u65e5\u5fd7\u6587\u4ef6\u6765\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\u3002"},
		{"ERROR_INTERNAL0_0",                "EJPXC0023E: \u53d1\u751f\u5185\u90e8\u9519\u8bef\u3002"},
		{"ERROR_INTERNAL1_0",                "EJPXC0024E: \u5185\u90e8\u9519\u8bef\uff1a\u8fd8\u672a\u521b\u5efa\u6a21\u578b\u5de5\u5382\u3002"},
		{"ERROR_INTERNAL2_0",                "EJPXC0025E: \u5185\u90e8\u9519\u8bef\uff1a\u8282\u70b9\u7684 oid \u53ef\u80fd\u4e0d\u4e3a null\u3002"},
		{"ERROR_INTERNAL3_0",                "EJPXC0026E: \u5185\u90e8\u9519\u8bef\uff1a\u672a\u521d\u59cb\u5316\u4e8b\u4ef6\u4ee3\u7406\u670d\u52a1\u3002"},
		{"ERROR_INTERNAL4_0",                "EJPXC0027E: \u5185\u90e8\u9519\u8bef\uff1a\u57fa\u672c\u96c6\u5408\u4e0d\u80fd\u4e3a null\u3002"},
		{"ERROR_INTERNAL5_1",                "EJPXC0028E: \u5185\u90e8\u9519\u8bef\uff1a\u65e0\u6cd5\u67e5\u627e\u5230\u63a5\u53e3 {0} \u7684\u5b9e\u73b0\u7c7b\u3002"},
		{"ERROR_INVALID_SESSION_0",           "EJPXC0018E: \u5185\u90e8\u9519\u8bef\uff1a\u4f1a\u8bdd\u65e0\u6548\u3002"},
		{"ERROR_NO_MARSHALL_1",              "EJPXC0031E: \u5728\u7c7b {0} \u7684\u670d\u52a1\u5668\u7aef\u672a\u5b9a\u4e49\u7f16\u7ec4\u8fc7\u7a0b\u3002"},
		{"ERROR_NO_UNMARSHALL_1",            "EJPXC0022E: \u5728\u670d\u52a1\u5668\u7aef\u6ca1\u6709\u4e3a\u7c7b {0} \u5b9a\u4e49\u53d6\u6d88\u7f16\u7ec4\u8fc7\u7a0b\u3002"},
		{"ERROR_OBJECT_NULL_1",              "EJPXC0017E: \u5185\u90e8\u9519\u8bef\uff1a\u5bf9\u8c61 {0} \u4e0d\u80fd\u4e3a null\u3002"},
		{"ERROR_UNKNOWN_CPS_TYPE_0",         "EJPXC0019E: \u5185\u90e8\u9519\u8bef\uff1a\u6392\u7248\u63a5\u70b9\u7c7b\u578b\u672a\u77e5\u3002"},
		{"ERROR_UNKNOWN_PRINCIPAL_1",        "EJPXC0020E: \u4e3b\u4f53 {0} \u672a\u77e5\u3002"},
		{"ERROR_UNKNOWN_USER_0",             "EJPXC0009E:  \u65e0\u6cd5\u89e3\u6790\u6307\u5b9a\u7528\u6237\u3002"},
		{"EXCEPTION_0",                      "EJPXC0015E: \u53d1\u751f\u5f02\u5e38\u3002\u8bf7\u53c2\u9605\u5d4c\u5957\u5f02\u5e38\u4ee5\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\u3002"},
		{"INIT_ERROR_0",                     "EJPXC0002E: \u542f\u52a8\u95e8\u6237\u7f51\u7ad9\u811a\u672c\u7f16\u5236\u670d\u52a1\u5668\u65f6\u53d1\u751f\u5f02\u5e38\u3002"},
		{"INIT_OK_0",                        "EJPXC0001I: \u5df2\u6210\u529f\u542f\u52a8 Portal MBean Server\u3002"},
		{"INSUFFICIENT_PERMISSION_0",        "EJPXC0006E: \u7531\u4e8e\u8bb8\u53ef\u6743\u4e0d\u8db3\uff0c\u7a0b\u5e8f\u65e0\u6cd5\u66ff\u6362\u7528\u6237\u3002"},
		{"INVALIDATION_DETAILS_3",	         "EJPXC0013I: \u5bf9\u4e0b\u5217\u5bf9\u8c61\u8fdb\u884c\u4e86\u64cd\u4f5c\uff1a\n\u589e\u52a0\uff1a{0}\n\u4fee\u6539\uff1a{1}\n\u5220\u9664\uff1a{2}\n"},
		{"INVALID_LPID_1" ,                  "EJPXC0014E: \u811a\u672c\u7f16\u5236\u670d\u52a1\u5668\u65e0\u6cd5\u9009\u62e9\u5177\u6709\u6307\u5b9a\u7684 lpid {0} \u7684\u865a\u62df\u95e8\u6237\u7f51\u7ad9\u3002"},
		{"INVALID_PASSWORD_1",               "EJPXC0005E: \u7531\u4e8e\u65e0\u6548\u7528\u6237\u548c\u5bc6\u7801\uff0c\u6240\u4ee5\u7528\u6237 {0} \u7684\u8ba4\u8bc1\u5931\u8d25\u3002"},
		{"INVALID_SESSION_TICKET_0",         "EJPXC0003E: \u51ed\u5355\u5bf9\u8c61\u65e0\u6548\u3002"},
		{"LOGIN_SUCCESS_1",                  "EJPXC0012I:  \u4ee5\u7528\u6237 {0} \u767b\u5f55\u3002"},
		{"NO_RESOURCE_FOUND_1",              "EJPXC0016E:   \u672a\u627e\u5230\u5e26\u6709 oid {0} \u7684\u8d44\u6e90\u3002"},
		{"NO_WAS_SECURITY_0",                "EJPXC0007E: WAS \u5b89\u5168\u6027\u672a\u6fc0\u6d3b\uff0c\u6216\u7ba1\u7406\u7528\u6237\u4e0d\u53ef\u7528\u3002"},
		{"REMOTE_EXCEPTION_0",               "EJPXC0029E: \u8fdc\u7a0b\u5f02\u5e38\u3002"},
		{"USER_ERROR_0",                     "EJPXC0030E: \u8fdc\u7a0b\u9519\u8bef\u3002"},
	};
}
