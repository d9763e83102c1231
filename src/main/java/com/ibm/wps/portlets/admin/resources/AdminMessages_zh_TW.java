/*
 * Supplies the Traditional Chinese texts, for the zh_TW locale, under the same keys and message
 * numbers as the Simplified Chinese bundle. For zh_TW, ResourceBundle.getBundle tries this class
 * first and chains the zh bundle and then the base bundle behind it as parents, so a key left out
 * here would resolve to the Simplified Chinese text. The two bundles must therefore be kept in
 * step key by key.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Only the table is provided; parent chaining, key enumeration and lookup come from
 * ListResourceBundle.
 */
public class AdminMessages_zh_TW extends ListResourceBundle {

	/**
	 * Hands back the shared static array directly; ListResourceBundle builds its lookup map from
	 * it once, so edits to the table take effect only in a newly loaded bundle.
	 */
	public Object[][] getContents() {
		return resources;
	}

	static private final Object resources[][] = {
		{
			"search_NORTSC_0",
			"EJPAB0001E: 未指定資源類型或可搜尋的類別，標籤可能缺少部份必要的屬性"
		},
		{ "search_NOSI_0", "EJPAB0002E: 找不到或無法建立可搜尋的實例" },
		{ "search_NOCC_0", "EJPAB0003E: 找不到條件" },
		{
			"search_CNOTVALID_0",
			"EJPAB0004E: 搜尋條件選項無效"
		},
		{ "search_CCNOTBESET_0", "EJPAB0005E: 無法選擇條件" },
		{ "search_EMPTYVALUE_0", "EJPAB0006E: 輸入項目不可以是空的" },
		{
			"search_INVALIDDATA_0",
			"EJPAB0007E: 輸入的資料無效"
		},
		{
			"search_TOOMUCHDATA_0",
			"EJPAB0008E: 搜尋結果數超出搜尋引擎允許的最大項目限制。"
		},
		{
			"search_NORESULTS_QUERY_0",
			"EJPAB0009I: 從搜尋查詢條件找不到結果。"
		},
		{
			"search_NORESULTS_ERROR_0",
			"EJPAB0010E: 找不到結果，因為 SearchableManager 發生內部錯誤。"
		},
		{
			"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
			"EJPAB0011E: 發生錯誤，請按一下「完成」按鈕以離開頁面。"
		},
		{
			"customizer_NO_AUTHORIZTION_ERROR_0",
			"EJPAB0012E: 您沒有執行此動作的適當存取權限。請聯絡您的管理者。"
		},
		{
			"loadClass_CLASS_NOT_FOUND_0",
			"EJPAB0013E: 找不到 ISCHelp 類別，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_INITIALIZER_ERROR_0",
			"EJPAB0014E: 靜態起始設定程式發生「執行時期異常」，無法顯示 Integrated Solutions Console 中的管理 Portlet 的說明。"
		},
		{
			"loadClass_CONSTRUCTOR_ERROR_0",
			"EJPAB0015E: 建構子發生「執行時期異常」，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。　"
		},
		{
			"loadClass_DEPENDENCY_ERROR_0",
			"EJPAB0016E: 找不到目標類別相依的類別，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_UNKNOWN_ERROR_0",
			"EJPAB0017E: 發生「不明錯誤」，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_METHOD_NOT_FOUND_0",
			"EJPAB0018E: 找不到 Targeted Method AdminPortlethelp()，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_ACCESS_ERROR_0",
			"EJPAB0019E: 發生不當的存取異常，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_INVOCATION_ERROR_0",
			"EJPAB0020E: 方法呼叫錯誤，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"loadClass_INSTANTIATION_ERROR_0",
			"EJPAB0021E: 實例化錯誤，無法顯示 Integrated Solutions Console 中的管理 Portlet 說明。"
		},
		{
			"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
			"EJPAB0050E: 在要求上找不到 AdminNavHelper。此 Portlet 要求 AdminNavHelper 標籤呈現在佈景主題中，才能顯示。"
		},
		{
			"localizedsettings_ACTION_FAIL_0",
			"EJPAB0030E: 因為發生內部錯誤，造成動作失敗。"
		},
		{
			"localizedsettings_CLASS_NOT_FOUND_1",
			"EJPAB0034E: 找不到類別 {0}。"
		},
		{
			"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
			"EJPAB0036E: 無法建立 ResourceLocalizedInfo 類別。"
		},
		{
			"localizedsettings_DESCRIPTION_TOOLONG_1",
			"EJPAB0051E: 說明太長，最大長度為 {0}。"
		},
		{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: 說明是空的。" },
		{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: 標題是空的。" },
		{
			"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
			"EJPAB0039E: 無法取得此資源的預設語言環境。"
		},
		{
			"localizedsettings_LOCALIZER_NOT_FOUND_2",
			"EJPAB0037E: 找不到 ResourceLocalizedInfo 類別範圍 {0} scopeid {1}。"
		},
		{
			"localizedsettings_RESOURCE_OID_NOT_FOUND_0",
			"EJPAB0035E: 找不到資源物件 ID。"
		},
		{
			"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
			"EJPAB0038E: 未提供資源物件 ID。"
		},
		{
			"localizedsettings_TITLE_TOOLONG_1",
			"EJPAB0031E: 標題太長，最大長度為 {0}。"
		},
		{
			"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
			"EJPAB0040E: 此 Portlet 需要至少第 {0} 版的入口網站伺服器。入口網站伺服器目前是第 {1} 版。"
		}
	};
}
