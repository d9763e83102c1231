/*
 * Supplies the Swedish texts for the model layer's messages as a ListResourceBundle. getContents
 * hands the static key/text table to the JDK, which builds its lookup from it the first time a key
 * is requested. ResourceBundle.getBundle picks this class by its _sv suffix when the requested
 * locale is Swedish, and a key absent here is then sought in the parent bundles. The texts are
 * returned unformatted, and whoever formats a retrieved string fills its {n} placeholders.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state besides the shared table, so one instance can serve every lookup. The class must
 * stay public with a no-argument constructor so that ResourceBundle.getBundle can instantiate it
 * by name.
 */
public class ModelMessages_sv extends ListResourceBundle {

   /**
    * Each row is a key followed by its text, and the number ending each key equals the count of
    * {n} placeholders in the text: RELOAD_OBJECT_3 uses {0}, {1} and {2}, while ASK_AC_FIRST_0
    * uses none. The message ID at the front of every text matches the one given for the same key
    * in the Traditional Chinese table, so a text can be matched by ID across languages. Rows are
    * sorted by key for reading only, since lookup does not depend on their order, and a null key
    * or text would make the first lookup fail with NullPointerException.
    */
   private static final Object[][] resources = {
        {"ASK_AC_FIRST_0", "EJPEG0113I: Ändrad sökordning. Nu sker sökningen först i behörighetskontrollen."},
        {"ASK_DB_FIRST_0", "EJPEG0112I: Ändrad sökordning. Nu sker sökningen först i databasen."},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Kunde inte skapa en listmodell för typen {0}, läget {1} och kontexten {2}."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Kunde inte skapa en trädmodell för typen {0}, läget {1} och kontexten {2}."},
        {"CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: Innehållsmodellen kan inte tillhandahålla den globala åtgärdsmodellen för användaren {0}."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: Användarmodellen kan inte skapas. Modellen att kapsla in är NULL."},
        {"CTX_OID_NULL_1", "EJPEG0215E: Kontextens objekt-ID får inte vara NULL för modelltypen {0}."},
        {"INSTANTIATE_0", "EJPEG0310E: Modellen för URL-avbildning kan inte instantieras. Roten finns inte i databasen."},
        {"INVEXC_0", "EJPEG0302E: Otillåtet anrop av modellens upphävare: modelltypen är NULL."},
        {"LABEL_USED2_1", "EJPEG0308E: Etiketten {0} används redan i kontexten."},
        {"LABEL_USED_1", "EJPEG0306E: Etiketten {0} används redan för ett annat underordnad objekt i den överordnade kontexten."},
        {"LANGUAGE_0", "EJPEG0105E: Ett undantag inträffade när de språk som portalen hanterar skulle hämtas."},
        {"LANGUAGE_GET_1", "EJPEG0106E: Språket {0} hittades inte i listan över portalspråk."},
        {"LOGEXCP_0", "EJPEG0111E: Ett oväntat undantag har inträffat."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Ett fel inträffade när avbildningen av URL-modellen upphävdes."},
        {"MARKUPXCP_2", "EJPEG0107E: Ett fel inträffade när supportsMarkup() för märkkoden {0} för objektet {1} anropades."},
        {"META_DATA_NAMES_1", "EJPEG0322E: Ett undantag inträffade när namnen på aggregerade metadataobjekt för lagren {0} samlades ihop. En tom lista kommer att returneras."},
        {"MODELACCESS_2", "EJPEG0301E: Ett undantag inträffade när ModelFactory anropades för åtkomst till de modeller som skulle upphävas. Modelltypen är {0}, objekt-ID för elementet som orsakade upphävningen är {1}."},
        {"MODEL_NOTFOUND_1", "EJPEG0323E: Modellen av typen {0} hittades inte."},
        {"MODEL_NOT_FOUND_2", "EJPEG0320E: Ingen modell hittades för sidan {0}. Den ursprungliga sidan är {1}."},
        {"NOTFOUND_1", "EJPEG0110E: Objektet med IDt {0} hittades inte."},
        {"NOTFOUND_2", "EJPEG0104E: Objektet av typen {0} med IDt {1} hittades inte."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: Objektet av typen {0} med namnet {1} hittades inte."},
        {"NO_CONTEXT_1", "EJPEG0309E: Kontexten med etiketten {0} finns inte."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Modellen för global URL-avbildning kan inte hämtas."},
        {"PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: Modelleverantören kan inte returnera den begärda modellen. Orsak: Inparametrarna är inte av typen HttpServletRequest respektive HttpServletResponse."},
        {"RELOAD_0", "EJPEG0100E: Ett undantag inträffade när en modell lästes in på nytt."},
        {"RELOAD_2", "EJPEG0101E: Ett undantag inträffade när modellen av typen {0} med isoleringsläget {1} lästes in på nytt."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: Ett undantag inträffade när objektet {2} i modellen av typen {0} med isoleringsläget {1} lästes in på nytt."},
        {"REQUEST_NOT_FOUND_0", "EJPEG0321E: Ingen begäran hittades i körningskontexten."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: Underordnade kunde inte hämtas."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: Kontexten för URL-avbildning kan inte hämtas. Fel vid databasaccess."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: Det objekt som objekt som tilldelats kontexten kan inte hämtas."},
        {"SKIN_ALL_0", "EJPEG0108E: Ett undantag inträffade när en lista över skal hämtades."},
        {"SKIN_ALL_1", "EJPEG0109E: Ett undantag inträffade när en lista över skal hämtades i temat {0}."},
        {"UNTRANSLATED_1", "EJPEG0000E: Oöversatt meddelande: {0}."},
        {"UTILLIST_3", "EJPEG0209E: Listmodellen av typen {0} kan inte instantieras. Modellens isoleringsläge är {1}, kontexten är {2}."},
        {"UTILLOCD_2", "EJPEG0212E: Beskrivningen för ett objekt kunde inte visas. Beskrivning saknas för både klientens språk {0} och för portalens standardspråk {1}."},
        {"UTILLOCT_2", "EJPEG0211E: Titeltexten för ett objekt kunde inte visas. Titel saknas för både klientens språk {0} och portalens standardspråk {1}."},
        {"UTILTREE_3", "EJPEG0210E: Trädmodellen hos typen {0} kan inte instantieras. Modellens isoleringsläge är {1}, kontexten är {2}."}
    };

    /**
     * ListResourceBundle calls this when it first needs to resolve a key; application code does
     * not call it.
     */
    @Override
    public Object[][] getContents() {
        // The static array is returned as-is, not copied, and the superclass reads it into its own
        // lookup table once.
        return resources;
    }
}
