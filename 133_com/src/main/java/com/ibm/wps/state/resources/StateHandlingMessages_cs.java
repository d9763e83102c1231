/*
 * Supplies Czech texts for the state-handling messages as a resource bundle keyed by message
 * constants. ResourceBundle.getBundle picks this class for the cs locale when asked for the
 * StateHandlingMessages base name in this package. ListResourceBundle then turns the key/text
 * array returned by getContents into a lookup table on first use. A key not found here falls
 * through to a parent bundle if one is set; otherwise getObject throws MissingResourceException.
 * The class holds no per-request state, and all lookups read the same static array.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so only getContents has to be written; lookup, key enumeration and
 * parent fallback come from the superclass. The _cs suffix is what ties the class to the Czech
 * locale in getBundle's candidate naming. Renaming the class or moving it to another package would
 * stop it from being found for that locale, and callers would get a fallback bundle, or a
 * MissingResourceException if there is none.
 */
public class StateHandlingMessages_cs extends ListResourceBundle
{
	/**
	 * Each inner pair is a lookup key followed by its localized text. ListResourceBundle needs the
	 * key to be a String and throws on a null key or value while loading. The order of the pairs
	 * does not affect lookup, which goes through a hash table, and a key listed twice would have
	 * its later text replace the earlier one. The trailing number in a key matches how many
	 * placeholders its text uses: FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4 fills {0} through
	 * {3}, and a _0 key has none. Placeholders may appear out of order, as in
	 * FWST_PARSERS_NO_MAPPING_AVAILABLE_4, which prints {3} first.
	 */
	private static final Object[][] resources =
	{
		{
			"FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2",
			"EJPEI0053E: Nelze vytvořit instanci příkazu generátoru {0} přístupovým mechanismem {1}."
		},
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
			"EJPEI0052E: Řetězec pokynu {0} zjištěný přístupovým mechanismem {1} nelze převést na pokyn."
		},
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
			"EJPEI0051E: Identifikátor modelu rozvržení {0} zjištěný přístupovým mechanismem {1} nelze převést na ID objektu."
		},
		{
			"FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
			"EJPEI0050E: Identifikátor portletu {0} zjištěný přístupovým mechanismem {1} nelze převést na ID objektu."
		},
		{
			"FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
			"EJPEI0003E: Byla zjištěna neplatná hodnota uzlu."
		},
		{
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
			"EJPEI0002E: Kolekce obsahuje neplatný objekt."
		},
		{
			"FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
			"EJPEI0001E: Chyba zavádějícího programu kolekce {2}: Uzel {0} v modelu {1} obsahuje neplatnou hodnotu."
		},
		{
			"FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
			"EJPEI0000E: Chyba zavádějícího programu kolekce {3}: Chybí atribut {0} uzlu {1} v modelu dokumentu {2}."
		},
		{
			"FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
			"EJPEI0013E: Identifikátor štítku {0} nelze mapovat přístupovým mechanismem {1}."
		},
		{
			"FWST_ACCESSORS_INVALID_PORTLET_ID_2",
			"EJPEI0061E: Identifikátor portletu {0} zjištěný přístupovým mechanismem {1} nelze převést na ID objektu."
		},
		{
			"FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
			"EJPEI0060E: Název režimu portletu {0} zjištěný přístupovým mechanismem {1} nelze převést na režim portletu."
		},
		{
			"FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
			"EJPEI0059E: Identifikátor výběru {0} zjištěný přístupovým mechanismem {1} nelze převést na ID objektu."
		},
		{
			"FWST_ACCESSORS_INVALID_THEME_ID_2",
			"EJPEI0077E: Identifikátor motivu {0} zjištěný přístupovým mechanismem {1} nelze převést na ID objektu."
		},
		{
			"FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
			"EJPEI0058E: Název stavu okna {0} zjištěný přístupovým mechanismem {1} nelze převést na stav okna."
		},
		{
			"FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
			"EJPEI0057E: Identifikátor štítku {0} nelze mapovat přístupovým mechanismem {1}."
		},
		{
			"FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
			"EJPEI0004E: Řetězec {0} nelze převést na typ {1}."
		},
		{
			"FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
			"EJPEI0012E: Název parametru znázornění {0} je neplatný."
		},
		{
			"FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
			"EJPEI0011E: Nejméně jeden z přenesených parametrů znázornění má nulový klíč."
		},
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
			"EJPEI0010E: Požadované přepnutí režimu portletu nemohlo být provedeno, protože cílový režim portletu je prázdný."
		},
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
			"EJPEI0009E: Nelze provést přepnutí do režimu portletu {1} požadované v rozsahu požadavku portletu {0}."
		},
		{
			"FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
			"EJPEI0008E: Vyskytla se chyba v cílovém přístupovém mechanismu portletu {0}."
		},
		{
			"FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
			"EJPEI0007E: Přenesený parametr znázornění {0} je prázdný."
		},
		{
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
			"EJPEI0006E: Požadované přepnutí stavu okna nemohlo být provedeno, protože cílový stav je prázdný (null)."
		},
		{
			"FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
			"EJPEI0005E: Nelze provést přepnutí do stavu okna {1} požadované v rozsahu požadavku portletu {0}."
		},
		{
			"FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
			"EJPEI0056E: Nelze zjistit atribut {0} v požadavku {1}."
		},
		{
			"FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
			"EJPEI0055E: State holder {0} zpřístupněný v rozsahu požadavku {1} není zapisovatelný."
		},
		{
			"FWST_CANNOT_ACCESS_PORTLET_MODE_2",
			"EJPEI0126E: Nelze zpřístupnit režim portletu {0}. Režim zobrazení návratu. Důvod: {1}."
		},
		{
			"FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
			"EJPEI0127E: Nelze zpřístupnit předchozí režim portletu {0}. Režim zobrazení návratu. Důvod: {1}."
		},
		{
			"FWST_CANNOT_ACCESS_WINDOW_STATE_2",
			"EJPEI0129E: Nelze zpřístupnit stav okna portletu {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_CHANGE_PORTLET_MODE_3",
			"EJPEI0123E: Nelze změnit režim portletu {0} podle daného modifikátoru režimu {1}. Důvod: {2}."
		},
		{
			"FWST_CANNOT_CHANGE_WINDOW_STATE_3",
			"EJPEI0124E: Nelze změnit stav okna portletu {0} dle požadovaného stavu {1}. Důvod: {2}."
		},
		{
			"FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
			"EJPEI0076E: Model dokumentu {0} nelze klonovat (metoda klonování {1})."
		},
		{
			"FWST_CANNOT_CONVERT_OBJECT_ID_2",
			"EJPEI0136E: Nelze převést identifikátor {0} na ID objektu. Důvod: {1}."
		},
		{
			"FWST_CANNOT_CREATE_BOOKMARK_URL_1",
			"EJPEI0132E: Nelze vytvořit adresu URL záložky, která odkazuje na aktuální výběr. Důvod: {0}."
		},
		{
			"FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
			"EJPEI0133E: Nelze vytvořit adresu URL, která spouští příkaz odstranění portletu pro portlet {0} na stránce {1}. Důvod: {2}."
		},
		{
			"FWST_CANNOT_CREATE_DOCUMENT_0",
			"EJPEI0075E: Továrna modelů dokumentu nemůže vytvořit nový stavový dokument."
		},
		{
			"FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
			"EJPEI0134E: Nelze vytvořit adresu URL, která spouští příkaz přesunutí portletu pro portlet {0} na stránce {1}. Důvod: {2}."
		},
		{
			"FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
			"EJPEI0125E: Nelze vytvořit okno rozvržení pro portlet {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
			"EJPEI0148E: Nelze vytvořit adresu URL přesměrování portletu pro {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
			"EJPEI0130E: Nelze vytvořit adresu URL akce portletu pro portlet {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
			"EJPEI0147W: Nelze vytvořit transformátor pro zprostředkovatele obnovení. Příčina {0}"
		},
		{
			"FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
			"EJPEI0089E: Zprostředkovatele výstupu transformátoru pro XSL soubor {0} nelze vytvořit. Důvod: {1}."
		},
		{
			"FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
			"EJPEI0110E: Nelze zrušit serializaci výsledku akce {1} akce {0}. Příčina: {2}"
		},
		{
			"FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
			"EJPEI0097E: Uživatelský kontext řízení přístupu nemohl být určen v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_DETERMINE_SELECTION_0",
			"EJPEI0109E: Nelze určit výběr."
		},
		{
			"FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
			"EJPEI0137E: Kódovaný cílový typ zjištěný cílovým přístupovým mechanismem portletů {0} provádějícím operace na portletu {1} je neznámý. Vrací false."
		},
		{
			"FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
			"EJPEI0098E: Jednu nebo více akcí generátoru nebylo možné provést v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
			"EJPEI0112E: Nelze provést akci generátoru {1} s id = {0}. (Správce akcí = {2})"
		},
		{
			"FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
			"EJPEI0100E: Požadovanou akci přihlášení nelze provést v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
			"EJPEI0101E: Požadovanou fázi odhlášení nelze provést v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
			"EJPEI0099E: Požadovanou akci portletu nelze provést v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
			"EJPEI0113E: Nelze provést akci generátoru {1} s id = {0}, která odbavuje do pořadače portletů. (Správce akcí = {2})"
		},
		{
			"FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
			"EJPEI0102E: Jeden nebo více stínových příkazů portletu nebylo možno provést v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
			"EJPEI0093E: Klíč použitý k obnovení uživatelské relace nelze vytvořit. Uživatelská relace uložená v databázi bude ignorována."
		},
		{
			"FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
			"EJPEI0094E: Klíč použitý k pozastavení uživatelské relace nelze vytvořit. Uživatelskou relaci nelze pozastavit."
		},
		{
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
			"EJPEI0116E: Nelze načíst správce stavu portletů z požadavku portletu {0}."
		},
		{
			"FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
			"EJPEI0115E: Nelze načíst ovladač správce stavu portletů z požadavku akce {0}."
		},
		{
			"FWST_CANNOT_GET_SINK_2",
			"EJPEI0084E: Sink pro uživatele {0} není dostupný. Důvod {1}."
		},
		{
			"FWST_CANNOT_GET_SOURCE_2",
			"EJPEI0085E: Zdroj pro uživatele {0} není dostupný. Důvod {1}."
		},
		{
			"FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
			"EJPEI0128E: Nelze inicializovat obsluhu pro portlet {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
			"EJPEI0122E: Nelze inicializovat poskytovatele dynamických informací (legacy) {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
			"EJPEI0074E: Nelze vytvořit instanci požadovaného přístupového mechanismu {0}."
		},
		{
			"FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
			"EJPEI0139E: Továrna zprostředkovatele výstupu {0} nemůže vytvořit instanci požadovaného zprostředkovatele výstupu/inicializovat požadovaného zprostředkovatele výstupu."
		},
		{
			"FWST_CANNOT_INTERPRET_CODEC_3",
			"EJPEI0073E: Zprostředkovatel vstupu {1} nemohl interpretovat kodek {0} pro požadavek {2}."
		},
		{
			"FWST_CANNOT_ITERATE_LIST_MODEL_1",
			"EJPEI0135E: Nelze opakovat daný model seznamu. Důvod: {0}."
		},
		{
			"FWST_CANNOT_LOAD_PAGES_1",
			"EJPEI0104E: Nelze načíst stránky portálu v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_MERGE_PARAMETERS_2",
			"EJPEI0131E: Nelze sloučit parametry požadavku s parametry znázornění portletu {0}. Důvod: {1}."
		},
		{
			"FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
			"EJPEI0108E: Nelze získat továrnu přístupového mechanismu výběru štítku."
		},
		{
			"FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
			"EJPEI0107E: Nelze získat továrnu přístupového mechanismu výběru."
		},
		{
			"FWST_CANNOT_PERFORM_RENDERING_1",
			"EJPEI0105E: Vyskytla se chyba při znázorňování ve fázi {0}."
		},
		{
			"FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
			"EJPEI0103E: Nelze provést potvrzení platnosti relace v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
			"EJPEI0142W: Ze zásobníku režimů portletu nelze odebrat režim portletu. Příčina {0}"
		},
		{
			"FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
			"EJPEI0141W: Stav okna nelze odebrat ze zásobníku stavu okna. Příčina {0}"
		},
		{
			"FWST_CANNOT_RESUME_USER_SESSION_1",
			"EJPEI0095E: Uživatelskou relaci nelze obnovit. Důvod: {0}."
		},
		{
			"FWST_CANNOT_RETRIEVE_URL_2",
			"EJPEI0072E: Zprostředkovatel vstupu {1} nemohl načíst adresu URL pro požadavek {0}."
		},
		{
			"FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
			"EJPEI0111E: Nelze serializovat model stavového dokumentu {1} představujícího výsledek akce {0}. Příčina: {2}"
		},
		{
			"FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
			"EJPEI0144W: Nelze nastavit historii režimů portletu. Příčina {0}"
		},
		{
			"FWST_CANNOT_SET_REDIRECT_1",
			"EJPEI0081E: Nelze iniciovat přesměrování: {0}."
		},
		{
			"FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
			"EJPEI0106E: Nelze nastavit objekt informace o vzdálené mezipaměti v průběhu fáze {0}."
		},
		{
			"FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
			"EJPEI0143W: Nelze nastavit historii stavů okna. Příčina {0}"
		},
		{
			"FWST_CANNOT_STORE_STATE_IN_SESSION_1",
			"EJPEI0090E: Stav nelze uložit do relace. Důvod: {0}."
		},
		{
			"FWST_CANNOT_SUSPEND_USER_SESSION_1",
			"EJPEI0096E: Uživatelskou relaci nelze pozastavit. Důvod: {0}."
		},
		{
			"FWST_CANNOT_SUSPEND_USER_SESSION_4",
			"EJPEI0082E: Uživatelskou relaci uživatele {0} pro markup {1} nelze pozastavit. Hodnota pro pozastavení je: {2}. Důvod: {3}."
		},
		{
			"FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
			"EJPEI0017E: Nelze nalézt konfigurovanou třídu."
		},
		{
			"FWST_CONFIG_INSTANTIATION_FAILED_0",
			"EJPEI0016E: Požadované vytvoření instance objektu selhalo."
		},
		{
			"FWST_CONFIG_INVALID_CLASS_3",
			"EJPEI0015E: Nelze vytvořit instanci názvu třídy {1} určeného pro vlastnost {0} v souboru vlastností {2}."
		},
		{
			"FWST_CONFIG_INVALID_TYPE_2",
			"EJPEI0014E: Konfigurovaný objekt {0} nepodporuje požadovaný typ {1}."
		},
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
			"EJPEI0025E: Podřízený index {0} v podřízeném seznamu {2} uzlu {1} je neplatný. Model dokumentu, který se snaží vyplnit delta vstup, je {3}."
		},
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
			"EJPEI0024E: Nelze dekódovat tok int token z datového řetězce {0}. Model dokumentu, který se snaží vyplnit delta vstup, je {1}."
		},
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
			"EJPEI0023E: Uzel s identifikátorem {1} ve vstupním toku int nelze rozdělit do reálného uzlu v modelu dokumentu {2}, protože nejsou k dispozici nezbytné mapovací informace (dostupná mapování: {0})."
		},
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
			"EJPEI0022E: Verb {0} nelze rozpoznat. Model dokumentu, který se snaží vyplnit delta vstup, je {1}."
		},
		{
			"FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
			"EJPEI0021E: Tok verb token nelze dekódovat z datového řetězce {0}. Model dokumentu, který se snaží vyplnit delta vstup, je {1}."
		},
		{
			"FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
			"EJPEI0020E: Dekódovaný index uzlu {1} neodpovídá očekávanému indexu {0}. Model dokumentu, který se snaží vyplnit delta vstup, je {2}."
		},
		{
			"FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
			"EJPEI0019E: Proud neobsahuje dostatečné množství tokenů. Model dokumentu, který se snaží vyplnit delta vstup, je {0}."
		},
		{
			"FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
			"EJPEI0018E: Uzel {0} není podřízen nadřazenému {1}, jak je požadováno. Model dokumentu, který se snaží vyplnit delta vstup, je {2}."
		},
		{
			"FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
			"EJPEI0027E: Vyskytla se chyba při slučování báze a delta stavu."
		},
		{
			"FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
			"EJPEI0026E: Zásada sloučení {0} je neznámá."
		},
		{
			"FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
			"EJPEI0029E: Vyskytla se chyba při analýze výrazu cesty."
		},
		{
			"FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
			"EJPEI0028E: Token zpráv {0} je neznámý."
		},
		{
			"FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
			"EJPEI0033E: Výraz cesty {0} nelze zpracovat, protože obsahuje  nerozlišené zástupné prvky."
		},
		{
			"FWST_DOM_SELECTORS_NO_TOKEN_1",
			"EJPEI0032E: Výraz cesty {0} neobsahuje tokeny, které lze analyzovat."
		},
		{
			"FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
			"EJPEI0031E: Výraz cesty {0} obsahuje příliš mnoho tokenů (bylo zjištěno {1} tokenů)."
		},
		{
			"FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
			"EJPEI0030E: Chyba syntaxe: token {0} ve výrazu cesty {1} není podporován."
		},
		{
			"FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
			"EJPEI0138E: Došlo k výjimce u poskytovatele dynamických informací pluto {0}."
		},
		{
			"FWST_GZIP_CORRUPT_TRAILER_2",
			"EJPEI0120E: Hodnota CRC načtená ze vstupního proudu GZIP ({0}) neodpovídá vypočítané hodnotě CRC ({1})."
		},
		{
			"FWST_ICON_NOT_FOUND_1",
			"EJPEI0086E: Ikonu {0} nelze nalézt."
		},
		{
			"FWST_IGNORE_SUSPEND_ERROR_1",
			"EJPEI0083E: Uživatelskou relaci nelze uložit. Následující chyba bude ignorována {0}."
		},
		{
			"FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
			"EJPEI0035E: Kodek s identifikátorem {0} již v mapovači kodeků {1} existuje."
		},
		{
			"FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
			"EJPEI0079E: Kodek s identifikátorem {0} je již registrován rozlišovacím algoritmem {1}. Nový rozlišovací algoritmus {2} nelze registrovat se stejným kodekem."
		},
		{
			"FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
			"EJPEI0034E: Požadovaný kodek s identifikátorem {0} je pro mapovač  kodeků {1} neznámý."
		},
		{
			"FWST_INPUT_MEDIATOR_1",
			"EJPEI0071E: Vyskytla se chyba v rámci zprostředkovatele vstupu {0}."
		},
		{
			"FWST_INPUT_MEDIATOR_S_A_X_1",
			"EJPEI0070E: Došlo k výjimce SAXException ve zprostředkovateli vstupu {0}."
		},
		{
			"FWST_INSTANTIATION_1",
			"EJPEI0121E: Chyba při vytváření instance objektu třídy {0}."
		},
		{
			"FWST_INVALID_ACTION_ID_2",
			"EJPEI0114E: Identifikátor akcí {0} zjištěný správcem akcí {1} je neplatný."
		},
		{
			"FWST_INVALID_CONSTANT_1",
			"EJPEI0069E: Konstanta {0} je neplatná."
		},
		{
			"FWST_INVALID_PROPERTY_2",
			"EJPEI0068E: Hodnota vlastnosti pro klíč {0} určená v množině vlastností {1} je neplatná."
		},
		{
			"FWST_INVALID_RESOURCE_TYPE_1",
			"EJPEI0087E: Typ prostředku {0} je neplatný."
		},
		{
			"FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
			"EJPEI0036E: Správce klíčů nemohl vytvořit požadovaný klíč."
		},
		{
			"FWST_MISSING_PROPERTY_2",
			"EJPEI0067E: Chybí vlastnost s klíčem {0} v množině vlastností {1}."
		},
		{
			"FWST_MISSING_SELECTION_0",
			"EJPEI0092E: Není nastaven žádný výběr."
		},
		{
			"FWST_NO_CODEC_IN_URL_2",
			"EJPEI0066E: Zprostředkovatel vstupu {1} nemohl načíst informace o kodeku potřebné pro dekódování adresy URL {0}."
		},
		{
			"FWST_OUTPUT_MEDIATOR_S_A_X_1",
			"EJPEI0065E: Došlo k výjimce SAXException ve zprostředkovateli výstupu {0}."
		},
		{
			"FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
			"EJPEI0043E: Nelze nalézt informace o kódování znaků v požadavku {0}."
		},
		{
			"FWST_PARSERS_MISSING_CONTENT_TYPE_1",
			"EJPEI0042E: Nelze nalézt informace o typu obsahu v požadavku {0}."
		},
		{
			"FWST_PARSERS_MISSING_LOCALE_1",
			"EJPEI0041E: Nelze nalézt informace v místním jazyce v požadavku {0}."
		},
		{
			"FWST_PARSERS_MISSING_SERVER_DATA_1",
			"EJPEI0040E: Nelze nalézt informace o datech serveru v požadavku {0}."
		},
		{
			"FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
			"EJPEI0039E: Nelze nalézt informace o činiteli uživatele v požadavku {0}."
		},
		{
			"FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
			"EJPEI0054E: Vnitřní mapovač názvů {3} nenalezl požadované mapování názvů pro prvek (stanovený název = {2}, místní název = {1}, obor názvů URI = {0})."
		},
		{
			"FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
			"EJPEI0038E: Hodnota zjištěného atributu {1} prvku {0} je neplatná."
		},
		{
			"FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
			"EJPEI0037E: Analyzovaný prvek {0} nemá nezbytný atribut {1}."
		},
		{
			"FWST_PHASE_EXECUTION_ERROR_1",
			"EJPEI0080E: Byla zjištěna chyba v procesu znázornění: {0}."
		},
		{
			"FWST_PHASE_EXECUTION_EXCEPTION_1",
			"EJPEI0078E: Vyskytla se chyba při provádění fáze zpracování {0}."
		},
		{
			"FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
			"EJPEI0117E: Nelze inicializovat správce stavu portletů z následujících předvoleb: {0}."
		},
		{
			"FWST_PRE_PROCESSOR_1",
			"EJPEI0064E: Vyskytla se chyba v preprocesoru {0}."
		},
		{
			"FWST_RESOURCE_NOT_FOUND_1",
			"EJPEI0088E: Prostředek {0} nelze nalézt."
		},
		{
			"FWST_STATE_0",
			"EJPEI0146E: Došlo k obecné stavové výjimce."
		},
		{
			"FWST_STATE_MANAGER_0",
			"EJPEI0063E: Vyskytla se chyba ve správci stavu."
		},
		{
			"FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
			"EJPEI0044E: Nelze nalézt stavový dokument v relaci {1}. Předpokládané místo uložení je pod klíčem {0}."
		},
		{
			"FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
			"EJPEI0119E: Určený xslt soubor {0} nelze nalézt. Uživatelská relace nebude pozastavena."
		},
		{
			"FWST_SUSPEND_WITH_NEW_STATE_0",
			"EJPEI0091E: Stav nelze v aktuálním požadavku nalézt. Namísto něj je použit nový stav."
		},
		{
			"FWST_UNKNOWN_ACCESSOR_TYPE_1",
			"EJPEI0062E: Typ přístupového mechanismu {0} je pro registr přístupových mechanismů neznámý."
		},
		{
			"FWST_USE_EMERGENCY_MEDIATOR_0",
			"EJPEI0140W: Výchozí zprostředkovatel vstupu nelze použít. Použijte náhradou nouzový zprostředkovatel vstupu."
		},
		{
			"FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
			"EJPEI0145W: Není k dispozici služba pozastavení a obnovení uživatele. Nelze ukládat uživatelské relace."
		},
		{
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
			"EJPEI0046E: Došlo k výjimce ve sdružené oblasti objektů {0} v průběhu vytváření instance objektu."
		},
		{
			"FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
			"EJPEI0047E: Došlo k výjimce nepovoleného přístupu ve sdružené oblasti objektů {0} v průběhu vytváření instance objektu."
		},
		{
			"FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
			"EJPEI0045E: Objekt {0} nebyl načten ze sdružené oblasti objektů {1}."
		},
		{
			"FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
			"EJPEI0118E: ID {0} virtuálního portálu pro požadavek nelze přiřadit dvakrát. ID {1} již bylo přiřazeno k požadavku {2}."
		},
		{
			"FWST_XML_S_A_X_I_O_0",
			"EJPEI0049E: Došlo k výjimce SAXIOException."
		},
		{
			"FWST_XML_S_A_X_NO_TOKENS_0",
			"EJPEI0048E: Nebyly přijaty žádné tokeny k analýze."
		}
	};

	/**
	 * Returns the static array itself, not a copy. ListResourceBundle calls this when it first
	 * builds its lookup table, which happens on the first lookup or key enumeration. Changes made
	 * to the array after that point would not be seen by lookups, while changes made before it
	 * would be.
	 */
	public Object[][] getContents()
	{
		// The texts use indexed {n} placeholders. A caller that formats them with
		// java.text.MessageFormat substitutes arguments by index, and a single quote added to any
		// text would then start a quoted section that hides the placeholders after it. Each text
		// opens with an EJPEI identifier that is part of the stored value, so it is returned and
		// formatted together with the message.
		return resources;
	}


}
