package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Hungarian texts for the model messages, picked by ResourceBundle.getBundle when the requested
 * locale is Hungarian. A key not listed here is resolved through the bundle's parent chain, so
 * each key must be spelled exactly as callers ask for it. The trailing number of each key gives
 * how many arguments its text takes: RELOAD_OBJECT_3 uses {0} to {2}, and CREATE_USER_MODEL_0 uses
 * none. The message ID at the start of each text matches the one used for the same key in
 * ModelMessages_it, so the ID names the message whatever the language.
 */
public class ModelMessages_hu extends ListResourceBundle
{
    /** (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy, so a change a caller makes to it would show
        // in every instance of this bundle. ListResourceBundle builds its lookup table from these
        // pairs and throws NullPointerException if any key or value is null.
        return resources;
    }
    
    private static final Object[][] resources = { 
        
/* Notes:
 * Always keep this file in ASCII. Only use English letters and 
 * Java numeric/character escape string.
 *
 */
        /**
         * <pre>
         * A message not yet been translated.
         * %1: English message.
         * </pre>
         */
        { "UNTRANSLATED_1", "EJPEG0000E: Nem leford\u00edtott \u00fczenet: {0}." },
        
        /**
         * <pre>
         * reload() method caught an exception.
         * </pre>
         */
        { "RELOAD_0", "EJPEG0100E: A modell \u00fajrabet\u00f6lt\u00e9se k\u00f6zben kiv\u00e9tel t\u00f6rt\u00e9nt." },
        
        /**
         * <pre>
         * reload(String isolationMode) method caught an exception.
         * %1: model type.
         * %2: isolation mode.
         * </pre>
         */
        { "RELOAD_2", "EJPEG0101E: A(z) {1} izol\u00e1ci\u00f3s m\u00f3ddal rendelkez\u0151 {0} t\u00edpus\u00fa modell \u00fajra bet\u00f6lt\u00e9se k\u00f6zben kiv\u00e9tel t\u00f6rt\u00e9nt." },
        
        /**
         * <pre>
         * reloadObject() method caught an exception.
         * %1: model type.
         * %2: isolation mode.
         * %3: id of the object that caused the exception.
         * </pre>
         */
        { "RELOAD_OBJECT_3", "EJPEG0102E: A(z) {1} izol\u00e1ci\u00f3s m\u00f3ddal rendelkez\u0151 {0} t\u00edpus\u00fa modell {2} objektum\u00e1nak \u00fajra bet\u00f6lt\u00e9se k\u00f6zben kiv\u00e9tel t\u00f6rt\u00e9nt." },
        
        /**
         * <pre>
         * Cannot find an object with the given id.
         * %1: oid of the object
         * </pre>
         */
        { "NOTFOUND_1", "EJPEG0110E: A(z) {0} azonos\u00edt\u00f3val rendelkez\u0151 objektum nem tal\u00e1lhat\u00f3." },
        
        /**
         * <pre>
         * Cannot find an object of the given type with the given id.
         * %1: type name (e.g. Page)
         * %2: oid
         * </pre>
         */
        { "NOTFOUND_2", "EJPEG0104E: {0} t\u00edpus\u00fa {1} azonos\u00edt\u00f3val rendelkez\u0151 objektum nem tal\u00e1lhat\u00f3." },
        
        /**
         * <pre>
         * Cannot find a object with the given name.
         * %1: type name (e.g. Page).
         * %2: name (e.g. Default).
         * </pre>
         */
        { "NOTFOUND_NAME_2", "EJPEG0103E: {0} t\u00edpus\u00fa {1} nev\u0171 objektum nem tal\u00e1lhat\u00f3." },
                
        /**
         * <pre>
         * PortalModelManager throws exception from getAllSupportedLanguages()
         * method.
         * </pre>
         */
        { "LANGUAGE_0", "EJPEG0105E: Kiv\u00e9tel t\u00f6rt\u00e9nt a port\u00e1l \u00e1ltal t\u00e1mogatott nyelvek lek\u00e9r\u00e9se k\u00f6zben." },
                
        /**
         * <pre>
         * No Language with the given locale ID is found from the supported 
         * language list.
         * %1: locale ID.
         * </pre>
         */
        { "LANGUAGE_GET_1", "EJPEG0106E: A(z) {0} nyelv nem tal\u00e1lhat\u00f3 a port\u00e1lnyelvek list\u00e1j\u00e1ban." },
        
        /**
         * <pre>
         * PortalModelManager throws exception when calling supportsMarkup()
         * method of an markup(%1) for an object(%2).
         * %1: markup name.
         * %2: object id.
         * </pre>
         */
        { "MARKUPXCP_2", "EJPEG0107E: Hiba t\u00f6rt\u00e9nt a(z) {1} objektum {0} jel\u00f6l\u0151nyelv\u00e9nek supportsMarkup() h\u00edv\u00e1sakor." },
        
        /**
         * <pre>
         * PortalModelManager throws exception when calling getAllSkins() method.
         * </pre>
         */
        { "SKIN_ALL_0", "EJPEG0108E: Kiv\u00e9tel t\u00f6rt\u00e9nt a kin\u00e9zet list\u00e1j\u00e1nak lek\u00e9r\u00e9se k\u00f6zben." },
        
        /**
         * <pre>
         * PortalModelManager throws exception when calling getAllSkins(String theme). 
         * </pre>
         */
        { "SKIN_ALL_1", "EJPEG0109E: Kiv\u00e9tel t\u00f6rt\u00e9nt a(z) {0} arculat kin\u00e9zet list\u00e1j\u00e1nak lek\u00e9r\u00e9se k\u00f6zben." },
        
        /**
         * <pre>
         * PortalModelManager throws unexpected exception in its method(s).
         * </pre>
         */
        { "LOGEXCP_0", "EJPEG0111E: V\u00e1ratlan kiv\u00e9tel t\u00f6rt\u00e9nt." },
                     
        /**
         * <pre>
         * Cannot create listmodel from this action.
         * %1: model type.
         * %2: model isolation mode.
         * %3: object id of the context.
         * </pre>
         */
        { "CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: Nem hozhat\u00f3 l\u00e9tre listamodell a(z) {0} t\u00edpushoz, {1} m\u00f3dhoz \u00e9s {2} k\u00f6rnyezethez." },
     
        /**
         * <pre>
         * Cannot create treemodel from this action.
         * %1: model type.
         * %2: model isolation mode.
         * %3: object id of the context.
         * </pre>
         */
        { "CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: Nem hozhat\u00f3 l\u00e9tre famodell a(z) {0} t\u00edpushoz, {1} m\u00f3dhoz \u00e9s {2} k\u00f6rnyezethez." },
     
        /**
         * Context's object id should not be null.
         * %1: model type.
         * 
         */
        { "CTX_OID_NULL_1", "EJPEG0215E: A k\u00f6rnyezet objektumazonos\u00edt\u00f3ja nem lehet \u00fcres a(z) {0} modellt\u00edpus eset\u00e9n." },

        /**
         * The user model cannot be created because the model to be
         * complemented is null.
         */
        { "CREATE_USER_MODEL_0", "EJPEG0314E: A felhaszn\u00e1l\u00f3i modellt nem lehet l\u00e9trehozni. A becsomagoland\u00f3 modell \u00fcres." },
            
        // -------------------------------------------------------------------------
        // Mapping Context/URL related messages
        // -------------------------------------------------------------------------
        
        /**
         * <pre>
         * 
         * Portal containment invalidator invoked with a null modeltype
         */
        { "INVEXC_0", "EJPEG0302E: A modell\u00e9rv\u00e9nytelen\u00edt\u0151 \u00e9rv\u00e9nytelen megh\u00edv\u00e1sa: a modellt\u00edpus \u00fcres." },
        
        /**
         * <pre>
         * 
         * Portal containment can't access ModelFactory for a given runtimeContext
         */
        { "MODELACCESS_2", "EJPEG0301E: Kiv\u00e9tel t\u00f6rt\u00e9nt a ModelFactory megh\u00edv\u00e1sa, a modellek \u00e9rv\u00e9nytelen\u00edt\u00e9s \u00e9rdek\u00e9ben hozz\u00e1f\u00e9r\u00e9se k\u00f6zben." +
        	" A modellt\u00edpus {0}, az \u00e9rv\u00e9nytelen\u00edt\u00e9st okoz\u00f3 elem objektumazonos\u00edt\u00f3ja pedig {1}." },
        
        /**
         * <pre>
         * 	Cannot find a model for a resolved mapping, having:
		 *  model type and the original to resolve
         */
        { "MODEL_NOT_FOUND_2", "EJPEG0320E: Nem tal\u00e1lhat\u00f3 modell a(z) {0} oldalhoz." +
            " Az eredeti oldal: {1}." },
        
        /**
         * <pre>
         * 
         * URL mapping model referenced by per-unit cache could not be retrieved.
         */
        { "OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: A Glob\u00e1lis lek\u00e9pez\u00e9si URL modell nem \u00e9rhet\u0151 el." },
        
        /**
         * <pre>
         * 
         * URL mapping model was not invalidated because of an unexpected exception.
         */
        { "MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: Hiba t\u00f6rt\u00e9nt a Lek\u00e9pez\u0151 URL modell \u00e9rv\u00e9nytelen\u00edt\u00e9se k\u00f6zben." },
                
        /**
         * <pre>
         * Generating URL mapping context model: cannot retrieve mapping root node.
         */
        { "INSTANTIATE_0", "EJPEG0310E: A Lek\u00e9pez\u00e9si URL modell nem mutathat\u00f3 meg. Nincs gy\u00f6k\u00e9r az adatb\u00e1zisban." },
        
        /**
         * <pre> 
         * Cannot retrieve a label that exists.
         * Label is the descriptor of objects in URL mapping context of unit.
         */
        { "NO_CONTEXT_1", "EJPEG0309E: {0} c\u00edmk\u00e9vel rendelkez\u0151 k\u00f6rnyezet nem l\u00e9tezik." }, 
                
        /**
         * <pre> 
         * An URL mapping context references a role not yet in DB.
         * Mapping is that of an URL to one of role's resolved addresses.
         */
        { "RETRIEVE_OBJECT_0", "EJPEG0313E: A k\u00f6rnyezethez rendelt objektum nem k\u00e9rhet\u0151 le." }, 
        
        /**
         * <pre> 
         * An URL mapping context stores a label already in use.
         * Mapping is that of an URL to one of role's resolved addresses.
         */
        { "LABEL_USED_1", "EJPEG0306E: A(z) {0} c\u00edmk\u00e9t m\u00e1r haszn\u00e1lja a sz\u00fcl\u0151k\u00f6rnyezet egy m\u00e1sik lesz\u00e1rmazottja." }, 
        
        /**
         * <pre>
         * URL mapping context label has a character in the reserved region
         * (first 3 ; last 3 chars) for providing one.
         * 
         */
        { "LABEL_USED2_1", "EJPEG0308E: A(z) {0} c\u00edmke m\u00e1r foglalt ebben a k\u00f6rnyezetben." },
        
        /**
         * <pre>
         * Generating URL mapping context model: cannot retrieve mapping context. 
		 * An exception was raised during DB access.
		 */
        { "RETRIEVE_CONTEXT_0", "EJPEG0312E: A Lek\u00e9pez\u00e9si URL k\u00f6rnyezet nem k\u00e9rhet\u0151 le." +
         	" Hiba t\u00f6rt\u00e9nt az adatb\u00e1zis hozz\u00e1f\u00e9r\u00e9s k\u00f6zben." },
        
        /**
         * <pre>
         * Got children for a concrete component requested the children of its superclass
         * (namely URLMapping, weakly extended by URL Mapping Entry) instead.
         * 
         */
        { "RETRIEVE_CHILDREN_0", "EJPEG0305E: Az ut\u00f3dok nem k\u00e9rhet\u0151k le." }, 
        
        /**
         * <pre>
         * The search order changed: the database is asked first.
         * 
         */
        { "ASK_DB_FIRST_0", "EJPEG0112I: A keres\u00e9si sorrend megv\u00e1ltozott. El\u0151sz\u00f6r az adatb\u00e1zisban fog keresni." }, 
        
        /**
         * <pre>
         * The search order changed: access control is asked first.
         * 
         */
        { "ASK_AC_FIRST_0", "EJPEG0113I: A keres\u00e9si sorrend megv\u00e1ltozott. El\u0151sz\u00f6r a hozz\u00e1f\u00e9r\u00e9s-fel\u00fcgyeletben fog keresni." },
        
        /**
         * <pre>
         * Lack of title text indicating a label of an object on portal.
         * </pre>
         */
        { "UTILLOCT_2", "EJPEG0211E: Az objektum c\u00edmsz\u00f6vege nem jelen\u00edthet\u0151 meg. Sem a(z) {0} \u00fcgyf\u00e9l ter\u00fcleti be\u00e1ll\u00edt\u00e1s, sem a(z) {1} port\u00e1l ter\u00fcleti be\u00e1ll\u00edt\u00e1s c\u00edm\u00e9t nem adja meg." },
        
        /**
         * <pre>
		 * Lack of description text longer than a title.
		 * </pre>
		 */
		{ "UTILLOCD_2", "EJPEG0212E: Az objektum le\u00edr\u00f3sz\u00f6vege nem jelen\u00edthet\u0151 meg. Sem a(z) {0} \u00fcgyf\u00e9l ter\u00fcleti be\u00e1ll\u00edt\u00e1s, sem a(z) {1} port\u00e1l ter\u00fcleti be\u00e1ll\u00edt\u00e1s le\u00edr\u00f3 sz\u00f6veg\u00e9t nem adja meg." },
        
        /**
         * <pre>
		 * Cannot create list models for a given type, mode and context.
		 * </pre>
		 */
		{ "UTILLIST_3", "EJPEG0209E: A(z) {0} t\u00edpus\u00fa listamodell nem jelen\u00edthet\u0151 meg. A modell izol\u00e1ci\u00f3s m\u00f3d {1}, a k\u00f6rnyezet {2}." },
         
        /**
         * <pre>
		 * Cannot create tree models for a given type, mode and context.
		 * </pre>
		 */
		{ "UTILTREE_3", "EJPEG0210E: A(z) {0} t\u00edpus famodellje nem jelen\u00edthet\u0151 meg. A modell izol\u00e1ci\u00f3s m\u00f3d {1}, a k\u00f6rnyezet {2}." },
         
        /**
         * <pre>
		 * Error when trying to obtain an ac access request from the
		 * RuntimeContext of the current thread.
		 * </pre>
		 */
		{ "REQUEST_NOT_FOUND_0", "EJPEG0321E: Nem tal\u00e1lhat\u00f3 k\u00e9r\u00e9s a futtat\u00f3 k\u00f6rnyezetben." },
        
        /**
         * <pre>
		 * Err retrieving the list of metadata objects names associated with a given model type 
		 * </pre>
		 */
		{ "META_DATA_NAMES_1", "EJPEG0322E: Kiv\u00e9tel t\u00f6rt\u00e9nt az \u00f6sszevont metaadat objektumok neveinek \u00f6sszegy\u0171jt\u00e9sekor a(z) {0} szintekhez. \u00dcres lista lesz visszaadva." },
                          
        /**
         * <pre>
		 * Error retrieving the model for the given type.
		 * </pre>
		 */
		{ "MODEL_NOTFOUND_1", "EJPEG0323E: A(z) {0} t\u00edpus modellje nem tal\u00e1lhat\u00f3." },
                          
        /**
         * <pre>
		 * The provided factory for portal model could not retrieve the model object for the request you ask the model for.
		 * </pre>
		 */
		{ "PROVIDER_CANNOT_RETURN_MODEL_0", "EJPEG0324E: A modellszolg\u00e1ltat\u00f3 nem tudja visszaadni a k\u00e9rt modellt, mert a bemeneti param\u00e9terek nem HttpServletRequest \u00e9s HttpServletResponse t\u00edpus\u00faak." },

        /**
         * <pre>
		 * The global action model for the given user could not be retrieved.
		 * </pre>
		 */
		{ "CANNOT_LOAD_GLOBAL_ACTION_MODEL_1", "EJPEG0325E: A tartalommodell nem biztos\u00edthatja a glob\u00e1lis m\u0171veletmodellt a(z) {0} felhaszn\u00e1l\u00f3 sz\u00e1m\u00e1ra." },
           
    };
   
}
