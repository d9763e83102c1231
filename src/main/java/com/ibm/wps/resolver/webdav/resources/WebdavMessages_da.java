/*
 * Holds the Danish wording of the same WebDAV error messages, for lookups made with a Danish
 * locale. ListResourceBundle reads the array from getContents into a key map on first use and
 * resolves each getString call against it. It throws MissingResourceException only when neither
 * this bundle nor its parents hold the key.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * The key set and the message codes match the other language bundles; for example, WEBDAV_LOCKED_1
 * carries EJCBG0013E here too. A message can therefore be matched across languages by its code.
 */
public class WebdavMessages_da extends ListResourceBundle {

    /**
     * The bundle machinery reads the returned array but does not modify it. A null key or value in
     * the array would make that first load fail with a NullPointerException.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Rows are sorted by key rather than by message number, which does no harm because lookup goes
     * through a map. Callers find entries by the key strings, not by their position, so the keys
     * must stay unchanged.
     */
    private final static Object[][] resources = {
		{ "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Elementet [{0}] skal v\u00E6re en samling." },
		{ "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Kan ikke oprette kommandoen [{0}] fra fabrikken [{1}]." },
		{ "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: COPY-funktionen underst\u00F8ttes ikke for [{0}] og den tilknyttede model [{1}]." },
		{ "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Kan ikke oprette en ny samling af typen [{0}] for konteksten [{1}]." },
		{ "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Kan ikke bekr\u00E6fte oprettelse af typen [{0}] for konteksten [{1}]." },
		{ "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Kan ikke oprette et nyt element af typen [{0}] for konteksten [{1}]." },
		{ "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Kan ikke oprette en oprettelseskontekst for [{0}] i samlingen [{1}]." },
		{ "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Kan ikke bekr\u00E6fte sletning af elementet [{0}]." },
		{ "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Elementet [{0}] er ikke slettet, fordi det ikke er fundet." },
		{ "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Funktionens destination findes allerede [{0}]." },
		{ "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Funktionens destination mangler." },
		{ "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Formularoverf\u00F8rselsdelen mangler i multipart/form-data-anmodningen." },
		{ "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Kan ikke bekr\u00E6fte inds\u00E6ttelse af elementet [{0}] i samlingen [{1}]." },
		{ "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Elementet [{0}] findes allerede." },
		{ "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Elementet [{0}] er ikke fundet." },
		{ "WEBDAV_LOCKED_1", "EJCBG0013E: Den angivne l\u00E5s p\u00E5 ressourcen [{0}] kan ikke tildeles, fordi ressourcen allerede er l\u00E5st." },
		{ "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Den angivne l\u00E5s p\u00E5 ressourcen [{0}] kan ikke gennemtvinges." },
		{ "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Lock-Token-header mangler i parametrene [{0}]." },
		{ "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Kan ikke oprette et objekt, der kan \u00E6ndres, for elementet [{0}]." },
		{ "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Meddelelsesindholdet kan ikke analyseres (parse) ved linje [{0}] og kolonne [{1}]." },
		{ "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Kan ikke fortolke elementet [{0}]." },
		{ "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: URI [{0}] og parametrene [{1}] er ikke behandlet." },
		{ "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Funktionen kan ikke udf\u00F8res, fordi kilde og m\u00E5l er det samme [{0}]." },
		{ "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Forventede token [{2}] i datastr\u00F8mmen [{0}] ved position [{1}]." },
		{ "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Den angivne opl\u00E5sningsfunktion p\u00E5 ressource [{0}] er ikke udf\u00F8rt pga. l\u00E5s [{1}]." },
		{ "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Den angivne opl\u00E5sningsfunktion p\u00E5 ressource [{0}] kan ikke gennemtvinges." },
		{ "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Kan ikke opdatere elementet [{0}]." }
            };
}
