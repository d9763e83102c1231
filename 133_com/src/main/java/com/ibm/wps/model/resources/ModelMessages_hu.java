/*
 * Supplies Hungarian texts for the model layer's error messages as a java.util.ListResourceBundle:
 * each entry pairs a lookup key with a localized message that starts with an EJPEG code and may
 * hold numbered placeholders such as {0}. ResourceBundle.getBundle finds the class by its _hu name
 * suffix and creates it through the public no-argument constructor. On the first lookup,
 * ListResourceBundle calls getContents once and copies the pairs into its own map, so later
 * lookups by key go to that map and not to the array. Keys this bundle lacks are resolved through
 * the parent bundle chain that ResourceBundle maintains.
 */
package com.ibm.wps.model.resources;

/**
 * Hungarian resource bundle for com.ibm.wps.model
 */
public class ModelMessages_hu extends java.util.ListResourceBundle {

    /**
     * ModelMessages_hu default constructor.
     */
    public ModelMessages_hu() {
        // ResourceBundle.getBundle builds bundle classes reflectively through a public no-argument
        // constructor, so this constructor must stay public and parameterless; the explicit
        // super() only runs the ListResourceBundle constructor that Java would call anyway.
        super ();
    }

    /**
     * ListResourceBundle calls this lazily, at the first getObject, getString or getKeys call, and
     * loads every pair into a map; a null key or value in the array makes that load fail with a
     * NullPointerException, and if a key appeared twice the later pair would replace the earlier
     * one.
     */
    public java.lang.Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy, so anything that changed
        // its rows would also change what every instance of this class loads later.
        return resources;
    }

    static final private Object[][] resources = new Object[][] {
        {"INVEXC_0", "EJPEG0302E: A modell\u00E9rv\u00E9nytelen\u00EDt\u0151 \u00E9rv\u00E9nytelen megh\u00EDv\u00E1sa: a modellt\u00EDpus \u00FCres."},
        {"MODELACCESS_2", "EJPEG0301E: Kiv\u00E9tel t\u00F6rt\u00E9nt a ModelFactory megh\u00EDv\u00E1sa, a modellek \u00E9rv\u00E9nytelen\u00EDt\u00E9s \u00E9rdek\u00E9ben hozz\u00E1f\u00E9r\u00E9se k\u00F6zben. A modellt\u00EDpus {0}, az \u00E9rv\u00E9nytelen\u00EDt\u00E9st okoz\u00F3 elem objektumazonos\u00EDt\u00F3ja pedig {1}."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: A lesz\u00E1rmazott nem k\u00E9rhet\u0151 le."},
        {"LABEL_USED_1", "EJPEG0306E: A(z) {0} c\u00EDmk\u00E9t m\u00E1r haszn\u00E1lja a sz\u00FCl\u0151k\u00F6rnyezet egy m\u00E1sik lesz\u00E1rmazottja."},
        {"LABEL_USED2_1", "EJPEG0308E: A(z) {0} c\u00EDmke m\u00E1r foglalt ebben a k\u00F6rnyezetben."},
        {"NO_CONTEXT_1", "EJPEG0309E: {0} c\u00EDmk\u00E9vel rendelkez\u0151 k\u00F6rnyezet nem l\u00E9tezik."},
        {"INSTANTIATE_0", "EJPEG0310E: A Lek\u00E9pez\u00E9si URL modell nem p\u00E9ld\u00E1nyos\u00EDthat\u00F3. Nincs gy\u00F6k\u00E9r az adatb\u00E1zisban."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: A felhaszn\u00E1l\u00F3i modell nem hozhat\u00F3 l\u00E9tre. A becsomagoland\u00F3 modell \u00FCres."},
        {"LANGUAGE_0", "EJPEG0105E: Kiv\u00E9tel t\u00F6rt\u00E9nt a port\u00E1l \u00E1ltal t\u00E1mogatott nyelvek lek\u00E9r\u00E9se k\u00F6zben."},
        {"LANGUAGE_GET_1", "EJPEG0106E: A(z) {0} nyelv nem tal\u00E1lhat\u00F3 a port\u00E1lnyelvek list\u00E1j\u00E1ban."},
        {"NOTFOUND_2", "EJPEG0104E: A(z) {0} t\u00EDpus\u00FA {1} azonos\u00EDt\u00F3val rendelkez\u0151 objektum nem tal\u00E1lhat\u00F3."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: {0} t\u00EDpus\u00FA {1} nev\u0171 objektum nem tal\u00E1lhat\u00F3."},
        {"RELOAD_0", "EJPEG0100E: A modell \u00FAjrabet\u00F6lt\u00E9se k\u00F6zben kiv\u00E9tel t\u00F6rt\u00E9nt."},
        {"RELOAD_2", "EJPEG0101E: A(z) {1} izol\u00E1ci\u00F3s m\u00F3ddal rendelkez\u0151 {0} t\u00EDpus\u00FA modell \u00FAjra bet\u00F6lt\u00E9se k\u00F6zben kiv\u00E9tel t\u00F6rt\u00E9nt."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: A(z) {1} izol\u00E1ci\u00F3s m\u00F3ddal rendelkez\u0151 {0} t\u00EDpus\u00FA modell {2} objektum\u00E1nak \u00FAjra bet\u00F6lt\u00E9se k\u00F6zben kiv\u00E9tel t\u00F6rt\u00E9nt."},
        {"LOGEXCP_0", "EJPEG0111E: V\u00E1ratlan kiv\u00E9tel t\u00F6rt\u00E9nt."},
        {"UNTRANSLATED_1", "EJPEG0000E: Leford\u00EDtatlan \u00FCzenet: {0}."},
        {"MARKUPXCP_2", "EJPEG0107E: Hiba t\u00F6rt\u00E9nt a(z) {1} objektum {0} jel\u00F6l\u0151nyelv\u00E9nek supportsMarkup() h\u00EDv\u00E1sakor."},
        {"SKIN_ALL_0", "EJPEG0108E: Kiv\u00E9tel t\u00F6rt\u00E9nt a kin\u00E9zet list\u00E1j\u00E1nak lek\u00E9r\u00E9se k\u00F6zben."},
        {"SKIN_ALL_1", "EJPEG0109E: Kiv\u00E9tel t\u00F6rt\u00E9nt a(z) {0} arculat kin\u00E9zet list\u00E1j\u00E1nak lek\u00E9r\u00E9se k\u00F6zben."},
        {"CTX_OID_NULL_1", "EJPEG0215E: A k\u00F6rnyezet objektumazonos\u00EDt\u00F3ja nem lehet \u00FCres a(z) {0} modellt\u00EDpus eset\u00E9n."},
        {"UTILTREE_3", "EJPEG0210E: A(z) {0} t\u00EDpus famodellje nem jelen\u00EDthet\u0151 meg. A modell izol\u00E1ci\u00F3s m\u00F3d {1}, a k\u00F6rnyezet {2}."},
        {"UTILLIST_3", "EJPEG0209E: A(z) {0} t\u00EDpus\u00FA listamodell nem jelen\u00EDthet\u0151 meg. A modell izol\u00E1ci\u00F3s m\u00F3d {1}, a k\u00F6rnyezet {2}."},
        {"UTILLOCT_2", "EJPEG0211E: Az objektum c\u00EDmsz\u00F6vege nem jelen\u00EDthet\u0151 meg. Sem a(z) {0} \u00FCgyf\u00E9l ter\u00FCleti be\u00E1ll\u00EDt\u00E1s, sem a(z) {1} port\u00E1l ter\u00FCleti be\u00E1ll\u00EDt\u00E1s c\u00EDm\u00E9t nem adja meg."},
        {"UTILLOCD_2", "EJPEG0212E: Az objektum le\u00EDr\u00F3sz\u00F6vege nem jelen\u00EDthet\u0151 meg. Sem a(z) {0} \u00FCgyf\u00E9l ter\u00FCleti be\u00E1ll\u00EDt\u00E1s, sem a(z) {1} port\u00E1l ter\u00FCleti be\u00E1ll\u00EDt\u00E1s le\u00EDr\u00F3 sz\u00F6veg\u00E9t nem adja meg."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Nem hozhat\u00F3 l\u00E9tre famodell a(z) {0} t\u00EDpushoz, {1} m\u00F3dhoz \u00E9s {2} k\u00F6rnyezethez."},
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Nem hozhat\u00F3 l\u00E9tre listamodell a(z) {0} t\u00EDpushoz, {1} m\u00F3dhoz \u00E9s {2} k\u00F6rnyezethez."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: A Glob\u00E1lis lek\u00E9pez\u00E9si URL modell nem \u00E9rhet\u0151 el."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Hiba t\u00F6rt\u00E9nt a Lek\u00E9pez\u0151 URL modell \u00E9rv\u00E9nytelen\u00EDt\u00E9se k\u00F6zben."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: A Lek\u00E9pez\u00E9si URL k\u00F6rnyezet nem k\u00E9rhet\u0151 le. Hiba t\u00F6rt\u00E9nt az adatb\u00E1zis hozz\u00E1f\u00E9r\u00E9s k\u00F6zben."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: A k\u00F6rnyezethez rendelt objektum nem k\u00E9rhet\u0151 le."}
        };
}
