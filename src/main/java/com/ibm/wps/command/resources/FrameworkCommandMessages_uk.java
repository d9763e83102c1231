/*
 * Supplies the Ukrainian-language text for the framework command error messages, keyed by the same
 * identifiers the rest of the program uses to look messages up. The class adds no lookup logic of
 * its own: the inherited ListResourceBundle machinery calls getContents, copies the key and value
 * pairs into its own table, and answers getString and getObject from that table. Every value
 * begins with a message code ending in E and then carries the translated text, often with numbered
 * placeholders for values supplied when the message is formatted. No state is shared beyond the
 * single static table, which is filled once when the class is initialized.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for locales whose language is uk, by appending that
 * suffix to the base bundle name, and instantiates it by reflection, so it must stay public and
 * keep its implicit no-argument constructor. Keys not present here are resolved through the parent
 * bundle chain for that base name. Because the keys act as the contract with the calling code,
 * renaming one here makes its lookup fall through to the parent bundle, or fail with
 * MissingResourceException if no bundle in the chain has it.
 */
public class FrameworkCommandMessages_uk extends ListResourceBundle
{

    /**
     * Method getContents
     * @return  An array of objects of the form resources[i][0] is a key, resources[i][1] is translatable text associated with key.
     */

    public Object[][] getContents()
    {
        // The same static array is returned on every call, and ListResourceBundle reads it only
        // once, on the first lookup, to build its key-to-value map. If two rows shared a key, the
        // later row would replace the earlier one in that map. A null key or a null value in any
        // row would make that first lookup throw NullPointerException, so each row needs a
        // non-null string in both positions.
        return resources;
    }

    /**
     * Each row holds a key and its text, and the trailing digit of every key here equals the
     * number of distinct placeholders in its text, so ABSCPRP_2 uses {0} and {1} while
     * CANNOT_DELETE_ROOT_0 uses none. Placeholder order in the text may differ from their
     * numbering, as in TRANSACTION_ROLLEDBACK_2, where {1} appears before {0}. The leading block
     * comment on each row repeats the key without its suffix, and rows are kept in key order for
     * reading only, since lookup does not depend on position. If these patterns are formatted with
     * java.text.MessageFormat, a doubled '' produces one apostrophe and a lone ' starts a quoted
     * run in which placeholders are left unreplaced.
     */
    private final static Object [][] resources = {
/* ABSCPRP */            {"ABSCPRP_2",   "EJPEC0301E: {0}: Неможливо підготувати зазначену структуру з ключем {1}."},
/* ADMCROI */            {"ADMCROI_2",   "EJPEC0363E: {0}: Зміна розмітки дозволяється лише у кореневій структурі. Структура з ідентифікатором = {1} не є кореневою!"},
/* ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE */            {"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0",   "EJPEC0905E: Служба AdminUniqueNamesMappingService недоступна."},
/* BACKEND */            {"BACKEND_1",   "EJPEC0203E: {0}: Виникла виняткова ситуація у середовищі забезпечення даними."},
/* BACKEND_THEME */            {"BACKEND_THEME_3",   "EJPEC0209E: {0}: Виникла виняткова ситуація у середовищі забезпечення даними. Оболонку {1} не призначено для стилю {2}."},
/* CANNOT_DELETE_ROOT */            {"CANNOT_DELETE_ROOT_0",   "EJPEC0615E: Неможливо видалити кореневий контекст."},
/* CANNOT_REMOVE_LAST_LABEL */            {"CANNOT_REMOVE_LAST_LABEL_0",   "EJPEC0614E: Неможливо виидалити позначку. В контексті повинна бути принаймні одна позначка."},
/* CCMNOURL */            {"CCMNOURL_1",   "EJPEC0326E: {0}:   URL можуть вказуватися лише для структур типу EXTERNAL_URL або INTERNAL_URL"},
/* CPFULL */            {"CPFULL_1",   "EJPEC0309E: {0}:  Неможливо додати новий компонент-нащадок до батьківського компонента. Батьківський компонент заповнено."},
/* CPNOADD */            {"CPNOADD_2",   "EJPEC0312E: {0}: Додання невдале: Неможливо додати компонент-нащадок до батьківського компонента з ключем: {1} Зміни відкинуто."},
/* CPNOMX */            {"CPNOMX_2",   "EJPEC0318E: {0}: Не дозволено змішування активних елементів та контейнерів для батьківського компонента з ключем {1}."},
/* CPSNOCTL */            {"CPSNOCTL_3",   "EJPEC0330E: {0}: Не знайдено активний елемент для структури {1} портлету {2}."},
/* CPSNORT */            {"CPSNORT_2",   "EJPEC0329E: {0}: Не знайдено кореневий елемент зібрання для структури {1}."},
/* CPSNPA */            {"CPSNPA_1",   "EJPEC0332E: {0}: Відсутній об`єкт ApplicationInstance."},
/* CPSNPI */            {"CPSNPI_1",   "EJPEC0331E: {0}: Відсутній об`єкт PortletInstance."},
/* CREMK6 */            {"CREMK6_1",   "EJPEC0515E: {0}: Вже існує розмітка з такою назвою!"},
/* CXNOAC */            {"CXNOAC_1",   "EJPEC0323E: {0}: Неможливо додати портлет до компонента. Портлет не дозволений для даної структури."},
/* CXNOPRY */            {"CXNOPRY_2",   "EJPEC0322E: {0}: Не знайдено запис у реєстрі портлетів для портлету {1}."},
/* CXSHAPP */            {"CXSHAPP_2",   "EJPEC0324E: {0}: Портлет {1} використовує примірник прикладної програми спільно з іншим портлетом та вже знаходиться в цій структурі. У структурі може бути тільки один портлет, що використовує спільні примірники прикладних програм."},
/* CYCLIC */            {"CYCLIC_2",   "EJPEC0377E: Неможливо перенести структуру з ключем {0} нижче структури з ключем {1}: Нова батьківська структура є елементом-нащадком структури, що переноситься."},
/* DB_PROBLEM1 */            {"DB_PROBLEM1_0",   "EJPEC0610E: Відсутній доступ до контексту. Проблема у базі даних."},
/* DB_PROBLEM2 */            {"DB_PROBLEM2_0",   "EJPEC0611E: Проблема у базі даних."},
/* DCANA */            {"DCANA_2",   "EJPEC0333E: {0}: Структура з ідентифікатором {1} не є кореневою! (Встановлення та видалення властивостей дозволяється лише для кореневої структури)."},
/* INRNCPD */            {"INRNCPD_2",   "EJPEC0338E: {0}: Неможливо знайти дескриптор компонента для класу компонентів {1}."},
/* INVALID_INPUT_KEY */            {"INVALID_INPUT_KEY_1",   "EJPEC0618E: Неправильний вхідний ключ: [{0}]"},
/* INVALID_INPUT_PARAMETER */            {"INVALID_INPUT_PARAMETER_3",   "EJPEC0380E: Неможливо виконати команду {0}: Значення {2} з вхідного параметра {1} є неправильним."},
/* INVALID_INPUT_PARAMETER_TYPE */            {"INVALID_INPUT_PARAMETER_TYPE_3",   "EJPEC0381E: Неможливо виконати команду {0}: Вхідний параметр {1} не відноситься до очікуваного типу {2}."},
/* INVALID_LABEL */            {"INVALID_LABEL_0",   "EJPEC0613E: Позначка містить недозволені символи."},
/* INVALID_SETTING_TO_REMOVE */            {"INVALID_SETTING_TO_REMOVE_1",   "EJPEC0617E: Неправильна спроба видалення налаштування. [{0}]"},
/* JSR_LEGACY_NOT_COMPLIANT */            {"JSR_LEGACY_NOT_COMPLIANT_0",   "EJPEC0814E: Сполучники не можуть бути створені між портлетами Standard- та Legacy."},
/* LABEL_LIST_EMPTY */            {"LABEL_LIST_EMPTY_0",   "EJPEC0616E: Список позначок не може бути порожнім."},
/* MISSING_INPUT_PARAMETER */            {"MISSING_INPUT_PARAMETER_2",   "EJPEC0379E: Неможливо виконати команду {0}: Необхідний вхідний параметр не був вказаний. Необхідно вказати принаймні один з наступних вхідних параметрів: {1}."},
/* MISSING_PARAMETER */            {"MISSING_PARAMETER_0",   "EJPEC0612E: Відсутній параметр."},
/* MISSING_PARAMETER_EXCEPTION */            {"MISSING_PARAMETER_EXCEPTION_1",   "EJPEC0901E: Відсутній параметр: {0}."},
/* NOCOMP */            {"NOCOMP_3",   "EJPEC0339E: {0}: Неможливо знайти компонент з ідентифікатором об'єкту {1} у структурі {2}."},
/* NOLCE */            {"NOLCE_1",   "EJPEC0307E: {0}: У не-системних структурах не дозволяється використання багатошарових контейнерів (LayeredContainer)."},
/* NOTMOD */            {"NOTMOD_1",   "EJPEC0304E: {0}: Неможливо отримати деревовидну модель з конструктора."},
/* NOT_ALLOWED1 */            {"NOT_ALLOWED1_0",   "EJPEC0603E: Користувачеві не дозволяється змінювати позначку."},
/* NOT_ALLOWED2 */            {"NOT_ALLOWED2_0",   "EJPEC0604E: Користувачеві не дозволяється додавати позначку."},
/* NOT_ALLOWED3 */            {"NOT_ALLOWED3_0",   "EJPEC0605E: Користувачеві не дозволяється видаляти позначку."},
/* NOT_ALLOWED4 */            {"NOT_ALLOWED4_0",   "EJPEC0606E: Користувачеві не дозволяється призначати URL порталу."},
/* NOT_ALLOWED5 */            {"NOT_ALLOWED5_0",   "EJPEC0607E: Користувачеві не дозволяється скасовувати призначення URL порталу."},
/* NOT_ALLOWED6 */            {"NOT_ALLOWED6_0",   "EJPEC0608E: Користувачеві не дозволяється перепризначати URL порталу."},
/* NOT_ALLOWED7 */            {"NOT_ALLOWED7_0",   "EJPEC0609E: Користувачеві не дозволяється створювати контекст."},
/* NOT_ALLOWED8 */            {"NOT_ALLOWED8_0",   "EJPEC0619E: Користувачеві не дозволяється видаляти контекст."},
/* NO_PERMISSION */            {"NO_PERMISSION_4",   "EJPEC0378E: Неможливо виконати команду {0}: Користувач немає достатніх прав доступу на усіх об`єктах, на які впливає команда. Подробиці: Ідентифікатор користувача: {1}. Невдалим об`єктом є: {2}. Спеціальні атрибути об`єкту: {3}"},
/* NO_SHARED_FLAG_ON_PARENT */            {"NO_SHARED_FLAG_ON_PARENT_2",   "EJPEC0360E: {0}: Неможливо створити явну похідну зі структури з ідентифікатором = {1}, що не може використовуватися як спільна."},
/* NO_UNIQUE_NAME_SET */            {"NO_UNIQUE_NAME_SET_0",   "EJPEC0906E: Для портлету входу в систему в службі AdminUniqueNamesMappingService не вказане унікальне ім'я."},
/* OBJECT_NOT_FOUND */            {"OBJECT_NOT_FOUND_3",   "EJPEC0382E: Неможливо виконати команду {0}: Об`єкт з ідентифікатором {1} не може бути знайдено. Дві з можливих причин: об''єкт видалено, або скасовано права доступу на ньому. Тип об`єкту: {2}"},
/* PP_ACTION_NOT_FOUND */            {"PP_ACTION_NOT_FOUND_2",   "EJPEC0804E: {0}: Не знайдено дії портлету з ідентифікатором {1}."},
/* PP_INVALID_ACCESS */            {"PP_INVALID_ACCESS_2",   "EJPEC0809E: {0}: Користувач {1} не має повноважень для виконання команди."},
/* PP_MISSING_ACTION_PERMISSIONS */            {"PP_MISSING_ACTION_PERMISSIONS_3",   "EJPEC0811E: {0}: Користувач {1} не має прав персоналізації для набору дій {2}."},
/* PP_MISSING_PAA_PERMISSIONS */            {"PP_MISSING_PAA_PERMISSIONS_4",   "EJPEC0815E: {0}: Користувачеві не дозволяється адмініструвати вказаний зв''язок операцій сторінки. Користувач {1} не має достатніх повноважень на вказану сторінку {2} або означення портлету {3}."},
/* PP_MISSING_PORTLET_PERMISSIONS */            {"PP_MISSING_PORTLET_PERMISSIONS_3",   "EJPEC0810E: {0}: Користувач {1} не має прав персоналізації для набору властивостей портлету {2}."},
/* PP_MISSING_WIRES_PERMISSIONS */            {"PP_MISSING_WIRES_PERMISSIONS_3",   "EJPEC0812E: {0}: Користувач {1} не має прав персоналізації для сполучника {2}."},
/* PP_NO_ACTION_IDS_FOUND */            {"PP_NO_ACTION_IDS_FOUND_2",   "EJPEC0803E: {0}: Не знайдено ідентифікаторів дії для дії {1}."},
/* PP_NO_NAMED_PORTLET_PROPERTIES */            {"PP_NO_NAMED_PORTLET_PROPERTIES_3",   "EJPEC0807E: {0}: Для властивості портлету {1} з іменем {2} не знайдено властивостей портлету."},
/* PP_NO_PORTLET_PARMS */            {"PP_NO_PORTLET_PARMS_2",   "EJPEC0805E: {0}: Для дії {1} не знайдено параметрів портлету."},
/* PP_NO_PORTLET_PROPERTIES */            {"PP_NO_PORTLET_PROPERTIES_2",   "EJPEC0806E: {0}:Для властивості портлету {1} не знайдено властивостей портлету."},
/* PP_NO_WIRE_ID_FOUND */            {"PP_NO_WIRE_ID_FOUND_2",   "EJPEC0813E: {0}: Не знайдено сполучника, що відповідає вказаному ідентифікатору структури {1}."},
/* QDLCNRL */            {"QDLCNRL_1",   "EJPEC0700E: {0}: Неможливо віднайти дескриптор мови LanguageDescriptor."},
/* RCCNORM */            {"RCCNORM_1",   "EJPEC0341E: {0}: Видалення неявних вузлів навігації заборонено!"},
/* SWCNOSH */            {"SWCNOSH_3",   "EJPEC0347E: {0}: Компоненти з ключами {1} і {2} не мають спільного батьківського контейнера (або не мають батьківського контейнера взагалі). Виконання заміни можливе лише в межах одного контейнера."},
/* SWCSWPF */            {"SWCSWPF_4",   "EJPEC0351E: {0}: Не вдалося виконати заміну у батьківському контейнері {1} для компонентів з ключем ={2} або ключем {3}!"},
/* SWPINPAR */            {"SWPINPAR_3",   "EJPEC0352E: {0}: Структури з ідентифікаторами ID1={1} та ID2={2} мають різні батьківські елементи у ієрархії вмісту."},
/* SWPNONN */            {"SWPNONN_3",   "EJPEC0353E: {0}: Неможливо знайти неявний вузол навігації для структури з ідентифікатором {1} або користувач {2} не має відповідних повноважень."},
/* TCCNOTX */            {"TCCNOTX_1",   "EJPEC0354E: {0}: Неможливо перенести кореневий елемент структури у інше місце."},
/* TRANSACTION_ROLLEDBACK */            {"TRANSACTION_ROLLEDBACK_2",   "EJPEC0002E: Транзакцію переведено у стан відкидання змін. Ідентифікатор поточного потоку {1}, контекст транзакції = {0}."},
/* TXXNADD */            {"TXXNADD_1",   "EJPEC0359E: {0}: Неможливо видалити компонент з попереднього батьківського елементу. Виконання припинено."},
/* TXXNOLN */            {"TXXNOLN_3",   "EJPEC0357E: {0}: Неможливо з'єднати компонент з ключем {1} із ключем його нащадка . Значення ключа нащадка ChildKey = {2}."},
/* TXXNREM */            {"TXXNREM_1",   "EJPEC0358E: {0}: Неможливо видалити компонент з попереднього батьківського елементу. Виконання припинено."},
/* VP_OID_RETRIEVAL_FAILED */            {"VP_OID_RETRIEVAL_FAILED_0",   "EJPEC0902E: Не вдалося віднайти ідентифікатор об'єкта віртуального порталу."},
/* VP_REDIRECTION_COMPUTATION_FAILED */            {"VP_REDIRECTION_COMPUTATION_FAILED_0",   "EJPEC0903E: Не вдалося обчислити URL перенаправлення реєстраційного імені для входу до віртуального порталу."},
/* VP_REDIRECTION_STATE_EXCEPTION */            {"VP_REDIRECTION_STATE_EXCEPTION_1",   "EJPEC0904E: Виникла виняткова ситуація стану {0} під час обчислення URL перенаправлення."},

    };

}
