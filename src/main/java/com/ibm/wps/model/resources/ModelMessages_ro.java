/*
 * Supplies Romanian text for the model layer's messages as a ListResourceBundle, using the same
 * keys and message codes as the other locale bundles of the ModelMessages family. A ResourceBundle
 * lookup with the ro locale picks this class by its name suffix, calls getContents once to build
 * and cache a key-to-text map, and then answers getString from that map. Keys absent here fall
 * back to the base ModelMessages bundle.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The ro suffix in the class name is the only link between this bundle and the Romanian locale.
 * The stray semicolon after the closing brace is a legal empty declaration and has no effect.
 */
public
class ModelMessages_ro extends ListResourceBundle {

  /**
   * Each row pairs a unique, non-null String key with non-null message text, since a null in
   * either position makes ListResourceBundle throw NullPointerException while it builds its map.
   * The digit at the end of a key gives the count of {n} placeholders; for example,
   * RELOAD_OBJECT_3 uses {0}, {1} and {2}, with {2} placed first in the sentence, because
   * MessageFormat fills by index, not by position. The texts contain the Romanian letters ş and ţ,
   * so the source must be compiled with the encoding it was saved in, or those characters come out
   * garbled.
   */
  private static final Object[][] resources =
  {
    { "ASK_AC_FIRST_0","EJPEG0113I: Ordine de căutare modificată. Se va căuta mai întâi control acces." },
    {"ASK_DB_FIRST_0","EJPEG0112I: Ordine de căutare modificată. Se va căuta mai întâi în baza de date." },
    {"CANNOT_CREATE_LIST_MODEL_3","EJPEG0213E: Nu poate să creeze un model listă pentru tipul {0}, mod {1} şi context {2}." },
    {"CANNOT_CREATE_TREE_MODEL_3","EJPEG0214E: Nu poate să creeze un model arbore pentru tipul {0}, mod {1} şi context {2}." },
      {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1","EJPEG0325E: Modelul de conţinut nu poate furniza modelul global de acţiune  pentru utilizatorul {0}."},
    { "CREATE_USER_MODEL_0","EJPEG0314E: Modelul Utilizator nu poate fi creat. Modelul de wrap este nul." },
    { "CTX_OID_NULL_1","EJPEG0215E: ID-ul Obiectului context nu trebuie să fie nul pentru tipul modelului {0}." },
      { "INSTANTIATE_0","EJPEG0310E: Modelul de Mapare URL nu poate fi instanţiat. Rădăcina nu există în DB." },
    { "INVEXC_0","EJPEG0302E: Invocare ilegală a invalidării modelului: tipul modelului este nul." },
      { "LABEL_USED2_1","EJPEG0308E: Eticheta {0} este deja utilizată pentru acest context." },
    { "LABEL_USED_1","EJPEG0306E: Eticheta {0} este deja utilizată de către un alt copil al contextului părinte." },
      {"LANGUAGE_0","EJPEG0105E: A survenit o excepţie în timp ce se extrăgeau limbile care sunt suportate de către portal." },
    { "LANGUAGE_GET_1","EJPEG0106E: Nu poate să localizeze limba {0} din lista limbilor portalului." },
     {"LOGEXCP_0","EJPEG0111E: A fost prinsă o excepţie neaşteptată." },
      { "MAPPINGURLMODEL_INVALIDATE_0","EJPEG0317E: A survenit o eroare în timpul invalidării Modelului de Mapare URL." },
      { "MARKUPXCP_2","EJPEG0107E: A survenit o eroare în timpul apelării supportsMarkup() a scumpirii {0} pentru obiect {1}." },
      { "META_DATA_NAMES_1","EJPEG0322E: A avut loc o excepţie la colectarea de nume de obiecte metadate agregate  pentru nivelurile {0}. Va fi returnată o listă goală." },
      {"MODELACCESS_2","EJPEG0301E: A fost aruncată o excepţie în timpul apelării ModelFactory pentru a accesa modelele pentru invalidare. Tipul model este {0}, ID-ul obiect al elementului care a cauzat invalidarea este {1}." },
    { "MODEL_NOTFOUND_1","EJPEG0323E: Modelul de tip {0} nu a putut fi găsit." },
    { "MODEL_NOT_FOUND_2","EJPEG0320E: Nu a fost găsit nici un model pentru pagina {0}. Pagina originală este {1}." },
      { "NOTFOUND_1","EJPEG0110E: Obiectul cu identificarea {0} nu a putut fi găsit." },
      { "NOTFOUND_2","EJPEG0104E: Obiectul de tipul {0} având identificatorul {1} nu a putut fi găsit." },
    {"NOTFOUND_NAME_2","EJPEG0103E: Obiectul tipului {0} cu numele {1} nu a putut fi găsit." },
     { "NO_CONTEXT_1","EJPEG0309E: Contextul cu etichetă {0} nu există." },
      { "OBTAIN_MAPPINGURLMODEL_0","EJPEG0316E: Modelul de Mapare Globală URL nu poate fi obţinut." },
      { "PROVIDER_CANNOT_RETURN_MODEL_0","EJPEG0324E: Furnizorul modelului nu poate întoarce modelul cerere pentru că parametrii de intrare nu sunt de tipurileHttpServletRequest, respectiv HttpServletResponse." },
      {"RELOAD_0","EJPEG0100E: A fost aruncată o excepţie în timp ce se reîncărca un model." },
    { "RELOAD_2","EJPEG0101E: A fost aruncată o excepţie în timp ce se reîncărca modelul tipului {0} cu modul de izolare {1}." },
    { "RELOAD_OBJECT_3","EJPEG0102E: A fost aruncată o excepţie în timp ce se reîncărca obiectul {2} în modelul tipului {0} cu modul de izolare {1}." },
    {"REQUEST_NOT_FOUND_0","EJPEG0321E: Nu a fost găsită nici o cerere în contextul rulării." },
    {"RETRIEVE_CHILDREN_0","EJPEG0305E: Copiii nu pot fi extraşi." },
    {"RETRIEVE_CONTEXT_0","EJPEG0312E: Contextul de Mapare URL nu poate fi extras. A apărut o eroare în timpul accesării DB." },
     {"RETRIEVE_OBJECT_0","EJPEG0313E: Obiectul alocat contextului nu poate fi extras." },
     { "SKIN_ALL_0","EJPEG0108E: A fost aruncată o excepţie în timpul primirii listei înfăţişărilor." },
     {"SKIN_ALL_1","EJPEG0109E: A fost aruncată o excepţie în timpul primirii listei înfăţişărilor în tema {0}." },
    { "UNTRANSLATED_1","EJPEG0000E: Mesaj netradus: {0}." },
    { "UTILLIST_3","EJPEG0209E: Modelul listei tipului {0} nu poate fi instanţiat. Modul de izolare model este {1}, contextul este  {2}." },
     {"UTILLOCD_2","EJPEG0212E: Nu poate să afişeze textul descriptiv al unui obiect. Nu oferă un text descriptiv nici pentru Locale-ul client {0}, nici pentru Locale-ul implicit portal {1}." },
      {"UTILLOCT_2","EJPEG0211E: Nu poate să afişeze titlul de tip text al unui obiect. Nu oferă un titlu nici pentru Locale-ul client {0}, nici pentru Locale-ul implicit portal {1}." },
     { "UTILTREE_3","EJPEG0210E: Modelul arbore al tipului {0} nu poate fi instanţiat. Modul de izolare model este {1}, contextul este {2}." },
    };

  /**
   * Returns the resources.
   */
  public Object[][] getContents()
  {
    // The same static table is handed back on every call. Worked example: formatting
    // NOTFOUND_NAME_2 with the arguments Theme and Default yields "Obiectul tipului Theme cu
    // numele Default nu a putut fi găsit." after the EJPEG0103E code.
    return resources;
  }

};
