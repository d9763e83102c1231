/*
 * Supplies the Korean text for access-control error, warning and information messages as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a Korean locale because of the _ko
 * suffix on the class name. The only state is one static table of key/text pairs, and getContents
 * hands that table to the ListResourceBundle base class. The base class reads the table on the
 * first lookup and answers later getString or getObject calls from its own map. A key missing here
 * is looked up in the parent bundle chain that getBundle sets up, and a key found in no bundle
 * makes getString throw MissingResourceException.
 */
package com.ibm.wps.ac.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle for messages issued when the access control fails.
 * 
 */
public class AccessControlMessages_ko extends ListResourceBundle
{
	/**
	 * Each row holds two elements, the key first and then the message text, and ListResourceBundle
	 * requires both to be non-null. If a key appeared twice, the later row would replace the
	 * earlier one when the base class builds its map, so row order and the group header comments
	 * only help with reading. In these rows each text starts with a message code whose last letter
	 * is its severity (E, W or I), for example EJPSB0134W for a warning and EJPSB0157I for an
	 * information message.
	 */
	private static final Object[][]	resources	= {
			// ACTION_SETS
			{"ACTIONSETS_LOAD_ERROR_0",				"EJPSB0093E: 데이터 저장소에서 모든 ActionSets를 검색하는 중에 예외가 발생했습니다."},
			{"ACTIONSET_DETERMINATION_ERROR_1",		"EJPSB0024E: 지정된 ID/이름 {0}의 ActionSet이 환경에 존재하지 않습니다."},
			{"ACTIONSET_IDS_EXHAUSTED_ERROR_0",		"EJPSB0065E: 사용자 정의 ActionSet의 모든 ID가 소모되었습니다."},
			{"ACTIONSET_LOAD_ERROR_1",				"EJPSB0025E: ActionSet {0}을(를) 로드하는 중 예외가 발생했습니다."},
			// ACTIONS
			{"ACTIONS_LOAD_ERROR_0",				"EJPSB0063E: 데이터 저장소에서 모든 조치를 검색하는 중에 예외가 발생했습니다."},
			{"ACTION_DETERMINATION_ERROR_1",		"EJPSB0080E: 지정된 ID/이름 {0}의 조치가 환경에 존재하지 않습니다."},
			{"ACTION_IDS_EXHAUSTED_ERROR_0",		"EJPSB0066E: 사용자 정의 조치의 모든 ID가 소모되었습니다."},
			{"ACTION_NAME_ALREADY_EXISTS_1",		"EJPSB0085E: 조치 이름 {0}이(가) 이미 데이터 저장소에 존재합니다."},
			{"ACTION_NOT_FOUND_ERROR_1",			"EJPSB0082E: 데이터 저장소에서 {0} 조치를 찾지 못했습니다."},
			// ACCESS_CONTROL_USER_CONTEXT
			{"ACUC_INVALIDATION_FAILED_1",			"EJPSB0127W: AccessControlUserContext 캐시 유효성 검증에 실패: {0}."},
			{"ACUC_WORK_MANAGER_NOT_FOUND_ERROR_1",	"EJPSB0116E: WorkAreaPartitionManager가 없습니다. JNDI 경로: {0}."},
			{"ACUC_WORK_MANAGER_PARTITION_NOT_FOUND_ERROR_1",	"EJPSB0117E: 작업 영역 파티션 {0}을(를) 찾을 수 없습니다. "},
			// ALL_ROLE_MAPPINGS
			{"ALL_ROLE_MAPPING_DELETION_ERROR_2",	"EJPSB0041E: ObjectID {1}의 자원에서 ActionSet ID {0}의 역할에 대한 모든 역할 맵핑을 삭제하는 중에 예외가 발생했습니다."},
			{"ALL_ROLE_MAPPING_FOR_PRINCIPAL_DELETION_ERROR_1",	"EJPSB0121E: 프린시펄 {0}에 대한 모든 역할 맵핑을 삭제하는 중에 예외가 발생했습니다."},
			// AMBIGUOUS_COMMAND_PARAMETER
			{"AMBIGUOUS_COMMAND_PARAMETER_1",		"EJPSB0062E: 명령 매개변수 {0}이(가) 확실하지 않습니다."},
			// AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE
			{"AMBIGUOUS_RESULT_FOR_VIRTUAL_RESOURCE_ERROR_1", "EJPSB0111E: 가상 자원 {0}의 ObjectID에 대한 요청이 해당 자원이 정의된 여러 도메인에서 요청되었습니다."},
			// APPLICATION
			{"APPLICATION_LOADMEMBERS_ERROR_1",		"EJPSB0130E: ObjectID가 {0}인 애플리케이션의 포함된 구성원을 로드하는 중에 예외가 발생했습니다."},
			// APPLICATION_ROLES
			{"APPLICATION_ROLE_ALREADY_EXISTS_ERROR_1", "EJPSB0095E: 이름이 {0}인 애플리케이션 역할이 이미 데이터 저장소에 존재합니다."},
			{"APPLICATION_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0122E: 애플리케이션 역할 {0}을(를) 사용자 정의 도메인에 작성할 수 없습니다."},
			{"APPLICATION_ROLE_CREATION_ERROR_1",	"EJPSB0097E: 이름이 {0}인 애플리케이션 역할을 작성하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_DELETION_ERROR_1",	"EJPSB0098E: ObjectID {0}의 애플리케이션 역할을 삭제하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_LOADPACROLES_ERROR_1",	"EJPSB0100E: ObjectID {0}의 애플리케이션 역할의 포함된 역할을 로드하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_LOAD_BY_NAMES_ERROR_0",	"EJPSB0151E: 역할 이름에 기초하여 애플리케이션 역할을 로드하는 중 예외가 발생했습니다."},
			{"APPLICATION_ROLE_LOAD_BY_ROLE_INSTANCES_ERROR_0",	"EJPSB0149E: 역할 인스턴스에 기초하여 애플리케이션 역할을 로드하는 중 예외가 발생했습니다."},
			{"APPLICATION_ROLE_LOAD_ERROR_1",		"EJPSB0099E: 애플리케이션 역할 {0}을(를) 로드하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MAPPING_CREATION_ERROR_2",	"EJPSB0103E: 프린시펄 {1}에 대해 ObjectID가 {0}인 애플리케이션 역할에서 애플리케이션 역할 맵핑을 작성하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MAPPING_DELETION_ERROR_2",	"EJPSB0104E: 프린시펄 {1}에 대한 ObjectID가 {0}인 애플리케이션 역할에서 애플리케이션 역할 맵핑을 삭제하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_0",	"EJPSB0150E: 애플리케이션 역할에 대한 맵핑된 프린시펄을 로드하는 중 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MAPPING_LOAD_ERROR_1",	"EJPSB0105E: ObjectID {0}의 애플리케이션 역할에 대한 맵핑된 프린시펄을 로드하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MODIFICATION_ERROR_1",	"EJPSB0102E: ObjectID {0}의 애플리케이션 역할을 수정하는 중에 예외가 발생했습니다."},
			{"APPLICATION_ROLE_MUTING_NOT_POSSIBLE_1",	"EJPSB0129E: 오래된 데이터베이스 스키마로 인해 {0} 도메인의 경우, 애플리케이션 역할의 소거가 가능하지 않습니다."},
			{"APPLICATION_ROLE_NOT_FOUND_ERROR_1",	"EJPSB0096E: 이름이 {0}인 애플리케이션 역할을 데이터 저장소에서 찾을 수 없습니다."},
			{"APPLICATION_ROLE_UPDATE_ERROR_1",		"EJPSB0101E: 애플리케이션 역할 {0}을(를) 업데이트하는 중에 예외가 발생했습니다."},
			// AUTHORIZATION_DATA_EXCEPTION
			{"AUTHORIZATION_DATA_EXCEPTION_0",		"EJPSB0057E: 권한 부여 데이터 예외가 발생했습니다."},
			// AUTHORIZATION_MODEL_EXCEPTION
			{"AUTHORIZATION_MODEL_EXCEPTION_0",		"EJPSB0058E: 태스크를 실행할 수 없습니다."},
			{"BLOCK_NOT_ALLOWED_ERROR_1",		"EJPSB0045E: USER_GROUP 유형의 자원에서 차단 변경이 가능하지 않습니다(도메인 루트 = {0})."},
			{"CANNOT_REMOVE_AUTHOR_FROM_MANAGER_ROLE_ERROR_2",		"EJPSB0162E: {0} 프린시펄은해당 자원의 작성자이기도 하므로 {1}에서 관리자 역할에서 제거될 수 없습니다. "},
			{"CREATE_RESOURCE_UNDER_GROUP_ERROR_1", "EJPSB0046E: UserGroup이 상위인 자원을 작성할 수 없습니다(자원 = {0})."},
			{"CREATE_ROLE_MAPPING_ERROR_2",			"EJPSB0037E: {0}, ObjectID {1}에 대한 역할 맵핑을 작성하는 중에 예외가 발생했습니다."},
			{"CREATE_SHARED_RESOURCE_ERROR_2",		"EJPSB0090E: 개인용 자원(ObjectID {1}) 아래 공유 자원(ObjectID {0})을 작성할 수 없습니다."},
			{"CREATE_USER_ERROR_0",					"EJPSB0047E: PAC에서 사용자 오브젝트를 등록할 수 없습니다."},
			// DEFAULT_PARENT
			{"DEFAULT_PARENT_NOT_VALID_ERROR_2",	"EJPSB0084E: ResourceType {1}의 기본 상위 {0}이(가) 올바른 가상 상위 자원에 포함되어 있지 않습니다."},
			{"DELETE_ALL_ROLES_ERROR_1",			"EJPSB0055E: {0} 자원에서 모든 역할을 삭제하는 중에 오류가 발생했습니다."},
			{"DELETE_OBSOLETE_USERS_ERROR_1",		"EJPSB0131E: 삭제할 사용자 목록에 폐기되지 않은 사용자가 포함되어 있음: {0}."},
			// DEPENDENT_RESOURCES
			{"DEPENDENT_RESOURCE_DO_NOT_SUPPORT_ROLE_BLOCKS_0",		"EJPSB0145E: 종속 자원이 역할 블록을 지원하지 않습니다."},
			{"DEPENDENT_RESOURCE_MUST_NOT_BE_PRIVATE_0",		"EJPSB0144E: 종속 자원을 개인 자원으로 등록할 수 없습니다."},
			{"DOMAIN_ADMINISTRATOR_NOT_DEFINED_1",	"EJPSB0108E: {0} 도메인에 대한 포털 액세스 제어의 도메인 구성을 읽는 중에 예외가 발생했습니다."},
			{"DOMAIN_ADMINISTRATOR_NOT_FOUND_1",	"EJPSB0107E: 관리자/관리 그룹 {0}의 ID를 검색하는 중에 오류가 발생했습니다."},
			{"DOMAIN_ADMIN_ROLE_MAPPING_TO_BE_DELETED_1", "EJPSB0128E: {0} 도메인에 대한 도메인 관리자 또는 그룹에 대한 역할 맵핑을 삭제할 수 없습니다."},
			{"DOMAIN_CONFIG_NOT_DEFINED_0",			"EJPSB0109E: 서비스 init에서 도메인 구성을 찾을 수 없음"},
			{"DOMAIN_NOT_DEFINED_ERROR_1",				"EJPSB0112E: 참조된 데이터베이스 도메인 {0}이(가) 시스템에 정의되지 않았습니다."},
			{"DOMAIN_NOT_IN_CONTEXT_ERROR_2",			"EJPSB0110E: {0} 도메인만 포함된 컨텍스트에서 {1} 도메인에 대한 조작이 요청되었습니다."},
			{"DOMAIN_NOT_RETRIEVABLE_ERROR_1",			"EJPSB0114E: 데이터베이스 오류로 인해 ObjectID {0}의 데이터베이스 도메인을 검색할 수 없습니다."},
			{"DOMAIN_OBJECT_HANDLER_NOT_AVAILABLE_0",	"EJPSB0133E: 커뮤니티 서비스에서 DomainObjectMembershipHandler를 사용할 수 없습니다."},
			// DOMAIN_ROLES
			{"DOMAIN_ROLE_CREATED_IN_CUST_DOMAIN_ERROR_1", "EJPSB0143E: 도메인 역할 {0}을(를) 사용자 정의 도메인에 작성할 수 없습니다."},
			{"DOMAIN_ROLE_CREATION_ERROR_1",			"EJPSB0141E: 도메인 역할 {0}을(를) 작성하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_DELETION_ERROR_1",			"EJPSB0142E: ObjectID가 {0}인 도메인 역할을 삭제하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_LOAD_ERROR_1",				"EJPSB0136E: 도메인 역할 {0}을(를) 로드하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_MAPPING_CREATION_ERROR_2",	"EJPSB0138E: 애플리케이션 역할 {1}에 대해 ObjectID가 {0}인 도메인 역할에서 도메인 역할 맵핑을 작성하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_MAPPING_DELETION_ERROR_2",	"EJPSB0139E: 애플리케이션 역할 {1}에 대해 ObjectID가 {0}인 도메인 역할에서 도메인 역할 맵핑을 삭제하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_MAPPING_LOAD_ERROR_1",		"EJPSB0137E: ObjectID가 {0}인 도메인 역할에 대한 맵핑된 애플리케이션 역할을 로드하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_MODIFICATION_ERROR_1",		"EJPSB0140E: ObjectID가 {0}인 도메인 역할을 수정하는 중에 예외가 발생했습니다."},
			{"DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3",	"EJPSB0134W: ''{2}'' 매개변수에 대한 값이 누락되었으므로 ObjectID {0}의 도메인 오브젝트에 대한 ''{1}'' 역할을 작성할 수 없습니다."},
			{"DOMAIN_ROLE_NOT_FOUND_ERROR_1",			"EJPSB0135E: ObjectID가 {0}인 도메인 역할을 데이터 저장소에서 찾을 수 없습니다."},
			{"DOMAIN_VIRTUAL_ROOT_NOT_DEFINED_ERROR_2",	"EJPSB0113E: {0} 도메인에 대한 가상 루트 자원 {1}이(가) 시스템에 정의되지 않았습니다."},
			{"DRAFT_MARKED_DELETED_IN_PROJECT_PUBLISH_INFO_1", "EJPSB0157I: ObjectID {0}의자원은 프로젝트 공개 프로세스에서 삭제됨으로 표시되지만, 해당하는 공개된 포털 페이지가 존재하지않습니다. 프로젝트 범위 삭제 마커는 프로젝트 공개 도중에 무시됩니다."},
			{"EXTERNALIZATION_DEACTIVATED_ERROR_0",		"EJPSB0032E: 외부 액세스 관리자가 정의되지 않았습니다."},
			{"EXTERNALIZATION_IN_DOMAIN_NOT_ALLOWED_ERROR_1",	"EJPSB0124E: {0} 도메인의 자원을 외부화할 수 없습니다."},
			{"EXTERNALIZE_PRIVATE_ERROR_1",				"EJPSB0035E: 개인용 자원(ObjectID {0})을 외부화할 수 없습니다."},
			// ILLEGAL_DEPENDENT_CHILD_RESOURCE
			{"ILLEGAL_DEPENDENT_CHILD_RESOURCE_0",		"EJPSB0152E: 종속 자원을 기본 독립 자원으로 작성할 수 없습니다."},
			{"INCOMPATIBLE_AGGREGATION_MODES_2",		"EJPSB0126W: 자원 유형 {0} 및 {1}이(가) 상위 유형에 속해 있지만 서로 다른 수집 모드를 정의합니다."},
			{"INTERNALIZE_EACL_RESOURCE_ERROR_0",		"EJPSB0043E: 가상 자원 외부 액세스 제어의 내부화가 지원되지 않습니다."},
			{"INTERNAL_ERROR_0",						"EJPSB0060E: 내부 오류가 발생했습니다."},
			{"INVALID_AGGREGATION_TYPE_1",				"EJPSB0068E: ResourceType {0}용으로 정의된 수집 유형이 정의되지 않았습니다."},
			// LOAD_ACTIONSETS
			{"LOAD_ACTIONSETS_ERROR_0",					"EJPSB0015E: 데이터 저장소에서 모든 ActionSets를 로드하는 중에 예외가 발생했습니다."},
			// LOAD_ALL_RESOURCES
			{"LOAD_ALL_RESOURCES_ERROR_0",		"EJPSB0048E: PAC에 등록된 모든 자원을 로드하는 중에 오류가 발생했습니다."},
			{"LOAD_ASSIGNED_APPLICATION_ROLES_ERROR_1",	"EJPSB0106E: {0} 프린시펄에 지정된 애플리케이션 역할을 로드하는 중에 예외가 발생했습니다."},
			{"LOAD_ASSIGNED_ROLES_ERROR_1",		"EJPSB0039E: ID {0}의 프린시펄에 지정된 모든 역할을 로드하는 중에 오류가 발생했습니다."},
			{"LOAD_DEPENDANT_RESOURCE_TYPES_ERROR_1",		"EJPSB0072E: ResourceType {0}의 영향을 받는 모든 ResourceType을 로드하는 중에 오류가 발생했습니다."},
			// LOAD_INHERITING_RESOURCE_TYPES
			{"LOAD_INHERITING_RESOURCE_TYPES_ERROR_1",		"EJPSB0071E: ResourceType {0}에서 상속하는 모든 ResourceType을 로드하는 중에 오류가 발생했습니다."},
			{"LOAD_PARENT_RESOURCE_ERROR_1",		"EJPSB0077E: ID가 {0}인 가상 상위 자원을 찾지 못했습니다."},
			// LOAD_RESOURCE_TYPE
			{"LOAD_RESOURCE_TYPES_ERROR_0",		"EJPSB0070E: 모든 ResourceType을 로드하는 중 오류가 발생했습니다."},
			{"LOAD_RESOURCE_TYPE_ERROR_1",		"EJPSB0076E: ResourceType {0} 로드 중에 오류가 발생했습니다."},
			{"LOAD_VIRTUAL_PARENTS_ERROR_1",		"EJPSB0069E: ResourceType {0}의 적용 가능한 모든 가상 상위를 로드하는 중에 오류가 발생했습니다."},
			{"MISSING_PARAMETER_EXCEPTION_1",		"EJPSB0056E: 매개변수 누락: {0}."},
			{"MODIFY_STATE_ERROR_1",		"EJPSB0053E: {0} 자원의 상태를 수정하는 중에 오류가 발생했습니다."},
			{"MOVE_CHANGED_EXTERNAL_STATE_ERROR_2",		"EJPSB0042E: 새 상위(ObjectID: {1}) 하에서의 자원의 이동을 통한 자원(ObjectID: {0})의 외부화 상태에 대한 변경이 지원되지 않습니다."},
			{"MOVE_RESOURCE_ERROR_2",		"EJPSB0089E: ObjectID {0}의 자원을 ObjectID {1}의 자원으로 이동하는 중에 예외가 발생했습니다."},
			{"MOVE_SHARED_RESOURCE_ERROR_2",		"EJPSB0031E: 공유 자원(ObjectID {0})을 개인용 상위 자원(외부 ObjectID {1})으로 이동할 수 없습니다."},
			{"MULTIPLE_DOMAINS_ERROR_1",		"EJPSB0115E: {0} 조작은 하나의 도메인 내에서만 수행될 수 있습니다."},
			{"NON_DEPENDENT_RESOURCE_NOT_REGISTERED_1",		"EJPSB0153E: ObjectID {0}의 자원이 종속 자원으로 등록되었거나 전혀 등록되지 않아서 이를 찾을 수 없습니다."},
			{"NOT_ALLOWED_ERROR_4",		"EJPSB0091E: 이름 {0} 및 ObjectID {1}의 프린시펄이 {2} 조작을 할 권한이 없습니다. {3} 권한을 보유하고 있지 않기 때문입니다."},
			{"NOT_ALLOWED_EXCEPTION_0",		"EJPSB0059E: 사용자가 이 태스크를 실행할 권한이 없습니다."},
			{"NOT_FOUND_EXCEPTION_0",		"EJPSB0061E: '자원을 찾을 수 없음' 오류가 발생했습니다."},
			{"NO_ACTIONSET_FOUND_ERROR_1",		"EJPSB0028E: ActionSet {0}을(를) 찾을 수 없습니다."},
			{"NO_PRINCIPAL_FOUND_ERROR_1",		"EJPSB0027E: ID {0}의 프린시펄을 찾을 수 없습니다."},
			{"NO_PRINCIPAL_FOUND_ERROR_2",		"EJPSB0026E: 이름 {0} 및 ResourceType {1}의 프린시펄을 찾을 수 없습니다."},
			{"NO_SUPERTYPE_ASSOCIATED_ERROR_1",		"EJPSB0073E: ResourceType {0}의 경우, 연관된 SuperType이 없습니다."},
			{"OPTIMIZATION_ROOT_RESOURCE_NOT_FOUND_IN_DOMAIN_2",	"EJPSB0120W: {1} 도메인에서 최적화 루트 자원 {0}을(를) 찾을 수 없습니다."},
			{"OWNER_NULL_ERROR_1",		"EJPSB0030E: 개인용 자원(ObjectID {0})의 소유자는 비어 있을 수 없습니다."},
			{"PARENTID_EQUALS_RESOURCEID_1",		"EJPSB0079E: ID가 {0}인 가상 자원을 작성하는 중 원형 자원 참조."},
			{"PARENT_DETERMINATION_ERROR_1",		"EJPSB0004E: ObjectID {0}의 자원에 대해 가상 기본 상위가 정의되어 있지 않습니다."},
			{"PARENT_RESOURCE_NOT_VIRTUAL_0",		"EJPSB0078E: 상위 자원은 자원 유형 VIRTUAL이 아닙니다."},
			// PRINCIPAL
			{"PRINCIPAL_CREATION_ERROR_1",		"EJPSB0006E: ObjectID {0}의 프린시펄을 작성하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_CREATION_ERROR_2",		"EJPSB0005E: 이름 {0} 및 프린시펄 유형 {1}의 프린시펄을 작성하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_DELETION_ERROR_1",		"EJPSB0022E: ObjectID {0}의 프린시펄을 삭제하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_DELETION_ERROR_2",		"EJPSB0023E: 이름 {0} 및 ResourceType {1}의 프린시펄을 삭제하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_LOAD_ERROR_1",		"EJPSB0020E: ObjectID {0}의 프린시펄을 로드하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_LOAD_ERROR_2",		"EJPSB0021E: 이름 {0} 및 ResourceType {1}의 프린시펄을 로드하는 중에 예외가 발생했습니다."},
			{"PRINCIPAL_NOT_FOUND_EXCEPTION_0",	"EJPSB0092E: '프린시펄을 찾을 수 없음' 오류입니다."},
			{"PRINCIPAL_RETRIEVE_MAPPED_ROLES_1",		"EJPSB0014E: ObjectID {0}의 프린시펄에 대한 맵핑된 역할을 로드하는 중에 예외가 발생했습니다."},
			{"PRIVATE_ABOVE_SHARED_ERROR_1",		"EJPSB0051E: 공유 자원 {0}을(를) 개인용 자원으로 변환할 수 없습니다(공유 하위를 보유하는 경우)."},
			{"PRIVATE_RESOURCES_DELETION_ERROR_1",		"EJPSB0029E: ObjectID {0}의 프린시펄이 소유하는 자원을 삭제하는 중에 예외가 발생했습니다."},
			{"PROTECTED_RESOURCE_MISMATCH_IN_PROJECT_PUBLISH_ERROR_1",		"EJPSB0160E: ObjectID {0}의 포털 액세스제어 보호된 자원을 공개할 수 없습니다. 공개된 자원이 일치하지 않는 ObjectID로 존재합니다."},
			{"PUMA_SERVICE_NOT_AVAILABLE_0",		"EJPSB0132E: 사용자 관리 서비스(PUMA)를 사용할 수 없습니다. 액세스 제어 서비스를 시작할 수 없습니다."},
			{"RESOURCES_LOAD_BY_OWNER_ERROR_1",		"EJPSB0040E: ObjectID {0}의 프린시펄이 소유하는 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCES_LOAD_BY_OWNER_ERROR_2",		"EJPSB0019E: ObjectID {1}의 프린시펄이 소유하는 {0} 유형의 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCES_LOAD_BY_PARENTS_ERROR_1",		"EJPSB0034E: 상위 ObjectIDs {0}이(가) 모든 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCETYPE_DETERMINATION_ERROR_1",		"EJPSB0081E: 지정된 ID/이름 {0}의 ResourceType이 환경에 존재하지 않습니다."},
			{"RESOURCETYPE_UNIQUEID_ALREADY_EXISTS_1",	"EJPSB0086E: 고유 ID가 {0}인 ResourceType이 이미 데이터 저장소에 존재합니다."},
			{"RESOURCE_ALREADY_EXISTS_ERROR_1",		"EJPSB0088E: 이름이 {0}인 자원이 이미 데이터 저장소에 존재합니다."},
			{"RESOURCE_CREATION_ERROR_1",		"EJPSB0001E: ObjectID {0}의 자원을 작성하는 중에 예외가 발생했습니다."},
			{"RESOURCE_DELETION_ERROR_1",		"EJPSB0003E: ObjectID {0}의 자원을 삭제하는 중에 예외가 발생했습니다."},
			{"RESOURCE_DRAFT_CLEANUP_AFTER_PUBLISH_FAILED_WARN_2",		"EJPSB0161W: ObjectID {0}의 자원을공개했습니다. 해당하는 초안 자원의 정리는 예외 메시지가 표시되며 실패했습니다. {1}"},
			{"RESOURCE_IS_DEPENDENT_1",		"EJPSB0147E: ObjectID {0}의 자원이 종속 자원으로 등록되어 있으며 이를 보호 자원으로 로드할 수 없습니다."},
			{"RESOURCE_IS_NON_DEPENDENT_1",		"EJPSB0148E: ObjectID {0}의 자원이 비종속 자원으로 등록되어 있으며 이를 종속 보호 자원으로 로드할 수 없습니다."},
			{"RESOURCE_LOAD_BY_INTERNALOID_ERROR_1",		"EJPSB0017E: 내부 ObjectID {0}의 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCE_LOAD_BY_PARENT_AND_TYPE_ERROR_2",		"EJPSB0118E: 유형이 {1}인 ObjectID {0}의 하위 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCE_LOAD_BY_RESOURCE_TYPE_ERROR_1",		"EJPSB0049E: 자원 유형 {0}의 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCE_LOAD_ERROR_1",		"EJPSB0002E: ObjectID {0}의 자원을 로드하는 중에 예외가 발생했습니다."},
			{"RESOURCE_MODIFICTION_ERROR_1",		"EJPSB0018E: 외부 ObjectID {0}의 자원을 업데이트하는 중에 예외가 발생했습니다."},
			{"RESOURCE_MODIFICTION_IN_PROJECT_NOT_ALLOWED_ERROR_1",		"EJPSB0155E: ObjectID {0}의 자원을 프로젝트에서 수정할 수 없습니다."},
			{"RESOURCE_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_1",		"EJPSB0156E: 프로젝트 공개 도중에해당하는 포털 페이지에 대해 ObjectID {0}의 자원을 찾을 수 없습니다."},
			{"RESOURCE_NOT_IN_DOMAIN_2",		"EJPSB0154E: ObjectID {0}이(가) 있는 자원이 도메인 {1}에 속하지 않은 후 ObjectID {0}을(를) 찾을 수 없습니다."},
			{"RESOURCE_NOT_REGISTERED_1",		"EJPSB0146E: ObjectID {0}이(가) 있는 자원이 현재 포털 액세스 제어에 등록되지 않았습니다."},
			{"RESOURCE_PARENT_NOT_FOUND_IN_PROJECT_PUBLISH_ERROR_2",		"EJPSB0159E: ObjectID {0}의 포털 액세스제어 보호된 자원을 공개할 수 없습니다. ObjectID {1}의 상위는 공개된 자원으로 발견될 수 없습니다."},

			{"RESOURCE_PUBLISH_FAILED_DRAFT_PROTRES_MISSING_2",		"EJPSB0163E: ObjectID {0}의페이지를 {1} 프로젝트에서 공개할 수 없습니다. 초안 페이지 자원이 누락되었고 이 페이지에 대해 보호된자원을 찾을 수 없습니다."},

			{"RESOURCE_PUBLISH_FAILED_IN_PROJECT_PUBLISH_ERROR_2",		"EJPSB0158E: ObjectID {0}의 포털 액세스제어 보호된 자원을 공개할 수 없습니다. 자세한 예외 메시지: {1}"},
			{"RESOURCE_TO_BE_DELETED_NOT_FOUND_1",			"EJPSB0123W: 오브젝트 ID {0}의 자원을 찾을 수 없으므로 삭제할 수 없습니다."},
			{"RESOURCE_TYPE_CREATION_ERROR_1",			"EJPSB0074E: ResourceType {0} 작성 중에 예외가 발생했습니다."},
			{"RESOURCE_TYPE_MODIFICATION_ERROR_1",		"EJPSB0075E: ResourceType {0} 수정 중에 예외가 발생했습니다."},
			{"RESOURCE_TYPE_NOT_FOUND_ERROR_1",			"EJPSB0083E: 데이터 저장소에서 ResourceType {0}을(를) 찾지 못했습니다."},
			{"ROLE_CREATED_ON_PRIVATE_RESOURCE_2",		"EJPSB0119E: ObjectID가 {0}인 자원의 도메인은 {1} 도메인이 아니어야 합니다."},
			{"ROLE_DOMAIN_LOAD_ERROR_2",				"EJPSB0010E: ObjectID {1}의 자원에서 ActionSet ID {0}의 역할 도메인을 로드하는 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_CREATION_ERROR_2",			"EJPSB0007E: ObjectID {1}의 자원에서 ActionSet ID {0}의 역할 인스턴스를 작성하는 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_DELETION_ERROR_2",			"EJPSB0008E: ObjectID {1}의 자원에서 ActionSet ID {0}의 역할 인스턴스를 삭제하는 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_LOAD_ALL_ERROR_1",			"EJPSB0036E: ObjectIDs {0}의 내부 자원에 대한 역할 인스턴스 로드 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_LOAD_ERROR_1",				"EJPSB0033E: ObjectID {0}의 자원에서 모든 역할 인스턴스를 로드하는 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_LOAD_ERROR_2",				"EJPSB0009E: ObjectID {1}의 자원에서 ActionSet ID {0}의 역할 인스턴스를 로드하는 중에 예외가 발생했습니다."},
			{"ROLE_INSTANCE_MODIFICATION_ERROR_2",		"EJPSB0050E: {1}@{0} 역할을 수정하는 중에 예외가 발생했습니다."},
			{"ROLE_MAPPING_CREATION_ERROR_3",			"EJPSB0011E: 프린시펄 {2}에 ObjectID {1}이(가) 있는 자원에서 ActionSet ID {0}의 역할 맵핑을 작성하는 중에 예외가 발생했습니다."},
			{"ROLE_MAPPING_DELETION_ERROR_3",			"EJPSB0012E: 프린시펄 {2}에 ObjectID {1}이(가) 있는 자원에서 ActionSet ID {0}의 역할 맵핑을 삭제하는 중에 예외가 발생했습니다."},
			{"ROLE_ON_USER_ERROR_1",					"EJPSB0044E: USER 유형의 자원에서 역할을 작성할 수 없습니다(도메인 루트 = {0})."},
			{"ROLE_RETRIEVE_MAPPED_PRINCIPALS_2",		"EJPSB0013E: ObjectID {0} 및 이름 {1}의 역할 인스턴스에 대한 맵핑된 프린시펄을 로드하는 중에 예외가 발생했습니다."},
			{"ROLE_TYPE_NOT_ALLOWED_FOR_ANONYMOUS_USER_2",		"EJPSB0125E: 익명의 사용자에게는 {1} 유형의 자원에 대한 {0} 유형의 역할을 지정할 수 없습니다."},
			{"SHARED_UNDER_PRIVATE_ERROR_1",			"EJPSB0052E: 개인용 자원 {0}을(를) 공유 자원으로 변환할 수 없습니다(해당 상위 자원이 개인용인 경우)."},
			{"STATE_EXTERNALIZE_ERROR_1",				"EJPSB0054E: 외부화된 자원(ObjectID: {0})의 상태를 변환할 수 없습니다."},
			{"SYSTEM_ACTIONSET_MODIFICATION_ERROR_1",	"EJPSB0087E: 시스템 ActionSet {0}을(를) 수정할 수 없습니다."},
			{"SYSTEM_ACTIONSET_NOT_FOUND_ERROR_1",		"EJPSB0094E: 데이터 저장소에서 시스템 ActionSet {0}을(를) 찾지 못했습니다."},
			{"SYSTEM_ACTION_NOT_FOUND_ERROR_1",			"EJPSB0064E: 데이터 저장소에서 시스템 조치 {0}을(를) 찾지 못했습니다."},
			{"SYSTEM_RESOURCE_TYPE_NOT_FOUND_ERROR_1",	"EJPSB0067E: 데이터 저장소에서 시스템 ResourceType {0}을(를) 찾지 못했습니다."},
			{"WCM_RESOURCE_MORE_THAN_ONE_OWNER_WARN_2",	"EJPSB0165W: ID가 {0}인 컨텐츠 항목 자원에 소유자가 두 명 이상 정의되었습니다. {1}. 추가 소유자는 무시됩니다."},
			{"WRITE_OPERATION_FOR_TRANSIENT_OID_NOT_SUPPORTED_1",	"EJPSB0164E: 임시 자원{0}에 대한 액세스 제어 정보를 쓰려고 시도했습니다."},
			{"WRONG_TYPEOF_PRINCIPAL_ERROR_2",			"EJPSB0016E: ObjectID {1}의 프린시펄에 대한 프린시펄 유형 {0}을(를) 알 수 없습니다."}};

	/**
	 * ListResourceBundle calls this hook to fill its lookup map. In these rows the trailing digit
	 * of a key matches the number of {n} placeholders in its text: NOT_ALLOWED_ERROR_4 uses {0}
	 * through {3}, and the _0 keys use none. Arguments bind by index, not by where the placeholder
	 * appears in the text, so CREATE_SHARED_RESOURCE_ERROR_2 can show {1} before {0} to suit
	 * Korean word order. With java.text.MessageFormat, the doubled apostrophes around {2} in
	 * DOMAIN_ROLE_NOT_CREATED_INSUFFICIENT_DATA_3 each print as one literal apostrophe, and the
	 * placeholder between them is still filled.
	 */
	@Override
	public Object[][] getContents()
	{
		// Every instance of this bundle returns the same static array, because the table is a
		// class field and this method builds nothing of its own. The base class reads the array
		// once, on the first lookup, and then answers from its cached map. A change to the
		// messages therefore has to be made in the resources table itself.
		return resources;
	}
}
