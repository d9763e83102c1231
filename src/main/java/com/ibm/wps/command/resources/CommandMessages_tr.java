/*
 * Supplies the Turkish texts for the same command error messages as a
 * java.util.ListResourceBundle, chosen by the _tr suffix when a Turkish locale is requested. The
 * 25 rows use exactly the keys and EJPEB codes of the Thai bundle, so a caller gets the same
 * message code whichever locale resolves. Only the wording after the code differs. Any key missing
 * here falls back to the parent bundle.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The message text keeps its EJPEB code prefix, so the code stays readable whatever the language.
 * Numeric suffixes on keys track placeholder counts. For example, UNIQUENAME_ALREADY_EXISTS_2 uses
 * {0} and {1}, although in this text {1} appears before the word "adı", not at the end as in the
 * key name's order. Translators may move placeholders because MessageFormat fills them by index,
 * not by position.
 */
public class CommandMessages_tr extends ListResourceBundle
{

    /**
     * Returns the translated messages.
     * 
     * @return The translated messages.
     */
    public Object[][] getContents()
    {
        // Hands ListResourceBundle the static table directly, with each row a key string and its
        // message string. Because no copy is made, any change to a row would alter what every
        // lookup of this bundle returns. Doubled single quotes such as ''Pwd'' collapse to one
        // quote under MessageFormat.
        return resources;
    }

    /** All of the translatable messages for this component. */
    private static final Object[][] resources =
        {
            { "CANNOT_CONNECT_TO_APPSERVER_0",
                "EJPEB0007E: Uygulama sunucusuna erişilemiyor." },
            {
                "CANNOT_DELETE_GROUP_USER_2",
                "EJPEB0703E: {0}: Silinecek {1} adlı grup ya da kullanıcı bulunamıyor." },
            {
                "CANNOT_LOCATE_GROUP_2",
                "EJPEB0705E: {0}: {1} grubunun yeri bulunamıyor. Kimlik benzersiz değil." },
            {
                "CANNOT_LOCATE_GROUP_USER_2",
                "EJPEB0706E: {0}: Güncellenecek {1} adlı grup ya da kullanıcı bulunamıyor." },
            {
                "ERROR_USER_ACCESS",
                "EJPEB0802E: Kullanıcıya ilişkin erişim hakları denetlenirken hata oluştu" },
            { "EXCEPTION_0", "EJPEB0002E: Bir kural dışı durum oluştu." },
            { "EXCEPTION_1", "EJPEB0003E: {0}: Kural dışı durum oluştu." },
            {
                "FAILED_WHILE_CALLING_PAC_1",
                "EJPEB0700E: {0}: PAC çağrılırken komut başarısız oldu." },
            {
                "FAILED_WHILE_STORING_USER_1",
                "EJPEB0701E: {0}: Kullanıcı saklanırken komut başarısız oldu." },
            {
                "GROUP_CN_INVALID_1",
                "EJPEB0707E: {0}: Yaratılacak grup (''cn'') geçersiz. Belirtilen karakterleri denetleyin." },
            { "MISSING_ACCESS_RIGHTS_1", "EJPEB0006E: {0}: Erişim hakları eksik." },
            { "MISSING_INPUT_PARAMETER_1", "EJPEB0005E: {0}: Giriş değiştirgesi eksik." },
            { "MISSING_PARAMETER_1", "EJPEB0612E: {0} Eksik Değiştirge" },
            { "MISSING_PARAM_1",
                "EJPEB0360E: {0}: Bir değiştirge eksik; komut yürütülemiyor." },
            {
                "MISSING_USER_PARAM_1",
                "EJPEB0702E: {0}: Kullanıcı için giriş değiştirgesi eksik." },
            { "NOT_AUTHORIZED_USER", "EJPEB0801E: Kullanıcının yetkisi yok" },
            { "NOT_USER_SET", "EJPEB0800E: Komutta kullanıcı tanımlanmadı." },
            { "NO_RESULT_1",
                "EJPEB0361E: {0}: Yürütme başarısız oldu: Sonuç derlemi yok." },
            { "RETRIEVAL_OF_REALMS_FAILED_0",
                "EJPEB0711E: Tanımlı bölgelerin WMM'den alınması başarısız oldu." },
            { "UNABLE_RETRIVE_ATTRIBUTES_1",
                "EJPEB0704E: {0}: Öznitelikler alınamıyor." },
            { "UNIQUENAME_ALREADY_EXISTS_2",
                "EJPEB0001E: {0}: Belirtilen {1} adı zaten var." },
            { "UNKNOWN_EXCEPTION_1",
                "EJPEB0004E: Bilinmeyen bir kural dışı durum oluştu: {0}" },
            {
                "USER_PWD_INVALID_1",
                "EJPEB0710E: {0}: Yaratılacak kullanıcı parolası (''Pwd'') geçersiz. Belirtilen karakterleri denetleyin." },
            {
                "USER_UID_INVALID_1",
                "EJPEB0709E: {0}: Yaratılacak kullanıcı kimliği (''Uid'') geçersiz. Belirtilen karakterleri denetleyin." },
            {
                "USER_UID_PWD_INVALID_1",
                "EJPEB0708E: {0}: Yaratılacak kullanıcı kimliği (''Uid'') ve parola (''Password'') geçersiz. Belirtilen karakterleri denetleyin." } };
}
