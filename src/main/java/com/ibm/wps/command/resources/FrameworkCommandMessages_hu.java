/*
 * Supplies Hungarian texts for framework command error messages as key and text pairs in one
 * static table that the Java resource bundle machinery reads. The class extends
 * java.util.ListResourceBundle, so it has no lookup logic of its own: getContents hands the table
 * to the superclass, which builds its key index from it. Each text starts with an EJPEC code and
 * mostly holds numbered placeholders such as {0} and {1}, which callers fill with their arguments.
 * No other state exists, and nothing needs to be called in any set order.
 */
package com.ibm.wps.command.resources;

/**
 * The _hu suffix follows the ResourceBundle.getBundle naming rule, so this class is picked for
 * Hungarian locales. A key missing here is looked up in the parent bundle chain instead, such as
 * the base-named bundle without a suffix. For that fallback to give matching messages, each key
 * here must be spelled exactly as in the other locale variants. A text must also keep the same
 * placeholder numbers, since callers pass one argument list for every language.
 */
public class FrameworkCommandMessages_hu extends java.util.ListResourceBundle 
{
	/**
	 * ListResourceBundle calls this to get the pairs and builds its lookup table from them. A null
	 * key or value in the table makes that build fail with a NullPointerException. The method
	 * returns the static array itself, not a copy, so any change a caller makes to it would reach
	 * the shared table. Because the array is built when the class loads, the method only hands
	 * back a value and does no work of its own.
	 */
	public Object[][] getContents() {
                    // The returned Object[][] must hold rows of exactly two elements, the String
                    // key first and the message second. The superclass reads element 0 of each row
                    // as the key and element 1 as the value. A row with the two elements swapped,
                    // or with only one element, would break lookups for that message.
                    return resources;
                }

	private static final Object[][] resources =
	{
{
"ABSCPRP_2",
"EJPEC0301E: {0}: " +
"A k\u00E9rt \u00F6ssze\u00E1ll\u00EDt\u00E1s nem k\u00E9sz\u00EDthet\u0151 el a(z) {1} kulccsal." +
"" },
{
"ADMCROI_2",
"EJPEC0363E: {0}: " +
"A "+
"jel\u00F6l\u0151nyelv csak a "+
"gy\u00F6k\u00E9r \u00F6ssze\u00E1ll\u00EDt\u00E1son v\u00E1ltoztathat\u00F3 meg. "+
"Az id = {1} azonos\u00EDt\u00F3val rendelkez\u0151 \u00F6ssze\u00E1ll\u00EDt\u00E1s nem a gy\u00F6k\u00E9r!"+
"" },
{
"BACKEND_1",
"EJPEC0203E: {0}: Kiv\u00E9tel t\u00F6rt\u00E9nt a h\u00E1tt\u00E9r adatkezel\u0151ben." +
"" },
{
"BACKEND_THEME_3",
"EJPEC0209E: {0}: Kiv\u00E9tel t\u00F6rt\u00E9nt a h\u00E1tt\u00E9r adatkezel\u0151ben. A(z) {1} kin\u00E9zet nincs "+
"hozz\u00E1rendelve a(z) {2} arculathoz." +
"" },
{
"CANNOT_DELETE_ROOT_0",
"EJPEC0615E: A gy\u00F6k\u00E9r k\u00F6rnyezet nem t\u00F6r\u00F6lhet\u0151." +
"" },
{
"CANNOT_REMOVE_LAST_LABEL_0",
"EJPEC0614E: A c\u00EDmke nem t\u00F6r\u00F6lhet\u0151. A k\u00F6rnyezetnek legal\u00E1bb egy c\u00EDmk\u00E9vel kell rendelkeznie." +
"" },
{
"CCMNOURL_1",
"EJPEC0326E: {0}: URL-eket "+
"csak az EXTERNAL_URL vagy INTERNAL_URL t\u00EDpus\u00FA \u00F6ssze\u00E1ll\u00EDt\u00E1sokon lehet be\u00E1ll\u00EDtani" +
"" },
{
"CPFULL_1",
"EJPEC0309E: {0}: Nem lehet \u00FAj lesz\u00E1rmazottat hozz\u00E1adni a sz\u00FCl\u0151h\u00F6z. "+
"A sz\u00FCl\u0151 megtelt." +
"" },
{
"CPNOADD_2",
"EJPEC0312E: {0}: A hozz\u00E1ad\u00E1s meghi\u00FAsult: "+
"Nem adhat\u00F3 lesz\u00E1rmazott a sz\u00FCl\u0151h\u00F6z a kulccsal: {1} "+
"Vissza lett g\u00F6rgetve." +
"" },
{
"CPNOMX_2",
"EJPEC0318E: {0}: A vez\u00E9rl\u0151k \u00E9s t\u00E1rol\u00F3k kever\u00E9se nem enged\u00E9lyezett "+
"a(z) {1} kulcs\u00FA sz\u00FCl\u0151n." +
"" },
{
"CPSNOCTL_3",
"EJPEC0330E: {0}: Nem tal\u00E1lhat\u00F3 vez\u00E9rl\u0151 a(z) {1} \u00F6ssze\u00E1ll\u00EDt\u00E1son a(z) {2} "+
"port\u00E1l kisalkalmaz\u00E1shoz." +
"" },
{
"CPSNORT_2",
"EJPEC0329E: {0}: Nem tal\u00E1lhat\u00F3 az egyes\u00EDt\u00E9s Gy\u00F6k\u00E9r a(z) {1} \u00F6ssze\u00E1ll\u00EDt\u00E1shoz." +
"" },
{
"CPSNPA_1",
"EJPEC0332E: {0}: Nincs ApplicationInstance objektum." +
"" },
{
"CPSNPI_1",
"EJPEC0331E: {0}: Nincs PortletInstance objektum." +
"" },
{
"CREMK6_1",
"EJPEC0515E: {0}: Ilyen nev\u0171 jel\u00F6l\u0151nyelv m\u00E1r l\u00E9tezik." +
"" },
{
"CXNOAC_1",
"EJPEC0323E: {0}: Nem adhat\u00F3 port\u00E1l kisalkalmaz\u00E1s az \u00F6sszetev\u0151h\u00F6z. "+
"A port\u00E1l kisalkalmaz\u00E1s nem megengedett ezen az \u00F6ssze\u00E1ll\u00EDt\u00E1son." +
"" },
{
"CXNOPRY_2",
"EJPEC0322E: {0}: Nem tal\u00E1lhat\u00F3 bejegyz\u00E9s a port\u00E1l kisalkalmaz\u00E1s nyilv\u00E1ntart\u00E1sban a(z) {1} "+
"port\u00E1l kisalkalmaz\u00E1shoz." +
"" },
{
"CXSHAPP_2",
"EJPEC0324E: {0}: A(z) {1} port\u00E1l kisalkalmaz\u00E1s az alkalmaz\u00E1s p\u00E9ld\u00E1nyt "+
"megosztja m\u00E1s port\u00E1l kisalkalmaz\u00E1ssal, \u00E9s m\u00E1r rajta van ezen az "+
"\u00F6ssze\u00E1ll\u00EDt\u00E1son. Az alkalmaz\u00E1s p\u00E9ld\u00E1nyokat megoszt\u00F3 port\u00E1l kisalkalmaz\u00E1sok "+
"csak egyszer vannak enged\u00E9lyezve az \u00F6ssze\u00E1ll\u00EDt\u00E1son." +
"" },
{
"CYCLIC_2",
"EJPEC0377E: A(z) {1} kulcs\u00FA \u00F6ssze\u00E1ll\u00EDt\u00E1s alatti {0} kulcs\u00FA "+
"\u00F6ssze\u00E1ll\u00EDt\u00E1s nem helyezhet\u0151 \u00E1t: Az \u00FAj sz\u00FCl\u0151\u00F6ssze\u00E1ll\u00EDt\u00E1s az "+
"\u00E1thelyezni k\u00EDv\u00E1nt \u00F6ssze\u00E1ll\u00EDt\u00E1s ut\u00F3dja." +
"" },
{
"DB_PROBLEM1_0",
"EJPEC0610E: A k\u00F6rnyezet nem el\u00E9rhet\u0151. Adatb\u00E1zis probl\u00E9ma."
},
{
"DB_PROBLEM2_0",
"EJPEC0611E: Adatb\u00E1zis probl\u00E9ma."
},
{
"DCANA_2",
"EJPEC0333E: {0}: A(z) {1} azonos\u00EDt\u00F3val rendelkez\u0151 \u00F6ssze\u00E1ll\u00EDt\u00E1s "+
"nem a gy\u00F6k\u00E9r \u00F6ssze\u00E1ll\u00EDt\u00E1s! (Jellemz\u0151ket "+
"csak a root \u00F6ssze\u00E1ll\u00EDt\u00E1son lehet be\u00E1ll\u00EDtani \u00E9s "+
"t\u00F6r\u00F6lni)." +
"" },
{
"INRNCPD_2",
"EJPEC0338E: {0}: Nem tal\u00E1lhat\u00F3 \u00F6sszetev\u0151 le\u00EDr\u00F3 "+
"a(z) {1} \u00F6sszetev\u0151oszt\u00E1lyhoz." +
"" },
{
"INVALID_INPUT_PARAMETER_3",
"EJPEC0380E: A(z) {0} parancs nem hajthat\u00F3 v\u00E9gre: A(z) {1} bemeneti param\u00E9ter {2} "+
"\u00E9rt\u00E9ke nem \u00E9rv\u00E9nyes." +
"" },
{
"INVALID_INPUT_PARAMETER_TYPE_3",
"EJPEC0381E: A(z) {0} parancs nem hajthat\u00F3 v\u00E9gre: A(z) {1} bemeneti param\u00E9ter nem {2} t\u00EDpus\u00FA." +
"" },
{
"INVALID_INPUT_KEY_1", 
"EJPEC0618E: \u00C9rv\u00E9nytelen bemeneti kulcs: [{0}]" 
},
{
"INVALID_LABEL_0", 
"EJPEC0613E: A c\u00EDmke \u00E9rv\u00E9nytelen karaktereket tartalmaz." 
},
{
"INVALID_SETTING_TO_REMOVE_1",  
"EJPEC0617E: \u00C9rv\u00E9nytelen elt\u00E1vol\u00EDtand\u00F3 be\u00E1ll\u00EDt\u00E1s. [{0}]" 
},
{
"LABEL_LIST_EMPTY_0",  
"EJPEC0616E: A c\u00EDmke lista nem lehet \u00FCres." 
},
{
"MISSING_INPUT_PARAMETER_2",
"EJPEC0379E: A(z) {0} parancs nem hajthat\u00F3 v\u00E9gre: Egy k\u00F6telez\u0151 bemeneti param\u00E9ter "+
"nem lett megadva. A k\u00F6vetkez\u0151 bemeneti param\u00E9terek legal\u00E1bb egyik\u00E9t "+
"meg kell adni: {1}." +
"" },
{ 
"MISSING_PARAMETER_0", 
"EJPEC0612E: Hi\u00E1nyz\u00F3 param\u00E9ter." 
},
{
"MISSING_PARAMETER_EXCEPTION_1", 
"EJPEC0901E: Hi\u00E1nyz\u00F3 param\u00E9ter: {0}." 
},
{
"NOCOMP_3",
"EJPEC0339E: {0}: "+
"A(z) {1} objektum azonos\u00EDt\u00F3val rendelkez\u0151 \u00F6sszetev\u0151 "+
"nem tal\u00E1lhat\u00F3 a(z) {2} \u00F6ssze\u00E1ll\u00EDt\u00E1sban." +
"" },
{
"NOLCE_1",
"EJPEC0307E: {0}: A LayeredContainer nincs enged\u00E9lyezve "+
"a nem rendszer \u00F6ssze\u00E1ll\u00EDt\u00E1sokban." +
"" },
{
"NOTMOD_1",
"EJPEC0304E: {0}: Nem k\u00E9rhet\u0151 le famodell a gy\u00E1rb\u00F3l." +
"" },
{
"NOT_ALLOWED1_0",
"EJPEC0603E: A felhaszn\u00E1l\u00F3 nem m\u00F3dos\u00EDthatja a c\u00EDmk\u00E9t."
},
{
"NOT_ALLOWED2_0",
"EJPEC0604E: A felhaszn\u00E1l\u00F3 nem adhat hozz\u00E1 c\u00EDmk\u00E9t."
},
{
"NOT_ALLOWED3_0",
"EJPEC0605E: A felhaszn\u00E1l\u00F3 nem t\u00E1vol\u00EDthatja el a c\u00EDmk\u00E9t."
},
{
"NOT_ALLOWED4_0",
"EJPEC0606E: A felhaszn\u00E1l\u00F3 nem rendelhet hozz\u00E1 port\u00E1l URL-t."
},
{
"NOT_ALLOWED5_0",
"EJPEC0607E: A felhaszn\u00E1l\u00F3 nem sz\u00FCntetheti meg a port\u00E1l URL hozz\u00E1rendel\u00E9s\u00E9t."
},
{
"NOT_ALLOWED6_0",
"EJPEC0608E: A felhaszn\u00E1l\u00F3 nem rendelheti \u00FAjra hozz\u00E1 a port\u00E1l URL-t."
},
{
"NOT_ALLOWED7_0",
"EJPEC0609E: A felhaszn\u00E1l\u00F3 nem hozhat l\u00E9tre k\u00F6rnyezetet."
},
{
"NOT_ALLOWED8_0",
"EJPEC0619E: A felhaszn\u00E1l\u00F3 nem t\u00F6r\u00F6lheti a k\u00F6rnyezetet."
},
{
"NO_PERMISSION_4",
"EJPEC0378E: A(z) {0} parancs nem hajthat\u00F3 v\u00E9gre: A felhaszn\u00E1l\u00F3nak nincs "+
"elegend\u0151 jogosults\u00E1ga minden objektumhoz, amelyikre hat\u00E1ssal van a parancs. "+
"R\u00E9szletek: A felhaszn\u00E1l\u00F3i azonos\u00EDt\u00F3: {1}. A meghi\u00FAsult objektum: {2}. "+
"Speci\u00E1lis objektumattrib\u00FAtumok: {3}" +
"" },
{
"NO_SHARED_FLAG_ON_PARENT_2",
"EJPEC0360E: {0}: Nem hozhat\u00F3 l\u00E9tre explicit sz\u00E1rmaztat\u00E1s a(z) ID = {1} azonos\u00EDt\u00F3val "+
"rendelkez\u0151 nem megoszthat\u00F3 \u00F6ssze\u00E1ll\u00EDt\u00E1sb\u00F3l"
},
{
"NO_UNIQUE_NAME_SET_0",  
"EJPEC0906E: Nincs be\u00E1ll\u00EDtva egyedi n\u00E9v a bejelentkez\u00E9si port\u00E1l kisalkalmaz\u00E1s sz\u00E1m\u00E1ra "+
"az AdminUniqueNamesMappingService szolg\u00E1ltat\u00E1sban." 
},
{
"OBJECT_NOT_FOUND_3",
"EJPEC0382E: A(z) {0} parancs nem hajthat\u00F3 v\u00E9gre: A(z) {1} azonos\u00EDt\u00F3j\u0151 objektum "+
"nem tal\u00E1lhat\u00F3. Ennek k\u00E9t oka lehet: az objektumot elt\u00E1vol\u00EDtott\u00E1k vagy visszavont\u00E1k "+
"az objektumra vonatkoz\u00F3 enged\u00E9lyeket. Objektumt\u00EDpus: {2}" +
"" },
{ 
"QDLCNRL_1", 
"EJPEC0700E: {0}: A LanguageDescriptor nem k\u00E9rhet\u0151 le." 
},
{
"RCCNORM_1",
"EJPEC0341E: {0}: A mag\u00E1ban foglalt navig\u00E1ci\u00F3s csom\u00F3pontokat nem lehet elt\u00E1vol\u00EDtani!" +
"" },
{
"SWCNOSH_3",
"EJPEC0347E: {0}: A(z) {1} \u00E9s {2} kulccsal rendelkez\u0151 \u00F6sszetev\u0151k nem ugyanazt a sz\u00FCl\u0151 t\u00E1rol\u00F3t "+
"osztj\u00E1k meg (vagy egy\u00E1ltal\u00E1n nem rendelkeznek sz\u00FCl\u0151vel). Csere csak ugyanazon "+
"a t\u00E1rol\u00F3n bel\u00FCl lehets\u00E9ges." +
"" },
{
"SWCSWPF_4",
"EJPEC0351E: {0}: A csere meghi\u00FAsult a(z) {2} vagy {3} kulccsal rendelkez\u0151 \u00F6sszetev\u0151kh\u00F6z "+
"tartoz\u00F3 {1} sz\u00FCl\u0151n!" +
"" },
{
"SWPINPAR_3",
"EJPEC0352E: {0}: Az ID1={1} \u00E9s ID2={2} azonos\u00EDt\u00F3val rendelkez\u0151 \u00F6ssze\u00E1ll\u00EDt\u00E1soknak nem ugyanaz "+
"a sz\u00FCl\u0151je a tartalom hierarchi\u00E1ban." +
"" },
{
"SWPNONN_3",
"EJPEC0353E: {0}: Nem tal\u00E1lhat\u00F3 {1} azonos\u00EDt\u00F3j\u00FA bele\u00E9rtett navig\u00E1ci\u00F3s "+
"csom\u00F3pont, vagy pedig a(z) {2} felhaszn\u00E1l\u00F3 nem rendelkezik enged\u00E9llyel." +
"" },
{ 
"TCCNOTX_1", 
"EJPEC0354E: {0}: Az \u00F6ssze\u00E1ll\u00EDt\u00E1s gy\u00F6kere nem vihet\u0151 \u00E1t m\u00E1sik helyre." 
},
{
"TRANSACTION_ROLLEDBACK_2",
"EJPEC0002E: A tranzakci\u00F3 visszag\u00F6rget\u00E9s \u00E1llapotba lett \u00E1ll\u00EDtva. "+
"Az aktu\u00E1lis sz\u00E1l azonos\u00EDt\u00F3 {1}, "+
"a tranzakci\u00F3 k\u00F6rnyezet = {0}." +
"" },
{
"TXXNADD_1",
"EJPEC0359E: {0}: Nem lehet \u00F6sszetev\u0151t hozz\u00E1adni a r\u00E9gi sz\u00FCl\u0151h\u00F6z. "+
"A v\u00E9grehajt\u00E1s le lett \u00E1ll\u00EDtva." +
"" },
{
"TXXNOLN_3",
"EJPEC0357E: {0}: A(z) {1} kulccsal rendelkez\u0151 \u00F6sszetev\u0151 nem csatolhat\u00F3 "+
"az egyik lesz\u00E1rmazottj\u00E1hoz. ChildKey = {2}." +
"" },
{
"TXXNREM_1",
"EJPEC0358E: {0}: Nem lehet \u00F6sszetev\u0151t elt\u00E1vol\u00EDtani a r\u00E9gi sz\u00FCl\u0151b\u0151l. "+
"A v\u00E9grehajt\u00E1s le lett \u00E1ll\u00EDtva." +
"" },
{ 
"VP_OID_RETRIEVAL_FAILED_0",  
"EJPEC0902E: A VP OID lek\u00E9r\u00E9se nem siker\u00FClt." 
},
{ 
"VP_REDIRECTION_COMPUTATION_FAILED_0",  
"EJPEC0903E: A VP bejelentkez\u00E9s \u00E1tir\u00E1ny\u00EDt\u00E1si URL c\u00EDm\u00E9nek kisz\u00E1m\u00EDt\u00E1sa nem siker\u00FClt." 
}, 
{ 
"VP_REDIRECTION_STATE_EXCEPTION_1",  
"EJPEC0904E: {0} \u00E1llapotkiv\u00E9tel t\u00F6rt\u00E9nt az \u00E1tir\u00E1ny\u00EDt\u00E1si URL kisz\u00E1m\u00EDt\u00E1sa sor\u00E1n."    
},
/**
All human readable MNE's for pp commands.
*/ 
{ 
	"PP_NO_ACTION_IDS_FOUND_2",
	"EJPEC0803E: {0}: A(z) {1} m\u0171velethez nem tal\u00E1lhat\u00F3k m\u0171velet azonos\u00EDt\u00F3k." 
},
{ 
	"PP_ACTION_NOT_FOUND_2", 
	"EJPEC0804E: {0}: A(z) {1} azonos\u00EDt\u00F3val rendelkez\u0151 port\u00E1l kisalkalmaz\u00E1s m\u0171velet nem tal\u00E1lhat\u00F3." 
},
{ 
	"PP_NO_PORTLET_PARMS_2", 
	"EJPEC0805E: {0}: Nem tal\u00E1lhat\u00F3k port\u00E1l kisalkalmaz\u00E1s param\u00E9terek a(z) {1} m\u0171velethez."
},
{ 
	"PP_NO_PORTLET_PROPERTIES_2", 
	"EJPEC0806E: {0}: Nem tal\u00E1lhat\u00F3k port\u00E1l kisalkalmaz\u00E1s tulajdons\u00E1gok "+
	"a(z) {1} port\u00E1l kisalkalmaz\u00E1s tulajdons\u00E1ghoz." 
},
{ 
	"PP_NO_NAMED_PORTLET_PROPERTIES_3", 
	"EJPEC0807E: {0}: A(z) {1} port\u00E1l kisalkalmaz\u00E1s tulajdons\u00E1ghoz nem "+
	"tal\u00E1lhat\u00F3k tulajdons\u00E1gok {2} n\u00E9vvel." 
},
{ 
	"PP_INVALID_ACCESS_2", 
	"EJPEC0809E: {0}: A(z) {1} felhaszn\u00E1l\u00F3 nem rendelkezik a"+
	" a parancs v\u00E9grehajt\u00E1s\u00E1hoz sz\u00FCks\u00E9ges jogosults\u00E1gokra." 
},
{ 
	"PP_MISSING_PORTLET_PERMISSIONS_3", 
	"EJPEC0810E: {0}:  A(z) {1} felhaszn\u00E1l\u00F3 nem rendelkezik Personalization jogosults\u00E1gokkal "+
	"a(z) {2} port\u00E1l kisalkalmaz\u00E1s tulajdons\u00E1ghalmazhoz." 
},
{ 
	"PP_MISSING_ACTION_PERMISSIONS_3", 
	"EJPEC0811E: {0}: A(z) {1} felhaszn\u00E1l\u00F3 nem rendelkezik Personalization jogosults\u00E1gokkal a(z) {2} m\u0171velethalmazhoz."
},
{ 
	"PP_MISSING_WIRES_PERMISSIONS_3", 
	"EJPEC0812E: {0}: A(z) {1} felhaszn\u00E1l\u00F3 nem rendelkezik Personalization jogosults\u00E1gokkal a(z) {2} vezet\u00E9khez." 
},
{ 
	"PP_NO_WIRE_ID_FOUND_2", 
	"EJPEC0813E: {0}: Nem tal\u00E1lhat\u00F3k a(z) {1} megadott \u00F6ssze\u00E1ll\u00EDt\u00E1s azonos\u00EDt\u00F3nak megfelel\u0151 vezet\u00E9kek." 
},
{ 
	"PP_MISSING_PAA_PERMISSIONS_4", 
	"EJPEC0815E: {0}: A felhaszn\u00E1l\u00F3 nem jogosult a megadott oldalm\u0171velet-hozz\u00E1rendel\u00E9s adminisztr\u00E1ci\u00F3j\u00E1ra. A(z) {1} nem rendelkezik elegend\u0151 jogosults\u00E1gokkal a hivatkozott {2} oldalra vagy {3} port\u00E1l kisalkalmaz\u00E1smeghat\u00E1roz\u00E1sra vonatkoz\u00F3an." 
},
{
	"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", 
	"EJPEC0905E: Az AdminUniqueNamesMappingService nem \u00E9rhet\u0151 el." 
},
{
	"JSR_LEGACY_NOT_COMPLIANT_0", 
	"EJPEC0814E: Nem hozhat\u00F3 l\u00E9tre vezet\u00E9k norm\u00E1l \u00E9s \u00F6r\u00F6k\u00F6lt port\u00E1l kisalkalmaz\u00E1sok k\u00F6z\u00F6tt." 
}




}; 

}
