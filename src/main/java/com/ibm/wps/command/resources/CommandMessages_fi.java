/*
 * Supplies the Finnish text of the command error messages to java.util.ResourceBundle as a fixed
 * table of key-to-text pairs. ResourceBundle.getBundle picks this class for Finnish locales by its
 * _fi suffix and calls getContents. It then answers getString by key, and each value starts with
 * its own message ID ahead of the translated sentence.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Keys missing from this table are looked up next in the parent bundle chain that ResourceBundle
 * builds for the less specific locale.
 */
public class CommandMessages_fi extends ListResourceBundle {
    
    /**
     * Returns the same static array on every call. ListResourceBundle copies its rows into its own
     * lookup map the first time a key is requested, so later lookups read that map and not this
     * array.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Each row is a {key, value} pair, and a null in either place makes the first lookup throw
     * NullPointerException. A repeated key keeps the later value. The number that ends a key
     * matches the count of {n} placeholders in its text: CANNOT_DELETE_GROUP_USER_2 takes {0} and
     * {1}, and EXCEPTION_0 takes none. Row order has no effect on lookup, so the access rows
     * listed as 0802, 0800, 0801 and the trailing 0612 row all resolve normally.
     */
    private static final Object[][] resources = {
        /* EJPEB0000-0050 general */
        {"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0}: M\u00e4\u00e4ritetty nimi {1} on jo olemassa."},
        {"EXCEPTION_0", "EJPEB0002E: J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt poikkeus."},
        {"EXCEPTION_1", "EJPEB0003E: {0}: J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt poikkeus."},
        {"UNKNOWN_EXCEPTION_1", "EJPEB0004E: J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tuntematon poikkeus: {0}"},
        {"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Puuttuva sy\u00f6tt\u00f6parametri."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: K\u00e4ytt\u00f6oikeudet puuttuvat."},
        
        /* EJPEB0351-0370 content*/
        // current list: 0360,0361
        {"MISSING_PARAM_1", "EJPEB0360E: {0}: Komentoa ei voi toteuttaa, koska yksi parametreist\u00e4 puuttuu."},
        {"NO_RESULT_1", "EJPEB0361E: {0}: Toteutus on ep\u00e4onnistunut: tuloskokoelmaa ei ole k\u00e4ytett\u00e4viss\u00e4."},
        
        /* EJPEB0700-0711 user and group registry */
        {"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0}: Komennon toteutus ei onnistunut kutsuttaessa portaalin hallintaohjausp\u00e4\u00e4tett\u00e4."},
        {"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0}: Komennon toteutus ei onnistunut tallennettaessa k\u00e4ytt\u00e4j\u00e4\u00e4."},
        {"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Puuttuva k\u00e4ytt\u00e4j\u00e4n parametri."},
        {"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: Poistettavaa ryhm\u00e4\u00e4 tai k\u00e4ytt\u00e4j\u00e4\u00e4 {1} ei l\u00f6ydy."},
        {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0}: M\u00e4\u00e4ritteiden nouto ei onnistunut."},
        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: Ryhm\u00e4\u00e4 {1} ei l\u00f6ydy. Tunnus ei ole yksil\u00f6llinen."},
        {"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: P\u00e4ivitett\u00e4v\u00e4\u00e4 ryhm\u00e4\u00e4 tai k\u00e4ytt\u00e4j\u00e4\u00e4 {1} ei l\u00f6ydy."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0}: Luotava ryhm\u00e4 ei ole kelvollinen. Tarkista l\u00e4hetetyt merkit."},
        {"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0}: Luotava k\u00e4ytt\u00e4j\u00e4tunnus ja salasana eiv\u00e4t ole kelvollisia. Tarkista l\u00e4hetetyt merkit."},
        {"USER_UID_INVALID_1", "EJPEB0709E: {0}: Luotava k\u00e4ytt\u00e4j\u00e4tunnus ei ole kelvollinen. Tarkista l\u00e4hetetyt merkit."},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0}: Luotava salasana ei ole kelvollinen. Tarkista l\u00e4hetetyt merkit."},
        {"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: M\u00e4\u00e4ritettyjen resurssialueiden nouto WMM-kohteesta on ep\u00e4onnistunut."},

        /* EJPEB0800-0802 access */
        {"ERROR_USER_ACCESS", "EJPEB0802E: Virhe tarkistettaessa k\u00e4ytt\u00e4j\u00e4n k\u00e4ytt\u00f6oikeuksia." },
        {"NOT_USER_SET", "EJPEB0800E: Komentoon ei ole m\u00e4\u00e4ritetty k\u00e4ytt\u00e4j\u00e4\u00e4." },
        {"NOT_AUTHORIZED_USER", "EJPEB0801E: K\u00e4ytt\u00e4j\u00e4ll\u00e4 ei ole valtuuksia" },
        
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Puuttuva parametri."},
    };
    
}
