/*
 * Supplies the Slovak texts (locale suffix sk) for the same message keys as a
 * java.util.ListResourceBundle that ResourceBundle.getBundle picks for a Slovak locale. The class
 * holds no state beyond one static table. getContents returns that table, and the base class turns
 * its rows into a key-to-text map on first use, then serves every lookup from that map. Keys
 * missing here fall back to the parent bundle. For each key, the message ID at the start of the
 * text matches the one in the other locale bundles, e.g. EJPEG0111E for LOGEXCP_0, so only the
 * wording after the ID is translated.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class only if its name is the family name plus _sk in this package.
 * getBundle creates it through the implicit public no-argument constructor.
 */
public class ModelMessages_sk extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once per bundle instance when it loads its lookup map. A row
     * with a null key or value, or with a non-String key, makes that load throw.
     */
    public Object[][] getContents()
    {
        // Hands out the static array without copying it, so all instances share the same rows.
        return resources;
    }
    
    private static final Object[][] resources = 
    {
        {"ASK_AC_FIRST_0", "EJPEG0113I: Bolo zmenen\u00E9 poradie h\u013Eadania. Teraz budeme h\u013Eada\u0165 najprv v riaden\u00ED pr\u00EDstupov."},
        {"ASK_DB_FIRST_0", "EJPEG0112I: Bolo zmenen\u00E9 poradie h\u013Eadania. Teraz budeme h\u013Eada\u0165 najprv v datab\u00E1ze."},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Nebolo mo\u017En\u00E9 vytvori\u0165 model zoznamu pre typ {0}, re\u017Eim {1} a kontext {2}."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Nebolo mo\u017En\u00E9 vytvori\u0165 stromov\u00FD model pre typ {0}, re\u017Eim {1} a kontext {2}."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: Model u\u017E\u00EDvate\u013Ea nie je mo\u017En\u00E9 z\u00EDska\u0165. Model na zabalenie je nulov\u00FD."},
        {"CTX_OID_NULL_1", "EJPEG0215E: Id objektu kontextu nesmie by\u0165 nulov\u00FD pre typ modelu {0}."},
        {"INSTANTIATE_0", "EJPEG0310E: Model url mapovania nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Kore\u0148 v DB neexistuje."},
        {"INVEXC_0", "EJPEG0302E: Neplatn\u00E9 vyvolanie invalid\u00E1tora modelu: typ modelu je nula."},
        {"LABEL_USED2_1", "EJPEG0308E: Menovka {0} sa u\u017E pre tento kontext pou\u017E\u00EDva."},
        {"LABEL_USED_1", "EJPEG0306E: Menovku {0} u\u017E pou\u017E\u00EDva \u010Fal\u0161\u00ED potomok rodi\u010Dovsk\u00E9ho kontextu."},
        {"LANGUAGE_0", "EJPEG0105E: Nastala v\u00FDnimka po\u010das z\u00EDskavania jazykov podporovan\u00FDch port\u00E1lom."},
        {"LANGUAGE_GET_1", "EJPEG0106E: Nie je mo\u017En\u00E9 lokalizova\u0165 jazyk {0} zo zoznamu port\u00E1lov\u00FDch jazykov."},
        {"LOGEXCP_0", "EJPEG0111E: Bola zachyten\u00E1 neo\u010Dak\u00E1van\u00E1 v\u00FDnimka."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Nastala chyba po\u010das neplatnosti modelu url mapovania."},
        {"MARKUPXCP_2", "EJPEG0107E: Nastala chyba po\u010das volania supportsMarkup() ozna\u010Denia {0} pre objekt {1}."},
        {"META_DATA_NAMES", "EJPEG0322E: Nastala v\u00FDnimka po\u010das zhroma\u017E\u010Fovania n\u00E1zvov zoskupen\u00FDch meta d\u00E1tov\u00FDch objektov pre vrstvy {0}. Bude vr\u00E1ten\u00FD pr\u00E1zdny zoznam."},
        {"MODELACCESS_2", "EJPEG0301E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das volania ModelFactory na pr\u00EDstup k modelom kv\u00F4li neplatnosti. Typ modelu je {0}, id objektu, ktor\u00FD sp\u00F4sobil neplatnos\u0165, je {1}."},
        {"MODEL_NOTFOUND_1", "EJPEG0323E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 model typu {0}."},
        {"MODEL_NOT_FOUND_2", "EJPEG0320E: Nena\u0161iel sa \u017Eiadny model pre str\u00E1nku {0}. P\u00F4vodn\u00E1 str\u00E1nka je {1}."},
        {"NOTFOUND_1", "EJPEG0110E: Nebolo mo\u017En\u00E9 n\u00E1js\u0165 objekt s identifik\u00E1ciou {0}."},
        {"NOTFOUND_2", "EJPEG0104E: Objekt typu {0} s identifik\u00E1ciou {1} nebolo mo\u017En\u00E9 n\u00E1js\u0165."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: Objekt typu {0} s n\u00E1zvom {1} nebolo mo\u017En\u00E9 n\u00E1js\u0165."},
        {"NO_CONTEXT_1", "EJPEG0309E: Kontext s menovkou {0} neexistuje."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Model url glob\u00E1lneho mapovania nie je mo\u017En\u00E9 z\u00EDska\u0165."},
        {"PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: Poskytovate\u013E modelu nem\u00F4\u017Ee vr\u00E1ti\u0165 \u017Eiadan\u00FD model, preto\u017Ee vstupn\u00E9 parametre nie s\u00FA typu HttpServletRequest a HttpServletResponse (v porad\u00ED)."},
        {"RELOAD_0", "EJPEG0100E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania modelu."},
        {"RELOAD_2", "EJPEG0101E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania modelu typu {0} s re\u017Eimom izol\u00E1cie {1}."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das op\u00E4tovn\u00E9ho zav\u00E1dzania objektu {2} v modeli typu {0} s re\u017Eimom izol\u00E1cie {1}."},
        {"REQUEST_NOT_FOUND", "EJPEG0321E: V kontexte prev\u00E1dzky sa nena\u0161la \u017Eiadna po\u017Eiadavka."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: Nebolo mo\u017En\u00E9 z\u00EDska\u0165 potomkov."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: Kontext url mapovania nie je mo\u017En\u00E9 z\u00EDska\u0165. Nastala chyba po\u010das pr\u00EDstupu do DB."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: Objekt priraden\u00FD ku kontextu nie je mo\u017En\u00E9 z\u00EDska\u0165."},
        {"SKIN_ALL_0", "EJPEG0108E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das z\u00EDskavania zoznamu vzh\u013Eadov."},
        {"SKIN_ALL_1", "EJPEG0109E: Bola vygenerovan\u00E1 v\u00FDnimka po\u010das z\u00EDskavania zoznamu vzh\u013Eadov v t\u00E9me {0}."},
        {"UNTRANSLATED_1", "EJPEG0000E: Neprelo\u017Een\u00E1 spr\u00E1va: {0}."},
        {"UTILLIST_3", "EJPEG0209E: Model zoznamu typu {0} nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Re\u017Eim izol\u00E1cie modelu je {1}, kontext je {2}."},
        {"UTILLOCD_2", "EJPEG0212E: Nie je mo\u017En\u00E9 zobrazi\u0165 popisn\u00FD text objektu. Tento neposkytuje ani popisn\u00FD text pre miestne nastavenie  klienta {0}, ani pre predvolen\u00E9 miestne nastavenie port\u00E1lu {1}."},
        {"UTILLOCT_2", "EJPEG0211E: Nie je mo\u017En\u00E9 zobrazi\u0165 text nadpisu objektu. Nie je poskytnut\u00FD nadpis pre miestne nastavenie klienta {0} ani pre predvolen\u00E9 miestne nastavenie port\u00E1lu {1}."},
        {"UTILTREE_3", "EJPEG0210E: Stromov\u00FD model typu {0} nie je mo\u017En\u00E9 in\u0161tancializova\u0165. Re\u017Eim izol\u00E1cie modelu je {1}, kontext je {2}."}
    };
     
}
