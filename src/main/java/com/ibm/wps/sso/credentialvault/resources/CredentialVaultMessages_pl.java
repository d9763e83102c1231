/*
 * Supplies the Polish texts of the credential vault's messages as a ListResourceBundle, so
 * ResourceBundle.getBundle can choose it for the pl locale. All data sits in one static table of
 * key and text pairs. getContents hands that table to the superclass, which builds a lookup from
 * it on first use, so getString with a key returns the paired text. Each text begins with its own
 * message ID and a colon. Placeholders use java.text.MessageFormat syntax, and the key suffix
 * counts distinct arguments, not occurrences: SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1 uses {0}
 * twice, so formatting it with one value fills both places.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * Polish messages for the credential vault.
 * <p>The number at the end of each key is the number of arguments the message takes.
 * To format a message, replace each argument such as {0} with a value.
 */
public class CredentialVaultMessages_pl extends ListResourceBundle {

	/**
	 * ResourceBundle.getBundle creates the bundle class by reflection through a public no-argument
	 * constructor, so this constructor must stay public and take no arguments. It does no work
	 * because every text lives in the static table. Non-ASCII Polish letters in that table are
	 * written as Unicode escapes, which the Java compiler converts to characters, so the source
	 * file itself stays plain ASCII.
	 */
	public CredentialVaultMessages_pl () {

	}

	/**
	 * Implementation of getContents() in ListResourceBundle
	 * @return resources - A key/value table of messages
	 */
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so all instances share one table.
		// The superclass reads it once to build its lookup and keeps that result, so changing the
		// array afterwards does not alter texts already looked up. Every row must be a non-null
		// String key followed by a non-null value, or building the lookup fails with an exception.
		// The array is filled at class initialization, before any instance exists, so it is never
		// null here. If a text is passed through MessageFormat, a single quote starts quoted
		// literal text, so a new text that needs an apostrophe must write it as two quotes.
		return resources;
	}

	/**
	 * The following list defines messages used by the credential vault.
	 */
	private static final Object[][] resources = {

			{"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2" ,"EJPSK0017E: Klasa okre\u015Blona dla {0} {1}" +
			" nie jest rozszerzeniem klasy com.ibm.wps.services.credentialvault.VaultAdapter." +
			" System nie mo\u017Ce za\u0142adowa\u0107 typu adaptera skarbca {0}."},

			{"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: Mened\u017Cer referencji: Nie mo\u017Cna zainicjowa\u0107" +
			" klasy referencji."},

			{"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: Mened\u017Cer referencji: Nie mo\u017Cna utworzy\u0107" +
			" instancji klasy referencji."},

			{"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wykonywania" +
			" komendy."},

			{"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Nie znaleziono pliku konfiguracyjnego {0}. Jako" +
			" domy\u015Blna warto\u015B\u0107 systemowa przyjmowana jest warto\u015B\u0107 DefaultEncryptionExit."},

			{"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Nie mo\u017Cna utworzy\u0107 wirtualnej sekcji" +
			" cVirtualSlotObject_UserJaasSubject"},

			{"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: System nie mo\u017Ce za\u0142adowa\u0107" +
			" zaszyfrowanego wyj\u015Bcia."},

			{"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Nie mo\u017Cna ustawi\u0107 klucza tajnego referencji."},

			{"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Nie mo\u017Cna pobra\u0107 sekcji referencji dla" +
			" identyfikatora sekcji {0}."},

			{"CVM_1", "EJPSK0501E: {0}"},

			{"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas dodawania" +
			" referencji do programu Policy Director."},

			{"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas" +
			" tworzenia zasobu skarbca programu Access Manager."},

			{"ERROR_DURING_LOGIN_0", "EJPSK0001E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas logowania."},

			{"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wylogowywania."},

			{"ERROR_IN_PDURL_1", "EJPSK0007E: Wyst\u0105pi\u0142 b\u0142\u0105d w adresie URL programu" +
			" Policy Director: {0}"},

			{"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Wyst\u0105pi\u0142 wyj\u0105tek podczas" +
			" wykonywania komendy credentialvault.getDefaultSegmentId"},

			{"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Wyj\u0105tek wyst\u0105pi\u0142 podczas" +
			" od\u015Bwie\u017Cania kontekstu programu Policy Director: {0}"},

			{"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Dodawanie referencji" +
			" przez system nie powiod\u0142o si\u0119. U\u017Cytkownik lub instancja portletu nie mo\u017Ce" +
			" uzyska\u0107 dost\u0119pu do sekcji skarbca."},

			{"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Usuwanie referencji" +
			" przez system nie powiod\u0142o si\u0119. U\u017Cytkownik nie mo\u017Ce uzyska\u0107 dost\u0119pu do" +
			" sekcji skarbca."},

			{"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Tworzenie przez system instancji typu referencji" +
			" {0} nie powiod\u0142o si\u0119."},

			{"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Modyfikowanie" +
			" referencji przez system nie powiod\u0142o si\u0119. U\u017Cytkownik lub instancja portletu nie" +
			" mo\u017Ce uzyska\u0107 dost\u0119pu do sekcji skarbca."},

			{"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Pobieranie" +
			" referencji przez system nie powiod\u0142o si\u0119. U\u017Cytkownik lub instancja portletu nie" +
			" mo\u017Ce uzyska\u0107 dost\u0119pu do sekcji skarbca."},

			{"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Pobieranie konfiguracji sekcji referencji przez system" +
			" nie powiod\u0142o si\u0119."},

			{"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: System b\u0119dzie u\u017Cywa\u0142 klasy" +
			" {0} jako zaszyfrowanego wyj\u015Bcia."},

			{"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Zainicjowanie {0} nie powiod\u0142o si\u0119."},

			{"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Wyst\u0105pi\u0142 wyj\u0105tek podczas pr\u00F3by" +
			" zainicjowania typu adaptera skarbca {0}. System nie mo\u017Ce za\u0142adowa\u0107" +
			" adaptera skarbca."},

			{"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Nie mozna wykona\u0107 komendy. Brak parametru: {0}."},

			{"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Dla adaptera typu {0} nie ustawiono" +
			" znacznika zarz\u0105dzania zasobami. Jako domy\u015Blna warto\u015B\u0107 systemowa" +
			" przyjmowana jest warto\u015B\u0107 False."},

			{"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Dla typu adaptera {0} nie ustawiono znacznika" +
			" Tylko do odczytu. Jako domy\u015Blna warto\u015B\u0107 systemowa przyjmowana jest warto\u015B\u0107" +
			" True."},

			{"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Nie powiod\u0142o si\u0119 zamkni\u0119cie" +
			" aplikacji Policy Director."},

			{"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Zas\u00f3b {0} nie istnieje w segmencie {1}. " +
			" Zas\u00f3b musi istnie\u0107, aby system m\u00F3g\u0142 uzyska\u0107 dost\u0119p do sekcji skarbca."},

			{"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Nie zaimplementowano - segmenty s\u0105 niezmienialne."},

			{"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Segment o nazwie {0} ju\u017C istnieje."},

			{"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Segment {0} nie istnieje. System nie mo\u017Ce" +
			" utworzy\u0107 sekcji skarbca."},

			{"SLOT_CREATION_FAILED_0", "EJPSK0045E: Nie mo\u017Cna utworzy\u0107 sekcji: Wywo\u0142anie Vault.createVaultSlot(slot)" +
			" nie powiod\u0142o si\u0119."},

			{"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Nie mo\u017Cna ustawi\u0107 konfiguracji: Wywo\u0142anie Vault.modifyVaultSlot nie" +
			" powiod\u0142o si\u0119."},

			{"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: B\u0142\u0119dna warto\u015B\u0107 w\u0142a\u015Bciwo\u015Bci" +
			" {0}. Sprawd\u017A, czy warto\u015B\u0107 {0} jest poprawn\u0105 warto\u015Bci\u0105 u\u017Cytkownika w pliku" +
			" w\u0142a\u015Bciwo\u015Bci us\u0142ugi skarbca."},

			{"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Nazwa u\u017Cytkownika lub has\u0142o mened\u017Cera dost\u0119pu" +
			" ma warto\u015B\u0107 NULL."},

			{"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: System usun\u0105\u0142 sekcj\u0119 skarbca {0}." +
			" Segment {1} nie istnieje."},

			{"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Nie mo\u017Cna za\u0142adowa\u0107 typu adaptera skarbca {0}."},

			{"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: System nie mo\u017Ce znale\u017A\u0107 typ\u00F3w" +
			" implementacji adaptera skarbca. Wprowad\u017A jedn\u0105 lub wi\u0119cej implementacji skarbca."},

			{"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Nie mo\u017Cna za\u0142adowa\u0107 typu adaptera skarbca {0}." +
			" Klucz {1} by\u0142 pusty lub nie zosta\u0142 znaleziony."},

			{"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: System nie mo\u017Ce za\u0142adowa\u0107 segmentu {0}." +
			" Nie istnieje adapter typu {1}."},

			{"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: Dyrektywa {0} wymagana jest dla pliku" +
			" w\u0142a\u015Bciwo\u015Bci {1}. System nie mo\u017Ce za\u0142adowa\u0107 typu adaptera skarbca {2}."},

			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: System nie mo\u017Ce znale\u017A\u0107 klasy okre\u015Blonej" +
			" dla {0} {1}. System nie mo\u017Ce za\u0142adowa\u0107 typu adaptera skarbca {0}. Sprawd\u017A, czy plik klasy" +
			" znajduje si\u0119 w \u015Bcie\u017Cce klasy serwera portalu."},

			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Mened\u017Cer adaptera skarbca nie mo\u017Ce" +
			" utworzy\u0107 instancji typu adaptera skarbca {0} {1}. System nie mo\u017Ce za\u0142adowa\u0107 typu adaptera" +
			" skarbca {0}. Sprawd\u017A, czy klasa nie jest klas\u0105 abstrakcyjn\u0105."},

			{"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Mened\u017Cer adaptera skarbca nie ma" +
			" dost\u0119pu do bezargumentowego konstruktora klasy okre\u015Blonej dla {0} {1}. System nie mo\u017Ce" +
			" za\u0142adowa\u0107 typu adaptera skarbca {0}. Sprawd\u017A, czy jest to klasa publiczna."},

			{"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Mened\u017Cer adaptera skarbca nie mo\u017Ce" +
			" uzyska\u0107 dost\u0119pu do bezargumentowego konstruktora klasy okre\u015Blonej dla {0} {1}. System nie mo\u017Ce" +
			" za\u0142adowa\u0107 typu adaptera skarbca {0}. Sprawd\u017A, czy jest to klasa publiczna."},

			{"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Typ adaptera skarbca {0} zosta\u0142 pomy\u015Blnie" +
			" za\u0142adowany: {1}"}
	};
}
