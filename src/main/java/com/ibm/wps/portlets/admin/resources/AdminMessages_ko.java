/*
 * Supplies the Korean text for a fixed set of admin-portlet message keys as a ListResourceBundle.
 * The JDK's ResourceBundle lookup creates the class, calls getContents, and copies the key/value
 * pairs into its own lookup map. Each value starts with a message ID followed by the translated
 * text, and some values hold numbered {n} placeholders in MessageFormat syntax.
 */
package com.ibm.wps.portlets.admin.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ko suffix of the class name against a Korean locale, so
 * renaming the class or moving it to another package breaks lookup for that locale. Lookup creates
 * the class through reflection, which needs the public no-argument constructor that the class gets
 * by default. A key missing from this table is resolved through the parent bundle in the lookup
 * chain.
 */
public class AdminMessages_ko extends ListResourceBundle {

    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * 
     * @return the contents of this <code>ResourceBundle</code>.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. ListResourceBundle throws
        // NullPointerException if any key or value is null, and a repeated key would overwrite the
        // earlier entry. In this table the number at the end of each key equals the number of
        // placeholders in its value. For example, localizedsettings_LOCALIZER_NOT_FOUND_2 uses {0}
        // and {1}. Here {1} is written first, which works because MessageFormat binds arguments by
        // index, not by position in the text.
        return resources;
    }

    /**  NLS value for this locale. */
    private static final Object[][] resources = {
{"adminnavhelper_ADMIN_NAV_HELPER_NOT_FOUND_0", "EJPAB0050E: 요청에서 AdminNavHelper를 찾지 못했습니다. 이 포틀릿에서 테마를 표시하려면 테마에 AdminNavHelper 태그가 있어야 합니다."},
{"contextinfo_NOT_FOUND_0", "EJPAB0060E: 요청에서 실행 컨텍스트 정보를 찾지 못했습니다. 이 포틀릿에서는 요청 매개변수에 실행 컨텍스트 정보를 제공해야 합니다."},
{"customizer_MODIFY_PAGE_ACTIVEFLAG_ERROR_0", "EJPAB0011E:  오류가 발생했습니다. \"완료\" 단추를 클릭해 페이지에서 나가십시오."},
{"customizer_NO_AUTHORIZTION_ERROR_0", "EJPAB0012E:  조치를 취할 적절한 액세스 권한이 없습니다. 관리자에게 문의하십시오."},
{"loadClass_ACCESS_ERROR_0", "EJPAB0019E: 부적절한 액세스 예외가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_CLASS_NOT_FOUND_0", "EJPAB0013E: ISCHelp 클래스를 찾을 수 없습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_CONSTRUCTOR_ERROR_0", "EJPAB0015E: 구성 프로그램에서 런타임 예외가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_DEPENDENCY_ERROR_0", "EJPAB0016E: 대상으로 지정된 클래스가 의존하는 클래스를 찾을 수 없습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_INITIALIZER_ERROR_0", "EJPAB0014E: 정적 초기화 프로그램에서 런타임 예외가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_INSTANTIATION_ERROR_0", "EJPAB0021E: 인스턴스 오류가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_INVOCATION_ERROR_0", "EJPAB0020E: 메소드 호출 오류가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_METHOD_NOT_FOUND_0", "EJPAB0018E: 대상으로 지정된 AdminPortlethelp() 메소드를 찾을 수 없습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"loadClass_UNKNOWN_ERROR_0", "EJPAB0017E: 알 수 없는 오류가 발생했습니다. 통합 솔루션 콘솔의 관리 포틀릿에 대한 도움말을 표시할 수 없습니다."},
{"localizedsettings_ACTION_FAIL_0", "EJPAB0030E: 내부 오류로 조치가 실패했습니다."},
{"localizedsettings_CLASS_NOT_FOUND_1", "EJPAB0034E: {0} 클래스를 찾을 수 없습니다."},
{"localizedsettings_CREATE_LOCALIZED_INFO_FAIL_0", "EJPAB0036E: ResourceLocalizedInfo 클래스를 작성하지 못했습니다."},
{"localizedsettings_DESCRIPTION_TOOLONG_1", "EJPAB0051E: 설명이 너무 깁니다. 최대 길이는 {0}입니다."},
{"localizedsettings_EMPTY_DESCRIPTION_0", "EJPAB0033E: 설명이 비어 있습니다."},
{"localizedsettings_EMPTY_TITLE_0", "EJPAB0032E: 제목이 비어 있습니다."},
{"localizedsettings_GET_DEFAULT_LOCALE_FAIL_0", "EJPAB0039E: 이 자원에 대해 기본 로케일을 가져오지 못했습니다."},
{"localizedsettings_LOCALIZER_NOT_FOUND_2", "EJPAB0037E: {1} 범위의 ResourceLocalizedInfo 클래스 범위 {0}을(를) 찾지 못했습니다."},
{"localizedsettings_RESOURCE_OID_NOT_FOUND_0", "EJPAB0035E: 자원 오브젝트 ID를 찾을 수 없습니다."},
{"localizedsettings_RESOURCE_OID_NOT_PROVIDED_0", "EJPAB0038E: 자원 오브젝트 ID를 제공하지 않았습니다."},
{"localizedsettings_TITLE_TOOLONG_1", "EJPAB0031E: 제목이 너무 깁니다. 최대 길이는 {0}입니다."},
{"search_CCNOTBESET_0", "EJPAB0005E: 조건을 선택할 수 없습니다."},
{"search_CNOTVALID_0", "EJPAB0004E: 검색 조건 옵션이 올바르지 않습니다."},
{"search_EMPTYVALUE_0", "EJPAB0006E: 입력 항목은 비어 있을 수 없습니다."},
{"search_EXCEEDED_0", "EJPAB0022I: 표시될 최대 항목 수의 값에 따라 검색 결과가 잘렸습니다. 구성 페이지에서 이 값을 업데이트할 수 있습니다."},
{"search_INVALIDDATA_0", "EJPAB0007E: 입력한 데이터가 올바르지 않습니다."},
{"search_NOCC_0", "EJPAB0003E: 조건을 찾을 수 없습니다."},
{"search_NORESULTS_ERROR_0", "EJPAB0010E: SearchableManager의 내부 오류로 인해 결과를 찾지 못했습니다."},
{"search_NORESULTS_QUERY_0", "EJPAB0009I: 검색 조회 조건에서 결과를 찾지 못했습니다."},
{"search_NORTSC_0", "EJPAB0001E: 자원 유형이나 검색 가능 클래스를 지정하지 않았습니다. 태그에 필수 속성이 누락되었을 수도 있습니다."},
{"search_NOSI_0", "EJPAB0002E: 검색 가능 인스턴스를 찾거나 작성할 수 없습니다."},
{"search_TOOMUCHDATA_0", "EJPAB0008E: 검색 결과의 수가 검색 엔진이 허용하는 최대 항목 제한값을 초과합니다."},
{"versionutil_GREATER_THAN_OR_EQUAL_TO_ERROR_2", "EJPAB0040E: 이 포틀릿에는 최소 {0} 버전의 포털 서버가 필요합니다. 포털 서버 버전은 현재 {1}입니다."}
            // END OF MATERIAL TO LOCALIZE
            };

}
