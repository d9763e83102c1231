/*
 * Gives the Romanian wording for the same data-store messages through the same bundle mechanism.
 * getBundle selects this class for a Romanian locale and instantiates it reflectively, and
 * ListResourceBundle pulls the rows from getContents once to answer later key lookups. Its keys,
 * their order and the message code at the start of each text agree with the Swedish bundle, so
 * callers can request any key under either locale. A key present in only one of the two resolves
 * under the other locale only through a parent bundle. getString throws MissingResourceException
 * when no bundle in the chain has the key.
 */
package com.ibm.wps.datastore.resources;

import java.util.ListResourceBundle;

/**
 * This class is for storing resources (key/message pairs) and provides a way to access
 * them by key.  This file is for Romanian language messages.
 */
public class DataStoreMessages_ro extends ListResourceBundle {

	/**
	 * Reflective creation by getBundle needs this public no-argument form; a constructor that
	 * required arguments would stop the class from being usable as a bundle.
	 */
	public DataStoreMessages_ro() {
		// Delegates to ListResourceBundle, whose lookup table stays unbuilt until a key is first
		// requested.
		super();
	}


	/**
	 * This method is implemented by superclass ListResourceBundle and returns an
	 * array of key/value pairs. Each key is a String and each value is a string.
	 *
	 * @return an array with key/value pairs for each entry in the resource bundle
	 */
	public Object[][] getContents() {
		// Returns the static table itself on each call. The bundle reads it only once, so later
		// lookups are answered from the bundle's own map and never come back to this method.
		return (resources);
	}


	private static final Object[][] resources = {
		{"CLEANUP_ERROR_0", "EJPDB0003E: A survenit o eroare \u00een timpul cur\u0103\u0163\u0103rii."},
		{"DATABASE_ACCESS_ERROR_0", "EJPDB0002E: A survenit o eroare \u00een timpul accesului \u00een baza de date."},
		{"DATABASE_ACCESS_ERROR_1", "EJPDB0001E: A survenit o eroare \u00een timpul accesului \u00een baza de date. Ultima instruc\u0163iune SQL este [{0}]."},
		{"ERROR_IGNORED_1", "EJPDB0009E: A survenit o eroare dar a fost ignorat\u0103: [{0}]."},

		{"INTERNAL_ERROR_0", "EJPDB0013E: Eroare intern\u0103."},

		{"KEY_CONTAINS_INVALID_CLIENT_DEFINITION_1", "EJPDB0016W: Cheia {0} con\u0163ine o defini\u0163ie client nevalid\u0103."},
		{"NO_ENTRY_FOR_DESC_FOUND_FOR_LOCALE_2", "EJPDB0015W: Nici o intrare pentru Desc {0} nu a putut fi pentru Locale {1}."},
		{"FILE_FOR_LOCALE_OR_KEY_NOT_FOUND_3", "EJPDB0014W: Fi\u015fierul {0} pentru Locale {1} nu a putut fi g\u0103sit. Sau cheia {2} nu a fost g\u0103sit\u0103."},
		{"FILE_NOT_FOUND_1", "EJPDB0017E: Fi\u015fierul {0} nu a putut fi g\u0103sit."},
		{"OBJECT_NOT_FOUND_0", "EJPDB0031E: Obiectul nu a fost g\u0103sit \u00een baza de date."},
		{"DATABASE_CHANGED_1", "EJPDB0030E: Baza de date a fost modificat\u0103 de c\u00e2nd a fost creat obiectul de date [ObjectID = {0}]."},
		{"OID_ALLOCATION_FAILED_0", "EJPDB0032E: Alocarea OID a e\u015fuat."},
		{"RUNTIME_EXCEPTION_OCCURRED_0", "EJPDB0033E: A survenit o excep\u0163ie \u00een timpul rul\u0103rii."},

		{"COULD_NOT_UPDATE_ID_TABLE_0", "EJPDB0034E: Nu a putut actualiza ID_TABLE."},
		{"COULD_NOT_READ_ID_TABLE_0", "EJPDB0035E: Nu a putut citi din ID_TABLE."},
		{"UNABLE_TO_INSERT_REASON_UNKNOWN_0", "EJPDB0036E: Nu a putut face INSERT \u00een baza de date."},
		{"ERROR_DURING_PROCESSING_DEPENDANT_TABLE_1", "EJPDB0037E: A survenit o eroare \u00een timpul proces\u0103rii tabelei dependente. Ac\u0163iunea a fost: {0}."},
		{"MULTIPLE_VALUES_RETURNED_0", "EJPDB0038E: Au fost \u00eentoarse mai multe valori."},
		{"NO_VALUE_FOUND_3", "EJPDB0039E: Nu s-a g\u0103sit nici o valoare pentru {0}, dependant {1}, selector {2}."},

		{"CONCURRENT_MODIFICATION_EXCEPTION_0", "EJPDB0047E: A survenit o excep\u0163ie de modificare concurent\u0103."},
		{"COULD_NOT_RESOLVE_UNIQUE_NAME_1", "EJPDB0048W: Numele unic, {0}, nu a putut fi g\u0103sit."},
		{"COULD_NOT_READ_ENCODED_OID_1", "EJPDB0049W: ID-ul obiectului codat ({0}) nu a putut fi citit."},

		{"COULD_NOT_INSERT_NEW_LOCAL_PORTAL_ID_1", "EJPDB0051E: Nu a putut insera un ID de portal local nou ({0})."},
		{"TX_ISOLATION_LEVEL_NOT_READ_COMMITTED_1", "EJPDB0063W: Nivelul de izolarea al tranzac\u0163iei nu este setat la READ_COMMITTED. Valoarea curent\u0103 este {0}."},
		{"USERTRANSACTION_NOT_FOUND_0", "EJPDB0062E: UserTransaction nu a putut fi g\u0103sit\u0103."},
		{"TRANSACTIONCONTROL_NOT_FOUND_0", "EJPDB0088E: TransactionControl nu poate fi g\u0103sit."},
		{"DATASOURCE_NOT_FOUND_1", "EJPDB0061E: DataSource {0} nu a putut fi g\u0103sit\u0103."},

		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0", "EJPDB0066E: SQL Exception a fost observat\u0103 la ad\u0103ugarea unei acredit\u0103ri."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_INITIALIZING_IDGENERATORFACTORY_0", "EJPDB0064E: SQL Exception a fost observat\u0103 la ini\u0163ializarea IDFactory."},
		{"ERROR_DURING_DELETION_OF_WEB_MODULE_1", "EJPDB0065E: A survenit o eroare la \u015ftergerea unui modul web [{0}]."},
		{"GUPID_FORMAT_INVALID_1", "EJPDB0067E: Formatul identificatorului de portal unic global [{0}] este nevalid."},
		{"UNABLE_TO_RETRIEVE_UNIQUE_NAME_0", "EJPDB0068E: Numele unic nu poate fi extras."},
		{"INVALID_PREFERENCE_DATA_1", "EJPDB0069E: Preferin\u0163a [cheia = {0}] con\u0163ine date nevalide."},
		{"DB2_ENVIRONMENT_NOT_CONFIGURED_PROPERLY_0", "EJPDB0070E: Mediul DB2 nu este configurat corect."},

		{"UNRESOLVABLE_OBJECT_CYCLE_1", "EJPDB0071E: Cur\u0103\u0163areai resursei bazei de date {0} a e\u015fuat din cauza dependen\u0163ei ciclului p\u0103rinte <-> fiunerezolvabil\u0103."},
		{"CLEANUP_RESOURCE_CYCLE_1", "EJPDB0072E: Eroare \u00een cursul ciclului de cur\u0103\u0163are {0}."},
		{"LPID_NULL_FOR_SCOPED_RESOURCE_1", "EJPDB0073E: S-a g\u0103sit <NULL> ca valoare pentru ID-ul portalului local  a unui tip de resurse ({0}), care e dat de Virtual Portal."},
		{"HIGHEST_LPID_NOT_RETRIEVED_0", "EJPDB0074E: Nu a putut extrage cel mai \u00eenalt ID al portalului local din ID_TABLE."},
		{"UNSCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0075W: Unscoped IDGenerator pentru tipul de resurs\u0103 {0} nu este definit."},
		{"SCOPED_IDGENERATOR_IS_NULL_1", "EJPDB0076W: Scoped IDGenerator pentru tipul de resurs\u0103 {0} nu este definit."},
		{"INSERT_OF_IDGENERATOR_FAILED_0", "EJPDB0077E: Inserarea de date noi IDGenerator a e\u015fuat."},
		{"COULD_NOT_DELETE_ALL_IDGENERATORS_0", "EJPDB0078W: O parte din datele IDGenerators dep\u0103\u015fite nu au fost \u015fterse."},
		{"ACCESS_TO_DESTROYED_IDGENERATOR_1", "EJPDB0079E: IDGenerator distrus [ResourceType = {0}] a fost accesat ilegal."},

		{"VIRTUAL_PORTAL_MAPPING_ERROR_0", "EJPDB0080E: A survenit o eroare \u00een timpul map\u0103rii Virtual Portal. Vede\u0163i excep\u0163ia imbricat\u0103 pentru detalii."},
		{"DELETE_CACHE_NAME_NOT_POSSIBLE_0", "EJPDB0081E: UniqueName pentru Cache nu a putut fi \u015fters via UniqueNameDescriptorHome.delete(List)."},

		{"DB_CASE_SENSITIVITY_TEST_SUCCESSFUL_0", "EJPDB0082I: Baza de date este sensibil\u0103 la majuscule."},
		{"DB_CASE_SENSITIVITY_TEST_FAILED_0", "EJPDB0083W: Baza de date nu este sensibil\u0103 la majuscule."},
		{"DB_CHARACTER_ENCODING_TEST_SUCCESSFUL_0", "EJPDB0084I: Codarea caracterelor bazei de date este corect\u0103."},
		{"DB_CHARACTER_ENCODING_TEST_FAILED_0", "EJPDB0085W: Codarea caracterelor din baza de date nu este UTF-8."},

		{"HOST_NAME_UNKNOWN_2", "EJPDB0086W: Numele gazd\u0103 nu poate fi extras. A fost aruncat\u0103 {0}. Mesajul este: {1}"},
		{"PROCESS_ID_COULD_NOT_BE_RETRIEVED_2", "EJPDB0087W: ID-ul procesului ce apar\u0163ine acestui JVM nu a putut fi extras. A fost aruncat\u0103 {0}. Mesajul este: {1}"},
		{"PORTAL_ID_WAS_NULL_0", "EJPDB0089E: ID-ul portalului era null."},
		{"PORTAL_ID_ILLEGAL_FORMAT_0", "EJPDB0090E: Formatul ID-ului portal este nevalid."},
		{"INVALID_ATTRIBUTE_SPECIFIED_1", "EJPDB0091E: Atributul ''{0}'' nu este suportat."},

		{"VP_DOES_NOT_EXIST_0", "EJPDB0092E: Virtual Portal cerut nu mai exist\u0103 \u00een baza de date."},
		{"JNDI_NAME_NOT_BOUND_1", "EJPDB0093E: Numele JNDI {0} nu a putut fi legat."},


		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", "EJPDB0058E: Acreditarea nu a putut fi ad\u0103ugat\u0103, resursa nu exist\u0103."},
		{"RESOURCE_NOT_EXISTS_1", "EJPDB0057E: Resursa ({0}) nu exist\u0103."},

		{"CREDENTIAL_NOT_FOUND_0", "EJPDB0059E: Acreditarea nu a fost g\u0103sit\u0103."},

		{"OBJECT_EXISTS_BUT_NOT_FOUND_0", "EJPDB0060E: Obiectul exist\u0103, dar nu a putut fi g\u0103sit \u00een baza de date."},

		{"DUPLICATE_NAME_1", "EJPDB0046E: Numele unic pentru a fi setat, {0}, este un duplicat."}

	};

}
