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

public class CommandMessages_uk extends java.util.ListResourceBundle
{

    /**
     * Return the messages for tokens.
     * 
     * @return array of messages and translations.
     */

    public Object[][] getContents()
    {
        // Returns the same static array on every call. ListResourceBundle asks for it once, on the
        // first key lookup, and copies the pairs into its own map, so later changes to the array
        // do not reach getString. A key this bundle lacks is looked up in its parent bundle and
        // then in the base CommandMessages bundle. A key found nowhere raises
        // MissingResourceException at the caller.
        return resources;
    }

    private static final Object[][] resources = {

    {"CANNOT_DELETE_GROUP_USER_2",
        "EJPEB0703E: {0}: \u041d\u0435 \u0432\u0434\u0430\u0454\u0442\u044c\u0441\u044f \u0437\u043d\u0430\u0439\u0442\u0438 \u0433\u0440\u0443\u043f\u0443 \u0447\u0438 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 {1} \u0434\u043b\u044f \u0432\u0438\u0434\u0430\u043b\u0435\u043d\u043d\u044f."},

    {"CANNOT_LOCATE_GROUP_2",
        "EJPEB0705E: {0}: \u041d\u0435 \u0432\u0434\u0430\u0454\u0442\u044c\u0441\u044f \u0437\u043d\u0430\u0439\u0442\u0438 {1}. \u0406\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440 \u043d\u0435 \u0443\u043d\u0456\u043a\u0430\u043b\u044c\u043d\u0438\u0439."}, 

    {"CANNOT_LOCATE_GROUP_USER_2",
        "EJPEB0706E: {0}: \u041d\u0435 \u0432\u0434\u0430\u0454\u0442\u044c\u0441\u044f \u0437\u043d\u0430\u0439\u0442\u0438 \u0433\u0440\u0443\u043f\u0443 \u0447\u0438 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 {1} \u0434\u043b\u044f \u043e\u043d\u043e\u0432\u043b\u0435\u043d\u043d\u044f."}, 

    {"ERROR_USER_ACCESS",
        "EJPEB0802E: \u041f\u0456\u0434 \u0447\u0430\u0441 \u043f\u0435\u0440\u0435\u0432\u0456\u0440\u043a\u0438 \u043f\u0440\u0430\u0432 \u0434\u043e\u0441\u0442\u0443\u043f\u0443 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 \u0441\u0442\u0430\u043b\u0430\u0441\u044f \u043f\u043e\u043c\u0438\u043b\u043a\u0430."}, 

    {"EXCEPTION_0",
        "EJPEB0002E: \u0422\u0440\u0430\u043f\u0438\u043b\u0430\u0441\u044c \u0432\u0438\u043d\u044f\u0442\u043a\u043e\u0432\u0430 \u0441\u0438\u0442\u0443\u0430\u0446\u0456\u044f."}, 

    {"EXCEPTION_1",
        "EJPEB0003E: {0}: \u0422\u0440\u0430\u043f\u0438\u043b\u0430\u0441\u044c \u0432\u0438\u043d\u044f\u0442\u043a\u043e\u0432\u0430 \u0441\u0438\u0442\u0443\u0430\u0446\u0456\u044f."}, 

    {"FAILED_WHILE_CALLING_PAC_1",
        "EJPEB0700E: {0}: \u041f\u0456\u0434 \u0447\u0430\u0441 \u0432\u0438\u043a\u043b\u0438\u043a\u0443 PAC \u043d\u0435 \u0432\u0434\u0430\u043b\u043e\u0441\u044f \u0432\u0438\u043a\u043e\u043d\u0430\u043d\u043d\u044f \u043a\u043e\u043c\u0430\u043d\u0434\u0438."}, 

    {"FAILED_WHILE_STORING_USER_1",
        "EJPEB0701E: {0}: \u041f\u0456\u0434 \u0447\u0430\u0441 \u0437\u0431\u0435\u0440\u0435\u0436\u0435\u043d\u043d\u044f \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 \u043d\u0435 \u0432\u0434\u0430\u043b\u043e\u0441\u044f \u0432\u0438\u043a\u043e\u043d\u0430\u043d\u043d\u044f \u043a\u043e\u043c\u0430\u043d\u0434\u0438."}, 

    {"GROUP_CN_INVALID_1",
        "EJPEB0707E: {0}: \u0413\u0440\u0443\u043f\u0430 ''cn'', \u0449\u043e \u043c\u0430\u0454 \u0431\u0443\u0442\u0438 \u0441\u0442\u0432\u043e\u0440\u0435\u043d\u0430, \u0454 \u043d\u0435\u0434\u0456\u0439\u0441\u043d\u043e\u044e. \u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0432\u0456\u0440\u0442\u0435 \u043f\u043e\u0434\u0430\u043d\u0456 \u0441\u0438\u043c\u0432\u043e\u043b\u0438."}, 

    {"MISSING_ACCESS_RIGHTS_1",
        "EJPEB0006E: {0}: \u0412\u0456\u0434\u0441\u0443\u0442\u043d\u0456 \u043f\u0440\u0430\u0432\u0430 \u0434\u043e\u0441\u0442\u0443\u043f\u0443."}, 

    {"MISSING_INPUT_PARAMETER_1",
        "EJPEB0005E: {0}: \u0432\u0456\u0434\u0441\u0443\u0442\u043d\u0456\u0439 \u0432\u0445\u0456\u0434\u043d\u0438\u0439 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440."}, 

    {"MISSING_PARAMETER_1",
        "EJPEB0612E: {0} \u0432\u0456\u0434\u0441\u0443\u0442\u043d\u0456\u0439 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440."}, 

    {"MISSING_PARAM_1",
        "EJPEB0360E: {0}: \u0412\u0456\u0434\u0441\u0443\u0442\u043d\u0456\u0439 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440; \u043a\u043e\u043c\u0430\u043d\u0434\u0430 \u043d\u0435 \u043c\u043e\u0436\u0435 \u0431\u0443\u0442\u0438 \u0432\u0438\u043a\u043e\u043d\u0430\u043d\u0430."}, 

    {"MISSING_USER_PARAM_1",
        "EJPEB0702E: {0}: \u0412\u0456\u0434\u0441\u0443\u0442\u043d\u0456\u0439 \u0432\u0445\u0456\u0434\u043d\u0438\u0439 \u043f\u0430\u0440\u0430\u043c\u0435\u0442\u0440 \u0434\u043b\u044f \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430."}, 

    {"NOT_AUTHORIZED_USER",
        "EJPEB0801E: \u041a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447 \u043d\u0435 \u0443\u043f\u043e\u0432\u043d\u043e\u0432\u0430\u0436\u0435\u043d\u0438\u0439"}, 

    {"NOT_USER_SET",
        "EJPEB0800E: \u0412 \u043a\u043e\u043c\u0430\u043d\u0434\u0456 \u043d\u0435 \u0432\u043a\u0430\u0437\u0430\u043d\u043e \u0436\u043e\u0434\u043d\u043e\u0433\u043e \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430."}, 

    {"NO_RESULT_1",
        "EJPEB0361E: {0}: \u0412\u0438\u043a\u043e\u043d\u0430\u043d\u043d\u044f \u043a\u043e\u043c\u0430\u043d\u0434\u0438 \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u043b\u043e\u0441\u044f \u043d\u0435\u0432\u0434\u0430\u043b\u043e: \u0420\u0435\u0437\u0443\u043b\u044c\u0442\u0430\u0442\u0438 \u0432\u0456\u0434\u0441\u0443\u0442\u043d\u0456."}, 

    {"RETRIEVAL_OF_REALMS_FAILED_0",
        "EJPEB0711E: \u041d\u0435 \u0432\u0434\u0430\u043b\u043e\u0441\u044f \u0432\u0438\u0434\u043e\u0431\u0443\u0442\u0438 \u0432\u0438\u0437\u043d\u0430\u0447\u0435\u043d\u0456 \u043e\u0431\u043b\u0430\u0441\u0442\u0456 \u0437 WMM."}, 

    {"UNABLE_RETRIVE_ATTRIBUTES_1",
        "EJPEB0704E: {0}: \u041d\u0435\u043c\u043e\u0436\u043b\u0438\u0432\u043e \u0432\u0438\u0434\u043e\u0431\u0443\u0442\u0438 \u0430\u0442\u0440\u0438\u0431\u0443\u0442\u0438."}, 

    {"UNIQUENAME_ALREADY_EXISTS_2",
        "EJPEB0001E: {0}: \u0412\u043a\u0430\u0437\u0430\u043d\u0435 \u0456\u043c\'\'\u044f {1} \u0432\u0436\u0435 \u0456\u0441\u043d\u0443\u0454."}, 

    {"UNKNOWN_EXCEPTION_1",
        "EJPEB0004E: \u0422\u0440\u0430\u043f\u0438\u043b\u0430\u0441\u044f \u043d\u0435\u0432\u0456\u0434\u043e\u043c\u0430 \u0432\u0438\u043d\u044f\u0442\u043a\u043e\u0432\u0430 \u0441\u0438\u0442\u0443\u0430\u0446\u0456\u044f: {0}"},   

    {"USER_PWD_INVALID_1",
        "EJPEB0710E: {0}: \u0406\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 ''Pwd'', \u0449\u043e \u043c\u0430\u0454 \u0431\u0443\u0442\u0438 \u0441\u0442\u0432\u043e\u0440\u0435\u043d\u0438\u0439, \u0454 \u043d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u0438\u043c. \u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0432\u0456\u0440\u0442\u0435 \u043f\u043e\u0434\u0430\u043d\u0456 \u0441\u0438\u043c\u0432\u043e\u043b\u0438."}, 

    {"USER_UID_INVALID_1",
        "EJPEB0709E: {0}: \u0406\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 ''Uid'', \u0449\u043e \u043c\u0430\u0454 \u0431\u0443\u0442\u0438 \u0441\u0442\u0432\u043e\u0440\u0435\u043d\u0438\u0439, \u0454 \u043d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u0438\u043c. \u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0432\u0456\u0440\u0442\u0435 \u043f\u043e\u0434\u0430\u043d\u0456 \u0441\u0438\u043c\u0432\u043e\u043b\u0438."}, 

    {"USER_UID_PWD_INVALID_1",
        "EJPEB0708E: {0}: \u0406\u0434\u0435\u043d\u0442\u0438\u0444\u0456\u043a\u0430\u0442\u043e\u0440 \u043a\u043e\u0440\u0438\u0441\u0442\u0443\u0432\u0430\u0447\u0430 ''Uid'' \u0456 \u043f\u0430\u0440\u043e\u043b\u044c ''Password'', \u0449\u043e \u043c\u0430\u044e\u0442\u044c \u0431\u0443\u0442\u0438 \u0441\u0442\u0432\u043e\u0440\u0435\u043d\u0456, \u0454 \u043d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u0438\u043c\u0438. \u0411\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u043f\u0435\u0440\u0435\u0432\u0456\u0440\u0442\u0435 \u043f\u043e\u0434\u0430\u043d\u0456 \u0441\u0438\u043c\u0432\u043e\u043b\u0438."}  
    }; 
}
