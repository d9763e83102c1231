package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSKeyData;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class WPSKeyPair extends WPSPair {



	/**
	 * @param page com.ibm.etools.attrview.sdk.AVPage
	 * @param values java.lang.String[]
	 * @param attribute java.lang.String
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param comboText java.lang.String
	 */
	public WPSKeyPair(AVPage page, String[] values, String attribute,
			Composite parent, String comboText) {

		data = new WPSKeyData(page, values, attribute);

		part = new AVEditableComboPart(data, parent, comboText);
		// widen the combo so long keys stay readable
		CCombo combo = ((AVEditableComboPart)part).getComboControl();
		// Preferred width in pixels; SWT layouts treat it as a hint.
		int widthHint = 440;
		// Existing GridData is edited in place to keep its other settings; any other layout data
		// is replaced by a fresh GridData.
		Object layout = combo.getLayoutData() ; 
		if(layout != null && layout instanceof GridData){
			((GridData) layout).widthHint = widthHint;
		}else{
			GridData gridData = new GridData() ;
			gridData.widthHint = widthHint;
			combo.setLayoutData(gridData);
		}
	}

}
