/*
 * Provides the French texts of the model layer's error messages as a ListResourceBundle, which
 * ResourceBundle.getBundle selects for a French locale of the ModelMessages family. When first
 * queried, the base class calls getContents to read the key/text rows into its lookup map. It then
 * answers each lookup by key from that map and hands keys it lacks to the parent bundle. Each row
 * pairs a key with a text that begins with the key's message code, the same code as in the Spanish
 * and Finnish tables.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Must remain public and constructible without arguments, since the bundle loader creates it
 * reflectively from the name ModelMessages_fr.
 */
public class ModelMessages_fr extends ListResourceBundle
{
    /**
     * Hands the base class the static table, and the same array object comes back on every call.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Apostrophes follow two spellings. Texts with placeholders write them doubled, as in L''ID in
     * CTX_OID_NULL_1; doubling is the MessageFormat escape for one literal apostrophe. Formatting
     * NO_CONTEXT_1 with the label X therefore gives "Le contexte avec le libellé X n'existe pas."
     * Texts without placeholders, the _0 keys such as INSTANTIATE_0, write a single apostrophe and
     * read correctly as stored. Passed through MessageFormat, a single apostrophe would instead
     * open a quoted section and vanish. The backslash in \' is only Java's string escape and adds
     * nothing to the text.
     */
    private static final Object[][] resources = {
        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Impossible de cr\u00e9er un mod\u00e8le de liste pour le type {0}, le mode {1} et le contexte {2}." },
        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Impossible de cr\u00e9er un mod\u00e8le d\'\'arborescence pour le type {0}, le mode {1} et le contexte {2}." },
        { "CREATE_USER_MODEL_0", "EJPEG0314E: Impossible de cr\u00e9er le mod\u00e8le utilisateur. Le mod\u00e8le de renvoi \u00e0 la ligne a la valeur NULL." },
        { "CTX_OID_NULL_1", "EJPEG0215E: L\'\'ID objet du contexte ne doit pas avoir la valeur NULL pour le type de mod\u00e8le {0}." },
        { "INSTANTIATE_0", "EJPEG0310E: Impossible d\'instancier le mod\u00e8le d\'URL de mappage. La racine n\'existe pas dans la base de donn\u00e9es." },
        { "INVEXC_0", "EJPEG0302E: Appel incorrect de l\'invalideur de mod\u00e8le : le mod\u00e8le est de type NULL." },
        { "LABEL_USED2_1", "EJPEG0308E: Le libell\u00e9 {0} est d\u00e9j\u00e0 utilis\u00e9 pour ce contexte." },
        { "LABEL_USED_1", "EJPEG0306E: Le libell\u00e9 {0} est d\u00e9j\u00e0 utilis\u00e9 pour un autre enfant du contexte parent." },
        { "LANGUAGE_0", "EJPEG0105E: Une exception s\'est produite pendant l\'extraction des langues prises en charge par le portail." },
        { "LANGUAGE_GET_1", "EJPEG0106E: Impossible de localiser la langue {0} dans la liste des langues du portail." },
        { "LOGEXCP_0", "EJPEG0111E: une exception impr\u00e9vue a \u00e9t\u00e9 intercept\u00e9e." },
        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Une erreur s\'est produite pendant l\'invalidation du mod\u00e8le d\'URL de mappage." },
        { "MARKUPXCP_2", "EJPEG0107E: Une erreur s\'\'est produite pendant l\'\'appel de supports Markup() du marquage {0} pour l\'\'objet {1}." },
        { "MODELACCESS_2", "EJPEG0301E: Une exception a \u00e9t\u00e9 \u00e9mise pendant l\'\'appel de ModelFactory pour acc\u00e9der aux mod\u00e8les \u00e0 invalider. Le type de mod\u00e8le est {0}, l\'\'ID objet de l\'\'\u00e9l\u00e9ment responsable de l\'\'invalidation est {1}." },
        { "NOTFOUND_2", "EJPEG0104E: Impossible de trouver l\'\'objet de type {0} avec l\'\'identification {1}." },
        { "NOTFOUND_NAME_2", "EJPEG0103E: Impossible de trouver l\'\'objet de type {0} appel\u00e9 {1}." },
        { "NO_CONTEXT_1", "EJPEG0309E: Le contexte avec le libell\u00e9 {0} n\'\'existe pas." },
        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Impossible d\'obtenir le mod\u00e8le d\'URL de mappage global." },
        { "RELOAD_0", "EJPEG0100E: Une exception a \u00e9t\u00e9 lanc\u00e9e pendant le rechargement d\'un mod\u00e8le." },
        { "RELOAD_2", "EJPEG0101E: Une exception a \u00e9t\u00e9 lanc\u00e9e pendant le rechargement du mod\u00e8le de type {0} avec le mode d\'\'isolation {1}." },
        { "RELOAD_OBJECT_3", "EJPEG0102E: Une exception a \u00e9t\u00e9 lanc\u00e9e pendant le rechargement de l\'\'objet {2} dans le mod\u00e8le de type {0} avec le mode d\'\'isolation {1}." },
        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Impossible d\'extraire les enfants." },
        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Impossible d\'extraire le contexte de l\'URL de mappage. Erreur pendant l\'acc\u00e8s \u00e0 la base de donn\u00e9es." },
        { "RETRIEVE_OBJECT_0", "EJPEG0313E: L\'objet affect\u00e9 au contexte ne peut pas \u00eatre extrait." },
        { "SKIN_ALL_0", "EJPEG0108E: Une exception a \u00e9t\u00e9 \u00e9mise pendant l\'obtention de la liste des encadrements." },
        { "SKIN_ALL_1", "EJPEG0109E: Une exception a \u00e9t\u00e9 \u00e9mise pendant le chargement de la liste des encadrements dans le th\u00e8me {0}." },
        { "UNTRANSLATED_1", "EJPEG0000E: Message non traduit : {0}." },
        { "UTILLIST_3", "EJPEG0209E: Impossible d\'\'instancier le mod\u00e8le de liste de type {0}. Le mode d\'\'isolement du mod\u00e8le est {1}, le contexte est {2}." },
        { "UTILLOCD_2", "EJPEG0212E: Impossible d\'\'afficher le texte descriptif  d\'\'un objet. Il ne fournit pas de texte descriptif pour l\'\'environnement local du client {0} ou pour l\'\'environnement local par d\u00e9faut du portail {1}." },
        { "UTILLOCT_2", "EJPEG0211E: Impossible d\'\'afficher le texte titre d\'\'un objet. Il ne fournit pas de titre pour l\'\'environnement local du client {0} ou pour l\'\'environnement local par d\u00e9faut du portail {1}." },
        { "UTILTREE_3", "EJPEG0210E: Le mod\u00e8le d\'\'arborescence de type {0} ne peut pas \u00eatre instanci\u00e9. Le mode d\'\'isolement du mod\u00e8le est {1}, le contexte est {2}." }
    };
}
