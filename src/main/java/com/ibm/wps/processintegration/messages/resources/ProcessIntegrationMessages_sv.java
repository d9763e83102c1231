/*
 * Supplies the Swedish texts for the Process Integration error messages as a ListResourceBundle,
 * so a ResourceBundle lookup for a Swedish locale finds them by key. Each entry pairs a lookup key
 * with a text that starts with an EJPTI message code, and the same key carries the same code in
 * the other language bundles. The trailing number in each key matches how many numbered
 * placeholders its text holds: QUERY_FAILED_ERROR_2 uses {0} and {1}, and the _0 keys use none. A
 * caller must pass that many arguments when it fills in the placeholders. Keys not found here are
 * looked up in the parent bundle, as ResourceBundle does for any locale bundle.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Swedish message resources for Process Integration.
 */
public class ProcessIntegrationMessages_sv extends ListResourceBundle {

    /**  (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Hands back the shared static array itself, not a copy; ListResourceBundle reads it into
        // its own key map the first time a key is looked up. Because the field is static final, it
        // is filled in when the class is initialised, before any instance can call this method, so
        // the array is never null here even though it is declared below. Each inner pair must be a
        // non-null String key and a non-null value, since ListResourceBundle rejects nulls while
        // building its map. If a key appeared twice, the later pair would replace the earlier one.
        // Keys are matched exactly, so a renamed key here falls through to the parent bundle.
        return resources;
    }

    /**
     * Contains the value of the Resources
     */
    private static final Object[][] resources = {

        { "ERROR_COMMUNICATION_EXCEPTION_0", "EJPTI0001E: Kommunikationsfel (undantag) intr\u00e4ffade vid anslutning till underliggande resurs."},

        { "ERROR_CREATE_EXCEPTION_0", "EJPTI0002E: Det gick inte att skapa det underliggande objektet EJB."},

        { "ERROR_NAMING_EXCEPTION_0", "EJPTI0003E: Vissa fel intr\u00e4ffade under analys av ett JNDI-namn."},

        { "ERROR_COULD_NOT_DELETE_PAGE_0", "EJPTI0004E: Det gick inte att ta bort tillf\u00e4llig sida."},

        { "ERROR_COULD_NOT_SET_SELECTION_0", "EJPTI0005E: Det gick inte att omdirigera urvalet."},

        { "ERROR_IO_EXCEPTION_0", "EJPTI0006E: Ett IOException intr\u00e4ffade."},

        { "ERROR_MODEL_EXCEPTION_0", "EJPTI0007E: Ett ModelException intr\u00e4ffade."},

        { "REMOTE_QUERY_SERVICE_ERROR_1", "EJPTI0008E: Det g\u00e5r inte att accessa fj\u00e4rr-EJB {0}."},

        { "LOCAL_QUERY_SERVICE_ERROR_1", "EJPTI0009E: Det g\u00e5r inte att accessa lokal-EJB {0}."},

        { "QUERY_FAILED_ERROR_2", "EJPTI0010E: Det g\u00e5r inte att bearbeta fr\u00e5gan {0} i tj\u00e4nsten {1}."},

        { "QUERY_SERVICE_NOT_FOUND_2", "EJPTI0011E: {0}-APIt hittades inte i {1}"},

        { "PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
                    "EJPTI0012E: Processmotorkonfigurationen med namnet {0} finns inte."},

        { "INVALID_TASK_PAGE_IDENTIFIER_1",
                    "EJPTI0013E: Den angivna uppgiftsidereferensen {0} kan inte tolkas som ett portalobjekts-ID eller unikt namn."},

        { "TASK_PAGE_MAPPING_CREATION_FAILED_4",
                    "EJPTI0014E: Uppgiftssideavbildningen f\u00f6r uppgiftssidan {0}, programnamnet {1}, namnomr\u00e5det {2} och uppgiftsmallnamnet {3} kunde inte skapas."},

        { "TASK_PAGE_MAPPING_CREATION_FAILED_2",
                    "EJPTI0015E: Uppgiftssideavbildningen f\u00f6r uppgiftssidan {0} och uppgiftsmall-IDt {1} kunde inte skapas."},

        { "TASK_PAGE_MAPPING_DELETION_FAILED_1", "EJPTI0016E: Uppgiftssideavbildningen {0} kunde inte tas bort."},

        { "TASK_PAGE_MAPPING_UPDATE_FAILED_1", "EJPTI0017E: Uppgiftssideavbildningen {0} kunde inte uppdateras."},

        { "TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
                    "EJPTI0018E: Uppgiftssideavbildningen som identifieras av programnamnet {0}, namnomr\u00e5det {1} och uppgiftsmallnamnet {2} kunde inte h\u00e4mtas fr\u00e5n databasen."},

        { "TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
                    "EJPTI0019E: Uppgiftssideavbildningen som identifieras av uppgiftsmall-IDt {0} kunde inte h\u00e4mtas fr\u00e5n databasen."},

        { "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
                    "EJPTI0020E: Uppgiftssideavbildningarna f\u00f6r programmet {0} kunde inte h\u00e4mtas fr\u00e5n databasen."},

        { "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
                    "EJPTI0021E: Uppgiftssideavbildningarna f\u00f6r uppgiftssidan {0} kunde inte h\u00e4mtas fr\u00e5n databasen."},

        { "TASK_PAGE_MAPPING_LOAD_FAILED_1",
                    "EJPTI0022E: Uppgiftssideavbildningen som identifieras av objekt-IDt {0} kunde inte h\u00e4mtas fr\u00e5n databasen."},

        { "TASK_PAGE_MAPPING_NOT_FOUND_1",
                    "EJPTI0023E: Uppgiftssideavbildningen som identifieras av objekt-IDt {0} fanns inte i databasen."},

        { "INVALID_TASK_PAGE_MAPPING_CONFIG_1",
                    "EJPTI0024E: Ett fel intr\u00e4ffade vid l\u00e4sning av konfigurationen av uppgiftssideavbildningen {0} fr\u00e5n WP-konfigurationstj\u00e4nsten. Posten ignoreras."},

        { "REQUIRED_CLASS_NOT_FOUND_1", "EJPTI0025E: {0} APIt hittades inte."},

        { "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1", "EJPTI0026E: Ett fel returnerades n\u00e4r {0} anropades."},

        { "CLIENTMODEL_EXCEPTION_BFMQUERY_1", "EJPTI0027E: Ett fel intr\u00e4ffade n\u00e4r fr\u00e5gan {0} k\u00f6rdes."},

        { "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
                    "EJPTI0028E: Anv\u00e4ndaren m\u00e5ste ha beh\u00f6righet att starta en processf\u00f6rekomst f\u00f6r mallen {0}."},

        { "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
                    "EJPTI0029E: Processmallen  {0} med giltigt-fr\u00e5n-datumet {1} hittades inte."},

        { "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
                    "EJPTI0030E: Ingen SVG-representation \u00e4r tillg\u00e4nglig f\u00f6r processmallen {0}."},

        { "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
                    "EJPTI0032E: Uppgiftsmallen {0} \u00e4r inte en tillf\u00e4llig uppgiftsmall."},

        { "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1", "EJPTI0033E: Ett fel intr\u00e4ffade n\u00e4r {0} anropades."},

        { "CLIENTMODEL_EXCEPTION_HTMQUERY_1", "EJPTI0034E: Ett fel intr\u00e4ffade n\u00e4r fr\u00e5gan {0} k\u00f6rdes."},

        { "CLIENTCORE_EXCEPTION_COMMUNICATION_1", "EJPTI0035E: Ett kommunikationsfel intr\u00e4ffade n\u00e4r funktionen {0} anropades."},

        { "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1", "EJPTI0036E: Klassen {0} inneh\u00e5ller inte en kontext."},

        { "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
                    "EJPTI0037E: Kontexten f\u00f6r klassen {0} st\u00e4mmer inte med typen {1}, som f\u00f6rv\u00e4ntas av klassen {2}."},

        { "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
                    "EJPTI0038E: Kommandoimplementeringen f\u00f6rv\u00e4ntar h\u00f6gst {0} objekt, men det faktiska antalet \u00e4r {1}."},

        { "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0", "EJPTI0039E: Inget objekt valdes."},

        { "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0", "EJPTI0040E: Auktorisering kr\u00e4vs f\u00f6r den beg\u00e4rda \u00e5tg\u00e4rden."},

        { "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2", "EJPTI0041E: Egenskapen {0} i objektet av klassen {1} \u00e4r inte inst\u00e4lld."},

        { "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
                    "EJPTI0042E: Objektet som kommandot {0} ska utf\u00f6ra \u00e5tg\u00e4rden p\u00e5 \u00e4r av typen {1}, men typen {2} f\u00f6rv\u00e4ntas."} };

}
