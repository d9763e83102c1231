package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its "_pl" suffix when the requested locale is
 * Polish, so the class name must keep that exact form. A key this table lacks is looked up in the
 * parent bundle along the locale fallback chain. If no bundle in the chain has the key, getString
 * throws MissingResourceException. Adding a message means adding a pair here and in each sibling
 * locale bundle. The trailing digit of each key counts the placeholders its text uses; for
 * example, OID_WRONG_TYPE_3 takes {0}, {1} and {2}, and RB_USAGE_0 takes none.
 */
public class XmlCommandMessages_pl extends ListResourceBundle {

	/**
	 * ListResourceBundle calls this method the first time a lookup needs the data and copies the
	 * pairs into its own lookup map. In each pair, the first element is the key and must be a
	 * String; the second is the value returned for that key. Because the lookup goes through a
	 * map, the position of a pair in the array has no effect on which message is found. A null key
	 * or null value in any pair makes that loading step fail with a NullPointerException.
	 */
	public Object[][] getContents() {
		// Returns the shared static array itself rather than building a new one on each call. This
		// works because resources is assigned when the class is initialized, which happens before
		// any instance can call this method, so the method never sees it as null. The field is
		// declared after this method in the source, but Java runs static initializers before
		// instance code, so that order in the file does not matter.
		return resources;
	}

	/**
	 * Each inner array is one {key, message} pair. For example, ACTION_NOT_ALLOWED_FOR_2 maps to a
	 * text with {0} and {1}, so the caller must supply two arguments in that order.
	 * CHILD_ACTION_NOT_ALLOWED_2 uses {1} before {0}, so the argument positions stay fixed even
	 * where Polish word order moves them. RB_USAGE_0 is joined from several literals with \n and
	 * \t at compile time into a single multi-line usage string. If the texts are formatted with
	 * java.text.MessageFormat, a single quote added to a message would start quoted text and hide
	 * the placeholders that follow it. A doubled quote is needed to print one.
	 */
	private static final Object[][] resources = {
			{
					"ACTION_NOT_ALLOWED_FOR_2",
					"EJPXA0057E: Akcja {0} nie jest dozwolona dla zasobów {1}." },

			{
					"ACTION_NOT_ALLOWED_IN_MODE_2",
					"EJPXA0018E: Akcja {0} jest niedozwolona w trybie {1}." },

			{
					"ATTRIBUTE_UNMODIFIABLE_2",
					"EJPXA0086E: Dane konfiguracyjne {0} zasobów {1} nie mogą być modyfikowane po utworzeniu zasobu." },

			{
					"ATTR_MANDATORY_FOR_ATTR_VALUE_3",
					"EJPXA0115E: Musisz określić dane konfiguracyjne {0}, jeśli atrybut {1} jest ustawiony na wartość {2}." },

			{
					"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3",
					"EJPXA0114E: Nie można określić danych konfiguracyjnych {0}, jeśli atrybut {1} jest ustawiony na wartość {2}." },

			{
					"AUTH_DATA_EXCEPTION_1",
					"EJPXA0139E: Błąd podczas uzyskiwania dostępu do danych autoryzacji dla {0}." },

			{
					"AUTH_FAILED_1",
					"EJPXA0005E: Autoryzacja użytkownika {0} nie powiodła się." },

			{
					"BACKLEVEL_SCHEMA_2",
					"EJPXA0157E: Schemat XML lub DTD {0} / {1} odpowiada wcześniejszej wersji portalu WebSphere. Skrypt XML należy przekształcić do nowego formatu." },

			{
					"CANNOT_CHANGE_PARENT_2",
					"EJPXA0162E: Nie można przenieść strony (identyfikator obiektu: {0}) poniżej jej własnej strony podrzędnej (identyfikator obiektu: {1})." },

			{
					"CANNOT_CREATE_ITEM_1",
					"EJPXA0044E: Wystąpił błąd podczas przetwarzania znacznika {0}." },

			{
					"CANNOT_DECODE_PARAM_1",
					"EJPXA0113E: Nie można zdekodować wartości parametru {0}. Wartości parametrów binarnych muszą być kodowane metodą Base64." },

			{
					"CANNOT_DELETE_SYSTEM_RESOURCE_0",
					"EJPXA0153W: Nie można usunąć zasobu systemowego." },

			{
					"CANNOT_LOAD_CLASS_2",
					"EJPXA0034E: Wystąpił błąd podczas ładowania kodu przetwarzania {0} znacznika XML {1}." },

			{
					"CANNOT_LOAD_ENGINE_1",
					"EJPXA0031E: Nie można załadować kodu przetwarzania schematu {0}." },

			{
					"CANNOT_LOAD_URL_1",
					"EJPXA0107E: Nie można odczytać zasobu dla adresu URL {0}." },

			{
					"CANNOT_READ_FROM_STREAM_0",
					"EJPXA0051E: Nie można odczytać żądania XML." },

			{
					"CANNOT_WRITE_TO_STREAM_0",
					"EJPXA0027E: Nie można zapisać odpowiedzi XML." },

			{
					"CHILD_ACTION_NOT_ALLOWED_2",
					"EJPXA0020E: Zasoby z akcją {1} nie mogą zawierać zagnieżdżonych zasobów z akcją {0}." },

			{
					"CIRC_REFS_2",
					"EJPXA0160W: Odwołania cykliczne {0} między zasobami: {1}." },

			{
					"CONFIG_NOT_RETRIEVED_0",
					"EJPXA0033E: Wystąpił błąd podczas pobierania konfiguracji zasobu." },

			{
					"DUPLICATE_OID_1",
					"EJPXA0140E: Zduplikowany atrybut objectid {0}." },

			{
					"ERROR_DURING_LOCATE_0",
					"EJPXA0026E: Wystąpił błąd podczas wyszukiwania zasobu." },

			{
					"ERROR_DURING_PROCESSING_0",
					"EJPXA0001E: Wystąpił błąd podczas przetwarzania żądania konfiguracji XML." },

			{
					"ERROR_LOADING_ALL_1",
					"EJPXA0017E: Wystąpił błąd podczas pobierania wszystkich zasobów {0}." },

			{
					"ERROR_LOADING_OID_1",
					"EJPXA0129E: Wystąpił błąd podczas pobierania zasobu o identyfikatorze obiektu {0}." },

			{
					"ERROR_PROCESSING_RESOURCE_0",
					"EJPXA0043E: Wystąpił błąd podczas tworzenia lub aktualizowania zasobu." },

			{
					"IDENTIFICATION_NOT_UNIQUE_0",
					"EJPXA0066E: Zasób nie może zostać jednoznacznie zidentyfikowany. Kilka zasobów odpowiada atrybutowi podanemu w danych wejściowych XML." },

			{
					"INPUT_SYNTAX_ERROR_0",
					"EJPXA0050E: Błąd składniowy danych wejściowych - dane wejściowe XML nie odpowiadają schematowi XML." },

			{
					"INPUT_SYNTAX_ERROR_AT_2",
					"EJPXA0049E: Błąd składniowy danych wejściowych w wierszu {0}, kolumnie {1} - wejście XML nie jest zgodne ze schematem XML." },

			{
					"INVALID_AUTHHEADER_1",
					"EJPXA0004E: Niepoprawny nagłówek uwierzytelniający {0} dla żądania konfiguracji XML." },

			{
					"INVALID_OID_1",
					"EJPXA0145E: Wartość {0} nie jest poprawną wartością identyfikatora obiektu." },

			{
					"INVALID_PARENT_2",
					"EJPXA0064E: Niepoprawna struktura XML - zasoby {0} muszą być zagnieżdżone w zasobach {1}." },

			{
					"INVALID_PARENT_REF_0",
					"EJPXA0071E: Atrybut shadow-parentref nie może określać innego elementu niż komponent nadrzędny." },

			{
					"INVALID_PASSWORD_1",
					"EJPXA0009E: Niepoprawne hasło użytkownika {0}." },

			{
					"INVALID_ROLE_BLOCKS_1",
					"EJPXA0151W: Określona dla zasobu {0} konfiguracja bloku roli jest niepoprawna i została automatycznie poprawiona." },

			{
					"INVALID_VALUE_FOR_ATTR_2",
					"EJPXA0056E: Wartość {0} nie jest poprawną wartością atrybutu {1}." },

			{
					"ITEM_DISABLED_1",
					"EJPXA0165E: {0} jest wyłączony." },

			{
					"ITEM_NOT_DELETABLE_0",
					"EJPXA0053W: Nie można odnaleźć zasobu do usunięcia, ponieważ prawdopodobnie został już usunięty." },

			{
					"ITEM_NOT_FOUND_0",
					"EJPXA0025E: Zasobu nie odnaleziono w portalu, ponieważ nie istnieje lub nie podano atrybutu identyfikującego w danych wejściowych XML." },

			{
					"LOGGING_REQUEST_1",
					"EJPXA0003I: Żądanie konfiguracji XML jest zaprotokołowane w pliku {0}." },

			{
					"MALFORMED_URL_1",
					"EJPXA0106E: Adres URL {0} jest niepoprawny." },

			{
					"MISSING_AUTHHEADER_0",
					"EJPXA0006E: Brak nagłówka uwierzytelniającego. Przy dostępie do interfejsu konfiguracji XML wymagane jest uwierzytelnienie." },

			{
					"NEED_ATTRS_IN_TAG_2",
					"EJPXA0068E: Następujące dane konfiguracyjne są potrzebne dla elementu {0}: {1}." },

			{
					"NEED_ATTRS_TO_CREATE_2",
					"EJPXA0067E: Następujące dane konfiguracyjne są potrzebne do utworzenia zasobu {0}: {1}." },

			{
					"NEED_SRVL_TO_CREATE_PORTLET_0",
					"EJPXA0091E: Atrybut servletref jest wymagany do utworzenia klona portletu. Jeśli chcesz zainstalować plik WAR bez tworzenia klonów, sprawdź, czy nazwy i identyfikatory w deskryptorze pliku WAR są zgodne z nazwami i identyfikatorami określonymi w żądaniu XML." },

			{
					"NLS_PROPS_NOT_FOUND_2",
					"EJPXA0159W: Plik właściwości {0} nie zawiera specyficznych ustawień wersji narodowej z przedrostkiem {1}." },

			{
					"NONEXISTENT_OID_1",
					"EJPXA0141E: Nie można znaleźć żadnego zasobu dla obiektu o identyfikatorze {0}." },

			{
					"NONEXISTENT_ROLE_1",
					"EJPXA0163W: Rola {0} nie istnieje." },

			{
					"NOT_A_DIRECTORY_1",
					"EJPXA0183E: Adres URL {0} nie wskazuje katalogu wymaganego przez wcześniej wdrożone portlety. Dopasuj adres URL." },

			{
					"NOT_A_DIRECTORY_EX_1",
					"EJPXA0185W: Adres URL {0} nie wskazuje katalogu wymaganego przez wcześniej wdrożone portlety. Konieczne będzie dopasowanie adresu URL." },

			{
					"NOT_A_FILE_1",
					"EJPXA0184E: Adres URL {0} nie wskazuje pliku. Dopasuj adres URL." },

			{
					"NOT_A_FILE_EX_1",
					"EJPXA0186W: Adres URL {0} nie wskazuje pliku. Konieczne będzie dopasowanie adresu URL." },

			{
					"NO_ENGINE_FOR_SCHEMA_1",
					"EJPXA0030E: Schemat {0} nie jest poprawny dla żądania konfiguracji XML." },

			{
					"NO_SCHEMA_1",
					"EJPXA0029E: Żądanie XML nie definiuje schematu. Element główny musi zawierać atrybut {0}." },

			{
					"NO_SUBELEMENTS_FOR_ACTION_1",
					"EJPXA0019E: Zasoby z akcją {0} nie mogą zawierać zagnieżdżonych definicji zasobów." },

			{
					"OBJ_NOT_FOUND_1",
					"EJPXA0062E: Wystąpił błąd podczas ładowania zasobu {0}." },

			{
					"OBJ_NOT_FOUND_AFTER_CREAT_0",
					"EJPXA0089E: Utworzenie zasobu nie powiodło się - nie można pobrać zasobu ze składnicy danych portalu." },

			{
					"OID_WRONG_TYPE_3",
					"EJPXA0144E: Identyfikator obiektu {0} odwołuje się do zasobu {1}, a musi odwoływać się do zasobu {2}." },

			{
					"PARAMETER_ALLOWED_2",
					"EJPXA0112E: Typ parametru {0} jest dozwolony tylko dla zasobów {1}." },

			{
					"PARSER_CFG_ERROR_0",
					"EJPXA0048E: Nie można utworzyć analizatora składni XML lub nie obsługuje on wymaganych opcji. Sprawdź, czy używana jest poprawna biblioteka Xerces." },

			{
					"PRINCIPAL_NOT_FOUND_1",
					"EJPXA0013E: Użytkownik lub grupa o identyfikatorze {0} nie może zostać pobrana ze składnicy danych portalu, ponieważ prawdopodobnie nie istnieje." },

			{
					"PROCESSING_ECHO_0",
					"EJPXA0002I: Żądanie konfiguracji XML jest przetwarzane w trybie ECHO." },

			{
					"RB_CANNOT_READ_FILE_0",
					"EJPXA0180E: Nie można odczytać pliku." },

			{
					"RB_INPUTERROR_1",
					"EJPXA0182E: Niepoprawne dane wejściowe XML konfiguracji wersji określonej za pomocą opcji {0}." },

			{
					"RB_IOERROR_1",
					"EJPXA0181E: Błąd we/wy dotyczący pliku {0}." },

			{
					"RB_OUTPUT_ERR_0",
					"EJPXA0178E: Wystąpił błąd podczas przetwarzania." },

			{
					"RB_SERVICES_NOT_INIT_0",
					"EJPXA0179E: Nie można zainicjować usług." },

			{
					"RB_USAGE_0",
					"EJPXA0177I: Parametry wiersza komend: \n"
					+ "\t-inNew <plik wejściowy nowego wydania>\n"
					+ "\t-inOld <plik wejściowy poprzedniego wydania>\n"
					+ "\t[-out <plik wyjściowy>]" },

			{ "RESOURCE_IN_WRONG_CONTEXT_2",
					"EJPXA0150E: Zasób został odnaleziony, ale w złym kontekście. W wejściu XML jest on zawarty w kontekście {0}, a w portalu jest zawarty w kontekście {1}." },

			{
					"RESOURCE_UNMODIFIABLE_1",
					"EJPXA0090W: Modyfikowanie zasobów {0} nie jest możliwe. Istniejące ustawienia zostały pozostawione bez zmian." },

			{
					"RES_MUST_EXIST_FOR_UPDATE_1",
					"EJPXA0061E: Zasób {0} jest wymagany do aktualizacji konfiguracji, ale nie został znaleziony w portalu." },

			{
					"ROLE_EXISTS_1",
					"EJPXA0164W: Rola {0} już istnieje." },

			{
					"SCHEMA_NOT_FOUND_1",
					"EJPXA0155E: Nie można załadować schematu {0}." },

			{
					"SETTING_NOT_FOUND_ASSUMING_2",
					"EJPXA0158W: Nie zdefiniowano ustawień konfiguracji {0}. Użyta zostanie wartość domyślna {1}." },

			{
					"SLOT_MUST_HAVE_PASSWORD_2",
					"EJPXA0120E: Tworzenie zasobów {0} w zasobach {1} jest możliwe tylko z typem klucza tajnego ID_użytkownika-hasło." },

			{
					"TYPE_CANNOT_BE_PRIVATE_1",
					"EJPXA0149E: Niepoprawna specyfikacja kontroli dostępu - zasoby typu {0} nie mogą być prywatne." },

			{
					"UNDEFINED_OID_1",
					"EJPXA0143E: Identyfikator obiektu symbolicznego {0} nie został zdefiniowany w danych wejściowych XML. W trybie generowania identyfikatora obiektu wszystkie identyfikatory obiektów, do których istnieją odwołania w wejściu XML, muszą być zdefiniowane w tym samym schemacie XML." },

			{
					"UNDELETABLE_ATTR_2",
					"EJPXA0127E: Nie jest możliwe usunięcie danych konfiguracyjnych {0} zasobów {1}." },

			{
					"UNIQUENAME_ALREADY_USED_1",
					"EJPXA0142E: Nazwa unikalna {0} jest już używana w portalu." },

			{
					"UNKNOWN_SCHEMA_2",
					"EJPXA0156E: Schemat XML lub zewnętrzna jednostka {0} / {1} nie została zdefiniowana dla interfejsu konfiguracji XML. Prawdopodobnie podano nieprawidłowy schemat dla żądania XML. W żądaniu XML nie można używać zewnętrznych jednostek." },

			{
					"UNKNOWN_WAR_CONTENT_2",
					"EJPXA0154W: Plik WAR portletu {0} zawiera zasób {1}, ale nie został on zdefiniowany w danych wejściowych XML." },

			{
					"USERID_NOT_FOUND_1",
					"EJPXA0007E: Użytkownik z identyfikatorem {0} nie został odnaleziony w portalu." },

			{
					"USERID_NOT_UNIQUE_1",
					"EJPXA0008E: ID użytkownika {0} jest dwuznaczny - w portalu znaleziono więcej niż jednego użytkownika o tym identyfikatorze." },

			{
					"USER_NOT_AUTHORIZED_1",
					"EJPXA0010E: Użytkownik {0} nie jest autoryzowany do korzystania z interfejsu konfiguracji XML." },

			{
					"USER_NOT_FOUND_NOUPDATE_2",
					"EJPXA0060W: Użytkownik lub grupa o identyfikatorze {0} nie może zostać pobrana ze składnicy danych portalu, ponieważ prawdopodobnie nie istnieje. Pokrewne dane konfiguracyjne {1} nie zostaną zaktualizowane." },

			{
					"WEBAPP_NOT_STARTED_1",
					"EJPXA0161W: Nie można było aktywować modułu WWW {0}. Informacje o przyczynach oraz czynnościach naprawczych można znaleźć w poprzednich komunikatach." },

			{
					"WIILDCARD_NOT_ALLOWED_2",
					"EJPXA0016E: Specyfikacja znaku zastępczego {0} nie jest dozwolona dla zasobu {1}." },

			{
					"WILDCARD_SUPPORT_1",
					"EJPXA0023E: Elementy znaków zastępczych obsługują tylko następujące akcje: {0}." },

			{
					"XML_BUSY_0",
					"EJPXA0166E: Interfejs konfiguracji XML jest obecnie zajęty innym żądaniem. Spróbuj ponownie później." } };

}
