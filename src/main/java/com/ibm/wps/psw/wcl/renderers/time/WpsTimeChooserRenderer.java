package com.ibm.wps.psw.wcl.renderers.time;

import com.ibm.g11n.G11nInfo;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.psw.wcl.components.bubblehelp.WBubbleHelp;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.ISkin;
import com.ibm.psw.wcl.renderers.form.html.HTMLTimeChooserRenderer;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.psw.core.WpsWclResourceLoader;
import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.psw.wcl.util.g11n.WpsG11nInfoHelper;

import java.awt.ComponentOrientation;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLDivElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLTableCellElement;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;

public class WpsTimeChooserRenderer extends HTMLTimeChooserRenderer
{
  protected SimpleDateFormat _timeFormat;
  private DateFormatSymbols _dateFormatSymbols;
  protected G11nInfo _g11nInfo;
  // Constant for the default calendar image.
  public static final String IMG_TIME_CHOOSER_BUTTON = "MeetingCenter.gif";
  public static final String IMG_TCCLASSNAME         = "lwptcClassId";

/**
   * Sets the focus handler and the formatted time text of the
   * WpsTimeChooser, then renders the text entry together with the
   * associated image button and scripts.
   */
  public IOutput render(RenderingContext rc, Object renderObject)
    throws RendererException
  {
    IOutput out = null;
    try
    {
      // Any render object that is not a WpsTimeChooser fails this cast and is rethrown below as a
      // RendererException.
      WpsTimeChooser timeChooser = (WpsTimeChooser)renderObject;

      // WpsTimeChooser Specific - Set OnFocus Specific to FDA Code
      if (timeChooser.isEnabled() && !timeChooser.isReadOnly())
      {
        String tcNameEnc = rc.encodeName(timeChooser.getID() + "_tc");
        // The script object named here is declared in renderDateButton under the same enabled and
        // not read-only condition, so the focus handler never refers to an undeclared variable.
        timeChooser.setOnFocus(tcNameEnc + ".hideAll(document.body);");
      }
      // format date for placement into time text 
      Date time = timeChooser.getCurrentTime();
      if (time!= null)
      {
        // get the format to use
        DateFormat format = timeChooser.getDateFormat();

        // reformat the time and set it in the WTextEntry
        timeChooser.setText(format.format(time));
      }

      // This runs after the text is set, so the input is built from the reformatted time.
      out = render_sub(rc,renderObject);
      
    }
    // Catch any ClassCastExceptions that is trown when casting the Object
    // to a WTimeChooser
    catch (ClassCastException cce)
    {
      throw new RendererException("WclTimeChooserRenderer: render(): " +
        "Render object is not a WTimeChooser.");
    }

    return out;
  }

  protected HTMLElement renderLabelForInput(RenderingContext rc, AWInputComponent comp, HTMLElement element, HTMLDocumentFragmentWrapper doc, String imgSrc)
    throws RendererException
  {
    HTMLImageElement image = renderStatusImage(rc,comp,doc, imgSrc);

    // Builds a table holding the label, the input element, the time
    // button and the popup div.

    HTMLTableElement tableElement = doc.createTABLEElement();

    tableElement.setCellPadding("0");

    tableElement.setCellSpacing("0");

    tableElement.setBorder("0");

    HTMLTableCellElement labelCell = null;
    String labelText = comp.getLabel();
    int labelPos = comp.getLabelPosition();

    if (labelText != null)
    {
      // create a TD element to place the label in
      labelCell = doc.createTDElement();

      // create the label
      HTMLLabelElement label = doc.createLABELElement();
      label.appendChild(doc.createTextNode(labelText));

      label.setHtmlFor(comp.getID());

      if (image != null)
      {
        // Add the image to the same table cell as the label
        labelCell.appendChild(image);
      }

      // Add CSS styles to the label
      renderCssStyles(rc,comp,label,"inp3");

      // add the label to the row
      labelCell.appendChild(label);

      // Set the vertical alignment of the cell to top
      labelCell.setVAlign("TOP");

      // Position 1 puts the label in its own row above the input and position 0 puts it beside the
      // input. For any other value the label cell is built but never appended.
      if (labelPos == 1)
      {
        // Label Above INPUT component

        // Add the label TD into the new Row.
        HTMLTableRowElement labelRow = doc.createTRElement();
        // add the label cell to the labelRow
        labelRow.appendChild(labelCell);
        tableElement.appendChild(labelRow);

      }
    }

    // With the label above, its row was appended first, so this row lands underneath it.
    HTMLTableRowElement row = doc.createTRElement();

    tableElement.appendChild(row);

    // place the label cell according to the label position
    if (labelCell!=null)
    {
      if (labelPos == 0)
      {
        row.appendChild(labelCell);
        // add an non-breaking space
        HTMLTableCellElement nbspCell2 = doc.createTDElement();
        nbspCell2.appendChild(doc.createTextNode("\u00A0"));
        row.appendChild(nbspCell2);
      }
      else if (labelPos == 1)
      {
        // Add the component table below the label
        HTMLTableElement compTable = doc.createTABLEElement();
        compTable.setCellPadding("0");
        compTable.setCellSpacing("0");
        compTable.setBorder("0");
        renderDirection(rc,comp,compTable);

        // Add the component table to the column that is added to the row.
        HTMLTableCellElement compTableCell = doc.createTDElement();
        compTableCell.appendChild(compTable);
        row.appendChild(compTableCell);

        // Create the new row for the table
        row = doc.createTRElement();
        // add new row to the table
        compTable.appendChild(row);
      }
    }
    HTMLTableCellElement componentCell = doc.createTDElement();
    // The status image goes into the label cell when there is a label and into this cell
    // otherwise, so it is placed only once.
    if (image!=null && labelText == null)
    {
      componentCell.appendChild(image);
    }

    // add the element to the table
    componentCell.appendChild(element);
    row.appendChild(componentCell);

    // Read-only choosers get no spacer, time button or popup div. The casts throw
    // ClassCastException for other component types, which render_sub rethrows as a
    // RendererException.
    if (!((WTimeChooser) comp).isReadOnly())
    {
      HTMLTableCellElement nbspCell = doc.createTDElement();
      nbspCell.appendChild(doc.createTextNode("\u00A0"));
      row.appendChild(nbspCell);

      // cell for the date button
      HTMLTableCellElement buttonCell = doc.createTDElement();
      buttonCell.appendChild(
        renderDateButton(rc,(WpsTimeChooser)comp,doc));
      row.appendChild(buttonCell);
      
      HTMLTableRowElement divRow = doc.createTRElement();
      tableElement.appendChild(divRow);
      // The two empty cells stand in for the label cell and the spacer cell, so the popup div
      // lines up under the input column.
      if (labelText != null && labelPos == 0 )
      {
        // add empty cell
        HTMLTableCellElement nullCell = doc.createTDElement();
        divRow.appendChild(nullCell);
        // add an empty cell so div does not overlap
        nullCell = doc.createTDElement();
        divRow.appendChild(nullCell);
      }
      HTMLTableCellElement divCell = doc.createTDElement();  
      divCell.appendChild(renderDiv(rc,(WTimeChooser) comp,doc));
      divRow.appendChild(divCell);
    }

    // set the orientation of the overall table by calling the renderDirection method.
    renderDirection(rc,comp,tableElement);
    return tableElement;
  }

  protected HTMLElement renderDiv(RenderingContext rc, WTimeChooser timeChooser, HTMLDocumentFragmentWrapper doc)
    throws RendererException
  {
    //Create the Div       
    HTMLDivElement div = doc.createDIVElement();
    // This id must be encoded exactly as divId in renderDateButton, because the script constructs
    // WclTimeChooser with that id to find the div.
    String divId =  rc.encodeName(timeChooser.getID() + "_div");        
    // Add Div id
    div.setId(divId);
    div.setAttribute("name", divId);   
    
    return div;
  }

  
    
  protected HTMLElement renderDateButton(RenderingContext rc,
                  WpsTimeChooser timeChooser,
                  HTMLDocumentFragmentWrapper doc)
  throws RendererException
  {
    // Look up the portlet configuration to resolve the G11n info of the user
    PortletConfig portletConfig = (PortletConfig)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
    if (portletConfig==null)
        portletConfig = (PortletConfig)rc.getRequest().getAttribute("PORTLET_CONFIG");
    if (portletConfig!=null)
    {
       _g11nInfo= WpsG11nInfoHelper.getG11nInfo(portletConfig.getContext(),(PortletRequest) rc.getRequest());
    }
    else 
    {
       _g11nInfo= WpsG11nInfoHelper.getG11nInfo(null,(PortletRequest) rc.getRequest());
    }

    // The calendar conversion below uses this value.
    _g11nInfo = timeChooser.getG11nInfo();
    // A date format that is not a SimpleDateFormat throws ClassCastException here. render_sub
    // rethrows it as a RendererException.
    _timeFormat = (SimpleDateFormat) timeChooser.getDateFormat();
    _dateFormatSymbols = _timeFormat.getDateFormatSymbols();
    // Only entries 0 and 1 of this array are written into the script.
    String[] ampmStrings = _dateFormatSymbols.getAmPmStrings();

    // Generate ID's used by the script
    String textId    = timeChooser.getID();
    String buttonId = timeChooser.getID() + "_button";
    String divId     = rc.encodeName(timeChooser.getID() + "_div");
    // The same "_tc" name is used by the onFocus handler in render and by the timeTyped call in
    // setAttributes. All three must stay in step.
    String tcNameEnc = rc.encodeName(timeChooser.getID() + "_tc");
    String dfsNameEnc  = rc.encodeName(timeChooser.getID() + "_dfs");
    // make sure the generated variable does not conflict with
    // the user's image component variable
    String imgNameEnc  = rc.encodeName(timeChooser.getID() + "_tb");

    // Get the localized text strings
    ResourceBundle rb = ResourceBundle.getBundle(
      "com.ibm.psw.wcl.nls.WclTimeChooserResources", rc.getLocale());
    String tooltip1 = rb.getString("ALT_TAG_VIEW_TIME");
    String altText = tooltip1;

    // Create the anchor tag for the time button (image like a button)
    HTMLAnchorElement anchor = doc.createAElement();
    anchor.setId(buttonId);
    anchor.setName(buttonId);
    anchor.setTitle(altText);

    // Create the actual image button
    HTMLImageElement img = doc.createIMGElement();
    if (timeChooser.isEnabled() && !timeChooser.isReadOnly())
    {
      // create Script elements required for timeChooser
      // get the URL for the timeChooser javascript in WCL
      String js = rc.getResourceURL("com/ibm/psw/wcl/renderers/scripts/js/timeChooser.js");
      // get the URL for the calendar javascript in WCL
      String js2 = rc.getResourceURL("com/ibm/psw/wcl/renderers/scripts/js/calendar.js");
      // get the URL for the dateFormat javascript in WCL
      String js3 = rc.getResourceURL("com/ibm/psw/wcl/renderers/scripts/js/dateFormat.js");

      // The three library scripts are appended to the head before the inline script at the end.
      // That inline script constructs WclTimeChooser, DateFormatSymbols, GregorianCalendar and
      // SimpleDateFormat objects.
      HTMLScriptElement script = doc.createSCRIPTElement();
      script.setType("text/javascript");
      script.setSrc(js);
      script.appendChild(doc.createTextNode(""));
      doc.appendToHeadFragment(script);
      doc.makeElementReusable(script,"TIMECHOOSER_SCRIPT");

      // Write out Calendar Component
      script = doc.createSCRIPTElement();
      script.setType("text/javascript");
      script.setSrc(js2);
      script.appendChild(doc.createTextNode(""));
      doc.appendToHeadFragment(script);
      doc.makeElementReusable(script,"CALENDAR_SCRIPT");

      // Write out DateFormat Component JavaScript
      script = doc.createSCRIPTElement();
      script.setType("text/javascript");
      script.setSrc(js3);
      script.appendChild(doc.createTextNode(""));
      doc.appendToHeadFragment(script);
      doc.makeElementReusable(script,"DATEFORMAT_SCRIPT");

      // add the event methods to the anchor tag
      anchor.setHref("javascript:void(0);");
      // --- show/hide the TimeChooser panel, set the focus on the TimeChooser tag
      anchor.setAttribute("onclick", tcNameEnc + ".showhide(event);return true;");

      // Set the tab index of the anchor
      if (timeChooser.getTabIndex() != 0)
      {
        anchor.setTabIndex(timeChooser.getTabIndex());
      }

      String onFocus = getFDAOnFocus(rc,timeChooser,"WDateChooserViewTimePanel");
      if (onFocus != null)
      {
        anchor.setAttribute("onFocus",onFocus);
      }

      String onBlur = getFDAOnBlur(rc,timeChooser);
      if (onBlur != null)
      {
        anchor.setAttribute("onBlur", onBlur);
      }

      WpsWclResourceLoader rl = new WpsWclResourceLoader();
      String imgSrc = rl.getIconPath(IMG_TIME_CHOOSER_BUTTON, rc);
      // Mouse over and mouse out both set the same icon path.
      String imgSrcOver = rl.getIconPath(IMG_TIME_CHOOSER_BUTTON, rc);

      img.setSrc(imgSrc);
      img.setClassName(IMG_TCCLASSNAME);
      img.setAttribute("onmouseover", "document.images['" + imgNameEnc + "'].src = '" +
        imgSrcOver + "';");

      img.setAttribute("onmouseout", "document.images['" + imgNameEnc + "'].src = '" +
        imgSrc + "';");

      // create the open and initialization tags
      StringBuffer sb = new StringBuffer("var ");
      sb.append(tcNameEnc);
      sb.append(" = new WclTimeChooser(document, \"");
      sb.append(divId);
      sb.append("\"");
      sb.append("); ");

      // get the name of the onchange event handler specified for this component
      String onChange = timeChooser.getOnChange();
      // A null or empty onChange leaves _onchange unset in the script.
      if (onChange != null && onChange.length() > 0)
      {
        // if onChange is there, assign the JavaScript function call to a variable
        sb.append(tcNameEnc);
        sb.append("._onchange = \"");
        sb.append(onChange);
        sb.append("\"; ");
      }

      sb.append("var ");
      sb.append(dfsNameEnc);
      sb.append(" = new DateFormatSymbols(); ");
      sb.append(dfsNameEnc);
      sb.append(".ampmStrings = [\"");
      sb.append(ampmStrings[0]);
      sb.append("\", \"");
      sb.append(ampmStrings[1]);
      sb.append("\"]; ");

      sb.append(tcNameEnc);
      sb.append("._inputid = \"");
      sb.append(textId);
      sb.append("\"; ");

      // Create the WPS GregorianCalendar, if a date exists use it
      sb.append(tcNameEnc);
      sb.append("._calendar = new GregorianCalendar(); ");

      // set the calendar date from the current time
      Date time = timeChooser.getCurrentTime();

      if (time != null)
      {// format the date and convert to our GregorianCalendar
        // The fields are taken in the user's time zone from the G11n info. The browser Date
        // constructor then reads them as local wall-clock time. Calendar.MONTH is zero-based like
        // the JavaScript month argument, so March is written as 2 with no adjustment. When there
        // is no current time, no date is assigned.
        GregorianCalendar gregorianCal = new GregorianCalendar(
          _g11nInfo.getCalendar().getTimeZone(), _g11nInfo.getLocale());
        gregorianCal.setTime(time);

        sb.append(tcNameEnc);
        sb.append("._calendar.date = new Date(");
        sb.append(gregorianCal.get(Calendar.YEAR));
        sb.append(",");
        sb.append(gregorianCal.get(Calendar.MONTH));
        sb.append(",");
        sb.append(gregorianCal.get(Calendar.DAY_OF_MONTH));  
        sb.append(",");
        sb.append(gregorianCal.get(Calendar.HOUR_OF_DAY));
        sb.append(",");
        sb.append(gregorianCal.get(Calendar.MINUTE));
        sb.append(",");
        sb.append(gregorianCal.get(Calendar.SECOND));
        sb.append("); ");
      }

      // get min interval property and set it
      int minInterval = timeChooser.getMinInterval();
      sb.append(tcNameEnc);
      sb.append("._minInterval = ");
      // The interval is written as a bare number literal.
      sb.append(minInterval);
      sb.append("; ");

      // set the date format
      sb.append(tcNameEnc);
      sb.append("._inputDateFormat = new SimpleDateFormat(); ");
      sb.append(tcNameEnc);
      sb.append("._inputDateFormat.dateFormatSymbols = ");
      sb.append(dfsNameEnc);
      sb.append("; ");
      sb.append(tcNameEnc);
      sb.append("._inputDateFormat.pattern = \"");
      // The client-side format uses the same pattern as the server-side format, so typed text is
      // read the same way it was formatted.
      sb.append(_timeFormat.toPattern());
      sb.append("\"; ");

      // add the style sheet for this component to the JavaScript
      ISkin skin = rc.getSkin();
      // Without a skin, no style sheets are added to the chooser.
      if (skin != null)
      {
        Iterator iter = skin.getStyleSheetURLs(rc);
        while (iter.hasNext())
        {
          // Every element of the iterator is cast to String.
          String url = (String) iter.next();
          sb.append(tcNameEnc);
          sb.append(".addStyleSheet('");
          sb.append(url);
          sb.append("');");
        }
      }

      // create the tag to set the script vars for the component
      script = doc.createSCRIPTElement();
      script.setType("text/javascript");
      script.appendChild(doc.createTextNode(sb.toString()));
      doc.appendToHeadFragment(script);
    }
    else
    {
      // set the img attributes for readonly or disabled components
      String imgSrc = new WpsWclResourceLoader().getIconPath(IMG_TIME_CHOOSER_BUTTON, rc);
      img.setSrc(imgSrc);
      img.setClassName(IMG_TCCLASSNAME);
    }
    img.setAlign("bottom");
    img.setBorder("0");
    img.setAlt(altText);
    img.setId(imgNameEnc);
    img.setName(imgNameEnc);
    // The inline-block style is set only when a label is present.
    if (timeChooser.getLabel() != null)
    {
      // the button is positioned to the right of the text field
      img.setAttribute("style", "display:inline-block;");
    }
    anchor.appendChild(img);
    return anchor;
  }

  /**
   * Renders an optional page item to be used as a status image for the
   * associated input component.
   */
  protected HTMLImageElement renderStatusImage(RenderingContext rc,
                       AWInputComponent comp,
                       HTMLDocumentFragmentWrapper doc,
                       String imgSrc)
                throws RendererException
  {
    HTMLImageElement image = null;

    if (imgSrc != null)
    {
      // get associated status text
      String statusText = null;
      // Status 2 takes precedence over status 1. The alt text from the image is used only when
      // neither status has text.
      if (comp.hasStatus(2))
      {
        statusText = comp.getStatusText(2);
      }
      else if (comp.hasStatus(1))
      {
        statusText = comp.getStatusText(1);
      }

      if (statusText == null)
      {
        statusText = getImageAltText(rc, imgSrc);
      }

      // create image element state
      image = doc.createIMGElement();
      image.setSrc(getImageValue(rc, comp, imgSrc));
      image.setClassName(IMG_TCCLASSNAME);
      // The name comes from the component's hashCode, so it is not guaranteed to differ between
      // components.
      image.setName(rc.encodeName("StatusImage" + ((Object) comp).hashCode()));

      if (statusText != null)
      {
        // according to HTML 4.01 spec, ALT is REQUIRED for IMG tag
        // this value is also useful for HSS and text-based browsers
        image.setAlt(statusText);

        // this attribute is useful for tools like JAWS to know the right
        // pronunciation for the image content
        image.setAttribute("title", statusText);
      }

      String dim = getImageHeight(rc, comp, imgSrc);
      if (dim != null)
      {
        image.setHeight(dim);
      }

      dim = getImageWidth(rc, comp, imgSrc);
      if (dim != null)
      {
        image.setWidth(dim);
      }
      // Hide the combo icon for editable combo from all browsers by default

      if (!showImgEditableComboBox(comp))
      {
        // The image is still created and sized when hidden, so only its display changes.
        image.setAttribute("Style", "display:none");
      }

    }
    return image;
  }

  /**
   * This method is used to set the attributes for a WTextField.
   * The attributes are only set for non-hidden WTextFields.
   *
   * @param rc RenderingContext
   * @param comp AWInputComponent
   * @param element HTMLElement
   */
  protected void setAttributes(RenderingContext rc, AWInputComponent comp, HTMLElement element)
  {
    super.setAttributes(rc, comp, element);
    // Only set the attributes for the WTextField if it is not set to hidden
    String typeStr = element.getAttribute("type");
    // render_sub always sets a type before calling this, so getAttribute does not return null
    // here.
    if (!typeStr.equalsIgnoreCase("hidden"))
    {
      // set the on change handler
      if (comp instanceof WTextEntry )
      {
        StringBuffer sb = new StringBuffer();
        // timeTyped is called first, and any handler already on the element runs after it,
        // separated by a space.
        sb.append(rc.encodeName(((WTextEntry) comp).getID() + "_tc"));
        sb.append(".timeTyped(event);");

        // get onChange from element
        String onChangeOrg = element.getAttribute("onChange");
        if ((onChangeOrg != null)
          && (onChangeOrg.length() > 0))
        {
          sb.append(
          " ");
          sb.append(onChangeOrg);
        }

        element.setAttribute("onChange", sb.toString());
      }
    }
  }

  public IOutput render_sub(RenderingContext rc, Object renderObject )
  throws RendererException
{
  IOutput out = null;

    try
    {
      // Cast the Object into a WTextField
      WTextEntry textfield = (WTextEntry) renderObject;

      // Get an HTML Document Fragment Wrapper for the text field.
      HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();

      // Create an INPUT tag and set it's attributes
      HTMLInputElement inputElement = doc.createINPUTElement();

      // Set Standard Values
      inputElement.setAttribute("type", "text");

      //flag for hiding
      if (textfield.isHidden())
      {
        // The password check comes later, so a hidden password entry ends up with type "password".
        inputElement.setAttribute("type", "hidden");
      }

      // Set the WTextentry isPassword setting
      if (textfield.isPassword())
      {
        inputElement.setAttribute("type", "password");
      }

      if (textfield.getCurrentValue() != null)
      {
        // A current value that is not a String throws ClassCastException, which is rethrown below
        // as a RendererException.
        inputElement.setValue((String)textfield.getCurrentValue());
      }

      // A max length or size of 0 means unset, and no attribute is written.
      if (textfield.getMaxLength() != 0)
      {
        inputElement.setMaxLength(textfield.getMaxLength());
      }

      if (textfield.getSize() != 0)
      {
          inputElement.setSize(Integer.toString(textfield.getSize()));
      }

      if (textfield.isReadOnly())
      {
        // Read-only entries get the te6 style here, which is why the te1 fallback below skips
        // them.
        inputElement.setReadOnly(textfield.isReadOnly());
        renderCssStyles(rc, textfield, inputElement, "te6");
      }

      // Only clear the disabled attribute for enabled components
      if (textfield.isEnabled())
      {
        inputElement.setDisabled(false);
      }

      // Render/set the HTML attributes common to all InputComponent's
      renderInputComponent(rc,textfield,inputElement);

      // render bubble help children
      renderChildren(rc,textfield,doc);  
      
      // Set the attributes that every textfield should have
      // Get the attributes that are common to all textfields
      setAttributes(rc,textfield,inputElement);

      ComponentOrientation orientation = getComponentOrientation(rc, textfield);
      // Status 2 takes precedence over status 1. The te4 and te5 styles are the right-to-left
      // counterparts of te2 and te3.
      if ((textfield.hasStatus(2))
        && (!textfield.isHidden())
        //check to see if we need to render the status style
        && (showStatusStyle(textfield)))
      {
        if (orientation != null && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT))
        {
        	renderCssStyles(rc, textfield, inputElement, "te4");
        }
        else 
        {
      	  renderCssStyles(rc,textfield,inputElement,"te2");
        }
      }
      else
      {
        if ((textfield.hasStatus(1))
          && (!textfield.isHidden())
        //check to see if we need to render the status style
          && (showStatusStyle(textfield)))
        {
            if (orientation != null && orientation.equals(ComponentOrientation.RIGHT_TO_LEFT) )
            {
        	renderCssStyles(rc,textfield, inputElement, "te5");
            }
            else
            {
              renderCssStyles(rc,textfield, inputElement, "te3");
            }
        }
        // Only render the normal style for Textentries that are not read only.
        else if (!textfield.isReadOnly())
        {
          renderCssStyles(rc,textfield,inputElement,"te1");
        }
      }
      // added a way to differentiate between a regular text entry and a 
      // text entry associated with a combo box.  If it's going for a combo
      // box then don't render the label.
      if (!textfield.isHidden())
      {
          // Netscape 4 does not render input elements outside a form, so a POST form is wrapped
          // around the entry there.
          if ( (isNetscapeFour(rc)) && (!textfield.isInForm()) )
        {
          HTMLFormElement form = doc.createFORMElement();

          form.setMethod("POST");
          // A combo box parent with no text entry label and no label gets the bare input, without
          // a label table, time button or popup div.
          if  (((Object)textfield.getParent() instanceof WComboBox) && 
               (((WComboBox)(Object)textfield.getParent()).getTextEntryLabel() == null) &&
               (((WComboBox)(Object)textfield.getParent()).getLabel() == null) )
                  form.appendChild(inputElement);
          else form.appendChild(renderLabelForInput(rc,
                                                  textfield,
                                                  inputElement,
                                                  doc,
                                                  getStatusImageSource(rc, textfield)));

          doc.appendToContentFragment(form);

        }
        else
        {
          if  (((Object)textfield.getParent() instanceof WComboBox) && 
               (((WComboBox)(Object)textfield.getParent()).getTextEntryLabel() == null) &&
               (((WComboBox)(Object)textfield.getParent()).getLabel() == null) )
                  doc.appendToContentFragment(inputElement);
          else doc.appendToContentFragment(renderLabelForInput(rc,
                                                  textfield,
                                                  inputElement,
                                                  doc,
                                                  getStatusImageSource(rc, textfield)));
        }
      }
      else
      {
        // Hidden entries are emitted as the bare input only.
        doc.appendToContentFragment(inputElement);
      }

      out = doc.createOutput(rc);

    }
    // Catch any ClassCastExceptions that is trown when casting the Object to a WTextField
    catch (ClassCastException cce)
    {
      throw new RendererException("HTMLWTextFieldRenderer: render(): Render object is not a WTextField.");
    }

    // Return the WCLAbstractOutput object (or subclass of it)
    return out;
 }

 // renders bubble help children natively
	protected void renderChildren(RenderingContext rc, AWInputComponent comp, HTMLDocumentFragmentWrapper doc)
	  throws RendererException
	{
		// Only WBubbleHelp children are rendered, and any other child is skipped.
		for (int i = 0; i < comp.getChildComponentCount(); i++)
		{
		  WComponent child = comp.getChildComponent(i);
		  if ((Object)child instanceof WBubbleHelp)
		  {
		    addBubbleHelpMethods(rc, child, comp);
		    HTMLElement spanElement = doc.createSPANElement();
		    IOutput output = child.getOutput(rc);
		    if (output instanceof IHTMLDocumentFragmentOutput)
		    {
		      IHTMLDocumentFragmentOutput hout = (IHTMLDocumentFragmentOutput)output;
		      hout.appendContentFragment(spanElement);
		      hout.appendHeadFragment(doc.getHeadFragment());
		      doc.appendToContentFragment(spanElement);   
		    }
		  }
		}
	}
	  
      // The status style is not shown for a text entry of an editable combo box
      // whose current value is set and not "editable".
      private boolean showStatusStyle(WTextEntry text){
    	  boolean show=true;
    	  WComboBox comboBox=null;
    	  
    	 	if  ( (Object)text.getParent() instanceof WComboBox  )
    	 		{
    	 		//set combobox
    	 		comboBox=(WComboBox)(Object)text.getParent();
    	 		}

    			// The status style is suppressed only when the combo box is editable and its value
    			// is set and is not the string "editable". A parent that is not a combo box always
    			// shows it.
    			if ( comboBox != null 
    					&& comboBox.getCurrentValue()!=null
    					&& !comboBox.getCurrentValue().equals("editable")
    					&& comboBox.isEditable()){
    			  
    			  //we don't want to change the required styles
    			  show=false;
    			}	
    			
    			return show;
    			
      }

}
