package com.ibm.wps.pe.mgr.appserveradmin.resources;

import java.util.ListResourceBundle;

/**
 * The class name is a base name plus the pt_BR suffix, which is how ResourceBundle.getBundle picks
 * it for a Locale with language pt and country BR. A key missing here is looked up further along
 * the parent chain, in the language-only or base bundle, when those exist. Renaming the class or
 * moving it out of this package makes getBundle quietly fall back to another bundle rather than
 * fail, as long as a fallback exists. Extending ListResourceBundle means getContents is the only
 * member that must be written; handleGetObject and getKeys come from the superclass and work from
 * that table.
 */
public class AppServerAdminMessages_pt_BR extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates bundle classes reflectively through a public constructor
     * that takes no arguments, so this one must stay public and parameterless. It sets no state
     * because all content lives in the static table.
     */
    public AppServerAdminMessages_pt_BR()
    {
    }

    /**
     * Returns the table that ListResourceBundle reads to build its key lookup, and every call
     * returns the same static array rather than a new one. Each first-column entry must be a
     * String and each value non-null. When the lookup is built, a null key or value raises a
     * NullPointerException and a non-String key raises a ClassCastException, so the bundle cannot
     * be used.
     */
    public Object[][] getContents()
    {
        // The field is static final and is filled during class initialization, so it is ready
        // before any instance exists or this method runs, even though its declaration comes later
        // in the class. Lookup is by key, so the order of rows does not matter and the message ids
        // need not be in numeric order; EJPPH0055I, for example, sits before EJPPH0054I.
        return resources;
    }

    /**
     * Each row pairs a key with a pattern, and the digit ending the key equals the number of
     * placeholders the pattern uses, counting from {0}. ASADMIN_WEB_MODULE_INSTALL_ERROR_4 uses
     * {0} to {3}, and ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2 prints {1} before {0}, so arguments are
     * matched by index, not by position in the text. Octal escapes such as \347 keep the source in
     * ASCII. If a pattern is passed through java.text.MessageFormat, the doubled apostrophes
     * around {1} and {2} in ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3 each print one apostrophe. A
     * lone apostrophe would start a quoted run and leave those placeholders unfilled.
     */
    private static final Object resources[][] = {
        {
            "ASADMIN_GENERAL_PURPOSE_ERROR_1", "EJPPH0000E: {0}"
        }, {
            "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_ERROR_1", "EJPPH0001E: Falha ao incluir o Listener de Notifica\347\343o para MBean AppManagement.  (Nome do Aplicativo: {0})."
        }, {
            "ASADMIN_ADD_LISTENER_APP_MANAGEMENT_NO_MBEAN_FOUND_ERROR_1", "EJPPH0002E: Falha ao incluir o Listener de Notifica\347\343o. MBean AppManagement n\343o localizado. (Nome do Aplicativo: {0})."
        }, {
            "ASADMIN_ADD_LISTENER_APPLICATION_ERROR_1", "EJPPH0003E: Falha ao incluir o Listener de Notifica\347\343o para MBean Application.  (Lista de Aplicativos instalados: {0})."
        }, {
            "ASADMIN_APP_SERVER_ADMIN_RIGHTS_MISSING_ERROR_0", "EJPPH0004E: Est\343o faltando direitos de administra\347\343o para o Application Server."
        }, {
            "ASADMIN_CHECK_APP_EXISTS_ERROR_1", "EJPPH0005E: Falha ao verificar se o aplicativo {0} est\341 ou n\343o instalado."
        }, {
            "ASADMIN_GET_INSTANCE_ERROR_1", "EJPPH0007E: Falha na instancia\347\343o do m\363dulo de administra\347\343o do contexto do Portal {0}."
        }, {
            "ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2", "EJPPH0008E: Falha ao obter a porta SOAP para o Portal Server ({0} no n\363 {1}) a partir do Application Server.  O Servi\347o de Configura\347\343o do Application Server n\343o est\341 dispon\355vel."
        }, {
            "ASADMIN_GET_WPS_SOAP_PORT_ERROR_2", "EJPPH0009E: Falha ao obter a porta SOAP para o Portal Server ({0} no n\363 {1}) a partir do Application Server."
        }, {
            "ASADMIN_INIT_VARS_ERROR_0", "EJPPH0010E: Falha ao recuperar e inicializar as vari\341veis de tempo de execu\347\343o do Application Server."
        }, {
            "ASADMIN_INIT_VARS_NO_ADMIN_CLIENT_ERROR_0", "EJPPH0011E: Falha ao obter um cliente de administra\347\343o do Application Server."
        }, {
            "ASADMIN_NOTIFY_TYPE_INFO_1", "EJPPH0012I: A notifica\347\343o possui o tipo {0}."
        }, {
            "ASADMIN_WEB_MODULE_START_ERROR_1", "EJPPH0014E: Falha ao iniciar o M\363dulo da Web {0}."
        }, {
            "ASADMIN_WEB_MODULE_START_NO_APP_WARNING_1", "EJPPH0015W: O M\363dulo da Web {0} n\343o est\341 iniciado. O aplicativo n\343o est\341 instalado."
        }, {
            "ASADMIN_WEB_MODULE_STOP_ERROR_1", "EJPPH0016E: Falha ao encerrar o M\363dulo da Web {0}."
        }, {
            "ASADMIN_WEB_MODULE_STOP_NO_APP_WARNING_1", "EJPPH0017W: O M\363dulo da Web {0} n\343o pode ser parado. O aplicativo n\343o est\341 instalado."
        }, {
            "ASADMIN_WEB_MODULE_INSTALL_APP_EXISTS_ERROR_4", "EJPPH0018E: Falha na instala\347\343o do m\363dulo da Web {0} a partir do arquivo WAR {1} (nome da exibi\347\343o: {2}, op\347\365es: {3}). O aplicativo j\341 existe."
        }, {
            "ASADMIN_WEB_MODULE_INSTALL_ERROR_4", "EJPPH0019E: Falha na instala\347\343o do M\363dulo da Web {0} a partir do arquivo WAR {1} (nome da exibi\347\343o: {2}, op\347\365es: {3})."
        }, {
            "ASADMIN_WEB_MODULE_REMOVE_ERROR_1", "EJPPH0020E: Falha na desinstala\347\343o do M\363dulo da Web {0}."
        }, {
            "ASADMIN_WEB_MODULE_REMOVE_NO_APP_WARNING_1", "EJPPH0021W: O M\363dulo da Web {0} n\343o foi desinstalado. O aplicativo n\343o est\341 instalado."
        }, {
            "ASADMIN_WEB_MODULE_UPDATE_ERROR_3", "EJPPH0022E: Falha na atualiza\347\343o do M\363dulo da Web {0} a partir do arquivo WAR {1} (nome da exibi\347\343o designada: {2})."
        }, {
            "ASADMIN_WRAP_WAR_FILE_ERROR_2", "EJPPH0023E: Falha ao agrupar arquivo WAR {0} e Raiz do Contexto {1} em um arquivo EAR."
        }, {
            "ASADMIN_APP_NOTIFY_ERROR_1", "EJPPH0024E: Erro de notifica\347\343o do aplicativo {0}."
        }, {
            "ASADMIN_APP_NOTIFY_INSTALL_COMPLETED_INFO_1", "EJPPH0025I: Manipula\347\343o de notifica\347\343o: Instala\347\343o do aplicativo {0} conclu\355da."
        }, {
            "ASADMIN_APP_NOTIFY_INSTALL_FAILED_INFO_1", "EJPPH0026I: Manipula\347\343o de notifica\347\343o: Falha na instala\347\343o do aplicativo {0}."
        }, {
            "ASADMIN_APP_NOTIFY_OTHER_EVENT_INFO_3", "EJPPH0027I: Notifica\347\343o de tarefa de evento (nome: {1}, status: {2}) do aplicativo {0}."
        }, {
            "ASADMIN_APP_NOTIFY_OTHER_TYPE_INFO_2", "EJPPH0028I: Notifica\347\343o do tipo {1} do aplicativo {0}."
        }, {
            "ASADMIN_APP_NOTIFY_RUNNING_INFO_1", "EJPPH0029I: Manipula\347\343o de notifica\347\343o: O aplicativo {0} est\341 sendo executado."
        }, {
            "ASADMIN_APP_NOTIFY_STARTING_INFO_1", "EJPPH0030I: Manipula\347\343o de notifica\347\343o: O aplicativo {0} est\341 sendo iniciado."
        }, {
            "ASADMIN_APP_NOTIFY_STOPPED_INFO_1", "EJPPH0031I: Manipula\347\343o de notifica\347\343o: O aplicativo {0} parou."
        }, {
            "ASADMIN_APP_NOTIFY_STOPPING_INFO_1", "EJPPH0032I: Manipula\347\343o de notifica\347\343o: O aplicativo Notification {0} est\341 parando."
        }, {
            "ASADMIN_APP_NOTIFY_UNINSTALL_COMPLETED_INFO_1", "EJPPH0033I: Manipula\347\343o de notifica\347\343o: Desinstala\347\343o do aplicativo {0} conclu\355da."
        }, {
            "ASADMIN_APP_NOTIFY_UNINSTALL_FAILED_INFO_1", "EJPPH0034I: Manipula\347\343o de notifica\347\343o: Falha na desinstala\347\343o do aplicativo {0}."
        }, {
            "ASADMIN_TIMEOUT_NO_WAIT_FINISHED_INFO_0", "EJPPH0035I: A opera\347\343o est\341 conclu\355da. N\343o \351 necess\341rio aguardar pelo tempo limite."
        }, {
            "ASADMIN_TIMEOUT_REACHED_INFO_1", "EJPPH0036I: Tempo limite atingido ap\363s {0} segundos."
        }, {
            "ASADMIN_NOTIFICATION_RECEIVED_INFO_0", "EJPPH0038I: A tarefa foi conclu\355da a tempo."
        }, {
            "ASADMIN_ADD_LISTENER_APPLICATION_NO_MBEAN_FOUND_ERROR_0", "EJPPH0039E: Falha ao incluir o Listener de Notifica\347\343o. Aplicativo MBean n\343o encontrado."
        }, {
            "ASADMIN_SAVE_CONFIG_ERROR_0", "EJPPH0040E: Falha ao salvar as altera\347\365es de configura\347\343o no Application Server."
        }, {
            "ASADMIN_DISCARD_CONFIG_ERROR_0", "EJPPH0041E: Falha ao descartar as altera\347\365es na configura\347\343o dentro do Application Server."
        }, {
            "ASADMIN_FAILED_TO_FTP_WAR_ERROR_2", "EJPPH0042E: Falha ao fazer upload {0} para o DeploymentManager {1}."
        }, {
            "ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0", "EJPPH0043E: Falha ao solicitar as credenciais do administrador do WAS."
        }, {
            "ASADMIN_WEB_MODULE_REDEPLOY_ERROR_3", "EJPPH0044E: Falha na nova implementa\347\343o do M\363dulo da Web {0} a partir do arquivo WAR {1} (nome da exibi\347\343o: {2})."
        }, {
            "ASADMIN_SET_ATTRIBUTES_ERROR_1", "EJPPH0045E: Falha ao definir atributos do servidor de aplicativos para o aplicativo implementado {0}."
        }, {
            "ASADMIN_ACTIVATION_NODE_SYNC_DISABLED_WARNING_2", "EJPPH0047W: A sincroniza\347\343o do n\363 autom\341tica est\341 desativada para o n\363 {0}. O aplicativo de portlet {1} n\343o ser\341 iniciado no Application Server, at\351 que os n\363s sejam sincronizados.Inicie manualmente o aplicativo depois de todos os n\363s estarem sincronizados."
        }, {
            "ASADMIN_ACTIVATION_NODE_SYNC_INCONSISTENT_WARNING_1", "EJPPH0048W: O modo de sincroniza\347\343o de todos os n\363s no cluster do portal n\343o est\341 definido consistentemente. O aplicativo de portlet {0} n\343o ser\341 iniciado no Application Server. A sincroniza\347\343o manual foi assumida para todos os n\363s. Inicie manualmente o aplicativo depois de todos os n\363s estarem sincronizados."
        }, {
            "ASADMIN_ACTIVATION_WAIT_FOR_NODE_SYNC_WARNING_2", "EJPPH0049W: A sincroniza\347\343o autom\341tica de n\363s est\341 ativada para o n\363 {0}. No entanto, o aplicativo de portlet {1} n\343o ser\341 iniciado no Application Server. Inicie manualmente o aplicativo depois de todos os n\363s estarem sincronizados."
        }, {
            "ASADMIN_NODE_SYNC_INTERVAL_INFO_2", "EJPPH0055I: O intervalo de sincroniza\347\343o autom\341tico para o n\363 {0} est\341 definido para {1}."
        }, {
            "ASADMIN_NODE_SYNC_MODE_INFO_2", "EJPPH0054I: O modo de sincroniza\347\343o para o n\363 {0} est\341 definido para {1}."
        }, {
            "ASADMIN_INSTALL_FAILED_ERROR_1", "EJPPH0056E: A instala\347\343o do aplicativo de portlet {0} n\343o foi conclu\355da com \352xito. Verifique os arquivos de log WAS para obter uma poss\355vel explica\347\343o."
        }, {
            "ASADMIN_UNINSTALL_FAILED_ERROR_1", "EJPPH0057E: A desinstala\347\343o do aplicativo de portlet {0} n\343o foi conclu\355da com \352xito."
        }, {
            "ASADMIN_COPY_EAR_FILE_ERROR_1", "EJPPH0058E: Falha ao fazer uma c\363pia do arquivo EAR {0}."
        }, {
            "ASADMIN_REPLACE_POLICY_FILE_ERROR_2", "EJPPH0059E: Falha ao substituir o arquivo de pol\355tica {1} no arquivo EAR {0}."
        }, {
            "ASADMIN_GET_VIRTUAL_HOST_NO_APPINFO_ERROR_1", "EJPPH0060E: Falha ao recuperar informa\347\365es do aplicativo do Application Server para o aplicativo {0}."
        }, {
            "ASADMIN_GET_VIRTUAL_HOST_CMM_ERROR_1", "EJPPH0061E: Falha ao recuperar informa\347\365es do aplicativo do appserver para o aplicativo {0}. Poss\355veis bibliotecas CMM incompat\355veis ou ausentes."
        }, {
            "ASADMIN_GET_VIRTUAL_HOST_FILE_NOT_FOUND_ERROR_1", "EJPPH0062E: Falha ao recuperar informa\347\365es do aplicativo do appserver para o aplicativo {0}. O nome do arquivo excede o comprimento m\341ximo na plataforma de destino."
        }, {
            "ASADMIN_PRIVILEGED_ACTION_ERROR_0", "EJPPH0063E: Ocorreu um erro durante uma a\347\343o privilegiada."
        }, {
            "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2", "EJPPH0064E: Falha ao obter o nome do objeto da porta SOAP para o Portal Server ({0} no n\363 {1}) do Application Server."
        }, {
            "ASADMIN_INIT_SERVER_NOT_FOUND_ERROR_3", "EJPPH0065E: O nome do servidor do portal {0} n\343o p\364de ser localizado entre os clusters definidos \'\'{1}\'\' nem nos servidores \'\'{2}\'\' dentro da configura\347\343o do Application Server."
        }, {
            "ASADMIN_CLUSTER_DEFINITION_WARNING_2", "EJPPH0066W: Uma procura para o Portal Server nomeada {0} dentro da configura\347\343o do Application Server n\343o foi bem-sucedida. Os clusters a seguir s\343o definidos : {1}"
        }, {
            "ASADMIN_SERVER_DEFINITION_WARNING_2", "EJPPH0067W: Uma procura para o Portal Server nomeada {0} dentro da configura\347\343o do Application Server n\343o foi bem-sucedida. Os seguintes servidores s\343o definidos : {1}"
        }, {
            "ASADMIN_GET_WPS_CONFIG_OBJECT_NAME_ERROR_1", "EJPPH0068E: Falha ao obter o nome do objeto para configura\347\343o do aplicativo implementado {0} do Application Server."
        }, {
            "ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3", "EJPPH0069E: Falha ao obter o nome do objeto da porta SOAP para o Portal Server ({0} no n\363 {1} com padr\343o {2}) do Application Server."
        }
    };

}
