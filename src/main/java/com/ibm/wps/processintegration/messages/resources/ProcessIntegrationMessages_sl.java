/*
 * Supplies the same Process Integration error texts for the locale suffix sl as a
 * ListResourceBundle. It uses the same keys and EJPTI codes as the sk bundle, with only the
 * translated text different. Lookup goes from a key to getContents and then into the bundle's
 * internal map. The caller formats the returned pattern with its arguments.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 *  This contains the text for the messages
 */
public class ProcessIntegrationMessages_sl extends ListResourceBundle
{
  /**
   *  getContents method returns the resources object.
   */
  public Object[][] getContents()
  {
    // The table is a static final field set up once when the class is initialized, so this always
    // returns that one array. ListResourceBundle copies its pairs into a lookup map when the
    // bundle first loads them.
    return resources;
  }
  /**
   * Rows pair a String key with a MessageFormat pattern. A key's trailing digit gives how many
   * arguments the pattern expects; for example, CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3 uses {0},
   * {1} and {2}. The doubled quotes around placeholders print as single quotes, and the
   * placeholder inside them is still replaced. The escaped characters are resolved by the Java
   * compiler, so edits should keep the escape form rather than raw accented letters. Repeating a
   * key within this table would let one entry replace the other in the bundle's map. A key that
   * exists only in other locale files would make lookups for this locale fall back to the parent
   * bundle instead.
   */
  private static final Object[][] resources =
  {
    /// Process Integration messages

    // Error messages

    { "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Med povezovanjem s podrejenim virom je pri\u0161lo do komunikacijskega izjemnega stanja." },
    { "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Izdelava EJB podrejene entitete ni uspela." },
    { "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Med razre\u0161evanjem imena JNDI je pri\u0161lo do napake." },
    { "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Prehodne strani ni mogo\u010de izbrisati." },
    { "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Izbire preusmeritve ni mogo\u010de nastaviti." },
    { "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Pri\u0161lo je do V/I izjemnega stanja." },
    { "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Pri\u0161lo je do izjemnega stanja ModelException." },
    { "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Do oddaljenega EJB {0} ni mogo\u010de dostopiti." },
    { "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Do lokalnega EJB {0} ni mogo\u010de dostopiti." },
    { "QUERY_FAILED_ERROR_2", "EJPTI0010E: Poizvedbe {0} za storitev {1} ni mogo\u010de obdelati." },
    { "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: API-ja {0} ni mogo\u010de najti na lokaciji {1}." },
    { "PROCESS_ENGINE_CONFIG_NOT_FOUND_1", "EJPTI0012E: Konfiguracije motorja za obdelavo, imenovanega {0}, ni bilo mogo\u010de najti." },
    { "INVALID_TASK_PAGE_IDENTIFIER_1", "EJPTI0013E: Referenca na podano stran z nalogami {0} se ne razre\u0161i v ID objekta portala ali v unikatno ime." },
    { "TASK_PAGE_MAPPING_CREATION_FAILED_4", "EJPTI0014E: Preslikave strani z nalogami za stran z nalogami {0}, ime aplikacije {1}, imenski prostor {2} in ime predloge naloge {3} ni bilo mogo\u010de izdelati." },
    { "TASK_PAGE_MAPPING_CREATION_FAILED_2", "EJPTI0015E: Preslikave strani z nalogami za stran z nalogami {0} in ID predloge naloge {1} ni bilo mogo\u010de izdelati." },
    { "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Preslikave strani z nalogami {0} ni bilo mogo\u010de izbrisati." },
    { "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Preslikave strani z nalogami {0} ni bilo mogo\u010de posodobiti." },
    { "TASK_PAGE_MAPPING_LOOKUP_FAILED_3", "EJPTI0018E: Preslikave strani z nalogami, dolo\u010dene z imenom aplikacije {0}, imenskim prostorom {1} in imenom predloge nalog {2}, ni bilo mogo\u010de pridobiti iz baze podatkov." },
    { "TASK_PAGE_MAPPING_LOOKUP_FAILED_1", "EJPTI0019E: Preslikave strani z nalogami, dolo\u010dene z ID-jem predloge nalog {0}, ni bilo mogo\u010de pridobiti iz baze podatkov." },
    { "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1", "EJPTI0020E: Preslikav strani nalog za aplikacijo {0} ni bilo mogo\u010de pridobiti iz baze podatkov." },
    { "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1", "EJPTI0021E: Preslikav strani z nalogami za stran z nalogami {0} ni bilo mogo\u010de pridobiti iz baze podatkov." },
    { "TASK_PAGE_MAPPING_LOAD_FAILED_1", "EJPTI0022E: Preslikave strani z nalogami, dolo\u010dene z ID-jem objekta {0}, ni bilo mogo\u010de pridobiti iz baze podatkov." },
    { "TASK_PAGE_MAPPING_NOT_FOUND_1", "EJPTI0023E: Preslikave strani z nalogami, dolo\u010dene z ID-jem objekta {0}, ni bilo mogo\u010de najti v bazi podatkov." },
    { "INVALID_TASK_PAGE_MAPPING_CONFIG_1", "EJPTI0024E: Napaka med branjem konfiguracije preslikave strani z nalogami {0} iz konfiguracijske storitve WP. Ta vnos bo zanemarjen." },
    { "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: API {0} ni bil najden." },

    // Model Exceptions

    { "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Ob klicanju ''{0}'' je bila vrnjena napaka." },
    { "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Med zagonom poizvedbe ''{0}'' je bila vrnjena napaka." },
    { "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1", "EJPTI0028E: Uporabnik mora imeti pooblastilo za zagon primerka procesa za predlogo ''{0}''." },
    { "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2", "EJPTI0029E: Predloge procesa ''{0}'' z datumom veljavnosti od ''{1}'' ni bilo mogo\u010de najti." },
    { "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1", "EJPTI0030E: Za predlogo procesa ''{0}'' ni na voljo nobena predstavitev SVG." },
    { "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1", "EJPTI0032E: Predloga nalog ''{0}'' ni predloga nalog ad hoc." },
    { "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Ob klicanju ''{0}'' je pri\u0161lo do napake." },
    { "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Med zagonom poizvedbe ''{0}'' je bila vrnjena napaka." },

    // ClientCore Exceptions
    { "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Ob klicanju funkcije ''{0}'' je pri\u0161lo do komunikacijske napake." },
    { "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Razred ''{0}'' ne vsebuje konteksta." },
    { "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3", "EJPTI0037E: Kontekst razreda ''{0}'' se ne ujema s tipom ''{1}'', ki ga je pri\u010dakoval razred ''{2}''." },
    { "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2", "EJPTI0038E: Izvedba ukaza pri\u010dakuje najve\u010d ''{0}'' postavk, dejansko \u0161tevilo pa je ''{1}''." },
    { "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Izbrana ni bila nobena postavka." },
    { "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Za zahtevano dejanje je potrebno pooblastilo." },
    { "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Lastnost ''{0}'' v objektu razreda ''{1}'' ni nastavljena." },
    { "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3", "EJPTI0042E: Objekt, na katerega bo vplival ukaz ''{0}'', je tipa ''{1}'', vendar je pri\u010dakovan tip ''{2}''." }
  };
}
