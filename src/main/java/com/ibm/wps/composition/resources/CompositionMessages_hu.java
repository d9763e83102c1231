/*
 * Supplies Hungarian text for the composition layer's messages through the standard Java resource
 * bundle mechanism, keyed by constant names. getContents hands the static key/value table to
 * ListResourceBundle, which builds its lookup map from it. Callers then fetch a pattern by key and
 * fill in its numbered placeholders. Each key ends in the number of placeholders its pattern
 * takes, so CANNOT_CHANGE_PORTLET_MODE_3 expects {0}, {1} and {2}, and MENU_TREE_0 expects none.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Hungarian locale by its _hu name suffix. Any key
 * it lacks is looked up in a parent bundle, if one exists for the same base name.
 */
public class CompositionMessages_hu extends ListResourceBundle {

    /**
     * @see ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the same static array on every call and builds no copy. ListResourceBundle reads
        // it when it first loads its lookup map, so message changes belong in the table below
        // rather than here.
        return resources;
    }

    /**
     * Each row pairs a String key with a non-null String pattern. Rows are sorted by key, and the
     * order has no effect on lookup. The 26 rows carry identifiers EJPEF0001 to EJPEF0026, each
     * used once, and keys, order and identifiers match the Italian table row for row. Example:
     * CANNOT_LOAD_PAGE_2 with arguments "7" and "timeout" fills {0} and {1}, giving "...oldal nem
     * tölthető be: 7. Az ok: timeout." None of these patterns contains an apostrophe, so none
     * needs quote escaping.
     */
    private static final Object[][] resources = {

    {
         "CANNOT_CHANGE_PORTLET_MODE_3",
         "EJPEF0020E: A(z) {0} portál kisalkalmazás üzemmódját nem sikerült a következőre változtatni: {1}. Ok: {2}" },
    {
         "CANNOT_CHANGE_WINDOW_STATE_3",
         "EJPEF0023E: A(z) {0} portál kisalkalmazás ablakállapotát nem sikerült {1} állapotra változtatni. Ok: {2}" },
    {
         "CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
         "EJPEF0018E: Nem sikerült létrehozni az URL címet a(z) {0} navigációs csomópont bővítési állapotának következőre módosításához: {1}. Ok: {2}" },
    {
         "CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
         "EJPEF0021E: Nem sikerült létrehozni az URL címet, ami a(z) {0} navigációs szint látható lapjait {1} indexre és {2} látható méretre változtatja. Ok: {3}" },
    {
         "CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
         "EJPEF0019E: Nem sikerült létrehozni az URL címet a(z) {0} portál kisalkalmazás módjának következőre módosításához: {1}. Ok: {2}" },
    {
         "CANNOT_CREATE_CHANGE_SELECTION_URL_2",
         "EJPEF0024E: Nem sikerült létrehozni az URL címet, ami a kijelölést a következőre módosítja: {0}. Ok: {1}" },
    {
         "CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
         "EJPEF0022E: Nem sikerült létrehozni az URL címet, amely a(z) {0} portál kisalkalmazás ablakállapotát {1} állapotra változtatja. Ok: {2}" },
    {
         "CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
         "EJPEF0016W: Nem állapítható meg, hogy a(z) {0} azonosítójú portál kisalkalmazás JSR168 kompatibilis-e." },
    {
         "CANNOT_FIND_CURRENT_SELECTION_0",
         "EJPEF0017E: Nem áll rendelkezésre kijelölés." },
    {
         "CANNOT_INCLUDE_PORTLET_TITLE_2",
         "EJPEF0015E: A portál kisalkalmazás tárolóban nem szerepelhet a(z) {0} azonosítójú portál kisalkalmazás címe. Az ok: {1}." },
    {
         "CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
         "EJPEF0014E: Nem tölthető be az összes engedélyezett portál kisalkalmazás. Az ok: {0}." },
    {
         "CANNOT_LOAD_PAGE_2",
         "EJPEF0001E: A következő objektumazonosítóval rendelkező oldal nem tölthető be: {0}. Az ok: {1}." },
    {
         "CANNOT_LOAD_PORTLET_ENTITY_1",
         "EJPEF0025E: A(z) {0} azonosítóhoz tartozó portál kisalkalmazás példány nem tölthető be az adatbázisból." },
    {
         "CANNOT_LOAD_WIRE_MODEL_1",
         "EJPEF0026E: A(z) {0} azonosítójú oldalhoz tartozó összeköttetés-modellt nem lehetett betölteni." },
    {
         "COMPONENT_UNEXPECTED_ERROR_1",
         "EJPEF0007E: Váratlan hiba történt a komponens vezérlőeszköz előállítási folyamat során. Az ok: {0}." },
    {
         "COMPOSITION_MAP_UNEXPECTED_ERROR_1",
         "EJPEF0006E: Váratlan hiba történt az összeállítási adatbázisban. Az ok: {0}." },
    {
         "CONTROL_UNEXPECTED_ERROR_1",
         "EJPEF0008E: Váratlan hiba történt a vezérlőeszköz előállítási folyamat során. Az ok: {0}." },
    {
         "COULD_NOT_FIND_ALL_PORTLETS_0",
         "EJPEF0002E: Az oldal betöltése során nem található meg minden portál kisalkalmazás." },
    {
         "ERROR_WHILE_ASSEMBLING_2",
         "EJPEF0003E: Hiba történt a következő objektumazonosítóval rendelkező oldal összeállítása során: {0}. Az ok: {1}." },
    {
         "ERROR_WHILE_COMPONENT_INIT_2",
         "EJPEF0004E: Hiba történt a következő objektumazonosítóval rendelkező komponens inicializálásakor: {0}. Az ok: {1}." },
    {
         "HASSELECTABLE_CONTENT_ERROR_2",
         "EJPEF0010E: Hiba történt a(z) {0} jelölőnyelvű tartalommodell kiválasztható tartalmának meghatározása közben. Az ok: {1}." },
    {
         "IMAGE_UNEXPECTED_ERROR_1",
         "EJPEF0009E: Váratlan hiba történt a kép előállítási folyamata során. Az ok: {0}." },
    {
         "MENU_TREE_0",
         "EJPEF0012E: Hiba a portál kisalkalmazás a menüfába behívása során." },
    {
         "NODE_FACTORY_0",
         "EJPEF0013E: Hiba a csomópontgyárban." },
    {
         "PAC_NO_ACCESS_1",
         "EJPEF0005E: Nem érhető el az Engedély hozzáférés felügyelet. Az ok: {0}." },
    {
         "PORTLET_NODES_UNEXPECTED_ERROR_1",
         "EJPEF0011E: Váratlan hiba történt a portál kisalkalmazás csomópontok lekérdezése során. Az ok: {0}." }

    };

}
