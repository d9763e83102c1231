/*
 * Supplies Czech texts for the WSRP command messages as a Java resource bundle, so a lookup for
 * the cs locale finds these strings by key. getContents hands the static key and text table to
 * ListResourceBundle, which builds its lookup map from it the first time a key is requested. Each
 * key's trailing number equals the count of placeholders in its text: AUTH_FAILED_1 has only {0},
 * and PARAM_ILLEGAL_OBJECT_IN_SET_3 has {0}, {1} and {2}. Each text starts with a message
 * identifier and a colon, followed by the translated sentence.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the messages used by wsrp commands.<br/>
 */
public class WsrpCommandMessages_cs extends ListResourceBundle
{
    /**
     * Returns 2-dimensional Object array representing this resource bundle.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so changes to its rows would reach
        // every bundle instance. ListResourceBundle expects each row to hold a String key at index
        // 0 and the value at index 1. If a requested key is in none of the bundles that getString
        // searches, it throws MissingResourceException, so renaming a key here can break lookups
        // for that message.
        return resources;
    }

    /**
     * Texts are MessageFormat patterns, so {n} is replaced by argument n, and a pair of
     * apostrophes prints one apostrophe. The source writes that pair as \'\', which is two '
     * characters in the string. For example, ERROR_DELETING_APP_1 with the argument X formats to
     * ...aplikace 'X' z databáze. A lone apostrophe would start quoted text, and any {0} after it
     * would print literally instead of being replaced. Placeholder order may differ from argument
     * order: ERROR_REFRESH_PORTLET_2 places {1} before {0}, so the caller's second argument
     * appears first. Entries are sorted by key, which only helps reading, because lookup goes by
     * key. The trailing comma after the last row is legal in a Java array initializer.
     */
    static final private Object[][] resources = {
        { "AUTH_FAILED_1",
            "EJPWB0100E: Autorizace pro u\u017eivatele {0} selhala." },
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Do\u0161lo k chyb\u011b. Podrobnosti viz protokolov\u00fd soubor." },
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Do\u0161lo k chyb\u011b: {0}. Podrobnosti viz protokolov\u00fd soubor." },
        { "ERROR_CONNECTING_TO_PRODUCER_1",
            "EJPWB2030E: Do\u0161lo k chyb\u011b p\u0159i p\u0159ipojov\u00e1n\u00ed k v\u00fdrobci. Chybov\u00e1 zpr\u00e1va je: {0}." },
        { "ERROR_CREATING_PRODUCER_1",
            "EJPWB2032E: Do\u0161lo k chyb\u011b p\u0159i vytv\u00e1\u0159en\u00ed nov\u00e9ho v\u00fdrobce. Chybov\u00e1 zpr\u00e1va je: {0}." },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: B\u011bhem p\u0159\u00edstupu k datov\u00e9mu syst\u00e9mu backend do\u0161lo k v\u00fdjimce." },
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: P\u0159i aktualizaci datov\u00e9ho syst\u00e9mu backend do\u0161lo k v\u00fdjimce." },
        { "ERROR_DELETING_APP_1", "EJPWB2013E: Do\u0161lo k chyb\u011b p\u0159i odstra\u0148ov\u00e1n\u00ed aplikace \'\'{0}\'\' z datab\u00e1ze." },
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Do\u0161lo k chyb\u011b p\u0159i odstra\u0148ov\u00e1n\u00ed v\u00fdrobce \'\'{0}\'\' z datab\u00e1ze." },
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Do\u0161lo k chyb\u011b p\u0159i pokusu o zru\u0161en\u00ed registrace u v\u00fdrobce." },
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Do\u0161lo k chyb\u011b p\u0159i vzd\u00e1len\u00e9m \u00faklidu." },
        { "ERROR_DURING_ROLLBACK_1",
            "EJPWB2035E: Do\u0161lo k chyb\u011b p\u0159i ru\u0161en\u00ed zm\u011bn. Chybov\u00e1 zpr\u00e1va je: {0}." },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: P\u0159i integraci portletu do\u0161lo k v\u00fdjimce." },
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Registra\u010dn\u00ed popisova\u010d \'\'{0}\'\' je neplatn\u00fd." },
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Nelze naj\u00edt informace v m\u00edstn\u00edm jazyce." },
        { "ERROR_MODIFYING_PRODUCER_1",
            "EJPWB2033E: Do\u0161lo k chyb\u011b p\u0159i \u00faprav\u011b v\u00fdrobce. Chybov\u00e1 zpr\u00e1va je: {0}." },
        { "ERROR_PAC_REGISTRATION_1",
            "EJPWB2034E: Do\u0161lo k chyb\u011b p\u0159i registraci prost\u0159edku u \u0159\u00edzen\u00ed p\u0159\u00edstupu k port\u00e1lu. Chybov\u00e1 zpr\u00e1va je: {0}." },
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Do\u0161lo k chyb\u011b p\u0159i \u010dten\u00ed z datab\u00e1ze: {0}." },
        { "ERROR_READING_WSDL_2",
            "EJPWB2007E: Do\u0161lo k chyb\u011b p\u0159i \u010dten\u00ed definice WSDL z URL: {0} : {1}." },
        { "ERROR_REFRESH_PORTLET_2",
            "EJPWB2023E: Do\u0161lo k v\u00fdjimce v WSRP p\u0159i obnovov\u00e1n\u00ed portletu \'\'{1}\'\' v\u00fdrobce \'\'{0}\'\'." },
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Nelze nal\u00e9zt prost\u0159edek s n\u00e1zvem \'\'{0}\'\'." },
        { "ERROR_STORING_PRODUCER_1",
            "EJPWB2024E: Do\u0161lo k chyb\u011b p\u0159i ukl\u00e1d\u00e1n\u00ed v\u00fdrobce \'\'{0}\'\' do datab\u00e1ze." },
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Nelze ur\u010dit markup pro typ mime \'\'{0}\'\'." },
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Do\u0161lo k chyb\u011b p\u0159i z\u00e1pisu do datab\u00e1ze: {0}." },
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: Adresa URL pro markupov\u00e9 rozhran\u00ed WSRP je neplatn\u00e1: {0}." },
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Adresa URL markupov\u00e9ho rozhran\u00ed WSRP nebyla nalezena." },
        { "NOT_A_VALID_URL_1", "EJPWB2000E: \'\'{0}\'\' nen\u00ed platn\u00e1 adresa URL." },
        { "NO_AUTH_TO_EXECUTE_CMD_2",
            "EJPWB0101E: U\u017eivatel {0} nem\u00e1 opr\u00e1vn\u011bn\u00ed k proveden\u00ed p\u0159\u00edkazu {1}." },
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nebyl nalezen \u017e\u00e1dn\u00fd popis portletu (portletdescription)." },
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nebyly nalezeny \u017e\u00e1dn\u00e9 portlety." },
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nebyli nalezeni \u017e\u00e1dn\u00ed v\u00fdrobci WSRP." },
        { "PARAM_EMPTY_SET_NOT_ALLOWED_1",
            "EJPWB0005E: Pr\u00e1zdn\u00e1 mno\u017eina nen\u00ed povolena jako parametr {0}." },
        { "PARAM_ERORR_0", "EJPWB1000E: Do\u0161lo k chyb\u011b parametru." },
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Neplatn\u00fd objekt p\u0159ed\u00e1n jako parametr {0}." },
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3",
            "EJPWB0006E: Nepovolen\u00fd objekt v mno\u017ein\u011b {0}. O\u010dek\u00e1v\u00e1n: {1}. Zji\u0161t\u011bn: {2}." },
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Nepovolen\u00e1 hodnota p\u0159ed\u00e1na jako parametr {0}." },
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Lokalizovan\u00e9 informace jsou neplatn\u00e9." },
        { "PARAM_NOT_A_VALID_URL_2",
            "EJPWB0004E: Do\u0161lo k chyb\u011b v parametru {0}: {1} nen\u00ed platn\u00e1 adresa URL." },
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1",
            "EJPWB1003E: Pr\u00e1zdn\u00fd \u0159et\u011bzec nen\u00ed povolen jako parametr {0}." },
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objekt nebyl nalezen v datab\u00e1zi: {0}." },
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Po\u017eadovan\u00fd parametr chyb\u00ed: {0}." },
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Portlet s popisova\u010dem \'\'{0}\'\' ji\u017e existuje." },
        { "PORTLET_MANAGEMENT_URL_INVALID_1",
            "EJPWB2014E: Adresa URL pro rozhran\u00ed spr\u00e1vy portlet\u016f WSRP nen\u00ed platn\u00e1: {0}." },
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0",
            "EJPWB2015E: Adresa URL rozhran\u00ed spr\u00e1vy portlet\u016f WSRP nebyla nalezena." },
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: V\u00fdrobce neexistuje." },
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSDL v\u00fdrobce obsahuje 4 platn\u00e9 adresy URL." },
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: WSDL v\u00fdrobce neexistuje." },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSDL v\u00fdrobce existuje." },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSDL v\u00fdrobce nen\u00ed platn\u00fd." },
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSDL v\u00fdrobce je platn\u00fd." },
        { "REGISTRATION_URL_INVALID_1",
            "EJPWB2006E: Adresa URL pro registra\u010dn\u00ed rozhran\u00ed WSRP je neplatn\u00e1: {0}." },
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Adresa URL registra\u010dn\u00edho rozhran\u00ed WSRP nebyla nalezena." },
        { "SERVICE_DESCR_URL_INVALID_1",
            "EJPWB2005E: Adresa URL pro rozhran\u00ed popisu slu\u017eeb WSRP je neplatn\u00e1: {0}." },
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Adresa URL rozhran\u00ed popisu slu\u017eeb WSRP nebyla nalezena." },
        { "TRACE_1", "EJPWB9999I: {0}." },
        { "UNIQUE_NAME_ALREADY_EXISTS_1",
            "EJPWB2025E: Jedine\u010dn\u00fd n\u00e1zev \'\'{0}\'\' prost\u0159edku ji\u017e existuje." },
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: Adresa URL pro WSDL v\u00fdrobce je pr\u00e1zdn\u00e1." },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1",
            "EJPWB3004I: Adresa URL pro WSDL v\u00fdrobce nen\u00ed platn\u00e1: {0}" },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: Adresa URL pro WSDL v\u00fdrobce je null." },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: V definici WSDL nebyla nalezena informace o portu." },
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Definice WSDL nebyla nalezena." },
    };
}
