/*
 * Supplies the Korean-locale texts for the seven ERROR_* message keys as a ListResourceBundle
 * under the Messages base name.
 */
package com.ibm.wps.processintegration.messages.resources;

import java.util.ListResourceBundle;

public class Messages_ko extends ListResourceBundle
{   
   /**
    * Same keys and code prefixes as the other ERROR_* bundles; a key missing here falls back to
    * the parent bundle.
    */
   private static final Object[][] resources = 
   {
      {"ERROR_COMMUNICATION_EXCEPTION", "EJPTI0001E: 기본 자원에 연결하는 동안 일부 통신 예외가 발생했습니다."},
      {"ERROR_COULD_NOT_DELETE_PAGE", "EJPTI0004E: 임시 페이지를 삭제할 수 없습니다."},
      {"ERROR_COULD_NOT_SET_SELECTION", "EJPTI0005E: 재지정 선택을 설정할 수 없습니다."},
      {"ERROR_CREATE_EXCEPTION", "EJPTI0002E: 기본 엔티티 EJB 작성에 실패했습니다."},
	  {"ERROR_IO_EXCEPTION", "EJPTI0006E: 일부 IOException이 발생했습니다."},
	  {"ERROR_MODEL_EXCEPTION", "EJPTI0007E: 일부 ModelException이 발생했습니다."},
      {"ERROR_NAMING_EXCEPTION", "EJPTI0003E: JNDI 이름 분석 중 일부 오류가 발생했습니다."},
   };

   /**
    * Returns the shared array, not a copy.
    */
   public Object[][] getContents() 
   {
      return resources;
   }
}
