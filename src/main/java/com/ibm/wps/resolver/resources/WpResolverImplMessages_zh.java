/*
 * Supplies the Simplified Chinese texts for the resolver's error messages as a Java resource
 * bundle. ResourceBundle lookup finds this class by the _zh suffix of its name and reads the key
 * and pattern pairs through getContents.
 */
package com.ibm.wps.resolver.resources;

import java.util.ListResourceBundle;

/**
 * Each key ends in a digit equal to the number of placeholders its pattern holds, so
 * WP_RESOLVER_IMPL_DSC_4 expects arguments {0} to {3}.
 */
public class WpResolverImplMessages_zh extends ListResourceBundle {
	@Override
	public Object[][] getContents() {
		// The inherited lookup reads this array into its own table. Keys must match those of the
		// other locale bundles exactly, or a parent bundle answers for them instead.
		return resources;
	}

	/**
	 * Placeholders are filled by index, not by where they sit in the sentence. In
	 * WP_RESOLVER_IMPL_UNT_2 the object {1} is named before the expected type {0}, which suits the
	 * Chinese word order.
	 */
	static final private Object[][] resources = {
		{ "WP_RESOLVER_IMPL_GENERAL_1", "EJCBD0000E: {0}" },
		{ "WP_RESOLVER_IMPL_USB_1", "EJCBD0001E: 不支持绑定“{0}”。" },
		{ "WP_RESOLVER_IMPL_UNT_2",
				"EJCBD0003E: 对象“{1}”不属于所要求的“{0}”类型。" },
		{ "WP_RESOLVER_IMPL_USR_3",
				"EJCBD0004E: 字符串“{0}”不符合 URI 的语法。在位置“{1}”处解析失败，原因是：{2}" },
		{ "WP_RESOLVER_IMPL_MP_1", "EJCBD0005E: 参数“{0}”不可用。" },
		{ "WP_RESOLVER_IMPL_PP_0",
				"EJCBD0006E: URI 解析失败。请参阅 SystemOut.log 以了解更多详细信息。" },

		{ "WP_RESOLVER_IMPL_CL_0", "EJCBD0002E: 访问 COR 时发生错误。" },

		{ "WP_RESOLVER_IMPL_IR_3",
				"EJCBD0007E: 请求 [{1}] 和响应 [{2}] 没有包含足够的信息，无法执行内容解析。只有对部分信息解码：{0}。" },

		{
				"WP_RESOLVER_IMPL_FRIENDLY_E_0",
				"EJCBD0008E: 在确定友好 URL 名称的唯一性期间发生错误。" },
		{ "WP_RESOLVER_IMPL_FRIENDLY_IU_0", "EJCBD0009E: 您选择的友好名称已被使用。" },
		{
				"WP_RESOLVER_IMPL_DSNF_E_2",
				"EJCBD0010E: 无法使用 COR API 为 URI [{1}] 找到为这些服务处理程序 [{0}] 注册的数据源工厂。" },

		{ "WP_RESOLVER_IMPL_CTP_1",
				"EJCBD0011E: 内容类型字符串 [{0}] 无法根据 RFC822 或 MIME 标准进行解析。" },
		{ "WP_RESOLVER_IMPL_CTM_0", "EJCBD0012E: 数据源中缺少内容类型。" },
		{
				"WP_RESOLVER_IMPL_CTNB_3",
				"EJCBD0013E: 内容类型字符串 [{0}] 不包含必需的 [{1}] 参数。正确的示例应该类似于以下内容：[{2}]。" },

		{ "WP_RESOLVER_IMPL_SSLCLOSE_0", "EJCBD0014E: 关闭 SSL 连接时发生错误。" },
		{ "WP_RESOLVER_IMPL_CPTI_2",
				"EJCBD0015E: 主内容类型字符串 [{0}] 和预期的类型 [{1}] 不匹配。" },
		{ "WP_RESOLVER_IMPL_CSTI_2",
				"EJCBD0016E: 子内容类型字符串 [{0}] 和预期的类型 [{1}] 不匹配。" },

		{ "WP_RESOLVER_IMPL_CTI_2",
				"EJCBD0017E: 内容类型字符串 [{0}] 和预期的类型 [{1}] 不匹配。" },
		{ "WP_RESOLVER_IMPL_CTBM_0", "EJCBD0018E: 内容类型字符串中缺少边界令牌。" },
		{
				"WP_RESOLVER_IMPL_DS_3",
				"EJCBD0019E: 无法处理由 URI [{0}] 以及参数 [{1}] 标识的数据源：[{2}]" },
		{
				"WP_RESOLVER_IMPL_DSC_4",
				"EJCBD0020E: [{0}] 实现的数据源无法转换为接口 [{1}]。URI [{2}] 和参数 [{3}]。" },
		{
				"WP_RESOLVER_IMPL_URI_3",
				"EJCBD0021E: 无法处理 URI [{0}] 和参数 [{1}]：[{2}]" },

		{
				"WP_RESOLVER_IMPL_HTTP_3",
				"EJCBD0022E: 访问 URL [{0}] 生成了状态码 [{1}] 和消息 [{2}]。" },

		{
				"WP_RESOLVER_IMPL_FUPRE_2",
				"EJCBD0023E: 不能访问通过 URI [{1}] 寻址的数据源 [{0}]，因为门户网站配置为，针对每个用于装入标签的 URL 强制实施友好 URL 前缀。" } };
}
