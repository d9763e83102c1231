/*
 * Provides the Hungarian wording of the command error messages as a static key-to-text table,
 * which ResourceBundle serves for Hungarian locales through the _hu suffix. getContents passes the
 * table to ListResourceBundle, which indexes it by key on first use. A lookup returns values with
 * {n} placeholders unfilled, so putting in the arguments happens outside the bundle.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Keys must match those of the sibling language tables exactly, character for character, because a
 * caller looks up one key and receives the text from whichever locale table ResourceBundle chose.
 */
public class CommandMessages_hu extends ListResourceBundle {
    
    /**
     * getContents is the only member a ListResourceBundle subclass has to supply; the inherited
     * handleGetObject and getKeys both work from the array it returns.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    private static final Object[][] resources = {
        /* EJPEB0000-0050 general */
        {"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: A megadott n\u00e9v ({1}) m\u00e1r l\u00e9tezik."},
        {"EXCEPTION_0", "EJPEB0002E: Kiv\u00e9tel t\u00f6rt\u00e9nt."},
        {"EXCEPTION_1", "EJPEB0003E: {0}: Kiv\u00e9tel t\u00f6rt\u00e9nt."},
        {"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Ismeretlen kiv\u00e9tel t\u00f6rt\u00e9nt: {0}"},
        {"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Hi\u00e1nyz\u00f3 bemeneti param\u00e9terek."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Hi\u00e1nyos hozz\u00e1f\u00e9r\u00e9si jogosults\u00e1gok."},
        
       /* EJPEB0351-0370 content*/
       // current list: 0360,0361
        {"MISSING_PARAM_1", "EJPEB0360E: {0}: Hi\u00e1nyzik egy param\u00e9ter; a parancs nem hajthat\u00f3 v\u00e9gre."},
        {"NO_RESULT_1", "EJPEB0361E: {0}: A v\u00e9grehajt\u00e1s sikertelen volt: Nincs eredm\u00e9nygy\u0171jt\u00e9s."},
        
        /* EJPEB0700-0711 user and group registry */
        {"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: A parancs meghi\u00fasult a PAC megh\u00edv\u00e1sa k\u00f6zben."},
        {"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: A parancs meghi\u00fasult a felhaszn\u00e1l\u00f3 t\u00e1rol\u00e1sa k\u00f6zben."},
        {"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Hi\u00e1nyz\u00f3 bemeneti param\u00e9ter a felhaszn\u00e1l\u00f3hoz."},
        {"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Nem tal\u00e1lhat\u00f3 a t\u00f6rlend\u0151 {1} felhaszn\u00e1l\u00f3 vagy csoport."},
        {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: Nem k\u00e9rhet\u0151k le az attrib\u00fatumok."},
        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Nem tal\u00e1lhat\u00f3 a(z) {1} csoport. Az azonos\u00edt\u00f3 nem egyedi."},
        {"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: Nem tal\u00e1lhat\u00f3 a friss\u00edtend\u0151 {1} felhaszn\u00e1l\u00f3 vagy csoport."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: A l\u00e9trehozand\u00f3 ''cn'' csoport \u00e9rv\u00e9nytelen. Ellen\u0151rizze az elk\u00fcld\u00f6tt karaktereket."},
        {"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: A l\u00e9trehozand\u00f3 ''Uid'' felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3 \u00e9s a ''Password'' jelsz\u00f3 \u00e9rv\u00e9nytelen. Ellen\u0151rizze az elk\u00fcld\u00f6tt karaktereket."},
        {"USER_UID_INVALID_1", "EJPEB0709E: {0}: A l\u00e9trehozand\u00f3 felhaszn\u00e1l\u00f3i ''Uid'' \u00e9rv\u00e9nytelen. Ellen\u0151rizze az elk\u00fcld\u00f6tt karaktereket."},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0}: A l\u00e9trehozand\u00f3 felhaszn\u00e1l\u00f3i ''Pwd'' \u00e9rv\u00e9nytelen. Ellen\u0151rizze az elk\u00fcld\u00f6tt karaktereket."},
        {"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: A megadott tartom\u00e1nyok beolvas\u00e1sa a WMM-b\u0151l sikertelen volt."},

        /* EJPEB0800-0802 access */
        {"ERROR_USER_ACCESS", "EJPEB0802E: Hiba t\u00f6rt\u00e9nt a felhaszn\u00e1l\u00f3 hozz\u00e1f\u00e9r\u00e9si jogainak ellen\u0151rz\u00e9se k\u00f6zben." },
        {"NOT_USER_SET", "EJPEB0800E: Nem volt megadva felhaszn\u00e1l\u00f3 a parancsban." },
        {"NOT_AUTHORIZED_USER", "EJPEB0801E: A felhaszn\u00e1l\u00f3 nem jogosult erre" },
        
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Hi\u00e1nyz\u00f3 param\u00e9ter."},
    };
    
}
