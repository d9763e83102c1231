/*
 * Supplies the Norwegian texts of the external access control messages as a ListResourceBundle
 * keyed by message name. The ResourceBundle framework calls getContents to build its lookup map
 * and then answers getString or getObject calls from that map. The {n} placeholders are left for
 * whatever formats the text, and the digit at the end of each key gives their count.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * The _no suffix ties this bundle to the Norwegian language code, so ResourceBundle.getBundle
 * picks it for a locale whose language is no.
 */
public class ExternalAccessControlMessages_no extends ListResourceBundle {

    /**
     * Returns the static table directly. Any key missing here is resolved through the parent
     * bundle chain, not through this method.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row pairs a key with its text. Loading reads only the first two slots of each row, and
     * a shorter row would throw. The trailing comma after the last row is legal Java.
     */
    static final private Object resources[][] = {
            {"ALREADY_EXISTS_2",      "EJPSC0005W: {0}, {1} finnes allerede. Det ble ikke gjort noe."},
            {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",      "EJPSC0016I: Ekstern autorisasjonstabell: {0} er klargjort."},           
            {"CREATED_NAMESPACE_ENTRY_2",   "EJPSC0004I: Opprettet navneomr\u00e5depost: {0} for rollen: {1}."},
            {"ERROR_INITIALIZING_1",      "EJPSC0006E: Det oppstod en feil ved klargj\u00f8ring av ESM. Kontroller at ExternalAccessControlService.properties har riktige ESM-tilkoblingsverdier, og kontroller at systemet er tilgjengelig {0}."},
            {"ESM_CONFIG_FILE_1",      "EJPSC0010E: Feil i ExternalAccessControlService.properties: {0}."},
            {"ESM_CONFIG_FILE_MISSING_PARAMS_1",      "EJPSC0011E: En n\u00f8dvendig egenskap finnes ikke i ExternalAccessControlService.properties. N\u00f8dvendige egenskaper er: {0}."},
            {"ESM_CONFIG_FILE_NOT_READY_1",      "EJPSC0012E: {0} i ExternalAccessControlService.properties m\u00e5 v\u00e6re satt til sant (true)."},            
            {"ESM_CONTEXT_ERROR_1",      "EJPSC0007E: Feil i PDContext. Bruker: {0}."},            
            {"ESM_CREATED_TOPOLOGY_ITEM_1",      "EJPSC0017I: Opprettet ESM-ressurs: {0}."},
            {"ESM_EXCEPTION_1",      "EJPSC0008E: Det oppstod et unntak i ESM: {0}."},
            {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",      "EJPSC0013E: N\u00f8dvendig ESM-objekt finnes ikke: {0}."},
            {"INITIALIZATION_COMPLETE_3",      "EJPSC0015I: Ekstern tilgangskontrolltjeneste: {0} versjon: {1},{2} er klargjort."},
            {"INITIALIZATION_MESSAGE_3",      "EJPSC0018I: Ekstern tilgangskontrolltjeneste: {0} versjon: {1},{2} klargj\u00f8r."},            
			{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",      "EJPSC0009E: Egenskapsfilen TAM PDJRTE finnes ikke: {0}."},
            {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",      "EJPSC0001E: N\u00f8dvendig egenskap for ekstern tilgangskontroll mangler i filen ExternalAccessControlService.properties. Egenskap: {0}."},
            {"SM_RESULT_DUMP_2",      "EJPSC0014I: SiteMinder-handling: {0}. Resultat: {1}."},
            {"UNABLE_TO_DECRYPT_PASSWORD_1",      "EJPSC0002E: Det oppstod et unntak ved dekryptering av passord. Unntak: {0}."},
            {"UNABLE_TO_ENCRYPT_PASSWORD_1",      "EJPSC0003E: Det oppstod et unntak ved kryptering av passord. Unntak: {0}."},
    };
}
