/*
 * Supplies Chinese text for the same WebDAV error keys, which ResourceBundle serves for locales
 * whose language is zh. getContents returns the static table, and ListResourceBundle loads it into
 * its lookup map on first use. Callers format each pattern with arguments indexed by the
 * placeholder numbers.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through the _zh suffix, and any key not listed here is
 * resolved from the parent bundle.
 */
public class WebdavMessages_zh extends ListResourceBundle
{
    /**
     * Returns the content
     * @return java.lang.Object[][]
     */
    @Override
    public Object[][] getContents()
    {
        // The array is returned directly and shared by every call, so callers must treat it as
        // read-only.
        return resources;
    }

    /**
     * Placeholders bind by index, not by position in the text. In WEBDAV_COMMAND_NOT_AVAILABLE_2
     * called with the arguments ("Copy", "F"), the output shows [F] before [Copy] because {1}
     * comes first in the Chinese sentence. The key suffix still gives the argument count, such as
     * 3 for WEBDAV_TOKEN_EXPECTED_3, which uses {0} through {2}.
     */
    private static final Object[][] resources =
    {
            { "WEBDAV_COLLECTION_EXPECTED_1", "EJCBG0001E: 项 [{0}] 必须是集合。" },
            { "WEBDAV_COMMAND_NOT_AVAILABLE_2", "EJCBG0011E: 无法从工厂 [{1}] 创建命令 [{0}]。" },
            { "WEBDAV_COPY_NOT_SUPPORTED_2", "EJCBG0022E: COPY 操作对于 [{0}] 和关联的模型 [{1}] 而言不受支持。" },
            { "WEBDAV_CREATE_COLLECTION_FAILED_2", "EJCBG0002E: 无法为上下文 [{1}] 新建类型为 [{0}] 的集合。" },
            { "WEBDAV_CREATE_CONFIRMATION_FAILED_2", "EJCBG0003E: 无法确认上下文 [{1}] 的类型为 [{0}] 的创建。" },
            { "WEBDAV_CREATE_ITEM_FAILED_2", "EJCBG0004E: 无法为上下文 [{1}] 新建类型为 [{0}] 的项。" },
            { "WEBDAV_CREATION_CONTEXT_2", "EJCBG0005E: 无法在集合 [{1}] 内为 [{0}] 创建一个创建上下文。" },
            { "WEBDAV_DELETE_CONFIRMATION_FAILED_1", "EJCBG0023E: 无法确认删除项 [{0}]。" },
            { "WEBDAV_DELETE_ITEM_NOT_FOUND_1", "EJCBG0019E: 因为找不到项 [{0}]，所以无法予以删除。" },
            { "WEBDAV_DESTINATION_EXISTS_1", "EJCBG0024E: 操作的目标已经存在 [{0}]。" },
            { "WEBDAV_DESTINATION_MISSING_0", "EJCBG0026E: 缺少操作的目标。" },
            { "WEBDAV_FORM_UPLOAD_MISSING_0", "EJCBG0027E: 多部件/表单数据请求缺少表单上载部件。" },
            { "WEBDAV_INSERT_CONFIRMATION_FAILED_2", "EJCBG0006E: 无法确认集合 [{1}] 中项 [{0}] 的插入。" },
            { "WEBDAV_ITEM_ALREADY_EXISTS_1", "EJCBG0020E: 项 [{0}] 已经存在。" },
            { "WEBDAV_ITEM_NOT_FOUND_1", "EJCBG0018E: 找不到项 [{0}]。" },
            { "WEBDAV_LOCKED_1", "EJCBG0013E: 无法授予对资源 [{0}] 请求的锁定，因为该资源已经锁定。" },
            { "WEBDAV_LOCK_NOT_ENFORCEABLE_1", "EJCBG0012E: 无法实施对资源 [{0}] 请求的锁定。" },
            { "WEBDAV_LOCK_TOKEN_MISSING_1", "EJCBG0014E: 在参数 [{0}] 中缺少 Lock-Token 头。" },
            { "WEBDAV_MODIFIABLE_FAILED_1", "EJCBG0007E: 无法为项 [{0}] 创建可修改的对象。" },
            { "WEBDAV_PARSING_FAILED_2", "EJCBG0021E: 在行 [{0}] 列 [{1}] 中无法解析消息正文。" },
            { "WEBDAV_RESOLUTION_FAILED_1", "EJCBG0008E: 无法解析项 [{0}]。" },
            { "WEBDAV_RESOURCE_NOT_FOUND_2", "EJCBG0009E: URI [{0}] 和参数 [{1}] 的解析失败。" },
            { "WEBDAV_SAME_SOURCE_DESTINATION_1", "EJCBG0025E: 因为源和目标是同一 [{0}]，所以无法执行操作。" },
            { "WEBDAV_TOKEN_EXPECTED_3", "EJCBG0017E: 预期标签 [{2}] 处于位置 [{1}] 上的数据流 [{0}] 中。" },
            { "WEBDAV_UNLOCK_FAILED_2", "EJCBG0016E: 对资源 [{0}] 请求的针对锁定 [{1}] 的解锁操作失败。" },
            { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1", "EJCBG0015E: 无法实施对资源 [{0}] 请求的解锁操作。" },
            { "WEBDAV_UPDATE_ITEM_FAILED_1", "EJCBG0010E: 无法更新项 [{0}]。" }

    };
}
