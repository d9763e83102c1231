/*
 * Supplies the French texts of the deployment manager's messages as a Java ListResourceBundle,
 * keyed by symbolic constant names. ResourceBundle.getBundle finds this class by the _fr suffix on
 * its name when a French locale is requested, then calls getContents to load the key/value pairs
 * into its lookup table. Each value starts with a message ID, a colon and a space, followed by a
 * French pattern whose {n} placeholders the caller fills in. The one static table is built when
 * the class loads and is shared by every instance.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

/**
 * Extending ListResourceBundle means only getContents has to be supplied. getString, getObject and
 * getKeys are inherited and work on the table that getContents returns. A key missing here is
 * looked up in the parent bundle that ResourceBundle links in for the less specific locale, if
 * such a bundle exists. A MissingResourceException results only when no bundle in that chain holds
 * the key. Keys are case sensitive, so callers must use the exact constant names. For example,
 * DPM_CLASS_NOT_FOUND_ERROR_1 yields the text that carries ID EJPPF0006E.
 */
public class DeploymentManagerMessages_fr extends java.util.ListResourceBundle
{
	
	/**
	 * Returns the static table itself rather than building a new one, so each call yields the same
	 * array. ListResourceBundle reads each row as {key, value}: element 0 must be a String key and
	 * element 1 the value. A null in either element throws NullPointerException when the lookup
	 * map is built. If a key appeared in two rows, the later row would replace the earlier one in
	 * that map.
	 */
	public Object[][] getContents() 
	{
		// ListResourceBundle calls getContents on the first key lookup and then keeps its own map
		// built from these rows. Later lookups read that map and do not come back here.
		return resources;
	}
	
  /**
   * Each row pairs a key with a message ID joined to its French text. The trailing digit of a key
   * gives how many arguments its pattern expects. For example,
   * DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4 uses {0} to {3}, and keys ending in _0 take none. In
   * java.text.MessageFormat pattern syntax, a doubled apostrophe stands for one apostrophe, so
   * l''uid={1} reads as l'uid= followed by the second argument. A single apostrophe opens a quoted
   * section in which braces are not placeholders. The letter closing each ID is E, W or I, and in
   * most rows it matches the ERROR, WARNING or INFO in the key. Row order does not affect lookup.
   */
  private static final Object[][] resources ={

    {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
        "EJPPF0170E:" + " Une erreur est survenue.  Dans l''application de portlets {0} de l''élément XML, l''uid={1} existe déjà pour l''application de portlets abstraits stockée {2}."
    },
    {
        "DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0169E:" + " Une erreur est survenue.  Dans l''application de portlets {0} de l''élément XML , l''uid={1} existe déjà pour l''application de portlets concrets stockée {2}."
    },
    {
        "DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3",
		"EJPPF0002E:" + " Une erreur s''est produite dans le fichier portlet.xml de l''application de portlet{0}.  Dans le portlet de l''élément XML {1}, l''id={2} attribut est un doublon."
    },
    {
         "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3",
		 "EJPPF0003E:" + " Une erreur s''est produite dans le fichier portlet.xml de l''application de portlet{0}.  Dans le portlet concret de l''élément XML {1}, l''attribut  href={2} est un doublon."
    },
    {
        "DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3",
		"EJPPF0004E:" + " Une erreur s''est produite dans le fichier portlet.xml de l''application de portlet{0}.  Dans le portlet concret de l''élément XML {1}, l''attribut href={2} ne renvoie pas à un ID de portlet abstrait valide."
    },
    {
        "DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1",
		"EJPPF0005E:" + " Echec du chargement de la classe {0} depuis le fichier JAR."
    },
    {
        "DPM_CLASS_NOT_FOUND_ERROR_1",
		"EJPPF0006E:" + " Impossible de trouver la classe {0}."
    },
    {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3",
		"EJPPF0168E:" + " Une erreur est survenue.  Dans l''application de portlets concrets {0} de l''élément XML, l''uid={1} d''attribut existe déjà pour l''application de portlets abstraits stockée {2}."
    },
    {
        "DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3",
        "EJPPF0167E:" + " Une erreur est survenue.  Dans l''application de portlets concrets de l''élément XML {0}, l''uid d''attribut={1} existe déjà pour l''application de portlets concrets stockée {2}."
    },
    {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3",
		"EJPPF0008E:" + " une erreur s''est produite.  L''application de portlets concrets de l''élément XML, {0}, comporte le même attribut uid={1} que l''application de portletde l''élément XML, {2}."
    },
    {
        "DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3",
		"EJPPF0166E:" + " Une erreur est survenue.  L''application de portlets concrets {0} de l''élément XML porte le même uid={1} d''attribut que l''élément XML de l''application de portlets concrets {2}."
    },
    {
        "DPM_DELETE_TEMP_FILE_INFO_1",
        "EJPPF0171I:" + " Impossible de supprimer le fichier temporaire {0}."
    },
    {
        "DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1",
		"EJPPF0009E:" + " Le gestionnaire de déploiement de type {0} n''est pas disponible."
    },
    {
        "DPM_INSTANTIATION_ERROR_0",
		"EJPPF0100E:" + " Erreur d'instanciation. Consultez les messages suivants."
    },
    {
        "DPM_MANIFEST_FILE_MISSING_WARNING_1",
		"EJPPF0102W:" + " Aucun fichier MANIFEST.MF dans le fichier WAR fourni, qui a été extrait à l''emplacement ({0}). Un fichier WAR valide devrait contenir un fichier META-INF/MANIFEST.MF."
    },
    {
        "DPM_MANIFEST_PARSING_ERROR_0",
		"EJPPF0101E:" + " Une erreur s'est produite lors de l'analyse syntaxique du fichier manifeste."
    },
    {
        "DPM_NO_CLASS_DEF_FOUND_ERROR_1",
		"EJPPF0011E:" + " Impossible de trouver la définition de la classe {0}."
    },
    {
        "DPM_NULL_POINTER_EXCEPTION_ERROR_0",
		"EJPPF0012E:" + " Une erreur s'est produite.  Exception de pointeur null.  Consultez les messages suivants."
    },
    {
        "DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0",
		"EJPPF0013E:" + " Une erreur de descripteur s'est produite.  Impossible d'associer les portlets suivants aux serveurs correspondants."
    },
    {
        "DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1",
		"EJPPF0150I:" + " ID de portlet : {0}."
    },
    {
        "DPM_PA_INFO_STATUS_INFO_1",
		"EJPPF0151I:" + " Descripteur - état de {0}:"
    },
    {
        "DPM_PB_GENERAL_DB_ERROR_0",
        "EJPPF0176E:" + " Une exception a été levée lors de la procédure d'enregistrement du courtier de propriété."
    },
    {
        "DPM_PB_GENERAL_IO_ERROR_0",
        "EJPPF0175E:" + " Une exception a été levée lors de la procédure d'enregistrement du courtier de propriété."
    },
    {
        "DPM_PB_MALFORMED_URL_ERROR_1",
		"EJPPF0173E:" + " L''emplacement de fichier WSDL ''{0}''spécifié dans le fichier portlet.xml pour le courtier de propriété est incorrect."
    },
    {
        "DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1",
		"EJPPF0179E:" + " Un problème est apparu lors du traitement du portlet avec l''ID objet {0} pour le courtier de propriété."
    },
    {
        "DPM_PB_WSDL_REGISTRATION_ERROR_0",
		"EJPPF0174E:" + " Echec de l'analyse syntaxique et de l'enregistrement du WSDL sur le courtier de propriété."
    },
    {
        "DPM_PB_WSDL_UNREGISTRATION_ERROR_0",
        "EJPPF0177E:" + " Echec du désenregistrement du fichier avec le courtier de propriété."
    },
    {
        "DPM_PORTLET_APP_ADD_ACL_ERROR_2",
		"EJPPF0014E:" + " une erreur s''est produite lors de l''octroi à l''utilisateur {1} des droits d''accès sur l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_CLASS_LOAD_ERROR_2",
		"EJPPF0015E:" + " Une erreur s''est produite pendant la lecture de l''application de portlets {0}.  Echec du chargement de la classe {1}."
    },
    {
        "DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2",
		"EJPPF0016E:" + " Echec du clonage de l''application de portlets {0}.  Les droits d'accès à l'application de portlets n'ont pas été accordés à l'utilisateur {1}."
    },
    {
        "DPM_PORTLET_APP_CLONE_ERROR_1",
		"EJPPF0017E:" + " Echec du clonage de l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_DELETE_ERROR_1",
		"EJPPF0018E:" + " Echec de la suppression de l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3",
		"EJPPF0020E:" + " Une erreur s''est produite lors de l''octroi à l''utilisateur {2} des droits d''accès sur le portlet {1} de l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3",
		"EJPPF0021E:" + " Une erreur s''est produite lors de la lecture de l''application de portlets {0}.  Dans le portlet de l''élément XML {1}, l''attribut href={2} comporte un nom de chemin incorrect pour le fichier web.xml."
    },
    {
        "DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3",
		"EJPPF0022E:" + " Une erreur s''est produite lors de la lecture de l''application de portlets {0}. Dans le portlet de l''élément XML {1}, l''attribut href={2} ne renvoie pas à un ID servlet valide."
    },
    {
        "DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3",
		"EJPPF0023E:" + " une erreur s''est produite lors de la suppression des droits d''accès de l''utilisateur {2} au portlet {1} de l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_READ_ERROR_1",
		"EJPPF0024E:" + " Une erreur s''est produite lors de la lecture de l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_APP_REMOVE_ACL_ERROR_2",
		"EJPPF0025E:" + " une erreur s''est produite lors de la suppression des droits d''accès de l''utilisateur {1} à l''application de portlets {0}."
    },
    {
        "DPM_PORTLET_DELETE_ERROR_1",
		"EJPPF0026E:" + " Echec de la suppression du portlet {0}."
    },
    {
        "DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2",
		"EJPPF0027E:" + " Echec de la suppression du portlet {0}.  Impossible de supprimer les droits d'accès pour l'utilisateur {1} sur le portlet."
    },
    {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
		"EJPPF0028E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier portlet.xml.  Entité DTD externe introuvable (identificateur public : {0}, identificateur de système : {1})."
    },
    {
        "DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
		"EJPPF0029E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier portlet.xml.  Entité DTD externe non autorisée (identificateur public : {0}, identificateur de système : {1})."
    },
    {
        "DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2",
		"EJPPF0030E:" + " une erreur s''est produite dans le fichier portlet.xml.  Impossible de trouver le fichier DTD {0} (identificateur public : {1})."
    },
    {
        "DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
		"EJPPF0031E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier portlet.xml.  Impossible de trouver la ressource DTD externe {0} (identificateur public : {1})."
    },
    {
        "DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2",
		"EJPPF0032E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''élément {0}={1} est en double."
    },
    {
        "DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1",
		"EJPPF0152I:" + " portlet.xml - état de l''élément {0}:"
    },
    {
        "DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2",
		"EJPPF0033E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''élément {0}={1} n''est pas valide."
    },
    {
        "DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2",
		"EJPPF0034E:" + " une erreur s''est produite dans le fichier portlet.xml.  La valeur {0} pour l''élément {1} n''est pas valide."
    },
    {
        "DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2",
		"EJPPF0035E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''élément {0}={1} n''est pas formaté correctement. Caractère # manquant."
    },
    {
        "DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1",
		"EJPPF0036E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''élément {0} est manquant."
    },
    {
        "DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2",
		"EJPPF0178E:" + " Impossible de trouver le regroupement de ressources {0} pour l''environnement local {1}."
    },
    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
		"EJPPF0037E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''attribut {0} pour l''élément {1} est manquant ou erroné."
    },
    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
		"EJPPF0038E:" + " une erreur s''est produite dans le fichier portlet.xml.  L''élément {0} est manquant ou erroné."
    },
    {
        "DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
		"EJPPF0039E:" + " une erreur s''est produite dans le fichier portlet.xml.  La valeur spécifiée pour l''élément {0} est manquante ou erronée."
    },
    {
        "DPM_PORTLET_XML_PARSE_ERROR_0",
		"EJPPF0040E:" + " une erreur s'est produite dans le fichier portlet.xml.  Echec de l'analyse."
    },
    {
        "DPM_PORTLET_XML_PARSING_ERROR_0",
		"EJPPF0041E:" + " Une erreur s'est produite lors de l'analyse syntaxique du fichier portlet.xml."
    },
	{
        "DPM_PORTLET_XML_SERVLET_REFS_INFO_2",
		"EJPPF0153I:" + " portlet.xml : {0} : {1}"
    },
    {
        "DPM_RESOURCE_NO_DIRECTORY_ERROR_1",
		"EJPPF0042E:" + " La ressource {0} n''est pas un répertoire."
    },
    {
        "DPM_SERVLET_DELETE_ERROR_1",
        "EJPPF0098E:" + " Echec de la suppression du servlet {0}."
    },
	{
        "DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
        "EJPPF0156W:" + " Détection de plusieurs PortletApplicationDescriptor."
    },
    {
        "DPM_STD_INVALID_WEB_XML_DOCUMENT_0",
        "EJPPF0159E:" + " Le webXmlDocument a la valeur null."
    },
    {
        "DPM_STD_PROCESS_WAR_FILE_ERROR_1",
        "EJPPF0158E:" + " Erreur lors de la tentative de traitement du fichier d''archive Web {0}."
    },
    {
        "DPM_STD_RESOURCE_BOUNDLE_ERROR_2",
        "EJPPF0164E:" + " le paramètre obligatoire {0} pour le portlet {1} n''est pas défini dans le regroupement de ressources."
    },
    {
        "DPM_STD_RESOURCE_BOUNDLE_INFO_2",
        "EJPPF0163I:" + " Le paramètre facultatif {0} pour le portlet {1} n''est pas indiqué dans le regroupement de ressources."
    },
    {
        "DPM_STD_SAX_EXCEPTION_0",
        "EJPPF0161E:" + " Une exception a été levée par l'analyseur syntaxique sax."
    },
    {
        "DPM_STD_SAX_WARNING_0",
        "EJPPF0162W:" + " Un avertissement a été envoyé par l'analyseur syntaxique sax."
    },
    {
        "DPM_STD_TARGET_WAR_INVALID_1",
        "EJPPF0160E:" + " Le fichier War cible {0} n''est pas valide."
    },
	{
        "DPM_STD_UPDATE_CHILD_APP_ERROR_1",
		"EJPPF0157E:" + " Erreur lors de la mise à jour de l''application enfant {0}."
    },
    {
        "DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0",
        "EJPPF0180E:" + " une erreur s'est produite lors du traitement de web.xml dans le fichier WAR."
    },
    {
        "DPM_STD_ZIP_ERROR_1",
        "EJPPF0165E:" + " Une erreur s''est produite lors de la compression du fichier {0} au format zip."
    },
    {
        "DPM_WAR_DIR_READ_ERROR_1",
		"EJPPF0044E:" + " Erreur de lecture du fichier WAR dans le répertoire {0}."
    },
    {
        "DPM_WAR_EXTRACT_STREAM_ERROR_2",
        "EJPPF0172E:" + " Impossible d''extraire le fichier WAR {0} dans le répertoire temporaire {1}."
    },
    {
        "DPM_WAR_FILES_MISSING_ERROR_0",
		"EJPPF0047E:" + " Erreur de lecture du fichier WAR sélectionné.  Le fichier ne semble pas être une archive d'application de portlets valide. Les fichiers portlet.xml, web.xml, *.class ou *.jar sont manquants. Consultez les messages précédents du fichier journal."
    },
    {
        "DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1",
		"EJPPF0053E:" + " Une erreur s''est produite pendant la lecture de portlet.xml à partir du fichier WAR {0} et l''écriture dans un flux de sortie."
    },
    {
        "DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0",
		"EJPPF0055E:" + " Erreur de lecture du fichier WAR.  Les fichiers de ressources *.war ou *.jar sont manquants."
    },
    {
        "DPM_WAR_XML_FILE_MISSING_ERROR_1",
		"EJPPF0056E:" + " Erreur de lecture du fichier WAR.  Le fichier XML {0} est manquant."
    },
    {
        "DPM_WAR_ZIP_CLOSE_ERROR_1",
		"EJPPF0057E:" + " Erreur de lecture du fichier WAR {0}.  Le fichier n'a pas été fermé."
    },
    {
        "DPM_WAR_ZIP_OPEN_ERROR_1",
		"EJPPF0058E:" + " Erreur de lecture du fichier WAR {0}.  Le fichier n'est pas ouvert."
    },
    {
        "DPM_WAR_ZIP_READ_ENTRY_ERROR_2",
		"EJPPF0059E:" + " Erreur de lecture du fichier WAR {0}.  Impossible de trouver l''entrée {1}."
    },
    {
        "DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1",
		"EJPPF0060E:" + " Erreur de lecture du portlet.xml depuis le fichier WAR {0}."
    },
    {
        "DPM_WEB_MODULE_ADD_ACL_ERROR_2",
		"EJPPF0062E:" + " une erreur s''est produite lors de l''octroi à l''utilisateur {1} des droits d''accès sur le module Web {0}."
    },
    {
        "DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3",
		"EJPPF0063E:" + " Echec de la création de l''application de portlets {1} pour le module Web {0}.  Les droits d'accès à l'application de portlets n'ont pas été accordés à l'utilisateur {2}."
    },
    {
        "DPM_WEB_MODULE_CREATE_APP_ERROR_1",
		"EJPPF0064E:" + " Echec de la création de l''application de portlets pour le module Web {0}."
    },
    {
        "DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1",
		"EJPPF0065E:" + " Echec de la désinstallation du module Web {0}.  Le module Web contient encore des applications de portlets."
    },
    {
        "DPM_WEB_MODULE_DELETE_ERROR_1",
		"EJPPF0066E:" + " Echec de la désinstallation du module Web {0}."
    },
    {
        "DPM_WEB_MODULE_INSTALL_ERROR_1",
		"EJPPF0067E:" + " Echec de l''installation du module Web à partir du fichier WAR {0}."
    },
    {
        "DPM_WEB_MODULE_REMOVE_ACL_ERROR_2",
		"EJPPF0070E:" + " une erreur s''est produite lors de la suppression des droits d''accès de l''utilisateur {1} au module Web {0}."
    },
    {
        "DPM_WEB_MODULE_UPDATE_ERROR_2",
		"EJPPF0071E:" + " échec de la mise à jour du module Web {0} depuis le fichier WAR {1}."
    },
    {
        "DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2",
		"EJPPF0072E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}.  Impossible de trouver toutes les applications de portlets."
    },
    {
        "DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4",
		"EJPPF0073E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}.  L''ID utilisateur {3} de l''application de portlets ne correspond pas à l''ID utilisateur {2} du module Web."
    },
    {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3",
		"EJPPF0074E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}.  Le stockage de l''application de portlets concrets {2}a échoué."
    },
    {
        "DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2",
		"EJPPF0075E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}.  Les portlets concrets n'ont pas été créés ou mis à jour."
    },
    {
        "DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2",
		"EJPPF0076E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}.  Les portlets n'ont pas été créés ou mis à jour."
    },
    {
        "DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2",
		"EJPPF0077E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier web.xml.  Entité DTD externe introuvable (identificateur public : {0}, identificateur de système : {1})."
    },
    {
        "DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2",
		"EJPPF0078E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier web.xml.  Entité DTD externe non autorisée (identificateur public : {0}, identificateur de système : {1})."
    },
    {
        "DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2",
		"EJPPF0079E:" + " Erreur dans le fichier web.xml.  Impossible de trouver le fichier DTD {0} (identificateur public : {1})."
    },
    {
        "DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2",
		"EJPPF0080E:" + " Une erreur s'est produite avant l'analyse syntaxique du fichier web.xml.  Impossible de trouver la ressource DTD externe {0} (identificateur public : {1})."
    },
    {
        "DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2",
		"EJPPF0081E:" + " Erreur dans le fichier web.xml.  L''élément {0}={1} est en double."
    },
    {
        "DPM_WEB_XML_ELEMENT_STATUS_INFO_1",
		"EJPPF0154I:" + " web.xml - état de l''élément {0} :"
    },
    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2",
		"EJPPF0082E:" + " Erreur dans le fichier web.xml.  L''attribut {0} pour l''élément {1} est manquant ou erroné."
    },
    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
		"EJPPF0083E:" + " Erreur dans le fichier web.xml.  L''élément {0} est manquant ou erroné."
    },
    {
        "DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1",
		"EJPPF0084E:" + " Erreur dans le fichier web.xml.  La valeur de l''élément {0} est manquante ou erronée."
    },
    {
        "DPM_WEB_XML_PARSE_ERROR_0",
		"EJPPF0085E:" + " Erreur dans le fichier web.xml.  Echec de l'analyse."
    },
	{
        "DPM_WEB_XML_SERVLET_IDS_INFO_2",
		"EJPPF0155I:" + " web.xml : {0} : {1}"
    },
    {
        "DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2",
		"EJPPF0086E:" + " Erreur dans le fichier web.xml.  Impossible de trouver le servlet {0} pour le mappage {1}."
    },
    {
        "DPM_XFORM_APP_CLASS_LOAD_ERROR_2",
		"EJPPF0519E:" + " Erreur de lecture de l''application de transformation {0}. Echec du chargement de la classe {1}."
    },
    {
        "DPM_XFORM_APP_DELETE_ERROR_1",
		"EJPPF0511E:" + " Echec de la suppression de la transformation {0}."
    },
    {
        "DPM_XFORM_APP_READ_ERROR_1",
		"EJPPF0520E:" + " Erreur de lecture de l''application de transformation {0}."
    },
    {
        "DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3",
		"EJPPF0513E:" + " Une erreur s''est produite lors de l''octroi à l''utilisateur {2} des droits d''accès à la transformation {1} de l''application de transformation {0}."
    },
    {
        "DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0",
		"EJPPF0501E:" + " Détection de plusieurs TransformationApplicationDescriptor."
    },
    {
        "DPM_XFORM_DELETE_ERROR_1",
		"EJPPF0512E:" + " Echec de la suppression de la transformation {0}."
    },
    {
        "DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2",
		"EJPPF0514E:" + " Echec de la suppression de la transformation {0}. Impossible de supprimer les droits d'accès pour l'utilisateur {1} à la transformation."
    },
    {
        "DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2",
		"EJPPF0509E:" + " le paramètre obligatoire {0} pour le transformation {1} n''est pas défini dans le regroupement de ressources."
    },
    {
        "DPM_XFORM_RESOURCE_BOUNDLE_INFO_2",
		"EJPPF0508I:" + " Le paramètre facultatif {0} pour le transformation {1} n''est pas indiqué dans le regroupement de ressources."
    },
    {
        "DPM_XFORM_SAX_EXCEPTION_0",
		"EJPPF0506E:" + " Une exception a été levée par l'analyseur syntaxique sax."
    },
    {
        "DPM_XFORM_SAX_WARNING_0",
		"EJPPF0507W:" + " Un avertissement a été envoyé par l'analyseur syntaxique sax."
    },
    {
        "DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1",
		"EJPPF0521E:" + " Erreur dans le fichier transformation.xml. L''élément {0} est manquant ou erroné."
    },
    {
        "DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0",
		"EJPPF0516E:" + " Erreur dans le fichier transformation.xml. Echec de l'analyse."
    },
    {
        "DPM_XFORM_UPDATE_CHILD_APP_ERROR_1",
		"EJPPF0502E:" + " Une erreur s''est produite lors de la mise à jour de l''application enfant {0}."
    },
    {
        "DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2",
		"EJPPF0215E:" + " Echec de la mise à jour du module Web {0} à partir du fichier WAR {1}. Les transformations n'ont pas été créées ou mises à jour."
    },
    {
        "DPM_XFORM_XML_PARSING_ERROR_0",
		"EJPPF0500E:" + " Erreur lors de l'analyse syntaxique du fichier transformation.xml."
    },
    {
        "DPM_XML_PARSE_XERCES_ERROR_0",
        "EJPPF0094E:" + " Une erreur interne s'est produite.  La version Xerces de l'analyseur est incorrecte."
    },
    {
        "DPM_XML_READ_ENCODING_ERROR_0",
        "EJPPF0095E:" + " Erreur de lecture du codage XML."
    }
  };

} // class
