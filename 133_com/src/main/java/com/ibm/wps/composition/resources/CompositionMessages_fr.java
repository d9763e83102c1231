package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * French texts for the composition messages. The keys are identical to the other locale bundles,
 * so a lookup finds this translation instead of falling back to the parent bundle.
 */
public class CompositionMessages_fr extends ListResourceBundle
{
    /**
     * Read once by ListResourceBundle to fill its cached key table. If a key appears twice, only
     * the later text is kept, and a null key or value throws NullPointerException at load time.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy.
        return resources;
    }

    /**
     * The number ending a key gives the argument count: CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 fills
     * {0} to {3}. Arguments are placed by index, so a translation may reorder them freely as long
     * as each index keeps its English meaning. In a java.text.MessageFormat pattern, '' stands for
     * one apostrophe, so "l''ID objet {0}" prints as l'ID objet followed by the first argument.
     * Accented letters here are literal characters, so the compiler must read the file in an
     * encoding that maps them as written. The message code and severity letter are copied from the
     * English comment above each row.
     */
    private static final Object[][] resources = {
        /* EJPEF0001E: Unable to load page with object ID {0}. Cause: {1}. */
        { "CANNOT_LOAD_PAGE_2",
          "EJPEF0001E: Impossible de charger la page avec l''ID objet {0}. Cause : {1}." },
        /* EJPEF0002E: Could not find all portlets entities during page load. */
       { "COULD_NOT_FIND_ALL_PORTLETS_0",
          "EJPEF0002E: Impossible de trouver tous les portlets pendant le chargement de la page." },
        /* EJPEF0003E: Error while assembling page with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_ASSEMBLING_2",
          "EJPEF0003E: Une erreur s''est produite pendant l''assemblage de la page avec l''ID objet {0}. Cause : {1}." },
        /* EJPEF0004E: Error while initializing component with object ID {0}. Cause: {1}. */
        { "ERROR_WHILE_COMPONENT_INIT_2",
          "EJPEF0004E: Une erreur s''est produite pendant l''initialisation du composant avec l''ID objet {0}. Cause : {1}." },
        /* EJPEF0005E: Unable to access Permission Access Control. Cause: {0}. */
        { "PAC_NO_ACCESS_1",
          "EJPEF0005E: Impossible d''accéder au contrôle des autorisations d''accès. Cause : {0}." },
        /* EJPEF0006E: Unexpected error in composition map. Cause: {0}. */
        { "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
          "EJPEF0006E: Une erreur imprévue s''est produite dans la mappe de composition. Cause : {0}." },
        /* EJPEF0007E: Unexpected error in component render process. Cause: {0}. */
        { "COMPONENT_UNEXPECTED_ERROR_1",
          "EJPEF0007E: Une erreur imprévue s''est produite pendant le processus d''affichage du composant. Cause : {0}." },
        /* EJPEF0008E: Unexpected error in control render process. Cause: {0}. */
        { "CONTROL_UNEXPECTED_ERROR_1",
          "EJPEF0008E: Une erreur imprévue s''est produite pendant le processus d''affichage du contrôle. Cause : {0}." },
        /* EJPEF0009E: Unexpected error in image render process. Cause: {0}. */
        { "IMAGE_UNEXPECTED_ERROR_1",
          "EJPEF0009E: Une erreur imprévue s''est produite pendant le processus d''affichage de l''image. Cause : {0}." },
        /* EJPEF0010E: Error while determining selectable content in content model using markup {0}. Cause: {1}. */
        { "HASSELECTABLE_CONTENT_ERROR_2",
          "EJPEF0010E: Une erreur imprévue s''est produite pendant l''indication d''un contenu sélectionnable dans un modèle de contenu avec marquage {0}. Cause : {1}." },
        /* EJPEF0011E: Unexpected error while getting portlet nodes. Cause: {0}. */
        { "PORTLET_NODES_UNEXPECTED_ERROR_1",
          "EJPEF0011E: Une erreur imprévue s''est produite pendant le chargement des noeuds de portlet. Cause : {0}." },
        /* EJPEF0012E: Error while calling portlet's menu tree. */
        { "MENU_TREE_0",
          "EJPEF0012E: Erreur pendant l'appel de l'arborescence des menus du portlet." },
        /* EJPEF0013E: Error in Node Factory. */
        { "NODE_FACTORY_0",
          "EJPEF0013E: Erreur dans la classe de noeuds." },
        /* EJPEF0014E: Could not load all allowed portlets. Cause: {0}. */
        { "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
          "EJPEF0014E: Impossible de charger toutes les propriétés autorisées. Cause : {0}." },
        /* EJPEF0015E: Portlet container cannot include title of portlet with id {0}. Cause: {1}. */
        { "CANNOT_INCLUDE_PORTLET_TITLE_2",
          "EJPEF0015E: Le collecteur de portlet ne peut pas inclure le titre du portlet avec l''ID {0}. Cause : {1}." },
        /* EJPEF0016W: Cannot determine if portlet with id {0} is JSR168 compliant. */
        { "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
          "EJPEF0016W: Impossible de déterminer si le portlet portant l''id {0} est conforme JSR168." },
        /* EJPEF0017E: No selection available. */
        { "CANNOT_FIND_CURRENT_SELECTION_0",
          "EJPEF0017E: Aucune sélection en cours disponible." },
        /* EJPEF0018E: Could not create URL for changing the expand state of navigation node {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
          "EJPEF0018E: Impossible de créer l''URL pour modifier l''état de développement du noeud de navigation {0} en {1}. Cause : {2}" },
        /* EJPEF0019E: Could not create URL for changing the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
          "EJPEF0019E: Impossible de créer l''URL pour modifier le mode du portlet {0} en {1}. Cause : {2}" },
        /* EJPEF0020E: Cannot change the portlet mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_PORTLET_MODE_3",
          "EJPEF0020E: Impossible de modifier le mode du porlet {0} en {1}. Cause : {2}" },
        /* EJPEF0021E: Could not create URL for changing the visible page tabs of navigation level {0} to index {1} and visible tabs size {2}. Cause: {3}. */
        { "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
          "EJPEF0021E: Impossible de créer l''URL pour modifier les onglets de page visible pour le niveau de navigation {0} en index {1} et taille d''onglets visibles {2}. Cause : {3}" },
        /* EJPEF0022E: Could not create URL for changing the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
          "EJPEF0022E: Impossible de créer l''URL pour modifier l''état de la fenêtre du portlet {0} en {1}. Cause : {2}" },
        /* EJPEF0023E: Cannot change the window mode of portlet {0} to {1}. Cause: {2}. */
        { "CANNOT_CHANGE_WINDOW_STATE_3",
          "EJPEF0023E: Impossible de modifier l''état de la fenêtre du porlet {0} en {1}. Cause : {2}" },
        /* EJPEF0024E: Could not create URL for changing the selection to {0}. Cause: {1}. */
        { "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
          "EJPEF0024E: Impossible de créer l''URL pour modifier la sélection en {0}. Cause : {1}" },

    };
}
