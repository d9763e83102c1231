package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * French messages for the administration portlets. ResourceBundle.getBundle picks this class when
 * the requested locale resolves to "fr". The class must stay public and keep its implicit
 * no-argument constructor, because getBundle creates it by reflection. A key not listed here is
 * looked up in the parent bundle along the locale chain, so a missing translation falls back to
 * the parent instead of failing. Keys must be spelled exactly as in the other locale files. In
 * every file shown, a key keeps the same EJPAB code, so a logged code names the same message in
 * any language.
 */
public class AdminMessages_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on the first lookup, and copies the pairs into a map.
     * Row order therefore has no effect on lookup, which is why EJPAB0017E can come first and
     * EJPAB0019E can come before EJPAB0018E. Each row is {key, value}. A null key or value makes
     * that load throw NullPointerException, and a repeated key keeps only its later value.
     */
    public Object[][] getContents()
    {
        // The trailing digit of each key equals the number of placeholders in its text: _0 has
        // none, _1 uses {0}, and _2 uses {0} and {1}. For example,
        // versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2 takes the required version and then the
        // current one. Keep the placeholders in step with the key when editing a translation.
        return resources;
    }

    /**
     * Administration portlets messages.
     *
     * This resource bundle contains messages for the
     * administration portlets.
     */
    private static final Object[][] resources = {
        /**
         * Search portlet messages
         */
        {"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: Une erreur inconnue s'est produite. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"search_NORTSC_0", "EJPAB0001E: Aucun type de ressource ou classe de recherche indiqué, il manque peut-être des attributs obligatoires dans la balise"}, 
        {"search_NOSI_0", "EJPAB0002E: Aucune instance de recherche n'a été trouvée ou ne peut être créée"}, 
        {"search_NOCC_0", "EJPAB0003E: Aucune condition trouvée"}, 
        {"search_CNOTVALID_0", "EJPAB0004E: L'option de condition de recherche n'est pas valide"}, 
        {"search_CCNOTBESET_0", "EJPAB0005E: Choix de la condition impossible"}, 
        {"search_EMPTYVALUE_0", "EJPAB0006E: Une entrée est obligatoire"}, 
        {"search_INVALIDDATA_0", "EJPAB0007E: Les données entrées sont incorrectes"}, 
        {"search_TOOMUCHDATA_0", "EJPAB0008E: Le nombre des résultats obtenus lors de la recherche est supérieur à la limite maximale des éléments autorisés par le moteur de recherche."}, 
        {"search_NORESULTS_QUERY_0", "EJPAB0009I: Aucun résultat trouvé avec les critères de recherche spécifiés."}, 
        {"search_NORESULTS_ERROR_0", "EJPAB0010E: Aucun résultat trouvé en raison d'une erreur interne du gestionnaire des recherches."}, 

        /**
         * Customizer messages
         */
        {"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  Une erreur s'est produite. Cliquez sur le bouton \"Terminé\" pour quitter la page."}, 

        /**
         * Security error
         */
        {"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E: Vous ne disposez pas des droits d'accès appropriés pour effectuer cette action. Contactez votre administrateur."}, 

        /**
         * loadClass
         */
        {"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: Classe ISCHelp introuvable. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: Exception d'exécution dans l'initialiseur statique. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: Exception d'exécution dans le constructeur. L'aide du portlet d'administration dans Integrated Solutions Console ne peut pas être affichée."}, 
        {"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: Une classe dont dépend la classe ciblée est introuvable. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_ACCESS_ERROR_0", "EJPAB0019E: Erreur d'accès non autorisé. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: La méthode ciblée AdminPortlethelp() est introuvable. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: Erreur d'appel de méthode. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 
        {"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: Erreur d'instanciation. Impossible d'afficher l'aide relative au portlet d'administration dans Integrated Solutions Console."}, 

        /**
         * Localized settings related messages.
         */
        
        /**
         * Action has failed
         */
        {"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: Echec de l'action du à une erreur interne."}, 
        /**
         * Input of the title is required.
         */
        {"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: Le titre n'est pas spécifié."}, 
        /**
         * Title string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: Le titre est trop long, la longueur maximale autorisée est {0}."}, 
        /**
         * Input of the description is required.
         */
        {"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: La description n'est pas spécifié."}, 
        /**
         * Description string is too long.
         * Arg 0: max length allowed.
         */
        {"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: La description est trop longue, la longueur maximale autorisée est {0}."}, 
        /**
         * Cannot find the specified class.
         * Arg 0: class name
         */
        {"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: Impossible de trouver la classe {0}."}, 
        /**
         * Fail to obtain the resource object ID.
         */
        {"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: Impossible de trouver l'ID objet ressource."}, 
        /**
         * Failed to create the instance of ResourceLocalizedInfo class.
         */
        {"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: Echec de création de la classe ResourceLocalizedInfo."}, 
        /**
         * Cannot find the ResourceLocalizedInfo for a scope.
         * Arg 0: scope name
         * Arg 1: scope ID
         */
        {"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: Impossible de trouver la portée de la classe ResourceLocalizedInfo{0} ID portée {1}."}, 
        /**
         * The resource object ID was not provided.
         */
        {"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: Aucun ID objet ressource."}, 
        /**
         * Failed to obtain the default locale of the resource.
         */
        {"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: Impossible d'obtenir l'environnement local par défaut pour la ressource."}, 

        /**
         * Version Util related messages.
         */

        /**
         * This portlet requires portal server to be greater than or equals to a minimum version.
         */
        {"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: Ce portlet nécessite au minimum la version {0} du serveur de portail.  La version actuelle du serveur de portail est {1}."}, 

        /**
         * Admin Nav Helper messages.
         */
        
        /**
         * AdminNavHelper was not found in the request. The portlet requires
         * the tag "AdminNavHelper" to be in the theme in order to render.
         */
        {"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: L'assistant de navigation administrateur n'a pas été trouvé dans la requête.  Pour permettre l'affichage de ce portlet, l'étiquette AdminNavHelper doit figurer dans la rubrique."}, 
    };
}
