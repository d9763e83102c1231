/*
 * Supplies the Turkish message texts for the composition error and warning keys as a
 * ListResourceBundle, which java.util.ResourceBundle selects for the tr locale by the class name
 * suffix. Each entry pairs a key with a text that begins with an EJPEF code, ending in E for
 * errors and W for the one warning. {n} marks hold the arguments passed in at lookup. In every
 * entry here, the trailing digit of the key equals the number of those marks, so
 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 fills {0} through {3}.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

/**
 * Keys must match those in the other locale bundles exactly, because lookup goes by key string. A
 * key absent here falls back through the parent bundle chain. If that chain has no such key,
 * ResourceBundle throws MissingResourceException. The message code stays the same across locales,
 * for example EJPEF0017E for CANNOT_FIND_CURRENT_SELECTION_0, so logs can be matched whatever the
 * language.
 */
public class CompositionMessages_tr extends ListResourceBundle
{

	/**
	 * Turkish messages.
	 */
	private static final Object[][] resources = new Object[][]{
	// - Object - message --------
	{"CANNOT_FIND_CURRENT_SELECTION_0", "EJPEF0017E: Kullanılabilecek seçim yok."},
	
	{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1", "EJPEF0016W: Kimliği {0} olan portal uygulamacığının JSR168 uyumlu olup olmadığı saptanamıyor."},
	
	{"CANNOT_CREATE_CHANGE_SELECTION_URL_2", "EJPEF0024E: Seçimi {0} olarak değiştirmek için URL yaratılamadı. Neden: {1}"},

	{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3", "EJPEF0018E: {0} dolaşma düğümünün genişleme durumunu {1} olarak değiştirmek için URL yaratılamadı. Neden: {2}"},

	{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4", "EJPEF0021E: Dolaşma düzeyi {0} için görünür sayfa etiketlerini dizin {1} olarak ve görünür etiket büyüklüğünü {2} olarak değiştirecek URL yaratılamadı. Neden: {3}"},

	{"CANNOT_CHANGE_PORTLET_MODE_3", "EJPEF0020E: {0} portal uygulamacığının kipi {1} olarak değiştirilemedi. Neden: {2}"},

	{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3", "EJPEF0019E: {0} portal uygulamacığının kipini {1} olarak değiştirmek için URL yaratılamadı. Neden: {2}"},

	{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3", "EJPEF0022E: {0} portal uygulamacığının pencere durumunu {1} olarak değiştirmek için URL yaratılamadı. Neden: {2}"},

	{"CANNOT_CHANGE_WINDOW_STATE_3", "EJPEF0023E: {0} portal uygulamacığının pencere durumu {1} olarak değiştirilemedi. Neden: {2}"},

	{"CANNOT_INCLUDE_PORTLET_TITLE_2", "EJPEF0015E: Portal uygulamacığı taşıyıcısı, {0} kimlikli portal uygulaması başlığını içeremiyor. Neden: {1}."},
	
	{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1", "EJPEF0014E: İzin verilen tüm portal uygulamacıkları yüklenemedi. Neden: {0}."},
	
	{"COULD_NOT_FIND_ALL_PORTLETS_0", "EJPEF0002E: Sayfa yüklenirken tüm portal uygulamacıkları bulunamadı."},

	{"CANNOT_LOAD_PAGE_2", "EJPEF0001E: {0} nesne kimlikli sayfa yüklenemiyor. Neden: {1}."},

	{"ERROR_WHILE_ASSEMBLING_2", "EJPEF0003E: {0} nesne kimlikli sayfa kurgulanırken hata oluştu. Neden: {1}."},
	
	{"ERROR_WHILE_COMPONENT_INIT_2", "EJPEF0004E: {0} nesne kimlikli bileşen kullanıma hazırlanırken hata oluştu. Neden: {1}."},
	
	{"PAC_NO_ACCESS_1", "EJPEF0005E: İzin Erişim Denetimi olanağına erişilemedi. Neden: {0}."},
	
	{"COMPOSITION_MAP_UNEXPECTED_ERROR_1", "EJPEF0006E: Oluşum eşleminde beklenmeyen bir hata oluştu. Neden: {0}."},
	
	{"COMPONENT_UNEXPECTED_ERROR_1", "EJPEF0007E: Bileşeni görsel gerçekleştirme işleminde beklenmeyen bir hata oluştu. Neden: {0}."},
	
	{"CONTROL_UNEXPECTED_ERROR_1", "EJPEF0008E: Denetim öğesini görsel gerçekleştirme işleminde beklenmeyen bir hata oluştu. Neden: {0}."},
	
	{"IMAGE_UNEXPECTED_ERROR_1", "EJPEF0009E: Görüntüyü görsel gerçekleştirme işleminde beklenmeyen bir hata oluştu. Neden: {0}."},
	
	{"HASSELECTABLE_CONTENT_ERROR_2", "EJPEF0010E: {0} biçimleme dilini kullanan bir içerik modelinde seçilebilir içerik saptanırken hata oluştu. Neden: {1}."},
	
	{"PORTLET_NODES_UNEXPECTED_ERROR_1", "EJPEF0011E: Portal uygulamacığı düğümleri elde edilirken beklenmeyen bir hata oluştu. Neden: {0}."},
	
	{"MENU_TREE_0", "EJPEF0012E: Portal uygulamacığı menü ağacı çağrısı sırasında hata oluştu."},
	
	{"NODE_FACTORY_0", "EJPEF0013E: Düğüm Üreticisinde Hata"},


	};

	/**
	 * Returns the resources.
	 * @return Object[][]
	 */
	public Object[][] getContents()
	{
		// Returns the same static array on every call, not a copy. ListResourceBundle reads it
		// once to build its key lookup, so changing the array later does not change messages
		// already loaded. Every first element must be a String key, or that lookup build fails.
		return resources;
	}
}
