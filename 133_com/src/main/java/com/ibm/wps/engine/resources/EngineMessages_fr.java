/*
 * Supplies French text for engine log and error messages as a Java ResourceBundle, where each
 * entry pairs a symbolic key with a message that starts with a code such as EJPEJ0022E.
 * ResourceBundle.getBundle picks this class for French locales by its _fr suffix.
 * ListResourceBundle then calls getContents to load the table into its lookup map, after which
 * getString or getObject resolves keys against it. Keys not found here are looked up in the parent
 * bundle chain, and if none holds them a MissingResourceException follows. The only state is the
 * static table, built when the class is initialized and shared by every instance.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written, since key storage,
 * lookup and the getKeys enumeration come from the superclass. Keys are matched exactly as
 * spelled, so they must stay identical to the keys used by the base bundle and by calling code.
 * Renaming one here, for example ERROR_NOT_READ_PROPARTIES, turns it into a separate entry that
 * existing lookups never reach.
 */
public class EngineMessages_fr extends ListResourceBundle
{

   /**
    * Get the contents from the resource bundle.
    */
   public Object[][] getContents()
   {
      // Returns the static table itself rather than building a new array, so each call hands back
      // the same rows. ListResourceBundle reads it on the first lookup and copies the pairs into a
      // hash map. If any row has a null key or value, that load fails with a NullPointerException.
      // If a key is not a String, the load fails with a ClassCastException. If two rows share a
      // key, the later row wins.
      return resources;
   }

   private static final Object resources[][] =
   
   {
      { "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Impossible d''appeler l''instance de portlet suivante : {0} : {1}" }, 
      { "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Impossible d'obtenir le sujet de l'appelant." }, 
      { "ERROR_CHILD_RENDER", "EJPEJ0052E: Impossible d'afficher l'enfant." }, 
      { "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Une exception de commande est survenue." }, 
      { "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Impossible de terminer la commande." }, 
      { "ERROR_COMPOSITION_ID", "EJPEJ0043E: Impossible de trouver la composition. Le composant avec l''ID objet {0} est introuvable." }, 
      { "ERROR_COMPOSITION_TREE", "EJPEJ0053E: Impossible d'afficher l'arborescence de composition." }, 
      { "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Erreur lors de l''op\u00e9ration PortletContainer pour l''instance de portlet : {0} : {1}" }, 
      { "ERROR_CONTEXTKEY", "EJPEJ0051E: Aucun param\u00e8tre contextKey indiqu\u00e9." }, 
      { "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: Echec de l'ex\u00e9cution de CreateUrlCommand." }, 
      { "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Impossible de trouver l'ID de la page de cr\u00e9ation." }, 
      { "ERROR_CREATE_URL", "EJPEJ0002E: Une erreur s'est produite lors de l'ex\u00e9cution de CreateUrlCommand." }, 
      { "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Impossible de trouver la page courante." }, 
      { "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: Une exception DataBackendException a \u00e9t\u00e9 lev\u00e9e." }, 
      { "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Impossible de d\u00e9s\u00e9rialiser l'ID noeud de composition." }, 
      { "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Impossible de d\u00e9s\u00e9rialiser l'ID noeud de contenu." }, 
      { "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Impossible de d\u00e9s\u00e9rialiser l'ID noeud de navigation." }, 
      { "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: Impossible de d\u00e9s\u00e9rialiser l'ID racine." }, 
      { "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Impossible de mettre en application l''\u00e9v\u00e9nement fen\u00eatre {0}." }, 
      { "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag : Une exception impr\u00e9vue a \u00e9t\u00e9 lev\u00e9e." }, 
      { "ERROR_IMAGE_LOCATED", "EJPEJ0059E: Impossible de localiser l'image." }, 
      { "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: Un argument attendu est absent. Argument = {0}" }, 
      { "ERROR_INVALID_URL", "EJPEJ0018E: L'URL indiqu\u00e9 a un format ou un argument incorrect." }, 
      { "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: L'URL indiqu\u00e9e contient une demande incorrecte de modification d'\u00e9tat." }, 
      { "ERROR_ITEM", "EJPEJ0060E: {0} doit \u00eatre >= \u00e0 {1} et <= \u00e0 {2}." }, 
      { "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: Echec de la connexion JAAS pour l''utilisateur {0}." }, 
      { "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: Impossible de trouver la cl\u00e9 {0} dans le regroupement {1}." }, 
      { "ERROR_MAXNUMBER", "EJPEJ0032E: Un MaxNumber inf\u00e9rieur \u00e0 1 est ignor\u00e9." }, 
      { "ERROR_MRE_EXCEPTION", "EJPEJ0080E: Une exception MissingResourceException est survenue." }, 
      { "ERROR_NAVIGATION_NODE", "EJPEJ0039E: Impossible de r\u00e9soudre le guide du noeud de navigation. Annulation de l'ex\u00e9cution de la commande." }, 
      { "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Impossible d'acc\u00e9der \u00e0 la classe PumaControllerHTML." }, 
      { "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: Echec d''authentification de l''utilisateur {0}." }, 
      { "ERROR_NOT_CREATE_URL", "EJPEJ0077E: RunData introuvable. Impossible de cr\u00e9er une URL." }, 
      { "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: Impossible de trouver la classe PumaControllerHTML." }, 
      { "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: Impossible d'instancier l'instance de PumaControllerHTML," }, 
      { "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Impossible de lire puma.properties." }, 
      { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: La valeur {0} n''est pas correcte." }, 
      { "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber n'est pas une valeur valide." }, 
      { "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel n'est pas une valeur valide." }, 
      { "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel n'est pas une valeur valide." }, 
      { "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Echec du chargement du fichier de propri\u00e9t\u00e9s d''en-t\u00eate de la proc\u00e9dure appel\u00e9e. Fichier de propri\u00e9t\u00e9s {0} introuvable." }, 
      { "ERROR_NUMERIC_PARAM", "EJPEJ0061E: {0} doit \u00eatre num\u00e9rique." }, 
      { "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger n''a pu lancer le moniteur car l''objet est inactif : {0}" }, 
      { "ERROR_PAC_LOOKUP", "EJPEJ0005E: Echec de la recherche des droits d'acc\u00e8s." }, 
      { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Erreur lors de l'appel du PageLauncher." }, 
      { "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Impossible de trouver l'ID de la page courante." }, 
      { "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Page introuvable." }, 
      { "ERROR_PARENT", "EJPEJ0062E: Le parent n'est pas un PopupMenuItemTag." }, 
      { "ERROR_PATTERN_STYLE", "EJPEJ0055E: Le style de mod\u00e8le a \u00e9t\u00e9 s\u00e9lectionn\u00e9, mais aucun mod\u00e8le n'a \u00e9t\u00e9 indiqu\u00e9." }, 
      { "ERROR_PD_NOT_FOUND", "EJPEJ0049E: Impossible de trouver PortletDescriptor." }, 
      { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Erreur lors de l'appel du PendingTasksInformationAccessor." }, 
      { "ERROR_PID", "EJPEJ0078E: Impossible d''obtenir le portlet concret avec le PID= {0}." }, 
      { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Impossible de trouver le PortletDescriptor avec l''ID {0}." }, 
      { "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Le portlet est d\u00e9fini comme inactif." }, 
      { "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Echec de la modification de mode de portlet demand\u00e9e." }, 
      { "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Une exception impr\u00e9vue a \u00e9t\u00e9 lev\u00e9e lors du traitement d'une balise de mode de portlet." }, 
      { "ERROR_PORTLET_RENDER", "EJPEJ0066E: Impossible d'afficher le portlet." }, 
      { "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: Impossible de d\u00e9terminer le composant de r\u00e9f\u00e9rence. Poursuite de l'ex\u00e9cution de la commande." }, 
      { "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Une exception est survenue lors du traitement de la requ\u00eate." }, 
      { "ERROR_RETRIEVE_USER", "EJPEJ0083E: Impossible d'extraire le nom distinctif de l'utilisateur." }, 
      { "ERROR_RUNLEVEL", "EJPEJ0042E: Une exception a \u00e9t\u00e9 lev\u00e9e {0}" }, 
      { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Impossible de trouver le ServletDescriptor avec l''ID {0}." }, 
      { "ERROR_STARTLEVEL", "EJPEJ0027E: Un StartLevel inf\u00e9rieur \u00e0 1 est ignor\u00e9." }, 
      { "ERROR_STOPLEVEL", "EJPEJ0029E: Un StopLevel inf\u00e9rieur \u00e0 1 est ignor\u00e9." }, 
      { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger arr\u00eate le moniteur pour : {0}" }, 
      { "ERROR_TEXTTAG", "EJPEJ0067E: Le parent n'est pas de type TextTag." }, 
      { "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: Une exception impr\u00e9vue s'est produite." }, 
      { "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: La m\u00e9thode a renvoy\u00e9 un code retour {0} impr\u00e9vu." }, 
      { "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Param\u00e8tre inconnu {0} pour l''attribut {1}." }, 
      { "ERROR_UPDATE_URL", "EJPEJ0003E: Une erreur s'est produite lors de l'ajout des donn\u00e9es de requ\u00eate \u00e0 l'URL." }, 
      { "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer arr\u00eate le moniteur :" }, 
      { "ERROR_URL_PARSING", "EJPEJ0069E: Incident d''analyse syntaxique de l''URL {0}." }, 
      { "ERROR_WRITE_URL", "EJPEJ0025E: Echec de l'\u00e9criture dans le flux de sortie." }, 
      { "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: Impossible de trouver le contr\u00f4le pour l'ID noeud de composition indiqu\u00e9." }, 
      { "ERROR_WRONG_CONT_ID", "EJPEJ0012E: Impossible de trouver l'ID noeud et l'ID racine correspondant \u00e0 l'ID noeud de contenu indiqu\u00e9." }, 
      { "ERROR_WRONG_NAV_ID", "EJPEJ0011E: Impossible de trouver l'ID noeud de navigation ou l'ID racine indiqu\u00e9." }, 
      { "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag doit \u00eatre appel\u00e9 dans un NavigationTag." }, 
      { "ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag doit \u00eatre appel\u00e9 dans un UrlTag ou un UrlGenerationTag." }, 
      { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Une exception est survenue." }, 
      { "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Acc\u00e8s non autoris\u00e9 \u00e0 {0}." }, 
      { "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Impossible de trouver la d\u00e9finition du jeu de caract\u00e8res pour {0} dans l''environnement local {1}." }, 
      { "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: La balise d\u00e9conseill\u00e9e wps:CompositionRender a \u00e9t\u00e9 utilis\u00e9e." }, 
      { "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Argument incorrect {0} rencontr\u00e9." }, 
      { "WARNING_INVALID_STYLE", "EJPEJ0057W: Style rencontr\u00e9 {0} incorrect." }, 
      { "WARNING_IO_OCCURED", "EJPEJ0056W: Une erreur d'E/S s'est produite." }, 
      { "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: ObjectType incorrect." }, 
      { "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Entr\u00e9e de liste de pages/groupes manquante. Cette balise s'ex\u00e9cute-t-elle dans une boucle de page (groupe) ?" }, 
      { "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger arr\u00eate le moniteur car l''objet est devenu inactif : {0}" }, 
      { "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Le conteneur de page {0} n''est pas de type LayeredContainer." }, 
      { "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Le conteneur d''espace {0} n''est pas de type LayeredContainer." }, 
   };

}
