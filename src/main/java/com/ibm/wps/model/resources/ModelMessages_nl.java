/*
 * Supplies the Dutch ("nl" locale) texts for the portal model's error messages as a Java
 * ResourceBundle. When a caller asks ResourceBundle.getBundle for base name
 * com.ibm.wps.model.resources.ModelMessages with a Dutch locale, this class is chosen and its
 * pairs are read through getContents. Keys are shared with the other language bundles, and each
 * text keeps the language-neutral EJPEG code in front, so logs can be matched across languages.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Lookups for keys absent from this table fall through to the parent bundle in the ResourceBundle
 * chain. The trailing digit of each key gives how many arguments the caller must pass:
 * CANNOT_CREATE_LIST_MODEL_3 expects three, for the type in {0}, the mode in {1} and the context
 * in {2}. Callers that pass fewer arguments leave the extra placeholders unfilled.
 */
public class ModelMessages_nl extends ListResourceBundle {

    /**
     * Provide the ModelMessages contents.
     * @see: java.util.ListResourceBundle.getContents
     */
    public Object[][] getContents() {
        // The same static array is returned on each call, and ListResourceBundle loads it into its
        // lookup map the first time a key is requested. A repeated key would keep only the last
        // text, and a null key or value would stop the bundle from loading. Arguments are matched
        // by index, so the Dutch RELOAD_OBJECT_3 puts {2} first even though the caller passes the
        // model type as argument 0.
        return resources;
    }

    // message table 
    private static final Object[][] resources = {

        {"CANNOT_CREATE_LIST_MODEL_3" ,
             "EJPEG0213E: Er kan geen lijstmodel worden gemaakt voor type {0}, werkstand {1} en context {2}." },

        {"CANNOT_CREATE_TREE_MODEL_3" ,
             "EJPEG0214E: Er kan geen boomstructuurmodel worden gemaakt voor type {0}, werkstand {1} en context {2}." },

        {"CREATE_USER_MODEL_0" ,
             "EJPEG0314E: Het gebruikersmodel kan niet worden gemaakt. In te pakken model is null." },

        {"CTX_OID_NULL_1" ,
             "EJPEG0215E: Het context Object-ID mag voor modeltype {0} niet null zijn." },

        {"INSTANTIATE_0" ,
             "EJPEG0310E: Er kan geen instance worden gemaakt van het Mapping URL Model. Root is niet aanwezig in DB." },

        {"INVEXC_0" ,
             "EJPEG0302E: Ongeldige aanroep van model invalidator: modeltype is null." },

        {"LABEL_USED2_1" ,
             "EJPEG0308E: Het label {0} is al gebruikt voor deze context." },

        {"LABEL_USED_1" ,
             "EJPEG0306E: Het label {0} wordt al voor een ander onderliggend niveau van de bovenliggende context gebruikt." },

        {"LANGUAGE_0" ,
             "EJPEG0105E: Er is een uitzondering opgetreden bij het ophalen van de talen die door de portal worden ondersteund." },

        {"LANGUAGE_GET_1" ,
             "EJPEG0106E: De taal {0} is niet gevonden in de lijst voor talen voor de portal." },

        {"LOGEXCP_0" ,
             "EJPEG0111E: Er is een onvoorziene uitzondering afgevangen." },

        {"MAPPINGURLMODEL_INVALIDATE_0" ,
             "EJPEG0317E: Fout bij het ongeldig maken van het Mapping URL-model." },

        {"MARKUPXCP_2" ,
             "EJPEG0107E: Fout bij het aanroepen van supportsMarkup() van markup {0} voor object {1}." },

        {"MODELACCESS_2" ,
             "EJPEG0301E: Uitzondering opgetreden bij het aanroepen van de ModelFactory om toegang te krijgen tot de ongeldig te maken modellen. Het Modeltype is {0}, het object-ID van het element dat de ongeldigheid veroorzaakte is {1}." },

        {"NOTFOUND_2" ,
             "EJPEG0104E: Het object van het type {0} met het ID {1} is niet gevonden." },

        {"NOTFOUND_NAME_2" ,
             "EJPEG0103E: Het object van het type {0} met de naam {1} is niet gevonden." },

        {"NO_CONTEXT_1" ,
             "EJPEG0309E: De context met label {0} bestaat niet." },

        {"OBTAIN_MAPPINGURLMODEL_0" ,
             "EJPEG0316E: Het Global Mapping URL-model kan niet worden opgehaald." },

        {"RELOAD_0" ,
             "EJPEG0100E: Er is een uitzondering opgetreden bij het opnieuw laden van een model." },

        {"RELOAD_2" ,
             "EJPEG0101E: Er is een uitzondering opgetreden bij het opnieuw laden van een model van het type {0} met de isolatiewerkstand {1}." },

        {"RELOAD_OBJECT_3" ,
             "EJPEG0102E: Er is een uitzondering opgetreden bij het opnieuw laden het object {2} van een model van het type {0} met de isolatiewerkstand {1}." },

        {"RETRIEVE_CHILDREN_0" ,
             "EJPEG0305E: Onderliggende niveaus kunnen niet worden opgehaald." },

        {"RETRIEVE_CONTEXT_0" ,
             "EJPEG0312E: De Mapping URL Context kan niet worden opgehaald. Fout bij het verkrijgen van toegang tot de DB." },

        {"RETRIEVE_OBJECT_0" ,
             "EJPEG0313E: Het aan de context toegewezen object kan niet worden opgehaald." },

        {"SKIN_ALL_0" ,
             "EJPEG0108E: Er is een uitzondering opgetreden bij het ophalen van de lijst van uiterlijken." },

        {"SKIN_ALL_1" ,
             "EJPEG0109E: Er is een uitzondering opgetreden bij het ophalen van de lijst van uiterlijken in het thema {0}" },

        {"UNTRANSLATED_1" ,
             "EJPEG0000E: Onvertaald bericht: {0}." },

        {"UTILLIST_3" ,
             "EJPEG0209E: Er kan geen instance worden gemaakt van het lijstmodel van het type {0}. Isolatiewerkstand model is {1}, context is {2}." },

        {"UTILLOCD_2" ,
             "EJPEG0212E: De beschrijvende tekst van een bepaald object kan niet worden afgebeeld. Deze verschaft noch de beschrijving voor de clientlocale {0}, noch voor de standaardlocale {1} van de portal." },

        {"UTILLOCT_2" ,
             "EJPEG0211E: De titeltekst van een bepaald object kan niet worden afgebeeld. Deze verschaft noch de titel voor de clientlocale {0}, noch voor de standaardlocale {1} van de portal." },

        {"UTILTREE_3" ,
             "EJPEG0210E: Er kan geen instance worden gemaakt van het boomstructuurmodel van het type {0}. Isolatiewerkstand model is {1}, context is {2}." }

    };
}
