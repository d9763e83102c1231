/*
 * Supplies the Portuguese (pt) text for the portlet application management messages as a
 * ListResourceBundle. A fixed table maps each message key to a localized string led by its EJPPE
 * code. On the first lookup, ResourceBundle reads the table through getContents and then answers
 * each key from it. Keys absent here fall back to the parent bundle chained in by
 * ResourceBundle.getBundle, and a pt_BR bundle may fall back to this one.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Strings of the pt locale for the portlet application management messages
 *
 */
public class PortletAppMgmtMessages_pt extends ListResourceBundle{

	/**
	 * Rows pair a key with its text, and the trailing digit of each key equals the number of
	 * MessageFormat placeholders in the text, for example PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2 with
	 * {0} and {1}. In the PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1 text, the doubled apostrophes
	 * around {0} become single literal apostrophes when the string goes through MessageFormat, and
	 * {0} is still substituted. Row order is free because lookup is by key. Accented letters are
	 * literal, so the source encoding used at compile time must match the file.
	 */
	private static final Object [][] resources={
	 	{ "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: Ocorreu uma falha durante a criação da ocorrência de AppServerAdminManager." }, 
	 	{ "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: Falha ao activar a aplicação de portlet {0}." }, 
	 	{ "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: Falha ao desactivar a aplicação de portlet {0}." }, 
	 	{ "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Falha ao accionar a eliminação dos eventos da portlet para a aplicação de portlet {0}." }, 
	 	{ "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: Falha ao activar o Módulo da Web {0}." }, 
	 	{ "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: Falha ao desactivar o Módulo da Web {0}." }, 
	 	{ "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Falha ao accionar a eliminação dos eventos da portlet para o Módulo da Web {0}." }, 
	 	{ "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Falha ao obter raiz de contexto da implementação a partir de WPSResources.properties." }, 
	 	{ "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Ocorreram os seguintes erros durante a análise dos descritores de XML no ficheiro WAR: {0}" }, 
	 	{ "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: Não foi possível instalar o Módulo da Web a partir do ficheiro WAR {0}." }, 
	 	{ "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Ocorreu um erro ao analisar a sequência de saida WAR." }, 
	 	{ "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Erro ao analisar o Módulo da Web no directório {0}." }, 
	 	{ "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: Não foi possível localizar o ficheiro portlet.xml durante a análise de uma sequência WAR." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Ocorreram os seguintes erros durante a análise dos descritores de XML na sequência WAR." }, 
	 	{ "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Ocorreu um erro durante o acesso ao armazenamento de dados." }, 
	 	{ "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: Não é permitido instalar um {0} sobre uma {1} aplicação de portlet." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: O tipo de portlet especificado no ficheiro portlet.xml não é suportado." }, 
	 	{ "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Não foi possível obter as aplicações de portlet instaladas." }, 
	 	{ "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Arquivo não válido. O arquivo não contém um ficheiro web.xml. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Arquivo não válido. Uma aplicação de transformação não pode ser combinada com uma aplicação de portlet IBM. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Arquivo não válido. Uma aplicação de transformação não pode ser combinada com nenhuma aplicação de portlet. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Arquivo não válido. O arquivo não contém um ficheiro portlet.xml nem um ficheiro transformation.xml. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Arquivo não válido. Informações = {0}." }, 
	 	{ "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Arquivo não válido. O arquivo não pode ser implementado com o tipo de gestor requerido: {0}. Informações do Arquivo: {1}" }, 
	 	{ "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: O URL do recurso de aplicação especificado ''{0}'' para uma aplicação pré-implementada não é um directório." }, 
	 	{ "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: Falha ao accionar a eliminação dos eventos de transformação para a aplicação de transformação {0}." }, 
	 	{ "PAM_STATUS_INFO_1", "EJPPE0032E: Estado de {0}." }
	    };

	   /**
	    * ListResourceBundle reads this table once and builds its key map from it. The shared
	    * static array is returned directly rather than copied.
	    */
	   public Object [][] getContents() {
	      // Every call returns the same array instance.
	      return resources;
	   }

}
