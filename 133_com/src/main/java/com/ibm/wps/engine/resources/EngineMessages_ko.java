/*
 * Supplies the Korean texts for the engine's error, warning and info messages as a Java
 * ListResourceBundle whose class name ends in _ko, so ResourceBundle.getBundle picks it for a
 * Korean locale. The bundle finds texts through getContents, which hands over the static key/text
 * table declared below. Every text starts with its message code, such as EJPEJ0060E, so the code
 * is part of what is shown or logged. Placeholders like {0} follow java.text.MessageFormat style
 * and stay literal unless the caller formats the text with arguments.
 */
package com.ibm.wps.engine.resources;

import java.util.ListResourceBundle;

/**
 * Korean resource bundle for engine messages.
 */
public class EngineMessages_ko extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it builds its lookup map, usually on the first key lookup
	 * rather than on each getString call. It checks every row: a null key or value throws
	 * NullPointerException, and a key that is not a String fails with ClassCastException. Each row
	 * must therefore hold exactly a String key followed by its text. If a key appears twice, the
	 * later row replaces the earlier one in the map.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so every call hands out the same
		// object. The bundle copies the rows into its own map once, so changes made to the array
		// after that point do not reach lookups.
		return resources;
	}

	/**
	 * Each row pairs a lookup key with its Korean text, and callers must use the key exactly as
	 * written here, including spellings such as ERROR_NOT_READ_PROPARTIES and
	 * WARNING_IVALID_OBJECT_TYPE. Lookups go through a map, so row order has no effect, even
	 * though the rows are sorted by key. A key missing from this table is looked up in the parent
	 * bundle, and if no bundle has it, getString throws MissingResourceException. As a worked
	 * example, formatting ERROR_ITEM with the arguments "count", 1 and 10 gives "EJPEJ0060E:
	 * count은(는) 1 이상이고 10 이하여야 합니다." ERROR_UNKNOWN_PARAMETER places {1} before {0}, so argument
	 * order follows the index numbers, not where they appear in the Korean sentence.
	 */
	private static final Object[][]   resources = 
	{
		// message key, localized message text

		{
       "ERROR_ACTION_DISPATCHER",
       "EJPEJ0022E: 다음의 포틀릿 인스턴스를 호출할 수 없음: {0} : {1}"},

		{
       "ERROR_CALLERS_SUBJECT",
       "EJPEJ0082E: 호출자의 주제를 가져올 수 없습니다."},

		{
       "ERROR_CHILD_RENDER",
       "EJPEJ0052E: 하위를 렌더링할 수 없습니다."},

		{
       "ERROR_COMMAND_EXCEPTION",
       "EJPEJ0001E: 명령 예외가 발생했습니다."},

		{
       "ERROR_COMPLETE_COMMAND",
       "EJPEJ0041E: 명령을 완료할 수 없습니다."},

		{
       "ERROR_COMPOSITION_ID",
       "EJPEJ0043E: 작성을 찾을 수 없음: 오브젝트 ID {0}의 구성요소를 찾을 수 없습니다."},

		{
       "ERROR_COMPOSITION_TREE",
       "EJPEJ0053E: 작성 트리를 렌더링할 수 없습니다."},

		{
       "ERROR_CONTAINER_OPERATION",
       "EJPEJ0023E: 포틀릿 인스턴스에 대한 PortletContainer 조작 중에 오류 발생: {0} : {1}"},

		{
       "ERROR_CONTEXTKEY",
       "EJPEJ0051E: contextKey 매개변수가 지정되지 않았습니다."},

		{
       "ERROR_CREATEURL_EXECUTION",
       "EJPEJ0013E: CreateUrlCommand 실행에 실패했습니다."},

		{
       "ERROR_CREATE_PAGE_ID_NOT_FOUND",
       "EJPEJ0008E: 작성 페이지 ID를 찾을 수 없습니다."},

		{
       "ERROR_CREATE_URL",
       "EJPEJ0002E: CreateUrlCommand를 실행하는 중에 오류가 발생했습니다."},

		{
       "ERROR_CURRENT_PAGE_NOT_FOUND",
       "EJPEJ0006E: 현재 페이지를 찾을 수 없습니다."},

		{
       "ERROR_DATA_BACKEND_EXCEPTION",
       "EJPEJ0063E: DataBackendException이 발생했습니다."},

		{
       "ERROR_DESERIALIZE_COMPNODE",
       "EJPEJ0017E: 작성 노드 ID를 직렬화 해제할 수 없습니다."},

		{
       "ERROR_DESERIALIZE_CONTNODE",
       "EJPEJ0016E: 컨텐츠 노드 ID를 직렬화 해제할 수 없습니다."},

		{
       "ERROR_DESERIALIZE_NAVNODE",
       "EJPEJ0015E: 탐색 노드 ID를 직렬화 해제할 수 없습니다."},

		{
       "ERROR_DESERIALIZE_ROOT",
       "EJPEJ0014E: 루트 ID를 직렬화 해제할 수 없습니다."},

		{
       "ERROR_FIRE_WINDOW_EVENT",
       "EJPEJ0045E: {0} 창 이벤트를 시작할 수 없습니다."},

		{
       "ERROR_IF_TAG",
       "EJPEJ0024E: IfTag/UnlessTag: 예기치 않은 예외가 발생했습니다."},

		{
       "ERROR_IMAGE_LOCATED",
       "EJPEJ0059E: 이미지를 찾을 수 없습니다."},

		{
       "ERROR_INVALID_ARGUMENT",
       "EJPEJ0020E: 예상한 인수가 지정되지 않았습니다. 인수 = {0}"},

		{
       "ERROR_INVALID_URL",
       "EJPEJ0018E: 제공된 URL의 형식 또는 인수가 올바르지 않습니다."},

		{
       "ERROR_INVALID_URL_STATE_CHANGE",
       "EJPEJ0019E: 제공된 URL이 올바르지 않은 상태 변경 요청을 포함합니다."},

		{
       "ERROR_ITEM",
       "EJPEJ0060E: {0}은(는) {1} 이상이고 {2} 이하여야 합니다."},

		{
       "ERROR_JAAS_LOGIN_FAILED",
       "EJPEJ0084E: {0} 사용자에 대한 JAAS 로그인에 실패했습니다."},

		{
       "ERROR_KEY_NOT_FOUND",
       "EJPEJ0076E: {0} 키를 {1} 번들에서 찾을 수 없습니다."},

		{
       "ERROR_MAXNUMBER",
       "EJPEJ0032E: 1 미만의 Maxnumber는 무시됩니다."},

		{ 
       "ERROR_MRE_EXCEPTION",
       "EJPEJ0080E: MissingResourceException이 발생했습니다."},

		{
       "ERROR_NAVIGATION_NODE",
       "EJPEJ0039E: 탐색 노드 안내서를 해석할 수 없습니다. 명령 실행이 취소됩니다."},

		{
       "ERROR_NOT_ACCESS_CLASS_PCH",
       "EJPEJ0073E: PumaControllerHTML 클래스에 액세스할 수 없습니다."},

		{
       "ERROR_NOT_AUTHENTICATE_USER",
       "EJPEJ0081E: {0} 사용자를 인증할 수 없습니다."},

		{
       "ERROR_NOT_CREATE_URL",
       "EJPEJ0077E: RunData를 찾을 수 없으므로, URL을 작성할 수 없습니다."},

		{
       "ERROR_NOT_FOUND_PCH",
       "EJPEJ0075E: PumaControllerHTML 클래스를 찾을 수 없습니다."},

		{
       "ERROR_NOT_INSTANTIATE_PCH",
       "EJPEJ0074E: PumaControllerHTML 인스턴스를 작성할 수 없습니다."},

		{
       "ERROR_NOT_READ_PROPARTIES",
       "EJPEJ0072E: Cpuma.properties를 읽을 수 없습니다."},

		{
       "ERROR_NOT_VALID_BY_1",
       "EJPEJ0033E: 기준이 올바른 숫자가 아님: {0}"},

		{
       "ERROR_NOT_VALID_MAXNUMBER",
       "EJPEJ0031E: MaxNumber가 올바른 숫자가 아닙니다."},

		{ 
       "ERROR_NOT_VALID_STARTLEVEL",
       "EJPEJ0026E: StartLevel이 올바른 숫자가 아닙니다."},

		{
       "ERROR_NOT_VALID_STOPLEVEL",
       "EJPEJ0028E: StopLevel이 올바른 숫자가 아닙니다."},

		{
       "ERROR_NO_PROP_FILE_FOUND",
       "EJPEJ0079E: 콜백 머리글 등록 정보 파일을 로드하는 데 실패했습니다. {0} 프로파일을 찾을 수 없습니다."},

		{
       "ERROR_NUMERIC_PARAM",
       "EJPEJ0061E: {0}은(는) 숫자여야 합니다."},

		{
       "ERROR_OBJECT_INACTIVE",
       "EJPEJ0035E: 오브젝트가 비활성이므로 UpdateTrigger가 모니터를 시작할 수 없음: {0}"},

		{
       "ERROR_PAC_LOOKUP",
       "EJPEJ0005E: 액세스 권한 조회에 실패했습니다."},

		{
       "ERROR_PAGELAUNCHERSERVICE_0",
       "EJPEJ0087E: PageLauncher 호출 중에 오류가 발생했습니다."},

		{
       "ERROR_PAGE_ID_NOT_FOUND",
       "EJPEJ0007E: 현재 페이지 ID를 찾을 수 없습니다."},

		{
       "ERROR_PAGE_NOT_FOUND",
       "EJPEJ0009E: 페이지를 찾을 수 없습니다."},

		{
       "ERROR_PARENT",
       "EJPEJ0062E: 상위가 PopupMenuItemTag가 아닙니다."},

		{
       "ERROR_PATTERN_STYLE",
       "EJPEJ0055E: 패턴 스타일을 선택했지만 지정된 패턴이 없습니다."},

		{
       "ERROR_PD_NOT_FOUND",
       "EJPEJ0049E: PortletDescriptor를 찾을 수 없습니다."},

		{
       "ERROR_PENDINGTASKSINFORMATIONACCESSOR_0",
       "EJPEJ0088E: PendingTasksInformationAccessor 호출 중에 오류가 발생했습니다."},

		{
       "ERROR_PID",
       "EJPEJ0078E: {0}을(를) 사용하여 콘크리트(concrete) 포틀릿을 가져올 수 없습니다."},

		{
       "ERROR_PID_NOT_FOUND_1",
       "EJPEJ0085E: {0} ID의 PortletDescriptor를 찾을 수 없습니다."},

		{
       "ERROR_PORTLET_INACTIVE",
       "EJPEJ0065E: 포틀릿이 비활성으로 설정되어 있습니다."},

		{
       "ERROR_PORTLET_MODE_CHANGE",
       "EJPEJ0021E: 요청한 포틀릿 모드 변경에 실패했습니다."},

		{
       "ERROR_PORTLET_MODE_TAG",
       "EJPEJ0064E: 포틀릿 모드 태그를 처리하는 중에 예기치 않은 예외가 발생했습니다."},

		{
       "ERROR_PORTLET_RENDER",
       "EJPEJ0066E: 포틀릿을 렌더링할 수 없습니다."},

		{
       "ERROR_REFERENCE_COMPONENT",
       "EJPEJ0040E: 참조 구성요소를 판별할 수 없습니다. 명령 실행이 계속됩니다."},

		{
       "ERROR_REQUEST_PROCESSING",
       "EJPEJ0070E: 요청을 처리하는 중에 예외가 발생했습니다."},

		{
       "ERROR_RETRIEVE_USER",
       "EJPEJ0083E: 사용자 DN을 검색할 수 없습니다."},

		{
       "ERROR_RUNLEVEL",
       "EJPEJ0042E: 예외 발생: {0}"},

		{
       "ERROR_SID_NOT_FOUND_1",
       "EJPEJ0086E: {0} ID의 ServletDescriptor를 찾을 수 없습니다."},

		{
       "ERROR_STARTLEVEL",
       "EJPEJ0027E: 1 미만의 StartLevel은 무시됩니다."},

		{
       "ERROR_STOPLEVEL",
       "EJPEJ0029E: 1 미만의 StopLevel은 무시됩니다."},

		{
       "ERROR_TERMINATING_MONITOR_FOR_1",
       "EJPEJ0037E: UpdateTrigger가 다음에 대한 모니터를 종료함:{0}"},

		{
       "ERROR_TEXTTAG",
       "EJPEJ0067E: 상위가 TextTag가 아닙니다."},

		{
       "ERROR_UNEXPECTED_EXCEPTION",
       "EJPEJ0004E: 예기치 않은 예외가 발생했습니다."},

		{
       "ERROR_UNEXPECTED_RETURN_CODE",
       "EJPEJ0068E: 메소드에서 예기치 않은 리턴 코드 {0}을(를) 수신했습니다."},

		{
       "ERROR_UNKNOWN_PARAMETER",
       "EJPEJ0058E: {1} 속성에 대해 {0} 매개변수를 알 수 없습니다."},

		{
       "ERROR_UPDATE_URL",
       "EJPEJ0003E: URL에 조회 데이터를 추가하는 중에 오류가 발생했습니다."},

		{
       "ERROR_UPT_STOPPING_MONITOR",
       "EJPEJ0038E: UpdateTimer가 모니터를 중지함:"},

		{
       "ERROR_URL_PARSING",
       "EJPEJ0069E: URL 구문 분석 문제점, URL= {0}."},

		{
       "ERROR_WRITE_URL",
       "EJPEJ0025E: 출력 스트림에 쓸 수 없습니다."},

		{
       "ERROR_WRONG_CONTROL_ID",
       "EJPEJ0090E: 제공된 작성 노드 ID에 대한 제어를 찾을 수 없습니다."},
		
		{
       "ERROR_WRONG_CONT_ID",
       "EJPEJ0012E: 제공된 컨텐츠 노드 ID에 대응되는 노드 ID 및 루트 ID를 찾을 수 없습니다."},

		{
       "ERROR_WRONG_NAV_ID",
       "EJPEJ0011E: 해당 탐색 노드 ID 또는 루트 ID를 찾을 수 없습니다."},

		{
       "ERROR_WRONG_NAV_PARENT",
       "EJPEJ0030E: NavigationLoopTag를 NavigationTag 내부에서 호출해야 합니다."},

		{
       "ERROR_WRONG_PARENT",
       "EJPEJ0010E: UrlParamTag를 UrlTag 또는 UrlGenerationTag 내에서 호출해야 합니다."},

		{
       "EXCEPTION_OCCURRED_ERROR_0",
       "EJPEJ0091E: 예외가 발생했습니다."},

		{
       "INFO_UNAUTHORIZED_ACCESS_TO_URI",
       "EJPEJ0044I: {0}에 대한 액세스가 허용되지 않습니다."},

		{
       "WARNING_CMN_NOT_FOUND",
       "EJPEJ0071W: {1} 로케일의 {0}에 대해 문자 세트 정의를 찾을 수 없습니다."},

		{ 
       "WARNING_COMPOSITIONRENDERTAG",
       "EJPEJ0089W: 더 이상 사용되지 않는 wps:CompositionRender 태그를 사용했습니다."},

		{
       "WARNING_INVALID_ARGUMENT",
       "EJPEJ0054E: 올바르지 않은 인수 {0}을(를) 발견했습니다."},

		{
       "WARNING_INVALID_STYLE",
       "EJPEJ0057W: 올바르지 않은 {0} 스타일을 발견했습니다."},

		{
       "WARNING_IO_OCCURED",
       "EJPEJ0056W: I/O 오류가 발생했습니다."},

		{
       "WARNING_IVALID_OBJECT_TYPE",
       "EJPEJ0048W: 올바르지 않은 오브젝트 유형입니다."},

		{
       "WARNING_MISSING_PAGE_GROUP",
       "EJPEJ0050W: 페이지/그룹 목록 항목이 누락되었습니다. 이 태그가 페이지(그룹) 루프에서 실행 중입니까?"},

		{
       "WARNING_OBJECT_INACTIVE",
       "EJPEJ0036W: 오브젝트가 비활성 상태가 되었으므로 UpdateTrigger가 모니터를 종료함: {0}"},

		{
       "WARNING_PAGE_CONTAINER",
       "EJPEJ0046W: 페이지 컨테이너 {0}이(가) LayeredContainer가 아닙니다."},

		{
       "WARNING_PLACE_CONTAINER",
       "EJPEJ0047W: 공간 컨테이너 {0}이(가) LayeredContainer가 아닙니다."}
		      
	};

}
