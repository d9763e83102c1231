/*
 * A layout cell holding one content markup child whose text can be replaced; reset destroys that
 * child and adds a fresh empty one.
 */
package com.ibm.wps.psw.layout.cell;

import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.markup.WContentMarkup;
import com.ibm.psw.wcl.core.renderer.IRendererInfo;
import com.ibm.psw.wcl.core.renderer.RendererInfo;

public class WpsMarkupCell extends AWCell
{
	private WContentMarkup markup_ = null;
	
	public WpsMarkupCell()
	{
		super();
		
		// Calling reset here means markup_ is never null once the cell is constructed.
		reset();
	}
	
	public void setMarkup(String markupText, IRendererInfo rendInfo)
	{
		setMarkupFor(markup_, markupText, rendInfo);
	}
	
	public void reset()
	{
		if(markup_ != null)
			markup_.destroy();
			
		markup_ = new WContentMarkup();
		add(markup_);
	}
	
	private void setMarkupFor(WContentMarkup cm, String text, IRendererInfo rendInfo)
	{
		 // Markup set without renderer info is registered for HTML_ALL.
		 if (rendInfo == null)
            rendInfo = RendererInfo.HTML_ALL;
            
        cm.setMarkup(text, rendInfo);

	}

}
