/*
 * Supplies the Slovenian texts for the portal engine's error, warning and informational messages
 * through the standard Java resource-bundle lookup. ResourceBundle.getBundle picks this class for
 * a Slovenian locale by its _sl name suffix, and ListResourceBundle then calls getContents to read
 * the key/message pairs from the single static contents table. A caller asks for a key such as
 * ERROR_KEY_NOT_FOUND_2 and gets back the translated text, whose numbered {n} placeholders take
 * arguments in java.text.MessageFormat style. The only shared state is that static final table,
 * and the library drives the call order.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The class has to stay public and keep a public no-argument constructor (here the implicit one),
 * because ResourceBundle.getBundle creates it by reflection. Its name has to stay the base name
 * plus _sl for the locale match to find it. A key that is not listed here falls through to the
 * parent bundle in the chain that getBundle builds, such as the bundle for the bare base name when
 * one exists. That is how untranslated messages can still resolve.
 */
public class EngineMessages_sl extends ListResourceBundle
{

   /**
    * Callers do not use this method directly; ListResourceBundle calls it when a key is first
    * looked up and turns each row into a map entry keyed by its first element. Every row therefore
    * needs a String key at index 0 and a non-null message at index 1. A null in either position
    * makes that loading fail with a NullPointerException. If a key is repeated, only the text from
    * the later row is kept.
    */
   @Override
   public Object[][] getContents()
   {
      return contents;
   }

   /** <p>
    *    The true contents of this resource.
    *  </p>
    */

   private static final Object[][] contents =
   {
      {"ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Klic naslednjega primerka portalskega programčka ni uspel:\u0020{0}\u0020:\u0020{1}"},
      {"ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Prišlo je do izjemnega stanja ukaza."},
      {"ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Napaka med operacijo PortletContainer za primerek portalskega programčka:\u0020{0}\u0020:\u0020{1}"},
      {"ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: Izvajanje CreateUrlCommand ni uspelo."},
      {"ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Ne najdem ID-ja za izdelavo strani."},
      {"ERROR_CREATE_URL_0", "EJPEJ0002E: Med izvajanjem CreateUrlCommand je prišlo do napake."},
      {"ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Ne najdem trenutne strani."},
      {"ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: ID-ja vozlišča postavitve ni mogoče deserializirati."},
      {"ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Ni mogoče deserializirati ID-ja vozlišča vsebine."},
      {"ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Ni mogoče deserializirati ID-ja usmerjevalnega vozlišča."},
      {"ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Ni mogoče deserializirati korenskega ID-ja."},
      {"ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Niste podali pričakovanega argumenta. Argument = {0}"},
      {"ERROR_INVALID_URL_0", "EJPEJ0018E: Dani URL je neveljavnega formata ali pa vsebuje neveljavni argument."},
      {"ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Dani URL vsebuje neveljavno zahtevano spremembo stanja."},
      {"ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Prijava v JAAS za uporabnika {0} ni uspela."},
      {"ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Ključa {0} v paketu {1} ni mogoče najti."},
      {"ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: Dostop do razreda PumaControllerHTML ni mogoč."},
      {"ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Uporabnika {0} ni mogoče overiti."},
      {"ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: Ne najdem CLASS PumaControllerHTML."},
      {"ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: Primerka PumaControllerHTML ni mogoče ustvariti."},
      {"ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Datoteke lastnosti ni mogoče prebrati."},
      {"ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Ni uspelo naložiti datoteke lastnosti za oglavje povratnega klica. propfile {0} ni mogoče najti."},
      {"ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Ni uspelo poiskati dovoljenj za dostop."},
      {"ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Ne najdem ID-ja trenutne strani."},
      {"ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Strani ni bilo mogoče najti."},
      {"ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Zahtevana sprememba načina portalskega programčka ni uspela."},
      {"ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Med obdelavo oznake za način portalskega programčka je prišlo do nepričakovanega izjemnega stanja."},
      {"ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Portalskega programčka ni mogoče pripraviti na prikaz."},
      {"ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Referenčne komponente ni mogoče določiti. Izvajanje ukaza se bo nadaljevalo."},
      {"ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Med obdelavo zahteve je prišlo do izjemnega stanja."},
      {"ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Ni mogoče pridobiti uporabniškega\u0020DN-ja."},
      {"ERROR_RUNLEVEL_1", "EJPEJ0042E: Prišlo je do izjemnega stanja {0}"},
      {"ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: Prišlo je do nepričakovanega izjemnega stanja."},
      {"ERROR_UPDATE_URL_0", "EJPEJ0003E: Med dodajanjem podatkov poizvedbe v URL je prišlo do napake."},
      {"ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Za dani ID vozlišča sestave ni mogoče najti krmilnega elementa."},
      {"ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Ne najdem ID-ja vozlišča ali korenskega ID-ja, ki bi ustrezal danemu ID-ju vozlišča vsebine."},
      {"ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Danega ID-ja navigacijskega vozlišča ali ID-ja korena ni mogoče najti."},
      {"ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag mora biti poklican znotraj UrlTag ali UrlGenerationTag."},
    {"ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Ne najdem ServletDescriptor z ID-jem {0}."},
    {"ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Ne najdem PortletDescriptor z ID-jem {0}."},    
    {"ERROR_PID_1", "EJPEJ0078E: Ni mogoče pridobiti dejanskega portalskega programčka s PID= {0}."},
    {"ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: Prišlo je do izjemnega stanja MissingResourceException."},
    {"ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Slike ni mogoče poiskati."},
    {"ERROR_ITEM_3", "EJPEJ0060E: {0} mora biti >= {1} in <= {2}."},
    {"ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: {0} mora biti število."},
    {"ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: Prišlo je do izjemnega stanja DataBackendException."},
    {"ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portalski programček ni aktiven."},   
    {"ERROR_PARENT_0", "EJPEJ0062E: Nadrejenec ni PopupMenuItemTag."}, 
    {"ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Iz metode je bila vrnjena nepričakovana povratna koda {0}."}, 
    {"ERROR_URL_PARSING_1", "EJPEJ0069E: Težava pri razčlenjevanju URL-ja, URL= {0}."}, 
    {"ERROR_TEXTTAG_0", "EJPEJ0067E: Nadrejenec ni TextTag."},
    {"ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor ni bil najden."}, 
    {"ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Izbrali ste slog vzorca, vendar pa niste podali vzorca."},
    {"ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Neveljavni parameter {0} za atribut {1}."},
    {"ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: RunData ni mogoče najti. Izdelava URL-ja ni mogoča."},
    {"WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: Neveljavni\u0020ObjectType."},
    {"ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Drevesa sestave ni mogoče pripraviti na prikaz."},
    {"ERROR_CONTEXTKEY_0", "EJPEJ0051E: Niste podali parametra\u0020contextKey."},
    {"ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Ukaza ni mogoče dokončati."},
    {"ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Sestave ni mogoče poiskati: komponente z ID-jem objekta {0} ni bilo mogoče najti."},
    {"ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Ni mogoče zagnati dogodka okna {0}."},
    {"ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Predmeta klicatelja ni mogoče pridobiti."},
    {"ERROR_CHILD_RENDER_0", "EJPEJ0052E: Podrejenca ni mogoče pripraviti na prikaz."},
    {"ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By ni veljavno število: {0}"},
    {"ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber ni veljavno število."},
    {"ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel ni veljavno število."},
    {"ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel ni veljavno število."},
    {"ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag morate poklicati znotraj NavigationTag."},
    {"ERROR_STARTLEVEL_0", "EJPEJ0027E: StartLevel, manjši od 1, bo zanemarjen."},
    {"ERROR_MAXNUMBER_0", "EJPEJ0032E: MaxNumber, manjši od 1, bo zanemarjen."},
    {"ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: Prišlo je do nepričakovanega izjemnega stanja."},
    {"ERROR_WRITE_URL_0", "EJPEJ0025E: Zapisovanje v izhodni pretok ni uspelo."},
    {"ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Vodiča po navigacijskem vozlišču ni mogoče razrešiti. Izvajanje ukaza bo preklicano."},
    {"ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer bo zaustavil nadzornika:"},
    {"ERROR_STOPLEVEL_0", "EJPEJ0029E: StopLevel, manjši od 1, bo zanemarjen."},
    {"ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger ni uspel zagnati nadzornika, ker objekt ni aktiven:\u0020{0}"},
    {"ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: Nadzornik zaustavljanja\u0020UpdateTrigger za\u0020{0}."},
    {"INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Nepooblaščeni dostop do\u0020{0}."},
    {"WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Manjka vnos na seznam strani ali skupin. Ali je to oznaka, ki teče v zanki strani (skupine)?"},
    {"WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Vsebnik strani {0} ni LayeredContainer."},
    {"WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Vsebnik prostora {0} ni LayeredContainer."},
    {"WARNING_INVALID_STYLE_1", "EJPEJ0057W: Naletel sem na neveljavni slog {0}."},
    {"WARNING_IO_OCCURED_0", "EJPEJ0056W: Prišlo je do V/I napake."},
    {"WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Za {0} v področnih nastavitvah {1} ne najdem definicije nabora znakov."},
    {"WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: Naletel sem na neveljavni argument {0}."},
    {"WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger bo zaključil nadzornika, ker je objekt postal neaktiven:\u0020{0}"},
    {"INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Dejanje portalskega programčka morate izdati kot zahtevo POST."},
    {"WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Uporabljena je bila neodobrena oznaka wps:CompositionRender."},
    {"WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity je bil izbrisan."},
    {"EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Prišlo je do izjemnega stanja."},
    {"ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Portalskega programčka ni mogoče dodati v vsebnik z ID-jem {0}."},
    {"ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Portalskega programčka ni mogoče premakniti v vozlišče postavitve z ID-jem {0}."},
    {"ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Med klicanjem PageLauncher je prišlo do napake."},
    {"ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Med klicanjem PendingTasksInformationAccessor je prišlo do napake."},
    {"WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: ID-ja vozlišča postavitve ni bilo mogoče deserializirati: {0}."},
    {"WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: ID-ja vozlišča vsebine ni mogoče deserializirati: {0}"},
    {"ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: ID-ja navideznega portala (ObjectID) {0} ni bilo mogoče shraniti v spremenljivko threadlocal med izvajanjem naslednje zahteve {1}."},
      {"ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Navidezni portal (ObjectID: {0}) je definiran z imenom gostitelja ({1}) in preslikavo URL-ja {2}. Ime gostitelja in preslikava URL-ja ne pripadata istemu navideznemu portalu."}
   };

}
