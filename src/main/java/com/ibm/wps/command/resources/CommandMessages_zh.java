package com.ibm.wps.command.resources;

/**
 * Command messages resource bundle.
 * 
 * <p>
 * Errors messages from the commands all start with <code>EJPEBnnnnE:</code>.
 * In addition each message that is related to processing of a single entry contains a
 * <code>{0}</code>
 * to identify in the message which entry is being processed.
 * </p>
 * <ul>
 *  <li><code>EJPEB0001E:</code> a unique name already exists.</li>
 *  <li><code>EJPEB0002E:</code> exception occurred.</li>
 *  <li><code>EJPEB0003E:</code> exception occurred.</li>
 *  <li><code>EJPEB0004E:</code> unknown exception occurred.</li>
 *  <li><code>EJPEB0005E:</code> missing input parameter.</li>
 *  <li><code>EJPEB0006E:</code> missing access rights.</li>
 *  <li><code>EJPEB0360E:</code> missing parameter; command cannot be executed.</li>
 *  <li><code>EJPEB0361E:</code> execution failed: No result set available.</li>
 *  <li><code>EJPEB0612E:</code> missing parameter.</li>
 *  <li>Users and groups:</li>
 *  <ul>    
 *  <li><code>EJPEB0700E:</code> failed while calling PAC.</li>    
 *  <li><code>EJPEB0701E:</code> failed while storing user.</li>
 *  <li><code>EJPEB0702E:</code> missing input parameter for user.</li>
 *  <li><code>EJPEB0703E:</code> Cannot locate group or user to delete.</li>
 *  <li><code>EJPEB0704E:</code> Unable to retrieve attributes.</li>
 *  <li><code>EJPEB0705E:</code> Cannot locate group.</li>
 *  <li><code>EJPEB0706E:</code> Cannot locate group or user for update.</li>
 *  <li><code>EJPEB0707E:</code> Group 'cn' to be created is invalid.</li>
 *  <li><code>EJPEB0708E:</code> User 'Uid' and 'Password' to be created are invalid.</li>
 *  <li><code>EJPEB0709E:</code> User 'Uid' to be created is invalid.</li>
 *  <li><code>EJPEB0710E:</code> User 'Pwd' to be created is invalid.</li>
 *  <li><code>EJPEB0711E:</code> Retrieval of realms failed.</li>    
 *  </ul>
 *  <li>Security:</li>
 *  <ul>
 *   <li><code>EJPEB0800E:</code> No user has been set in command.</li>
 *   <li><code>EJPEB0801E:</code> Not authorized user.</li>
 *   <li><code>EJPEB0802E:</code> Error while checking user access.</li> 
 *  </ul>      
 * </ul>
 */

public class CommandMessages_zh extends java.util.ListResourceBundle
{

    /**
     * Return the messages for tokens.
     * 
     * @return array of messages and translations.
     */

    public Object[][] getContents()
    {
        // Returns the shared static array, which ListResourceBundle reads once on the first
        // lookup. This bundle also serves Chinese locales that have no bundle of their own,
        // because the lookup drops the country part before falling back to the base
        // CommandMessages bundle. A key missing here comes from that base bundle.
        return resources;
    }

    /**
     * Rows are {key, value} pairs with non-null String members. The key suffix gives the argument
     * count, for example _2 for {0} and {1}. Keys, EJPEB codes and placeholders must match the
     * other locale files. The comma after the last row is legal in a Java array initializer and
     * adds no empty entry. Removing it changes nothing, but a new row appended after it must still
     * be a full pair. Text is kept as backslash-u escapes, so the source stays ASCII.
     */
    private static final Object[][] resources = {

    {"CANNOT_DELETE_GROUP_USER_2",
        "EJPEB0703E: {0}\uFF1A\u65E0\u6CD5\u627E\u5230\u8981\u5220\u9664\u7684\u7EC4\u6216\u7528\u6237 {1}\u3002"},

    {"CANNOT_LOCATE_GROUP_2",
        "EJPEB0705E: {0}\uFF1A\u65E0\u6CD5\u627E\u5230\u7EC4 {1}\u3002\u6807\u8BC6\u4E0D\u662F\u552F\u4E00\u7684\u3002"}, 

    {"CANNOT_LOCATE_GROUP_USER_2",
        "EJPEB0706E: {0}\uFF1A\u65E0\u6CD5\u627E\u5230\u7528\u4E8E\u66F4\u65B0\u7684\u7EC4\u6216\u7528\u6237 {1}\u3002"}, 

    {"ERROR_USER_ACCESS",
        "EJPEB0802E: \u68C0\u67E5\u7528\u6237\u7684\u8BBF\u95EE\u6743\u65F6\u53D1\u751F\u9519\u8BEF\u3002"}, 

    {"EXCEPTION_0",
        "EJPEB0002E: \u53D1\u751F\u5F02\u5E38\u3002"}, 

    {"EXCEPTION_1",
        "EJPEB0003E: {0}\uFF1A\u53D1\u751F\u5F02\u5E38\u3002"}, 

    {"FAILED_WHILE_CALLING_PAC_1",
        "EJPEB0700E: {0}\uFF1A\u8C03\u7528 PAC \u65F6\u547D\u4EE4\u5931\u8D25\u3002"}, 

    {"FAILED_WHILE_STORING_USER_1",
        "EJPEB0701E: {0}\uFF1A\u5B58\u50A8\u7528\u6237\u65F6\u547D\u4EE4\u5931\u8D25\u3002"}, 

    {"GROUP_CN_INVALID_1",
        "EJPEB0707E: {0}\uFF1A\u8981\u521B\u5EFA\u7684\u7EC4\u201Ccn\u201D\u65E0\u6548\u3002\u8BF7\u68C0\u67E5\u63D0\u4EA4\u7684\u5B57\u7B26\u3002"}, 

    {"MISSING_ACCESS_RIGHTS_1",
        "EJPEB0006E: {0}\uFF1A\u7F3A\u5C11\u8BBF\u95EE\u6743\u3002"}, 

    {"MISSING_INPUT_PARAMETER_1",
        "EJPEB0005E: {0}\uFF1A\u7F3A\u5C11\u8F93\u5165\u53C2\u6570\u3002"}, 

    {"MISSING_PARAMETER_1",
        "EJPEB0612E: {0} \u7F3A\u5C11\u53C2\u6570\u3002"}, 

    {"MISSING_PARAM_1",
        "EJPEB0360E: {0}\uFF1A\u7F3A\u5C11\u53C2\u6570\uFF1B\u65E0\u6CD5\u6267\u884C\u8BE5\u547D\u4EE4\u3002"}, 

    {"MISSING_USER_PARAM_1",
        "EJPEB0702E: {0}\uFF1A\u7F3A\u5C11\u7528\u6237\u7684\u8F93\u5165\u53C2\u6570\u3002"}, 

    {"NOT_AUTHORIZED_USER",
        "EJPEB0801E: \u7528\u6237\u672A\u7ECF\u6388\u6743"}, 

    {"NOT_USER_SET",
        "EJPEB0800E: \u547D\u4EE4\u4E2D\u672A\u8BBE\u7F6E\u4EFB\u4F55\u7528\u6237\u3002"}, 

    {"NO_RESULT_1",
        "EJPEB0361E: {0}\uFF1A\u6267\u884C\u5931\u8D25\uFF1A\u6CA1\u6709\u53EF\u7528\u7684\u7ED3\u679C\u96C6\u5408\u3002"}, 

    {"RETRIEVAL_OF_REALMS_FAILED_0",
        "EJPEB0711E: \u4ECE WMM \u68C0\u7D22\u5DF2\u5B9A\u4E49\u7684\u57DF\u5931\u8D25\u3002"}, 

    {"UNABLE_RETRIVE_ATTRIBUTES_1",
        "EJPEB0704E: {0}\uFF1A\u65E0\u6CD5\u68C0\u7D22\u5C5E\u6027\u3002"}, 

    {"UNIQUENAME_ALREADY_EXISTS_2",
        "EJPEB0001E: {0}\uFF1A\u6307\u5B9A\u7684\u540D\u79F0 {1} \u5DF2\u5B58\u5728\u3002"}, 

    {"UNKNOWN_EXCEPTION_1",
        "EJPEB0004E: \u53D1\u751F\u672A\u77E5\u5F02\u5E38\uFF1A{0}"}, 

    {"USER_PWD_INVALID_1",
        "EJPEB0710E: {0}\uFF1A\u8981\u521B\u5EFA\u7684\u7528\u6237\u201CPwd\u201D\u65E0\u6548\u3002\u8BF7\u68C0\u67E5\u63D0\u4EA4\u7684\u5B57\u7B26\u3002"}, 

    {"USER_UID_INVALID_1",
        "EJPEB0709E: {0}\uFF1A\u8981\u521B\u5EFA\u7684\u7528\u6237\u201CUid\u201D\u65E0\u6548\u3002\u8BF7\u68C0\u67E5\u63D0\u4EA4\u7684\u5B57\u7B26\u3002"}, 

    {"USER_UID_PWD_INVALID_1",
        "EJPEB0708E: {0}\uFF1A\u8981\u521B\u5EFA\u7684\u7528\u6237\u201CUid\u201D\u548C\u201CPassword\u201D\u65E0\u6548\u3002\u8BF7\u68C0\u67E5\u63D0\u4EA4\u7684\u5B57\u7B26\u3002"}, 
    }; 
}
