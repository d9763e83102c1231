/*
 * Supplies the Danish texts for the process-integration error messages as a Java list resource
 * bundle. ResourceBundle.getBundle picks this class when the base name ProcessIntegrationMessages
 * is requested for a Danish locale, because the class name carries the _da suffix. The
 * ListResourceBundle superclass then calls getContents and indexes the returned key/value rows, so
 * a lookup by key returns the Danish pattern. A key not found here is looked up in the next bundle
 * of the getBundle parent chain, if there is one.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance state. Every instance reads the same static table, and the superclass builds
 * its key map from that table on the first lookup. The table is filled by the static initializer
 * before any instance exists, so that map never sees a half-built array.
 */
public class ProcessIntegrationMessages_da
		extends ListResourceBundle
{

	/*
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy. ListResourceBundle takes element 0
		// of each row as the String key and element 1 as the object that getString or getObject
		// returns for that key.
		return resources;
	}

	private static final Object[][] resources = {
		{ "CLIENTCORE_EXCEPTION_COMMUNICATION_1",
			"EJPTI0035E: Der er opst\u00e5et en kommunikationsfejl, da funktionen ''{0}'' blev kaldt." },
		{ "CLIENTCORE_EXCEPTION_CONTEXTNOTSET_1",
			"EJPTI0036E: Klassen ''{0}'' indeholder ikke en kontekst." },
		{ "CLIENTCORE_EXCEPTION_INVALIDCONTEXT_3",
			"EJPTI0037E: Konteksten til klassen ''{0}'' svarer ikke til typen ''{1}'', som klassen ''{2}'' forventede." },
		{ "CLIENTCORE_EXCEPTION_INVALIDNUMBEROFOBJECTSSELECTED_2",
			"EJPTI0038E: Kommandoimplementeringen forventer h\u00f8jst ''{0}'' elementer, men det faktiske antal er ''{1}''." },
		{ "CLIENTCORE_EXCEPTION_NOOBJECTSSELECTED_0",
			"EJPTI0039E: Der er ikke valgt noget element." },
		{ "CLIENTCORE_EXCEPTION_NOTAUTHORIZED_0",
			"EJPTI0040E: Der kr\u00e6ves autorisation til den anmodede funktion." },
		{ "CLIENTCORE_EXCEPTION_PROPERTYNOTSET_2",
			"EJPTI0041E: Egenskaben ''{0}'' i objektet til klassen ''{1}'' er ikke angivet." },
		{ "CLIENTCORE_EXCEPTION_WRONGTYPEFORCOMMAND_3",
			"EJPTI0042E: Det objekt, kommandoen ''{0}'' skal udf\u00f8res p\u00e5, er af typen ''{1}'', men typen ''{2}'' var forventet." },
		{ "CLIENTMODEL_EXCEPTION_ADHOCTASKTEMPLATEREQUIRED_1",
			"EJPTI0032E: Opgaveskabelonen ''{0}'' er ikke en ad hoc-opgaveskabelon." },
		{ "CLIENTMODEL_EXCEPTION_BFMCOMMAND_1",
			"EJPTI0026E: Der er returneret en fejlmeddelelse, da ''{0}'' blev kaldt." },
		{ "CLIENTMODEL_EXCEPTION_BFMQUERY_1",
			"EJPTI0027E: Der er opst\u00e5et en fejl, da foresp\u00f8rgslen ''{0}'' blev udf\u00f8rt." },
		{ "CLIENTMODEL_EXCEPTION_HTMCOMMAND_1",
			"EJPTI0033E: Der er opst\u00e5et en fejl, da ''{0}'' blev kaldt." },
		{ "CLIENTMODEL_EXCEPTION_HTMQUERY_1",
			"EJPTI0034E: Der er opst\u00e5et en fejl, da foresp\u00f8rgslen ''{0}'' blev udf\u00f8rt." },
		{ "CLIENTMODEL_EXCEPTION_NOSTARTACTIVITIES_1",
			"EJPTI0028E: Brugeren skal v\u00e6re autoriseret til at starte en procesforekomst for skabelonen ''{0}''." },
		{ "CLIENTMODEL_EXCEPTION_PROCESSTEMPLATEDOESNOTEXIST_2",
			"EJPTI0029E: Processkabelonen ''{0}'' med en gyldig fra-datoen ''{1}'' findes ikke." },
		{ "CLIENTMODEL_EXCEPTION_SVGREPRESENTATIONNOTAVAILABLE_1",
			"EJPTI0030E: Der er ingen tilg\u00e6ngelig SVG-repr\u00e6sentation for processkabelonen ''{0}''." },
		{ "ERROR_COMMUNICATION_EXCEPTION_0",
			"EJPTI0001E: Der er opst\u00e5et en kommunikationsundtagelse under fors\u00f8g p\u00e5 at oprette forbindelse til den underliggende ressource." },
		{ "ERROR_COULD_NOT_DELETE_PAGE_0",
			"EJPTI0004E: Den midlertidige side kan ikke slettes." },
		{ "ERROR_COULD_NOT_SET_SELECTION_0",
			"EJPTI0005E: Omdirigeringsvalg kan ikke angives." },
		{ "ERROR_CREATE_EXCEPTION_0",
			"EJPTI0002E: Oprettelse af den underliggende entitets-EJB er ikke udf\u00f8rt." },
		{ "ERROR_IO_EXCEPTION_0",
			"EJPTI0006E: Der er opst\u00e5et en I/O-undtagelse." },
		{ "ERROR_MODEL_EXCEPTION_0",
			"EJPTI0007E: Der er opst\u00e5et en ModelException." },
		{ "ERROR_NAMING_EXCEPTION_0",
			"EJPTI0003E: Der er opst\u00e5et en fejl under fortolkning af et JNDI-navn." },
		{ "INVALID_TASK_PAGE_IDENTIFIER_1",
			"EJPTI0013E: Den angivne opgavesidereference {0} bliver ikke fortolket til en portal-ObjectID eller et entydigt navn." },
		{ "INVALID_TASK_PAGE_MAPPING_CONFIG_1",
			"EJPTI0024E: Fejl under l\u00e6sning af konfigurationen af opgavesidetilknytningen vha. mapping {0} fra WP Config Service. Indgangen ignoreres." },
		{ "LOCAL_QUERY_SERVICE_ERROR_1",
			"EJPTI0009E: Der kan ikke oprettes adgang til den lokale EJB {0}." },
		{ "PROCESS_ENGINE_CONFIG_NOT_FOUND_1",
			"EJPTI0012E: Procesprogramkonfigurationen med navnet {0} findes ikke." },
		{ "QUERY_FAILED_ERROR_2",
			"EJPTI0010E: Foresp\u00f8rgslen {0} om serviceprogrammet {1} kan ikke behandles." },
		{ "QUERY_SERVICE_NOT_FOUND_2",
			"EJPTI0011E: {0}-API''et findes ikke p\u00e5 placeringen {1}" },
		{ "REMOTE_QUERY_SERVICE_ERROR_1",
			"EJPTI0008E: Der kan ikke oprettes adgang til den eksterne EJB {0}." },
		{ "REQUIRED_CLASS_NOT_FOUND_1",
			"EJPTI0025E: {0} API''et findes ikke." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_2",
			"EJPTI0015E: Opgavesidetilknytningen vha. mapping for opgavesiden {0} og opgaveskabelon-id''en {1} kan ikke oprettes." },
		{ "TASK_PAGE_MAPPING_CREATION_FAILED_4",
			"EJPTI0014E: Opgavesidetilknytningen vha. mapping for opgavesiden {0}, programnavnet {1}, navneomr\u00e5det {2} og opgaveskabelonnavnet {3} kan ikke oprettes." },
		{ "TASK_PAGE_MAPPING_DELETION_FAILED_1",
			"EJPTI0016E: Opgavesidetilknytningen {0} kan ikke slettes." },
		{ "TASK_PAGE_MAPPING_LOAD_FAILED_1",
			"EJPTI0022E: Den opgavesidetilknytning vha. mapping, der er identificeret vha. objekt-id''en {0}, kan ikke hentes fra databasen." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_APP_NAME_FAILED_1",
			"EJPTI0020E: Opgavesidetilknytningerne vha. mapping for programmet {0} kan ikke hentes fra databasen." },
		{ "TASK_PAGE_MAPPING_LOOKUP_BY_TP_OID_FAILED_1",
			"EJPTI0021E: Opgavesidetilknytningerne for opgavesiden {0} kan ikke hentes fra databasen." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_1",
			"EJPTI0019E: Den opgavesidetilknytning, der er identificeret vha. opgaveskabelon-id''en {0}, kan ikke hentes fra databasen." },
		{ "TASK_PAGE_MAPPING_LOOKUP_FAILED_3",
			"EJPTI0018E: Den opgavesidetilknytning vha. mapping, som er identificeret vha. programnavnet {0}, navneomr\u00e5det {1} og opgaveskabelonnavnet {2}, kan ikke hentes "
					+
					" fra databasen." },
		{ "TASK_PAGE_MAPPING_NOT_FOUND_1",
			"EJPTI0023E: Den opgavesidetilknytning vha. mapping, der er identificeret vha. objekt-id''en {0}, findes ikke i databasen." },
		{ "TASK_PAGE_MAPPING_UPDATE_FAILED_1",
			"EJPTI0017E: Opgavesidetilknytningen vha. mapping {0} kan ikke opdateres." } };
}
