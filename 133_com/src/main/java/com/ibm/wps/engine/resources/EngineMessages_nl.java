/*
 * Supplies Dutch texts for engine log and error messages as a ListResourceBundle, so that
 * ResourceBundle.getBundle can select this class for the nl locale by the suffix of its class
 * name. The only data is the static key/value table. getContents hands that table to the
 * ListResourceBundle machinery, which builds its own key lookup from it. Callers then fetch a text
 * by its constant key, such as ERROR_PAGE_NOT_FOUND. Keys this class does not define are resolved
 * through the normal ResourceBundle parent chain, if a parent bundle exists.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Each key this bundle answers comes only from the resources table. ListResourceBundle keeps the
 * key handling and the locale bookkeeping, and it loads the table lazily, on the first lookup made
 * through a bundle instance. Any new key added here must match, character for character, the key
 * string the calling code passes. A key that differs only in case or spelling will not match, so
 * the lookup falls through to the parent bundle or fails with MissingResourceException.
 */
public class EngineMessages_nl extends ListResourceBundle {

  /**
   * @see java.util.ListResourceBundle#getContents()
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, not a copy, so every call yields the same object.
    // Any change a caller made to its rows would be seen by later calls and by any bundle instance
    // that had not yet built its lookup. The field is declared below this method, but that order
    // does not matter. Static initialisation runs when the class is initialised, which is before
    // any instance exists to call this method.
    return resources;
  }

  private static final Object[][] resources = {
      {"ERROR_ACTION_DISPATCHER"                 , "EJPEE0022E: De volgende portletinstance kan niet worden aangeroepen: {0} : {1}"},
      {"ERROR_CALLERS_SUBJECT"                   , "EJPEE0082E: Onderwerp van aanroeper (caller) kan niet worden opgehaald."},
      {"ERROR_CHILD_RENDER"                      , "EJPEE0052E: Onderliggend niveau kan niet worden afgebeeld."},
      {"ERROR_COMMAND_EXCEPTION"                 , "EJPEE0001E: Er is een opdrachtuitzondering opgetreden."},
      {"ERROR_COMPLETE_COMMAND"                  , "EJPEE0041E: De opdracht kan niet worden uitgevoerd."},
      {"ERROR_COMPOSITION_ID"                    , "EJPEE0043E: Compositie niet gevonden. De component met object-ID {0} is niet gevonden."},
      {"ERROR_COMPOSITION_TREE"                  , "EJPEE0053E: Boomstructuur van composities kan niet worden afgebeeld."},
      {"ERROR_CONTAINER_OPERATION"               , "EJPEE0023E: Fout tijdens de bewerking PortletContainer voor portletinstance: {0} : {1}"},
      {"ERROR_CONTEXTKEY"                        , "EJPEE0051E: Parameter contextKey niet opgegeven."},
      {"ERROR_CREATEURL_EXECUTION"               , "EJPEE0013E: Uitvoering van CreateUrlCommand is mislukt."},
      {"ERROR_CREATE_PAGE_ID_NOT_FOUND"          , "EJPEE0008E: Het ID voor de te maken pagina (create page ID) is niet gevonden."},
      {"ERROR_CREATE_URL"                        , "EJPEE0002E: Er is een fout opgetreden tijdens de uitvoering van CreateUrlCommand."},
      {"ERROR_CURRENT_PAGE_NOT_FOUND"            , "EJPEE0006E: De huidige pagina is niet gevonden."},
      {"ERROR_DATA_BACKEND_EXCEPTION"            , "EJPEE0063E: Er is een DataBackendException opgetreden."},
      {"ERROR_DESERIALIZE_COMPNODE"              , "EJPEE0017E: Deserialiseren van compositieknooppunt-ID is mislukt."},
      {"ERROR_DESERIALIZE_CONTNODE"              , "EJPEE0016E: Deserialiseren van contentknooppunt-ID is mislukt."},
      {"ERROR_DESERIALIZE_NAVNODE"               , "EJPEE0015E: Deserialiseren van navigatieknooppunt-ID is mislukt."},
      {"ERROR_DESERIALIZE_ROOT"                  , "EJPEE0014E: Deserialiseren van root-ID is mislukt."},
      {"ERROR_FIRE_WINDOW_EVENT"                 , "EJPEE0045E: Vensterevent {0} kan niet worden gestart (fired)."},
      {"ERROR_IF_TAG"                            , "EJPEE0024E: IfTag/UnlessTag: Er is een onvoorziene uitzondering opgetreden."},
      {"ERROR_IMAGE_LOCATED"                     , "EJPEE0059E: De afbeelding is niet gevonden."},
      {"ERROR_INVALID_ARGUMENT"                  , "EJPEE0020E: Een verwachte parameter is niet opgegeven. Parameter = {0}"},
      {"ERROR_INVALID_URL"                       , "EJPEE0018E: De gegeven URL heeft een onjuiste indeling of een onjuiste parameter."},
      {"ERROR_INVALID_URL_STATE_CHANGE"          , "EJPEE0019E: De gegeven URL bevat een ongeldige aanvraag voor statuswijziging."},
      {"ERROR_ITEM"                              , "EJPEE0060E: {0} moet >= {1} en <= {2} zijn."},
      {"ERROR_JAAS_LOGIN_FAILED"                 , "EJPEE0084E: JAAS-aanmelding is mislukt voor gebruiker{0}."},
      {"ERROR_KEY_NOT_FOUND"                     , "EJPEE0076E: De sleutel {0} is niet gevonden in de bundel {1}."},
      {"ERROR_MAXNUMBER"                         , "EJPEE0032E: MaxNumber is kleiner dan 1 en wordt genegeerd."},
      {"ERROR_MRE_EXCEPTION"                     , "EJPEE0080E: Er is een MissingResourceException opgetreden."},
      {"ERROR_NAVIGATION_NODE"                   , "EJPEE0039E: GUID van navigatieknooppunt kan niet worden omgezet. Annuleer de uitvoering van de opdracht."},
      {"ERROR_NOT_ACCESS_CLASS_PCH"              , "EJPEE0073E: Geen toegang tot klasse PumaControllerHTML."},
      {"ERROR_NOT_AUTHENTICATE_USER"             , "EJPEE0081E: Gebruiker {0} kan niet worden geverifieerd."},
      {"ERROR_NOT_CREATE_URL"                    , "EJPEE0077E: Geen RunData gevonden. URL kan niet worden gemaakt."},
      {"ERROR_NOT_FOUND_PCH"                     , "EJPEE0075E: KLASSE PumaControllerHTML niet gevonden."},
      {"ERROR_NOT_INSTANTIATE_PCH"               , "EJPEE0074E: Instance maken van PumaControllerHTML-instance niet mogelijk,"},
      {"ERROR_NOT_READ_PROPARTIES"               , "EJPEE0072E: puma.properties kan niet worden gelezen."},
      {"ERROR_NOT_VALID_BY_1"                    , "EJPEE0033E: By is geen geldig getal: {0}"},
      {"ERROR_NOT_VALID_MAXNUMBER"               , "EJPEE0031E: MaxNumber is geen geldig getal."},
      {"ERROR_NOT_VALID_STARTLEVEL"              , "EJPEE0026E: StartLevel is geen geldig getal."},
      {"ERROR_NOT_VALID_STOPLEVEL"               , "EJPEE0028E: StopLevel is geen geldig getal."},
      {"ERROR_NO_PROP_FILE_FOUND"                , "EJPEE0079E: Laden van callback header properties-bestand is mislukt. Properties-bestand {0} is niet gevonden."},
      {"ERROR_NUMERIC_PARAM"                     , "EJPEE0061E: {0} moet een numerieke waarde zijn."},
      {"ERROR_OBJECT_INACTIVE"                   , "EJPEE0035E: UpdateTrigger kan de monitor niet starten omdat het  object inactief is: {0}"},
      {"ERROR_PAC_LOOKUP"                        , "EJPEE0005E: Toegangsmachtigingen zijn niet opgezocht."},
      {"ERROR_PAGELAUNCHERSERVICE_0"             , "EJPEE0087E: Er is een fout opgetreden tijdens het oproepen van de PageLauncher."},
      {"ERROR_PAGE_ID_NOT_FOUND"                 , "EJPEE0007E: Het huidige pagina-ID is niet gevonden."},
      {"ERROR_PAGE_NOT_FOUND"                    , "EJPEE0009E: Pagina niet gevonden."},
      {"ERROR_PARENT"                            , "EJPEE0062E: THet bovenliggende niveau (parent) is geen PopupMenuItemTag."},
      {"ERROR_PATTERN_STYLE"                     , "EJPEE0055E: Er is een patroonstijl geselecteerd, maar er is geen patroon opgegeven."},
      {"ERROR_PD_NOT_FOUND"                      , "EJPEE0049E: PortletDescriptor niet gevonden."},
      {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0" , "EJPEE0088E: Er is een fout opgetreden tijdens het oproepen van de PendingTasksInformationAccessor."},
      {"ERROR_PID"                               , "EJPEE0078E: Ophalen van contrete portlet met PID= {0} is niet gelukt."},
      {"ERROR_PID_NOT_FOUND_1"                   , "EJPEE0085E: De PortletDescriptor met ID {0} is niet gevonden."},
      {"ERROR_PORTLET_INACTIVE"                  , "EJPEE0065E: De portlet is ingesteld op inactief."},
      {"ERROR_PORTLET_MODE_CHANGE"               , "EJPEE0021E: De aangevraagde wijziging in de portletwerkstand is mislukt."},
      {"ERROR_PORTLET_MODE_TAG"                  , "EJPEE0064E: Onvoorziene uitzondering bij het verwerken van een portlet mode tag."},
      {"ERROR_PORTLET_RENDER"                    , "EJPEE0066E: De portlet kan niet worden weergegeven."},
      {"ERROR_REFERENCE_COMPONENT"               , "EJPEE0040E: Referentiecomponent kan niet worden vastgesteld. Uitvoering van de opdracht wordt voortgezet."},
      {"ERROR_REQUEST_PROCESSING"                , "EJPEE0070E: Er is een uitzondering bij het verwerken van de opdracht."},
      {"ERROR_RETRIEVE_USER"                     , "EJPEE0083E: Gebruikers-DN kan niet worden opgehaald."},
      {"ERROR_RUNLEVEL"                          , "EJPEE0042E: Er is een uitzondering opgetreden {0}"},
      {"ERROR_SID_NOT_FOUND_1"                   , "EJPEE0086E: De ServletDescriptor met ID {0} is niet gevonden."},
      {"ERROR_STARTLEVEL"                        , "EJPEE0027E: StartLevel is kleiner dan 1 en wordt genegeerd."},
      {"ERROR_STOPLEVEL"                         , "EJPEE0029E: StopLevel is kleiner dan 1 en wordt genegeerd."},
      {"ERROR_TERMINATING_MONITOR_FOR_1"         , "EJPEE0037E: UpdateTrigger be\u00ebindigt de monitor voor: {0}"},
      {"ERROR_TEXTTAG"                           , "EJPEE0067E: Het bovenliggende niveau (parent) is geen TextTag."},
      {"ERROR_UNEXPECTED_EXCEPTION"              , "EJPEE0004E: Er is een onvoorziene uitzondering opgetreden."},
      {"ERROR_UNEXPECTED_RETURN_CODE"            , "EJPEE0068E: Onverwachte retourcode {0} van methode."},
      {"ERROR_UNKNOWN_PARAMETER"                 , "EJPEE0058E: Onbekende parameter {0} voor attribuut {1}."},
      {"ERROR_UPDATE_URL"                        , "EJPEE0003E: Er is een fout opgetreden tijdens het toevoegen van querygegevens aan een URL."},
      {"ERROR_UPT_STOPPING_MONITOR"              , "EJPEE0038E: UpdateTimer stopt monitor:"},
      {"ERROR_URL_PARSING"                       , "EJPEE0069E: Probleem met ontleden (parsing) van URL. URL= {0}."},
      {"ERROR_WRITE_URL"                         , "EJPEE0025E: Schrijven naar uitvoerstroom is mislukt."},
      {"ERROR_WRONG_CONTROL_ID"                  , "EJPEE0090E: Geen instelling (control) gevonden voor het opgegeven compositieknooppunt-ID."},
      {"ERROR_WRONG_CONT_ID"                     , "EJPEE0012E: Het knooppunt-ID of root-ID dat hoort bij het opgegeven contentknooppunt-ID is niet gevonden."},
      {"ERROR_WRONG_NAV_ID"                      , "EJPEE0011E: Het gegeven navigatieknooppunt-ID of root-ID is niet gevonden."},
      {"ERROR_WRONG_NAV_PARENT"                  , "EJPEE0030E: De NavigationLoopTag moet worden aangeroepen vanuit een NavigationTag."},
      {"ERROR_WRONG_PARENT"                      , "EJPEE0010E: UrlParamTag moet worden aangeroepen binnen een UrlTag of een UrlGenerationTag."},
      {"EXCEPTION_OCCURRED_ERROR_0"              , "EJPEE0091E: Er is een uitzondering opgetreden."},
      {"INFO_UNAUTHORIZED_ACCESS_TO_URI"         , "EJPEE0044I: Niet-geautoriseerde toegang tot {0}."},
      {"WARNING_CMN_NOT_FOUND"                   , "EJPEE0071W: Tekensetdefinitie voor {0} in locale {1} niet gevonden."},
      {"WARNING_COMPOSITIONRENDERTAG"            , "EJPEE0089W: De oude tag wps:CompositionRender is gebruikt."},
      {"WARNING_INVALID_ARGUMENT"                , "EJPEE0054E: Ongeldig argument {0}."},
      {"WARNING_INVALID_STYLE"                   , "EJPEE0057W: Ongeldige stijl {0}."},
      {"WARNING_IO_OCCURED"                      , "EJPEE0056W: Er is een I/O-fout opgetreden."},
      {"WARNING_IVALID_OBJECT_TYPE"              , "EJPEE0048W: Ongeldig ObjectType."},
      {"WARNING_MISSING_PAGE_GROUP"              , "EJPEE0050W: Er ontbreekt een gegeven in de lijst van pagina's/groepen. Draait deze tag in een pagina- of groepsloop."},
      {"WARNING_OBJECT_INACTIVE"                 , "EJPEE0036W: UpdateTrigger be\u00ebindigt de monitor omdat het object inactief is geworden: {0}"},
      {"WARNING_PAGE_CONTAINER"                  , "EJPEE0046W: Paginacontainer {0} is geen LayeredContainer."},
      {"WARNING_PLACE_CONTAINER"                 , "EJPEE0047W: Ruimtecontainer {0} is geen LayeredContainer."},
  };

}
