/*
 * Supplies the traditional Chinese texts for the same provider message keys as
 * ProviderMessages_zh, again as a ListResourceBundle. For a zh_TW locale, ResourceBundle.getBundle
 * picks this class first and gives it ProviderMessages_zh as parent. Any key missing here is then
 * answered with the simplified Chinese text. Each text starts with the same message ID as its
 * simplified counterpart, so one ID identifies a message in either script.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * This class provides the resources in Traditional chinese.
 */
public class ProviderMessages_zh_TW extends ListResourceBundle
{

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the static array as is. ListResourceBundle turns it into a key map on the first
		// lookup and does not call this again for the same bundle instance, so changes to the
		// array after that point have no effect on lookups. A null key or value in the array makes
		// that first load fail.
		return resources;
	}

	/**
	 * The entries follow a different order from the simplified Chinese list, which is harmless
	 * because lookup is by key only. A key listed twice would keep only its last text.
	 * Placeholders are picked by index, so the translation can move them: in
	 * INSUFFICIENT_ACL_RIGHTS_2 the handle still fills {0} and the instance key fills {1},
	 * whatever wording surrounds them. Message IDs here run out of numeric order, such as 0061
	 * before 0060 and 0052 before 0050, without any effect on lookup.
	 */
	private static final Object[][] resources =
		{
			{
				"SYNTAX_ERROR_IN_TEMPLATE_1",
				"EJPWF0001E: 範本處理期間，範本 {0} 發生語法錯誤。"},
			{
				"UNKNOWN_TOKEN_IN_TEMPLATE_2",
				"EJPWF0002E: 範本處理期間，在範本 {1} 中找到不明記號 {0}。"},
			{
				"LOAD_SERVICEDESCRIPTION_FAILED_0",
				"EJPWF0003E: 從持續儲存庫載入 ServiceDescription 失敗。"},
			{
				"MISSING_DEFAULT_LOCALE_1",
				"EJPWF0004E: ID={0} 的 Portlet 不提供預設的語言環境。"},
			{
				"MISSING_DEFAULT_LANGUAGE_1",
				"EJPWF0005E: ID={0} 的 Portlet 不提供預設的語言。"},
			{
				"MISSING_PORTLET_DEFINITION_1",
				"EJPWF0006E: 找不到 ID={0} 之 Portlet 的 Portlet 定義。"},
			{
				"PRODUCER_DATABASE_ACCESS_ERROR_1",
				"EJPWF0007E: 資料儲存庫中找不到產生器，或資料儲存庫不可用。{0}"},
			{
				"SERVICEDESCRIPTION_NOT_AVAILABLE_1",
				"EJPWF0008E: 無此「提供者」的 ServiceDescription 可用。{0}"},
			{
				"HANDLE_SERIALIZATION_ERROR_1",
				"EJPWF0009E: ObjectID 無法轉換為 WSRP Portlet 控點。{0}"},
			{
				"HANDLE_DESERIALIZATION_ERROR_1",
				"EJPWF0010E: PortletHandle {0} 無法轉換為入口網站 ObjectID。"},
			{
				"PORTLET_REGISTRY_PORTLET_DEFINITION_1",
				"EJPWF0011E: 無法從 PortletRegistry 為 PortleHandle {0} 載入 PortletDefinition。"},
			{
				"LOAD_PORTLET_DESCRIPTION_FAILED_1",
				"EJPWF0012E: 無法從 PortletDefinition 為 PortletHandle {0} 建立 PortletDescription。"},
			{
				"MISSING_PARAMETER_EXCEPTION_2",
				"EJPWF0013E: 函數呼叫 [{1}] 中缺少參數 [{0}]。"},
			{
				"DATABASE_ACCESS_ERROR_1",
				"EJPWF0014E: 資料庫存取錯誤。無法為 Portlet {0} 存取資料。"},
			{
				"SERVLET_PARAMETER_MISSING_1",
				"EJPWF0015E: 要求中找不到 Servlet 參數 {0}。"},
			{
				"UNSUPPORTED_WSRP_REQUEST_TYPE_1",
				"EJPWF0016E: 不支援要求 {0}。"},
			{
				"CREATE_URL_FAILED_1",
				"EJPWF0017E: 無法建立 Portlet URL {0}。"},
			{
				"UNSUPPORTED_MARKUP_TYPE_1",
				"EJPWF0018W: 從 Portlet 定義接收不受支援的標記類型 {0}。標記類型被忽略。"},
			{
				"UNSUPPORTED_REGISTRATION_ID_1",
				"EJPWF0019E: 為 WSPProducer 指定不受支援的登錄 ID {0}。"},
			{
				"PORTLET_DESC_NOT_FOUND_1",
				"EJPWF0020E: Portlet 登錄中找不到 ID {0} 的 Portlet 描述子。"},
			{
				"MALFORMED_UPLOAD_CONTEXT_1",
				"EJPWF0021E: 無法開啟 Servlet 資料的輸入串流，原因是 index={0} 中的上載環境定義資料形態異常。記錄被忽略。"},
			{
				"INFORMATIONPROVIDER_INIT_FAILED_1",
				"EJPWF0022E: {0} 的建構子失敗。無法正確起始設定。如需詳細資料，請參閱日誌檔。"},
			{
				"LOAD_PORTLETDESCRIPTION_FAILED_2",
				"EJPWF0023E: 無法為 {1} 取得 portlet={0} 的 Portlet 說明。"},
			{
				"INITIALIZATION_FAILED_1",
				"EJPWF0024E: 無法起始設定 {0}。"},
			{
				"ACCESS_CONTROL_OPERATION_FAILURE_1",
				"EJPWF0025E: user={0} 的存取控制作業失敗。"},
			{
				"DATABASE_EXCEPTION_PORTLET_INST_1",
				"EJPWF0061E: 找不到 Portlet 實例 {0}，原因是資料庫異常。"},
			{
				"DATABASE_EXCEPTION_APP_INST_1",
				"EJPWF0060E: 找不到 Portlet 實例 {0} 的應用程式實例，原因是資料庫異常。"},
			{
				"EXCEPTION_PORTLET_NOT_FOUND_1",
				"EJPWF0034E: 找不到物件 ID {0} 的 Portlet。"},
			{
				"EXCEPTION_NOT_INITIALIZED_0",
				"EJPWF0032E: 無法起始設定 Portlet 儲存區快取。巢狀例外含有明細。"},
			{
				"EXCEPTION_NOT_CLONED_1",
				"EJPWF0031E: 嘗試從物件 ID {0} 的 Portlet 複製時發生異常。"},
			{
				"EXCEPTION_NOT_DELETED_1",
				"EJPWF0030E: 嘗試移除物件 ID [ {0} ] 的 Portlet 時發生異常。"},
			{
				"EXCEPTION_BACKEND_0",
				"EJPWF0035E: 資料後端發生異常。"},
			{
				"EXCEPTION_APPLICATION_NOT_FOUND_2",
				"EJPWF0033E: 無法複製/損毀 Portlet {0}：Portlet 參照的 Portlet 應用程式 {1} 在應用程式快取中找不到。"},
			{
				"CONTAINER_INVOCATION_EXCEPTION_1",
				"EJPWF0052E: Portlet 呼叫期間，Portlet 儲存區 {0} 中發生異常。"},
			{
				"CONTAINER_INIT_FAILED_1",
				"EJPWF0050E: 無法起始設定 Portlet 儲存區 {0}。"},
			{
				"INSUFFICIENT_ACL_RIGHTS_2",
				"EJPWF0054E: 控點：{0} 之遠端 Portlet 的存取權不足，實例鍵：{1}。"},
			{
				"PORTLET_WINDOW_FAILURE_2",
				"EJPWF0053E: 無法為控點：{0} 的遠端 Portlet 建立 Portlet 視窗，實例鍵：{1}。"},
			{
				"INFO_PROVIDER_FACTORY_INIT_FAILED_1",
				"EJPWF0051E: 無法起始設定 Portlet 儲存區 {0} 的資訊提供者 Factory。"},
			{
				"MAP_SERIALIZATION_EXCEPTION_1",
				"EJPWF0070E: 無法序列化 {0}。"},
			{
				"MAP_DESERIALIZATION_EXCEPTION_1",
				"EJPWF0071E: 無法解除序列化\ufffd {0}。"}		};
}
