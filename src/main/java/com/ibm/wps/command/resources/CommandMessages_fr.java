/*
 * Holds the French translations of the command error messages as a ListResourceBundle, which
 * ResourceBundle selects for French locales by the _fr suffix on the bundle's base name. The rows
 * use the same keys and embedded message IDs as the other language tables. A caller that asks for
 * one key therefore gets the French wording under the same ID.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Declares no constructor and no other members, so ResourceBundle creates it through the implicit
 * no-argument constructor and ListResourceBundle builds its lookup map from getContents.
 */
public class CommandMessages_fr extends ListResourceBundle {
    
    /**
     * Hands back the one shared array instance, which ListResourceBundle reads once when the
     * bundle is first queried.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * The {0} and {1} placeholders follow java.text.MessageFormat syntax, in which a doubled
     * apostrophe stands for one literal apostrophe. When formatted, "s''est produite" becomes
     * "s'est produite" and "''cn''" becomes 'cn'. Each key ends in its placeholder count, so
     * RETRIEVAL_OF_REALMS_FAILED_0 takes no arguments and UNIQUENAME_ALREADY_EXISTS_2 takes two.
     * The comma after the last row is legal in a Java array initializer.
     */
    private static final Object[][] resources = {
        /* EJPEB0000-0050 general */
        {"UNIQUENAME_ALREADY_EXISTS_2", "EJPEB0001E: {0} : Le nom indiqu\u00e9 {1} existe d\u00e9j\u00e0."},
        {"EXCEPTION_0", "EJPEB0002E: Une exception est survenue."},
        {"EXCEPTION_1", "EJPEB0003E: {0} : Une exception s''est produite."},
        {"UNKNOWN_EXCEPTION_1", "EJPEB0004E: Une exception s''est produite : {0}"},
        {"MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0} : Param\u00e8tre d''entr\u00e9e manquant."},
        {"MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0} : Droits d''acc\u00e8s manquants."},

        /* EJPEB0351-0370 content */
         // current list: 0360,0361
        {"MISSING_PARAM_1", "EJPEB0360E: {0} : Un param\u00e8tre manque ; impossible d''ex\u00e9cuter la commande."},
        {"NO_RESULT_1", "EJPEB0361E: {0} : Echec de l''ex\u00e9cution : Aucune collection de r\u00e9sultats disponible."},
        
        /* EJPEB0700-0711 user and group registry */
        {"FAILED_WHILE_CALLING_PAC_1", "EJPEB0700E: {0} : Echec de la commande lors de l''appel d''un PAC."},
        {"FAILED_WHILE_STORING_USER_1", "EJPEB0701E: {0} : Echec de la commande lors du stockage de l''utilisateur."},
        {"MISSING_USER_PARAM_1", "EJPEB0702E: {0}: Param\u00e8tre d''entr\u00e9e manquant pour l''utilisateur."},
        {"CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0} : Impossible de localiser le groupe ou l''utilisateur {1} \u00e0 supprimer."},
        {"UNABLE_RETRIVE_ATTRIBUTES_1", "EJPEB0704E: {0} : Impossible d''extraire les attributs."},
        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0} : Impossible de localiser le groupe {1}. L''ID n''est pas unique."},
        {"CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0} : Impossible de localiser le groupe ou l''utilisateur {1} \u00e0 mettre \u00e0 jour."},
        {"GROUP_CN_INVALID_1", "EJPEB0707E: {0} : Le groupe ''cn'' \u00e0 cr\u00e9er n''est pas correct. V\u00e9rifiez les caract\u00e8res indiqu\u00e9s."},
        {"USER_UID_PWD_INVALID_1", "EJPEB0708E: {0} : L''utilisateur ''UID'' et le mot de passe ''password'' \u00e0 cr\u00e9er ne sont pas valides. V\u00e9rifiez les caract\u00e8res indiqu\u00e9s."},
        {"USER_UID_INVALID_1", "EJPEB0709E: {0} : L''utilisateur ''UID'' \u00e0 cr\u00e9er n''est pas valide. V\u00e9rifiez les caract\u00e8res indiqu\u00e9s."},
        {"USER_PWD_INVALID_1", "EJPEB0710E: {0} : L''utilisateur ''Pwd'' \u00e0 cr\u00e9er n''est pas valide. V\u00e9rifiez les caract\u00e8res indiqu\u00e9s."},
        {"RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: Echec de l'extraction des domaines d\u00e9finis de WMM."},
      
        /* EJPEB0800-0802 access */
        {"ERROR_USER_ACCESS", "EJPEB0802E: Une erreur s'est produite lors de la v\u00e9rification des droits d'acc\u00e8s pour l'utilisateur." },
        {"NOT_USER_SET", "EJPEB0800E: Aucun utilisateur n'a \u00e9t\u00e9 d\u00e9fini dans la commande." },
        {"NOT_AUTHORIZED_USER", "EJPEB0801E: L'utilisateur n'est pas autoris\u00e9" },

       {"MISSING_PARAMETER_1", "EJPEB0612E: {0} Param\u00e8tre manquant."},
    };
    
}
