/*
 * Supplies the French texts for the composition message keys as a ListResourceBundle, picked for a
 * French locale through the _fr suffix. The keys and EJPEF codes match the other locale tables. In
 * every row that has placeholders, each apostrophe is written doubled, because
 * java.text.MessageFormat reads '' as one literal apostrophe, while a single apostrophe opens a
 * quoted span that would hide the placeholders after it.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * The key names must stay identical to the English ones, since a caller asks for the same key in
 * every locale. A key missing here is sought in the parent bundle chain.
 */
public class CompositionMessages_fr extends ListResourceBundle
{
    /**
     * Returns the static table. The table is initialised when the class loads, so its declaration
     * below this method does not matter.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Worked example of the quoting: if the CANNOT_LOAD_PAGE_2 pattern is formatted through
     * MessageFormat with arguments p1 and x, it yields "EJPEF0001E: Impossible de charger la page
     * avec l'ID objet p1. Cause : x.", with the doubled apostrophe reduced to one. Rows are sorted
     * by key, and each key's trailing number equals its placeholder count. The final trailing
     * comma adds no row.
     */
    private static final Object resources[][] =
    {
        { "CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: Impossible de modifier le mode du portlet {0} en {1}. Cause : {2}" },
        { "CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: Impossible de modifier l''\u00E9tat de la fen\u00EAtre du portlet {0} en {1}. Cause : {2}" },
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: Impossible de cr\u00E9er l''URL permettant de modifier l''\u00E9tat de d\u00E9veloppement du noeud de navigation {0} en {1}. Cause : {2}" },
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Impossible de cr\u00E9er l''URL permettant de modifier les onglets de page visible pour le niveau de navigation {0} en index {1} et taille d''onglets visibles {2}. Cause : {3}" },
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: Impossible de cr\u00E9er l''URL permettant de modifier le mode du portlet {0} en {1}. Cause : {2}" },
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Impossible de cr\u00E9er l''URL permettant de modifier la s\u00E9lection en {0}. Cause : {1}" },
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: Impossible de cr\u00E9er l''URL permettant de modifier l''\u00E9tat de la fen\u00EAtre du portlet {0} en {1}. Cause : {2}" },
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Impossible de d\u00E9terminer si le portlet portant l''ID {0} est compatible avec JSR168." },
        { "CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Aucune s\u00E9lection en cours n\'est disponible." },
        { "CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Le collecteur de portlet ne peut pas inclure le titre du portlet avec l''ID {0}. Cause : {1}." },
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: Impossible de charger toutes les propri\u00E9t\u00E9s autoris\u00E9es. Cause : {0}." },
        { "CANNOT_LOAD_PAGE_2", "EJPEF0001E: Impossible de charger la page avec l''ID objet {0}. Cause : {1}." },
        { "CANNOT_LOAD_PORTLET_ENTITY_1", "EJPEF0025E: Impossible de charger l''entit\u00E9 du portlet pour l''ID {0} de la base de donn\u00E9es." },
        { "CANNOT_LOAD_WIRE_MODEL_1", "EJPEF0026E: Le mod\u00E8le de connexion pour la page portant l''ID {0} n''a pas pu \u00EAtre charg\u00E9." },
        { "COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Une erreur impr\u00E9vue s''est produite pendant le processus d''affichage du composant. Cause : {0}." },
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Une erreur impr\u00E9vue s''est produite dans la mappe de composition. Cause : {0}." },
        { "CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Une erreur impr\u00E9vue s''est produite pendant le processus d''affichage du contr\u00F4le. Cause : {0}." },
        { "COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Impossible de trouver tous les portlets pendant le chargement de la page." },
        { "ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: Une erreur s''est produite pendant l''assemblage de la page avec l''ID objet {0}. Cause : {1}." },
        { "ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: Une erreur s''est produite pendant l''initialisation du composant avec l''ID objet {0}. Cause : {1}." },
        { "HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: Une erreur impr\u00E9vue s''est produite pendant l''indication d''un contenu pouvant \u00EAtre s\u00E9lectionn\u00E9 dans un mod\u00E8le de contenu avec le marquage {0}. Cause : {1}." },
        { "IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Une erreur impr\u00E9vue s''est produite pendant le processus d''affichage de l''image. Cause : {0}." },
        { "MENU_TREE_0", "EJPEF0012E: Erreur pendant l\'appel de l\'arborescence des menus du portlet." },
        { "NODE_FACTORY_0", "EJPEF0013E: Erreur dans la fabrique de noeuds." },
        { "PAC_NO_ACCESS_1", "EJPEF0005E: Impossible d''acc\u00E9der au contr\u00F4le des autorisations d''acc\u00E8s. Cause : {0}." },
        { "PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Une erreur impr\u00E9vue s''est produite pendant le chargement des noeuds de portlet. Cause : {0}." },
    };
}
