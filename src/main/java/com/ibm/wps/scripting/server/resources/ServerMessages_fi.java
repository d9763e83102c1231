/*
 * Provides the Finnish texts for the EJPXC server messages, which ResourceBundle.getBundle selects
 * for fi locales through the _fi class-name suffix. ListResourceBundle turns the getContents table
 * into a cached map on first use. After that, each lookup is a map read by key. The rows mirror
 * the English bundle's keys, IDs and placeholders, so a message resolved here takes the same
 * argument list.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/***************************************************************************
 * The resource bundle for error messages - Finnish version. The prefix is
 * <code>EJPXC</code>.
 **************************************************************************/

public class ServerMessages_fi extends ListResourceBundle
{

    /**
     * Returns the shared static array without copying it. ListResourceBundle reads it once per
     * bundle instance and afterwards answers lookups from its own map, so this method is not
     * called again for that instance.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Finnish word order places arguments differently from English, so each placeholder sits where
     * the grammar needs it. In ERROR_AMBIGUOUS_PRINCIPAL_3, for example, the counts {1} and {2}
     * follow the nouns for users and groups. MessageFormat fills placeholders by index, not by
     * position, so arguments bob, 2, 1 still give 2 for users and 1 for groups. No entry contains
     * an apostrophe, so no MessageFormat quoting applies. The \n breaks in INVALIDATION_DETAILS_3
     * put the three counts on separate lines.
     */
    private static final Object[][] resources =
    { 
   { "INIT_OK_0" , "EJPXC0001I: Portaalin MBean-palvelimen aloitus on onnistunut." },
   { "INIT_ERROR_0" , "EJPXC0002E: On ilmennyt poikkeus käynnistettäessä portaalin komentosarjapalvelinta." },
   { "INVALID_SESSION_TICKET_0" , "EJPXC0003E: Lippuobjekti ei kelpaa." },
   { "BAD_MODEL_TYPE_1" , "EJPXC0004E: Mallin laji {0,number,integer} on tuntematon." },
   { "INVALID_PASSWORD_1" , "EJPXC0005E: Käyttäjän {0} todennus ei ole onnistunut. Käyttäjätunnus ja salasana eivät kelpaa." },
   { "INSUFFICIENT_PERMISSION_0" , "EJPXC0006E:  Ohjelma ei voi korvata käyttäjätunnusta, koska käyttöoikeudet ovat riittämättömät." },
   { "NO_WAS_SECURITY_0" , "EJPXC0007E:  WAS-ohjelman suojauskomponentti ei ole käytössä, tai pääkäyttäjä ei ole tavoitettavissa." },
   { "ERROR_DURING_LOGIN_0" , "EJPXC0008E:  Sisäänkirjauksen aikana on ilmennyt poikkeus." },
   { "ERROR_UNKNOWN_USER_0" , "EJPXC0009E: Annetun käyttäjätunnuksen tulkinta ei onnistu." },
   { "ERROR_AMBIGUOUS_USER_1" , "EJPXC0010E: Annetun käyttäjätunnuksen tulkinta ei onnistu. Käyttäjätunnus {0} on epäselvä." },
   { "ERROR_DURING_LOGOUT_0" , "EJPXC0011E:  Uloskirjauksen aikana on ilmennyt poikkeus. Lisätietoja on lokitiedostossa." },
   { "LOGIN_SUCCESS_1" , "EJPXC0012I:  Kirjattu järjestelmään käyttäjänä {0}." },
   { "INVALIDATION_DETAILS_3" , "EJPXC0013I:  Seuraavia objekteja on käsitelty:\n lisäykset: {0}\nmuutokset: {1}\npoistot: {2}\n" },
   { "INVALID_LPID_1" , "EJPXC0014E: Komentosarjapalvelin ei pysty valitsemaan virtuaaliportaalia loogisen portaalin tunnusnumeron (lpid) {0} perusteella." },
   { "EXCEPTION_0" , "EJPXC0015E:  On ilmennyt poikkeus. Lisätietoja on sisäkkäisessä poikkeuksessa." },
   { "NO_RESOURCE_FOUND_1" , "EJPXC0016E:   Objektitunnuksen {0} perusteella ei ole löytynyt yhtään resurssia." },
   { "ERROR_OBJECT_NULL_1" , "EJPXC0017E:   Sisäinen virhe: Objekti {0} ei voi olla tyhjä." },
   { "ERROR_INVALID_SESSION_0" , "EJPXC0018E:   Sisäinen virhe: Istunto ei kelpaa." },
   { "ERROR_UNKNOWN_CPS_TYPE_0" , "EJPXC0019E:   Sisäinen virhe: Rakennesolmun laji on tuntematon." },
   { "ERROR_UNKNOWN_PRINCIPAL_1" , "EJPXC0020E: Osapuoli {0} on tuntematon." },
   { "ERROR_AMBIGUOUS_PRINCIPAL_3" , "EJPXC0021E: Osapuoli {0} on epäselvä. Sitä vastaavia käyttäjiä on {1} ja ryhmiä {2}." },
   { "ERROR_NO_UNMARSHALL_1" , "EJPXC0022E: Luokalle {0} ei ole määritetty palvelimen ohjauksen poistoprosessia." },
   { "ERROR_INTERNAL0_0" , "EJPXC0023E: On ilmennyt sisäinen virhe." },
   { "ERROR_INTERNAL1_0" , "EJPXC0024E: Sisäinen virhe: Model Factory -luokkaa ei ole vielä luotu." },
   { "ERROR_INTERNAL2_0" , "EJPXC0025E: Sisäinen virhe: Solmun objektitunnus ei ehkä ole tyhjä." },
   { "ERROR_INTERNAL3_0" , "EJPXC0026E: Sisäinen virhe: Tapahtumien välityspalvelua ei ole alustettu." },
   { "ERROR_INTERNAL4_0" , "EJPXC0027E: Sisäinen virhe: Peruskokoelma ei saa olla tyhjä." },
   { "ERROR_INTERNAL5_1"   , "EJPXC0028E: Sisäinen virhe: Liittymälle {0} ei ole löytynyt toteutusluokkaa." },
   { "REMOTE_EXCEPTION_0"  , "EJPXC0029E: Etäjärjestelmässä on ilmennyt poikkeus." }, 
   { "USER_ERROR_0"        , "EJPXC0030E: Etäjärjestelmässä on ilmennyt virhe." }, 
   { "ERROR_NO_MARSHALL_1" , "EJPXC0031E: Luokalle {0} ei ole määritetty palvelimen ohjausprosessia." } 
    };

}
