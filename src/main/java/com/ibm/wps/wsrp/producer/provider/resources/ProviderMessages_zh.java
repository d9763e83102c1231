/*
 * Supplies the simplified Chinese texts for the provider's message keys through the standard
 * ListResourceBundle mechanism. When java.util.ResourceBundle lookup finds this class for a zh
 * locale, it calls getContents once and serves each key's text from the pairs returned. Each text
 * begins with a message ID whose last letter gives its severity: E marks errors, and W marks the
 * single warning, UNSUPPORTED_MARKUP_TYPE_1.
 */
package com.ibm.wps.wsrp.producer.provider.resources;

import java.util.ListResourceBundle;

/**
 * This class provides the resources in simplified chinese.
 */
public class ProviderMessages_zh extends ListResourceBundle
{
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy. ListResourceBundle reads it
		// into its own key map on the first lookup, so later edits to the array would not reach
		// lookups. Every key must be a String, and no key or value may be null, or loading the
		// bundle fails.
		return resources;
	}

	/**
	 * Holds pairs of key and text, and their order does not matter because lookup goes by key. The
	 * digit ending each key equals the number of placeholders its text uses. Placeholders are
	 * matched by index, not by position. For UNKNOWN_TOKEN_IN_TEMPLATE_2, the arguments (token,
	 * template) put the token in {0} and the template in {1}, even though the sentence names the
	 * template first. The array is built when the class initializes, so it exists before
	 * getContents can run.
	 */
	private static final Object[][] resources =
		{
			{
				"SYNTAX_ERROR_IN_TEMPLATE_1",
				"EJPWF0001E: 模板处理期间在模板 {0} 中有语法错误。"},
			{
				"UNKNOWN_TOKEN_IN_TEMPLATE_2",
				"EJPWF0002E: 模板处理期间在模板 {1} 中有未知令牌 {0}。"},
			{
				"LOAD_SERVICEDESCRIPTION_FAILED_0",
				"EJPWF0003E: 无法从持久存储装入 ServiceDescription。"},
			{
				"MISSING_DEFAULT_LOCALE_1",
				"EJPWF0004E: ID={0} 的 portlet 不提供缺省语言环境。"},
			{
				"MISSING_DEFAULT_LANGUAGE_1",
				"EJPWF0005E: ID={0} 的 portlet 不提供缺省语言。"},
			{
				"MISSING_PORTLET_DEFINITION_1",
				"EJPWF0006E: 无法找到 ID={0} 的 portlet 的 portlet 定义。"},
			{
				"PRODUCER_DATABASE_ACCESS_ERROR_1",
				"EJPWF0007E: 在数据存储中未找到 Producer 或 数据存储不可用。{0}"},
			{
				"SERVICEDESCRIPTION_NOT_AVAILABLE_1",
				"EJPWF0008E: 该提供者没有可用的 ServiceDescription。{0}"},
			{
				"HANDLE_SERIALIZATION_ERROR_1",
				"EJPWF0009E: 无法将 ObjectID 转换为 WSRP portlet 句柄。{0}"},
			{
				"HANDLE_DESERIALIZATION_ERROR_1",
				"EJPWF0010E: 无法将 PortletHandle {0} 转换为门户网站 ObjectID。"},
			{
				"PORTLET_REGISTRY_PORTLET_DEFINITION_1",
				"EJPWF0011E: 无法从 PortleHandle {0} 的 PortletRegistry 装入 PortletDefinition。"},
			{
				"LOAD_PORTLET_DESCRIPTION_FAILED_1",
				"EJPWF0012E: 无法从 PortletHandle {0} 的 PortletDefinition 创建 PortletDescription。"},
			{
				"MISSING_PARAMETER_EXCEPTION_2",
				"EJPWF0013E: 在函数调用 [{1}] 中缺少参数 [{0}]。"},
			{
				"DATABASE_ACCESS_ERROR_1",
				"EJPWF0014E: 数据库访问错误。无法访问 Portlet {0} 的数据。"},
			{
				"SERVLET_PARAMETER_MISSING_1",
				"EJPWF0015E: 在请求中未找到 servlet 参数 {0}。"},
			{
				"UNSUPPORTED_WSRP_REQUEST_TYPE_1",
				"EJPWF0016E: 不支持请求 {0}。"},
			{
				"CREATE_URL_FAILED_1",
				"EJPWF0017E: 无法创建 portlet URL {0}。"},
			{
				"UNSUPPORTED_MARKUP_TYPE_1",
				"EJPWF0018W: 从 portlet 定义接收到不支持的标记类型 {0}。标记类型被忽略。"},
			{
				"UNSUPPORTED_REGISTRATION_ID_1",
				"EJPWF0019E: 为 WSPProducer 指定了不支持的注册标识 {0}。"},
			{
				"PORTLET_DESC_NOT_FOUND_1",
				"EJPWF0020E: 在 portlet 注册表中无法找到具有标识 {0} 的 portlet 描述符。"},
			{
				"MALFORMED_UPLOAD_CONTEXT_1",
				"EJPWF0021E: 由于在 index={0} 中使用了格式错误的上载上下文数据，打开 servlet 数据的输入流失败。Opening the input stream of the servlet data failed, due to malformed upload context data in index={0}. 记录被忽略。"},
			{
				"INFORMATIONPROVIDER_INIT_FAILED_1",
				"EJPWF0022E: {0} 的构造函数失败。无法正确初始化。请参阅日志文件以获取更多详细信息。"},
			{
				"LOAD_PORTLETDESCRIPTION_FAILED_2",
				"EJPWF0023E: 无法获取 {1} 的 portlet={0} 的 portlet 描述。"},
			{
				"INITIALIZATION_FAILED_1",
				"EJPWF0024E: 无法初始化 {0}。"},
			{
				"ACCESS_CONTROL_OPERATION_FAILURE_1",
				"EJPWF0025E: 对 user={0} 的访问控制操作失败。"},
			{
				"DATABASE_EXCEPTION_PORTLET_INST_1",
				"EJPWF0061E: 由于数据库异常，无法找到 portlet 实例 {0}。"},
			{
				"DATABASE_EXCEPTION_APP_INST_1",
				"EJPWF0060E: 由于数据库异常，无法找到 portlet 实例 {0} 的应用程序实例。"},
			{
				"EXCEPTION_PORTLET_NOT_FOUND_1",
				"EJPWF0034E: 无法找到具有对象标识 {0} 的 portlet。"},
			{
				"EXCEPTION_NOT_INITIALIZED_0",
				"EJPWF0032E: 无法初始化 portlet 池高速缓存。嵌套异常包含详细信息。"},
			{
				"EXCEPTION_NOT_CLONED_1",
				"EJPWF0031E: 当尝试从具有对象标识 {0} 的 portlet 克隆时发生异常。"},
			{
				"EXCEPTION_NOT_DELETED_1",
				"EJPWF0030E: 当尝试除去具有对象标识 [ {0} ] 的 portlet 时发生异常。"},
			{
				"EXCEPTION_BACKEND_0",
				"EJPWF0035E: 在数据后端发生异常。"},
			{
				"EXCEPTION_APPLICATION_NOT_FOUND_2",
				"EJPWF0033E: 无法克隆／销毁 portlet {0}：portlet 引用在应用程序高速缓存中无法找到的 portlet 应用程序 {1}。"},
			{
				"INFO_PROVIDER_FACTORY_INIT_FAILED_1",
				"EJPWF0051E: 无法初始化 portlet 容器 {0} 的信息提供者工厂。"},
			{
				"CONTAINER_INIT_FAILED_1",
				"EJPWF0050E: 无法初始化 portlet 容器 {0}。"},
			{
				"CONTAINER_INVOCATION_EXCEPTION_1",
				"EJPWF0052E: 在 portlet 调用期间在 portlet 容器 {0} 中发生异常。"},
			{
				"INSUFFICIENT_ACL_RIGHTS_2",
				"EJPWF0054E: 对句柄为 {0}、实例键为 {1} 的远程 portlet 的访问权不足。"},
			{
				"PORTLET_WINDOW_FAILURE_2",
				"EJPWF0053E: 无法用句柄 {0}、实例键 {1} 为远程 portlet 创建 portlet 窗口。"},
			{
				"MAP_SERIALIZATION_EXCEPTION_1",
				"EJPWF0070E: 无法序列化 {0}。"},
			{
				"MAP_DESERIALIZATION_EXCEPTION_1",
				"EJPWF0071E: 无法反序列化 {0}。"}		};
}
