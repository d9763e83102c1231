/*
 * Supplies the Hungarian-language texts for the state-handling error and warning messages, as a
 * ListResourceBundle that maps fixed string keys to message templates. Java's
 * ResourceBundle.getBundle picks this class for a Hungarian locale because its name ends in _hu,
 * creates it with the public no-argument constructor, and reads the key/value pairs once through
 * getContents. The pairs come from one static table that all instances share. Each template starts
 * with a message code such as EJPEI0053E, followed by translated text with indexed placeholders
 * like {0} and {1}. A key not found here is looked up in any parent bundle that getBundle links
 * in.
 */
package com.ibm.wps.state.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state of its own; every lookup comes from the static resources table. After
 * ListResourceBundle loads that table into its lookup map, getString or getObject return the
 * Hungarian template for a key. A key absent from the table is passed on to the parent bundle
 * chain, and a MissingResourceException is thrown if no bundle in the chain has it.
 */
public class StateHandlingMessages_hu extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates bundle classes through reflection, so this constructor must
     * stay public and take no arguments. Without it, loading the Hungarian bundle fails, and
     * lookup moves on to a less specific locale.
     */
    public StateHandlingMessages_hu() {
    }

    /**
    *
    *     This method returns an array.  It should contain
    *     pairs of strings.  Each pair is one resource.  The
    *     first element is the key, and the second, is the value.
    *
    *         @return java.lang.Object[][]   An array of resources.
    */

    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself, not a copy, so each instance reports the same
        // pairs. ListResourceBundle calls this when it first needs its lookup map and copies each
        // pair into the map. Every pair must therefore hold a non-null key and value, or loading
        // throws NullPointerException. If a key appeared twice, the later pair would silently
        // replace the earlier one.
        return resources;
    }
    
    /**
     * Static initialization fills this table when the class is initialized, before any instance
     * exists, so getContents never sees it unset even though it is declared after that method.
     * Each inner array holds exactly two elements, the key and then the template. Keys are in
     * alphabetical order, not in the order of the EJPEI codes: for example, the entry with
     * EJPEI0053E comes before EJPEI0052E. The number at the end of each key equals the count of
     * distinct placeholders in its template: FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4 uses
     * {0} through {3}, and keys ending in _0 use none. Placeholder order in the text can differ
     * from argument order. In FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2, {1} comes before
     * {0}, so argument 0 still fills {0} wherever it sits in the sentence. When adding or editing
     * an entry, keep the key identical to the one used in the other locale bundles, keep the code
     * prefix, and match the placeholder indexes to the key's numeric suffix.
     */
    private static final Object[][] resources = {
        {
            "FWST_ACCESSORS_ACTION_ENGINE_CANNOT_INSTANTIATE_COMMAND_2", 
            "EJPEI0053E: A(z) {0} alrendszer parancsot nem tudta példányosítani a(z) {1} hozzáférő."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_DIRECTION_2",
            "EJPEI0052E: A(z) {1} hozzáférő által észlelt {0} irány karaktersorozat nem konvertálható iránnyá."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_LAYOUT_MODEL_ID_2",
            "EJPEI0051E: A(z) {1} hozzáférő által észlelt {0} elrendezésmodell azonosító nem konvertálható objektumazonosítóvá."
        },
        {
            "FWST_ACCESSORS_ACTION_ENGINE_INVALID_PORTLET_ID_2",
            "EJPEI0050E: A(z) {1} hozzáférő által észlelt {0} portál kisalkalmazás azonosító nem konvertálható objektumazonosítóvá."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_ILLEGAL_NODE_0",
            "EJPEI0003E: A rendszer illegális csomópontértéket észlelt."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_0",
            "EJPEI0002E: A gyűjtemény érvénytelen objektumot tartalmaz."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_OBJECT_I_D_MAPPING_3",
            "EJPEI0001E: Hiba a(z) {2} gyűjtemény betöltőben: A(z) {0} csomópont a(z) {1} modellben érvénytelen értéket tartalmaz."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_INVALID_PORTLET_MODE_MAPPING_3",
            "EJPEI0163E: Hiba a(z) {2} gyűjtemény betöltőben: A(z) {0} csomópont a(z) {1} modellben érvénytelen értéket tartalmaz."
        },
        {
            "FWST_ACCESSORS_COLLECTIONS_MISSING_ATTRIBUTE_4",
            "EJPEI0000E: Hiba a(z) {3} gyűjtemény betöltőben: Hiányzik a(z) {1} csomópont {0} attribútuma a(z) {2} dokumentummodellben."
        },
        {
            "FWST_ACCESSORS_INVALID_LABEL_SELECTION_2",
            "EJPEI0013E: A(z) {0} címkeazonosítót nem tudta leképezni a(z) {1} hozzáférő."
        },
        {
            "FWST_ACCESSORS_INVALID_PORTLET_ID_2",
            "EJPEI0061E: A(z) {1} hozzáférő által észlelt {0} portál kisalkalmazás azonosító nem konvertálható objektumazonosítóvá."
        },
        {
            "FWST_ACCESSORS_INVALID_PORTLET_MODE_2",
            "EJPEI0060E: A(z) {1} hozzáférő által észlelt {0} portál kisalkalmazás módnév nem konvertálható portál kisalkalmazás móddá."
        },
        {
            "FWST_ACCESSORS_INVALID_SELECTION_NODE_ID_2",
            "EJPEI0059E: A(z) {1} hozzáférő által észlelt {0} kiválasztási azonosító nem konvertálható objektumazonosítóvá."
        },
        {
            "FWST_ACCESSORS_INVALID_THEME_ID_2",
            "EJPEI0077E: A(z) {1} hozzáférő által észlelt {0} témaazonosító nem konvertálható objektumazonosítóvá."
        },
        {
            "FWST_ACCESSORS_INVALID_WINDOW_STATE_2",
            "EJPEI0058E: A(z) {1} hozzáférő által észlelt {0} ablakállapot név nem konvertálható ablakállapottá."
        },
        {
            "FWST_ACCESSORS_LABEL_SELECTION_INVALID_2",
            "EJPEI0057E: A(z) {0} címkeazonosítót nem tudta leképezni a(z) {1} hozzáférő."
        },
        {
            "FWST_ACCESSORS_MAPPERS_INVALID_STRING_REPRESENTATION_2",
            "EJPEI0004E: A(z) {0} karaktersorozat nem alakítható át {1} típusra."
        },
        {
            "FWST_ACCESSORS_PORTLET_NAME_INVALID_1",
            "EJPEI0012E: A(z) {0} megjelenítési paraméter neve érvénytelen."
        },
        {
            "FWST_ACCESSORS_PORTLET_NAME_IS_NULL_0",
            "EJPEI0011E: Legalább az egyik átvitt megjelenítési paraméter kulcsa null."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_MODE_IS_NULL_0",
            "EJPEI0010E: A kért portál kisalkalmazás mód váltást nem lehetett végrehajtani, mert a cél portál kisalkalmazás mód null."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_MODE_NOT_ALLOWED_2",
            "EJPEI0009E: A(z) {0} portál kisalkalmazás kérés hatókörében kért {1} portál kisalkalmazás módba váltást nem lehetett végrehajtani."
        },
        {
            "FWST_ACCESSORS_PORTLET_PORTLET_TARGET_ACCESSOR_1",
            "EJPEI0008E: Hiba történt a portál kisalkalmazás cél elérőjében: {0}."
        },
        {
            "FWST_ACCESSORS_PORTLET_VALUE_IS_NULL_1",
            "EJPEI0007E: Az átadott {0} megjelenítési paraméter null."
        },
        {
            "FWST_ACCESSORS_PORTLET_WINDOW_STATE_IS_NULL_0",
            "EJPEI0006E: A kért ablakállapot-váltást nem lehetett végrehajtani, mert a cél ablakállapot null."
        },
        {
            "FWST_ACCESSORS_PORTLET_WINDOW_STATE_NOT_ALLOWED_2",
            "EJPEI0005E: A(z) {0} portál kisalkalmazás kérés hatókörében kért {1} ablakállapotba váltást nem lehetett végrehajtani."
        },
        {
            "FWST_ACCESSORS_STATE_ATTRIBUTE_NOT_IN_REQUEST_2",
            "EJPEI0056E: A(z) {0} attribútum nem szerepel a(z) {1} kérésben."
        },
        {
            "FWST_ACCESSORS_STATE_NOT_WRITEABLE_2",
            "EJPEI0055E: A(z) {1} kérés hatókörében hozzáfért {0} állapottároló nem írható."
        },
        {
            "FWST_CANNOT_ACCESS_PORTLET_MODE_2",
            "EJPEI0126E: A(z) {0} portál kisalkalmazás portál kisalkalmazás módja nem érhető el. Visszatérés megjelenítési módba. Az ok: {1}."
        },
        {
            "FWST_CANNOT_ACCESS_PREVIOUS_PORTLET_MODE_2",
            "EJPEI0127E: A(z) {0} portál kisalkalmazás előző módja nem érhető el. Visszatérés megjelenítési módba. Az ok: {1}."
        },
        {
            "FWST_CANNOT_ACCESS_WINDOW_STATE_2",
            "EJPEI0129E: A(z) {0} portál kisalkalmazás ablakállapota nem érhető el. Az ok: {1}."
        },
        {
            "FWST_CANNOT_CHANGE_PORTLET_MODE_3",
            "EJPEI0123E: A(z) {0} portál kisalkalmazás módja nem változtatható meg a megadott {1} módosítónak megfelelően. Az ok: {2}."
        },
        {
            "FWST_CANNOT_CHANGE_WINDOW_STATE_3",
            "EJPEI0124E: A(z) {0} portál kisalkalmazás ablakállapotát nem lehet megváltoztatni a kért {1} állapotnak megfelelően. Az ok: {2}."
        },
        {
            "FWST_CANNOT_CLONE_DOCUMENT_MODEL_2",
            "EJPEI0076E: A(z) {0} dokumentummodellt nem sikerült klónozni (klónozási módszer: {1})."
        },
        {
            "FWST_CANNOT_CONVERT_OBJECT_ID_2",
            "EJPEI0136E: A(z) {0} azonosító nem alakítható át ObjectID objektummá. Az ok: {1}."
        },
        {
            "FWST_CANNOT_CREATE_BOOKMARK_URL_1",
            "EJPEI0132E: Nem lehet létrehozni könyvjelző URL címet, amely az aktuális kijelölésre mutat. Az ok: {0}."
        },
        {
            "FWST_CANNOT_CREATE_DELETE_PORTLET_URL_3",
            "EJPEI0133E: Nem hozható létre az URL cím, ami aktiválja a(z) {1} oldalon lévő {0} portál kisalkalmazás törlési parancsát. Az ok: {2}."
        },
        {
            "FWST_CANNOT_CREATE_DOCUMENT_0",
            "EJPEI0075E: A dokumentummodell gyár nem tudott létrehozni új állapotdokumentumot."
        },
        {
            "FWST_CANNOT_CREATE_MOVE_PORTLET_URL_3",
            "EJPEI0134E: Nem hozható létre az URL cím, ami aktiválja a(z) {1} oldalon lévő {0} portál kisalkalmazás áthelyezési parancsát. Az ok: {2}."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_LAYOUT_WINDOW_2",
            "EJPEI0125E: Nem hozható létre a portál kisalkalmazás elrendezés ablak a(z) {0} portál kisalkalmazáshoz. Az ok: {1}."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_REDIRECT_URL_2",
            "EJPEI0148E: Nem hozható létre a portál kisalkalmazás átirányítási URL a(z) {0} portál kisalkalmazáshoz. Az ok: {1}."
        },
        {
            "FWST_CANNOT_CREATE_PORTLET_TARGET_URL_2",
            "EJPEI0130E: Nem hozható létre a portál kisalkalmazás műveleti URL a(z) {0} portál kisalkalmazáshoz. Az ok: {1}."
        },
        {
            "FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1",
            "EJPEI0147W: Nem hozható létre átalakító a folytatás közbenjáróhoz. Ok: {0}"
        },
        {
            "FWST_CANNOT_CREATE_TRANSFORMER_MEDIATOR_2",
            "EJPEI0089E: Az átalakító kimeneti közvetítőt nem sikerült létrehozni a(z) {0} XSL fájlhoz. Az ok: {1}."
        },
        {
            "FWST_CANNOT_DECODE_STATE_FROM_STRING_1",
            "EJPEI0149E: A(z) {0} bemeneti közvetítő nem tudta dekódolni az URL címből beolvasott navigációs állapotinformációkat."
        },
        {
            "FWST_CANNOT_DECODE_URL_2",
            "EJPEI0156E: A kért {0} URL címet nem lehet dekódolni. Ok: {1}"
        },
        {
            "FWST_CANNOT_DESERIALIZE_ACTION_RESULT_3",
            "EJPEI0110E: A(z) {0} művelet {1} eredményének sorosítását nem lehet megszüntetni. Ok: {2}"
        },
        {
            "FWST_CANNOT_DETERMINE_AC_USER_CONTEXT_1",
            "EJPEI0097E: Nem sikerült meghatározni a hozzáférés-felügyeleti felhasználói környezetet a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_DETERMINE_SELECTION_0",
            "EJPEI0109E: Nem lehet meghatározni kijelölést."
        },
        {
            "FWST_CANNOT_DETERMINE_TARGET_TYPE_2",
            "EJPEI0137E: A(z) {1} portál kisalkalmazásban működő {0} portál kisalkalmazás cél hozzáférő által észlelt kódolt cél ismeretlen. A visszaadott érték: false."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_INTERNAL_ERROR_1",
            "EJPEI0168E: A kapott {0} műveletet nem lehet végrehajtani belső hiba miatt."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_INVALID_ACTION_ID_2",
            "EJPEI0169E: A kapott {0} műveletet nem lehet végrehajtani biztonság megsértése miatt. A hozzárendelt {1} műveleti azonosító érvénytelen."
        },
        {
            "FWST_CANNOT_EXECUTE_ACTION_MISSING_ACTION_ID_1",
            "EJPEI0170E: A kapott {0} műveletet nem lehet végrehajtani biztonság megsértése miatt. A műveleti URL címnek tartalmaznia kell egy műveletazonosítót."
        },
        {
            "FWST_CANNOT_EXECUTE_ENGINE_ACTIONS_1",
            "EJPEI0098E: Egy vagy több alrendszer műveletet nem sikerült végrehajtani a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_EXECUTE_ENGINE_ACTION_3",
            "EJPEI0112E: Nem lehet végrehajtani a(z) {1} alrendszer műveletet. Azonosító: {0}. (Műveletkezelő = {2})"
        },
        {
            "FWST_CANNOT_EXECUTE_LOGIN_ACTION_1",
            "EJPEI0100E: A kért bejelentkezési műveletet nem sikerült végrehajtani a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_EXECUTE_LOGOUT_ACTION_1",
            "EJPEI0101E: A kért kijelentkezési műveletet nem sikerült végrehajtani a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_ACTION_1",
            "EJPEI0099E: A kért portál kisalkalmazás műveletet nem sikerült végrehajtani a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_ACTION_3",
            "EJPEI0113E: Nem lehet végrehajtani a(z) {1} alrendszer műveletet (azonosító: {0}), amelyik a portál kisalkalmazás tárolóba szállít. (Műveletkezelő = {2})"
        },
        {
            "FWST_CANNOT_EXECUTE_PORTLET_SHADOW_COMMAND_1",
            "EJPEI0102E: Egy vagy több portál kisalkalmazás árnyék parancsot nem sikerült végrehajtani a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_GET_KEY_TO_RESUME_USER_SESSION_0",
            "EJPEI0093E: A felhasználói munkamenet lekéréséhez használt kulcsot nem sikerült létrehozni. Az adatbázisban tárolt felhasználói munkamenet figyelmen kívül marad."
        },
        {
            "FWST_CANNOT_GET_KEY_TO_SUSPEND_USER_SESSION_0",
            "EJPEI0094E: A felhasználói munkamenet felfüggesztéséhez használt kulcsot nem sikerült létrehozni. A felhasználói munkamenetet nem lehet felfüggeszteni."
        },
        {
            "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_1",
            "EJPEI0116E: Nem lehet beolvasni a portál kisalkalmazás állapotkezelőt a(z) {0} portál kisalkalmazás kérésből."
        },
        {
            "FWST_CANNOT_GET_PORTLET_STATE_MANAGER_CONTROLLER_1",
            "EJPEI0115E: Nem lehet beolvasni a portál kisalkalmazás állapotkezelő vezérlőt a(z) {0} műveletkérésből."
        },
        {
            "FWST_CANNOT_GET_SINK_2",
            "EJPEI0084E: A(z) {0} felhasználó nyelője nem érhető el. Ok: {1}."
        },
        {
            "FWST_CANNOT_GET_SOURCE_2",
            "EJPEI0085E: A(z) {0} felhasználó forrása nem érhető el. Ok: {1}."
        },
        {
            "FWST_CANNOT_INITIALIZE_ACTION_HANDLING_2",
            "EJPEI0128E: A portál kisalkalmazás kezelés nem inicializálható a(z) {0} portál kisalkalmazáshoz. Az ok: {1}."
        },
        {
            "FWST_CANNOT_INITIALIZE_ACTION_ID_HANDLER_3",
            "EJPEI0154E: A(z) {0} műveletazonosító kezelőt nem sikerült megfelelően inicializálni a megadott {1} kéréshez és {2} állapotpartíció leképezéshez."
        },
        {
            "FWST_CANNOT_INITIALIZE_LEGACY_INFORMATION_PROVIDER_2",
            "EJPEI0122E: A(z) {0} (örökölt) dinamikus információszolgáltató nem inicializálható. Az ok: {1}."
        },
        {
            "FWST_CANNOT_INSTANTIATE_ACCESSOR_1",
            "EJPEI0074E: A kért hozzáférőt ({0}) nem sikerült példányosítani."
        },
        {
            "FWST_CANNOT_INSTANTIATE_OUTPUT_MEDIATOR_1",
            "EJPEI0139E: A(z) {0} kimeneti közvetítő gyár nem tudta példányosítani/inicializálni a kér kimeneti közvetítőt."
        },
        {
            "FWST_CANNOT_INSTANTIATE_URL_FACTORY_1",
            "EJPEI0157E: A(z) {0} URL gyár nem példányosítható."
        },
        {
            "FWST_CANNOT_INTERPRET_CODEC_3",
            "EJPEI0073E: A(z) {1} bemeneti közvetítő nem tudta értelmezni a(z) {0} kódoló-dekódolót a(z) {2} kéréshez."
        },
        {
            "FWST_CANNOT_INTERPRET_STATE_2",
            "EJPEI0152E: A(z) {0} bemeneti közvetítő nem tudta értelmezni az URL címből beolvasott navigációs állapotinformációkat. Állapotinformációk: {1}"
        },
        {
            "FWST_CANNOT_ITERATE_LIST_MODEL_1",
            "EJPEI0135E: Nem lehet végighaladni a megadott listamodellen. Az ok: {0}."
        },
        {
            "FWST_CANNOT_LOAD_PAGES_1",
            "EJPEI0104E: Nem sikerült betölteni portál oldalakat a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_MERGE_PARAMETERS_2",
            "EJPEI0131E: A kérési paramétereket és a(z) {0} portál kisalkalmazás megjelenítési paramétereit nem lehet összefésülni. Az ok: {1}."
        },
        {
            "FWST_CANNOT_OBTAIN_LABEL_SELECTION_ACCESSOR_FACTORY_0",
            "EJPEI0108E: Nem lehet megszerezni egy címke kijelölés hozzáférő gyárat."
        },
        {
            "FWST_CANNOT_OBTAIN_PARAMETERS_1",
            "EJPEI0167E: A hiba paramétereit nem lehet beszerezni az adott {0} objektumazonosítójú portál kisalkalmazás ablakhoz."
        },
        {
            "FWST_CANNOT_OBTAIN_SELECTION_ACCESSOR_FACTORY_0",
            "EJPEI0107E: Nem lehet megszerezni egy kijelölés hozzáférő gyárat."
        },
        {
            "FWST_CANNOT_PERFORM_RENDERING_1",
            "EJPEI0105E: Hiba történt a feldolgozás során a(z) {0} fázisban."
        },
        {
            "FWST_CANNOT_PERFORM_SESSION_VALIDATION_1",
            "EJPEI0103E: Nem sikerült végrehajtani munkamenet érvényesítést a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_PREPROCESS_STATE_0",
            "EJPEI0160E: A visszafejtett állapotinformációk előfeldolgozás meghiúsult."
        },
        {
            "FWST_CANNOT_RECEIVE_PORTLET_MODE_1",
            "EJPEI0142W: Az portál kisalkalmazás mód nem távolítható el a portál kisalkalmazás mód veremből. Ok: {0}"
        },
        {
            "FWST_CANNOT_RECEIVE_WINDOW_STATE_1",
            "EJPEI0141W: Az ablak állapot nem távolítható el az ablak állapotveremből. Ok: {0}"
        },
        {
            "FWST_CANNOT_REMOVE_PARAMETERS_0",
            "EJPEI0166E: Az adott paramétereket nem lehet eltávolítani az adott állapotból."
        },
        {
            "FWST_CANNOT_RESUME_USER_SESSION_1",
            "EJPEI0095E: A felhasználói munkamenetet nem sikerült folytatni. Az ok: {0}."
        },
        {
            "FWST_CANNOT_RETRIEVE_URL_2",
            "EJPEI0072E: A(z) {1} bemeneti közvetítő nem tudta lekérni az URL címet a(z) {0} kéréshez."
        },
        {
            "FWST_CANNOT_SERIALIZE_ACTION_RESULT_3",
            "EJPEI0111E: Nem lehet példányt képezni a(z) {1} állapot dokumentummodellből, ami a(z) {0} művelet eredményét képviseli. Ok: {2}"
        },
        {
            "FWST_CANNOT_SET_PARAMETERS_0",
            "EJPEI0164E: A megadott paramétereket nem lehet beállítani a megadott állapotra."
        },
        {
            "FWST_CANNOT_SET_PORTLET_MODE_HISTORY_1",
            "EJPEI0144W: A portál kisalkalmazás mód előzménye nem állítható be. Ok: {0}"
        },
        {
            "FWST_CANNOT_SET_REDIRECT_1",
            "EJPEI0081E: Az átirányítást nem lehet kezdeményezni: {0}."
        },
        {
            "FWST_CANNOT_SET_REMOTE_CACHE_INFO_1",
            "EJPEI0106E: Nem sikerült beállítani a távoli gyorsítótár információk objektumot a(z) {0} fázis során."
        },
        {
            "FWST_CANNOT_SET_WINDOW_STATE_HISTORY_1",
            "EJPEI0143W: Az ablakállapot előzménye nem állítható be. Ok: {0}"
        },
        {
            "FWST_CANNOT_STORE_STATE_IN_SESSION_1",
            "EJPEI0090E: Az állapotot nem sikerült tárolni a munkamenetben. Az ok: {0}."
        },
        {
            "FWST_CANNOT_SUSPEND_USER_SESSION_1",
            "EJPEI0096E: A felhasználói munkamenetet nem sikerült felfüggeszteni. Az ok: {0}."
        },
        {
            "FWST_CANNOT_SUSPEND_USER_SESSION_4",
            "EJPEI0082E: A(z) {0} felhasználó munkamenete a(z) {1} kódban nem függeszthető fel. A felfüggesztési érték: {2}. Az ok: {3}."
        },
        {
            "FWST_CANNOT_VALIDATE_ACTION_ID_2",
            "EJPEI0155E: A(z) {0} műveletazonosító kezelő nem tudta érvényesíteni a(z) {1} műveletazonosítót."
        },
        {
            "FWST_CONFIG_CONFIGURED_CLASS_NOT_FOUND_0",
            "EJPEI0017E: A beállított osztály nem található."
        },
        {
            "FWST_CONFIG_INSTANTIATION_FAILED_0",
            "EJPEI0016E: A kért objektum példányosítás nem sikerült."
        },
        {
            "FWST_CONFIG_INVALID_CLASS_3",
            "EJPEI0015E: A(z) {2} tulajdonságfájlban a(z) {0} tulajdonságnak megadott {1} osztálynevet nem lehet példányosítani."
        },
        {
            "FWST_CONFIG_INVALID_TYPE_2",
            "EJPEI0014E: A(z) {0} konfigurált objektum nem támogatja a(z) {1} szükséges típust."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_INDEX_4",
            "EJPEI0025E: A(z) {1} csomópont {2} leszármazottlistájában szereplő {0} leszármazottindex illegális. A delta bemenet által kitölteni próbált dokumentummodell: {3}."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_INT_TOKEN_2",
            "EJPEI0024E: Nem sikerült dekódolni a jelsorfolyamot a(z) {0} karaktersorozatból. A delta bemenet által kitölteni próbált dokumentummodell: {1}."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_START_NODE_3",
            "EJPEI0023E: A bemeneti adatfolyamban szereplő {1} azonosítójú csomópont nem oldható fel valós csomóponttá a(z) {2} dokumentummodellben, mivel a szükséges leképezési információk nem állnak rendelkezésre (elérhető leképezések: {0})."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_2",
            "EJPEI0022E: A(z) {0} parancsige nem felismerhető. A delta bemenet által kitölteni próbált dokumentummodell: {1}."
        },
        {
            "FWST_DOM_DELTA_DELTA_ILLEGAL_VERB_TOKEN_2",
            "EJPEI0021E: Nem sikerült dekódolni a parancs jelsorfolyamot a(z) {0} karaktersorozatból. A delta bemenet által kitölteni próbált dokumentummodell: {1}."
        },
        {
            "FWST_DOM_DELTA_DELTA_INDEX_OUT_OF_SYNC_3",
            "EJPEI0020E: A(z) {1} dekódolt csomópontindex nem azonos a várt {0} indexszel. A delta bemenet által kitölteni próbált dokumentummodell: {2}."
        },
        {
            "FWST_DOM_DELTA_DELTA_MISSING_TOKEN_1",
            "EJPEI0019E: A jelsorfolyam nem tartalmaz elegendő elemet. A delta bemenet által kitölteni próbált dokumentummodell: {0}."
        },
        {
            "FWST_DOM_DELTA_DELTA_NODE_IS_NOT_CHILD_3",
            "EJPEI0018E: A(z) {0} csomópont nem leszármazottja a(z) {1} szülőnek. A delta bemenet által kitölteni próbált dokumentummodell: {2}."
        },
        {
            "FWST_DOM_MEDIATORS_S_A_X_MERGE_0",
            "EJPEI0027E: Hiba történt az alap és a delta állapot összefésülésekor."
        },
        {
            "FWST_DOM_MEDIATORS_UNKNOWN_POLICY_1",
            "EJPEI0026E: A(z) {0} összefűzési irányelv ismeretlen."
        },
        {
            "FWST_DOM_PARSERS_S_A_X_SELECTOR_0",
            "EJPEI0029E: Hiba történt egy útvonal kifejezés elemzésekor."
        },
        {
            "FWST_DOM_PARSERS_UNKNOWN_SYNTAX_1",
            "EJPEI0028E: A(z) {0} üzenetjelsor ismeretlen."
        },
        {
            "FWST_DOM_SELECTORS_EMPTY_SUBSTITUTE_1",
            "EJPEI0033E: A(z) {0} útvonal kifejezést nem sikerült feldolgozni, mert feloldatlan helyettesítéseket tartalmaz."
        },
        {
            "FWST_DOM_SELECTORS_NO_TOKEN_1",
            "EJPEI0032E: A(z) {0} útvonal kifejezés nem tartalmaz elemezhető jelsorokat."
        },
        {
            "FWST_DOM_SELECTORS_TOO_MANY_TOKENS_2",
            "EJPEI0031E: A(z) {0} útvonal kifejezés túl sok jelsort tartalmaz (a rendszer {1} jelsort észlelt)."
        },
        {
            "FWST_DOM_SELECTORS_UNSUPPORTED_SYNTAX_2",
            "EJPEI0030E: Szintaktikai hiba: A(z) {1} útvonal kifejezésben szereplő {0} jelsor nem támogatott."
        },
        {
            "FWST_ERROR_DYNAMIC_INFORMATION_PROVIDER_1",
            "EJPEI0138E: Kivétel történt a(z) {0} dinamikus információszolgáltatóban."
        },
        {
            "FWST_GZIP_CORRUPT_TRAILER_2",
            "EJPEI0120E: A GZIP bemeneti adatfolyamból beolvasott CRC érték ({0}) nem egyezik meg a kiszámított CRC értékkel ({1})."
        },
        {
            "FWST_ICON_NOT_FOUND_1",
            "EJPEI0086E: A(z) {0} ikon nem található."
        },
        {
            "FWST_IGNORE_SUSPEND_ERROR_1",
            "EJPEI0083E: A felhasználói munkamenetet nem sikerült tárolni. A következő hiba figyelmen kívül marad: {0}."
        },
        {
            "FWST_INPUTMEDIATORS_CODEC_ALREADY_KNOWN_2",
            "EJPEI0035E: A(z) {0} azonosítójú kódoló-dekódoló már létezik a(z) {1} kódoló-dekódoló leképezőben."
        },
        {
            "FWST_INPUTMEDIATORS_TOKENIZER_ALREADY_KNOWN_3",
            "EJPEI0079E: A(z) {0} azonosítójú kódoló-dekódoló már regisztrálva van a(z) {1} jelsorkészítővel. Az új jelsorkészítőt ({2}) nem lehet regisztrálni ugyanazzal a kódoló-dekódolóval."
        },
        {
            "FWST_INPUTMEDIATORS_UNKNOWN_CODEC_2",
            "EJPEI0034E: A(z) {0} azonosítójú kódoló-dekódolót nem ismeri a(z) {1} kódoló-dekódoló leképező."
        },
        {
            "FWST_INPUT_MEDIATOR_1",
            "EJPEI0071E: Hiba történt a(z) {0} bemeneti közvetítőben."
        },
        {
            "FWST_INPUT_MEDIATOR_S_A_X_1",
            "EJPEI0070E: SAXException kivétel történt a(z) {0} bemeneti közvetítőben."
        },
        {
            "FWST_INSTANTIATION_1",
            "EJPEI0121E: Hiba történt a(z) {0} osztály egyik objektumának példányosításakor."
        },
        {
            "FWST_INVALID_ACTION_ID_2",
            "EJPEI0114E: A(z) {1} műveletkezelő által észlelt {0} műveletazonosító érvénytelen."
        },
        {
            "FWST_INVALID_CONSTANT_1",
            "EJPEI0069E: A(z) {0} konstans érvénytelen."
        },
        {
            "FWST_INVALID_PROPERTY_2",
            "EJPEI0068E: A(z) {1} tulajdonságkészletben megadott {0} kulcs tulajdonságértéke érvénytelen."
        },
        {
            "FWST_INVALID_RESOURCE_TYPE_1",
            "EJPEI0087E: A(z) {0} erőforrástípus érvénytelen."
        },
        {
            "FWST_IO_DECODING_ERROR_1",
            "EJPEI0150E: IO kivétel történt a dekódolás során. A nem dekódolható információk: {0}"
        },
        {
            "FWST_KEYMANAGER_CANNOT_CREATE_KEY_0",
            "EJPEI0036E: A kulcskezelő nem tudta létrehozni a kért kulcsot."
        },
        {
            "FWST_MISSING_PROPERTY_2",
            "EJPEI0067E: Hiányzik a(z) {0} kulcsú tulajdonság a(z) {1} tulajdonságkészletből."
        },
        {
            "FWST_MISSING_SELECTION_0",
            "EJPEI0092E: Nincs megadva kijelölés."
        },
        {
            "FWST_MISSING_SHARED_STATE_ID_0",
            "EJPEI0162E: A megadott megosztott állapotazonosító null."
        },
        {
            "FWST_MISSING_UNIQUE_NAME_0",
            "EJPEI0159E: A megadott egyedi név null."
        },
        {
            "FWST_NO_CODEC_IN_URL_2",
            "EJPEI0066E: A(z) {1} bemeneti közvetítő nem tudta lekérni a(z) {0} URL dekódolásához szükséges kódoló-dekódoló információkat."
        },
        {
            "FWST_OUTPUT_MEDIATOR_EXCEPTION_1",
            "EJPEI0161E: Hiba történt a(z) {0} kimeneti közvetítőben."
        },
        {
            "FWST_OUTPUT_MEDIATOR_S_A_X_1",
            "EJPEI0065E: SAXException kivétel történt a(z) {0} kimeneti közvetítőben."
        },
        {
            "FWST_PARSERS_MISSING_CHARACTER_ENCODING_1",
            "EJPEI0043E: Nem találhatók karakterkódolás információk a(z) {0} kérésben."
        },
        {
            "FWST_PARSERS_MISSING_CONTENT_TYPE_1",
            "EJPEI0042E: Nem találhatók tartalomtípus információk a(z) {0} kérésben."
        },
        {
            "FWST_PARSERS_MISSING_LOCALE_1",
            "EJPEI0041E: Nem találhatók területi beállítás információk a(z) {0} kérésben."
        },
        {
            "FWST_PARSERS_MISSING_SERVER_DATA_1",
            "EJPEI0040E: Nem találhatók kiszolgálóadat információk a(z) {0} kérésben."
        },
        {
            "FWST_PARSERS_MISSING_USER_PRINCIPAL_1",
            "EJPEI0039E: Nem találhatók felhasználói azonosító információk a(z) {0} kérésben."
        },
        {
            "FWST_PARSERS_NO_MAPPING_AVAILABLE_4",
            "EJPEI0054E: A(z) {3} belső névleképező nem találta a szükséges névleképezést az elemhez (minősített név = {2}, helyi név = {1}, névtartomány URI = {0})."
        },
        {
            "FWST_PARSERS_S_A_X_INVALID_ATTRIBUTE_VALUE_2",
            "EJPEI0038E: A(z) {0} elem {1} attribútumának értéke érvénytelen."
        },
        {
            "FWST_PARSERS_S_A_X_MISSING_ATTRIBUTE_2",
            "EJPEI0037E: A(z) {0} elemzett tagból hiányzik a(z) {1} kötelező attribútum."
        },
        {
            "FWST_PHASE_EXECUTION_ERROR_1",
            "EJPEI0080E: Hiba történt a megjelenítési folyamatban: {0}."
        },
        {
            "FWST_PHASE_EXECUTION_EXCEPTION_1",
            "EJPEI0078E: Hiba történt a(z) {0} feldolgozási fázis végrehajtásakor."
        },
        {
            "FWST_PORTLET_STATE_MANAGER_SERVICE_INIT_1",
            "EJPEI0117E: A portál kisalkalmazás állapotkezelőt nem lehet inicializálni a következő beállításokból: {0}."
        },
        {
            "FWST_PRE_PROCESSOR_1",
            "EJPEI0064E: Hiba történt a(z) {0} előfeldolgozóban."
        },
        {
            "FWST_RESOURCE_NOT_FOUND_1",
            "EJPEI0088E: A(z) {0} erőforrás nem található."
        },
        {
            "FWST_STATE_0",
            "EJPEI0146E: Általános állapot kivétel történt."
        },
        {
            "FWST_STATE_MANAGER_0",
            "EJPEI0063E: Hiba történt az állapotkezelőben."
        },
        {
            "FWST_STORAGE_DOCUMENT_NOT_IN_SESSION_2",
            "EJPEI0044E: Nem található az állapotdokumentum a(z) {1} munkamenetben. A rendszer a(z) {0} kulcs alatt kereste."
        },
        {
            "FWST_SUSPEND_ERROR_XSLT_FILE_NOT_FOUND_1",
            "EJPEI0119E: A megadott {0} xslt fájl nem található. A felhasználói munkamenet nem lesz felfüggesztve."
        },
        {
            "FWST_SUSPEND_WITH_NEW_STATE_0",
            "EJPEI0091E: Az állapot nem található az aktuális kérésben. A rendszer új állapotot használ."
        },
        {
            "FWST_UNKNOWN_ACCESSOR_TYPE_1",
            "EJPEI0062E: A(z) {0} hozzáférőtípus ismeretlen a hozzáférő nyilvántartásban."
        },
        {
            "FWST_UNKNOWN_CODEC_ID_1",
            "EJPEI0151E: az URL információkat képviselő kódoló-dekódoló ismeretlen. Ezért nem használható URL dekódoláshoz. Ismeretlen kódoló-dekódoló: {0}"
        },
        {
            "FWST_UNKNOWN_NAME_MAPPER_2",
            "EJPEI0153E: A(z) {0} névleképező gyár nem tudta leképezni a(z) {1} objektumazonosítót egy névleképezőre. Az azonosító ismeretlen."
        },
        {
            "FWST_UNKNOWN_UNIQUE_NAME_1",
            "EJPEI0158E: A(z) {0} egyedi név ismeretlen, és nem képezhető le egy objektumazonosítóra."
        },
        {
            "FWST_USE_EMERGENCY_MEDIATOR_0",
            "EJPEI0140W: Az alapértelmezett bemeneti közvetítő nem használható. Használja inkább a különleges bemeneti közbenjárót."
        },
        {
            "FWST_USR_SUS_RES_SERVICE_NOT_AVAILABLE_0",
            "EJPEI0145W: A felhasználói felfüggesztési és folytatási szolgáltatás nem áll rendelkezésre. Nem tárolható felhasználói munkamenet."
        },
        {
            "FWST_UTILS_POOL_OBJECT_INSTANTIATION_1",
            "EJPEI0046E: Kivétel történt a(z) {0} objektumtárolóban az objektumpéldányosítás során."
        },
        {
            "FWST_UTILS_POOL_OBJECT_INSTANTIATION_ACCESS_1",
            "EJPEI0047E: Illegális hozzáférés kivétel történt a(z) {0} objektumtárolóban az objektumpéldányosítás során."
        },
        {
            "FWST_UTILS_POOL_OBJECT_NOT_FROM_POOL_2",
            "EJPEI0045E: A(z) {0} objektum nem lett lehívva a(z) {1} objektumtárolóból."
        },
        {
            "FWST_VIRTUAL_PORTAL_ALREADY_ASSIGNED_3",
            "EJPEI0118E: A virtuális portál {0} azonosítóját nem lehet kétszer hozzárendelni a kéréshez. A(z) {1} azonosító már hozzá van rendelve a(z) {2} kéréshez."
        },
        {
            "FWST_WRONG_CONTENT_NODE_TYPE_2",
            "EJPEI0165E: A megadott paramétereket nem lehet beállítani. Az adott objektumazonosító típusa nem {0}, hanem {1}."
        },
        {
            "FWST_XML_S_A_X_I_O_0",
            "EJPEI0049E: SAXIOException kivétel történt."
        },
        {
            "FWST_XML_S_A_X_NO_TOKENS_0",
            "EJPEI0048E: Nem érkezett elemzendő jelsor."
        }        
    }; 
}
