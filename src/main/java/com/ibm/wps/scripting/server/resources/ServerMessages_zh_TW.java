/*
 * Supplies the message table for Chinese as used in Taiwan (zh_TW locale), with the same keys and
 * EJPXC codes as the zh table but localized texts. ResourceBundle lookup consults this class first
 * for zh_TW and builds its table from the pairs that getContents returns. Callers then format the
 * chosen text with their own arguments, so keys and placeholder counts must stay aligned with the
 * other locale tables.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

public class ServerMessages_zh_TW extends ListResourceBundle
{
	/**
	 * Hands back the static array directly. The bundle copies its pairs into an internal table the
	 * first time any key is requested and reads only that table afterwards. Since
	 * ResourceBundle.getBundle caches bundle instances, the array is normally read once per cached
	 * instance.
	 */
	public Object[][] getContents()
	{
		// INVALIDATION_DETAILS_3 places {0}, {1} and {2} on separate lines through \n escapes and
		// ends with a newline, so formatting it yields a multi-line entry. Extra spaces after the
		// colon in values such as ERROR_INVALID_SESSION_0 and ERROR_OBJECT_NULL_1 are part of the
		// text and appear in the output.
		return resources;
	}
	
	/**
	 * The keys for this log component are in the range EJPXC0000 - EJPXC0031.
	 */
	private static final Object[][] resources = new Object[][] {
		{"BAD_MODEL_TYPE_1",                 "EJPXC0004E: \u6a21\u578b\u985e\u578b {0,number,integer} \u4e0d\u660e\u3002"},
		{"ERROR_AMBIGUOUS_PRINCIPAL_3",      "EJPXC0021E: \u4e3b\u9ad4 {0} \u4e0d\u660e\u78ba\u3002\u5b83\u6703\u6bd4\u5c0d {1} \u500b\u4f7f\u7528\u8005\u53ca {2} \u500b\u7fa4\u7d44\u3002"},
		{"ERROR_AMBIGUOUS_USER_1",           "EJPXC0010E: \u7121\u6cd5\u89e3\u6790\u6307\u5b9a\u7684\u4f7f\u7528\u8005\u3002\u4f7f\u7528\u8005 {0} \u4e0d\u660e\u78ba\u3002"},
		{"ERROR_DURING_LOGIN_0",             "EJPXC0008E: \u767b\u5165\u671f\u9593\u767c\u751f\u7570\u5e38\u3002"},
		{"ERROR_DURING_LOGOUT_0",            "EJPXC0011E: \u767b\u51fa\u671f\u9593\u767c\u751f\u7570\u5e38\u3002\u8acb\u53c3\u95b1\u65e5\u8a8c\u6a94\uff0c\u4ee5\u53d6\u5f97\u660e\u7d30\u3002"},
		{"ERROR_INTERNAL0_0",                "EJPXC0023E: \u767c\u751f\u5167\u90e8\u932f\u8aa4\u3002"},
		{"ERROR_INTERNAL1_0",                "EJPXC0024E: \u5167\u90e8\u932f\u8aa4\uff1a\u5c1a\u672a\u5efa\u7acb\u300c\u6a21\u578b Factory\u300d\u3002"},
		{"ERROR_INTERNAL2_0",                "EJPXC0025E: \u5167\u90e8\u932f\u8aa4\uff1a\u7bc0\u9ede\u7684 oid \u4e0d\u5f97\u70ba\u7a7a\u503c\u3002"},
		{"ERROR_INTERNAL3_0",                "EJPXC0026E: \u5167\u90e8\u932f\u8aa4\uff1a\u672a\u8d77\u59cb\u8a2d\u5b9a\u300c\u4e8b\u4ef6\u300d\u5206\u914d\u7ba1\u7406\u7cfb\u7d71\u670d\u52d9\u3002"},
		{"ERROR_INTERNAL4_0",                "EJPXC0027E: \u5167\u90e8\u932f\u8aa4\uff1a\u57fa\u672c\u96c6\u5408\u4e0d\u5f97\u70ba\u7a7a\u503c\u3002"},
		{"ERROR_INTERNAL5_1",                "EJPXC0028E: \u5167\u90e8\u932f\u8aa4\uff1a\u627e\u4e0d\u5230\u4ecb\u9762 {0} \u7684\u5be6\u4f5c\u985e\u5225\u3002"},
		{"ERROR_INVALID_SESSION_0",          "EJPXC0018E:   \u5167\u90e8\u932f\u8aa4\uff1a\u968e\u6bb5\u4f5c\u696d\u7121\u6548\u3002"},
		{"ERROR_NO_MARSHALL_1",              "EJPXC0031E: \u672a\u5728\u4f3a\u670d\u5668\u7aef\u4e0a\u5b9a\u7fa9\u985e\u5225 {0} \u7684\u914d\u7f6e\u7a0b\u5e8f\u3002"},
		{"ERROR_NO_UNMARSHALL_1",            "EJPXC0022E: \u672a\u5728\u4f3a\u670d\u5668\u7aef\u4e0a\u5b9a\u7fa9\u985e\u5225 {0} \u7684\u53d6\u6d88\u914d\u7f6e\u7a0b\u5e8f\u3002"},
		{"ERROR_OBJECT_NULL_1",              "EJPXC0017E:   \u5167\u90e8\u932f\u8aa4\uff1a\u7269\u4ef6 {0} \u4e0d\u5f97\u70ba\u7a7a\u503c\u3002"},
		{"ERROR_UNKNOWN_CPS_TYPE_0",         "EJPXC0019E:  \u5167\u90e8\u932f\u8aa4\uff1a\u7d44\u5408\u7bc0\u9ede\u7684\u985e\u578b\u4e0d\u660e\u3002"},
		{"ERROR_UNKNOWN_PRINCIPAL_1",        "EJPXC0020E: \u4e3b\u9ad4 {0} \u4e0d\u660e\u3002"},
		{"ERROR_UNKNOWN_USER_0",             "EJPXC0009E: \u7121\u6cd5\u89e3\u6790\u6307\u5b9a\u7684\u4f7f\u7528\u8005\u3002"},
		{"EXCEPTION_0",                      "EJPXC0015E: \u767c\u751f\u7570\u5e38\u72c0\u6cc1\u3002\u8acb\u53c3\u95b1\u5de2\u72c0\u7570\u5e38\uff0c\u4ee5\u53d6\u5f97\u660e\u7d30\u3002"},
		{"INIT_ERROR_0",                     "EJPXC0002E: \u555f\u52d5 Portal Scripting \u4f3a\u670d\u5668\u6642\u767c\u751f\u7570\u5e38\u6cc1\u3002"},
		{"INIT_OK_0",                        "EJPXC0001I: \u5df2\u9806\u5229\u555f\u52d5 Portal MBean \u4f3a\u670d\u5668\u3002"},
		{"INSUFFICIENT_PERMISSION_0",        "EJPXC0006E: \u7a0b\u5f0f\u7121\u6cd5\u66ff\u4ee3\u4f7f\u7528\u8005\uff0c\u56e0\u70ba\u8a31\u53ef\u6b0a\u4e0d\u8db3\u3002"},
		{"INVALIDATION_DETAILS_3",	         "EJPXC0013I: \u5df2\u64cd\u4f5c\u4e0b\u5217\u7269\u4ef6\uff1a\n\u65b0\u589e\uff1a{0}\n\u4fee\u6539\uff1a{1}\n\u522a\u9664\uff1a{2}\n"},
		{"INVALID_LPID_1" ,                  "EJPXC0014E: Scripting \u4f3a\u670d\u5668\u7121\u6cd5\u5229\u7528\u6307\u5b9a\u7684 lpid {0} \u9078\u53d6\u865b\u64ec\u5165\u53e3\u7db2\u7ad9\u3002"},
		{"INVALID_PASSWORD_1",               "EJPXC0005E: \u4f7f\u7528\u8005 {0} \u9451\u5225\u5931\u6557\uff0c\u56e0\u70ba\u4f7f\u7528\u8005\u8207\u5bc6\u78bc\u7121\u6548\u3002"},
		{"INVALID_SESSION_TICKET_0",         "EJPXC0003E: \u901a\u884c\u8b49\u7269\u4ef6\u7121\u6548\u3002"},
		{"LOGIN_SUCCESS_1",                  "EJPXC0012I: \u4ee5\u4f7f\u7528\u8005 {0} \u8eab\u4efd\u767b\u5165\u3002"},
		{"NO_RESOURCE_FOUND_1",              "EJPXC0016E: \u627e\u4e0d\u5230 oid \u70ba {0} \u7684\u8cc7\u6e90\u3002"},
		{"NO_WAS_SECURITY_0",                "EJPXC0007E: WAS \u5b89\u5168\u6027\u4e0d\u5728\u4f5c\u7528\u4e2d\uff0c\u6216\u662f\u6c92\u6709\u53ef\u7528\u7684\u7ba1\u7406\u4f7f\u7528\u8005\u3002"},
		{"REMOTE_EXCEPTION_0",               "EJPXC0029E: \u9060\u7aef\u7570\u5e38\u3002"},
		{"USER_ERROR_0",                     "EJPXC0030E: \u9060\u7aef\u932f\u8aa4\u3002"},
	};
}
