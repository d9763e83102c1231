/*
 * Holds the Dutch-locale texts of the credential vault service's error messages as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Dutch locale because of the _nl
 * suffix. It uses the same keys as the Korean bundle, so one key resolves to whichever language
 * matches the caller's locale. Keys missing from a locale bundle are looked up further along the
 * parent chain that ResourceBundle sets up.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * @see ListResourceBundle
 */
public class VaultServiceMessages_nl extends ListResourceBundle {

    /**
     * Supplies the key/message pairs of this bundle.
     *
     * @return java.lang.Object[][] - the messages
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The messages
     */
    private static final Object[][] resources = {
      {"ACCESS_NOT_ALLOWED_ERROR_0","EJPSJ0001E: Niet-geautoriseerde toegang."},
      {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0","EJPSJ0002E: Legitimatiegegevens zijn niet toegevoegd. Er is geen DBMS-uitzondering opgetreden."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: SQL-uitzondering bij een poging de legitimatiegegevens te wijzigen."},
      {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: Legitimatiegegevens zijn niet gevonden. Er is geen DBMS-uitzondering opgetreden."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: SQL-uitzondering bij een poging de legitimatiegegevens te wissen."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: SQL-uitzondering bij een poging de legitimatiegegevens op te halen."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: SQL-uitzondering bij een poging een resource te maken."},
      {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0","EJPSJ0008E: Resource is niet toegevoegd. Er is geen DBMS-uitzondering opgetreden."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: SQL-uitzondering bij een poging een resource te wissen."},
      {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: Resource is niet gevonden. Er is geen DBMS-uitzondering opgetreden."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: SQL-uitzondering bij het controleren van de aanwezigheid van een resource."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: SQL-uitzondering bij het ophalen van de lijst van resources."},
      {"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: De resource ({0}) bestaat al."},
      {"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: De resource ({0}) bestaat niet."},
      {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: Legitimatiegegevens kunnen niet worden toegevoegd. Resource bestaat niet."},
      {"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: Legitimatiegegevens (resource: {0}) zijn niet gevonden."},
      {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: SQL-uitzondering bij een poging de legitimatiegegevens toe te voegen."},
      {"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: Het opgegeven segment met ID ({0}) bestaat niet."},
      {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: Kluisadapter van type ({0}) bestaat niet."},
      {"SLOT_ALREADY_EXISTS_1","EJPSJ0018E: Het kluisvak ({0}) bestaat al."},
      {"INVALID_VAULT_SLOT_1","EJPSJ0021E: Kluisvak ({0}) is niet geldig. Het wordt beheerd door een gebruiker, maar er is geen gebruiker aangekoppeld."},
      {"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: In de kluisvaksleutel mag het teken ({0}) niet voorkomen."},
      {"INVALID_RESOURCE_NAME_1","EJPSJ0022E: In de resourcenaam mag het teken ({0}) niet voorkomen."},
      {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: De resource ({0}) bestaat niet in de kluis.  Het kluisvak kan niet worden gemaakt."},
      {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: Segment ({0}) bestaat niet. De legitimatiegegevens kunnen niet worden toegevoegd voor kluisvak ({1})."},
      {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: De legitimatiegegevens kunnen niet worden toegevoegd. Het  kluistype ({0}) heeft het kenmerk Alleen-lezen."},
      {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: Segment ({0}) bestaat niet. De legitimatiegegevens kunnen niet worden opgehaald voor kluisvak ({1})."},
      {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: Segment ({0}) bestaat niet. De legitimatiegegevens kunnen niet worden gewist voor kluisvak ({1})."},
      {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: De legitimatiegegevens kunnen niet worden gewist. Het kluistype ({0}) heeft het kenmerk Alleen-lezen."},
      {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: De legitimatiegegevens kunnen niet worden gewijzigd. Het kluistype ({0}) heeft het kenmerk Alleen-lezen."},
      {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Poging om vertrouwelijke legitimatiegegevens van portlet op te halen zonden een instance-ID van de portlet op te geven."},
      {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Poging om een type legitimatiegegevens op te halen dat niet compatibel is met het vak voor legitimatiegegevens ({0})."},
      {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: Poging om passieve legitimatiegegevens op te halen  uit een actieve sleuf voor legitimatiegegevens."},
      {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: Geheim voor legitimatiegegevens kan niet worden opgehaald."},
      {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Het legitimatiegegevensobject kan niet worden ge\u00efnitialiseerd."},
      {"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: Geheimtype \"{0}\" wordt niet ondersteund."},
      {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: De eigenschap \"{0}\" is ongeldig.  Zorg ervoor dat de waarde voor \"{0}\" een geldige gebruiker is in het eigenschappenbestand van de kluisservice."}
    };
}
