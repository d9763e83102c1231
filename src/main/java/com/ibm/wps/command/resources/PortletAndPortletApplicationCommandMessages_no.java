/*
 * Supplies the Norwegian texts for the portlet and portlet application command messages through
 * Java's resource bundle lookup. When ResourceBundle.getBundle is asked for this family with a
 * Norwegian locale, it picks this class by its _no name suffix. Keys not found here are looked up
 * in a less specific bundle of the same family, if one exists. ListResourceBundle calls
 * getContents once and builds a key map from the returned table; getString(key) then hands back a
 * message template whose numbered placeholders the caller fills in.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit no-argument constructor, because ResourceBundle.getBundle
 * creates it by class name at run time; renaming the class or its suffix breaks the lookup for
 * this locale.
 */
public class PortletAndPortletApplicationCommandMessages_no extends ListResourceBundle
{

  /**
   * ListResourceBundle loads these rows into a HashMap, so if a key appears twice the later row
   * wins, and a null key or value makes loading fail with a NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the same static array on every call; ListResourceBundle reads it only once, when the
    // first lookup needs the map.
    return resources;
  }

  /**
   * Each row is {key, template}, and in this table the digit at the end of every key equals the
   * number of placeholders in its template, for example PPAC_AUTHORIZATION_ERROR_2 takes {0} for
   * the user and {1} for the command. The letter after the message number matches the ERROR or
   * WARNING in the key. The field is set when the class initializes, before any instance exists,
   * so its position after getContents does no harm.
   */
  private static final Object[][] resources = {
    {"PPAC_MISSING_PARAMETER_ERROR_1", "EJPPD0001E: Utf\u00f8ringen av kommandoen {0} mislyktes. Det mangler en eller flere parametere."},
    {"PPAC_AUTHORIZATION_ERROR_2", "EJPPD0002E: Brukeren {0} er ikke autorisert for \u00e5 utf\u00f8re kommandoen {1}."},
    {"PPAC_NO_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0003E: Kunne ikke hente portlettapplikasjonsbeskrivelse da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_NO_PORTLET_DESCRIPTOR_ERROR_1", "EJPPD0004E: Kunne ikke hente portlettbeskrivelse da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_NO_SERVLET_DESCRIPTOR_ERROR_1", "EJPPD0005E: Kunne ikke hente servlettbeskrivelse da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_NO_DESCRIPTOR_ERROR_1", "EJPPD0006E: Kunne ikke hente beskrivelse da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_INVALID_ACTION_ERROR_1", "EJPPD0007E: Kommandoen {0} kan ikke brukes p\u00e5 dette objektet."},
    {"PPAC_PORTLET_ALREADY_EXISTS_ERROR_1", "EJPPD0008E: Portletten {0} finnes allerede i portlettapplikasjonen."},
    {"PPAC_APP_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0009E: Applikasjonsbeskrivelsen {1} m\u00e5 v\u00e6re aktiv for \u00e5 utf\u00f8re kommandoen {0}."},
    {"PPAC_WEB_MODULE_DESCRIPTOR_INACTIVE_ERROR_2", "EJPPD0010E: Web-modulbeskrivelsen {1} m\u00e5 v\u00e6re aktiv for \u00e5 utf\u00f8re kommandoen {0}."},
    {"PPAC_DATA_BACKEND_ERROR_1", "EJPPD0012E: Databasetilgangen mislyktes da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_DATA_BACKEND_ERROR_2", "EJPPD0013E: Databasetilgangen mislyktes da brukeren {0} utf\u00f8rte kommandoen {1}."},
    {"PPAC_CONCURRENT_MOD_ERROR_2", "EJPPD0014E: Det oppstod en feil p\u00e5 grunn av samtidig endring da brukeren {0} utf\u00f8rte kommandoen {1}."},
    {"PPAC_PORTLET_APP_MGR_ERROR_2", "EJPPD0015E: Portlettapplikasjonsstyreren mislyktes da brukeren {0} utf\u00f8rte kommandoen {1}."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_APP_WARNING_0", "EJPPD0016W: Metoden er bare tillatt for konkrete portlettapplikasjoner."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_ABSTRACT_APP_WARNING_0", "EJPPD0017W: Metoden er bare tillatt for ikke-konkrete portlettapplikasjoner."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_CONCRETE_PORTLET_WARNING_0", "EJPPD0018W: Metoden er bare tillatt for konkrete portletter."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_SERVLET_ERROR_1", "EJPPD0019E: Metoden {0} er bare tillatt for servletter."},
    {"PPAC_METHOD_ONLY_ALLOWED_FOR_PORTLET_ERROR_1", "EJPPD0020E: Metoden {0} er bare tillatt for portletter."},
    {"PPAC_MODEL_ERROR_2", "EJPPD0021E: Det oppstod en modellfeil da brukeren {0} utf\u00f8rte kommandoen {1}."},
    {"PPAC_REMOVE_ERROR_1", "EJPPD0022E: Det oppstod en feil da portletten {0} ble fjernet fra AC."},
    {"PPAC_DATA_BACKEND_ERROR_0", "EJPPD0023E: Databasetilgangen mislyktes."},
    {"PPAC_PORTLET_APPLICATION_CLONE_ERROR_1", "EJPPD0024E: Kommandoen {0} st\u00f8ttes ikke for konkrete portlettapplikasjoner lenger."},
    {"PPAC_DEFAULT_LOCALE_NOT_SUPPORTED_BY_APP_ERROR_2", "EJPPD0025E: Spr\u00e5kmilj\u00f8et {0} st\u00f8ttes ikke av applikasjonen {1} og kan derfor ikke defineres som standard spr\u00e5kmilj\u00f8."},
    {"PPAC_IS_STANDARD_INFORMATION_ERROR_1", "EJPPD0027E: Det oppstod en feil da portletten {0} pr\u00f8vde \u00e5 hente informasjon om hvorvidt den har typen standard eller ikke."},
    {"PPAC_NO_XFORM_APPLICATION_DESCRIPTOR_ERROR_1", "EJPPD0028E: Kunne ikke hente transformeringsapplikasjonsbeskrivelsen da kommandoen {0} ble utf\u00f8rt."},
    {"PPAC_INVALID_DESCRIPTOR_TYPE_ERROR_1", "EJPPD0029E: Ugyldig beskrivelsestype oppgitt ved utf\u00f8ring av kommandoen {0}."},
    {"PPAC_CROSS_UPDATE_EAR_WITH_WAR_ERROR_3", "EJPPD0030E: Det er ikke tillatt \u00e5 oppdatere den forh\u00e5ndsdistribuerte EAR-filen {0} med WAR-filen {1}. Feilen oppstod i kommandoen {2}."},
    {"PPAC_CROSS_UPDATE_WAR_WITH_EAR_ERROR_3", "EJPPD0031E: Det er ikke tillatt \u00e5 oppdatere den distribuerte WAR-filen {0} med den forh\u00e5ndsdistribuerte EAR-filen {1}. Feilen oppstod i kommandoen {2}."},
    {"PPAC_ACCESS_PREFERENCES_VALIDATOR_FAILED_ERROR_0", "EJPPD0032E: Preferansevalidatoren kunne ikke anropes."},
      {"PPAC_PREFERENCES_VALIDATOR_FAILED_ERROR_1", "EJPPD0033E: Preferansevalidatoren avviste verdiene for disse innstillingene: {0}"}
  };

}
