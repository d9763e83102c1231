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

public class CommandMessages_zh_TW extends java.util.ListResourceBundle
{

    /**
     * Return the messages for tokens.
     * 
     * @return array of messages and translations.
     */

    public Object[][] getContents()
    {
        // Returns the shared static array, which ListResourceBundle reads once on the first
        // lookup. The parent of this bundle is CommandMessages_zh, so a key dropped from here is
        // served from that file's text, not from the base bundle. Only when both lack the key does
        // the lookup reach the base CommandMessages bundle.
        return resources;
    }

    /**
     * Rows are {key, value} pairs, and both members must be non-null Strings. The key's numeric
     * suffix equals the number of placeholders, so USER_UID_PWD_INVALID_1 takes only {0}. Keys,
     * EJPEB codes and placeholders must stay identical to the other locale files, since callers
     * pass the same arguments whatever the locale. A repeated key keeps its later value. Non-ASCII
     * text stays as backslash-u escapes, so the file compiles the same under any source encoding.
     */
    private static final Object[][] resources = {

    {"CANNOT_DELETE_GROUP_USER_2",
        "EJPEB0703E: {0}: \u627E\u4E0D\u5230\u8981\u522A\u9664\u7684\u7FA4\u7D44\u6216\u4F7F\u7528\u8005 {1}\u3002"},

    {"CANNOT_LOCATE_GROUP_2",
        "EJPEB0705E: {0}: \u627E\u4E0D\u5230\u7FA4\u7D44 {1}\u3002id \u73FE\u5728\u662F\u552F\u4E00\u7684\u3002"}, 

    {"CANNOT_LOCATE_GROUP_USER_2",
        "EJPEB0706E: {0}: \u627E\u4E0D\u5230\u8981\u66F4\u65B0\u7684\u7FA4\u7D44\u6216\u4F7F\u7528\u8005 {1}\u3002"}, 

    {"ERROR_USER_ACCESS",
        "EJPEB0802E: \u6AA2\u67E5\u4F7F\u7528\u8005\u300C\u5B58\u53D6\u6B0A\u9650\u300D\u6642\u767C\u751F\u932F\u8AA4\u3002"}, 

    {"EXCEPTION_0",
        "EJPEB0002E: \u767C\u751F\u7570\u5E38\u3002"}, 

    {"EXCEPTION_1",
        "EJPEB0003E: {0}: \u767C\u751F\u7570\u5E38\u3002"}, 

    {"FAILED_WHILE_CALLING_PAC_1",
        "EJPEB0700E: {0}: \u547C\u53EB PAC \u6642\u6307\u4EE4\u5931\u6557\u3002"}, 

    {"FAILED_WHILE_STORING_USER_1",
        "EJPEB0701E: {0}: \u5132\u5B58\u4F7F\u7528\u8005\u6642\u6307\u4EE4\u5931\u6557\u3002"}, 

    {"GROUP_CN_INVALID_1",
        "EJPEB0707E: {0}: \u8981\u5EFA\u7ACB\u7684\u7FA4\u7D44 'cn' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"}, 

    {"MISSING_ACCESS_RIGHTS_1",
        "EJPEB0006E: {0}: \u7F3A\u5C11\u5B58\u53D6\u6B0A\u9650\u3002"}, 

    {"MISSING_INPUT_PARAMETER_1",
        "EJPEB0005E: {0}: \u7F3A\u5C11\u8F38\u5165\u53C3\u6578\u3002"}, 

    {"MISSING_PARAMETER_1",
        "EJPEB0612E: {0} \u7F3A\u5C11\u53C3\u6578\u3002"}, 

    {"MISSING_PARAM_1",
        "EJPEB0360E: {0}: \u7F3A\u5C11\u53C3\u6578\uFF1B\u7121\u6CD5\u57F7\u884C\u6307\u4EE4\u3002"}, 

    {"MISSING_USER_PARAM_1",
        "EJPEB0702E: {0}: \u7F3A\u5C11\u4F7F\u7528\u8005\u7684\u8F38\u5165\u53C3\u6578\u3002"}, 

    {"NOT_AUTHORIZED_USER",
        "EJPEB0801E: \u4F7F\u7528\u8005\u672A\u7372\u6388\u6B0A"}, 

    {"NOT_USER_SET",
        "EJPEB0800E: \u6307\u4EE4\u4E2D\u672A\u8A2D\u5B9A\u4F7F\u7528\u8005\u3002"}, 

    {"NO_RESULT_1",
        "EJPEB0361E: {0}: \u57F7\u884C\u5931\u6557\uFF1A\u6C92\u6709\u7D50\u679C\u96C6\u5408\u53EF\u4EE5\u4F7F\u7528\u3002"}, 

    {"RETRIEVAL_OF_REALMS_FAILED_0",
        "EJPEB0711E: \u5F9E WMM \u64F7\u53D6\u5DF2\u5B9A\u7FA9\u7684\u7DB2\u57DF\u7BC4\u570D\u5931\u6557\u3002"}, 

    {"UNABLE_RETRIVE_ATTRIBUTES_1",
        "EJPEB0704E: {0}: \u7121\u6CD5\u64F7\u53D6\u5C6C\u6027\u3002"}, 

    {"UNIQUENAME_ALREADY_EXISTS_2",
        "EJPEB0001E: {0}: \u6307\u5B9A\u7684\u540D\u7A31 {1} \u5DF2\u5B58\u5728\u3002"}, 

    {"UNKNOWN_EXCEPTION_1",
        "EJPEB0004E: \u767C\u751F\u4E0D\u660E\u7570\u5E38\uFF1A{0}"}, 

    {"USER_PWD_INVALID_1",
        "EJPEB0710E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 'Pwd' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"}, 

    {"USER_UID_INVALID_1",
        "EJPEB0709E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 'Uid' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"}, 

    {"USER_UID_PWD_INVALID_1",
        "EJPEB0708E: {0}: \u8981\u5EFA\u7ACB\u7684\u4F7F\u7528\u8005 'Uid' \u53CA 'Password' \u7121\u6548\u3002\u8ACB\u6AA2\u67E5\u9001\u51FA\u7684\u5B57\u5143\u3002"}  
    }; 
}
