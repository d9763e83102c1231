/*
 * Supplies the Finnish texts for the messages of the XML configuration command line and request
 * processing, each under a symbolic key. When a Finnish locale is requested for this base name,
 * the Java ResourceBundle machinery loads this class and calls getContents to read its key and
 * text pairs. Keys not defined here are looked up in the parent bundle. Each text begins with a
 * message ID and may hold placeholders such as {0}, which are filled with arguments when the
 * message is formatted.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, it only has to provide getContents. The base class
 * builds its lookup table from the returned array on the first key request and answers all later
 * lookups and key listings from that table, so this class has no lookup logic of its own. The _fi
 * suffix on the class name is what lets ResourceBundle.getBundle pick it for Finnish locales.
 */
public class XmlCommandMessages_fi extends ListResourceBundle {	
    /**
     * ListResourceBundle reads the array once while building its table, so the order of entries
     * does not affect lookup. If the same key appeared twice, the later pair would overwrite the
     * earlier one. Each inner array must hold a String key and a non-null value, or the base class
     * fails with an exception while loading the bundle.
     */
    public Object[][] getContents(){
    	// The field is static final and is set during class initialization, so every call returns
    	// the same array instance, and it is always filled before getContents can run.
    	return resources;
    }
 
    private static final Object[][] resources ={
    	{"RB_USAGE_0" , "EJPXA0177I: Komentoriviparametrit: \n" +
        	            	"\t-inNew <uuden version sy\u00f6tt\u00f6tiedosto>\n" +
        	                "\t-inOld <vanhan version sy\u00f6tt\u00f6tiedosto>\n" +
        	                "\t[-out <tulostiedosto>]"},
    	{"RB_OUTPUT_ERR_0" , "EJPXA0178E: K\u00e4sittelyvirhe."},
    	{"RB_SERVICES_NOT_INIT_0" , "EJPXA0179E: Palvelun alustus ei onnistu."},
    	{"RB_CANNOT_READ_FILE_0" , "EJPXA0180E: Tiedoston luku ei onnistunut."},
    	{"RB_IOERROR_1" , "EJPXA0181E: Tiedostossa {0} on ilmennyt siirr\u00e4nt\u00e4virhe."},
    	{"RB_INPUTERROR_1" , "EJPXA0182E: Versiokokoonpanon vaihtoehdon {0} XML-sy\u00f6te on virheellinen."},
    	{"NOT_A_DIRECTORY_1" , "EJPXA0183E: URL-osoite {0} ei osoita hakemistoon esik\u00e4ytt\u00f6\u00f6notettujen portaalisovelmien edellytt\u00e4m\u00e4ll\u00e4 tavalla. Korjaa URL-osoitetta."},
    	{"NOT_A_FILE_1" , "EJPXA0184E: URL-osoite {0} ei osoita tiedostoon. Korjaa URL-osoitetta."},
    	{"NOT_A_DIRECTORY_EX_1" , "EJPXA0185W: URL-osoite {0} ei osoita hakemistoon esik\u00e4ytt\u00f6\u00f6notettujen portaalisovelmien edellytt\u00e4m\u00e4ll\u00e4 tavalla. URL-osoitetta t\u00e4ytyy korjata."},
    	{"NOT_A_FILE_EX_1" , "EJPXA0186W: URL-osoite {0} ei osoita tiedostoon. URL-osoitetta t\u00e4ytyy korjata."},
    	{"ERROR_DURING_PROCESSING_0", "EJPXA0001E: Virhe k\u00e4sitelt\u00e4ess\u00e4 XML-kokoonpanon m\u00e4\u00e4rityspyynt\u00f6\u00e4."},
		{"MISSING_AUTHHEADER_0", "EJPXA0006E: Todennusotsikko (AH) puuttuu. XML-kokoonpanon m\u00e4\u00e4ritysrajapinnan k\u00e4ytt\u00f6 edellytt\u00e4\u00e4 todennusta."},
		{"LOGGING_REQUEST_1", "EJPXA0003I: XML-kokoonpanon m\u00e4\u00e4rityspyynt\u00f6 on kirjattu kohteeseen {0}."},
		{"AUTH_FAILED_1", "EJPXA0005E: K\u00e4ytt\u00e4j\u00e4n {0} k\u00e4ytt\u00f6oikeuden todennus ep\u00e4onnistui."},
		{"INVALID_AUTHHEADER_1", "EJPXA0004E: XML-kokoonpanon m\u00e4\u00e4rityspyynn\u00f6ss\u00e4 oleva todennusotsikko (AH) {0} ei kelpaa."},
		{"PROCESSING_ECHO_0", "EJPXA0002I: XML-kokoonpanon m\u00e4\u00e4rityspyynt\u00f6 k\u00e4sitell\u00e4\u00e4n kaiutustilassa."},
		{"NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: Skeema {0} ei kelpaa XML-kokoonpanon m\u00e4\u00e4rityspyynt\u00f6\u00f6n."},
		{"CANNOT_LOAD_ENGINE_1", "EJPXA0031E: Skeeman {0} k\u00e4sittelykoodia ei voi ladata."},
		{"CANNOT_LOAD_CLASS_2", "EJPXA0034E: Virhe ladattaessa k\u00e4sittelykoodia {0} XML-tunnisteelle {1}."},
		{"CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Virhe noudettaessa resurssin kokoonpanom\u00e4\u00e4rityst\u00e4."},
		{"CANNOT_LOAD_URL_1", "EJPXA0107E: URL-osoitteen {0} resurssin luku ei onnistunut."},
		{"MALFORMED_URL_1", "EJPXA0106E: URL-osoite {0} ei ole kelvollinen."},
		{"CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: J\u00e4rjestelm\u00e4resurssia ei voi poistaa."},
		{"CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: XML-vastauksen kirjoitus ep\u00e4onnistui."},
		{"ERROR_DURING_LOCATE_0", "EJPXA0026E: Virhe etsitt\u00e4ess\u00e4 resurssia."},
		{"ITEM_NOT_FOUND_0",
			"EJPXA0025E: Resurssia ei l\u00f6ydy portaalista, koska sit\u00e4 ei ole tai et ole m\u00e4\u00e4ritt\u00e4nyt XML-sy\u00f6tteeseen tunnistusm\u00e4\u00e4ritett\u00e4."},
		{"NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: Resurssit, joissa on {0}-toiminto, eiv\u00e4t voi sis\u00e4lt\u00e4\u00e4 sis\u00e4kk\u00e4isi\u00e4 resurssim\u00e4\u00e4rityksi\u00e4."},
		{"WILDCARD_SUPPORT_1", "EJPXA0023E: Yleismerkkej\u00e4 voi k\u00e4ytt\u00e4\u00e4 vain seuraavissa toiminnoissa: {0}."},
		{"UNDELETABLE_ATTR_2",
			"EJPXA0127E: {1}-resurssien {0}-kokoonpanon m\u00e4\u00e4ritystietoja ei voi poistaa."},
		{"RESOURCE_UNMODIFIABLE_1",
			"EJPXA0090W: {0}-resursseja ei voi muokata. Nykyisi\u00e4 asetuksia ei muuteta."},
		{"NO_SCHEMA_1",
			"EJPXA0029E: XML-pyynn\u00f6ss\u00e4 ei ole m\u00e4\u00e4ritetty skeemaa. P\u00e4\u00e4hakemistoelementiss\u00e4 on oltava m\u00e4\u00e4rite {0}."},
		{"XML_BUSY_0",
			"EJPXA0166E: XML-kokoonpanon m\u00e4\u00e4ritysrajapinta k\u00e4sittelee parhaillaan toista pyynt\u00f6\u00e4. Yrit\u00e4 my\u00f6hemmin uudelleen."},
		{"ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: Toimintoa {0} ei voi k\u00e4ytt\u00e4\u00e4 {1}-tilassa."},
		{"ERROR_LOADING_ALL_1", "EJPXA0017E: Virhe noudettaessa kaikkia {0}-resursseja."},
		{"ERROR_LOADING_OID_1", "EJPXA0129E: Virhe noudettaessa resurssia, jonka objektitunnus on {0}."},
		{"ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Virhe luotaessa tai p\u00e4ivitett\u00e4ess\u00e4 resurssia."},
		{"CANNOT_CREATE_ITEM_1", "EJPXA0044E: Virhe k\u00e4sitelt\u00e4ess\u00e4 {0}-tunnistetta."},
		{"USERID_NOT_UNIQUE_1",
			"EJPXA0008E: K\u00e4ytt\u00e4j\u00e4tunnus {0} on ep\u00e4selv\u00e4: portaalista l\u00f6ytyi t\u00e4ll\u00e4 tunnuksella useita k\u00e4ytt\u00e4ji\u00e4."},
		{"USERID_NOT_FOUND_1",
			"EJPXA0007E: Portaalista ei l\u00f6ytynyt k\u00e4ytt\u00e4j\u00e4\u00e4, jonka tunnus on {0}."},
		{"USER_NOT_FOUND_NOUPDATE_2",
		//EJPXA0060W: Fetching user/group {0} from the portal repository failed.  The repository may not be present.  Permissions settings {1} will not be updated
			"EJPXA0060W: K\u00e4ytt\u00e4j\u00e4n tai ryhm\u00e4n (tunnus {0}) nouto portaalin tietovarannosta ep\u00e4onnistui. On mahdollista, ett\u00e4 varantoa ei ole. T\u00e4h\u00e4n liittyvi\u00e4 kokoonpanon m\u00e4\u00e4ritystietoja {1}  ei p\u00e4ivitet\u00e4."},
		{"PRINCIPAL_NOT_FOUND_1",
		// EJPXA0013E: Fetching user/group with UID = {0} from the portal repository failed.
			"EJPXA0013E: K\u00e4ytt\u00e4j\u00e4n tai ryhm\u00e4n (tunnus {0}) nouto portaalin tietovarannosta ep\u00e4onnistui. On mahdollista, ett\u00e4 varantoa ei ole."},
		{"USER_NOT_AUTHORIZED_1",
			"EJPXA0010E: K\u00e4ytt\u00e4j\u00e4ll\u00e4 {0} ei ole XML-kokoonpanon m\u00e4\u00e4ritysrajapinnan k\u00e4ytt\u00f6oikeutta."},
		{"INVALID_PASSWORD_1", "EJPXA0009E: K\u00e4ytt\u00e4j\u00e4n {0} salasana ei ole kelvollinen."},
		{"WIILDCARD_NOT_ALLOWED_2",
			"EJPXA0016E: Yleismerkkim\u00e4\u00e4rityst\u00e4 {0} ei voi k\u00e4ytt\u00e4\u00e4 {1}-resursseissa."},
		{"ATTRIBUTE_UNMODIFIABLE_2",
			"EJPXA0086E: {1}-resurssien {0}-kokoonpanotietoja ei voi muokata sen j\u00e4lkeen, kun resurssi on luotu."},
		{"ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: Toimintoa {0} ei voi k\u00e4ytt\u00e4\u00e4 {1}-resursseissa."},
		{"CANNOT_CHANGE_PARENT_2",
			"EJPXA0162E: Sivua (objektitunnus {0}) ei voi siirt\u00e4\u00e4 sen oman alisivun (objektitunnus {1}) alle."},
		{"INVALID_VALUE_FOR_ATTR_2",
			"EJPXA0056E: Arvo {0} ei ole kelvollinen m\u00e4\u00e4ritett\u00e4 {1} varten."},
		{"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3",
			"EJPXA0114E: Et voi m\u00e4\u00e4ritt\u00e4\u00e4 {0}-kokoonpanon m\u00e4\u00e4ritystietoja, jos {1}-m\u00e4\u00e4rite on m\u00e4\u00e4ritetty arvoon {2}."},
		{"ATTR_MANDATORY_FOR_ATTR_VALUE_3",
			"EJPXA0115E: {0}-kokoonpanon m\u00e4\u00e4ritystiedot on m\u00e4\u00e4ritett\u00e4v\u00e4, jos {1}-m\u00e4\u00e4rite on m\u00e4\u00e4ritetty arvoon {2}."},
		{"INVALID_ROLE_BLOCKS_1",
		//EJPXA0151W: Role blocks setting ({0}) for a resource is invalid and has been changed to the default
			"EJPXA0151W: Resurssille {0} m\u00e4\u00e4ritetty roolin lohkom\u00e4\u00e4ritys ei ole kelvollinen, ja se on korjattu automaattisesti."},
		{"CHILD_ACTION_NOT_ALLOWED_2",
			"EJPXA0020E: Resurssit, joissa on {1}-toiminto, eiv\u00e4t voi sis\u00e4lt\u00e4\u00e4 sis\u00e4kk\u00e4isi\u00e4 resursseja, joissa on {0}-toiminto."},
		{"ITEM_NOT_DELETABLE_0",
			"EJPXA0053W: Poistettavaa resurssia ei l\u00f6ytynyt. On mahdollista, ett\u00e4 se on jo poistettu."},
		{"DUPLICATE_OID_1", "EJPXA0140E: Objektitunnusm\u00e4\u00e4ritteell\u00e4 {0} on kaksoiskappale."},
		{"INPUT_SYNTAX_ERROR_0",
			"EJPXA0050E: Sy\u00f6tteen syntaksivirhe: XML-sy\u00f6te ei ole XML-skeeman mukainen."},
		{"CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: XML-pyynn\u00f6n luku ep\u00e4onnistui."},                
		{"PARSER_CFG_ERROR_0",
			"EJPXA0048E: XML-j\u00e4sennystoiminnon luonti ep\u00e4onnistui, tai se ei tue vaadittuja ominaisuuksia. Tarkista, ett\u00e4 k\u00e4yt\u00f6ss\u00e4 on oikea Xerces-kirjasto."},
		{"INPUT_SYNTAX_ERROR_AT_2",
			"EJPXA0049E: Sy\u00f6tteen syntaksivirhe rivill\u00e4 {0} sarakkeessa {1}: XML-sy\u00f6te ei ole XML-skeeman mukainen."},
		{"RES_MUST_EXIST_FOR_UPDATE_1",
			"EJPXA0061E: Resurssi {0} on pakollinen p\u00e4ivitett\u00e4ess\u00e4 kokoonpanon m\u00e4\u00e4rityst\u00e4, mutta sit\u00e4 ei l\u00f6ytynyt portaalista."},
		{"OBJ_NOT_FOUND_1", "EJPXA0062E: Virhe ladattaessa {0}-resurssia."},
		{"IDENTIFICATION_NOT_UNIQUE_0",
			"EJPXA0066E: Resurssia ei voi yksil\u00f6id\u00e4. Useat resurssit vastaavat XML-sy\u00f6tteess\u00e4 annettuja m\u00e4\u00e4ritteit\u00e4."},
		{"INVALID_PARENT_2",
			"EJPXA0064E: Ep\u00e4kelpo XML-rakenne: {0}-resurssien on oltava {1}-resursseissa sis\u00e4kk\u00e4isin\u00e4."},
		{"NEED_ATTRS_TO_CREATE_2",
			"EJPXA0067E: {0}-resurssin luonnissa tarvitaan seuraavia kokoonpanon m\u00e4\u00e4ritystietoja: {1}."},
		{"NEED_ATTRS_IN_TAG_2",
			"EJPXA0068E: {0}-elementiss\u00e4 tarvitaan seuraavia kokoonpanon m\u00e4\u00e4ritystietoja: {1}."},
		{"INVALID_PARENT_REF_0",
			"EJPXA0071E: Parentref-varjom\u00e4\u00e4rite ei voi m\u00e4\u00e4ritt\u00e4\u00e4 eri elementti\u00e4 kuin p\u00e4\u00e4komponentti."},
		{"RESOURCE_IN_WRONG_CONTEXT_2",
			"EJPXA0150E: Resurssi l\u00f6ytyi, mutta sen konteksti on v\u00e4\u00e4r\u00e4. XML-sy\u00f6tteess\u00e4 se sis\u00e4ltyy kontekstiin {0}, mutta portaalissa se on kontekstissa {1}."},
		{"ITEM_DISABLED_1", "EJPXA0165E: {0} ei ole k\u00e4yt\u00f6ss\u00e4."},
		{"NEED_SRVL_TO_CREATE_PORTLET_0",
			"EJPXA0091E: Servletref-m\u00e4\u00e4rite on pakollinen luotaessa portaalisovelman kloonia. Jos haluat ottaa k\u00e4ytt\u00f6\u00f6n WAR-tiedoston luomatta klooneja, tarkista, ett\u00e4 WAR-tiedoston kuvauksessa olevat nimet ja tunnukset vastaavat XML-pyynn\u00f6ss\u00e4 m\u00e4\u00e4ritettyj\u00e4 nimi\u00e4 ja tunnuksia."},
		{"OBJ_NOT_FOUND_AFTER_CREAT_0",
			"EJPXA0089E: Resurssin luonti ep\u00e4onnistui: resurssin nouto portaalin tietovarannosta ep\u00e4onnistui."},
		{"SLOT_MUST_HAVE_PASSWORD_2",
			"EJPXA0120E: {0}-resursseja voi luoda vain {1}-resursseihin, joiden salainen laji on k\u00e4ytt\u00e4j\u00e4tunnus-salasana."},
		{"PARAMETER_ALLOWED_2", "EJPXA0112E: Parametrilajia {0} voi k\u00e4ytt\u00e4\u00e4 vain {1}-resursseissa."},
		{"CANNOT_DECODE_PARAM_1",
			"EJPXA0113E: Parametrin {0} arvon koodinpurku ei onnistunut. Binaariparametrien arvot on koodattava Base64-koodauksella."},
		{"NONEXISTENT_OID_1", "EJPXA0141E: Objektitunnukselle {0} ei l\u00f6ydy resurssia."},
		{"NONEXISTENT_ROLE_1", "EJPXA0163W: Roolia {0} ei ole olemassa."},
		{"UNIQUENAME_ALREADY_USED_1",
			"EJPXA0142E: Yksil\u00f6llinen nimi {0} on jo k\u00e4yt\u00f6ss\u00e4 portaalissa."},
		{"INVALID_OID_1", "EJPXA0145E: Arvo {0} ei ole kelvollinen objektitunnus."},
		{"OID_WRONG_TYPE_3",
			"EJPXA0144E: Objektitunnus {0} viittaa {1}-resurssiin mutta sen pit\u00e4isi viitata {2}-resurssiin."},
		{"UNDEFINED_OID_1",
		// EJPXA0143E: Symbolic OID {0} not defined inside XML input.  All OIDs referenced by the XML input must be defined within the same XML during OID creation.
			"EJPXA0143E: Symbolista objektitunnusta {0} ei ole m\u00e4\u00e4ritetty XML-sy\u00f6tteess\u00e4. Kaikki ne objektitunnukset, joihin on viitattu XML-sy\u00f6tteess\u00e4, on m\u00e4\u00e4ritett\u00e4v\u00e4 samassa XML:ss\u00e4 objektitunnuksen luontitilassa."},
		{"WEBAPP_NOT_STARTED_1", "EJPXA0161W: WWW-moduulin {0} aktivointi ei onnistu. Katso syiden ja korjaustoimien lis\u00e4tiedot edellisist\u00e4 sanomista."},
		{"TYPE_CANNOT_BE_PRIVATE_1","EJPXA0149E: K\u00e4ytt\u00f6oikeuden tarkastusm\u00e4\u00e4ritys ei ole kelvollinen: lajin {0} resurssit eiv\u00e4t voi olla yksityisi\u00e4."},		
		{"AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Virhe k\u00e4ytett\u00e4ess\u00e4 kohteen {0} k\u00e4ytt\u00f6oikeustietoja."},
		{"CIRC_REFS_2", "EJPXA0160W: Keh\u00e4viittauksia {0}-resurssien v\u00e4lill\u00e4: {1}."},
		{"NLS_PROPS_NOT_FOUND_2","EJPXA0159W: Ominaisuustiedosto {0} ei sis\u00e4ll\u00e4 paikallistunnuskohtaisia asetuksia, joiden etuliite on {1}."},
		{"UNKNOWN_SCHEMA_2","EJPXA0156E: XML-skeemaa tai ulkoista objektia {0} / {1} ei ole m\u00e4\u00e4ritetty XML-kokoonpanoliittym\u00e4\u00e4 varten. Olet luultavasti m\u00e4\u00e4ritt\u00e4nyt XML-pyynn\u00f6lle virheellisen skeeman. XML-pyynn\u00f6ss\u00e4 ei voi k\u00e4ytt\u00e4\u00e4 ulkoisia objekteja."},
		{"BACKLEVEL_SCHEMA_2","EJPXA0157E: XML-skeema tai DTD-m\u00e4\u00e4ritys {0} / {1} vastaa WebSphere Portal -ohjelmiston aiempaa versiota. Muunna XML-komentotiedosto uuteen muotoon."},
		{"UNKNOWN_WAR_CONTENT_2","EJPXA0154W: Portaalisovelman WAR-tiedosto {0} sis\u00e4lt\u00e4\u00e4 resurssin {1}, mutta resurssia ei ole m\u00e4\u00e4ritetty XML-sy\u00f6tteess\u00e4."},
		{"SCHEMA_NOT_FOUND_1","EJPXA0155E: Skeeman {0} lataus on ep\u00e4onnistunut."},
		{"SETTING_NOT_FOUND_ASSUMING_2","EJPXA0158W: Kokoonpanoasetusta {0} ei ole m\u00e4\u00e4ritetty. Ohjelma k\u00e4ytt\u00e4\u00e4 oletusarvoa {1}."},
		{"ROLE_EXISTS_1","EJPXA0164W: Rooli {0} on jo olemassa."},
    }; 
}
