/*
 * Supplies the Romanian texts for the portlet container's log and error messages as a Java
 * resource bundle that maps each symbolic key to a message string. ResourceBundle lookup reaches
 * this class through its locale suffix and asks getContents for the table once, then resolves keys
 * from it. The table covers these areas: factory loading, portlet filters, portlet calls and
 * events, parallel rendering, portlet services, the object model cache, and filter configuration
 * files. Each text starts with a message identifier and may hold numbered placeholders that the
 * caller fills in when the message is formatted.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply key/value pairs. The base class
 * builds the lookup map and handles getObject and getString calls. The _ro suffix is the locale
 * part of the bundle name, so ResourceBundle.getBundle selects this class for a Romanian locale. A
 * key that is missing here is then looked up in the parent bundle, if one is linked, following the
 * usual ResourceBundle fallback chain.
 */
public class PortletContainerMessages_ro extends ListResourceBundle {
        
	/**
	 * Returns the static table as it stands, and the same array is returned on each call.
	 * ListResourceBundle calls this when it first needs a key and loads every pair into its own
	 * map, so later edits to the array would not reach an already loaded bundle. Although the
	 * field is declared below, it is initialized when the class is initialized, which happens
	 * before any instance method can run. Because of that, this method never sees a null table.
	 */
	public Object[][] getContents() { return resources; }

	private static final Object[][] resources = {

		{"FACTORY_LOAD_0","EJPPG0150I: FactoryManager: Se \u00eencarc\u0103 fabricile..."},
		{"FACTORY_DONE_1","EJPPG0153I: FactoryManager: {0} gata."},
		{"FACTORY_INITIALIZING_1","EJPPG0152I: FactoryManager: {0} se ini\u0163ializeaz\u0103..."},
		{"FACTORY_NOT_FOUND_1","EJPPG0151E: FactoryManager: Nu poate fi g\u0103sit\u0103 o fabric\u0103 cu numele {0}."},
		{"FACTORY_NOT_FOUND_IMPL_1","EJPPG0154E: FactoryManager: Nu poate fi g\u0103sit\u0103 o implementare de fabric\u0103 cu numele {0}."},
		{"FACTORY_NOT_FOUND_TYPE_1","EJPPG0155E: FactoryManager: Implementarea de fabric\u0103 {0} nu este o fabric\u0103 de tipul cerut."},
		{"FACTORY_UNIDENTIFIED_ERROR_0","EJPPG0156E: FactoryManager: A ap\u0103rut o eroare neidentificat\u0103."},
		{"FACTORY_ALL_INITIALIZED_1","EJPPG0157I: FactoryManager: Fabricile au fost ini\u0163ializate ({0} cu succes)."},
		{"FACTORY_CANNOT_DESTROY_0","EJPPG0158E: FactoryManager: Fabrica nu a putut fi distrus\u0103."},
		{"FACTORY_NOT_FOUND_INST_1","EJPPG0159E: FactoryManager: Implementarea de fabric\u0103 {0} nu poate fi instan\u0163iat\u0103."},	
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2","EJPPG1005E: Filtru nevalid {0} definit pentru {1}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3","EJPPG1006E: Filtrul {0} definit \u00een cheia de resurse {1} trebuie s\u0103 fie o subclas\u0103 a {2}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2","EJPPG1007E: Filtrul {0} definit \u00een cheia de resurse {1} nu a putut fi instan\u0163iat."},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2","EJPPG1013E: Nu s-a putut g\u0103si bundle-ul de resurse {0} din aplica\u0163ia portlet {1}."},
		{"UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: Nu se pot stoca datele instan\u0163ei portlet pentru entitatea portlet {0}."},	
		{"TEMPORARY_PORTLETSESSION_CREATED_1","EJPPG1017W: A fost creat\u0103 o sesiune portlet temporar\u0103 pentru portletul {0} deoarece r\u0103spunsul este deja comis. Con\u0163inutul sesiunii va fi pierdut dup\u0103 ce cererea se \u00eencheie."},
		{"COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: Nu s-a putut scrie intrarea PortletData pentru numele {0}."},
		{"COULD_NOT_READ_DATA_OBJECT_1","EJPPG1015E: Nu s-a putut citi intrarea PortletData pentru numele {0}."},
		{"UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: Nu se poate schimba portletul {0} \u00een modul {1}."},
		{"UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: Nu se pot stoca set\u0103rile portlet pentru portletul {0}."},
		{"PORTLET_COULD_NOT_LOGGED_OUT_1","EJPPG1019E: Portletul {0} nu a putut fi logged out."},
		{"PORTLET_COULD_NOT_LOGGED_IN_1","EJPPG1023E: Portletul {0} nu a putut fi logged in."},
		{"PORTLET_COULD_NOT_BEGIN_PAGE_1","EJPPG1024E: Portletul {0} a e\u015fuat \u00een metoda beginPage."},	
		{"ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0","EJPPG1025E: Nici un portlet nu a putut s\u0103 execute metoda beginPage."},
		{"PORTLET_COULD_NOT_END_PAGE_1","EJPPG1027E: Portletul {0} a e\u015fuat \u00een metoda endPage."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0","EJPPG1026E: R\u0103spunsul a fost comis prematur. Portleturile nu pot seta antete sau seta cookie-uri."},
		{"PORTLET_COULD_NOT_INCLUDE_TITLE_1","EJPPG1028E: Portletul {0} a e\u015fuat \u00een timpul includerii titlului."},
		{"UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Nu se poate include titlul static al portletului {0} ({1})"},
		{"PORTLET_COULD_NOT_GET_MENU_ENTRIES_2","EJPPG1030E: Portletul {0} ({1}) a e\u015fuat \u00een metoda getMenuEntries."},
		{"UNABLE_TO_CALL_PORTLET_METHOD_3","EJPPG1031E: Portletul {0} ({1}) nu implementeaz\u0103 listener-ul necesar pentru {2}"},
		{"COULD_NOT_FIND_PORTLET_ACTION_0","EJPPG1032E: Nici o PortletAction nu a fost g\u0103sit\u0103 \u00een Session"},
		{"UNABLE_TO_HANDLE_WINDOW_EVENT_1","EJPPG1033E: Eveniment fereastr\u0103 necunoscut: {0}"},		
		{"PORTLET_COULD_NOT_SET_ATTRIBUTES_1","EJPPG1034E: Portletul {0} a e\u015fuat \u00een timpul proces\u0103rii evenimentul atribut set\u0103ri."},
		{"UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: Procesarea evenimentului portlet a fost anulat\u0103 deoarece a fost detectat\u0103 o bucl\u0103 de evenimente infinit\u0103."},
		{"UNABLE_TO_FIND_EVENT_0","EJPPG1036E: Nu se poate g\u0103si evenimentul"},	
		{"COULD_NOT_DISPATCH_PORTLET_1","EJPPG1037E: Eroare \u00een timpul dispeceriz\u0103rii portletului {0}"},
		{"UNABLE_FIND_REQUEST_DISPATCHER_0","EJPPG1038E: Nu se poate g\u0103si RequestDispatcher."},
		{"PORTLET_ERROR_OCCURED_2","EJPPG1039E: A ap\u0103rut o eroare \u00een Portletul: {0} {1}"},
		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: Portletul {1} a setat o valoare nevalid\u0103 {0} pentru proprietatea EXPIRATION_CACHE. Valoarea trebuie reprezentat\u0103 ca un \u00eentreg."},
		{"ERROR_IN_ACTION_0","EJPPG1046E: A ap\u0103rut o eroare \u00een timpul proces\u0103rii ac\u0163iunii portletului."},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1","EJPPG1009E: Resursa {0} nu poate fi g\u0103sit\u0103."},
		{"COULD_NOT_FIND_ADMINSERVLET_1","EJPPG1045E: Nu s-a putut g\u0103si AdminServlet pentru utilizarea intern\u0103 \u00een modulul web {0}."},
		{"COULD_NOT_GET_CONTEXT_1","EJPPG1044E: Nu s-a putut ob\u0163ine contextul servletului care apar\u0163ine de modulul web {0}."},
		{"UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: Nu se pot stoca set\u0103rile aplica\u0163iei portlet pentru aplica\u0163ia {0}."},
		{"UNABLE_SET_COOKIE_1","EJPPG1047W: Nu se poate seta cookie-ul {0}: R\u0103spunsul a fost deja comis."},
		{"PPR_DISABLED_0","EJPPG1043W: Procesul de rendering paralel a fost oprit deoarece au ap\u0103rut erori \u00een timp ce se \u00eencerca ini\u0163ializarea lui."},
		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: Ie\u015firea pentru fereastra portlet {0}, care este renderizat \u00eentr-un fir de execu\u0163ie paralel, nu poate fi inclus\u0103 \u00een pagina portal, probabil din cauz\u0103 c\u0103 a ap\u0103rut un timeout \u00eenainte ca portletul s\u0103 produc\u0103 o ie\u015fire."},
		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: A ap\u0103rut o eroare \u00een timpul proces\u0103rii evenimentelor pentru portlet."},
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: Threadul de rendering paralel pentru generarea ferestrei portlet {0} a fost terminat \u00een mod nea\u015fteptat."},
		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: A ap\u0103rut un timeout \u00een timp ce se a\u015ftepta terminarea firelor de execu\u0163ie care ruleaz\u0103. Lua\u0163i \u00een considerare modificarea set\u0103rilor pentru {0}."},
		{"CANCEL_PIPE_READ_1","EJPPG1113E: Pipe-ul de ie\u015fire pentru fereastra portlet {0} a fost anulat \u00een timp ce se citea ie\u015firea pentru care este renderizat \u00eentr-un fir de execu\u0163ie paralel."},
		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Nu se poate g\u0103si managerul de workload pentru numele {0}."},
		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: A ap\u0103rut un timeout \u00een timp ce se citea ie\u015firea pentru fereastra portlet {0} care este generat\u0103 \u00eentr-un fir de execu\u0163ie paralel. Ie\u015firea portletului nu va fi afi\u015fat\u0103."},
		{"INIT_PIPE_0","EJPPG1121E: Nu s-a putut ob\u0163ine un pipe pentru rendering paralel."},
		{"ERROR_RUNNING_WORK_OBJECT_1","EJPPG1103E: Eroare de management lucru server de aplica\u0163ii \u00een timpul rul\u0103rii obiectului de lucru {0}."},
		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Setare nevalid\u0103 de configurare a renderiz\u0103rii paralele {0}: Valoarea nu trebuie s\u0103 fie negativ\u0103; se folose\u015fte valoarea implicit\u0103 {1}."},
		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: A ap\u0103rut o eroare \u00een timp ce se \u00eenchidea un scriitor intern \u00een pipe."},
		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: A ap\u0103rut o eroare \u00een timp ce fereastra portlet {0} a fost generat\u0103 \u00eentr-un fir de execu\u0163ie paralel."},
		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Setare nevalid\u0103 de configurare a renderiz\u0103rii paralele {0}: Valoarea trebuie s\u0103 fie pozitiv\u0103; se folose\u015fte valoarea implicit\u0103 {1}."},
		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: Threadul \u00eencheiat nu a fost \u00eenregistrat. Nu s-a putut a\u015ftepta terminarea firelor de execu\u0163ie care ruleaz\u0103."},
		{"PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: Serviciul portlet cerut {0} nu este \u00eenregistrat."},
		{"PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: PortletServiceFactory {0} nu a putut fi instan\u0163iat pentru serviciul portlet {1}."},			
		{"PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: Serviciul portlet {0} nu are tipul cerut; trebuie implementat {1}."},
		{"PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: Clasa de implementare {1} pentru serviciul portlet {0} nu a fost g\u0103sit\u0103."},
		{"PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: Clasa de implementare {1} pentru serviciul portlet {0} nu trebuie s\u0103 implementeze mai multe interfe\u0163e de furnizor."},
		{"PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: Clasa de implementare {1} pentru serviciul portlet {0} trebuie s\u0103 implementeze o interfa\u0163\u0103 furnizor."},
		{"PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: Nu se poate accesa directorul JNDI."},
		{"PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: Nu se poate \u00eenregistra serviciul portlet {0} \u00een JNDI."},	
		{"PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: Nu se poate dez-\u00eenregistra serviciul portlet {0} din JNDI."},	
		{"PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Nu se poate instan\u0163ia serviciul portlet {0}."},	
		{"PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: A ap\u0103rut o eroare \u00een timpul ini\u0163ializ\u0103rii serviciului portlet {0}."},
		{"PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: Serviciul portlet a fost cerut pentru interfa\u0163a {0} care folosel\u015fe un classloader gre\u015fit {1}. Interfe\u0163ele \u015fi implement\u0103rile de serviciu portlet nu trebuie s\u0103 fie \u00eempachetate cu portleturi."},
		{"POM_WEBAPP_NOT_FOUND_1","EJPPG0002E: WebApplicationDefinition care apar\u0163ine servletului {0} nu a putut fi g\u0103sit."},
		{"POM_CONTEXT_NOT_FOUND_1","EJPPG0001E: ServletContext care apar\u0163ine servletului {0} nu a putut fi g\u0103sit."},
		{"POM_SAME_CONTEXT_AS_WPS_1","EJPPG0003E: C\u0103utarea ServletContext pentru {0} a returnat contextul portalului. Trebuie s\u0103 fie unul diferit."},
		{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1","EJPPG0004E: Eroare la ob\u0163inerea modulului web cu id-ul {0} din cache."},
		{"POM_ERROR_STORE_APPLICATION_1","EJPPG0005E: Eroare la stocarea aplica\u0163iei portlet cu id-ul {0}."},
		{"POM_ERROR_GET_APP_FROM_CACHE_1","EJPPG0006E: Eroare la ob\u0163inerea aplica\u0163iei portlet cu id-ul {0} din cache."},
		{"POM_ERROR_GET_SERVLET_FROM_CACHE_1","EJPPG0007E: Eroare la ob\u0163inerea servletului cu id-ul {0} din cache."},
		{"POM_ERROR_STORE_PORTLET_1","EJPPG0008E: Eroare la stocarea portletului cu id-ul {0}."},
		{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1","EJPPG0009E: Eroare la ob\u0163inerea tuturor portleturilor aplica\u0163iei cu id-ul {0} din cache."},
		{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1","EJPPG0010E: Eroare la ob\u0163inerea tuturor servleturilor pentru modulul web cu id-ul {0} din cache."},
		{"POM_ERROR_GET_PORTLET_FROM_CACHE_1","EJPPG0011E: Eroare la ob\u0163inerea portletului cu id-ul {0} din cache."},
		{"POM_ERROR_STORE_PORTLET_ENTITY_1","EJPPG0012E: Eroare la stocarea entit\u0103\u0163ii portlet cu id-ul {0}."},
		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Eroare la \u00eenc\u0103rcarea validatorului de preferin\u0163e pentru portletul {0}."},
		{"POM_ERROR_INITIALIZING_WEBMOD_1","EJPPG0014E: Eroare \u00een timpul ini\u0163ializ\u0103rii modulului web {0}."},
		{"POM_ERROR_NOT_YET_SUPPORTED_1","EJPPG0015E: Metoda {0} nu este \u00eenc\u0103 suportat\u0103 pentru portleturi jsr168-compliant."},
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Accesarea unui portlet care a fost deja \u015fters."},
		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: Metoda {0} definit\u0103 \u00een fi\u015fierul de propriet\u0103\u0163i nu este suportat\u0103."},
		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: Numele clasei trebuie s\u0103 fie definit dup\u0103 numele filtrului \u00een fi\u015fierul de propriet\u0103\u0163i."},
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: Numele filtrului \u015fi numele clasei trebuie s\u0103 fie definite \u00een fi\u015fierul cu propriet\u0103\u0163i."},
		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: Cheia numelui parametrului trebuie s\u0103 \u00eenceap\u0103 cu filtername \u015fi apoi {0} \u00een fi\u015fierul de propriet\u0103\u0163i."},
		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Eroare \u00een timpul ini\u0163ializ\u0103rii filtrului {0}"},
		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filtrul nu a fost g\u0103sit: {0}"},
	};
}
