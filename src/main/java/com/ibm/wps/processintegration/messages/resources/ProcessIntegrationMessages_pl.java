/*
 * Supplies the Polish text for the process-integration error messages as a Java resource bundle.
 * Callers look a message up by a fixed key and get back a localized pattern that starts with its
 * EJPTI message code. The class keeps no state of its own. getContents hands the static key/value
 * table to ListResourceBundle, which builds the lookup that ResourceBundle.getString answers from.
 * Keys whose names end in _1 to _4 carry that many numbered placeholders, to be filled in when the
 * pattern is formatted.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _pl suffix when the requested locale's language
 * is Polish. Any key missing here is looked up in the parent bundle from the same family, if one
 * is found. The key set therefore needs to match the other language variants, so that a lookup
 * never mixes languages.
 */
public class ProcessIntegrationMessages_pl extends ListResourceBundle
{
   /**
    * Each call returns the same shared array without copying it. A caller that wrote into it would
    * change the messages this class serves.
    */
   @Override
   public Object[][] getContents()
   {
      // The static table is set up when the class is initialized, before any instance exists, so
      // this never returns null. Per the JDK implementation, the base class reads it into its
      // lookup map on the first key lookup.
      return resources;
   }

   private static final Object[][] resources =
   {
      
      {"ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Podczas nawi\u0105zywania po\u0142\u0105czenia z zasobem bazowym wyst\u0105pi\u0142 wyj\u0105tek."},
      {"ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Tworzenie bazowego komponentu EJB jednostki nie powiod\u0142o si\u0119."},
      {"ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas translacji nazwy JNDI."},
      {"ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Nie mo\u017cna usun\u0105\u0107 strony przej\u015bciowej."},
      {"ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Nie mo\u017cna ustawi\u0107 wyboru przekierowania."},
      {"ERROR_IO_EXCEPTION_0", "EJPTI0006E: Wyst\u0105pi\u0142 wyj\u0105tek we/wy."},
      {"ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Wyst\u0105pi\u0142 wyj\u0105tek ModelException."},
      {"REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do zdalnego komponentu EJB {0}."},
      {"LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do lokalnego komponentu EJB {0}."},
      {"QUERY_FAILED_ERROR_2", "EJPTI0010E: Nie mo\u017cna przetworzy\u0107 zapytania {0} dotycz\u0105cego us\u0142ugi {1}."},
      {"QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: W po\u0142o\u017ceniu {1} nie znaleziono funkcji API {0}."},
      {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Nie znaleziono konfiguracji mechanizmu procesu {0}."},
      {"INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Podanego odniesienia do strony czynno\u015bci {0} nie mo\u017cna przet\u0142umaczy\u0107 na unikaln\u0105 nazw\u0119 lub identyfikator obiektu portalu."},
      {"TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Nie mo\u017cna utworzy\u0107 odwzorowania strony czynno\u015bci {0}, nazwy aplikacji {1}, przestrzeni nazw {2} i nazwy szablonu czynno\u015bci {3}."},
      {"TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Nie mo\u017cna utworzy\u0107 odwzorowania strony czynno\u015bci {0} i nazwy szablonu czynno\u015bci {1}."},
      {"TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Nie mo\u017cna usun\u0105\u0107 odwzorowania strony czynno\u015bci {0}."},
      {"TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Nie mo\u017cna zaktualizowa\u0107 odwzorowania strony czynno\u015bci {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Nie mo\u017cna pobra\u0107 z bazy danych odwzorowania strony czynno\u015bci identyfikowanego przez nazw\u0119 aplikacji {0}, przestrze\u0144 nazw {1} i nazw\u0119 szablonu czynno\u015bci {2}."},
      {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Nie mo\u017cna pobra\u0107 z bazy danych odwzorowania strony czynno\u015bci identyfikowanego przez identyfikator szablonu czynno\u015bci {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Nie mo\u017cna pobra\u0107 z bazy danych odwzorowa\u0144 strony czynno\u015bci dla aplikacji {0}."},
      {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Nie mo\u017cna pobra\u0107 z bazy danych odwzorowa\u0144 strony czynno\u015bci dla strony czynno\u015bci {0}."},
      {"TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Nie mo\u017cna pobra\u0107 z bazy danych odwzorowania strony czynno\u015bci identyfikowanego przez identyfikator obiektu {0}."},
      {"TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Nie znaleziono w bazie danych odwzorowania strony czynno\u015bci identyfikowanego przez identyfikator obiektu {0}."},
      {"INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania konfiguracji odwzorowania strony czynno\u015bci {0} z us\u0142ugi konfiguracji WP. Ten wpis zostanie zignorowany."},
      {"REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: Nie znaleziono funkcji API {0}."},
      {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Po wywo\u0142aniu ''{0}'' wyst\u0105pi\u0142 b\u0142\u0105d."},
      {"CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Po uruchomieniu zapytania ''{0}'' wyst\u0105pi\u0142 b\u0142\u0105d."},
      {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: U\u017cytkownik musi by\u0107 autoryzowany, aby m\u00f3g\u0142 uruchomi\u0107 instancj\u0119 procesu dla szablonu ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Nie znaleziono szablonu procesu ''{0}'' z dat\u0105 wa\u017cno\u015bci od ''{1}''."},
      {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: \u017badna reprezentacja SVG nie jest dost\u0119pna dla szablonu procesu ''{0}''."},
      {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Szablon czynno\u015bci ''{0}'' nie jest szablonem czynno\u015bci ad hoc."},
      {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Po wywo\u0142aniu ''{0}'' wyst\u0105pi\u0142 b\u0142\u0105d."},
      {"CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Po uruchomieniu zapytania ''{0}'' wyst\u0105pi\u0142 b\u0142\u0105d."},
      {"CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Podczas wywo\u0142ywania funkcji ''{0}'' wyst\u0105pi\u0142 b\u0142\u0105d komunikacji."},
      {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Klasa ''{0}'' nie zawiera kontekstu."},
      {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Kontekst klasy ''{0}'' jest niezgodny z typem ''{1}'' oczekiwanym przez klas\u0119 ''{2}''."},
      {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Implementacja komendy oczekuje liczby element\u00f3w nieprzekraczaj\u0105cej ''{0}'', a faktyczna liczba wynosi ''{1}''."},
      {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Nie wybrano \u017cadnego elementu."},
      {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: \u017b\u0105dane dzia\u0142anie wymaga autoryzacji."},
      {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Nie jest ustawiona w\u0142a\u015bciwo\u015b\u0107 ''{0}'' w obiekcie klasy ''{1}''."},
      {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: Obiekt, na kt\u00f3rym ma operowa\u0107 komenda ''{0}'', jest typu ''{1}'', a oczekiwany jest typ ''{2}''."},
   };
}
