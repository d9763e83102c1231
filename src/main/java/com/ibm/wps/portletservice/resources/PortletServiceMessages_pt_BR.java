/*
 * Provides the Brazilian Portuguese texts of the portlet service error messages; for the pt_BR
 * locale, ResourceBundle.getBundle tries this class before the _pt one, whose entries then serve
 * as the parent fallback.
 */
package com.ibm.wps.portletservice.resources;

import java.util.ListResourceBundle;

/**
 * Portlet service messages.
 */
public class PortletServiceMessages_pt_BR extends ListResourceBundle
{
   
   // properties of this locale
   public Object[][] getContents()
   {
      // ListResourceBundle reads this once to build its key lookup, and because the same static
      // array is returned, it always gets the same seven entries.
      return resources;
   }
  
   /**
    * Keys must match the other locales exactly because lookup is by key; the text after each EJPGE
    * ID may reorder its words around the placeholders.
    */
   private static final Object[][] resources =
   {
      {"PORTLETSERVICE_NOT_INSTANTIATED_1", "EJPGE0001E: N\u00e3o foi poss\u00edvel instanciar o servi\u00e7o do portlet {0}."},
      {"MENU_LOG_TREE_INVOKE_ERROR_2", "EJPGE0002E: Falha do Servi\u00e7o do Menu de Log ao chamar o m\u00e9todo {0} com os par\u00e2metros {1}."},
      {"MENU_XMI_SERVICE_GET_INSTANCE_ERROR_0", "EJPGE0003E: Falha do Servi\u00e7o do Menu XMI ao criar a inst\u00e2ncia da \u00c1rvore de Menus."},
      {"MENU_XMI_TREE_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPGE0004E: Erro da \u00c1rvore de Menus XMI antes da an\u00e1lise de menu-tree.xml: Entidade DTD externa n\u00e3o permitida. (Identificador p\u00fablico: {0}, Identificador do sistema: {1})."},
      {"CAS_UNABLE_READ_CREDENTIAL_1", "EJPGE0005E: A credencial {0}, que \u00e9 requerida para a configura\u00e7\u00e3o do servi\u00e7o de acesso de conte\u00fado, n\u00e3o p\u00f4de ser recuperada da seguran\u00e7a da credencial."},
		{"CAS_UNABLE_READ_KEYSTORE_1", "EJPGE0006E: O local do armazenamento de chave ou truststore {0}, configurado para o servi\u00e7o de acesso do conte\u00fado, n\u00e3o p\u00f4de ser acessado."},
		{"MENU_XMI_TREE_ERROR_IN_METHOD_1", "EJPGE0007E: Ocorreu um erro no m\u00e9todo da \u00c1rvore de Menus XMI {0}."}
   };
  
}
