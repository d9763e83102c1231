/*
 * Supplies the Simplified Chinese texts for the admin portlet messages as a ListResourceBundle:
 * ResourceBundle.getBundle picks this class for a zh locale, reads getContents once, and answers
 * later getString calls from that table by key. Each text starts with an EJPAB message number and
 * a severity letter, and the trailing digit of each key equals how many numbered placeholders its
 * text holds.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle supplies key lookup, key enumeration and the
 * fall back to a parent bundle when a key is absent here.
 */
public class AdminMessages_zh extends ListResourceBundle {

	/**
	 * Returns the same static array on every call instead of building a new one;
	 * ListResourceBundle copies it into its own lookup map on first use, and a null key or value
	 * would make that load throw a NullPointerException.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Each row is a key followed by its text, and row order carries no meaning because lookup is
	 * by key, so EJPAB0050E can sit before EJPAB0030E. A _1 key such as
	 * localizedsettings_TITLE_TOOLONG_1 holds {0}, and a _2 key such as
	 * versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2 holds {0} then {1}, which the caller must pass
	 * in that order.
	 */
	static private final Object resources[][] = {
		{
			"search_NORTSC_0",
			"EJPAB0001E: 未指定资源类型或可搜索类，标记可能缺少某些必需的属性"
		},
		{ "search_NOSI_0", "EJPAB0002E: 未找到可搜索实例或者无法创建它" },
		{ "search_NOCC_0", "EJPAB0003E: 未发现情况" },
		{
			"search_CNOTVALID_0",
			"EJPAB0004E: 搜索条件选项无效"
		},
		{ "search_CCNOTBESET_0", "EJPAB0005E: 无法选择情况。" },
		{ "search_EMPTYVALUE_0", "EJPAB0006E: 输入项不能为空" },
		{
			"search_INVALIDDATA_0",
			"EJPAB0007E: 输入的数据无效"
		},
		{
			"search_TOOMUCHDATA_0",
			"EJPAB0008E: 搜索结果数超出搜索引擎允许的项的最大限制。"
		},
		{
			"search_NORESULTS_QUERY_0",
			"EJPAB0009I: 从搜索查询条件未找到任何结果。"
		},
		{
			"search_NORESULTS_ERROR_0",
			"EJPAB0010E: 由于可搜索管理器中的内部错误，未找到任何结果。"
		},
		{
			"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0",
			"EJPAB0011E: 发生了一个错误，请单击“完成”按钮离开此页面。"
		},
		{
			"customizer_NO_AUTHORIZTION_ERROR_0",
			"EJPAB0012E: 您没有相应的访问权来执行此操作。请与您的管理员联系。"
		},
		{
			"loadClass_CLASS_NOT_FOUND_0",
			"EJPAB0013E: 未找到 ISCHelp 类，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_INITIALIZER_ERROR_0",
			"EJPAB0014E: 在静态初始化程序中抛出了运行时异常，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_CONSTRUCTOR_ERROR_0",
			"EJPAB0015E: 在构造函数中抛出了运行时异常，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_DEPENDENCY_ERROR_0",
			"EJPAB0016E: 未找到目标类所基于的，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_UNKNOWN_ERROR_0",
			"EJPAB0017E: 发生未知错误，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_METHOD_NOT_FOUND_0",
			"EJPAB0018E: 未找到目标方法 AdminPortlethelp()，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_ACCESS_ERROR_0",
			"EJPAB0019E: 非法访问异常，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_INVOCATION_ERROR_0",
			"EJPAB0020E: 方法调用错误，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"loadClass_INSTANTIATION_ERROR_0",
			"EJPAB0021E: 实例化错误，因此无法在集成解决方案控制台中显示管理 portlet 的帮助。"
		},
		{
			"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0",
			"EJPAB0050E: 请求上未找到 AdminNavHelper。此 portlet 需要主题中含有 AdminNavHelper 标记才能显示。"
		},
		{
			"localizedsettings_ACTION_FAIL_0",
			"EJPAB0030E: 由于内部错误导致操作失败。"
		},
		{
			"localizedsettings_CLASS_NOT_FOUND_1",
			"EJPAB0034E: 无法找到类 {0}。"
		},
		{
			"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0",
			"EJPAB0036E: 无法创建 ResourceLocalizedInfo 类。"
		},
		{
			"localizedsettings_DESCRIPTION_TOOLONG_1",
			"EJPAB0051E: 描述太长，最长为 {0}。"
		},
		{ "localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: 描述为空。" },
		{ "localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: 标题为空。" },
		{
			"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0",
			"EJPAB0039E: 无法获取此资源的缺省语言环境。"
		},
		{
			"localizedsettings_LOCALIZER_NOT_FOUND_2",
			"EJPAB0037E: 无法找到 ResourceLocalizedInfo 类作用域 {0} 作用域标识 {1}。"
		},
		{
			"localizedsettings_RESOURCE_OID_NOT_FOUND_0",
			"EJPAB0035E: 无法找到资源对象标识。"
		},
		{
			"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0",
			"EJPAB0038E: 未提供资源对象标识。"
		},
		{
			"localizedsettings_TITLE_TOOLONG_1",
			"EJPAB0031E: 标题太长，最长为 {0}。"
		},
		{
			"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2",
			"EJPAB0040E: 此 portlet 需要的门户网站服务器的版本至少是 {0}。当前门户网站服务器的版本是 {1}。"
		}
	};
}
