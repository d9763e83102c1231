/*
 * Supplies the Japanese texts for command error messages through Java's ListResourceBundle
 * mechanism. The base class calls getContents to load the shared key/value table and then answers
 * key lookups from it. Each text begins with its own message code, and any {0} or {1} placeholders
 * are filled with arguments when the text is formatted.
 */
package com.ibm.wps.command.resources;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what lets ResourceBundle's locale lookup pick this class for Japanese requests
 * instead of the base bundle.
 */
public class CommandMessages_ja extends ListResourceBundle
{
    /**
     * Returns the same static array on each call rather than a copy, so it holds no per-call
     * state.
     */
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * Each row is a key and then its text. Where a key ends in a digit, that digit equals the
     * number of placeholders in its text: the _2 keys use {0} and {1}, and the _0 keys use none.
     * The doubled quotes in ''cn'' follow MessageFormat quoting, which prints a single quote.
     */
    private static final Object[][] resources = {

        {"CANNOT_LOCATE_GROUP_2", "EJPEB0705E: {0}: グループ {1} が見つかりません。 ID は固有ではありません。"},  //$NON-NLS-1$
        {"USER_UID_PWD_INVALID_1","EJPEB0708E: {0}: 作成されるユーザーの UID およびパスワードが無効です。 サブミットされた文字を確認してください。"}, //$NON-NLS-1$
        {"GROUP_CN_INVALID_1","EJPEB0707E: {0}: 作成されるグループ ''cn'' が無効です。 サブミットされた文字を確認してください。"}, //$NON-NLS-1$
        {"USER_PWD_INVALID_1","EJPEB0710E: {0}: 作成されるユーザーのパスワードが無効です。サブミットされた文字を確認してください。"}, //$NON-NLS-1$
        {"USER_UID_INVALID_1","EJPEB0709E: {0}: 作成されるユーザーの UID が無効です。サブミットされた文字を確認してください。"}, //$NON-NLS-1$
        {"CANNOT_LOCATE_GROUP_USER_2","EJPEB0706E: {0}: 更新するグループまたはユーザー {1} が見つかりません。"},  //$NON-NLS-1$
        {"CANNOT_DELETE_GROUP_USER_2","EJPEB0703E: {0}: 削除するグループまたはユーザー {1} が見つかりません。"}, //$NON-NLS-1$
        {"UNABLE_RETRIVE_ATTRIBUTES_1","EJPEB0704E: {0}: 属性を検索できません。"}, //$NON-NLS-1$
        {"FAILED_WHILE_CALLING_PAC_1","EJPEB0700E: {0}: コマンドは PAC 呼び出し中に失敗しました。"}, //$NON-NLS-1$
        {"FAILED_WHILE_STORING_USER_1","EJPEB0701E: {0}: コマンドは、ユーザーの保管中に失敗しました。"},  //$NON-NLS-1$
        {"MISSING_USER_PARAM_1","EJPEB0702E: {0}: ユーザーに関する入力パラメーターが欠落しています。"}, //$NON-NLS-1$
        {"CANNOT_CONNECT_TO_APPSERVER_0","EJPEB0007E: Application Server にアクセスできません。"}, //$NON-NLS-1$
        {"MISSING_ACCESS_RIGHTS_1","EJPEB0006E: {0}: アクセス権がありません。"},  //$NON-NLS-1$
        {"MISSING_PARAMETER_1","EJPEB0612E: {0} パラメーターが欠落しています。"}, //$NON-NLS-1$
        {"NO_RESULT_1","EJPEB0361E: {0}: 実行が失敗しました。使用可能な結果コレクションはありません。"},  //$NON-NLS-1$
        {"MISSING_INPUT_PARAMETER_1","EJPEB0005E: {0}: 入力パラメーターが欠落しています。"}, //$NON-NLS-1$
        {"UNKNOWN_EXCEPTION_1","EJPEB0004E: 不明な例外が発生しました: {0}"},  //$NON-NLS-1$
        {"EXCEPTION_1","EJPEB0003E: {0}: 例外が発生しました。"},  //$NON-NLS-1$
        {"EXCEPTION_0","EJPEB0002E: 例外が発生しました。"},  //$NON-NLS-1$

        {"MISSING_PARAM_1","EJPEB0360E: {0}: パラメーターが欠落しています。コマンドは実行できません。"}, //$NON-NLS-1$
        {"NOT_AUTHORIZED_USER","EJPEB0801E: ユーザーには権限がありません。"},  //$NON-NLS-1$
        {"NOT_USER_SET","EJPEB0800E: コマンド中にユーザーが設定されていません。"},  //$NON-NLS-1$
        {"RETRIEVAL_OF_REALMS_FAILED_0","EJPEB0711E: WMM からの定義済みレルムの検索に失敗しました。"},  //$NON-NLS-1$
        {"ERROR_USER_ACCESS","EJPEB0802E: ユーザーのアクセス権の検査中に、エラーが発生しました。"},  //$NON-NLS-1$
        {"UNIQUENAME_ALREADY_EXISTS_2","EJPEB0001E: {0}: 指定された名前 {1} はすでに存在しています。"},  //$NON-NLS-1$
    };
}
