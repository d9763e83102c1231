/*
 * Supplies the Japanese text for the composition error and warning messages as a
 * ListResourceBundle, which ResourceBundle.getBundle chooses for a Japanese locale. getContents
 * hands the one static key/value table to the ListResourceBundle machinery, which builds its key
 * lookup from it. Each value is a message pattern whose numbered {n} slots are filled from the
 * arguments a caller supplies when formatting the looked-up text.
 */
package com.ibm.wps.composition.resources;

import java.util.ListResourceBundle;

public class CompositionMessages_ja extends ListResourceBundle
{


	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every call yields the same table.
		return resources;
	}

	/**
	 * Each row is a key followed by its Japanese pattern, and the Korean bundle uses the same 26
	 * keys. The number ending each key equals the number of slots its pattern uses. For example,
	 * CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4 ends in 4 and its text uses {0} through {3}, so callers
	 * must pass four arguments, while MENU_TREE_0 takes none. Rows are sorted by key, not by the
	 * EJPEF number at the start of each text. That number ends in E on every row except the JSR168
	 * compliance row, which ends in W.
	 */
	private static final Object[][] resources =
	{

			{
					"CANNOT_CHANGE_PORTLET_MODE_3",
					"EJPEF0020E: ポートレットのポートレット・モード {0} を {1} に変更できませんでした。 理由: {2}"},
			{
					"CANNOT_CHANGE_WINDOW_STATE_3",
					"EJPEF0023E: ポートレットのウィンドウ状態 {0} を {1} に変更できませんでした。 理由: {2}"},
			{
					"CANNOT_CREATE_CHANGE_EXPAND_STATE_URL_3",
					"EJPEF0018E: ナビゲーション・ノードの拡張状態 {0} を {1} に変更する URL を作成できませんでした。 理由: {2}"},
			{
					"CANNOT_CREATE_CHANGE_PAGE_LOOP_URL_4",
					"EJPEF0021E: ナビゲーション・レベル {0} で表示されるページ・タブの索引を {1} に、表示されるタブ・サイズを {2} に変更する URL を作成できませんでした。 理由: {3}"},
			{
					"CANNOT_CREATE_CHANGE_PORTLET_MODE_URL_3",
					"EJPEF0019E: ポートレットのポートレット・モード {0} を {1} に変更する URL を作成できませんでした。 理由: {2}"},
			{
					"CANNOT_CREATE_CHANGE_SELECTION_URL_2",
					"EJPEF0024E: 選択を {0} に変更する URL を作成できませんでした。 理由: {1}"},
			{
					"CANNOT_CREATE_CHANGE_WINDOW_STATE_URL_3",
					"EJPEF0022E: ポートレットのウィンドウ状態 {0} を {1} に変更する URL を作成できませんでした。 理由: {2}"},
			{
					"CANNOT_DETERMINE_JSR168_COMPLIANCE_1",
					"EJPEF0016W: ID が {0} のポートレットが JSR168 に準拠しているかどうか、判別できません。"},
			{
					"CANNOT_FIND_CURRENT_SELECTION_0",
					"EJPEF0017E: 現在の選択は使用できません。"},
			{
					"CANNOT_INCLUDE_PORTLET_TITLE_2",
					"EJPEF0015E: ポートレット・ホルダーは、ID {0} のポートレットのタイトルを組み込めません。 理由: {1}"},
			{
					"CANNOT_LOAD_ALL_ALLOWED_PORTLETS_1",
					"EJPEF0014E: 許可されたポートレットのすべてをロードできませんでした。 理由: {0}"},
			{
					"CANNOT_LOAD_PAGE_2",
					"EJPEF0001E: オブジェクト ID {0} のページをロードできません。 理由: {1}"},
			{
					"CANNOT_LOAD_PORTLET_ENTITY_1",
					"EJPEF0025E: ID {0} のポートレット・エンティティーを、データベースから読み込むことができませんでした。"},
			{
					"CANNOT_LOAD_WIRE_MODEL_1",
					"EJPEF0026E: ID {0} のページのワイヤー・モデルをロードできませんでした。"},
			{
					"COMPONENT_UNEXPECTED_ERROR_1",
					"EJPEF0007E: コンポーネント・レンダリング処理中に予期しないエラーが発生しました。 理由: {0}"},
			{
					"COMPOSITION_MAP_UNEXPECTED_ERROR_1",
					"EJPEF0006E: 構成マップで予期しないエラーが発生しました。 理由: {0}"},
			{
					"CONTROL_UNEXPECTED_ERROR_1",
					"EJPEF0008E: コントロール・レンダリング処理中に予期しないエラーが発生しました。 理由: {0}"},
			{
					"COULD_NOT_FIND_ALL_PORTLETS_0",
					"EJPEF0002E: ページのロードで、すべてのポートレットを見つけられませんでした。"},
			{
					"ERROR_WHILE_ASSEMBLING_2",
					"EJPEF0003E: オブジェクト ID {0} のページのアセンブル中にエラーが発生しました。 理由: {1}"},
			{
					"ERROR_WHILE_COMPONENT_INIT_2",
					"EJPEF0004E: オブジェクト ID {0} のコンポーネントの初期化中にエラーが発生しました。 理由: {1}"},
			{
					"HASSELECTABLE_CONTENT_ERROR_2",
					"EJPEF0010E: マークアップ {0} のコンテンツ・モデルで選択可能なコンテンツを判別中にエラーが発生しました。 理由: {1}"},
			{
					"IMAGE_UNEXPECTED_ERROR_1",
					"EJPEF0009E: イメージ・レンダリング処理中に予期しないエラーが発生しました。 理由: {0}"},
			{
					"MENU_TREE_0",
					"EJPEF0012E: ポートレット・メニュー・ツリーを呼び出し中にエラーが発生しました。"},
			{
					"NODE_FACTORY_0",
					"EJPEF0013E: ノード・ファクトリーでエラーが発生しました。"},
			{
					"PAC_NO_ACCESS_1",
					"EJPEF0005E: Permission Access Control にアクセスできませんでした。 理由: {0}"},
			{
					"PORTLET_NODES_UNEXPECTED_ERROR_1",
					"EJPEF0011E: ポートレット・ノードの取得中に予期しないエラーが発生しました。 理由: {0}"},

	};
}
