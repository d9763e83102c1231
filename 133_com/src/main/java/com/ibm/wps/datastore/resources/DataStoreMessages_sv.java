/*
 * Supplies the Swedish wording for the data store's messages as a Java resource bundle.
 * ResourceBundle.getBundle picks this class when a Swedish locale is requested and creates it
 * through the public no-argument constructor. On the first key lookup, ListResourceBundle calls
 * getContents once and copies the rows into its own table. Later lookups match the string key in
 * column one and return the message pattern in column two. A key that is not found here is
 * resolved through whatever parent bundle getBundle has chained behind this one, if there is one.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * This class is for storing resources (key/message pairs) and provides a way to access
 * them by key.  This file is for Swedish language messages.
 */
public class DataStoreMessages_sv extends ListResourceBundle {

	/**
	 * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
	 * classes by reflection through exactly this kind of constructor; without it the class cannot
	 * be loaded as a bundle.
	 */
	public DataStoreMessages_sv() {
		// Runs ListResourceBundle's constructor, which leaves the lookup table unbuilt until the
		// first getObject or getKeys call fills it from getContents.
		super();
	}


	/**
	 * This method is implemented by superclass ListResourceBundle and returns an
	 * array of key/value pairs. Each key is a String and each value is a string.
	 *
	 * @return an array with key/value pairs for each entry in the resource bundle
	 */
	public Object[][] getContents() {
		// Hands back the shared static array itself, not a copy, so every call sees the same rows.
		// ListResourceBundle reads it only while building its lookup table, and a null key or
		// value in any row would make that step throw NullPointerException.
		return (resources);
	}


	private static final Object[][] resources = {
		{"CLEANUP_ERROR_0", "EJPDB0003E: Fel vid rensning."},
		{"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: Fel vid access till databas."},
		{"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: Fel vid access till databas. Sista SQL-satsen \u00e4r [{0}]."},
		{"ERROR_IGNORED_1", "EJPDB0009E: Ett fel intr\u00e4ffade men ignorerades: [{0}]."},

		{"INTERNAL_ERROR_0", "EJPDB0013E: Internt fel."},

		{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Nyckeln {0} inneh\u00e5ller en ogiltig klientdefinition."},
		{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Ingen post f\u00f6r beskrivningen {0} hittades f\u00f6r spr\u00e5ket {1}."},
		{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Filen {0} f\u00f6r spr\u00e5kinst\u00e4llningen {1} hittades inte. eller nyckeln {2} hittades inte."},
		{"FILE_NOT_FOUND_1", "EJPDB0017E: Filen {0} hittades inte."},
		{"OBJECT_NOT_FOUND_0", "EJPDB0031E: Objektet hittades inte i databasen."},
		{"DATABASE_CHANGED_1", "EJPDB0030E: Databasen har \u00e4ndrats sedan dataobjektet [ObjectID = {0}] skapades."},
		{"OID_ALLOCATION_FAILED_0", "EJPDB0032E: OID-tilldelning misslyckades."},
		{"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: Ett k\u00f6rningsfel intr\u00e4ffade."},

		{"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: ID_TABLE kunde inte uppdateras."},
		{"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Det gick inte att l\u00e4sa ID_TABLE."},
		{"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Det g\u00e5r inte att utf\u00f6ra INSERT i databasen."},
		{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: Fel vid bearbetning av l\u00e4nkad tabell. \u00c5tg\u00e4rden var: {0}."},
		{"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Flera v\u00e4rden returnerades."},
		{"NO_VALUE_FOUND_3", "EJPDB0039E: Inga v\u00e4rden hittades f\u00f6r {0}, l\u00e4nkad {1}, v\u00e4ljare {2}."},

		{"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: Fel intr\u00e4ffade p\u00e5 grund av samtidig \u00e4ndring."},
		{"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Det unika namnet {0} hittades inte."},
		{"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: Kodat objekt-ID ({0}) kunde inte l\u00e4sas."},

		{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nytt ID f\u00f6r lokal portal ({0}) kunde inte infogas."},
		{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Transaktionens isoleringsniv\u00e5 \u00e4r inte READ_COMMITTED. Aktuellt v\u00e4rde \u00e4r {0}."},
		{"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: Transaktionen hittades inte."},
		{"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: Transaktionskontrollen hittades inte."},
		{"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: Datak\u00e4llan {0} hittades inte."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL-fel intr\u00e4ffade n\u00e4r kreditiv lades till."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL-fel intr\u00e4ffade vid initiering av IDFactory."},
		{"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: Fel vid borttagning av en webbmodul [{0}]."},
		{"GUPID_FORMAT_INVALID_1", "EJPDB0067E: Ogiltigt format f\u00f6r globalt unikt portal-ID [{0}]."},
		{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Det gick inte att h\u00e4mta det unika namnet."},
		{"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Inst\u00e4llningen [nyckel = {0}] inneh\u00e5ller ogiltiga data."},
		{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: DB2-milj\u00f6n \u00e4r inte r\u00e4tt konfigurerad."},

		{"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Rensningen av databasresursen {0} misslyckades p\u00e5 grund av ett ol\u00f6st cirkelberoende mellan \u00f6verordnad och underordnad resurs."},
		{"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Fel under rensningscykeln {0}."},
		{"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: V\u00e4rdet <NULL> hittades f\u00f6r lokalt portal-ID av resurstypen ({0}), som finns hos den virtuella portalen."},
		{"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Det gick inte att h\u00e4mta h\u00f6gsta lokala portal-ID fr\u00e5n ID_TABLE."},
		{"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: ID-generator utan definitionsomr\u00e5de f\u00f6r resurstypen {0} \u00e4r inte definierad."},
		{"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: ID-generator med definitionsomr\u00e5de f\u00f6r resurstypen {0} \u00e4r inte definierad."},
		{"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Infogandet av nya ID-generatordata misslyckades."},
		{"COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: En del data som h\u00f6r till f\u00f6r\u00e5ldrade ID-generatorer har inte tagits bort."},
		{"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: Ogiltig access till f\u00f6rst\u00f6rd IDGenerator [Resurstyp = {0}]."},

		{"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: Ett fel intr\u00e4ffade under virtuell portalmappning. Mer information finns i n\u00e4stlat undantagsfel."},
		{"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: Unikt namn f\u00f6r cache kan inte tas bort med UniqueNameDescriptorHome.delete(lista)."},

		{ "DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Databasen \u00e4r skiftl\u00e4gesberoende." },
		{ "DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Databasen \u00e4r inte skiftl\u00e4gesberoende." },
		{ "DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Databasens teckentabell \u00e4r korrekt." },
		{ "DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Databasens teckentabellen \u00e4r inte UTF-8." },

		{ "HOST_NAME_UNKNOWN_2", "EJPDB0086W: V\u00e4rdnamnet kan inte h\u00e4mtas. {0} har returnerats. Meddelandet \u00e4r {1}" },
		{ "PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: Process-ID f\u00f6r denna JVM kunde inte h\u00e4mtas. {0} har returnerats. Meddelandet \u00e4r {1}" },
		{ "PORTAL_ID_WAS_NULL_0", "EJPDB0089E: Portal-ID var NULL." },
		{ "PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Portal-IDt har ogiltigt format." },
		{ "INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Attributet ''{0}'' kan inte anv\u00e4ndas." },

		{"VP_DOES_NOT_EXIST_0", "EJPDB0092E: Den beg\u00e4rda virtuella portalen finns inte l\u00e4ngre i databasen."},
		{"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: JNDI-namnet {0} kunde inte bindas."},

		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Kreditivet kunde inte l\u00e4ggas till, resursen finns inte."},
		{"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Resursen ({0}) finns inte."},

		{"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Kreditivet hittades inte."},

		{"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Objektet finns, men hittades inte i databasen."},

		{"DUPLICATE_NAME_1", "EJPDB0046E: Det unika namn du har angett, {0}, \u00e4r en dubblett."}

	};

}
