/*
 * Supplies Portuguese texts for the page launcher's error messages as a ListResourceBundle.
 * ResourceBundle.getBundle picks it for Portuguese locales by the _pt suffix and reads key and
 * message pairs through getContents.
 */
package com.ibm.wps.tpl.pagelauncher.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix is matched against the locale's language code, so renaming the class breaks
 * Portuguese lookups.
 */
public class PageLauncherMessages_pt
    extends ListResourceBundle {


  /**
   * Each row pairs a key used by all language classes with its Portuguese text, which keeps the
   * EJPTG message ID in front.
   */
  public Object[][] getContents() {
    // Every call receives the same static table.
    return resources;
  }


  //Error messages in the Portuguese language
  private static final Object[][] resources = {

      {"ERROR_EXTENSIONPOINTID_DOES_NOT_REFER_TO_DYNAMIC_NODE",
          "EJPTG6000E: O ID do ponto de extensão especificado não se refere a um nó dinâmico."},
      {"ERROR_DYNAMICNODE_COULD_NOT_BE_DETERMINED",
          "EJPTG6001E: Não foi possível determinar o nó dinâmico especificado pelo ID do ponto de extensão."},
      {"ERROR_SERVICE_INIT_EXCEPTION",
          "EJPTG6004E: Não foi possível inicializar o serviço."},
      {"ERROR_MODEL_EXCEPTION",
          "EJPTG6003E: Não foi possível ao sistema obter um modelo de conteúdo."},
      {"ERROR_COULD_NOT_DELETE_PAGE",
          "EJPTG6006E: Não foi possível eliminar a página provisória."},
      {"ERROR_COULD_NOT_LAUNCH_PAGE",
          "EJPTG6005E: Não foi possível lançar a página provisória."},
      {"ERROR_COULD_NOT_CALL_EXISTS_PAGE",
          "EJPTG6007E: Não foi possível determinar a existência da página provisória."},
      {"ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES",
          "EJPTG6008E: Não foi possível determinar as páginas lançadas para a definição de página indicada."},
      {"ERROR_COULD_NOT_CALL_GET_PAGES",
          "EJPTG6009E: Não foi possível determinar as páginas lançadas para o ponto de extensão indicado."},
      {"ERROR_PARAMETER_NULL",
          "EJPTG6010E: Foi invocado um comando com parâmetros nulos onde tal não era permitido."},
      {"ERROR_PAGE_DOES_NOT_EXIST",
          "EJPTG6011E: Tentou procurar uma página (habitualmente referida por este ID de objecto) que não existe."}

  };

}
