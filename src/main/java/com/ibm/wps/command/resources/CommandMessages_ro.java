/*
 * Provides the Romanian texts for the command error messages, found by ResourceBundle.getBundle
 * through the _ro suffix when a Romanian locale is requested. The base class reads the pairs from
 * getContents on the first lookup and then serves getString and getObject calls from them. Lookups
 * for keys not present here continue in the parent bundle for a broader locale.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The Romanian letters with diacritics are written directly in the source. The compiler must
 * therefore read this file in the character encoding it was saved in, or these texts reach users
 * garbled.
 */
public class CommandMessages_ro extends ListResourceBundle
{
    /**
     * Rows may appear in any order, since lookups go by key, not by position. The comma after the
     * last row is allowed in a Java array initializer and adds no empty entry, so rows can be
     * appended without touching the one before. Keeping the placeholder count that the key suffix
     * names lets callers pass the same arguments whatever the locale.
     */
    static private final Object[][] resources =
    {
        // LOCALIZE THE TEXT IN THIS TABLE
        
        { "CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Nu se poate găsi grupul sau utilizatorul {1} de şters."},
        { "CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Nu se poate găsi grupul {1}. ID-ul nu este unic."},
        { "CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Nu se poate găsi grupul sau utilizatorul {1} de actualizat."},
        { "ERROR_USER_ACCESS","EJPEB0802E: A apărut o eroare în timp ce se verificau drepturile de acces pentru utilizator."},
        { "EXCEPTION_0","EJPEB0002E: A apărut o excepţie."},
        { "EXCEPTION_1","EJPEB0003E: {0}: A apărut o excepţie."},
        { "FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: Comanda a eşuat în timp ce se apela PAC."},  
        { "FAILED_WHILE_STORING_USER_1" ,"EJPEB0701E: {0}: Comanda a eşuat în timp ce se stoca utilizatorul."}, 
        { "GROUP_CN_INVALID_1","EJPEB0707E: {0}: Grupul ''cn'' pentru creare este nevalid . Vă rugăm verificaţi caracterele trimise."},
        { "MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Lipsesc drepturile de acces."},        
        { "MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Lipseşte un parametru de intrare."},        
        { "MISSING_PARAMETER_1", "EJPEB0612E: {0} Parametru lipsă."},
        { "MISSING_PARAM_1","EJPEB0360E: {0}: Un parametru lipseşte; comanda nu poate fi executată."},
        { "MISSING_USER_PARAM_1","EJPEB0702E: {0}: Lipseşte un parametru de intrare pentru utilizator."},
        { "NOT_AUTHORIZED_USER","EJPEB0801E: Utilizatorul nu este autorizat"},
        { "NOT_USER_SET","EJPEB0800E: Nu a fost setat nici un utilizator în comandă."},  
        { "NO_RESULT_1","EJPEB0361E: {0}: Execuţia a eşuat: Nu este disponibilă nici o colecţie de rezultate."}, 
        { "RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Obţinerea din WWW a regiunilor definite a eşuat."},
        { "UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Nu s-au putut obţine atributele."},
        { "UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Numele specificat {1} există deja."},
        { "UNKNOWN_EXCEPTION_1","EJPEB0004E: A apărut o excepţie necunoscută: {0}"},
        { "USER_PWD_INVALID_1","EJPEB0710E: {0}: Utilizatorul ''Pwd'' pentru creare este nevalid. Vă rugăm verificaţi caracterele trimise."},
        { "USER_UID_INVALID_1","EJPEB0709E: {0}: Utilizatorul ''Uid'' pentru creare este nevalid. Vă rugăm verificaţi caracterele trimise."},
        { "USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Utilizatorul ''Uid'' şi ''Password'' pentru creare sunt nevalide. Vă rugăm verificaţi caracterele trimise."},

    };


    /**
     * Returns the shared static table directly. Any caller that changes the returned array would
     * change the texts for every later load of this bundle.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
