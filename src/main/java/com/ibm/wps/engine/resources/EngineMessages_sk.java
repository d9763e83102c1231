package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the base name plus the "_sk" locale suffix and
 * creates it by reflection. For that to work, the class must stay public and keep its implicit
 * public no-argument constructor. A key missing from this table is then looked up in the parent
 * bundle that the loader chains in for a less specific locale, if one exists.
 */
public class EngineMessages_sk extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this method on the first lookup and copies the pairs into its own key
   * map, so later lookups never reach it again. Every pair must be a non-null String key followed
   * by a non-null value. If either is null, loading the bundle fails with a NullPointerException
   * instead of returning a partial table.
   */
  public Object[][] getContents()
  {
    // The shared static table is returned as is, without building a new one per call, because the
    // bundle machinery reads it only once per bundle instance.
    return resources;
  }

  /**
   * Each row is a {key, text} pair, and the rows are sorted by key only to make reading easier,
   * since lookups go through a map and ignore order. Keys must be unique: the pairs go into a map,
   * so a repeated key would replace the earlier text for that key. In this table, the trailing
   * number of each key equals the count of distinct placeholders in its text. For example,
   * ERROR_ITEM_3 uses {0}, {1} and {2}, and ERROR_CONTEXTKEY_0 uses none, so new entries should
   * follow the same rule. If these texts are formatted with java.text.MessageFormat, a literal
   * apostrophe must be doubled, because a single quote starts quoted text there. The initializer
   * runs during class initialization, before any instance exists. Declaring it below getContents
   * therefore does not leave it null when getContents is called.
   */
  private static final Object[][] resources =
  {
    { "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Nebolo možné zavolať túto inštanciu portletu: {0} : {1}" },
    { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Nebolo možné získať subjekt volajúceho." },
    { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Nie je možné interpretovať potomka." },
    { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Nastala výnimka príkazu." },
    { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Príkaz nebol dokončený." },
    { "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Kompozíciu nebolo možné lokalizovať: Komponent s id objektu {0} nie je možné nájsť." },
    { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Strom kompozície nebolo možné interpretovať." },
    { "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Chyba počas operácie PortletContainer pre inštanciu portletu: {0} : {1}" },
    { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: Nebol zadaný parameter contextKey." },
    { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Spustenie CreateUrlCommand bolo neúspešné." },
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Nebolo možné nájsť id vytvorenia stránky." },
    { "ERROR_CREATE_URL_0", "EJPEJ0002E: Nastala chyba počas spúšťania CreateUrlCommand." },
    { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Nebolo možné nájsť aktuálnu stránku." },
    { "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Nastala DataBackendException." },
    { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Nebolo možné deserializovať id uzla štruktúry." },
    { "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Nebolo možné deserializovať id uzla obsahu." },
    { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Nebolo možné deserializovať id uzla navigácie." },
    { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Nebolo možné deserializovať id koreňa." },
    { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Nie je možné napáliť udalosť okna {0}." },
    { "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Nastala neočakávaná výnimka." },
    { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Obraz nebolo možné lokalizovať." },
    { "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Očakávaný argument nebol zadaný. Argument = {0}" },
    { "ERROR_INVALID_URL_0", "EJPEJ0018E: Daná url má neplatný formát alebo argument." },
    { "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Daná url obsahuje neplatnú požadovanú zmenu stavu." },
    { "ERROR_ITEM_3", "EJPEJ0060E: {0} musí byť >= {1} a <= {2}." },
    { "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Prihlásenie JAAS bolo pre užívateľa {0} neúspešné." },
    { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Kľúč {0} nebolo možné nájsť v balíčku {1}." },
    { "ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber menšie než 1 je ignorované." },
    { "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Nastala MissingResourceException." },
    { "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Príručka pre uzol navigácie nebola identifikovaná. Spustenie príkazu bolo zrušené." },
    { "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Nie je možný prístup do triedy PumaControllerHTML." },
    { "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Nebolo možné autentifikovať užívateľa {0}." },
    { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: Nenašli sa žiadne RunData. Nie je možné vytvoriť url." },
    { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Nie je možné nájsť CLASS PumaControllerHTML." },
    { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Nie je možné inštancializovať inštanciu PumaControllerHTML." },
    { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Nie je možné čítať zo súboru vlastností" },
    { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By je neplatné číslo: {0}" },
    { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber je neplatné číslo." },
    { "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel je neplatné číslo." },
    { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel je neplatné číslo." },
    { "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Nepodarilo sa zaviesť súbor vlastností hlavičky spätných volaní. Nenašiel sa žiadny profil {0}." },
    { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} musí byť numerické." },
    { "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger nemôže spustiť monitor, pretože objekt je neaktívny: {0}" },
    { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Vyhľadanie prístupových povolení bolo neúspešné." },
    { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Nastala chyba počas vyvolania PageLauncher." },
    { "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Nebolo možné nájsť id aktuálnej stránky." },
    { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Stránka nebola nájdená." },
    { "ERROR_PARENT_0", "EJPEJ0062E: Rodič nie je PopupMenuItemTag." },
    { "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Štýl vzoru bol vybraný, ale nebol zadaný žiadny vzor." },
    { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor nebol nájdený." },
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Nastala chyba počas vyvolania PendingTasksInformationAccessor." },
    { "ERROR_PID_1", "EJPEJ0078E: Nebolo možné získať konkrétny portlet s PID= {0}." },
    { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Nebolo možné nájsť PortletDescriptor s id {0}." },
    { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Nie je možné pridať portlet do kontajnera s id {0}" },
    { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Nie je možné presunúť portlet do uzla štruktúry s id {0}" },
    { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portlet bol nastavený na neaktívny." },
    { "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Požadovaná zmena režimu portletu bola neúspešná." },
    { "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Nastala neočakávaná výnimka počas spracovania značky režimu portletu." },
    { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Portlet nebolo možné interpretovať." },
    { "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Nie je možné určiť komponent referencie. Spustenie príkazu pokračuje." },
    { "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Nastala výnimka počas spracovania požiadavky." },
    { "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Nebolo možné získať DN užívateľa." },
    { "ERROR_RUNLEVEL_1", "EJPEJ0042E: Nastala výnimka {0}" },
    { "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: Nebolo možné uložiť ID virtuálneho portálu (ID objektu) {0} v premennej threadlocal počas tejto požiadavky {1}." },
    { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Nebolo možné nájsť ServletDescriptor s id {0}." },
    { "ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel menšia než 1 je ignorovaná." },
    { "ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel nižšia než 1 je ignorovaná." },
    { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger ukončuje monitor pre {0}" },
    { "ERROR_TEXTTAG_0", "EJPEJ0067E: Rodič nie je TextTag." },
    { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Nastala neočakávaná výnimka." },
    { "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Neočakávaný návratový kód {0} z metódy." },
    { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Neznámy parameter {0} pre atribút {1}." },
    { "ERROR_UPDATE_URL_0", "EJPEJ0003E: Nastala chyba počas pridávania údajov dotazu do url." },
    { "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer zastavuje monitor:" },
    { "ERROR_URL_PARSING_1", "EJPEJ0069E: Problém analýzy url, URL= {0}." },
    { "ERROR_VIRTUAL_PORTAL_URL_3" , "EJPEJ0098E: Virtuálny portál (ID objektu: {0}) je zadefinovaný prostredníctvom názvu hostiteľa ({1}) a mapovania URL {2}. Názov hostiteľa a mapovanie URL nepatria do toho istého virtuálneho portálu."},
    { "ERROR_WRITE_URL_0", "EJPEJ0025E: Zlyhal zápis do výstupného toku." },
    { "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Nebolo možné nájsť riadenie pre daný id uzla kompozície." },
    { "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Nebolo možné nájsť id uzla alebo koreňa, ktorý by zodpovedal danému id uzla obsahu." },
    { "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Daný id uzla navigácie alebo id koreňa nie je možné nájsť." },
    { "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag sa musí volať vnútri NavigationTag." },
    { "ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag sa musí volať vnútri UrlTag alebo UrlGenerationTag." },
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Nastala výnimka." },
    { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Akcia portletu by sa mala zadať ako požiadavka POST." },
    { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Neoprávnený prístup do {0}." },
    { "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Nebolo možné nájsť definíciu znakovej sady pre {0} v miestnom nastavení {1}." },
    { "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Bola použitá odmietnutá značka wps:CompositionRender." },
    { "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Nebolo možné deserializovať ID uzla štruktúry: {0}" },
    { "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Nebolo možné deserializovať ID uzla obsahu: {0}" },
    { "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Bol zaznamenaný neplatný argument {0}." },
    { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: Bol zaznamenaný neplatný štýl {0}." },
    { "WARNING_IO_OCCURED_0", "EJPEJ0056W: Nastala chyba I/O." },
    { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Neplatný ObjectType." },
    { "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Chýbajúca položka zoznamu stránky/skupiny. Je táto značka spustená v slučke stránky (skupiny)?" },
    { "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger ukončuje monitor, pretože objekt sa stal neaktívnym: {0}" },
    { "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Kontajner stránky {0} nie je LayeredContainer." },
    { "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Kontajner miesta {0} nie je LayeredContainer." },
    { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity vymazaná." },
  };
}
