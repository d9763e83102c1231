/*
 * Supplies the Portuguese texts for the SSO error message keys as a ListResourceBundle, which
 * getBundle finds through the _pt suffix. For a pt_BR locale this bundle is also the parent that
 * the Brazilian bundle falls back to for any key that bundle lacks.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_pt extends ListResourceBundle
{
  /**
   * Hands back the static table directly, and every instance shares it. The bundle builds its key
   * map from these rows once, on the first lookup.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Here the {0} argument is wrapped in escaped double quotes, so the formatted text shows the
   * value in quotes. Accented letters are written as Unicode escapes, which keeps the source plain
   * ASCII whatever encoding the compiler assumes.
   */
  private static final Object[][] resources =
    {
	{"CLASS_NOT_FOUND_0", "EJPSE0010E: N\u00E3o foi poss\u00EDvel encontrar Class SiteMinderSessionIdPrincipal ou SiteMinderSessionID"},
	{"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: N\u00E3o foi poss\u00EDvel colocar o \"{0}\" no conjunto principal."},
	{"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: N\u00E3o foi poss\u00EDvel remover o ID de Sess\u00E3o SiteMinder, SessionSpec, ou Sess\u00E3o do conjunto de entidades principal."},
	{"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Ocorreu um erro ao adicionar as Informa\u00E7\u00F5es de Pedido SSM ao estado partilhado."},
	{"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Ocorreu um erro ao adicionar as Informa\u00E7\u00F5es de Pedido WebSeal ao estado partilhado."},
	{"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Ocorreu um erro ao executar o Callback Handler."},
	{"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Ocorreu um erro ao remover o SSM Callback do estado partilhado."},
	{"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Ocorreu um erro ao remover o WebSeal Callback do estado partilhado."},
	{"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: N\u00E3o foi poss\u00EDvel recuperar as Informa\u00E7\u00F5es de Pedido SSM a partir do CallbackHandler."},
	{"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: N\u00E3o foi poss\u00EDvel recuperar Informa\u00E7\u00F5es de Pedido WebSeal a partir do CallbackHandler:"},
	{"USER_COULD_NOT_FOUND_1", "EJPSE0008E: N\u00E3o foi poss\u00EDvel encontrar o Utilizador \"{0}\""}
    };
}
