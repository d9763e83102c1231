/*
 * Supplies Traditional Chinese text for the seven error keys through ListResourceBundle. For a
 * zh_TW locale, the zh bundle shown here is among its fallback parents.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class ProcessIntegrationMessages_zh_TW extends ListResourceBundle {

        /**
         * @return Object[][]
         */
        public Object[][] getContents() {
                return resources;
        }
        /**
         * Every key also appears in the zh bundle, so nothing falls back to the zh text. Each
         * entry overrides the corresponding zh entry for zh_TW lookups.
         */
        private static final Object[][] resources =
                {
		
		{"ERROR_COMMUNICATION_EXCEPTION","EJPTI0001E: 連接基礎資源時，發生一些通訊異常狀況。"},
		{"ERROR_CREATE_EXCEPTION","EJPTI0002E: 建立基礎 Entity EJB 失敗。"},
		{"ERROR_NAMING_EXCEPTION","EJPTI0003E: 解析 JNDI 名稱期間發生一些錯誤。"},
		{"ERROR_COULD_NOT_DELETE_PAGE","EJPTI0004E: 無法刪除暫時性頁面。"},
		{"ERROR_COULD_NOT_SET_SELECTION","EJPTI0005E: 無法設定重新導向選項。"},
		{"ERROR_IO_EXCEPTION","EJPTI0006E: 發生一些 IOException。"},
		{"ERROR_MODEL_EXCEPTION","EJPTI0007E: 發生一些 ModelException。"}
		};	

}
