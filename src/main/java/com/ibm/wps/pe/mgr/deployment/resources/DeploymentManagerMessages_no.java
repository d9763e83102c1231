/*
 * Supplies the Norwegian texts for the deployment manager's messages as a list resource bundle, so
 * that a lookup by key under a Norwegian locale returns a localized message. The standard
 * ResourceBundle machinery finds this class by adding the locale suffix to the bundle's base name,
 * creates an instance, and asks it for its contents to fill a key table. Each entry pairs a
 * constant key with a message that starts with a message code and a severity letter (E, W or I),
 * followed by text that may carry numbered argument placeholders. The static table is the only
 * state the class holds.
 */
package com.ibm.wps.pe.mgr.deployment.resources;

import java.util.ListResourceBundle;

/**
 * The _no suffix in the class name is what ties it to the Norwegian locale:
 * ResourceBundle.getBundle builds candidate class names from the base name plus language and
 * country suffixes, and tries this one when the language is "no". The class has to stay public and
 * keep its implicit public no-argument constructor, because the bundle loader creates it
 * reflectively; narrowing its visibility or giving it only constructors with parameters would stop
 * the loader from creating it. A key that is not found here is looked up in whatever parent bundle
 * getBundle has chained behind it.
 */
public class DeploymentManagerMessages_no extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this the first time any key is requested and copies the returned
	 * rows into a hash map. Each row must hold a String key at index 0 and a non-null value at
	 * index 1. A null key or value makes loading throw NullPointerException, and a key that is not
	 * a String makes it throw ClassCastException. Because the rows go into a map, their order here
	 * has no effect on lookup. If two rows shared a key, the later row would replace the earlier
	 * one. handleGetObject and getKeys both answer from that map, not from this array.
	 */
	public Object[][] getContents()
	{
		// The static array itself is returned, not a copy. This works because the base class reads
		// it only once per bundle instance, when building its map, and keeps its own map after
		// that. The field is static final and is set up when the class is initialized. It is
		// therefore already filled before any instance exists, even though it is declared below
		// this method, so this never returns null.
		return resources;
	}

	private static final Object resources[][] = {
		{"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", "EJPPF0170E: Det oppstod en feil. I XML-elementet portlet-app {0} finnes allerede uid={1} for den lagrede abstrakte portlettapplikasjonen {2}."},
		{"DPM_ABSTRACT_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", "EJPPF0169E: Det oppstod en feil. I XML-elementet portlet-app {0} finnes allerede uid={1} for den lagrede konkrete portlettapplikasjonen {2}."},
		{"DPM_APP_PORTLET_XML_ABSTRACT_PORTLET_ID_DUPLICATE_ERROR_3", "EJPPF0002E: Det oppstod en feil i portlet.xml for portlettapplikasjonen {0}. I XML-elementet portlet {1} er attributtet id={2} et duplikat."},
		{"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_DUPLICATE_ERROR_3", "EJPPF0003E: Det oppstod en feil i portlet.xml for portlettapplikasjonen {0}. I XML-elementet concrete-portlet {1} er attributtet href={2} et duplikat."},
		{"DPM_APP_PORTLET_XML_CONCRETE_PORTLET_HREF_INVALID_ID_ERROR_3", "EJPPF0004E: Det oppstod en feil i portlet.xml for portlettapplikasjonen {0}. I XML-elementet concrete-portlet {1} refererer ikke attributtet href={2} til en gyldig abstrakt portlett-ID."},
		{"DPM_CLASS_LOAD_FROM_JAR_FILE_ERROR_1", "EJPPF0005E: Lasting av klassen {0} fra JAR-fil mislyktes."},
		{"DPM_CLASS_NOT_FOUND_ERROR_1", "EJPPF0006E: Klassen {0} ble ikke funnet."},
		{"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_ABSTRACT_ERROR_3", "EJPPF0168E: Det oppstod en feil. I XML-elementet concrete-portlet-app {0} finnes allerede attributtet uid={1} for den lagrede abstrakte portlettapplikasjonen {2}."},
		{"DPM_CONCRETE_PORTLET_APP_UID_ALREADY_EXISTS_CONCRETE_ERROR_3", "EJPPF0167E: Det oppstod en feil. I XML-elementet concrete-portlet-app {0} finnes allerede attributtet uid={1} for den lagrede konkrete portlettapplikasjonen {2}."},
		{"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_ABSTRACT_ID_ERROR_3", "EJPPF0008E: Det oppstod en feil. XML-elementet concrete-portlet-app {0} har samme attributt uid={1} som XML-elementet portlet-app {2}."},
		{"DPM_CONCRETE_PORTLET_APP_UID_EQUALS_CONCRETE_ID_ERROR_3", "EJPPF0166E: Det oppstod en feil. XML-elementet concrete-portlet-app {0} har samme attributt uid={1} som XML-elementet concrete-portlet-app {2}."},
		{"DPM_DELETE_TEMP_FILE_INFO_1", "EJPPF0171I: Kan ikke slette den midlertidige filen {0}."},
		{"DPM_DEPLOYMENT_MANAGER_TYPE_UNAVAILABLE_ERROR_1", "EJPPF0009E: Distribusjonsstyrer av typen {0} er ikke tilgjengelig."},
		{"DPM_INSTANTIATION_ERROR_0", "EJPPF0100E: Det oppstod en feil ved opprettelse av forekomst. Se meldingene nedenfor."},
		{"DPM_MANIFEST_FILE_MISSING_WARNING_1", "EJPPF0102W: Ingen MANIFEST.MF-fil er lagret i WAR-filen som ble pakket ut til stedet ({0}). En gyldig WAR-fil b\u00f8r inneholde en META-INF/MANIFEST.MF-fil."},
		{"DPM_MANIFEST_PARSING_ERROR_0", "EJPPF0101E: Det oppstod en feil ved analysering av Manifest-filen."},
		{"DPM_NO_CLASS_DEF_FOUND_ERROR_1", "EJPPF0011E: Definisjon av klassen {0} ble ikke funnet."},
		{"DPM_NULL_POINTER_EXCEPTION_ERROR_0", "EJPPF0012E: Det oppstod en feil. Nullpekerunntak. Se meldingene nedenfor."},
		{"DPM_PA_DESCRIPTOR_ID_REF_MATCH_ERROR_0", "EJPPF0013E: Det oppstod en deskriptorfeil. Ikke mulig \u00e5 knytte f\u00f8lgende portletter til de tilsvarende servlettene."},
		{"DPM_PA_DESCRIPTOR_ID_REF_MISMATCH_LIST_INFO_1", "EJPPF0150I: Portlett-IDer: {0}."},
		{"DPM_PA_INFO_STATUS_INFO_1", "EJPPF0151I: Deskriptor - status for {0}:"},
		{"DPM_PB_GENERAL_DB_ERROR_0", "EJPPF0176E: Det oppstod et unntak under Property Broker-registreringen."},
		{"DPM_PB_GENERAL_IO_ERROR_0", "EJPPF0175E: Det oppstod et unntak under Property Broker-registreringen."},
		{"DPM_PB_MALFORMED_URL_ERROR_1", "EJPPF0173E: Plasseringen \'\'{0}\'\' som ble oppgitt for WSDL-filen i portlet.xml for Property Broker, er ugyldig."},
		{"DPM_PB_PORTLETINFO_NOT_FOUND_ERROR_1", "EJPPF0179E: Det oppstod et problem ved behandling av portletten med objekt-IDen {0} for Property Broker."},
		{"DPM_PB_WSDL_REGISTRATION_ERROR_0", "EJPPF0174E: Analyse og registrering av WSDL i Property Broker, mislyktes."},
		{"DPM_PB_WSDL_UNREGISTRATION_ERROR_0", "EJPPF0177E: Avregistrering av WSDL i Property Broker mislyktes."},
		{"DPM_PORTLET_APP_ADD_ACL_ERROR_2", "EJPPF0014E: Det oppstod en feil ved tildeling av tilgangsrettigheter til brukeren {1} p\u00e5 portlettapplikasjonen {0}."},
		{"DPM_PORTLET_APP_CLASS_LOAD_ERROR_2", "EJPPF0015E: Det oppstod en feil ved lesing av portlettapplikasjonen {0}. Lasting av klassen {1} mislyktes."},
		{"DPM_PORTLET_APP_CLONE_ADD_ACL_ERROR_2", "EJPPF0016E: Kloning av portlettapplikasjonen {0} mislyktes. Tilgangsrettigheter p\u00e5 portlettapplikasjon ble ikke gitt til brukeren {1}."},
		{"DPM_PORTLET_APP_CLONE_ERROR_1", "EJPPF0017E: Kloning av portlettapplikasjonen {0} mislyktes."},
		{"DPM_PORTLET_APP_DELETE_ERROR_1", "EJPPF0018E: Sletting av portlettapplikasjonen {0} mislyktes."},
		{"DPM_PORTLET_APP_PORTLET_ADD_ACL_ERROR_3", "EJPPF0020E: Det oppstod en feil ved tildeling av tilgangsrettigheter til brukeren {2} p\u00e5 portletten {1} til portlettapplikasjonen {0}."},
		{"DPM_PORTLET_APP_PORTLET_HREF_INVALID_FILE_ERROR_3", "EJPPF0021E: Det oppstod en feil ved lesing av portlettapplikasjonen {0}. I XML-elementet portlet {1} har attributtet href={2} en ugyldig tilgangsbane for web.xml."},
		{"DPM_PORTLET_APP_PORTLET_HREF_INVALID_ID_ERROR_3", "EJPPF0022E: Det oppstod en feil ved lesing av portlettapplikasjonen {0}. I XML-elementet portlet {1} refererer ikke attributtet href={2} til en gyldig servlett-ID."},
		{"DPM_PORTLET_APP_PORTLET_REMOVE_ACL_ERROR_3", "EJPPF0023E: Det oppstod en feil ved fjerning av tilgangsrettigheter fra brukeren {2} p\u00e5 portletten {1} til portlettapplikasjonen {0}."},
		{"DPM_PORTLET_APP_READ_ERROR_1", "EJPPF0024E: Det oppstod en feil ved lesing av portlettapplikasjonen {0}."},
		{"DPM_PORTLET_APP_REMOVE_ACL_ERROR_2", "EJPPF0025E: Det oppstod en feil ved fjerning av tilgangsrettigheter fra brukeren {1} p\u00e5 portlettapplikasjonen {0}."},
		{"DPM_PORTLET_DELETE_ERROR_1", "EJPPF0026E: Sletting av portletten {0} mislyktes."},
		{"DPM_PORTLET_DELETE_REMOVE_ACL_ERROR_2", "EJPPF0027E: Sletting av portletten {0} mislyktes. Kunne ikke fjerne tilgangsrettigheter fra brukeren {1} p\u00e5 portletten."},
		{"DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", "EJPPF0028E: Det oppstod en feil f\u00f8r analyseringen av portlet.xml. Ekstern DTD-enhet ikke funnet (Felles-ID: {0}, System-ID: {1})."},
		{"DPM_PORTLET_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPPF0029E: Det oppstod en feil f\u00f8r analyseringen av portlet.xml. Ekstern DTD-enhet ikke tillatt (Felles-ID: {0}, System-ID: {1})."},
		{"DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2", "EJPPF0030E: Det oppstod en feil i portlet.xml. DTD-filen {0} ble ikke funnet (Felles-ID: {1})."},
		{"DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2", "EJPPF0031E: Det oppstod en feil f\u00f8r analyseringen av portlet.xml. Ekstern DTD-ressurs {0} ble ikke funnet (Felles-ID: {1})."},
		{"DPM_PORTLET_XML_DUPLICATE_ELEMENT_ERROR_2", "EJPPF0032E: Det oppstod en feil i portlet.xml. Elementet {0}={1} er et duplikat."},
		{"DPM_PORTLET_XML_ELEMENT_STATUS_INFO_1", "EJPPF0152I: portlet.xml - status for elementet {0}:"},
		{"DPM_PORTLET_XML_INVALID_ELEMENT_ERROR_2", "EJPPF0033E: Det oppstod en feil i portlet.xml. Elementet {0}={1} er ugyldig."},
		{"DPM_PORTLET_XML_INVALID_VALUE_FOR_ELEMENT_ERROR_2", "EJPPF0034E: Det oppstod en feil i portlet.xml. Verdien {0} for elementet {1} er ugyldig."},
		{"DPM_PORTLET_XML_MISFORMATTED_ELEMENT_ERROR_2", "EJPPF0035E: Det oppstod en feil i portlet.xml. Elementet {0}={1} er feilformatert. Mangler #-tegn."},
		{"DPM_PORTLET_XML_MISSING_ELEMENT_ERROR_1", "EJPPF0036E: Det oppstod en feil i portlet.xml. Elementet {0} mangler."},
		{"DPM_PORTLET_XML_MISSING_RESOURCE_BUNDLE_ERROR_2", "EJPPF0178E: Ressurspakken {0} kunne ikke lastes inn for spr\u00e5kmilj\u00f8et {1}."},
		{"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", "EJPPF0037E: Det oppstod en feil i portlet.xml. Attributtet {0} for elementet {1} mangler eller er feil."},
		{"DPM_PORTLET_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0038E: Det oppstod en feil i portlet.xml. Elementet {0} mangler eller er feil."},
		{"DPM_PORTLET_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", "EJPPF0039E: Det oppstod en feil i portlet.xml. Verdien som er oppgitt for elementet {0}, mangler eller er feil."},
		{"DPM_PORTLET_XML_PARSE_ERROR_0", "EJPPF0040E: Det oppstod en feil i portlet.xml. Analyseringen mislyktes."},
		{"DPM_PORTLET_XML_PARSING_ERROR_0", "EJPPF0041E: Det oppstod en feil under analyseringen av portlet.xml."},
		{"DPM_PORTLET_XML_SERVLET_REFS_INFO_2", "EJPPF0153I: portlet.xml: {0}: {1}"},
		{"DPM_RESOURCE_NO_DIRECTORY_ERROR_1", "EJPPF0042E: Ressursen {0} er ikke en katalog."},
		{"DPM_SERVLET_DELETE_ERROR_1", "EJPPF0098E: Slettingen av servletten {0} mislyktes."},
		{"DPM_STD_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", "EJPPF0156W: Det ble oppdaget flere enn en PortletApplicationDescriptor."},
		{"DPM_STD_INVALID_WEB_XML_DOCUMENT_0", "EJPPF0159E: webXmlDocument var null."},
		{"DPM_STD_PROCESS_WAR_FILE_ERROR_1", "EJPPF0158E: Det oppstod en feil ved fors\u00f8k p\u00e5 \u00e5 behandle war-filen {0}."},
		{"DPM_STD_RESOURCE_BOUNDLE_ERROR_2", "EJPPF0164E: Den obligatoriske innstillingen {0} for portletten {1} er ikke spesifisert i ressurspakken."},
		{"DPM_STD_RESOURCE_BOUNDLE_INFO_2", "EJPPF0163I: Den valgfrie innstillingen {0} for portletten {1} er ikke spesifisert i ressurspakken."},
		{"DPM_STD_SAX_EXCEPTION_0", "EJPPF0161E: Det oppstod et unntak i sax-analysatoren."},
		{"DPM_STD_SAX_WARNING_0", "EJPPF0162W: Det ble mottatt en advarsel fra sax-analysatoren."},
		{"DPM_STD_TARGET_WAR_INVALID_1", "EJPPF0160E: War-m\u00e5lfilen {0} er ikke gyldig."},
		{"DPM_STD_UPDATE_CHILD_APP_ERROR_1", "EJPPF0157E: Det oppstod en feil ved oppdatering av den underordnede applikasjonen {0}."},
		{"DPM_STD_WAR_FILE_PROCESS_WEB_XML_ERROR_0", "EJPPF0180E: Det oppstod en feil ved behandling av web.xml i WAR-filen."},
		{"DPM_STD_ZIP_ERROR_1", "EJPPF0165E: Det oppstod en feil ved pakking av filen {0}."},
		{"DPM_WAR_DIR_READ_ERROR_1", "EJPPF0044E: Det oppstod en feil ved lesing fra WAR-filen i katalogen {0}."},
		{"DPM_WAR_EXTRACT_STREAM_ERROR_2", "EJPPF0172E: Kan ikke pakke ut WAR-filen {0} til den midlertidige katalogen {1}."},
		{"DPM_WAR_FILES_MISSING_ERROR_0", "EJPPF0047E: Det oppstod en feil ved lesing fra den valgte WAR-filen. Filen er ikke et gyldig portlettapplikasjonsarkiv. Filene portlet.xml, web.xml, *.class eller *.jar mangler. Se tidligere loggmeldinger."},
		{"DPM_WAR_READ_PORTLET_XML_WRITE_STREAM_ERROR_1", "EJPPF0053E: Det oppstod en feil ved lesing av portlet.xml fra WAR-filen {0} og skriving til utdatastr\u00f8mmen."},
		{"DPM_WAR_RESOURCE_FILES_MISSING_ERROR_0", "EJPPF0055E: Det oppstod en feil ved lesing fra WAR-filen. Ressursfilene *.war eller *.jar mangler."},
		{"DPM_WAR_XML_FILE_MISSING_ERROR_1", "EJPPF0056E: Det oppstod en feil ved lesing fra WAR-filen. XML-filen {0} mangler."},
		{"DPM_WAR_ZIP_CLOSE_ERROR_1", "EJPPF0057E: Det oppstod en feil ved lesing fra WAR-filen {0}. Filen ble ikke lukket."},
		{"DPM_WAR_ZIP_OPEN_ERROR_1", "EJPPF0058E: Det oppstod en feil ved lesing fra WAR-filen {0}. Filen ble ikke \u00e5pnet."},
		{"DPM_WAR_ZIP_READ_ENTRY_ERROR_2", "EJPPF0059E: Det oppstod en feil ved lesing fra WAR-filen {0}. Elementet {1} ble ikke funnet."},
		{"DPM_WAR_ZIP_READ_PORTLET_XML_ERROR_1", "EJPPF0060E: Det oppstod en feil ved lesing av portlet.xml fra WAR-filen {0}."},
		{"DPM_WEB_MODULE_ADD_ACL_ERROR_2", "EJPPF0062E: Det oppstod en feil ved tildeling av tilgangsrettigheter til brukeren {1} p\u00e5 web-modulen {0}."},
		{"DPM_WEB_MODULE_CREATE_APP_ADD_ACL_ERROR_3", "EJPPF0063E: Opprettelsen av portlettapplikasjonen {1} for web-modulen {0} mislyktes. Tilgangsrettigheter p\u00e5 portlettapplikasjon ble ikke gitt til brukeren {2}."},
		{"DPM_WEB_MODULE_CREATE_APP_ERROR_1", "EJPPF0064E: Opprettelsen av portlettapplikasjonen for web-modulen {0} mislyktes."},
		{"DPM_WEB_MODULE_DELETE_CHILDREN_ERROR_1", "EJPPF0065E: Avinstallering av web-modulen {0} mislyktes. Web-modulen inneholder fremdeles portlettapplikasjoner."},
		{"DPM_WEB_MODULE_DELETE_ERROR_1", "EJPPF0066E: Avinstallering av web-modulen {0} mislyktes."},
		{"DPM_WEB_MODULE_INSTALL_ERROR_1", "EJPPF0067E: Installering av web-modulen fra WAR-filen {0} mislyktes."},
		{"DPM_WEB_MODULE_REMOVE_ACL_ERROR_2", "EJPPF0070E: Det oppstod en feil ved fjerning av tilgangsrettigheter fra brukeren {1} p\u00e5 web-modulen {0}."},
		{"DPM_WEB_MODULE_UPDATE_ERROR_2", "EJPPF0071E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes."},
		{"DPM_WEB_MODULE_UPDATE_FIND_APPS_ERROR_2", "EJPPF0072E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. Fant ikke alle portlettapplikasjonene."},
		{"DPM_WEB_MODULE_UPDATE_GUID_MATCH_ERROR_4", "EJPPF0073E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. UID {3} for portlettapplikasjonen samsvarer ikke med UID {2} for web-modulen."},
		{"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_APP_ERROR_3", "EJPPF0074E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. Den konkrete portlettapplikasjonen {2} ble ikke lagret."},
		{"DPM_WEB_MODULE_UPDATE_STORE_CONCRETE_PORTLETS_ERROR_2", "EJPPF0075E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. Konkrete portletter var ikke opprettet eller ikke oppdatert."},
		{"DPM_WEB_MODULE_UPDATE_STORE_PORTLETS_ERROR_2", "EJPPF0076E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. Portletter var ikke opprettet eller ikke oppdatert."},
		{"DPM_WEB_XML_DTD_ENTITY_NOT_FOUND_ERROR_2", "EJPPF0077E: Det oppstod en feil f\u00f8r analyseringen av web.xml. Ekstern DTD-enhet ikke funnet (Felles-ID: {0}, System-ID: {1})."},
		{"DPM_WEB_XML_DTD_ENTITY_NOT_PERMITTED_ERROR_2", "EJPPF0078E: Det oppstod en feil f\u00f8r analyseringen av web.xml. Ekstern DTD-enhet ikke tillatt (Felles-ID: {0}, System-ID: {1})."},
		{"DPM_WEB_XML_DTD_FILE_NOT_FOUND_ERROR_2", "EJPPF0079E: Det oppstod en feil i web.xml. DTD-filen {0} ble ikke funnet (Felles-ID: {1})."},
		{"DPM_WEB_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2", "EJPPF0080E: Det oppstod en feil f\u00f8r analyseringen av web.xml. Ekstern DTD-ressurs {0} ble ikke funnet (Felles-ID: {1})."},
		{"DPM_WEB_XML_DUPLICATE_ELEMENT_ERROR_2", "EJPPF0081E: Det oppstod en feil i web.xml. Elementet {0}={1} er et duplikat."},
		{"DPM_WEB_XML_ELEMENT_STATUS_INFO_1", "EJPPF0154I: web.xml - status for elementet {0}:"},
		{"DPM_WEB_XML_NO_OR_ERRONEOUS_ATTRIBUTE_FOR_ELEMENT_ERROR_2", "EJPPF0082E: Det oppstod en feil i web.xml. Attributtet {0} for elementet {1} mangler eller er feil."},
		{"DPM_WEB_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0083E: Det oppstod en feil i web.xml. Elementet {0} mangler eller er feil."},
		{"DPM_WEB_XML_NO_OR_ERRONEOUS_VALUE_FOR_ELEMENT_ERROR_1", "EJPPF0084E: Det oppstod en feil i web.xml. Verdien for elementet {0}, mangler eller er feil."},
		{"DPM_WEB_XML_PARSE_ERROR_0", "EJPPF0085E: Det oppstod en feil i web.xml. Analyseringen mislyktes."},
		{"DPM_WEB_XML_SERVLET_IDS_INFO_2", "EJPPF0155I: web.xml: {0}: {1}"},
		{"DPM_WEB_XML_SERVLET_NOT_FOUND_FOR_MAPPING_ERROR_2", "EJPPF0086E: Det oppstod en feil i web.xml. Servletten {0} ble ikke funnet for tilordning {1}."},
		{"DPM_XFORM_APP_CLASS_LOAD_ERROR_2", "EJPPF0519E: Det oppstod en feil ved lesing av transformeringsapplikasjonen {0}. Lasting av klassen {1} mislyktes."},
		{"DPM_XFORM_APP_DELETE_ERROR_1", "EJPPF0511E: Sletting av transformeringen {0} mislyktes."},
		{"DPM_XFORM_APP_READ_ERROR_1", "EJPPF0520E: Det oppstod en feil ved lesing av transformeringsapplikasjonen {0}."},
		{"DPM_XFORM_APP_TRANSFORMATION_ADD_ACL_ERROR_3", "EJPPF0513E: Det oppstod en feil ved tildeling av tilgangsrettigheter til brukeren {2} for transformeringen {1} til transformeringsapplikasjonen {0}."},
		{"DPM_XFORM_CRITICAL_APPDESCRIPTOR_COUNT_WARNING_0", "EJPPF0501E: Det ble oppdaget flere enn en TransformationApplicationDescriptor."},
		{"DPM_XFORM_DELETE_ERROR_1", "EJPPF0512E: Sletting av transformeringen {0} mislyktes."},
		{"DPM_XFORM_DELETE_REMOVE_ACL_ERROR_2", "EJPPF0514E: Sletting av transformeringen {0} mislyktes. Kunne ikke fjerne tilgangsrettigheter fra brukeren {1} for transformeringen."},
		{"DPM_XFORM_RESOURCE_BOUNDLE_ERROR_2", "EJPPF0509E: Den obligatoriske innstillingen {0} for transformeringen {1} er ikke spesifisert i ressurspakken."},
		{"DPM_XFORM_RESOURCE_BOUNDLE_INFO_2", "EJPPF0508I: Den valgfrie innstillingen {0} for transformeringen {1} er ikke spesifisert i ressurspakken."},
		{"DPM_XFORM_SAX_EXCEPTION_0", "EJPPF0506E: Det oppstod et unntak i sax-analysatoren."},
		{"DPM_XFORM_SAX_WARNING_0", "EJPPF0507W: Det ble mottatt en advarsel fra sax-analysatoren."},
		{"DPM_XFORM_TRANSFORMATION_XML_NO_OR_ERRONEOUS_ELEMENT_ERROR_1", "EJPPF0521E: Det oppstod en feil i transformation.xml. Elementet {0} mangler eller er feil."},
		{"DPM_XFORM_TRANSFORMATION_XML_PARSE_ERROR_0", "EJPPF0516E: Det oppstod en feil i transformation.xml. Analyseringen mislyktes."},
		{"DPM_XFORM_UPDATE_CHILD_APP_ERROR_1", "EJPPF0502E: Det oppstod en feil ved oppdatering av den underordnede applikasjonen {0}."},
		{"DPM_XFORM_WEB_MODULE_UPDATE_STORE_TRANSFORMATIONS_ERROR_2", "EJPPF0215E: Oppdatering av web-modulen {0} fra WAR-filen {1} mislyktes. Transformeringer ble ikke opprettet eller oppdatert."},
		{"DPM_XFORM_XML_PARSING_ERROR_0", "EJPPF0500E: Det oppstod en feil under analysering av transformation.xml."},
		{"DPM_XML_PARSE_XERCES_ERROR_0", "EJPPF0094E: Det oppstod en intern feil. Analysatoren har feil Xerces-versjon."},
		{"DPM_XML_READ_ENCODING_ERROR_0", "EJPPF0095E: Det oppstod en feil ved lesing av XML-koding."}
	};
}
