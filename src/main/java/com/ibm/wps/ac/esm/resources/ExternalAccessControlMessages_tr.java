/*
 * Provides the Turkish (tr) text for the same external access control message keys.
 * ResourceBundle.getBundle loads it through the _tr suffix, and ListResourceBundle reads it
 * through getContents. Its eighteen key/message rows match the Thai table one to one, with the
 * same EJPSC IDs and the same placeholder counts.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * Translatable messages for the external access com.ibm.wps.ac.esm
 */
public class ExternalAccessControlMessages_tr extends ListResourceBundle {

    /**
     * Hands back the shared static table. ListResourceBundle builds its key lookup from this
     * array, so every row below is what Turkish-locale lookups return.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows are {key, message} pairs. A placeholder refers to an argument by its index, not by
     * where it sits in the text. CREATED_NAMESPACE_ENTRY_2 places {1} (the role) before {0} (the
     * namespace entry), yet callers still pass the entry first and the role second. A key added
     * here but left out of another locale's table is not found under that locale unless a parent
     * bundle supplies it.
     */
    private static final Object[][] resources = {

        // --- MESSAGES ---
     /*KEY*/                               /*MESSAGE*/
        {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1", "EJPSC0001E: External Access Control (d\u0131\u015f eri\u015fim denetimi) i\u00e7in gereken \u00f6zellik yok. \u00d6zellik: {0}."},
        {"UNABLE_TO_DECRYPT_PASSWORD_1", "EJPSC0002E: Parolan\u0131n \u015fifresi \u00e7\u00f6z\u00fcl\u00fcrken kural d\u0131\u015f\u0131 durum olu\u015ftu. Kural d\u0131\u015f\u0131 durum: {0}."},
        {"UNABLE_TO_ENCRYPT_PASSWORD_1", "EJPSC0003E: Parola \u015fifrelenirken kural d\u0131\u015f\u0131 durum olu\u015ftu. Kural d\u0131\u015f\u0131 durum: {0}."},
        {"CREATED_NAMESPACE_ENTRY_2", "EJPSC0004I: {1} rol\u00fc i\u00e7in {0} ad alan\u0131 giri\u015fi yarat\u0131ld\u0131."},
        {"ALREADY_EXISTS_2", "EJPSC0005W: {0}, {1} zaten var. Herhangi bir i\u015flem yap\u0131lmad\u0131."},
        {"ERROR_INITIALIZING_1", "EJPSC0006E: ESM kullan\u0131ma haz\u0131rlan\u0131rken hata olu\u015ftu. ExternalAccessControlService.properties dosyas\u0131nda ESM ba\u011flant\u0131 de\u011ferlerinin do\u011frulu\u011funu denetleyin ve sistemin kullan\u0131labilir oldu\u011fundan emin olun ({0})."},
        {"ESM_CONTEXT_ERROR_1", "EJPSC0007E: PDContext i\u00e7inde hata. Kullan\u0131c\u0131: {0}."},
        {"ESM_EXCEPTION_1", "EJPSC0008E: ESM olana\u011f\u0131nda kural d\u0131\u015f\u0131 durum olu\u015ftu: {0}."},
        {"PD_CONFIG_FILE_DOES_NOT_EXIST_1", "EJPSC0009E: TAM PDJRTE \u00f6zellikler (properties) dosyas\u0131 yok: {0}."},
        {"ESM_CONFIG_FILE_1", "EJPSC0010E: ExternalAccessControlService.properties dosyas\u0131nda hata: {0}."},
        {"ESM_CONFIG_FILE_MISSING_PARAMS_1",
							"EJPSC0011E: Gerekli bir \u00f6zellik ExternalAccessControlService.properties dosyas\u0131nda yok. Gerekli \u00f6zellikler \u015funlard\u0131r: {0}."},
        {"ESM_CONFIG_FILE_NOT_READY_1", "EJPSC0012E: ExternalAccessControlService.properties dosyas\u0131nda {0} true de\u011ferine ayarlanmal\u0131d\u0131r."},
        {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1", "EJPSC0013E: Gereken ESM nesnesi yok: {0}."},
        {"SM_RESULT_DUMP_2", "EJPSC0014I: SiteMinder i\u015flemi: {0}.  Sonu\u00e7: {1}."},
        {"INITIALIZATION_COMPLETE_3",
								"EJPSC0015I: External Access Control (d\u0131\u015f eri\u015fim denetimi) hizmeti: {0} s\u00fcr\u00fcm: {1},{2} kullan\u0131ma haz\u0131rland\u0131."},
        {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",
							"EJPSC0016I: External Authorization Table (d\u0131\u015f yetki \u00e7izelgesi): {0} kullan\u0131ma haz\u0131rland\u0131."},
        {"ESM_CREATED_TOPOLOGY_ITEM_1", "EJPSC0017I: ESM kayna\u011f\u0131 yarat\u0131ld\u0131: {0}."},
        {"INITIALIZATION_MESSAGE_3",
								"EJPSC0018I: External Access Control (d\u0131\u015f eri\u015fim denetimi) hizmeti: {0} s\u00fcr\u00fcm: {1},{2} kullan\u0131ma haz\u0131rlan\u0131yor."},
        
    };

}
