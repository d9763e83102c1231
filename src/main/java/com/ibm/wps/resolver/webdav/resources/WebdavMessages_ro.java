/*
 * Holds the Romanian wording of the same WebDAV error messages, keyed identically to the Brazilian
 * Portuguese table so that a caller's key and arguments give the same error ID whatever the
 * locale. ResourceBundle reads the pairs through getContents, and the {n} markers are then filled
 * from the message arguments.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for locales whose language is ro by matching the _ro
 * suffix of the class name; a country variant such as ro_RO also lands here when no more specific
 * class exists.
 */
public class WebdavMessages_ro extends ListResourceBundle {

    /**
     * Returns the shared static array itself; the superclass turns it into a key lookup on first
     * use and would throw NullPointerException there if any key or value were null.
     */
    @Override
	public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is key then text, 27 rows matching the Brazilian Portuguese table key for key and
     * ID for ID. The number ending each key is the count of {n} slots: WEBDAV_UNLOCK_FAILED_2
     * fills the resource into [{0}] and the lock into [{1}]. Only the text column should differ
     * between locales.
     */
    private static final Object[][] resources = {
	{"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: Elementul [{0}] trebuie să fie o colecţie."},
	{"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Nu se poate crea comanda [{0}] din fabrica [{1}]."},
    {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: Operaţia de copiere (COPY) nu este suportată pentru [{0}] şi modelul asociat [{1}]."},
	{"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Nu se poate crea o nouă colecţie de tipul [{0}] pentru contextul [{1}]."},
	{"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Nu se poate confirma crearea de tipul [{0}] pentru contextul [{1}]."},
    {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Nu se poate crea un nou element de tipul [{0}] pentru contextul [{1}]."},
	{"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Nu se poate crea un context de creaţie pentru [{0}] în cadrul colecţiei [{1}]."},
    {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Nu se poate confirma ştergerea elementului [{0}]."},
	{"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: Elementul [{0}] nu a putut fi şters din cauză că nu a fost găsit."},
	{"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: Destinaţia operaţiei există deja [{0}]."},
	{"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: Destinaţia operaţiei lipseşte."},
	{"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: Partea de încărcare a formularului lipseşte pentru cererea de date formular/părţi multiple."},
    {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Nu se poate confirma inserţia elementului [{0}] în colecţia [{1}]."},
	{"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: Elementul [{0}] există deja."},
    {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: Elementul [{0}] nu a putut fi găsit."},
	{"WEBDAV_LOCKED_1", "EJCBG0013E: Blocarea cerută pe resursa [{0}] nu poate fi acordată, deoarece resursa este deja blocată."},
	{"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Blocarea cerută pe resursa [{0}] nu poate fi impusă."},
	{"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: Antetul Lock-Token lipseşte din parametrii [{0}]."},
	{"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Nu se poate crea un obiect modificabil pentru elementul [{0}]."},
	{"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Corpul mesajului nu a putut fi parsat la linia [{0}] şi coloana [{1}]."},
	{"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Nu se poate rezolva elementul [{0}]."},
    {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: Rezoluţia URI-ului [{0}] şi a parametrilor [{1}] a eşuat."},
	{"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Nu se poate realiza operaţia deoarece sursa şi destinaţia sunt aceleaşi [{0}]."},
	{"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Tokenul aşteptat [{2}] în fluxul de date [{0}] la poziţia [{1}]."},
    {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: Operaţia cerută de deblocare pe resursa [{0}] a eşuat pentru blocarea [{1}]."},
	{"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: Operaţia cerută de deblocare pe resursa [{0}] nu poate fi impusă."},
    {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Nu se poate actualiza elementul [{0}]."}};
}
