/*
 * Gives the Dutch wording of the transformation error messages as a java.util.ListResourceBundle,
 * which ResourceBundle.getBundle finds through the _nl suffix for a Dutch locale. Keys and EJPTQ
 * identifiers match the Japanese, Korean and Norwegian bundles one for one, and only the text
 * after the identifier is translated. If a caller passes these texts through
 * java.text.MessageFormat, the single apostrophes in words such as pagina's would be read as quote
 * marks.
 */
package com.ibm.wps.transformation.pagelaunching.resources;

import java.util.ListResourceBundle;

/**
 * This class is the Dutch resource bundle for the
 * page launching transformation.
 */
public class TransformationMessages_nl extends ListResourceBundle {
/**
 * Gets the list of keys and messages.
 *
 * @return java.lang.Object[][] list of messages
 */
public Object[][] getContents() {
// Returns the one static table instead of building a new array, so repeated calls cost nothing and
// every caller shares the same rows. The bundle copies the rows into its own lookup map on first
// use. Editing the array after that would not change messages that are already loaded. A key left
// out here falls back to the parent bundle of the same base name.
return resources;
}
//---------------------------------------
//  Array of messages, indexed by the keys
//---------------------------------------
static private final Object[][] resources = {
        { "ERROR_COULD_NOT_ADD_PAGE", "EJPTQ0000E: Tijdelijke pagina kan niet worden toegevoegd." },
        { "ERROR_COULD_NOT_ADD_PORTLET", "EJPTQ0001E: Portlet kan niet worden toegevoegd aan de opgegeven tijdelijke pagina." },
        { "ERROR_COULD_NOT_CALL_EXISTS_PAGE", "EJPTQ0002E: Er kan niet worden vastgesteld of de opgegeven tijdelijke pagina bestaat." },
        { "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", "EJPTQ0003E: De gestarte pagina's voor de opgegeven basispagina kunnen niet worden vastgesteld." },
        { "ERROR_COULD_NOT_CALL_GET_PAGES", "EJPTQ0012E: De tijdelijke pagina's onder het opgegeven extensiepunt kunnen niet worden vastgesteld." },
        { "ERROR_COULD_NOT_CREATE_CONTROL_NODE", "EJPTQ0010E: Stuurknooppunt kan niet worden gemaakt." },
        { "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", "EJPTQ0006E: Titels en beschrijvingen kunnen niet worden vastgesteld." },
        { "ERROR_COULD_NOT_FIND_BASEPAGE", "EJPTQ0007E: De basispagina die is opgegeven door het portletdefinitie-ID is niet gevonden." },
        { "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", "EJPTQ0005E: De transformatiebewerking kan niet worden uitgevoerd." },
        { "ERROR_COULD_NOT_TRANSFORM_NODE", "EJPTQ0009E: Knooppunt kan niet worden getransformeerd." },
        { "ERROR_COULD_NOT_TRAVERSE_MODEL", "EJPTQ0004E: Het model kan niet worden doorgewerkt." },
        { "ERROR_EXCEPTION", "EJPTQ0020E: Er is een fout opgetreden." },
        { "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", "EJPTQ0013E: De waarde die is opgegeven voor het maximum aantal startbare pagina's kan niet als geheel getal worden ontleed." },
        { "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", "EJPTQ0011E: Het is niet toegestaan om meer tijdelijke pagina's te starten." },
        { "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", "EJPTQ0008E: De basispagina die is opgegeven door het paginadefinitie-ID is geen contentpagina." },
        { "ERROR_DATABACKEND_EXCEPTION", "EJPTQ0014E: Er is een DataBackEndException opgetreden." },
        { "ERROR_FACTORY_EXCEPTION", "EJPTQ0015E: Er is een FactoryException opgetreden." },
        { "ERROR_TRANSFORMATION_EXCEPTION", "EJPTQ0016E: Er is een TransformationException opgetreden." },
        { "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", "EJPTQ0017E: De methode setName() in de klasse TransientPreferenceImpl is opgeroepen in een niet toegestane status." },
        { "ERROR_MODEL_EXCEPTION", "EJPTQ0018E: Er is een ModelException opgetreden." },
        { "ERROR_MODELFACTORY_EXCEPTION", "EJPTQ0019E: Er is een ModelFactoryException opgetreden." }
};
}
