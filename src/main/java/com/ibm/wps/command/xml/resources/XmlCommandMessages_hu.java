/*
 * Supplies Hungarian message texts, keyed by symbolic names, through the standard
 * java.util.ResourceBundle mechanism. The base class calls getContents to get a table of key/value
 * pairs, one pair per two-element row of the static resources array, and then answers lookups by
 * key from that table. Every value starts with an identifier code and a colon, followed by
 * translated text. That text may hold numbered placeholders such as {0} and {1}, which a caller
 * fills with arguments. The one constant array is the only state.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its name, where the _hu suffix on the base name
 * marks the bundle for the Hungarian locale. getBundle creates the instance through the implicit
 * public no-argument constructor, so the class must stay public and keep that constructor. A key
 * that is missing here is looked up in the parent bundle chain, so dropping a row only changes
 * which text is returned if a parent defines that key. If no bundle has the key, getString throws
 * MissingResourceException.
 */
public class XmlCommandMessages_hu extends ListResourceBundle
{
	/**
	 * Get the contents of the resource bundle. 
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so every call hands back the same
		// object. ListResourceBundle reads it once, when it first builds its lookup map, and keys
		// that map by the first element of each row. A row with a null key or null value makes
		// that load throw NullPointerException. If a key appeared twice, the later row would
		// replace the earlier one in the map. Changes to the array after the map is built are not
		// seen by lookups.
		return resources;
	}

	/**
	 * Each row is {key, text}. The trailing digit of every key equals the number of distinct
	 * placeholders in its text: ACTION_NOT_ALLOWED_FOR_2 uses {0} and {1}, OID_WRONG_TYPE_3 uses
	 * {0} to {2}, and XML_BUSY_0 uses none. Placeholders may appear out of order, as in
	 * ATTRIBUTE_UNMODIFIABLE_2 where {1} comes before {0}; with java.text.MessageFormat the index,
	 * not the position, picks the argument. The compiler turns the backslash-u escapes into
	 * characters, and the \n\t escapes in RB_USAGE_0 break the usage text into indented lines. Row
	 * order does not affect lookup.
	 */
	private final static Object[][] resources = {
		{"ACTION_NOT_ALLOWED_FOR_2", "EJPXA0057E: A(z) {0} m\u0171velet nem enged\u00e9lyezett {1} er\u0151forr\u00e1sok eset\u00e9n."},
		{"ACTION_NOT_ALLOWED_IN_MODE_2", "EJPXA0018E: A(z) {0} m\u0171velet nem enged\u00e9lyezett {1} m\u00f3dban."},
		{"ATTRIBUTE_UNMODIFIABLE_2", "EJPXA0086E: A(z) {1} er\u0151forr\u00e1sok {0} be\u00e1ll\u00edt\u00e1si adatai nem m\u00f3dos\u00edthat\u00f3k az er\u0151forr\u00e1s l\u00e9trehoz\u00e1sa ut\u00e1n."},	
		{"ATTR_MANDATORY_FOR_ATTR_VALUE_3", "EJPXA0115E: A(z) {0} be\u00e1ll\u00edt\u00e1si adatot k\u00f6telez\u0151 megadni, ha a(z) {1} attrib\u00fatum a(z) {2} \u00e9rt\u00e9kre van \u00e1ll\u00edtva."},
		{"ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", "EJPXA0114E: Nem adhat\u00f3 meg a(z) {0} be\u00e1ll\u00edt\u00e1si adat, ha a(z) {1} attrib\u00fatum a(z) {2} \u00e9rt\u00e9kre van \u00e1ll\u00edtva."},
		{"AUTH_DATA_EXCEPTION_1", "EJPXA0139E: Hiba t\u00f6rt\u00e9nt a(z) {0} jogosults\u00e1gi adatainak el\u00e9r\u00e9se sor\u00e1n."},
		{"AUTH_FAILED_1", "EJPXA0005E: A(z) {0} felhaszn\u00e1l\u00f3 hiteles\u00edt\u00e9se meghi\u00fasult."},		
		{"BACKLEVEL_SCHEMA_2", "EJPXA0157E: A(z) {0} / {1} XML s\u00e9ma vagy DTD a WebSphere Portal egy kor\u00e1bbi kiad\u00e1s\u00e1ra hivatkozik. Az XML parancsf\u00e1jlt \u00e1t kell alak\u00edtania az \u00faj form\u00e1tumra."},
		{"CANNOT_CHANGE_PARENT_2", "EJPXA0162E: Nem lehet \u00e1thelyezni az oldalt (objektumazonos\u00edt\u00f3 {0}) a saj\u00e1t ut\u00f3doldala al\u00e1 (objektumazonos\u00edt\u00f3 {1})."},
		{"CANNOT_CREATE_ITEM_1", "EJPXA0044E: Hiba t\u00f6rt\u00e9nt a(z) {0} c\u00edmke feldolgoz\u00e1sa k\u00f6zben."},
		{"CANNOT_DECODE_PARAM_1", "EJPXA0113E: A(z) {0} param\u00e9ter \u00e9rt\u00e9ke nem dek\u00f3dolhat\u00f3. A bin\u00e1ris param\u00e9terek \u00e9rt\u00e9k\u00e9t Base64 k\u00f3dol\u00e1ssal kell megadni."},
		{"CANNOT_DELETE_SYSTEM_RESOURCE_0", "EJPXA0153W: A rendszerer\u0151forr\u00e1s nem t\u00f6r\u00f6lhet\u0151."},			
		{"CANNOT_LOAD_CLASS_2", "EJPXA0034E: Hiba t\u00f6rt\u00e9nt a(z) {1} XML c\u00edmke {0} feldolgoz\u00e1si k\u00f3dj\u00e1nak bet\u00f6lt\u00e9se k\u00f6zben."},	
		{"CANNOT_LOAD_ENGINE_1", "EJPXA0031E: A(z) {0} feldolgoz\u00e1si k\u00f3dja nem t\u00f6lthet\u0151 be."},			
		{"CANNOT_LOAD_URL_1", "EJPXA0107E: A(z) {0} URL nem olvashat\u00f3."},
		{"CANNOT_READ_FROM_STREAM_0", "EJPXA0051E: Az XML k\u00e9r\u00e9s nem olvashat\u00f3 ki."},
		{"CANNOT_WRITE_TO_STREAM_0", "EJPXA0027E: Az XML v\u00e1lasz nem \u00edrhat\u00f3 ki."},		
		{"CHILD_ACTION_NOT_ALLOWED_2", "EJPXA0020E: {1} m\u0171veletet tartalmaz\u00f3 er\u0151forr\u00e1sok lehet, hogy nem tartalmazhatnak egym\u00e1sba \u00e1gyazott er\u0151forr\u00e1s meghat\u00e1roz\u00e1sokat {0} m\u0171veletekkel."},
		{"CIRC_REFS_2", "EJPXA0160W: A(z) {0} er\u0151forr\u00e1sok k\u00f6z\u00f6tt k\u00f6rk\u00f6r\u00f6s hivatkoz\u00e1sok vannak: {1}."},
		{"CONFIG_NOT_RETRIEVED_0", "EJPXA0033E: Hiba t\u00f6rt\u00e9nt az er\u0151forr\u00e1s konfigur\u00e1ci\u00f3j\u00e1nak lek\u00e9r\u00e9se k\u00f6zben."},	
		{"DUPLICATE_OID_1", "EJPXA0140E: Kett\u0151s objektumazonos\u00edt\u00f3 attrib\u00fatum: {0}."},
		{"ERROR_DURING_LOCATE_0", "EJPXA0026E: Hiba t\u00f6rt\u00e9nt az er\u0151forr\u00e1s kikeres\u00e9se k\u00f6zben."},			
		{"ERROR_DURING_PROCESSING_0", "EJPXA0001E: Hiba t\u00f6rt\u00e9nt az XML konfigur\u00e1ci\u00f3s k\u00e9r\u00e9s feldolgoz\u00e1sa k\u00f6zben."},
		{"ERROR_LOADING_ALL_1", "EJPXA0017E: Hiba t\u00f6rt\u00e9nt az \u00f6sszes {0} er\u0151forr\u00e1s lek\u00e9r\u00e9se k\u00f6zben."},
		{"ERROR_LOADING_OID_1", "EJPXA0129E: Hiba t\u00f6rt\u00e9nt a(z) {0} objektumazonos\u00edt\u00f3j\u00fa er\u0151forr\u00e1s lek\u00e9r\u00e9se sor\u00e1n."},
		{"ERROR_PROCESSING_RESOURCE_0", "EJPXA0043E: Hiba t\u00f6rt\u00e9nt az Er\u0151forr\u00e1s l\u00e9trehoz\u00e1sa vagy friss\u00edt\u00e9se k\u00f6zben."},
		{"IDENTIFICATION_NOT_UNIQUE_0", "EJPXA0066E: Az er\u0151forr\u00e1s nem azonos\u00edthat\u00f3 egy\u00e9rtelm\u0171en. Egyn\u00e9l t\u00f6bb er\u0151forr\u00e1s egyezik meg az XML bemenetben megadott attrib\u00fatumokkal."},		
		{"INPUT_SYNTAX_ERROR_0", "EJPXA0050E: Bemeneti szintaktikai hiba: az XML bemenet nem felel meg az XML s\u00e9m\u00e1nak."},
		{"INPUT_SYNTAX_ERROR_AT_2", "EJPXA0049E: Bemeneti szintaktikai hiba a(z) {0} sor {1} oszlop\u00e1ban: az XML bemenet nem felel meg az XML s\u00e9m\u00e1nak."},
		{"INVALID_AUTHHEADER_1", "EJPXA0004E: \u00c9rv\u00e9nytelen hiteles\u00edt\u00e9si fejl\u00e9c (AH) [{0}] az XML konfigur\u00e1ci\u00f3s k\u00e9r\u00e9sben."},	
		{"INVALID_OID_1", "EJPXA0145E: A(z) {0} \u00e9rt\u00e9k nem \u00e9rv\u00e9nyes objektumazonos\u00edt\u00f3."},
		{"INVALID_PARENT_2", "EJPXA0064E: \u00c9rv\u00e9nytelen XML strukt\u00fara: a(z) {0} er\u0151forr\u00e1sokat {1} er\u0151forr\u00e1sokba kell \u00e1gyazni."},
		{"INVALID_PARENT_REF_0", "EJPXA0071E: A shadow-parentref attrib\u00fatum nem adhat meg m\u00e1s elemet, mint a sz\u00fcl\u0151komponenst."},		
		{"INVALID_PASSWORD_1", "EJPXA0009E: A(z) {0} felhaszn\u00e1l\u00f3 jelszava \u00e9rv\u00e9nytelen."},
		{"INVALID_ROLE_BLOCKS_1", "EJPXA0151W: A(z) {0} er\u0151forr\u00e1shoz megadott szerepblokk be\u00e1ll\u00edt\u00e1s \u00e9rv\u00e9nytelen, \u00e9s automatikusan korrig\u00e1l\u00e1sra ker\u00fclt."},
		{"INVALID_VALUE_FOR_ATTR_2", "EJPXA0056E: A(z) {0} \u00e9rt\u00e9k nem \u00e9rv\u00e9nyes a(z) {1} attrib\u00fatumhoz."},
		{"ITEM_DISABLED_1", "EJPXA0165E: {0} le van tiltva."},
		{"ITEM_NOT_DELETABLE_0", "EJPXA0053W: A t\u00f6rlend\u0151 er\u0151forr\u00e1s nem tal\u00e1lhat\u00f3, val\u00f3sz\u00edn\u0171leg az\u00e9rt, mert m\u00e1r t\u00f6r\u00f6lve van."},
		{"ITEM_NOT_FOUND_0", "EJPXA0025E: Az er\u0151forr\u00e1s nem tal\u00e1lhat\u00f3 a port\u00e1lon, vagy az\u00e9rt, mert nem is l\u00e9tezik, vagy az\u00e9rt, mert nem hat\u00e1rozott meg egy azonos\u00edt\u00f3 attrib\u00fatumot az XML bemenetben."},
		{"LOGGING_REQUEST_1", "EJPXA0003I: Az XML konfigur\u00e1ci\u00f3s k\u00e9r\u00e9s az al\u00e1bbi helyre ker\u00fcl napl\u00f3z\u00e1sra: {0}."},
		{"MALFORMED_URL_1", "EJPXA0106E: A(z) {0} URL \u00e9rv\u00e9nytelen."},
		{"MISSING_AUTHHEADER_0", "EJPXA0006E: Hi\u00e1nyz\u00f3 hiteles\u00edt\u00e9si fejl\u00e9c (AH). Az XML konfigur\u00e1ci\u00f3s fel\u00fclet el\u00e9r\u00e9s\u00e9hez k\u00f6telez\u0151 a hiteles\u00edt\u00e9s."},
		{"NEED_ATTRS_IN_TAG_2", "EJPXA0068E: Az al\u00e1bbi konfigur\u00e1ci\u00f3s adatokra van sz\u00fcks\u00e9g egy {0} elemhez: {1}."},
		{"NEED_ATTRS_TO_CREATE_2", "EJPXA0067E: Az al\u00e1bbi konfigur\u00e1ci\u00f3s adatokra van sz\u00fcks\u00e9g egy {0} er\u0151forr\u00e1s l\u00e9trehoz\u00e1s\u00e1hoz: {1}."},
		{"NEED_SRVL_TO_CREATE_PORTLET_0", "EJPXA0091E: A servletref attrib\u00fatum k\u00f6telez\u0151 egy port\u00e1l kisalkalmaz\u00e1s kl\u00f3n l\u00e9trehoz\u00e1s\u00e1hoz. Ha WAR f\u00e1jlt akar telep\u00edteni kl\u00f3nok l\u00e9trehoz\u00e1sa n\u00e9lk\u00fcl, akkor ellen\u0151rizze, hogy a WAR f\u00e1jlle\u00edr\u00f3 nevei \u00e9s azonos\u00edt\u00f3i megegyeznek-e az XML k\u00e9r\u00e9sben megadott nevekkel \u00e9s azonos\u00edt\u00f3kkal."},
		{"NLS_PROPS_NOT_FOUND_2", "EJPXA0159W: A(z) {0} tulajdons\u00e1gf\u00e1jl semmilyen ter\u00fcletspecifikus be\u00e1ll\u00edt\u00e1st nem tartalmaz {1} el\u0151taggal."},		
		{"NONEXISTENT_OID_1", "EJPXA0141E: Egy er\u0151forr\u00e1s sem tal\u00e1lhat\u00f3 a(z) {0} objektumazonos\u00edt\u00f3hoz."},
		{"NONEXISTENT_ROLE_1", "EJPXA0163W: A(z) {0} szerep nem l\u00e9tezik."},	
		{"NOT_A_DIRECTORY_1", "EJPXA0183E: A(z) {0} URL az el\u0151re telep\u00edtett port\u00e1l kisalkalmaz\u00e1sok k\u00f6vetelm\u00e9nyeivel ellent\u00e9tben nem k\u00f6nyvt\u00e1rra mutat. M\u00f3dos\u00edtsa az URL-t."},		
		{"NOT_A_DIRECTORY_EX_1", "EJPXA0185W: A(z) {0} URL az el\u0151re telep\u00edtett port\u00e1l kisalkalmaz\u00e1sok k\u00f6vetelm\u00e9nyeivel ellent\u00e9tben nem k\u00f6nyvt\u00e1rra mutat. Az URL-t m\u00f3dos\u00edtani kell."},		
		{"NOT_A_FILE_1", "EJPXA0184E: A(z) {0} URL nem f\u00e1jlra mutat. M\u00f3dos\u00edtsa az URL-t."},		
		{"NOT_A_FILE_EX_1", "EJPXA0186W: A(z) {0} URL nem f\u00e1jlra mutat. Az URL-t m\u00f3dos\u00edtani kell."},			
		{"NO_ENGINE_FOR_SCHEMA_1", "EJPXA0030E: A(z) {0} s\u00e9ma nem \u00e9rv\u00e9nyes XML konfigur\u00e1ci\u00f3s k\u00e9r\u00e9s eset\u00e9n."},
		{"NO_SCHEMA_1", "EJPXA0029E: Az XML k\u00e9r\u00e9s nem defini\u00e1l s\u00e9m\u00e1t. A gy\u00f6k\u00e9relemnek musz\u00e1j tartalmaznia {0} attrib\u00fatumot."},
		{"NO_SUBELEMENTS_FOR_ACTION_1", "EJPXA0019E: {0} m\u0171veletet tartalmaz\u00f3 er\u0151forr\u00e1sok lehet, hogy nem tartalmazhatnak egym\u00e1sba \u00e1gyazott er\u0151forr\u00e1s meghat\u00e1roz\u00e1sokat."},	
		{"OBJ_NOT_FOUND_1", "EJPXA0062E: Hiba t\u00f6rt\u00e9nt egy {0} er\u0151forr\u00e1s bet\u00f6lt\u00e9se k\u00f6zben."},		
		{"OBJ_NOT_FOUND_AFTER_CREAT_0", "EJPXA0089E: Az er\u0151forr\u00e1s l\u00e9trehoz\u00e1sa meghi\u00fasult: Az er\u0151forr\u00e1s nem k\u00e9rhet\u0151 le a port\u00e1l adatt\u00e1rb\u00f3l."},
		{"OID_WRONG_TYPE_3", "EJPXA0144E: A(z) {0} objektumazonos\u00edt\u00f3 egy {1} er\u0151forr\u00e1sra hivatkozik, pedig egy {2} er\u0151forr\u00e1sra k\u00e9ne."},
		{"PARAMETER_ALLOWED_2", "EJPXA0112E: A(z) {0} param\u00e9tert\u00edpus csak {1} er\u0151forr\u00e1sok eset\u00e9n haszn\u00e1lhat\u00f3."},
		{"PARSER_CFG_ERROR_0", "EJPXA0048E: Az XML elemz\u0151 l\u00e9trehoz\u00e1sa nem siker\u00fclt, vagy nem t\u00e1mogatja a sz\u00fcks\u00e9ges funkci\u00f3kat. Ellen\u0151rizze, hogy a megfelel\u0151 Xerces k\u00f6nyvt\u00e1rat haszn\u00e1lja-e."},
		{"PRINCIPAL_NOT_FOUND_1", "EJPXA0013E: {0} azonos\u00edt\u00f3j\u00fa felhaszn\u00e1l\u00f3 vagy csoport nem k\u00e9rhet\u0151 le a port\u00e1l adatt\u00e1r\u00e1b\u00f3l, val\u00f3sz\u00edn\u0171leg az\u00e9rt, mert nem is l\u00e9tezik."},
		{"PROCESSING_ECHO_0", "EJPXA0002I: Az XML konfigur\u00e1ci\u00f3s k\u00e9r\u00e9s feldolgoz\u00e1sa ECHO m\u00f3dban folyik."},		
		{"RB_CANNOT_READ_FILE_0", "EJPXA0180E: A f\u00e1jl nem olvashat\u00f3."},
		{"RB_INPUTERROR_1", "EJPXA0182E: A kiad\u00e1si konfigur\u00e1ci\u00f3 {0} param\u00e9ter\u00e9ben helytelen XML bemenet lett megadva."},			
		{"RB_IOERROR_1", "EJPXA0181E: I/O hiba a(z) {0} f\u00e1jlban."},		
		{"RB_OUTPUT_ERR_0", "EJPXA0178E: Hiba a feldolgoz\u00e1s sor\u00e1n."},
		{"RB_SERVICES_NOT_INIT_0", "EJPXA0179E: Nem lehet inicializ\u00e1lni a szolg\u00e1ltat\u00e1sokat."},
		{"RB_USAGE_0", "EJPXA0177I: Parancssori param\u00e9terek: \n\t-inNew <\u00faj kiad\u00e1s\u00fa bemeneti f\u00e1jl>\n\t-inOld <r\u00e9gi kiad\u00e1s\u00fa bemeneti f\u00e1jl>\n\t[-out <kimeneti f\u00e1jl>]"},	
		{"RESOURCE_IN_WRONG_CONTEXT_2", "EJPXA0150E: Az er\u0151forr\u00e1s megtal\u00e1lhat\u00f3, de nem a j\u00f3 k\u00f6rnyezetben. Az XML bemenetben a(z) {0} k\u00f6rnyezetben tal\u00e1lhat\u00f3, m\u00edg a port\u00e1lon a(z) {1} k\u00f6rnyezetben."},
		{"RESOURCE_UNMODIFIABLE_1", "EJPXA0090W: {0} er\u0151forr\u00e1sok nem m\u00f3dos\u00edthat\u00f3k. A megl\u00e9v\u0151 be\u00e1ll\u00edt\u00e1sok v\u00e1ltozatlanok maradtak."},	
		{"RES_MUST_EXIST_FOR_UPDATE_1", "EJPXA0061E: A(z) {0} er\u0151forr\u00e1s sz\u00fcks\u00e9ges a be\u00e1ll\u00edt\u00e1s friss\u00edt\u00e9s\u00e9hez, de nem tal\u00e1lhat\u00f3 a port\u00e1lon."},	
		{"ROLE_EXISTS_1", "EJPXA0164W: A(z) {0} szerep m\u00e1r l\u00e9tezik."},
		{"SCHEMA_NOT_FOUND_1", "EJPXA0155E: A(z) {0} s\u00e9ma nem t\u00f6lthet\u0151 be."},
		{"SETTING_NOT_FOUND_ASSUMING_2", "EJPXA0158W: A(z) {0} konfigur\u00e1ci\u00f3s be\u00e1ll\u00edt\u00e1s nincs meghat\u00e1rozva. A rendszer a(z) {1} alap\u00e9rtelmezett \u00e9rt\u00e9ket felt\u00e9telezi."},
		{"SLOT_MUST_HAVE_PASSWORD_2", "EJPXA0120E: {1} er\u0151forr\u00e1sokban {0} er\u0151forr\u00e1sokat csak a titkos t\u00edpus\u00fa felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3/jelsz\u00f3 megad\u00e1s\u00e1val lehet l\u00e9trehozni."},
		{"TYPE_CANNOT_BE_PRIVATE_1", "EJPXA0149E: \u00c9rv\u00e9nytelen hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyeleti meghat\u00e1roz\u00e1s: a(z) {0} t\u00edpus\u00fa er\u0151forr\u00e1sok nem lehetnek saj\u00e1t tulajdon\u00faak."},	
		{"UNDEFINED_OID_1", "EJPXA0143E: A(z) {0} szimbolikus objektumazonos\u00edt\u00f3 nincs megadva az XML bemenetben. Objektumazonos\u00edt\u00f3-el\u0151\u00e1ll\u00edt\u00e1si m\u00f3dban az XML bemenetben hivatkozott \u00f6sszes objektumazonos\u00edt\u00f3t ugyanabban az XML f\u00e1jlban kell defini\u00e1lni."},
		{"UNDELETABLE_ATTR_2", "EJPXA0127E: A(z) {1} er\u0151forr\u00e1sok {0} be\u00e1ll\u00edt\u00e1si adatai nem t\u00f6r\u00f6lhet\u0151k."},
		{"UNIQUENAME_ALREADY_USED_1", "EJPXA0142E: A(z) {0} egyedi n\u00e9v m\u00e1r haszn\u00e1latban van a port\u00e1lon."},		
		{"UNKNOWN_SCHEMA_2", "EJPXA0156E: A(z) {0} / {1} XML s\u00e9ma vagy k\u00fcls\u0151 entit\u00e1s nincs meghat\u00e1rozva az XML be\u00e1ll\u00edt\u00e1si fel\u00fclethez. Val\u00f3sz\u00edn\u0171leg \u00e9rv\u00e9nytelen s\u00e9m\u00e1t adott meg az XML k\u00e9r\u00e9sben. Az XML k\u00e9r\u00e9sben nem haszn\u00e1lhat\u00f3k k\u00fcls\u0151 entit\u00e1sok."},				
		{"UNKNOWN_WAR_CONTENT_2", "EJPXA0154W: A(z) {0} port\u00e1l kisalkalmaz\u00e1s WAR f\u00e1jl tartalmazza a(z) {1} er\u0151forr\u00e1st, de az er\u0151forr\u00e1s nincs meghat\u00e1rozva az XML bemenetben."},
		{"USERID_NOT_FOUND_1", "EJPXA0007E: {0} azonos\u00edt\u00f3j\u00fa felhaszn\u00e1l\u00f3 nem tal\u00e1lhat\u00f3 a port\u00e1lon bel\u00fcl."},
		{"USERID_NOT_UNIQUE_1", "EJPXA0008E: A(z) {0} felhaszn\u00e1l\u00f3i azonos\u00edt\u00f3 k\u00e9t\u00e9rtelm\u0171: egyn\u00e9l t\u00f6bb ilyen azonos\u00edt\u00f3j\u00fa felhaszn\u00e1l\u00f3 tal\u00e1lhat\u00f3 a port\u00e1lon bel\u00fcl."},
		{"USER_NOT_AUTHORIZED_1", "EJPXA0010E: A(z) {0} felhaszn\u00e1l\u00f3 nem jogosult az XML konfigur\u00e1ci\u00f3s fel\u00fclet haszn\u00e1lat\u00e1ra."},
		{"USER_NOT_FOUND_NOUPDATE_2", "EJPXA0060W: {0} azonos\u00edt\u00f3j\u00fa felhaszn\u00e1l\u00f3 vagy csoport nem k\u00e9rhet\u0151 le a port\u00e1l adatt\u00e1r\u00e1b\u00f3l, val\u00f3sz\u00edn\u0171leg az\u00e9rt, mert nem is l\u00e9tezik. A kapcsol\u00f3d\u00f3 {1} konfigur\u00e1ci\u00f3s adat nem ker\u00fcl friss\u00edt\u00e9sre."},
		{"WEBAPP_NOT_STARTED_1", "EJPXA0161W: A(z) {0} webmodult nem lehet aktiv\u00e1lni. N\u00e9zze meg a kor\u00e1bbi \u00fczeneteket az okokkal \u00e9s a lehets\u00e9ges megold\u00e1sokkal kapcsolatban."},
		{"WIILDCARD_NOT_ALLOWED_2", "EJPXA0016E: A(z) {0} helyettes\u00edt\u0151 karakterekkel megadott \u00e9rt\u00e9k nem haszn\u00e1lhat\u00f3 {1} er\u0151forr\u00e1sok eset\u00e9n."},
		{"WILDCARD_SUPPORT_1", "EJPXA0023E: A helyettes\u00edt\u0151 karakteres elemek csak az al\u00e1bbi m\u0171veleteket t\u00e1mogatj\u00e1k: {0}."},		
		{"XML_BUSY_0", "EJPXA0166E: Az XML konfigur\u00e1ci\u00f3s fel\u00fclet jelenleg egy m\u00e1sik k\u00e9r\u00e9st dolgoz fel. Pr\u00f3b\u00e1lkozzon \u00fajra k\u00e9s\u0151bb."}		
	};
}
