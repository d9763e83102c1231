/*
 * Supplies Croatian text for command error messages as a ListResourceBundle, so the `_hr` suffix
 * lets ResourceBundle lookup select it for Croatian locales. A single static key-to-text table is
 * returned through getContents. Each text starts with a fixed message code such as EJPEB0804E,
 * which stays the same across translations.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

public class CommandMessages_hr extends ListResourceBundle
{


    /**
     * ListResourceBundle calls this to build its key lookup. It returns the shared static array
     * itself rather than a copy, so callers must not modify the rows.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Each row pairs a lookup key with its Croatian text. In every key ending in a digit, that
     * digit equals the number of placeholders in the text. For example, INVALID_INPUT_PARAMETER_3
     * uses {0}, {1} and {2}, and EXCEPTION_0 uses none. Keys must stay unique and keep their digit
     * in step with the placeholders when the text is edited. If a text is formatted with
     * java.text.MessageFormat, each doubled apostrophe, as in ''cn'', prints as one apostrophe,
     * and the braces mark the argument slots.
     */
    private static final Object resources[][] = {
        { "BACKEND_1", "EJPEB0804E: {0}: Desio se izuzetak u backend podacima."},
        { "CANNOT_CONNECT_TO_APPSERVER_0", "EJPEB0007E: Ne može se pristupiti poslužitelju aplikacije."},
        { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Ne može se pronaći korisnik ili grupa {1} za brisanje."},
        { "CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Ne može se pronaći grupa {1}. ID nije jednoznačan."},
        { "CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Ne može se pronaći grupa ili korisnik {1} za ažuriranje."},
        { "ERROR_USER_ACCESS", "EJPEB0802E: Greška se dogodila za vrijeme provjere pristupnih prava za korisnika."},
        { "EXCEPTION_0", "EJPEB0002E: Došlo je do izuzetka."},
        { "EXCEPTION_1", "EJPEB0003E: {0}: Desio se izuzetak."},
        { "FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Naredba nije uspjela kod pozivanja PAC-a."},
        { "FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Naredba nije uspjela za vrijeme spremanja korisnika."},
        { "GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Grupa ''cn'' koja se kreira je nevažeća. Molim provjerite submitirane znakove."},
        { "INVALID_INPUT_PARAMETER_3", "EJPEB0805E: Ne može se izvesti naredba {0}: Vrijednost {2} ulaznog parametra {1} nije važeća."},
        { "MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Nedostaju pristupna prava."},
        { "MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Nedostaje ulazni parametar."},
        { "MISSING_INPUT_PARAMETER_2", "EJPEB0803E: Ne može se izvesti naredba {0}: Potreban ulazni parametar nije bio naveden. Najmanje jedan od sljedećih ulaznih parametara mora biti naveden: {1}."},
        { "MISSING_PARAMETER_1", "EJPEB0612E: {0} Nedostaje parametar."},
        { "MISSING_PARAM_1", "EJPEB0360E: {0}: parametar nedostaje; naredba se ne može izvesti."},
        { "MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Nedostaje ulazni parametar za korisnika."},
        { "NOT_AUTHORIZED_USER", "EJPEB0801E: Korisnik nije ovlašten."},
        { "NOT_USER_SET", "EJPEB0800E: Korisnik nije postavljen u Naredbi."},
        { "NO_RESULT_1", "EJPEB0361E: {0}: Izvođenje nije uspjelo: Zbirka rezultata nije dostupna."},
        { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Dohvat definiranih područja iz WMM-a nije uspio."},
        { "UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Ne mogu se dohvatiti atributi."},
        { "UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: Navedeno ime {1} već postoji."},
        { "UNKNOWN_EXCEPTION_1", "EJPEB0004E: Desio se nepoznati izuzetak: {0}"},
        { "USER_PWD_INVALID_1", "EJPEB0710E: {0}: Korisnik ''Pwd'' koji se kreira je nevažeći. Molim provjerite submitirane znakove."},
        { "USER_UID_INVALID_1", "EJPEB0709E: {0}: Korisnik ''Uid'' koji se kreira je nevažeći. Molim provjerite submitirane znakove."},
        { "USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: Korisnik ''Uid'' i ''Lozinka'' koji se kreiraju su nevažeći. Molim  provjerite submitirane znakove."},
        { "VP_CREATION_DUPLICATE_KEY_0", "EJPEB0806E: Kreiranje virtualnog portala nije uspjelo jer je ograničenje jedinstvenog ključa u pozadini podataka povrijeđeno. Vjerojatno je virtualni portal s istim kontekstom izbrisan, ali još uvijek postoji u bazi podataka. Preporučuje se da pokrenete čišćenje u svrhu brisanja resursa izvođenjem XML skripte Task.xml koristeći XML konfiguracijsko sučelje. "},
    };
}
