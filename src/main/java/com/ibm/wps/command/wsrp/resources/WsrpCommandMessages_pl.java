/*
 * Supplies Polish text for the WSRP command messages through the standard Java resource bundle
 * mechanism. ResourceBundle.getBundle picks this class for a Polish locale because of the _pl
 * suffix on the base name. It creates the class through its public no-argument constructor and
 * then asks getContents for the key/value table. A key missing here is looked up in the parent
 * bundle of the same base name. The only state is the static table, which every instance shares.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Each row pairs a lookup key with a message text that starts with a message code and a colon. The
 * number after the last underscore of each key equals the count of numbered placeholders in its
 * text. For example, CMD_UNKNOWN_ERROR_0 has none, AUTH_FAILED_1 has {0}, NO_AUTH_TO_EXECUTE_CMD_2
 * has {0} for the user and {1} for the command, and PARAM_ILLEGAL_OBJECT_IN_SET_3 has {0} to {2}.
 * Formatting with java.text.MessageFormat needs that many arguments; a placeholder with no
 * argument is printed as the literal text {n}. Keep this rule when adding a key.
 */
public class WsrpCommandMessages_pl extends ListResourceBundle
{
    /**
     * Default constructor.
     */
    public WsrpCommandMessages_pl()
    {
        // This constructor must stay public and take no parameters, because
        // ResourceBundle.getBundle creates bundles by reflection through exactly this constructor.
        // Without it, the loader cannot instantiate the class and the lookup moves on to a
        // fallback locale instead of Polish. The super call only runs the ListResourceBundle
        // constructor. No message text is read here, because the parent reads getContents lazily
        // on the first key lookup.
        super();
    }

    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the static table itself. ListResourceBundle calls this once per bundle instance,
        // on the first lookup of any key, and copies the rows into a hash map keyed by the first
        // column. Row order therefore has no effect on lookup; the alphabetical order only helps
        // reading. Every key must be a non-null String and every value non-null, or that first
        // lookup throws a NullPointerException. Keys are case-sensitive, so "auth_failed_1" does
        // not match AUTH_FAILED_1. The trailing comma after the last row is legal in a Java array
        // initializer and adds no empty row.
        return resources;
    }

    /**
     * contains the strings to be used as messages
     */
    private static final Object[][] resources =
    {
        { "AUTH_FAILED_1", "EJPWB0100E: Autoryzacja u\u017cytkownika {0} nie powiod\u0142a si\u0119."},
        { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Wyst\u0105pi\u0142 b\u0142\u0105d. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w pliku protoko\u0142u."},
        { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Wyst\u0105pi\u0142 b\u0142\u0105d: {0}. Wi\u0119cej informacji mo\u017cna znale\u017a\u0107 w pliku protoko\u0142u."},
        {  "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas nawi\u0105zywania po\u0142\u0105czenia z producentem. Komunikat o b\u0142\u0119dzie: {0}."},
        { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas tworzenia nowego producenta. Komunikat o b\u0142\u0119dzie: {0}." },
        { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Wyst\u0105pi\u0142 wyj\u0105tek podczas uzyskiwania dost\u0119pu do zaplecza danych."},
        { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Wyst\u0105pi\u0142 wyj\u0105tek w czasie aktualizacji zaplecza danych."},
        { "ERROR_DELETING_APP_1", "EJPWB2013E: B\u0142\u0105d podczas usuwania aplikacji {0} z bazy danych."},
        { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: B\u0142\u0105d podczas usuwania producenta {0} z bazy danych."},
        { "ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pr\u00f3by wyrejestrowania u producenta."},
        { "ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wykonywania zdalnego czyszczenia."},
        { "ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas cofania zmian. Komunikat o b\u0142\u0119dzie: {0}." },
        { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Wyst\u0105pi\u0142 wyj\u0105tek podczas integrowania portletu."},
        { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Uchwyt rejestracji {0} jest niepoprawny."},
        { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Nie mo\u017cna znale\u017a\u0107 informacji charakterystycznych dla ustawie\u0144 narodowych."},
        { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas modyfikowania producenta. Komunikat o b\u0142\u0119dzie: {0}."},
        { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas rejestrowania zasobu w systemie kontroli dost\u0119pu do portalu. Komunikat o b\u0142\u0119dzie: {0}."},
        { "ERROR_READING_FROM_DB_1", "EJPWB2010E: B\u0142\u0105d podczas odczytu z bazy danych: {0}."},
        { "ERROR_READING_WSDL_2", "EJPWB2007E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania definicji WSDL spod adresu URL: {0} : {1}."},
        { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Wyst\u0105pi\u0142 wyj\u0105tek WSRP podczas od\u015bwie\u017cania portletu {1} producenta {0}."},
        { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Nie mo\u017cna znale\u017a\u0107 zasobu o nazwie {0}."},
        { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: B\u0142\u0105d podczas zapisywania producenta {0} w bazie danych."},
        { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Nie mo\u017cna okre\u015bli\u0107 j\u0119zyka znacznik\u00f3w dla typu MIME {0}."},
        { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: B\u0142\u0105d podczas zapisu do bazy danych: {0}."},
        { "MARKUP_URL_INVALID_1", "EJPWB2004E: Adres URL interfejsu j\u0119zyka znacznik\u00f3w WSRP jest niepoprawny: {0}."},
        { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Nie znaleziono adresu URL interfejsu j\u0119zyka znacznik\u00f3w WSRP."},
        { "NOT_A_VALID_URL_1", "EJPWB2000E: {0} nie jest poprawnym adresem URL."},
        { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: U\u017cytkownik {0} nie ma autoryzacji do wykonania komendy {1}."},
        { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Nie znaleziono opisu portletu."},
        { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Nie znaleziono portlet\u00f3w."},
        { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Nie znaleziono producent\u00f3w WSRP."},
       { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Pusty zbi\u00f3r nie jest dozwolony jako parametr {0}."},
        { "PARAM_ERORR_0", "EJPWB1000E: Wyst\u0105pi\u0142 b\u0142\u0105d parametru."} ,
        { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Niepoprawny obiekt zosta\u0142 przekazany jako parametr {0}."},
        { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Niedozwolony obiekt w zbiorze {0}. Oczekiwano: {1}. Znaleziono: {2}."},
        { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Przekazano niedozwolon\u0105 warto\u015b\u0107 jako parametr {0}."},
        { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Informacje narodowe s\u0105 niepoprawne."},
        { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Wyst\u0105pi\u0142 b\u0142\u0105d w parametrze {0}: {1} nie jest poprawnym adresem URL."},
        { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Pusty \u0142a\u0144cuch nie jest dozwolony jako parametr {0}."},
        { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Nie znaleziono obiektu w bazie danych: {0}."},
        { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: Brak wymaganego parametru: {0}."},
        { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: Portlet o uchwycie {0} ju\u017c istnieje."},
        { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: Adres URL interfejsu zarz\u0105dzania portletem WSRP jest niepoprawny: {0}."},
        { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Nie znaleziono adresu URL interfejsu zarz\u0105dzania portletem WSRP."},
        { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Producent nie istnieje."},
        { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: WSDL producenta zawiera cztery poprawne adresy URL."},
        { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: WSDL producenta nie istnieje." },
        { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: WSDL producenta istnieje." },
        { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: WSDL producenta nie jest poprawne."},
        { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: WSDL producenta jest poprawne."},
        { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: Adres URL interfejsu rejestracji WSRP jest niepoprawny: {0}."},
        { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Nie znaleziono adresu URL interfejsu rejestracji WSRP."},
        { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: Adres URL interfejsu opisu us\u0142ugi WSRP jest niepoprawny: {0}."},
        { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Nie znaleziono adresu URL interfejsu opisu us\u0142ugi WSRP."},
        { "TRACE_1", "EJPWB9999I: {0}."},
        { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Unikatowa nazwa zasobu {0} ju\u017c istnieje."},
        { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: Adres URL dla WSDL producenta jest pusty." },
        { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: Adres URL dla WSDL producenta nie jest poprawnym adresem: {0}" },
        { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: Adres URL dla WSDL producenta ma warto\u015b\u0107 NULL." },
        { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: W definicji WSDL nie znaleziono informacji o porcie."},
        { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Nie znaleziono definicji WSDL."},
    };
}
