/*
 * Supplies the German texts for the same vault service error messages, keyed exactly as in the
 * English bundle. A ResourceBundle lookup for a German locale resolves to this class through its
 * _de suffix. The ListResourceBundle base class reads getContents to build its key table, and the
 * caller receives text with {0} or {1} placeholders left for it to fill in. Each text keeps the
 * same leading message code as its English counterpart, for example EJPSJ0014E for
 * RESOURCE_NOT_EXISTS_1. That way a code seen in a log identifies the message whichever language
 * produced it. No state exists beyond the static table.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * German locale variant. Its rows pair a String key with a String text, and as in the English
 * bundle the number at the end of each key matches the distinct placeholders in the text.
 * Non-ASCII letters are written as backslash-u Unicode escapes, which the Java compiler turns into
 * umlauts before anything else is parsed, so the source file compiles under any platform encoding.
 * When adding a message, keep its key and leading code identical to the English file. Keep the
 * placeholder numbers too, even where German word order puts the {1} argument before the {0}
 * argument in the sentence.
 */
public class VaultServiceMessages_de extends ListResourceBundle {
    
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // Returns the static table itself rather than a copy, so every instance hands out one
        // shared array for the base class to index. If a key were absent here, ResourceBundle
        // would go on to the parent bundle in its lookup chain. It throws MissingResourceException
        // only when no bundle in that chain has the key, so a gap can surface as text in another
        // language instead of an error. Worked example:
        // CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2 filled with 3 and "mySlot" gives
        // "EJPSJ0030E: Segment (3) ist nicht vorhanden, Berechtigungsnachweis konnte für
        // Vaultbereich (mySlot) nicht gelöscht werden."
        return resources;
    }

    /** This resource bundle defines the NLS strings for the Vault Service */
      static final private Object[][] resources = {
    
        
        /* VAULT INTERFACE MESSAGES */
        {"ACCESS_NOT_ALLOWED_ERROR_0",
                "EJPSJ0001E: Unbefugter Zugriff." },
        
        {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
                    "EJPSJ0038E: Es wurde versucht, ein passives Berechtigungsnachweisformular aus einem Berechtigungsnachweisbereich abzurufen, der als 'aktiv' gekennzeichnet ist." },
        
        {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
                    "EJPSJ0039E: Geheime Daten des Berechtigungsnachweises konnten nicht abgerufen werden." },
        
        {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0026E: Segment ({0}) ist nicht vorhanden, Berechtigungsnachweis konnte f\u00FCr Vaultbereich ({1}) nicht hinzugef\u00FCgt werden." },
        
        {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0", 
                "EJPSJ0015E: Das System konnte keine Berechtigungsnachweise hinzuf\u00FCgen. Die Ressource ist nicht vorhanden." },
        {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1", 
                "EJPSJ0027E: Der Berechtigungsnachweis konnte nicht hinzugef\u00FCgt werden, der Vaulttyp ({0}) ist schreibgesch\u00FCtzt." },
        
        
        {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0030E: Segment ({0}) ist nicht vorhanden, Berechtigungsnachweis konnte f\u00FCr Vaultbereich ({1}) nicht gel\u00F6scht werden." },
        
        {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1", 
                "EJPSJ0032E: Der Berechtigungsnachweis konnte nicht gel\u00F6scht werden, der Vaulttyp ({0}) ist schreibgesch\u00FCtzt." },
        
        
        {"CREDENTIAL_NOT_FOUND_1", 
                "EJPSJ0016E: Das System kann den Berechtigungsnachweis (Ressource: {0}) nicht finden." },
        
        
        {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1", 
                    "EJPSJ0034E: Der Berechtigungsnachweis konnte nicht ge\u00E4ndert werden, der Vaulttyp ({0}) ist schreibgesch\u00FCtzt." },
        
        
        {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
                    "EJPSJ0028E: Segment ({0}) ist nicht vorhanden, Berechtigungsnachweis konnte f\u00FCr Vaultbereich ({1}) nicht abgerufen werden." },
        
        {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
                    "EJPSJ0040E: Das Berechtigungsnachweisobjekt konnte nicht initialisiert werden." },
        
        {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
                "EJPSJ0037E: Es wurde versucht, einen Berechtigungsnachweistyp (credential) abzurufen, der inkompatibel mit dem Berechtigungsnachweisbereich ({0}) ist." },
        
        {"INVALID_RESOURCE_NAME_1",
                "EJPSJ0022E: Der Ressourcenname enth\u00E4lt m\u00F6glicherweise das Zeichen ({0}) nicht." },
        
        {"INVALID_SYSTEMCRED_DN_1",
                "EJPSJ0042E: Das Merkmal \"{0}\" ist ung\u00FCltig. Stellen Sie sicher, dass es sich bei dem Wert von \"{0}\" um einen g\u00FCltigen Benutzer in der Merkmaldatei des Vaultdienstes handelt." },
        
        {"INVALID_VAULT_SLOT_1",
                "EJPSJ0021E: Vaultbereich ({0}) ist nicht g\u00FCltig. Er ist benutzerverwaltet, und ihm ist kein Benutzer zugeordnet." },
        
        
        {"INVALID_VAULT_SLOT_KEY_NAME_1", 
                "EJPSJ0023E: Der Vaultbereichsschl\u00FCssel enth\u00E4lt m\u00F6glicherweise das Zeichen ({0}) nicht." },
        {"NO_CREDENTIAL_ADDED_AND_NO_EXCEPTION_0",
                    "EJPSJ0002E: Das System hat den Berechtigungsnachweis nicht hinzugef\u00FCgt. Es ist keine DBMS-Ausnahmebedingung (Data Base Management System, Datenbankverwaltungssystem) aufgetreten." },
        {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0004E: Das System kann den Berechtigungsnachweis nicht finden. Es ist keine DBMS-Ausnahmebedingung (Data Base Management System, Datenbankverwaltungssystem) aufgetreten." },
        
        {"NO_RESOURCE_ADDED_AND_NO_EXCEPTION_0",
                    "EJPSJ0008E: Das System hat die Ressource nicht hinzugef\u00FCgt. Es ist keine DBMS-Ausnahmebedingung (Data Base Management System, Datenbankverwaltungssystem) aufgetreten." },
 
        {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
                    "EJPSJ0010E: Das System kann die Ressource nicht finden. Es ist keine DBMS-Ausnahmebedingung (Data Base Management System, Datenbankverwaltungssystem) aufgetreten." },
      
        {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
                    "EJPSJ0036E: Es wurde versucht, einen nicht \u00F6ffentlichen Portletberechtigungsnachweis ohne Angabe einer Portletinstanz-ID abzurufen." },
        
        {"RESOURCE_ALREADY_EXISTS_1",
                    "EJPSJ0013E: Die Ressource ({0}) ist bereits vorhanden." },
        {"RESOURCE_NOT_EXISTS_1",  
                    "EJPSJ0014E: Die Ressource ({0}) ist nicht vorhanden." },
        
        
        {"SECRET_TYPE_IS_NOT_SUPPORTED_1",
                    "EJPSJ0041E: Geheimnisschl\u00FCsseltyp \"{0}\" wird nicht unterst\u00FCtzt." },
        
        {"SEGMENT_DOES_NOT_EXIST_1",
                    "EJPSJ0020E: Das angegebene Segment mit der ID ({0}) ist nicht vorhanden." },
        
        {"SLOT_ALREADY_EXISTS_1", 
                "EJPSJ0018E: Der Bereich ({0}) ist bereits vorhanden." },
        
        
        {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1", 
                    "EJPSJ0025E: Die Ressource ({0}) ist in der Vault nicht vorhanden. Der Vaultbereich konnte nicht erstellt werden." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",  
                    "EJPSJ0017E: SQL-Ausnahmebedingung beim Hinzuf\u00FCgen eines Berechtigungsnachweises aufgetreten." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
                    "EJPSJ0011E: SQL-Ausnahmebedingung bei der Suche nach einer Ressource aufgetreten." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",  
                    "EJPSJ0007E: SQL-Ausnahmebedingung beim Erstellen einer Ressource." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
                    "EJPSJ0005E: SQL-Ausnahmebedingung beim L\u00F6schen eines Berechtigungsnachweises aufgetreten." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",  
                    "EJPSJ0009E: SQL-Ausnahmebedingung beim L\u00F6schen einer Ressource aufgetreten." },
 
        {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
                    "EJPSJ0003E: SQL-Ausnahmebedingung beim \u00C4ndern eines Berechtigungsnachweises." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
                    "EJPSJ0006E: SQL-Ausnahmebedingung beim Abrufen eines Berechtigungsnachweises aufgetreten." },
        
        {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
                    "EJPSJ0012E: SQL-Ausnahmebedingung beim Abrufen der Ressourcenliste aufgetreten." },
        
        {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
                    "EJPSJ0035E: Es wurde versucht, einen Benutzerberechtigungsnachweis ohne Angabe einer Benutzer-ID abzurufen." },
        
        {"VAULT_ADAPTER_DOES_NOT_EXIST_1", 
                "EJPSJ0019E: Der Vaultadapter des Typs ({0}) ist nicht vorhanden." },
    };
}
