/*
 * Chinese-language version of the same catalog, picked by the zh suffix under ResourceBundle
 * naming and built by ListResourceBundle from getContents on first lookup. It holds the same keys
 * and EJPAZ codes as the other locale files, so each key resolves to the same message in every
 * language. Texts are MessageFormat patterns, and only MSG_SLOT_ALREADY_EXISTS_1 takes an
 * argument, placed inside full-width parentheses around {0}.
 */
package com.ibm.wps.portlets.vault.resources;

import java.util.ListResourceBundle;

/*
 * This is used as the message catalog for the WebSphere Portal Server Vault portlet.
 *
 */
public class VaultMessages_zh extends ListResourceBundle
{

    /**
     * @return - the list of resources
     */
    public Object[][] getContents()
    {
        // Returns the shared array without copying, so it must never be modified. A key added
        // elsewhere but left out here makes Chinese lookups use the parent bundle's text. A
        // duplicated key here means only the later entry survives.
        return resources;
    }

    //If a message is modified you will need to review all instances of it to
    //the ensure that it has NOT been accidentally used twice
    private static final Object[][] resources =
        {
            {
                 "MSG_CREDENTIAL_FAILURE_0",
                 "EJPAZ0002E: 无法修改系统凭证。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_CREDENTIAL_SUCCESS_0",
                 "EJPAZ0001I: 成功修改系统凭证。"
            },
            {
                 "MSG_INVALID_CHARACTERS_0",
                 "EJPAZ0004W: 保险库段、保险库槽和资源的名称可能未使用管道字符。"
            },
            {
                 "MSG_LANG_RETRIEVE_FAILED_0",
                 "EJPAZ0005E: 无法检索此门户网站支持的语言。"
            },
            {
                 "MSG_PW_DONT_MATCH_0",
                 "EJPAZ0003W: 您的密码不匹配。"
            },
            {
                 "MSG_SEG_DEL_SUCCESS_0",
                 "EJPAZ0010I: 成功删除保险库段。"
            },
            {
                 "MSG_SEG_DEL_UNKNOWN_0",
                 "EJPAZ0011E: 无法删除保险库段。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_SEG_MAP_ERROR_0",
                 "EJPAZ0013E: 无法检索保险库段。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_SEG_NAME_DUPLICATE_0",
                 "EJPAZ0006E: 未创建保险库段：具有那个名称的保险库段已存在。"
            },
            {
                 "MSG_SEG_NONE_0",
                 "EJPAZ0012E: 没有要显示的保险库段。"
            },
            {
                 "MSG_SEG_NO_NAME_0",
                 "EJPAZ0007E: 未创建保险库段：您必须指定保险库段名称。"
            },
            {
                 "MSG_SEG_SUCCESS_0",
                 "EJPAZ0008I: 成功创建保险库段。"
            },
            {
                 "MSG_SEG_UNKNOWN_0",
                 "EJPAZ0009E: 无法创建保险库段。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_SLOT_ALREADY_EXISTS_1",
                 "EJPAZ0020E: 槽（{0}）已存在。"
            },
            {
                 "MSG_SLOT_DEL_SUCCESS_0",
                 "EJPAZ0017I: 成功删除保险库槽。"
            },
            {
                 "MSG_SLOT_DEL_UNKNOWN_0",
                 "EJPAZ0018E: 未删除保险库槽。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_SLOT_FAIL_REMIND_0",
                 "EJPAZ0016W: 未创建保险库槽。您必须指定保险库槽名称、保险库段和资源。"
            },
            {
                 "MSG_SLOT_SUCCESS_0",
                 "EJPAZ0014I: 成功创建保险库槽。"
            },
            {
                 "MSG_SLOT_UNKNOWN_0",
                 "EJPAZ0015E: 未创建保险库槽。请参阅门户网站日志获取详细信息。"
            },
            {
                 "MSG_UIDPW_0",
                 "EJPAZ0019W: 未创建保险库槽。您必须指定用户标识和密码来创建共享保险库槽。"
            }
        };//end of internal array
}
