/*
 * Builds the attribute page for wps:portletTitle, which edits only its id attribute through a
 * string pair placed in a composite with an explicitly configured grid layout. dispose calls the
 * superclass before releasing the pair.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pages;

import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.internal.vctedit.attrview.pairs.WPSStringPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class WPSPortletTitlePage extends WPSPage {
	private WPSStringPair id;

	public WPSPortletTitlePage() {
		super("wps:portletTitle"); //$NON-NLS-1$
	}

	protected void create() {

		String[] elementNames = new String[]{"wps:portletTitle"}; //$NON-NLS-1$
		
		// Two columns of equal width with no margins or spacing, so the composite adds no padding
		// around the pair.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.makeColumnsEqualWidth = true;
		// The composite fills the available width and sits at the top of its cell rather than
		// being centred vertically.
		GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		Composite composite = WidgetUtil.createComposite(getWidgetFactory(), getPageContainer(), 0, layout, data);

		id = new WPSStringPair(this, elementNames, "id", composite, Messages.getString("_UI_WPSPortletTitlePage.0")); //$NON-NLS-1$ //$NON-NLS-2$

		addPairComponent(id);
	}

	public void dispose() {

	super.dispose();

		dispose(id);
		id = null;
	}
}
