/*
 * Supplies the Chinese text for framework command error messages as a ListResourceBundle. The
 * static table maps each key to a pattern that opens with an EJPEC message code and may hold
 * numbered {n} placeholders in MessageFormat syntax. ResourceBundle.getBundle picks this class for
 * Chinese locales by its _zh suffix. The base class then reads getContents to build its key
 * lookup, so the table is the only state involved.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * Holds no instance fields, so every instance the bundle loader creates serves lookups from the
 * one static table below.
 */
public class FrameworkCommandMessages_zh extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this lazily to fill its lookup map, not on every getString call.
	 * The array returned is the shared static table itself, not a copy, so its rows must be
	 * treated as read-only.
	 */
	public Object[][] getContents()
	{
		return resources;
	}// getContents

	/**
	 * Each row pairs a String key with its pattern, and the number after the key's last underscore
	 * equals the count of placeholders in the pattern. For example, SWCSWPF_4 uses {0} through
	 * {3}, and CANNOT_DELETE_ROOT_0 takes no arguments. New rows should keep that suffix matching
	 * and the key unique, since a repeated key leaves only one of its patterns in the lookup map.
	 * Arguments are bound by placeholder index, not by position in the text.
	 * TRANSACTION_ROLLEDBACK_2 prints {1} before {0}, so its first argument still fills the
	 * transaction context slot at the end.
	 */
	static final private Object[][] resources = {
	{ "ABSCPRP_2", "EJPEC0301E: {0}：无法准备请求的，具有键 {1} 的排版。" },
	{ "BACKEND_1", "EJPEC0203E: {0}：数据后端发生异常。" },
	{ "BACKEND_THEME_3", "EJPEC0209E: {0}：数据后端发生异常。没有对基调 {2} 指定外表 {1}。" },
	{ "CANNOT_DELETE_ROOT_0", "EJPEC0615E: 无法删除根上下文。" },
	{ "CANNOT_REMOVE_LAST_LABEL_0", "EJPEC0614E: 无法删除标签。上下文必须至少有一个标签。" },
	{ "CCMNOURL_1", "EJPEC0326E: {0}：URL 仅可以在类型 EXTERNAL_URL 或 INTERNAL_URL 的排版上设置" },
	{ "CPFULL_1", "EJPEC0309E: {0}：无法将新子代添加到父代。父代已满。" },
	{ "CPNOADD_2", "EJPEC0312E: {0}：添加失败：无法将子代添加到具有键的父代：{1} 回滚。" },
	{ "CPNOMX_2", "EJPEC0318E: {0}：在具有键 {1} 的父代上不允许混合控件和容器。" },
	{ "CPSNOCTL_3", "EJPEC0330E: {0}：portlet {2} 的排版 {1} 上未找到控件。" },
	{ "CPSNORT_2", "EJPEC0329E: {0}：没有为排版 {1} 找到聚集根。" },
	{ "CPSNPA_1", "EJPEC0332E: {0}：没有 ApplicationInstance 对象。" },
	{ "CPSNPI_1", "EJPEC0331E: {0}：没有 PortletInstance 对象。" },
	{ "CREMK6_1", "EJPEC0515E: {0}：具有此名称的标记已存在！" },
	{ "CXNOAC_1", "EJPEC0323E: {0}：无法将 portlet 添加到组件。此排版上不允许 portlet。" },
	{ "CXNOPRY_2", "EJPEC0322E: {0}：在 portlet {1} 的 portlet 注册中心中未找到条目。" },
	{ "CXSHAPP_2", "EJPEC0324E: {0}：portlet {1} 与另一个 portlet 共享应用程序实例并且已在此排版上。共享应用程序实例的 portlet 仅在排版才是允许的。" },
	{ "DB_PROBLEM1_0", "EJPEC0610E: 无法访问上下文。DB 问题。" },
	{ "DB_PROBLEM2_0", "EJPEC0611E: DB 问题。" },
	{ "DCANA_2", "EJPEC0333E: {0}：具有标识 {1} 的排版不是根排版！（设置和删除属性仅在根排版上是允许的）。" },
	{ "INRNCPD_2", "EJPEC0338E: {0}：无法找到组件类 {1} 的组件描述符。" },
	{ "INVALID_INPUT_KEY_1", "EJPEC0618E: 无效输入键：[{0}]" },
	{ "INVALID_LABEL_0", "EJPEC0613E:  标签包含无效字符。" },
	{ "INVALID_SETTING_TO_REMOVE_1", "EJPEC0617E: 要除去的无效设置。[{0}]" },
	{ "JSR_LEGACY_NOT_COMPLIANT_0", "EJPEC0814E: 不能在标准 portlet 和旧的 portlet 之间创建联结。" },
	{ "LABEL_LIST_EMPTY_0", "EJPEC0616E: 标签列表不能为空。" },
	{ "MISSING_PARAMETER_0", "EJPEC0612E: 缺少参数。" },
	{ "MISSING_PARAMETER_EXCEPTION_1", "EJPEC0901E: 缺少参数：{0}。" },
	{ "NOCOMP_3", "EJPEC0339E: {0}：无法在排版 {2} 中定位具有对象标识 {1} 的组件。" },
	{ "NOLCE_1", "EJPEC0307E: {0}: 不允许非系统排版中的 LayeredContainer。" },
	{ "NOTMOD_1", "EJPEC0304E: {0}：无法从工厂检索树模型。" },
	{ "NOT_ALLOWED1_0", "EJPEC0603E: 不允许用户更改标签。" },
	{ "NOT_ALLOWED2_0", "EJPEC0604E: 不允许用户添加标签。" },
	{ "NOT_ALLOWED3_0", "EJPEC0605E: 不允许用户除去标签。" },
	{ "NOT_ALLOWED4_0", "EJPEC0606E: 不允许用户指定门户网站 URL。" },
	{ "NOT_ALLOWED5_0", "EJPEC0607E: 不允许用户取消指定门户网站 URL。" },
	{ "NOT_ALLOWED6_0", "EJPEC0608E: 不允许用户重新指定门户网站 URL。" },
	{ "NOT_ALLOWED7_0", "EJPEC0609E: 不允许用户创建上下文。" },
	{ "NOT_ALLOWED8_0", "EJPEC0619E: 不允许用户销毁上下文。" },
	{ "NO_UNIQUE_NAME_SET_0", "EJPEC0906E: 在 AdminUniqueNamesMappingService 中没有为登录 Portlet 设置唯一名称。" },
	{ "ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0", "EJPEC0905E: AdminUniqueNamesMappingService 不可用。" },
	{ "PP_INVALID_ACCESS_2", "EJPEC0809E: {0}：用户 {1} 没有执行命令的许可权。" },
   { "PP_MISSING_ACTION_PERMISSIONS_3", "EJPEC0811E: {0}：用户 {1} 对操作集 {2} 没有个性化权限。" },
	{ "PP_MISSING_PAA_PERMISSIONS_4", "EJPEC0815E: {0}：不允许用户管理指定的页面操作关联。用户 {1} 没有关于引用页面 {2} 或 portlet 定义 {3} 的足够的许可权。" },
  { "PP_MISSING_PORTLET_PERMISSIONS_3", "EJPEC0810E: {0}：用户 {1} 对 portlet 属性集 {2} 没有个性化权限。" },
  { "PP_MISSING_WIRES_PERMISSIONS_3", "EJPEC0812E: {0}：用户 {1} 对 wire {2} 没有个性化权限。" },
  { "PP_NO_ACTION_IDS_FOUND_2", "EJPEC0803E: {0}：没有找到用于操作 {1} 的操作标识。" },
  { "PP_NO_NAMED_PORTLET_PROPERTIES_3", "EJPEC0807E: {0}：没有为具有名称 {2} 的 portlet 属性 {1} 找到 portlet 属性。" },
  { "PP_NO_PORTLET_PARMS_2", "EJPEC0805E: {0}：没有为操作 {1} 找到 portlet 参数。" },
  { "PP_NO_PORTLET_PROPERTIES_2", "EJPEC0806E: {0}：没有为 portlet 属性 {1} 找到 portlet 属性。" },
  { "PP_NO_WIRE_ID_FOUND_2", "EJPEC0813E: {0}：没有找到与指定的排版标识 {1} 匹配的联结。" },
  { "PP_ACTION_NOT_FOUND_2", "EJPEC0804E: {0}: 无法找到具有标识 {1} 的 portlet 操作。" },
	{ "NO_PERMISSION_4", "EJPEC0378E: 无法执行命令 {0}：用户对受该命令影响的所有对象都没有足够的许可权。详细信息：用户标识是：{1}。失败的对象是：{2}。特殊对象属性：{3}" },
	{ "OBJECT_NOT_FOUND_3", "EJPEC0382E: 无法执行命令 {0}：无法找到标识为 {1} 的对象。两个可能的原因是该对象已被除去或对此对象的许可权已被撤销。对象类型：{2}" },
	{ "INVALID_INPUT_PARAMETER_3", "EJPEC0380E: 无法执行命令 {0}：输入参数 {1} 的值 {2} 无效。" },
	{ "INVALID_INPUT_PARAMETER_TYPE_3", "EJPEC0381E: 无法执行命令 {0}：输入参数 {1} 不是所需要的类型 {2}。" },
	{ "MISSING_INPUT_PARAMETER_2", "EJPEC0379E: 无法执行命令 {0}：未指定必需的输入参数。至少，必须指定以下某个输入参数：{1}。" },
  { "ADMCROI_2", "EJPEC0363E: {0}：仅允许对根排版进行标记更改。具有标识 = {1} 的排版不是根！" },
	{ "QDLCNRL_1", "EJPEC0700E: {0}：无法检索 LanguageDescriptor。" },
	{ "RCCNORM_1", "EJPEC0341E: {0}：不允许除去隐含的导航节点！" },
	{ "SWCNOSH_3", "EJPEC0347E: {0}：具有键 {1} 和键 {2} 的组件不共享相同的父容器（或根本没有父容器）。交换仅在相同的容器内是可能的。" },
	{ "SWCSWPF_4", "EJPEC0351E: {0}：在具有键 ={2} 或键 {3} 的组件的父代 {1} 上交换失败！" },
	{ "SWPINPAR_3", "EJPEC0352E: {0}：具有 ID1={1} 和 ID2={2} 的两个排版在内容层次结构中没有相同的父代。" },
	{ "SWPNONN_3", "EJPEC0353E: {0}：找不到具有标识 {1} 的排版的隐含导航节点，或者用户 {2} 没有许可权。" },
	{ "TCCNOTX_1", "EJPEC0354E: {0}：无法将排版的根传送到另一个位置。" },
	{ "TRANSACTION_ROLLEDBACK_2", "EJPEC0002E: 事务已经设置为回滚状态。当前线程标识为 {1}，事务上下文 = {0}。" },
	{ "TXXNADD_1", "EJPEC0359E: {0}：无法从旧的父组件添加组件。执行已停止。" },
	{ "TXXNOLN_3", "EJPEC0357E: {0}: 无法将具有键 {1} 的组件链接到它的某个子组件。ChildKey = {2}。" },
	{ "TXXNREM_1",
	 "EJPEC0358E: {0}：无法从旧的父代中除去组件。执行已停止。" },
	{ "CYCLIC_2",
	 "EJPEC0377E: 无法将键为 {0} 的版面移动到键为 {1} 的版面的下面：新的父版面是正在移动的版面的子代。" },
	{ "NO_SHARED_FLAG_ON_PARENT_2",
	 "EJPEC0360E: {0}：无法从具有标识 = {1} 的不可共享排版创建显式派生" },
	{ "VP_REDIRECTION_STATE_EXCEPTION_1",
	 "EJPEC0904E: 计算重定向 URL 期间发生状态异常 {0}。" },
	{ "VP_REDIRECTION_COMPUTATION_FAILED_0",
	 "EJPEC0903E: 计算 VP 登录重定向 URL 失败。" },
	{ "VP_OID_RETRIEVAL_FAILED_0",
	 "EJPEC0902E: 检索 VP OID 失败。" }
	};
}
