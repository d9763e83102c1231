/*
 * Supplies the Dutch texts of the external access control messages as a ListResourceBundle.
 * getContents hands the whole key-to-text table to the ResourceBundle machinery, which serves
 * lookups by message key for a Dutch locale. The keys, EJPSC codes and placeholders match those of
 * the other locale bundles, so the same arguments fit the text whatever the locale.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class when the requested locale's language is nl. Keys it
 * lacks fall back to its parent bundles.
 */
public class ExternalAccessControlMessages_nl extends ListResourceBundle {

    /**
     * Gives the table itself to ListResourceBundle, which copies the rows into its own map once,
     * on first use.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows are sorted by key only for reading, since the lookup map ignores order. A repeated key
     * would leave the later row's text in place. Accented letters are written as escapes, so the
     * source stays ASCII.
     */
    static final private Object resources[][] = {
            {"ALREADY_EXISTS_2",      "EJPSC0005W: {0}, {1} bestaat al. Geen actie uitgevoerd."},
            {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",      "EJPSC0016I: Externe machtigingstabel {0} is ge\u00efnitialiseerd."},           
            {"CREATED_NAMESPACE_ENTRY_2",   "EJPSC0004I: Gegeven in naamruimte ({0}) voor rol ({1}) is gemaakt."},
            {"ERROR_INITIALIZING_1",      "EJPSC0006E: Fout tijdens de initialisatie van ESM. Controleer in ExternalAccessControlService.properties of de waarden voor de ESM-verbinding correct zijn en controleer of het systeem beschikbaar is {0}."},
            {"ESM_CONFIG_FILE_1",      "EJPSC0010E: Fout in ExternalAccessControlService.properties: {0}."},
            {"ESM_CONFIG_FILE_MISSING_PARAMS_1",      "EJPSC0011E: Een vereiste eigenschap is niet aanwezig in ExternalAccessControlService.properties. Vereiste eigenschappen zijn: {0}."},
            {"ESM_CONFIG_FILE_NOT_READY_1",      "EJPSC0012E: {0} in ExternalAccessControlService.properties moet zijn ingesteld op true."},            
            {"ESM_CONTEXT_ERROR_1",      "EJPSC0007E: Fout in PDContext. Gebruiker: {0}."},            
            {"ESM_CREATED_TOPOLOGY_ITEM_1",      "EJPSC0017I: ESM-resource {0} is gemaakt."},
            {"ESM_EXCEPTION_1",      "EJPSC0008E: Uitzondering opgetreden in ESM: {0}."},
            {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",      "EJPSC0013E: Vereist ESM-object bestaat niet: {0}."},
            {"INITIALIZATION_COMPLETE_3",      "EJPSC0015I: Externe Toegangsbesturingsservice: {0} versie: {1},{2} is ge\u00efnitialiseerd."},
            {"INITIALIZATION_MESSAGE_3",      "EJPSC0018I: Externe Toegangsbesturingsservice: {0} versie: {1},{2} wordt ge\u00efnitialiseerd."},            
			{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",      "EJPSC0009E: TAM PDJRTE properties-bestand bestaat niet: {0}."},
            {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",      "EJPSC0001E: Vereiste eigenschap voor Externe Toegangsbesturing (External Access Control) bestaat niet. Eigenschap: {0}."},
            {"SM_RESULT_DUMP_2",      "EJPSC0014I: SiteMinder-actie: {0}.  Resultaat: {1}."},
            {"UNABLE_TO_DECRYPT_PASSWORD_1",      "EJPSC0002E: Uitzondering opgetreden bij het decoderen van het wachtwoord. Uitzondering: {0}."},
            {"UNABLE_TO_ENCRYPT_PASSWORD_1",      "EJPSC0003E: Uitzondering opgetreden bij het coderen van het wachtwoord. Uitzondering: {0}."},
    };
}
