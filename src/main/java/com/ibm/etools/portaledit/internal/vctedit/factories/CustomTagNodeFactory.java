package com.ibm.etools.portaledit.internal.vctedit.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

/**
 * A node factory that can also be asked, before creating anything, whether a custom tag fits a
 * given range.
 */
public interface CustomTagNodeFactory extends NodeFactory {
	
	/**
	 * 特定の範囲に対して、カスタムタグが作成可能かどうかを返します。
	 * @param document Documentドキュメント
	 * @param range カーソルや範囲選択などの範囲指定
	 * @return 作成可かどうか
	 */
	public boolean canCreateCustomTag(Document document, Range range);
	
	
}
