/*
 * Holds the Portuguese texts of the portlet service error messages, which ResourceBundle.getBundle
 * selects by the _pt suffix; this bundle is also the parent that a pt_BR bundle consults for any
 * key it lacks.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_pt extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // Returns the shared static array itself, and ListResourceBundle indexes that array by key;
      // if a key appeared twice, the later row would overwrite the earlier one in that index.
      return resources;
   }
  
   /**
    * Placeholders {0} and {1} mark where the caller's arguments go, and each key ends in the
    * number of arguments its text expects.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: N\u00e3o foi poss\u00edvel criar uma ocorr\u00eancia para o servi\u00e7o de portlet {0}."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Falha do Servi\u00e7o de menu de registo ao invocar o m\u00e9todo {0} com os par\u00e2metros {1}."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: Falha do servi\u00e7o Menu XMI ao criar ocorr\u00eancia da \u00c1rvore de menus."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: Erro da \u00c1rvore de menus XMI ao analisar menu-tree.xml: Entidade DTD ou entidade externa n\u00e3o permitida. (Identificador p\u00fablico: {0}, Identificador do sistema: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: N\u00e3o foi poss\u00edvel obter a credencial {0} necess\u00e1ria para a configura\u00e7\u00e3o do servi\u00e7o de acesso a conte\u00fados a partir do cofre de credenciais."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: N\u00e3o \u00e9 poss\u00edvel aceder \u00e0 localiza\u00e7\u00e3o keystore ou truststore {0} que est\u00e1 configurada para o servi\u00e7o de acesso a conte\u00fados."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: Ocorreu um erro no m\u00e9todo da \u00c1rvore de menus XMI {0}."}
   };
}
