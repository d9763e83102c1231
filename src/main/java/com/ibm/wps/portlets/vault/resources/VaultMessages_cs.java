/*
 * Supplies Czech texts for the vault administration messages, which ResourceBundle.getBundle picks
 * for a locale with the cs language code. It carries the same twenty keys as VaultMessages, and
 * VaultMessages is its parent, so a key removed here would still resolve to the English text
 * rather than fail. Each text starts with the same message identifier as its base counterpart, so
 * one message can be matched across languages.
 */
package com.ibm.wps.portlets.vault.resources;

/**
 * The _cs suffix after the base name is what lets getBundle find this class for Czech locales;
 * without it the class is never loaded as a variant.
 */
public class VaultMessages_cs extends java.util.ListResourceBundle {

   /**
    * Non-ASCII letters are written as Unicode escape sequences, which the Java compiler turns into
    * the real characters, so the source stays plain ASCII whatever encoding the build uses. The
    * {0} in MSG_SLOT_ALREADY_EXISTS_1 must remain so its one argument is still inserted into the
    * Czech text.
    */
   private final static java.lang.Object[][] resources =
   { { "MSG_SEG_NAME_DUPLICATE_0", "EJPAZ0006E: Segment trezoru nebyl vytvo\u0159en: Segment s t\u00edmto n\u00e1zvem ji\u017e existuje."},
     { "MSG_LANG_RETRIEVE_FAILED_0", "EJPAZ0005E: Nelze na\u010d\u00edst jazyky podporovan\u00e9 t\u00edmto port\u00e1lem."},
     { "MSG_SEG_UNKNOWN_0", "EJPAZ0009E: Segment trezoru nebylo mo\u017en\u00e9 vytvo\u0159it. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_SEG_MAP_ERROR_0", "EJPAZ0013E: Segment trezoru nebylo mo\u017en\u00e9 na\u010d\u00edst. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_SEG_NO_NAME_0", "EJPAZ0007E: Segment trezoru nebyl vytvo\u0159en: Mus\u00edte zadat n\u00e1zev segmentu trezoru."},
     { "MSG_SEG_SUCCESS_0", "EJPAZ0008I: Segment trezoru byl \u00fasp\u011b\u0161n\u011b vytvo\u0159en."},
     { "MSG_SLOT_SUCCESS_0", "EJPAZ0014I: P\u0159ihr\u00e1dka trezoru byla \u00fasp\u011b\u0161n\u011b vytvo\u0159ena."},
     { "MSG_CREDENTIAL_SUCCESS_0", "EJPAZ0001I: Syst\u00e9mov\u00fd mand\u00e1t byl \u00fasp\u011b\u0161n\u011b upraven."},
     { "MSG_SEG_DEL_SUCCESS_0", "EJPAZ0010I: Segment trezoru byl \u00fasp\u011b\u0161n\u011b odstran\u011bn."},
     { "MSG_INVALID_CHARACTERS_0", "EJPAZ0004W: N\u00e1zvy segment\u016f trezoru, p\u0159ihr\u00e1dek trezoru a prost\u0159edk\u016f nemohou obsahovat znak propojen\u00ed."},
     { "MSG_SEG_DEL_UNKNOWN_0", "EJPAZ0011E: Segment trezoru nelze odstranit. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_SLOT_DEL_SUCCESS_0", "EJPAZ0017I: P\u0159ihr\u00e1dka trezoru byla \u00fasp\u011b\u0161n\u011b odstran\u011bna."},
     { "MSG_CREDENTIAL_FAILURE_0", "EJPAZ0002E: Syst\u00e9mov\u00fd mand\u00e1t nebylo mo\u017en\u00e9 upravit. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_SEG_NONE_0", "EJPAZ0012E: Pro zobrazen\u00ed nejsou \u017e\u00e1dn\u00e9 segmenty trezoru."},
     { "MSG_SLOT_FAIL_REMIND_0", "EJPAZ0016W: P\u0159ihr\u00e1dka trezoru nebyla vytvo\u0159ena. Mus\u00edte ur\u010dit n\u00e1zev p\u0159ihr\u00e1dky trezoru, segment trezoru a prost\u0159edek."},
     { "MSG_PW_DONT_MATCH_0", "EJPAZ0003W: Va\u0161e hesla se neshoduj\u00ed."},
     { "MSG_SLOT_DEL_UNKNOWN_0", "EJPAZ0018E: P\u0159ihr\u00e1dka trezoru nebyla odstran\u011bna. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_SLOT_UNKNOWN_0", "EJPAZ0015E: P\u0159ihr\u00e1dka trezoru nebyla vytvo\u0159ena. Podrobnosti viz protokol port\u00e1lu."},
     { "MSG_UIDPW_0", "EJPAZ0019W: P\u0159ihr\u00e1dka trezoru nebyla vytvo\u0159ena. Mus\u00edte ur\u010dit ID u\u017eivatele a heslo, abyste mohli vytvo\u0159it sd\u00edlenou p\u0159ihr\u00e1dku trezoru."},
     { "MSG_SLOT_ALREADY_EXISTS_1", "EJPAZ0020E: P\u0159ihr\u00e1dka ({0}) ji\u017e existuje."},
   };

   /**
    * Returns the same static array on each call; ListResourceBundle reads it when it first builds
    * its lookup table.
    */
   public java.lang.Object[][] getContents() {
      return resources;
   }
}
