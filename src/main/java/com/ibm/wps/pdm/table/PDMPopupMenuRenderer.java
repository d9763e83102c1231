/*
 * Turns a WCL popup menu into client-side JavaScript and an HTML launcher. renderPopupMenuModel
 * appends to the document head one buildMenu_ function per non-leaf menu model. It calls itself
 * for each submenu so every nested function is emitted too, and it adds the context menu script
 * library once per request. renderPopupMenuLauncher writes the call that runs the root buildMenu_
 * function and shows the menu, attaching it either to a parent hyperlink's mouse events or to a
 * generated button whose attributes come from renderInputComponent. Both methods read the PDM
 * environment from the portlet session, and the launcher also needs a PDMBaseBean stored there as
 * "currBean".
 */
package com.ibm.wps.pdm.table;

import com.ibm.psw.wcl.components.menu.IMenuItem;
import com.ibm.psw.wcl.components.menu.WPopupMenu;
import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.trigger.ITrigger;
import com.ibm.psw.wcl.renderers.menu.html.HTMLPopupMenuRenderer;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;

import java.awt.ComponentOrientation;
import java.io.UnsupportedEncodingException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Extends the HTML popup menu renderer; getMenuItemID, convertHTMLtoASCII and
 * getComponentOrientation are called unqualified, so they come from the superclass.
 */
public class PDMPopupMenuRenderer extends HTMLPopupMenuRenderer
{
  /** Copyright notice */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
      "5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 " +
      "- All Rights reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with IBM Corp.";

  /**
   * Renders the contents of a pop up menu model.
   * 
   * @param rc
   *          The rendering context.
   * @param doc
   *          A reference to the HTML output buffer for the contextual menu.
   * @param popup
   *          The popup menu to render.
   * @param model
   *          The pop up menu model to render.
   * @param defaultItem
   *          The default menu item. If there is no designated default item, pass in null.
   * 
   * @throws RendererException
   *           when a catastrophic error is encountered which may compromise the integrity of the page
   *           rendered for the client. The rendering invoker (WComponent) should halt processing when this
   *           occurs. Examples include scripting errors, internal page errors, etc.
   */
  protected void renderPopupMenuModel(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup,
      IMenuItem model, IMenuItem defaultItem) throws RendererException
  {
    // Get the portlet session.
    PortletRequest pRequest = (PortletRequest) rc.getRequest();
    PortletSession pSession = pRequest.getPortletSession();
    // The environment is only used to look up the localized label for "categoryNew:" items.
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

    // Create the code buffer.

    doc.createBuffers();

    // Do nothing for null or leaf models.
    if (model == null || model.isLeaf()) { return; }

    // Get the menu function name.

    String modelID = getMenuItemID(model);

    // Write the function header.

    StringBuffer menuText = new StringBuffer();
    // Collects a contextMenuPreloadImage call for each item icon; these are written after the
    // function body, so they run once when the script block loads rather than each time buildMenu_
    // runs.
    StringBuffer iconText = new StringBuffer();

    // The name buildMenu_ plus the model ID links this function to the launcher, which calls the
    // root model's function, and to parent menus, which call a submenu's function to get its menu
    // object. All four parameters come from the launcher's generated call.
    menuText.append("function buildMenu_");
    menuText.append(modelID);
    menuText.append("( popupID, triggerURL, isLTR, formName ) { ");

    // Write global menu


    menuText.append(new StringBuffer().append("var menuID = \"").append(modelID).append("_\" + popupID; ")
        .toString());
    // Get the active X control.
    menuText.append(new StringBuffer().append("var ctlObj = document.getElementById( \"")
        .append(rc.encodeName("PDMPlugin")).append("\" );").toString());
    // Under the ibmpdm_ns6 flag the plugin is taken from document.embeds instead of by element ID;
    // ctlObj is only consulted by "categoryNew:" items.
    menuText.append(new StringBuffer().append("if( ibmpdm_ns6 ) { ctlObj = document.embeds['")
        .append(rc.encodeName("PDMPlugin")).append("']; }").toString());
    // Create menu if necessary.

    menuText.append("if (!isLTR) menuID += \"_RTL\"; ");
    // The menu is built once per menuID on the client, and later calls return the cached menu. The
    // ID joins model and popup IDs and adds "_RTL" for right-to-left: model "m1", popup "p2", RTL
    // gives "m1_p2_RTL", the same ID the launcher passes to showContextMenu.
    menuText.append("var menu = getContextMenu( menuID ); ");
    menuText.append("if (menu == null) { ");
    menuText.append("menu = createContextMenu( menuID, isLTR ); ");
    // Holds each item's label in turn; every item assigns it first, and "categoryNew:" items may
    // overwrite it before the item is added.
    menuText.append("var menuText = null;");

    // Loop for all elements of the current model.
    IMenuItem mi = null;
    String miAction = null;
    String miClientAction = null;
    String miIcon = null;
    String miText = null;
    String submodelID = null;


    // Each child becomes one of three kinds: a separator when it is a leaf with no text, icon,
    // command or onclick; a submenu item when it has children; otherwise a standard item.
    for (int i = 0; i < model.getChildCount(); i++)
    {
      // Get the current element.

      mi = model.getChild(i);
      // Get the extra items.

      miAction = mi.getCommandName();
      miClientAction = mi.getOnClick();
      miText = mi.getText();
      // The label is passed through convertHTMLtoASCII and placed in a single-quoted JavaScript
      // literal.
      menuText.append(new StringBuffer().append("menuText = '").append(convertHTMLtoASCII(miText))
          .append("';").toString());

      miIcon = mi.getIconURL(rc);
      // The encoded URL is used both in the menu item and in the preload call, so both refer to
      // the same address.
      if (miIcon != null) miIcon = rc.encodeURL(miIcon);

      // Add the current menu item.

      if (mi.isLeaf() && miText == null && miIcon == null && miAction == null && miClientAction == null)
      {

        // Separator.

        menuText.append("menu.addSeparator(); ");

      }
      else if (!mi.isLeaf())
      {
        // Menu item with submenu.

        submodelID = getMenuItemID(mi);
        // For submenus the third and fourth arguments (command URL and onclick) are null. The
        // fifth, null for standard items, is the menu object returned by the child's buildMenu_
        // function, so the submenu is built when its parent is.
        menuText.append("menu.add( new UilMenuItem(menuText, ");
        menuText.append(mi.isEnabled());
        menuText.append(", null, null, ");
        menuText.append(new StringBuffer().append("buildMenu_").append(submodelID).append(
            "( popupID, triggerURL, isLTR, formName ), ").toString());
        if (miIcon != null)
        {
          menuText.append("\"");
          menuText.append(miIcon);
          menuText.append("\"");

          iconText.append("contextMenuPreloadImage(\"");
          iconText.append(miIcon);
          iconText.append("\");");
        }
        else
        {
          menuText.append("null");
        }
        // A submenu item is never marked as the default item.
        menuText.append(", false ) ); ");

        // We need to render the submodel on the parent's menu.
        renderPopupMenuModel(rc, doc, popup, mi, defaultItem);

      }
      else
      {
        // Standard menu item.

        if (miText != null && miText.indexOf("categoryNew:") == 0)
        {
          // "categoryNew:" is twelve characters, so the rest is the document extension:
          // "categoryNew:doc" gives "doc". It is escaped for use inside JavaScript string
          // literals.
          String docExtension = escapeJavaScript(miText.substring(12));
          // The item is only added when the plugin exists and reports a non-empty application name
          // for the extension; both blocks are closed after the item is added.
          menuText.append("if (ctlObj != null) {");
          menuText.append(new StringBuffer().append("var nm = ctlObj.GetAppName( \"").append(docExtension).append(
              "\" );").toString());
          menuText.append("if (nm != null && nm != '') {");

          // Replaces the label with the localized "DocumentNameExtension" pattern, where {0}
          // becomes the application name and {1} the extension. With pattern "{0} (.{1})", name
          // "Editor" and extension "doc", the label reads "Editor (.doc)".
          menuText.append(new StringBuffer().append("menuText = '").append(
              escapeJavaScript(ResourceHandler.getMessage(pRequest.getLocale(), "DocumentNameExtension", ppe))).append("';")
              .toString());

          // The regular expressions carry the g flag, so every occurrence of a placeholder is
          // replaced, not just the first.
          menuText.append("menuText = menuText.replace(/\\{0\\}/g, nm);");
          menuText.append(new StringBuffer().append("menuText = menuText.replace(/\\{1\\}/g, '").append(
              docExtension).append("');").toString());
        }

        menuText.append("menu.add( new UilMenuItem(menuText, ");
        menuText.append(mi.isEnabled());
        menuText.append(", ");
        if (miAction != null)
        {
          // The command URL is the trigger URL plus "&", the encoded wclMenuCmd name, "=" and the
          // UTF-8 URL-encoded command, all inside a double-quoted JavaScript string.
          menuText.append("triggerURL+\"&");
          menuText.append(rc.encodeName("wclMenuCmd"));
          menuText.append("=");
          try
          {
            menuText.append(AContext.URLEncodeUTF8(miAction));
          }
          catch (UnsupportedEncodingException uee)
          {
            // On an encoding failure the trace is printed and the value is left empty; the closing
            // quote is still appended so the generated script stays balanced.
            uee.printStackTrace();
          }
          menuText.append("\"");
        }
        else
        {
          menuText.append("null");
        }
        menuText.append(", ");

        // Save form JavaScript code
        WForm form = null;
        // With a form, clicking an item can also run the doPop save call built below; without one,
        // the command URL and onclick are the item's only actions.
        if (popup != null) form = popup.getForm();

        String saveJS = null;
        if (null != form)
        {
          if (miAction == null)
          {
            // saveJS is later embedded inside a double-quoted JavaScript string, so each \" +
            // formName + \" closes and reopens that string to splice in the runtime form name and
            // popup ID. Without a command, null is passed for the menu-command field name and
            // value.
            saveJS = new StringBuffer().append(
                "doPop('\" + formName + \"', 'wclSaveCmd\" + popupID + \"', '").append(modelID).append("', '")
                .append(rc.encodeName("wclSaveCmd")).append("\" + popupID + \"', null, null, '").append(
                    rc.encodeName("wh")).append("');").toString();
          }
          else
          {
            try
            {
              // Same call as above, but it also passes the encoded wclMenuCmd field name with the
              // popup ID appended, and the URL-encoded command as its value.
              saveJS = new StringBuffer().append(
                  "doPop('\" + formName + \"', 'wclSaveCmd\" + popupID + \"', '").append(modelID).append("', '")
                  .append(rc.encodeName("wclSaveCmd")).append("\" + popupID + \"', '").append(
                      rc.encodeName("wclMenuCmd")).append("\" + popupID + \"', '").append(
                      AContext.URLEncodeUTF8(miAction)).append("', '").append(rc.encodeName("wh")).append("');").toString();
            }
            catch (UnsupportedEncodingException uee)
            {
              // If encoding fails here, saveJS stays null, and wherever it is used the text "null"
              // ends up in the generated onclick.
              uee.printStackTrace();
            }
          }
        }


        if (miClientAction != null)
        {
          // With a form, a command and listeners on the popup, the item's own onclick acts as a
          // guard: the save call only runs when the onclick expression does not compare equal to
          // false. In every other case the onclick is used alone and saveJS is dropped.
          if (null != form && miAction != null && popup.hasListeners())
          {
            miClientAction = new StringBuffer().append("if (").append(miClientAction).append(
                " != false) {").append(saveJS).append("}").toString();
          }
          else
          {
            miClientAction = new StringBuffer().append(miClientAction).append(";").toString();
          }

          // The onclick code is inserted between double quotes as a JavaScript string argument.
          menuText.append("\"");
          menuText.append(miClientAction);
          menuText.append("\"");
        }
        else if (null != form)
        {
          // Without an onclick but with a form, the save call alone becomes the item's onclick.
          menuText.append("\"");
          menuText.append(saveJS);
          menuText.append("\"");
        }
        else
        {
          // No onclick and no form leaves the item with only its command URL, if it has one.
          menuText.append("null");
        }

        menuText.append(", null, ");
        if (miIcon != null)
        {
          menuText.append("\"");
          menuText.append(miIcon);
          menuText.append("\"");

          iconText.append("contextMenuPreloadImage(\"");
          iconText.append(miIcon);
          iconText.append("\");");
        }
        else
        {
          menuText.append("null");
        }
        menuText.append(", ");
        // Marks the item as default when it equals defaultItem.
        menuText.append(mi.equals(defaultItem));
        menuText.append(") ); ");

        if (miText != null && miText.indexOf("categoryNew:") == 0)
        {
          // Closes the plugin and application-name checks opened for this "categoryNew:" item, so
          // the client skips the item when either check fails.
          menuText.append("}}");
        }

      }

    } // end for

    // Write footer.

    menuText.append("} ");
    // The first closing brace ends the menu == null block, so a cached menu is returned without
    // rebuilding; the last ends the function.
    menuText.append("return menu; ");
    menuText.append("} ");

    // Generate the popup function.

    doc.appendToHeadBuffer("<script language=\"javascript\">");
    // Each call writes its own script block. The recursive call for a submenu runs before the
    // parent's block is written, so a submenu's function appears in the head before its parent's.
    doc.appendToHeadBuffer(menuText.toString());
    doc.appendToHeadBuffer(iconText.toString());
    doc.appendToHeadBuffer("</script>");

    // Need script loaded.

    if (rc.getRequest().getAttribute("POPUP_MENU_SCRIPT") == null)
    {
      // For any browser other than the two named, js stays empty and the script tag is written
      // with an empty src.
      String js = "";
      String browser = rc.getDeviceContext().getBrowserVendor();

      if (browser.equals("Microsoft Internet Explorer"))
      {
        js = rc.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ie.js");
      }
      else if (browser.equals("Netscape Navigator"))
      {
        js = rc.getResourceURL("com/ibm/psw/wcl/renderers/menu/html/context_ns6.js");
      }

      doc.appendToHeadBuffer("<script lang=\"javascript\" src=\"");
      doc.appendToHeadBuffer(js);
      doc.appendToHeadBuffer("\"></script>");

      // Marks the library as written so later menus rendered in the same request do not load it
      // again.
      rc.getRequest().setAttribute("POPUP_MENU_SCRIPT", "1");
    }
  }

  /**
   * Renders the popup menu launcher on the launch element.
   * 
   * @param rc
   *          The rendering context.
   * @param doc
   *          A reference to the HTML output buffer for the contextual menu.
   * @param popup
   *          The popup menu to render.
   * 
   * @throws RendererException
   *           when a catastrophic error is encountered which may compromise the integrity of the page
   *           rendered for the client. The rendering invoker (WComponent) should halt processing when this
   *           occurs. Examples include scripting errors, internal page errors, etc.
   */
  protected void renderPopupMenuLauncher(RenderingContext rc, HTMLDocumentFragmentWrapper doc, WPopupMenu popup)
      throws RendererException
  {


    // Generate show code for onmouse over event(s).

    String popupID = popup.getID();
    // The root model's ID selects the buildMenu_ function that renderPopupMenuModel generated for
    // it.
    String modelID = getMenuItemID(popup.getModel().getMenuRoot());

    PortletRequest pRequest = (PortletRequest) rc.getRequest();
    PortletSession pSession = pRequest.getPortletSession();
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
    // The bean supplies the server prefix for the icon and drop-down image URLs below, so it must
    // be in the session under "currBean".
    PDMBaseBean db = (PDMBaseBean) pSession.getAttribute("currBean");

    // This orientation decides the "_RTL" suffix and the isLTR argument, so the ID shown here
    // matches the ID built on the client.
    boolean isLTR = getComponentOrientation(rc, popup).isLeftToRight();
    String showJS = "";
    String browser = rc.getDeviceContext().getBrowserVendor();
    String menuID = null;

    // Internet Explorer and Netscape differ only in that Netscape also passes event.target. For
    // any other browser showJS stays empty, so the launcher builds the menu but does not show it.
    if (browser.equals("Microsoft Internet Explorer"))
    {
      menuID = new StringBuffer().append(modelID).append("_").append(popupID).append(isLTR ? "" : "_RTL")
          .toString();
      showJS = new StringBuffer().append("return showContextMenu( '").append(menuID).append("' );").toString();
    }
    else if (browser.equals("Netscape Navigator"))
    {
      menuID = new StringBuffer().append(modelID).append("_").append(popupID).append(isLTR ? "" : "_RTL")
          .toString();
      showJS = new StringBuffer().append("return showContextMenu( '").append(menuID).append("', event.target );")
          .toString();
    }

    WForm form = null;
    if (popup != null) form = popup.getForm();

    // With no form, formName is null and append writes the text null, so the client receives the
    // string 'null' as formName.
    String formName = (form != null) ? rc.encodeName(form.getName()) : null;

    // The trigger URL gets a wclPopupID parameter holding the popup ID and becomes the triggerURL
    // argument of buildMenu_, to which menu items append their command.
    ITrigger trigger = popup.getTrigger(rc.getTriggerFactory(), "wclMenuCmd");
    Properties parms = new Properties();
    parms.put("wclPopupID", popupID);

    // For Internet Explorer, model "m1", popup "p2", left-to-right and form "f", this yields
    // buildMenu_m1('p2', '<trigger URL>', true, 'f');return showContextMenu( 'm1_p2' );
    String buildAndShowJS = new StringBuffer().append("buildMenu_").append(modelID).append("('").append(popupID)
        .append("', '").append(rc.encodeURL(trigger.getURL(parms))).append("', ").append(isLTR).append(", '")
        .append(formName).append("');").append(showJS).toString();


    // Check parent. If it is hyperlink just apply event handler
    // and return.

    WContainer parentContainer = popup.getParent();

    // An enabled popup inside a hyperlink opens on mouse over and starts the menu timer on mouse
    // out. No button is rendered, only the input component's output in a div.
    if (popup.isEnabled() && null != parentContainer && (parentContainer instanceof WHyperlink))
    {
      WHyperlink link = (WHyperlink) parentContainer;
      link.setAttribute("onmouseover", buildAndShowJS);
      link.setAttribute("onmouseout", "setMenuTimer( );");

      doc.appendToContentBuffer("<div>");
      doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput) popup.getInputComponent().getOutput(rc))
          .serializeContentFragment());
      doc.appendToContentBuffer("</div>");
      return;
    }

    // Render inputcomponent. In this case, generate a button.


    ResourceBundle rb = ResourceBundle
        .getBundle("com.ibm.psw.wcl.nls.WclInternalResources", rc.getLocale());

    // The alt text comes from the WCL internal resource bundle and is used for the drop-down
    // image.
    String altText=rb.getString("ALT_TAG_POPUP_MENU");
    String srcID = (isLTR ? "IMG_POPUP_MENU_LAUNCHER" : "IMG_POPUP_MENU_LAUNCHER_RTL");
    String buttonText = popup.getModel().getMenuRoot().getText();
    String imageURL = null;
    
    // The icon URL loses its first character and gets the server prefix: a server of "base/" and
    // an icon of "/img/a.gif" give "base/img/a.gif".
    if (popup.getModel().getMenuRoot().getIconURL(rc) != null)
    {
      imageURL = popup.getModel().getMenuRoot().getIconURL(rc);
      imageURL = new StringBuffer().append(db.getServer())
          .append(imageURL.substring(1, imageURL.length())).toString();
    }

    // A root item without text falls back to a localized default button label.
    if (buttonText == null)
    {
      buttonText = ResourceHandler.getMessage(rc.getLocale(), "TEXT_DEFAULT_POPUP_MENU_BUTTON", ppe);
    }
    // The visible text is built from the trimmed, unescaped label before escaping and padded with
    // non-breaking spaces; the escaped form is used in attributes.
    String text = new StringBuffer().append("&nbsp;").append(buttonText.trim()).append("&nbsp;").toString();
    // Only double quotes are replaced, since the label is placed in double-quoted attributes.
    buttonText = escapeAttribute(buttonText);

    // Render button tag.

    doc.appendToContentBuffer("<button class=\"lwpDialogIconBackground\"");
    doc.appendToContentBuffer(" type=\"button\"");
    // buildAndShowJS quotes its own literals with single quotes, so it sits inside this
    // double-quoted attribute.
    doc.appendToContentBuffer(new StringBuffer().append(" onclick=\"").append(buildAndShowJS).append("\"")
        .toString());
    doc.appendToContentBuffer(new StringBuffer().append(" title=\"").append(buttonText).append("\"").toString());
    // Adds the id, disabled and description title attributes; the title taken from the label is
    // written just before them.
    doc.appendToContentBuffer(renderInputComponent(rc, popup));
    doc.appendToContentBuffer(new StringBuffer().append(" value=\"").append(buttonText).append("\">").toString());

    
    
    // Render Image for drop down icon.

    String imgSrc = new StringBuffer().append(db.getServer())
        .append("images/icons/ShowActions.gif").toString();

    // Right-to-left order is drop-down arrow, text, icon; otherwise it is icon, text, arrow. This
    // test uses the popup's own orientation, not the rendering-context orientation used for isLTR.
    if (popup.getComponentOrientation() == ComponentOrientation.RIGHT_TO_LEFT)
    {
      doc.appendToContentBuffer("<img align=\"middle\"");
      doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(imgSrc).append("\"").toString());
      if (altText != null){
    	  doc.appendToContentBuffer(new StringBuffer().append(" alt=\"").append(altText).append("\"").toString());
    	  doc.appendToContentBuffer(new StringBuffer().append(" title=\"").append(altText).append("\"").toString());
      }
      doc.appendToContentBuffer(">");
    	
      // Render button text.

      doc.appendToContentBuffer(text);
      // Render image tag.

      if (imageURL != null)
      {
        doc.appendToContentBuffer("<img border=\"0\" align=\"middle\"");
        doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(imageURL).append("\"").toString());
        if (buttonText != null){
          doc.appendToContentBuffer(new StringBuffer().append(" alt=\"").append(buttonText).append("\"").toString());
          doc.appendToContentBuffer(new StringBuffer().append(" title=\"").append(buttonText).append("\"").toString());
        }
        doc.appendToContentBuffer(">");
      }
      else
      {
        // Without an icon, a zero-width, 16-pixel-high clear pixel takes the icon's place.
        String blankImageUrl = PDMWclResourceLoader.getThemeResourceURL("clearPixel.gif", rc);
        doc.appendToContentBuffer("<img border=\"0\" height=\"16px\" width=\"0\" align=\"middle\"");
        doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(blankImageUrl).append("\"")
            .toString());
        doc.appendToContentBuffer(" alt=\"\"");
        doc.appendToContentBuffer(" title=\"\"");
        doc.appendToContentBuffer(">");
      }
      
    }
    else
    {
      // Render image tag.
    	
      if (imageURL != null)
      {
        doc.appendToContentBuffer("<img border=\"0\" align=\"middle\"");
        doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(imageURL).append("\"").toString());
        if (buttonText != null){
          doc.appendToContentBuffer(new StringBuffer().append(" alt=\"").append(buttonText).append("\"").toString());
          doc.appendToContentBuffer(new StringBuffer().append(" title=\"").append(buttonText).append("\"").toString());
        }
        doc.appendToContentBuffer(">");
      }
      else
      {
        String blankImageUrl = PDMWclResourceLoader.getThemeResourceURL("clearPixel.gif", rc);
        doc.appendToContentBuffer("<img border=\"0\" height=\"16px\" width=\"0\" align=\"middle\"");
        doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(blankImageUrl).append("\"")
            .toString());
        doc.appendToContentBuffer(" alt=\"\"");
        doc.appendToContentBuffer(" title=\"\"");
        doc.appendToContentBuffer(">");
      }
      // Render button text.
      doc.appendToContentBuffer(text);
      doc.appendToContentBuffer("<img align=\"middle\"");
      doc.appendToContentBuffer(new StringBuffer().append(" src=\"").append(imgSrc).append("\"").toString());
      if (altText != null){
    	  doc.appendToContentBuffer(new StringBuffer().append(" alt=\"").append(altText).append("\"").toString());
    	  doc.appendToContentBuffer(new StringBuffer().append(" title=\"").append(altText).append("\"").toString());
      }
      doc.appendToContentBuffer(">");
    }
    doc.appendToContentBuffer("</button>");
    // The input component's own output follows the button inside a span.
    doc.appendToContentBuffer("<span>");
    doc.appendToContentBuffer(((IHTMLDocumentFragmentOutput) popup.getInputComponent().getOutput(rc))
        .serializeContentFragment());
    doc.appendToContentBuffer("</span>");


  }

  /**
   * Builds the id, disabled and title attributes of the popup menu's launch button.
   * 
   * @param rc
   *          the rendering context
   * @param popup
   *          the component that will be the popup item's interface to user
   * @return the attribute markup
   */
  protected String renderInputComponent(RenderingContext rc, WPopupMenu popup)
  {
    // Builds the launch button's extra attributes: popup ID "p2", disabled, description "Tools"
    // gives id="p2Button" disabled title="Tools".
    StringBuffer style = new StringBuffer();

    if (popup.getID() != null)
    {
      style.append(new StringBuffer().append(" id=\"").append(popup.getID()).append("Button\"").toString());
    }

    if (!popup.isEnabled())
    {
      style.append(" disabled");
    }

    if (popup.getDescription() != null)
    {
      style.append(new StringBuffer().append(" title=\"").append(escapeAttribute(popup.getDescription())).append("\"")
          .toString());
    }

    return style.toString();
  }

  private static String escapeJavaScript(String s)
  {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20
          || c == '\u2028' || c == '\u2029')
      {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++)
          sb.append('0');
        sb.append(hex);
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Replaces only double quotes with &quot;; every other character, including & and <, is copied
   * unchanged, and null returns null.
   */
  private static String escapeAttribute(String s)
  {
    if (s == null) return null;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '"') sb.append("&quot;");
      else sb.append(c);
    }
    return sb.toString();
  }

} // end of class
