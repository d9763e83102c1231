/*
 * Supplies the Swedish texts of the authentication service's messages as a ListResourceBundle,
 * which ResourceBundle.getBundle selects for the "sv" locale from the suffix of the class name.
 * The bundle reads its key/value table once through getContents and then answers getString or
 * getObject calls from that table. Callers look a message up by its key and fill its numbered
 * placeholders themselves. Each text begins with its message id, and the id ends in a severity
 * letter: the two entries whose keys contain WARN end in W, and every other entry ends in E.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit no-argument constructor, because ResourceBundle.getBundle
 * builds the class name from the base name, an underscore and the locale, then creates the bundle
 * by reflection. Renaming the class or moving it to another package breaks that lookup, so callers
 * either fall back to a more general bundle or get a MissingResourceException.
 */
public class AuthenticationMessages_sv extends ListResourceBundle {
  /**
   * ListResourceBundle calls this the first time any key is requested and copies every pair into
   * its own lookup map. If a key appears twice, the later pair's value wins, and a null key or
   * value makes that load fail with a NullPointerException. Declaring it public widens the
   * protected method of the superclass, which Java allows when overriding.
   */
  @Override
  public Object[][] getContents() {
    // Returns the shared static table itself, so every instance of this bundle reads the same
    // pairs. The table is built during class initialization, before any instance method can run,
    // so it is never null here.
    return resources;
  }

  private static final Object[][] resources = {
    //================================================================================
    // EJPSDxx   Authentication Service
    //================================================================================
    { "WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Autentisering i WebSphere-programserver misslyckades f\u00F6r anv\u00E4ndaren {0}."},
    { "NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Det gick inte att h\u00E4mta anroparsubjekt."},
    { "NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: WSCredential hittades inte i subjektet."},
    { "WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Hittade inte anv\u00E4ndarens WSCredential."},
    { "JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Portal JAAS-inloggning misslyckades f\u00F6r anv\u00E4ndaren med DN {0}."},
    { "TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Flera anv\u00E4ndare med IDt [{0}] hittades i anv\u00E4ndarregistret."},
    { "USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Anv\u00E4ndaren [{0}] hittades inte i anv\u00E4ndarregistret."},
    { "USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Ett undantag intr\u00E4ffade n\u00E4r anv\u00E4ndaren [{0}] h\u00E4mtades fr\u00E5n anv\u00E4ndarregistret."},
    { "PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Autentisering misslyckades p\u00E5 grund av fel l\u00F6senord f\u00F6r anv\u00E4ndaren [{0}]."},
    { "PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Ett undantag intr\u00E4ffade n\u00E4r l\u00F6senordet f\u00F6r anv\u00E4ndare [{0}] kontrollerades."},
    { "USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Ett undantag intr\u00E4ffade n\u00E4r anv\u00E4ndarsubjektet h\u00E4mtades."},
    { "IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: M\u00E4rkkoden hittades inte i CCPP-profilen."},
    { "IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: Namnet p\u00E5 m\u00E4rkkoden har inte angett ett v\u00E4rde i CCPP-profilen."},
    { "REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Sf\u00E4ren kunde inte l\u00E4sas in f\u00F6r aktuell VP."},
    { "PRE_LOGIN_FAILED_ERROR_0", "EJPSD0015E: Ett undantag intr\u00E4ffade vid f\u00F6rinloggning."},
    { "USERID_INVALID_ERROR_1", "EJPSD0016E: Anv\u00E4ndarnamnet {0} \u00E4r inte giltigt."},
    { "PASSWORD_INVALID_ERROR_0", "EJPSD0017E: L\u00F6senordet \u00E4r inte giltigt."},
    { "SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Sessionen f\u00F6r anv\u00E4ndaren med namnet {0} har n\u00E5tt en tidsgr\u00E4ns."},
    { "UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Ett ok\u00E4nt fel intr\u00E4ffade under inloggningen {0}."},
    { "NO_WAS_REQ_COOKIE_SET_ERROR_0", "EJPSD0020E: Den efterfr\u00E5gade URL-cookien hittades inte. Antingen \u00E4r cookies inte aktiverade i webbl\u00E4saren eller s\u00E5 accessas servletten direkt."},
    { "NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: Inget subjekt har angetts f\u00F6r portalinloggning."},
    { "INVALID_EXECUTION_ERROR_0", "EJPSD0022E: K\u00F6rningsfel: ogiltig. F\u00F6rs\u00F6k gjordes att utf\u00F6ra utvecklings\u00E5tg\u00E4rden i produktionsl\u00E4ge. Byt till utvecklingsl\u00E4ge."},
    { "WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: Ett fel intr\u00E4ffade vid f\u00F6rs\u00F6k att avsluta programserverns s\u00E4kerhetssession."},
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Ett undantag intr\u00E4ffade."},
    { "ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: ActionIDSecurityHandler kunde inte initieras f\u00F6r anv\u00E4ndaren {0}."},
    { "ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Den angivna \u00E5tg\u00E4rden kan inte kodas: {0}."},
    { "CONCURRENCY_ERROR_1", "EJPSD0027E: Anv\u00E4ndardata f\u00F6r anv\u00E4ndaren {0} uppdaterades inte p\u00E5 grund av flera inloggningar."},
    { "SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Det gick inte att initiera filtret {0} p\u00E5 grund av f\u00F6ljande fel: {1}"},
    { "SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Filtret {0} implementerar inte det obligatoriska gr\u00E4nssnittet {1}."},
    { "SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Det uppstod ett fel n\u00E4r tidsgr\u00E4nsen f\u00F6r sessionen skulle kontrolleras: {0}"},
    { "AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Autentiseringsniv\u00E5n {0} kunde inte konfigureras d\u00E4rf\u00F6r att konfigurationsparametrar saknas eller \u00E4r ogiltiga."},
    { "MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Anv\u00E4ndaren {0} har inte beh\u00F6righet att utf\u00F6ra \u00E5tg\u00E4rden {1}."},
    { "STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Upptrappad autentisering \u00E4r avaktiverad eftersom initieringen misslyckades p\u00E5 grund av ett fel: {0}."},
    { "UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Upptrappad autentisering kan inte anv\u00E4ndas med resurstypen f\u00F6r resursen {0}."},
    { "RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Resursen {0} hittades inte."},
    { "AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Autentiseringsniv\u00E5n {0} finns inte."},
    { "AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Autentiseringsniv\u00E5verifieraren {0} kunde inte initieras p\u00E5 grund av fel: {1}."},
    { "STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Handtaget {0} f\u00F6r upptrappad autentisering kunde inte initieras p\u00E5 grund av fel: {1}."},
    { "REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Funktionerna f\u00F6r h\u00E5gkomstcookien \u00E4r avaktiverade eftersom initieringen misslyckades p\u00E5 grund av ett fel: {0}."},
    { "INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Cookiens inneh\u00E5ll f\u00F6ljer inte ett k\u00E4nt inneh\u00E5llsschema."},
    { "COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Den cookie som togs emot av portalen har redan g\u00E5tt ut."},
    { "REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Handtaget f\u00F6r h\u00E5gkomstcookien {0} kunde inte initieras eftersom konfigurationsparametern {1} saknas eller \u00E4r felaktig."},
    { "SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Serverhemligheten kunde inte h\u00E4mtas fr\u00E5n J2C-autentiseringsdataaliaset {0}."},
    { "NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: I konfigurationen f\u00F6r upptrappningsautentisering definieras inte n\u00E5gon n\u00F6dv\u00E4ndig autentiseringsniv\u00E5."},
    { "ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Ett fel intr\u00E4ffade under kontroll av portalens sessionsskydd."},
    { "ERROR_IMPERSONATION_0", "EJPSD0046E: Ett fel intr\u00E4ffade under skapande av st\u00E4llef\u00F6retr\u00E4dande anv\u00E4ndare."},
    { "IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: DN f\u00F6r den ursprungliga anv\u00E4ndaren kunde inte h\u00E4mtas."},
    { "ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Du har redan en st\u00E4llef\u00F6retr\u00E4dare. Logga ut innan du f\u00F6rs\u00F6ker vara st\u00E4llef\u00F6retr\u00E4dare f\u00F6r en annan anv\u00E4ndare."},
    { "ERROR_NO_PERMISSION_0", "EJPSD0049E: Du har inte beh\u00F6righet att vara st\u00E4llef\u00F6retr\u00E4dare f\u00F6r den h\u00E4r anv\u00E4ndaren."}

  };
}
