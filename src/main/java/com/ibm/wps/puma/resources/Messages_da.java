/*
 * Gives the Danish wording for the same message keys as the Czech and German bundles, served by
 * ResourceBundle.getBundle when the requested locale is Danish. The ListResourceBundle parent
 * turns the array from getContents into a map once. After that, getString looks each key up there
 * and, when a key is not present, continues into the parent bundle chain. Each text keeps the
 * EJPSG code that the same key carries in the other two bundles and leaves the {n} placeholders
 * for a formatting step to fill.
 */
package com.ibm.wps.puma.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only through the _da suffix on the base name Messages in this package
 * and instantiates it through its implicit public no-argument constructor, so both the name and
 * the package must stay as they are.
 */
public class Messages_da extends ListResourceBundle 
{

	/**
	 * Hands out the static array without copying it. The base class reads it once, when the lookup
	 * map is first needed, so this method does not run again on each lookup.
	 */
	public Object[][] getContents() { return resources; }
	/**
	 * Keep each row as a String key and a non-null value, since a null in either place makes the
	 * base class throw while it builds its map. A translation may place placeholders anywhere in
	 * its sentence but must keep their numbering, because argument n is substituted for {n}. For
	 * example, UNABLE_RETRIEVE_SYSID_2 needs both {0} and {1}, matching its trailing digit 2.
	 */
	private static final Object[][] resources =
{
	{ "ADD_FAILED_1", "EJPSG0010E: Principalen er ikke tilf\u00F8jet {0}" },
	{ "DELETE_FAILED_1", "EJPSG0011E: Principalen er ikke slettet {0}" },
	{ "UPDATE_FAILED_1", "EJPSG0012E: Principalen er ikke opdateret {0}" },
	{ "FIND_FAILED_1", "EJPSG0013E: Principalen findes ikke {0}" },
	{ "FETCH_FAILED_1", "EJPSG0014E: Principalen er ikke hentet {0}" },
	{ "DATA_BACKEND_EXCEPTION_1", "EJPSG0015E: Problem med baggrundsdata {0}" },
	{ "UNABLE_RETRIEVE_SYSID_0", "EJPSG0018E: Det brugernavn og/eller kodeord, der er gemt i legitimationsskuffen, er NULL." },
	{ "UNABLE_RETRIEVE_SYSID_1", "EJPSG0019E: WAS-emnet kan ikke oprettes med det angivne brugernavn og kodeord. {0}" },
	{ "UNABLE_RETRIEVE_SYSID_2", "EJPSG0017E: Der er opst\u00E5et en fejl under modtagelse af systemlegitimationsoplysninger {0} fra legitimationsboksen. {1}" },
	{ "NO_GROUP_OR_USER_VALIDATOR_DEFINED_2", "EJPSG0020E: Valideringsserviceprogrammet kan ikke initialiseres. UserValidator ({0}) eller GroupValidator({1}) er ikke defineret." },
	{ "REALM_NOT_DEFINED_1", "EJPSG0021E: Det angivne realm {0} er ikke defineret." },
	{ "CONFIGURATION_DATA_NULL_ERROR_0", "EJPSG0022E: Konfigurationsdataene kan ikke hentes fra WMM under start." },
	{ "NO_WMM_NODES_FOR_REALM_1", "EJPSG0023E: Der er ikke defineret nogen WMM-noder til realm {0}." },
	{ "ERROR_RETRIEVING_REALM", "EJPSG0024E: Der er opst\u00E5et en undtagelse under hentning af realm." },
	{ "USER_ALREADY_EXISTS_1", "EJPSG0025E: Brugeren med bruger-id {0} kan ikke oprettes, da den allerede findes." },
	{ "FAILURE_WHILE_USER_CHECK", "EJPSG0026E: Der er opst\u00E5et en undtagelse under kontrol af, om brugeren allerede findes." },
	{ "VALIDATOR_RETRIEVAL_FAILED", "EJPSG0027E: Validator er ikke hentet." },
	{ "ID_CHANGE_ERROR_0", "EJPSG0028E: Denne id kan ikke \u00E6ndres" },
	{ "MISSING_ACCESS_RIGHTS_2", "EJPSG0029E: Brugeren {0} har ikke de n\u00F8dvendige rettigheder til at udf\u00F8re funktionen {1}" },
	{ "ATTRIBUTE_ALREADY_SET_2", "EJPSG0030E: Attributten {0} er allerede angivet for brugeren {1}" },
	{ "ATTRIBUTE_VALIDATION_TOO_SHORT_4", "EJPSG0031E: St\u00F8rrelsen p\u00E5 attributten {0} ved {1} er for kort. Der er angivet {2} tegn, men {3} er defineret som minimum." },
	{ "ATTRIBUTE_VALIDATION_TOO_LONG_4", "EJPSG0032E: St\u00F8rrelsen p\u00E5 attributten {0} ved {1} er for stor. Der er angivet {2} tegn, men {3} er defineret som maksimum." },
	{ "ATTRIBUTE_VALIDATION_INPUT_INVALID_4", "EJPSG0033E: Et eller flere tegn for attributten {0} ved {1} svarer ikke til det tilladte antal tegn. Tegns\u00E6tdefinition er angivet til {2}, udvidelse er {3}." },
	{ "ATTRIBUTE_VALIDATION_NOT_SET_2", "EJPSG0034E: Attributten {0} ved {1} er ikke angivet. Det er en p\u00E5kr\u00E6vet attribut." },

	{ "RUNTIME_ERROR_OCCURRED_1", "EJPSG0001E: Der er opst\u00E5et en runtime-undtagelse {0}" },
	{ "MEMBER_NOT_FOUND_1", "EJPSG0002E: Medlemmet findes ikke. {0}" },
	{ "MEMBERID_NOT_FOUND_1", "EJPSG0003E: Medlems-id er ugyldig.{0}" },
	{ "MEMBER_ALREADY_EXISTS_1", "EJPSG0004E: Der findes allerede et medlem med samme s\u00E6rnavn (DN - Distinguished Name). {0}" },
	{ "SCHEMA_VIOLATION_1", "EJPSG0005E: En af attributterne er en komponent i en sammensat attribut. {0}" },
	{ "ATTRIBUTE_NOT_DEFINED_1", "EJPSG0007E: En af de angivne attributter er ikke defineret til medlemstypen. {0}" },
	{ "INVALID_SEARCH_CRITERIA_1", "EJPSG0008E: S\u00F8gekriterierne er ugyldige. {0}" },
	{ "REMOVE_MANDATORY_ATTRIBUTE_1", "EJPSG0009E: Systemet har fjernet en eller flere af de obligatoriske attributter, der er konfigureret til medlemstypen. {0}" },
	{ "MISSING_MANDATORY_ATTRIBUTE_1", "EJPSG0006E: En eller flere af de obligatoriske attributter, der er konfigureret til medlemstypen, er ikke angivet. {0}" },
	{ "DEFAULT_VAULES_USED_1", "EJPSG0016I: Der er opst\u00E5et en fejl under modtagelse af valideringsregler. Systemet har brugt standardv\u00E6rdier. {0}" }
};
}
