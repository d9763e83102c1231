/*
 * Holds the Norwegian translations of the process integration error messages as a
 * ListResourceBundle. ResourceBundle.getBundle selects this class for the no locale and reads the
 * pairs returned by getContents into its own key map. Code that raises or logs an error asks the
 * bundle for a symbolic key. It then gets back a pattern that begins with the shared EJPTI message
 * id and contains numbered argument slots. No state beyond the static table is kept.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Only the table has to be written here, because ListResourceBundle does the caching and the
 * lookup by key. A key missing from this class is searched for in the parent bundle, following the
 * usual ResourceBundle locale fallback.
 */
public class ProcessIntegrationMessages_no extends ListResourceBundle
{
   /**
    * Hands back the static array directly. The superclass reads it when it first needs its lookup
    * map. Every pair must have a non-null String key and a non-null value, or that load throws
    * NullPointerException.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * Rows are {key, pattern} pairs with the same keys and the same message ids as the Dutch table.
    * So EJPTI0017E is the update-failed message in both languages. The digit at the end of a key
    * gives the number of arguments its pattern expects: TASK_PAGE_MAPPING_CREATION_FAILED_4 takes
    * four, filling {0} through {3}. The _0 keys take no arguments. If the caller formats with
    * java.text.MessageFormat, the doubled single quotes collapse to one. For example, ''{0}'' with
    * the argument myTemplate renders as 'myTemplate', and unquoted slots such as {0} in
    * LOCAL_QUERY_SERVICE_ERROR_1 render plain. Row order does not matter, since lookups use the
    * key map built from this array.
    */
   private static final Object[][] resources =
   {
         {"CLIENTCORE_EXCEPTION_COMMUNICATION_1",          //$NON-NLS-1$
         "EJPTI0035E: Det oppstod en kommunikasjonsfeil da funksjonen ''{0}'' ble anropt."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",          //$NON-NLS-1$
         "EJPTI0036E: Klassen ''{0}'' inneholder ikke en kontekst."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",         //$NON-NLS-1$
         "EJPTI0037E: Kontekst for klassen ''{0}'' samsvarer ikke med typen ''{1}'' som forventes av klassen ''{2}''."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",         //$NON-NLS-1$
         "EJPTI0038E: Kommandoimplementeringen forventer høyst ''{0}'' elementer, men faktisk antall er ''{1}''."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",          //$NON-NLS-1$
         "EJPTI0039E: Det er ikke valgt noe element."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",          //$NON-NLS-1$
         "EJPTI0040E: Det kreves autorisasjon for den forespurte handlingen."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",              //$NON-NLS-1$
         "EJPTI0041E: Egenskapen ''{0}'' i objektet til klassen ''{1}'' er ikke definert."},    //$NON-NLS-1$
         {"CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",         //$NON-NLS-1$
         "EJPTI0042E: Objektet som kommandoen ''{0}'' skal utføres for, er av typen ''{1}'', men typen ''{2}'' er forventet."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",       //$NON-NLS-1$
         "EJPTI0032E: Oppgavemalen ''{0}'' er ikke en ad hoc-oppgavemal."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",                //$NON-NLS-1$
         "EJPTI0026E: Det ble returnert en feil da ''{0}'' ble anropt."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_BFMQUERY_1",                  //$NON-NLS-1$
         "EJPTI0027E: Det oppstod en feil da spørringen ''{0}'' ble utført."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",                //$NON-NLS-1$
         "EJPTI0033E: Det oppstod en feil da ''{0}'' ble anropt."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_HTMQUERY_1",                  //$NON-NLS-1$
         "EJPTI0034E: Det oppstod en feil da spørringen ''{0}'' ble utført."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",         //$NON-NLS-1$
         "EJPTI0028E: Brukeren må være autorisert til å starte en prosessforekomst for malen ''{0}''."},    //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",      //$NON-NLS-1$
         "EJPTI0029E: Prosessmalen ''{0}'' med gyldig fra-dato ''{1}'' ble ikke funnet."},   //$NON-NLS-1$
         {"CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",   //$NON-NLS-1$
         "EJPTI0030E: Ingen SVG-representasjon er tilgjengelig for prosessmalen ''{0}''."},    //$NON-NLS-1$
         {"ERROR_COMMUNICATION_EXCEPTION_0",       //$NON-NLS-1$
         "EJPTI0001E: Et kommunikasjonsunntak inntraff ved forsøk på tilkobling til underliggende ressurs."},   //$NON-NLS-1$
         {"ERROR_COULD_NOT_DELETE_PAGE_0",         //$NON-NLS-1$
         "EJPTI0004E: Kunne ikke slette midlertidig side."},  //$NON-NLS-1$
         {"ERROR_COULD_NOT_SET_SELECTION_0",        //$NON-NLS-1$
         "EJPTI0005E: Kunne ikke definere omdirigeringsvalg."},  //$NON-NLS-1$
         {"ERROR_CREATE_EXCEPTION_0",          //$NON-NLS-1$
         "EJPTI0002E: Opprettelse av underliggende enhets-EJB mislyktes."}, //$NON-NLS-1$
         {"ERROR_IO_EXCEPTION_0",              //$NON-NLS-1$
         "EJPTI0006E: Det oppstod et IOException."}, //$NON-NLS-1$
         {"ERROR_MODEL_EXCEPTION_0",           //$NON-NLS-1$
         "EJPTI0007E: Det oppstod et ModelException."},    //$NON-NLS-1$
         {"ERROR_NAMING_EXCEPTION_0",          //$NON-NLS-1$
         "EJPTI0003E: Det oppstod en feil ved oppløsning av et JNDI-navn."}, //$NON-NLS-1$
         {"INVALID_TASK_PAGE_IDENTIFIER_1",        //$NON-NLS-1$
         "EJPTI0013E: Den oppgitte oppgavepreferansen {0} kan ikke behandles til en objekt-ID eller et unikt navn på portal."},  //$NON-NLS-1$
         {"INVALID_TASK_PAGE_MAPPING_CONFIG_1",    //$NON-NLS-1$
         "EJPTI0024E: Feil ved lesing av konfigurasjonen {0} for oppgavesidetilordninger fra WP-konfigureringstjenesten. Overser denne oppføringen."},   //$NON-NLS-1$
         {"LOCAL_QUERY_SERVICE_ERROR_1",           //$NON-NLS-1$
         "EJPTI0009E: Får ikke tilgang til lokal EJB {0}."}, //$NON-NLS-1$
         {"PROCESS_ENGINE_CONFIG_NOT_FOUND_1",     //$NON-NLS-1$
         "EJPTI0012E: Prosessmotorkonfigurasjonen med navet {0} ble ikke funnet."}, //$NON-NLS-1$
         {"QUERY_FAILED_ERROR_2",                  //$NON-NLS-1$
         "EJPTI0010E: Kan ikke behandle spørringen {0} i tjenesten {1}."},   //$NON-NLS-1$
         {"QUERY_SERVICE_NOT_FOUND_2",             //$NON-NLS-1$
         "EJPTI0011E: {0}-API ble ikke funnet med plassering {1}"},   //$NON-NLS-1$
         {"REMOTE_QUERY_SERVICE_ERROR_1",          //$NON-NLS-1$
         "EJPTI0008E: Får ikke tilgang til ekstern EJB {0}."}, //$NON-NLS-1$
         {"REQUIRED_CLASS_NOT_FOUND_1",            //$NON-NLS-1$
         "EJPTI0025E: {0}-API ble ikke funnet."},    //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_CREATION_FAILED_2",         //$NON-NLS-1$
         "EJPTI0015E: Oppgavesidetilordningen for oppgaveside {0} og oppgavemal-ID {1} kunne ikke opprettes."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_CREATION_FAILED_4",         //$NON-NLS-1$
         "EJPTI0014E: Oppgavesidetilordningen for oppgaveside {0}, applikasjonsnavn {1}, navneområde {2} og oppgavemalnavn {3} kunne ikke opprettes."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_DELETION_FAILED_1",         //$NON-NLS-1$
         "EJPTI0016E: Oppgavesidetilordningen {0} kunne ikke slettes."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOAD_FAILED_1",             //$NON-NLS-1$
         "EJPTI0022E: Oppgavesidetilordningen identifisert av objekt-ID {0} kunne ikke hentes fra databasen."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",        //$NON-NLS-1$
         "EJPTI0020E: Oppgavesidetilordningene for applikasjonen {0} kunne ikke hentes fra databasen."},    //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",         //$NON-NLS-1$
         "EJPTI0021E: Oppgavesidetilordningene for oppgavesiden {0} kunne ikke hentes fra databasen."},  //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_FAILED_1",                   //$NON-NLS-1$
         "EJPTI0019E: Oppgavesidetilordningen identifisert av oppgavemal-ID {0} kunne ikke hentes fra databasen."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_LOOKUP_FAILED_3",                   //$NON-NLS-1$
         "EJPTI0018E: Oppgavesidetilordningen identifisert av applikasjonsnavn {0}, navneområde {1} og oppgavemalnavn {2} kunne ikke hentes fra databasen."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_NOT_FOUND_1",                       //$NON-NLS-1$
         "EJPTI0023E: Oppgavesidetilordningen identifisert av objekt-ID {0} ble ikke funnet i databasen."}, //$NON-NLS-1$
         {"TASK_PAGE_MAPPING_UPDATE_FAILED_1",                   //$NON-NLS-1$
         "EJPTI0017E: Oppgavesidetilordningen {0} kunne ikke oppdateres."}  //$NON-NLS-1$
   };
}
