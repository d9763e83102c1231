/*
 * Supplies the Dutch texts of the portlet container's log and error messages as a list-based
 * resource bundle. The standard resource-bundle lookup picks this class for a Dutch locale because
 * of the _nl suffix on its base name. The ListResourceBundle parent reads the key/text pairs from
 * getContents to build its own key map, and callers then ask that map for a text by key. Texts
 * with numbered placeholders are meant to be filled with arguments in the MessageFormat style. The
 * only state is one static table, built when the class is initialized and shared by every
 * instance.
 */
package com.ibm.wps.pe.pc.resources;

import java.util.ListResourceBundle;

/**
 * Adds no lookup logic of its own: getString, getObject and getKeys all come from
 * ListResourceBundle, which builds a key-to-text map from getContents on first use and serves
 * later lookups from that map. A key missing here is next searched in any parent bundle the loader
 * attached, and getString throws MissingResourceException if none has it. A caller can therefore
 * only read these messages through the standard bundle methods. Adding a message means adding one
 * row to the table below; nothing else in this class has to change.
 */
public class PortletContainerMessages_nl
    extends ListResourceBundle
{

    /**
     * Hands the whole message table to the ListResourceBundle machinery, which walks it row by row
     * and treats element 0 of each row as the key and element 1 as the value. The method is
     * declared public, which widens the protected access of the parent method, so outside code can
     * call it too. Every row must hold a non-null key and a non-null value. ListResourceBundle
     * rejects a null in either position with a NullPointerException while it builds its map, so
     * one bad row would make the whole bundle unusable.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a new one, so each instance of
        // this bundle reads exactly the same rows. Because the parent copies the rows into its own
        // map when it loads, lookups after that point go through the map and not through this
        // array.
        return resources;
    }

    /**
     * Each row pairs a message key with its Dutch text, and row order does not matter, because
     * lookup goes through a hash map built from the rows. That is why the EJPPG message numbers
     * can appear out of sequence. In every row the number at the end of the key equals the count
     * of distinct placeholders in the text. For example UNABLE_TO_CALL_PORTLET_METHOD_3 uses {0},
     * {1} and {2}, and INVALID_EXPIRY_VALUE_2 uses {1} before {0}, because the argument index, not
     * the position in the sentence, decides what is filled in. Each text opens with a code of the
     * form EJPPG followed by four digits and a letter; the letter is E, W or I. In
     * FACTORY_ALL_INITIALIZED_1 the apostrophe is written twice because MessageFormat treats a
     * single quote as the start of quoted text and emits one quote for a doubled one. A key that
     * appears in two rows would let the later row overwrite the earlier one in the parent's map,
     * so keys are kept unique.
     */
    private static final Object resources[][] =
    {
    	{ "POM_SAME_CONTEXT_AS_WPS_1","EJPPG0003E: ServletContext zoekopdracht voor {0} heeft de context van de portal teruggezonden. Het moet een andere zijn." }, 
        { "PORTLETSERVICE_FACTORY_NOT_INST_2","EJPPG0253E: PortletServiceFactory {0} kan niet worden geïnstantieerd voor portletservice {1}." }, 
        { "PORTLETSERVICE_NOT_REGISTERED_1","EJPPG0250E: De gevraagde service {0} is niet geregistreerd." }, 
        { "PORTLETSERVICE_WRONG_TYPE_2","EJPPG0258E: Portletservice {0} heeft niet het vereiste type; {1} moeten worden geïmplementeerd." }, 
        { "PORTLETSERVICE_IMPL_NOT_FOUND_2","EJPPG0259E: Implementatieklasse {1} voor portletservice {0} is niet gevonden." }, 
        { "PORTLETSERVICE_AMBIGUOUS_PROVIDER_2","EJPPG0260E: Implementatieklasse {1} voor portletservice {0} mag niet meerdere providerinterfaces implementeren." }, 
        { "PORTLETSERVICE_NO_PROVIDER_2","EJPPG0261E: Implementatieklasse {1} voor portletservice {0} moet een providerinterface implementeren." }, 
        { "PORTLETSERVICE_JNDI_ACCESS_FAILED_0","EJPPG0262E: Geen toegang tot JNDI-directory." }, 
        { "PORTLETSERVICE_JNDI_BIND_FAILED_1","EJPPG0263E: Portletservice {0} kan niet worden geregistreerd in JNDI." }, 
        { "PORTLETSERVICE_JNDI_UNBIND_FAILED_1","EJPPG0264E: Registratie van portletservice {0} kan niet uit JNDI worden verwijderd." }, 
        { "PORTLETSERVICE_NOT_INSTANTIATED_1","EJPPG0265E: Portletservice {0} kan niet worden geïnstantieerd." }, 
        { "PORTLETSERVICE_NOT_INITIALIZED_1","EJPPG0266E: Er is een fout opgetreden bij initialisatie van de portletservice {0}." }, 
        { "PORTLETSERVICE_WRONG_CLASSLOADER_2","EJPPG0267W: Portletservice is aangevraagd voor interface {0} met onjuiste klassenlader {1}. Portletservice-interfaces en -implementaties mogen niet in hetzelfde pakket worden geplaatst als portlets." }, 
    	{ "POM_WEBAPP_NOT_FOUND_1","EJPPG0002E: WebApplicationDefinition die behoort tot servlet {0} is niet gevonden." }, 
        { "UNABLE_STORE_PORTLET_APPLICATION_SETTINGS_1","EJPPG1004E: Instellingen van portlettoepassing voor toepassing {0} kunnen niet worden opgeslagen" }, 
    	{ "POM_CONTEXT_NOT_FOUND_1","EJPPG0001E: ServletContext die behoort tot servlet {0} is niet gevonden." }, 
        { "COULD_NOT_WRITE_DATA_OBJECT_1","EJPPG1014E: PortletData-vermelding voor naam {0} kan niet worden geschreven." }, 
        { "UNABLE_STORE_PORTLET_INSTANCE_DATA_1","EJPPG1016E: Portletinstancegegevens voor portletentiteit {0} kunnen niet worden opgeslagen." }, 
        { "UNABLE_STORE_PORTLET_SETTINGS_1","EJPPG1020E: Portletinstellingen voor portlet {0} kunnen niet worden opgeslagen." }, 
        { "UNABLE_CHANGE_PORTLET_MODE_2","EJPPG1021E: Werkstand voor portlet {0} kan niet worden gewijzigd in {1}." }, 
        { "UNABLE_TO_HANDLE_WINDOW_EVENT_1","EJPPG1033E: Onbekende vensterevent: {0}" }, 
        { "UNABLE_INCLUDE_STATIC_PORTLET_TITLE_2","EJPPG1029E: Statische titel van portlet {0} ({1}) kan niet worden ingevoegd." },
		{ "PORTLET_COULD_NOT_INCLUDE_TITLE_1","EJPPG1028E: Portlet {0} is mislukt bij het invoegen van de titel." }, 
        { "PORTLET_COULD_NOT_GET_MENU_ENTRIES_2","EJPPG1030E: Portlet {0} ({1}) is mislukt in methode getMenuEntries." },
		{ "UNABLE_TO_CALL_PORTLET_METHOD_3","EJPPG1031E: In portlet {0} ({1}) is de listener die vereist is voor {2} niet geïmplementeerd." },  
		{ "PORTLET_COULD_NOT_SET_ATTRIBUTES_1","EJPPG1034E: Portlet {0} is mislukt bij de verwerking van attribuutevent." }, 
		{ "UNABLE_TO_FINISH_EVENT_EXECUTION_0","EJPPG1035E: De verwerking van portlet-events is afgebroken omdat er een oneindige lus van events is aangetroffen." }, 
		{ "COULD_NOT_DISPATCH_PORTLET_1","EJPPG1037E: Fout bij versturen van portlet {0}" }, 
		{ "COULD_NOT_READ_DATA_OBJECT_1", "EJPPG1015E: PortletData-vermelding voor naam {0} kan niet worden gelezen." }, 
		{ "PORTLET_COULD_NOT_LOGGED_OUT_1", "EJPPG1019E: Portlet {0} kan niet worden afgemeld." }, 
		{ "PORTLET_COULD_NOT_LOGGED_IN_1", "EJPPG1023E: Portlet {0} kan niet worden aangemeld." }, 
		{ "PORTLET_COULD_NOT_BEGIN_PAGE_1", "EJPPG1024E: Portlet {0} is mislukt in methode beginPage." }, 
		{ "ALL_PORTLETS_COULD_NOT_BEGIN_PAGE_0", "EJPPG1025E: Geen enkele portlet kan de methode beginPage uitvoeren." }, 
		{ "PORTLET_COULD_NOT_END_PAGE_1", "EJPPG1027E: Portlet {0} is mislukt in methode endPage." }, 
		{ "UNABLE_FIND_REQUEST_DISPATCHER_0", "EJPPG1038E: RequestDispatcher niet gevonden." }, 
		{ "UNABLE_TO_FIND_EVENT_0", "EJPPG1036E: Event niet gevonden" }, 
		{ "PORTLET_ERROR_OCCURED_2", "EJPPG1039E: Fout opgetreden in portlet: {0} {1}"},	        
		{"INVALID_CONFIG_NOT_POSITIVE_2","EJPPG1117W: Ongeldige configuratie-instelling {0} voor parallelle generering: Waarde mag niet negatief zijn. De standaardwaarde {1} wordt gebruikt."}, 
		{"INVALID_CONFIG_NEGATIVE_2","EJPPG1118W: Ongeldige configuratie-instelling {0} voor parallelle generering: Waarde moet positief zijn. De standaardwaarde {1} wordt gebruikt."}, 
		{"POM_ERROR_STORE_APPLICATION_1","EJPPG0005E: Fout bij opslaan van de portlettoepassing met ID {0}."}, 		
		{"POM_ERROR_GET_APP_FROM_CACHE_1","EJPPG0006E: Fout bij ophalen uit cache van de portlettoepassing met ID {0}."}, 
		{"POM_ERROR_STORE_PORTLET_1","EJPPG0008E: Fout bij opslaan van de portlet met ID {0}."}, 
		{"POM_ERROR_STORE_PORTLET_ENTITY_1","EJPPG0012E: Fout bij opslaan van de portletentiteit met ID {0}."}, 
		{"POM_ERROR_LOAD_VALIDATOR_1","EJPPG0013E: Fout bij het laden van de controlefunctie voor voorkeuren voor portlet {0}."}, 
		{"POM_ERROR_GET_PORTLETSOFAPP_FROM_CACHE_1","EJPPG0009E: Fout bij ophalen uit cache van alle portlets van de toepassing met ID {0}."}, 
		{"POM_ERROR_GET_PORTLET_FROM_CACHE_1","EJPPG0011E: Fout bij ophalen uit cache van de portlet met ID {0}."}, 
		{"POM_ERROR_GET_SERVLET_FROM_CACHE_1","EJPPG0007E: Fout bij ophalen uit cache van de servlet met ID {0}."}, 
		{"POM_ERROR_GET_SERVLETSOFWEBMOD_FROM_CACHE_1","EJPPG0010E: Fout bij ophalen uit cache van alle servlets van de webmodule met ID {0}."}, 
		{"POM_ERROR_GET_WEBMODULE_FROM_CACHE_1","EJPPG0004E: Fout bij ophalen uit cache van de webmodule met ID {0}."}, 
		{"POM_ERROR_INITIALIZING_WEBMOD_1","EJPPG0014E: Fout bij het initialiseren van webmodule {0}."}, 
		{"POM_ERROR_NOT_YET_SUPPORTED_1","EJPPG0015E: De methode {0} wordt nog niet ondersteund voor jsr168-compatibele portlets."}, 
		{"POM_ERROR_PORTLET_ALREADY_DELETED_0","EJPPG0016E: Poging tot benaderen van een portlet die al is gewist."}, 
		{"CMPF_METHOD_NOT_SUPPORTED_1","EJPPG0100W: De in het properties-bestand gedefinieerde methode {0} wordt niet ondersteund."}, 
		{"CMPF_NO_CLASSNAME_DEFINIED_0","EJPPG0101E: Klassenaam moet in het properties-bestand worden gedefinieerd ná filternaam."}, 
		{"CMPF_FILTER_AND_CLASS_NOT_DEFINED_0","EJPPG0102E: Filternaam en klassenaam moeten in het properties-bestand gedefinieerd zijn."}, 
		{"CMPF_KEY_OF_PARAMETER_WRONG_1","EJPPG0103E: De sleutel van de parameternaam moet beginnen met filtername en vervolgens {0} in het properties-bestand."}, 
		{"CMPF_ERROR_INITIALIZING_FILTER_1","EJPPG0104E: Fout bij initialisatie van filter {0}"}, 
		{"CMPF_FILTER_NOT_FOUND_1","EJPPG0105E: Filter niet gevonden: {0}"}, 
		{"UNABLE_TO_FIND_WORKMANAGER_1","EJPPG1100E: Workload Manager voor naam {0} is niet gevonden."}, 
		{"PARALLEL_RENDERING_PORTLET_ERROR_1","EJPPG1106E: Er is een fout opgetreden toen portletvenster {0} werd gegenereerd (rendered) in een parallelle thread."}, 		
		{"JOB_STOPPED_BY_ANOTHER_PROCESS_1","EJPPG1115E: Thread voor parallelle generering (rendering) voor het genereren van portletvenster {0} is onverwacht beëindigd."},
		{"CANCEL_PIPE_WRITE_1","EJPPG1111E: De uitvoer voor portletvenster {0}, gegenereerd in een parallelle thread, kan niet worden opgenomen in de portalpagina, waarschijnlijk omdat er een timeout is opgetreden voordat de portlet uitvoer produceerde."},
		{"CANCEL_PIPE_READ_1","EJPPG1113E: De uitvoersluis (pipe) voor portletvenster {0} is geannuleerd bij het lezen de uitvoer die wordt weergegeven in een parallelle thread."},
		{"TIMEOUT_READING_FROM_PIPE_1","EJPPG1110E: Time-out bij het lezen van de uitvoer voor portletvenster {0} dat wordt gegenereerd (rendered) in een parallelle thread. De uitvoer van de portlet wordt niet afgebeeld."},
		{"ERROR_CLOSE_WRITER_0","EJPPG1108E: Er is een fout opgetreden bij het sluiten van een interne pipe writer."},
		{"TIMEOUT_AWAITING_THREAD_1","EJPPG1119W: Er is een timeout opgetreden bij het wachten op beëindiging van uitgevoerde threads. Pas de instellingen van {0}aan."},
		{"CANCEL_AWAITING_THREAD_0","EJPPG1120W: De voltooide thread is niet geregistreerd. Wachten op einde van uitgevoerde threads is niet mogelijk."},
  		{"COULD_NOT_GET_CONTEXT_1","EJPPG1044E: Servletcontext die hoort bij webmodule {0} kan niet worden opgehaald."},
		{"COULD_NOT_FIND_ADMINSERVLET_1","EJPPG1045E: AdminServlet voor intern gebruik in webmodule {0} is niet gevonden."},
		{"ERROR_IN_ACTION_0","EJPPG1046E: Er is een fout opgetreden tijdens actieverwerking voor de portlet."},
		{"ERROR_DURING_EVENT_PROCESSING_0","EJPPG1122E: Er is een fout opgetreden tijdens eventverwerking voor de portlet."},
		{"UNABLE_SET_COOKIE_1","EJPPG1047W: Cookie {0} kan niet worden ingesteld: Respons is al vastgelegd."},
		{"INVALID_EXPIRY_VALUE_2","EJPPG1048E: Portlet {1} heeft een ongeldige waarde {0} ingesteld voor de eigenschap EXPIRATION_CACHE. De waarde moet een geheel getal zijn."},
		{"PPR_DISABLED_0","EJPPG1043W: Het proces van parallelle weergave is uitgeschakeld omdat er fouten zijn gevonden bij een poging het proces te initialiseren."},
		{"INIT_PIPE_0", "EJPPG1121E: Sluis (pipe) voor parallelle generering (rendering) kan niet worden opgehaald."},
		{"COULD_NOT_FIND_PORTLET_ACTION_0", "EJPPG1032E: Geen PortletAction gevonden in Sessie"},
		{"COULD_NOT_FIND_INCLUDE_RESOURCE_1", "EJPPG1009E: Resource {0} is niet gevonden."},
		{"UNABLE_SET_PORTLET_HEADER_BECAUSE_RESPONSE_COMMITTED_0", "EJPPG1026E: De respons is te vroeg vastgelegd. Portlets kunnen geen headers of cookies instellen."},
		{"FACTORY_ALL_INITIALIZED_1", "EJPPG0157I: FactoryManager: Factory''s zijn geïnitialiseerd ({0} is gelukt)."},
		{"FACTORY_UNIDENTIFIED_ERROR_0", "EJPPG0156E: FactoryManager: Er is een onbekende fout opgetreden."},
		{"FACTORY_NOT_FOUND_TYPE_1", "EJPPG0155E: FactoryManager: Factory-implementatie {0} is geen factory van het vereiste type."},
		{"FACTORY_NOT_FOUND_IMPL_1", "EJPPG0154E: FactoryManager: Factory-implementatie met de naam {0} is niet gevonden."},
		{"FACTORY_DONE_1", "EJPPG0153I: FactoryManager: {0} voltooid."},
		{"FACTORY_INITIALIZING_1", "EJPPG0152I: FactoryManager: {0} wordt geïnitialiseerd..."},
		{"FACTORY_NOT_FOUND_1", "EJPPG0151E: FactoryManager: Er is geen factory met de naam {0} gevonden."},
		{"FACTORY_LOAD_0", "EJPPG0150I: FactoryManager: Factory's worden geladen..."},
		{"FACTORY_NOT_FOUND_INST_1", "EJPPG0159E: FactoryManager: Er kan geen instance worden gemaakt van factory-implementatie {0}."},
		{"FACTORY_CANNOT_DESTROY_0", "EJPPG0158E: FactoryManager: Factory kan niet worden verwijderd."},
		{"INVALID_PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_2", "EJPPG1005E: Ongeldige filter {0} gedefinieerd voor {1}."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_NOT_DERIVE_FROM_FILTER_3", "EJPPG1006E: Filter {0} gedefinieerd in resourcesleutel {1} moet een subklasse van {2} zijn."},
		{"PORTLET_FILTER_DEFINED_IN_RESOURCES_KEY_COULD_NOT_INSTANTIATED_2", "EJPPG1007E: Er kan geen instance worden gemaakt van filter {0} zoals gedefinieerd in resourcesleutel {1}"},
		{"COULD_NOT_FIND_RESOURCE_BUNDLE_2", "EJPPG1013E: Resourcebundel {0} niet gevonden in portlettoepassing {1}."},
		{"TEMPORARY_PORTLETSESSION_CREATED_1", "EJPPG1017W: Er is een tijdelijke portletsessie gemaakt voor portlet {0} omdat de respons al vastgelegd. De inhoud van de sessie gaat verloren nadat de aanvraag is voltooid."},
   		{"ERROR_RUNNING_WORK_OBJECT_1", "EJPPG1103E: Fout in werkbeheer van toepassingenserver bij uitvoeren van werkobject {0}."},
		};

}
