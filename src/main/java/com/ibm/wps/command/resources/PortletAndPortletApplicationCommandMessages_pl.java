/*
 * Supplies the Polish texts for the same command message keys through a ListResourceBundle, chosen
 * by ResourceBundle.getBundle for Polish locales by the _pl suffix of the class name. The static
 * resources table holds key and template pairs, and getContents returns it. The inherited lookup
 * code turns that table into a map on first use. A key absent here is searched in the less
 * specific bundles of the family, and if no bundle has it, getString throws
 * MissingResourceException.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Keep the class public and free of constructor arguments; the bundle loader instantiates it
 * reflectively, and the _pl suffix is the only link between the class and the Polish locale.
 */
public class PortletAndPortletApplicationCommandMessages_pl extends ListResourceBundle
{

  /**
   * Every value in the table is a String, which getString needs: a value of another type would
   * make getString throw ClassCastException even though getObject would still return it.
   */
  @Override
  public Object[][] getContents()
  {
    // The table is not copied, so each caller receives the same array.
    return resources;
  }

  /**
   * Keys must match the other locale tables character for character, or a lookup for a Polish
   * locale silently falls back to another bundle's text. The non-ASCII letters are written as
   * Unicode escapes, which the Java compiler resolves before parsing, so the source file's
   * encoding does not affect the strings. If these templates are formatted with
   * java.text.MessageFormat, a single quote would start a quoted section and hide the placeholders
   * after it; no template here contains one. In PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2 the text uses
   * {1} before {0}; the argument index, not the order in the sentence, decides which value is
   * filled in.
   */
  private static final Object[][] resources = {
    {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Wykonanie komendy {0} nie powiod\u0142o si\u0119. Brak przynajmniej jednego parametru."},
    {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: U\u017cytkownik {0} nie ma uprawnie\u0144 do wykonania komendy {1}."},
    {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Uzyskanie deskryptora aplikacji portletowej podczas wykonywania komendy {0} nie powiod\u0142o si\u0119."},
    {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Uzyskanie deskryptora portletu podczas wykonywania komendy {0} nie powiod\u0142o si\u0119."},
    {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Uzyskanie deskryptora serwletu podczas wykonywania komendy {0} nie powiod\u0142o si\u0119."},
    {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Uzyskanie deskryptora podczas wykonywania komendy {0} nie powiod\u0142o si\u0119."},
    {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Komendy {0} nie mo\u017cna zastosowa\u0107 dla tego obiektu."},
    {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portlet {0} ju\u017c istnieje w aplikacji."},
    {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Deskryptor aplikacji {1} musi by\u0107 aktywny, aby wykona\u0107 komend\u0119 {0}."},
    {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Deskryptor modu\u0142u WWW {1} musi by\u0107 aktywny, aby wykona\u0107 komend\u0119 {0}."},
    {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Dost\u0119p do bazy danych podczas wykonywania komendy {0} nie powi\u00f3d\u0142 si\u0119."},
    {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Dost\u0119p do bazy danych, gdy u\u017cytkownik {0} wykonywa\u0142 komend\u0119 {1}, nie powi\u00f3d\u0142 si\u0119."},
    {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Wyst\u0105pi\u0142 b\u0142\u0105d wsp\u00f3\u0142bie\u017cnej zmiany, gdy u\u017cytkownik {0} wykonywa\u0142 komend\u0119 {1}."},
    {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Praca mened\u017cera aplikacji portletowej zako\u0144czy\u0142a si\u0119 niepowodzeniem, gdy u\u017cytkownik {0} wykonywa\u0142 komend\u0119 {1}."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Metoda jest dozwolona tylko dla aplikacji portlet\u00f3w konkretnych."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Metoda jest dozwolona tylko dla aplikacji portlet\u00f3w innych ni\u017c konkretne."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Metoda jest dozwolona tylko dla portlet\u00f3w konkretnych."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Metoda {0} jest dozwolona tylko dla serwlet\u00f3w."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Metoda {0} jest dozwolona tylko dla portlet\u00f3w."},
    {"PPAC_MODEL_ERROR_2", "EJPPD0021E: Wyst\u0105pi\u0142 b\u0142\u0105d modelu, gdy u\u017cytkownik {0} wykonywa\u0142 komend\u0119 {1}."},
    {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas usuwania portletu z {0} z AC."},
    {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Uzyskiwanie dost\u0119pu do bazy danych nie powiod\u0142o si\u0119."},
    {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Komenda {0} nie jest ju\u017c obs\u0142ugiwana przez aplikacje portletu konkretnego."},
    {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: Ustawienia narodowe {0} nie s\u0105 obs\u0142ugiwane przez aplikacj\u0119 {1}, przez co nie mog\u0105 zosta\u0107 wybrane jako domy\u015blne ustawienia narodowe."},
    {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Wyst\u0105pi\u0142 b\u0142\u0105d, gdy portlet {0} pr\u00f3bowa\u0142 pobra\u0107 informacje o swoim typie (standardowy lub nie)."},
    {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Uzyskanie deskryptora aplikacji transformacji podczas wykonywania komendy {0} nie powiod\u0142o si\u0119."},
    {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Do komendy wykonawczej {0} przekazano niepoprawny typ deskryptora."},
    {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Aktualizacja wcze\u015bniej wdro\u017conego pliku EAR {0} za pomoc\u0105 pliku WAR {1} nie jest dozwolona. Wyst\u0105pi\u0142 b\u0142\u0105d w komendzie {2}."},
    {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Aktualizacja wdro\u017conego pliku WAR {0} za pomoc\u0105 wcze\u015bniej wdro\u017conego pliku EAR {1} nie jest dozwolona. Wyst\u0105pi\u0142 b\u0142\u0105d w komendzie {2}."},
    {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Nie mo\u017cna wywo\u0142a\u0107 analizatora poprawno\u015bci preferencji."},
      {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Analizator poprawno\u015bci preferencji odrzuci\u0142 warto\u015bci dla nast\u0119puj\u0105cych preferencji: {0}"}
  };

}
