/*
 * Holds the data for one locale setting row: a locale, an optional ResourceLocalizedSettingInfo
 * with title, description and named values, a display language title, and editable, deletable and
 * changed flags. setCellData resolves the language title and then delegates to BaseCellData. The
 * title and description getters turn an absent info or a null value into "". A row without info
 * counts as empty, and an empty row is never deletable; clearInfo returns a row to that state.
 */
package com.ibm.wps.portlets.admin.tablemodel;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portlets.admin.localizedsetting.bean.ResourceLocalizedSettingInfo;
import com.ibm.wps.portlets.admin.localizedsetting.utils.LocaleSettingUtil;

import java.util.Locale;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletRequest;

public class LocaleSettingCellData extends BaseCellData{ 
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(LocaleSettingCellData.class);
    
	/**
	 * Null means the row is empty; isEmpty, getDeletable and the title and description accessors
	 * all depend on this.
	 */
	ResourceLocalizedSettingInfo aInfo;
	Locale aLocale;
	String languageTitle;
	boolean isEditable = false;
	boolean isDeletable = false;
	boolean isChanged = false;

	public LocaleSettingCellData(String theName){
		super(theName);
	}

	public LocaleSettingCellData(ObjectID theId){
		super(theId);
	}

	/**
	 * Only this constructor sets the locale. The fallback paths in setCellData dereference
	 * aLocale, so with the other constructors setLocale must be called first.
	 */
	public LocaleSettingCellData(String theName, Locale theLocale){
		super(theName);
		this.aLocale = theLocale;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.portlets.admin.tablemodel.BaseCellData#setCellData(org.apache.jetspeed.portlet.PortletRequest)
	 */
	public void setCellData(PortletRequest req){
        try
        {
        	// On ModelException or a null result, the title falls back to
        	// Locale.getDisplayLanguage in the JVM default locale, so Locale.GERMAN shows "German"
        	// on an English default.
        	languageTitle = LocaleSettingUtil.getLanguageTitle( req, aLocale);
        }
        catch(ModelException me){
        	if(logger.isLogging(111)){logger.text(111,"setCellData", "ModelException", me);}
            // fall back to the default display name
    		languageTitle = aLocale.getDisplayLanguage();
        }
        if(languageTitle == null){
        	languageTitle = aLocale.getDisplayLanguage();
        }
		// The language title is already resolved when the base class sets its own data.
		super.setCellData(req);
	}

	public String getLanguageTitle(){
		// A null title is replaced by "" and stored, so later calls also return "".
		if(languageTitle == null){
			languageTitle = "";
		}
		return languageTitle;
	}

	public String getTitle(){
		String name = "";
		// Both a missing info and a null title yield "".
		if(aInfo != null){
			name = aInfo.getTitle();
		}
		if(name == null){
			name = "";
		}
		return name;		
	}

	public String getDescription(){
		String desc = "";
		if(aInfo != null){
			desc = aInfo.getDescription();
		}
		if(desc == null){
			desc = "";
		}
		return desc;		
	}

	public Locale getLocale(){
		return aLocale;
	}

	public void setLocale(Locale locale){
		this.aLocale = locale;
	}
			
	public ResourceLocalizedSettingInfo getResourceLocalizedSettingInfo(){
		return aInfo;
	}

	public void setResourceLocalizedSettingInfo(ResourceLocalizedSettingInfo info){
		this.aInfo = info;
	}

	public void setTitle(String newTitle){
		// With no info the new title is silently dropped; setDescription behaves the same way.
		if(aInfo != null){
			aInfo.setTitle(newTitle);
		}
	}

	public void setDescription(String newDescription){
		if(aInfo != null){
			aInfo.setDescription(newDescription);
		}
	}

	public void setChanged(boolean c){
		isChanged = c;
	}

	public boolean isChanged(){
		return isChanged;
	}

	public boolean getDeletable(){
		// Emptiness overrides the flag: a row with isDeletable true but no info reports false.
		if(isEmpty()){
			return false;
		}
		return isDeletable;
	}

	public void setDeletable(boolean b){
		this.isDeletable = b;
	}

	public void setEditable(boolean b){
		this.isEditable = b;
	}

	public boolean getEditable(){
		return isEditable;
	}
	
	/**
	 * Unlike the title and description getters, this and getValue use aInfo without a null check,
	 * so call them only when isEmpty is false.
	 */
	public Set getNames(){
		return aInfo.getNames();
	}
	
	public String getValue(String key){
		return aInfo.getValue(key);
	}
	
	public boolean isEmpty(){
		if(aInfo == null){
			return true;
		}
		return false;
	}

	public void clearInfo(){
		aInfo = null;
	}

    /**
     * Return a String representation of this object.
     *    
     * @return a String representation of this object.
     */
    public String toString(){
        // Locale and info lines are added only when those values are set; languageTitle and
        // isChanged are not included.
        StringBuffer sbuff = new StringBuffer();
        sbuff.append("CellDataInformation:\n");
        
		if(aLocale != null){
			sbuff.append("Locale=" + aLocale.toString()+";\n");
		}

        if(aInfo != null){
			sbuff.append("ResourceLocalizedSettingInfo::" + aInfo.toString() + ";\n");
        }  
        
        if(isDeletable){
        	sbuff.append("CellData is deletable\n");
        }

        if(isEditable){
        	sbuff.append("CellData is editable\n");
        }

        return sbuff.toString(); 
    }// end toString()

}
