/*
 * Supplies the Polish message texts for state-handling errors and warnings through the standard
 * Java resource bundle mechanism. ResourceBundle.getBundle picks this class when the requested
 * locale is Polish, because its name ends in _pl, and asks it for the whole key-to-text table once
 * through getContents. ListResourceBundle then serves single lookups from that table, and keys it
 * lacks fall through to a parent bundle if one is found. Each text begins with a message code and
 * may hold numbered placeholders such as {0} and {1}. A formatter like java.text.MessageFormat
 * fills those placeholders from the arguments given at the point where the message is raised.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the storage and lookup work; this subclass only has to hand over its key
 * and text pairs. No state changes after class initialisation, so one loaded instance can answer
 * lookups from many requests. A key is matched by its exact string, so a key here must be spelled
 * exactly as the code that asks for it spells it. Otherwise the lookup goes to the parent chain,
 * and if no bundle has the key, getString throws MissingResourceException. The trailing number in
 * a key matches the placeholder count in the entries checked: FWST_CANNOT_GET_SINK_2 holds {0} and
 * {1}, and FWST_STATE_0 holds none.
 */
public class StateHandlingMessages_pl extends ListResourceBundle {

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Hands back the static table itself, which is built when the class is initialised and so
        // is filled before any instance method can run, even though its declaration comes later in
        // the source. ListResourceBundle reads this array into its own lookup map on the first
        // lookup, so the row order has no effect on which text a key returns. Each row needs a
        // String key in slot 0 and a non-null text in slot 1. For example, with the arguments "X"
        // and "Y", FWST_CANNOT_MERGE_PARAMETERS_2 formats to its code prefix and text with "X" put
        // in place of {0} and "Y" in place of {1}.
        return resources;
    }
    
 
    /**
     * List of message codes and message texts.
     */
    private static final Object[][] resources = { 
		{ "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2" , "EJPEI0053E: Nie można utworzyć instancji komendy mechanizmu {0} przy użyciu akcesora {1}." },
		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2" , "EJPEI0052E: Łańcucha kierunku {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do kierunku." },
		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2" , "EJPEI0051E: Identyfikatora modelu układu {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do identyfikatora obiektu." },
		{ "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2" , "EJPEI0050E: Identyfikatora portletu {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do identyfikatora obiektu." },
		{ "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0" , "EJPEI0003E: Wykryto niedozwoloną wartość węzła." },
		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0" , "EJPEI0002E: Kolekcja zawiera niepoprawny obiekt." },
		{ "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3" , "EJPEI0001E: Błąd w programie ładującym kolekcji {2}: węzeł {0} w modelu {1} zawiera niepoprawną wartość." },
		{ "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4" , "EJPEI0000E: Błąd w programie ładującym kolekcji {3}: brakujący atrybut {0} węzła {1} w modelu dokumentu {2}." },
		{ "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2" , "EJPEI0013E: Nie można odwzorować identyfikatora etykiety {0} według akcesora {1}." },
		{ "FWST_ACCESSORS_INVALID_PORTLET_ID_2" , "EJPEI0061E: Identyfikatora portletu {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do identyfikatora obiektu." },
		{ "FWST_ACCESSORS_INVALID_PORTLET_MODE_2" , "EJPEI0060E: Nazwy trybu portletu {0}, która została wykryta przez akcesora {1}, nie można przekonwertować do trybu portletu." },
		{ "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2" , "EJPEI0059E: Identyfikatora wyboru {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do identyfikatora obiektu." },
		{ "FWST_ACCESSORS_INVALID_THEME_ID_2" , "EJPEI0077E: Identyfikatora kompozycji {0}, który został wykryty przez akcesora {1}, nie można przekonwertować do identyfikatora obiektu." },
		{ "FWST_ACCESSORS_INVALID_WINDOW_STATE_2" , "EJPEI0058E: Nazwy stanu okna {0}, która została wykryta przez akcesora {1}, nie można przekonwertować do stanu okna." },
		{ "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2" , "EJPEI0057E: Nie można odwzorować identyfikatora etykiety {0} według akcesora {1}." },
		{ "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2" , "EJPEI0004E: Nie można dokonać konwersji łańcucha {0} na typ {1}." },
		{ "FWST_ACCESSORS_PORTLET_NAME_INVALID_1" , "EJPEI0012E: Nazwa parametru renderowania {0} jest niepoprawna." },
		{ "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0" , "EJPEI0011E: Co najmniej jeden z przesłanych parametrów renderowania ma klucz o wartości NULL." },
		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0" , "EJPEI0010E: Nie można dokonać wymaganego przełączenia trybu portletu, ponieważ wskazany tryb portletu jest pusty." },
		{ "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2" , "EJPEI0009E: Nie można dokonać przełączenia do trybu portletu {1} wymaganego w zasięgu żądania {0}." },
		{ "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1" , "EJPEI0008E: Wystąpił błąd w docelowym akcesorze portletu {0}." },
		{ "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1" , "EJPEI0007E: Przesłany parametr renderowania {0} ma wartość NULL." },
		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0" , "EJPEI0006E: Nie można dokonać wymaganego przełączenia stanu okna, ponieważ wskazany stan okna jest pusty." },
		{ "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2" , "EJPEI0005E: Nie można dokonać przełączenia do stanu okna {1} wymaganego w zasięgu żądania {0}." },
		{ "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2" , "EJPEI0056E: Nie można wykryć atrybutu {0} w żądaniu {1}." },
		{ "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2" , "EJPEI0055E: Uchwyt stanu {0}, do którego uzyskano dostęp w zasięgu żądania {1}, nie jest dostępny do zapisu." },
		{ "FWST_CANNOT_ACCESS_PORTLET_MODE_2" , "EJPEI0126E: Nie można uzyskać dostępu do trybu portletu {0}. Następuje powrót do trybu wyświetlania. Przyczyna: {1}." },
		{ "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2" , "EJPEI0127E: Nie można uzyskać dostępu do poprzedniego trybu portletu {0}. Następuje powrót do trybu wyświetlania. Przyczyna: {1}." },
		{ "FWST_CANNOT_ACCESS_WINDOW_STATE_2" , "EJPEI0129E: Nie można uzyskać dostępu do okna stanu portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_CHANGE_PORTLET_MODE_3" , "EJPEI0123E: Nie można zmienić trybu portletu {0} zgodnie z podanym modyfikatorem trybu {1}. Przyczyna: {2}." },
		{ "FWST_CANNOT_CHANGE_WINDOW_STATE_3" , "EJPEI0124E: Nie można zmienić stanu okna portletu {0} zgodnie z wymaganym stanem {1}. Przyczyna: {2}." },
		{ "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2" , "EJPEI0076E: Modelu dokumentu {0} nie można sklonować (metoda klonowania {1})." },
		{ "FWST_CANNOT_CONVERT_OBJECT_ID_2" , "EJPEI0136E: Nie można przekonwertować identyfikatora {0} do identyfikatora obiektu. Przyczyna: {1}." },
		{ "FWST_CANNOT_CREATE_BOOKMARK_URL_1" , "EJPEI0132E: Nie można utworzyć adresu URL zakładki wskazującej bieżący wybór. Przyczyna: {0}." },
		{ "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3" , "EJPEI0133E: Nie można utworzyć adresu URL, który wyzwala komendę usuwania dla portletu {0} na stronie {1}. Przyczyna: {2}." },
		{ "FWST_CANNOT_CREATE_DOCUMENT_0" , "EJPEI0075E: Fabryka modeli dokumentów nie może utworzyć nowego dokumentu stanu." },
		{ "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3" , "EJPEI0134E: Nie można utworzyć adresu URL, który wyzwala komendę przeniesienia dla portletu {0} na stronie {1}. Przyczyna: {2}." },
		{ "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2" , "EJPEI0125E: Nie można utworzyć okien układu portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2" , "EJPEI0148E: Nie można utworzyć adresu URL przekierowania portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2" , "EJPEI0130E: Nie można utworzyć adresu URL akcji portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1" , "EJPEI0147W: Nie można utworzyć transformatora dla mediatora wznawiania. Przyczyna: {0}." },
		{ "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2" , "EJPEI0089E: Nie można utworzyć mediatora wyjściowego transformatora dla pliku XSL {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3" , "EJPEI0110E: Nie można przekształcić z postaci szeregowej wyniku akcji {1} dla akcji {0}. Przyczyna: {2}" },
		{ "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1" , "EJPEI0097E: Nie można określić praw dostępu kontekstu użytkownika podczas fazy {0}." },
		{ "FWST_CANNOT_DETERMINE_SELECTION_0" , "EJPEI0109E: Nie można określić wyboru." },
		{ "FWST_CANNOT_DETERMINE_TARGET_TYPE_2" , "EJPEI0137E: Zakodowany typ docelowy, który został wykryty przez docelowego akcesora portletu {0} uruchomionego dla portletu {1}, jest nieznany. Zwracana jest wartość fałszu (false)." },
		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1" , "EJPEI0098E: Nie można wykonać jednej lub kilku akcji mechanizmu podczas fazy {0}." },
		{ "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3" , "EJPEI0112E: Nie można wykonać akcji mechanizmu {1} o identyfikatorze = {0}. (Menedżer akcji = {2})" },
		{ "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1" , "EJPEI0100E: Nie można wykonać żądanej akcji logowania podczas fazy {0}." },
		{ "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1" , "EJPEI0101E: Nie można wykonać żądanej akcji wylogowania podczas fazy {0}." },
		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1" , "EJPEI0099E: Nie można wykonać żądanej akcji portletu podczas fazy {0}." },
		{ "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3" , "EJPEI0113E: Nie można wykonać akcji mechanizmu {1} o identyfikatorze = {0}, która rozsyła do kontenera portletu. (Menedżer akcji = {2})" },
		{ "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1" , "EJPEI0102E: Nie można wykonać jednej lub kilku komend cienia portletu podczas fazy {0}." },
		{ "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0" , "EJPEI0093E: Nie można utworzyć klucza używanego do pobrania sesji użytkownika. Zapisana w bazie danych sesja użytkownika zostanie zignorowana." },
		{ "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0" , "EJPEI0094E: Nie można utworzyć klucza używanego do zawieszenia sesji użytkownika. Nie można zawiesić sesji użytkownika." },
		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1" , "EJPEI0116E: Nie można pobrać menedżera stanu portletu z żądania portletu {0}." },
		{ "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1" , "EJPEI0115E: Nie można pobrać kontrolera menedżera stanu portletu z żądania akcji {0}." },
		{ "FWST_CANNOT_GET_SINK_2" , "EJPEI0084E: Ujście dla użytkownika {0} nie jest dostępne. Przyczyna {1}." },
		{ "FWST_CANNOT_GET_SOURCE_2" , "EJPEI0085E: Źródło dla użytkownika {0} nie jest dostępne. Przyczyna {1}." },
		{ "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2" , "EJPEI0128E: Nie można zainicjować obsługi portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2" , "EJPEI0122E: Nie można zainicjować wcześniejszego dostawcy informacji dynamicznych {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_INSTANTIATE_ACCESSOR_1" , "EJPEI0074E: Nie można utworzyć instancji wymaganego akcesora {0}." },
		{ "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1" , "EJPEI0139E: Fabryka mediatorów wyjściowych {0} nie może utworzyć instancji lub zainicjować żądanego mediatora wyjściowego." },
		{ "FWST_CANNOT_INTERPRET_CODEC_3" , "EJPEI0073E: Mediator wejściowy {1} nie może zinterpretować kodeka {0} dla żądania {2}." },
		{ "FWST_CANNOT_ITERATE_LIST_MODEL_1" , "EJPEI0135E: Nie można przeprowadzić iteracji dla podanego modelu listy. Przyczyna: {0}." },
		{ "FWST_CANNOT_LOAD_PAGES_1" , "EJPEI0104E: Nie można załadować stron portalu podczas fazy {0}." },
		{ "FWST_CANNOT_MERGE_PARAMETERS_2" , "EJPEI0131E: Nie można scalić parametrów żądania z parametrami renderowania portletu {0}. Przyczyna: {1}." },
		{ "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0" , "EJPEI0108E: Nie można uzyskać fabryki akcesorów wyboru etykiet." },
		{ "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0" , "EJPEI0107E: Nie można uzyskać fabryki akcesorów wyboru." },
		{ "FWST_CANNOT_PERFORM_RENDERING_1" , "EJPEI0105E: Wystąpił błąd podczas renderowania w fazie {0}." },
		{ "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1" , "EJPEI0103E: Nie można wykonać sprawdzenia poprawności sesji podczas fazy {0}." },
		{ "FWST_CANNOT_RECEIVE_PORTLET_MODE_1" , "EJPEI0142W: Tryb portletu nie może zostać usunięty ze stosu trybu portletu. Przyczyna: {0}." },
		{ "FWST_CANNOT_RECEIVE_WINDOW_STATE_1" , "EJPEI0141W: Stan okna nie może zostać usunięty ze stosu stanu okna. Przyczyna: {0}." },
		{ "FWST_CANNOT_RESUME_USER_SESSION_1" , "EJPEI0095E: Nie można wznowić sesji użytkownika. Przyczyna: {0}." },
		{ "FWST_CANNOT_RETRIEVE_URL_2" , "EJPEI0072E: Mediator wejściowy {1} nie może pobrać adresu URL dla żądania {0}." },
		{ "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3" , "EJPEI0111E: Nie można przekształcić do postaci szeregowej modelu dokumentu stanu {1}, który reprezentuje wynik akcji {0}. Przyczyna: {2}" },
		{ "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1" , "EJPEI0144W: Nie można ustawić historii trybu portletu. Przyczyna: {0}." },
		{ "FWST_CANNOT_SET_REDIRECT_1" , "EJPEI0081E: Nie można zainicjować przekierowania: {0}." },
		{ "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1" , "EJPEI0106E: Nie można ustawić obiektu informacji o zdalnej pamięci podręcznej podczas fazy {0}." },
		{ "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1" , "EJPEI0143W: Nie można ustawić historii stanu okna. Przyczyna: {0}." },
		{ "FWST_CANNOT_STORE_STATE_IN_SESSION_1" , "EJPEI0090E: Nie można zapisać stanu w sesji. Przyczyna: {0}." },
		{ "FWST_CANNOT_SUSPEND_USER_SESSION_1" , "EJPEI0096E: Nie można zawiesić sesji użytkownika. Przyczyna: {0}." },
		{ "FWST_CANNOT_SUSPEND_USER_SESSION_4" , "EJPEI0082E: Nie można zawiesić sesji użytkownika {0} dla znacznika {1}. Wartość, która powinna być zawieszona: {2}. Przyczyna: {3}." },
		{ "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0" , "EJPEI0017E: Nie można znaleźć skonfigurowanej klasy." },
		{ "FWST_CONFIG_INSTANTIATION_FAILED_0" , "EJPEI0016E: Tworzenie instancji wymaganego obiektu nie powiodło się." },
		{ "FWST_CONFIG_INVALID_CLASS_3" , "EJPEI0015E: Nie można utworzyć instancji nazwy klasy {1} podanej dla właściwości {0} w pliku właściwości {2}." },
		{ "FWST_CONFIG_INVALID_TYPE_2" , "EJPEI0014E: Skonfigurowany obiekt {0} nie obsługuje wymaganego typu {1}." },
		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4" , "EJPEI0025E: Indeks elementu potomnego {0} na liście elementów potomnych {2} węzła {1} jest niedozwolony. Model dokumentu, który wejście próbuje zapełnić, to {3}." },
		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2" , "EJPEI0024E: Nie można zdekodować strumienia tokenów int ze strumienia danych {0}. Model dokumentu, który wejście próbuje zapełnić, to {1}." },
		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3" , "EJPEI0023E: Węzeł o identyfikatorze {1} w strumieniu wejściowym int nie może być rozwiązany do węzła rzeczywistego w modelu dokumentów {2}, ponieważ niezbędne informacje o odwzorowaniu nie są dostępne (dostępne odwzorowania: {0})." },
		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2" , "EJPEI0022E: Nie można rozpoznać komendy {0}. Model dokumentu, który wejście próbuje zapełnić, to {1}." },
		{ "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2" , "EJPEI0021E: Nie można zdekodować strumienia tokenów komend ze strumienia danych {0}. Model dokumentu, który wejście próbuje zapełnić, to {1}." },
		{ "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3" , "EJPEI0020E: Zdekodowany indeks węzła {1} nie jest zgodny z oczekiwanym indeksem {0}. Model dokumentu, który wejście próbuje zapełnić, to {2}." },
		{ "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1" , "EJPEI0019E: Strumień tokenów nie zawiera wystarczającej liczby tokenów. Model dokumentu, który wejście próbuje zapełnić, to {0}." },
		{ "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3" , "EJPEI0018E: Wbrew wymaganiom węzeł {0} nie jest elementem potomnym elementu nadrzędnego {1}. Model dokumentu, który wejście próbuje zapełnić, to {2}." },
		{ "FWST_DOM_MEDIATORS_S_A_X_MERGE_0" , "EJPEI0027E: Wystąpił błąd podczas scalania stanu podstawowego i wprowadzonego." },
		{ "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1" , "EJPEI0026E: Nieznana strategia scalania {0}." },
		{ "FWST_DOM_PARSERS_S_A_X_SELECTOR_0" , "EJPEI0029E: Wystąpił błąd podczas analizowania wyrażenia ścieżki." },
		{ "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1" , "EJPEI0028E: Nieznany token {0} komunikatu." },
		{ "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1" , "EJPEI0033E: Wyrażenie ścieżki {0} nie może być przetwarzane, ponieważ zawiera nierozwiązane podstawienia." },
		{ "FWST_DOM_SELECTORS_NO_TOKEN_1" , "EJPEI0032E: Wyrażenie ścieżki {0} nie zawiera tokenów, które można by analizować." },
		{ "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2" , "EJPEI0031E: Wyrażenie ścieżki {0} zawiera zbyt wiele tokenów (liczba wykrytych tokenów: {1})." },
		{ "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2" , "EJPEI0030E: Błąd składniowy: token {0} w wyrażeniu ścieżki {1} nie jest obsługiwany." },
		{ "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1" , "EJPEI0138E: Wystąpił wyjątek w dostawcy informacji dynamicznych Pluto {0}." },
		{ "FWST_GZIP_CORRUPT_TRAILER_2" , "EJPEI0120E: Odczytana ze strumienia wejściowego GZIP ({0}) wartość CRC nie jest zgodna z obliczoną wartością CRC ({1})." },
		{ "FWST_ICON_NOT_FOUND_1" , "EJPEI0086E: Nie można znaleźć ikony {0}." },
		{ "FWST_IGNORE_SUSPEND_ERROR_1" , "EJPEI0083E: Nie można zapisać sesji użytkownika. Następujący błąd zostanie zignorowany {0}." },
		{ "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2" , "EJPEI0035E: Kodek o identyfikatorze {0} już istnieje w programie odwzorowującym kodeki {1}." },
		{ "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3" , "EJPEI0079E: Kodek o identyfikatorze {0} został zarejestrowany z tokenizerem {1}. Nowy tokenizer {2} nie może być zarejestrowany z tym samym kodekiem." },
		{ "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2" , "EJPEI0034E: Wymagany kodek o identyfikatorze {0} jest nieznany dla programu odwzorowującego kodeki {1}." },
		{ "FWST_INPUT_MEDIATOR_1" , "EJPEI0071E: Wystąpił błąd w mediatorze wejściowym {0}." },
		{ "FWST_INPUT_MEDIATOR_S_A_X_1" , "EJPEI0070E: Wystąpił wyjątek SAXException w mediatorze wejściowym {0}." },
		{ "FWST_INSTANTIATION_1" , "EJPEI0121E: Wystąpił błąd podczas tworzenia instancji obiektu klasy {0}." },
		{ "FWST_INVALID_ACTION_ID_2" , "EJPEI0114E: Wykryty przez menedżera akcji {1} identyfikator akcji {0} jest niepoprawny." },
		{ "FWST_INVALID_CONSTANT_1" , "EJPEI0069E: Stała {0} jest niepoprawna." },
		{ "FWST_INVALID_PROPERTY_2" , "EJPEI0068E: Wartość właściwości dla klucza {0} określonego w zestawie właściwości {1} jest niepoprawna." },
		{ "FWST_INVALID_RESOURCE_TYPE_1" , "EJPEI0087E: Niepoprawny typ zasobu {0}." },
		{ "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0" , "EJPEI0036E: Menedżer kluczy nie może utworzyć wymaganego klucza." },
		{ "FWST_MISSING_PROPERTY_2" , "EJPEI0067E: Brak właściwości o kluczu {0} w zestawie właściwości {1}." },
		{ "FWST_MISSING_SELECTION_0" , "EJPEI0092E: Nie dokonano wyboru." },
		{ "FWST_NO_CODEC_IN_URL_2" , "EJPEI0066E: Mediator wejściowy {1} nie może pobrać informacji o kodeku, które są wymagane do zdekodowania adresu URL {0}." },
		{ "FWST_OUTPUT_MEDIATOR_S_A_X_1" , "EJPEI0065E: Wystąpił wyjątek SAXException w mediatorze wyjściowym {0}." },
		{ "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1" , "EJPEI0043E: Nie można znaleźć informacji o kodowaniu znaków w żądaniu {0}." },
		{ "FWST_PARSERS_MISSING_CONTENT_TYPE_1" , "EJPEI0042E: Nie można znaleźć informacji o typie treści w żądaniu {0}." },
		{ "FWST_PARSERS_MISSING_LOCALE_1" , "EJPEI0041E: Nie można znaleźć informacji o ustawieniach narodowych w żądaniu {0}." },
		{ "FWST_PARSERS_MISSING_SERVER_DATA_1" , "EJPEI0040E: Nie można znaleźć informacji o serwerze danych w żądaniu {0}." },
		{ "FWST_PARSERS_MISSING_USER_PRINCIPAL_1" , "EJPEI0039E: Nie można znaleźć informacji o nazwie użytkownika w żądaniu {0}." },
		{ "FWST_PARSERS_NO_MAPPING_AVAILABLE_4" , "EJPEI0054E: Wewnętrzny program odwzorowujący nazwy {3} nie może znaleźć wymaganego odwzorowania nazwy dla elementu (nazwa kwalifikowana = {2}, nazwa lokalna = {1}, identyfikator URI przestrzeni nazw = {0})." },
		{ "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2" , "EJPEI0038E: Wartość wykrytego atrybutu {1} elementu {0} jest niepoprawna." },
		{ "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2" , "EJPEI0037E: Analizowany element {0} nie ma obowiązkowego atrybutu {1}." },
		{ "FWST_PHASE_EXECUTION_ERROR_1" , "EJPEI0080E: Wykryto błąd w procesie renderowania: {0}." },
		{ "FWST_PHASE_EXECUTION_EXCEPTION_1" , "EJPEI0078E: Wystąpił błąd podczas wykonywania fazy przetwarzania {0}." },
		{ "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1" , "EJPEI0117E: Nie można zainicjować menedżera stanu portletu z następujących preferencji: {0}." },
		{ "FWST_PRE_PROCESSOR_1" , "EJPEI0064E: Wykryto błąd w preprocesorze {0}." },
		{ "FWST_RESOURCE_NOT_FOUND_1" , "EJPEI0088E: Nie można znaleźć zasobu {0}." },
		{ "FWST_STATE_0" , "EJPEI0146E: Wystąpił ogólny wyjątek stanu." },
		{ "FWST_STATE_MANAGER_0" , "EJPEI0063E: Wystąpił błąd w menedżerze stanu." },
		{ "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2" , "EJPEI0044E: Nie można znaleźć dokumentu stanu w sesji {1}. Oczekiwano, że ten dokument będzie zapisany w kluczu {0}." },
		{ "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1" , "EJPEI0119E: Nie można znaleźć podanego pliku xslt {0}. Sesja użytkownika nie zostanie zawieszona." },
		{ "FWST_SUSPEND_WITH_NEW_STATE_0" , "EJPEI0091E: Nie można znaleźć stanu w bieżącym żądaniu. Zostanie użyty nowy stan." },
		{ "FWST_UNKNOWN_ACCESSOR_TYPE_1" , "EJPEI0062E: Typ akcesora {0} jest nieznany dla rejestru akcesora." },
		{ "FWST_USE_EMERGENCY_MEDIATOR_0" , "EJPEI0140W: Nie można użyć domyślnego mediatora wejściowego. W zastępstwie należy użyć awaryjnego mediatora wejściowego." },
		{ "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0" , "EJPEI0145W: Usługa zawieszania i wznawiania nie jest dostępna dla użytkownika. Nie można zapisać żadnej sesji użytkownika." },
		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1" , "EJPEI0046E: Wystąpił wyjątek w puli obiektów {0} podczas tworzenia instancji obiektu." },
		{ "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1" , "EJPEI0047E: Wystąpił wyjątek nieprawidłowego dostępu w puli obiektów {0} podczas tworzenia instancji obiektu." },
		{ "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2" , "EJPEI0045E: Nie pobrano obiektu {0} z puli obiektów {1}." },
		{ "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3" , "EJPEI0118E: Nie można przypisać dwukrotnie identyfikatora {0} portalu wirtualnego dla żądania. Identyfikator {1} został już przypisany wraz z żądaniem {2}." },
		{ "FWST_XML_S_A_X_I_O_0" , "EJPEI0049E: Wystąpił wyjątek SAXIOException." },
		{ "FWST_XML_S_A_X_NO_TOKENS_0" , "EJPEI0048E: Nie odebrano żadnych tokenów do analizowania." }
    };
}
