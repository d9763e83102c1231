/*
 * Supplies the Turkish text for model error messages as a Java resource bundle, which
 * ResourceBundle.getBundle picks for the tr locale because of the _tr suffix on the class name.
 * The standard ListResourceBundle code calls getContents, indexes the key/value pairs it returns
 * and answers lookups by key; a key not listed here is looked up in the parent bundle. Each value
 * is a pattern whose numbered placeholders the caller fills, for example with
 * java.text.MessageFormat.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * This class is used to hold all model messages for the locale,
 * tr.
 */

public class ModelMessages_tr extends ListResourceBundle{
    /**
     * ListResourceBundle calls this to get the table it indexes for getObject and getString, so
     * each row must be a two-element array holding a String key and a non-null value.
     */
    public Object[][] getContents(){
	return resources;
    }
	
	
	
	
    /**
     * Each key ends in an underscore and a digit equal to the number of placeholders in its
     * pattern: CANNOT_CREATE_LIST_MODEL_3 needs arguments for {0}, {1} and {2}, while
     * CREATE_USER_MODEL_0 takes none. Every message opens with its own code ending in E, then a
     * colon and the text. Renaming a key breaks callers that look it up by that name, and
     * MessageFormat prints a placeholder such as {2} unchanged when too few arguments are passed.
     */
    private static final Object[][] resources =
    {
        {"CANNOT_CREATE_LIST_MODEL_3", "EJPEG0213E: {0} tipi, {1} kipi ve {2} bağlamı için liste modeli yaratılamadı."},
        {"CANNOT_CREATE_TREE_MODEL_3", "EJPEG0214E: {0} tipi, {1} kipi ve {2} bağlamı için ağaç modeli yaratılamadı."},
        {"CREATE_USER_MODEL_0", "EJPEG0314E: Kullanıcı modeli yaratılamıyor. Gereken genel model boş değerli."},
        {"CTX_OID_NULL_1", "EJPEG0215E: {0} model tipi için bağlam nesne kimliği boş değerli olmamalıdır."},
        {"INSTANTIATE_0", "EJPEG0310E: URL eşleme modelinin somut örneği yaratılamıyor. Kök, veritabanında yok."},
        {"INVEXC_0", "EJPEG0302E: Model geçersiz kılıcı hatalı biçimde çağrıldı; model tipi boş değerli."},
        {"LABEL_USED2_1", "EJPEG0308E: {0} etiketi bu bağlam için zaten kullanıldı."},
        {"LABEL_USED_1", "EJPEG0306E: {0} etiketi, üst bağlamın başka bir alt öğesi için kullanıldı."},
        {"LANGUAGE_0", "EJPEG0105E: Portal tarafından desteklenen diller alınırken kural dışı durum oluştu."},
        {"LANGUAGE_GET_1", "EJPEG0106E: Portal dilleri listesinde {0} dili bulunamadı."},
        {"LOGEXCP_0", "EJPEG0111E: Beklenmeyen bir kural dışı durum saptandı."},
        {"MAPPINGURLMODEL_INVALIDATE_0", "EJPEG0317E: URL eşleme modeli geçersiz kılınırken hata oluştu."},
        {"MARKUPXCP_2", "EJPEG0107E: {1} nesnesine ilişkin {0} biçimleme dili için supportsMarkup() çağrılırken hata oluştu."},
        {"MODELACCESS_2", "EJPEG0301E: Geçersiz kılınacak modellere erişmek için ModelFactory çağrılırken kural dışı durum yayınlandı. Model tipi {0}, geçersiz kılınmaya neden olan öğenin nesne kimliği {1}."},
        {"NOTFOUND_2", "EJPEG0104E: {1} kimlikli {0} tipi nesne bulunamadı."},
        {"NOTFOUND_NAME_2", "EJPEG0103E: {1} adını taşıyan {0} tipli nesne bulunamadı."},
        {"NO_CONTEXT_1", "EJPEG0309E: {0} etiketli bağlam yok."},
        {"OBTAIN_MAPPINGURLMODEL_0", "EJPEG0316E: Genel URL eşleme modeli elde edilemiyor."},
        {"RELOAD_0", "EJPEG0100E: Bir model yeniden yüklenirken kural dışı durum yayınlandı."},
        {"RELOAD_2", "EJPEG0101E: Yalıtma kipi {1} olan {0} tipli model yeniden yüklenirken kural dışı durum yayınlandı."},
        {"RELOAD_OBJECT_3", "EJPEG0102E: Yalıtma kipi {1} olan {0} tipli modeldeki {2} nesnesi yeniden yüklenirken kural dışı durum yayınlandı."},
        {"RETRIEVE_CHILDREN_0", "EJPEG0305E: Alt öğeler alınamadı."},
        {"RETRIEVE_CONTEXT_0", "EJPEG0312E: URL eşleme bağlamı alınamıyor. Veritabanına erişilirken hata."},
        {"RETRIEVE_OBJECT_0", "EJPEG0313E: Bağlama atanan nesne alınamıyor."},
        {"SKIN_ALL_0", "EJPEG0108E: Dışyüz listesi alınırken kural dışı durum yayınlandı."},
        {"SKIN_ALL_1", "EJPEG0109E: {0} temasındaki dışyüzlerin listesi alınırken kural dışı durum yayınlandı."},
        {"UNTRANSLATED_1", "EJPEG0000E: Çevrilmemiş ileti: {0}."},
        {"UTILLIST_3", "EJPEG0209E: {0} tipi liste modelinin somut örneği yaratılamıyor. Model yalıtma kipi {1}, bağlam {2}."},
        {"UTILLOCD_2", "EJPEG0212E: Bir nesnenin açıklayıcı metni görüntülenemiyor. İstemcinin ülke değerini ({0}) ya da portalın varsayılan ülke değerini ({1}) kullanan açıklayıcı metin yok."},
        {"UTILLOCT_2", "EJPEG0211E: Bir nesnenin başlık metni görüntülenemiyor. İstemcinin ülke değerini ({0}) ya da portalın varsayılan ülke değerini ({1}) kullanan başlık yok."},
        {"UTILTREE_3", "EJPEG0210E: {0} tipi ağaç modelinin somut örneği yaratılamıyor. Model yalıtma kipi {1}, bağlam {2}."}
    };


}
