package com.ibm.jsw.taglib;

/**
 * public class DrawerListTableHandlerTag extends HandlerTag
 * 
 * <p> The <code>DrawerListTableHandlerTag</code> provides a parent wrapper for a list
 *     of handler mappings on a List Table.
 * <p> Use this tag nesting it inside a &lt;jsw:drawerContainer&gt; tag that is itself
 *     already nested inside a &lt;jsw:listTable&gt;.<br>
 *
 * <p><b>Programmers note:</b> See the parent class for <code>addMapping()</code> routines 
 *    that accept <code>HandlerMappingTag</code> as a parameter, which allows for calling 
 *    snippets of javascript when an event occurs.
 *
 *  see HandlerAttrSupport for more info. e.g. RE addMapping
 */

public  class DrawerListTableHandlerTag extends HandlerTag 
{
  private static final String copyright =  "Licensed Materials - Property of Acme" + "\n\n" +
  "5724-B88" + "\n\n" +
  "\u00A9 Copyright Acme Ltd.  2001, 2002";

    public DrawerListTableHandlerTag() {
        super();
    }
    
	// Deselects when a drawer is closed
	public HandlerMappingTag[] getPredefinedMappings() {
				
		// The only predefined mapping: when a drawer closes, the list table deselects.
		HandlerMappingTag[] predefinedMappings = new HandlerMappingTag[1];
		
		predefinedMappings[0] = new HandlerMappingTag();
		predefinedMappings[0].setEvent("onDrawerClose");
		predefinedMappings[0].setAction("deselect");
		
		return predefinedMappings;
	}
	
	/**
	 * The handler targets the list table's variable and the client class jswListTableHandler, not
	 * the drawer container around it.
	 */
	public String getJsTargetVarBaseName() {
		return "jswListTable";
	}
	
	public String getJsHandlerClassName() {
		return "jswListTableHandler";
	}		
}
