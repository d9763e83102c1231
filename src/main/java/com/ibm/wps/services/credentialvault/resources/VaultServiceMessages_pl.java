/*
 * Supplies the Polish text for the same credential vault error keys. ResourceBundle picks this
 * class by the "_pl" suffix and builds its lookup from the table that getContents returns. Callers
 * never name this class; they ask for the base bundle with a locale and receive whichever language
 * class matches, falling back to parent bundles for any key not listed. The message codes and key
 * names repeat those of the other language bundles, so only the text after each code changes with
 * the language.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Subclasses ListResourceBundle, so lookup, caching and the fallback to parent bundles all come
 * from the library. This class only has to supply the key and text pairs.
 */
public class VaultServiceMessages_pl extends ListResourceBundle 
{	
	/**
	 * Called by the parent class the first time a key is needed. The rows are then copied into its
	 * own lookup map, which is why a later call need not rebuild anything.
	 */
	public Object[][] getContents() 
	{
		// Hands back the static array itself. Because it is shared by every instance, nothing
		// should write into it.
		return resources;
	}

	/**
	 * Each row is a key and its Polish text, and row order has no effect on lookup. The digit at
	 * the end of a key is the number of arguments its text uses. For CREDENTIAL_NOT_FOUND_1,
	 * filling {0} with "Demo" gives "EJPSJ0016E: System nie może znaleźć referencji (zasób:
	 * Demo)." INVALID_SYSTEMCRED_DN_1 uses {0} twice but still ends in _1, since a single argument
	 * fills both places. Keys ending in _2 put the segment in {0} and the slot in {1}.
	 */
	private static final Object[][] resources = 
	{
		// Messages.
		{"ACCESS_NOT_ALLOWED_ERROR_0",					"EJPSJ0001E: Dostęp bez uprawnień."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: Wystąpił wyjątek języka SQL podczas próby zmodyfikowania referencji."},
		{"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",				"EJPSJ0002E: Referencja nie została dodana przez system. Nie wystąpił żaden wyjątek systemu DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",		"EJPSJ0005E: Wystąpił wyjątek języka SQL podczas próby usunięcia referencji."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",	"EJPSJ0006E: Wystąpił wyjątek języka SQL podczas próby pobrania referencji."},
		{"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",				"EJPSJ0004E: System nie może znaleźć referencji. Nie wystąpił żaden wyjątek systemu DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",		"EJPSJ0007E: Wystąpił wyjątek języka SQL podczas próby utworzenia zasobu."},
		{"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",				"EJPSJ0008E: Zasób nie został dodany przez system. Nie wystąpił żaden wyjątek systemu DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",		"EJPSJ0009E: Wystąpił wyjątek języka SQL podczas próby usunięcia zasobu."},
		{"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",				"EJPSJ0010E: System nie może znaleźć zasobu. Nie wystąpił żaden wyjątek systemu DBMS."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",	"EJPSJ0011E: Wystąpił wyjątek języka SQL podczas sprawdzania zasobu."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: Wystąpił wyjątek języka SQL podczas pobierania listy zasobów."},
		{"RESOURCE_ALREADY_EXISTS_1",							"EJPSJ0013E: Zasób ({0}) już istnieje."},
		{"RESOURCE_NOT_EXISTS_1",								"EJPSJ0014E: Zasób ({0}) nie istnieje."},
		{"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",			"EJPSJ0015E: System nie może dodać referencji. Zasób nie istnieje."},
		{"CREDENTIAL_NOT_FOUND_1",								"EJPSJ0016E: System nie może znaleźć referencji (zasób: {0})."},
		{"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",		"EJPSJ0017E: Wystąpił wyjątek języka SQL podczas próby dodania referencji."},
		{"SLOT_ALREADY_EXISTS_1",								"EJPSJ0018E: Sekcja ({0}) już istnieje."},
		{"VAULT_ADAPTER_DOES_NOT_EXIST_1",						"EJPSJ0019E: Adapter skarbca typu ({0}) nie istnieje."},
		{"INVALID_VAULT_SLOT_1",								"EJPSJ0021E: Sekcja skarbca ({0}) jest niepoprawna, jest zarządzana przez użytkowników i nie ma żadnego powiązanego z nią użytkownika."},
		{"SEGMENT_DOES_NOT_EXIST_1",							"EJPSJ0020E: Podany segment o identyfikatorze ({0}) nie istnieje."},
		{"INVALID_VAULT_SLOT_KEY_NAME_1",                       "EJPSJ0023E: Klucz sekcji skarbca nie może zawierać znaku ({0})." },
		{"INVALID_RESOURCE_NAME_1",								"EJPSJ0022E: Nazwa zasobu nie może zawierać znaku ({0})." },
		{"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",              "EJPSJ0025E: Zasób ({0}) nie istnieje w skarbcu. Nie można utworzyć sekcji skarbca." },
		{"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",			"EJPSJ0026E: Segment ({0}) nie istnieje. Nie można dodać referencji dla sekcji skarbca ({1})."},
		{"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",		"EJPSJ0027E: Nie można dodać referencji, typ skarbca ({0}) jest tylko do odczytu."},
		{"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",		"EJPSJ0028E: Segment ({0}) nie istnieje. Nie można pobrać referencji dla sekcji skarbca ({1})."},
		{"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",		"EJPSJ0030E: Segment ({0}) nie istnieje. Nie można usunąć referencji dla sekcji skarbca ({1})."},
		{"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",	"EJPSJ0032E: Nie można usunąć referencji, typ skarbca ({0}) jest tylko do odczytu."},
		{"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",	"EJPSJ0034E: Nie można zmodyfikować referencji, typ skarbca ({0}) jest tylko do odczytu."},
		{"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",		"EJPSJ0035E: Nastąpiła próba pobrania referencji użytkownika bez określenia ID użytkownika."},
		{"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",		"EJPSJ0036E: Nastąpiła próba pobrania prywatnej referencji portletu bez określenia identyfikatora instancji portletu."},
		{"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",	"EJPSJ0037E: Nastąpiła próba pobrania typu referencji, który jest niezgodny z sekcją referencji (typ {0})."},
		{"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",	"EJPSJ0038E: Nastąpiła próba pobrania pasywnej referencji z sekcji referencji, która jest oznaczona jako aktywna."},
		{"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",    				"EJPSJ0039E: Nie można pobrać klucza tajnego referencji."},
		{"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",		"EJPSJ0040E: Nie można zainicjować obiektu referencji."},
		{"SECRET_TYPE_IS_NOT_SUPPORTED_1",						"EJPSJ0041E: Typ klucza tajnego \"{0}\" nie jest obsługiwany."},
		{"INVALID_SYSTEMCRED_DN_1",		                    	"EJPSJ0042E: Właściwość \"{0}\" jest niepoprawna. Sprawdź, czy wartość \"{0}\" jest poprawną wartością użytkownika w pliku właściwości usługi skarbca." }
	};
	
}
