/*
 * Supplies the Dutch ("nl") texts for the WSRP producer's provider error messages as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its locale suffix
 * when a Dutch locale is asked for, and falls back along the parent chain to less specific bundles
 * for any key not found here. Each entry maps a fixed key to a text that starts with an EJPWF
 * message ID. The keys and IDs match those in the other locale bundles of this package, so one key
 * gives the same ID in every translation. Only the text after the ID differs.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * The class name must keep the "_nl" suffix. ResourceBundle finds locale variants by appending the
 * locale to the base name, so renaming the class would make Dutch lookups fall back silently to
 * another bundle.
 */
public class ProviderMessages_nl extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this lazily, on the first lookup, and copies the pairs into its own
     * key map. Each pair must hold a non-null String key and a non-null value, or loading the
     * bundle fails with a NullPointerException. A key missing from the whole parent chain makes
     * getString throw MissingResourceException.
     */
    public Object[][] getContents()
    {
        // Returns the single static table built when the class is initialised, so every instance
        // of this bundle hands back the same array object.
        return resources;
    }

    /**
     * The number at the end of each key matches the count of numbered placeholders in its text: _0
     * has none, _1 uses {0}, and _2 uses {0} and {1}. A caller must pass that many arguments.
     * Example, if the text is formatted with java.text.MessageFormat:
     * MISSING_PARAMETER_EXCEPTION_2 with "name" and "init" gives "EJPWF0013E: Ontbrekende
     * parameter [name] in functieaanroep [init]." Under MessageFormat, the doubled quote in
     * EXCEPTION_NOT_DELETED_1 prints as one apostrophe, and a single quote would start a quoted
     * section that hides the placeholders after it. The keys are in alphabetical order. A new key
     * needs an entry in every locale file with the same ID and the same placeholders.
     */
    private static final Object[][] resources = { { "ACCESS_CONTROL_OPERATION_FAILURE_1",
                                                   "EJPWF0025E: Toegangsbesturingsbewerking mislukt voor gebruiker={0}." },
            {
                    "CONTAINER_INIT_FAILED_1",
                    "EJPWF0050E: Initialisatie van portletcontainer {0} mislukt." },
            {
                    "CONTAINER_INVOCATION_EXCEPTION_1",
                    "EJPWF0052E: Uitzondering opgetreden in de portletcontainer {0} tijdens het starten van de portlet." },
            {
                    "CREATE_URL_FAILED_1",
                    "EJPWF0017E: Portlet-URL {0} kon niet worden gemaakt." },
            {
                    "DATABASE_ACCESS_ERROR_1",
                    "EJPWF0014E: Fout bij verkrijgen van toegang tot database. Geen toegang tot gegevens voor portlet {0}." },
            {
                    "DATABASE_EXCEPTION_APP_INST_1",
                    "EJPWF0060E: De toepassingeninstance voor portletinstance {0} kon niet worden gevonden vanwege een uitzondering in de database." },
            {
                    "DATABASE_EXCEPTION_PORTLET_INST_1",
                    "EJPWF0061E: De portletinstance {0} kon niet worden gevonden vanwege een uitzondering in de database." },
            {
                    "EXCEPTION_APPLICATION_NOT_FOUND_2",
                    "EJPWF0033E: Portlet {0} kon niet worden gedupliceerd/vernietigd: De portlet verwijst naar de portlettoepassing {1} die niet in de toepassingscache kan worden gevonden." },
            {
                    "EXCEPTION_BACKEND_0",
                    "EJPWF0035E: Uitzondering opgetreden in het gegevensbackend" },
            {
                    "EXCEPTION_NOT_CLONED_1",
                    "EJPWF0031E: Bij het dupliceren uit een portlet met het oject-ID {0} is een uitzonderingsfout opgetreden." },
            {
                    "EXCEPTION_NOT_DELETED_1",
                    "EJPWF0030E: Bij het verwijderen van de portlet(s) met het (de) object-ID(''s) [ {0} ]"
                            + "is een uitzonderingsfout opgetreden." },
            {
                    "EXCEPTION_NOT_INITIALIZED_0",
                    "EJPWF0032E: Poolcache van de portlet kon niet worden geïnitialiseerd. Geneste uitzondering bevat details." },
            {
                    "EXCEPTION_PORTLET_NOT_FOUND_1",
                    "EJPWF0034E: Een portlet met het object-ID {0} kon niet worden gevonden." },
            {
                    "HANDLE_DESERIALIZATION_ERROR_1",
                    "EJPWF0010E: PortletHandle {0} kon niet worden geconverteerd naar een portal-ObjectID." },
            {
                    "HANDLE_SERIALIZATION_ERROR_1",
                    "EJPWF0009E: ObjectID kon niet worden geconverteerd naar een WSRP-portlethandle. {0}" },
            {
                    "INFORMATIONPROVIDER_INIT_FAILED_1",
                    "EJPWF0022E: Constructor van {0} mislukt. Initialisatie kon niet correct worden uitgevoerd. Zie het logboek voor nadere informatie." },
            {
                    "INFO_PROVIDER_FACTORY_INIT_FAILED_1",
                    "EJPWF0051E: Informatieleverancier voor portletcontainer {0} kon niet worden geïnitialiseerd." },
            {
                    "INITIALIZATION_FAILED_1",
                    "EJPWF0024E: Initialisatie van {0} kon niet worden uitgevoerd." },
            {
                    "INSUFFICIENT_ACL_RIGHTS_2",
                    "EJPWF0054E: Onvoldoende toegangsmachtiging voor niet-lokale portlet met handle: {0}, instancesleutel: {1}." },
            {
                    "LOAD_PORTLETDESCRIPTION_FAILED_2",
                    "EJPWF0023E: Portletbeschrijving voor portlet={0} voor {1} kon niet worden opgehaald." },
            {
                    "LOAD_PORTLET_DESCRIPTION_FAILED_1",
                    "EJPWF0012E: PortletDescription uit PortletDefinition voor PortletHandle {0} kon niet worden gemaakt." },
            {
                    "LOAD_SERVICEDESCRIPTION_FAILED_0",
                    "EJPWF0003E: ServiceDescription kon niet worden geladen uit persistente opslag." },
            {
                    "MALFORMED_UPLOAD_CONTEXT_1",
                    "EJPWF0021E: Openen van invoerstroom van de servletgegevens mislukt vanwege ongeldige uploadcontextgegevens in index={0}. Record is genegeerd." },
            {
                    "MAP_DESERIALIZATION_EXCEPTION_1",
                    "EJPWF0071E: Deserialiseren van {0} misukt." },
            {
                    "MAP_SERIALIZATION_EXCEPTION_1",
                    "EJPWF0070E: Serialiseren van {0} mislukt." },
            {
                    "MISSING_DEFAULT_LANGUAGE_1",
                    "EJPWF0005E: De portlet met ID={0} verstrekt geen standaardtaal." },
            {
                    "MISSING_DEFAULT_LOCALE_1",
                    "EJPWF0004E: De portlet met ID={0} verstrekt geen standaardlocale." },
            {
                    "MISSING_PARAMETER_EXCEPTION_2",
                    "EJPWF0013E: Ontbrekende parameter [{0}] in functieaanroep [{1}]." },
            {
                    "MISSING_PORTLET_DEFINITION_1",
                    "EJPWF0006E: De portletdefinitie voor portlet met ID={0} kon niet worden gevonden." },
            {
                    "PORTLET_DESC_NOT_FOUND_1",
                    "EJPWF0020E: De portletdescriptor met het ID {0} kon niet in het portletregister worden gevonden." },
            {
                    "PORTLET_REGISTRY_PORTLET_DEFINITION_1",
                    "EJPWF0011E: PortletDefinition voor PortleHandle {0} kon niet worden geladen uit PortletRegistry." },
            {
                    "PORTLET_WINDOW_FAILURE_2",
                    "EJPWF0053E: Voor niet-lokale portlet met handle: {0}, instancesleutel: {1} kon geen portletvenster worden gemaakt ." },
            {
                    "PRODUCER_DATABASE_ACCESS_ERROR_1",
                    "EJPWF0007E: Producer niet gevonden in datastore of datastore niet beschikbaar. {0}" },
            {
                    "SERVICEDESCRIPTION_NOT_AVAILABLE_1",
                    "EJPWF0008E: ServiceDescription voor deze provider is niet beschikbaar. {0}" },
            {
                    "SERVLET_PARAMETER_MISSING_1",
                    "EJPWF0015E: De servletparameter {0} is niet in de aanvraag aangetroffen." },
            {
                    "SYNTAX_ERROR_IN_TEMPLATE_1",
                    "EJPWF0001E: Syntaxisfout in model {0} tijdens de verwerking van model." },
            {
                    "UNKNOWN_TOKEN_IN_TEMPLATE_2",
                    "EJPWF0002E: Onbekende token {0} in model {1} gevonden tijdens de verwerking van het model." },
            {
                    "UNSUPPORTED_MARKUP_TYPE_1",
                    "EJPWF0018W: Niet-ondersteund type markup {0} ontvangen uit portletdefinitie. Markuptype is genegeerd." },
            {
                    "UNSUPPORTED_REGISTRATION_ID_1",
                    "EJPWF0019E: Niet-ondersteund registratie-ID {0} opgegeven voor de WSPProducer." },
            {
                    "UNSUPPORTED_WSRP_REQUEST_TYPE_1",
                    "EJPWF0016E: De aanvraag {0} wordt niet ondersteund." } };
}
