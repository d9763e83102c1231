/*
 * Provides the Polish messages of the scripting server through ListResourceBundle, where a key
 * names each message and the value is a MessageFormat pattern opening with a fixed EJPXC ID.
 * ResourceBundle.getBundle chooses this class for Polish locales because of the _pl suffix, and
 * the bundle then reads the table from getContents when the first key is requested. Message IDs
 * and key names line up one to one with the other language bundles, so a message can be matched
 * across locales by its ID.
 */
package com.ibm.wps.scripting.server.resources;

import java.util.ListResourceBundle;

/**
 * If a key is not found in this table, the lookup moves on to the parent bundle that getBundle
 * attached, and it fails with MissingResourceException only when the whole chain lacks the key.
 */
public class ServerMessages_pl extends ListResourceBundle {
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		// Passes back the static array rather than a fresh one; because it is static final, the
		// table is built once when the class is initialised, before any instance can call this.
		return resources;
	}

	/**
	 * Keys end in the number of placeholders their pattern uses, so ERROR_OBJECT_NULL_1 needs one
	 * argument for {0}, and ERROR_UNKNOWN_CPS_TYPE_0 needs none. BAD_MODEL_TYPE_1 uses
	 * {0,number,integer}, which formats a value of 2.5 as 2 under half-even rounding. Long
	 * messages are split with + only for line length; the parts join into one string at compile
	 * time. A single quote placed in any pattern would be read by MessageFormat as a quoting mark.
	 */
	private static final Object[][] resources = {

			{ "ERROR_AMBIGUOUS_USER_1",
					"EJPXC0010E:  Nie można rozpoznać podanego użytkownika. Nazwa"
							+ " użytkownika {0} jest niejednoznaczna." },
			{ "ERROR_UNKNOWN_USER_0",
					"EJPXC0009E:  Nie można rozpoznać podanego użytkownika." },
			{
					"ERROR_AMBIGUOUS_PRINCIPAL_3",
					"EJPXC0021E: Element główny {0} jest niejednoznaczny. "
							+ "Liczba zgodnych użytkowników: {1}, liczba zgodnych"
							+ " grup: {2}." },
			{ "ERROR_UNKNOWN_PRINCIPAL_1",
					"EJPXC0020E: Nieznany element główny {0}." },
			{ "ERROR_INTERNAL0_0",
					"EJPXC0023E: Wystąpił błąd wewnętrzny." },
			{ "ERROR_INTERNAL1_0",
					"EJPXC0024E: Błąd wewnętrzny: Fabryka modeli nie została jeszcze utworzona." },
			{ "ERROR_INTERNAL2_0",
					"EJPXC0025E: Błąd wewnętrzny: Identyfikator obiektu węzła nie może mieć wartości NULL." },
			{ "ERROR_INTERNAL3_0",
					"EJPXC0026E: Błąd wewnętrzny: Usługa brokera zdarzeń nie została zainicjowana." },
			{ "ERROR_INTERNAL4_0",
					"EJPXC0027E: Błąd wewnętrzny: Kolekcja podstawowa nie może mieć wartości NULL." },
			{
					"ERROR_INTERNAL5_1",
					"EJPXC0028E: Błąd wewnętrzny: Nie można znaleźć klasy implementacji dla interfejsu {0}." },
			{ "ERROR_INVALID_SESSION_0",
					"EJPXC0018E: Błąd wewnętrzny: Sesja jest niepoprawna." },
			{ "USER_ERROR_0",
					"EJPXC0030E: Błąd zdalny." },
			{ "REMOTE_EXCEPTION_0",
					"EJPXC0029E: Wyjątek zdalny." },
			{ "ERROR_DURING_LOGIN_0",
					"EJPXC0008E:  Wystąpił wyjątek podczas logowania." },
			{ "ERROR_DURING_LOGOUT_0",
					"EJPXC0011E:  Wystąpił wyjątek podczas wylogowywania. "
							+ "Szczegółowe informacje można znaleźć w pliku "
							+ "protokołu." },

			{ "EXCEPTION_0",
					"EJPXC0015E:  Wystąpił wyjątek. Sprawdź wyjątek"
							+ " zagnieżdżony, aby uzyskać bardziej szczegółowe"
							+ " informacje." },
			{ "ERROR_NO_UNMARSHALL_1",
					"EJPXC0022E: Nie zdefiniowano procesu rozdzielającego po "
							+ "stronie serwera dla klasy {0}." },
			{ "ERROR_NO_MARSHALL_1",
					"EJPXC0031E: Nie zdefiniowano procesu zestawiającego po "
							+ "stronie serwera dla klasy {0}." },
			{ "ERROR_UNKNOWN_CPS_TYPE_0",
					"EJPXC0019E: Błąd wewnętrzny: Nieznany typ węzła układu." },
			{ "ERROR_OBJECT_NULL_1",
					"EJPXC0017E: Błąd wewnętrzny: Obiekt {0} nie może mieć wartości NULL." },
			{ "NO_RESOURCE_FOUND_1",
					"EJPXC0016E:   Nie znaleziono zasobu o identyfikatorze obiektu {0}." },

			{ "INVALIDATION_DETAILS_3",
					"EJPXC0013I:  Zmieniono następujące obiekty:\n"
							+ "dodatki: {0}\nmodyfikacje: {1}\noperacje usuwania: {2}\n" },
			{ "LOGIN_SUCCESS_1", "EJPXC0012I:  Zalogowano jako użytkownik {0}." },
			{ "NO_WAS_SECURITY_0",
					"EJPXC0007E:  Ochrona produktu WAS nie jest aktywna lub "
							+ "administrator jest niedostępny." },
			{ "INSUFFICIENT_PERMISSION_0",
					"EJPXC0006E:  Program nie może zastąpić użytkownika z powodu "
							+ "braku wystarczających uprawnień." },
			{ "INVALID_LPID_1",
					"EJPXC0014E: Serwer skryptów nie może wybrać portalu wirtualnego "
							+ "z określonym identyfikatorem lpid {0}." },
			{ "INVALID_PASSWORD_1",
					"EJPXC0005E: Uwierzytelnianie użytkownika {0} nie powiodło się z "
							+ "powodu niepoprawnej nazwy użytkownika i hasła." },
			{ "BAD_MODEL_TYPE_1",
					"EJPXC0004E: Nieznany typ modelu {0,number,integer}." },
			{ "INIT_OK_0",
					"EJPXC0001I: Serwer MBean portalu został pomyślnie uruchomiony." },
			{ "INIT_ERROR_0",
					"EJPXC0002E: Wystąpił wyjątek podczas uruchamiania serwera "
							+ "skryptów portalu." },
			{ "INVALID_SESSION_TICKET_0",
					"EJPXC0003E: Niepoprawny obiekt biletowy." }, };

}
