/*
 * Supplies the Swedish texts for the command error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks this class by its _sv suffix when asked for the CommandMessages
 * family in a Swedish locale, calls getContents once, and then answers getString lookups from the
 * key and text pairs returned. A key not found here is looked up in the parent bundle that
 * getBundle chains for a less specific locale. The only state is the static table.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Each row pairs a lookup key with its text, and each text opens with the same EJPEB message code
 * that the matching key carries in the other locale bundles, so a logged error can be matched
 * across languages. In every row the numeric suffix of the key equals the number of placeholders
 * in the text: EXCEPTION_0 has none, EXCEPTION_1 takes {0}, and CANNOT_DELETE_GROUP_USER_2 takes
 * {0} and {1}.
 */
public class CommandMessages_sv extends ListResourceBundle
{

    /**
     * LOCALIZE THE TEXT IN THIS TABLE
     * Key : Value
     */

    static private final Object[][] resources =
    {
        
        {"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: Hittar inte gruppen eller användaren {1} som ska tas bort."},  
        {"CANNOT_LOCATE_GROUP_2","EJPEB0705E: {0}: Hittar inte gruppen {1}. IDt är nu unikt."},  
        {"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: Hittar inte gruppen eller användaren {1} som ska uppdateras."},  
        {"ERROR_USER_ACCESS","EJPEB0802E: Ett fel inträffade vid kontroll av användarens behörighet."},
        {"EXCEPTION_0","EJPEB0002E: Ett undantagsfel inträffade."},
        {"EXCEPTION_1","EJPEB0003E: {0}: Ett undantagsfel inträffade."}, 
        {"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: Kommandot misslyckades vid anrop av PAC."},  
        {"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: Kommandot misslyckades vid lagring av användaren."},  
        {"GROUP_CN_INVALID_1","EJPEB0707E: {0}: Gruppen (cn) som ska skapas är ogiltig. Kontrollera de skickade tecknen."},  
        {"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: Behörighet saknas."},  
        {"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: Inparameter saknas."},  
        {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Parameter saknas."},
        {"MISSING_PARAM_1","EJPEB0360E: {0}: En parameter saknas. Kommandot kan inte utföras."},             
        {"MISSING_USER_PARAM_1","EJPEB0702E: {0}: Inparameter för användare saknas."},  
        {"NOT_AUTHORIZED_USER","EJPEB0801E: Användaren är inte behörig."}, 
        {"NOT_USER_SET","EJPEB0800E: Ingen användare angiven i kommandot."},           
        {"NO_RESULT_1","EJPEB0361E: {0}: Åtgärden misslyckades. Inga resultat tillgängliga."},          
        {"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: Hämtningen av definierade säkerhetsdomäner från WMM misslyckades."}, 
        {"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: Det går inte att hämta attributen."}, 
        {"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: Det angivna namnet {1} finns redan."},
        {"UNKNOWN_EXCEPTION_1","EJPEB0004E: Ett okänt undantagsfel inträffade: {0}"},
        {"USER_PWD_INVALID_1","EJPEB0710E: {0}: Användaren (Pwd) som ska skapas är ogiltig. Kontrollera de skickade tecknen."},
        {"USER_UID_INVALID_1","EJPEB0709E: {0}: Användaren (Uid) som ska skapas är ogiltig. Kontrollera de skickade tecknen."},
        {"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: Användaren (Uid) och lösenordet (Password) som ska skapas är ogiltiga. Kontrollera de skickade tecknen."},

    };


    /**
     * ListResourceBundle calls this on the first lookup and loads the pairs into its own map, so a
     * repeated key would keep only its later row, and a null key or value makes that load throw
     * NullPointerException.
     */
    public Object[][] getContents()
    {
        return resources;
    }
}
