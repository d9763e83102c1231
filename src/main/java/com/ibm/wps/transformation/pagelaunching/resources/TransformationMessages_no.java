/*
 * Holds the Norwegian error texts for the transformation as a java.util.ListResourceBundle, which
 * ResourceBundle.getBundle chooses for a locale whose language is no. Letters outside ASCII in the
 * Norwegian words are written as Unicode escape sequences, so the source stays ASCII. Every key
 * and EJPTQ identifier matches the Dutch, Korean and Japanese bundles. A new message therefore
 * belongs in each of them under the same key, or lookups in the missing language fall back to the
 * parent bundle.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * This class is the Norwegian resource bundle for the
 * page launching transformation.
 */
public class TransformationMessages_no extends ListResourceBundle {
/**
 * Gets the list of keys and messages.
 *
 * @return java.lang.Object[][] list of messages
 */
public Object[][] getContents() {
// Gives the bundle the same static array each time. ListResourceBundle reads position 0 of every
// row as the String key and position 1 as the value, and fails with NullPointerException if either
// one is null. Because the rows end up in a map, duplicate keys would keep only the last row's
// message, and the order of the rows does not matter.
return resources;
}
//---------------------------------------
//  Array of messages, indexed by the keys
//---------------------------------------
static private final Object[][] resources = {
        { "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Kunne ikke legge til midlertidig side." },
        { "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Kunne ikke legge til portlett p\u00e5 den oppgitte midlertidige siden." },
        { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Kunne ikke fastsette om den oppgitte midlertidige siden finnes." },
        { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: Kunne ikke fastsette hvilke sider som er startet for den oppgitte basissiden." },
        { "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: Kunne ikke fastsette de midlertidige sidene under det oppgitte utvidelsespunktet." },
        { "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Kunne ikke opprette kontrollnode." },
        { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Kunne ikke fastsette titler og beskrivelser." },
        { "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: Fant ikke basissiden som ble oppgitt av portlettdefinisjons-IDen." },
        { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: Kunne ikke utf\u00f8re transformeringsoperasjon." },
        { "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Kunne ikke transformere node." },
        { "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Kunne ikke traversere modell." },
        { "ERROR_EXCEPTION", "EJPTQ0020E: Det oppstod en feil." },
        { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: Verdien som er oppgitt for maksimal mengde av sider som kan startes, kunne ikke analyseres som heltall." },
        { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Det er ikke tillatt \u00e5 starte flere midlertidige sider." },
        { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: Basissiden som ble oppgitt av sidedefinisjons-IDen, er ikke en innholdsside." },
        { "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Det oppstod et DataBackEndException." },
        { "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Det oppstod et FactoryException." },
        { "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Det oppstod et TransformationException." },
        { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: Metoden setName() i klassen TransientPreferenceImpl ble kalt opp under en ugyldig tilstand." },
        { "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Det oppstod et ModelException." },
        { "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Det oppstod et ModelFactoryException." }
};
}
