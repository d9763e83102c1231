/*
 * Supplies the Korean texts of the command error messages as a fixed table of key and text pairs.
 * ResourceBundle.getBundle picks this class by its _ko suffix for a Korean locale, and
 * ListResourceBundle reads the table through getContents to answer lookups by key.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * A key missing from this table is looked up in the parent bundle, and a MissingResourceException
 * is thrown only when no bundle in that chain has it.
 */
public class CommandMessages_ko extends ListResourceBundle
{
   /**
    * ListResourceBundle calls this when it first needs the pairs and loads them into a map, so the
    * order of rows does not change any lookup.
    */
   public Object[][] getContents()
   {
      return resources;
   }

   /**
    * The digit that ends a key matches the placeholders in its text: CANNOT_DELETE_GROUP_USER_2
    * holds {0} and {1}, and EXCEPTION_0 holds none. A doubled quote, as in ''cn'', becomes one
    * quote when the text is formatted with java.text.MessageFormat.
    */
   private static final Object[][] resources =
   {
      { "CANNOT_DELETE_GROUP_USER_2", "EJPEB0703E: {0}: 삭제할 {1} 그룹 또는 사용자를 찾을 수 없습니다."},
      { "CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: {1} 그룹을 찾을 수 없습니다. ID가 고유하지 않습니다." },
      { "CANNOT_LOCATE_GROUP_USER_2", "EJPEB0706E: {0}: 갱신할 {1} 그룹 또는 사용자를 찾을 수 없습니다." },

      { "ERROR_USER_ACCESS",              "EJPEB0802E:  사용자의 액세스 권한 점검 중 오류가 발생했습니다." },
      { "EXCEPTION_0",                    "EJPEB0002E: 예외가 발생했습니다." },
      { "EXCEPTION_1",                    "EJPEB0003E: {0}: 예외가 발생했습니다." },
      { "FAILED_WHILE_CALLING_PAC_1",     "EJPEB0700E: {0}: PAC 호출 중 명령이 실패했습니다." },
      { "FAILED_WHILE_STORING_USER_1",    "EJPEB0701E: {0}: 사용자 저장 중 명령이 실패했습니다." },

      { "GROUP_CN_INVALID_1",             "EJPEB0707E: {0}: 그룹 ''cn'' 작성이 올바르지 않습니다. 제출된 문자를 점검하십시오." },
      { "MISSING_ACCESS_RIGHTS_1",        "EJPEB0006E: {0}: 액세스 권한이 누락되었습니다." },
      { "MISSING_INPUT_PARAMETER_1",      "EJPEB0005E: {0}: 입력 매개변수가 누락되었습니다." },
      { "MISSING_PARAMETER_1",                "EJPEB0612E: {0} 매개변수가 누락되었습니다." },
      { "MISSING_PARAM_1",                "EJPEB0360E: {0}: 매개변수 누락: 명령을 실행할 수 없습니다." },
      { "MISSING_USER_PARAM_1",           "EJPEB0702E: {0}: 사용자에 대한 입력 매개변수가 누락되었습니다." },
      { "NOT_AUTHORIZED_USER",        "EJPEB0801E: 사용자에게 권한이 부여되지 않았습니다." },
      { "NOT_USER_SET",        "EJPEB0800E: 명령에 사용자를 설정하지 않았습니다." },

      { "NO_RESULT_1",                    "EJPEB0361E: {0}: 실행 실패: 사용 가능한 결과 컬렉션이 없습니다." },
      { "RETRIEVAL_OF_REALMS_FAILED_0", "EJPEB0711E: WMM에서 정의된 범주의 검색에 실패했습니다." },
      { "UNABLE_RETRIVE_ATTRIBUTES_1",    "EJPEB0704E: {0}: 속성을 검색할 수 없습니다." },
      { "UNIQUENAME_ALREADY_EXISTS_2",    "EJPEB0001E: {0}: 지정된 {1} 이름이 이미 존재합니다." },
      { "UNKNOWN_EXCEPTION_1",            "EJPEB0004E: 알 수 없는 예외 발생: {0}"},

      { "USER_PWD_INVALID_1",             "EJPEB0710E: {0}: 사용자 ''Pwd'' 작성이 올바르지 않습니다. 제출된 문자를 점검하십시오." },
      { "USER_UID_INVALID_1",             "EJPEB0709E: {0}: 사용자 ''Uid'' 작성이 올바르지 않습니다. 제출된 문자를 점검하십시오." },
      { "USER_UID_PWD_INVALID_1",         "EJPEB0708E: {0}: 사용자 ''Uid'' 및 ''Password'' 작성이 올바르지 않습니다. 제출된 문자를 점검하십시오." },
   };
}
