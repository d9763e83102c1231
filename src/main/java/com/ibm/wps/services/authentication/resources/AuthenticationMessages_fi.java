/*
 * Supplies the Finnish texts for the authentication error and warning messages as a table of key
 * and message-pattern pairs. java.util.ResourceBundle loads the table when a lookup under the
 * AuthenticationMessages base name resolves to the fi locale. The runtime calls getContents once
 * to build its lookup map and then answers each getString by key. A key missing here is sought in
 * the parent bundle chain, and if no bundle has it the lookup throws MissingResourceException.
 * Each pattern starts with an EJPSD code ending in E for an error or W for a warning, followed by
 * the text with {0} and {1} placeholders for arguments the caller supplies.
 */
package com.ibm.wps.services.authentication.resources;

import java.util.ListResourceBundle;

/**
 * The trailing digit of every key equals the number of placeholders in its pattern.
 * USER_NOT_FOUND_ERROR_1 takes one argument that fills {0}, SECURITY_FILTER_INIT_ERROR_2 takes two
 * that fill {0} and {1}, and COOKIE_TIMEOUT_ERROR_0 takes none. A new row must keep that match. A
 * key added here but not to a sibling locale bundle is answered for that locale from the parent
 * bundle instead.
 */
public class AuthenticationMessages_fi extends ListResourceBundle
{
   /**
    * Implements the abstract ListResourceBundle hook. Every row of the returned array must be a
    * two-element pair with a non-null String key first and a non-null value second, or building
    * the lookup map fails with an exception on the first lookup. If a key appears twice, only one
    * of its rows stays in the map.
    */
   @Override
   public Object[][] getContents() {
      // Hands back the same static array on each call rather than a copy. Rows are kept in
      // alphabetical key order, which makes them easy to compare with the other locale tables but
      // has no effect on lookup, since entries are found by key. The Finnish patterns contain no
      // apostrophes, so no MessageFormat quoting is needed here.
      return resources;
   }
   
   //the following arrays refers to the error messages
   private static final Object[][] resources = {
        {"ACTION_ID_HANDLER_INIT_FOR_USER_ERROR_1", "EJPSD0025E: ActionIDSecurityHandler-käsittelytoiminnon alustus käyttäjälle {0} ei onnistunut."},
        {"AUTH_LEVEL_CONFIGURATION_PARAMETER_ERROR_1", "EJPSD0031E: Todennustason {0} määritys ei onnistunut, koska kokoonpanoparametreja puuttuu tai ne ovat virheellisiä."},
        {"AUTH_LEVEL_NOT_FOUND_ERROR_1", "EJPSD0036E: Todennustasoa {0} ei ole."},
        {"AUTH_LEVEL_VERIFIER_INIT_ERROR_2", "EJPSD0037E: Todennustason tarkistusohjelman {0} alustus ei onnistunut seuraavan virheen takia: {1}."},
        {"CONCURRENCY_ERROR_1", "EJPSD0027E: Käyttäjän {0} käyttäjätietoja ei ole päivitetty useiden samanaikaisten sisäänkirjausten vuoksi."},
        {"COOKIE_TIMEOUT_ERROR_0", "EJPSD0041E: Portaalin vastaanottama eväste on jo vanhentunut."},
        {"ENCODE_ACTION_ID_ERROR_1", "EJPSD0026E: Määritetyn toiminnon koodaus ei onnistu: {0}."},
        {"ERROR_ALREADY_IMPERSONATED_0", "EJPSD0048E: Toinen käyttäjä esiintyy jo sinuna. Kirjaudu ulos, ennen kuin esiinnyt toisena käyttäjänä."},
        {"ERROR_DURING_PORTAL_SESSION_PROTECTION_0", "EJPSD0045E: Portaali-istunnon suojaustarkistusta tehtäessä on ilmennyt virhe."},
        {"ERROR_IMPERSONATION_0", "EJPSD0046E: Esiinnyttäessä toisena käyttäjänä on ilmennyt virhe."},
        {"ERROR_NO_PERMISSION_0", "EJPSD0049E: Sinulla ei ole valtuuksia esiintyä tänä käyttäjänä."},
        {"EXCEPTION_OCCURRED_ERROR_0", "EJPSD0024E: Virhe."},
        {"IDENTIFIER_MAPPING_NOT_FOUND_ERROR_0", "EJPSD0012E: Merkintäkieltä ei löytynyt CCPP-profiilista."},
        {"IDENTIFIER_NOT_SET_ERROR_0", "EJPSD0013E: MarkupName-määrityksellä ei ole arvoa CCPP-profiilissa."},
        {"IMP_ORG_USER_CRED_NOT_AVAILABLE_0", "EJPSD0047E: Alkuperäisen käyttäjän täsmennettyä nimeä ei voinut noutaa."},
        {"INVALID_COOKIE_CONTENT_ERROR_0", "EJPSD0040E: Evästeen sisältö ei noudata tunnistettua sisältöskeemaa."},
        {"INVALID_EXECUTION_ERROR_0", "EJPSD0022E: On ilmennyt virheellisen toteutuksen virhe. Kehitystoiminto on yritetty toteuttaa tuotantotilassa. Vaihda kehitystilaan."},
        {"JAAS_LOGIN_FAILED_ERROR_1", "EJPSD0005E: Käyttäjän (täsmennetty nimi {0}) JAAS-sisäänkirjaus portaaliin ei onnistunut."},
        {"MISSING_ACCESS_RIGHTS_ERROR_2", "EJPSD0032E: Käyttäjällä {0} ei ole tarvittavia käyttöoikeuksia toiminnon {1} toteuttamiseen."},
        {"NO_CALLER_SUBJECT_ERROR_0", "EJPSD0002E: Kutsumäärityksen aiheen nouto ei onnistunut."},
        {"NO_REQUIRED_AUTH_LEVEL_DEFINED_0", "EJPSD0044E: Painotetun todennuksen kokoonpanossa ei määritetä pakollista todennustasoa."},
        {"NO_SUBJECT_FOR_PORTALLOGIN_ERROR_0", "EJPSD0021E: PortalLogin-aihetta ei ole määritetty."},
        {"NO_WAS_REQ_COOKIE_SET_ERROR_0","EJPSD0020E: WAS-pyynnön URL-evästettä ei löytynyt. Käytössä olevan selaimen evästeet eivät ole käytössä, tai palvelinsovelmaan muodostetaan suora yhteys."},
        {"NO_WSCREDENTIAL_EXISTS_ERROR_0", "EJPSD0004E: Aiheesta ei löytynyt WSCredential-tietoja."},
        {"PASSWORD_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0010E: Käyttäjän [{0}] salasanaa tarkistettaessa on ilmennyt poikkeus."}, 
        {"PASSWORD_INVALID_ERROR_0", "EJPSD0017E: Salasana ei ole kelvollinen."},
        {"PASSWORD_WRONG_ERROR_1", "EJPSD0009E: Todennus ei onnistunut, koska käyttäjän [{0}] salasana on väärä."},
        {"PRE_LOGIN_FAILED_ERROR_0","EJPSD0015E: PreLogin-toimintoa toteutettaessa on ilmennyt poikkeus."},
        {"REALM_RETRIEVAL_FAILED_ERROR_0", "EJPSD0014E: Resurssialueen lataus nykyiselle virtuaaliportaalille ei onnistunut."},
        {"REMEMBER_ME_FORCED_DISABLE_WARN_1", "EJPSD0039W: Muista tunnukseni -evästetoiminto ei ole käytössä, koska alustus ei onnistunut seuraavan virheen takia: {0}."},
        {"REMEMBER_ME_HANDLER_CONFIGURATION_PARAMETER_ERROR_2", "EJPSD0042E: Muista tunnukseni -evästetoiminnon käsittelytoiminnon {0} alustus ei onnistunut, koska kokoonpanoparametri {1} puuttuu tai on virheellinen."},
        {"RESOURCE_NOT_FOUND_ERROR_1", "EJPSD0035E: Resurssia {0} ei löytynyt."},
        {"SECURITY_FILTER_IMPLEMENTATION_ERROR_2", "EJPSD0029E: Suodatin {0} ei toteuta pakollista rajapintaa {1}."},
        {"SECURITY_FILTER_INIT_ERROR_2", "EJPSD0028E: Suodattimen {0} alustus ei onnistunut seuraavan virheen takia: {1}"},
        {"SERVER_SECRET_IS_NULL_ERROR_1", "EJPSD0043E: Palvelimen salauksen nouto J2C-todennustietojen valenimestä {0} ei onnistunut."},
        {"SESION_TIMED_OUT_ERROR_1", "EJPSD0018E: Käyttäjän (käyttäjätunnus {0}) istunto on aikakatkaistu."},
        {"SESSION_TIMEOUT_DETERMINATION_ERROR_1", "EJPSD0030E: Istunnon aikakatkaisun määritys on tuottanut virheen: {0}"},
        {"STEP_UP_AUTH_FORCED_DISABLE_WARN_1", "EJPSD0033W: Painotettu todennus ei ole käytössä, koska alustus ei onnistunut seuraavan virheen takia: {0}."},
        {"STEP_UP_AUTH_HANDLER_INIT_ERROR_2", "EJPSD0038E: Painotetun todennuksen käsittelytoiminnon {0} alustus ei onnistunut seuraavan virheen takia: {1}."},
        {"TOO_MANY_USER_FOUND_ERROR_1", "EJPSD0006E: Käyttäjärekisterissä on useampi kuin yksi käyttäjä, jonka tunnus on [{0}]."},
        {"UNKNOWN_ERROR_OCCURED_ERROR_1", "EJPSD0019E: Sisäänkirjauksessa {0} on ilmennyt tuntematon virhe."},
        {"UNSUPPORTED_RESOURCE_TYPE_ERROR_1", "EJPSD0034E: Painotettu todennus ei tue resurssin {0} lajia."},
        {"USERID_INVALID_ERROR_1", "EJPSD0016E: Käyttäjätunnus {0} ei ole kelvollinen."},
        {"USER_NOT_FOUND_ERROR_1", "EJPSD0007E: Käyttäjää [{0}] ei löytynyt käyttäjärekisteristä."},
        {"USER_NOT_RETRIEVED_ERROR_1", "EJPSD0008E: Käyttäjää [{0}] käyttäjärekisteristä noudettaessa on ilmennyt poikkeus."}, 
        {"USER_SUBJECT_RETRIEVE_ERROR_0", "EJPSD0011E: Käyttäjän aihetta noudettaessa on ilmennyt poikkeus."}, 
        {"WAS_AUTHENTICATION_FAILED_ERROR_1", "EJPSD0001E: Käyttäjän {0} todennus WebSphere Application Server -palvelimessa ei onnistunut."},
        {"WAS_LOGOUT_FAILED_ERROR_0", "EJPSD0023E: AppServer-suojausistuntoa lopetettaessa on ilmennyt virhe."},
        {"WSCREDENTIAL_RETRIEVE_ERROR_0", "EJPSD0003E: Käyttäjän WSCredential-tietojen nouto ei onnistunut."}
   };
}
