/*
 * Supplies the Traditional Chinese (Taiwan) text for the framework command error messages as a
 * Java resource bundle. A lookup such as ResourceBundle.getBundle with the zh_TW locale selects
 * this class by its name suffix, then asks it for a message by key. The base ListResourceBundle
 * calls getContents to build its key-to-value map, and every lookup afterwards goes through that
 * map. A key missing here falls through to any parent bundle, and if no bundle has it, a
 * MissingResourceException is thrown.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is supplied; ListResourceBundle does the key lookup, key enumeration and
 * fallback to a parent bundle from the array it returns.
 */
public class FrameworkCommandMessages_zh_TW extends ListResourceBundle
{
 /**
  * Returns the same static array on every call, with no copy. The base class reads it when the
  * first key is looked up and keeps its own map after that.
  */
 public Object[][] getContents()
 {
  return resources;
 }
 
  /**
   * Each row is a key and a message pattern that starts with an EJPEC error code ending in E.
   * Every key ends in a number that matches the count of distinct {n} placeholders in its text, in
   * the indexed style of java.text.MessageFormat. For example, NO_PERMISSION_4 uses {0} to {3},
   * and CANNOT_DELETE_ROOT_0 uses none. Callers must therefore pass that many arguments in index
   * order. The placeholders may appear out of numeric order in the text, as {2} before {1} in
   * BACKEND_THEME_3 and PP_NO_NAMED_PORTLET_PROPERTIES_3, because substitution goes by index and
   * not by position. So with arguments ("A", "B", "C"), BACKEND_THEME_3 places "C" before "B" in
   * the sentence. Keys must match those in the other language bundles of the same family for
   * lookups to resolve the same way across locales.
   */
  private static final Object[][] resources = 
{

	{ "ABSCPRP_2", "EJPEC0301E: {0}：無法準備索引鍵為 {1} 的所要求組合。" },
	{ "ADMCROI_2", "EJPEC0363E: {0}：只有在 Root 組合中，才允許標記變更。ID = {1} 的組合不是 root！" },
	{ "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: 無法使用 AdminUniqueNamesMappingService。" },
	{ "BACKEND_1", "EJPEC0203E: {0}：資料後端發生異常。" },
	{ "BACKEND_THEME_3", "EJPEC0209E: {0}：資料後端發生異常。佈景主題 {2} 未指定面板 {1}。" },
	{ "CANNOT_DELETE_ROOT_0", "EJPEC0615E: 無法刪除根環境定義。" },
	{ "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: 無法刪除標籤。環境定義至少要有一個標籤。" },
	{ "CCMNOURL_1", "EJPEC0326E: {0}：只能在類型 EXTERNAL_URL 或 INTERNAL_URL 的組合中設定 URL" },
	{ "CPFULL_1", "EJPEC0309E: {0}：新子項無法新增至母項。母項已滿。" },
	{ "CPNOADD_2", "EJPEC0312E: {0}：新增失敗：「子項」無法新增至母項 (含索引鍵)：{1} 回復。" },
	{ "CPNOMX_2", "EJPEC0318E: {0}：母項 (含索引鍵 {1}) 不允許混合控制項和儲存區。" },
	{ "CPSNOCTL_3", "EJPEC0330E: {0}：組合 {1} 中找不到 Portlet {2} 的控制項。" },
	{ "CPSNORT_2", "EJPEC0329E: {0}：找不到組合 {1} 的聚集 Root。" },
	{ "CPSNPA_1", "EJPEC0332E: {0}：沒有 ApplicationInstance 物件。" },
	{ "CPSNPI_1", "EJPEC0331E: {0}：沒有 PortletInstance 物件。" },
	{ "CREMK6_1", "EJPEC0515E: {0}：已有同名的標記！" },
	{ "CXNOAC_1", "EJPEC0323E: {0}：無法新增 Portlet 至元件。此組合不允許 Portlet。" },
	{ "CXNOPRY_2", "EJPEC0322E: {0}：Portlet 登錄中沒有 Portlet {1} 的項目。" },
	{ "CXSHAPP_2", "EJPEC0324E: {0}：Portlet {1} 與其他 Portlet 共用應用程式實例，而且已在此組合上。組合只允許 Portlet 共用應用程式實例一次。" },
	{ "CYCLIC_2", "EJPEC0377E: 無法將具有索引鍵 {0} 的組合，移至具有索引鍵 {1} 的組合之下：新的母項組合是移動的組合之子項。" },
	{ "DB_PROBLEM1_0", "EJPEC0610E: 無法存取環境定義。DB 問題。" },
	{ "DB_PROBLEM2_0", "EJPEC0611E: DB 問題。" },
	{ "DCANA_2", "EJPEC0333E: {0}：ID {1} 的組合不是根組合 (僅根組合才允許設定和刪除屬性)！" },
	{ "INRNCPD_2", "EJPEC0338E: {0}：找不到元件類別 {1} 的元件描述子。" },
	{ "INVALID_INPUT_KEY_1", "EJPEC0618E: 無效的輸入鍵：[{0}]" },
	{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: 無法執行指令 {0}：輸入參數 {1} 的值 {2} 無效。" },
	{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: 無法執行指令 {0}：輸入參數 {1} 不是預期的類型 {2}。" },
	{ "INVALID_LABEL_0", "EJPEC0613E: 標籤中有無效的字元。" },
	{ "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: 要移除的無效設定。[{0}]" },
	{ "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: 無法在標準及舊式 Portlet 之間建立連線。" },
	{ "LABEL_LIST_EMPTY_0", "EJPEC0616E: 標籤清單不能是空的。" },
	{ "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: 無法執行指令 {0}：未指定必要的輸入參數。至少必須指定下列一項輸入參數：{1}。    " },
	{ "MISSING_PARAMETER_0", "EJPEC0612E: 缺少參數。" },
	{ "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: 缺少參數：{0}。" },
	{ "NOCOMP_3", "EJPEC0339E: {0}：組合 {2} 中找不到物件 ID {1} 的元件。" },
	{ "NOLCE_1", "EJPEC0307E: {0}：LayeredContainer 不適用於非系統組合。" },
	{ "NOTMOD_1", "EJPEC0304E: {0}：無法從 Factory 擷取樹狀結構模型。" },
	{ "NOT_ALLOWED1_0", "EJPEC0603E: 使用者不能變更標籤。" },
	{ "NOT_ALLOWED2_0", "EJPEC0604E: 使用者不能新增標籤。" },
	{ "NOT_ALLOWED3_0", "EJPEC0605E: 使用者不能移除標籤。" },
	{ "NOT_ALLOWED4_0", "EJPEC0606E: 使用者不能指定 Portal URL。" },
	{ "NOT_ALLOWED5_0", "EJPEC0607E: 使用者不能取消指定 Portal URL。" },
	{ "NOT_ALLOWED6_0", "EJPEC0608E: 使用者不能重新指定 Portal URL。" },
	{ "NOT_ALLOWED7_0", "EJPEC0609E: 使用者不能建立環境定義。" },
	{ "NOT_ALLOWED8_0", "EJPEC0619E: 使用者不能毀損環境定義。" },
	{ "NO_PERMISSION_4", "EJPEC0378E: 無法執行指令 {0}：使用者對被指令影響的所有物件，沒有足夠的許可權。明細：使用者 ID 是：{1}。失敗的物件是：{2}。特殊物件屬性：{3}" },
	{ "NO_SHARED_FLAG_ON_PARENT_2", "EJPEC0360E: {0}：無法從 ID = {1} 的非共用組合建立明確的衍生" },
	{ "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: 未在 AdminUniqueNamesMappingService 中設定「登入」Portlet 的唯一名稱。" },
	{ "OBJECT_NOT_FOUND_3", "EJPEC0382E: 無法執行指令 {0}：找不到 ID 為 {1} 的物件。兩個可能原因分別為物件已遭移除，或是對這個物件的許可權已遭取消。物件類型：{2}" },
	{ "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}：找不到 ID {1} 的 Portlet 動作。" },
	{ "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}：使用者 {1} 沒有許可權來執行指令。" },
	{ "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}：使用者 {1} 沒有動作集 {2} 的「個人化」權限。" },
	{ "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}：不允許使用者管理指定的頁面動作關聯。使用者 {1} 在參照頁面 {2} 或 Portlet 定義 {3} 上沒有足夠的許可權。" },
	{ "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}：使用者 {1} 沒有 Portlet 屬性集 {2} 的「個人化」權限。" },
	{ "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}：使用者 {1} 沒有連線 {2} 的「個人化」權限。" },
	{ "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}：找不到動作 {1} 的動作 ID。" },
	{ "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}：找不到名稱 {2} 的 Portlet 屬性 {1} 的 Portlet 屬性。" },
	{ "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}：找不到動作 {1} 的 Portlet 參數。" },
	{ "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}：找不到 Portlet 屬性 {1} 的 Portlet 屬性。" },
	{ "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}：找不到符合所指定之組合 ID {1} 的連線。" },
	{ "QDLCNRL_1", "EJPEC0700E: {0}: 無法擷取 LanguageDescriptor。" },
	{ "RCCNORM_1", "EJPEC0341E: {0}：不允許移除隱含的導覽節點！" },
	{ "SWCNOSH_3", "EJPEC0347E: {0}：元件 (含索引鍵 {1} 和索引鍵 {2}) 不共用相同的母項儲存區 (或根本沒有母項)。只能在相同的儲存區內交換。" },
	{ "SWCSWPF_4", "EJPEC0351E: {0}：元件 (含索引鍵 {2} 或索引鍵 {3}) 的母項 {1} 交換失敗！" },
	{ "SWPINPAR_3", "EJPEC0352E: {0}：ID1={1} 和 ID2={2} 的二個組合在內容階層上沒有相同的母項。" },
	{ "SWPNONN_3", "EJPEC0353E: {0}：在 ID {1} 的組合中找不到隱含的導覽節點，或者，使用者 {2} 沒有許可權。" },
	{ "TCCNOTX_1", "EJPEC0354E: {0}：組合的 Root 無法轉送至其他位置。" },
	{ "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: 交易已設定為回復狀態。現行執行緒 ID 是 {1}，交易環境定義 = {0}。" },
	{ "TXXNADD_1", "EJPEC0359E: {0}：無法從舊母項新增元件。停止執行。" },
	{ "TXXNOLN_3", "EJPEC0357E: {0}：元件 (含索引鍵 {1}) 無法鏈結至它的其中一個子項。ChildKey = {2}。" },
	{ "TXXNREM_1", "EJPEC0358E: {0}：無法從舊母項移除元件。停止執行。" },
	{ "VP_OID_RETRIEVAL_FAILED_0", "EJPEC0902E: 擷取 VP OID 失敗。" },
	{ "VP_REDIRECTION_COMPUTATION_FAILED_0", "EJPEC0903E: 計算 VP 登入重新導向 URL 失敗。" },
	{ "VP_REDIRECTION_STATE_EXCEPTION_1", "EJPEC0904E: 計算重新導向 URL 期間發生狀態異常 {0}。" },
	
};

}
