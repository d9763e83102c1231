/*
 * Supplies the Brazilian Portuguese texts for the SSO error message keys as a ListResourceBundle.
 * For a pt_BR locale, getBundle picks this class first and chains the pt bundle and then the base
 * bundle behind it as parents. A key missing here would therefore resolve to the European
 * Portuguese text.
 */
package com.ibm.wps.sso.resources;

import java.util.ListResourceBundle;

public class SSOMessages_pt_BR extends ListResourceBundle
{
  /**
   * Returns the one static array that every instance shares. ListResourceBundle copies its rows
   * into a lookup map the first time a key is asked for.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Keys must stay identical to those in the other locale files, because lookup matches the exact
   * string. The two keys ending in _1 each take one {0} argument, which this file shows in quotes.
   */
  private static final Object[][] resources =
    {
       {"CLASS_NOT_FOUND_0", "EJPSE0010E: N\u00E3o \u00E9 poss\u00EDvel localizar a Classe SiteMinderSessionIdPrincipal ou SiteMinderSessionID"},
       {"COULD_NOT_PLACE_IN_PRINCIPAL_SET_1", "EJPSE0011E: N\u00E3o \u00E9 poss\u00EDvel colocar o \"{0}\" no conjunto de propriet\u00E1rios."},
       {"COULD_NOT_REMOVE_SM_SID_SSPEC_OR_SESSION_FROM_PRINCIPALS_0", "EJPSE0009E: N\u00E3o \u00E9 poss\u00EDvel remover do conjunto de Propriet\u00E1rios o ID de Sess\u00E3o, a SessionSpec ou a Sess\u00E3o do SiteMinder."},
       {"ERROR_ADDING_SSM_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0006E: Ocorreu erro ao incluir as Informa\u00E7\u00F5es de Pedido do SSM no estado compartilhado."},
       {"ERROR_ADDING_WEBSEAL_REQUEST_INFORMATION_TO_SHARED_STATE_0", "EJPSE0003E: Ocorreu erro ao incluir as Informa\u00E7\u00F5es de Pedido do WebSeal no estado compartilhado."},
       {"ERROR_EXECUTING_CALLBACK_HANDLER_0", "EJPSE0002E: Ocorreu erro ao executar o Callback Handler."},
       {"ERROR_REMOVING_SSM_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0007E: Ocorreu erro ao remover o Retorno de Chamada SSM do estado compartilhado."},
       {"ERROR_REMOVING_WEBSEAL_CALLBACK_FROM_SHARED_STATE_0", "EJPSE0004E: Ocorreu erro ao remover o Retorno de Chamada WebSeal do estado compartilhado."},
       {"UNABLE_RETRIEVE_SSM_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0005E: N\u00E3o \u00E9 poss\u00EDvel recuperar do CallbackHandler as Informa\u00E7\u00F5es de Pedido do SSM."},
       {"UNABLE_RETRIEVE_WEBSPEAL_REQUEST_INFO_FROM_CALLBACKHANDLER_0", "EJPSE0001E: N\u00E3o \u00E9 poss\u00EDvel recuperar do CallbackHandler as Informa\u00E7\u00F5es de Pedido do WebSeal:"},
       {"USER_COULD_NOT_FOUND_1", "EJPSE0008E: N\u00E3o \u00E9 poss\u00EDvel localizar o Usu\u00E1rio \"{0}\""}
    };
}
