/*
 * Supplies the English text for WSRP command messages as a ListResourceBundle. A static table maps
 * each lookup key to a message pattern, and getContents hands that table to the ListResourceBundle
 * machinery, which builds its key index from it on the first lookup. Each pattern starts with an
 * EJPWB code and may hold numbered {n} placeholders. The number that ends each key gives how many
 * arguments its pattern takes: NO_AUTH_TO_EXECUTE_CMD_2, for example, fills {0} with a user and
 * {1} with a command, while keys ending in _0 take no arguments.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class through its _en suffix for English locales. A key
 * that is not listed here falls through to the parent bundle in the lookup chain, and a key that
 * is absent from every bundle makes getString throw MissingResourceException.
 */
public class WsrpCommandMessages_en extends ListResourceBundle {

    /**
     * Returns the shared static array itself, not a copy, so the same table answers every call.
     * ListResourceBundle reads it to build its lookup map, and a null key or value in the table
     * would fail with NullPointerException at that point.
     */
    public Object[][] getContents() {
        // The field is static final and is set when the class is initialized, so it is already
        // filled before any instance can call this method, even though it is declared further
        // down.
        return resources;
    }

    /**
     * Each row is a two-element {key, pattern} pair, and keys must be unique, because a repeated
     * key would leave only one of its patterns reachable. Placeholders need not appear in order:
     * ERROR_REFRESH_PORTLET_2 prints {1}, the portlet, before {0}, the producer. Under
     * java.text.MessageFormat a doubled apostrophe prints one quote, so formatting
     * UNIQUE_NAME_ALREADY_EXISTS_1 with the argument home yields "EJPWB2025E: The unique name
     * 'home' for the resource already exists." The 4 in PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 is
     * fixed text; its _0 ending means it takes no arguments.
     */
    private static final Object[][] resources = { 
    	{"AUTH_FAILED_1", "EJPWB0100E: Authorization for user {0} failed."},        
        // General Strings
        {"CMD_UNKNOWN_ERROR_0", "EJPWB0000E: An error has occurred. See the log file for details."},            
        {"CMD_UNKNOWN_ERROR_1", "EJPWB0001E: An error has occurred: {0}. See the log file for details."},
        {"TRACE_1", "EJPWB9999I: {0}."},
        {"UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: The unique name ''{0}'' for the resource already exists."},
        
        // Strings for exceptions caused by parameters
        {"NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: User {0} is not authorized to execute command {1}."},
        {"PARAM_ERORR_0", "EJPWB1000E: Parameter error occurred."},
        {"PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Error occurred in parameter {0}: {1} is not a valid URL."},
        {"PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: The empty Set is not allowed for parameter {0}."},
        {"PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Illegal Object in Set {0}. Expected: {1}. Found: {2}."},
        {"PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Object not found in database: {0}."},
        {"PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Illegal value passed as parmeter {0}."},
        {"PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Localized information is invalid."},
        {"PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Required parameter missing: {0}." },
        {"PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Invalid object passed as parameter {0}." },
        {"PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: The empty string is not allowed for parameter {0}."},
        {"NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' is not a valid URL."},
        
        // Strings for database related exceptions
        {"ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Error while deleting producer ''{0}'' from database."},
        {"ERROR_DELETING_APP_1", "EJPWB2013E: Error while deleting application ''{0}'' from database."},
        {"ERROR_READING_FROM_DB_1", "EJPWB2010E: Error while reading from database: {0}."},
        {"ERROR_STORING_PRODUCER_1", "EJPWB2024E: Error while storing producer ''{0}'' in the database."},   
        {"ERROR_WRITING_TO_DB_1", "EJPWB2011E: Error while writing to database: {0}."},
        
        // WSDL related strings
        {"ERROR_READING_WSDL_2", "EJPWB2007E: Error occurred while reading WSDL definition from URL: {0} : {1}."},
        {"WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL definition not found."},
        {"WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: No port information found in WSDL definition."},
        
        // WSRP service related Strings
        {"SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: WSRP service description interface URL not found."},
        {"MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: WSRP markup interface URL not found."},
        {"REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: WSRP registration interface URL not found."},
        {"MARKUP_URL_INVALID_1", "EJPWB2004E: URL for WSRP markup interface is invalid: {0}."},
        {"SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: URL for WSRP service description interface URL is invalid: {0}."},
        {"REGISTRATION_URL_INVALID_1", "EJPWB2006E: URL for WSRP registration interface URL is invalid: {0}."},
        {"PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: WSRP portlet management interface URL not found."},
        {"PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL for WSRP portlet management interface URL is invalid: {0}."},
        {"ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: An error occured while connecting to producer. Error message is: {0}."},
        {"ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: The registration handle ''{0}'' is invalid."},
        {"ERROR_CREATING_PRODUCER_1", "EJPWB2032E: An error occured while creating a new producer. Error message is: {0}."},
        {"ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: An error occured while modifying producer. Error message is: {0}."},
        {"ERROR_PAC_REGISTRATION_1", "EJPWB2034E: An error occured while registering resource at portal access control. Error message is: {0}."},
        {"ERROR_DURING_ROLLBACK_1", "EJPWB2035E: An error occured while un-doing changes. Error message is: {0}."},
        {"ERROR_DESTROY_PORTLET_0", "EJPWB2036E: An error occured during remote cleanup."},
        {"ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: An error occured while trying to deregister at producer."},
        
        // Resource related strings
        {"ERROR_REFRESH_PORTLET_2", "EJPWB2023E: A WSRP exception occurred while refreshing portlet ''{1}'' of producer ''{0}''."},
        {"ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Unable to locate a resource with the name ''{0}''."},  
        {"ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: An exception occurred while integrating a portlet."},   
        {"ERROR_DATABASE_ACCESS_0", "EJPWB2018E: An exception occurred while accessing the data backend."},  
        {"ERROR_DATABASE_UPDATE_0", "EJPWB2019E: An exception occurred while updating the data backend."},                      
        {"ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Unable to determine a markup for the mime type ''{0}''."},
        {"NO_PORTLETS_FOUND_0", "EJPWB2016E: No portlets found."},  
        {"NO_PORTLETDESC_FOUND_0", "EJPWB2017E: No portletdescription found."},   
        {"ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Unable to locate locale specific information."},
        {"NO_PRODUCERS_FOUND_0", "EJPWB2027E: No WSRP producers found."},
        {"PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: A portlet with the handle ''{0}'' already exists."},
        
        // Strings for integration and refresh utility
        {"PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: The producer's WSDL doesn't exist."},
    	{"PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: The producer's WSDL exists."},
    	{"URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: The URL of the producer's WSDL is null."},
    	{"URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: The URL of the producer's WSDL is empty."},
    	{"URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: The URL of the producer''s WSDL is not a valid URL: {0}"},
    	{"PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: The producer's WSDL is not valid."},
    	{"PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: The producer's WSDL is valid."},
    	{"PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: The producer's WSDL contains 4 valid URLs."},
    	{"PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: The producer doesn't exist."} 
    	
    };
}
