/*
 * Holds the Hungarian texts for the same process integration message keys, and
 * ResourceBundle.getBundle selects it for locales whose language is hu. ListResourceBundle turns
 * the pairs from getContents into its key lookup. The texts are written with backslash-u Unicode
 * escapes, which the Java compiler converts into the real characters. The source file therefore
 * stays ASCII, while getString returns accented Hungarian text, including characters outside
 * Latin-1. Each key keeps its trailing argument count and its EJPTI identifier, so one key yields
 * the same identifier whichever language bundle answers it. Placeholders are bound by index, not
 * by position. In CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3 the text names {2} before {1}, yet
 * MessageFormat still puts the third argument where {2} stands and the second where {1} stands.
 * This lets the translation reorder words freely without changing the argument order callers pass.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * The resource bundle for the process integration messages.
 */
public class ProcessIntegrationMessages_hu extends ListResourceBundle
{
  /* (non-Javadoc)
   * @see java.util.ResourceBundle#getContents()
   */
  public Object[][] getContents()
  {
    // Follows the same contract as any ListResourceBundle. The static array is handed out directly
    // and read once into the bundle's lookup map on first use, and each row needs a non-null key
    // and value. The key set matches that of ProcessIntegrationMessages_hr, which matters for
    // lookups. When a key is absent here, getBundle's parent chain is searched instead, so a
    // missing Hungarian entry would fall back to the parent bundle's text rather than fail. Only a
    // key absent from every bundle in the chain makes getString throw MissingResourceException.
    // Each value is an unformatted MessageFormat pattern, so filling in the arguments takes a
    // separate formatting step. In that step the doubled apostrophes in ''{0}'' collapse to single
    // quotes around the supplied value.
    return resources;
  }

  /**
   * List of keys & messages for the resources.
   */
  private final static Object[][] resources = {
    {"CLIENTCORE_EXCEPTION_COMMUNICATION_1","EJPTI0035E: Kommunik\u00E1ci\u00F3s hiba t\u00F6rt\u00E9nt a(z) ''{0}'' f\u00FCggv\u00E9ny h\u00EDv\u00E1sakor."},
    {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1","EJPTI0036E: A(z) ''{0}'' oszt\u00E1ly nem tartalmaz kontextust."},
    {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3","EJPTI0037E: A(z) ''{0}'' oszt\u00E1ly kontextusa nem egyezik a(z) ''{2}'' oszt\u00E1ly \u00E1ltal v\u00E1rt ''{1}'' t\u00EDpussal."},
    {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2","EJPTI0038E: A parancsmegval\u00F3s\u00EDt\u00E1s legfeljebb ''{0}'' elemet v\u00E1r, az aktu\u00E1lis sz\u00E1m azonban ''{1}''."},
    {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0","EJPTI0039E: Nincs kiv\u00E1lasztva elem."},
    {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0","EJPTI0040E: A k\u00E9rt m\u0171velethez jogosults\u00E1g sz\u00FCks\u00E9ges."},
    {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2","EJPTI0041E: A(z) ''{0}'' tulajdons\u00E1g a(z) ''{1}'' oszt\u00E1ly\u00E1ban nincs be\u00E1ll\u00EDtva."},
    {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3","EJPTI0042E: Az objektum, amelyen a(z) ''{0}'' parancsot v\u00E9gre kell hajtani, ''{1}'' t\u00EDpus\u00FA, azonban a v\u00E1rt t\u00EDpus ''{2}''."},
    {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1","EJPTI0032E: A(z) ''{0}'' feladatsablon nem egy alkalmi sablon."},
    {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1","EJPTI0026E: A(z) ''{0}'' h\u00EDv\u00E1sakor hiba t\u00F6rt\u00E9nt."},
    {"CLIENTMODEL_EXCEPTION_BFMQUERY_1","EJPTI0027E: Hiba t\u00F6rt\u00E9nt a(z) ''{0}'' lek\u00E9rdez\u00E9s futtat\u00E1sakor."},
    {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1","EJPTI0033E: Hiba t\u00F6rt\u00E9nt a(z) ''{0}'' h\u00EDv\u00E1sakor."},
    {"CLIENTMODEL_EXCEPTION_HTMQUERY_1","EJPTI0034E: Hiba t\u00F6rt\u00E9nt a(z) ''{0}'' lek\u00E9rdez\u00E9s futtat\u00E1sakor."},
    {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1","EJPTI0028E: A felhaszn\u00E1l\u00F3nak rendelkeznie kell jogosults\u00E1ggal egy folyamatp\u00E9ld\u00E1ny ind\u00EDt\u00E1s\u00E1hoz a(z) ''{0}'' sablonhoz."},
    {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2","EJPTI0029E: A(z) ''{0}'' folyamatsablon ''{1}'' \u00E9rv\u00E9nyess\u00E9g kezdete \u00E9rt\u00E9kkel nem tal\u00E1lhat\u00F3."},
    {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1","EJPTI0030E: A(z) ''{0}'' folyamatsablonhoz nincs el\u00E9rhet\u0151 SVG \u00E1br\u00E1zol\u00E1s."},
    {"ERROR_COMMUNICATION_EXCEPTION_0","EJPTI0001E: Kommunik\u00E1ci\u00F3s kiv\u00E9tel t\u00F6rt\u00E9nt a csatlakoz\u00E1s sor\u00E1n az alapul szolg\u00E1l\u00F3 er\u0151forr\u00E1shoz."},
    {"ERROR_COULD_NOT_DELETE_PAGE_0","EJPTI0004E: Az ideiglenes oldal t\u00F6rl\u00E9se nem siker\u00FClt."},
    {"ERROR_COULD_NOT_SET_SELECTION_0","EJPTI0005E: Nem lehet be\u00E1ll\u00EDtani a kiv\u00E1lasztott \u00E1tir\u00E1ny\u00EDt\u00E1st."},
    {"ERROR_CREATE_EXCEPTION_0","EJPTI0002E: Az alapul szolg\u00E1l\u00F3 entit\u00E1s EJB l\u00E9trehoz\u00E1sa meghi\u00FAsult."},
    {"ERROR_IO_EXCEPTION_0","EJPTI0006E: IOException kiv\u00E9tel t\u00F6rt\u00E9nt."},
    {"ERROR_MODEL_EXCEPTION_0","EJPTI0007E: ModelException kiv\u00E9tel t\u00F6rt\u00E9nt."},
    {"ERROR_NAMING_EXCEPTION_0","EJPTI0003E: Hiba t\u00F6rt\u00E9nt egy JNDI n\u00E9v felold\u00E1sa sor\u00E1n."},
    {"INVALID_TASK_PAGE_IDENTIFIER_1","EJPTI0013E: A(z) {0} feladatoldal hivatkoz\u00E1s felold\u00E1sa nem egy port\u00E1l objektumazonos\u00EDt\u00F3t vagy egyedi nevet eredm\u00E9nyez."},
    {"INVALID_TASK_PAGE_MAPPING_CONFIG_1","EJPTI0024E: Hiba t\u00F6rt\u00E9nt a(z) {0} feladatoldal lek\u00E9pez\u00E9si konfigur\u00E1ci\u00F3 beolvas\u00E1sakor a WP konfigur\u00E1ci\u00F3s szolg\u00E1ltat\u00E1sb\u00F3l. Bejegyz\u00E9s figyelmen k\u00EDv\u00FCl hagy\u00E1sa."},
    {"LOCAL_QUERY_SERVICE_ERROR_1","EJPTI0009E: Nem lehet el\u00E9rni a helyi EJB objektumot: {0}."},
    {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1","EJPTI0012E: A(z) {0} nev\u0171 folyamat alrendszer konfigur\u00E1ci\u00F3 nem tal\u00E1lhat\u00F3."},
    {"QUERY_FAILED_ERROR_2","EJPTI0010E: Nem lehet feldolgozni a(z) {0} lek\u00E9rdez\u00E9st a(z) {1} szolg\u00E1ltat\u00E1son."},
    {"QUERY_SERVICE_NOT_FOUND_2","EJPTI0011E: A(z) {0} API nem tal\u00E1lhat\u00F3 a k\u00F6vetkez\u0151 helyen: {1}"},
    {"REMOTE_QUERY_SERVICE_ERROR_1","EJPTI0008E: Nem lehet el\u00E9rni a t\u00E1voli EJB objektumot: {0}."},
    {"REQUIRED_CLASS_NOT_FOUND_1","EJPTI0025E: {0} API nem tal\u00E1lhat\u00F3."},
    {"TASK_PAGE_MAPPING_CREATION_FAILED_2","EJPTI0015E: A feladatoldal lek\u00E9pez\u00E9st a(z) {0} feladatoldalhoz \u00E9s {1} feladatsablon-azonos\u00EDt\u00F3hoz nem lehetett l\u00E9trehozni."},
    {"TASK_PAGE_MAPPING_CREATION_FAILED_4","EJPTI0014E: A feladatoldal lek\u00E9pez\u00E9st a(z) {0} feladatoldalhoz, {1} alkalmaz\u00E1sn\u00E9vhez, {2} n\u00E9vt\u00E9rhez \u00E9s {3} feladatsablonn\u00E9vhez nem lehetett l\u00E9trehozni."},
    {"TASK_PAGE_MAPPING_DELETION_FAILED_1","EJPTI0016E: A(z) {0} feladatoldal lek\u00E9pez\u00E9st nem lehetett t\u00F6r\u00F6lni."},
    {"TASK_PAGE_MAPPING_LOAD_FAILED_1","EJPTI0022E: A(z) {0} objektumazonos\u00EDt\u00F3 \u00E1ltal azonos\u00EDtott feladatoldal lek\u00E9pez\u00E9st nem lehetett lek\u00E9rni az adatb\u00E1zisb\u00F3l."},
    {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1","EJPTI0020E: A(z) {0} alkalmaz\u00E1s feladatoldal lek\u00E9pez\u00E9sit nem lehetett lek\u00E9rni az adatb\u00E1zisb\u00F3l."},
    {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1","EJPTI0021E: A(z) {0} feladatoldalhoz tartoz\u00F3 feladatoldal lek\u00E9pez\u00E9seket nem lehetett lek\u00E9rni az adatb\u00E1zisb\u00F3l."},
    {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1","EJPTI0019E: A(z) {0} feladatsablon azonos\u00EDt\u00F3 \u00E1ltal azonos\u00EDtott feladatoldal lek\u00E9pez\u00E9st nem lehetett lek\u00E9rni az adatb\u00E1zisb\u00F3l."},
    {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3","EJPTI0018E: A(z) {0} alkalmaz\u00E1sn\u00E9vvel, {1} n\u00E9vt\u00E9rrel \u00E9s {2} feladatsablonn\u00E9vvel azonos\u00EDtott feladatoldal lek\u00E9pez\u00E9st nem lehetett lek\u00E9rni az adatb\u00E1zisb\u00F3l."},
    {"TASK_PAGE_MAPPING_NOT_FOUND_1","EJPTI0023E: A(z) {0} objektumazonos\u00EDt\u00F3 \u00E1ltal azonos\u00EDtott feladatoldal lek\u00E9pez\u00E9s nem tal\u00E1lhat\u00F3 az adatb\u00E1zisban."},
    {"TASK_PAGE_MAPPING_UPDATE_FAILED_1","EJPTI0017E: A(z) {0} feladatoldal lek\u00E9pez\u00E9st nem lehetett friss\u00EDteni."}
  };
}
