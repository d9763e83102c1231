/*
 * Supplies Simplified Chinese text for the seven error keys through ListResourceBundle.
 * ResourceBundle.getBundle can select it for zh locales and may also use it as a fallback parent.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_zh extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                return resources;
        }
        /**
         * Rows pair each key with its translated message and keep the shared code prefix. Adding a
         * key here without adding it elsewhere affects only zh lookups.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: 连接到基础资源时发生通信异常。"},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: 创建基础实体 EJB 失败。"},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: 解析 JNDI 名期间发生一些错误。"},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: 无法删除瞬态页面。"},
		{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: 无法设置重定向选择。"},
		{"ERROR_IO_EXCEPTION","EJPTI0006E: 发生一些 IOException。"},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: 发生一些 ModelException。"}
		};	

}
