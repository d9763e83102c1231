/*
 * Supplies Swedish texts for model error messages as a Java ListResourceBundle, which
 * ResourceBundle lookup picks for the "sv" locale under the base name ModelMessages. The bundle
 * reads the key/message pairs through getContents, and callers fetch a message text by key. Each
 * text holds numbered placeholders such as {0} that the caller fills with its own values.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

public class ModelMessages_sv
  extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup, so each inner array must stay a
   * two-element pair of a String key and its message.
   */
  public Object[][] getContents()
  {
    // Hands back the static array itself rather than a copy, so every call and every instance
    // shares the same pairs.
    return resources;
  }

  /**
   * The number after the last underscore of each key equals the count of placeholders in its text.
   * For example, RELOAD_2 carries {0} for the model type and {1} for the isolation mode, and
   * CREATE_USER_MODEL_0 carries none. Keep that match when adding a key, because a caller passing
   * fewer values leaves a placeholder unfilled.
   */
  private static final Object resources[][] = { { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Listmodell för typen {0}, läget {1} och kontexten {2} kunde inte skapas." }, { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Trädmodell för typen {0}, läget {1} och kontexten {2} kunde inte skapas." }, { "CREATE_USER_MODEL_0", "EJPEG0314E: Användarmodellen kan inte skapas. Modellen att kapsla in är NULL." }, { "CTX_OID_NULL_1", "EJPEG0215E: Kontextens objekt-ID får inte vara NULL för modelltypen {0}." }, { "INSTANTIATE_0", "EJPEG0310E: Modellen för URL-mappning kan inte instansieras. Roten finns inte i databasen." }, { "INVEXC_0", "EJPEG0302E: Otillåtet anrop av modellens upphävare: modelltypen är NULL." }, { "LABEL_USED2_1", "EJPEG0308E: Etiketten {0} använd redan i den här kontexten." }, { "LABEL_USED_1", "EJPEG0306E: Etiketten {0} används redan för ett annat underordnat objekt i den överordnade kontexten." }, { "LANGUAGE_0", "EJPEG0105E: Fel när de språk som portalen hanterar skulle hämtas." }, { "LANGUAGE_GET_1", "EJPEG0106E: Språket {0} hittades inte i listan över portalspråk." }, { "LOGEXCP_0", "EJPEG0111E: Ett oväntat undantagsfel inträffade." }, { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Ett fel inträffade under upphävning av URL-mappningsmodellen." }, { "MARKUPXCP_2", "EJPEG0107E: Fel när metoden supportsMarkup() anropades för märkkoden {0} för objektet {1}." }, { "MODELACCESS_2", "EJPEG0301E: Fel när ModelFactory anropades för access till de modeller som skulle upphävas. Modelltypen är {0}, objekt-ID för elementet som orsakade upphävningen är {1}." }, { "NOTFOUND_2", "EJPEG0104E: Objektet av typ {0} med IDt {1} hittades inte." }, { "NOTFOUND_NAME_2", "EJPEG0103E: Objektet av typ {0} med namnet {1} hittades inte." }, { "NO_CONTEXT_1", "EJPEG0309E: Kontexten med etiketten {0} finns inte." }, { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Modellen för global URL-mappning kan inte hämtas." }, { "RELOAD_0", "EJPEG0100E: Fel när en modell hämtades på nytt." }, { "RELOAD_2", "EJPEG0101E: Fel när modellen av typ {0} med isoleringsläge {1} hämtades på nytt." }, { "RELOAD_OBJECT_3", "EJPEG0102E: Fel när objektet {2} i modellen av typen {0} med isoleringsläget {1} hämtades på nytt." }, { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Underordnade kunde inte hämtas." }, { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Kontexten för URL-mappning kan inte hämtas. Fel vid access till databas." }, { "RETRIEVE_OBJECT_0", "EJPEG0313E: Det objekt som tilldelats kontexten kan inte hämtas." }, { "SKIN_ALL_0", "EJPEG0108E: Fel när en lista över skal hämtades." }, { "SKIN_ALL_1", "EJPEG0109E: Fel när en lista över skal hämtades i temat {0}." }, { "UNTRANSLATED_1", "EJPEG0000E: Inte översatt meddelande: {0}." }, { "UTILLIST_3", "EJPEG0209E: Listmodellen av typen {0} kan inte instansieras. Modellens isoleringsläge är {1}, kontexten är {2}." }, { "UTILLOCD_2", "EJPEG0212E: Den beskrivande texten om ett objekt kunde inte visas. Det finns varken beskrivande text för klientens språkmiljö {0} eller för portalens standardspråk {1}." }, { "UTILLOCT_2", "EJPEG0211E: Titeltexten för ett objekt kunde inte visas. Det finns varken titel för klientens språkmiljö {0} eller för portalens standardspråk {1}." }, { "UTILTREE_3", "EJPEG0210E: Trädmodellen av typen {0} kan inte instansieras. Modellens isoleringsläge är {1}, kontexten är {2}." } };
}
