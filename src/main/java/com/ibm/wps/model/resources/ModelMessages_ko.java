/*
 * Supplies Korean text for model-layer error messages, keyed by symbolic names.
 * ResourceBundle.getBundle selects this class for a Korean locale by its _ko suffix, and
 * ListResourceBundle reads the pairs from getContents to answer lookups by key. Each message
 * starts with an EJPEG code, and positional placeholders such as {0} are filled in by the caller.
 */
package com.ibm.wps.model.resources;

import java.util.ListResourceBundle;

/**
 * Lookups for keys not listed here fall back to the parent bundle that ResourceBundle chains in,
 * such as the base ModelMessages class if one exists.
 */
public class ModelMessages_ko extends ListResourceBundle {

    /**
     * Each row is a key/value pair. The numeric suffix of a key matches its placeholder count:
     * CANNOT_CREATE_LIST_MODEL_3 uses {0}, {1} and {2}, while CREATE_USER_MODEL_0 takes no
     * arguments. Keys must stay String-typed and unique, and adding a placeholder means renaming
     * the key to match.
     */
    private static final Object resources[][] =
        {
                {"CANNOT_CREATE_LIST_MODEL_3",  "EJPEG0213E: 유형 {0}, 모드 {1} 및 컨텍스트 {2}에 대한 목록 모델을 작성할 수 없습니다."},
                {"CANNOT_CREATE_TREE_MODEL_3",  "EJPEG0214E: 유형 {0}, 모드 {1} 및 컨텍스트 {2}에 대한 트리 모델을 작성할 수 없습니다."},
                {"CREATE_USER_MODEL_0",                 "EJPEG0314E: 사용자 모델을 작성할 수 없습니다. 랩 대상인 모델이 널(null)입니다."},
                {"CTX_OID_NULL_1",              "EJPEG0215E: 컨텍스트 오브젝트 ID는 모델 유형 {0}에 대해 널(null)일 수 없습니다."},
                {"INSTANTIATE_0",       "EJPEG0310E: 맵핑 URL 모델의 인스턴스를 작성할 수 없습니다. DB에 루트가 존재하지 않습니다."},
                {"INVEXC_0",    "EJPEG0302E: 모델 무효화기의 호출이 적절하지 않음: 모델 유형이 널(null)입니다."},
                {"LABEL_USED2_1",               "EJPEG0308E: {0} 레이블이 이 컨텍스트에 대해 이미 사용되고 있습니다."},
                {"LABEL_USED_1",                "EJPEG0306E: {0} 레이블이 상위 컨텍스트의 다른 하위에 대해 이미 사용되고 있습니다."},
                {"LANGUAGE_0",  "EJPEG0105E: 포털이 제공하는 언어를 검색하는 중에 예외가 발생했습니다."},
                {"LANGUAGE_GET_1",              "EJPEG0106E: 포털 언어의 목록에서 {0} 언어를 찾을 수 없습니다."},
                {"LOGEXCP_0",           "EJPEG0111E: 예기치 않은 예외를 수신했습니다."},
                {"MAPPINGURLMODEL_INVALIDATE_0",                "EJPEG0317E: 맵핑 URL 모델을 무효화하는 중에 오류가 발생했습니다."},
                {"MARKUPXCP_2", "EJPEG0107E: 오브젝트 {1}에 대한 마크업 {0}의 supportsMarkup()을 호출하는 중에 오류가 발생했습니다."},
                {"MODELACCESS_2",       "EJPEG0301E: 비활성화할 모델에 액세스하기 위해 ModelFactory를 호출하는 중에 예외가 발생했습니다. 모델 유형은 {0}이며, 비활성화를 야기한 요소의 오브젝트 ID는 {1}입니다."},
                {"NOTFOUND_2",  "EJPEG0104E: ID가 {1}인 유형 {0}의 오브젝트를 찾을 수 없습니다."},
                {"NOTFOUND_NAME_2",             "EJPEG0103E: 이름이 {1}인 유형 {0}의 오브젝트를 찾을 수 없습니다."},
                {"NO_CONTEXT_1",                "EJPEG0309E: {0} 레이블의 컨텍스트가 존재하지 않습니다."},
                {"OBTAIN_MAPPINGURLMODEL_0",            "EJPEG0316E: 글로벌 맵핑 URL 모델을 가져올 수 없습니다."},
                {"RELOAD_0",    "EJPEG0100E: 모델을 다시 로드하는 중에 예외가 발생했습니다."},
                {"RELOAD_2",    "EJPEG0101E: 분리 모드 {1}의 유형이 {0}인 모델을 다시 로드하는 중에 예외가 발생했습니다."},
                {"RELOAD_OBJECT_3",             "EJPEG0102E: 분리 모드 {1}의 유형의 {0}인 모델에서 {2} 오브젝트를 다시 로드하는 중에 예외가 발생했습니다."},
                {"RETRIEVE_CHILDREN_0",         "EJPEG0305E: 하위를 검색할 수 없습니다."},
                {"RETRIEVE_CONTEXT_0",          "EJPEG0312E: 맵핑 URL 컨텍스트를 검색할 수 없습니다. DB 액세스 중에 오류가 발생했습니다."},
                {"RETRIEVE_OBJECT_0",           "EJPEG0313E: 컨텍스트에 지정된 오브젝트를 검색할 수 없습니다."},
                {"SKIN_ALL_0",          "EJPEG0108E: 스킨의 목록을 가져오는 중에 예외가 발생했습니다."},
                {"SKIN_ALL_1",          "EJPEG0109E: {0} 주제에서 스킨의 목록을 가져오는 중에 예외가 발생했습니다."},
                {"UNTRANSLATED_1",      "EJPEG0000E: 변환되지 않은 메시지: {0}."},
                {"UTILLIST_3",  "EJPEG0209E: 유형이 {0}인 목록 모델의 인스턴스를 작성할 수 없습니다. 모델 분리 모드는 {1}이며, 컨텍스트는 {2}입니다."},
                {"UTILLOCD_2",  "EJPEG0212E: 오브젝트의 설명 텍스트를 표시할 수 없습니다. 클라이언트 로케일 {0}에 대한 설명 텍스트는 물론 포털 기본 로케일 {1}에 대한 설명 텍스트도 제공하지 않습니다."},
                {"UTILLOCT_2",  "EJPEG0211E: 오브젝트의 제목 텍스트를 표시할 수 없습니다. 클라이언트 로케일 {0}에 대한 제목은 물론 포털 기본 로케일 {1}에 대한 제목도 제공하지 않습니다."},
                {"UTILTREE_3",  "EJPEG0210E: 유형이 {0}인 트리 모델의 인스턴스를 작성할 수 없습니다. 모델 분리 모드는 {1}이며, 컨텍스트는 {2}입니다."},
        };

  /**
   * ListResourceBundle calls this to build its lookup table and requires a non-null array of
   * String-keyed pairs. It returns the shared static array itself rather than a copy.
   */
  public Object[][] getContents() {
     return resources;
   }
}
