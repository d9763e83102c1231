/*
 * Supplies the Chinese-language text for Personalization message codes through the standard Java
 * resource bundle mechanism. ResourceBundle.getBundle selects this class by its _zh name suffix
 * when the requested locale is Chinese. It creates the class with the public no-argument
 * constructor and reads getContents once to build its key lookup. A caller then asks for a code
 * such as EJPVP1301E and receives the matching sentence, which already begins with that same code.
 * Texts containing {0} or {1} still need their arguments filled in afterwards, for example by
 * MessageFormat.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means only getContents has to be written here. Key lookup, key
 * enumeration and the fallback to a parent bundle for codes not listed in this table are all
 * inherited.
 */
public class PznMessages_zh extends ListResourceBundle {

	/**
	 * Must stay public and take no arguments, because ResourceBundle.getBundle creates bundle
	 * classes reflectively and could not load this one otherwise.
	 */
	public PznMessages_zh() {
		// Nothing else is set up, since all message data lives in the static table and instances
		// hold no state of their own.
		super();
	}

	/**
	 * Called by the ListResourceBundle base class rather than by application code. The base class
	 * turns the returned rows into a lookup from the first column to the second.
	 */
	public Object[][] getContents() {
		// Returns the shared static table itself rather than building rows per call, so every
		// instance of this bundle exposes the same rows.
		return resources;
	}

	private static final Object[][] resources = {
			{ "EJPVP0001E", "EJPVP0001E: 保存 portlet 时遇到未知错误。请与系统管理员联系。"},
			{ "EJPVP0002E", "EJPVP0002E: 无法保存用户首选项。请与系统管理员联系。"},
			{ "EJPVP0003E", "EJPVP0003E: 由于 portlet 已更改，无法保存用户首选项。请重新启动您的 WebSphere Portal 应用程序服务器并重试。"},
			{ "EJPVP0004E", "EJPVP0004E: 尚未配置该 portlet。没有要显示的设置。"},
			{ "EJPVP0010E", "EJPVP0010E: 没有为详细信息模板 JSP 指定位置。"},
			{ "EJPVP0011E", "EJPVP0011E: 由于 portlet 已更改，无法将您的设置保存到数据库。请重新启动您的 WebSphere Portal 应用程序服务器并重试。"},
			{ "EJPVP0012E", "EJPVP0012E: 在您编辑时，该 portlet 或 Personalization 的配置已更改。请重新进入配置方式并在这种情况再次发生时与系统管理员联系。"},
			{ "EJPVP0013E", "EJPVP0013E: 必须指定资源标题属性"},
			{ "EJPVP0014E", "EJPVP0014E: 必须指定详细信息属性"},
			{ "EJPVP0015E", "EJPVP0015E: 必须指定分类属性"},
			{ "EJPVP0016E", "EJPVP0016E: 无法连接到 Personalization 存储库。"},
			{ "EJPVP0101E", "EJPVP0101E: 保存配置设置时出错。请重试。"},
			{ "EJPVP0202E", "EJPVP0202E: 目标路径“{0}”已不存在。"},
			{ "EJPVP0301E", "EJPVP0301E: 由于出现错误无法复制指定的项。"},
			{ "EJPVP0303E", "EJPVP0303E: 路径为 {0} 的项已存在。"},
			{ "EJPVP0401E", "EJPVP0401E: 您没有删除这些项的许可权。"},
			{ "EJPVP0402E", "EJPVP0402E: 删除项时发生未知错误。"},
			{ "EJPVP0501E", "EJPVP0501E: 将项移动到“{0}”时发生未知错误。"},
			{ "EJPVP0502E", "EJPVP0502E: 所选目标是正在移动的某个项。"},
			{ "EJPVP0503E", "EJPVP0503E: 路径为 {0} 的项已存在。"},
			{ "EJPVP0601E", "EJPVP0601E: 上载文件时发生未知错误。"},
			{ "EJPVP0602E", "EJPVP0602E: 无法上载文件。要上载的文件必须具有以下某个扩展名：{0}。"},
			{ "EJPVP0603E", "EJPVP0603E: 无法上载文件。读取文件内容时出错。"},
			{ "EJPVP0604E", "EJPVP0604E: 您没有在此位置上载“{0}”的许可权。"},
			{ "EJPVP0605E", "EJPVP0605E: 文件“{0}”不存在。"},
			{ "EJPVP0606E", "EJPVP0606E: 要导入的项已经存在于工作空间内。"},
			{ "EJPVP0701E", "EJPVP0701E: 创建版本时发生未知错误。"},
			{ "EJPVP0702E", "EJPVP0702E: 您没有“{0}”进行版本控制的许可权。"},
			{ "EJPVP0703E", "EJPVP0703E: 标签为“{0}”的版本已存在。"},
			{ "EJPVP0801E", "EJPVP0801E: 复原版本时发生未知错误。"},
			{ "EJPVP0802E", "EJPVP0802E: 您没有在“{1}”处复原版本“{0}”的许可权。"},
			{ "EJPVP1001E", "EJPVP1001E: 无法开始发布。请与系统管理员联系。"},
			{ "EJPVP1002E", "EJPVP1002E: 本地发布服务不可用（“{0}”）。"},
			{ "EJPVP1003E", "EJPVP1003E: 发布作业无法启动：“{0}”"},
			{ "EJPVP1004E", "EJPVP1004E: 无法联系到远程发布服务器（“{0}”）。"},
			{ "EJPVP1005E", "EJPVP1005E: 授权失败 - 检查您的用户名和密码。"},
			{ "EJPVP1104E", "EJPVP1104E: 对象已解锁，而无法保存更改。"},
			{ "EJPVP1201E", "EJPVP1201E: 发生未知错误。"},
			{ "EJPVP1202E", "EJPVP1202E: 您没有执行指定操作的许可权。"},
			{ "EJPVP1203E", "EJPVP1203E: 存储库不支持此操作。"},
			{ "EJPVP1204E", "EJPVP1204E: 无法在此根节点下创建此资源。"},
			{ "EJPVP1301E", "EJPVP1301E: 必须指定名称。"},
			{ "EJPVP1302E", "EJPVP1302E: 名称太长。名称长度必须少于 {0} 个字符，而该名称包含 {1} 个字符。"},
			{ "EJPVP1303E", "EJPVP1303E: 名称无效。该名称包含以下受限制的字符：“{0}”"},
			{ "EJPVP1304E", "EJPVP1304E: 名称“{0}”无效。必须为该对象指定有效名称。"},
			{ "EJPVP1305E", "EJPVP1305E: 创建事件“{0}”时发生错误。"}, 
			{ "EJPVP1306E", "EJPVP1306E: 保存事件“{0}”时发生错误。"},
			{ "EJPVP1307E", "EJPVP1307E: 创建预览概要文件“{0}”时发生错误。"},
			{ "EJPVP1308E", "EJPVP1308E: 保存预览概要文件“{0}”时发生错误。"},
			{ "EJPVP1309E", "EJPVP1309E: 创建规则“{0}”时发生错误。"},
			{ "EJPVP1310E", "EJPVP1310E: 保存规则“{0}”时发生错误。"},
			{ "EJPVP1311E", "EJPVP1311E: 创建竞销“{0}”时发生错误。"},
			{ "EJPVP1312E", "EJPVP1312E: 保存竞销“{0}”时发生错误。"},
			{ "EJPVP1313E", "EJPVP1313E: 创建规则映射“{0}”时发生错误。"},
			{ "EJPVP1314E", "EJPVP1314E: 保存规则映射“{0}”时发生错误。"},
			{ "EJPVP1315E", "EJPVP1315E: 创建发布服务器定义“{0}”时发生错误。"},
			{ "EJPVP1316E", "EJPVP1316E: 保存发布服务器定义“{0}”时发生错误。"},
			{ "EJPVP1317E", "EJPVP1317E: 创建应用程序对象“{0}”时发生错误。"},
			{ "EJPVP1318E", "EJPVP1318E: 保存应用程序对象“{0}”时发生错误。"},
			{ "EJPVP1319E", "EJPVP1319E: 创建内容点“{0}”时发生错误。"},
			{ "EJPVP1320E", "EJPVP1320E: 保存内容点“{0}”时发生错误。"},
			{ "EJPVP1321E", "EJPVP1321E: 创建文件夹“{0}”时发生错误。"},
			{ "EJPVP1322E", "EJPVP1322E: 保存文件夹“{0}”时发生错误。"},
			{ "EJPVP1323E", "EJPVP1323E: 名为“{0}”的文件夹已存在。"},
			{ "EJPVP1324E", "EJPVP1324E: 由于除去了存储库中的目标“{0}”，无法创建对象。"},
			{ "EJPVP1325E", "EJPVP1325E: 您必须为该应用程序对象指定类名。"},
			{ "EJPVP1326E", "EJPVP1326E: 您必须为该应用程序对象指定会话密钥。"},
			{ "EJPVP1327E", "EJPVP1327E: 找不到应用程序对象类“{0}”。请为该应用程序对象指定有效的类。"},
			{ "EJPVP1328E", "EJPVP1328E: 竞销结束日期必须晚于竞销开始日期。"},
			{ "EJPVP1329E", "EJPVP1329E: 指定的集合“{0}”不存在。"},
			{ "EJPVP1330E", "EJPVP1330E: 必须指定预览概要文件名。"},
			{ "EJPVP1331E", "EJPVP1331E: 应用程序对象“{0}”不存在。"},
			{ "EJPVP1332E", "EJPVP1332E: 指定的目标发布服务器 URL 的格式不正确。"},
			{ "EJPVP1333E", "EJPVP1333E: 必须指定该资源集合的资源类。"},
			{ "EJPVP1334E", "EJPVP1334E: 您必须指定该资源集合的域类。"},
			{ "EJPVP1335E", "EJPVP1335E: 必须指定该资源集合的管理器类。"},
			{ "EJPVP1336E", "EJPVP1336E: 检索资源集合时发生错误。"},
			{ "EJPVP1337E", "EJPVP1337E: 访问内容存储库 {0} 时发生未知错误"},
			{ "EJPVP1338E", "EJPVP1338E: 无法创建动态属性“{0}”"},
			{ "EJPVP1339E", "EJPVP1339E: 尝试删除动态属性“{0}”时发生错误。"},
			{ "EJPVP1340E", "EJPVP1340E: 必须为该规则映射指定内容点。"},
			{ "EJPVP1341E", "EJPVP1341E: 必须为该规则映射指定规则。"},
			{ "EJPVP1342E", "EJPVP1342E: 规则映射启动日期 {1} 必须在规则映射结束日期 {0} 之前。"},
			{ "EJPVP1343E", "EJPVP1343E: 规则映射的启动日期 {0} 不能在竞销启动日期 {1} 之前。"},
			{ "EJPVP1344E", "EJPVP1344E: 规则映射结束日期 {0} 不能超过竞销结束日期 {1}。"},
			{ "EJPVP1345E", "EJPVP1345E: 找不到该规则映射的父竞销。"},
			{ "EJPVP1346E", "EJPVP1346E: 必须为用户列表指定有效的规则。"},
			{ "EJPVP1347E", "EJPVP1347E: 必须指定要执行的有效规则。"},
			{ "EJPVP1348E", "EJPVP1348E: 规则“{0}”未指定规则类型，因此无法编辑它。"},
			{ "EJPVP1349E", "EJPVP1349E: 未定义规则类型“{0}”，因此无法编辑此规则。"},
			{ "EJPVP1350E", "EJPVP1350E: 保存之前请完成所有无效（带红色星号）的链接。"},
			{ "EJPVP1351E", "EJPVP1351E: 无法记录到 IBM CM 存储库。请与系统管理员联系。"},
			{ "EJPVP1352E", "EJPVP1352E: 检索规则时发生了错误。"},
			{ "EJPVP1353E", "EJPVP1353E: 算术表达式包含错误。确保至少选择了一个非当前资源。"},
			{ "EJPVP1354E", "EJPVP1354E: 所选的属性无效。"},
			{ "EJPVP1355E", "EJPVP1355E: 必须指定一个属性"},
			{ "EJPVP1356E", "EJPVP1356E: 在指定求值之前请先指定属性。"},
			{ "EJPVP1357E", "EJPVP1357E: 在指定值之前请先指定属性。"},
			{ "EJPVP1358E", "EJPVP1358E: 找不到 Personalization 资源。请确保当前项目具有正确的资源路径。"},
			{ "EJPVP1359E", "EJPVP1359E: 未输入值。"},
			{ "EJPVP1360E", "EJPVP1360E: 所选操作返回了不同的数据类型。确保返回的数据属于相同的类型。"},
			{ "EJPVP1361E", "EJPVP1361E: 电子邮件地址无效。请输入有效的电子邮件地址。"},
			{ "EJPVP1362E", "EJPVP1362E: 发件人不能有多个电子邮件地址。"},
			{ "EJPVP1363E", "EJPVP1363E: URI 无效。请输入一个有效的 URI。"},
			{ "EJPVP1364E", "EJPVP1364E: 算术表达式无效。"},
			{ "EJPVP1365E", "EJPVP1365E: 未输入概要文件名。"},
			{ "EJPVP1366E", "EJPVP1366E: 文本不能包含以下任何字符：\\\\/:*?\'<>|+#%&"},
			{ "EJPVP1367E", "EJPVP1367E: 您输入的概要文件名不是唯一的。"},
			{ "EJPVP1368E", "EJPVP1368E: 在指定操作之前请先指定属性。"},
			{ "EJPVP1369E", "EJPVP1369E: 没有为所选排序选项指定排序条件。"},
			{ "EJPVP1370E", "EJPVP1370E: 限制字符数必须是正整数。"},
			{ "EJPVP1371E", "EJPVP1371E: 连接 FileNet 服务器时出错。"},
			{ "EJPVP1372E", "EJPVP1372E: 名为“{0}”的对象已存在。请指定其他名称。"},
			{ "EJPVP1400E", "EJPVP1400E: 名称最大长度不能超过 {0} 个字符。请缩短名称以继续。"},
			{ "EJPVP1401E", "EJPVP1401E: 类名最大长度不能超过 {0} 个字符。请缩短名称以继续。"},
			{ "EJPVP1402E", "EJPVP1402E: 描述太长。描述的长度必须少于 {0} 个字符，而该描述包含 {1} 个字符。"},
			{ "EJPVP1403E", "EJPVP1403E: 所引用内容点的路径太长。您必须选择路径长度少于 240 个字符的点。"},
			{ "EJPVP1404E", "EJPVP1404E: 所引用规则的路径太长。您必须选择路径长度少于 240 个字符的规则。"},
			// info
			{ "EJPVP5001I", "EJPVP5001I: 已成功保存首选项。"},
			{ "EJPVP5002I", "EJPVP5002I: 已成功保存 portlet 配置。"},
			{ "EJPVP5003I", "EJPVP5003I: 在 Personalization 编写系统中看不到工作空间。"},
			{ "EJPVP5101I", "EJPVP5101I: 已成功保存了设置"},
			{ "EJPVP5301I", "EJPVP5301I: 已成功复制了项。"},
			{ "EJPVP5401I", "EJPVP5401I: 已成功删除了指定的项。"},
			{ "EJPVP5501I", "EJPVP5501I: 指定的项已成功移动到“{0}”。"},
			{ "EJPVP5601I", "EJPVP5601I: 已成功上载了文件。"},
			{ "EJPVP5602I", "EJPVP5602I: 已成功上载了文件。通过上载覆盖了一个或多个对象。"},
			{ "EJPVP5701I", "EJPVP5701I: 已成功创建了版本。"},
			{ "EJPVP5801I", "EJPVP5801I: 已成功复原了版本。"},
			{ "EJPVP6001I", "EJPVP6001I: 发布作业已启动。{0}"},
			{ "EJPVP6201I", "EJPVP6201I: 已经创建了新项：“{0}”。"},
			{ "EJPVP6202I", "EJPVP6202I: 有 {0} 个新项可用。"},
			{ "EJPVP6203I", "EJPVP6203I: 操作成功完成。"},
			//generic
			{ "EJPVP9999E", "EJPVP9999E: 发生未知错误。请与系统管理员联系。"},

			};
}
