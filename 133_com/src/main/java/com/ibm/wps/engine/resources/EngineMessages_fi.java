/*
 * Supplies the Finnish texts for the engine's log and error messages as a
 * java.util.ListResourceBundle, so that resource bundle lookups for a Finnish locale find these
 * strings under the same keys as the other languages. ResourceBundle.getBundle selects this class
 * by the _fi suffix on the base bundle name, and it consults the parent bundle for any key not
 * listed here. The only data is the static table of key and text pairs. getContents hands that
 * table to the ListResourceBundle base class, which builds its lookup map from it, so there is no
 * call order to follow beyond normal bundle loading.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * The class relies on its implicit public no-argument constructor, because
 * ResourceBundle.getBundle instantiates bundle classes by reflection. The class name must stay the
 * base bundle name plus the _fi suffix, or a Finnish locale lookup will not find it and will fall
 * back to the parent bundle's texts. Lookup by key goes through the inherited getObject and
 * getString, which read the map the base class built from the table; a key found in no bundle in
 * the chain throws MissingResourceException.
 */
public class EngineMessages_fi extends ListResourceBundle
{

    /**
    * Returns the message key and text pairs of this bundle.
    */
    public Object[][] getContents()
	{
        // Returns the same static array on every call rather than a copy. ListResourceBundle calls
        // this method when it builds its lookup table. It reads each row as a pair, with the
        // String key first and the localized object second. Because the table is built from these
        // rows, the order of the rows has no effect on which text a key returns.
        return resources;
    }

    
    private static final Object[][] resources = { 

	{ "EXCEPTION_OCCURRED_ERROR_0", "EJPEJ0091E: On ilmennyt poikkeus." },
	{ "ERROR_WRONG_CONTROL_ID", "EJPEJ0090E: M\u00e4\u00e4ritetty\u00e4 rakennesolmun tunnusta vastaavaa ohjausobjektia ei l\u00f6ydy." },
	{ "WARNING_COMPOSITIONRENDERTAG", "EJPEJ0089W: Sivulla on k\u00e4ytetty vanhaa wps:CompositionRender-tunnistetta." },
	{ "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0", "EJPEJ0088E: Virhe PendingTasksInformationAccessor-kutsun aikana." },
	{ "ERROR_PAGELAUNCHERSERVICE_0", "EJPEJ0087E: Virhe PageLauncher-kutsun aikana." },
	{ "ERROR_SID_NOT_FOUND_1", "EJPEJ0086E: Tunnusta {0} vastaavaa ServletDescriptor-objektia ei l\u00f6ytynyt." },
	{ "ERROR_PID_NOT_FOUND_1", "EJPEJ0085E: Tunnusta {0} vastaavaa PortletDescriptor-objektia ei l\u00f6ytynyt." },
	{ "ERROR_JAAS_LOGIN_FAILED", "EJPEJ0084E: K\u00e4ytt\u00e4j\u00e4n {0} sis\u00e4\u00e4nkirjaus JAAS-palveluun ei onnistunut." },
	{ "ERROR_RETRIEVE_USER", "EJPEJ0083E: K\u00e4ytt\u00e4j\u00e4n DN-tunnuksen nouto ei onnistu." },
	{ "ERROR_CALLERS_SUBJECT", "EJPEJ0082E: Kutsum\u00e4\u00e4rityksen aiheen nouto ei onnistu." },
	{ "ERROR_NOT_AUTHENTICATE_USER", "EJPEJ0081E: K\u00e4ytt\u00e4j\u00e4n {0} todennus ei onnistu." },
	{ "ERROR_MRE_EXCEPTION", "EJPEJ0080E: MissingResourceException-poikkeus." },
	{ "ERROR_NO_PROP_FILE_FOUND", "EJPEJ0079E: Vastakutsun yl\u00e4tunnistetiedoston lataus ei onnistu. Parametria propfile {0} ei l\u00f6ydy." },
	{ "ERROR_PID", "EJPEJ0078E: PID-tunnusta {0} vastaavan varsinaisen portaalisovelman nouto ei onnistu." },
	{ "ERROR_NOT_CREATE_URL", "EJPEJ0077E: RunData-objektia ei l\u00f6ydy. URL-osoitteen luonti ei onnistu." },
	{ "ERROR_KEY_NOT_FOUND", "EJPEJ0076E: Avainta {0} ei l\u00f6ydy tiedostoryhm\u00e4st\u00e4 {1}." },
	{ "ERROR_NOT_FOUND_PCH", "EJPEJ0075E: PumaControllerHTML-luokkaa ei l\u00f6ydy." },
	{ "ERROR_NOT_INSTANTIATE_PCH", "EJPEJ0074E: PumaControllerHTML-ilmentym\u00e4n luonti ei onnistu." },
	{ "ERROR_NOT_ACCESS_CLASS_PCH", "EJPEJ0073E: Luokan PumaControllerHTML k\u00e4ytt\u00f6 ei onnistu." },
	{ "ERROR_NOT_READ_PROPARTIES", "EJPEJ0072E: Tiedoston puma.properties luku ei onnistu." },
	{ "WARNING_CMN_NOT_FOUND", "EJPEJ0071W: Merkist\u00f6m\u00e4\u00e4rityst\u00e4 ei l\u00f6ydy kohteelle {0} paikallistunnusm\u00e4\u00e4rityksess\u00e4 {1}." },
	{ "ERROR_REQUEST_PROCESSING", "EJPEJ0070E: Poikkeus pyynn\u00f6n k\u00e4sittelyss\u00e4." },
	{ "ERROR_URL_PARSING", "EJPEJ0069E: URL-osoitteen j\u00e4sennysvirhe, URL-osoite= {0}." },
	{ "ERROR_UNEXPECTED_RETURN_CODE", "EJPEJ0068E: Menetelm\u00e4 palautti odottamattoman paluukoodin {0}." },
	{ "ERROR_TEXTTAG", "EJPEJ0067E: P\u00e4\u00e4objekti ei ole TextTag." },
	{ "ERROR_PORTLET_RENDER", "EJPEJ0066E: Portaalisovelman muodostus ei onnistunut." },
	{ "ERROR_PORTLET_INACTIVE", "EJPEJ0065E: Portaalisovelma on m\u00e4\u00e4ritetty pois k\u00e4yt\u00f6st\u00e4." },
	{ "ERROR_PORTLET_MODE_TAG", "EJPEJ0064E: Odottamaton poikkeus k\u00e4sitelt\u00e4ess\u00e4 portaalisovelman tilan tunnistetta." },
	{ "ERROR_DATA_BACKEND_EXCEPTION", "EJPEJ0063E: DataBackendException-poikkeus." },
	{ "ERROR_PARENT", "EJPEJ0062E: P\u00e4\u00e4objekti ei ole PopupMenuItemTag." },
	{ "ERROR_NUMERIC_PARAM", "EJPEJ0061E: Arvon {0} t\u00e4ytyy olla numeerinen." },
	{ "ERROR_ITEM", "EJPEJ0060E: Arvon {0} t\u00e4ytyy olla >= {1} ja <= {2}." },
	{ "ERROR_IMAGE_LOCATED", "EJPEJ0059E: Kuvaa ei l\u00f6ydy." },
	{ "ERROR_UNKNOWN_PARAMETER", "EJPEJ0058E: Tuntematon parametri {0} m\u00e4\u00e4ritteess\u00e4 {1}." },
	{ "WARNING_INVALID_STYLE", "EJPEJ0057W: {0} ei ole kelvollinen tyyli." },
	{ "WARNING_IO_OCCURED", "EJPEJ0056W: Siirr\u00e4nt\u00e4virhe." },
	{ "ERROR_PATTERN_STYLE", "EJPEJ0055E: Mallin tyyli on valittuna, mutta mallia ei ole m\u00e4\u00e4ritetty." },
	{ "WARNING_INVALID_ARGUMENT", "EJPEJ0054E: Virheellinen argumentti {0}." },
	{ "ERROR_COMPOSITION_TREE", "EJPEJ0053E: Rakennepuun muodostus ei onnistu." },
	{ "ERROR_CHILD_RENDER", "EJPEJ0052E: Alitason muodostus ei onnistu." },
	{ "ERROR_CONTEXTKEY", "EJPEJ0051E: ContextKey-m\u00e4\u00e4ritett\u00e4 ei ole m\u00e4\u00e4ritetty." },
	{ "WARNING_MISSING_PAGE_GROUP", "EJPEJ0050W: Sivu- tai ryhm\u00e4luettelon merkint\u00e4 puuttuu. Onko t\u00e4m\u00e4 tunniste ajossa sivu- tai ryhm\u00e4silmukassa?" },
	{ "ERROR_PD_NOT_FOUND", "EJPEJ0049E: PortletDescriptor-objektia ei l\u00f6ydy." },
	{ "WARNING_IVALID_OBJECT_TYPE", "EJPEJ0048W: Virheellinen ObjectType-objekti." },
	{ "WARNING_PLACE_CONTAINER", "EJPEJ0047W: Sijainnin s\u00e4il\u00f6 {0} ei ole kelvollinen LayeredContainer-objekti." },
	{ "WARNING_PAGE_CONTAINER", "EJPEJ0046W: Sivus\u00e4il\u00f6 {0} ei ole LayeredContainer-objekti." },
	{ "INFO_UNAUTHORIZED_ACCESS_TO_URI", "EJPEJ0044I: Ei k\u00e4ytt\u00f6oikeutta kohteeseen {0}." },
	{ "ERROR_FIRE_WINDOW_EVENT", "EJPEJ0045E: Ikkunan avaus ei onnistu kohteelle {0}." },
	{ "ERROR_RUNLEVEL", "EJPEJ0042E: Poikkeus {0}" },
	{ "ERROR_COMPOSITION_ID", "EJPEJ0043E: Rakennetta ei l\u00f6ydy: komponenttia (objektitunnus {0}) ei l\u00f6ydy." },
	{ "ERROR_COMPLETE_COMMAND", "EJPEJ0041E: Komentoa ei suoritettu loppuun." },
	{ "ERROR_REFERENCE_COMPONENT", "EJPEJ0040E: Viitekomponentin selvitys ei onnistunut. Komennon toteutus jatkuu." },
	{ "ERROR_NAVIGATION_NODE", "EJPEJ0039E: Siirtymissolmun k\u00e4sittely ei onnistunut. Komennon toteutus on peruttu." },
	{ "ERROR_UPT_STOPPING_MONITOR", "EJPEJ0038E: UpdateTimer-funktio lopettaa seurannan:" },
	{ "ERROR_TERMINATING_MONITOR_FOR_1", "EJPEJ0037E: UpdateTrigger-funktio lopettaa kohteen seurannan: {0}" },
	{ "WARNING_OBJECT_INACTIVE", "EJPEJ0036W: UpdateTrigger-funktio lopettaa seurannan, koska objektin tila ei ole en\u00e4\u00e4 aktiivinen: {0}" },
	{ "ERROR_OBJECT_INACTIVE", "EJPEJ0035E: UpdateTrigger-funktio ei voi k\u00e4ynnist\u00e4\u00e4 seurantaa, koska objekti ei ole aktiivinen: {0}" },
	{ "ERROR_NOT_VALID_BY_1", "EJPEJ0033E: Vinoviiva ei ole kelvollinen numero: {0}" },
	{ "ERROR_MAXNUMBER", "EJPEJ0032E: Ohjelma ohittaa MaxNumber-elementin arvon, joka on pienempi kuin 1." },
	{ "ERROR_NOT_VALID_MAXNUMBER", "EJPEJ0031E: MaxNumber-elementin arvo ei ole kelvollinen luku." },
	{ "ERROR_WRONG_NAV_PARENT", "EJPEJ0030E: NavigationLoopTag-kutsun on oltava NavigationTag-tunnisteessa." },
	{ "ERROR_STOPLEVEL", "EJPEJ0029E: Ohjelma ohittaa StopLevel-elementin arvon, joka on pienempi kuin 1." },
	{ "ERROR_NOT_VALID_STOPLEVEL", "EJPEJ0028E: StopLevel-elementin arvo ei ole kelvollinen numero." },
	{ "ERROR_STARTLEVEL", "EJPEJ0027E: Ohjelma ohittaa StartLevel-elementin arvon, joka on pienempi kuin 1." },
	{ "ERROR_NOT_VALID_STARTLEVEL", "EJPEJ0026E: StartLevel-elementin arvo ei ole kelvollinen numero." },
	{ "ERROR_WRITE_URL", "EJPEJ0025E: Virhe kirjoitettaessa tulostusvirtaan." },
	{ "ERROR_IF_TAG", "EJPEJ0024E: IfTag/UnlessTag: odottamaton poikkeus." },
	{ "ERROR_CONTAINER_OPERATION", "EJPEJ0023E: Virhe PortletContainer-toiminnon aikana portaalin ilmentym\u00e4ss\u00e4: {0} : {1}" },
	{ "ERROR_ACTION_DISPATCHER", "EJPEJ0022E: Seuraavan portaalin ilmentym\u00e4n kutsu ei onnistunut: {0} : {1}" },
	{ "ERROR_PORTLET_MODE_CHANGE", "EJPEJ0021E: Pyydetty portaalin tilan muutos ei onnistunut." },
	{ "ERROR_INVALID_ARGUMENT", "EJPEJ0020E: Vaadittua argumenttia ei ole m\u00e4\u00e4ritetty. Argumentti = {0}" },
	{ "ERROR_INVALID_URL_STATE_CHANGE", "EJPEJ0019E: M\u00e4\u00e4ritetty URL-osoite sis\u00e4lt\u00e4\u00e4 tilan muutospyynn\u00f6n, joka ei ole kelvollinen." },
	{ "ERROR_INVALID_URL", "EJPEJ0018E: M\u00e4\u00e4ritetyn URL-osoitteen muoto ei ole kelvollinen tai osoite sis\u00e4lt\u00e4\u00e4 virheellisen argumentin." },
	{ "ERROR_DESERIALIZE_COMPNODE", "EJPEJ0017E: Rakennesolmun tunnuksen purku ei onnistunut." },
	{ "ERROR_DESERIALIZE_CONTNODE", "EJPEJ0016E: Sis\u00e4lt\u00f6solmun tunnuksen purku ei onnistunut." },
	{ "ERROR_DESERIALIZE_NAVNODE", "EJPEJ0015E: Siirtymissolmun tunnuksen purku ei onnistunut." },
	{ "ERROR_DESERIALIZE_ROOT", "EJPEJ0014E: P\u00e4\u00e4hakemiston tunnuksen purku ei onnistunut." },
	{ "ERROR_CREATEURL_EXECUTION", "EJPEJ0013E: CreateUrlCommand-komennon toteutus ei onnistunut." },
	{ "ERROR_WRONG_CONT_ID", "EJPEJ0012E: M\u00e4\u00e4ritetyn sis\u00e4lt\u00f6solmun tunnusta vastaavia solmun ja p\u00e4\u00e4hakemiston tunnuksia ei l\u00f6ydy." },
	{ "ERROR_WRONG_NAV_ID", "EJPEJ0011E: M\u00e4\u00e4ritetty\u00e4 siirtymissolmua tai p\u00e4\u00e4hakemiston tunnusta ei l\u00f6ydy." },
	{ "ERROR_WRONG_PARENT", "EJPEJ0010E: UrlParamTag-kutsun on oltava UrlTag- tai UrlGenerationTag-tunnisteessa." },
	{ "ERROR_PAGE_NOT_FOUND", "EJPEJ0009E: Sivua ei l\u00f6ydy." },
	{ "ERROR_CREATE_PAGE_ID_NOT_FOUND", "EJPEJ0008E: Create page -tunnusta ei l\u00f6ydy." },
	{ "ERROR_PAGE_ID_NOT_FOUND", "EJPEJ0007E: Nykyisen sivun tunnusta ei l\u00f6ytynyt." },
	{ "ERROR_CURRENT_PAGE_NOT_FOUND", "EJPEJ0006E: Nykyist\u00e4 sivua ei l\u00f6ytynyt." },
	{ "ERROR_PAC_LOOKUP", "EJPEJ0005E: K\u00e4ytt\u00f6oikeuksia ei l\u00f6ytynyt." },
	{ "ERROR_UNEXPECTED_EXCEPTION", "EJPEJ0004E: On ilmennyt odottamaton poikkeus." },
	{ "ERROR_UPDATE_URL", "EJPEJ0003E: Virhe lis\u00e4tt\u00e4ess\u00e4 kyselytietoja URL-osoitteeseen." },
	{ "ERROR_CREATE_URL", "EJPEJ0002E: Virhe toteutettaessa CreateUrlCommand-komentoa." },
	{ "ERROR_COMMAND_EXCEPTION", "EJPEJ0001E: Komennossa on ilmennyt poikkeus." }
    };


}
