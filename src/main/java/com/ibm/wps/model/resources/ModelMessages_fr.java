/*
 * Supplies the French text of the portal model's messages. ResourceBundle.getBundle chooses this
 * ListResourceBundle for French locales by its _fr suffix. The superclass pulls the table through
 * getContents on the first lookup and serves later requests from the map it builds. Patterns use
 * {n} placeholders in the java.text.MessageFormat style, so apostrophes need care: in such a
 * pattern a lone apostrophe opens a quoted span.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * French messages for the portal model, keyed by message identifier.
 */
public class ModelMessages_fr extends ListResourceBundle {

   /**
    * Feeds ListResourceBundle the shared table once, on its first lookup. After that, lookups use
    * the superclass's cached map. A key missing here resolves through the parent bundle, and
    * MissingResourceException is thrown if no bundle in the chain defines it.
    */
   public Object[][] getContents()
   {
      // The same static array is returned each time, with no copy made.
      return resources;
   }
   
   /**
    * Entries that take arguments write each apostrophe as two, as in RELOAD_2's d''isolation.
    * MessageFormat turns two apostrophes back into one; a single one would quote out the rest of
    * the text, including {0}. Entries without arguments, such as LANGUAGE_0, use plain
    * apostrophes. So adding a placeholder to such an entry also means doubling its apostrophes.
    * The trailing number of a key is its argument count; NOTFOUND_2, for example, fills {0} with
    * the type and {1} with the identifier. Keep the keys the same as in the other language tables.
    */
   private static final Object[][] resources =
   {
      {"UNTRANSLATED_1",    "EJPEG0000E: Message non traduit : {0}."},


      {"RELOAD_0",          "EJPEG0100E: Une exception a été lancée pendant le rechargement d'un modèle."},
      {"RELOAD_2",          "EJPEG0101E: Une exception a été lancée pendant le rechargement du modèle de type {0} avec le mode d''isolation {1}."},
      {"RELOAD_OBJECT_3",   "EJPEG0102E: Une exception a été lancée pendant le rechargement de l''objet {2} dans le modèle de type {0} avec le mode d''isolation {1}."},
      {"NOTFOUND_NAME_2",   "EJPEG0103E: Impossible de trouver l''objet de type {0} appelé {1}."},
      {"NOTFOUND_2",        "EJPEG0104E: Impossible de trouver l''objet de type {0} avec l''identification {1}."},
      
      
      {"LANGUAGE_0",        "EJPEG0105E: Une exception s'est produite pendant l'extraction des langues prises en charge par le portail."},
      {"LANGUAGE_GET_1",    "EJPEG0106E: Impossible de localiser la langue {0} dans la liste des langues du portail."},
      

      {"MARKUPXCP_2",       "EJPEG0107E: Une erreur s''est produite pendant l''appel de supports Markup() du marquage {0} pour l''objet {1}."},
      
          
      {"SKIN_ALL_0",        "EJPEG0108E: Une exception a été émise pendant l'obtention de la liste des habillages."},
      {"SKIN_ALL_1",        "EJPEG0109E: Une exception a été émise pendant le chargement de la liste des habillages dans le thème {0}."},

       
      {"NOTFOUND_1",        "EJPEG0110E: L''objet dont l''identification est {0} est introuvable."},
      {"LOGEXCP_0",         "EJPEG0111E: Une exception imprévue a été interceptée."},
      {"ASK_DB_FIRST_0",    "EJPEG0112I: Ordre de recherche modifié. La recherche va à présent s'effectuer dans la base de données en premier."},
      {"ASK_AC_FIRST_0",    "EJPEG0113I: Ordre de recherche modifié. La recherche va à présent s'effectuer dans le contrôle d'accès en premier."},
       

      {"UTILLIST_3",        "EJPEG0209E: Impossible d''instancier le modèle de liste de type {0}. Le mode d''isolement du modèle est {1}, le contexte est {2}."},
   
      {"UTILTREE_3",        "EJPEG0210E: Le modèle d''arborescence de type {0} ne peut pas être instancié. Le mode d''isolement du modèle est {1}, le contexte est {2}."},
        
      {"UTILLOCT_2",        "EJPEG0211E: Impossible d''afficher le texte titre d''un objet. Il ne fournit pas de titre pour l''environnement local du client {0} ou pour l''environnement local par défaut du portail {1}."},
      {"UTILLOCD_2",        "EJPEG0212E: Impossible d''afficher le texte descriptif d''un objet. Il ne fournit pas de texte descriptif pour l''environnement local du client {0} ou pour l''environnement local par défaut du portail {1}."},
      {"CANNOT_CREATE_LIST_MODEL_3",  "EJPEG0213E: Impossible de créer un modèle de liste pour le type {0}, le mode {1} et le contexte {2}."},
      {"CANNOT_CREATE_TREE_MODEL_3",  "EJPEG0214E: Impossible de créer un modèle d''arborescence pour le type {0}, le mode {1} et le contexte {2}."},
      {"CTX_OID_NULL_1",              "EJPEG0215E: L''ID objet du contexte ne doit pas avoir la valeur NULL pour le type de modèle {0}."},
      
      
      {"INVEXC_0",          "EJPEG0302E: Appel incorrect de l'invalideur de modèle : le modèle est de type NULL."},
      {"MODELACCESS_2",     "EJPEG0301E: Une exception a été lancée pendant l''appel de ModelFactory pour accéder aux modèles à invalider. Le type de modèle est {0}, l''ID objet de l''élément responsable de l''invalidation est {1}."},
      {"RETRIEVE_CHILDREN_0","EJPEG0305E: Impossible d'extraire les enfants."},
      {"LABEL_USED_1",       "EJPEG0306E: Le libellé {0} est déjà utilisé pour un autre enfant du contexte parent."},
      {"LABEL_USED2_1",      "EJPEG0308E: Le libellé {0} est déjà utilisé pour ce contexte."},
      {"NO_CONTEXT_1",       "EJPEG0309E: Le contexte avec le libellé {0} n''existe pas."},

      
      {"INSTANTIATE_0",              "EJPEG0310E: Impossible d'instancier le modèle d'URL de mappage. La racine n'existe pas dans la base de données."},
      {"RETRIEVE_CONTEXT_0",         "EJPEG0312E: Impossible d'extraire le contexte de l'URL de mappage. Erreur pendant l'accès à la base de données."},
      {"RETRIEVE_OBJECT_0",          "EJPEG0313E: L'objet affecté au contexte ne peut pas être extrait."},
      {"CREATE_USER_MODEL_0",        "EJPEG0314E: Impossible de créer le modèle utilisateur. Le modèle de renvoi à la ligne a la valeur NULL."},
      {"OBTAIN_MAPPINGURLMODEL_0",   "EJPEG0316E: Impossible d'obtenir le modèle d'URL de mappage global."},
      {"MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: Une erreur s'est produite pendant l'invalidation du modèle d'URL de mappage."},

      
      {"MODEL_NOT_FOUND_2",          "EJPEG0320E: Aucun modèle trouvé pour la page {0}. La page d''origine est {1}."},
      {"REQUEST_NOT_FOUND_0",        "EJPEG0321E: Aucune requête n'a été trouvée dans le contexte d'exécution."},
      {"META_DATA_NAMES_1",          "EJPEG0322E: Une exception s''est produite lors de la collecte des noms des objets de métadonnées groupés pour les couches {0}. Une liste vide a été renvoyée."},      
      {"MODEL_NOTFOUND_1",           "EJPEG0323E: Le modèle du type {0} est introuvable."},      
      {"PROVIDER_CANNOT_RETURN_MODEL_0",  "EJPEG0324E: Le fournisseur de modèle ne peut pas renvoyer le modèle demandé dans la mesure où les paramètres d'entrée ne sont pas du type HttpServletRequest et HttpServletResponse respectivement."},      
      {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1",    "EJPEG0325E: Le modèle de contenu ne peut pas fournir le modèle d''action global pour l''utilisateur {0}."},      

   };


}
