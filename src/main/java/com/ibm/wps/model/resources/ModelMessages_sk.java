/*
 * Supplies the Slovak (ISO 639 code sk) text for the model layer's messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle selects this class when the requested
 * locale is Slovak. It calls getContents once and turns the returned key and text pairs into its
 * lookup table, and later getString calls for a key read that table. The digit at the end of each
 * key equals the number of indexed placeholders its text holds, so a caller passes that many
 * arguments: NOTFOUND_NAME_2 carries {0} and {1}, while LANGUAGE_0 carries none.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The class name must keep the base name plus the _sk suffix, because getBundle builds the
 * candidate class name from the base name and the locale; renaming it breaks the lookup, and
 * Slovak users then get the text of a more general bundle instead. ResourceBundle looks up a key
 * not listed in this table in the parent bundle chain. getString throws MissingResourceException
 * when no bundle in the chain has the key, so any key added to another locale's table should be
 * added here too.
 */
public class ModelMessages_sk extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this, not the message code, the first time any key is looked up, and
    * it reads each inner array as a pair with the String key at index 0 and the message at index
    * 1. A null key or value in a pair makes that loading step throw NullPointerException. If a key
    * appeared twice, the later pair would replace the earlier one in the map, so each key here
    * must be unique and both halves must be set.
    */
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy, so the same pairs serve every lookup.
      // Each text keeps its leading message code, then the translation with non-ASCII letters
      // written as Unicode escapes, which the compiler turns into the real characters so the
      // source stays plain ASCII. Placeholders are matched by index, not by their place in the
      // sentence: RELOAD_OBJECT_3 names {2} before {0} and {1}, so its third argument appears
      // first in the Slovak text.
      return resources;
   }

   // LOCALIZE THIS
   private static final Object[][] resources =
      {
         {
            "UNTRANSLATED_1",
            "EJPEG0000E: Neprelo\u017een\u00E1 spr\u00E1va: {0}."},
         {
            "NOTFOUND_1",
            "EJPEG0110E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 objekt s identifik\u00E1ciou {0}."},
         {
            "NOTFOUND_NAME_2",
            "EJPEG0103E: Objekt typu {0} s n\u00E1zvom {1} nebolo mo\u017En\u00E9 n\u00E1js\u0165."},
         {
            "NOTFOUND_2",
            "EJPEG0104E: Objekt typu {0} s identifik\u00E1ciou {1} nebolo mo\u017En\u00E9 n\u00E1js\u0165."},
            /* Language */
         {
            "LANGUAGE_0",
            "EJPEG0105E: Nastala v\u00FDnimka po\u010das z\u00EDskavania jazykov podporovan\u00FDch port\u00E1lom."},
         {
            "LANGUAGE_GET_1",
            "EJPEG0106E: Nie je mo\u017En\u00E9 lokalizova\u0165 jazyk {0} zo zoznamu port\u00E1lov\u00FDch jazykov."},
            /* Skin */
         {
            "SKIN_ALL_0",
            "EJPEG0108E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das z\u00EDskavania zoznamu vzh\u013Eadov."},
         {
            "SKIN_ALL_1",
            "EJPEG0109E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das z\u00EDskavania zoznamu vzh\u013Eadov v t\u00E9me {0}."},

            /* Test */
         {
            "LOGEXCP_0",
            "EJPEG0111E: Bola zachyten\u00E1 neo\u010Dak\u00E1van\u00E1 v\u00FDnimka."},
         {
            "ASK_DB_FIRST_0",
            "EJPEG0112I: Bolo zmenen\u00E9 poradie vyh\u013Ead\u00E1vania. Teraz bude najprv vyh\u013Ead\u00E1va\u0165 v datab\u00E1ze."},
         {
            "ASK_AC_FIRST_0",
            "EJPEG0113I: Bolo zmenen\u00E9 poradie vyh\u013Ead\u00E1vania. Teraz bude najprv vyh\u013Ead\u00E1va\u0165 v riaden\u00ED pr\u00EDstupov."},

            /* PersistentFactory */
         {
            "MARKUPXCP_2",
            "EJPEG0107E: Nastala chyba po\u010das volania supportsMarkup() ozna\u010Denia {0} pre objekt {1}."},
            /* Model */
         {
            "RELOAD_0",
            "EJPEG0100E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania modelu."},
         {
            "RELOAD_2",
            "EJPEG0101E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania modelu typu {0} s re\u017Eimom izol\u00E1cie {1}."},
         {
            "RELOAD_OBJECT_3",
            "EJPEG0102E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania objektu {2} v modeli typu {0} s re\u017Eimom izol\u00E1cie {1}."},
         {
            "MODELACCESS_2",
            "EJPEG0301E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das volania ModelFactory na pr\u00EDstup k modelom kv\u00F4li neplatnosti. Typ modelu je {0},"
               + " id objektu, ktor\u00FD sp\u00F4sobil neplatnos\u0165, je {1}."},
         {
            "INVEXC_0",
            "EJPEG0302E: Neplatn\u00E9 vyvolanie invalid\u00E1tora modelu: typ modelu je nula."},
         {
            "RETRIEVE_CHILDREN_0",
            "EJPEG0305E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 potomkov."},
         {
            "LABEL_USED_1",
            "EJPEG0306E: Menovku {0} u\u017E pou\u017E\u00EDva \u010Fal\u0161\u00ED potomok rodi\u010Dovsk\u00E9ho kontextu."},
         {
            "LABEL_USED2_1",
            "EJPEG0308E: Menovka {0} sa u\u017E pre tento kontext pou\u017E\u00EDva."},
         {
            "NO_CONTEXT_1",
            "EJPEG0309E: Kontext s menovkou {0} neexistuje."},
         {
            "INSTANTIATE_0",
            "EJPEG0310E: Model url mapovania nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Kore\u0148 v DB neexistuje."},
         {
            "CREATE_USER_MODEL_0",
            "EJPEG0314E: Model u\u017E\u00EDvate\u013Ea nie je mo\u017En\u00E9 z\u00EDska\u0165. Model na zabalenie je nulov\u00FD."},
         {
            "RETRIEVE_CONTEXT_0",
            "EJPEG0312E: Kontext url mapovania nie je mo\u017En\u00E9 z\u00EDska\u0165. Nastala chyba po\u010das pr\u00EDstupu do DB."},
         {
            "RETRIEVE_OBJECT_0",
            "EJPEG0313E: Objekt priraden\u00FD ku kontextu nie je mo\u017En\u00E9 z\u00EDska\u0165."},
         {
            "OBTAIN_MAPPINGURLMODEL_0",
            "EJPEG0316E: Model url glob\u00E1lneho mapovania nie je mo\u017En\u00E9 z\u00EDska\u0165."},
         {
            "MAPPINGURLMODEL_INVALIDATE_0",
            "EJPEG0317E: Nastala chyba po\u010das neplatnosti modelu url mapovania."},
         {
            "MODEL_NOT_FOUND_2",
            "EJPEG0320E: Nena\u0161iel sa \u017Eiadny model pre str\u00E1nku {0}. P\u00F4vodn\u00E1 str\u00E1nka je {1}."},
         {
            "REQUEST_NOT_FOUND_0",
            "EJPEG0321E: V kontexte prev\u00E1dzky sa nena\u0161la \u017Eiadna po\u017Eiadavka."},
         {
            "META_DATA_NAMES_1",
            "EJPEG0322E: Po\u010das zhroma\u017E\u010Fovania n\u00E1zvov agregovan\u00FDch objektov meta\u00FAdajov pre vrstvy {0} nastala v\u00FDnimka. Bude vr\u00E1ten\u00FD pr\u00E1zdny zoznam."},
         {
            "MODEL_NOTFOUND_1",
            "EJPEG0323E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 model typu {0}."},
         {
            "PROVIDER_CANNOT_RETURN_MODEL_0",
            "EJPEG0324E: Poskytovate\u013E modelu nem\u00F4\u017Ee vr\u00E1ti\u0165 \u017Eiadan\u00FD model, preto\u017Ee vstupn\u00E9 parametre nie s\u00FA typu HttpServletRequest a HttpServletResponse (v porad\u00ED)."},
         {
            "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1",
            "EJPEG0325E: Model obsahu nem\u00F4\u017Ee poskytn\u00FA\u0165 glob\u00E1lny model akci\u00ED pre u\u017E\u00EDvate\u013Ea {0}."},
         {
            "CTX_OID_NULL_1",
            "EJPEG0215E: Id objektu kontextu nesmie by\u0165 nulov\u00FD pre typ modelu {0}."},
            /* UtilFactory */
         {
            "UTILTREE_3",
            "EJPEG0210E: Stromov\u00FD model typu {0} nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Re\u017Eim izol\u00E1cie modelu je {1}, kontext je {2}."},
         {
            "UTILLIST_3",
            "EJPEG0209E: Model zoznamu typu {0} nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Re\u017Eim izol\u00E1cie modelu je {1}, kontext je {2}."},
         {
            "UTILLOCD_2",
            "EJPEG0212E: Nie je mo\u017En\u00E9 zobrazi\u0165 popisn\u00FD text objektu. Tento neposkytuje ani popisn\u00FD text pre miestne nastavenie  klienta {0}, ani pre predvolen\u00E9 miestne nastavenie port\u00E1lu {1}."},
         {
            "UTILLOCT_2",
            "EJPEG0211E: Nie je mo\u017En\u00E9 zobrazi\u0165 text nadpisu objektu. Nie je poskytnut\u00FD nadpis pre miestne nastavenie klienta {0} ani pre predvolen\u00E9 miestne nastavenie port\u00E1lu {1}."},
         {
            "CANNOT_CREATE_LIST_MODEL_3",
            "EJPEG0213E: Nebolo mo\u017En\u00E9 vytvori\u0165 model zoznamu pre typ {0}, re\u017Eim {1} a kontext {2}."},
         {
            "CANNOT_CREATE_TREE_MODEL_3",
            "EJPEG0214E: Nebolo mo\u017En\u00E9 vytvori\u0165 stromov\u00FD model pre typ {0}, re\u017Eim {1} a kontext {2}."},
   };

}
