/*
 * Supplies the Arabic texts of model error messages as a ListResourceBundle keyed by symbolic
 * names. The standard ResourceBundle lookup picks this class by its _ar suffix when an Arabic
 * locale is requested. It then calls getContents and turns the key and text pairs into a lookup
 * table; keys missing here are looked up in the parent bundle that lookup assigns. Each text opens
 * with a message ID and uses MessageFormat-style {n} placeholders. The trailing digit of every key
 * equals the number of distinct placeholders in its text: for example, CREATE_USER_MODEL_0 has
 * none, while UTILTREE_3 uses {0}, {1} and {2}.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Arabic version of ModelMessages.java
 */
public class ModelMessages_ar extends ListResourceBundle {

    /**
     * ListResourceBundle calls this on first lookup to build its key map and keeps that map
     * afterwards. The static array is returned as is, not copied, so a caller that altered it
     * would alter the table shared by all users of this class. Every row must be a pair holding a
     * String key and a non-null text, because ListResourceBundle fails while loading if it meets a
     * null key or value.
     */
    public Object[][] getContents() {
        return resources;
    }

    // Construct locale-specific array for use by getContents of ModelMessages_ar

    private static final Object[][] resources = {
        {"CANNOT_CREATE_LIST_MODEL_3"
        , "EJPEG0213E: \u200fلا يمكن تكوين نموذج كشف list model للنوع {0} والنمط {1} والنص {2}."},        
        {"CANNOT_CREATE_TREE_MODEL_3"
        , "EJPEG0214E: \u200fلا يمكن تكوين نموذج متسلسل للنوع {0} والنمط {1} والنص {2}."},        
   		{"CREATE_USER_MODEL_0"
		, "EJPEG0314E: \u200fلا يمكن تكوين نموذج المستخدم \u200fUser Model. \u200fالنموذج الذي يجب التفافه بالقيمة null."},        
        {"CTX_OID_NULL_1"
        , "EJPEG0215E: \u200fيجب ألا يكون كود عنصر السياق بالقيمة \u200fnull\u200f لنوع النموذج \u200f{0}."},        
   		{"INSTANTIATE_0"
   		, "EJPEG0310E: \u200fلا يمكن نسخ نموذج مناظرة \u200fURL. \u200fRoot غير موجود في قاعدة البيانات DB."},        
        {"INVEXC_0"
        , "EJPEG0302E: \u200fاستدعاء غير صحيح بالنسبة الى \u200fmodel invalidator: نوع النموذج هو \u200fnull."},        
        {"LABEL_USED2_1"
        , "EJPEG0308E: \u200fيتم استخدام العلامة المميزة \u200f{0}\u200f بالفعل لهذا السياق.\u200f"},        
        {"LABEL_USED_1"
        , "EJPEG0306E: \u200fيتم استخدام العلامة المميزة \u200f{0}\u200f بالفعل لمصدر فرعي آخر للسياق الرئيسي.\u200f"},        
        {"LANGUAGE_0"
        , "EJPEG0105E: \u200fحدث خطأ أثناء استرجاع اللغات التي يتم دعمها بواسطة \u200fportal."},        
        {"LANGUAGE_GET_1"
        , "EJPEG0106E: \u200fلا يمكن تحديد مكان اللغة \u200f{0}\u200f من كشف لغات \u200fportal."},        
        {"LOGEXCP_0"
        , "EJPEG0111E: \u200fحدث خطأ غير متوقع.\u200f"},        
   		{"MAPPINGURLMODEL_INVALIDATE_0"
		, "EJPEG0317E: \u200fحدث خطأ أثناء الغاء صلاحية نموذج مناظرة \u200fURL."},                
        {"MARKUPXCP_2"
        , "EJPEG0107E: \u200fحدث خطأ أثناء استدعاء \u200fsupportsMarkup() \u200fالى \u200fmarkup \u200f{0} للعنصر \u200f{1}."},        
        {"MODELACCESS_2"
        , "EJPEG0301E: \u200fحدث خطأ أثناء استدعاء \u200fModelFactory\u200f للتوصل الى النماذج لالغاء صلاحيتها.\u200f \u200fنوع النموذج Model Type هو {0}، كود العنصر الذي تسبب في invalidation هو {1}."},                        
        {"NOTFOUND_2"
        , "EJPEG0104E: \u200fلا يمكن ايجاد العنصر ذو النوع \u200f{0}\u200f وكود التعريف \u200f{1}."},        
        {"NOTFOUND_NAME_2"
        , "EJPEG0103E: \u200fلا يمكن ايجاد العنصر ذو النوع \u200f{0}\u200f والاسم \u200f{1}."},        
        {"NO_CONTEXT_1"
        , "EJPEG0309E: \u0627\u0644\u0633\u064A\u0627\u0642 \u0630\u0648 \u0627\u0644\u0639\u0644\u0627\u0645\u0629 \u0627\u0644\u0645\u0645\u064A\u0632\u0629 \u200f{0}\u200f \u063A\u064A\u0631 \u0645\u0648\u062C\u0648\u062F.\u200f"},
   		{"OBTAIN_MAPPINGURLMODEL_0"
		, "EJPEG0316E: \u200fلا يمكن الحصول على نموذج مناظرة \u200fURL\u200f الشامل.\u200f"},                
        {"RELOAD_0"
        , "EJPEG0100E: \u200fحدث خطأ أثناء اعادة تحميل نموذج.\u200f"},        
        {"RELOAD_2"
        , "EJPEG0101E: \u200fحدث خطأ أثناء اعادة تحميل النموذج ذو النوع \u200f{0}\u200f بنمط \u200fisolation mode {1}."},        
        {"RELOAD_OBJECT_3"
        , "EJPEG0102E: \u200fحدث خطأ أثناء اعادة تحميل العنصر \u200f{2}\u200f في النموذج ذو النوع \u200f{0} والنمط \u200fisolation mode {1}."},
   		{"RETRIEVE_CHILDREN_0"
		, "EJPEG0305E: \u200fلا يمكن استرجاع المصادر الفرعية.\u200f"},                                              
   		{"RETRIEVE_CONTEXT_0"
		, "EJPEG0312E: \u200fلا يمكن استرجاع سياق مناظرة \u200fURL. \u200fحدث خطأ أثناء التوصل لقاعدة البيانات.\u200f"},                                              
   		{"RETRIEVE_OBJECT_0"
		, "EJPEG0313E: \u200fلا يمكن استرجاع العنصر المخصص للسياق.\u200f"},                                              
        {"SKIN_ALL_0"
        , "EJPEG0108E: \u200fحدث خطأ أثناء الحصول على كشف بالأشكال العامة.\u200f"},        
        {"SKIN_ALL_1"
        , "EJPEG0109E: \u200fحدث خطأ أثناء الحصول على كشف بالأشكال العامة في النسق الرئيسي \u200f {0}."},        
        {"UNTRANSLATED_1"
        , "EJPEG0000E: \u200fرسالة غير مترجمة\u200f: {0}."},        
        {"UTILLIST_3"
        , "EJPEG0209E: \u200fنموذج الكشف ذو النوع \u200f{0}\u200f لا يمكن نسخه.\u200f \u200fنمط Model isolation mode هو {1}، النص هو {2}."},        
        {"UTILLOCD_2"
        , "EJPEG0212E: \u200fلا يمكن عرض النص الوصفي الخاص لعنصر.\u200f \u200fحيث لا يقوم باتاحة نص وصفي بالنسبة الى \u200fclient locale \u200f{0}، أو بالنسبة الى portal default locale \u200f{1}."},        
        {"UTILLOCT_2"
        , "EJPEG0211E: \u200fلا يمكن عرض نص العنوان لأحد العناصر.\u200f \u200fحيث لا يقوم باتاحة عنوان بالنسبة الى client locale \u200f{0}، أو بالنسبة الى portal default locale \u200f{1}."},        
        {"UTILTREE_3"
        , "EJPEG0210E: \u200fالنموذج المتسلسل ذو النوع \u200f{0}\u200f لا يمكن نسخه.\u200f \u200fنمط  Model Isolation mode هو {1}، النص هو {2}."},                                                                                                                       
    };

}
