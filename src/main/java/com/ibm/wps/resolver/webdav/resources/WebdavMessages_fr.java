/*
 * Holds the French patterns for the WebDAV errors, selected by ResourceBundle.getBundle for a
 * French locale through the _fr suffix. The keys and message IDs mirror the other language
 * bundles. Each apostrophe inside a French word is written twice because the text is meant to go
 * through java.text.MessageFormat.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Kept public with the implicit no-argument constructor, which the reflective loading in
 * ResourceBundle.getBundle calls.
 */
public class WebdavMessages_fr extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // The returned table is the shared static array; ListResourceBundle reads it into its
        // internal map on first lookup.
        return resources;
    }

    /**
     * In MessageFormat a lone apostrophe opens a quoted stretch in which {0} is printed literally,
     * while two apostrophes print one. So WEBDAV_ITEM_ALREADY_EXISTS_1 with "a.txt" gives
     * "EJCBG0020E: L'élément [a.txt] existe déjà.", but if the pattern had a single apostrophe the
     * output would keep the text {0} instead of the argument. If a pattern is shown without
     * formatting, both apostrophes appear. Any new French row needs the same doubling, and the
     * number ending its key must match its placeholder count.
     */
    private static final Object[][] resources = {
        {"WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: L''élément [{0}] doit être une collection."},
        {"WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: Impossible de créer la commande [{0}] à partir de la fabrique [{1}]."},
        {"WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: L''opération COPY n''est pas prise en charge pour [{0}] et le modèle associé[{1}]."},
        {"WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: Impossible de créer une nouvelle collection de type [{0}] pour le contexte [{1}]."},
        {"WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: Impossible de confirmer la création du type [{0}] pour le contexte [{1}]."},
        {"WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: Impossible de créer un nouvel élément de type [{0}] pour le contexte [{1}]."},
        {"WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: Impossible de créer un contexte de création pour [{0}] dans la collection [{1}]."},
        {"WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: Impossible de confirmer la suppression de l''élément [{0}]."},
        {"WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: L''élément [{0}] n''a pas pu être supprimé car il est introuvable."},
        {"WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: La destination de l''opération existe déjà [{0}]."},
        {"WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: La destination de l''opération est manquante."},
        {"WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: La partie form-upload n''est pas définie pour la demande au format de données multiexemplaire/formulaire."},
        {"WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: Impossible de confirmer l''insertion de l''élément [{0}] dans la collection [{1}]."},
        {"WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: L''élément [{0}] existe déjà."},
        {"WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: L''élément [{0}] n''a pas été trouvé."},
        {"WEBDAV_LOCKED_1", "EJCBG0013E: Le verrou demandé sur la ressource [{0}] ne peut pas être accordé car celle-ci est déjà verrouillée."},
        {"WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: Le verrou demandé sur la ressource [{0}] ne peut pas être appliqué."},
        {"WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: L''en-tête de jeton de verrou n''est pas défini dans les paramètres [{0}]."},
        {"WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: Impossible de créer un objet modifiable pour l''élément [{0}]."},
        {"WEBDAV_PARSING_FAILED_2", "EJCBG0021E: Le corps du message n''a pas pu être analysé à la ligne [{0}] et à la colonne [{1}]."},
        {"WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: Impossible de résoudre l''élément [{0}]."},
        {"WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: La résolution de l''identificateur URI [{0}] et des paramètres [{1}] a échoué."},
        {"WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: Impossible d''exécuter l''opération car la source et la cible sont identiques [{0}]."},
        {"WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: Jeton attendu [{2}] dans le flux de données [{0}] à l''emplacement [{1}]."},
        {"WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: L''opération de déverrouillage demandée pour la ressource[{0}] a échoué pour le verrou [{1}]."},
        {"WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: L''opération de déverrouillage demandée pour la ressource [{0}] ne peut pas être appliquée."},
        {"WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: Impossible de mettre à jour l''élément [{0}]."}
    };
}
