/*
 * Supplies the Finnish-language texts for the engine's log and error messages as a fixed table of
 * key/text pairs that Java's resource bundle machinery looks up by key. ResourceBundle.getBundle
 * picks this class when the requested base name ends in EngineMessages and the locale is Finnish,
 * because the class name carries the _fi suffix. The base ListResourceBundle calls getContents
 * once and builds its own key map from the result. After that, getString or getObject return the
 * texts from that map. Keys absent here fall through to any parent bundle that getBundle chains in
 * for the same base name.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base bundle name followed by _fi, and the class must stay in this
 * package. getBundle finds locale variants by building that exact class name. If the class is
 * renamed, Finnish lookups silently fall back to a less specific bundle rather than failing.
 */
public class EngineMessages_fi extends ListResourceBundle {

    /**
     * Returns the static table itself rather than a copy, so each call hands back the same array
     * object. The base class reads each row as a two-element pair: the String key at index 0 and
     * the message text at index 1. The base class throws NullPointerException if any key or value
     * is null. If a key appears twice, the later row overwrites the earlier one in the lookup map,
     * so each key should occur only once.
     */
    public Object[][] getContents() {
        return resources;
    }

    private static final Object[][] resources = { 
    { "ERROR_ACTION_DISPATCHER_2", "EJPEJ0022E: Seuraavan portaalisovelmailmentymän kutsu ei onnistunut: {0} : {1}" },
    { "ERROR_CALLERS_SUBJECT_0", "EJPEJ0082E: Kutsumäärityksen aiheen nouto ei onnistunut." },
    { "ERROR_CHILD_RENDER_0", "EJPEJ0052E: Aliobjektin hahmonnus ei onnistu." },
    { "ERROR_COMMAND_EXCEPTION_0", "EJPEJ0001E: Komennossa on ilmennyt poikkeus." },
    { "ERROR_COMPLETE_COMMAND_0", "EJPEJ0041E: Komennon toteutus ei onnistunut." },
    { "ERROR_COMPOSITION_ID_1", "EJPEJ0043E: Rakennetta ei löydy: Komponenttia (objektitunnus {0}) ei löytynyt." },
    { "ERROR_COMPOSITION_TREE_0", "EJPEJ0053E: Rakennepuun hahmonnus ei onnistu." },
    { "ERROR_CONTAINER_OPERATION_2", "EJPEJ0023E: Portaalisovelmailmentymän PortletContainer-toiminnossa on ilmennyt virhe: {0} : {1}" },
    { "ERROR_CONTEXTKEY_0", "EJPEJ0051E: ContextKey-parametria ei ole määritetty." },
    { "ERROR_CREATEURL_EXECUTION_0", "EJPEJ0013E: CreateUrlCommand-komennon toteutus ei onnistunut." },
    { "ERROR_CREATE_PAGE_ID_NOT_FOUND_0", "EJPEJ0008E: Sivun luontitunnusta ei löytynyt." },
    { "ERROR_CREATE_URL_0", "EJPEJ0002E: CreateUrlCommand-komennon toteutuksessa on ilmennyt poikkeus." },
    { "ERROR_CURRENT_PAGE_NOT_FOUND_0", "EJPEJ0006E: Nykyistä sivua ei löytynyt." },
    { "ERROR_DATA_BACKEND_EXCEPTION_0", "EJPEJ0063E: On ilmennyt DataBackendException-poikkeus." },
    { "ERROR_DESERIALIZE_COMPNODE_0", "EJPEJ0017E: Asettelusolmutunnuksen sarjoituksen purku ei onnistunut." },
    { "ERROR_DESERIALIZE_CONTNODE_0", "EJPEJ0016E: Sisältösolmutunnuksen sarjoituksen purku ei onnistunut." },
    { "ERROR_DESERIALIZE_NAVNODE_0", "EJPEJ0015E: Naviointisolmutunnuksen sarjoituksen purku ei onnistunut." },
    { "ERROR_DESERIALIZE_ROOT_0", "EJPEJ0014E: Juuren tunnuksen sarjoituksen purku ei onnistunut." },
    { "ERROR_FIRE_WINDOW_EVENT_1", "EJPEJ0045E: Ikkunatapahtuman {0} lähetys ei onnistu." },
    { "ERROR_IF_TAG_0", "EJPEJ0024E: IfTag/UnlessTag: On ilmennyt odottamaton poikkeus." },
    { "ERROR_IMAGE_LOCATED_0", "EJPEJ0059E: Kuvaa ei löydy." },
    { "ERROR_INVALID_ARGUMENT_1", "EJPEJ0020E: Odotettua argumenttia ei ole määritetty. Argumentti = {0}" },
    { "ERROR_INVALID_URL_0", "EJPEJ0018E: Määritetyn URL-osoitteen muoto tai argumentti on virheellinen." },
    { "ERROR_INVALID_URL_STATE_CHANGE_0", "EJPEJ0019E: Määritetty URL-osoite sisältää virheellisen tilan vaihtopyynnön." },
    { "ERROR_ITEM_3", "EJPEJ0060E: Arvon {0} on oltava >= {1} ja <= {2}." },
    { "ERROR_JAAS_LOGIN_FAILED_1", "EJPEJ0084E: Käyttäjän {0} JAAS-sisäänkirjaus ei onnistunut." },
    { "ERROR_KEY_NOT_FOUND_2", "EJPEJ0076E: Avainta {0} ei löytynyt resurssijoukosta {1}." },
    { "ERROR_MAXNUMBER_0", "EJPEJ0032E: Järjestelmä ohittaa MaxNumber-arvot, jotka ovat pienempiä kuin 1." },
    { "ERROR_MRE_EXCEPTION_0", "EJPEJ0080E: On ilmennyt MissingResourceException-poikkeus." },
    { "ERROR_NAVIGATION_NODE_0", "EJPEJ0039E: Navigointisolmun ohjaimen käsittely ei onnistunut. Komennon toteutus on peruttu." },
    { "ERROR_NOT_ACCESS_CLASS_PCH_0", "EJPEJ0073E: PumaControllerHTML-luokan käyttö ei onnistu." },
    { "ERROR_NOT_AUTHENTICATE_USER_1", "EJPEJ0081E: Käyttäjän {0} todennus ei onnistunut." },
    { "ERROR_NOT_CREATE_URL_0", "EJPEJ0077E: RunData-tietoja ei löytynyt. URL-osoitteen luonti ei onnistu." },
    { "ERROR_NOT_FOUND_PCH_0", "EJPEJ0075E: PumaControllerHTML-luokkaa ei löydy." },
    { "ERROR_NOT_INSTANTIATE_PCH_0", "EJPEJ0074E: PumaControllerHTML-ilmentymän luonti ei onnistu," },
    { "ERROR_NOT_READ_PROPARTIES_0", "EJPEJ0072E: Ominaisuustiedoston luku ei onnistu." },
    { "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: By-arvo ei ole kelvollinen numero: {0}" },
    { "ERROR_NOT_VALID_MAXNUMBER_0", "EJPEJ0031E: MaxNumber-arvo ei ole kelvollinen numero." },
    { "ERROR_NOT_VALID_STARTLEVEL_0", "EJPEJ0026E: StartLevel-arvo ei ole kelvollinen numero." },
    { "ERROR_NOT_VALID_STOPLEVEL_0", "EJPEJ0028E: StopLevel-arvo ei ole kelvollinen numero." },
    { "ERROR_NO_PROP_FILE_FOUND_1", "EJPEJ0079E: Vastakutsun ylätunnistetiedoston lataus ei onnistunut. Parametria propfile {0} ei löydy." },
    { "ERROR_NUMERIC_PARAM_1", "EJPEJ0061E: Arvon {0} on oltava numeerinen." },
    { "ERROR_OBJECT_INACTIVE_1", "EJPEJ0035E: UpdateTrigger-liipaisin ei voi aloittaa valvontaa, koska objekti ei ole käytössä: {0}" },
    { "ERROR_PAC_LOOKUP_0", "EJPEJ0005E: Käyttöoikeuksien haku ei onnistunut." },
    { "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: PageLauncher-kutsussa on ilmennyt virhe." },
    { "ERROR_PAGE_ID_NOT_FOUND_0", "EJPEJ0007E: Nykyisen sivun tunnusta ei löytynyt." },
    { "ERROR_PAGE_NOT_FOUND_0", "EJPEJ0009E: Sivua ei löytynyt." },
    { "ERROR_PARENT_0", "EJPEJ0062E: Pääobjekti ei ole PopupMenuItemTag-objekti." },
    { "ERROR_PATTERN_STYLE_0", "EJPEJ0055E: Mallin tyyli on valittu, mutta mallia ei ole määritetty." },
    { "ERROR_PD_NOT_FOUND_0", "EJPEJ0049E: PortletDescriptor-kuvausta ei löytynyt." },
    { "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: PendingTasksInformationAccessor-kutsussa on ilmennyt virhe." },
    { "ERROR_PID_1", "EJPEJ0078E: Konkreettisen portaalisovelman nouto ei onnistunut PID-tunnuksella {0}." },
    { "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: PortletDescriptor-kuvausta ei löytynyt tunnuksella {0}." },
    { "ERROR_PLACEMENTFILTER_CANNOT_ADD_PORTLET_1", "EJPEJ0094E: Portaalisovelmaa ei voi lisätä säiliöön, jonka tunnus on {0}" },
    { "ERROR_PLACEMENTFILTER_CANNOT_MOVE_PORTLET_1", "EJPEJ0095E: Portaalisovelmaa ei voi siirtää asettelusolmuun, jonka tunnus on {0}" },
    { "ERROR_PORTLET_INACTIVE_0", "EJPEJ0065E: Portaalisovelma on määritetty pois käytöstä." },
    { "ERROR_PORTLET_MODE_CHANGE_0", "EJPEJ0021E: Pyydetty portaalisovelman tilan vaihto ei onnistunut." },
    { "ERROR_PORTLET_MODE_TAG_0", "EJPEJ0064E: Portaalisovelman tilatunnistetta käsiteltäessä on ilmennyt odottamaton poikkeus." },
    { "ERROR_PORTLET_RENDER_0", "EJPEJ0066E: Portaalisovelman hahmonnus ei onnistunut." },
    { "ERROR_REFERENCE_COMPONENT_0", "EJPEJ0040E: Viitekomponentin selvitys ei onnistu. Komennon toteutus jatkuu." },
    { "ERROR_REQUEST_PROCESSING_0", "EJPEJ0070E: Pyyntöä käsiteltäessä on ilmennyt poikkeus." },
    { "ERROR_RETRIEVE_USER_0", "EJPEJ0083E: Käyttäjän DN-tunnuksen nouto ei onnistunut." },
    { "ERROR_RUNLEVEL_1", "EJPEJ0042E: On ilmennyt poikkeus {0}" },
    { "ERROR_SET_VIRTUAL_PORTAL_2", "EJPEJ0097E: Virtuaalisen portaalin tunnuksen (ObjectID) {0} tallennus threadlocal-muuttujaan pyynnön {1} aikana ei onnistunut." },
    { "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: ServletDescriptor-kuvausta ei löytynyt tunnuksella {0}." },
    { "ERROR_STARTLEVEL_0", "EJPEJ0027E: Järjestelmä ohittaa StartLevel-arvot, jotka ovat pienempiä kuin 1." },
    { "ERROR_STOPLEVEL_0", "EJPEJ0029E: Järjestelmä ohittaa StopLevel-arvot, jotka ovat pienempiä kuin 1." },
    { "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger-liipaisin lopettaa valvonnan kohteessa {0}" },
    { "ERROR_TEXTTAG_0", "EJPEJ0067E: Pääobjekti ei ole TextTag-objekti." },
    { "ERROR_UNEXPECTED_EXCEPTION_0", "EJPEJ0004E: On ilmennyt odottamaton poikkeus." },
    { "ERROR_UNEXPECTED_RETURN_CODE_1", "EJPEJ0068E: Metodi on palauttanut odottamattoman paluukoodin {0}." },
    { "ERROR_UNKNOWN_PARAMETER_2", "EJPEJ0058E: Parametri {0} ei ole määritteen {1} tunnettu parametri." },
    { "ERROR_UPDATE_URL_0", "EJPEJ0003E: Kyselyn tietoja URL-osoitteeseen lisättäessä on ilmennyt virhe." },
    { "ERROR_UPT_STOPPING_MONITOR_0", "EJPEJ0038E: UpdateTimer-ajastin lopettaa valvonnan:" },
    { "ERROR_URL_PARSING_1", "EJPEJ0069E: On ilmennyt URL-osoitteen jäsennysvirhe, URL-osoite = {0}." },
    { "ERROR_VIRTUAL_PORTAL_URL_3", "EJPEJ0098E: Virtuaalinen portaali (ObjectID: {0}) on määritetty pääkoneen nimen ({1}) ja URL-vastaavuusmäärityksen {2} avulla. Pääkoneen nimi ja URL-vastaavuusmääritys eivät kuulu samaan virtuaaliseen portaaliin." },
    { "ERROR_WRITE_URL_0", "EJPEJ0025E: Tulostevirtaan kirjoitus ei onnistunut." },
    { "ERROR_WRONG_CONTROL_ID_0", "EJPEJ0090E: Määritetyn rakennesolmun tunnuksen ohjausobjektia ei löytynyt." },
    { "ERROR_WRONG_CONT_ID_0", "EJPEJ0012E: Määritettyä sisältösolmutunnusta vastaavia solmutunnusta ja juuritunnusta ei löytynyt." },
    { "ERROR_WRONG_NAV_ID_0", "EJPEJ0011E: Määritettyä navigointisolmun tunnusta tai juuritunnusta ei löytynyt." },
    { "ERROR_WRONG_NAV_PARENT_0", "EJPEJ0030E: NavigationLoopTag-kutsun on oltava NavigationTag-osassa." },
    { "ERROR_WRONG_PARENT_0", "EJPEJ0010E: UrlParamTag-kutsun on oltava UrlTag- tai UrlGenerationTag-osassa." },
    { "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: Virhe." },
    { "INFO_PORTLETACTION_GET_0", "EJPEJ0092I: Portaalisovelman toiminto on lähetettävä POST-pyyntönä" },
    { "INFO_UNAUTHORIZED_ACCESS_TO_URI_1", "EJPEJ0044I: Ei käyttöoikeutta kohteeseen {0}." },
    { "WARNING_CMN_NOT_FOUND_2", "EJPEJ0071W: Kohteen {0} merkistömääritystä ei löytynyt paikallistunnusmäärityksestä {1}." },
    { "WARNING_COMPOSITIONRENDERTAG_0", "EJPEJ0089W: Koodissa on vanha wps:CompositionRender-tunniste." },
    { "WARNING_DESERIALIZE_COMPNODE_1", "EJPEJ0100W: Asettelusolmun tunnuksen sarjoituksen purku ei onnistunut: {0}" },
    { "WARNING_DESERIALIZE_CONTNODE_1", "EJPEJ0099W: Sisältösolmun tunnuksen sarjoituksen purku ei onnistunut: {0}" },
    { "WARNING_INVALID_ARGUMENT_1", "EJPEJ0054E: On havaittu virheellinen argumentti {0}." },
    { "WARNING_INVALID_STYLE_1", "EJPEJ0057W: On havaittu virheellinen tyyli {0}." },
    { "WARNING_IO_OCCURED_0", "EJPEJ0056W: On ilmennyt siirräntävirhe." },
    { "WARNING_IVALID_OBJECT_TYPE_0", "EJPEJ0048W: ObjectType-laji on virheellinen." },
    { "WARNING_MISSING_PAGE_GROUP_0", "EJPEJ0050W: Sivu- tai ryhmäluettelon merkintä puuttuu. Onko tämä tunniste ajossa sivu- tai ryhmäsilmukassa?" },
    { "WARNING_OBJECT_INACTIVE_1", "EJPEJ0036W: UpdateTrigger-liipaisin lopettaa valvonnan, koska objekti on poistettu käytöstä: {0}" },
    { "WARNING_PAGE_CONTAINER_1", "EJPEJ0046W: Sivusäiliö {0} ei ole LayeredContainer-objekti." },
    { "WARNING_PLACE_CONTAINER_1", "EJPEJ0047W: Sijaintisäiliö {0} ei ole LayeredContainer-objekti." },
    { "WARNING_PORTLETENTITY_DELETED_0", "EJPEJ0093W: PortletEntity-objekti on poistettu." }, };
}
