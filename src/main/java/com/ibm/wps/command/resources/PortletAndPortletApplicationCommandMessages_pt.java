/*
 * Supplies the Portuguese texts for the portlet and portlet application command messages, selected
 * by ResourceBundle.getBundle for Portuguese locales through the _pt suffix of the class name.
 * getContents gives ListResourceBundle a static table of key and template pairs, which it loads
 * into a map the first time a key is requested. Callers look up a template by key and fill its
 * numbered placeholders with the command name, the user or file names. Keys missing here come from
 * a less specific bundle of the family, if there is one.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Loaded reflectively by the bundle lookup, so it needs to stay public with a no-argument
 * constructor, and its name must end in _pt to be found for Portuguese locales.
 */
public class PortletAndPortletApplicationCommandMessages_pt extends ListResourceBundle
{

  /**
   * Called by ListResourceBundle while it builds its lookup map; a null key or value in the
   * returned rows aborts that load with a NullPointerException, and a repeated key keeps its last
   * value.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands out the shared static array itself rather than a new one.
    return resources;
  }

  /**
   * Worked example, assuming the caller formats with java.text.MessageFormat:
   * PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3 with the arguments "a.ear", "b.war" and "cmd" gives a
   * text naming a.ear as the previously deployed EAR file, b.war as the WAR file and cmd as the
   * command. The digit at the end of each key equals the count of placeholders in its template, so
   * a row without placeholders, such as PPAC_DATA_BACKEND_ERROR_0, ends in 0. The static
   * initializer runs when the class is first initialized, so the table is complete before
   * getContents can be called.
   */
  private static final Object[][] resources = {
    {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Ocorreu uma falha durante a execu\u00e7\u00e3o do comando {0}. Falta, pelo menos, um par\u00e2metro."},
    {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: O utilizador {0} n\u00e3o est\u00e1 autorizado a executar o comando {1}."},
    {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Ocorreu uma falha ao obter o descritor da aplica\u00e7\u00e3o de portlet quando o comando {0} foi executado."},
    {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Ocorreu uma falha ao obter o descritor da portlet quando o comando {0} foi executado."},
    {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Ocorreu uma falha ao obter o descritor da servlet quando o comando {0} foi executado."},
    {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Ocorreu uma falha ao obter o descritor quando o comando {0} foi executado."},
    {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: N\u00e3o foi poss\u00edvel aplicar o comando {0} a este objecto."},
    {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: J\u00e1 existe a portlet {0} na aplica\u00e7\u00e3o de portlet."},
    {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: O descritor da aplica\u00e7\u00e3o {1} deve estar activo para executar o comando {0}."},
    {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: O descritor do m\u00f3dulo da Web {1} deve estar activo para executar o comando {0}."},
    {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Ocorreu uma falha no acesso \u00e0 base de dados quando o comando {0} foi executado."},
    {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Ocorreu uma falha no acesso \u00e0 base de dados quando o utilizador {0} executou o comando {1}."},
    {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Ocorreu um erro de modifica\u00e7\u00e3o concorrente quando o utilizador {0} executou o comando {1}."},
    {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Ocorreu uma falha no gestor de aplica\u00e7\u00f5es de portlet quando o utilizador {0} executou o comando {1}."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: O m\u00e9todo s\u00f3 \u00e9 permitido para aplica\u00e7\u00f5es de portlet concretas."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: O m\u00e9todo s\u00f3 \u00e9 permitido para aplica\u00e7\u00f5es de portlet n\u00e3o concretas."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: O m\u00e9todo s\u00f3 \u00e9 permitido para portlets concretas."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: O m\u00e9todo {0} s\u00f3 \u00e9 permitido para servlets."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: O m\u00e9todo {0} s\u00f3 \u00e9 permitido para portlets."},
    {"PPAC_MODEL_ERROR_2", "EJPPD0021E: Ocorreu um erro de modelo quando o utilizador {0} executou o comando {1}."},
    {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: Ocorreu um erro quando a portlet {0} foi removida de AC."},
    {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Ocorreu uma falha no acesso \u00e0 base de dados."},
    {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: N\u00e3o foi poss\u00edvel ao comando {0} suportar mais aplica\u00e7\u00f5es da portlet."},
    {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: O locale {0} n\u00e3o \u00e9 suportado pela aplica\u00e7\u00e3o {1}, n\u00e3o podendo, neste caso, ser definido como o locale predefinido."},
    {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Ocorreu um erro quando a portlet {0} tentou obter as informa\u00e7\u00f5es sobre se \u00e9 ou n\u00e3o de tipo padr\u00e3o."},
    {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Falha ao obter o descritor da aplica\u00e7\u00e3o de transforma\u00e7\u00e3o quando o comando {0} \u00e9 executado."},
    {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Tipo de descritor n\u00e3o v\u00e1lido fornecido para executar o comando {0}."},
    {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: N\u00e3o est\u00e1 autorizado a actualizar o ficheiro EAR previamente implementado {0} com o ficheiro WAR {1}. O erro ocorreu no comando {2}."},
    {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: N\u00e3o est\u00e1 autorizado a actualizar o ficheiro WAR implementado {0} com o ficheiro EAR previamente implementado {1}. O erro ocorreu no comando {2}."},
    {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: N\u00e3o foi poss\u00edvel invocar o validador de prefer\u00eancias."},
      {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: O validador de prefer\u00eancias rejeitou os valores das seguintes prefer\u00eancias: {0}"}
  };

}
