/*
 * Attribute-view part showing one check button per item of a multi-select data component, exposing
 * the checked items as a comma-separated value. The constructor builds the buttons from the data
 * component's items. update() copies the data's selected indexes onto the buttons. A button click
 * clears the ambiguous state, marks the part modified and fires a value change. Item lookups go to
 * the data component only when it implements MultiSelectComponent; otherwise the item count is
 * zero and no buttons are made.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portaledit.internal.vctedit.attrview.components.MultiSelectComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * An <code>WPSPortletStatePart</code> is a part of an Attribute view.
 * An <code>WPSPortletStatePart</code> contains a label and check buttons.
 */
public class WPSPortletStatePart extends AVPart implements MultiSelectComponent{

	/**
	 * Button i stands for item i of getItems(), and getValue relies on that matching order.
	 */
	private Button[] buttons;

	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.vctedit.attrview.components.MultiSelectComponent#getItemCount()
	 */
	public int getItemCount(){
		if(getDataComponent() instanceof MultiSelectComponent){
			return ((MultiSelectComponent)getDataComponent()).getItemCount();
		}
		else{
			return 0;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.vctedit.attrview.components.MultiSelectComponent#getItems()
	 */
	public AVValueItem[] getItems(){
		if(getDataComponent() instanceof MultiSelectComponent){
			return ((MultiSelectComponent)getDataComponent()).getItems();
		}
		else{
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portaledit.internal.vctedit.attrview.components.MultiSelectComponent#getSelectIndexes()
	 */
	public int[] getSelectIndexes(){
		// Collects the indexes of checked buttons in ascending order; for example, buttons 0 and 2
		// checked give [0, 2].
		List selectedList = new ArrayList();
		for(int i=0; i<buttons.length; i++){
			if(buttons[i].getSelection()){
				selectedList.add(new Integer(i));
			}
		}

		int[] selectedIndices = new int[selectedList.size()];
		for(int i=0; i<selectedList.size(); i++){
			selectedIndices[i] = ((Integer)selectedList.get(i)).intValue();
		}

		return selectedIndices;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPart#getValue()
	 */
	public String getValue(){
		int[] selected = getSelectIndexes();
		AVValueItem[] items = getItems();

		StringBuffer sb = new StringBuffer();
		// Maps each checked index to its item value and joins them with commas; for example, item
		// values a, b, c with buttons 0 and 2 checked give "a,c".
		int count = selected.length;
		if(count > 0){
			sb.append(items[selected[0]].getValue());
			if(count > 1){
				for(int i=1; i<selected.length; i++){
					sb.append(",");//$NON-NLS-1$
					sb.append(items[selected[i]].getValue());
				}
			}
			return sb.toString();
		}
		else{
			// No checked button yields null rather than an empty string.
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPart#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e){
		// Any selection event ends the ambiguous state before the change is reported.
		if(isAmbiguous()){
			setAmbiguous(false);
		}
		// Only button events mark the part modified and notify listeners.
		if(e.widget instanceof Button){
			setModified(true);
			fireValueChange();
		}
		super.widgetSelected(e);
	}

	/**
	 * Constructs an <code>WPSPortletStatePart</code>.
	 * 
	 * @param aData data component
	 * @param aParent parent composite
	 * @param aTitle String to be displayed as the part's title
	 */
	public WPSPortletStatePart(AVData aData, Composite aParent, String aTitle) {
		super(aData, aParent, aTitle);

		createContents();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPart#update()
	 */
	protected void update(){
		AVData data = getDataComponent();
		if((data != null) && (data.isValueSpecified())){
			int[] selectedIndices = null;
			if(data != null){
				if(data instanceof MultiSelectComponent){
					selectedIndices = ((MultiSelectComponent)data).getSelectIndexes();
				}
			}
			// A data component that is not a MultiSelectComponent supplies no indexes, which
			// unchecks every button.
			if(selectedIndices == null){
				selectedIndices = new int[0];
			}
			select(selectedIndices);
			setAmbiguous(data.isAmbiguous());
		}
		else{
			// With no specified value, the part falls back to its reset state.
			reset();
		}
	}

	/**
	 * Checks button i exactly when i appears in selectIndices, so indexes past the button count
	 * have no effect. The part is then marked modified, even if nothing changed.
	 */
	private void select(int[] selectIndices){
		for (int i=0; i<buttons.length; i++){
			boolean isSelected = false;
			for(int j=0; j<selectIndices.length; j++){
				if(i == selectIndices[j]){
					isSelected = true;
				}
			}
			buttons[i].setSelection(isSelected);
		}
		setModified(true);
	}

	/**
	 * Creates the label and one check button per item.
	 */
	private void createContents(){
		// The count comes from the data component at construction, so the number of buttons is
		// fixed for the part's lifetime.
		int count = getItemCount();

		Composite aContentParent;
		if (getTitle() != null){
			initializeContainer(2);
			createLabel();

			// The area composite gets one column per button, laying the buttons out in a single
			// row beside the label.
			aContentParent = WidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), count);
		}else{
			// Without a title, the container itself gets one column per button.
			initializeContainer(count);
			aContentParent = getContainer();
		}
		buttons = new Button[count];

		AVValueItem[] items = getItems();
		if(items != null){
			if(items.length > 0){
				for(int i=0; i<count; i++){
					buttons[i] = WidgetUtil.createButton(getWidgetFactory(), aContentParent, items[i].getDisplayString(), SWT.CHECK, null);
					buttons[i].addFocusListener(this);
					buttons[i].addSelectionListener(this);
				}
			}
		}
	}
}
