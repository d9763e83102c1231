/*
 * Supplies the Polish texts for the state-handling messages as a ListResourceBundle, pairing each
 * lookup key with a message string. ResourceBundle.getBundle picks this class for Polish locales
 * by its "_pl" name suffix. The only state is the static resources table, which the inherited
 * lookup code reads through getContents. Each message begins with an "EJPEI" code and a four-digit
 * number ending in E or W, and uses {n} placeholders in java.text.MessageFormat syntax for the
 * arguments that are filled in later.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

public class StateHandlingMessages_pl extends ListResourceBundle {

    /**
     * ListResourceBundle calls getContents once, on the first key lookup, and copies the pairs
     * into an internal hash map; later getString, getObject and getKeys calls read that map. A
     * null key or value in the table therefore fails with a NullPointerException at that first
     * lookup, not when the class loads. If a key appears twice, the later pair wins.
     */
    @Override
    public Object[][] getContents() {
        // The same static array is handed out on every call, so no per-call allocation happens.
        // Its contents are final strings built when the class initializes, before any instance
        // method can run.
        return resources;
    }

    private static final Object[][] resources = {

            {
                    "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", "EJPEI0053E: Akcesor {1} nie mo\u017Ce utworzy\u0107 instancji komendy mechanizmu {0}."
            },
            {
                    "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2", "EJPEI0052E: \u0141a\u0144cuch kierunku {0} wykryty przez akcesora {1} nie mo\u017Ce zosta\u0107 przekszta\u0142cony w element Direction."
            },
            {
                    "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2", "EJPEI0051E: Identyfikator modelu uk\u0142adu {0} wykryty przez akcesora {1} nie mo\u017Ce zosta\u0107 przekszta\u0142cony w element ObjectID."
            },
            {
                    "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2", "EJPEI0050E: Identyfikator portletu {0} wykryty przez akcesora {1} nie mo\u017Ce zosta\u0107 przekszta\u0142cony w element ObjectID."
            },
            {
                    "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0", "EJPEI0003E: Wykryto niedozwolon\u0105 warto\u015B\u0107 w\u0119z\u0142a."
            },
            {
                    "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0", "EJPEI0002E: Kolekcja zawiera niepoprawny obiekt."
            },
            {
                    "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3", "EJPEI0001E: B\u0142\u0105d w programie \u0142aduj\u0105cym kolekcje {2}: W\u0119ze\u0142 {0} "
                            + "w modelu {1} zawiera niepoprawn\u0105 warto\u015B\u0107."
            },
            {
                    "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3", "EJPEI0163E: B\u0142\u0105d w programie \u0142aduj\u0105cym kolekcje {2}: W\u0119ze\u0142 {0} w modelu {1} "
                            + "zawiera niepoprawn\u0105 warto\u015B\u0107."
            },
            {
                    "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4", "EJPEI0000E: B\u0142\u0105d w programie \u0142aduj\u0105cym kolekcje {3}: Brak atrybutu "
                            + "{0} w\u0119z\u0142a {1} w modelu dokumentu {2}."
            },
            {
                    "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2", "EJPEI0013E: Akcesor {1} nie mo\u017Ce odwzorowa\u0107 identyfikatora "
                            + "etykiety {0}."
            },
            {
                    "FWST_ACCESSORS_INVALID_PORTLET_ID_2", "EJPEI0061E: Identyfikator portletu {0} wykryty przez akcesora {1} nie mo\u017Ce "
                            + "zosta\u0107 przekszta\u0142cony w element ObjectID."
            },
            {
                    "FWST_ACCESSORS_INVALID_PORTLET_MODE_2", "EJPEI0060E: Nazwa trybu portletu {0} wykryta przez akcesora {1} nie mo\u017Ce "
                            + "zosta\u0107 przekszta\u0142cona w element PortletMode."
            },
            {
                    "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2", "EJPEI0059E: Identyfikator wyboru {0} wykryty przez akcesora {1} "
                            + "nie mo\u017Ce zosta\u0107 przekszta\u0142cony w element ObjectID."
            },
            {
                    "FWST_ACCESSORS_INVALID_THEME_ID_2", "EJPEI0077E: Identyfikator kompozycji {0} wykryty przez akcesora {1} "
                            + "nie mo\u017Ce zosta\u0107 przekszta\u0142cony w identyfikator obiektu."
            },
            {
                    "FWST_ACCESSORS_INVALID_WINDOW_STATE_2", "EJPEI0058E: Nazwa stanu okna {0} wykryta przez akcesora {1} nie mo\u017Ce zosta\u0107 "
                            + "przekszta\u0142cona w element WindowState."
            },
            {
                    "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2", "EJPEI0057E: Akcesor {1} nie mo\u017Ce odwzorowa\u0107 identyfikatora "
                            + "etykiety {0}."
            },
            {
                    "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2", "EJPEI0004E: Nie mo\u017Cna przekszta\u0142ci\u0107 \u0142a\u0144cucha {0} w typ {1}."
            },
            {
                    "FWST_ACCESSORS_PORTLET_NAME_INVALID_1", "EJPEI0012E: Nazwa parametru renderowania {0} jest niepoprawna."
            },
            {
                    "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0", "EJPEI0011E: Co najmniej jeden z przes\u0142anych parametr\u00F3w renderowania ma klucz o warto\u015Bci NULL."
            },
            {
                    "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0", "EJPEI0010E: Nie mo\u017Cna wykona\u0107 \u017C\u0105danej operacji prze\u0142\u0105czenia trybu portletu, "
                            + "poniewa\u017C docelowy tryb portletu ma warto\u015B\u0107 NULL."
            },
            {
                    "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2", "EJPEI0009E: Nie mo\u017Cna prze\u0142\u0105czy\u0107 trybu portletu na warto\u015B\u0107 {1} "
                            + "podan\u0105 w zasi\u0119gu \u017C\u0105dania portletu {0}."
            },
            {
                    "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1", "EJPEI0008E: Wyst\u0105pi\u0142 b\u0142\u0105d w docelowym akcesorze portletu {0}."
            },
            {
                    "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1", "EJPEI0007E: Przes\u0142any parametr renderowania {0} ma warto\u015B\u0107 NULL."
            },
            {
                    "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0", "EJPEI0006E: Nie mo\u017Cna wykona\u0107 \u017C\u0105danej operacji prze\u0142\u0105czenia stanu okna, "
                            + "poniewa\u017C docelowy stan okna ma warto\u015B\u0107 NULL."
            },
            {
                    "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2", "EJPEI0005E: Nie mo\u017Cna prze\u0142\u0105czy\u0107 stanu okna na warto\u015B\u0107 {1} "
                            + "podan\u0105 w zasi\u0119gu \u017C\u0105dania portletu {0}."
            },
            {
                    "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2", "EJPEI0056E: Nie mo\u017Cna wykry\u0107 atrybutu {0} w \u017C\u0105daniu {1}."
            },
            {
                    "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2", "EJPEI0055E: Uchwyt stanu {0}, do kt\u00F3rego uzyskiwano dost\u0119p w zasi\u0119gu "
                            + "\u017C\u0105dania {1}, nie jest dost\u0119pny do zapisu."
            },
            {
                    "FWST_CANNOT_ACCESS_PORTLET_MODE_2", "EJPEI0126E: Nie mo\u017Cna uzyska\u0107 dost\u0119pu do trybu portletu {0}. "
                            + "Nast\u0119puje powr\u00F3t do trybu wy\u015Bwietlania. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2", "EJPEI0127E: Nie mo\u017Cna uzyska\u0107 dost\u0119pu do poprzedniego trybu "
                            + "portletu {0}. Nast\u0119puje powr\u00F3t do trybu wy\u015Bwietlania. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_ACCESS_WINDOW_STATE_2", "EJPEI0129E: Nie mo\u017Cna uzyska\u0107 dost\u0119pu do stanu okna portletu "
                            + "{0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_CHANGE_PORTLET_MODE_3", "EJPEI0123E: Nie mo\u017Cna zmieni\u0107 trybu portletu {0} zgodnie z podanym "
                            + "modyfikatorem trybu {1}. Przyczyna: {2}."
            },
            {
                    "FWST_CANNOT_CHANGE_WINDOW_STATE_3", "EJPEI0124E: Nie mo\u017Cna zmieni\u0107 stanu okna portletu {0} na \u017C\u0105dany "
                            + "stan {1}. Przyczyna: {2}."
            },
            {
                    "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2", "EJPEI0076E: Model dokumentu {0} nie mo\u017Ce zosta\u0107 sklonowany (metoda klonowania: {1})."
            },
            {
                    "FWST_CANNOT_CONVERT_OBJECT_ID_2", "EJPEI0136E: Nie mo\u017Cna przekszta\u0142ci\u0107 identyfikatora {0} w identyfikator "
                            + "ObjectID. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_CREATE_BOOKMARK_URL_1", "EJPEI0132E: Nie mo\u017Cna utworzy\u0107 adresu URL zak\u0142adki wskazuj\u0105cej "
                            + "na bie\u017C\u0105cy wyb\u00F3r. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3", "EJPEI0133E: Nie mo\u017Cna utworzy\u0107 adresu URL, kt\u00F3ry wyzwala "
                            + "komend\u0119 usuwania dla portletu {0} na stronie {1}. Przyczyna: {2}."
            },
            { "FWST_CANNOT_CREATE_DOCUMENT_0", "EJPEI0075E: Fabryka modeli dokument\u00F3w nie mo\u017Ce utworzy\u0107 nowego dokumentu stanu." },
            {
                    "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3", "EJPEI0134E: Nie mo\u017Cna utworzy\u0107 adresu URL, kt\u00F3ry wyzwala "
                            + "komend\u0119 przenoszenia dla portletu {0} na stronie {1}. Przyczyna: {2}."
            },
            {
                    "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2", "EJPEI0125E: Nie mo\u017Cna utworzy\u0107 okna uk\u0142adu portletu {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2", "EJPEI0148E: Nie mo\u017Cna utworzy\u0107 adresu URL przekierowania dla "
                            + "portletu {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2", "EJPEI0130E: Nie mo\u017Cna utworzy\u0107 adresu URL akcji portletu {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1", "EJPEI0147W: Nie mo\u017Cna utworzy\u0107 transformatora dla "
                            + "mediatora wznawiania. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2", "EJPEI0089E: Nie mo\u017Cna utworzy\u0107 wyj\u015Bciowego mediatora "
                            + "transformatora dla pliku XSL {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_DECODE_STATE_FROM_STRING_1", "EJPEI0149E: Mediator wej\u015Bciowy {0} nie mo\u017Ce zdekodowa\u0107 informacji "
                            + "o stanie nawigacyjnym pobranych z adresu URL."
            },
            {
                    "FWST_CANNOT_DECODE_URL_2", "EJPEI0156E: Nie mo\u017Cna zdekodowa\u0107 \u017C\u0105danego adresu URL {0}. Przyczyna: {1}"
            },
            {
                    "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3", "EJPEI0110E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej wyniku "
                            + "{1} akcji {0}. Przyczyna: {2}"
            },
            {
                    "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1", "EJPEI0097E: Nie mo\u017Cna okre\u015Bli\u0107 kontekstu u\u017Cytkownika "
                            + "kontroli dost\u0119pu podczas fazy {0}."
            },
            { "FWST_CANNOT_DETERMINE_SELECTION_0", "EJPEI0109E: Nie mo\u017Cna okre\u015Bli\u0107 wyboru." },
            {
                    "FWST_CANNOT_DETERMINE_TARGET_TYPE_2", "EJPEI0137E: Zakodowany typ docelowy, kt\u00F3ry zosta\u0142 wykryty "
                            + "przez docelowego akcesora portletu {0} dzia\u0142aj\u0105cego w portlecie {1}, jest nieznany. "
                            + "Zwracana jest warto\u015B\u0107 fa\u0142szu (false)."
            },
            {
                    "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1", "EJPEI0168E: Nie mo\u017Cna wykona\u0107 otrzymanej akcji {0} ze "
                            + "wzgl\u0119du na b\u0142\u0105d wewn\u0119trzny."
            },
            {
                    "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2", "EJPEI0169E: Nie mo\u017Cna wykona\u0107 otrzymanej akcji {0} "
                            + "ze wzgl\u0119du na naruszenie zabezpiecze\u0144. Przypisany identyfikator akcji {1} jest niepoprawny."
            },
            {
                    "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1", "EJPEI0170E: Nie mo\u017Cna wykona\u0107 otrzymanej akcji {0} "
                            + "ze wzgl\u0119du na naruszenie zabezpiecze\u0144. Adres URL akcji musi zawiera\u0107 identyfikator akcji."
            },
            {
                    "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1", "EJPEI0098E: Nie mo\u017Cna wykona\u0107 jednej lub kilku akcji "
                            + "mechanizmu podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3", "EJPEI0112E: Nie mo\u017Cna wykona\u0107 akcji mechanizmu {1} "
                            + "o identyfikatorze {0}. Mened\u017Cer akcji: {2}."
            },
            {
                    "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1", "EJPEI0100E: Nie mo\u017Cna wykona\u0107 \u017C\u0105danej akcji logowania podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1", "EJPEI0101E: Nie mo\u017Cna wykona\u0107 \u017C\u0105danej akcji wylogowania podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1", "EJPEI0099E: Nie mo\u017Cna wykona\u0107 \u017C\u0105danej akcji portletu podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3", "EJPEI0113E: Nie mo\u017Cna wykona\u0107 akcji mechanizmu {1} "
                            + "o identyfikatorze {0}, kt\u00F3ra rozsy\u0142a dane do kontenera portletu. "
                            + "Mened\u017Cer akcji: {2}."
            },
            {
                    "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1", "EJPEI0102E: Nie mo\u017Cna wykona\u0107 jednej lub kilku "
                            + "komend cienia portletu podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0", "EJPEI0093E: Nie mo\u017Cna utworzy\u0107 klucza s\u0142u\u017C\u0105cego "
                            + "do pobierania sesji u\u017Cytkownika. Zapisana w bazie danych sesja u\u017Cytkownika zostanie zignorowana."
            },
            {
                    "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0", "EJPEI0094E: Nie mo\u017Cna utworzy\u0107 klucza s\u0142u\u017C\u0105cego "
                            + "do zawieszania sesji u\u017Cytkownika. Nie mo\u017Cna zawiesi\u0107 sesji u\u017Cytkownika."
            },
            {
                    "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1", "EJPEI0116E: Nie mo\u017Cna pobra\u0107 mened\u017Cera stanu portletu "
                            + "z \u017C\u0105dania portletu {0}."
            },
            {
                    "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1", "EJPEI0115E: Nie mo\u017Cna pobra\u0107 kontrolera "
                            + "mened\u017Cera stanu portletu z \u017C\u0105dania akcji {0}."
            },
            {
                    "FWST_CANNOT_GET_SINK_2", "EJPEI0084E: Uj\u015Bcie dla u\u017Cytkownika {0} jest niedost\u0119pne. Przyczyna {1}."
            },
            {
                    "FWST_CANNOT_GET_SOURCE_2", "EJPEI0085E: \u0179r\u00F3d\u0142o dla u\u017Cytkownika {0} jest niedost\u0119pne. Przyczyna {1}."
            },
            {
                    "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2", "EJPEI0128E: Nie mo\u017Cna zainicjowa\u0107 obs\u0142ugi portletu {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3", "EJPEI0154E: Nie mo\u017Cna poprawnie zainicjowa\u0107 procedury "
                            + "obs\u0142ugi identyfikatora akcji {0} dla podanego \u017C\u0105dania {1} i podanego odwzorowania partycji stanu {2}."
            },
            {
                    "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2", "EJPEI0122E: Nie mo\u017Cna zainicjowa\u0107 wcze\u015Bniejszego dostawcy "
                            + "informacji dynamicznych {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_INSTANTIATE_ACCESSOR_1", "EJPEI0074E: Nie mo\u017Cna utworzy\u0107 instancji \u017C\u0105danego akcesora {0}."
            },
            {
                    "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1", "EJPEI0139E: Fabryka mediator\u00F3w wyj\u015Bciowych {0} nie mo\u017Ce utworzy\u0107 instancji lub "
                            + "zainicjowa\u0107 \u017C\u0105danego mediatora wyj\u015Bciowego."
            },
            {
                    "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1", "EJPEI0157E: Nie mo\u017Cna utworzy\u0107 instancji fabryki adres\u00F3w URL {0}."
            },
            {
                    "FWST_CANNOT_INTERPRET_CODEC_3", "EJPEI0073E: Mediator wej\u015Bciowy {1} nie mo\u017Ce zinterpretowa\u0107 kodeka {0} "
                            + "dla \u017C\u0105dania {2}."
            },
            {
                    "FWST_CANNOT_INTERPRET_STATE_2", "EJPEI0152E: Mediator wej\u015Bciowy {0} nie mo\u017Ce zinterpretowa\u0107 informacji "
                            + "o stanie nawigacyjnym pobranych z adresu URL. Informacje o stanie: {1}"
            },
            {
                    "FWST_CANNOT_ITERATE_LIST_MODEL_1", "EJPEI0135E: Nie mo\u017Cna przeprowadzi\u0107 iteracji dla podanego modelu listy. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_LOAD_PAGES_1", "EJPEI0104E: Nie mo\u017Cna za\u0142adowa\u0107 stron portalu podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_MERGE_PARAMETERS_2", "EJPEI0131E: Nie mo\u017Cna scali\u0107 parametr\u00F3w \u017C\u0105dania z parametrami "
                            + "renderowania portletu {0}. Przyczyna: {1}."
            },
            {
                    "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0108E: Nie mo\u017Cna uzyska\u0107 fabryki akcesor\u00F3w wyboru etykiet."
            },
            {
                    "FWST_CANNOT_OBTAIN_PARAMETERS_1", "EJPEI0167E: Dla podanego okna portletu z identyfikatorem obiektu {0} nie "
                            + "mo\u017Cna uzyska\u0107 parametr\u00F3w b\u0142\u0119du."
            },
            {
                    "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0", "EJPEI0107E: Nie mo\u017Cna uzyska\u0107 fabryki akcesor\u00F3w wyboru."
            },
            {
                    "FWST_CANNOT_PERFORM_RENDERING_1", "EJPEI0105E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas renderowania w fazie {0}."
            },
            {
                    "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1", "EJPEI0103E: Nie mo\u017Cna wykona\u0107 operacji sprawdzania poprawno\u015Bci sesji podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_PREPROCESS_STATE_0", "EJPEI0160E: Wst\u0119pne przetwarzanie zdekodowanych "
                            + "informacji o stanie nie powiod\u0142o si\u0119."
            },
            {
                    "FWST_CANNOT_RECEIVE_PORTLET_MODE_1", "EJPEI0142W: Tryb portletu nie mo\u017Ce zosta\u0107 usuni\u0119ty ze stosu "
                            + "tryb\u00F3w portletu. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_RECEIVE_WINDOW_STATE_1", "EJPEI0141W: Stan okna nie mo\u017Ce zosta\u0107 usuni\u0119ty ze stosu "
                            + "stan\u00F3w okna. Przyczyna: {0}."
            },
            { "FWST_CANNOT_REMOVE_PARAMETERS_0", "EJPEI0166E: Podanych parametr\u00F3w nie mo\u017Cna usun\u0105\u0107 z podanego stanu." },
            {
                    "FWST_CANNOT_RESUME_USER_SESSION_1", "EJPEI0095E: Nie mo\u017Cna wznowi\u0107 sesji u\u017Cytkownika. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_RETRIEVE_URL_2", "EJPEI0072E: Mediator wej\u015Bciowy {1} nie mo\u017Ce pobra\u0107 adresu URL dla \u017C\u0105dania {0}."
            },
            {
                    "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3", "EJPEI0111E: Nie mo\u017Cna przekszta\u0142ci\u0107 z postaci szeregowej modelu "
                            + "dokumentu stanu {1} reprezentuj\u0105cego wynik akcji {0}. Przyczyna: {2}"
            },
            { "FWST_CANNOT_SET_PARAMETERS_0", "EJPEI0164E: Podanych parametr\u00F3w nie mo\u017Cna ustawi\u0107 dla podanego stanu." },
            {
                    "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1", "EJPEI0144W: Nie mo\u017Cna ustawi\u0107 historii tryb\u00F3w portletu. Przyczyna: {0}."
            },
            { "FWST_CANNOT_SET_REDIRECT_1", "EJPEI0081E: Nie mo\u017Cna zainicjowa\u0107 przekierowania: {0}." },
            {
                    "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1", "EJPEI0106E: Nie mo\u017Cna ustawi\u0107 obiektu informacji o zdalnej pami\u0119ci "
                            + "podr\u0119cznej podczas fazy {0}."
            },
            {
                    "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1", "EJPEI0143W: Nie mo\u017Cna ustawi\u0107 historii stan\u00F3w okna. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_STORE_STATE_IN_SESSION_1", "EJPEI0090E: Nie mo\u017Cna zapisa\u0107 stanu w sesji. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_SUSPEND_USER_SESSION_1", "EJPEI0096E: Nie mo\u017Cna zawiesi\u0107 sesji u\u017Cytkownika. Przyczyna: {0}."
            },
            {
                    "FWST_CANNOT_SUSPEND_USER_SESSION_4", "EJPEI0082E: Nie mo\u017Cna zawiesi\u0107 sesji u\u017Cytkownika {0} dla j\u0119zyka "
                            + "znacznik\u00F3w {1}. Warto\u015B\u0107, kt\u00F3ra powinna by\u0107 zawieszona: {2}. Przyczyna: {3}."
            },
            {
                    "FWST_CANNOT_VALIDATE_ACTION_ID_2", "EJPEI0155E: Procedura obs\u0142ugi identyfikatora akcji {0} nie mo\u017Ce sprawdzi\u0107 "
                            + "poprawno\u015Bci identyfikatora akcji {1}."
            },
            { "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0", "EJPEI0017E: Nie mo\u017Cna znale\u017A\u0107 skonfigurowanej klasy." },
            { "FWST_CONFIG_INSTANTIATION_FAILED_0", "EJPEI0016E: Nie powiod\u0142a si\u0119 operacja tworzenia instancji \u017C\u0105danego obiektu." },
            {
                    "FWST_CONFIG_INVALID_CLASS_3", "EJPEI0015E: Nie mo\u017Cna utworzy\u0107 instancji klasy o nazwie {1} "
                            + "podanej dla w\u0142a\u015Bciwo\u015Bci {0} w pliku w\u0142a\u015Bciwo\u015Bci {2}."
            },
            { "FWST_CONFIG_INVALID_TYPE_2", "EJPEI0014E: Skonfigurowany obiekt {0} nie obs\u0142uguje wymaganego typu {1}." },
            {
                    "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4", "EJPEI0025E: Indeks elementu podrz\u0119dnego {0} na li\u015Bcie element\u00F3w "
                            + "podrz\u0119dnych {2} w\u0119z\u0142a {1} jest niedozwolony. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje "
                            + "zape\u0142ni\u0107, to {3}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2", "EJPEI0024E: Nie mo\u017Cna zdekodowa\u0107 strumienia "
                            + "leksem\u00F3w int ze strumienia danych {0}. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, "
                            + "to {1}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3", "EJPEI0023E: W\u0119ze\u0142 o identyfikatorze {1} w strumieniu "
                            + "wej\u015Bciowym int nie mo\u017Ce zosta\u0107 rozwi\u0105zany do w\u0119z\u0142a rzeczywistego w modelu "
                            + "dokument\u00F3w {2}, poniewa\u017C niezb\u0119dne informacje o odwzorowaniach s\u0105 niedost\u0119pne "
                            + "(dost\u0119pne odwzorowania: {0})."
            },
            {
                    "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2", "EJPEI0022E: Nie mo\u017Cna rozpozna\u0107 komendy {0}. Model dokumentu, "
                            + "kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, to {1}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2", "EJPEI0021E: Nie mo\u017Cna zdekodowa\u0107 strumienia leksem\u00F3w "
                            + "komendy ze strumienia danych {0}. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, to {1}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3", "EJPEI0020E: Zdekodowany indeks w\u0119z\u0142a {1} nie jest zgodny z oczekiwanym "
                            + "indeksem {0}. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, to {2}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1", "EJPEI0019E: Strumie\u0144 leksem\u00F3w nie zawiera wystarczaj\u0105cej liczby "
                            + "leksem\u00F3w. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, to {0}."
            },
            {
                    "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3", "EJPEI0018E: Wbrew wymaganiom w\u0119ze\u0142 {0} nie jest elementem podrz\u0119dnym "
                            + "elementu nadrz\u0119dnego {1}. Model dokumentu, kt\u00F3ry wej\u015Bcie pr\u00F3buje zape\u0142ni\u0107, to {2}."
            },
            { "FWST_DOM_MEDIATORS_S_A_X_MERGE_0", "EJPEI0027E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas scalania stanu podstawowego i stanu delta." },
            { "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1", "EJPEI0026E: Nieznana strategia scalania {0}." },
            {
                    "FWST_DOM_PARSERS_S_A_X_SELECTOR_0", "EJPEI0029E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas analizowania wyra\u017Cenia \u015Bcie\u017Cki."
            },
            { "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1", "EJPEI0028E: Nieznany leksem komunikatu {0}." },
            {
                    "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1", "EJPEI0033E: Nie mo\u017Cna przetworzy\u0107 wyra\u017Cenia \u015Bcie\u017Cki {0}, "
                            + "poniewa\u017C zawiera nierozwi\u0105zane podstawienia."
            },
            {
                    "FWST_DOM_SELECTORS_NO_TOKEN_1", "EJPEI0032E: Wyra\u017Cenie \u015Bcie\u017Cki {0} nie zawiera "
                            + "leksem\u00F3w, kt\u00F3re mo\u017Cna analizowa\u0107."
            },
            {
                    "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2", "EJPEI0031E: Wyra\u017Cenie \u015Bcie\u017Cki {0} zawiera zbyt wiele "
                            + "leksem\u00F3w (liczba wykrytych leksem\u00F3w: {1})."
            },
            {
                    "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
                    "EJPEI0030E: B\u0142\u0105d sk\u0142adniowy: Leksem {0} w wyra\u017Ceniu \u015Bcie\u017Cki {1} nie jest obs\u0142ugiwany."
            },
            {
                    "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1", "EJPEI0138E: Wyst\u0105pi\u0142 wyj\u0105tek w "
                            + "dostawcy informacji dynamicznych {0}."
            },
            {
                    "FWST_GZIP_CORRUPT_TRAILER_2", "EJPEI0120E: Warto\u015B\u0107 CRC odczytana ze strumienia wej\u015Bciowego "
                            + "GZIP ({0}) nie jest zgodna z obliczon\u0105 warto\u015Bci\u0105 CRC ({1})."
            },
            { "FWST_ICON_NOT_FOUND_1", "EJPEI0086E: Nie mo\u017Cna znale\u017A\u0107 ikony {0}." },
            {
                    "FWST_IGNORE_SUSPEND_ERROR_1", "EJPEI0083E: Nie mo\u017Cna zapisa\u0107 sesji u\u017Cytkownika. Nast\u0119puj\u0105cy "
                            + "b\u0142\u0105d zostanie zignorowany {0}."
            },
            {
                    "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2", "EJPEI0035E: Kodek o identyfikatorze {0} ju\u017C istnieje w "
                            + "programie odwzorowuj\u0105cym kodeki {1}."
            },
            {
                    "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3", "EJPEI0079E: Kodek o identyfikatorze {0} zosta\u0142 ju\u017C "
                            + "zarejestrowany z procedur\u0105 dzielenia na leksemy {1}. Nowa procedura dzielenia na leksemy {2} nie "
                            + "mo\u017Ce zosta\u0107 zarejestrowana z tym samym kodekiem."
            },
            {
                    "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2", "EJPEI0034E: Wymagany kodek o identyfikatorze {0} jest nieznany "
                            + "dla programu odwzorowuj\u0105cego kodeki {1}."
            },
            { "FWST_INPUT_MEDIATOR_1", "EJPEI0071E: Wyst\u0105pi\u0142 b\u0142\u0105d w mediatorze wej\u015Bciowym {0}." },
            {
                    "FWST_INPUT_MEDIATOR_S_A_X_1", "EJPEI0070E: Wyst\u0105pi\u0142 wyj\u0105tek SAXException "
                            + "w mediatorze wej\u015Bciowym {0}."
            },
            { "FWST_INSTANTIATION_1", "EJPEI0121E: B\u0142\u0105d podczas tworzenia instancji obiektu klasy {0}." },
            {
                    "FWST_INVALID_ACTION_ID_2", "EJPEI0114E: Identyfikator akcji {0} wykryty przez mened\u017Cera akcji {1} jest niepoprawny."
            },
            { "FWST_INVALID_CONSTANT_1", "EJPEI0069E: Sta\u0142a {0} jest niepoprawna." },
            {
                    "FWST_INVALID_PROPERTY_2", "EJPEI0068E: Warto\u015B\u0107 w\u0142a\u015Bciwo\u015Bci dla klucza {0} okre\u015Blona "
                            + "w zestawie w\u0142a\u015Bciwo\u015Bci {1} jest niepoprawna."
            },
            { "FWST_INVALID_RESOURCE_TYPE_1", "EJPEI0087E: Typ zasobu {0} jest niepoprawny." },
            {
                    "FWST_IO_DECODING_ERROR_1", "EJPEI0150E: Wyst\u0105pi\u0142 wyj\u0105tek we/wy podczas dekodowania. Informacje, "
                            + "kt\u00F3rych nie mo\u017Cna zdekodowa\u0107: {0}"
            },
            {
                    "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0", "EJPEI0036E: Mened\u017Cer kluczy nie mo\u017Ce utworzy\u0107 \u017C\u0105danego klucza."
            },
            {
                    "FWST_MISSING_PROPERTY_2", "EJPEI0067E: Brak w\u0142a\u015Bciwo\u015Bci o kluczu {0} w zestawie w\u0142a\u015Bciwo\u015Bci {1}."
            },
            { "FWST_MISSING_SELECTION_0", "EJPEI0092E: Nie dokonano wyboru." },
            {
                    "FWST_MISSING_SHARED_STATE_ID_0", "EJPEI0162E: Podany identyfikator stanu wsp\u00F3\u0142u\u017Cytkowania ma warto\u015B\u0107 NULL."
            },
            { "FWST_MISSING_UNIQUE_NAME_0", "EJPEI0159E: Podana nazwa unikalna ma warto\u015B\u0107 NULL." },
            {
                    "FWST_NO_CODEC_IN_URL_2", "EJPEI0066E: Mediator wej\u015Bciowy {1} nie mo\u017Ce pobra\u0107 informacji o kodeku, "
                            + "kt\u00F3re s\u0105 wymagane do zdekodowania adresu URL {0}."
            },
            { "FWST_OUTPUT_MEDIATOR_EXCEPTION_1", "EJPEI0161E: Wyst\u0105pi\u0142 b\u0142\u0105d w mediatorze wyj\u015Bciowym {0}." },
            {
                    "FWST_OUTPUT_MEDIATOR_S_A_X_1", "EJPEI0065E: Wyst\u0105pi\u0142 wyj\u0105tek SAXException w mediatorze "
                            + "wyj\u015Bciowym {0}."
            },
            {
                    "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1", "EJPEI0043E: Nie mo\u017Cna znale\u017A\u0107 informacji o kodowaniu znak\u00F3w w \u017C\u0105daniu {0}."
            },
            {
                    "FWST_PARSERS_MISSING_CONTENT_TYPE_1", "EJPEI0042E: Nie mo\u017Cna znale\u017A\u0107 informacji o typie tre\u015Bci w \u017C\u0105daniu {0}."
            },
            {
                    "FWST_PARSERS_MISSING_LOCALE_1", "EJPEI0041E: Nie mo\u017Cna znale\u017A\u0107 informacji o ustawieniach narodowych w \u017C\u0105daniu {0}."
            },
            {
                    "FWST_PARSERS_MISSING_SERVER_DATA_1", "EJPEI0040E: Nie mo\u017Cna znale\u017A\u0107 informacji o danych serwera w \u017C\u0105daniu {0}."
            },
            {
                    "FWST_PARSERS_MISSING_USER_PRINCIPAL_1", "EJPEI0039E: Nie mo\u017Cna znale\u017A\u0107 informacji o nazwie u\u017Cytkownika w \u017C\u0105daniu {0}."
            },
            {
                    "FWST_PARSERS_NO_MAPPING_AVAILABLE_4", "EJPEI0054E: Wewn\u0119trzny program odwzorowuj\u0105cy nazwy {3} nie mo\u017Ce "
                            + "znale\u017A\u0107 \u017C\u0105danego odwzorowania nazwy dla elementu (nazwa kwalifikowana = {2}, nazwa lokalna = {1}, identyfikator URI przestrzeni nazw = {0})."
            },
            {
                    "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2", "EJPEI0038E: Warto\u015B\u0107 wykrytego atrybutu {1} "
                            + "elementu {0} jest niepoprawna."
            },
            { "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2", "EJPEI0037E: Analizowany element {0} nie ma obowi\u0105zkowego atrybutu {1}." },
            { "FWST_PHASE_EXECUTION_ERROR_1", "EJPEI0080E: Wykryto b\u0142\u0105d w procesie renderowania: {0}." },
            {
                    "FWST_PHASE_EXECUTION_EXCEPTION_1", "EJPEI0078E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas wykonywania fazy "
                            + "przetwarzania {0}."
            },
            {
                    "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1", "EJPEI0117E: Nie mo\u017Cna zainicjowa\u0107 mened\u017Cera stanu portletu "
                            + "z nast\u0119puj\u0105cych preferencji: {0}."
            },
            { "FWST_PRE_PROCESSOR_1", "EJPEI0064E: Wykryto b\u0142\u0105d w preprocesorze {0}." },
            { "FWST_RESOURCE_NOT_FOUND_1", "EJPEI0088E: Nie mo\u017Cna znale\u017A\u0107 zasobu {0}." },
            { "FWST_STATE_0", "EJPEI0146E: Wyst\u0105pi\u0142 og\u00F3lny wyj\u0105tek stanu." },
            { "FWST_STATE_MANAGER_0", "EJPEI0063E: Wyst\u0105pi\u0142 b\u0142\u0105d w mened\u017Cerze stanu." },
            {
                    "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2", "EJPEI0044E: Nie mo\u017Cna znale\u017A\u0107 dokumentu stanu w sesji {1}. "
                            + "Oczekiwano, \u017Ce ten dokument b\u0119dzie zapisany "
                            + "w kluczu {0}."
            },
            {
                    "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1", "EJPEI0119E: Nie mo\u017Cna znale\u017A\u0107 podanego pliku xslt {0}. "
                            + "Sesja u\u017Cytkownika nie zostanie zawieszona."
            },
            {
                    "FWST_SUSPEND_WITH_NEW_STATE_0", "EJPEI0091E: W bie\u017C\u0105cym \u017C\u0105daniu nie mo\u017Cna znale\u017A\u0107 "
                            + "stanu. Zostanie u\u017Cyty nowy stan."
            },
            {
                    "FWST_UNKNOWN_ACCESSOR_TYPE_1", "EJPEI0062E: Typ akcesora {0} jest nieznany dla rejestru akcesor\u00F3w."
            },
            {
                    "FWST_UNKNOWN_CODEC_ID_1", "EJPEI0151E: Znajduj\u0105ce si\u0119 w adresie URL informacje reprezentuj\u0105ce kodek s\u0105 "
                            + "nieznane. Z tego powodu nie mog\u0105 one zosta\u0107 u\u017Cyte do dekodowania adresu URL. Nieznany kodek: {0}"
            },
            {
                    "FWST_UNKNOWN_NAME_MAPPER_2", "EJPEI0153E: Fabryka program\u00F3w odwzorowuj\u0105cych nazwy {0} nie mo\u017Ce "
                            + "przypisa\u0107 identyfikatora obiektu {1} do programu odwzorowuj\u0105cego nazwy. Ten identyfikator jest nieznany."
            },
            {
                    "FWST_UNKNOWN_UNIQUE_NAME_1", "EJPEI0158E: Nazwa unikalna {0} jest nieznana i nie mo\u017Ce zosta\u0107 "
                            + "odwzorowana na identyfikator obiektu."
            },
            {
                    "FWST_USE_EMERGENCY_MEDIATOR_0", "EJPEI0140W: Nie mo\u017Cna u\u017Cy\u0107 domy\u015Blnego mediatora "
                            + "wej\u015Bciowego. W zast\u0119pstwie nale\u017Cy u\u017Cy\u0107 awaryjnego mediatora wej\u015Bciowego."
            },
            {
                    "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0", "EJPEI0145W: Us\u0142uga zawieszania i wznawiania "
                            + "jest niedost\u0119pna. Nie mo\u017Cna zapisa\u0107 \u017Cadnej sesji u\u017Cytkownika."
            },
            {
                    "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
                    "EJPEI0046E: Wyst\u0105pi\u0142 wyj\u0105tek w puli obiekt\u00F3w {0} podczas tworzenia instancji obiektu."
            },
            {
                    "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
                    "EJPEI0047E: Wyst\u0105pi\u0142 wyj\u0105tek niedozwolonego dost\u0119pu w puli obiekt\u00F3w {0} podczas tworzenia instancji obiektu."
            },
            {
                    "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2", "EJPEI0045E: Nie pobrano obiektu {0} z puli obiekt\u00F3w {1}."
            },
            {
                    "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3", "EJPEI0118E: Nie mo\u017Cna dwukrotnie przypisa\u0107 identyfikatora {0} portalu wirtualnego "
                            + "dla \u017C\u0105dania. Identyfikator {1} zosta\u0142 ju\u017C przypisany wraz z \u017C\u0105daniem {2}."
            },
            {
                    "FWST_WRONG_CONTENT_NODE_TYPE_2", "EJPEI0165E: Nie mo\u017Cna ustawi\u0107 podanych parametr\u00F3w. Podany "
                            + "identyfikator obiektu nie jest typu {0}, lecz {1}."
            },
            {
                    "FWST_XML_S_A_X_I_O_0", "EJPEI0049E: Wyst\u0105pi\u0142 wyj\u0105tek SAXIOException."
            },
            {
                    "FWST_XML_S_A_X_NO_TOKENS_0", "EJPEI0048E: Nie odebrano \u017Cadnych leksem\u00F3w do przeanalizowania."
            },
    };
}
