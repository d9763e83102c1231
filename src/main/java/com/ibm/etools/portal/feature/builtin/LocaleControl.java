package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.controls.ITemplateControl;

import java.util.List;
import java.util.Locale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A combo of the JVM's locales, with a read-only text beside it showing the selected locale's
 * display name. The control's value is the combo text.
 */
public class LocaleControl extends InputControlTemplate implements ITemplateControl, ModifyListener{
	private Combo localeCombo = null;
	private Text localeInfo = null;
	/**
	 * Loaded once per class. The combo and getLocaleInfo use the same array, so every listed entry
	 * is recognized.
	 */
	private static final Locale[] availableLocales = Locale.getAvailableLocales();

	public Composite createControl(Composite parent,
			String name, String label, String variableName,String defaultValue,int width, int heightHint, List controls) {
		init(variableName,false); //-------------------------------------------------> Init
		Label label0 = new Label(parent,SWT.NONE);
		label0.setText(label);
		controls.add(label0);
		Composite internal = new Composite(parent,SWT.NONE);
		internal.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		internal.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// A width of 0 or less falls back to 300.
		gd.widthHint = (width>0) ? width : 300 ;
		gd.heightHint = heightHint;
		internal.setLayoutData(gd);
		controls.add(internal);
		
		// DROP_DOWN without READ_ONLY lets the user type any string. An unknown locale leaves sb
		// empty, so the info text is blanked.
		localeCombo = new Combo(internal,SWT.DROP_DOWN| SWT.BORDER);
		GridData gd0 = new GridData();
		gd0.widthHint = 80;
		localeCombo.setLayoutData(gd0);
		for(int i=0;i<availableLocales.length;i++){
			localeCombo.add(availableLocales[i].toString());
		}
		localeCombo.addModifyListener(this);
		
		localeInfo = new Text(internal, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		localeInfo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Runs after the modify listener is attached, so setting the initial text also fills the
		// info text and notifies the change.
		setValue(defaultValue); //--------------------------------------------> Set Initial Value
		return null; //--------------------> Composite is managed internally. Hence, return null.
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
	 */
	public void modifyText(ModifyEvent e) {
		StringBuffer sb = new StringBuffer();
		LocaleControl.getLocaleInfo(localeCombo.getText(),sb); //--------> Get Locale Description
		localeInfo.setText(sb.toString());
		notifyValueChange();									//------------> notify value changed.
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.controls.ITemplateControl#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		// Null or empty falls back to the default locale.
		if(value==null || value.length()==0){ //------------> Use the default locale
			value = LocaleControl.getDefaultLocale();
		}
		localeCombo.setText(value);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.feature.controls.ITemplateControl#getValue()
	 */
	public String getValue() {
		return localeCombo.getText();
	}

	/**
	 * Gets the default language for the locale. However, there are locales like
	 * zh_TW that cannot be full represented just by using the language code. 
	 * @return
	 */
	public static String getDefaultLocale(){
		Locale defaultLocale = Locale.getDefault();
		String loc = defaultLocale.toString();
		// A default of en_US gives "en". zh_TW and pt_BR keep their region, because the language
		// alone would not identify them.
		if(loc.equals("zh_TW") || loc.equals("pt_BR")){
			return loc;
		}else{
			return defaultLocale.getLanguage();
		}
	}
	
	/**
	 * Given a specific locale value, return true or false to indicate whether the
	 * locale has been recognized. If so, will also return the list-box label.
	 * @param locale
	 * @param sb null if displayname is not needed.
	 * @return
	 */
	public static boolean getLocaleInfo(String locale,StringBuffer sb){
		// The match is exact and case-sensitive against Locale.toString(), for example "en_US",
		// not "en-US" or "EN_US".
		for (int i=0; i<availableLocales.length; i++){
			String loc = availableLocales[i].toString();
			if (locale.equals(loc)) {
				if(sb!=null){
					// sb is only cleared on a match. On no match the caller's buffer is left
					// untouched.
					sb.setLength(0);
					sb.append(
					filterROC(loc,availableLocales[i].getDisplayName())
					);
				}
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes the first " (ROC)" from the display name, only for zh_TW. "A (ROC) B" becomes "A B".
	 */
	private static String filterROC(String loc,String locInfo){
		if(loc.equalsIgnoreCase("zh_TW")){
			final String ROC = " (ROC)";
			int rocIndex = locInfo.indexOf(ROC);
			if(rocIndex>=0){
				return locInfo.substring(0,rocIndex) + locInfo.substring(rocIndex+ROC.length());
			}
		}
		return locInfo;
	}
}
