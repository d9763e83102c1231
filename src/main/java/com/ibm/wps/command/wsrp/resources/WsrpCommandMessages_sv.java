/*
 * Supplies the Swedish message texts for WSRP commands as a ListResourceBundle: errors, input
 * checks, authorization failures and producer health checks. When ResourceBundle.getBundle
 * resolves a Swedish locale for this class's base name, it creates an instance. The first key
 * lookup then calls getContents and fills the bundle's internal key map, which getString reads on
 * every later call. Each text begins with a message id and may hold numbered {n} placeholders that
 * a caller fills with its own arguments.
 */
package com.ibm.wps.command.wsrp.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle creates this class by reflection, so it needs the implicit public no-argument
 * constructor. Its name suffix after the base name is what matches it to a Swedish locale. A key
 * that is absent here is looked up in the parent bundle, if the bundle chain has one, before a
 * MissingResourceException is thrown.
 */
public class WsrpCommandMessages_sv extends ListResourceBundle {

    /**
     * Each inner array must be a String key followed by a non-null value, or ListResourceBundle
     * throws when it loads the pairs. The final number in each key equals the count of
     * placeholders in its text, which tells a caller how many arguments to pass. For example,
     * PARAM_ILLEGAL_OBJECT_IN_SET_3 carries {0}, {1} and {2}, and TRACE_1 carries only {0}. In
     * MessageFormat pattern syntax, a doubled apostrophe as in ''{0}'' formats to one apostrophe.
     * The comment lines only group entries and have no effect on lookup.
     */
    private static final Object[][] resources = {
  { "CMD_UNKNOWN_ERROR_0", "EJPWB0000E: Ett fel intr\u00e4ffade. Mer information finns i loggen." },
  { "CMD_UNKNOWN_ERROR_1", "EJPWB0001E: Ett fel intr\u00e4ffade: {0}. Mer information finns i loggen." },
//  parameter / input validation
  { "PARAM_EMPTY_SET_NOT_ALLOWED_1", "EJPWB0005E: Den tomma upps\u00e4ttningen \u00e4r inte till\u00e5ten f\u00f6r parametern {0}." },
  { "PARAM_ERORR_0", "EJPWB1000E: Parameterfel intr\u00e4ffade." },
  { "PARAM_ILLEGAL_OBJECT_1", "EJPWB1002E: Ogiltigt objekt skickades som parameter {0}." },
  { "PARAM_ILLEGAL_OBJECT_IN_SET_3", "EJPWB0006E: Ogiltigt objekt i upps\u00e4ttning {0}. F\u00f6rv\u00e4ntat: {1}. Hittat: {2}." },
  { "PARAM_ILLEGAL_VALUE_1", "EJPWB0008E: Ogiltigt v\u00e4rde angavs som parameter {0}." },
  { "PARAM_LOCALIZED_INVALID_0", "EJPWB0009E: Funnen information \u00e4r ogiltig." },
  { "PARAM_NOT_A_VALID_URL_2", "EJPWB0004E: Fel i parametern {0}: {1} \u00e4r inte en giltig URL." },
  { "PARAM_NO_EMPTY_STRING_ALLOWED_1", "EJPWB1003E: Den tomma str\u00e4ngen \u00e4r inte till\u00e5ten f\u00f6r parametern {0}." },
  { "PARAM_OBJECT_NOT_FOUND_IN_DB_1", "EJPWB0007E: Objektet finns inte i databas: {0}." },
  { "PARAM_REQUIRED_NOT_SET_1", "EJPWB1001E: N\u00f6dv\u00e4ndig parameter saknas: {0}." },
//  authorization
  { "AUTH_FAILED_1", "EJPWB0100E: Beh\u00f6righet f\u00f6r anv\u00e4ndaren {0} misslyckades." },
  { "NO_AUTH_TO_EXECUTE_CMD_2", "EJPWB0101E: Anv\u00e4ndaren {0} \u00e4r inte beh\u00f6rig att utf\u00f6ra kommandot {1}." },

  { "NOT_A_VALID_URL_1", "EJPWB2000E: ''{0}'' \u00e4r inte en giltig URL." },
  { "SERVICE_DESCR_URL_NOT_FOUND_0", "EJPWB2002E: Hittade inte URL f\u00f6r WSRP-servicebeskrivningsgr\u00e4nssnitt." },
  { "SERVICE_DESCR_URL_INVALID_1", "EJPWB2005E: Ogiltig URL f\u00f6r WSRP-tj\u00e4nstbeskrivningsgr\u00e4nssnitt: {0}." },
  { "REGISTRATION_URL_NOT_FOUND_0", "EJPWB2003E: Hittade inte URL f\u00f6r WSRP-registreringsgr\u00e4nssnitt." },
  { "REGISTRATION_URL_INVALID_1", "EJPWB2006E: Ogiltig URL f\u00f6r WSRP-registreringsgr\u00e4nssnitt: {0}." },
  { "PORTLET_MANAGEMENT_URL_NOT_FOUND_0", "EJPWB2015E: Hittade inte gr\u00e4nssnittet f\u00f6r WSRP-portlethantering." },
  { "PORTLET_MANAGEMENT_URL_INVALID_1", "EJPWB2014E: Ogiltig URL f\u00f6r gr\u00e4nssnittet f\u00f6r WSRP-portlethantering: {0}." },
  { "MARKUP_URL_NOT_FOUND_0", "EJPWB2001E: Hittade inte URL f\u00f6r WSRP-m\u00e4rkningsgr\u00e4nssnitt." },
  { "MARKUP_URL_INVALID_1", "EJPWB2004E: Ogiltig f\u00f6r WSRP-m\u00e4rkningsgr\u00e4nssnitt: {0}." },
  { "WSDL_SERVICE_DESCR_NOT_FOUND_0", "EJPWB2008E: Hittade inte WSDL-definitionen." },
  { "WSDL_PORT_INFO_NOT_FOUND_0", "EJPWB2009E: Ingen portinformation hittades i WSDL-definition." },

  { "ERROR_READING_FROM_DB_1", "EJPWB2010E: Fel vid l\u00e4sning i databas: {0}." },
  { "ERROR_WRITING_TO_DB_1", "EJPWB2011E: Fel vid skrivning till databas: {0}." },
  { "ERROR_DELETING_PRODUCER_1", "EJPWB2012E: Fel n\u00e4r producenten ''{0}'' togs bort fr\u00e5n databasen." },
  { "ERROR_DELETING_APP_1", "EJPWB2013E: Fel n\u00e4r programmet ''{0}'' togs bort fr\u00e5n databasen." },

  { "UNIQUE_NAME_ALREADY_EXISTS_1", "EJPWB2025E: Det unika namnet ''{0}'' f\u00f6r resursen finns redan." },

  { "ERROR_READING_WSDL_2", "EJPWB2007E: Ett fel uppstod n\u00e4r WSDL-definitionen l\u00e4stes fr\u00e5n URL: {0} : {1}." },
  { "NO_PORTLETDESC_FOUND_0", "EJPWB2017E: Ingen portletbeskrivning hittades.\t" },
  { "NO_PORTLETS_FOUND_0", "EJPWB2016E: Inga portlettar hittades." },
  { "NO_PRODUCERS_FOUND_0", "EJPWB2027E: Inga WSRP-producenter hittades." },

  { "PORTLET_ALREADY_EXISTS_1", "EJPWB2028E: En portlet med handtaget ''{0}'' finns redan." },


  { "ERROR_LOCALES_NOT_AVAILABLE_0", "EJPWB2026E: Hittade inte spr\u00e5kspecifik information." },
  { "ERROR_INTEGRATE_PORTLET_0", "EJPWB2020E: Ett undantagsfel intr\u00e4ffade n\u00e4r en portlet integrerades." },
  { "ERROR_REFRESH_PORTLET_2", "EJPWB2023E: Ett WSRP-undantag uppstod n\u00e4r portletten ''{1}'' som tillh\u00f6r producenten ''{0}'' uppdaterades." },
  { "ERROR_STORING_PRODUCER_1", "EJPWB2024E: Fel n\u00e4r producenten ''{0}'' lagrades i databasen." },
  { "ERROR_UNSUPPORTED_MIMETYPE_1", "EJPWB2022E: Det gick inte att best\u00e4mma m\u00e4rkkod f\u00f6r MIME-typen ''{0}''." },
  { "ERROR_RESOURCE_NOT_FOUND_1", "EJPWB2021E: Hittade inte n\u00e5gon resurs med namnet ''{0}''." },
  { "ERROR_DATABASE_ACCESS_0", "EJPWB2018E: Ett undantag uppstod vid access till databasen." },
  { "ERROR_DATABASE_UPDATE_0", "EJPWB2019E: Ett undantag uppstod vid uppdatering av databasen." },
  { "ERROR_MODIFYING_PRODUCER_1", "EJPWB2033E: Fel vid \u00e4ndring av producent. Felmeddelande: {0}." },
  { "ERROR_PAC_REGISTRATION_1", "EJPWB2034E: Fel vid registrering av resurs i portalens beh\u00f6righetskontroll. Felmeddelande: {0}." },
  {"ERROR_CREATING_PRODUCER_1", "EJPWB2032E: Fel vid skapandet av en ny producent. Felmeddelande: {0}." },
  {"ERROR_DURING_ROLLBACK_1", "EJPWB2035E: Fel vid \u00e5tertagning av \u00e4ndringar. Felmeddelande: {0}." },
  {"ERROR_INVALID_REGISTRATION_1", "EJPWB2031E: Registreringshandtaget ''{0}'' \u00e4r ogiltigt." },
  {"ERROR_CONNECTING_TO_PRODUCER_1", "EJPWB2030E: Fel vid anslutning till producenten. Felmeddelande: {0}." },
  {"ERROR_DESTROY_PORTLET_0", "EJPWB2036E: Fel vid fj\u00e4rrensning." },
  {"ERROR_DEREGISTER_PRODUCER_0", "EJPWB2037E: Fel vid avregistrering hos producent." },

//   producer health check
  { "PRODUCER_WSDL_DOESNT_EXIST_0", "EJPWB3000I: Producentens WSDL finns inte." },
  { "PRODUCER_WSDL_EXISTS_0", "EJPWB3001I: Producentens WSDL finns." },
  { "URL_OF_PRODUCER_WSDL_IS_NULL_0", "EJPWB3002I: URL f\u00f6r producentens WSDL \u00e4r NULL." },
  { "URL_OF_PRODUCER_WSDL_IS_EMPTY_0", "EJPWB3003I: URL f\u00f6r producentens WSDL \u00e4r tom." },
  { "URL_OF_PRODUCER_WSDL_IS_NOT_VALID_1", "EJPWB3004I: URL f\u00f6r producentens WSDL \u00e4r inte en giltig URL: {0}" },
  { "PRODUCER_WSDL_IS_NOT_VALID_0", "EJPWB3005I: Producentens WSDL \u00e4r ogiltig." },
  { "PRODUCER_WSDL_IS_VALID_0", "EJPWB3006I: Producentens WSDL \u00e4r giltig." },
  { "PRODUCER_WSDL_CONTAINS_4_VALID_URLS_0", "EJPWB3007I: Producentens WSDL inneh\u00e5ller 4 giltiga URL-adresser." },
  { "PRODUCER_DOESNT_EXIST_0", "EJPWB3008I: Producenten finns inte." },

  { "TRACE_1", "EJPWB9999I: {0}." },

  };

    /**
     * ListResourceBundle calls this on the first key lookup of an instance, not on every lookup,
     * and copies the pairs into its own map. If a key appeared twice, only the later value would
     * remain in that map.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance of this bundle reads the
        // same set of pairs.
        return resources;
    }
}
