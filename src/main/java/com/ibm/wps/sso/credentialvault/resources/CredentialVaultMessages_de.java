/*
 * Supplies the German texts for the credential vault's messages as a ListResourceBundle, whose
 * static table pairs each lookup key with its localized text. When a German locale is requested,
 * ResourceBundle.getBundle selects this class by the _de suffix on its name, creates it and calls
 * getContents once to fill its lookup map. Each getString call then looks the key up in that map,
 * and a key that is missing here is passed on to the parent bundle chained behind it. The keys and
 * their EJPSK codes match the Danish bundle row for row, so a caller can use one key for either
 * language and get the same code.
 */
package com.ibm.wps.sso.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it must remain public and keep a
 * public no-argument constructor, which here is the implicit default one. If the class were
 * renamed without the exact _de suffix, German lookups would quietly resolve to a fallback bundle
 * instead of these texts.
 */
public class CredentialVaultMessages_de extends ListResourceBundle
{
    /**
     * Each returned row must be a two-element array of a String key and a non-null text, or the
     * bundle's lazy load throws on the first lookup. If a key is repeated, the later row wins. The
     * digit that ends a key gives the number of placeholders its text expects. For example,
     * SEGMENT_ALREADY_EXISTS_1 substitutes one argument into \"{0}\", while
     * VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3 needs three and places them in the
     * order {0}, {1}, {2} that the German sentence uses, not the order in which they appear in the
     * text.
     */
    public Object[][] getContents()
    {
        // Hands back the shared static array itself without copying it. ListResourceBundle reads
        // it only once, while building its key map, so later calls on the same bundle instance do
        // not call this again.
        return resources;
    }
    
    /**
     * Rows are sorted by key, and this order has no effect on lookup. If a text is passed through
     * java.text.MessageFormat, its apostrophes follow that class's quoting rules. A doubled
     * apostrophe, as in ''pdurl'', prints as one apostrophe. A span inside single apostrophes,
     * such as 'Vault.modifyVaultSlot', is copied literally without its apostrophes, and any braces
     * inside such a span are not treated as placeholders. Escaped double quotes around a
     * placeholder, as in \"{1}\", print as ordinary quote marks and do not affect substitution.
     */
    private static final Object[][] resources =
    {
        {"CLASS_NOT_EXTEND_VA_TYPE_COULD_NOT_LOADED_2", "EJPSK0017E: Keine Erweiterung von ''com.ibm.wps.services.credentialvault.VaultAdapter'' durch die für {0} {1} angegebene Klasse. Das System konnte den Vaultadaptertyp {0} nicht laden." },
        {"CM_CREDENTIAL_CLASS_NOT_INITIALIZED_0", "EJPSK0039E: CredentialManager: Berechtigungsnachweisklasse konnte nicht initialisiert werden." },
        {"CM_CREDENTIAL_CLASS_NOT_INSTANTIATED_0", "EJPSK0040E: CredentialManager: Es konnte keine Instanz der Berechtigungsnachweisklasse erstellt werden." },
        {"COMMAND_EXECUTE_ERROR_0", "EJPSK0044E: Fehler bei der Ausführung des Befehls." },
        {"CONFIGFILE_NOT_FOUND_1", "EJPSK0012I: Konfigurationsdatei {0} konnte nicht gefunden werden. Das System übernimmt standardmäßig DefaultEncryptionExit." },
        {"COULD_NOT_CREATE_VIRTUAL_SLOT_0", "EJPSK0003E: Virtueller Bereich 'cVirtualSlotObject_UserJaasSubject' konnte nicht erstellt werden." },
        {"COULD_NOT_LOAD_ENCRYPTION_EXIT_0", "EJPSK0014E: Das System konnte den Verschlüsselungsexit nicht laden." },
        {"CREDENTIAL_SECRET_NOT_SET_0", "EJPSK0048E: Die geheimen Daten eines Berechtigungsnachweises wurden nicht festgelegt." },
        {"CREDENTIAL_SLOT_NOT_RETRIEVED_1", "EJPSK0041E: Der Berechtigungsnachweisbereich für Bereich-ID \"{0}\" konnte nicht abgerufen werden." },
        {"CVM_1", "EJPSK0501E: {0}" },
        {"ERROR_ADDING_CREDENTIAL_TO_PD_0", "EJPSK0005E: Fehler beim Hinzufügen des Berechtigungsnachweises zu PD." },
        {"ERROR_CREATING_ACCESSMANAGER_VAULT_RESOURCE_0", "EJPSK0006E: Bei der Erstellung der AccessManager-Vaultressource (Zugriffsmanager) ist ein Fehler aufgetreten." },
        {"ERROR_DURING_LOGIN_0", "EJPSK0001E: Fehler bei der Anmeldung." },
        {"ERROR_DURING_LOGOUT_0", "EJPSK0002E: Fehler bei der Abmeldung." },
        {"ERROR_IN_PDURL_1", "EJPSK0007E: Fehler in ''pdurl'': {0}" },
        {"EXCEPTION_DURING_EXECUTE_OF_COMMAND_0", "EJPSK0004E: Ausnahmebedingung bei der Ausführung des Befehls 'credentialvault.getDefaultSegmentId'." },
        {"EXCEPTION_REFRESHING_PDCONTEXT_1", "EJPSK0011E: Ausnahmebedingung bei der Aktualisierung von PDContext: {0}" },
        {"FAILED_TO_ADD_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0031E: Das System konnte keinen Berechtigungsnachweis hinzufügen. Der Benutzer oder die Portletinstanz kann nicht auf den Vaultbereich zugreifen." },
        {"FAILED_TO_DELETE_CREDENTIAL_USER_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0033E: Das System konnte keinen Berechtigungsnachweis löschen. Der Benutzer kann nicht auf den Vaultbereich zugreifen." },
        {"FAILED_TO_INSTANTIATE_CREDENTIAL_TYPE_1", "EJPSK0037E: Das System konnte keine Instanz des Berechtigungsnachweistyps \"{0}\" erstellen." },
        {"FAILED_TO_MODIFY_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0034E: Das System konnte den Berechtigungsnachweis nicht ändern. Der Benutzer oder die Portletinstanz kann nicht auf den Vaultbereich zugreifen." },
        {"FAILED_TO_RETRIEVE_CREDENTIAL_USER_PORTLET_NOT_ACCESS_VAULT_SLOT_0", "EJPSK0032E: Das System konnte keinen Berechtigungsnachweis abrufen. Der Benutzer oder die Portletinstanz kann nicht auf den Vaultbereich zugreifen." },
        {"FAILED_TO_RETRIEVE_VAULT_SLOT_0", "EJPSK0036E: Das System konnte die Konfiguration des Berechtigungsnachweisbereichs nicht abrufen." },
        {"GOING_TO_USE_CLASS_FOR_ENCRYPTION_EXIT_1", "EJPSK0013I: Das System verwendet die Klasse {0} als Verschlüsselungsexit." },
        {"INITIALIZATION_NOT_SUCCESSFUL_1", "EJPSK0009E: Initialisierung von {0} fehlgeschlagen." },
        {"INIT_VA_TYPE_COULD_NOT_LOADED_1", "EJPSK0022E: Bei der Initialisierung des Vaultadaptertyps {0} ist eine Ausnahmebedingung aufgetreten. Das System konnte den Vaultadapter nicht laden." },
        {"MISSING_PARAMETER_EXCEPTION_1", "EJPSK0042E: Befehl konnte nicht ausgeführt werden. Fehlender Parameter: {0}." },
        {"NO_MANAGING_RESOURCES_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0016I: Für den Adaptertyp {0} ist keine Ressourcenverwaltungsoption angegeben. Das System übernimmt standardmäßig den Wert \"False\" (Falsch)." },
        {"NO_READ_ONLY_FLAG_FOR_ADAPTER_TYPE_1", "EJPSK0015I: Für den Adaptertyp {0} ist keine Lesezugriffsmarkierung angegeben. Das System übernimmt standardmäßig den Wert \"True\" (Wahr)." },
        {"POLICY_DIRECTOR_SHUTDOWN_NOT_SUCCESSFUL_0", "EJPSK0010E: Policy Director konnte nicht ordnungsgemäß beendet werden." },
        {"RESOURCE_NOT_EXIST_IN_SEGMENT_2", "EJPSK0030E: Die Ressource \"{0}\" ist im Segment \"{1}\" nicht vorhanden. Das System kann nur auf einen Vaultbereich zugreifen, wenn die Ressource vorhanden ist." },
        {"SEGMENTS_ARE_IMMUTABLE_0", "EJPSK0046E: Nicht implementiert - Segmente sind unveränderlich." },
        {"SEGMENT_ALREADY_EXISTS_1", "EJPSK0043E: Es ist bereits ein Segment mit dem Namen \"{0}\" vorhanden." },
        {"SEGMENT_NOT_EXIST_VAULT_SLOT_CANNOT_CREATED_1", "EJPSK0029E: Das Segment \"{0}\" ist nicht vorhanden. Das System kann keinen Vaultbereich erstellen." },
        {"SLOT_CREATION_FAILED_0", "EJPSK0045E: Bereich konnte nicht erstellt werden: 'Vault.createVaultSlot(slot)' ist fehlgeschlagen." },
        {"SLOT_MODIFICATION_FAILED_0", "EJPSK0047E: Konfiguration konnte nicht festgelegt werden: 'Vault.modifyVaultSlot' ist fehlgeschlagen." },
        {"SYSTEMCRED_DN_PROPERTY_VALUE_INVALID_1", "EJPSK0028E: Ungültiger {0}-Merkmalwert. Stellen Sie sicher, dass es sich bei dem Wert von {0} um einen gültigen Benutzer in der Merkmaldatei des Vaultservices handelt." },
        {"USERNAME_OR_PASSWORD_NULL_0", "EJPSK0008E: Der Benutzername oder das Kennwort für den Zugriffsmanager ist 'Null'." },
        {"VAULT_SLOT_DELETED_BUT_SEGMENT_NOT_EXIST_2", "EJPSK0035W: Der Vaultbereich \"{0}\" wurde vom System gelöscht. Das Segment \"{1}\" ist nicht vorhanden." },
        {"VA_COULD_NOT_LOADED_1", "EJPSK0024E: Vaultadaptertyp {0} konnte nicht geladen werden." },
        {"VA_IMPLEMENTATION_TYPES_NOT_FOUND_0", "EJPSK0025E: Das System konnte keine Vaultadapter-Implementierungsarten finden. Geben Sie mindestens eine Vaultimplementierung ein." },
        {"VA_NOT_LOADED_NO_POROPERTY_KEY_2", "EJPSK0038E: Der Vaultadaptertyp \"{0}\" konnte nicht geladen werden. Der Schlüssel \"{1}\" war leer oder wurde nicht gefunden." },
        {"VA_TYPE_AND_SEGMENT_COULD_NOT_LOADED_2", "EJPSK0027E: Das System konnte das Segment {0} nicht laden. Der Adaptertyp {1} ist nicht vorhanden." },
        {"VA_TYPE_COULD_NOT_LOADED_DIRECTIVE_PROPERTY_REQUIRED_3", "EJPSK0026E: In der {1}-Merkmaldatei ist die Anweisung \"{0}\" erforderlich. Das System konnte den Vaultadaptertyp {2} nicht laden." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASSPATH_2", "EJPSK0018E: Das System konnte die für {0} {1} angegebene Klasse nicht finden. Das System konnte den Vaultadaptertyp {0} nicht laden. Stellen Sie sicher, dass sich die Klassendatei im Klassenpfad des Portalservers befindet." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_NOT_ABSTRACT_2", "EJPSK0020E: Der Vaultadaptermanager konnte keine Instanzerstellung für den Vaultadaptertyp {0} {1} durchführen. Das System konnte den Vaultadaptertyp {0} nicht laden. Vergewissern Sie sich, dass es sich bei der Klasse nicht um eine abstrakte Klasse handelt." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_CLASS_PUBLIC_2", "EJPSK0019E: Der Vaultadaptermanager hat keinen Zugriff auf den Nullargumentkonstruktor für die Klasse, die für {0} {1} angegeben wurde. Das System konnte den Vaultadaptertyp {0} nicht laden. Vergewissern Sie sich, dass die Klasse allgemein zugänglich ist." },
        {"VA_TYPE_COULD_NOT_LOADED_INSURE_IS_CLASS_PUBLIC_2", "EJPSK0021E: Der Vaultadaptermanager hat keinen Zugriff auf den Nullargumentkonstruktor für die Klasse, die für \"{0}\" \"{1}\" angegeben wurde. Das System konnte den Vaultadaptertyp \"{0}\" nicht laden. Vergewissern Sie sich, dass die Klasse allgemein zugänglich ist." },
        {"VA_TYPE_SUCCESSFULLY_LOADED_2", "EJPSK0023I: Der Vaultadaptertyp {0} wurde erfolgreich geladen: {1}" } };
}
