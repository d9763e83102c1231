/*
 * Supplies Danish texts for the vault administration messages, which ResourceBundle.getBundle
 * picks for a locale with the da language code. Its twenty keys match those of VaultMessages, its
 * parent, so any key absent here falls back to the English text. Every text keeps the base message
 * identifier at its start.
 */
package com.ibm.wps.portlets.vault.resources;

/**
 * The _da suffix on the base name is how getBundle locates this class for Danish locales.
 */
public class VaultMessages_da extends java.util.ListResourceBundle {

   /**
    * As in the Czech variant, letters outside ASCII use Unicode escape sequences that the compiler
    * decodes. Keys must stay identical to the base bundle's, since lookups go by key and a
    * misspelt key here would quietly yield the English text instead.
    */
   private final static java.lang.Object[][] resources =
   { { "MSG_SEG_NAME_DUPLICATE_0", "EJPAZ0006E: Der er ikke oprettet et bokssegment: Et bokssegment med det p\u00e5g\u00e6ldende navn findes i forvejen."},
     { "MSG_LANG_RETRIEVE_FAILED_0", "EJPAZ0005E: De sprog, der underst\u00f8ttes af denne portal, kan ikke hentes."},
     { "MSG_SEG_UNKNOWN_0", "EJPAZ0009E: Bokssegmentet er ikke oprettet. Der er flere oplysninger i portalens logfil."},
     { "MSG_SEG_MAP_ERROR_0", "EJPAZ0013E: Bokssegmentet er ikke hentet. Der er flere oplysninger i portalens logfil."},
     { "MSG_SEG_NO_NAME_0", "EJPAZ0007E: Der er ikke oprettet et bokssegment: Du skal angive et navn p\u00e5 et bokssegment."},
     { "MSG_SEG_SUCCESS_0", "EJPAZ0008I: Bokssegmentet er oprettet."},
     { "MSG_SLOT_SUCCESS_0", "EJPAZ0014I: Skuffen er oprettet."},
     { "MSG_CREDENTIAL_SUCCESS_0", "EJPAZ0001I: Systemlegitimationsoplysningen er \u00e6ndret."},
     { "MSG_SEG_DEL_SUCCESS_0", "EJPAZ0010I: Bokssegmentet er slettet."},
     { "MSG_INVALID_CHARACTERS_0", "EJPAZ0004W: Navnene p\u00e5 bokssegmenter, skuffer og ressourcer m\u00e5 ikke bruge tegnet lodret streg (|)."},
     { "MSG_SEG_DEL_UNKNOWN_0", "EJPAZ0011E: Bokssegmentet er ikke slettet. Der er flere oplysninger i portalens logfil."},
     { "MSG_SLOT_DEL_SUCCESS_0", "EJPAZ0017I: Skuffen er slettet."},
     { "MSG_CREDENTIAL_FAILURE_0", "EJPAZ0002E: Systemlegitimationsoplysningen er ikke \u00e6ndret. Der er flere oplysninger i portalens logfil."},
     { "MSG_SEG_NONE_0", "EJPAZ0012E: Der er ingen bokssegmenter."},
     { "MSG_SLOT_FAIL_REMIND_0", "EJPAZ0016W: Skuffen er ikke oprettet. Du skal angive et navn p\u00e5 en skuffe, et bokssegment og en ressource."},
     { "MSG_PW_DONT_MATCH_0", "EJPAZ0003W: Kodeordene er ikke ens."},
     { "MSG_SLOT_DEL_UNKNOWN_0", "EJPAZ0018E: Skuffen er ikke slettet. Der er flere oplysninger i portalens logfil."},
     { "MSG_SLOT_UNKNOWN_0", "EJPAZ0015E: Skuffen er ikke oprettet. Der er flere oplysninger i portalens logfil."},
     { "MSG_UIDPW_0", "EJPAZ0019W: Skuffen er ikke oprettet. Du skal angive en bruger-id og et kodeord for at oprette en delt skuffe."},
     { "MSG_SLOT_ALREADY_EXISTS_1", "EJPAZ0020E: Skuffen ({0}) findes i forvejen."},
   };

   /**
    * Hands ListResourceBundle the shared array itself on every call, without copying it.
    */
   public java.lang.Object[][] getContents() {
      return resources;
   }
}
