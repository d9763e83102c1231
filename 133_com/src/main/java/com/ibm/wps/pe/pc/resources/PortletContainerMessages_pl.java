/*
 * Supplies the Polish texts for the portlet container's log and error messages as a
 * ListResourceBundle, so that ResourceBundle lookups for a Polish locale find them under the same
 * keys the other language bundles use. The only state is one static two-column table of key and
 * message pairs, which getContents hands to the ListResourceBundle superclass. That superclass
 * reads the table on the first lookup and answers every later getString or getObject call from the
 * map it builds. A key missing from this table is looked up in whatever parent bundle
 * ResourceBundle has linked above this one.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * The class name carries the _pl suffix that ResourceBundle.getBundle uses to pick this class for
 * a Polish locale. It must stay public with a public no-argument constructor, here the implicit
 * one, because getBundle creates the instance by reflection. Each text in the table starts with an
 * EJPPG message number followed by a severity letter, E, W or I, and a colon. That prefix is part
 * of the translated string, so anyone matching on the number sees the same code whatever the
 * locale.
 */
public class PortletContainerMessages_pl extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this once, when the first key is looked up, and copies every pair
	 * into a hash map. Later changes to the array are therefore never seen by lookups on that
	 * bundle instance. A null key or value in any row makes that first load throw
	 * NullPointerException. If two rows had the same key, the later one would win, since each row
	 * is put into the map in array order. Row order has no other effect on lookups.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every instance of this
		// bundle, and any caller of getContents, gets the same mutable table.
		return resources;
	}

	private static final Object[][] resources =
	{
		{
			"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0",
			"EJPPG0102E: Nazwa filtru i nazwa klasy musi zosta\u0107 zdefiniowana w pliku w\u0142a\u015bciwo\u015bci."
		},
	
		{
			"CMPF_NO_CLASSNAME_DEFINIED_0",
			"EJPPG0101E: Nazwa klasy w pliku w\u0142a\u015bciwo\u015bci musi zosta\u0107 zdefiniowana po nazwie filtru."
		},
	
		{
			"CMPF_KEY_OF_PARAMETER_WRONG_1",
			"EJPPG0103E: Klucz nazwy parametru w pliku w\u0142a\u015bciwo\u015bci musi zaczyna\u0107 si\u0119 od nazwy filtru i elementu {0}."
		},
	
		{
			"CMPF_ERROR_INITIALIZING_FILTER_1",
			"EJPPG0104E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania filtru {0}."
		},
	
		{
			"CMPF_METHOD_NOT_SUPPORTED_1",
			"EJPPG0100W: Metoda {0}, zdefiniowana w pliku w\u0142a\u015bciwo\u015bci, nie jest obs\u0142ugiwana."
		},
	
		{
			"CMPF_FILTER_NOT_FOUND_1",
			"EJPPG0105E: Nie znaleziono filtru: {0}."
		},
	
		{
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2",
			"EJPPG1007E: Nie mo\u017cna utworzy\u0107 instancji filtru {0} zdefiniowanego w kluczu zasob\u00f3w {1}."
		},
	
		{
			"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3",
			"EJPPG1006E: Filtr {0} zdefiniowany w kluczu zasob\u00f3w {1} musi by\u0107 podklas\u0105 klasy {2}."
		},
	
		{
			"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2",
			"EJPPG1005E: Zdefiniowano niepoprawny filtr {0} dla {1}."
		},
	
	
	
		{
			"POM_ERROR_GET_APP_FROM_CACHE_1",
			"EJPPG0006E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania aplikacji portletowej o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1",
			"EJPPG0004E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania modu\u0142u WWW o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_GET_SERVLET_FROM_CACHE_1",
			"EJPPG0007E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania serwletu o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_STORE_APPLICATION_1",
			"EJPPG0005E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania aplikacji portletowej o identyfikatorze {0}."
		},
	
		{
			"POM_ERROR_NOT_YET_SUPPORTED_1",
			"EJPPG0015E: Metoda {0} nie jest jeszcze obs\u0142ugiwana w przypadku portlet\u00f3w zgodnych z norm\u0105 JSR168."
		},	
				
		{
			"POM_ERROR_PORTLET_ALREADY_DELETED_0",
			"EJPPG0016E: Pr\u00f3ba uzyskania dost\u0119pu do portletu, kt\u00f3ry zosta\u0142 usuni\u0119ty."
		},	
	
		{
			"POM_CONTEXT_NOT_FOUND_1",
			"EJPPG0001E: Nie mo\u017cna znale\u017a\u0107 kontekstu ServletContext nale\u017c\u0105cego do serwletu {0}."
		},
	
		{
			"POM_WEBAPP_NOT_FOUND_1",
			"EJPPG0002E: Nie mo\u017cna znale\u017a\u0107 definicji WebApplicationDefinition nale\u017c\u0105cej do serwletu {0}."
		},
	
		{
			"POM_SAME_CONTEXT_AS_WPS_1",
			"EJPPG0003E: W wyniku wyszukiwania ServletContext dla {0} zwr\u00f3cony zosta\u0142 kontekst portalu. Wymagana jest inna warto\u015b\u0107."
		},
	
	
		{
			"POM_ERROR_STORE_PORTLET_1",
			"EJPPG0008E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania portletu o identyfikatorze {0}."
		},
	
		{
			"POM_ERROR_GET_PORTLET_FROM_CACHE_1",
			"EJPPG0011E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania portletu o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1",
			"EJPPG0009E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania wszystkich portlet\u00f3w aplikacji o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1",
			"EJPPG0010E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas pobierania wszystkich serwlet\u00f3w modu\u0142u WWW o identyfikatorze {0} z pami\u0119ci podr\u0119cznej."
		},
	
		{
			"POM_ERROR_STORE_PORTLET_ENTITY_1",
			"EJPPG0012E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania obiektu portletu o identyfikatorze {0}."
		},
	
	
		{
			"POM_ERROR_LOAD_VALIDATOR_1",
			"EJPPG0013E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas \u0142adowania analizatora poprawno\u015bci preferencji portletu {0}."
		},
	
		{
			"POM_ERROR_INITIALIZING_WEBMOD_1",
			"EJPPG0014E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania modu\u0142u WWW {0}."
		},
	
	
		/*****************************************************************************************
		 *
		 * FACTORY MANAGER MESSAGES
		 *
		 *****************************************************************************************/
		{
			"FACTORY_LOAD_0",
			"EJPPG0150I: FactoryManager: Trwa \u0142adowanie fabryk..."
		},
	
		{
			"FACTORY_NOT_FOUND_1",
			"EJPPG0151E: FactoryManager: Nie mo\u017cna znale\u017a\u0107 fabryki o nazwie {0}."
		},
	
		{
			"FACTORY_INITIALIZING_1",
			"EJPPG0152I: FactoryManager: {0} - trwa inicjowanie..."
		},
	
		{
			"FACTORY_DONE_1",
			"EJPPG0153I: FactoryManager: {0} - zako\u0144czone."
		},
	
		{
			"FACTORY_NOT_FOUND_IMPL_1",
			"EJPPG0154E: FactoryManager: Nie mo\u017cna znale\u017a\u0107 implementacji fabryki o nazwie {0}."
		},
	
		{
			"FACTORY_NOT_FOUND_TYPE_1",
			"EJPPG0155E: FactoryManager: Implementacja fabryki {0} nie jest fabryk\u0105 wymaganego typu."
		},
	
		{
			"FACTORY_UNIDENTIFIED_ERROR_0",
			"EJPPG0156E: FactoryManager: Wyst\u0105pi\u0142 niezidentyfikowany b\u0142\u0105d."
		},
	
		{
			"FACTORY_ALL_INITIALIZED_1",
			"EJPPG0157I: FactoryManager: Zainicjowano fabryki (z powodzeniem: {0})."
		},
	
		{
			"FACTORY_CANNOT_DESTROY_0",
			"EJPPG0158E: FactoryManager: Nie mo\u017cna zniszczy\u0107 fabryki."
		},
	
		{
			"FACTORY_NOT_FOUND_INST_1",
			"EJPPG0159E: FactoryManager: Nie mo\u017cna utworzy\u0107 instancji implementacji fabryki {0}."
		},

		/*****************************************************************************************
		 *
		 * PORTLET SERVICE ERROR MESSAGES
		 *
		 *****************************************************************************************/
		
		{
			"PORTLETSERVICE_NOT_REGISTERED_1",
			"EJPPG0250E: \u017b\u0105dana us\u0142uga portletu {0} jest niezarejestrowana."
		},
		
		{
			"PORTLETSERVICE_FACTORY_NOT_INST_2",
			"EJPPG0253E: Nie mo\u017cna utworzy\u0107 instancji fabryki PortletServiceFactory {0} dla us\u0142ugi portletu {1}."
		},
		
		{
			"PORTLETSERVICE_WRONG_TYPE_2",
			"EJPPG0258E: Us\u0142uga portletu {0} nie jest wymaganego typu; us\u0142uga musi implementowa\u0107 {1}."
		},
		
		{
			"PORTLETSERVICE_IMPL_NOT_FOUND_2",
			"EJPPG0259E: Nie znaleziono klasy implementacji {1} dla us\u0142ugi portletu {0}."
		},
		
		{
			"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2",
			"EJPPG0260E: Klasa implementacji {1} dla us\u0142ugi portletu {0} nie mo\u017ce implementowa\u0107 wielu interfejs\u00f3w dostawc\u00f3w."
		},

		{
			"PORTLETSERVICE_NO_PROVIDER_2",
			"EJPPG0261E: Klasa implementacji {1} dla us\u0142ugi portletu {0} musi implementowa\u0107 interfejs dostawcy."
		},

		{
			"PORTLETSERVICE_JNDI_ACCESS_FAILED_0",
			"EJPPG0262E: Nie mo\u017cna uzyska\u0107 dost\u0119pu do katalogu JNDI."
		},

		{
			"PORTLETSERVICE_JNDI_BIND_FAILED_1",
			"EJPPG0263E: Nie mo\u017cna zarejestrowa\u0107 us\u0142ugi portletu {0} w interfejsie JNDI."
		},
		
		{
			"PORTLETSERVICE_JNDI_UNBIND_FAILED_1",
			"EJPPG0264E: Nie mo\u017cna wyrejestrowa\u0107 us\u0142ugi portletu {0} z interfejsu JNDI."
		},

		{
			"PORTLETSERVICE_NOT_INSTANTIATED_1",
			"EJPPG0265E: Nie mo\u017cna utworzy\u0107 instancji us\u0142ugi portletu {0}."
		},

		{
			"PORTLETSERVICE_NOT_INITIALIZED_1",
			"EJPPG0266E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas inicjowania us\u0142ugi portletu {0}."
		},
		
		/*****************************************************************************************
		 *
		 * PORTLET SERVICE WARNING MESSAGES
		 *
		 *****************************************************************************************/
		
		{
			"PORTLETSERVICE_WRONG_CLASSLOADER_2",
			"EJPPG0267W: Za\u017c\u0105dano us\u0142ugi portletu dla interfejsu {0} przy u\u017cyciu nieprawid\u0142owego programu \u0142aduj\u0105cego klasy {1}. Interfejsy i implementacje us\u0142ugi portletu nie mog\u0105 by\u0107 zawarte w portletach."
		},
		

		/*****************************************************************************************
		 *
		 * WARNING MESSAGES
		 *
		 *****************************************************************************************/

		{
			"TEMPORARY_PORTLETSESSION_CREATED_1",
			"EJPPG1017W: Dla portletu {0} zosta\u0142a utworzona tymczasowa sesja portletu, poniewa\u017c odpowied\u017a zosta\u0142a ju\u017c zatwierdzona. Dane sesji zostan\u0105 utracone po zrealizowaniu \u017c\u0105dania."
		},

		{
			"INVALID_CONFIG_NOT_POSITIVE_2",
			"EJPPG1117W: Niepoprawne ustawienie konfiguracji renderowania r\u00f3wnoleg\u0142ego {0}: warto\u015b\u0107 nie mo\u017ce by\u0107 liczb\u0105 ujemn\u0105 - zostanie u\u017cyta warto\u015b\u0107 domy\u015blna {1}."
		},

		{
			"INVALID_CONFIG_NEGATIVE_2",
			"EJPPG1118W: Niepoprawne ustawienie konfiguracji renderowania r\u00f3wnoleg\u0142ego {0}: warto\u015b\u0107 musi by\u0107 liczb\u0105 dodatni\u0105 - zostanie u\u017cyta warto\u015b\u0107 domy\u015blna {1}."
		},

		{
			"TIMEOUT_AWAITING_THREAD_1",
			"EJPPG1119W: Limit czasu zosta\u0142 przekroczony podczas oczekiwania na zako\u0144czenie uruchomionych w\u0105tk\u00f3w. Zalecana jest zmiana ustawie\u0144 dla {0}."
		},

		{
			"CANCEL_AWAITING_THREAD_0",
			"EJPPG1120W: Zako\u0144czony w\u0105tek nie zosta\u0142 zarejestrowany. Nie mo\u017cna czeka\u0107 na zako\u0144czenie uruchomionych w\u0105tk\u00f3w."
		},
		
		{
			"UNABLE_SET_COOKIE_1",
			"EJPPG1047W: Nie mo\u017cna ustawi\u0107 informacji cookie {0}: odpowied\u017a zosta\u0142a ju\u017c zatwierdzona."
		},	
		{
			"PPR_DISABLED_0",
			"EJPPG1043W: Proces r\u00f3wnoleg\u0142ego renderowania zosta\u0142 wy\u0142\u0105czony z powodu b\u0142\u0119d\u00f3w wyst\u0119puj\u0105cych podczas pr\u00f3by zainicjowania go."
		},

		/*****************************************************************************************
		 *
		 * ERROR MESSAGES
		 *
		 *****************************************************************************************/

		{
			"COULD_NOT_FIND_INCLUDE_RESOURCE_1",
			"EJPPG1009E: Nie mo\u017cna znale\u017a\u0107 zasobu {0}."
		},

		{
			"COULD_NOT_FIND_RESOURCE_BUNDLE_2",
			"EJPPG1013E: Nie mo\u017cna znale\u017a\u0107 pakunku zasob\u00f3w {0} w aplikacji portletowej {1}."
		},
		
		{
			"COULD_NOT_WRITE_DATA_OBJECT_1",
			"EJPPG1014E: Nie mo\u017cna zapisa\u0107 wpisu PortletData dla nazwy {0}."
		},
	
		{
			"COULD_NOT_READ_DATA_OBJECT_1",
			"EJPPG1015E: Nie mo\u017cna odczyta\u0107 wpisu PortletData dla nazwy {0}."
		},

		{
			"ERROR_CLOSE_WRITER_0",
			"EJPPG1108E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas zamykania wewn\u0119trznego programu pisz\u0105cego potoku."
		},

		{
			"UNABLE_STORE_PORTLET_INSTANCE_DATA_1",
			"EJPPG1016E: Nie mo\u017cna zapisa\u0107 danych instancji portletu dla obiektu portletu {0}."
		},

		{
			"UNABLE_STORE_PORTLET_SETTINGS_1",
			"EJPPG1020E: Nie mo\u017cna zapisa\u0107 ustawie\u0144 dla portletu {0}."
		},

		{
			"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1",
			"EJPPG1004E: Nie mo\u017cna zapisa\u0107 ustawie\u0144 aplikacji portletowej dla aplikacji {0}."
		},

		{
			"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0",
			"EJPPG1025E: Metoda beginPage nie mo\u017ce zosta\u0107 wykonana przez \u017caden portlet."
		},

		{
			"PORTLET_COULD_NOT_BEGIN_PAGE_1",
			"EJPPG1024E: Niepowodzenie portletu {0} w metodzie beginPage."
		},

		{
			"PORTLET_COULD_NOT_END_PAGE_1",
			"EJPPG1027E: Niepowodzenie portletu {0} w metodzie endPage."
		},
	
		{
			"PORTLET_COULD_NOT_INCLUDE_TITLE_1",
			"EJPPG1028E: Niepowodzenie portletu {0} podczas w\u0142\u0105czania tytu\u0142u."
		},

		{
			"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2",
			"EJPPG1029E: Nie mo\u017cna w\u0142\u0105czy\u0107 statycznego tytu\u0142u portletu {0} ({1})."
		},

		{
			"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2",
			"EJPPG1030E: Niepowodzenie portletu {0} ({1}) w metodzie getMenuEntries."
		},

		{
			"UNABLE_TO_CALL_PORTLET_METHOD_3",
			"EJPPG1031E: Portlet {0} ({1}) nie implementuje funkcji nas\u0142uchiwania wymaganej dla obiektu {2}."
		},

		{
			"COULD_NOT_FIND_PORTLET_ACTION_0",
			"EJPPG1032E: Nie znaleziono w sesji obiektu PortletAction."
		},

		{
			"UNABLE_TO_HANDLE_WINDOW_EVENT_1",
			"EJPPG1033E: Nieznane zdarzenie okna: {0}"
		},

		{
			"PORTLET_COULD_NOT_SET_ATTRIBUTES_1",
			"EJPPG1034E: Niepowodzenie portletu {0} podczas przetwarzania ustawie\u0144 zdarzenia atrybutu."
		},

		{
			"COULD_NOT_DISPATCH_PORTLET_1",
			"EJPPG1037E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas rozsy\u0142ania portletu {0}."
		},

		{
			"UNABLE_FIND_REQUEST_DISPATCHER_0",
			"EJPPG1038E: Nie mo\u017cna znale\u017a\u0107 obiektu RequestDispatcher."
		},

		{
			"PORTLET_ERROR_OCCURED_2",
			"EJPPG1039E: Wyst\u0105pi\u0142 b\u0142\u0105d w portlecie: {0} {1}"
		},

		{
			"UNABLE_TO_FIND_EVENT_0",
			"EJPPG1036E: Nie mo\u017cna znale\u017a\u0107 zdarzenia."
		},

		{
			"JOB_STOPPED_BY_ANOTHER_PROCESS_1",
			"EJPPG1115E: R\u00f3wnoleg\u0142y w\u0105tek renderowania okna portletu {0} zosta\u0142 nieoczekiwanie zako\u0144czony."
		},

		{
			"UNABLE_TO_FINISH_EVENT_EXECUTION_0",
			"EJPPG1035E: Przetwarzanie zdarzenia portletu zosta\u0142o przerwane w wyniku wykrycia zap\u0119tlenia zdarze\u0144."
		},

		{
			"COULD_NOT_FIND_ADMINSERVLET_1",
			"EJPPG1045E: Nie mo\u017cna odnale\u017a\u0107 elementu AdminServlet do wewn\u0119trznego u\u017cytku w module WWW {0}."
		},

		{
			"COULD_NOT_GET_CONTEXT_1",
			"EJPPG1044E: Nie mo\u017cna pobra\u0107 kontekstu serwletu nale\u017c\u0105cego do modu\u0142u WWW {0}."
		},

		{
			"ERROR_IN_ACTION_0",
			"EJPPG1046E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania akcji portletu."
		},

		{
			"INVALID_EXPIRY_VALUE_2",
			"EJPPG1048E: Portlet {1} ustawi\u0142 niepoprawn\u0105 warto\u015b\u0107 {0} dla w\u0142a\u015bciwo\u015bci EXPIRATION_CACHE. Warto\u015b\u0107 musi by\u0107 liczb\u0105 ca\u0142kowit\u0105."
		},

		{
			"UNABLE_CHANGE_PORTLET_MODE_2",
			"EJPPG1021E: Nie mo\u017cna prze\u0142\u0105czy\u0107 portletu {0} w tryb {1}."
		},

		{
			"PORTLET_COULD_NOT_LOGGED_IN_1",
			"EJPPG1023E: Nie mo\u017cna rozpocz\u0105\u0107 sesji portletu {0}."
		},

		{
			"PORTLET_COULD_NOT_LOGGED_OUT_1",
			"EJPPG1019E: Nie mo\u017cna zako\u0144czy\u0107 sesji portletu {0}."
		},

		{
			"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0",
			"EJPPG1026E: Odpowied\u017a zosta\u0142a przedwcze\u015bnie zatwierdzona. Portlety nie mog\u0105 ustawia\u0107 nag\u0142\u00f3wk\u00f3w ani informacji cookie."
		},

		{
			"CANCEL_PIPE_READ_1",
			"EJPPG1113E: Potok danych wyj\u015bciowych dla okna portletu {0} zosta\u0142 anulowany podczas odczytu danych wyj\u015bciowych, poniewa\u017c s\u0105 one renderowane w r\u00f3wnoleg\u0142ym w\u0105tku."
		},

		{
			"CANCEL_PIPE_WRITE_1",
			"EJPPG1111E: Danych wyj\u015bciowych okna portletu {0} renderowanego w r\u00f3wnoleg\u0142ym w\u0105tku nie mo\u017cna uwzgl\u0119dni\u0107 na stronie portalu, prawdopodobnie z powodu przekroczenia limitu czasu zanim portlet wygenerowa\u0142 dane wyj\u015bciowego."
		},
		
		{
			"TIMEOUT_READING_FROM_PIPE_1",
			"EJPPG1110E: Wyst\u0105pi\u0142o przekroczenie limitu czasu podczas odczytu danych wyj\u015bciowych dla okna portletu {0} renderowanego w r\u00f3wnoleg\u0142ym w\u0105tku. Dane wyj\u015bciowe portletu nie zostan\u0105 wy\u015bwietlone."
		},

		{
			"UNABLE_TO_FIND_WORKMANAGER_1",
			"EJPPG1100E: Nie mo\u017cna odnale\u017a\u0107 mened\u017cera Workload Manager o nazwie {0}."
		},

		{
			"ERROR_DURING_EVENT_PROCESSING_0",
			"EJPPG1122E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas przetwarzania zdarzenia portletu."
		},

		{
			"ERROR_RUNNING_WORK_OBJECT_1",
			"EJPPG1103E: B\u0142\u0105d zarz\u0105dzania prac\u0105 serwera aplikacji podczas uruchamiania obiektu roboczego {0}."
		},
		
		{
			"PARALLEL_RENDERING_PORTLET_ERROR_1",
			"EJPPG1106E: Wyst\u0105pi\u0142 b\u0142\u0105d podczas renderowania okna portletu {0} w w\u0105tku r\u00f3wnoleg\u0142ym."
		},
		
		{
			"INIT_PIPE_0",
			"EJPPG1121E: Nie mo\u017cna wydoby\u0107 potoku na potrzeby renderowania r\u00f3wnoleg\u0142ego."
		}
	};

}
