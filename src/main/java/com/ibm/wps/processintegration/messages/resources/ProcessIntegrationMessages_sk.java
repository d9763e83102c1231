/*
 * Supplies Process Integration error texts for the locale suffix sk as a ListResourceBundle that
 * ResourceBundle.getBundle picks by class name. The bundle reads the key and value pairs from
 * getContents and answers getString or getObject by key. The caller then fills the placeholders,
 * usually through MessageFormat. Keys absent here fall back to a parent bundle in the normal
 * ResourceBundle chain. The key set matches the sl bundle below, so lookups behave the same
 * whatever locale is chosen.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 *  This contains the text for the messages
 */
public class ProcessIntegrationMessages_sk extends ListResourceBundle
{
  /**
   *  getContents method returns the resources object.
   */
  public Object[][] getContents()
  {
    // Hands back the static table itself, not a copy, so every call and every instance sees the
    // same array. ListResourceBundle reads it when the bundle first builds its lookup map, so
    // entries added here are visible only through a freshly loaded bundle.
    return resources;
  }
  private static final Object[][] resources =
  {
    /// Process Integration messages

    // Error messages

    { "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Po\u010das prip\u00e1jania k z\u00e1kladn\u00e9mu prostriedku nastala komunika\u010dn\u00e1 v\u00fdnimka." },
    { "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Vytvorenie z\u00e1kladn\u00e9ho komponentu EJB entity nebolo \u00faspe\u0161n\u00e9." },
    { "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Po\u010das rozl\u00ed\u0161enia n\u00e1zvu JNDI nastala chyba." },
    { "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Nebolo mo\u017en\u00e9 vymaza\u0165 prechodn\u00fa str\u00e1nku." },
    { "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Nebolo mo\u017en\u00e9 nastavi\u0165 v\u00fdber presmerovania." },
    { "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Nastala I/O v\u00fdnimka." },
    { "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Nastala modelov\u00e1 v\u00fdnimka." },
    { "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Nie je mo\u017en\u00e9 prist\u00fapi\u0165 k vzdialen\u00e9mu komponentu EJB {0}." },
    { "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Nie je mo\u017en\u00e9 prist\u00fapi\u0165 k lok\u00e1lnemu komponentu EJB {0}." },
    { "QUERY_FAILED_ERROR_2", "EJPTI0010E: Nie je mo\u017en\u00e9 spracova\u0165 dotaz {0} v slu\u017ebe {1}." },
    { "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: API {0} nemo\u017eno vyh\u013eada\u0165 v umiestnen\u00ed {1}" },
    { "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Konfigur\u00e1ciu mechanizmu procesov s n\u00e1zvom {0} nemo\u017eno vyh\u013eada\u0165." },
    { "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Dan\u00fd odkaz na str\u00e1nku s \u00falohami {0} sa neinterpretuje na ID objektu port\u00e1lu alebo jedine\u010dn\u00fd n\u00e1zov." },
    { "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Nebolo mo\u017en\u00e9 vytvori\u0165 mapovanie str\u00e1nky s \u00falohami pre str\u00e1nku s \u00falohami {0}, n\u00e1zov aplik\u00e1cie {1}, n\u00e1zvov\u00fd priestor {2} a n\u00e1zov \u0161abl\u00f3ny \u00falohy {3}." },
    { "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Nebolo mo\u017en\u00e9 vytvori\u0165 mapovanie str\u00e1nky s \u00falohami pre str\u00e1nku s \u00falohami {0} a ID \u0161abl\u00f3ny \u00falohy {1}." },
    { "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Nebolo mo\u017en\u00e9 vymaza\u0165 mapovanie str\u00e1nky s \u00falohami {0}." },
    { "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Nebolo mo\u017en\u00e9 aktualizova\u0165 mapovanie str\u00e1nky s \u00falohami {0}." },
    { "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Z datab\u00e1zy nebolo mo\u017en\u00e9 z\u00edska\u0165 mapovanie str\u00e1nky s \u00falohami identifikovan\u00e9 pod\u013ea n\u00e1zvu aplik\u00e1cie {0}, n\u00e1zvov\u00e9ho priestoru {1} a n\u00e1zvu \u0161abl\u00f3ny \u00falohy {2}." },
    { "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Z datab\u00e1zy nebolo mo\u017en\u00e9 z\u00edska\u0165 mapovanie str\u00e1nky s \u00falohami identifikovan\u00e9 pod\u013ea ID \u0161abl\u00f3ny \u00falohy {0}." },
    { "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Z datab\u00e1zy nebolo mo\u017en\u00e9 z\u00edska\u0165 mapovania str\u00e1nok s \u00falohami pre aplik\u00e1ciu {0}." },
    { "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Z datab\u00e1zy nebolo mo\u017en\u00e9 z\u00edska\u0165 mapovania str\u00e1nok s \u00falohami pre str\u00e1nku s \u00falohami {0}." },
    { "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Z datab\u00e1zy nebolo mo\u017en\u00e9 z\u00edska\u0165 mapovanie str\u00e1nky s \u00falohami identifikovan\u00e9 pod\u013ea ID objektu {0}." },
    { "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: V datab\u00e1ze nebolo mo\u017en\u00e9 vyh\u013eada\u0165 mapovanie str\u00e1nky s \u00falohami identifikovan\u00e9 pod\u013ea ID objektu {0}." },
    { "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Po\u010das na\u010d\u00edtavania konfigur\u00e1cie mapovania str\u00e1nky s \u00falohami {0} zo slu\u017eby WP Config Service nastala chyba. Ignorujem t\u00fato polo\u017eku." },
    { "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: Rozhranie API {0} nebolo vyh\u013eadan\u00e9." },

    // Model Exceptions

    { "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Pri zavolan\u00ed ''{0}'' bola vr\u00e1ten\u00e1 chyba." },
    { "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Pri spusten\u00ed dotazu ''{0}'' nastala chyba." },
    { "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: U\u017e\u00edvate\u013e mus\u00ed by\u0165 opr\u00e1vnen\u00fd na spustenie in\u0161tancie procesu pre \u0161abl\u00f3nu ''{0}''." },
    { "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Nebolo mo\u017en\u00e9 vyh\u013eada\u0165 \u0161abl\u00f3nu procesu ''{0}'' s d\u00e1tumom za\u010diatku platnosti ''{1}''." },
    { "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Pre \u0161abl\u00f3nu procesu ''{0}'' nie je k dispoz\u00edcii \u017eiadna reprezent\u00e1cia SVG." },
    { "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: \u0160abl\u00f3na \u00falohy ''{0}'' nie je \u0161abl\u00f3na stanoven\u00e1 pre tento konkr\u00e9tny pr\u00edpad." },
    { "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Pri zavolan\u00ed ''{0}'' nastala chyba." },
    { "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Pri spusten\u00ed dotazu ''{0}'' nastala chyba." },

    // ClientCore Exceptions
    { "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Pri zavolan\u00ed funkcie ''{0}'' nastala komunika\u010dn\u00e1 chyba." },
    { "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Trieda ''{0}'' neobsahuje kontext." },
    { "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Kontext triedy ''{0}'' sa nezhoduje s typom ''{1}'', ktor\u00fd o\u010dak\u00e1va trieda ''{2}''." },
    { "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Implement\u00e1cia pr\u00edkazu o\u010dak\u00e1va maxim\u00e1lne ''{0}'' polo\u017eiek, ale skuto\u010dn\u00fd po\u010det je ''{1}''." },
    { "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Nebola  vybrat\u00e1 \u017eiadna polo\u017eka." },
    { "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Pre po\u017eadovan\u00fa akciu je vy\u017eadovan\u00e1 autoriz\u00e1cia." },
    { "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Vlastnos\u0165 ''{0}'' v objekte triedy ''{1}'' nie je nastaven\u00e1." },
    { "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: Objekt, kde bude operova\u0165 pr\u00edkaz ''{0}'', m\u00e1 typ ''{1}'', ale o\u010dak\u00e1va sa typ ''{2}''." }
  };
}
