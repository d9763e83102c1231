/*
 * Holds the Danish texts for the same 31 keys as the Czech bundle, returned through getContents so
 * that ResourceBundle.getBundle can serve them for a da locale and fall back to the parent bundle
 * for any key not listed. Each row pairs a key with a message whose EJPPD identifier is identical
 * in every language, so a logged code can be matched whatever locale produced it. The E or W
 * ending of the identifier follows the ERROR or WARNING word in the key, as in
 * PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0 with EJPPD0016W.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for PortletAndPortletApplicationCommandMessages
 */
public class PortletAndPortletApplicationCommandMessages_da extends ListResourceBundle
{
    /**
     * ResourceBundle.getContents
     */
    public Object[][] getContents()
    {
        // Hands the static table itself to ListResourceBundle, which turns it into a key map on
        // first lookup. Rows are read by key, so their alphabetical order only aids reading, and a
        // null entry would make that load throw NullPointerException. The key suffix counts the
        // placeholders in the text: PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 uses {0}, {1} and {2},
        // while the _0 keys take none. Danish word order may differ from the argument order, as in
        // PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2, where {1}, the descriptor, is printed before {0},
        // the command.
        return resources;
    }

    /**
     * Array of resources
     */
    private static final Object[][] resources =
    {
        { "PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0",
        "EJPPD0032E: Valideringsfunktionen til indstillingerne kan ikke kaldes."},
        { "PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0009E: Applikationsdeskriptoren {1} skal være aktiv, for at kommandoen {0} kan udføres."},
        { "PPAC_AUTHORIZATION_ERROR_2",
        "EJPPD0002E: Brugeren {0} har ikke autorisation til at udføre kommandoen {1}."},
        { "PPAC_CONCURRENT_MOD_ERROR_2",
        "EJPPD0014E: Der er opstået en samtidig modificeringsfejl, da brugeren {0} udførte kommandoen {1}."},
        { "PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3",
        "EJPPD0030E: Det er ikke tilladt at opdatere den foruddistribuerede EAR-fil {0} med WAR-filen {1}. Fejlen er opstået i kommandoen {2}."},
        { "PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3",
        "EJPPD0031E: Det er ikke tilladt at opdatere den distribuerede WAR-fil {0} med den foruddefinerede EAR-fil {1}. Fejlen er opstået i kommandoen {2}."},
        { "PPAC_DATA_BACKEND_ERROR_0",
        "EJPPD0023E: Fejl under databaseadgang."},
        { "PPAC_DATA_BACKEND_ERROR_1",
        "EJPPD0012E: Databaseadgang ikke givet, da kommandoen {0} blev udført."},
        { "PPAC_DATA_BACKEND_ERROR_2",
        "EJPPD0013E: Databaseadgang ikke givet, da brugeren {0} udførte kommandoen {1}."},
        { "PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2",
        "EJPPD0025E: Sprogkonventionen {0} understøttes ikke af applikationen {1} og kan derfor ikke bruges som standardsprogkonvention."},
        { "PPAC_INVALID_ACTION_ERROR_1",
        "EJPPD0007E: Kommandoen {0} kan ikke anvendes i forbindelse med dette objekt."},
        { "PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1",
        "EJPPD0029E: Der er angivet en ugyldig type deskriptor til udførelse af kommandoen {0}."},
        { "PPAC_IS_STANDARD_INFORMATION_ERROR_1",
        "EJPPD0027E: Der opstod en fejl, da miniportalen {0} forsøgte at hente oplysninger om, hvorvidt den er standard eller ej."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0",
        "EJPPD0017W: Metoden kan kun anvendes i forbindelse med ikke-konkrete miniportalapplikationer."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0",
        "EJPPD0016W: Metoden kan kun anvendes i forbindelse med konkrete miniportalapplikationer."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0",
        "EJPPD0018W: Metoden kan kun anvendes i forbindelse med konkrete miniportaler."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1",
        "EJPPD0020E: Metoden {0} kan kun anvendes i forbindelse med miniportaler."},
        { "PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1",
        "EJPPD0019E: Metoden {0} kan kun anvendes i forbindelse med miniservere."},
        { "PPAC_MISSING_PARAMETER_ERROR_1",
        "EJPPD0001E: Kommandoen {0} er ikke udført. Der mangler en eller flere parametre."},
        { "PPAC_MODEL_ERROR_2",
        "EJPPD0021E: Der er opstået en modelfejl, da brugeren {0} udførte kommandoen {1}."},
        { "PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0003E: Miniportalapplikationsdeskriptor ikke hentet, da kommandoen {0} blev udført."},
        { "PPAC_NO_DESCRIPTOR_ERROR_1",
        "EJPPD0006E: Deskriptor ikke hentet, da kommandoen {0} blev udført."},
        { "PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1",
        "EJPPD0004E: Miniportaldeskriptor ikke hentet, da kommandoen {0} blev udført."},
        { "PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1",
        "EJPPD0005E: Miniserverdeskriptor ikke hentet, da kommandoen {0} blev udført."},
        { "PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1",
        "EJPPD0028E: Transformationsapplikationsdeskriptor blev ikke hentet, da kommandoen {0} blev udført."},
        { "PPAC_PORTLET_ALREADY_EXISTS_ERROR_1",
        "EJPPD0008E: Miniportalen {0} findes allerede i miniportalapplikationen."},
        { "PPAC_PORTLET_APPLICATION_CLONE_ERROR_1",
        "EJPPD0024E: Kommandoen {0} kan ikke længere bruges til konkrete miniportalapplikationer."},
        { "PPAC_PORTLET_APP_MGR_ERROR_2",
        "EJPPD0015E: Fejl i miniportalapplikationens styring, da brugeren {0} udførte kommandoen {1}."},
        { "PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1",
        "EJPPD0033E: Valideringsfunktionen til indstillingerne har afvist værdier til følgende indstillinger: {0}"},
        { "PPAC_REMOVE_ERROR_1",
        "EJPPD0022E: Der er opstået en fejl, da miniportalen {0} blev fjernet fra AC."},
        { "PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2",
        "EJPPD0010E: Webmoduldeskriptor {1} skal være aktiv, for at kommandoen {0} kan udføres."
        }
    };
}
