/*
 * Holds the French texts of the portlet service error messages in a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle picks for locales whose language is "fr". getContents exposes the
 * static key/text pairs, and the base class looks messages up by key in them.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Each key ends in the number of placeholders its text uses, for example _2 for {0} and {1}.
 */
public class PortletServiceMessages_fr extends ListResourceBundle {

    /**
     * Returns the shared static table directly.
     */
    public Object[][] getContents() {
        
        return resources;
    }
    
    /**
     * In java.text.MessageFormat patterns a doubled apostrophe such as d''accès prints as one
     * apostrophe, while a lone apostrophe starts quoted text in which {0} is not replaced.
     */
    private static final Object[][] resources = {
    {"CAS_UNABLE_READ_CREDENTIAL_1","EJPGE0005E: Les droits d''accès {0} requis pour la configuration  du service d''accès au contenu n''ont pas pu être extraits du coffre d''accréditation."},
    {"CAS_UNABLE_READ_KEYSTORE_1","EJPGE0006E: le magasin de clés ou emplacement de stockage sécurisé {0} configuré pour le service d''accès au contenu est inaccessible."},
    {"MENU_LOG_TREE_INVOKE_ERROR_2","EJPGE0002E: Log Menu Service n''a pas réussi à appeler la méthode {0} avec les paramètres {1}."},
    {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0","EJPGE0003E: XMI Menu Service n'a pas réussi à créer une instance d'arborescence de menu."},
    {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2","EJPGE0004E: Erreur XMI Menu Tree lors de l''analyse syntaxique de menu-tree.xml: Définition de type de document ou entité externe non autorisées. (Identificateur public : {0}, identificateur système : {1})."},
    {"MENU_XMI_TREE_ERROR_IN_METHOD_1","EJPGE0007E: Une erreur s''est produite dans la méthode XMI Menu Tree {0}."},
    {"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPGE0001E: Impossible d''instancier le service de portlet {0}."},
    };

}
