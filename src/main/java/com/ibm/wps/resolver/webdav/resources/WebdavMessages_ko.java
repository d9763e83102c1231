/*
 * Supplies the Korean text for the same WebDAV error keys, so a ResourceBundle lookup under a
 * Korean locale can select this class by its _ko suffix. Every key here carries the same leading
 * EJCBG code as the matching Japanese entry, so a message stays identifiable whatever language
 * renders it. Arguments bind to placeholders by index, not by position in the sentence. That lets
 * the Korean word order move {1} ahead of {0} without callers changing the order of their
 * arguments.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Has the same structure as the Japanese bundle; only the template strings differ.
 */
public class WebdavMessages_ko extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Gives back the static table unchanged; no entries are computed per call.
        return resources;
    }
    /**
     * Key suffixes again give the argument count. For example, in WEBDAV_TOKEN_EXPECTED_3 the text
     * names [{2}] first, then [{1}], then [{0}]. Formatting it with the arguments stream "s",
     * position 5 and token "x" still places "x", 5 and "s" by index, even though "x" appears first
     * in the sentence.
     */
    static final private Object[][] resources = {

        { "WEBDAV_COLLECTION_EXPECTED_1",
          "EJCBG0001E: [{0}] 항목은 콜렉션이어야 합니다." },

        { "WEBDAV_COMMAND_NOT_AVAILABLE_2",
          "EJCBG0011E: [{1}] 팩토리에서 [{0}] 명령을 작성할 수 없습니다." },

        { "WEBDAV_COPY_NOT_SUPPORTED_2",
          "EJCBG0022E: [{0}] 및 연관된 모델 [{1}]에 COPY 조작이 지원되지 않습니다." },

        { "WEBDAV_CREATE_COLLECTION_FAILED_2",
          "EJCBG0002E: [{1}] 컨텍스트에 대한 [{0}] 유형의 새 콜렉션을 작성할 수 없습니다." },

        { "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
          "EJCBG0003E: [{1}] 컨텍스트에 대한 [{0}] 유형 작성을 확인할 수 없습니다." },

        { "WEBDAV_CREATE_ITEM_FAILED_2",
          "EJCBG0004E: [{1}] 컨텍스트에 대한 [{0}] 유형의 새 항목을 작성할 수 없습니다." },

        { "WEBDAV_CREATION_CONTEXT_2",
          "EJCBG0005E: [{1}] 콜렉션에 [{0}]에 대한 작성 컨텍스트를 작성할 수 없습니다." },

        { "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
          "EJCBG0023E: [{0}] 항목 삭제를 확인할 수 없습니다." },

        { "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
          "EJCBG0019E: [{0}] 항목을 찾을 수 없으므로 삭제할 수 없습니다." },

        { "WEBDAV_DESTINATION_EXISTS_1",
          "EJCBG0024E: 조작의 대상이 이미 존재합니다. [{0}]" },

        { "WEBDAV_DESTINATION_MISSING_0",
          "EJCBG0026E: 조작의 대상이 누락되었습니다." },

        { "WEBDAV_FORM_UPLOAD_MISSING_0",
          "EJCBG0027E: 다중 파트/양식 데이터 요청에 대한 양식 업로드 파트가 누락되었습니다." },

        { "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
          "EJCBG0006E: [{1}] 콜렉션의 [{0}] 항목 삽입을 확인할 수 없습니다." },

        { "WEBDAV_ITEM_ALREADY_EXISTS_1",
          "EJCBG0020E: [{0}] 항목이 이미 존재합니다." },

        { "WEBDAV_ITEM_NOT_FOUND_1",
          "EJCBG0018E: [{0}] 항목을 찾을 수 없습니다." },

        { "WEBDAV_LOCKED_1",
          "EJCBG0013E: [{0}] 자원이 이미 잠겨있어서 자원에 대한 요청된 잠금을 부여할 수 없습니다." },

        { "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
          "EJCBG0012E: [{0}] 자원에 대한 요청된 잠금을 시행할 수 없습니다." },

        { "WEBDAV_LOCK_TOKEN_MISSING_1",
          "EJCBG0014E: [{0}] 매개변수에 잠금 토큰 헤더가 누락되었습니다." },

        { "WEBDAV_MODIFIABLE_FAILED_1",
          "EJCBG0007E: [{0}] 항목에 대한 수정 가능한 오브젝트를 작성할 수 없습니다." },

        { "WEBDAV_PARSING_FAILED_2",
          "EJCBG0021E: [{0}]행 및 [{1}]열에서 메시지 본문을 구문 분석할 수 없습니다." },

        { "WEBDAV_RESOLUTION_FAILED_1",
          "EJCBG0008E: [{0}] 항목을 분석할 수 없습니다." },

        { "WEBDAV_RESOURCE_NOT_FOUND_2",
          "EJCBG0009E: [{0}] URI 및 [{1}] 매개변수의 분석에 실패했습니다." },

        { "WEBDAV_SAME_SOURCE_DESTINATION_1",
          "EJCBG0025E: 소스 및 대상이 같은 [{0}](이)므로 조작을 수행할 수 없습니다." },

        { "WEBDAV_TOKEN_EXPECTED_3",
          "EJCBG0017E: 예상한 토큰 [{2}]이(가) [{1}] 위치의 데이터 스트림 [{0}]에 있습니다." },

        { "WEBDAV_UNLOCK_FAILED_2",
          "EJCBG0016E: [{0}] 자원에 대한 요청된 잠금 해제 조작이 잠금 [{1}]에 대해 실패했습니다." },

        { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
          "EJCBG0015E: [{0}] 자원에 대한 요청된 잠금 해제 조작을 시행할 수 없습니다." },

        { "WEBDAV_UPDATE_ITEM_FAILED_1",
          "EJCBG0010E: [{0}] 항목을 업데이트할 수 없습니다." }

    };
}
