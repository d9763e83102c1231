package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection from the base name plus the locale suffix, so it
 * needs a public no-argument constructor, here the default one.
 */
public class Messages_zh extends ListResourceBundle{


    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle copies the pairs into
     * its own map, so changing the array after the first lookup does not change what the bundle
     * returns. Each row must hold a String key at index 0 and a non-null value at index 1, or
     * loading the bundle throws.
     */
    public Object[][] getContents() {
        return resources;
    }
    /**
     * A key's trailing number matches the count of numbered placeholders in its value:
     * ATTRIBUTE_VALIDATION_TOO_LONG_4 holds {0} to {3}, UNABLE_RETRIEVE_SYSID_0 holds none, and
     * keys with no number, such as ERROR_RETRIEVING_REALM, hold none. With
     * java.text.MessageFormat, {0} takes the first argument, so for ATTRIBUTE_ALREADY_SET_2 the
     * second argument appears at {1}, which comes before {0} in the text. Keys must stay unique,
     * because a repeated key lets the later row replace the earlier one in the map.
     */
    private static final Object[][] resources = {
      {"ADD_FAILED_1", "EJPSG0010E: \u6dfb\u52a0\u4e3b\u4f53\u5931\u8d25 {0}"},
      {"ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: \u7528\u6237 {1} \u7684\u5c5e\u6027 {0} \u5df2\u8bbe\u7f6e\u4e86"},
     {"ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: \u4e3a\u6b64\u6210\u5458\u7c7b\u578b\u6307\u5b9a\u7684\u67d0\u4e2a\u5c5e\u6027\u5c1a\u672a\u5b9a\u4e49\u3002{0}"},
     {"ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: {1} \u7684\u5c5e\u6027 {0} \u7684\u4e00\u4e2a\u6216\u591a\u4e2a\u5b57\u7b26\u4e0d\u5339\u914d\u5141\u8bb8\u7684\u5b57\u7b26\u3002\u5b57\u7b26\u96c6\u8bbe\u7f6e\u4e3a {2}\uff0c\u6269\u5c55\u8bbe\u7f6e\u4e3a {3}\u3002"},
     {"ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: {1} \u7684\u5c5e\u6027 {0} \u5c1a\u672a\u8bbe\u7f6e\u3002\u8fd9\u662f\u5fc5\u9700\u7684\u5c5e\u6027\u3002"},
     {"ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: {1} \u7684\u5c5e\u6027 {0} \u7684\u5927\u5c0f\u592a\u5927\u3002\u5df2\u8bbe\u7f6e\u4e86 {2} \u4e2a\u5b57\u7b26\uff0c\u4f46\u5b9a\u4e49\u7684\u6700\u5927\u503c\u4e3a {3} \u4e2a\u5b57\u7b26\u3002"},
     {"ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: {1} \u7684\u5c5e\u6027 {0} \u7684\u5927\u5c0f\u592a\u77ed\u3002\u5df2\u8bbe\u7f6e\u4e86 {2} \u4e2a\u5b57\u7b26\uff0c\u4f46\u5b9a\u4e49\u7684\u6700\u5c0f\u503c\u4e3a {3} \u4e2a\u5b57\u7b26\u3002"},
      {"CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: \u542f\u52a8\u671f\u95f4\u65e0\u6cd5\u4ece WMM \u68c0\u7d22 ConfigurationData\u3002"},
      {"DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: \u6570\u636e\u540e\u7aef\u95ee\u9898 {0}"},
      {"DEFAULT_VAULES_USED_1", "EJPSG0016I: \u63a5\u6536\u9a8c\u8bc1\u89c4\u5219\u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002\u7cfb\u7edf\u4f7f\u7528\u4e86\u7f3a\u7701\u503c\u3002{0}"},  
      {"DELETE_FAILED_1", "EJPSG0011E: \u5220\u9664\u4e3b\u4f53\u5931\u8d25 {0}"},
      {"ERROR_RETRIEVING_REALM", "EJPSG0024E: \u68c0\u7d22\u57df\u65f6\u53d1\u751f\u5f02\u5e38\u3002"},
      {"FAILURE_WHILE_USER_CHECK", "EJPSG0026E: \u68c0\u67e5\u7528\u6237\u662f\u5426\u5df2\u7ecf\u5b58\u5728\u65f6\u53d1\u751f\u5f02\u5e38\u3002"},
      {"FETCH_FAILED_1", "EJPSG0014E: \u8bbf\u5b58\u4e3b\u4f53\u5931\u8d25 {0}"},
      {"FIND_FAILED_1", "EJPSG0013E: \u67e5\u627e\u4e3b\u4f53\u5931\u8d25 {0}"},
      {"ID_CHANGE_ERROR_0", "EJPSG0028E: \u6807\u8bc6\u4e0d\u80fd\u6539\u53d8"},
      {"INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: \u641c\u7d22\u6761\u4ef6\u65e0\u6548\u3002{0}"},
      {"MEMBERID_NOT_FOUND_1", "EJPSG0003E: \u8bf7\u6c42\u7684\u6210\u5458\u6807\u8bc6\u65e0\u6548\u3002{0}"},
      {"MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: \u5177\u6709\u76f8\u540c\u4e13\u6709\u540d\u79f0\u7684\u6210\u5458\u5df2\u5b58\u5728\u3002{0}"},
      {"MEMBER_NOT_FOUND_1", "EJPSG0002E: \u8bf7\u6c42\u7684\u6210\u5458\u4e0d\u5b58\u5728\u3002{0}"},
      {"MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: \u7528\u6237 {0} \u6ca1\u6709\u6267\u884c\u64cd\u4f5c {1} \u6240\u5fc5\u9700\u7684\u6743\u9650"},
      {"MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: \u4e3a\u6b64\u6210\u5458\u7c7b\u578b\u914d\u7f6e\u7684\u4e00\u4e2a\u6216\u591a\u4e2a\u5fc5\u9700\u5c5e\u6027\u672a\u6307\u5b9a\u3002{0}"},
      {"NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: \u65e0\u6cd5\u521d\u59cb\u5316 validationservice\u3002\u672a\u5b9a\u4e49 UserValidator\uff08{0}\uff09\u6216 GroupValidator\uff08{1}\uff09\u3002"},
      {"NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: \u6ca1\u6709\u4e3a\u57df {0} \u5b9a\u4e49 WMM \u8282\u70b9\u3002"},
      {"REALM_NOT_DEFINED_1", "EJPSG0021E: \u672a\u5b9a\u4e49\u6307\u5b9a\u7684\u57df {0}\u3002"},
      {"REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: \u7cfb\u7edf\u9664\u53bb\u4e86\u4e3a\u6b64\u6210\u5458\u7c7b\u578b\u914d\u7f6e\u7684\u4e00\u4e2a\u6216\u591a\u4e2a\u5fc5\u9700\u5c5e\u6027\u3002{0}"},
      {"RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: \u53d1\u751f\u8fd0\u884c\u65f6\u5f02\u5e38\u3002{0}"},
      {"SCHEMA_VIOLATION_1", "EJPSG0005E: \u8bf7\u6c42\u7684\u67d0\u4e2a\u5c5e\u6027\u662f\u590d\u5408\u5c5e\u6027\u7684\u4e00\u90e8\u5206\u3002{0}"},
      {"UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: \u5b58\u50a8\u5728\u51ed\u8bc1\u4fdd\u9669\u5e93\u69fd\u4e2d\u7684\u7528\u6237\u540d\u548c\uff0f\u6216\u5bc6\u7801\u4e3a\u7a7a\u3002"},
      {"UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: \u65e0\u6cd5\u7528\u7ed9\u5b9a\u7684\u7528\u6237\u540d\u548c\u5bc6\u7801\u521b\u5efa WAS \u4e3b\u9898\u3002{0}"},
      {"UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: \u4ece\u51ed\u8bc1\u4fdd\u9669\u5e93\u63a5\u6536\u7cfb\u7edf\u51ed\u8bc1 {0} \u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002{1}"},
      {"UPDATE_FAILED_1", "EJPSG0012E: \u66f4\u65b0\u4e3b\u4f53\u5931\u8d25 {0}"},
      {"USER_ALREADY_EXISTS_1", "EJPSG0025E: \u65e0\u6cd5\u521b\u5efa\u5177\u6709\u7528\u6237\u6807\u8bc6 {0} \u7684\u7528\u6237\uff0c\u56e0\u4e3a\u5b83\u5df2\u5b58\u5728\u3002"},
      {"VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: \u68c0\u7d22\u9a8c\u8bc1\u5668\u5931\u8d25\u3002"}
   };
}
