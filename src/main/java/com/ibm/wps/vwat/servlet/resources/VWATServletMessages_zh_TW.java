/*
 * Supplies the zh_TW message table, with the same 40 keys and EJQIF codes as the zh bundle and
 * Traditional Chinese text after each code. For a zh_TW locale, ResourceBundle.getBundle picks
 * this class first and chains the zh bundle as its parent. A lookup therefore falls through to zh
 * only for a key not found here.
 */
package com.ibm.wps.vwat.servlet.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches this class to a locale with language zh and country TW only through the _zh_TW
 * suffix on its name. getKeys on the loaded bundle also lists any keys from its parent chain.
 */
public class VWATServletMessages_zh_TW extends ListResourceBundle
{
	/**
	 * Rows follow the zh table's key order, and each text keeps the same EJQIF code as its zh
	 * counterpart, so 0016E names the same failure in both bundles. Some codes share one text
	 * here: 0009E and 0010E, 0027E and 0028E, 0032E and 0033E, and 0036E and 0037E. For those
	 * pairs, only the code tells the failures apart.
	 */
	private final static Object[][] resources =
		{
			{ "APPL_CONTAINER_ACCESS_ERROR_A_0", "EJQIF0016E: 存取應用程式儲存器時發生錯誤。" },
			{ "CONTAINER_SETTINGS_NOT_FOUND_0", "EJQIF0005E: 找不到「儲存器」設定。" },
			{ "CONTAINER_SETTINGS_READ_PERMISSION_DENIED_0", "EJQIF0006E: 讀取「儲存器」設定的權限遭拒。" },
			{ "CREATE_REQUEST_URI_FAILED_0", "EJQIF0019E: 剖析 URI 時發生異常狀況。" },
			{ "EMPTY_CONTEXT_ROOT_0", "EJQIF0013E: URI 沒有環境定義根目錄。" },
			{ "ERROR_HANDLER_FAILED_0", "EJQIF0038E: 呼叫錯誤處理常式時發生異常狀況。" },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0033E: 無法建立錯誤處理常式類別的實例。" },
			{ "ERROR_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0032E:  無法建立錯誤處理常式類別的實例。" },
			{ "ERROR_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0031E: 找不到錯誤處理常式類別。" },
			{ "ERROR_HANDLER_INVALID_IMPL_0", "EJQIF0030E: 錯誤處理常式類別不是 ErrorHandler 介面的有效實作。" },
			{ "ESTABLISH_SESSION_FAILED_0", "EJQIF0020E: 無法建立「虛擬 Web 應用程式」的階段作業。" },
			{ "GET_CURRENT_USER_FAILED_0", "EJQIF0011E: 無法擷取現行使用者。" },
			{ "GET_VWA_FAILED_0", "EJQIF0010E: 無法擷取「虛擬 Web 應用程式」。" },
			{ "INVALID_ZONE_B_0", "EJQIF0017E: 區域解析器找不到區域。" },
			{ "PROXY_REQUEST_FAILED_A_0", "EJQIF0021E: 呼叫 Proxy 要求時發生異常狀況。" },
			{ "PROXY_REQUEST_FAILED_B_0", "EJQIF0022E: 呼叫 Proxy 要求時發生異常狀況，原因是配置不正確。" },
			{ "PROXY_RESPONSE_FAILED_A_0", "EJQIF0023E: 處理回應時發生異常狀況。" },
			{ "PROXY_RESPONSE_FAILED_B_0", "EJQIF0024E: 處理回應時發生異常狀況，原因是配置不正確。" },
			{ "PUMA_ADMIN_HOME_NAME_INVALID_0", "EJQIF0003E: 提供的 Puma Admin Home 名稱無效。" },
			{ "PUMA_ADMIN_HOME_NOT_FOUND_0", "EJQIF0004E: 找不到 Puma Admin Home。" },
			{ "SEND_ERROR_FAILED_0", "EJQIF0039E: 在回應中傳送錯誤時發生異常狀況。" },
			{ "SERVLET_INIT_0", "EJQIF0001E: 反向 Proxy Servlet 無法起始設定。" },
			{ "SESSION_HANDLER_FAILED_0", "EJQIF0029E: 階段作業處理常式失敗。" },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0027E: 無法建立階段作業處理常式類別的實例。" },
			{ "SESSION_HANDLER_IMPL_INSTANCE_ERROR_0", "EJQIF0028E: 無法建立階段作業處理常式類別的實例。" },
			{ "SESSION_HANDLER_IMPL_NOT_FOUND_0", "EJQIF0025E: 找不到階段作業處理常式類別。" },
			{ "SESSION_HANDLER_INVALID_IMPL_0", "EJQIF0026E: 階段作業處理常式類別不是 SessionHandler 介面的有效實作。" },
			{ "SPNEGO_AUTHENTICATION_FAILED_A_0", "EJQIF0040E: 執行 SPNEGO 鑑別時發生異常。" },
			{ "UNKNOWN_CONTEXT_ROOT_0", "EJQIF0008E: 找不到「虛擬 Web 應用程式」。" },
			{ "URI_ACCESS_DENIED_0", "EJQIF0015E: 存取 URI 時發生錯誤。" },
			{ "VWAMGR_INIT_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0012E: VirtualWebApplicationManager 服務無法建立實例" },
			{ "VWA_ACCESS_DENIED_0", "EJQIF0009E: 無法擷取「虛擬 Web 應用程式」。" },
			{ "VWA_INACTIVE_0", "EJQIF0007E: 「虛擬 Web 應用程式」不在作用中。" },
			{ "VWA_MANAGER_SERVICE_INIT_FAILED_0", "EJQIF0002E: 「虛擬 Web 應用程式管理程式」服務無法起始設定。" },
			{ "VWA_METHOD_NOT_SUPPORTED_0", "EJQIF0014E: 不容許用來呼叫 URL 的 HTTP 方法。" },
			{ "ZONE_RESOLVER_FAILED_0", "EJQIF0018E: 解析區域時發生異常狀況。" },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ACCESS_ERROR_0", "EJQIF0037E: 無法建立區域解析器類別的實例。" },
			{ "ZONE_RESOLVER_IMPL_INSTANCE_ERROR_0", "EJQIF0036E: 無法建立區域解析器類別的實例。" },
			{ "ZONE_RESOLVER_IMPL_NOT_FOUND_0", "EJQIF0035E: 找不到區域解析器類別。" },
			{ "ZONE_RESOLVER_INVALID_IMPL_0", "EJQIF0034E: 區域解析器不是 ZoneResolver 介面的有效實作。" }
        };

    /* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents()
    {
        // Hands back the static array without copying it. The bundle builds its map from this
        // array on first use, and a null key or value in any row would make that step throw
        // NullPointerException.
        return resources;
    }

}
