/*
 * Supplies the texts for one locale of the WSRP command messages as a ListResourceBundle.
 * ResourceBundle picks this class by its _iw name suffix, calls getContents once on the first key
 * lookup, and answers later getString or getObject calls from the map it builds from that table.
 * Each entry pairs a constant key with a text that begins with an EJPWB code and may hold numbered
 * placeholders. Keys missing here are looked up through the bundle's parent chain, if a parent is
 * set.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * WsrpCommandMessages_iw
 * Resource Bundle with externalized strings.
 */
public class WsrpCommandMessages_iw extends ListResourceBundle
{
    /**
     * @see java.util.ResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy. ListResourceBundle loads it into its
        // lookup map on first use. Every key and value there must be non-null, or a
        // NullPointerException is thrown. A key listed twice would keep only its later value, so
        // keys in the table below must stay unique.
        return resources;
    }

    /**
     * Each row is {key, text}. The number at the end of every key equals the count of placeholders
     * its text expects: NO_AUTH_TO_EXECUTE_CMD_2 uses {0} and {1}, AUTH_FAILED_1 uses only {0},
     * and PARAM_ERORR_0 takes none. Placeholders match by index, not by position, so in
     * ERROR_REFRESH_PORTLET_2 argument 0 fills {0} even though {1} comes first in the text. If the
     * text is formatted with java.text.MessageFormat, each doubled '' prints as a single quote.
     * Some rows hold English text rather than escaped characters, and a lookup returns whichever
     * is stored. The //$NON-NLS markers tell string-externalization tooling to skip both literals.
     */
    static final private Object[][] resources = {
        { "TRACE_1", "EJPWB9999I: \u200f {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4.\u200f \u05e8\u05d0\u05d5 \u05e4\u05e8\u05d8\u05d9\u05dd \u05d1\u05e7\u05d5\u05d1\u05e5 \u05d4\u05d9\u05d5\u05de\u05df.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E:  \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4: {0}.\u200f \u05e8\u05d0\u05d5 \u05e4\u05e8\u05d8\u05d9\u05dd \u05d1\u05e7\u05d5\u05d1\u05e5 \u05d4\u05d9\u05d5\u05de\u05df.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0} \u05d0\u05d9\u05e0\u05d5 \u05de\u05d5\u05e8\u05e9\u05d4 \u05dc\u05d1\u05e6\u05e2 \u05d0\u05ea \u05d4\u05e4\u05e7\u05d5\u05d3\u05d4 {1}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "AUTH_FAILED_1", "EJPWB0100E: \u05d4\u05d4\u05e8\u05e9\u05d0\u05d4 \u05e2\u05d1\u05d5\u05e8 \u05d4\u05de\u05e9\u05ea\u05de\u05e9 {0} \u05e0\u05db\u05e9\u05dc\u05d4.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Localized information is invalid.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: \u05de\u05d7\u05e8\u05d5\u05d6\u05ea \u05e8\u05d9\u05e7\u05d4 \u05d0\u05e1\u05d5\u05e8\u05d4 \u05e2\u05d1\u05d5\u05e8 \u05d4\u05e4\u05e8\u05de\u05d8\u05e8 {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: \u05e7\u05d1\u05d5\u05e6\u05d4 \u05e8\u05d9\u05e7\u05d4 \u05d0\u05e1\u05d5\u05e8\u05d4 \u05e2\u05d1\u05d5\u05e8 \u05d4\u05e4\u05e8\u05de\u05d8\u05e8 {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Illegal Object in Set {0}. Expected: {1}.\u200e Found: {2}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: \u05d0\u05d5\u05d1\u05d9\u05d9\u05e7\u05d8 \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9 \u05d4\u05d5\u05e2\u05d1\u05e8 \u05db\u05e4\u05e8\u05de\u05d8\u05e8 {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: \u05e2\u05e8\u05da \u05dc\u05d0 \u05d7\u05d5\u05e7\u05d9 \u05d4\u05d5\u05e2\u05d1\u05e8 \u05db\u05e4\u05e8\u05de\u05d8\u05e8 {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Object not found in database: {0}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E:  \u05e4\u05e8\u05de\u05d8\u05e8 \u05d3\u05e8\u05d5\u05e9 \u05d7\u05e1\u05e8: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_ERORR_0", "EJPWB1000E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05ea \u05e4\u05e8\u05de\u05d8\u05e8."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e4\u05e8\u05de\u05d8\u05e8 {0}:\u200f {1} \u05d0\u05d9\u05e0\u05d5 URL \u05d7\u05d5\u05e7\u05d9.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5 \u05e4\u05d5\u05e8\u05d8\u05dc\u05d8\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0 \u05ea\u05d9\u05d0\u05d5\u05e8 \u05e4\u05d5\u05e8\u05d8\u05dc\u05d8.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d4\u05ea\u05d7\u05d1\u05e8\u05d5\u05ea \u05d0\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea. \u05d4\u05d5\u05d3\u05e2\u05ea \u05d4\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d4\u05d9\u05d0: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e7\u05e8\u05d9\u05d0\u05d4 \u05de\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd:\u200f {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05db\u05ea\u05d9\u05d1\u05d4 \u05dc\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd:\u200f {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DELETING_APP_1", "EJPWB2012E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05de\u05d7\u05d9\u05e7\u05ea \u05d4\u05d9\u05d9\u05e9\u05d5\u05dd ''{0}'' \u05de\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05de\u05d7\u05d9\u05e7\u05ea \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea ''{0}'' \u05de\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d0\u05ea\u05e8 \u05de\u05d9\u05d3\u05e2 \u05ea\u05dc\u05d5\u05d9-\u05d0\u05d6\u05d5\u05e8.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5 \u05e4\u05e8\u05d8\u05d9 \u05d9\u05e6\u05d9\u05d0\u05d4 \u05d1\u05d4\u05d2\u05d3\u05e8\u05ea WSDL.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: An exception occurred while integrating a portlet.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: An exception occurred while accessing the data backend.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: An exception occurred while updating the data backend.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: \u05d4\u05d2\u05d3\u05e8\u05ea WSDL \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d4.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' \u05d0\u05d9\u05e0\u05d5 URL \u05d7\u05d5\u05e7\u05d9.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_READING_WSDL_2", "EJPWB2007E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e7\u05e8\u05d9\u05d0\u05ea \u05d4\u05d2\u05d3\u05e8\u05ea WSDL \u05de\u05ea\u05d5\u05da \u05d4-URL: {0} :\u200f {1}."}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: \u05e9\u05d2\u05d9\u05d0\u05ea WSRP \u05d0\u05d9\u05e8\u05e2\u05d4 \u05d1\u05e8\u05e2\u05e0\u05d5\u05df \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc\u05d8 ''{1}'' \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea ''{0}''.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: \u05dc\u05d0 \u05d0\u05d5\u05ea\u05e8 \u05de\u05e9\u05d0\u05d1 \u05d1\u05e9\u05dd ''{0}''.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: \u05dc\u05d0 \u05e0\u05d9\u05ea\u05df \u05dc\u05d1\u05e8\u05e8 \u05d0\u05ea \u05e9\u05e4\u05ea-\u05d4\u05ea\u05d2\u05d9\u05dd \u05e2\u05d1\u05d5\u05e8 \u05e1\u05d5\u05d2 mime \u200f''{0}''.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d0\u05d7\u05e1\u05d5\u05df \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea ''{0}'' \u05d1\u05de\u05e1\u05d3 \u05d4\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: \u05d4\u05e9\u05dd \u05d4\u05d9\u05d9\u05d7\u05d5\u05d3\u05d9 ''{0}'' \u05e2\u05d1\u05d5\u05e8 \u05d4\u05de\u05e9\u05d0\u05d1 \u05db\u05d1\u05e8 \u05e7\u05d9\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: A portlet with the handle ''{0}'' already exists.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: \u05dc\u05d0 \u05e0\u05de\u05e6\u05d0\u05d5 \u05e1\u05e4\u05e7\u05d9 \u05e9\u05d9\u05e8\u05d5\u05ea SWRP.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d6\u05de\u05df \u05d1\u05d9\u05d8\u05d5\u05dc \u05d4\u05e9\u05d9\u05e0\u05d5\u05d9\u05d9\u05dd.\u200f \u05d4\u05d5\u05d3\u05e2\u05ea \u05d4\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d4\u05d9\u05d0: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e9\u05d9\u05e0\u05d5\u05d9 \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea. \u05d4\u05d5\u05d3\u05e2\u05ea \u05d4\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d4\u05d9\u05d0: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e8\u05d9\u05e9\u05d5\u05dd \u05d4\u05de\u05e9\u05d0\u05d1 \u05d1\u05d1\u05e7\u05e8\u05ea \u05d4\u05d2\u05d9\u05e9\u05d4 \u05e9\u05dc \u05d4\u05e4\u05d5\u05e8\u05d8\u05dc.\u200f \u05d4\u05d5\u05d3\u05e2\u05ea \u05d4\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d4\u05d9\u05d0: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05d9\u05e6\u05d9\u05e8\u05ea \u05e1\u05e4\u05e7 \u05e9\u05d9\u05e8\u05d5\u05ea \u05d7\u05d3\u05e9. \u05d4\u05d5\u05d3\u05e2\u05ea \u05d4\u05e9\u05d2\u05d9\u05d0\u05d4 \u05d4\u05d9\u05d0: {0}.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: The registration handle ''{0}'' is invalid.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05e0\u05e1\u05d9\u05d5\u05df \u05dc\u05d1\u05d8\u05dc \u05d0\u05ea \u05d4\u05e8\u05d9\u05e9\u05d5\u05dd \u05d0\u05e6\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: \u05d0\u05d9\u05e8\u05e2\u05d4 \u05e9\u05d2\u05d9\u05d0\u05d4 \u05d1\u05de\u05d4\u05dc\u05da \u05e0\u05d9\u05e7\u05d5\u05d9 \u05de\u05e8\u05d5\u05d7\u05e7.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: WSRP markup interface URL not found.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: URL for WSRP markup interface is invalid: {0}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: WSRP service description interface URL not found.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: URL for WSRP service description interface URL is invalid: {0}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: WSRP registration interface URL not found.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: URL for WSRP registration interface URL is invalid: {0}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: WSRP portlet management interface URL not found.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL for WSRP portlet management interface URL is invalid: {0}.\u200e"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: \u05dc\u05d0 \u05e7\u05d9\u05d9\u05dd WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05db\u05d1\u05e8 \u05e7\u05d9\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: \u05d4-URL \u05d0\u05dc \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d4\u05d5\u05d0 null.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: \u05d4-URL \u05d0\u05dc \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05e8\u05d9\u05e7.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: \u05d4-URL \u05d0\u05dc \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d0\u05d9\u05e0\u05d5 URL \u05d7\u05d5\u05e7\u05d9:\u200f {0}"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d0\u05d9\u05e0\u05d5 \u05d7\u05d5\u05e7\u05d9.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d7\u05d5\u05e7\u05d9.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: \u05e7\u05d5\u05d1\u05e5 WSDL \u05e9\u05dc \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05de\u05db\u05d9\u05dc 4 \u05db\u05ea\u05d5\u05d1\u05d5\u05ea URL \u05d7\u05d5\u05e7\u05d9\u05d5\u05ea.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: \u05e1\u05e4\u05e7 \u05d4\u05e9\u05d9\u05e8\u05d5\u05ea \u05d0\u05d9\u05e0\u05d5 \u05e7\u05d9\u05d9\u05dd.\u200f"}, //$NON-NLS-1$ //$NON-NLS-2$
    };
}
