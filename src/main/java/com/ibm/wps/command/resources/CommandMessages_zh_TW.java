/*
 * Supplies the zh_TW-locale message patterns for commands as a ListResourceBundle, so
 * ResourceBundle.getBundle picks this class by its locale suffix when the requested locale is
 * Traditional Chinese for Taiwan. getContents hands the static key/pattern table to the base
 * class, which builds its key lookup from it on first use. Callers fetch a pattern by key and fill
 * its numbered placeholders, typically through MessageFormat. Keys not found here go to any parent
 * bundle in the usual ResourceBundle fallback chain.
 */
package com.ibm.wps.command.resources;

/**
 * Messages resource bundle used by commands.
 *
 */
public class CommandMessages_zh_TW extends java.util.ListResourceBundle {

    /**
     * Constructor.
     */
    public CommandMessages_zh_TW() {
        // A public no-argument constructor is required because ResourceBundle.getBundle creates
        // the bundle reflectively. Removing it or making it non-public would make the lookup skip
        // this locale.
        super();
    }

    /**
     * Returns the same static table on every call, with no per-call allocation. The base class
     * reads it once to populate its own lookup, so later reads of individual keys do not go
     * through this method.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a key followed by a pattern, and each key must be a unique String. Where a key
     * ends in a digit, that digit equals the number of placeholders in its pattern. For example,
     * INVALID_INPUT_PARAMETER_3 uses {0}, {1} and {2}, while EXCEPTION_0 uses none. In
     * MessageFormat, a doubled single quote such as ''cn'' prints as one literal quote. A single
     * quote would instead start a quoted section that suppresses placeholder substitution.
     */
    private final static Object[][] resources = {

        { "EXCEPTION_0",                       "EJPEB0002E: \u767C\u751F\u7570\u5E38\u3002"},
        { "EXCEPTION_1",                       "EJPEB0003E: {0}: \u767C\u751F\u7570\u5E38\u3002"},
        { "MISSING_INPUT_PARAMETER_1",         "EJPEB0005E: {0}: \u907A\u6F0F\u8F38\u5165\u53C3\u6578\u3002"},
        { "MISSING_ACCESS_RIGHTS_1",           "EJPEB0006E: {0}: \u907A\u6F0F\u5B58\u53D6\u6B0A\u3002"},
        { "CANNOT_CONNECT_TO_APPSERVER_0",     "EJPEB0007E: \u7121\u6CD5\u5B58\u53D6\u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u3002"},
        { "MISSING_USER_PARAM_1",              "EJPEB0702E: {0}: \u907A\u6F0F\u4F7F\u7528\u8005\u7684\u8F38\u5165\u53C3\u6578\u3002"},
        { "FAILED_WHILE_CALLING_PAC_1",        "EJPEB0700E: {0}: \u547C\u53EB PAC \u6642\uff0C\u6307\u4EE4\u5931\u6557\u3002"},
        { "FAILED_WHILE_STORING_USER_1",       "EJPEB0701E: {0}: \u5132\u5B58\u4F7F\u7528\u8005\u6642\uFF0C\u6307\u4EE4\u5931\u6557\u3002"},
        { "RETRIEVAL_OF_REALMS_FAILED_0",      "EJPEB0711E: \u5F9E WMM \u64F7\u53D6\u5DF2\u5B9A\u7FA9\u7684\u7DB2\u57DF\u7BC4\u570D\u5931\u6557\u3002"},
        { "CANNOT_DELETE_GROUP_USER_2",        "EJPEB0703E: {0}: \u627E\u4E0D\u5230\u8981\u522A\u9664\u7684\u7FA4\u7D44\u6216\u4F7F\u7528\u8005 {1}\u3002"},
        { "CANNOT_LOCATE_GROUP_USER_2",        "EJPEB0706E: {0}: \u627E\u4E0D\u5230\u8981\u66F4\u65B0\u7684\u7FA4\u7D44\u6216\u4F7F\u7528\u8005 {1}\u3002"},
        { "CANNOT_LOCATE_GROUP_2",             "EJPEB0705E: {0}: \u627E\u4E0D\u5230\u7FA4\u7D44 {1}\u3002id \u4E0D\u662F\u552F\u4E00\u7684\u3002"},
        { "GROUP_CN_INVALID_1",                "EJPEB0707E: {0}: \u8981\u5EFA\u7ACB\u7684\u7FA4\u7D44 ''cn'' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"},
        { "USER_UID_INVALID_1",                "EJPEB0709E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 ''Uid'' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"},
        { "USER_PWD_INVALID_1",                "EJPEB0710E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 ''Pwd'' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"},
        { "USER_UID_PWD_INVALID_1",            "EJPEB0708E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 ''Uid'' \u548C ''Password'' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"},
        { "UNIQUENAME_ALREADY_EXISTS_2",       "EJPEB0001E: {0}: \u6307\u5B9A\u7684\u540D\u7A31 {1} \u5DF2\u5B58\u5728\u3002"},
        { "UNABLE_RETRIVE_ATTRIBUTES_1",       "EJPEB0704E: {0}: \u7121\u6CD5\u64F7\u53D6\u5C6C\u6027\u3002"},
        { "UNKNOWN_EXCEPTION_1",               "EJPEB0004E: \u767C\u751F\u4E0D\u660E\u7570\u5E38\uFF1A{0}"},
        { "NOT_AUTHORIZED_USER",               "EJPEB0801E: \u4F7F\u7528\u8005\u672A\u7372\u6388\u6B0A"},
        { "MISSING_INPUT_PARAMETER_2",         "EJPEB0803E: \u7121\u6CD5\u57F7\u884C\u6307\u4EE4 {0}\uFF1A\u672A\u6307\u5B9A\u5FC5\u8981\u7684\u8F38\u5165\u53C3\u6578\u3002\u81F3\u5C11\u5FC5\u9808\u6307\u5B9A\u4E0B\u5217\u5176\u4E2D\u4E00\u500B\u8F38\u5165\u53C3\u6578\uFF1A{1}\u3002"},
	{ "INVALID_INPUT_PARAMETER_3",         "EJPEB0805E: \u7121\u6CD5\u57F7\u884C\u6307\u4EE4 {0}\uFF1A\u8F38\u5165\u53C3\u6578 {1} \u7684\u503C {2} \u7121\u6548\u3002"},
	{ "NOT_USER_SET",                      "EJPEB0800E: \u6307\u4EE4\u4E2D\u672A\u8A2D\u5B9A\u4F7F\u7528\u8005\u3002"},
        { "ERROR_USER_ACCESS",                 "EJPEB0802E: \u6AA2\u67E5\u4F7F\u7528\u8005\u7684\u5B58\u53D6\u6B0A\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        { "BACKEND_1",                         "EJPEB0804E: {0}: \u8CC7\u6599\u5F8C\u7AEF\u767C\u751F\u7570\u5E38\u3002"},
        {"MISSING_PARAMETER_1",                "EJPEB0612E: {0} \u907A\u6F0F\u53C3\u6578\u3002"},
        {"MISSING_PARAM_1",                    "EJPEB0360E: {0}: \u907A\u6F0F\u53C3\u6578\uFF1B\u7121\u6CD5\u57F7\u884C\u6307\u4EE4\u3002"},
        {"NO_RESULT_1",                        "EJPEB0361E: {0}: \u57F7\u884C\u5931\u6557\uFF1A\u6C92\u6709\u53EF\u7528\u7684\u7D50\u679C\u96C6\u5408\u3002"}
    };
}
