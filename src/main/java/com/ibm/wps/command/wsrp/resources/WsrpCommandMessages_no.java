/*
 * Supplies the Norwegian texts for the WSRP command messages, with the same keys and message
 * identifiers as the Dutch bundle in the same package. Because of this, one key and one argument
 * list give matching messages in either language. ResourceBundle selects this class by its locale
 * suffix and reads its pairs once through getContents. Placeholders such as {0} are filled by the
 * caller's formatter, not by this class.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * Keeps a fixed table and no instance state. Any key missing here falls back to the parent bundle
 * for the same base name, if one exists, rather than failing the lookup.
 */
public class WsrpCommandMessages_no extends ListResourceBundle {

  /**
   * Invoked by ListResourceBundle to load the table; it expects String keys paired with non-null
   * values. If a key appeared twice, only one of its texts could be returned, so each key is
   * listed once.
   */
  public Object[][] getContents()
  {
    // Hands back the static array itself. The bundle reads it only while building its internal
    // map.
    return resources;
  }

  /**
   * As in the other locale, the digit at the end of each key gives the number of arguments its
   * text uses. For example, PARAM_NOT_A_VALID_URL_2 takes the parameter name as {0} and the
   * rejected value as {1}. The text for PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0 has no placeholder,
   * because the four is literal text. In the texts for ERROR_DELETING_PRODUCER_1 and similar keys,
   * two single quotes around {0} make a formatter print real quotes around the argument. Without
   * doubling, the placeholder would be treated as quoted text and left unfilled.
   */
  private static final Object[][] resources = {

  // Command errors
    { "CMD_UNKNOWN_ERROR_0"          , "EJPWB0000E: Det har oppstått en feil. Du finner mer informasjon i loggfilen." },
    { "CMD_UNKNOWN_ERROR_1"          , "EJPWB0001E: Det har oppstått en feil: {0}. Du finner mer informasjon i loggfilen." },
    { "AUTH_FAILED_1"                , "EJPWB0100E: Autorisasjon for brukeren {0} mislyktes." },
    { "NO_AUTH_TO_EXECUTE_CMD_2"     , "EJPWB0101E: Brukeren {0} har ikke tillatelse til å utføre kommandoen {1}." },

  // Parameter problems
    { "PARAM_ERORR_0"                , "EJPWB1000E: Det oppstod parameterfeil." },
    { "PARAM_REQUIRED_NOT_SET_1"     , "EJPWB1001E: Nødvendig parameter mangler: {0}." },
    { "PARAM_ILLEGAL_OBJECT_1"       , "EJPWB1002E: Ugyldig objekt sendt som parameter {0}." },
    { "PARAM_NO_EMPTY_STRING_ALLOWED_1" , "EJPWB1003E: Tom streng er ikke tillatt for parameteren {0}." },
    { "PARAM_EMPTY_SET_NOT_ALLOWED_1" , "EJPWB0005E: Tomt sett er ikke tillatt for parameteren {0}." },
    { "PARAM_ILLEGAL_OBJECT_IN_SET_3" , "EJPWB0006E: Ulovlig objekt i settet {0}. Forventet: {1}. Funnet: {2}." },
    { "PARAM_OBJECT_NOT_FOUND_IN_DB_1" , "EJPWB0007E: Objektet ble ikke funnet i databasen: {0}." },
    { "PARAM_ILLEGAL_VALUE_1"        , "EJPWB0008E: Ulovlig verdi ble sendt som parameter {0}." },
    { "PARAM_LOCALIZED_INVALID_0"    , "EJPWB0009E: Språktilpasset informasjon er ugyldig." },

    { "PARAM_NOT_A_VALID_URL_2"       , "EJPWB0004E: Det oppstod feil i parameter {0}: {1} er ikke en gyldig URL." },

  // General problems with URLs
    { "NOT_A_VALID_URL_1"            , "EJPWB2000E: ''{0}'' er ikke en gyldig URL." },

  // Problems Parsing WSRP Producer
    { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: URL for WSRP-tjenestebeskrivelsesgrensesnitt ble ikke funnet." },
    { "REGISTRATION_URL_NOT_FOUND_0" , "EJPWB2003E: URL for WSRP-registreringsgrensesnitt ble ikke funnet." },
    { "MARKUP_URL_NOT_FOUND_0"       , "EJPWB2001E: URL for WSRP-kodetypegrensesnitt ble ikke funnet." },
    { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: URL for WSRP-portlettadministrasjonsgrensesnitt ble ikke funnet." },
    { "REGISTRATION_URL_INVALID_1"   , "EJPWB2006E: URL for WSRP-registreringsgrensesnitt er ugyldig: {0}." },
    { "SERVICE_DESCR_URL_INVALID_1"  , "EJPWB2005E: URL for WSRP-tjenestebeskrivelse er ugyldig: {0}." },
    { "MARKUP_URL_INVALID_1"         , "EJPWB2004E: URL for WSRP-kodetypegrensesnitt er ugyldig: {0}." },
    { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: URL for WSRP-portlettadministrasjonsgrensesnitt er ugyldig: {0}." },

    { "NO_PORTLETS_FOUND_0"          , "EJPWB2016E: Det ble ikke funnet noen portletter." },
    { "NO_PORTLETDESC_FOUND_0"       , "EJPWB2017E: Det ble ikke funnet noen portlettbeskrivelse." },

  // WSDL Service
    { "ERROR_READING_WSDL_2"         , "EJPWB2007E: Det oppstod en feil ved lesing av WSDL-definisjon fra URL: {0} : {1}." },
    { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: WSDL-definisjon ble ikke funnet." },
    { "WSDL_PORT_INFO_NOT_FOUND_0"   , "EJPWB2009E: Ingen portinformasjon i WSDL-definisjonen." },

  // Database Service
    { "ERROR_READING_FROM_DB_1"      , "EJPWB2010E: Feil ved lesing fra database: {0}." },
    { "ERROR_WRITING_TO_DB_1"        , "EJPWB2011E: Feil ved skriving til database: {0}." },
    { "ERROR_DELETING_PRODUCER_1"    , "EJPWB2012E: Feil ved sletting av produsenten ''{0}'' fra database." },
    { "ERROR_DELETING_APP_1"         , "EJPWB2013E: Feil ved sletting av applikasjonen ''{0}'' fra database." },


  // External Error
    { "ERROR_REFRESH_PORTLET_2"      , "EJPWB2023E: Det oppstod et WSRP-unntak ved oppdatering av portletten ''{1}'' for produsenten ''{0}''." },
    { "ERROR_INTEGRATE_PORTLET_0"    , "EJPWB2020E: Det oppstod et unntak ved integrering av en portlett." },
    { "ERROR_DATABASE_ACCESS_0"      , "EJPWB2018E: Det oppstod et unntak ved tilgang til databakgrunnsprogram." },
    { "ERROR_DATABASE_UPDATE_0"      , "EJPWB2019E: Det oppstod et unntak ved oppdatering av databakgrunnsprogram." },
    { "ERROR_RESOURCE_NOT_FOUND_1"   , "EJPWB2021E: Fant ingen ressurs med navnet ''{0}''." },
    { "ERROR_UNSUPPORTED_MIMETYPE_1" , "EJPWB2022E: Kunne ikke fastslå en kodetype for mime-type ''{0}''." },
    { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Finner ikke språkspesifikk informasjon." },
    { "ERROR_PAC_REGISTRATION_1"      , "EJPWB2034E: Det oppstod en feil ved registrering av ressursen for portlettilgangskontroll. Feilmeldingen er: {0}." },
    { "ERROR_DURING_ROLLBACK_1"       , "EJPWB2035E: Det oppstod en feil ved oppheving av endringer. Feilmeldingen er: {0}." },
    { "ERROR_DESTROY_PORTLET_0"       , "EJPWB2036E: Det oppstod en feil ved fjerntliggende opprydding." },
    { "ERROR_DEREGISTER_PRODUCER_0"   , "EJPWB2037E: Det oppstod en feil ved forsøk på å fjerne registrering i produsenten." },

    { "TRACE_1"                      , "EJPWB9999I: {0}." },

  // BEGIN Producer Selection
    { "NO_PRODUCERS_FOUND_0"     , "EJPWB2027E: Ingen WSRP-produsenter ble funnet." },
    { "UNIQUE_NAME_ALREADY_EXISTS_1"   , "EJPWB2025E: Det unike ressursnavnet ''{0}'' finnes allerede." },
    { "ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Det oppstod en feil ved tilkobling til produsenten. Feilmeldingen er: {0}." },
    { "ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Registreringsreferansen ''{0}'' er ugyldig." },
    { "ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Det oppstod en feil ved opprettelse av en ny produsent. Feilmeldingen er: {0}." },
    { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Det oppstod en feil ved endring av produsenten. Feilmeldingen er: {0}." },
    { "ERROR_STORING_PRODUCER_1"     , "EJPWB2024E: Feil ved lagring av produsenten ''{0}'' i databasen." },
    { "PORTLET_ALREADY_EXISTS_1"     , "EJPWB2028E: Det finnes allerede en portlett med referansen ''{0}''." },

// END Producer Selection

// BEGIN Test Producer
    { "URL_OF_PRODUCER_WSDL_IS_NULL_0"      , "EJPWB3002I: URLen for produsentens WSDL er null." },
    { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1" , "EJPWB3004I: URLen for produsentens WSDL er ikke en gyldig URL: {0}" },
    { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0"     , "EJPWB3003I: URLen for produsentens WSDL er tom." },
    { "PRODUCER_WSDL_DOESNT_EXIST_0"        , "EJPWB3000I: Produsentens WSDL finnes ikke." },
    { "PRODUCER_WSDL_EXISTS_0"              , "EJPWB3001I: Produsentens WSDL finnes." },
    { "PRODUCER_DOESNT_EXIST_0"             , "EJPWB3008I: Produsenten finnes ikke." },
    { "PRODUCER_WSDL_IS_NOT_VALID_0"        , "EJPWB3005I: Produsentens WSDL er ikke gyldig." },
    { "PRODUCER_WSDL_IS_VALID_0"            , "EJPWB3006I: Produsentens WSDL er gyldig." },
    { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0" , "EJPWB3007I: Produsentens WSDL inneholder 4 gyldige URLer." }

// End Test Producer


};
}
