/*
 * Supplies the Swedish texts for the credential vault service's error messages as a
 * ListResourceBundle, so that ResourceBundle.getBundle picks this class for a Swedish locale by
 * its "_sv" name suffix. Callers look a message up by its English key and get a Swedish pattern
 * that begins with an "EJPSJ" message code. Arguments such as slot, user, segment or resource
 * names are then filled into the pattern's {n} placeholders, as with java.text.MessageFormat. A
 * key missing here falls back to the parent bundle, and if no bundle has it the lookup ends in
 * MissingResourceException.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 *
 * This resource bundle contains the CredentialVaultService-specific messages
 * that will be delivered to clients, depending on the locale's language
 *
 * SWEDISH LANGUAGE
 *
 */
public class VaultServiceMessages_sv extends ListResourceBundle {

    private static final Object[][] resources = {

            // Message #0
            {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
                    "EJPSJ0001E: Obehörig åtkomst till kreditivfacket \"{0}\". Ingen användare har angetts."},

            // Message #1
            {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
                    "EJPSJ0002E: Obehörig åtkomst till kreditivfacket \"{0}\". Användaren \"{1}\" äger inte facket."},

            // Message #2
            {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
                    "EJPSJ0044E: Obehörig åtkomst till kreditivfacket \"{0}\". Användaren \"{1}\" med portletten \"{2}\" har inte åtkomst till facket."},

            // Message #3
            {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                    "EJPSJ0038E: Ett försök gjordes att hämta ett passivt kreditiv från ett kreditivfack som är flaggat som aktivt."},

            // Message #4
            {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0", "EJPSJ0039E: Kreditivhemligheten kunde inte hämtas."},

            // Message #5
            {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0026E: Segmentet {0} finns inte. Kreditivet kunde inte läggas till för bankfack ({1})."},

            // Message #6
            {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
                    "EJPSJ0015E: Systemet kunde inte lägga till kreditiv. Resursen finns inte."},

            // Message #7
            {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
                    "EJPSJ0027E: Kreditivet kunde inte läggas till, banktypen ({0}) är skrivskyddad."},

            // Message #8
            {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0030E: Segment ({0}) finns inte. Kreditivet kunde inte tas bort för bankfack ({1})."},

            // Message #9
            {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
                    "EJPSJ0032E: Kreditivet kunde inte tas bort, banktypen ({0}) är skrivskyddad."},

            // Message #10
            {"CREDENTIAL_NOT_FOUND_1", "EJPSJ0016E: Systemet hittar inte kreditivresursen: {0}."},

            // Message #11
            {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
                    "EJPSJ0034E: Kreditivet kunde inte ändras, banktypen ({0}) är skrivskyddad."},

            // Message #12
            {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0028E: Segment ({0}) finns inte. Kreditivet kunde inte hämtas till för bankfack ({1})."},

            // Message #13
            {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
                    "EJPSJ0040E: Det gick inte att initiera kreditivobjektet."},

            // Message #14
            {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
                    "EJPSJ0037E: Ett försök gjordes att hämta en kreditivtyp som inte är kompatibel med kreditivfacket. IDt för den lagrade hemlighetstypen \"{0}\"."},

            // Message #15
            {"INVALID_RESOURCE_NAME_1", "EJPSJ0022E: Resursnamnet får inte innehålla tecknet {0}."},

            // Message #16
            {
                    "INVALID_SYSTEMCRED_DN_1",
                    "EJPSJ0042E: Egenskapen \"{0}\" är ogiltig.  Se till att värdet för \"{0}\" är en giltig användare i egenskapsfilen för banktjänsten."},

            // Message #17
            {"INVALID_VAULT_SLOT_1",
                    "EJPSJ0021E: Bankfacket {0} är inte giltigt. Det är användarhanterat och har inte någon associerad användare."},

            // Message #18
            {"INVALID_VAULT_SLOT_KEY_NAME_1",
                    "EJPSJ0023E: Bankfacksnyckeln får inte innehålla tecknet {0}."},

            // Message #19
            {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0004E: Systemet hittade inte kreditivet. Inget DBMS-undantag inträffade."},

            // Message #20
            {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0010E: Systemet hittade inte resursen. Inget DBMS-undantag inträffade."},

            // Message #21
            {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
                    "EJPSJ0036E: Ett försök gjordes att hämta ett privat portletkreditiv utan att ange ett portletförekomst-ID."},

            // Message #22
            {"RESOURCE_ALREADY_EXISTS_1", "EJPSJ0013E: Resursen ({0}) finns redan."},

            // Message #23
            {"RESOURCE_NOT_EXISTS_1", "EJPSJ0014E: Resursen ({0}) finns inte."},

            // Message #24
            {
                    "SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
                    "EJPSJ0043E: Ett försök gjordes att lägga till en hemlighet av typen ({0}) som inte är kompatibel med kreditivfacket. IDt för fackets hemlighetstyp är \"{1}\"."},

            // Message #25
            {"SECRET_TYPE_IS_NOT_SUPPORTED_1",
                    "EJPSJ0041E: Hemlighetstypen \"{0}\" hanteras inte."},

            // Message #26
            {"SEGMENT_DOES_NOT_EXIST_1",
                    "EJPSJ0020E: Det angivna segmentet med IDt {0} finns inte."},

            // Message #27
            {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
                    "EJPSJ0025E: Resursen ({0}) finns inte i banken.  Bankfacket kunde inte skapas."},

            // Message #28
            {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
                    "EJPSJ0017E: Ett SQL-undantag inträffade när ett kreditiv skulle läggas till."},

            // Message #29
            {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
                    "EJPSJ0011E: Ett SQL-undantag inträffade under sökning efter en resurs."},

            // Message #30
            {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
                    "EJPSJ0007E: Ett SQL-fel inträffade när en resurs skulle skapas."},

            // Message #31
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
                    "EJPSJ0005E: Ett SQL-fel inträffade när ett kreditiv skulle tas bort."},

            // Message #32
            {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
                    "EJPSJ0009E: Ett SQL-fel inträffade när en resurs skulle tas bort."},

            // Message #33
            {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
                    "EJPSJ0003E: Ett SQL-fel inträffade när ett kreditiv skulle ändras."},

            // Message #34
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
                    "EJPSJ0006E: Ett SQL-fel inträffade när ett kreditiv skulle hämtas."},

            // Message #35
            {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
                    "EJPSJ0012E: Ett SQL-undantag inträffade när resurslistan skulle hämtas."},

            // Message #36
            {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
                    "EJPSJ0035E: Ett försök gjordes att hämta ett användarkreditiv utan att ange ett användarnamn."},

            // Message #37
            {"VAULT_ADAPTER_DOES_NOT_EXIST_1",
                    "EJPSJ0019E: Det finns ingen bankadapter av typen {0}."},

    };

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle calls this
        // method once, on the first lookup, and copies the rows into its own key map. A change
        // made to the array after that is therefore not seen by lookups through that bundle
        // instance.
        return resources;
    }

}
