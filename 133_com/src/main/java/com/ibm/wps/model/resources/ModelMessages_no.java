/*
 * Supplies the Norwegian ("no" locale) texts for the portal model's error messages as a Java
 * ResourceBundle. ResourceBundle.getBundle picks this class when the requested locale is Norwegian
 * and the base name is com.ibm.wps.model.resources.ModelMessages. It reads each key-to-text pair
 * through getContents and caches them. Each text starts with the same EJPEG message code used in
 * every language, so a logged code identifies the message whatever the language.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Any key not listed here falls back to the parent bundle in the standard ResourceBundle locale
 * chain. The keys therefore need to match the base bundle's keys exactly. The digit at the end of
 * each key equals the number of placeholders in its text: for example, NOTFOUND_2 takes {0} for
 * the object type and {1} for the ID, and SKIN_ALL_0 takes none.
 */
public class ModelMessages_no extends ListResourceBundle {

    /**
     * Provide the ModelMessages contents.
     * @see: java.util.ListResourceBundle.getContents
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this once per bundle instance and turns the pairs into a lookup
        // table, so a later duplicate key would override an earlier one and a null key or text
        // would fail the load. The static array is built once when the class is initialised.
        // Placeholders are filled by index, not by their order in the text: RELOAD_OBJECT_3 prints
        // {2}, the object, before {0} and {1}.
        return resources;
    }

    // message table 
    private static final Object[][] resources = {

        {"CANNOT_CREATE_LIST_MODEL_3",
             "EJPEG0213E: Kunne ikke opprette en listemodell for typen {0}, modusen {1} og konteksten {2}."},

        {"CANNOT_CREATE_TREE_MODEL_3",
             "EJPEG0214E: Kunne ikke opprette en tremodell for typen {0}, modusen {1} og konteksten {2}."},

        {"CREATE_USER_MODEL_0",
             "EJPEG0314E: Brukermodellen kan ikke opprettes. Modellen er null."},

        {"CTX_OID_NULL_1",
             "EJPEG0215E: Objekt-IDen for konteksten kan ikke være null for modelltypen {0}."},

        {"INSTANTIATE_0",
             "EJPEG0310E: Ikke mulig å opprette forekomst av modellen for URL-tilordning. Roten finnes ikke i databasen."},

        {"INVEXC_0",
             "EJPEG0302E: Ugyldig start av modellinvalidator: modelltypen er null."},

        {"LABEL_USED2_1",
             "EJPEG0308E: Etiketten {0} brukes allerede for denne konteksten."},

        {"LABEL_USED_1",
             "EJPEG0306E: Etiketten {0} brukes allerede for et annet underordnet element av den overordnede konteksten."},

        {"LANGUAGE_0",
             "EJPEG0105E: Det oppstod et unntak ved henting av språkene som støttes av portalen."},

        {"LANGUAGE_GET_1",
             "EJPEG0106E: Fant ikke språket {0} på listen over portalspråk."},

        {"LOGEXCP_0",
             "EJPEG0111E: Det ble oppdaget et uventet unntak."},

        {"MAPPINGURLMODEL_INVALIDATE_0",
             "EJPEG0317E: Det oppstod en feil under ugyldiggjøring av URL-tilordningsmodellen."},

        {"MARKUPXCP_2",
             "EJPEG0107E: Det oppstod en feil ved oppkalling av supportsMarkup() for kodetype {0} for objektet {1}."},

        {"MODELACCESS_2",
             "EJPEG0301E: Det oppstod et unntak ved kall av ModelFactory for å få tilgang til modellene som skal ugyldiggjøres. Modelltypen er {0}, og objekt-IDen til elementet som forårsaket ugyldiggjøringen, er {1}."},

        {"NOTFOUND_2",
             "EJPEG0104E: Objektet av typen {0} med IDen {1} ble ikke funnet."},

        {"NOTFOUND_NAME_2",
             "EJPEG0103E: Objektet av typen {0} med navnet {1} ble ikke funnet."},

        {"NO_CONTEXT_1",
             "EJPEG0309E: Konteksten med etiketten {0} finnes ikke."},

        {"OBTAIN_MAPPINGURLMODEL_0",
             "EJPEG0316E: Ikke mulig å hente modellen for global URL-tilordning."},

        {"RELOAD_0",
             "EJPEG0100E: Det oppstod et unntak ved ny innlasting av en modell."},

        {"RELOAD_2",
             "EJPEG0101E: Det oppstod et unntak ved ny innlasting av modellen av typen {0} med isolasjonsmodusen {1}."},

        {"RELOAD_OBJECT_3",
             "EJPEG0102E: Det oppstod et unntak ved ny innlasting av objektet {2} i modellen av typen {0} med isolasjonsmodusen {1}."},

        {"RETRIEVE_CHILDREN_0",
             "EJPEG0305E: Ikke mulig å hente underordnede elementer."},

        {"RETRIEVE_CONTEXT_0",
             "EJPEG0312E: Konteksten for URL-tilordning kan ikke hentes. Feil ved databasetilgangen."},

        {"RETRIEVE_OBJECT_0",
             "EJPEG0313E: Objektet som er tildelt til konteksten, kan ikke hentes."},

        {"SKIN_ALL_0",
             "EJPEG0108E: Det oppstod et unntak ved henting av en liste med skall."},

        {"SKIN_ALL_1",
             "EJPEG0109E: Det oppstod et unntak ved henting av en liste med skall i temaet {0}."},

        {"UNTRANSLATED_1",
             "EJPEG0000E: Uoversatt melding: {0}."},

        {"UTILLIST_3",
             "EJPEG0209E: Det kan ikke opprettes en forekomst av listemodellen av typen {0}. Modellisolasjonsmodus er {1}, kontekst er {2}."},

        {"UTILLOCD_2",
             "EJPEG0212E: Ikke mulig å vise den beskrivende teksten for et objekt. Det har ikke noen beskrivende tekst for verken et klientspråkmiljø {0} eller for portalens standard språkmiljø {1}."},

        {"UTILLOCT_2",
             "EJPEG0211E: Ikke mulig å vise tittelteksten for et objekt. Det har ikke noen tittel for verken et klientspråkmiljø {0} eller for portalens standard språkmiljø {1}."},

        {"UTILTREE_3",
             "EJPEG0210E: Det kan ikke opprettes en forekomst av tremodellen av typen {0}. Modellisolasjonsmodus er {1}, kontekst er {2}."}

    };
}
