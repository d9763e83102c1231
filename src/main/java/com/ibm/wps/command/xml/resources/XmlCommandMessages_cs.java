/*
 * Supplies Czech texts for the XML configuration interface's messages through Java's
 * ListResourceBundle mechanism, where the _cs suffix makes the bundle the one ResourceBundle picks
 * for the Czech locale. Each entry pairs a constant key with a text that starts with a code such
 * as EJPXA0057E and a colon, so the same code appears whatever the language. Texts hold
 * MessageFormat placeholders such as {0} and {1}, and the number ending a key matches how many it
 * uses: ACTION_NOT_ALLOWED_FOR_2 fills {0} and {1}, OID_WRONG_TYPE_3 fills {0} to {2}, and
 * CANNOT_READ_FROM_STREAM_0 takes none.
 */
package com.ibm.wps.command.xml.resources;

import java.util.ListResourceBundle;

/**
 * Notifications sent to the user from the portal.
 */
public class XmlCommandMessages_cs extends ListResourceBundle
{

  /**
   * Notifications sent to the user from the portal.
   * 
   * @return Objects.
   */
  public Object[][] getContents()
  {
    return resources;
  }

  /**
   * Notifications sent to the user from the portal.
   */
  private static final Object[][] resources =
  {
    
    {
        "ACTION_NOT_ALLOWED_FOR_2", 
        "EJPXA0057E: "+
        "Akce {0} nen\u00ed povolena pro "+
        "prost\u0159edky {1}."}

    ,
    {
        "ACTION_NOT_ALLOWED_IN_MODE_2", 
        "EJPXA0018E: "+
        "Akce {0} nen\u00ed povolena v m\u00f3du {1}."}

    ,
    {
        "ATTRIBUTE_UNMODIFIABLE_2", 
        "EJPXA0086E: "+
        "Po vytvo\u0159en\u00ed prost\u0159edku nelze konfigura\u010dn\u00ed "+
        "data {0} prost\u0159edk\u016f {1} upravovat."}

    ,
    {
        "ATTR_MANDATORY_FOR_ATTR_VALUE_3", 
        "EJPXA0115E: "+
        "Pokud je atribut {1} nastaven na {2}, je nutno specifikovat konfigura\u010dn\u00ed "+
        "data {0}."}

    ,
    {
        "ATTR_NOT_ALLOWED_FOR_ATTR_VALUE_3", 
        "EJPXA0114E: "+
        "Nen\u00ed mo\u017eno specifikovat {0} konfigura\u010dn\u00ed data, pokud "+
        "je atribut {1} nastaven na {2}."}

    ,
    {
        "AUTH_DATA_EXCEPTION_1", 
        "EJPXA0139E: "+
        "Vyskytla se chyba p\u0159i p\u0159\u00edstupu "+
        "k autoriza\u010dn\u00edm dat\u016fm pro {0}."}

    ,
    {
        "AUTH_FAILED_1", 
        "EJPXA0005E: "+
        "Autorizace pro u\u017eivatele {0} selhala."}

    ,
    {
        "BACKLEVEL_SCHEMA_2", 
        "EJPXA0157E: "+
        "Sch\u00e9ma XML nebo DTD {0} / {1} odpov\u00edd\u00e1 p\u0159edchoz\u00ed verzi port\u00e1lu "+
        "WebSphere Portal. Skript XML je nutno p\u0159ev\u00e9st do nov\u00e9ho form\u00e1tu."}

    ,
    {
        "CANNOT_CHANGE_PARENT_2", 
        "EJPXA0162E: "+
        "Nelze p\u0159esunout str\u00e1nku (objectID "+
        "{0}) pod jej\u00ed vlastn\u00ed pod\u0159\u00edzenou str\u00e1nku "+
        "(objectID {1})."}

    ,
    {
        "CANNOT_CREATE_ITEM_1", 
        "EJPXA0044E: "+
        "P\u0159i zpracov\u00e1n\u00ed zna\u010dky {0} se vyskytla chyba."}

    ,
    {
        "CANNOT_DECODE_PARAM_1", 
        "EJPXA0113E: "+
        "Hodnotu parametru {0} nebylo mo\u017en\u00e9 dek\u00f3dovat. Hodnoty "+
        "bin\u00e1rn\u00edch parametr\u016f mus\u00ed b\u00fdt "+
        "v k\u00f3dov\u00e1n\u00ed Base64."}

    ,
    {
        "CANNOT_DELETE_SYSTEM_RESOURCE_0", 
        "EJPXA0153W: "+
        "Syst\u00e9mov\u00fd prost\u0159edek nelze smazat."}

    ,
    {
        "CANNOT_LOAD_CLASS_2", 
        "EJPXA0034E: "+
        "P\u0159i na\u010d\u00edt\u00e1n\u00ed zpracovac\u00edho k\u00f3du {0} "+
        "pro zna\u010dku XML {1} se vyskytla chyba."}

    ,
    {
        "CANNOT_LOAD_ENGINE_1", 
        "EJPXA0031E: "+
        "K\u00f3d zpracov\u00e1n\u00ed pro sch\u00e9ma {0} nelze na\u010d\u00edst."}

    ,
    {
        "CANNOT_LOAD_URL_1", 
        "EJPXA0107E: "+
        "Prost\u0159edek pro adresu URL {0} ne\u0161lo na\u010d\u00edst."}

    ,
    {
        "CANNOT_READ_FROM_STREAM_0", 
        "EJPXA0051E: "+
        "Po\u017eadavek XML nelze p\u0159e\u010d\u00edst."}

    ,
    {
        "CANNOT_WRITE_TO_STREAM_0", 
        "EJPXA0027E: "+
        "Nebylo mo\u017en\u00e9 zapsat odpov\u011b\u010f XML."}

    ,
    {
        "CHILD_ACTION_NOT_ALLOWED_2", 
        "EJPXA0020E: "+
        "Prost\u0159edky s akc\u00ed {1} nesm\u00ed obsahovat "+
        "vno\u0159en\u00e9 prost\u0159edky s akc\u00ed {0}."}

    ,
    {
        "CIRC_REFS_2", 
        "EJPXA0160W: "+
        "Cyklick\u00e9 odkazy mezi {0} prost\u0159edky: {1}."}

    ,
    {
        "CONFIG_NOT_RETRIEVED_0", 
        "EJPXA0033E: "+
        "P\u0159i vyhled\u00e1v\u00e1n\u00ed konfigurace prost\u0159edku se vyskytla chyba."}

    ,
    {
        "DUPLICATE_OID_1", 
        "EJPXA0140E: "+
        "Duplicitn\u00ed atribut \"objectid\" {0}."}

    ,
    {
        "ERROR_DURING_LOCATE_0", 
        "EJPXA0026E: "+
        "P\u0159i vyhled\u00e1v\u00e1n\u00ed prost\u0159edku do\u0161lo "+
        "k chyb\u011b."}

    ,
    {
        "ERROR_DURING_PROCESSING_0", 
        "EJPXA0001E: "+
        "P\u0159i zpracov\u00e1n\u00ed konfigura\u010dn\u00edho po\u017eadavku "+
        "XML se vyskytla chyba."}

    ,
    {
        "ERROR_LOADING_ALL_1", 
        "EJPXA0017E: "+
        "Do\u0161lo k chyb\u011b p\u0159i z\u00edsk\u00e1v\u00e1n\u00ed "+
        "v\u0161ech prost\u0159edk\u016f {0}."}

    ,
    {
        "ERROR_LOADING_OID_1", 
        "EJPXA0129E: "+
        "P\u0159i z\u00edsk\u00e1v\u00e1n\u00ed prost\u0159edku s "+
        "objektov\u00fdm ID {0} se vyskytla chyba."}

    ,
    {
        "ERROR_PROCESSING_RESOURCE_0", 
        "EJPXA0043E: "+
        "P\u0159i vytv\u00e1\u0159en\u00ed nebo "+
        "aktualizaci prost\u0159edku se vyskytla chyba."}

    ,
    {
        "IDENTIFICATION_NOT_UNIQUE_0", 
        "EJPXA0066E: "+
        "Prost\u0159edek nelze jednozna\u010dn\u011b identifikovat. "+
        "Atribut\u016fm uveden\u00fdm v souboru XML "+
        "odpov\u00edd\u00e1 v\u00edce ne\u017e jeden prost\u0159edek."}

    ,
    {
        "INPUT_SYNTAX_ERROR_0", 
        "EJPXA0050E: "+
        "Chyba vstupn\u00ed syntaxe: vstup XML neodpov\u00edd\u00e1 sch\u00e9matu XML."}

    ,
    {
        "INPUT_SYNTAX_ERROR_AT_2", 
        "EJPXA0049E: "+
        "Chyba vstupn\u00ed syntaxe na \u0159\u00e1dku {0} ve sloupci "+
        "{1}: vstup XML neodpov\u00edd\u00e1 sch\u00e9matu XML."}

    ,
    {
        "INVALID_AUTHHEADER_1", 
        "EJPXA0004E: "+
        "Neplatn\u00e1 ov\u011b\u0159ovac\u00ed hlavi\u010dka {0} "+
        "pro konfigura\u010dn\u00ed po\u017eadavek XML."}

    ,
    {
        "INVALID_OID_1", 
        "EJPXA0145E: "+
        "Hodnota {0} nen\u00ed platn\u00e9 ID objektu."}

    ,
    {
        "INVALID_PARENT_2", 
        "EJPXA0064E: "+
        "Neplatn\u00e1 struktura XML: prost\u0159edky {0} "+
        "mus\u00ed b\u00fdt vno\u0159eny do prost\u0159edk\u016f {1}."}

    ,
    {
        "INVALID_PARENT_REF_0", 
        "EJPXA0071E: "+
        "Atribut shadow-parentref nem\u016f\u017ee specifikovat jin\u00fd "+
        "prvek ne\u017e nad\u0159azen\u00e1 komponenta."}

    ,
    {
        "INVALID_PASSWORD_1", 
        "EJPXA0009E: "+
        "Neplatn\u00e9 heslo u\u017eivatele {0}."}

    ,
    {
        "INVALID_ROLE_BLOCKS_1", 
        "EJPXA0151W: "+
        "Konfigurace \"role block\" specifikovan\u00e1 pro prost\u0159edek {0} "+
        "je neplatn\u00e1 a byla automaticky opravena."}

    ,
    {
        "INVALID_VALUE_FOR_ATTR_2", 
        "EJPXA0056E: "+
        "Hodnota {0} nen\u00ed platn\u00e1 pro atribut {1}."}

    ,
    {
        "ITEM_DISABLED_1", 
        "EJPXA0165E: "+
        "Polo\u017eka {0} je znep\u0159\u00edstupn\u011bna."}

    ,
    {
        "ITEM_NOT_DELETABLE_0", 
        "EJPXA0053W: "+
        "Prost\u0159edek ur\u010den\u00fd k odstran\u011bn\u00ed nebyl "+
        "nalezen, mo\u017en\u00e1 proto, \u017ee "+
        "ji\u017e byl d\u0159\u00edve odstran\u011bn."}

    ,
    {
        "ITEM_NOT_FOUND_0", 
        "EJPXA0025E: "+
        "Tento prost\u0159edek nebyl v port\u00e1lu nalezen, proto\u017ee "+
        "bu\u010f neexistuje, nebo jste ve vstupu XML "+
        "nezadali ur\u010duj\u00edc\u00ed atribut."}

    ,
    {
        "LOGGING_REQUEST_1", 
        "EJPXA0003I: "+
        "Konfigura\u010dn\u00ed po\u017eadavek XML se zaprotokoluje "+
        "do {0}."}

    ,
    {
        "MALFORMED_URL_1", 
        "EJPXA0106E: "+
        "Adresa URL {0} nen\u00ed platn\u00e1."}

    ,
    {
        "MISSING_AUTHHEADER_0", 
        "EJPXA0006E: "+
        "Ov\u011b\u0159ovac\u00ed hlavi\u010dka chyb\u00ed. "+
        "Pro p\u0159\u00edstup ke konfigura\u010dn\u00edmu rozhran\u00ed XML je pot\u0159eba "+
        "autentizace."}

    ,
    {
        "NEED_ATTRS_IN_TAG_2", 
        "EJPXA0068E: "+
        "N\u00e1sleduj\u00edc\u00ed konfigura\u010dn\u00ed data "+
        "jsou pot\u0159eba pro prvek {0}: {1}."}

    ,
    {
        "NEED_ATTRS_TO_CREATE_2", 
        "EJPXA0067E: "+
        "N\u00e1sleduj\u00edc\u00ed konfigura\u010dn\u00ed data "+
        "jsou pot\u0159eba k vytvo\u0159en\u00ed prost\u0159edku {0}: {1}."}

    ,
    {
        "NEED_SRVL_TO_CREATE_PORTLET_0", 
        "EJPXA0091E: "+
        "Atribut \"servletref\" je pot\u0159eba k vytvo\u0159en\u00ed klonu portletu. "+
        "Pokud chcete rozm\u00edstit soubor WAR, ani\u017e byste vytvo\u0159ili klony, "+
        "zkontrolujte, zda n\u00e1zvy a ID v deskriptoru va\u0161eho souboru WAR "+
        "odpov\u00eddaj\u00ed n\u00e1zv\u016fm a ID uveden\u00fdm v po\u017eadavku XML."}

    ,
    {
        "NLS_PROPS_NOT_FOUND_2", 
        "EJPXA0159W: "+
        "Soubor vlastnost\u00ed {0} neobsahuje specifick\u00e1 nastaven\u00ed "+
        "n\u00e1rodn\u00edho prost\u0159ed\u00ed s p\u0159edponou {1}."}

    ,
    {
        "NONEXISTENT_OID_1", 
        "EJPXA0141E: "+
        "Pro ID objektu {0} nelze naj\u00edt \u017e\u00e1dn\u00fd prost\u0159edek."}

    ,
    {
        "NONEXISTENT_ROLE_1", 
        "EJPXA0163W: "+
        "Role {0} neexistuje."}

    ,
    {
        "NOT_A_DIRECTORY_1", 
        "EJPXA0183E: "+
        "Adresa URL {0} neukazuje na adres\u00e1\u0159, "+
        "jak je po\u017eadov\u00e1no p\u0159edem zaveden\u00fdmi portlety. "+
        "Upravte adresu URL."}

    ,
    {
        "NOT_A_DIRECTORY_EX_1", 
        "EJPXA0185W: "+
        "Adresa URL {0} neukazuje na adres\u00e1\u0159, "+
        "jak je po\u017eadov\u00e1no p\u0159edem zaveden\u00fdmi portlety. "+
        "Budete muset upravit adresu URL."}

    ,
    {
        "NOT_A_FILE_1", 
        "EJPXA0184E: "+
        "Adresa URL {0} neukazuje na soubor. "+
        "Upravte adresu URL."}

    ,
    {
        "NOT_A_FILE_EX_1", 
        "EJPXA0186W: "+
        "Adresa URL {0} neukazuje na soubor. "+
        "Budete muset upravit adresu URL."}

    ,
    {
        "NO_ENGINE_FOR_SCHEMA_1", 
        "EJPXA0030E: "+
        "Sch\u00e9ma {0} nen\u00ed platn\u00e9 pro konfigura\u010dn\u00ed po\u017eadavek XML."}

    ,
    {
        "NO_SCHEMA_1", 
        "EJPXA0029E: "+
        "Po\u017eadavek XML nedefinuje sch\u00e9ma. "+
        "Ko\u0159enov\u00fd prvek mus\u00ed obsahovat "+
        "atribut {0}."}

    ,
    {
        "NO_SUBELEMENTS_FOR_ACTION_1", 
        "EJPXA0019E: "+
        "Prost\u0159edky s akc\u00ed {0} nesm\u00ed obsahovat vno\u0159en\u00e9 definice prost\u0159edk\u016f."}

    ,
    {
        "OBJ_NOT_FOUND_1", 
        "EJPXA0062E: "+
        "P\u0159i na\u010d\u00edt\u00e1n\u00ed prost\u0159edku {0} se vyskytla chyba."}

    ,
    {
        "OBJ_NOT_FOUND_AFTER_CREAT_0", 
        "EJPXA0089E: "+
        "Vytvo\u0159en\u00ed prost\u0159edku selhalo: "+
        "Prost\u0159edek ne\u0161lo z\u00edskat z datov\u00e9 pam\u011bti port\u00e1lu."}

    ,
    {
        "OID_WRONG_TYPE_3", 
        "EJPXA0144E: "+
        "ID objektu {0} odkazuje na prost\u0159edek {1}, ale "+
        "mus\u00ed odkazovat na prost\u0159edek {2}."}

    ,
    {
        "PARAMETER_ALLOWED_2", 
        "EJPXA0112E: "+
        "Typ parametru {0} je povolen pouze pro prost\u0159edky {1}."}

    ,
    {
        "PARSER_CFG_ERROR_0", 
        "EJPXA0048E: "+
        "Analyz\u00e1tor XML nebylo mo\u017en\u00e9 vytvo\u0159it nebo "+
        "nepodporuje po\u017eadovan\u00e9 funkce. "+
        "Ov\u011b\u0159te si, \u017ee pou\u017e\u00edv\u00e1te spr\u00e1vnou knihovnu Xerces."}

    ,
    {
        "PRINCIPAL_NOT_FOUND_1", 
        "EJPXA0013E: "+
        "U\u017eivatel nebo skupina s ID {0} nebyl(a) nalezen(a) "+
        "v pam\u011bti dat - mo\u017en\u00e1 proto, \u017ee neexistuje."}

    ,
    {
        "PROCESSING_ECHO_0", 
        "EJPXA0002I: "+
        "Konfigura\u010dn\u00ed po\u017eadavek XML se zpracov\u00e1v\u00e1 v m\u00f3du ECHO."}

    ,
    {
        "RB_CANNOT_READ_FILE_0", 
        "EJPXA0180E: "+
        "Soubor nelze \u010d\u00edst."}

    ,
    {
        "RB_INPUTERROR_1", 
        "EJPXA0182E: "+
        "Nespr\u00e1vn\u00fd vstup XML z konfigurace verze zadan\u00e9 volbou {0}."}

    ,
    {
        "RB_IOERROR_1", 
        "EJPXA0181E: "+
        "Vstupn\u00ed/v\u00fdstupn\u00ed chyba v souboru {0}."}

    ,
    {
        "RB_OUTPUT_ERR_0", 
        "EJPXA0178E: "+
        "Chyba p\u0159i zpracov\u00e1v\u00e1n\u00ed."}

    ,
    {
        "RB_SERVICES_NOT_INIT_0", 
        "EJPXA0179E: "+
        "Nelze inicializovat slu\u017eby."}

    ,
    {
        "RB_USAGE_0", 
        "EJPXA0177I: "+
        "Parametry p\u0159\u00edkazov\u00e9ho \u0159\u00e1dku: "+
        "\n\t-inNew <vstupn\u00ed soubor nov\u00e9 verze>"+
        "\n\t-inOld <old release input file>"+
        "\n\t[-out <v\u00fdstupn\u00ed soubor>]"}

    ,
    {
        "RESOURCE_IN_WRONG_CONTEXT_2", 
        "EJPXA0150E: "+
        "Prost\u0159edek byl nalezen, ale v nespr\u00e1vn\u00e9m kontextu. "+
        "Ve vstupu XML je tento prost\u0159edek obsa\u017een v {0}, ale "+
        "v port\u00e1lu je obsa\u017een v {1}."}

    ,
    {
        "RESOURCE_UNMODIFIABLE_1", 
        "EJPXA0090W: "+
        "Nen\u00ed mo\u017en\u00e9 upravovat prost\u0159edky {0}. "+
        "Aktu\u00e1ln\u00ed nastaven\u00ed z\u016fst\u00e1v\u00e1 beze zm\u011bny."}

    ,
    {
        "RES_MUST_EXIST_FOR_UPDATE_1", 
        "EJPXA0061E: "+
        "Prost\u0159edek {0} je vy\u017eadov\u00e1n pro aktualizaci konfigurace, "+
        "ale nebyl nalezen v port\u00e1lu."}

    ,
    {
        "ROLE_EXISTS_1", 
        "EJPXA0164W: "+
        "Role {0} ji\u017e existuje."}

    ,
    {
        "SCHEMA_NOT_FOUND_1", 
        "EJPXA0155E: "+
        "Zaveden\u00ed sch\u00e9matu {0} nebylo \u00fasp\u011b\u0161n\u00e9."}

    ,
    {
        "SETTING_NOT_FOUND_ASSUMING_2", 
        "EJPXA0158W: "+
        "Konfigura\u010dn\u00ed nastaven\u00ed {0} nen\u00ed definov\u00e1no. "+
        "Pou\u017eije se v\u00fdchoz\u00ed hodnota {1}."}

    ,
    {
        "SLOT_MUST_HAVE_PASSWORD_2", 
        "EJPXA0120E: "+
        "Je mo\u017en\u00e9 vytvo\u0159it pouze prost\u0159edky {0} v prost\u0159edc\u00edch {1} "+
        "typu tajn\u00e9 ID u\u017eivatele - heslo."}

    ,
    {
        "TYPE_CANNOT_BE_PRIVATE_1", 
        "EJPXA0149E: "+
        "Neplatn\u00e1 specifikace \u0159\u00edzen\u00ed p\u0159\u00edstupu: "+
        "Prost\u0159edky typu {0} nemohou b\u00fdt soukrom\u00e9."}

    ,
    {
        "UNDEFINED_OID_1", 
        "EJPXA0143E: "+
        "ID symbolick\u00e9ho objektu {0} nen\u00ed definov\u00e1no ve "+
        "vstupu XML. "+
        "V re\u017eimu generov\u00e1n\u00ed ID objekt\u016f musej\u00ed b\u00fdt "+
        "v\u0161echny identifik\u00e1tory objekt\u016f, na n\u011b\u017e "+
        "se odkazuje ve vstupu XML, definov\u00e1ny ve stejn\u00e9m souboru XML."}

    ,
    {
        "UNDELETABLE_ATTR_2", 
        "EJPXA0127E: "+
        "Nen\u00ed mo\u017en\u00e9 odstranit konfigura\u010dn\u00ed data {0} prost\u0159edk\u016f {1}."}

    ,
    {
        "UNIQUENAME_ALREADY_USED_1", 
        "EJPXA0142E: "+
        "Na port\u00e1lu se ji\u017e pou\u017e\u00edv\u00e1 jm\u00e9no {0}, "+
        "a nem\u011blo by se opakovat."}

    ,
    {
        "UNKNOWN_SCHEMA_2", 
        "EJPXA0156E: "+
        "Sch\u00e9ma XML nebo extern\u00ed entita {0} / {1} nen\u00ed "+
        "definov\u00e1na pro konfigura\u010dn\u00ed rozhran\u00ed XML. Pro \u017e\u00e1dost "+
        "XML jste pravd\u011bpodobn\u011b zadali neplatn\u00e9 sch\u00e9ma. "+
        "V \u017e\u00e1dosti XML nen\u00ed mo\u017eno pou\u017e\u00edvat extern\u00ed entity."}

    ,
    {
        "UNKNOWN_WAR_CONTENT_2", 
        "EJPXA0154W: "+
        "Portletov\u00fd soubor WAR {0} obsahuje prost\u0159edek {1}, "+
        "kter\u00fd v\u0161ak nen\u00ed definov\u00e1n ve vstupu XML."}

    ,
    {
        "USERID_NOT_FOUND_1", 
        "EJPXA0007E: "+
        "U\u017eivatel s ID {0} nebyl na port\u00e1lu nalezen."}

    ,
    {
        "USERID_NOT_UNIQUE_1", 
        "EJPXA0008E: "+
        "ID u\u017eivatele {0} je nejasn\u00e9: na port\u00e1lu bylo nalezeno "+
        "v\u00edce u\u017eivatel\u016f s t\u00edmto ID."}

    ,
    {
        "USER_NOT_AUTHORIZED_1", 
        "EJPXA0010E: "+
        "U\u017eivatel {0} nen\u00ed opr\u00e1vn\u011bn pou\u017e\u00edvat "+
        "konfigura\u010dn\u00ed rozhran\u00ed XML."}

    ,
    {
        "USER_NOT_FOUND_NOUPDATE_2", 
        "EJPXA0060W: "+
        "U\u017eivatel nebo skupina s ID {0} nebyl(a) nalezen(a) v pam\u011bti dat - "+
        "mo\u017en\u00e1 proto, \u017ee neexistuje. Souvisej\u00edc\u00ed konfigura\u010dn\u00ed data "+
        "{1} nebudou aktualizov\u00e1na."}

    ,
    {
        "WEBAPP_NOT_STARTED_1", 
        "EJPXA0161W: "+
        "Webov\u00fd modul {0} nelze aktivovat. D\u016fvody a p\u0159\u00edpadn\u00e9 "+
        "kroky k n\u00e1prav\u011b naleznete v p\u0159edchoz\u00edch zpr\u00e1v\u00e1ch."}

    ,
    {
        "WIILDCARD_NOT_ALLOWED_2", 
        "EJPXA0016E: "+
        "Specifikace z\u00e1stupn\u00e9ho znaku {0} nen\u00ed povolena "+
        "pro prost\u0159edky {1}."}

    ,
    {
        "WILDCARD_SUPPORT_1", 
        "EJPXA0023E: "+
        "Z\u00e1stupn\u00e9 prvky podporuj\u00ed pouze n\u00e1sleduj\u00edc\u00ed "+
        "\u010dinnosti: {0}."}

    ,
    {
        "XML_BUSY_0", 
        "EJPXA0166E: "+
        " Konfigura\u010dn\u00ed rozhran\u00ed XML je aktu\u00e1ln\u011b zanepr\u00e1zdn\u011bno "+
        "jin\u00fdm po\u017eadavkem. Zkuste operaci znovu pozd\u011bji."}

  };
}
