/*
 * Supplies the Polish texts of the external access control messages as a ListResourceBundle.
 * ResourceBundle lookups by key go to the map that ListResourceBundle builds from getContents, so
 * each message is reached through its key, never by its position. The texts keep the EJPSC codes
 * and {n} placeholders shared with the other locale bundles. Polish letters outside ASCII are
 * written as backslash-u escapes that the compiler resolves.
 */
package com.ibm.wps.ac.esm.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class for a locale whose language is pl. It needs the
 * class's public no-argument constructor to create an instance.
 */
public class ExternalAccessControlMessages_pl extends ListResourceBundle {

    /**
     * Hands over the one static table shared by every instance. ListResourceBundle reads it once
     * per instance, when the first key is looked up.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The digit at the end of each key counts the placeholders in its text. ALREADY_EXISTS_2
     * expects {0} and {1}, while the _1 keys expect only {0}.
     */
    static final private Object resources[][] = {
            {"ALREADY_EXISTS_2",      "EJPSC0005W: {0}, {1} - ju\u017c istnieje. Nie podj\u0119to \u017cadnego dzia\u0142ania."},
            {"AUTH_TABLE_INITIALIZATION_COMPLETE_1",      "EJPSC0016I: Pomy\u015blnie zainicjowano zewn\u0119trzn\u0105 tabel\u0119 autoryzacji: {0}."},           
            {"CREATED_NAMESPACE_ENTRY_2",   "EJPSC0004I: Utworzono pozycj\u0119 przestrzeni nazw: {0} dla roli: {1}."},
            {"ERROR_INITIALIZING_1",      "EJPSC0006E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania systemu ESM. Sprawd\u017a, czy plik ExternalAccessControlService.properties zawiera poprawne warto\u015bci po\u0142\u0105czenia ESM oraz czy system jest dost\u0119pny {0}."},
            {"ESM_CONFIG_FILE_1",      "EJPSC0010E: B\u0142\u0105d w pliku ExternalAccessControlService.properties: {0}."},
            {"ESM_CONFIG_FILE_MISSING_PARAMS_1",      "EJPSC0011E: Brak wymaganej w\u0142a\u015bciwo\u015bci w pliku ExternalAccessControlService.properties. Wymaganymi w\u0142a\u015bciwo\u015bciami s\u0105: {0}."},
            {"ESM_CONFIG_FILE_NOT_READY_1",      "EJPSC0012E: W\u0142a\u015bciwo\u015b\u0107 {0} w pliku ExternalAccessControlService.properties musi mie\u0107 warto\u015b\u0107 true."},            
            {"ESM_CONTEXT_ERROR_1",      "EJPSC0007E: B\u0142\u0105d kontekstu PDContext. U\u017cytkownik: {0}."},            
            {"ESM_CREATED_TOPOLOGY_ITEM_1",      "EJPSC0017I: Utworzono zas\u00f3b ESM: {0}."},
            {"ESM_EXCEPTION_1",      "EJPSC0008E: Wyst\u0105pi\u0142 wyj\u0105tek w systemie ESM: {0}."},
            {"ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1",      "EJPSC0013E: Wymagany obiekt ESM nie istnieje: {0}."},
            {"INITIALIZATION_COMPLETE_3",      "EJPSC0015I: Pomy\u015blnie zainicjowano us\u0142ug\u0119 zewn\u0119trznej kontroli dost\u0119pu: {0} wersja: {1},{2}."},
            {"INITIALIZATION_MESSAGE_3",      "EJPSC0018I: Inicjowanie us\u0142ugi zewn\u0119trznej kontroli dost\u0119pu: {0} wersja: {1},{2}."},            
			{"PD_CONFIG_FILE_DOES_NOT_EXIST_1",      "EJPSC0009E: Plik w\u0142a\u015bciwo\u015bci TAM PDJRTE nie istnieje: {0}."},
            {"REQUIRED_PROPERTY_DOES_NOT_EXIST_1",      "EJPSC0001E: Wymagana w\u0142a\u015bciwo\u015b\u0107 us\u0142ugi zewn\u0119trznej kontroli dost\u0119pu nie istnieje. W\u0142a\u015bciwo\u015b\u0107: {0}."},
            {"SM_RESULT_DUMP_2",      "EJPSC0014I: Akcja SiteMinder: {0}. Wynik: {1}."},
            {"UNABLE_TO_DECRYPT_PASSWORD_1",      "EJPSC0002E: Wyst\u0105pi\u0142 wyj\u0105tek podczas deszyfrowania has\u0142a. Wyj\u0105tek: {0}."},
            {"UNABLE_TO_ENCRYPT_PASSWORD_1",      "EJPSC0003E: Wyst\u0105pi\u0142 wyj\u0105tek podczas szyfrowania has\u0142a. Wyj\u0105tek: {0}."},
    };
}
