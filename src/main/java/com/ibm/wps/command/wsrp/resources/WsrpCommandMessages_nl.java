/*
 * Supplies the Dutch texts for the WSRP command messages through the standard
 * java.util.ResourceBundle lookup. ResourceBundle picks this class by its locale suffix when a
 * caller asks for the WsrpCommandMessages bundle with a Dutch locale. It then calls getContents
 * once and builds its key-to-text table from the returned pairs. Each text starts with a message
 * identifier, and the {n} placeholders are filled in later by a java.text.MessageFormat-style
 * formatter from the caller's arguments.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Holds only data and has no state beyond the static table. A key that is not listed here is
 * looked up in the parent bundle, if ResourceBundle found one for the base name. So callers get a
 * text for any key the parent defines, even when this locale lacks a translation for it.
 */
public class WsrpCommandMessages_nl extends ListResourceBundle {

  /**
   * Called by ListResourceBundle when it builds its lookup table, not by application code. Each
   * inner array must be a String key followed by its value. A null key or value makes that build
   * fail, so every row here has both.
   */
  public Object[][] getContents()
  {
    // Returns the shared static table directly. ListResourceBundle copies the pairs into its own
    // map, so lookups after the first never read this array again.
    return resources;
  }

  /**
   * Key suffixes _0 to _3 match how many placeholders each text expects; for example,
   * PARAM_ILLEGAL_OBJECT_IN_SET_3 uses {0}, {1} and {2}. A placeholder's position in the sentence
   * can differ from its index. ERROR_REFRESH_PORTLET_2 names {1} first, but with arguments
   * (producerA, portletB) it still shows the portlet portletB and the producer producerA. Doubled
   * single quotes such as ''{0}'' come out as one quote each under MessageFormat, so argument X
   * renders as 'X'. A single quote would instead start quoted text and hide the placeholder. Row
   * order does not matter, because lookup goes by key.
   */
  private static final Object[][] resources = {

  // Command errors
    { "CMD_UNKNOWN_ERROR_0"          , "EJPWB0000E: Er is een fout opgetreden. Raadpleeg het logboek voor details." },
    { "CMD_UNKNOWN_ERROR_1"          , "EJPWB0001E: Er is een fout opgetreden: {0}. Raadpleeg het logboek voor details." },
    { "AUTH_FAILED_1"                , "EJPWB0100E: Verificatie voor gebruiker {0} is mislukt." },
    { "NO_AUTH_TO_EXECUTE_CMD_2"     , "EJPWB0101E: Gebruiker {0} is niet gemachtigd om de opdracht {1} uit te voeren." },

  // Parameter problems
    { "PARAM_ERORR_0"                , "EJPWB1000E: Parameterfout." },
    { "PARAM_REQUIRED_NOT_SET_1"     , "EJPWB1001E: Vereiste parameter ontbreekt: {0}." },
    { "PARAM_ILLEGAL_OBJECT_1"       , "EJPWB1002E: Ongeldig object doorgegeven als parameter {0}." },
    { "PARAM_NO_EMPTY_STRING_ALLOWED_1" , "EJPWB1003E: Voor de parameter {0} is een lege tekenreeks niet toegestaan." },
    { "PARAM_EMPTY_SET_NOT_ALLOWED_1" , "EJPWB0005E: Voor de parameter {0} is een lege set niet toegestaan." },
    { "PARAM_ILLEGAL_OBJECT_IN_SET_3" , "EJPWB0006E: Niet-toegestaan object in set {0}. Verwacht: {1}. Gevonden: {2}." },
    { "PARAM_OBJECT_NOT_FOUND_IN_DB_1" , "EJPWB0007E: Object niet gevonden in database: {0}." },
    { "PARAM_ILLEGAL_VALUE_1"        , "EJPWB0008E: Niet-toegestane waarde doorgegeven als parameter {0}." },
    { "PARAM_LOCALIZED_INVALID_0"    , "EJPWB0009E: Locale-specifieke informatie is ongeldig." },

    { "PARAM_NOT_A_VALID_URL_2"       , "EJPWB0004E: Fout in parameter {0}: {1} is geen geldige URL." },

  // General problems with URLs
    { "NOT_A_VALID_URL_1"            , "EJPWB2000E: ''{0}'' is geen geldige URL." },

  // Problems Parsing WSRP Producer
    { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: URL van WSRP-servicebeschrijvingsinterface is niet gevonden." },
    { "REGISTRATION_URL_NOT_FOUND_0" , "EJPWB2003E: URL van WSRP-registratie-interface is niet gevonden." },
    { "MARKUP_URL_NOT_FOUND_0"       , "EJPWB2001E: URL van WSRP-markupinterface is niet gevonden." },
    { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Interface-URL van WSRP-portletbeheer niet gevonden." },
    { "REGISTRATION_URL_INVALID_1"   , "EJPWB2006E: URL voor WSRP-registratie-interface is ongeldig: {0}." },
    { "SERVICE_DESCR_URL_INVALID_1"  , "EJPWB2005E: URL voor WSRP-servicebeschrijvingsinterface is ongeldig: {0}." },
    { "MARKUP_URL_INVALID_1"         , "EJPWB2004E: URL voor WSRP-markupinterface is ongeldig: {0}." },
    { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL voor interface-URL van WSRP-portletbeheer is ongeldig: {0}." },

    { "NO_PORTLETS_FOUND_0"          , "EJPWB2016E: Geen portlets gevonden." },
    { "NO_PORTLETDESC_FOUND_0"       , "EJPWB2017E: Geen portletbeschrijving gevonden." },

  // WSDL Service
    { "ERROR_READING_WSDL_2"         , "EJPWB2007E: Fout bij lezen van WSDL-definitie vanaf URL: {0} : {1}." },
    { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL-definitie is niet gevonden." },
    { "WSDL_PORT_INFO_NOT_FOUND_0"   , "EJPWB2009E: Geen poortgegevens gevonden in WSDL-definitie." },

  // Database Service
    { "ERROR_READING_FROM_DB_1"      , "EJPWB2010E: Fout bij het lezen van database: {0}." },
    { "ERROR_WRITING_TO_DB_1"        , "EJPWB2011E: Fout bij schrijven naar database: {0}." },
    { "ERROR_DELETING_PRODUCER_1"    , "EJPWB2012E: Fout bij het verwijderen van producent ''{0}'' uit database." },
    { "ERROR_DELETING_APP_1"         , "EJPWB2013E: Fout bij verwijderen van toepassing ''{0}'' uit database." },


  // External Error
    { "ERROR_REFRESH_PORTLET_2"      , "EJPWB2023E: Er heeft een WSRP-uitzondering plaatsgevonden bij het vernieuwen van portlet ''{1}'' van producent ''{0}''." },
    { "ERROR_INTEGRATE_PORTLET_0"    , "EJPWB2020E: Er heeft een uitzondering plaatsgevonden bij het integreren van een portlet." },
    { "ERROR_DATABASE_ACCESS_0"      , "EJPWB2018E: Er heeft een uitzondering plaatsgevonden bij het openen van de database-backend." },
    { "ERROR_DATABASE_UPDATE_0"      , "EJPWB2019E: Er heeft een uitzondering plaatsgevonden bij het bijwerken van de database-backend." },
    { "ERROR_RESOURCE_NOT_FOUND_1"   , "EJPWB2021E: Resource met de naam ''{0}'' is niet gevonden." },
    { "ERROR_UNSUPPORTED_MIMETYPE_1" , "EJPWB2022E: Markup voor mimetype ''{0}'' kon niet worden bepaald." },
    { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Locale-specifieke informatie is niet gevonden." },
    { "ERROR_PAC_REGISTRATION_1"      , "EJPWB2034E: Er is een fout opgetreden bij registratie van de resource voor portaltoegangsbesturing. Foutbericht is: {0}." },
    { "ERROR_DURING_ROLLBACK_1"       , "EJPWB2035E: Er is een fout opgetreden bij het ongedaan maken van wijzigingen. Foutbericht is: {0}." },
    { "ERROR_DESTROY_PORTLET_0"       , "EJPWB2036E: Er is een fout opgetreden tijdens opschonen op afstand." },
    { "ERROR_DEREGISTER_PRODUCER_0"   , "EJPWB2037E: Er is een fout opgetreden bij het opheffen van de registratie bij de producent." },

    { "TRACE_1"                      , "EJPWB9999I: {0}." },

  // BEGIN Producer Selection
    { "NO_PRODUCERS_FOUND_0"     , "EJPWB2027E: Geen WSRP-producenten gevonden." },
    { "UNIQUE_NAME_ALREADY_EXISTS_1"   , "EJPWB2025E: De unieke naam ''{0}'' voor de resource bestaat al." },
    { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Er is een fout opgetreden bij het maken van verbinding met de producent. Foutbericht is: {0}." },
    { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: De registratiehandle ''{0}'' is ongeldig." },
    { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Er is een fout opgetreden bij het maken van een nieuwe producent. Foutbericht is: {0}." },
    { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Er is een fout opgetreden bij het wijzigen van de producent. Foutbericht is: {0}." },
    { "ERROR_STORING_PRODUCER_1"     , "EJPWB2024E: Fout bij het opslaan van producent ''{0}'' in de database." },
    { "PORTLET_ALREADY_EXISTS_1"     , "EJPWB2028E: Er bestaat al een portlet met de handle ''{0}''." },

// END Producer Selection

// BEGIN Test Producer
    { "URL_OF_PRODUCER_WSDL_IS_NULL_0"      , "EJPWB3002I: De URL van de WSDL van de producent is null." },
    { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1" , "EJPWB3004I: De URL van de WSDL van de producent is geen geldige URL: {0}." },
    { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0"     , "EJPWB3003I: De URL van de WSDL van de producent is leeg." },
    { "PRODUCER_WSDL_DOESNT_EXIST_0"        , "EJPWB3000I: De WSDL van de producent bestaat niet." },
    { "PRODUCER_WSDL_EXISTS_0"              , "EJPWB3001I: De WSDL van de producent bestaat." },
    { "PRODUCER_DOESNT_EXIST_0"             , "EJPWB3008I: De producent bestaat niet." },
    { "PRODUCER_WSDL_IS_NOT_VALID_0"        , "EJPWB3005I: De WSDL van de producent is niet geldig." },
    { "PRODUCER_WSDL_IS_VALID_0"            , "EJPWB3006I: De WSDL van de producent is geldig." },
    { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0" , "EJPWB3007I: De WSDL van de producent bevat vier geldige URL's." }

// End Test Producer


};
}
