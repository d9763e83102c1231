/*
 * Supplies the message patterns for the WSRP command layer as a ListResourceBundle, which
 * ResourceBundle.getBundle selects by the _zh suffix of the class name for locales whose language
 * is zh. ResourceBundle calls getContents to fetch the static resources table and builds a lookup
 * from its key/value rows, so a caller that asks for a key such as AUTH_FAILED_1 gets back the
 * matching pattern string. Each pattern starts with a message code ahead of the colon and may hold
 * positional placeholders {0}, {1} or {2}, which a formatter fills in afterwards. Nothing here
 * changes after class initialisation, so concurrent lookups see the same fixed table.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/*
 * Command message resource for WSRP component in Simplified Chinese.
 */
public class WsrpCommandMessages_zh extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs its lookup table; ordinary callers use
     * getString or getObject instead. In each row, the first element is cast to String and becomes
     * the key, and the second element becomes the value. A null in either place throws
     * NullPointerException while the table is built, and a non-String key throws
     * ClassCastException. A key missing from this table is then searched for in the parent bundle
     * chain. getString throws MissingResourceException if no bundle in the chain holds it.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every call yields the same rows.
        // ListResourceBundle puts the pairs into its own map. A later change to this array would
        // therefore not show up through getString once that map exists.
        return resources;
    }

    /**
     * In every row, the trailing number of the key equals the count of placeholders in its
     * pattern. CMD_UNKNOWN_ERROR_0 has none, NO_AUTH_TO_EXECUTE_CMD_2 uses {0} and {1}, and
     * PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0} to {2}. In PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 the
     * 4 belongs to the name, and the final 0 is the count. New rows should keep that match,
     * because MessageFormat leaves a placeholder such as {1} as literal text when too few
     * arguments arrive. For example, formatting TRACE_1 with the argument done gives EJPWB9999I:
     * done. A repeated key keeps the later row, and row order never affects lookup.
     */
    private static final Object[][] resources = 
    {
        {
            "UNIQUE_NAME_ALREADY_EXISTS_1",
            "EJPWB2025E: \u8d44\u6e90\u7684\u552f\u4e00\u540d\u79f0\u201c{0}\u201d\u5df2\u5b58\u5728\u3002"
        },
        {
            "AUTH_FAILED_1",
            "EJPWB0100E: \u4e3a\u7528\u6237 {0} \u6388\u6743\u5931\u8d25\u3002"
        },
        {
            "NO_AUTH_TO_EXECUTE_CMD_2",
            "EJPWB0101E: \u672a\u6388\u6743\u7528\u6237 {0} \u6267\u884c\u547d\u4ee4 {1}\u3002"
        },
        {
            "CMD_UNKNOWN_ERROR_0",
            "EJPWB0000E: \u53d1\u751f\u9519\u8bef\u3002 \u8bf7\u53c2\u9605\u65e5\u5fd7\u6587\u4ef6\uff0c\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\u3002"
        },
        {
            "CMD_UNKNOWN_ERROR_1",
            "EJPWB0001E: \u53d1\u751f\u9519\u8bef\uff1a{0}\u3002\u8bf7\u53c2\u9605\u65e5\u5fd7\u6587\u4ef6\uff0c\u83b7\u53d6\u8be6\u7ec6\u4fe1\u606f\u3002"
        },
        {
            "MARKUP_URL_NOT_FOUND_0",
            "EJPWB2001E: \u672a\u627e\u5230 WSRP \u6807\u8bb0\u63a5\u53e3 URL\u3002"
        },
        {
            "ERROR_CONNECTING_TO_PRODUCER_1",
            "EJPWB2030E: \u8fde\u63a5\u5230 Producer \u65f6\u53d1\u751f\u9519\u8bef\u3002\u9519\u8bef\u6d88\u606f\u662f\uff1a{0}\u3002"
        },

        {
            "MARKUP_URL_INVALID_1",
            "EJPWB2004E: WSRP \u6807\u8bb0\u63a5\u53e3\u7684 URL \u65e0\u6548\uff1a{0}\u3002"
        },
        {
            "WSDL_SERVICE_DESCR_NOT_FOUND_0",
            "EJPWB2008E: \u672a\u627e\u5230 WSDL \u5b9a\u4e49\u3002"
        },
        {
            "PRODUCER_WSDL_EXISTS_0",
            "EJPWB3001I: \u751f\u6210\u5668\u7684 WSDL \u5b58\u5728\u3002"
        },
        {
            "PRODUCER_WSDL_IS_VALID_0",
            "EJPWB3006I: \u751f\u6210\u5668\u7684 WSDL \u6709\u6548\u3002"
        },
        {
            "PRODUCER_WSDL_IS_NOT_VALID_0",
            "EJPWB3005I: \u751f\u6210\u5668\u7684 WSDL \u65e0\u6548\u3002"
        },
        {
            "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1",
            "EJPWB3004I:  \u751f\u6210\u5668\u7684 WSDL \u7684 URL \u4e0d\u662f\u6709\u6548\u7684 URL\uff1a{0}"
        },
        {
            "URL_OF_PRODUCER_WSDL_IS_NULL_0",
            "EJPWB3002I: \u751f\u6210\u5668\u7684 WSDL \u7684 URL \u662f\u7a7a\u7684\u3002"
        },
        {
            "URL_OF_PRODUCER_WSDL_IS_EMPTY_0",
            "EJPWB3003I: \u751f\u6210\u5668\u7684 WSDL \u7684 URL \u662f\u7a7a\u7684\u3002"
        },
        {
            "PRODUCER_WSDL_DOESNT_EXIST_0",
            "EJPWB3000I: \u751f\u6210\u5668\u7684 WSDL \u4e0d\u5b58\u5728\u3002"
        },
        {
            "REGISTRATION_URL_NOT_FOUND_0",
            "EJPWB2003E: \u672a\u627e\u5230 WSRP \u6ce8\u518c\u63a5\u53e3 URL\u3002"
        },
        {
            "ERROR_CREATING_PRODUCER_1",
            "EJPWB2032E: \u521b\u5efa\u65b0\u7684 Producer \u65f6\u53d1\u751f\u9519\u8bef\u3002\u9519\u8bef\u6d88\u606f\u662f\uff1a{0}\u3002"
        },
        {
            "ERROR_MODIFYING_PRODUCER_1",
            "EJPWB2033E: \u4fee\u6539 Producer \u65f6\u53d1\u751f\u9519\u8bef\u3002\u9519\u8bef\u6d88\u606f\u662f\uff1a{0}\u3002"
        },
        {
            "SERVICE_DESCR_URL_NOT_FOUND_0",
            "EJPWB2002E: \u672a\u627e\u5230 WSRP \u670d\u52a1\u63cf\u8ff0\u63a5\u53e3 URL\u3002"
        },
        {
            "REGISTRATION_URL_INVALID_1",
            "EJPWB2006E:  WSRP \u6ce8\u518c\u63a5\u53e3 URL \u7684 URL \u65e0\u6548\uff1a{0}\u3002"
        },
        {
            "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0",
            "EJPWB3007I: \u751f\u6210\u5668\u7684 WSDL \u5305\u542b 4 \u4e2a\u6709\u6548 URL\u3002"
        },
        {
            "PRODUCER_DOESNT_EXIST_0",
            "EJPWB3008I: \u751f\u6210\u5668\u4e0d\u5b58\u5728\u3002"
        },
        {
            "SERVICE_DESCR_URL_INVALID_1",
            "EJPWB2005E: WSRP \u670d\u52a1\u63cf\u8ff0\u63a5\u53e3 URL \u7684 URL \u65e0\u6548\uff1a{0}\u3002"
        },
        {
            "NO_PORTLETDESC_FOUND_0",
            "EJPWB2017E: \u672a\u627e\u5230 portletdescription\u3002"
        },
        {
            "NO_PORTLETS_FOUND_0",
            "EJPWB2016E: \u672a\u627e\u5230 portlet\u3002"
        },
        {
            "ERROR_RESOURCE_NOT_FOUND_1",
            "EJPWB2021E: \u65e0\u6cd5\u627e\u5230\u540d\u4e3a\u201c{0}\u201d\u7684\u8d44\u6e90\u3002"
        },
        {
            "ERROR_INTEGRATE_PORTLET_0",
            "EJPWB2020E: \u5f53\u96c6\u6210 portlet \u65f6\u53d1\u751f\u5f02\u5e38\u3002"
        },
        {
            "ERROR_DATABASE_ACCESS_0",
            "EJPWB2018E:  \u5f53\u8bbf\u95ee\u6570\u636e\u540e\u7aef\u65f6\u53d1\u751f\u5f02\u5e38\u3002"
        },
        {
            "ERROR_DATABASE_UPDATE_0",
            "EJPWB2019E: \u5f53\u66f4\u65b0\u6570\u636e\u540e\u7aef\u65f6\u53d1\u751f\u5f02\u5e38\u3002"
        },
        {
            "NO_PRODUCERS_FOUND_0",
            "EJPWB2027E: \u672a\u627e\u5230 WSRP Producer\u3002"
        },
        {
            "ERROR_PAC_REGISTRATION_1",
            "EJPWB2034E: \u5728\u95e8\u6237\u7f51\u7ad9\u8bbf\u95ee\u63a7\u5236\u4e0a\u6ce8\u518c\u8d44\u6e90\u65f6\u53d1\u751f\u9519\u8bef\u3002\u9519\u8bef\u6d88\u606f\u662f\uff1a{0}\u3002"
        },
        {
            "ERROR_DURING_ROLLBACK_1",
            "EJPWB2035E: \u53d6\u6d88\u66f4\u6539\u65f6\u53d1\u751f\u9519\u8bef\u3002\u9519\u8bef\u6d88\u606f\u662f\uff1a{0}\u3002"
        },
        {
            "ERROR_LOCALES_NOT_AVAILABLE_0",
            "EJPWB2026E: \u65e0\u6cd5\u627e\u5230\u8bed\u8a00\u73af\u5883\u7279\u5b9a\u4fe1\u606f\u3002"
        },
        {
            "PORTLET_MANAGEMENT_URL_NOT_FOUND_0",
            "EJPWB2015E: WSRP portlet \u7ba1\u7406\u63a5\u53e3 URL \u672a\u627e\u5230\u3002"
        },
        
        {
            "ERROR_WRITING_TO_DB_1",
            "EJPWB2011E: \u5199\u5230\u6570\u636e\u5e93\u65f6\u53d1\u751f\u9519\u8bef\uff1a{0}\u3002"
        },
        {
            "PORTLET_MANAGEMENT_URL_INVALID_1",
            "EJPWB2014E: WSRP portlet \u7ba1\u7406\u63a5\u53e3 URL \u7684 URL \u65e0\u6548\uff1a{0}\u3002"
        },
        {
            "ERROR_DELETING_APP_1",
            "EJPWB2013E: \u4ece\u6570\u636e\u5e93\u5220\u9664\u5e94\u7528\u7a0b\u5e8f\u201c{0}\u201d\u65f6\u53d1\u751f\u9519\u8bef\u3002"
        },
        
        {
            "ERROR_DELETING_PRODUCER_1",
            "EJPWB2012E: \u4ece\u6570\u636e\u5e93\u5220\u9664\u751f\u6210\u5668\u201c{0}\u201d\u65f6\u53d1\u751f\u9519\u8bef\u3002"
        },
        {
            "ERROR_UNSUPPORTED_MIMETYPE_1",
            "EJPWB2022E: \u65e0\u6cd5\u786e\u5b9a MIME \u7c7b\u578b\u201c{0}\u201d\u7684\u6807\u8bb0\u3002"
        },
        {
            "ERROR_READING_FROM_DB_1",
            "EJPWB2010E:  \u4ece\u6570\u636e\u5e93\u8bfb\u65f6\u53d1\u751f\u9519\u8bef\uff1a{0}\u3002"
        },
        {
            "ERROR_STORING_PRODUCER_1",
            "EJPWB2024E: \u5728\u6570\u636e\u5e93\u4e2d\u5b58\u50a8\u751f\u6210\u5668\u201c{0}\u201d\u65f6\u53d1\u751f\u9519\u8bef\u3002"
        },
        {
            "ERROR_READING_WSDL_2",
            "EJPWB2007E: \u4ece URL {0} \u8bfb WSDL \u5b9a\u4e49\u65f6\u53d1\u751f\u9519\u8bef\uff1a{1}\u3002"
        },
        {
            "WSDL_PORT_INFO_NOT_FOUND_0",
            "EJPWB2009E: \u5728 WSDL \u5b9a\u4e49\u4e2d\u672a\u627e\u5230\u7aef\u53e3\u4fe1\u606f\u3002"
        },
        {
            "ERROR_REFRESH_PORTLET_2",
            "EJPWB2023E: \u5237\u65b0\u751f\u6210\u5668\u201c{0}\u201d\u7684 portlet\u201c{1}\u201d\u65f6\u53d1\u751f WSRP \u5f02\u5e38\u3002"
        },
        {
            "ERROR_INVALID_REGISTRATION_1",
            "EJPWB2031E: \u6ce8\u518c\u53e5\u67c4\u201c{0}\u201d\u65e0\u6548\u3002"
        },
        {
            "TRACE_1",
            "EJPWB9999I: {0}."
        },
        {
            "NOT_A_VALID_URL_1",
            "EJPWB2000E: \u201c{0}\u201d\u4e0d\u662f\u6709\u6548\u7684 URL\u3002"
        },
        {
            "ERROR_DEREGISTER_PRODUCER_0",
            "EJPWB2037E: \u5c1d\u8bd5\u5728\u751f\u6210\u5668\u4e0a\u6ce8\u9500\u65f6\u53d1\u751f\u9519\u8bef\u3002"
        },
        {
            "PARAM_ERORR_0",
            "EJPWB1000E: \u53d1\u751f\u53c2\u6570\u9519\u8bef\u3002"
        },
        {
            "PORTLET_ALREADY_EXISTS_1",
            "EJPWB2028E: \u5177\u6709\u53e5\u67c4\u201c{0}\u201d\u7684 portlet \u5df2\u5b58\u5728\u3002"
        },
        {
            "ERROR_DESTROY_PORTLET_0",
            "EJPWB2036E: \u8fdc\u7a0b\u6e05\u9664\u671f\u95f4\u53d1\u751f\u9519\u8bef\u3002"
        },

        {
            "PARAM_ILLEGAL_OBJECT_1",
            "EJPWB1002E: \u65e0\u6548\u5bf9\u8c61\u4f5c\u4e3a\u53c2\u6570 {0} \u4f20\u9012\u3002"
        },

        {
            "PARAM_REQUIRED_NOT_SET_1",
            "EJPWB1001E: \u7f3a\u5c11\u5fc5\u9700\u53c2\u6570\uff1a{0}\u3002"
        },
        {
            "PARAM_NO_EMPTY_STRING_ALLOWED_1",
            "EJPWB1003E: \u53c2\u6570 {0} \u4e0d\u5141\u8bb8\u7a7a\u5b57\u7b26\u4e32\u3002"
        },
        {
            "PARAM_NOT_A_VALID_URL_2",
            "EJPWB0004E: \u53c2\u6570 {0} \u53d1\u751f\u9519\u8bef\uff1a{1} \u4e0d\u662f\u6709\u6548\u7684 URL\u3002"
        },
        
        {
            "PARAM_EMPTY_SET_NOT_ALLOWED_1",
            "EJPWB0005E: \u53c2\u6570 {0} \u4e0d\u5141\u8bb8\u7a7a\u96c6\u3002"
        },
        
        {
            "PARAM_ILLEGAL_OBJECT_IN_SET_3",
            "EJPWB0006E:  \u96c6 {0} \u4e2d\u6709\u975e\u6cd5\u5bf9\u8c61\u3002\u671f\u5f85\uff1a{1}\u3002\u627e\u5230\uff1a{2}\u3002"
        },
        
        {
            "PARAM_OBJECT_NOT_FOUND_IN_DB_1",
            "EJPWB0007E: \u6570\u636e\u5e93\u4e2d\u672a\u627e\u5230\u5bf9\u8c61\uff1a{0}\u3002"
        },

        {
            "PARAM_ILLEGAL_VALUE_1",
            "EJPWB0008E: \u975e\u6cd5\u503c\u88ab\u4f5c\u4e3a\u53c2\u6570 {0} \u4f20\u9012\u4e86\u3002"
        },
        {
            "PARAM_LOCALIZED_INVALID_0",
            "EJPWB0009E: \u672c\u5730\u5316\u4fe1\u606f\u65e0\u6548\u3002"
        },
        

    };
}
