package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

// Line 1 : EJPSJ0001E: Nepooblaščen dostop do reže poverilnic "{0}". Podan ni noben uporabnik.
// Line 2 : EJPSJ0002E: Nepooblaščen dostop do reže poverilnic "{0}". Uporabnik "{1}" ni lastnik te reže.
// Line 3 : EJPSJ0003E: Med poskusom spreminjanja poverilnice je prišlo do izjemnega stanja SQL.
// Line 4 : EJPSJ0004E: Sistem ne najde poverilnice. Izjemno stanje  DBCS se ni pojavilo.
// Line 5 : EJPSJ0005E: Med poskusom brisanja poverilnice je prišlo do izjemnega stanja SQL.
// Line 6 : EJPSJ0006E: Med poskusom priklica poverilnice je prišlo do izjemnega stanja SQL.
// Line 7 : EJPSJ0007E: Med poskusom izdelave vira je prišlo do izjemnega stanja SQL.
// Line 9 : EJPSJ0009E: Med poskusom brisanja vira je prišlo do izjemnega stanja SQL.
// Line 10 : EJPSJ0010E: Sistem ne najde vira. Izjemno stanje  DBCS se ni pojavilo.
// Line 11 : EJPSJ0011E: Med preverjanjem vira je prišlo do  izjemnega stanja SQL.
// Line 12 : EJPSJ0012E: Med klicanjem seznama virov je prišlo do izjemnega stanja SQL.
// Line 13 : EJPSJ0013E: Vir ({0}) že obstaja.
// Line 14 : EJPSJ0014E: Vir ({0}) ne obstaja.
// Line 15 : EJPSJ0015E: Sistem ni mogel dodati poverilnice. Vir ne obstaja.
// Line 16 : EJPSJ0016E: Sistem ne najde poverilnice (vir: {0}).
// Line 17 : EJPSJ0017E: Med poskusom dodajanja poverilnice je prišlo do izjemnega stanja SQL.
// Line 19 : EJPSJ0019E: Prilagojevalnik varne shrambe tipa ({0}) ne obstaja.
// Line 20 : EJPSJ0020E: Podani segment z ID-jem ({0}) ne obstaja.
// Line 21 : EJPSJ0021E: Reža varne shrambe ({0}) ni veljavna. Kljub temu, da jo upravlja uporabnik, reža nima povezanega uporabnika.
// Line 22 : EJPSJ0022E: Ime vira ne sme vsebovati znaka ({0}).
// Line 23 : EJPSJ0023E: Ključ reže varne shrambe ne sme vsebovati znaka ({0}).
// Line 25 : EJPSJ0025E: Vir ({0}) v varni shrambi ne obstaja.  Izdelava reže varne shrambe ni uspela.
// Line 26 : EJPSJ0026E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati.
// Line 27 : EJPSJ0027E: Poverilnice ni mogoče dodati. Tip varne shrambe ({0}) je samo za branje.
// Line 28 : EJPSJ0028E: Segment({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati.
// Line 30 : EJPSJ0030E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče izbrisati.
// Line 32 : EJPSJ0032E: Poverilnice ni mogoče izbrisati. Tip varne shrambe ({0}) je samo za branje.
// Line 34 : EJPSJ0034E: Poverilnice ni mogoče spremeniti. Tip varne shrambe ({0}) je samo za branje.
// Line 35 : EJPSJ0035E: Poskusili ste priklicati uporabniško poverilnico, ne da bi podali ID uporabnika.
// Line 36 : EJPSJ0036E: Poskusili ste priklicati zasebno poverilnico  portalskega programčka, ne da bi podali ID primerka portalskega programčka.
// Line 37 : EJPSJ0037E: Poskusili ste priklicati tip poverilnice, ki ni združljiv z režo poverilnice. ID shranjenega tipa tajnosti je "{0}".
// Line 38 : EJPSJ0038E: Poskusili ste priklicati pasivno poverilnico iz reže poverilnic, ki je označena kot aktivna.
// Line 39 : EJPSJ0039E: Tajnosti poverilnice ni mogoče priklicati.
// Line 40 : EJPSJ0040E: Objekta poverilnice ni mogoče inicializirati.
// Line 41 : EJPSJ0041E: Tip tajnosti "{0}" ni podprt.
// Line 42 : EJPSJ0042E: Lastnost "{0}" ni veljavna.  Prosimo, da se prepričate, ali vrednost "{0}" predstavlja veljavnega uporabnika v datoteki lastnosti storitev za varno shrambo.
// Line 43 : EJPSJ0043E: Poskus nastavitve skrivnosti tipa ({0}), ki ni združljiv z režo poverilnic. ID tipa skrivnosti reže je "{1}".
// Line 44 : EJPSJ0044E: Nepooblaščen dostop do reže poverilnic "{0}". Uporabnik "{1}" s portalskim programčkom "{2}" nima dostopa do te reže.

public class VaultServiceMessages_sl extends ListResourceBundle {

    //  Key: ACCESS_NOT_ALLOWED_ERROR_NO_USER_1
    //  Message:Nepooblaščen dostop do reže poverilnic "{0}". Podan ni noben
    // uporabnik.

    //  Key: ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2
    //  Message: Nepooblaščen dostop do reže poverilnic "{0}". Uporabnik "{1}" ni
    // lastnik te reže.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0
    //  Message: Med poskusom spreminjanja poverilnice je prišlo do izjemnega
    // stanja SQL.

    //  Key: NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0
    //  Message: Sistem ne najde poverilnice. Izjemno stanje  DBCS se ni pojavilo.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0
    //  Message: Med poskusom brisanja poverilnice je prišlo do izjemnega stanja
    // SQL.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0
    //  Message: Med poskusom priklica poverilnice je prišlo do izjemnega stanja
    // SQL.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0
    //  Message: Med poskusom izdelave vira je prišlo do izjemnega stanja SQL.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0
    //  Message: Med poskusom brisanja vira je prišlo do izjemnega stanja SQL.

    //  Key: NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0
    //  Message: Sistem ne najde vira. Izjemno stanje  DBCS se ni pojavilo.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0
    //  Message: Med preverjanjem vira je prišlo do  izjemnega stanja SQL.

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0
    //  Message: Med klicanjem seznama virov je prišlo do izjemnega stanja SQL.

    //  Key: RESOURCE_ALREADY_EXISTS_1
    //  Message: Vir ({0}) že obstaja.

    //  Key: RESOURCE_NOT_EXISTS_1
    //  Message: Vir ({0}) ne obstaja.

    //  Key: CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0
    //  Message: Sistem ni mogel dodati poverilnice. Vir ne obstaja.

    //  Key: CREDENTIAL_NOT_FOUND_1
    //  Message: Sistem ne najde poverilnice (vir: {0}).

    //  Key: SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0
    //  Message: Med poskusom dodajanja poverilnice je prišlo do izjemnega stanja
    // SQL.

    //  Key: ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3
    //  Message: Nepooblaščen dostop do reže poverilnic "{0}". Uporabnik "{1}" s
    // portalskim programčkom "{2}" nima dostopa do te reže.

    //  Key: VAULT_ADAPTER_DOES_NOT_EXIST_1
    //  Message: Prilagojevalnik varne shrambe tipa ({0}) ne obstaja.

    //  Key: SEGMENT_DOES_NOT_EXIST_1
    //  Message: Podani segment z ID-jem ({0}) ne obstaja.

    //  Key: INVALID_VAULT_SLOT_1
    //  Message: Reža varne shrambe ({0}) ni veljavna. Kljub temu, da jo upravlja
    // uporabnik, reža nima povezanega uporabnika.

    //  Key: INVALID_RESOURCE_NAME_1
    //  Message: Ime vira ne sme vsebovati znaka ({0}).

    //  Key: INVALID_VAULT_SLOT_KEY_NAME_1
    //  Message: Ključ reže varne shrambe ne sme vsebovati znaka ({0}).

    //  Key: SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1
    //  Message: Vir ({0}) v varni shrambi ne obstaja.  Izdelava reže varne
    // shrambe ni uspela.

    //  Key: CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2
    //  Message: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni
    // mogoče dodati.

    //  Key: CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1
    //  Message: Poverilnice ni mogoče dodati. Tip varne shrambe ({0}) je samo za
    // branje.

    //  Key: CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2
    //  Message: Segment({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni
    // mogoče dodati.

    //  Key: CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2
    //  Message: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni
    // mogoče izbrisati.

    //  Key: CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1
    //  Message: Poverilnice ni mogoče izbrisati. Tip varne shrambe ({0}) je samo
    // za branje.

    //  Key: CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1
    //  Message: Poverilnice ni mogoče spremeniti. Tip varne shrambe ({0}) je
    // samo za branje.

    //  Key: USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0
    //  Message: Poskusili ste priklicati uporabniško poverilnico, ne da bi podali
    // ID uporabnika.

    //  Key: PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0
    //  Message: Poskusili ste priklicati zasebno poverilnico  portalskega
    // programčka, ne da bi podali ID primerka portalskega programčka.

    //  Key: CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1
    //  Message: Poskusili ste priklicati tip poverilnice, ki ni združljiv z režo
    // poverilnice. ID shranjenega tipa tajnosti je "{0}".

    //  Key: ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0
    //  Message: Poskusili ste priklicati pasivno poverilnico iz reže poverilnic,
    // ki je označena kot aktivna.

    //  Key: CREDENTIAL_COULD_NOT_BE_RETRIEVED_0
    //  Message: Tajnosti poverilnice ni mogoče priklicati.

    //  Key: CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0
    //  Message: Objekta poverilnice ni mogoče inicializirati.

    //  Key: SECRET_TYPE_IS_NOT_SUPPORTED_1
    //  Message: Tip tajnosti "{0}" ni podprt.

    //  Key: INVALID_SYSTEMCRED_DN_1
    //  Message: Lastnost "{0}" ni veljavna.  Prosimo, da se prepričate, ali
    // vrednost "{0}" predstavlja veljavnega uporabnika v datoteki lastnosti
    // storitev za varno shrambo.

    //  Key: SECRET_NOT_SET_INCOMPATIBLE_SLOT_2
    //  Message: Poskus nastavitve skrivnosti tipa ({0}), ki ni združljiv z režo
    // poverilnic. ID tipa skrivnosti reže je "{1}".

    private static final Object [][] resources={
        {
            "ACCESS_NOT_ALLOWED_ERROR_NO_USER_1",
            "EJPSJ0001E: Nepooblaščen dostop do reže poverilnic \"{0}\". Podan ni noben uporabnik."
        },
        {
            "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2",
            "EJPSJ0002E: Nepooblaščen dostop do reže poverilnic \"{0}\". Uporabnik \"{1}\" ni lastnik te reže."
        },
        {
            "ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3",
            "EJPSJ0044E: Nepooblaščen dostop do reže poverilnic \"{0}\". Uporabnik \"{1}\" s portalskim programčkom \"{2}\" nima dostopa do te reže."
        },
        {
            "ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0",
            "EJPSJ0038E: Poskusili ste priklicati pasivno poverilnico iz reže poverilnic, ki je označena kot aktivna."
        },
        {
            "CREDENTIAL_COULD_NOT_BE_RETRIEVED_0",
            "EJPSJ0039E: Tajnosti poverilnice ni mogoče priklicati."
        },
        {
            "CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2",
            "EJPSJ0026E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati."
        },
        {
            "CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0",
            "EJPSJ0015E: Sistem ni mogel dodati poverilnice. Vir ne obstaja."
        },
        {
            "CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1",
            "EJPSJ0027E: Poverilnice ni mogoče dodati. Tip varne shrambe ({0}) je samo za branje."
        },
        {
            "CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2",
            "EJPSJ0030E: Segment ({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče izbrisati."
        },
        {
            "CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1",
            "EJPSJ0032E: Poverilnice ni mogoče izbrisati. Tip varne shrambe ({0}) je samo za branje."
        },
        {
            "CREDENTIAL_NOT_FOUND_1",
            "EJPSJ0016E: Sistem ne najde poverilnice (vir: {0})."
        },
        {
            "CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1",
            "EJPSJ0034E: Poverilnice ni mogoče spremeniti. Tip varne shrambe ({0}) je samo za branje."
        },
        {
            "CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2",
            "EJPSJ0028E: Segment({0}) ne obstaja, poverilnice za VaultSlot ({1}) ni mogoče dodati."
        },
        {
            "CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0",
            "EJPSJ0040E: Objekta poverilnice ni mogoče inicializirati."
        },
        {
            "CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1",
            "EJPSJ0037E: Poskusili ste priklicati tip poverilnice, ki ni združljiv z režo poverilnice. ID shranjenega tipa tajnosti je \"{0}\"."
        },
        {
            "INVALID_RESOURCE_NAME_1",
            "EJPSJ0022E: Ime vira ne sme vsebovati znaka ({0})."
        },
        {
            "INVALID_SYSTEMCRED_DN_1",
            "EJPSJ0042E: Lastnost \"{0}\" ni veljavna.  Prosimo, da se prepričate, ali vrednost \"{0}\" predstavlja veljavnega uporabnika v datoteki lastnosti storitev za varno shrambo."
        },
        {
            "INVALID_VAULT_SLOT_1",
            "EJPSJ0021E: Reža varne shrambe ({0}) ni veljavna. Kljub temu, da jo upravlja uporabnik, reža nima povezanega uporabnika."
        },
        {
            "INVALID_VAULT_SLOT_KEY_NAME_1",
            "EJPSJ0023E: Ključ reže varne shrambe ne sme vsebovati znaka ({0})."
        },
        {
            "NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0",
            "EJPSJ0004E: Sistem ne najde poverilnice. Izjemno stanje  DBCS se ni pojavilo."
        },
        {
            "NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0",
            "EJPSJ0010E: Sistem ne najde vira. Izjemno stanje  DBCS se ni pojavilo."
        },
        {
            "PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0",
            "EJPSJ0036E: Poskusili ste priklicati zasebno poverilnico  portalskega programčka, ne da bi podali ID primerka portalskega programčka."
        },
        {
            "RESOURCE_ALREADY_EXISTS_1",
            "EJPSJ0013E: Vir ({0}) že obstaja."
        },
        {
            "RESOURCE_NOT_EXISTS_1",
            "EJPSJ0014E: Vir ({0}) ne obstaja."
        },
        {
            "SECRET_NOT_SET_INCOMPATIBLE_SLOT_2",
            "EJPSJ0043E: Poskus nastavitve skrivnosti tipa ({0}), ki ni združljiv z režo poverilnic. ID tipa skrivnosti reže je \"{1}\"."
        },
        {
            "SECRET_TYPE_IS_NOT_SUPPORTED_1",
            "EJPSJ0041E: Tip tajnosti \"{0}\" ni podprt."
        },
        {
            "SEGMENT_DOES_NOT_EXIST_1",
            "EJPSJ0020E: Podani segment z ID-jem ({0}) ne obstaja."
        },
        {
            "SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1",
            "EJPSJ0025E: Vir ({0}) v varni shrambi ne obstaja.  Izdelava reže varne shrambe ni uspela."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0",
            "EJPSJ0017E: Med poskusom dodajanja poverilnice je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0",
            "EJPSJ0011E: Med preverjanjem vira je prišlo do  izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0",
            "EJPSJ0007E: Med poskusom izdelave vira je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0",
            "EJPSJ0005E: Med poskusom brisanja poverilnice je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0",
            "EJPSJ0009E: Med poskusom brisanja vira je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0",
            "EJPSJ0003E: Med poskusom spreminjanja poverilnice je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0",
            "EJPSJ0006E: Med poskusom priklica poverilnice je prišlo do izjemnega stanja SQL."
        },
        {
            "SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0",
            "EJPSJ0012E: Med klicanjem seznama virov je prišlo do izjemnega stanja SQL."
        },
        {
            "USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0",
            "EJPSJ0035E: Poskusili ste priklicati uporabniško poverilnico, ne da bi podali ID uporabnika."
        },
        {
            "VAULT_ADAPTER_DOES_NOT_EXIST_1",
            "EJPSJ0019E: Prilagojevalnik varne shrambe tipa ({0}) ne obstaja."
        }
    };

    /**
     * Supplies the Slovenian entries to ListResourceBundle. Each inner array is one pair: a String
     * key first, then the message. The bundle reads this array once, on its first lookup, and
     * copies the pairs into a hash map. After that, getObject and getString consult only the map,
     * so the order of entries here has no effect and lookup cost does not grow with the array.
     * While loading, a null key or a null message raises NullPointerException, and that stops
     * every key of the bundle from loading, not just the faulty one. If the same key appears
     * twice, the later pair replaces the earlier one without any warning. Keys are matched
     * exactly, case included, so each key here must be spelled as in the other language bundles
     * for this base name. A key that is absent here is looked up in the parent bundle. getString
     * throws MissingResourceException only if no bundle in the chain has the key. An empty array
     * would therefore leave every lookup to the parent.
     */
    public Object[][] getContents() {
        return resources;
    }
}
