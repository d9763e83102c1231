/*
 * Supplies the Polish text for the engine's error, warning and info messages as a ResourceBundle
 * keyed by fixed symbolic names. ResourceBundle.getBundle picks this class by its _pl suffix when
 * a Polish locale is requested and creates it through the public no-argument constructor.
 * ListResourceBundle then asks getContents for the key/value table and builds its lookup from that
 * table. The table is one static array shared by every instance, and nothing in this class writes
 * to it after class initialisation. A key missing here is looked up in whatever parent bundle
 * ResourceBundle has chained, and getString throws MissingResourceException if no bundle has it.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the base class does the lookups through handleGetObject and
 * getKeys, and this class only hands over its table. The class must keep the base name plus the
 * _pl locale suffix and stay in this package. getBundle finds locale variants by building that
 * class name from the bundle's base name and the locale, so after a rename Polish requests would
 * quietly get the fallback bundle's texts instead.
 */
public class EngineMessages_pl extends ListResourceBundle
{

    /**
     * Must stay public and take no arguments, because ResourceBundle.getBundle loads the class by
     * name and instantiates it by reflection. There is nothing to set up, since the message table
     * is a static field filled when the class loads.
     */
    public EngineMessages_pl()
    {
    }

    /**
     * ListResourceBundle calls this when it first needs a key and copies every pair into its own
     * lookup map, so row order has no effect on lookup and the alphabetical key order below only
     * makes entries easier to find. Each row must be a two-element array whose first element is a
     * String key and whose second is non-null, because the base class throws a
     * NullPointerException for a null key or value. If a key appeared twice, the later row would
     * win, because it is put into the map after the earlier one.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every call and every instance get
        // the same object. The base class builds its map once per instance, so a change made to
        // the array after that map is built would not show up in lookups on that instance.
        return contents;
    }

    private static final Object contents[][] = {
        { "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Nie mo\u017Cna wywo\u0142a\u0107 nast\u0119puj\u0105cej instancji portletu: {0} : {1}" },  //$NON-NLS-1$
        { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Nie mo\u017Cna pobra\u0107 podmiotu programu wywo\u0142uj\u0105cego." },  //$NON-NLS-1$
        { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Nie mo\u017Cna renderowa\u0107 elementu podrz\u0119dnego." },  //$NON-NLS-1$
        { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Wyst\u0105pi\u0142 wyj\u0105tek komendy." },  //$NON-NLS-1$
        { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Nie mo\u017Cna zako\u0144czy\u0107 wykonywania komendy." },  //$NON-NLS-1$
        { "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Nie mo\u017Cna znale\u017a\u0107 uk\u0142adu: Nie mo\u017Cna znale\u017a\u0107 komponentu o identyfikatorze obiektu {0}." },  //$NON-NLS-1$
        { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Nie mo\u017Cna renderowa\u0107 drzewa uk\u0142adu." },  //$NON-NLS-1$
        { "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas operacji PortletContainer dla instancji portletu: {0} : {1}" },  //$NON-NLS-1$
        { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: Nie okre\u015Blono parametru contextKey." },  //$NON-NLS-1$
        { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Wykonanie komendy CreateUrlCommand nie powiod\u0142o si\u0119." },  //$NON-NLS-1$
        { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Nie mo\u017Cna znale\u017a\u0107 identyfikatora strony tworzenia." },  //$NON-NLS-1$
        { "ERROR_CREATE_URL_0", "EJPEJ0002E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wykonywania komendy CreateUrlCommand." },  //$NON-NLS-1$
        { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Nie mo\u017Cna znale\u017a\u0107 bie\u017C\u0105cej strony." },  //$NON-NLS-1$
        { "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Wyst\u0105pi\u0142 wyj\u0105tek DataBackendException." },  //$NON-NLS-1$
        { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej identyfikatora w\u0119z\u0142a uk\u0142adu." },  //$NON-NLS-1$
        { "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej identyfikatora w\u0119z\u0142a tre\u015Bci." },  //$NON-NLS-1$
        { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej identyfikatora w\u0119z\u0142a nawigacyjnego." },  //$NON-NLS-1$
        { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej identyfikatora w\u0119z\u0142a g\u0142\u00F3wnego." },  //$NON-NLS-1$
        { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Nie mo\u017Cna wyzwoli\u0107 zdarzenia okna {0}." },  //$NON-NLS-1$
        { "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Wyst\u0105pi\u0142 nieoczekiwany wyj\u0105tek." },  //$NON-NLS-1$
        { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Nie mo\u017Cna znale\u017a\u0107 obrazu." },  //$NON-NLS-1$
        { "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Nie okre\u015Blono oczekiwanego argumentu. Argument = {0}" },  //$NON-NLS-1$
        { "ERROR_INVALID_URL_0", "EJPEJ0018E: Podany adres URL ma niepoprawny format lub argument." },  //$NON-NLS-1$
        { "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Podany adres URL zawiera niepoprawne \u017C\u0105danie zmiany stanu." },  //$NON-NLS-1$
        { "ERROR_ITEM_3", "EJPEJ0060E: {0} musi by\u0107 >= {1} i <= {2}." },   //$NON-NLS-1$
        { "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Logowanie JAAS dla u\u017cytkownika {0} nie powiod\u0142o si\u0119." },  //$NON-NLS-1$
        { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Nie mo\u017cna znale\u017a\u0107 klucza {0} w pakunku {1}." },  //$NON-NLS-1$
        { "ERROR_MAXNUMBER_0", "EJPEJ0032E: Warto\u015B\u0107 MaxNumber mniejsza ni\u017C 1 jest ignorowana." },  //$NON-NLS-1$
        { "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Wyst\u0105pi\u0142 wyj\u0105tek MissingResourceException." },  //$NON-NLS-1$
        { "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Nie mo\u017Cna rozpozna\u0107 w\u0119z\u0142a nawigacyjnego. Wykonywanie komendy zosta\u0142o anulowane." },  //$NON-NLS-1$
        { "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Nie mo\u017Cna uzyska\u0107 dost\u0119pu do klasy PumaControllerHTML." },  //$NON-NLS-1$
        { "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Nie mo\u017Cna uwierzytelni\u0107 u\u017Cytkownika {0}." },  //$NON-NLS-1$
        { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Nie znaleziono danych RunData. Nie mo\u017Cna utworzy\u0107 adresu URL." },  //$NON-NLS-1$
        { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Nie mo\u017Cna znale\u017a\u0107 klasy PumaControllerHTML." },  //$NON-NLS-1$
        { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Nie mo\u017Cna utworzy\u0107 instancji klasy PumaControllerHTML." },  //$NON-NLS-1$
        { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Nie mo\u017Cna odczyta\u0107 pliku w\u0142a\u015Bciwo\u015Bci" },  //$NON-NLS-1$
        { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: Warto\u015B\u0107 By nie jest poprawn\u0105 liczb\u0105: {0}" },  //$NON-NLS-1$
        { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: Warto\u015B\u0107 MaxNumber nie jest poprawn\u0105 liczb\u0105." },  //$NON-NLS-1$
        { "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: Warto\u015B\u0107 StartLevel nie jest poprawn\u0105 liczb\u0105." },  //$NON-NLS-1$
        { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: Warto\u015B\u0107 StopLevel nie jest poprawn\u0105 liczb\u0105." },  //$NON-NLS-1$
        { "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: \u0141adowanie pliku w\u0142a\u015Bciwo\u015Bci nag\u0142\u00F3wka wywo\u0142ania zwrotnego nie powiod\u0142o si\u0119. Nie znaleziono pliku w\u0142a\u015Bciwo\u015Bci {0}." },  //$NON-NLS-1$
        { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} musi by\u0107 warto\u015Bci\u0105 liczbow\u0105." },  //$NON-NLS-1$
        { "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: Nie mo\u017Cna uruchomi\u0107 monitora przy u\u017Cyciu wyzwalacza UpdateTrigger, poniewa\u017C obiekt jest nieaktywny: {0}" },  //$NON-NLS-1$
        { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Wyszukiwanie uprawnie\u0144 dost\u0119pu nie powiod\u0142o si\u0119." },  //$NON-NLS-1$
        { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wywo\u0142ywania programu uruchamiaj\u0105cego PageLauncher." },  //$NON-NLS-1$
        { "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Nie mo\u017Cna znale\u017a\u0107 identyfikatora bie\u017C\u0105cej strony." },   //$NON-NLS-1$
        { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Nie znaleziono strony." },  //$NON-NLS-1$
        { "ERROR_PARENT_0", "EJPEJ0062E: Element nadrz\u0119dny nie jest znacznikiem PopupMenuItemTag." },  //$NON-NLS-1$
        { "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Wybrano styl wzorca, ale nie okre\u015Blono \u017Cadnego wzorca." },  //$NON-NLS-1$
        { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: Nie znaleziono deskryptora PortletDescriptor." },  //$NON-NLS-1$
        { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wywo\u0142ania akcesora PendingTasksInformationAccessor." },  //$NON-NLS-1$
        { "ERROR_PID_1", "EJPEJ0078E: Nie mo\u017Cna pobra\u0107 portletu konkretnego o identyfikatorze PID {0}." },  //$NON-NLS-1$
        { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Nie mo\u017Cna znale\u017a\u0107 deskryptora PortletDescriptor o identyfikatorze {0}."  },  //$NON-NLS-1$
        { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Nie mo\u017Cna doda\u0107 portletu do kontenera o identyfikatorze {0}" }, //$NON-NLS-1$
        { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Nie mo\u017Cna przenie\u015B\u0107 portletu do w\u0119z\u0142a uk\u0142adu o identyfikatorze {0}" },//$NON-NLS-1$
        { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portlet zosta\u0142 deaktywowany." },  //$NON-NLS-1$
        { "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: \u017B\u0105dana zmiana trybu portletu nie powiod\u0142a si\u0119." },  //$NON-NLS-1$
        { "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Wyst\u0105pi\u0142 nieoczekiwany wyj\u0105tek podczas przetwarzania znacznika trybu portletu." },  //$NON-NLS-1$
        { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Nie mo\u017Cna renderowa\u0107 portletu." },  //$NON-NLS-1$
        { "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Nie mo\u017Cna okre\u015Bli\u0107 komponentu odwo\u0142ania. Wykonywanie komendy jest kontynuowane."},  //$NON-NLS-1$
        { "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Wyst\u0105pi\u0142 wyj\u0105tek podczas przetwarzania \u017C\u0105dania." },  //$NON-NLS-1$
        { "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Nie mo\u017Cna pobra\u0107 nazwy wyr\u00F3\u017Cniaj\u0105cej u\u017Cytkownika." },  //$NON-NLS-1$
        { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Wyst\u0105pi\u0142 wyj\u0105tek {0}" },  //$NON-NLS-1$
        { "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: Nie mo\u017Cna zapisa\u0107 identyfikatora wirtualnego portalu (ObjectID) {0} w zmiennej threadlocal podczas \u017c\u0105dania {1}."}, //$NON-NLS-1$ 
        { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Nie mo\u017Cna znale\u017a\u0107 deskryptora ServletDescriptor o identyfikatorze {0}." }, //$NON-NLS-1$
        { "ERROR_STARTLEVEL_0", "EJPEJ0027E: Warto\u015B\u0107 StartLevel mniejsza ni\u017C 1 jest ignorowana." },  //$NON-NLS-1$
        { "ERROR_STOPLEVEL_0", "EJPEJ0029E: Warto\u015B\u0107 StopLevel mniejsza ni\u017C 1 jest ignorowana." },  //$NON-NLS-1$
        { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: Wyzwalacz UpdateTrigger ko\u0144czy dzia\u0142anie monitora dla {0}" },  //$NON-NLS-1$
        { "ERROR_TEXTTAG_0", "EJPEJ0067E: Element nadrz\u0119dny nie jest znacznikiem TextTag." },  //$NON-NLS-1$
        { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Wyst\u0105pi\u0142 nieoczekiwany wyj\u0105tek." },  //$NON-NLS-1$
        { "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Nieoczekiwany kod powrotu {0} z metody." },  //$NON-NLS-1$
        { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Nieznany parametr {0} atrybutu {1}." },  //$NON-NLS-1$
        { "ERROR_UPDATE_URL_0", "EJPEJ0003E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas dodawania danych zapytania do adresu URL." },  //$NON-NLS-1$
        { "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: Wyzwalacz UpdateTimer zatrzymuje dzia\u0142anie monitora:" },  //$NON-NLS-1$
        { "ERROR_URL_PARSING_1", "EJPEJ0069E: Problem podczas analizowania adresu URL: {0}." },  //$NON-NLS-1$
        { "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Wirtualny portal (ObjectID: {0}) jest definiowany przez nazw\u0119 hosta ({1}) i odwzorowanie adresu URL {2}. Nazwa hosta i odwzorowanie adresu URL nie nale\u017C\u0105 do tego samego wirtualnego portalu."}, //$NON-NLS-1$
        { "ERROR_WRITE_URL_0", "EJPEJ0025E: Zapis do strumienia wyj\u015Bciowego nie powi\u00F3d\u0142 si\u0119." },  //$NON-NLS-1$
        { "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Nie mo\u017Cna znale\u017a\u0107 elementu steruj\u0105cego dla danego identyfikatora w\u0119z\u0142a uk\u0142adu." },  //$NON-NLS-1$
        { "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Nie mo\u017Cna znale\u017a\u0107 identyfikatora w\u0119z\u0142a i identyfikatora w\u0119z\u0142a g\u0142\u00F3wnego dla danego identyfikatora w\u0119z\u0142a tre\u015Bci." }, //$NON-NLS-1$
        { "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Nie mo\u017Cna znale\u017a\u0107 podanego identyfikatora w\u0119z\u0142a nawigacyjnego lub identyfikatora w\u0119z\u0142a g\u0142\u00F3wnego." },  //$NON-NLS-1$
        { "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: Znacznik NavigationLoopTag nale\u017Cy wywo\u0142a\u0107 wewn\u0105trz znacznika NavigationTag." },  //$NON-NLS-1$
        { "ERROR_WRONG_PARENT_0", "EJPEJ0010E: Znacznik UrlParamTag nale\u017Cy wywo\u0142a\u0107 wewn\u0105trz znacznika UrlTag lub UrlGenerationTag." },  //$NON-NLS-1$
        { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Wyst\u0105pi\u0142 wyj\u0105tek." }, //$NON-NLS-1$
        { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Akcj\u0119 portletu nale\u017Cy wywo\u0142ywa\u0107 jako \u017c\u0105danie POST" }, //$NON-NLS-1$
        { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Nieuprawniony dost\u0119p do {0}." },  //$NON-NLS-1$
        { "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Nie mo\u017cna znale\u017a\u0107 definicji zestawu znak\u00f3w dla {0} w ustawieniach narodowych {1}." },  //$NON-NLS-1$
        { "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: U\u017Cyto nieaktualnego znacznika wps:CompositionRender." },  //$NON-NLS-1$
        { "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Nie mo\u017Cna przekszta\u0142ci\u0107 identyfikatora w\u0119z\u0142a uk\u0142adu {0} z postaci szeregowej" },  //$NON-NLS-1$
        { "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Nie mo\u017Cna przekszta\u0142ci\u0107 identyfikatora w\u0119z\u0142a tre\u015Bci {0} z postaci szeregowej" }, //$NON-NLS-1$ //$NON-NLS-1$
        { "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Napotkano niepoprawny argument {0}." },  //$NON-NLS-1$
        { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Napotkano niepoprawny styl {0}." },  //$NON-NLS-1$
        { "WARNING_IO_OCCURED_0", "EJPEJ0056W: Wyst\u0105pi\u0142 b\u0142\u0105d we/wy." },  //$NON-NLS-1$
        { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Niepoprawny typ ObjectType." },  //$NON-NLS-1$
        { "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Brak pozycji strony/grupy na li\u015Bcie. Czy ten znacznik dzia\u0142a w obr\u0119bie p\u0119tli strony (grupy)?" },  //$NON-NLS-1$
        { "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: Wyzwalacz UpdateTrigger ko\u0144czy dzia\u0142anie monitora, poniewa\u017C obiekt sta\u0142 si\u0119 nieaktywny: {0}" },  //$NON-NLS-1$
        { "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Kontener strony {0} nie jest obiektem LayeredContainer." },  //$NON-NLS-1$
        { "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Kontener lokalizacji {0} nie jest obiektem LayeredContainer." },  //$NON-NLS-1$
        { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: Usuni\u0119to obiekt PortletEntity." },  //$NON-NLS-1$
    };
}
