/*
 * Supplies Danish text for the same producer provider messages, using the same keys and EJPWF
 * codes as the Czech bundle. It is a java.util.ListResourceBundle whose entire content is one
 * static table of key/text pairs returned by getContents. ResourceBundle.getBundle chooses it for
 * Danish locales by its _da suffix, and the base class reads the table once on first lookup.
 * Placeholders such as {0} and {1} are left for the caller to fill.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * Only locale text differs from the other bundle. Keys, message codes and placeholder numbers
 * match entry for entry, so a caller can format any message without knowing which language was
 * loaded.
 */
public class ProviderMessages_da extends ListResourceBundle
{

   /**
    * No setup is needed, since the data is static. The public no-argument form lets
    * ResourceBundle.getBundle create the instance reflectively.
    */
   public ProviderMessages_da()
   {
   }

   /**
    * Called by ListResourceBundle when the first key is requested, after which lookups use the
    * base class's own map built from these pairs.
    */
   public Object[][] getContents()
   {
      // The same static array object is handed back each time.
      return resources;
   }

   /**
    * Entries are String key/String text pairs in alphabetical key order. A key's final digit gives
    * the count of distinct placeholders in its text; for example,
    * EXCEPTION_APPLICATION_NOT_FOUND_2 takes {0} and {1}. CREATE_URL_FAILED_1,
    * PORTLET_DESC_NOT_FOUND_1 and UNSUPPORTED_REGISTRATION_ID_1 contain \'\', which is two
    * apostrophes in the string. If the text is passed through java.text.MessageFormat, those two
    * apostrophes print as one, and a lone apostrophe would instead start a quoted section that
    * hides the placeholder after it.
    */
   private static final Object resources[][] = {
           {
           "ACCESS_CONTROL_OPERATION_FAILURE_1", "EJPWF0025E: Fejl under udf\u00F8relse af adgangskontrol for bruger={0}."},
   {
           "CONTAINER_INIT_FAILED_1", "EJPWF0050E: Kan ikke initialisere opbevaringsstedet {0} til miniportalen."},
   {
           "CONTAINER_INVOCATION_EXCEPTION_1",
           "EJPWF0052E: Der er opst\u00E5et en undtagelse i opbevaringsstedet til miniportalen, {0}, under kald af miniportalen."},
   {
           "CREATE_URL_FAILED_1", "EJPWF0017E: Kan ikke oprette miniportal-URL\'\'en {0}."},
   {
           "DATABASE_ACCESS_ERROR_1", "EJPWF0014E: Fejl under databaseadgang. Kan ikke f\u00E5 adgang til data for miniportalen {0}."},
   {
           "DATABASE_EXCEPTION_APP_INST_1", "EJPWF0060E: Applikationsforekomsten for miniportalforekomsten {0} er ikke fundet pga. en databasefejl."},
   {
           "DATABASE_EXCEPTION_PORTLET_INST_1", "EJPWF0061E: Miniportalforekomsten {0} er ikke fundet pga. en databasefejl."},
   {
           "EXCEPTION_APPLICATION_NOT_FOUND_2",
           "EJPWF0033E: Kan ikke klone/fjerne miniportalen {0}: Miniportalen henviser til miniportalapplikationen {1}, der ikke findes i applikationscachen."},
   {
           "EXCEPTION_BACKEND_0", "EJPWF0035E: Der er opst\u00E5et en undtagelse i baggrundsdata."},
   {
           "EXCEPTION_NOT_CLONED_1",
           "EJPWF0031E: Der er  opst\u00E5et en undtagelse under fors\u00F8g p\u00E5 at klone fra en miniportal med objekt-id {0}."},
   {
           "EXCEPTION_NOT_DELETED_1",
           "EJPWF0030E: Der er opst\u00E5et en undtagelse under fors\u00F8g p\u00E5 at fjerne miniportaler med objekt-id [ {0} ]."},
   {
           "EXCEPTION_NOT_INITIALIZED_0",
           "EJPWF0032E: Kan ikke initialisere cache til miniportalpulje. Den indlejrede undtagelse indeholder flere oplysninger."},
   {
           "EXCEPTION_PORTLET_NOT_FOUND_1", "EJPWF0034E: Kan ikke finde en miniportal med objekt-id {0}."},
   {
           "HANDLE_DESERIALIZATION_ERROR_1", "EJPWF0010E: PortletHandle {0} kan ikke konverteres til en ObjectID i miniportalen."},
   {
           "HANDLE_SERIALIZATION_ERROR_1", "EJPWF0009E: ObjectID kan ikke konverteres til en WSRP-miniportalreference. {0}"},
   {
           "INFORMATIONPROVIDER_INIT_FAILED_1",
           "EJPWF0022E: Fejl under konstruktion af {0}. Kan ikke initialiseres korrekt. Der er flere oplysninger i logfilerne."},
   {
           "INFO_PROVIDER_FACTORY_INIT_FAILED_1",
           "EJPWF0051E: Kan ikke initialisere informationsfabrik til opbevaringsstedet for miniportal {0}."},
   {
           "INITIALIZATION_FAILED_1", "EJPWF0024E: Kan ikke initialisere {0}."},
   {
           "INSUFFICIENT_ACL_RIGHTS_2",
           "EJPWF0054E: Utilstr\u00E6kkelige adgangsrettigheder for ekstern miniportal med referencen {0}, forekomstn\u00F8gle: {1}."},
   {
           "LOAD_PORTLETDESCRIPTION_FAILED_2",
           "EJPWF0023E: Kan ikke \u00E5bne beskrivelse af miniportal for miniportalen {0} for {1}."},
   {
           "LOAD_PORTLET_DESCRIPTION_FAILED_1",
           "EJPWF0012E: Kan ikke oprette PortletDescription fra PortletDefinition for PortletHandle {0}."},
   {
           "LOAD_SERVICEDESCRIPTION_FAILED_0",
           "EJPWF0003E: Kan ikke indl\u00E6se ServiceDescription fra permanent lager."},
   {
           "MALFORMED_UPLOAD_CONTEXT_1",
           "EJPWF0021E: Fejl under \u00E5bning af \u00EDnputstr\u00F8m med miniserverdata pga. forkert indl\u00E6st kontekstdata i indeks={0}. Recorden er ignoreret."},
   {
           "MAP_DESERIALIZATION_EXCEPTION_1", "EJPWF0071E: Kan ikke oph\u00E6ve serialisering af {0}."},
   {
           "MAP_SERIALIZATION_EXCEPTION_1", "EJPWF0070E: Kan ikke serialisere {0}."},
   {
           "MISSING_DEFAULT_LANGUAGE_1", "EJPWF0005E: Miniportalen med id={0} indeholder ikke et standardsprog."},
   {
           "MISSING_DEFAULT_LOCALE_1", "EJPWF0004E: Miniportalen med id={0} indeholder ikke en standardsprogkonvention."},
   {
           "MISSING_PARAMETER_EXCEPTION_2", "EJPWF0013E: Parameteren [{0}] mangler i funktionskaldet [{1}]."},
   {
           "MISSING_PORTLET_DEFINITION_1", "EJPWF0006E: Kan ikke finde miniportaldefinition for miniportalen med id={0}."},
   {
           "PORTLET_DESC_NOT_FOUND_1",
           "EJPWF0020E: Miniportal-deskriptoren med id\'\'en {0} findes ikke i registreringen af miniportalen."},
   {
           "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
           "EJPWF0011E: Kan ikke indl\u00E6se PortletDefinition fra PortletRegistry for PortletHandle {0}."},
   {
           "PORTLET_WINDOW_FAILURE_2",
           "EJPWF0053E: Et miniportalvindue kan ikke oprettes for den eksterne miniportal med referencen {0}, forekomstn\u00F8gle:{1}."},
   {
           "PRODUCER_DATABASE_ACCESS_ERROR_1",
           "EJPWF0007E: Der er ingen producent i datasamlingen, eller datasamlingen er ikke tilg\u00E6ngelig. {0}"},
   {
           "SERVICEDESCRIPTION_NOT_AVAILABLE_1",
           "EJPWF0008E: Der er ingen ServiceDescription til denne leverand\u00F8r. {0}"},
   {
           "SERVLET_PARAMETER_MISSING_1", "EJPWF0015E: Miniserverparameteren {0} findes ikke i anmodningen."},
   {
           "SYNTAX_ERROR_IN_TEMPLATE_1", "EJPWF0001E: Syntaksfejl i skabelonen {0} under behandling af skabelon."},
   {
           "UNKNOWN_TOKEN_IN_TEMPLATE_2",
           "EJPWF0002E: Ukendt element, {0}, i skabelonen {1} fundet under behandling af skabelon."},
   {
           "UNSUPPORTED_MARKUP_TYPE_1",
           "EJPWF0018W: Markup-sprogtypen {0} fra miniportaldefinitionen er ikke underst\u00F8ttet. Markup-sprogtype er ignoreret."},
   {
           "UNSUPPORTED_REGISTRATION_ID_1",
           "EJPWF0019E: Registrerings-id\'\'en {0} for WSPProducer er ikke underst\u00F8ttet."},
   {
           "UNSUPPORTED_WSRP_REQUEST_TYPE_1", "EJPWF0016E: Anmodningen {0} underst\u00F8ttes ikke."}
   };

}
