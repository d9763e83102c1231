/*
 * Supplies the Japanese text for the WebDAV error messages, as a fixed table from message key to
 * message template. When the bundle base name is looked up with a Japanese locale, ResourceBundle
 * can pick this class by its _ja suffix and resolve keys through the table returned by
 * getContents. Each template holds MessageFormat-style placeholders such as {0}, and the trailing
 * digit of each key equals the number of distinct placeholders its text uses.
 */
package com.ibm.wps.resolver.webdav.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so every instance shares the same entries.
 */
public class WebdavMessages_ja extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the shared array itself on each call; ListResourceBundle reads it when it builds
        // its key lookup.
        return resources;
    }
    /**
     * Each row pairs a key string with its template. The rows are sorted by key, though lookup
     * does not depend on that order. WEBDAV_DESTINATION_MISSING_0 and WEBDAV_FORM_UPLOAD_MISSING_0
     * take no arguments. WEBDAV_TOKEN_EXPECTED_3 takes three: a stream name, a position and the
     * expected token, filled into {0}, {1} and {2}.
     */
    static final private Object[][] resources = {

        { "WEBDAV_COLLECTION_EXPECTED_1",
          "EJCBG0001E: 項目 [{0}] はコレクションである必要があります。" },

        { "WEBDAV_COMMAND_NOT_AVAILABLE_2",
          "EJCBG0011E: コマンド [{0}] をファクトリー [{1}] から作成できません。" },

        { "WEBDAV_COPY_NOT_SUPPORTED_2",
          "EJCBG0022E: COPY 操作は [{0}] および関連モデル [{1}] でサポートされていません。" },

        { "WEBDAV_CREATE_COLLECTION_FAILED_2",
          "EJCBG0002E: コンテキスト [{1}] 用にタイプ [{0}] の新規コレクションを作成できません。" },

        { "WEBDAV_CREATE_CONFIRMATION_FAILED_2",
          "EJCBG0003E: コンテキスト [{1}] 用にタイプ [{0}] の作成を確認できません。" },

        { "WEBDAV_CREATE_ITEM_FAILED_2",
          "EJCBG0004E: コンテキスト [{1}] 用にタイプ [{0}] の新規項目を作成できません。" },

        { "WEBDAV_CREATION_CONTEXT_2",
          "EJCBG0005E: [{0}] の作成コンテキストをコレクション [{1}] 内に作成できません。" },

        { "WEBDAV_DELETE_CONFIRMATION_FAILED_1",
          "EJCBG0023E: 項目 [{0}] の削除を確認できません。" },

        { "WEBDAV_DELETE_ITEM_NOT_FOUND_1",
          "EJCBG0019E: 項目 [{0}] は、見つからなかったために削除できませんでした。" },

        { "WEBDAV_DESTINATION_EXISTS_1",
          "EJCBG0024E: 操作の宛先が既に存在しています [{0}]。" },

        { "WEBDAV_DESTINATION_MISSING_0",
          "EJCBG0026E: 操作の宛先がありません。" },

        { "WEBDAV_FORM_UPLOAD_MISSING_0",
          "EJCBG0027E: multipart/form-data 要求で form-upload 部分がありません。" },

        { "WEBDAV_INSERT_CONFIRMATION_FAILED_2",
          "EJCBG0006E: 項目 [{0}] のコレクション [{1}] 内への挿入を確認できません。" },

        { "WEBDAV_ITEM_ALREADY_EXISTS_1",
          "EJCBG0020E: 項目 [{0}] は既に存在しています。" },

        { "WEBDAV_ITEM_NOT_FOUND_1",
          "EJCBG0018E: 項目 [{0}] が見つかりませんでした。" },

        { "WEBDAV_LOCKED_1",
          "EJCBG0013E: リソース [{0}] に対する要求されたロックは、そのリソースが既にロックされているために認可できません。" },

        { "WEBDAV_LOCK_NOT_ENFORCEABLE_1",
          "EJCBG0012E: リソース [{0}] に対する要求されたロックを強制できません。" },

        { "WEBDAV_LOCK_TOKEN_MISSING_1",
          "EJCBG0014E: Lock-Token ヘッダーがパラメーター [{0}] にありません。" },

        { "WEBDAV_MODIFIABLE_FAILED_1",
          "EJCBG0007E: 項目 [{0}] 用の変更可能オブジェクトを作成できません。" },

        { "WEBDAV_PARSING_FAILED_2",
          "EJCBG0021E: メッセージ本文の行 [{0}] の列 [{1}] を構文解析できませんでした。" },

        { "WEBDAV_RESOLUTION_FAILED_1",
          "EJCBG0008E: 項目 [{0}] を解決できません。" },

        { "WEBDAV_RESOURCE_NOT_FOUND_2",
          "EJCBG0009E: URI [{0}] およびパラメーター [{1}] の解決に失敗しました。"},

        { "WEBDAV_SAME_SOURCE_DESTINATION_1",
          "EJCBG0025E: ソースとターゲットが同じ [{0}] であるため、操作を実行できません。" },

        { "WEBDAV_TOKEN_EXPECTED_3",
          "EJCBG0017E: データ・ストリーム [{0}] の位置 [{1}] にはトークン [{2}] が必要でした。" },

        { "WEBDAV_UNLOCK_FAILED_2",
          "EJCBG0016E: リソース [{0}] のロック [{1}] に対して要求されたアンロック操作が失敗しました。" },

        { "WEBDAV_UNLOCK_NOT_ENFORCEABLE_1",
          "EJCBG0015E: リソース [{0}] に対する要求されたアンロック操作を強制できません。" },

        { "WEBDAV_UPDATE_ITEM_FAILED_1",
          "EJCBG0010E: 項目 [{0}] を更新できません。" }

    };
}
