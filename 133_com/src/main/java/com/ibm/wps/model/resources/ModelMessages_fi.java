/*
 * Holds the Finnish wording of the model layer's error messages behind the ListResourceBundle
 * contract, so a lookup by key for a Finnish locale of the ModelMessages family lands here.
 * getContents is the one entry point. The base class calls it, copies the pairs into its own
 * lookup map and answers getString or getObject from that map. Keys it lacks are deferred to the
 * parent bundle.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * The _fi suffix matters because ResourceBundle.getBundle derives the class name from the base
 * name plus the locale's language code. Under another name, Finnish lookups would fall back to a
 * different bundle.
 */
public class ModelMessages_fi extends ListResourceBundle
{
    /**
     * Called by the base class when it fills its lookup cache, not per lookup, so the rows are
     * read once for each bundle instance.
     */
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy.
        return resources;
    }

    /**
     * The keys are the same 31 as in the Spanish and French tables, and each text keeps that key's
     * message code. The Finnish sentences move placeholders to where the grammar needs them.
     * MARKUPXCP_2 writes {1}, the object, before {0}, the markup, and RELOAD_OBJECT_3 opens with
     * {2}. Given the arguments (markup, object), a formatter still puts the object into {1},
     * because indices, not positions, bind the arguments.
     */
    private static final Object[][] resources = {
        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Luettelomallin luonti lajille {0}, tilalle {1}, kontekstille {2} ei onnistunut." },
        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Rakennemallin luonti lajille {0}, tilalle {1}, kontekstille {2} ei onnistunut." },
        { "CREATE_USER_MODEL_0", "EJPEG0314E: K\u00e4ytt\u00e4j\u00e4mallin luonti ei onnistunut. Kierr\u00e4tett\u00e4v\u00e4 malli on tyhj\u00e4." },
        { "CTX_OID_NULL_1", "EJPEG0215E: Kontekstin objektitunnus mallin lajille {0} ei saa olla tyhj\u00e4." },
        { "INSTANTIATE_0", "EJPEG0310E: Vastaavuuden m\u00e4\u00e4rityksen URL-osoitemallin muodostus ei onnistunut. P\u00e4\u00e4hakemistoa ei ole tietokannassa." },
        { "INVEXC_0", "EJPEG0302E: Luvaton mallin hylk\u00e4ystoiminnon k\u00e4ytt\u00f6: mallin laji on tyhj\u00e4." },
        { "LABEL_USED2_1", "EJPEG0308E: Nimi {0} on jo k\u00e4yt\u00f6ss\u00e4 t\u00e4ss\u00e4 kontekstissa." },
        { "LABEL_USED_1", "EJPEG0306E: Nimi {0} on jo p\u00e4\u00e4kontekstin toisen aliobjektin k\u00e4yt\u00f6ss\u00e4." },
        { "LANGUAGE_0", "EJPEG0105E: On ilmennyt poikkeus noudettaessa portaalin tukemia kieli\u00e4." },
        { "LANGUAGE_GET_1", "EJPEG0106E: Kielt\u00e4 {0} ei l\u00f6ydy portaalin kielten luettelosta." },
        { "LOGEXCP_0", "EJPEG0111E: On havaittu odottamaton poikkeus." },
        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Hyl\u00e4tt\u00e4ess\u00e4 vastaavuuden m\u00e4\u00e4rityksen URL-osoitemallia on ilmennyt virhe." },
        { "MARKUPXCP_2", "EJPEG0107E: Objektin {1} merkint\u00e4kielen {0} supportsMarkup()-kutsun aikana on ilmennyt virhe." },
        { "MODELACCESS_2", "EJPEG0301E: On ilmennyt poikkeus kutsuttaessa kohdetta ModelFactory k\u00e4ytt\u00e4m\u00e4\u00e4n hyl\u00e4tt\u00e4vi\u00e4 malleja. Mallin laji on {0}, hylk\u00e4yksen aiheuttaneen elementin objektitunnus on {1}." },
        { "NOTFOUND_2", "EJPEG0104E: Objektia, jonka laji on {0} ja tunnus {1}, ei l\u00f6ytynyt." },
        { "NOTFOUND_NAME_2", "EJPEG0103E: Objektia, jonka laji on {0} ja nimi {1}, ei l\u00f6ytynyt." },
        { "NO_CONTEXT_1", "EJPEG0309E: Kontekstia, jonka nimi on {0}, ei ole." },
        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Yleisen vastaavuuden m\u00e4\u00e4rityksen URL-osoitemallin poiminta ei onnistunut." },
        { "RELOAD_0", "EJPEG0100E: On ilmennyt poikkeus ladattaessa mallia uudelleen." },
        { "RELOAD_2", "EJPEG0101E: On ilmennyt poikkeus ladattaessa mallin lajia {0} uudelleen eristystilassa {1}." },
        { "RELOAD_OBJECT_3", "EJPEG0102E: On ilmennyt poikkeus ladattaessa uudelleen objektia {2} mallin lajissa {0} eristystilassa {1}." },
        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Aliobjektien nouto ei onnistunut." },
        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: Vastaavuuden m\u00e4\u00e4rityksen URL-osoitteen kontekstin nouto ei onnistunut. Virhe tietokannan k\u00e4yt\u00f6ss\u00e4." },
        { "RETRIEVE_OBJECT_0", "EJPEG0313E: Kontekstille m\u00e4\u00e4ritetyn objektin nouto ei onnistunut." },
        { "SKIN_ALL_0", "EJPEG0108E: Hahmojen luetteloa hankittaessa on ilmennyt poikkeus." },
        { "SKIN_ALL_1", "EJPEG0109E: Teeman {0} hahmojen luetteloa hankittaessa on ilmennyt poikkeus." },
        { "UNTRANSLATED_1", "EJPEG0000E: K\u00e4\u00e4nt\u00e4m\u00e4t\u00f6n sanoma: {0}." },
        { "UTILLIST_3", "EJPEG0209E: Lajin {0} luettelomallin muodostus ei onnistunut. Mallin eristystila on {1}, konteksti on {2}." },
        { "UTILLOCD_2", "EJPEG0212E: Objektin kuvauksen tuonti n\u00e4kyviin ei onnistunut. Kuvausta ei ole ty\u00f6aseman kielelle {0} eik\u00e4 portaalin oletuskielelle {1}." },
        { "UTILLOCT_2", "EJPEG0211E: Objektin otsikkotekstin tuonti n\u00e4kyviin ei onnistunut. Otsikkoa ei ole ty\u00f6aseman kielelle {0} eik\u00e4 portaalin oletuskielelle {1}." },
        { "UTILTREE_3", "EJPEG0210E: Lajin {0} puumallin muodostus ei onnistunut. Mallin eristystila on {1}, konteksti on {2}." }
    };
}
