/*
 * Supplies Thai text for a set of WSRP command messages as a Java resource bundle, mapping each
 * string key to a message that begins with its message ID and a colon. ResourceBundle.getBundle
 * picks this class by its _th suffix for a Thai locale. On the first lookup, ListResourceBundle
 * calls getContents once and copies the pairs into its own map. A key not found here falls back to
 * the parent bundle in the chain, if there is one, and then to a MissingResourceException.
 * Numbered placeholders such as {0} are filled by the caller's formatting step, not here.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Each key's trailing number equals the number of distinct placeholders in its message:
 * CMD_UNKNOWN_ERROR_0 has none, AUTH_FAILED_1 uses {0}, ERROR_READING_WSDL_2 uses {0} and {1}, and
 * PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0} to {2}. The 4 in PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 is
 * literal text, so its suffix is 0. Under java.text.MessageFormat, an argument array shorter than
 * that count leaves each extra {n} in the output as written. A doubled apostrophe, as in ''{0}'',
 * prints one apostrophe with the argument still filled in, whereas a lone apostrophe would quote
 * the placeholder out.
 */
public class WsrpCommandMessages_th extends ListResourceBundle
{
    public Object[][] getContents()
    {
        // The static array itself is handed back on every call, with no copy. Because the bundle
        // keeps its own map built at the first lookup, editing the array later does not change
        // what getString returns.
        return resources;
    }

    /**
     * Internal string resource table.
     */
    private static final Object[][] resources =
        {
    /**
     * MessageID: EJPWB0000E
     **/
    { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: \u0e21\u0e35\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e40\u0e01\u0e34\u0e14\u0e02\u0e36\u0e49\u0e19" + ".  \u0e14\u0e39\u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e44\u0e14\u0e49" + "\u0e08\u0e32\u0e01\u0e25\u0e47\u0e2d\u0e01\u0e44\u0e1f\u0e25\u0e4c." },
    /**
     * MessageID: EJPWB0001E
     **/
    { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" + "\u0e25\u0e32\u0e14: {0}. \u0e14\u0e39\u0e23\u0e32\u0e22\u0e25\u0e30" + "\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e44\u0e14\u0e49\u0e08\u0e32\u0e01\u0e25\u0e47\u0e2d" + "\u0e01\u0e44\u0e1f\u0e25\u0e4c." },
    /**
     * MessageID: EJPWB0004E
     **/
    { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14" + "\u0e1e\u0e25\u0e32\u0e14\u0e43\u0e19\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15" + "\u0e2d\u0e23\u0e4c {0}: {1} \u0e44\u0e21\u0e48" + "\u0e43\u0e0a\u0e48 URL \u0e17\u0e35\u0e48\u0e16\u0e39" + "\u0e01\u0e15\u0e49\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB0005E
     **/
    { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: \u0e43\u0e0a\u0e49\u0e40\u0e0b\u0e47\u0e15\u0e27\u0e48\u0e32\u0e07\u0e40\u0e1b\u0e25\u0e48\u0e32" +
                                       "\u0e01\u0e31\u0e1a\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c {0} \u0e44\u0e21\u0e48" +
                                       "\u0e44\u0e14\u0e49." },
    /**
     * MessageID: EJPWB0006E
     **/
    { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: \u0e21\u0e35\u0e2d\u0e47\u0e2d\u0e1a\u0e40\u0e08\u0e47\u0e01\u0e15\u0e4c\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01" +
                                       "\u0e01\u0e0e\u0e40\u0e01\u0e13\u0e11\u0e4c\u0e43\u0e19\u0e40\u0e0b\u0e47\u0e15 {0}. \u0e04" +
                                       "\u0e32\u0e14\u0e27\u0e48\u0e32\u0e08\u0e30\u0e1e\u0e1a : {1}. \u0e41" +
                                       "\u0e15\u0e48\u0e1e\u0e1a : {2}." },
    /**
     * MessageID: EJPWB0007E
     **/
    { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e2d\u0e47\u0e2d\u0e1a" +
                                        "\u0e40\u0e08\u0e47\u0e01\u0e15\u0e4c\u0e43\u0e19\u0e10\u0e32\u0e19" +
                                        "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25: {0}." },
    /**
     * MessageID: EJPWB0008E
     **/
    { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: \u0e04\u0e48\u0e32\u0e17\u0e35\u0e48\u0e44\u0e21\u0e48\u0e16" +
                               "\u0e39\u0e01\u0e01\u0e0e\u0e40\u0e01\u0e13\u0e11\u0e4c\u0e1c\u0e48\u0e32" +
                               "\u0e19\u0e40\u0e02\u0e49\u0e32\u0e21\u0e32\u0e40\u0e1b\u0e47\u0e19" +
                               "\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c {0}." },
    /**
     * MessageID: EJPWB0009E
     **/
    { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: \u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 Localize " +
                                   "\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB0100E
     **/
    { "AUTH_FAILED_1", "EJPWB0100E: \u0e01\u0e32\u0e23\u0e43\u0e2b\u0e49\u0e2a\u0e34\u0e17\u0e18\u0e34\u0e01\u0e31" +
                       "\u0e1a\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49 {0} \u0e25\u0e49\u0e21\u0e40\u0e2b\u0e25\u0e27." },
    /**
     * MessageID: EJPWB0101E
     **/
    { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: \u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49 {0} \u0e44\u0e21\u0e48" +
                                  "\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a\u0e2a\u0e34\u0e17\u0e18\u0e34" +
                                  "\u0e43\u0e19\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19" +
                                  "\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07 {1}." },
    /**
     * MessageID: EJPWB1000E
     **/
    { "PARAM_ERORR_0", "EJPWB1000E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                       "\u0e25\u0e32\u0e14\u0e40\u0e01\u0e35\u0e48\u0e22\u0e27\u0e01\u0e31\u0e1a" +
                       "\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c." },
    /**
     * MessageID: EJPWB1001E
     **/
    { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: \u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d" +
                                  "\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32" +
                                  "\u0e23\u0e2b\u0e32\u0e22\u0e44\u0e1b: {0}." },
    /**
     * MessageID: EJPWB1002E
     **/
    { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: \u0e2d\u0e47\u0e2d\u0e1a\u0e40\u0e08\u0e47\u0e01\u0e15\u0e4c" +
                                "\u0e17\u0e35\u0e48\u0e1c\u0e48\u0e32\u0e19\u0e40\u0e02\u0e49\u0e32\u0e21" +
                                "\u0e32\u0e40\u0e1b\u0e47\u0e19\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34" +
                                "\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e44\u0e21\u0e48\u0e16\u0e39\u0e01" +
                                "\u0e15\u0e49\u0e2d\u0e07 {0}." },
    /**
     * MessageID: EJPWB1003E
     **/
    { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: \u0e43\u0e0a\u0e49\u0e2a\u0e15\u0e23\u0e34\u0e07\u0e27" +
                                         "\u0e48\u0e32\u0e07\u0e40\u0e1b\u0e25\u0e48\u0e32\u0e01\u0e31" +
                                         "\u0e1a\u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d" +
                                         "\u0e23\u0e4c {0} \u0e44\u0e21\u0e48\u0e44" +
                                         "\u0e14\u0e49." },
    /**
     * MessageID: EJPWB2014E
     **/
    { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL \u0e2a\u0e33\u0e2b" +
                                          "\u0e23\u0e31\u0e1a WSRP portlet management" +
                                          " interface URL \u0e44\u0e21\u0e48\u0e16" +
                                          "\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07: {0}." },
    /**
     * MessageID: EJPWB2015E
     **/
    { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: \u0e44\u0e21\u0e48\u0e1e" +
                                            "\u0e1a WSRP portlet management interface URL." },
    /**
     * MessageID: EJPWB2016E
     **/
    { "NO_PORTLETS_FOUND_0", "EJPWB2016E: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e1e\u0e2d" +
                             "\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15." },
    /**
     * MessageID: EJPWB2017E
     **/
    { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: \u0e44\u0e21\u0e48\u0e1e\u0e1a portletdescription." },
    /**
     * MessageID: EJPWB2018E
     **/
    { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: \u0e40\u0e01\u0e34\u0e14 exception \u0e23\u0e30\u0e2b\u0e27" +
                                 "\u0e48\u0e32\u0e07\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07 data " +
                                 "backend." },
    /**
     * MessageID: EJPWB2019E
     **/
    { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: \u0e40\u0e01\u0e34\u0e14 exception \u0e23\u0e30\u0e2b\u0e27" +
                                 "\u0e48\u0e32\u0e07\u0e2d\u0e31\u0e1e\u0e40\u0e14\u0e15 data " +
                                 "backend." },
    /**
     * MessageID: EJPWB2020E
     **/
    { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: \u0e40\u0e01\u0e34\u0e14 exception \u0e23\u0e30\u0e2b" +
                                   "\u0e27\u0e48\u0e32\u0e07\u0e1c\u0e19\u0e27\u0e01\u0e1e\u0e2d\u0e23" +
                                   "\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15\u0e40\u0e02\u0e49\u0e32\u0e14" +
                                   "\u0e49\u0e27\u0e22\u0e01\u0e31\u0e19." },
    /**
     * MessageID: EJPWB2021E
     **/
    { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e23\u0e35\u0e0b" +
                                    "\u0e2d\u0e23\u0e4c\u0e2a\u0e17\u0e35\u0e48\u0e0a\u0e37\u0e48\u0e2d" +
                                    " ''{0}''." },
    /**
     * MessageID: EJPWB2022E
     **/
    { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23" +
                                      "\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e21\u0e32\u0e23\u0e4c" +
                                      "\u0e01\u0e2d\u0e31\u0e1e\u0e43\u0e2b\u0e49\u0e01\u0e31\u0e1a" +
                                      "\u0e0a\u0e19\u0e34\u0e14 mime ''{0}'' \u0e44" +
                                      "\u0e14\u0e49." },
    /**
     * MessageID: EJPWB2023E
     **/
    { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: \u0e21\u0e35 WSRP exception \u0e40\u0e01\u0e34\u0e14\u0e02" +
                                 "\u0e36\u0e49\u0e19\u0e02\u0e13\u0e30\u0e23\u0e35\u0e40\u0e1f\u0e23" +
                                 "\u0e0a\u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47\u0e15 ''{1}'' " +
                                 "\u0e02\u0e2d\u0e07\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d" +
                                 "\u0e23\u0e4c ''{0}''." },
    /**
     * MessageID: EJPWB2024E
     **/
    { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: \u0e21\u0e35\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                                  "\u0e25\u0e32\u0e14\u0e43\u0e19\u0e01\u0e32\u0e23\u0e40\u0e01\u0e47" +
                                  "\u0e1a\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23" +
                                  "\u0e4c ''{0}'' \u0e43\u0e19\u0e10\u0e32\u0e19" +
                                  "\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25." },
    /**
     * MessageID: EJPWB2025E
     **/
    { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: unique name ''{0}'' \u0e2a\u0e33" +
                                      "\u0e2b\u0e23\u0e31\u0e1a\u0e23\u0e35\u0e0b\u0e2d\u0e23" +
                                      "\u0e4c\u0e2a\u0e19\u0e35\u0e49\u0e21\u0e35\u0e2d\u0e22" +
                                      "\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27." },
    /**
     * MessageID: EJPWB2026E
     **/
    { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21" +
                                       "\u0e32\u0e23\u0e16\u0e40\u0e23\u0e35\u0e22\u0e01\u0e02\u0e49\u0e2d" +
                                       "\u0e21\u0e39\u0e25\u0e40\u0e09\u0e1e\u0e32\u0e30\u0e02\u0e2d" +
                                       "\u0e07 locale \u0e2d\u0e2d\u0e01\u0e21\u0e32\u0e44\u0e14\u0e49." },
    /**
     * MessageID: EJPWB2027E
     **/
    { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: \u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e42\u0e1b\u0e23\u0e14\u0e34" +
                              "\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c WSRP." },
    /**
     * MessageID: EJPWB2028E
     **/
    { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: \u0e1e\u0e2d\u0e23\u0e4c\u0e15\u0e40\u0e25\u0e47" +
                                  "\u0e15\u0e17\u0e35\u0e48\u0e21\u0e35 handle ''{0}'' \u0e21" +
                                  "\u0e35\u0e2d\u0e22\u0e39\u0e48\u0e41\u0e25\u0e49\u0e27." },
    /**
     * MessageID: EJPWB2030E
     **/
    { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                        "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                        "\u0e19\u0e02\u0e13\u0e30\u0e40\u0e0a\u0e37\u0e48\u0e2d" +
                                        "\u0e21\u0e15\u0e48\u0e2d\u0e44\u0e1b\u0e22\u0e31\u0e07" +
                                        "\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d" +
                                        "\u0e23\u0e4c. \u0e02\u0e49\u0e2d\u0e04" +
                                        "\u0e27\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e1c" +
                                        "\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e04" +
                                        "\u0e37\u0e2d: {0}." },
    /**
     * MessageID: EJPWB2031E
     **/
    { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: registration handle ''{0}''" +
                                      " \u0e44\u0e21\u0e48\u0e16\u0e39\u0e01" +
                                      "\u0e15\u0e49\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB2032E
     **/
    { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                   "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                   "\u0e19\u0e02\u0e13\u0e30\u0e01\u0e33\u0e25\u0e31\u0e07" +
                                   "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e42\u0e1b\u0e23\u0e14" +
                                   "\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e43\u0e2b" +
                                   "\u0e21\u0e48. \u0e02\u0e49\u0e2d\u0e04\u0e27" +
                                   "\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                                   "\u0e25\u0e32\u0e14\u0e04\u0e37\u0e2d: {0}." },
    /**
     * MessageID: EJPWB2033E
     **/
    { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                    "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                    "\u0e19\u0e02\u0e13\u0e30\u0e01\u0e33\u0e25\u0e31\u0e07\u0e41" +
                                    "\u0e01\u0e49\u0e44\u0e02\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27" +
                                    "\u0e40\u0e0b\u0e2d\u0e23\u0e4c. \u0e02\u0e49\u0e2d\u0e04" +
                                    "\u0e27\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                                    "\u0e25\u0e32\u0e14\u0e04\u0e37\u0e2d: {0}." },
    /**
     * MessageID: EJPWB2034E
     **/
    { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                  "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                  "\u0e19\u0e02\u0e13\u0e30\u0e01\u0e33\u0e25\u0e31\u0e07\u0e25" +
                                  "\u0e07\u0e17\u0e30\u0e40\u0e1a\u0e35\u0e22\u0e19\u0e23\u0e35" +
                                  "\u0e0b\u0e2d\u0e23\u0e4c\u0e2a\u0e17\u0e35\u0e48\u0e15\u0e31" +
                                  "\u0e27\u0e04\u0e27\u0e1a\u0e04\u0e38\u0e21\u0e01\u0e32\u0e23" +
                                  "\u0e40\u0e02\u0e49\u0e32\u0e16\u0e36\u0e07\u0e1e\u0e2d\u0e23\u0e4c" +
                                  "\u0e17\u0e31\u0e25. \u0e02\u0e49\u0e2d\u0e04\u0e27" +
                                  "\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                                  "\u0e25\u0e32\u0e14\u0e04\u0e37\u0e2d: {0}." },
    /**
     * MessageID: EJPWB2035E
     **/
    { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                 "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                 "\u0e19\u0e02\u0e13\u0e30\u0e17\u0e33\u0e01\u0e25\u0e31\u0e1a" +
                                 "\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19" +
                                 "\u0e41\u0e1b\u0e25\u0e07. \u0e02\u0e49\u0e2d\u0e04" +
                                 "\u0e27\u0e32\u0e21\u0e02\u0e49\u0e2d\u0e1c\u0e34\u0e14\u0e1e" +
                                 "\u0e25\u0e32\u0e14\u0e04\u0e37\u0e2d: {0}." },
    /**
     * MessageID: EJPWB2036E
     **/
    { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                 "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e36\u0e49" +
                                 "\u0e19\u0e02\u0e13\u0e30\u0e25\u0e49\u0e32\u0e07\u0e02\u0e49" +
                                 "\u0e2d\u0e21\u0e39\u0e25\u0e23\u0e35\u0e42\u0e21\u0e15." },
    /**
     * MessageID: EJPWB2037E
     **/
    { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49\u0e2d" +
                                     "\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e02\u0e13\u0e30" +
                                     "\u0e1e\u0e22\u0e32\u0e22\u0e32\u0e21\u0e16\u0e2d\u0e19" +
                                     "\u0e01\u0e32\u0e23\u0e25\u0e07\u0e17\u0e30\u0e40\u0e1a" +
                                     "\u0e35\u0e22\u0e19\u0e17\u0e35\u0e48\u0e42\u0e1b\u0e23" +
                                     "\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c." },
    /**
     * MessageID: EJPWB2000E
     **/
    { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' \u0e44\u0e21\u0e48\u0e43\u0e0a\u0e48" +
                           " URL \u0e17\u0e35\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49" +
                           "\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB2001E
     **/
    { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: \u0e44\u0e21\u0e48\u0e1e\u0e1a WSRP markup interface URL." },
    /**
     * MessageID: EJPWB3004I
     **/
    { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: URL \u0e02\u0e2d\u0e07 WSDL \u0e02" +
                                             "\u0e2d\u0e07\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b" +
                                             "\u0e2d\u0e23\u0e4c\u0e40\u0e1b\u0e47\u0e19 URL \u0e17\u0e35" +
                                             "\u0e48\u0e44\u0e21\u0e48\u0e16" +
                                             "\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07: {0}" },
    /**
     * MessageID: EJPWB3005I
     **/
    { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b\u0e23" +
                                      "\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e44\u0e21" +
                                      "\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB3006I
     **/
    { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b\u0e23\u0e14\u0e34" +
                                  "\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e16\u0e39" +
                                  "\u0e01\u0e15\u0e49\u0e2d\u0e07." },
    /**
     * MessageID: EJPWB3007I
     **/
    { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b\u0e23\u0e14" +
                                               "\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e21\u0e35 URL " +
                                               "\u0e17\u0e35\u0e48\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07" +
                                               "\u0e2d\u0e22\u0e39\u0e48 4 \u0e41\u0e2b\u0e48\u0e07." },
    /**
     * MessageID: EJPWB3008I
     **/
    { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: \u0e44\u0e21\u0e48\u0e21\u0e35\u0e42\u0e1b\u0e23" +
                                 "\u0e14\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c." },
    /**
     * MessageID: EJPWB2002E
     **/
    { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: \u0e44\u0e21\u0e48\u0e1e\u0e1a WSRP service description interface URL." },
    /**
     * MessageID: EJPWB2003E
     **/
    { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: \u0e44\u0e21\u0e48\u0e1e\u0e1a WSRP registration interface URL." },
    /**
     * MessageID: EJPWB2004E
     **/
    { "MARKUP_URL_INVALID_1", "EJPWB2004E: URL \u0e2a\u0e33\u0e2b" +
                              "\u0e23\u0e31\u0e1a WSRP markup interface \u0e44" +
                              "\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15" +
                              "\u0e49\u0e2d\u0e07: {0}." },
    /**
     * MessageID: EJPWB2005E
     **/
    { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: URL \u0e2a\u0e33\u0e2b" +
                                     "\u0e23\u0e31\u0e1a WSRP service " +
                                     "description interface URL \u0e44" +
                                     "\u0e21\u0e48\u0e16\u0e39\u0e01\u0e15" +
                                     "\u0e49\u0e2d\u0e07: {0}." },
    /**
     * MessageID: EJPWB2006E
     **/
    { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: URL \u0e2a\u0e33\u0e2b" +
                                    "\u0e23\u0e31\u0e1a WSRP registration" +
                                    " interface URL \u0e44\u0e21\u0e48\u0e16" +
                                    "\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07: {0}." },
    /**
     * MessageID: EJPWB9999I
     **/
    { "TRACE_1", "EJPWB9999I: {0}." },
    /**
     * MessageID: EJPWB3003I
     **/
    { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: URL \u0e02\u0e2d\u0e07" +
                                         " WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b" +
                                         "\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b" +
                                         "\u0e2d\u0e23\u0e4c\u0e27\u0e48\u0e32" +
                                         "\u0e07\u0e40\u0e1b\u0e25\u0e48\u0e32." },
    /**
     * MessageID: EJPWB3002I
     **/
    { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: URL \u0e02\u0e2d\u0e07" +
                                        " WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b" +
                                        "\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b" +
                                        "\u0e2d\u0e23\u0e4c\u0e40\u0e1b\u0e47" +
                                        "\u0e19 null." },
    /**
     * MessageID: EJPWB3000I
     **/
    { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: \u0e44\u0e21\u0e48\u0e21\u0e35" +
                                      " WSDL \u0e02\u0e2d\u0e07\u0e42\u0e1b" +
                                      "\u0e23\u0e14\u0e34\u0e27\u0e40\u0e0b" +
                                      "\u0e2d\u0e23\u0e4c." },
    /**
     * MessageID: EJPWB3001I
     **/
    { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: \u0e21\u0e35 WSDL \u0e02" +
                                "\u0e2d\u0e07\u0e42\u0e1b\u0e23\u0e14" +
                                "\u0e34\u0e27\u0e40\u0e0b\u0e2d\u0e23\u0e4c." },
    /**
     * MessageID: EJPWB2007E
     **/
    { "ERROR_READING_WSDL_2", "EJPWB2007E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49" +
                              "\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14" +
                              "\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07" +
                              "\u0e2d\u0e48\u0e32\u0e19 WSDL definition " +
                              "\u0e08\u0e32\u0e01 URL: {0} : {1}." },
    /**
     * MessageID: EJPWB2008E
     **/
    { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: \u0e44\u0e21\u0e48\u0e1e" +
                                        "\u0e1a WSDL definition." },
    /**
     * MessageID: EJPWB2009E
     **/
    { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: \u0e44\u0e21\u0e48\u0e1e" +
                                    "\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39" +
                                    "\u0e25\u0e1e\u0e2d\u0e23\u0e4c\u0e15" +
                                    "\u0e43\u0e19 WSDL definition." },
    /**
     * MessageID: EJPWB2010E
     **/
    { "ERROR_READING_FROM_DB_1", "EJPWB2010E: \u0e02\u0e49\u0e2d\u0e1c\u0e34" +
                                 "\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30" +
                                 "\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e2d\u0e48" +
                                 "\u0e32\u0e19\u0e08\u0e32\u0e01\u0e10\u0e32" +
                                 "\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25: {0}." },
    /**
     * MessageID: EJPWB2011E
     **/
    { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: \u0e02\u0e49\u0e2d\u0e1c\u0e34" +
                               "\u0e14\u0e1e\u0e25\u0e32\u0e14\u0e23\u0e30" +
                               "\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e40\u0e02" +
                               "\u0e35\u0e22\u0e19\u0e44\u0e1b\u0e22\u0e31" +
                               "\u0e07\u0e10\u0e32\u0e19\u0e02\u0e49\u0e2d" +
                               "\u0e21\u0e39\u0e25: {0}." },
    /**
     * MessageID: EJPWB2012E
     **/
    { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49" +
                                   "\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14" +
                                   "\u0e43\u0e19\u0e01\u0e32\u0e23\u0e25\u0e1a" +
                                   "\u0e42\u0e1b\u0e23\u0e14\u0e34\u0e27\u0e40" +
                                   "\u0e0b\u0e2d\u0e23\u0e4c ''{0}'' \u0e08" +
                                   "\u0e32\u0e01\u0e10\u0e32\u0e19\u0e02\u0e49" +
                                   "\u0e2d\u0e21\u0e39\u0e25." },
    /**
     * MessageID: EJPWB2013E
     **/
    { "ERROR_DELETING_APP_1", "EJPWB2013E: \u0e40\u0e01\u0e34\u0e14\u0e02\u0e49" +
                              "\u0e2d\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14" +
                              "\u0e43\u0e19\u0e01\u0e32\u0e23\u0e25\u0e1a\u0e41" +
                              "\u0e2d\u0e47\u0e1e\u0e1e\u0e25\u0e34\u0e40\u0e04" +
                              "\u0e0a\u0e31\u0e19 ''{0}'' \u0e08\u0e32\u0e01" +
                              "\u0e10\u0e32\u0e19\u0e02\u0e49\u0e2d\u0e21\u0e39" +
                              "\u0e25." } };
}
