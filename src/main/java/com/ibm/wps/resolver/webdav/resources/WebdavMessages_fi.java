/*
 * Holds the Finnish patterns for the WebDAV errors, chosen by ResourceBundle.getBundle for a
 * Finnish locale via the _fi suffix. Each row pairs the same key and message ID as the other
 * language bundles with a MessageFormat pattern whose numbered placeholders stand for the caller's
 * arguments.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Needs public access and the implicit no-argument constructor so ResourceBundle.getBundle can
 * load it by name.
 */
public class WebdavMessages_fi extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Hands back the static table itself; ListResourceBundle turns it into a key map on its
        // first lookup and answers later lookups from that map.
        return resources;
    }

    /**
     * Finnish grammar often puts a placeholder before its verb, but the index still picks the
     * argument by position in the argument array: WEBDAV_RESOURCE_NOT_FOUND_2 with ("/dav/x",
     * "depth=1") gives "EJCBG0009E: URI-osoitteen [/dav/x] ja parametrien [depth=1] tulkinta ei
     * onnistunut." A pattern with the _0 suffix, such as WEBDAV_DESTINATION_MISSING_0, takes no
     * arguments, and any passed are ignored. Letters such as ä and ö depend on the source encoding
     * the compiler uses.
     */
    private static final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Objektin [{0}] on oltava kokoelma."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Komennon [{0}] luonti factory-metodista [{1}] ei onnistu."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: COPY-toiminto ei ole tuettu kohteessa [{0}] ja siihen liitetyssä mallissa [{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Uuden lajin [{0}] kokoelman luonti kontekstiin [{1}] ei onnistu."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Lajin [{0}] luonnin vahvistus kontekstissa [{1}] ei onnistu."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Uuden lajin [{0}] kohteen luonti kontekstiin [{1}] ei onnistu."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Kohteen [{0}] luontikontekstin luonti ei onnistu kokoelmassa [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Kohteen [{0}] poiston vahvistus ei onnistu."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Kohteen [{0}] poisto ei onnistunut, koska kohdetta ei löytynyt."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Toiminnon kohde on jo järjestelmässä: [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Toiminnon kohde puuttuu."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Lomakkeen siirto-osa puuttuu moniosaisesta pyynnöstä tai lomaketietopyynnöstä."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Kohteen [{0}] lisäyksen vahvistus kokoelmassa [{1}] ei onnistu."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Kohde [{0}] on jo järjestelmässä."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Kohdetta [{0}] ei löytynyt."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: Resurssiin [{0}] pyydettyä lukitusta ei voida myöntää, koska resurssi on jo lukittu."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Resurssiin [{0}] pyydettyä lukitusta ei voi määrittää."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Lukitussanakkeen ylätunniste puuttuu seuraavista parametreista: [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Muokattavan objektin luonti kohteeseen [{0}] ei onnistu."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Sanoman sisällön jäsennys ei onnistunut rivillä [{0}] ja sarakkeessa [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Kohdetta [{0}] ei voi tulkita."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: URI-osoitteen [{0}] ja parametrien [{1}] tulkinta ei onnistunut."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Toiminnon toteutus ei onnistu, koska lähde ja kohde ovat samat: [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Sanaketta [{2}] odotettiin tietovirran [{0}] kohdassa [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Resurssiin [{0}] pyydetty lukituksen peruutustoiminto ei onnistunut lukituksessa [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Resurssiin [{0}] pyydettyä lukituksen peruutusta ei voi määrittää."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Kohteen [{0}] päivitys ei onnistu."}
    };
}
