package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class through its _fr suffix when the requested locale's
 * language is French. Lookups then go through the key strings in the resources table. A new entry
 * therefore needs a key that is unique within the table. It also needs a pattern whose
 * placeholders match the count given by the key's trailing digit, because callers that format the
 * text supply that many arguments.
 */
public class AppServerAdminMessages_fr extends ListResourceBundle
{


  /**
   * Return the resources for this resource bundle.
   */
  public Object[][] getContents( )
  {
    // Hands back the shared static array itself, without making a copy. ListResourceBundle calls
    // this method on the first key lookup or key listing, then copies the pairs into its own
    // internal map. A change to the array after that first load does not reach lookups already
    // served from the map. When a pattern is formatted with java.text.MessageFormat, {n} is
    // replaced by the n-th argument and a doubled apostrophe prints as one. For example,
    // ASADMIN_ASADMIN_WEB_MODULE_START_ERROR_1 given "shop" yields "EJPPH0014E: Echec du démarrage
    // du module Web shop.".
    return resources;
  }

  /**
   * French specific strings.
   */
  private static final Object[][] resources =
  {
    // General purpose error message
    { "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}", },

    // AddListener to MBeans of application.
    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Echec de l''ajout d''un module d''\u00e9coute de notification.  Impossible de trouver MBean AppManagement.  (Nom de l''application : {0}).", },

    { "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Echec de l'ajout d'un programme d'\u00e9coute de notification.  Impossible de trouver l'application MBean.", },

    { "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Echec lors de l''ajout d''un programme d''\u00e9coute de notification pour MBean AppManagement.  (Nom de l''application : {0}).", },
 
    { "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Echec de l'ajout d'un programme d'\u00e9coute de notification pour l'application MBean.  (Liste des applications install\u00e9es : {0}).", },

    { "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Il manque les droits administrateur pour WebSphere Application Server.", },

    { "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Impossible de v\u00e9rifier si l''application {0} est install\u00e9e ou non.", },

    { "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Echec de l''instanciation du module d''administration pour le contexte de WebSphere Portal {0}.", },

    { "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Impossible d''obtenir le port SOAP pour Portal Server ({0} sur le noeud {1}) d''Application Server.", },

    { "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Impossible d''obtenir le port SOAP pour Portal Server ({0} sur le noeud {1}) d''Application Server.  Le service de configuration d'Application Server n'est pas disponible.", },

    { "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Echec de l'extraction et l'initialisation des variables d'ex\u00e9cution de WebSphere Application Server.", },

    { "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Impossible d'obtenir un client admin depuis WebSphere Application Server.", },

    { "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: Notification de type {0}.", },

    { "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Echec du d\u00e9marrage du module Web {0}.", },

    { "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: Module Web {0} non d\u00e9marr\u00e9. L'application n'est pas install\u00e9e.", },

    { "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Echec de l''arr\u00eat du module Web {0}.", },

    { "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: Impossible d''arr\u00eater le module Web {0}. L'application n'est pas install\u00e9e.", },

    { "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Echec de l''installation du module Web {0} \u00e0 partir du fichier d''archive Web {1} (nom affich\u00e9 : {2}, options : {3}).  L'application existe d\u00e9j\u00e0.", },


    { "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Echec de l''installation du module Web {0} \u00e0 partir du fichier d''archive Web {1} (nom affich\u00e9 : {2}, options : {3}).", },
    

    { "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Echec de la d\u00e9sinstallation du module Web {0}.", },
    

    { "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: Module Web {0} non d\u00e9sinstall\u00e9. L'application n'est pas install\u00e9e.", },
    

    { "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Echec de la mise \u00e0 jour du module Web {0} avec le fichier d''archive Web {1} (nom d''affichage attribu\u00e9 : {2}).", },
    

    { "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: L''enroulement du fichier d''archive Web {0} et de la racine de contexte {1} dans un fichier EAR a \u00e9chou\u00e9.", },
    

    { "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Erreur de notification depuis l''application {0}.", },
    

    { "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Gestion des notifications : Installation de l''application {0} termin\u00e9e.", },
    

    { "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Gestion des notifications : L''installation de l''application {0} a \u00e9chou\u00e9.", },
    

    { "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Notification de la t\u00e2che d''\u00e9v\u00e9nement (nom : {1}, \u00e9tat : {2}) depuis l''application {0}.", },
    

    { "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Notification de type {1} depuis l''application {0}.", },
    

    { "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Gestion des notifications : Application {0} en cours d''ex\u00e9cution.", },
    

    { "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Gestion des notifications : Application {0} en cours de d\u00e9marrage.", },
    

    { "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Gestion des notifications : Application {0} arr\u00eat\u00e9e.", },
    

    { "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Gestion des notifications : Application {0} en cours d''arr\u00eat.", },
    

    { "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Gestion des notifications : L''application {0} a \u00e9t\u00e9 d\u00e9sinstall\u00e9e.", },
    

    { "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Gestion des notifications : Echec de la d\u00e9sinstallation de l''application {0}.", },
    

    { "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: Op\u00e9ration termin\u00e9e. Il n'est pas n\u00e9cessaire d'attendre la fin du d\u00e9lai d'expiration.", },
    
    { "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: D\u00e9lai d''expiration atteint au bout de {0} secondes.", },
    
    { "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: La t\u00e2che s'est termin\u00e9e dans le d\u00e9lai imparti.", },
    
    { "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Echec de la sauvegarde des modifications de configuration sur le serveur d'applications.", },
    
    { "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Echec de la suppression des modifications de configuration dans le serveur d'applications.", },
    
    { "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Echec du t\u00e9l\u00e9chargement du fichier {0} dans le gestionnaire de d\u00e9ploiement {1}.", },
    
    { "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Echec de la demande des droits d'acc\u00e8s de l'administrateur WAS.", },
    
    { "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Echec du red\u00e9ploiement du module Web {0} \u00e0 partir du fichier d''archive Web {1} (nom affich\u00e9 : {2}).", },
    
    { "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: La d\u00e9finition des attributs du serveur d''applications pour l''application d\u00e9ploy\u00e9e {0} a \u00e9chou\u00e9.", },
    
    //Node Sync
    { "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: Le mode de synchronisation du noeud {0} est positionn\u00e9 sur {1}.", },
    { "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: L''intervalle de synchronisation automatique du noeud {0} est positionn\u00e9 sur {1}.", },
    { "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: La synchronisation automatique est d\u00e9sactiv\u00e9e pour le noeud {0}. La collection de portlets {1} ne sera pas lanc\u00e9e dans Application Server avant que les noeuds ne soient synchronis\u00e9s. Lancez manuellement l'application apr\u00e8s la synchronisation de tous les noeuds.", },
    { "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: La synchronisation automatique est activ\u00e9e pour le noeud {0}. Cependant la collection de portlets {1} ne sera pas lanc\u00e9e dans Application Server. Lancez manuellement l'application apr\u00e8s la synchronisation de tous les noeuds.", },
    { "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: Le mode synchronisation de tous les noeuds dans le cluster de portails n''est pas homog\u00e8ne. La collection de portlets {0} ne sera pas lanc\u00e9e dans Application Server. La synchronisation manuelle est pr\u00e9vue pour tous les noeuds. Lancez manuellement l''application apr\u00e8s la synchronisation de tous les noeuds.", },

    //Install, uninstall, copy EAR file, replace policy file
    { "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: L''installation de la collection de portlets {0} n''a pas \u00e9t\u00e9 effectu\u00e9e correctement. Pour plus de d\u00e9tails,consulter les fichiers journaux WAS.", },

    { "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: La d\u00e9sinstallation de la collection de portlets {0} n''a pas \u00e9t\u00e9 effectu\u00e9e correctement.", },

    { "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: La copie du fichier EAR {0} a \u00e9chou\u00e9.", },

    { "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Echec lors du remplacement du fichier de r\u00e8gles {1} dans le fichier EAR {0}.", },

    //virtual host
    { "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Echec de l''extraction des informations de l''application {0} \u00e0 partir d''Application Server.", },
    
    { "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Echec de l''extraction des informations de l''application {0} \u00e0 partir d''appserver. Des biblioth\u00e8ques CMM peuvent \u00eatre incompatibles ou manquantes.", },

    { "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Echec de l''extraction des informations de l''application {0} \u00e0 partir d''appserver. Le nom du fichier d\u00e9passe la longueur maximale autoris\u00e9e sur la plateforme cible.", },

    //misc
    { "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Impossible d''obtenir le nom de l''objet pour la configuration de l''application d\u00e9ploy\u00e9e {0} \u00e0 partir d''Application Server.", },
    
    { "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Une erreur s'est produite lors d'une action privil\u00e9gi\u00e9e.", },

    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Impossible d''obtenir le nom de l''objet du port SOAP pour Portal Server ({0} sur le noeud {1}) d''Application Server.", },

    { "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Impossible d''obtenir le nom de l''objet du port SOAP pour Portal Server ({0} sur le noeud {1} de type {2}) d''Application Server.", },

    { "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: Impossible de trouver le nom du serveur de portail {0} parmi les clusters ''{1}'' ou les serveurs ''{2}'' d\u00e9finis dans la configuration d''Application Server.", },

    { "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Echec de la recherche du Portal Server nomm\u00e9 {0} dans la configuration d''Application Server. Les clusters suivants sont d\u00e9finis : {1}", },

    { "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Echec de la recherche du Portal Server nomm\u00e9 {0} dans la configuration d''Application Server. Les serveurs suivants sont d\u00e9finis : {1}", },
  };

}
