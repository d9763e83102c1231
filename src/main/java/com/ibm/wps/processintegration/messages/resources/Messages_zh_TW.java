/*
 * Supplies a list resource bundle that maps error keys to localized message texts, each text
 * starting with its message code; ResourceBundle lookup picks this class by the zh_TW suffix of
 * its name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_zh_TW extends ListResourceBundle
{


	private static final Object resources[][]=
	{
		{"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: 連接至基礎資源時，發生通訊異常。"},
		{"ERROR_CREATE_EXCEPTION", "EJPTI0002E: 建立基礎實體 EJB 失敗。"},
		{"ERROR_NAMING_EXCEPTION", "EJPTI0003E: 解析 JNDI 名稱時發生錯誤。"},
		{"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: 無法刪除暫時性頁面。"},
		{"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: 無法設定重新導向選項。"},
		{"ERROR_IO_EXCEPTION", "EJPTI0006E: 發生特定 IOException。"},
		{"ERROR_MODEL_EXCEPTION", "EJPTI0007E: 發生特定 ModelException。"}
	};


	/**
	 * Hands back the shared key/text array itself, from which ListResourceBundle builds its lookup
	 * table.
	 */
	public Object[][] getContents()
	{
		return resources;
	}


}
