package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Naming matters here: the "_nl" suffix is how ResourceBundle.getBundle links this class to a
 * Dutch locale for the EngineMessages family. Keys not listed here are looked up through whatever
 * parent bundle getBundle chains above it. If no bundle in the chain has the key, getString throws
 * MissingResourceException. Keys added to other language variants must also be added here, or
 * Dutch users fall back to the parent text.
 */
public class EngineMessages_nl extends ListResourceBundle
{   
    /**
     * ResourceBundle.getBundle builds bundle classes by reflection, so this public no-argument
     * constructor is required. Removing it or making it non-public would stop this locale from
     * loading. It holds no setup of its own, since the table is static.
     */
    public EngineMessages_nl() {
      // Only runs the ListResourceBundle constructor. It leaves the key lookup unbuilt until the
      // first key is requested.
      super();
    }
   
  
    /**
     * ListResourceBundle calls this once, on the first key lookup. It copies every row into its
     * own lookup map, so later lookups never call it again. Each row must be a two-element array
     * of a String key and a value. A null key or null value in any row makes that first load throw
     * NullPointerException. If a key appears twice, the row further down overwrites the earlier
     * one in the map, with no error.
     */
    public Object[][] getContents() {
	    // Returns the shared static array itself, not a new one, so every call yields the same
	    // object. Because the static initializer has already run before any instance exists, this
	    // never returns null, even though the field is declared below.
	    return resources;
	}

    /**
     * Each row pairs a key with its Dutch text. The key's numeric suffix equals the number of {n}
     * placeholders in the text. For example, ERROR_ITEM_3 has {0}, {1} and {2}, and a caller
     * passing a name, 1 and 10 would get "EJPEJ0060E: name moet >= 1 en <= 10 zijn.". Entries
     * ending in _0 take no arguments. Rows are sorted by key only to help reading; lookup goes
     * through a map, so order has no effect. All values are Strings, so getString works on every
     * key. A non-String value would make getString throw ClassCastException.
     */
    private static final Object[][] resources = {
        {"ERROR_ACTION_DISPATCHER_2",        "EJPEJ0022E: De volgende portletinstance kan niet worden aangeroepen: {0} : {1}"},	
        {"ERROR_CALLERS_SUBJECT_0",        "EJPEJ0082E: Onderwerp van aanroeper (caller) kan niet worden opgehaald."},	
        {"ERROR_CHILD_RENDER_0",        "EJPEJ0052E: Onderliggend niveau kan niet worden afgebeeld."},	
        {"ERROR_COMMAND_EXCEPTION_0",        "EJPEJ0001E: Er is een opdrachtuitzondering opgetreden."},	
        {"ERROR_COMPLETE_COMMAND_0",        "EJPEJ0041E: De opdracht kan niet worden uitgevoerd."},	
        {"ERROR_COMPOSITION_ID_1",          "EJPEJ0043E: Compositie niet gevonden: de component met object-ID {0} is niet gevonden."},	
        {"ERROR_COMPOSITION_TREE_0",        "EJPEJ0053E: Boomstructuur van composities kan niet worden afgebeeld."},	
        {"ERROR_CONTAINER_OPERATION_2",     "EJPEJ0023E: Fout tijdens de bewerking PortletContainer voor portletinstance: {0} : {1}"},	
        {"ERROR_CONTEXTKEY_0",              "EJPEJ0051E: Parameter contextKey niet opgegeven."},	
        {"ERROR_CREATEURL_EXECUTION_0",     "EJPEJ0013E: Uitvoering van CreateUrlCommand is mislukt."},	
        {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Het ID voor de te maken pagina (create page ID) is niet gevonden."},	
        {"ERROR_CREATE_URL_0",              "EJPEJ0002E: Er is een fout opgetreden tijdens de uitvoering van CreateUrlCommand."},	
        {"ERROR_CURRENT_PAGE_NOT_FOUND_0",    "EJPEJ0006E: De huidige pagina is niet gevonden."},	
        {"ERROR_DATA_BACKEND_EXCEPTION_0",    "EJPEJ0063E: Er is een DataBackendException opgetreden."},	
		{"ERROR_DESERIALIZE_COMPNODE_0",    "EJPEJ0017E: Deserialiseren van layoutknooppunt-ID is mislukt."},	
        {"ERROR_DESERIALIZE_CONTNODE_0",    "EJPEJ0016E: Deserialiseren van contentknooppunt-ID is mislukt."},	
        {"ERROR_DESERIALIZE_NAVNODE_0",     "EJPEJ0015E: Deserialiseren van navigatieknooppunt-ID is mislukt."},	
        {"ERROR_DESERIALIZE_ROOT_0",        "EJPEJ0014E: Deserialiseren van hoofdmap-ID is mislukt."},	
	    {"ERROR_FIRE_WINDOW_EVENT_1",       "EJPEJ0045E: Vensterevent {0} kan niet worden gestart (fired)."},	
        {"ERROR_IF_TAG_0",                  "EJPEJ0024E: IfTag/UnlessTag: Er is een onvoorziene uitzondering opgetreden."},	
        {"ERROR_IMAGE_LOCATED_0",           "EJPEJ0059E: De afbeelding is niet gevonden."},	
        {"ERROR_INVALID_ARGUMENT_1",        "EJPEJ0020E: Een verwachte parameter is niet opgegeven. Parameter = {0}"},	
        {"ERROR_INVALID_URL_0",             "EJPEJ0018E: De gegeven URL heeft een onjuiste indeling of een onjuiste parameter."},	
        {"ERROR_INVALID_URL_STATE_CHANGE_0","EJPEJ0019E: De gegeven URL bevat een ongeldige aanvraag voor statuswijziging."},	
        {"ERROR_ITEM_3",                    "EJPEJ0060E: {0} moet >= {1} en <= {2} zijn."},	
        {"ERROR_JAAS_LOGIN_FAILED_1",       "EJPEJ0084E: JAAS-aanmelding is mislukt voor gebruiker {0}."},	
        {"ERROR_KEY_NOT_FOUND_2",           "EJPEJ0076E: Sleutel {0} is niet gevonden in bundel {1}."},	
	    {"ERROR_MAXNUMBER_0",               "EJPEJ0032E: MaxNumber is kleiner dan 1 en wordt genegeerd."},	
        {"ERROR_MRE_EXCEPTION_0",           "EJPEJ0080E: Er is een MissingResourceException (OntbrekendeResourceUitzondering) opgetreden."},	
        {"ERROR_NAVIGATION_NODE_0",         "EJPEJ0039E: GUID van navigatieknooppunt kan niet worden omgezet. Annuleer de uitvoering van de opdracht."},	
        {"ERROR_NOT_ACCESS_CLASS_PCH_0",    "EJPEJ0073E: Geen toegang tot klasse PumaControllerHTML."},	
        {"ERROR_NOT_AUTHENTICATE_USER_1",   "EJPEJ0081E: Gebruiker {0} kan niet worden geverifieerd."},	
        {"ERROR_NOT_CREATE_URL_0",          "EJPEJ0077E: Geen RunData gevonden. URL kan niet worden gemaakt."},	
        {"ERROR_NOT_FOUND_PCH_0",           "EJPEJ0075E: KLASSE PumaControllerHTML niet gevonden."},	
        {"ERROR_NOT_INSTANTIATE_PCH_0",     "EJPEJ0074E: Instance maken van PumaControllerHTML-instance niet mogelijk,"},	
        {"ERROR_NOT_READ_PROPARTIES_0",     "EJPEJ0072E: Het eigenschappenbestand kan niet worden gelezen."},	
		{"ERROR_NOT_VALID_BY_1",            "EJPEJ0033E: By is geen geldig getal: {0}"},	
        {"ERROR_NOT_VALID_MAXNUMBER_0",     "EJPEJ0031E: MaxNumber is geen geldig getal."},	
        {"ERROR_NOT_VALID_STARTLEVEL_0",    "EJPEJ0026E: StartLevel is geen geldig getal."},	
        {"ERROR_NOT_VALID_STOPLEVEL_0",     "EJPEJ0028E: StopLevel is geen geldig getal."},	
		{"ERROR_NO_PROP_FILE_FOUND_1",      "EJPEJ0079E: Laden van callback header properties-bestand is mislukt. Properties-bestand {0} is niet gevonden."},	
        {"ERROR_NUMERIC_PARAM_1",           "EJPEJ0061E: {0} moet een numerieke waarde zijn."},	
        {"ERROR_OBJECT_INACTIVE_1",         "EJPEJ0035E: UpdateTrigger kan de monitor niet starten omdat het object inactief is: {0}"},	
        {"ERROR_PAC_LOOKUP_0",              "EJPEJ0005E: Toegangsmachtigingen zijn niet opgezocht."},	
		{"ERROR_PAGELAUNCHERSERVICE_0",     "EJPEJ0087E: Er is een fout opgetreden tijdens het oproepen van de PageLauncher."},	
        {"ERROR_PAGE_ID_NOT_FOUND_0",       "EJPEJ0007E: Het huidige pagina-ID is niet gevonden."},	
        {"ERROR_PAGE_NOT_FOUND_0",          "EJPEJ0009E: Pagina is niet gevonden."},	
        {"ERROR_PARENT_0",                  "EJPEJ0062E: Het bovenliggende niveau (parent) is geen PopupMenuItemTag."},	
        {"ERROR_PATTERN_STYLE_0",           "EJPEJ0055E: Er is een patroonstijl geselecteerd, maar er is geen patroon opgegeven."},	
        {"ERROR_PD_NOT_FOUND_0",            "EJPEJ0049E: PortletDescriptor is niet gevonden."},	
		{"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",	"EJPEJ0088E: Er is een fout opgetreden tijdens het oproepen van de PendingTasksInformationAccessor."},
        {"ERROR_PID_1",                     "EJPEJ0078E: Ophalen van concrete portlet met PID= {0} is niet gelukt."},	
        {"ERROR_PID_NOT_FOUND_1",                     "EJPEJ0085E: De PortletDescriptor met ID {0} is niet gevonden."},	
        {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1",                     "EJPEJ0094E: De portlet kan niet aan de container met ID {0} worden toegevoegd"},	
        {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1",                     "EJPEJ0095E: De portlet kan niet worden verplaatst naar het layoutknooppunt met ID {0}"},	
		{"ERROR_PORTLET_INACTIVE_0",        "EJPEJ0065E: De portlet is ingesteld op inactief."},	
        {"ERROR_PORTLET_MODE_CHANGE_0",     "EJPEJ0021E: De aangevraagde wijziging in de portletwerkstand is mislukt."},	
        {"ERROR_PORTLET_MODE_TAG_0",        "EJPEJ0064E: Onvoorziene uitzondering bij het verwerken van een portlet mode tag."},	
        {"ERROR_PORTLET_RENDER_0",          "EJPEJ0066E: De portlet kan niet worden weergegeven."},	
        {"ERROR_REFERENCE_COMPONENT_0",     "EJPEJ0040E: Referentiecomponent kan niet worden vastgesteld. Uitvoering van de opdracht wordt voortgezet."},	
        {"ERROR_REQUEST_PROCESSING_0",      "EJPEJ0070E: Er is een uitzondering bij het verwerken van de opdracht."},	
        {"ERROR_RETRIEVE_USER_0",           "EJPEJ0083E: Gebruikers-DN kan niet worden opgehaald."},	
        {"ERROR_RUNLEVEL_1",                "EJPEJ0042E: Er is een uitzondering opgetreden {0}"},	
        {"ERROR_SET_VIRTUAL_PORTAL_2",                "EJPEJ0097E: Het virtuele portal-ID (Object-ID) {0} kan niet worden opgeslagen in een threadlocal-variabele. Dit gebeurde tijdens de volgende opdracht: {1}."},	
        {"ERROR_SID_NOT_FOUND_1",                     "EJPEJ0086E: De ServletDescriptor met ID {0} is niet gevonden."},	
        {"ERROR_STARTLEVEL_0",              "EJPEJ0027E: StartLevel is kleiner dan 1 en wordt genegeerd."},	
        {"ERROR_STOPLEVEL_0",               "EJPEJ0029E: StopLevel is kleiner dan 1 en wordt genegeerd."},	
        {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger beëindigingsmonitor voor {0}"},	
		{"ERROR_TEXTTAG_0",                 "EJPEJ0067E: Het bovenliggende niveau (parent) is geen TextTag."},	
        {"ERROR_UNEXPECTED_EXCEPTION_0",    "EJPEJ0004E: Een onvoorziene uitzondering is opgetreden."},	
        {"ERROR_UNEXPECTED_RETURN_CODE_1",  "EJPEJ0068E: Onverwachte retourcode {0} van methode."},	
        {"ERROR_UNKNOWN_PARAMETER_2",       "EJPEJ0058E: Onbekende parameter {0} voor kenmerk {1}."},	
        {"ERROR_UPDATE_URL_0",              "EJPEJ0003E: Er is een fout opgetreden tijdens het toevoegen van querygegevens aan een URL."},	
        {"ERROR_UPT_STOPPING_MONITOR_0",    "EJPEJ0038E: UpdateTimer stopt monitor:"},	
		{"ERROR_URL_PARSING_1",             "EJPEJ0069E: Probleem met ontleden (parsing) van URL. URL= {0}."},	
        {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: De virtuele portal (Object-ID: {0}) is gedefinieerd met behulp van een hostnaam ({1}) en een URL-toewijzing {2}. De hostnaam en de URL-toewijzing behoren echter niet tot dezelfde virtuele portal."},
        {"ERROR_WRITE_URL_0",               "EJPEJ0025E: Schrijven naar uitvoerstroom is mislukt."},	
        {"ERROR_WRONG_CONTROL_ID_0",               "EJPEJ0090E: Geen instelling (control) gevonden voor het opgegeven compositieknooppunt-ID."},	
	    {"ERROR_WRONG_CONT_ID_0",           "EJPEJ0012E: Het knooppunt-ID of hoofdmap-ID dat hoort bij het opgegeven contentknooppunt-ID is niet gevonden."},	
        {"ERROR_WRONG_NAV_ID_0",            "EJPEJ0011E: Het gegeven navigatieknooppunt-ID of hoofdmap-ID is niet gevonden."},	
	    {"ERROR_WRONG_NAV_PARENT_0",        "EJPEJ0030E: De NavigationLoopTag moet worden aangeroepen vanuit een NavigationTag."},	
	    {"ERROR_WRONG_PARENT_0",            "EJPEJ0010E: UrlParamTag moet worden aangeroepen binnen een UrlTag of een UrlGenerationTag."},	
		{"EXCEPTION_OCCURRED_ERROR_0",      "EJPEJ0091E: Uitzondering opgetreden."},
		{"INFO_PORTLETACTION_GET_0",       "EJPEJ0092I: Een portletactie moet als POST-aanvraag worden verzonden"},
        {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Niet-geautoriseerde toegang tot {0}."},	
        {"WARNING_CMN_NOT_FOUND_2",         "EJPEJ0071W: Tekensetdefinitie voor {0} in locale {1} is niet gevonden."},	
		{"WARNING_COMPOSITIONRENDERTAG_0",  "EJPEJ0089W: De oude tag wps:CompositionRender is gebruikt."},	
		{"WARNING_DESERIALIZE_COMPNODE_1",    "EJPEJ0100W: Deserialiseren van layoutknooppunt-ID {0} is mislukt."},	
        {"WARNING_DESERIALIZE_CONTNODE_1",    "EJPEJ0099W: Deserialiseren van contentknooppunt-ID {0} is mislukt."},	
        {"WARNING_INVALID_ARGUMENT_1",      "EJPEJ0054E: Ongeldig argument {0}."},	
        {"WARNING_INVALID_STYLE_1",         "EJPEJ0057W: Ongeldige stijl {0}."},	
        {"WARNING_IO_OCCURED_0",            "EJPEJ0056W: Er is een I/O-fout opgetreden."},	
        {"WARNING_IVALID_OBJECT_TYPE_0",    "EJPEJ0048W: Ongeldig objecttype."},	
        {"WARNING_MISSING_PAGE_GROUP_0",    "EJPEJ0050W: Er ontbreekt een gegeven in de lijst van pagina's/groepen. Draait deze tag in een pagina- of groepsloop."},	
        {"WARNING_OBJECT_INACTIVE_1",       "EJPEJ0036W: UpdateTrigger beëindigt de monitor omdat het object inactief is geworden: {0}"},	
		{"WARNING_PAGE_CONTAINER_1",        "EJPEJ0046W: Paginacontainer {0} is geen LayeredContainer."},	
		{"WARNING_PLACE_CONTAINER_1",       "EJPEJ0047W: Ruimtecontainer {0} is geen LayeredContainer."},	
        {"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity is gewist."},
    };

    }
