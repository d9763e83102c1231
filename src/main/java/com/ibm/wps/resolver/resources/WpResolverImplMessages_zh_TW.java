/*
 * Supplies the Traditional Chinese (Taiwan) texts for the same resolver message keys. For the
 * zh_TW locale, ResourceBundle lookup tries this class first. It falls back along its parent
 * chain, which includes the _zh bundle, only for keys that are missing here.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Each pattern keeps the same EJCBD code as its entry in the _zh bundle. A logged message can
 * therefore be matched to its counterpart in another language by that code.
 */
public class WpResolverImplMessages_zh_TW extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		// Returns the static array itself; ListResourceBundle reads it when the bundle is first
		// queried.
		return resources;
	}

	/**
	 * Patterns are formatted in MessageFormat style by argument index. For example,
	 * WP_RESOLVER_IMPL_HTTP_3 given a URL, 404 and a server message fills {0}, {1} and {2}.
	 * Literal double quotes are written here as escaped \".
	 */
	static final private Object[][] resources = {
		{ "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}" },
		{ "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: 不支援 \"{0}\" 連結。" },
		{ "WP_RESOLVER_IMPL_UNT_2", "EJCBD0003E: \"{1}\" 物件不是預期的 \"{0}\" 類型。" },
		{
				"WP_RESOLVER_IMPL_USR_3",
				"EJCBD0004E: 在語法上，\"{0}\" 並不是 URI。\"{1}\" 位置剖析失敗，因為：{2}" },
		{ "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: \"{0}\" 參數無法使用。" },
		{ "WP_RESOLVER_IMPL_PP_0",
				"EJCBD0006E: URI 解析失敗。如需詳細資訊，請參閱 SystemOut.log。" },

		{ "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: 存取 COR 期間，發生錯誤。" },

		{ "WP_RESOLVER_IMPL_IR_3",
				"EJCBD0007E: 要求 [{1}] 及回應 [{2}] 沒有包含足以執行內容解析的資訊。只能解碼部分資訊：{0}。" },

		{ "WP_RESOLVER_IMPL_FRIENDLY_E_0",
				"EJCBD0008E: 在判定一般 URL 名稱的唯一性期間發生錯誤。" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: 您所選擇的易記名稱已在使用中。" },
		{
				"WP_RESOLVER_IMPL_DSNF_E_2",
				"EJCBD0010E: 無法利用 COR API ，為 URI [{1}] 找出任何這些服務處理常式 [{0}] 所登錄的資料來源 Factory。" },

		{ "WP_RESOLVER_IMPL_CTP_1",
				"EJCBD0011E: 無法根據 RFC822 或 MIME 標準來剖析內容類型字串 [{0}]。" },
		{ "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: 資料來源中遺漏內容類型。" },
		{ "WP_RESOLVER_IMPL_CTNB_3",
				"EJCBD0013E: 內容類型字串 [{0}] 少了必要的 [{1}] 參數。正確範例應該類似以下所示：[{2}]。" },

		{ "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: 關閉 SSL 連線期間發生錯誤。" },
		{ "WP_RESOLVER_IMPL_CPTI_2",
				"EJCBD0015E: 主要內容類型字串 [{0}] 與預期的類型 [{1}] 不符。" },
		{ "WP_RESOLVER_IMPL_CSTI_2",
				"EJCBD0016E: 次要內容類型字串 [{0}] 與預期的類型 [{1}] 不符。" },

		{ "WP_RESOLVER_IMPL_CTI_2",
				"EJCBD0017E: 內容類型字串 [{0}] 與預期的類型 [{1}] 不符。" },
		{ "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: 內容類型字串中遺漏界限記號。" },
		{
				"WP_RESOLVER_IMPL_DS_3",
				"EJCBD0019E: 無法處理 URI [{0}] 和參數 [{1}] 所識別的資料來源：[{2}]" },
		{ "WP_RESOLVER_IMPL_DSC_4",
				"EJCBD0020E: [{0}] 所實作的資料來源無法轉換成介面 [{1}]。URI [{2}] 和參數 [{3}]。" },
		{ "WP_RESOLVER_IMPL_URI_3",
				"EJCBD0021E: 無法處理 URI [{0}] 和參數 [{1}]：[{2}]" },

		{ "WP_RESOLVER_IMPL_HTTP_3",
				"EJCBD0022E: 存取 URL [{0}] 會產生狀態碼 [{1}] 和訊息 [{2}]。" },

		{
				"WP_RESOLVER_IMPL_FUPRE_2",
				"EJCBD0023E: 由於入口網站已配置成針對每個用來載入標記的 URL 都施行一般 URL 字首，因此不可存取透過 URI [{1}] 來處理的資料來源 [{0}]。" } };
}
