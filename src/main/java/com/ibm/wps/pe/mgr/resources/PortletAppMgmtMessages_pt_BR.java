/*
 * Supplies the Brazilian Portuguese (pt_BR) text for the portlet application management messages
 * as a ListResourceBundle. Each key in a fixed table maps to a localized string that starts with
 * its EJPPE code. When ResourceBundle.getBundle loads it for a pt_BR locale, its default candidate
 * chain places a pt bundle and then the base bundle behind this one. As a result, a key missing
 * here is answered by the next bundle in that chain.
 */
package com.ibm.wps.pe.mgr.resources;

import java.util.ListResourceBundle;

/**
 * Strings of the pt_BR locale for the portlet application management messages
 *
 */
public class PortletAppMgmtMessages_pt_BR extends ListResourceBundle{

	private static final Object [][] resources={
	 	{ "PAM_APP_SERVER_ADMIN_MANAGER_GET_INSTANCE_ERROR_0", "EJPPE0001E: A instancia\u00E7\u00E3o de AppServerAdminManager falhou." }, 
	 	{ "PAM_PORTLET_APP_ACTIVATE_ERROR_1", "EJPPE0004E: A ativa\u00E7\u00E3o do aplicativo de portlet {0} falhou." }, 
	 	{ "PAM_PORTLET_APP_DEACTIVATE_ERROR_1", "EJPPE0005E: A desativa\u00E7\u00E3o do aplicativo de portlet {0} falhou." }, 
	 	{ "PAM_PORTLET_APP_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0006E: Falha ao disparar eventos de exclus\u00E3o de portlet para o aplicativo de portlet {0}." }, 
	 	{ "PAM_WEB_MODULE_ACTIVATE_ERROR_1", "EJPPE0008E: A ativa\u00E7\u00E3o do M\u00F3dulo da Web {0} falhou." }, 
	 	{ "PAM_WEB_MODULE_DEACTIVATE_ERROR_1", "EJPPE0009E: A desativa\u00E7\u00E3o do M\u00F3dulo da Web {0} falhou." }, 
	 	{ "PAM_WEB_MODULE_FIRE_DELETE_PORTLET_EVENTS_ERROR_1", "EJPPE0010E: Falha ao disparar eventos de exclus\u00E3o de portlet para o M\u00F3dulo da Web {0}." }, 
	 	{ "PAM_WPS_RESOURCES_PROPERTIES_CONTEXT_ROOT_ERROR_0", "EJPPE0011E: Falha ao obter a raiz de contexto de implementa\u00E7\u00E3o do WPSResources.properties." }, 
	 	{ "PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1", "EJPPE0012E: Ocorreram os seguintes erros ao analisar os descritores XML no arquivo WAR: {0}" }, 
	 	{ "PAM_WEB_MODULE_INSTALL_ERROR_1", "EJPPE0013E: A instala\u00E7\u00E3o do M\u00F3dulo da Web do arquivo WAR {0} falhou." }, 
	 	{ "PAM_WAR_STREAM_ERROR_0", "EJPPE0014E: Erro ao analisar o Fluxo do WAR." }, 
	 	{ "PAM_WAR_FILE_ERROR_1", "EJPPE0015E: Erro ao analisar o M\u00F3dulo da Web no diret\u00F3rio {0}." }, 
	 	{ "PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0", "EJPPE0016E: O arquivo portlet.xml n\u00E3o foi localizado ao analisar um Fluxo do WAR." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0", "EJPPE0017E: Ocorreram os seguintes erros ao analisar descritores XML em um Fluxo do WAR." }, 
	 	{ "PAM_DEPLOYMENT_MANAGER_DATASTORE_ERROR_0", "EJPPE0019E: Ocorreu um erro ao acessar o Datastore." }, 
	 	{ "PAM_WEB_MODULE_UPDATE_ERROR_2", "EJPPE0020E: N\u00E3o \u00E9 permitido instalar um {0} sobre um aplicativo de portlet {1}." }, 
	 	{ "PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0", "EJPPE0021E: O tipo de portlet especificado no arquivo portlet.xml n\u00E3o \u00E9 suportado." }, 
	 	{ "PAM_GET_INSTALLED_APPS_ERROR_0", "EJPPE0022E: Falha ao recuperar os aplicativos de portlet instalados." }, 
	 	{ "PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1", "EJPPE0024E: Archive inv\u00E1lido. O archive n\u00E3o cont\u00E9m um web.xml. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1", "EJPPE0028E: Archive inv\u00E1lido. Um aplicativo de transforma\u00E7\u00E3o n\u00E3o pode ser combinado com um aplicativo de portlet da IBM. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1", "EJPPE0029E: Archive inv\u00E1lido. Um aplicativo de transforma\u00E7\u00E3o n\u00E3o pode ser combinado com nenhum aplicativo de portlet. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1", "EJPPE0027E: Archive inv\u00E1lido. O archive n\u00E3o cont\u00E9m um portlet.xml, nem um transformation.xml. Origem = {0}." }, 
	 	{ "PAM_ARCHIVE_ERROR_1", "EJPPE0031E: Archive inv\u00E1lido. Informa\u00E7\u00F5es = {0}." }, 
	 	{ "PAM_ARCHIVE_NOT_VALID_FOR_TYPE_2", "EJPPE0030E: Archive inv\u00E1lido. O archive n\u00E3o pode ser implementado com o tipo de gerenciador solicitado: {0}. Informa\u00E7\u00F5es de Archive: {1}" }, 
	 	{ "PAM_WAR_PREDEPLOYED_DIRECTORY_ERROR_1", "EJPPE0034E: O URL do recurso do aplicativo especificado ''{0}'' para o aplicativo pr\u00E9-implementado n\u00E3o \u00E9 um diret\u00F3rio." }, 
	 	{ "PAM_XFORM_APP_FIRE_DELETE_TRANSFORMATION_EVENTS_ERROR_1", "EJPPE0033E: Falha ao disparar eventos de exclus\u00E3o de transforma\u00E7\u00E3o para o aplicativo de transforma\u00E7\u00E3o {0}." }, 
	 	{ "PAM_STATUS_INFO_1", "EJPPE0032E: Status de {0}." }
	    };

	   /**
	    * ListResourceBundle calls this and loads the rows into its own lookup map on first access.
	    * It gets the shared static array itself, not a copy.
	    */
	   public Object [][] getContents() {
	      // The same static array is returned on every call.
	      return resources;
	   }

}
