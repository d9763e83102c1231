/*
 * Supplies the Danish text for the portal scripting server's messages as a ListResourceBundle.
 * getContents hands the static resources table to ResourceBundle, which turns each two-element row
 * into a key-to-text entry that a lookup by key then returns. ResourceBundle.getBundle picks this
 * class when asked for this base name with a Danish locale. A key that is absent here is looked up
 * in the parent bundle, if one is set.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * Danish messages for the portal scripting server.
 */
public class ServerMessages_da extends ListResourceBundle {

    /**
     * ResourceBundle calls this on the first lookup and builds its own key map from the rows, so
     * row order has no effect on lookups; EJPXC0031E sitting between 0022 and 0023 changes
     * nothing. The shared static array is returned as is, without a copy, and the map built from
     * it is what later lookups read.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is {key, text}. The number after the key's last underscore matches the count of
     * placeholders in the text. For example, INVALIDATION_DETAILS_3 uses {0}, {1} and {2}, and
     * ERROR_AMBIGUOUS_PRINCIPAL_3 takes a principal name and two counts. The pattern
     * {0,number,integer} in BAD_MODEL_TYPE_1 prints its argument as a whole number in locale
     * style, so 42 prints as 42. Each text begins with an EJPXC code that matches the code the
     * German bundle gives for the same key, so a logged code identifies the message in either
     * language.
     */
    private static final Object[][] resources = {

        {
            "INIT_OK_0", "EJPXC0001I: Portalens MBean-server er startet."
        },
        {
            "INIT_ERROR_0",
            "EJPXC0002E: Der er opstået en undtagelse under start af portalscriptserveren."
        },
        {
            "INVALID_SESSION_TICKET_0", "EJPXC0003E: Billetobjektet er ugyldigt."
        },
        {
            "BAD_MODEL_TYPE_1",
            "EJPXC0004E: Modeltypen {0,number,integer} kendes ikke."
        },
        {
            "INVALID_PASSWORD_1",
            "EJPXC0005E: Valideringen af bruger {0} er ikke udført pga. ugyldige værdier for bruger og kodeord."
        },
        {
            "INSUFFICIENT_PERMISSION_0",
            "EJPXC0006E: Der kan ikke skiftes bruger på grund af utilstrækkelige tilladelser."
        },
        {
            "NO_WAS_SECURITY_0",
            "EJPXC0007E: WAS-sikkerheden er ikke aktiv, eller administratorbrugeren er ikke tilgængelig."
        },
        {
            "ERROR_DURING_LOGIN_0", "EJPXC0008E: Der er opstået en undtagelse under logon."
        },
        {
            "ERROR_UNKNOWN_USER_0", "EJPXC0009E: Den angivne bruger kan ikke analyseres."
        },
        {
            "ERROR_AMBIGUOUS_USER_1",
            "EJPXC0010E: Den angivne bruger kan ikke fortolkes. Bruger {0} er flertydig."
        },
        {
            "ERROR_DURING_LOGOUT_0",
            "EJPXC0011E: Der er opstået en undtagelse under logout. Der er flere oplysninger i logfilen."
        },
        {
            "LOGIN_SUCCESS_1", "EJPXC0012I: Logget på som bruger {0}."
        },
        {
            "INVALIDATION_DETAILS_3",
            "EJPXC0013I: Følgende objekter er berørt:\n" +
            "tilføjelser: {0}\n" +
            "ændringer: {1}\n" +
            "sletninger: {2}\n"
        },
        {
            "INVALID_LPID_1",
            "EJPXC0014E: Scriptserveren kan ikke vælge den virtuelle portal med den angivne LP-id ({0})."
        },
        {
            "EXCEPTION_0",
            "EJPXC0015E: Der er opstået en undtagelse. Der er flere oplysninger i den indlejrede undtagelse."
        },
        {
            "NO_RESOURCE_FOUND_1", "EJPXC0016E: Ingen ressource med oid {0} fundet."
        },
        {
            "ERROR_OBJECT_NULL_1", "EJPXC0017E: Intern fejl. Objektet {0} må ikke være NULL."
        },
        {
            "ERROR_INVALID_SESSION_0", "EJPXC0018E: Intern fejl. Sessionen er ugyldig."
        },
        {
            "ERROR_UNKNOWN_CPS_TYPE_0",
            "EJPXC0019E: Intern fejl: Typen af en kompositionsnode er ukendt."
        },
        {
            "ERROR_UNKNOWN_PRINCIPAL_1", "EJPXC0020E: Principal {0} kendes ikke."
        },
        {
            "ERROR_AMBIGUOUS_PRINCIPAL_3",
            "EJPXC0021E: Principal {0} er flertydig. Den passer til {1} bruger(e) og {2} grupper."
        },
        {
            "ERROR_NO_UNMARSHALL_1",
            "EJPXC0022E: Der er ikke defineret en udpakningsproces på serversiden for klassen {0}."
        },
        {
            "ERROR_NO_MARSHALL_1",
            "EJPXC0031E: Der er ikke defineret en pakningsproces på serversiden for klassen {0}."
        },
        {
            "ERROR_INTERNAL0_0", "EJPXC0023E: Der er opstået en intern fejl."
        },
        {
            "ERROR_INTERNAL1_0",
            "EJPXC0024E: Intern fejl. Modelfabrikken er endnu ikke oprettet."
        },
        {
            "ERROR_INTERNAL2_0",
            "EJPXC0025E: Intern fejl. En nodes OID må ikke være NULL."
        },
        {
            "ERROR_INTERNAL3_0",
            "EJPXC0026E: Intern fejl. Event Broker-serviceprogrammet er ikke initialiseret."
        },
        {
            "ERROR_INTERNAL4_0",
            "EJPXC0027E: Intern fejl. Basissamlingen må ikke være NULL."
        },
        {
            "ERROR_INTERNAL5_1",
            "EJPXC0028E: Intern fejl. Der er ikke fundet en implementeringsklasse for grænsefladen {0}."
        },
        {
            "REMOTE_EXCEPTION_0", "EJPXC0029E: Ekstern undtagelse."
        },
        {
            "USER_ERROR_0", "EJPXC0030E: Ekstern fejl."
        }
    };
}
