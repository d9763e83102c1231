/*
 * Supplies the Norwegian ("no") texts for the same provider error messages as a
 * java.util.ListResourceBundle, keyed the same way as the Dutch bundle. When a locale with
 * language "no" is requested, ResourceBundle.getBundle loads this class by its name suffix. It
 * asks the parent bundles only for keys absent from this table. Each value starts with the same
 * EJPWF message ID as the matching entry in the other translations, so logs stay searchable by ID
 * whatever the language. The keys appear in the same sorted order as in the Dutch file, which
 * makes the two easy to compare line by line.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle matches this class to Norwegian through its "_no" suffix. Without that suffix the
 * class would never be chosen for Norwegian lookups.
 */
public class ProviderMessages_no extends ListResourceBundle
{
    /**
     * Hands the key/value table to ListResourceBundle, which reads it once, on first access, to
     * build its lookup map. A null key or value in the table makes that load fail with a
     * NullPointerException. A key not found here or in any parent makes getString throw
     * MissingResourceException.
     */
    public Object[][] getContents()
    {
        // The same static array object is returned on every call. Nothing is rebuilt per call.
        return resources;
    }

    /**
     * The digit after the last underscore of each key is the number of arguments its text expects:
     * none for _0, {0} for _1, {0} and {1} for _2. If the text is formatted with
     * java.text.MessageFormat, INSUFFICIENT_ACL_RIGHTS_2 with "h1" and "k7" becomes "EJPWF0054E:
     * Ikke nok tilgangsrettigheter for fjerntliggende portlett med referanse: h1, forekomstnøkkel:
     * k7." Editing an entry must keep its ID and placeholder numbers, because callers fill them by
     * position. Any apostrophe added to a text with placeholders has to be doubled when
     * MessageFormat is used. The (deserialize) and (serialize) in parentheses are plain text, not
     * placeholders, because they hold no number.
     */
    private static final Object[][] resources = { { "ACCESS_CONTROL_OPERATION_FAILURE_1",
                                                   "EJPWF0025E: Tilgangskontrolloperasjon mislyktes for bruker={0}." },
            {
                    "CONTAINER_INIT_FAILED_1",
                    "EJPWF0050E: Kunne ikke klargjøre portlettcontainer {0}." },
            {
                    "CONTAINER_INVOCATION_EXCEPTION_1",
                    "EJPWF0052E: Det oppstod et unntak i portlettcontaineren {0} under start av portletten." },
            {
                    "CREATE_URL_FAILED_1",
                    "EJPWF0017E: Kunne ikke opprette portlett-URL {0}." },
            {
                    "DATABASE_ACCESS_ERROR_1",
                    "EJPWF0014E: Feil ved tilgang til database. Fikk ikke tilgang til data for portletten {0}." },
            {
                    "DATABASE_EXCEPTION_APP_INST_1",
                    "EJPWF0060E: Applikasjonsforekomsten for portlettforekomsten {0} ble ikke funnet på grunn av et databaseunntak." },
            {
                    "DATABASE_EXCEPTION_PORTLET_INST_1",
                    "EJPWF0061E: Portlettforekomsten {0} ble ikke funnet på grunn av et databaseunntak." },
            {
                    "EXCEPTION_APPLICATION_NOT_FOUND_2",
                    "EJPWF0033E: Kunne ikke klone/fjerne portletten {0}: Portletten refererer til portlettapplikasjonen {1} som ikke ble funnet i applikasjonsbufferen." },
            {
                    "EXCEPTION_BACKEND_0",
                    "EJPWF0035E: Det oppstod et unntak i databakgrunnsprogrammet." },
            {
                    "EXCEPTION_NOT_CLONED_1",
                    "EJPWF0031E: Det oppstod et unntak ved forsøk på å klone fra en portlett med objekt-ID {0}." },
            {
                    "EXCEPTION_NOT_DELETED_1",
                    "EJPWF0030E: Det oppstod et unntak ved forsøk på å fjerne portlett(er) med objekt-ID(er) [ {0} ]." },
            {
                    "EXCEPTION_NOT_INITIALIZED_0",
                    "EJPWF0032E: Kunne ikke klargjøre portlettgruppens hurtigbuffer. Nestet unntak inneholder flere opplysninger." },
            {
                    "EXCEPTION_PORTLET_NOT_FOUND_1",
                    "EJPWF0034E: Fant ikke en portlett med objekt-ID {0}." },
            {
                    "HANDLE_DESERIALIZATION_ERROR_1",
                    "EJPWF0010E: PortletHandle {0} kunne ikke konverteres til en ObjectID for portalen." },
            {
                    "HANDLE_SERIALIZATION_ERROR_1",
                    "EJPWF0009E: ObjectID kunne ikke konverteres til en WSRP-portlettreferanse. {0}" },
            {
                    "INFORMATIONPROVIDER_INIT_FAILED_1",
                    "EJPWF0022E: Konstruktør for {0} mislyktes. Kunne ikke klargjøres på riktig måte. Du finner mer informasjon i loggfilene." },
            {
                    "INFO_PROVIDER_FACTORY_INIT_FAILED_1",
                    "EJPWF0051E: Kunne ikke klargjøre Information Provider Factory for portlettcontaineren {0}." },
            {
                    "INITIALIZATION_FAILED_1",
                    "EJPWF0024E: Kunne ikke klargjøre {0}." },
            {
                    "INSUFFICIENT_ACL_RIGHTS_2",
                    "EJPWF0054E: Ikke nok tilgangsrettigheter for fjerntliggende portlett med referanse: {0}, forekomstnøkkel: {1}." },
            {
                    "LOAD_PORTLETDESCRIPTION_FAILED_2",
                    "EJPWF0023E: Kunne ikke hente portlettbeskrivelsen for portlett={0} for {1}." },
            {
                    "LOAD_PORTLET_DESCRIPTION_FAILED_1",
                    "EJPWF0012E: Kunne ikke opprette PortletDescription fra PortletDefinition for PortletHandle {0}." },
            {
                    "LOAD_SERVICEDESCRIPTION_FAILED_0",
                    "EJPWF0003E: Kunne ikke laste inn ServiceDescription fra fast (persistent) lager." },
            {
                    "MALFORMED_UPLOAD_CONTEXT_1",
                    "EJPWF0021E: Åpning av inndatastrømmen for servlettdataene mislyktes på grunn av feil utformet kontekstdata for opplasting i indeks={0}. Posten ble oversett." },
            {
                    "MAP_DESERIALIZATION_EXCEPTION_1",
                    "EJPWF0071E: Kunne ikke oppheve serieomkoding (deserialize) av {0}." },
            {
                    "MAP_SERIALIZATION_EXCEPTION_1",
                    "EJPWF0070E: Kunne ikke serieomkode (serialize) {0}." },
            {
                    "MISSING_DEFAULT_LANGUAGE_1",
                    "EJPWF0005E: Portletten med ID={0} har ikke definert noe standard språk." },
            {
                    "MISSING_DEFAULT_LOCALE_1",
                    "EJPWF0004E: Portletten med ID={0} har ikke definert noe standard språkmiljø." },
            {
                    "MISSING_PARAMETER_EXCEPTION_2",
                    "EJPWF0013E: Mangler parameter [{0}] i funksjonskall [{1}]." },
            {
                    "MISSING_PORTLET_DEFINITION_1",
                    "EJPWF0006E: Fant ikke portlettdefinisjonen for portletten med ID={0}." },
            {
                    "PORTLET_DESC_NOT_FOUND_1",
                    "EJPWF0020E: Portlettbeskriver med ID {0} ble ikke funnet i portlettregisteret." },
            {
                    "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
                    "EJPWF0011E: Kunne ikke laste inn PortletDefinition fra PortletRegistry for PortleHandle {0}." },
            {
                    "PORTLET_WINDOW_FAILURE_2",
                    "EJPWF0053E: Kunne ikke opprette et portlettvindu for fjerntliggende portlett med referanse: {0}, forekomstnøkkel: {1}." },
            {
                    "PRODUCER_DATABASE_ACCESS_ERROR_1",
                    "EJPWF0007E: Producer ble ikke funnet i datalageret, eller datalageret er ikke tilgjengelig. {0}" },
            {
                    "SERVICEDESCRIPTION_NOT_AVAILABLE_1",
                    "EJPWF0008E: Det er ingen tilgjengelig ServiceDescription for denne leverandøren. {0}" },
            {
                    "SERVLET_PARAMETER_MISSING_1",
                    "EJPWF0015E: Servlettparameteren {0} ble ikke funnet i forespørselen." },
            {
                    "SYNTAX_ERROR_IN_TEMPLATE_1",
                    "EJPWF0001E: Syntaksfeil i malen {0} under behandling av mal." },
            {
                    "UNKNOWN_TOKEN_IN_TEMPLATE_2",
                    "EJPWF0002E: Ukjent symbol {0} i malen {1} ble funnet under behandling av mal." },
            {
                    "UNSUPPORTED_MARKUP_TYPE_1",
                    "EJPWF0018W: Ikke støttet kodetype {0} mottatt fra portlettdefinisjon. Kodetypen ble oversett." },
            {
                    "UNSUPPORTED_REGISTRATION_ID_1",
                    "EJPWF0019E: Ikke støttet registrerings-ID {0} oppgitt for WSPProducer." },
            {
                    "UNSUPPORTED_WSRP_REQUEST_TYPE_1",
                    "EJPWF0016E: Forespørselen {0} støttes ikke." } };
}
