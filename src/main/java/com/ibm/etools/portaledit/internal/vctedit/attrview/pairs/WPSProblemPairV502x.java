/*
 * Has the same structure as WPSProblemPair, but uses WPSProblemDataV502x. Only the data model
 * differs; the editable combo part is built the same way.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portaledit.internal.vctedit.attrview.data.WPSProblemDataV502x;

import org.eclipse.swt.widgets.Composite;

public class WPSProblemPairV502x extends WPSPair{

		public WPSProblemPairV502x(AVPage page, String[] values, String attribute, Composite parent, String comboText) {

				data = new WPSProblemDataV502x(page, values, attribute);

				part = new AVEditableComboPart(data, parent, comboText);
			}
	}
