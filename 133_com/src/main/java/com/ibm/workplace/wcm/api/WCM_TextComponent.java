package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.cmpnt.TextCmpnt;

/** Implementation of a class that represents a very simple text component. It is used to display text on a content system.*/
class WCM_TextComponent extends WCM_AContentComponent implements TextComponent
{
	WCM_DocumentType getDocumentType()
	{
		return WCM_DocumentType.WCM_TextComponent;
	}

	private TextCmpnt getTextCmpnt()
	{
		// Assumes the source component is a TextCmpnt; any other type fails with a
		// ClassCastException.
		return (TextCmpnt)getSourceComponent();
	}

	/** {@inheritDoc} */
	public String getText()
	{
		return getTextCmpnt().getText();
	}

	/** {@inheritDoc} */
	public void setText(String text)
	{
		getTextCmpnt().setText(text);
	}
}
