/*
 * Supplies the Korean text for the same composition messages. Its keys match the Japanese
 * bundle's, so switching locale changes only the wording. getContents returns the static table
 * that ListResourceBundle reads its key lookup from, and callers format a looked-up pattern by
 * filling its {n} slots from their arguments.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

public class CompositionMessages_ko extends ListResourceBundle
{


	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Hands back the static array directly, not a copy made per call.
		return resources;
	}

	/**
	 * The 26 rows keep the Japanese bundle's key order and EJPEF numbers, and only the text
	 * differs. A key's trailing number again gives its slot count: CANNOT_CHANGE_WINDOW_STATE_3
	 * uses {0}, {1} and {2}. Slots are matched to arguments by index, not by where they stand in
	 * the sentence, so Korean word order may move them freely. Many of these texts end with a
	 * period after the reason slot, for example "이유: {1}.".
	 */
	private static final Object[][] resources =
	{

			{"CANNOT_CHANGE_PORTLET_MODE_3","EJPEF0020E: 포틀렛 {0}의 포틀렛 모드를 {1}(으)로 변경할 수 없습니다. 이유: {2}"},
			{"CANNOT_CHANGE_WINDOW_STATE_3","EJPEF0023E: 포틀렛 {0}의 창 상태는 {1}(으)로 변경할 수 없습니다. 이유: {2}"},
			{"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3","EJPEF0018E: 탐색 노드 {0}에서 {1}(으)로의 확장 상태를 변경하기 위한 URL을 작성할 수 없습니다. 이유: {2}"},
			{"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4","EJPEF0021E: 탐색 레벨 {0}의 표시 페이지 탭을 {1} 색인으로 변경하기 위한 URL 및 표시 탭 크기 {2}을(를) 작성할 수 없습니다. 이유: {3}"},
			{"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3","EJPEF0019E: 포틀렛 {0}의 포틀렛 모드에서 {1}(으)로 변경하기 위한 URL을 작성할 수 없습니다. 이유: {2}"},
			{"CANNOT_CREATE_CHANGE_SELECTION_URL_2","EJPEF0024E: {0}(으)로 선택을 변경하기 위한 URL을 작성할 수 없습니다. 이유: {1}"},
			{"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3","EJPEF0022E: 포틀렛 {0}의 창 상태를 {1}(으)로 변경하기 위한 URL을 작성할 수 없습니다. 이유: {2}"},
			{"CANNOT_DETERMINE_JSR168_COMPLIANCE_1","EJPEF0016W: ID가 {0}인 포틀렛이 JSR168을 준수하는지 여부를 판별할 수 없습니다."},
			{"CANNOT_FIND_CURRENT_SELECTION_0","EJPEF0017E: 현재 사용 가능한 선택이 없습니다."},
			{"CANNOT_INCLUDE_PORTLET_TITLE_2","EJPEF0015E: 포틀렛 홀더가 ID {0}의 포틀렛 제목을 포함할 수 없습니다. 이유: {1}."},
			{"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1","EJPEF0014E: 허용된 모든 포틀렛을 로드할 수 없습니다. 이유: {0}."},
			{"CANNOT_LOAD_PAGE_2","EJPEF0001E: ObjectID {0}의 페이지를 로드할 수 없습니다. 이유: {1}."},
			{"CANNOT_LOAD_PORTLET_ENTITY_1","EJPEF0025E: ID {0}의 포틀렛 엔티티를 데이터베이스에서 로드하지 못했습니다."},
			{"CANNOT_LOAD_WIRE_MODEL_1","EJPEF0026E: ID가 {0}인 페이지의 회선 모델을 로드할 수 없습니다."},
			{"COMPONENT_UNEXPECTED_ERROR_1","EJPEF0007E: 구성요소 렌더링 프로세스 중에 예기치 않은 오류가 발생했습니다. 이유: {0}."},
			{"COMPOSITION_MAP_UNEXPECTED_ERROR_1","EJPEF0006E: 작성 맵에서 예기치 않은 오류가 발생했습니다. 이유: {0}."},
			{"CONTROL_UNEXPECTED_ERROR_1","EJPEF0008E: 제어 렌더링 프로세스 중에 예기치 않은 오류가 발생했습니다. 이유: {0}."},
			{"COULD_NOT_FIND_ALL_PORTLETS_0","EJPEF0002E: 페이지를 로드하는 중에 모든 포틀렛을 찾을 수 없습니다."},
			{"ERROR_WHILE_ASSEMBLING_2","EJPEF0003E: ObjectID {0}의 페이지를 어셈블링하는 중 오류가 발생했습니다. 이유: {1}."},
			{"ERROR_WHILE_COMPONENT_INIT_2","EJPEF0004E: ObjectID {0}의 구성요소를 초기화하는 중 오류가 발생했습니다. 이유: {1}."},
			{"HASSELECTABLE_CONTENT_ERROR_2","EJPEF0010E: {0} 마크업의 컨텐츠 모델에서 선택 가능한 컨텐츠를 판별하는 중 오류가 발생했습니다. 이유: {1}."},
			{"IMAGE_UNEXPECTED_ERROR_1","EJPEF0009E: 이미지 렌더링 프로세스 중에 예기치 않은 오류가 발생했습니다. 이유: {0}."},
			{"MENU_TREE_0","EJPEF0012E: 포틀렛 메뉴 트리에 대한 호출 중에 오류가 발생했습니다."},
			{"NODE_FACTORY_0","EJPEF0013E: 노드 팩토리에서 오류가 발생했습니다."},
			{"PAC_NO_ACCESS_1","EJPEF0005E: 권한 액세스 제어에 액세스할 수 없습니다. 이유: {0}."},
			{"PORTLET_NODES_UNEXPECTED_ERROR_1","EJPEF0011E: 포틀렛 노드를 가져오는 중에 예기치 않은 오류가 발생했습니다. 이유: {0}."},

	};
}
