/*
 * Supplies the Dutch texts for the process integration error messages as a Java resource bundle.
 * ResourceBundle.getBundle picks this class when the requested locale is Dutch, and it then calls
 * getContents once to fill its key lookup. The keys are the same symbolic names used in the
 * sibling locale tables. Each value starts with a message id such as EJPTI0035E, followed by the
 * translated text with numbered placeholders that the caller fills in. Callers only ever look up
 * by key, so no call order is needed beyond asking the bundle for a key.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the class only has to supply the key/value table. Key lookup
 * and caching come from the superclass. Keys not found here fall back to the parent bundle for the
 * same base name, as standard ResourceBundle resolution works.
 */
public class ProcessIntegrationMessages_nl extends ListResourceBundle
{
   /**
    * Returns the one static table itself, not a copy. ListResourceBundle reads every pair from it
    * when it builds its lookup map, and a pair whose key or value is null makes that load fail
    * with NullPointerException.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Each row is a two-element pair: a String key, then the message pattern. Lookups go through
    * the superclass map, so the alphabetical order of the rows has no effect on results. The
    * trailing number of each key matches the count of placeholders in its text: INVALIDCONTEXT_3
    * uses {0}, {1} and {2}, and the _0 keys have none. If a pattern is formatted with
    * java.text.MessageFormat, a doubled quote yields one literal quote. So ''{0}'' with the
    * argument getTasks prints 'getTasks', while the bare {0} in INVALID_TASK_PAGE_IDENTIFIER_1
    * prints the argument unquoted. The message ids match the ones used for the same keys in the
    * Norwegian table, so a logged id points to the same error in either language. The
    * //$NON-NLS-1$ markers tell Eclipse-style string checks that these literals are intentionally
    * not externalized.
    */
   private static final Object[][] resources =
   {
         {"CLIENTCORE_EXCEPTION_COMMUNICATION_1",          //$NON-NLS-1$
         "EJPTI0035E: Er is een communicatiefout opgetreden bij het aanroepen van de functie ''{0}''."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",          //$NON-NLS-1$
         "EJPTI0036E: De klasse ''{0}'' bevat geen context."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",         //$NON-NLS-1$
         "EJPTI0037E: De context van de klasse ''{0}'' is niet gelijk aan het type ''{1}'' dat werd veracht door de klasse ''{2}''."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",         //$NON-NLS-1$
         "EJPTI0038E: Door de opdrachtimplementatie werden er maximaal ''{0}'' items verwacht, maar het feitelijke aantal is ''{1}''."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",          //$NON-NLS-1$
         "EJPTI0039E: Geen item geselecteerd."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",          //$NON-NLS-1$
         "EJPTI0040E: Voor de gevraagde actie is machtiging vereist."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",              //$NON-NLS-1$
         "EJPTI0041E: De eigenschap ''{0}'' in het object van de klasse ''{1}'' is niet ingesteld."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",         //$NON-NLS-1$
         "EJPTI0042E: Het object waarop de opdracht ''{0}'' moet worden uitgevoerd, is van het type ''{1}'' terwijl het type ''{2}'' werd verwacht."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",       //$NON-NLS-1$
         "EJPTI0032E: De taaksjabloon ''{0}'' is geen ad-hoc taaksjabloon."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",                //$NON-NLS-1$
         "EJPTI0026E: Fout gemeld bij het aanroepen van ''{0}''."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_BFMQUERY_1",                  //$NON-NLS-1$
         "EJPTI0027E: Er is een fout opgetreden bij het uitvoeren van de query ''{0}''."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",                //$NON-NLS-1$
         "EJPTI0033E: Er is een fout opgetreden bij het aanroepen van ''{0}''."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_HTMQUERY_1",                  //$NON-NLS-1$
         "EJPTI0034E: Er is een fout opgetreden bij het uitvoeren van de query ''{0}''."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",         //$NON-NLS-1$
         "EJPTI0028E: De gebruiker moet gemachtigd zijn om een procesinstance voor sjabloon ''{0}'' te starten."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",      //$NON-NLS-1$
         "EJPTI0029E: De processjabloon ''{0}'' met ''{1}'' als datum ''geldig-vanaf'' is niet gevonden."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",   //$NON-NLS-1$
         "EJPTI0030E: Er is geen SVG-representatie beschikbaar voor de processjabloon ''{0}''."},    //$NON-NLS-1$
         {"ERROR_COMMUNICATION_EXCEPTION_0",       //$NON-NLS-1$
         "EJPTI0001E: Er is een communicatieuitzondering opgetreden bij de verbinding met een onderliggende resource."},   //$NON-NLS-1$
         {"ERROR_COULD_NOT_DELETE_PAGE_0",         //$NON-NLS-1$
         "EJPTI0004E: De tijdelijke pagina kan niet worden gewist."},  //$NON-NLS-1$
         {"ERROR_COULD_NOT_SET_SELECTION_0",        //$NON-NLS-1$
         "EJPTI0005E: Selectie kan niet worden doorgestuurd."},  //$NON-NLS-1$
         {"ERROR_CREATE_EXCEPTION_0",          //$NON-NLS-1$
         "EJPTI0002E: Het maken van de onderliggende entiteit EJB is mislukt."}, //$NON-NLS-1$
         {"ERROR_IO_EXCEPTION_0",              //$NON-NLS-1$
         "EJPTI0006E: Er is een I/O-uitzondering opgetreden."}, //$NON-NLS-1$
         {"ERROR_MODEL_EXCEPTION_0",           //$NON-NLS-1$
         "EJPTI0007E: Een ModelException (Modeluitzondering) is opgetreden."},    //$NON-NLS-1$
         {"ERROR_NAMING_EXCEPTION_0",          //$NON-NLS-1$
         "EJPTI0003E: Er is een fout opgetreden bij het omzetten van een JNDI-naam."}, //$NON-NLS-1$
         {"INVALID_TASK_PAGE_IDENTIFIER_1",        //$NON-NLS-1$
         "EJPTI0013E: De gegeven taakpaginaverwijzing {0} kan niet worden omgezet in een portalobject-ID of een unieke naam."},  //$NON-NLS-1$
         {"INVALID_TASK_PAGE_MAPPING_CONFIG_1",    //$NON-NLS-1$
         "EJPTI0024E: Fout bij lezen van configuratie {0} voor taakpaginatoewijzing in WP Config Service. Deze vermelding wordt genegeerd."},   //$NON-NLS-1$
         {"LOCAL_QUERY_SERVICE_ERROR_1",           //$NON-NLS-1$
         "EJPTI0009E: Geen toegang tot lokale EJB {0}."}, //$NON-NLS-1$
         {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1",     //$NON-NLS-1$
         "EJPTI0012E: De procesengine-configuratie met de naam {0} is niet gevonden."}, //$NON-NLS-1$
         {"QUERY_FAILED_ERROR_2",                  //$NON-NLS-1$
         "EJPTI0010E: Query {0} op service {1} kan niet worden verwerkt."},   //$NON-NLS-1$
         {"QUERY_SERVICE_NOT_FOUND_2",             //$NON-NLS-1$
         "EJPTI0011E: De {0} API is niet gevonden op de locatie {1}"},   //$NON-NLS-1$
         {"REMOTE_QUERY_SERVICE_ERROR_1",          //$NON-NLS-1$
         "EJPTI0008E: Geen toegang tot niet-lokale EJB {0}."}, //$NON-NLS-1$
         {"REQUIRED_CLASS_NOT_FOUND_1",            //$NON-NLS-1$
         "EJPTI0025E: {0} API is niet gevonden."},    //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_CREATION_FAILED_2",         //$NON-NLS-1$
         "EJPTI0015E: De taakpaginatoewijzing voor taakpagina {0} en taaksjabloon-ID {1} kan niet worden gemaakt."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_CREATION_FAILED_4",         //$NON-NLS-1$
         "EJPTI0014E: De taakpaginatoewijzing voor taakpagina {0}, programma {1}, naamruimte {2} en taaksjabloon {3} kan niet worden gemaakt."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_DELETION_FAILED_1",         //$NON-NLS-1$
         "EJPTI0016E: De taakpaginatoewijzing {0} kan niet worden gewist."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOAD_FAILED_1",             //$NON-NLS-1$
         "EJPTI0022E: De taakpaginatoewijzing die wordt aangegeven door object-ID {0} kan niet worden opgehaald uit de database."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",         //$NON-NLS-1$
         "EJPTI0020E: De taakpaginatoewijzingen voor het programma {0} kunnen niet worden opgehaald uit de database."},    //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",         //$NON-NLS-1$
         "EJPTI0021E: De taakpaginatoewijzingen voor de taakpagina {0} kunnen niet worden opgehaald uit de database."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1",                   //$NON-NLS-1$
         "EJPTI0019E: De taakpaginatoewijzing die wordt aangegeven door taaksjabloon-ID {0} kan niet worden opgehaald uit de database."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3",                   //$NON-NLS-1$
         "EJPTI0018E: De taakpaginatoewijzing die wordt aangegeven door het programma {0}, naamruimte {1} en taaksjabloon {2} kan niet worden opgehaald uit de database."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_NOT_FOUND_1",                       //$NON-NLS-1$
         "EJPTI0023E: De taakpaginatoewijzing die wordt aangegeven door object-ID {0} is niet gevonden in de database."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_UPDATE_FAILED_1",                   //$NON-NLS-1$
         "EJPTI0017E: De taakpaginatoewijzing {0} kan niet worden bijgewerkt."}  //$NON-NLS-1$
   };
}
