package com.ibm.wps.psw.renderers.cell;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.renderers.cell.html.HTMLDefaultCellRenderer;
import com.ibm.wps.psw.layout.cell.WpsMarkupCell;
import com.ibm.wps.psw.wcl.model.WpsMarkupModel;

/**
 * Renders WpsMarkupCell cells from a String or WpsMarkupModel value. Every other cell type goes to
 * the default HTML cell renderer.
 */
public class WpsJspBodyCellRenderer extends HTMLDefaultCellRenderer{
	 
	@Override
	public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo info) throws RendererException {
	
		if (cell instanceof WpsMarkupCell) {
			WpsMarkupCell mCell = (WpsMarkupCell)cell;
			// get the value for this cell
			Object value = info.getValue();

			if (value instanceof String) {

				// if empty content place nbsp in so cell renders properly
				if (value.toString().trim().length() == 0)
					mCell.setMarkup("&nbsp;", rc.getRendererInfo());
				else
					mCell.setMarkup((String) value, rc.getRendererInfo());

				return mCell.getOutput(rc);

			} else if (value instanceof WpsMarkupModel) {

				String content = ((WpsMarkupModel) value).getContent();
				// if empty content place nbsp in so cell renders properly
				if (content == null || content.trim().length() ==0)
					mCell.setMarkup("&nbsp;", rc.getRendererInfo());
				else
					mCell.setMarkup(content, rc.getRendererInfo());

				return mCell.getOutput(rc);
			} else if (value == null) {
				mCell.setMarkup("&nbsp;", rc.getRendererInfo());
				return mCell.getOutput(rc);
			}
		}

		// return super render in all other cases
		return super.renderCell(rc, cell, info);
	}
    
}
