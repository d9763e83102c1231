/*
 * Supplies Norwegian text for the message bundle family com.ibm.wps.puma.resources.Messages.
 * ResourceBundle.getBundle selects this class by its _no suffix when the requested locale's
 * language is no, then reads the key-to-text table through getContents. Each text starts with a
 * message code such as EJPSG0010E, and its {n} markers are returned unfilled, leaving the caller
 * to format them.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * This class must stay public with its implicit no-argument constructor, because
 * ResourceBundle.getBundle creates the instance by reflection from the class name. The class name
 * suffix, not any field, ties the bundle to its locale.
 */
public class Messages_no extends ListResourceBundle {
 /**
  * ListResourceBundle calls this the first time it needs a key and then builds its own lookup map
  * from the rows. Lookups after that go to the map and do not scan this array.
  */
 public Object[][] getContents()
 { 
    // Returns the shared static table itself. For example, getString("DELETE_FAILED_1") yields the
    // EJPSG0011E text with {0} still in place. A key that is not here is then looked up in the
    // parent bundle, and MissingResourceException is thrown if no bundle has it.
    return resources;
 } 
 
 /**
  * Each row is {key, text}, and keys must match exactly, including case. A null key or null text
  * makes loading throw NullPointerException, and if a key appears twice only the later row is
  * kept. Where a key ends in a digit, that digit equals the number of {n} markers in its text:
  * ATTRIBUTE_VALIDATION_TOO_LONG_4 uses {0} to {3}, and keys with no digit take no arguments.
  */
 private static final Object[][] resources =
 {
 	{ "ADD_FAILED_1", "EJPSG0010E: Tilføying av bruker/brukergruppe mislyktes {0}" }, 
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Attributtet {0} er allerede definert på brukeren {1}" }, 
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: En av de oppgitte attributtene er ikke definert for denne medlemstypen. {0}" }, 
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Ett eller flere tegn i attributtet {0} på {1} er ikke gyldige tegn. Tegnsett er satt til {2}, utvidelse er {3}." }, 
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Attributtet {0} på {1} er ikke definert. Dette er et obligatorisk attributt." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: Størrelsen på attributtet {0} på {1} er for stor. {2} tegn er oppgitt, men {3} er definert som maksimum." }, 
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: Størrelsen på attributtet {0} på {1} er for kort. {2} tegn er oppgitt, men {3} er definert som minimum." }, 
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: ConfigurationData kunne ikke hentes fra WMM ved oppstart." }, 
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Det oppstod et dataproblem i et bakgrunnsprogram {0}" }, 
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: Det oppstod en feil under mottak av valideringsregler. Systemet brukte standardverdier.{0}" }, 
	{ "DELETE_FAILED_1", "EJPSG0011E: Sletting av bruker/brukergruppe mislyktes {0}" }, 
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Det oppstod et unntak ved henting av område." }, 
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Det oppstod et unntak ved kontroll av om brukeren allerede finnes." }, 
	{ "FETCH_FAILED_1", "EJPSG0014E: Henting av bruker/brukergruppe mislyktes {0}" }, 
	{ "FIND_FAILED_1", "EJPSG0013E: Søk etter bruker/brukergruppe mislyktes {0}" }, 
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: IDen kan ikke endres" }, 
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: Søkekriteriene er ugyldige. {0}" }, 
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Medlems-IDen det ble bedt om, er ugyldig. {0}" }, 
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Det finnes allerede et medlem med det samme entydige navnet. {0}" }, 
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: Medlemmet det ble bedt om, finnes ikke. {0}" }, 
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Brukeren {0} har ikke nødvendige tillatelser til å utføre handlingen {1}" }, 
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: En eller flere av de obligatoriske attributtene som er konfigurert for denne medlemstypen, er ikke oppgitt. {0}" }, 
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Kan ikke starte valideringstjenesten. UserValidator ({0}) eller GroupValidator({1}) er ikke definert." }, 
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Ingen WMM-noder er definert for området {0}." }, 
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: Det oppgitte området {0} er ikke definert." }, 
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Systemet har fjernet ett eller flere av de obligatoriske attributtene som er konfigurert for denne medlemstypen. {0}" }, 
	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Det oppstod et kjøretidsunntak. {0}" }, 
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: Et av attributtene det ble bedt om, er en komponent i et sammensatt attributt. {0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Brukernavnet og/eller passordet som er lagret i legitimasjonshvelvcellen er null." }, 
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: Kan ikke opprette WAS-emne med det oppgitte brukernavnet og passordet. {0}" }, 
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Det oppstod feil ved mottak av systemlegitimasjonen {0} fra legitimasjonshvelvet {1}" }, 
	{ "UPDATE_FAILED_1", "EJPSG0012E: Oppdatering av bruker/brukergruppe mislyktes {0}" }, 
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: Brukeren med bruker-ID {0} kan ikke opprettes. Den finnes allerede." }, 
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Henting av validatoren mislyktes." }, 
 };
}
