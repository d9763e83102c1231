/*
 * Represents a grouping node under a schema, holding either the schema's tables or its views
 * according to its type code, TABLES or VIEWS. Its display name comes from the plugin's resource
 * bundle, which is looked up once for each Folder instance.
 */
package com.ibm.wcm.resource.wizards.provider;

import com.ibm.wcm.resource.wizards.model.ISchema;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;

import java.util.ResourceBundle;

public class Folder {


    private final static String copyright = "Licensed Materials - Property of Example Corp.\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";
    
    private final ResourceBundle messages = WCMPlugin.getDefault().getDescriptor().getResourceBundle();

    protected ISchema schema = null;
    protected int type = 0;
    public final static int TABLES = 1;
    public final static int VIEWS = 2;

	public Folder(int type, ISchema schema) {
		this.type = type;
		this.schema = schema;
	}

    public int getType() {
    	return type;
    }

    public Object[] getContents() {
    	if (type == TABLES) {
    		return schema.getTables();
    	} else if (type == VIEWS) {
    		return schema.getViews();
    	}
    	// A type other than TABLES or VIEWS yields null contents.
    	return null;
    }
    
    public Object getParent() {
    	return schema;
    }
    
    public String getName() {
    	// Any type other than TABLES gets the VIEWS label.
    	return type == TABLES? messages.getString("TABLES") : messages.getString("VIEWS");
    }

}
