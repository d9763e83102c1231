/*
 * Supplies the Croatian texts for the credential vault service's error messages as a Java
 * ListResourceBundle. ResourceBundle lookup picks this class for the Croatian locale from its _hr
 * suffix. getContents hands back the static two-column table, pairing each lookup key with a
 * message template. Keys are resolved against that table, and a key not found here is looked up in
 * the parent bundle. Each template starts with its EJPSJ message code and may carry {0}, {1} or
 * {2} placeholders for values supplied by the caller.
 */
package com.ibm.wps.services.credentialvault.resources;

import java.util.ListResourceBundle;

/**
 * The class holds no state of its own: every text comes from the static table below, so adding or
 * changing a message means editing only that table while keeping its key unchanged.
 */
public class VaultServiceMessages_hr extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it first builds its key-to-text lookup, and throws
     * NullPointerException if any key or value in the returned rows is null.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, so every bundle instance of this class reads the
        // same rows.
        return resources;
    }

    /**
     * Each row is {key, template}, and each key's trailing number equals the count of distinct
     * placeholder indices in its text. For example,
     * ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3 uses {0}, {1} and {2}, and every
     * SQL_EXCEPTION key ends in 0 with no placeholders. INVALID_SYSTEMCRED_DN_1 uses {0} twice,
     * which still counts as one index. With java.text.MessageFormat, both places take the same
     * first argument. Formatting SECRET_NOT_SET_INCOMPATIBLE_SLOT_2 with arguments A and B puts A
     * where {0} is and B where {1} is. Placeholders sit inside double quotes, written as \" in
     * Java, so MessageFormat copies those quotes as plain text. Single quotes would be treated as
     * quoting instead.
     */
    private static final Object[][] resources = {

       {"ACCESS_NOT_ALLOWED_ERROR_NO_USER_1","EJPSJ0001E: Neovlašten pristup na priključnicu vjerodajnice \"{0}\". Nije specificiran korisnik."},
       {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_2","EJPSJ0002E: Neovlašten pristup na priključnicu vjerodajnice \"{0}\". Korisnik \"{1}\" ne posjeduje ovu priključnicu."},
       {"ACCESS_NOT_ALLOWED_ERROR_WRONG_USER_OR_PORTLET_3","EJPSJ0044E: Neovlašten pristup na priključnicu vjerodajnice \"{0}\". Korisnik \"{1}\" s portletom \"{2}\" nema pristup ovoj priključnici."},
       {"ACTIVE_CRED_CANNOT_BE_RETRIEVED_AS_PASSIV_CRED_0","EJPSJ0038E: Pokušaj dohvatit pasivne vjerodajnice iz priključnice vjerodajnice koja je označena kao aktivna."},
       {"CREDENTIAL_COULD_NOT_BE_RETRIEVED_0","EJPSJ0039E: Tajna vjerodajnice se ne može dohvatiti."},
       {"CREDENTIAL_NOT_ADDED_NON_EXISTENT_SEGMENT_2","EJPSJ0026E: Segment ({0}) ne postoji, ne može se dodati vjerodajnica za VaultSlot ({1})."},
       {"CREDENTIAL_NOT_ADDED_RESOURCE_NOT_EXISTS_0","EJPSJ0015E: Sistem ne može dodati vjerodajnicu. Resurs ne postoji."},
       {"CREDENTIAL_NOT_ADDED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0027E: Vjerodajnica se ne može dodati, tip svoda ({0}) je samo za čitanje."},
       {"CREDENTIAL_NOT_DELETED_NON_EXISTENT_SEGMENT_2","EJPSJ0030E: Segment ({0}) ne postoji, ne može se obrisati vjerodajnica za VaultSlot ({1})."},
       {"CREDENTIAL_NOT_DELETED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0032E: Vjerodajnica se ne može obrisati, tip svoda ({0}) je samo za čitanje."},
       {"CREDENTIAL_NOT_FOUND_1","EJPSJ0016E: Sistem ne može pronaći vjerodajnicu(resurs: {0})."},
       {"CREDENTIAL_NOT_MODIFIED_VAULT_TYPE_IS_READ_ONLY_1","EJPSJ0034E: Vjerodajnica se ne može preinačiti, tip svoda ({0}) je samo za čitanje."},
       {"CREDENTIAL_NOT_RETRIEVED_NON_EXISTENT_SEGMENT_2","EJPSJ0028E: Segment ({0}) ne postoji, ne može se dohvatiti vjerodajnica za VaultSlot ({1})."},
       {"CREDENTIAL_OBJECT_COULD_NOT_BE_INITIALIZED_0","EJPSJ0040E: Nije moguće inicijalizirati objekt vjerodajnice."},
       {"CREDENTIAL_TYPE_NOT_RETRIEVED_INCOMPATIBLE_SLOT_1","EJPSJ0037E: Pokušaj dohvatit tipa vjerodajnice koji je nekompatibilan s priključnicom vjerodajnice. Id pohranjenog tajnog tipa je \"{0}\"."},
       {"INVALID_RESOURCE_NAME_1","EJPSJ0022E: Ime resursa ne može sadržavati znak ({0})."},
       {"INVALID_SYSTEMCRED_DN_1","EJPSJ0042E: Svojstvo \"{0}\" je nevažeće.  Osigurajte da je vrijednost \"{0}\" važeći korisnik u datotecisvojstava usluge svoda."},
       {"INVALID_VAULT_SLOT_1","EJPSJ0021E: Prorez svoda ({0}) nije važeći, njime upravlja korisnik i nema dodijeljenog korisnika."},
       {"INVALID_VAULT_SLOT_KEY_NAME_1","EJPSJ0023E: Ključ priključnice svoda ne može sadržavati znak ({0})."},
       {"NO_CREDENTIAL_FOUND_AND_NO_EXCEPTION_0","EJPSJ0004E: Sistem ne može pronaći vjerodajnicu. Nije se dogodio DBMS izuzetak."},
       {"NO_RESOURCE_FOUND_AND_NO_EXCEPTION_0","EJPSJ0010E: Sistem ne može pronaći resurse. Nije se dogodio DBMS izuzetak."},
       {"PORTLET_PRIV_CRED_NOT_RETRIEVED_MISSING_PIID_0","EJPSJ0036E: Pokušaj dohvaa privatne vjerodajnice portleta bez navođenja ID-a instance portleta."},
       {"RESOURCE_ALREADY_EXISTS_1","EJPSJ0013E: Resurs ({0}) već postoji."},
       {"RESOURCE_NOT_EXISTS_1","EJPSJ0014E: Resurs ({0}) ne postoji."},
       {"SECRET_NOT_SET_INCOMPATIBLE_SLOT_2","EJPSJ0043E: Pokuašaj postavljanja tajnog tipa ({0}) koji je nekompatibilan s priključnicom vjerodajnice. ID tajnog tipa priključnice je \"{1}\"."},
       {"SECRET_TYPE_IS_NOT_SUPPORTED_1","EJPSJ0041E: Tip tajne \"{0}\" nije podržan."},
       {"SEGMENT_DOES_NOT_EXIST_1","EJPSJ0020E: Navedeni segment s ID-om ({0}) ne postoji."},
       {"SLOT_NOT_ADDED_NON_EXISTENT_RESOURCE_1","EJPSJ0025E: Resurs ({0}) ne posotoji u svodu.  Priključnica svoda ne može se kreirati."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_ADDING_CREDENTIAL_0","EJPSJ0017E: Dogodio se SQL izuzetak pri pokušaju dodavanja vjerodajnice."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_CHECKING_FOR_RESOURCE_0","EJPSJ0011E: Dogodio se SQL izuzetak pri provjeri resursa."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_CREATING_RESOURCE_0","EJPSJ0007E: Dogodio se SQL izuzetak pri pokušaju kreiranja resursa."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_CREDENTIAL_0","EJPSJ0005E: Dogodio se SQL izuzetak pri pokušaju brisanja vjerodajnice."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_DELETING_RESOURCE_0","EJPSJ0009E: Dogodio se SQL izuzetak pri pokušaju brisanja resursa."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_MODIFYING_CREDENTIAL_0","EJPSJ0003E: Dogodio se SQL izuzetak pri pokušaju modificiranja vjerodajnice."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_CREDENTIAL_0","EJPSJ0006E: Dogodio se SQL izuzetak pri pokušaju dohvata vjerodajnice."},
       {"SQL_EXCEPTION_CAUGHT_WHEN_RETRIEVING_RESOURCE_LIST_0","EJPSJ0012E: Dogodio se SQL izuzetak pri dohvatu liste resursa."},
       {"USER_CREDENTIAL_NOT_RETRIEVED_MISSING_USERID_0","EJPSJ0035E: Pokušaj dohvata vjerodajnice korisnika bez specificiranja ID-a korisnika."},
       {"VAULT_ADAPTER_DOES_NOT_EXIST_1","EJPSJ0019E: Adaptor svoda tipa ({0}) ne postoji."}
    };
}
