/*
 * Supplies Polish text for engine messages through the standard Java ResourceBundle lookup:
 * ResourceBundle.getBundle picks this class for a Polish locale by its _pl name suffix and chains
 * it to any parent bundle for keys it lacks. Its only state is one static two-column table: the
 * first column holds lookup keys and the second holds the localized text, each starting with a
 * message code. The superclass calls getContents once, when a key is first needed, and builds its
 * own key-to-value map from the rows, so the alphabetical row order has no effect on lookup.
 * Placeholders such as {0} and {1} are left in the text for the caller to fill, for example with
 * MessageFormat.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * EngineMessages_pl is the ResourceBundle holding the Polish engine messages.
 */
public class EngineMessages_pl extends ListResourceBundle
{

	/**
	 * Return an array that maps message keys to message strings.  This array
	 * will be taken by the superclass and used as the resources.
	 */
	public Object[][] getContents() {
		// Returns the static table itself rather than a copy, so every call gives the same array
		// object. The field is declared below this method, but as a static initializer it is
		// filled when the class is initialized, before any instance can call here, so the result
		// is never null. When the superclass builds its map, it requires each key to be a String
		// and each value to be non-null, and throws otherwise; if a key appeared twice, the later
		// row's value would win. A key missing here is looked up in the parent bundle, and
		// getString throws MissingResourceException if no bundle in the chain has it.
		return resources;
	}

	/**
	 * This is the array of key/message mappings that we use as resources.
	 */
	private static final Object[][] resources = {
            {"ERROR_ACTION_DISPATCHER","EJPEJ0022E: Nie można wywołać następującej instancji portletu: {0} : {1}"},
            {"ERROR_CALLERS_SUBJECT","EJPEJ0082E: Nie można uzyskać tematu wywołania."},
            {"ERROR_CHILD_RENDER","EJPEJ0052E: Nie można renderować elementu podrzędnego."},
            {"ERROR_COMMAND_EXCEPTION","EJPEJ0001E: Wystąpił wyjątek komendy."},
            {"ERROR_COMPLETE_COMMAND","EJPEJ0041E: Nie można zakończyć wykonywania komendy."},
            {"ERROR_COMPOSITION_ID","EJPEJ0043E: Nie można znaleźć układu: Nie można znaleźć komponentu o identyfikatorze obiektu {0}."},
            {"ERROR_COMPOSITION_TREE","EJPEJ0053E: Nie można renderować drzewa układu."},
            {"ERROR_CONTAINER_OPERATION","EJPEJ0023E: Wystąpił błąd podczas operacji PortletContainer dla instancji portletu: {0} : {1}"},
            {"ERROR_CONTEXTKEY","EJPEJ0051E: Nie określono parametru contextKey."},
            {"ERROR_CREATEURL_EXECUTION","EJPEJ0013E: Wykonanie komendy CreateUrlCommand nie powiodło się."},
            {"ERROR_CREATE_PAGE_ID_NOT_FOUND","EJPEJ0008E: Nie można znaleźć identyfikatora strony tworzenia."},
            {"ERROR_CREATE_URL","EJPEJ0002E: Wystąpił błąd podczas wykonywania komendy CreateUrlCommand."},
            {"ERROR_CURRENT_PAGE_NOT_FOUND","EJPEJ0006E: Nie można znaleźć bieżącej strony."},
            {"ERROR_DATA_BACKEND_EXCEPTION","EJPEJ0063E: Wystąpił wyjątek DataBackendException."},
            {"ERROR_DESERIALIZE_COMPNODE","EJPEJ0017E: Nie można przekształcić z postaci szeregowej identyfikatora węzła układu."},
            {"ERROR_DESERIALIZE_CONTNODE","EJPEJ0016E: Nie można przekształcić z postaci szeregowej identyfikatora węzła treści."},
            {"ERROR_DESERIALIZE_NAVNODE","EJPEJ0015E: Nie można przekształcić z postaci szeregowej identyfikatora węzła nawigacyjnego."},
            {"ERROR_DESERIALIZE_ROOT","EJPEJ0014E: Nie można przekształcić z postaci szeregowej identyfikatora węzła głównego."},
            {"ERROR_FIRE_WINDOW_EVENT","EJPEJ0045E: Nie można wyzwolić zdarzenia okna {0}."},
            {"ERROR_IF_TAG","EJPEJ0024E: IfTag/UnlessTag: Wystąpił nieoczekiwany wyjątek."},
            {"ERROR_IMAGE_LOCATED","EJPEJ0059E: Nie można znaleźć obrazu."},
            {"ERROR_INVALID_ARGUMENT","EJPEJ0020E: Nie określono oczekiwanego argumentu. Argument = {0}"},
            {"ERROR_INVALID_URL","EJPEJ0018E: Podany adres URL ma niepoprawny format lub argument."},
            {"ERROR_INVALID_URL_STATE_CHANGE","EJPEJ0019E: Podany adres URL zawiera niepoprawne żądanie zmiany stanu."},
            {"ERROR_ITEM","EJPEJ0060E: {0} musi być >= {1} i <= {2}."},
            {"ERROR_JAAS_LOGIN_FAILED","EJPEJ0084E: Logowanie JAAS dla użytkownika {0} nie powiodło się."},
            {"ERROR_KEY_NOT_FOUND","EJPEJ0076E: Nie można znaleźć klucza {0} w pakunku {1}."},
            {"ERROR_MAXNUMBER","EJPEJ0032E: Wartość MaxNumber mniejsza niż 1 jest ignorowana."},
            {"ERROR_MRE_EXCEPTION","EJPEJ0080E: Wystąpił wyjątek MissingResourceException."},
            {"ERROR_NAVIGATION_NODE","EJPEJ0039E: Nie można rozpoznać węzła nawigacyjnego. Wykonywanie komendy zostało anulowane."},
            {"ERROR_NOT_ACCESS_CLASS_PCH","EJPEJ0073E: Nie można uzyskać dostępu do klasy PumaControllerHTML."},
            {"ERROR_NOT_AUTHENTICATE_USER","EJPEJ0081E: Nie można uwierzytelnić użytkownika {0}."},
            {"ERROR_NOT_CREATE_URL","EJPEJ0077E: Nie znaleziono danych RunData. Nie można utworzyć adresu URL."},
            {"ERROR_NOT_FOUND_PCH","EJPEJ0075E: Nie można znaleźć klasy PumaControllerHTML."},
            {"ERROR_NOT_INSTANTIATE_PCH","EJPEJ0074E: Nie można utworzyć instancji PumaControllerHTML."},
            {"ERROR_NOT_READ_PROPARTIES","EJPEJ0072E: Nie można odczytać pliku puma.properties."},
            {"ERROR_NOT_VALID_BY_1","EJPEJ0033E: Wartość By nie jest poprawną liczbą: {0}"},
            {"ERROR_NOT_VALID_MAXNUMBER","EJPEJ0031E: Wartość MaxNumber nie jest poprawną liczbą."},
            {"ERROR_NOT_VALID_STARTLEVEL","EJPEJ0026E: Wartość StartLevel nie jest poprawną liczbą."},
            {"ERROR_NOT_VALID_STOPLEVEL","EJPEJ0028E: Wartość StopLevel nie jest poprawną liczbą."},
            {"ERROR_NO_PROP_FILE_FOUND","EJPEJ0079E: Ładowanie pliku właściwości nagłówka wywołania zwrotnego nie powiodło się. Nie znaleziono pliku właściwości {0}."},
            {"ERROR_NUMERIC_PARAM","EJPEJ0061E: {0} musi być wartością liczbową."},
            {"ERROR_OBJECT_INACTIVE","EJPEJ0035E: Nie można uruchomić monitora przy użyciu wyzwalacza UpdateTrigger, ponieważ obiekt jest nieaktywny: {0}"},
            {"ERROR_PAC_LOOKUP","EJPEJ0005E: Wyszukiwanie uprawnień dostępu nie powiodło się."},
            {"ERROR_PAGELAUNCHERSERVICE_0","EJPEJ0087E: Wystąpił błąd podczas wywoływania procedury PageLauncher."},
            {"ERROR_PAGE_ID_NOT_FOUND","EJPEJ0007E: Nie można znaleźć identyfikatora bieżącej strony."},
            {"ERROR_PAGE_NOT_FOUND","EJPEJ0009E: Nie znaleziono strony."},
            {"ERROR_PARENT","EJPEJ0062E: Element nadrzędny nie jest znacznikiem PopupMenuItemTag."},
            {"ERROR_PATTERN_STYLE","EJPEJ0055E: Wybrano styl wzorca, ale nie określono żadnego wzorca."},
            {"ERROR_PD_NOT_FOUND","EJPEJ0049E: Nie znaleziono deskryptora PortletDescriptor."},
            {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0","EJPEJ0088E: Wystąpił błąd podczas wywoływania procedury PendingTasksInformationAccessor."},
            {"ERROR_PID","EJPEJ0078E: Nie można pobrać portletu konkretnego z identyfikatorem PID={0}."},
            {"ERROR_PID_NOT_FOUND_1","EJPEJ0085E: Nie można znaleźć deskryptora PortletDescriptor o identyfikatorze {0}."},
            {"ERROR_PORTLET_INACTIVE","EJPEJ0065E: Portlet został dezaktywowany."},
            {"ERROR_PORTLET_MODE_CHANGE","EJPEJ0021E: Żądana zmiana trybu portletu nie powiodła się."},
            {"ERROR_PORTLET_MODE_TAG","EJPEJ0064E: Wystąpił nieoczekiwany wyjątek podczas przetwarzania znacznika trybu portletu."},
            {"ERROR_PORTLET_RENDER","EJPEJ0066E: Nie można renderować portletu."},
            {"ERROR_REFERENCE_COMPONENT","EJPEJ0040E: Nie można określić komponentu odwołania. Wykonywanie komendy jest kontynuowane."},
            {"ERROR_REQUEST_PROCESSING","EJPEJ0070E: Wystąpił wyjątek podczas przetwarzania żądania."},
            {"ERROR_RETRIEVE_USER","EJPEJ0083E: Nie można pobrać nazwy wyróżniającej użytkownika."},
            {"ERROR_RUNLEVEL","EJPEJ0042E: Wystąpił wyjątek {0}"},
            {"ERROR_SID_NOT_FOUND_1","EJPEJ0086E: Nie można znaleźć deskryptora ServletDescriptor o identyfikatorze {0}."},
            {"ERROR_STARTLEVEL","EJPEJ0027E: Wartość StartLevel mniejsza niż 1 jest ignorowana."},
            {"ERROR_STOPLEVEL","EJPEJ0029E: Wartość StopLevel mniejsza niż 1 jest ignorowana."},
            {"ERROR_TERMINATING_MONITOR_FOR_1","EJPEJ0037E: Wyzwalacz UpdateTrigger kończy działanie monitora dla: {0}"},
            {"ERROR_TEXTTAG","EJPEJ0067E: Element nadrzędny nie jest znacznikiem TextTag."},
            {"ERROR_UNEXPECTED_EXCEPTION","EJPEJ0004E: Wystąpił nieoczekiwany wyjątek."},
            {"ERROR_UNEXPECTED_RETURN_CODE","EJPEJ0068E: Nieoczekiwany kod powrotu {0} z metody."},
            {"ERROR_UNKNOWN_PARAMETER","EJPEJ0058E: Nieznany parametr {0} atrybutu {1}."},
            {"ERROR_UPDATE_URL","EJPEJ0003E: Wystąpił błąd podczas dodawania danych zapytania do adresu URL."},
            {"ERROR_UPT_STOPPING_MONITOR","EJPEJ0038E: Wyzwalacz UpdateTimer zatrzymuje działanie monitora:"},
            {"ERROR_URL_PARSING","EJPEJ0069E: Problem podczas analizowania adresu URL, URL= {0}."},
            {"ERROR_WRITE_URL","EJPEJ0025E: Zapis do strumienia wyjściowego nie powiódł się."},
            {"ERROR_WRONG_CONTROL_ID","EJPEJ0090E: Nie można znaleźć elementu sterującego dla danego identyfikatora węzła układu."},
            {"ERROR_WRONG_CONT_ID","EJPEJ0012E: Nie można znaleźć identyfikatora węzła i identyfikatora węzła głównego dla danego identyfikatora węzła treści."},
            {"ERROR_WRONG_NAV_ID","EJPEJ0011E: Nie można znaleźć podanego identyfikatora węzła nawigacyjnego lub identyfikatora węzła głównego."},
            {"ERROR_WRONG_NAV_PARENT","EJPEJ0030E: Znacznik NavigationLoopTag należy wywołać wewnątrz znacznika NavigationTag."},
            {"ERROR_WRONG_PARENT","EJPEJ0010E: Znacznik UrlParamTag należy wywołać wewnątrz znacznika UrlTag lub UrlGenerationTag."},
            {"EXCEPTION_OCCURRED_ERROR_0","EJPEJ0091E: Wystąpił wyjątek."},
            {"INFO_UNAUTHORIZED_ACCESS_TO_URI","EJPEJ0044I: Nieuprawniony dostęp do {0}."},
            {"WARNING_CMN_NOT_FOUND","EJPEJ0071W: Nie można znaleźć definicji zestawu znaków dla {0} w ustawieniach narodowych {1}."},
            {"WARNING_COMPOSITIONRENDERTAG","EJPEJ0089W: Użyto nieaktualnego znacznika wps:CompositionRender."},
            {"WARNING_INVALID_ARGUMENT","EJPEJ0054E: Napotkano niepoprawny argument {0}."},
            {"WARNING_INVALID_STYLE","EJPEJ0057W: Napotkano niepoprawny styl {0}."},
            {"WARNING_IO_OCCURED","EJPEJ0056W: Wystąpił błąd we/wy."},
            {"WARNING_IVALID_OBJECT_TYPE","EJPEJ0048W: Niepoprawny typ obiektu."},
            {"WARNING_MISSING_PAGE_GROUP","EJPEJ0050W: Brak pozycji strony/grupy na liście. Czy ten znacznik działa w obrębie pętli strony (grupy)?"},
            {"WARNING_OBJECT_INACTIVE","EJPEJ0036W: Wyzwalacz UpdateTrigger kończy działanie monitora, ponieważ obiekt stał się nieaktywny: {0}"},
            {"WARNING_PAGE_CONTAINER","EJPEJ0046W: Kontener strony {0} nie jest obiektem LayeredContainer."},
            {"WARNING_PLACE_CONTAINER","EJPEJ0047W: Kontener lokalizacji {0} nie jest obiektem LayeredContainer."},

	};
}
