package com.ibm.wps.psw.wcl.renderers.date;

import com.ibm.g11n.G11nInfo;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.BuddhistCalendar;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.ibm.icu.util.HebrewCalendar;
import com.ibm.icu.util.IslamicCalendar;
import com.ibm.icu.util.JapaneseCalendar;
import com.ibm.lcu.util.TaiwaneseCalendar;
import com.ibm.psw.wcl.components.bubblehelp.WBubbleHelp;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;
import com.ibm.psw.wcl.core.renderer.output.html.IHTMLDocumentFragmentOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.ISkin;
import com.ibm.psw.wcl.renderers.form.html.HTMLTextEntryRenderer;
import com.ibm.wps.psw.core.WpsWclResourceLoader;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;

import java.awt.ComponentOrientation;
import java.util.Date;
import java.util.Iterator;
import java.util.ResourceBundle;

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

/**
 * HTML renderer for WpsDateChooser.
 * <p>
 * Styles are available for elements:
 * <ul>
 * <li>Input field.</li>
 * <li>The button that launches <i>dateChooser</i> is a &lt;a&gt; with style <i>wDateChooserInvoker</i>
 * and a &lt;img&gt; element with style <i>wDateChooserInvoker</i>.</li>
 * </ul>
 */
public class WpsDateChooserRenderer extends HTMLTextEntryRenderer
{

    /**
     * <code>Constant</code> that defines the name of the image used for the "next" 
     * button to navigate through the months and years of a calendar.
     */
    public static final String IMG_DATECHOOSER_CALENDAR_NEXT = "CalendarNext.gif";
    /**
     * <code>Constant</code> that defines the name of the image used for the "previous" 
     * button to navigate through the months and years of a calendar.
     */    
    public static final String IMG_DATECHOOSER_CALENDAR_PREVIOUS = "CalendarPrevious.gif";
    /**
     * <code>Constant</code> that defines the name of the image used for the button to view
     * a calendar.
     */        
    public static final String IMG_DATECHOOSER_CALENDAR = "Calendar.gif";
    /**
     * <code>Constant</code> that defines the name of the image used for the button to close
     * a calendar.
     */        
    public static final String IMG_DATECHOOSER_CLOSE = "Close.gif";
    /**
     * <code>Constant</code> that defines the name of the image used for a selected row in
     * a calendar.
     */        
    public static final String IMG_DATECHOOSER_ROW_SELECTED = "CalendarRowSelected.gif";
    /**
     * <code>Constant</code> that defines the name of the image used for a select row 
     * button in a calendar.
     */    
    public static final String IMG_DATECHOOSER_SELECT_ROW = "CalendarSelectRow.gif";
    /**
     * <code>Constant</code> that defines the name of the clear pixel image, used by
     * a calendar.
     */        
    public static final String IMG_CLEAR_PIXEL = "ClearPixel.gif";    
    
	/**
	 * Constant that defines the class of the invokation button.
	 */	
	public static final String CLASS_DATECHOOSER_INVOKER= "wDateChooserInvoker";
    
    /**
     * Renders the supplied WpsDateChooser. The <code>render_sub</code> method is called
     * to do most of the work here, however this method adds in the functionality to pre-set the
     * <code>onFocus</code> attribute for the input field.
     * 
     * @param rc The
     * {@link com.ibm.psw.wcl.core.RenderingContext rendering context} object.
     * @param renderObject The
     * {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser date chooser} object
     * to render.
     * @return {@link com.ibm.psw.wcl.core.renderer.output.IOutput output} object
     * containing rendered data for the renderObject.
     * @exception RendererException
     * Thrown when the renderObject is not a
     * {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser date chooser}.
     */
    public IOutput render( RenderingContext rc, Object renderObject ) throws RendererException
    {
        IOutput out = null;

        try
        {
            // A renderObject that isn't a WpsDateChooser fails this cast, and the
            // ClassCastException is reported as a RendererException.
            WpsDateChooser comp = (WpsDateChooser)renderObject;
            // If it's enabled and not read-only, hide the date chooser
            // whenever the input field gets focus.
            if ( comp.isEnabled() && !comp.isReadOnly() )
            {
                // This is the same encoded name as the chooser variable declared in
                // renderDateChooserScript, so the focus handler reaches that object.
                String dcNameEnc = rc.encodeName(comp.getID() + "_dc");

                comp.setOnFocus(dcNameEnc + ".setVisible(false);");
            }

            // Try to set the value of the text field with the date string
            Date value = comp.getCurrentDate();

            // With no current date, the text keeps whatever value it already has. These component
            // changes are made before render_sub so the input element is built with them.
            if( null != value)
            {
                DateFormat format = comp.getDateFormat();
                comp.setText(format.format(value));
            }
            
            out = this.render_sub(rc, renderObject);
        }
        catch ( ClassCastException cce )
        {
            throw new RendererException(
                    "HTMLDateChooserRenderer: render(): Render object is not a WDateChooser." );
        }
        
        return out;
    }

    /**
     * Renders a label for the date chooser element. 
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.psw.wcl.core.form.AWInputComponent AWInputComponent}
     *             object used as the underlying type for this date chooser element.
     * @param element The input element for the date chooser element upon which the 
     *                label is to be applied.  
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     * @param imgSrc A <code>String</code> specifying the image to render.  
     *               If <code>null</code>, then no image is rendered.
     * 
     * @return An HTML element containing the specified label and content for
     *         the date chooser.
     *          
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.   
     */
    protected HTMLElement renderLabelForInput(
        RenderingContext      rc,
        AWInputComponent      comp,
        HTMLElement           element,
        HTMLDocumentFragmentWrapper doc,
        String				  imgSrc )
    	throws RendererException
    {
    	// Embedded and selectable styles show the date chooser inline in a div
    	// instead of behind a button.
    	boolean isEmbedded = false;
    	// comp is cast to WpsDateChooser throughout, so any other AWInputComponent fails with
    	// ClassCastException.
    	String chooserStyle = ((WpsDateChooser) comp).getChooserStyle();
    	if(chooserStyle != null) 
    	{
    		// Style names are matched case-insensitively. "hidden" returns the bare input element:
    		// no label, status image, table or button is rendered, only the scripts.
    		if(chooserStyle.compareToIgnoreCase( "hidden" ) == 0) 
    		{
    			// Chooser is completely hidden, render scripts only
    			renderScripts(rc, (WpsDateChooser)comp, doc); 
				return element;
			}
			else if(chooserStyle.compareToIgnoreCase( "embedded" ) == 0 ||
					chooserStyle.compareToIgnoreCase( "selectable" ) == 0)
    		{
    			isEmbedded = true;
    		}
    	}

    	HTMLImageElement image = renderStatusImage(rc, comp, doc, imgSrc);
		// Need an outer table to line up the text entry with embedded label and
		// the button after the text entry
        HTMLTableElement tableElement = doc.createTABLEElement();
    	tableElement.setCellPadding("0");
    	tableElement.setCellSpacing("0");
    	tableElement.setBorder("0");
    	HTMLTableCellElement labelCell = null; 
    	String labelText = comp.getLabel();
    	int labelPos = comp.getLabelPosition();

    	// The label is tied to the input by id. When both a label and a status image exist, the
    	// image goes into the label cell.
    	if(labelText != null) {
			// Create the label row
			labelCell = doc.createTDElement();
			HTMLLabelElement label = doc.createLABELElement();
			label.appendChild(doc.createTextNode(labelText));
			label.setHtmlFor(comp.getID());
			if(image != null)
				labelCell.appendChild(image);
			renderCssStyles(rc, comp, label, "inp3");
			labelCell.appendChild(label);
			labelCell.setVAlign("TOP");

			// If the label is placed above (position 1), put the
			// label cell into its own row.
			// The component itself then goes into a secondary table
			// inside a cell of the outer table.
			if(labelPos == 1) {
				HTMLTableRowElement labelRow = doc.createTRElement();
				labelRow.appendChild(labelCell);
				tableElement.appendChild(labelRow);
			}
		}

    	// This row contains the text entry, secondary table, and button in this case
		HTMLTableRowElement row = doc.createTRElement();
		tableElement.appendChild(row);

    	// Position 1 puts the field into a nested table in the second row. Position 0 puts the
    	// label and a non-breaking spacer before the field in the same row.
    	if(labelCell != null) {
			if(labelPos == 1) {
				// Create a table to contain the date chooser
				HTMLTableElement compTable = doc.createTABLEElement();
				compTable.setCellPadding("0");
				compTable.setCellSpacing("0");
				compTable.setBorder("0");
				renderDirection(rc, comp, compTable);
				// Place secondary table cell into the one row
				HTMLTableCellElement compTableCell = doc.createTDElement();
				compTableCell.appendChild(compTable);
				row.appendChild(compTableCell);
				// Now setup the row to contain the other tables contents
				row = doc.createTRElement();
				// row now points into the nested table, so the component and button cells below go
				// there instead of into the outer table.
				compTable.appendChild(row);
			} else if(labelPos == 0) {
				// Leading label: label cell followed by a spacer cell
				row.appendChild(labelCell);
				HTMLTableCellElement nbspCell = doc.createTDElement();
				nbspCell.appendChild(doc.createTextNode("\u00a0"));
				row.appendChild(nbspCell);
			}
		}

		// The status image is placed here only when there is no label; otherwise it already sits
		// in the label cell.
		HTMLTableCellElement componentCell = doc.createTDElement();
    	// If there is a status image and we didn't use it as a label image, then insert it
		if(image != null && labelText == null) 
			componentCell.appendChild(image);
		componentCell.appendChild(element);
		row.appendChild(componentCell);
    	
    	if(isEmbedded) 
        {
    		// A div is used to host the content of embedded date choosers
            String divNameEnc = rc.encodeName(comp.getID() + "_dc_div");

            HTMLDivElement div = doc.createDIVElement();
            div.setId(divNameEnc );
            div.setAttribute( "NAME", divNameEnc  );
            componentCell.appendChild(div);
        } 
        
    	// dateChooser button should only be rendered when component is not readonly
        if ( ((WpsDateChooser)comp).isReadOnly() == false )
        {
            HTMLTableCellElement nbspCell = doc.createTDElement();
        	nbspCell.appendChild(doc.createTextNode("\u00a0"));
    		row.appendChild(nbspCell);
            
            HTMLTableCellElement buttonCell = doc.createTDElement();
            // This is called even in embedded mode, where the anchor is thrown away below. For an
            // enabled, editable component, renderDateButton is what emits the chooser scripts.
            HTMLElement anchor = renderDateButton( rc, (WpsDateChooser)comp, doc );

    		// Embedded choosers show the calendar inline, so a spacer takes the button's place.
    		if(isEmbedded) 
    			buttonCell.appendChild(doc.createTextNode("\u00a0"));
    		else
    			buttonCell.appendChild( anchor );
    		row.appendChild(buttonCell);
        }

		if(isEmbedded) {
			// Embedded date choosers are always visible.
			// Add in scripting to display the WDateChooser component for this WpsDateChooser.
	        String dcNameEnc = rc.encodeName(comp.getID() + "_dc");
	        // This inline script shows the embedded chooser when the browser reaches it in the
	        // page body; the chooser object itself is declared in the head scripts.
	        StringBuffer sb = new StringBuffer();
	        sb.append(dcNameEnc);
	
	        sb.append(".setVisible(true);");
	
	        HTMLScriptElement script = doc.createSCRIPTElement();
	        script.setType("text/javascript");
	
	        script.appendChild(doc.createTextNode(sb.toString()));
	
			componentCell.appendChild(script);
		}

        // Set the direction here, so that any leading label tables
        // will be set correctly
        renderDirection(rc, comp, tableElement);
		return tableElement;
    }

    /**
     * Renders a button to invoke the date chooser. 
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser WpsDateChooser}
     *             object to render the button for.
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     *            
     * @return An HTML element that can be used as a button to invoke the date chooser.
     *         
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.   
     */
    protected HTMLElement renderDateButton( RenderingContext rc, WpsDateChooser comp, HTMLDocumentFragmentWrapper doc ) throws RendererException
    {
    	// Render the date popup button.  The onclick event handler is used to make the
    	// WpsDateChooser's associated WDateChooser component visible.
        String buttonId = comp.getID() + "_button";
        // The button id is not encoded, while the chooser and image names go through
        // rc.encodeName. renderDateChooserScript passes the same unencoded id, so the two must
        // stay in step.
        String dcNameEnc = rc.encodeName(comp.getID() + "_dc");
        String imgNameEnc = rc.encodeName(comp.getID() + "_db");
		ResourceBundle rb = ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclDateChooserResources",comp.getG11nInfo().getLanguage());
		String altText = rb.getString("ALT_TAG_VIEW_CALENDAR");

        HTMLAnchorElement anchor = doc.createAElement();

        anchor.setId( buttonId );
		anchor.setName( buttonId );
		anchor.setTitle( altText );
		anchor.setClassName(CLASS_DATECHOOSER_INVOKER);		

        HTMLImageElement img = doc.createIMGElement();
        WpsWclResourceLoader rl = new WpsWclResourceLoader();
        // Disabled or read-only components get the calendar image as the raw file name, with no
        // href, no onclick and no scripts.
        if ( comp.isEnabled() && comp.isReadOnly() == false)
        {
            renderScripts(rc, comp, doc);
            anchor.setHref("javascript:void(0);");

            // Add in scripting to display the WDateChooser component for this WpsDateChooser.
            StringBuffer sb = new StringBuffer();
            sb.append(dcNameEnc);

            sb.append(".setVisible(true);");

            anchor.setAttribute("onclick", sb.toString() );
            
            // A tab index of 0 is treated as unset, and no tabindex is written.
            if(comp.getTabIndex() != 0)
            	anchor.setTabIndex(comp.getTabIndex());

            String onFocus = getFDAOnFocus(rc, comp, "LwpWDateChooserViewCalendar");
            if(onFocus != null) {
                anchor.setAttribute("onFocus", onFocus );
            }
            String onBlur = getFDAOnBlur(rc, comp);
            if(onBlur != null) {
                anchor.setAttribute("onBlur", onBlur );
            }
            String imgSrc = rl.getIconPath( IMG_DATECHOOSER_CALENDAR, rc );
			img.setSrc(imgSrc);
			img.setClassName(CLASS_DATECHOOSER_INVOKER);
			
        }
		else
		{
			String imgSrc = IMG_DATECHOOSER_CALENDAR;
			img.setSrc(imgSrc);
		}

        img.setAlign( "bottom" );
        img.setBorder( "0" );
        img.setAlt(altText);
		img.setId(imgNameEnc);
		img.setName(imgNameEnc);
		if(comp.getLabel() != null) {
			img.setAttribute("style", "display:inline-block;");
		}

        anchor.appendChild( img );

        return anchor;
    }

    /**
     * Renders the date chooser related scripts.
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser WpsDateChooser}
     *             object to render the scripts for.
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     *            
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.
     */
	protected void renderScripts(RenderingContext rc, WpsDateChooser comp, HTMLDocumentFragmentWrapper doc) throws RendererException {
        // Each shared library script is registered under its own reuse key. The per-component
        // scripts that follow are added without one, giving each chooser its own calendar, format
        // and chooser objects.
        String js = rc.getResourceURL( "com/ibm/psw/wcl/renderers/scripts/js/WDateChooser.js");
        HTMLScriptElement script = doc.createSCRIPTElement();
        script.setType( "text/javascript" );
        script.setSrc( js );
        script.appendChild(doc.createTextNode(""));
        doc.appendToHeadFragment( script );
        doc.makeElementReusable(script, "DATECHOOSER_SCRIPT");

        js = rc.getResourceURL( "com/ibm/psw/wcl/renderers/scripts/js/calendar.js");
        script = doc.createSCRIPTElement();
        script.setType( "text/javascript" );
        script.setSrc( js );
        script.appendChild(doc.createTextNode(""));
        doc.appendToHeadFragment( script );
        doc.makeElementReusable(script, "CALENDAR_SCRIPT");

        js = rc.getResourceURL( "com/ibm/psw/wcl/renderers/scripts/js/dateFormat.js");
        script = doc.createSCRIPTElement();
        script.setType( "text/javascript" );
        script.setSrc( js );
        script.appendChild(doc.createTextNode(""));
        doc.appendToHeadFragment( script );
        doc.makeElementReusable(script, "DATEFORMAT_SCRIPT");

        js = rc.getResourceURL( "com/ibm/psw/wcl/renderers/scripts/js/WClient.js");
        script = doc.createSCRIPTElement();
        script.setType( "text/javascript" );
        script.setSrc( js );
        script.appendChild(doc.createTextNode(""));
        doc.appendToHeadFragment( script );
        doc.makeElementReusable(script, "WCLIENT_SCRIPT");

        // The three per-component scripts run in this order because the WDateChooser constructor
        // built in renderDateChooserScript names the calendar and date format variables, so those
        // must already be declared. All three build their names from comp.getID() plus a suffix
        // (_cal, _df, _dc). A suffix changed in one method must be changed in every method.
        renderCalendarScript(rc, comp, doc);
        renderDateFormatScript(rc, comp, doc);
        renderDateChooserScript(rc, comp, doc);
    }
    
    /**
     * Renders the calendar object related scripts.  
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser WpsDateChooser}
     *             object to render the calendar script for.
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     *            
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.
     */
    protected void renderCalendarScript(RenderingContext rc, WpsDateChooser comp, HTMLDocumentFragmentWrapper doc)
               throws RendererException
    {
        String calNameEnc = rc.encodeName(comp.getID() + "_cal");

        Calendar cal = comp.getG11nInfo().getCalendar();
        String calendarName;
        // The chosen name is written out as a JavaScript constructor call, so each value must name
        // a constructor defined by the page scripts. Any calendar not matched here falls back to
        // GregorianCalendar.
        if (cal instanceof BuddhistCalendar ) {
        	calendarName = "BuddhistCalendar";
        } else if (cal instanceof JapaneseCalendar ) {
        	calendarName = "JapaneseCalendar";
        } else if (cal instanceof IslamicCalendar ) {
        	calendarName = "IslamicCalendar";
        } else if (cal instanceof HebrewCalendar ) {
        	calendarName = "HebrewCalendar";
        } else if ((Object) cal instanceof TaiwaneseCalendar ) {
        	calendarName = "TaiwaneseCalendar";
        } else {
        	calendarName = "GregorianCalendar";
        } 

        StringBuffer sb = new StringBuffer();
        // Create the js calendar object
        sb.append("var ");
        sb.append(calNameEnc);
        sb.append("=new ");
        sb.append(calendarName); // use the name of the calendar we need
        sb.append("();");
        
        // attach current date to the instance of the calendar
        sb.append(calNameEnc);
        sb.append(".date=new Date(");
        sb.append(");");
        
        // setup the first day of the week
        sb.append(calNameEnc);
        sb.append(".firstDayOfWeek=");
        // Calendar day constants run from 1 (Sunday) to 7 (Saturday), while the script side counts
        // from 0. So MONDAY (2) is written as firstDayOfWeek=1.
        sb.append(comp.getFirstDayOfWeek() - 1);
        sb.append(";");

        HTMLScriptElement script = doc.createSCRIPTElement();
        script.setType("text/javascript");

        script.appendChild(doc.createTextNode(sb.toString()));

        doc.appendToHeadFragment(script);
    }
    
    /**
     * Renders the date formatting object related scripts.  
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser WpsDateChooser}
     *             object to render the date format script for.
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     *            
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.
     */
    protected void renderDateFormatScript(RenderingContext rc, WpsDateChooser comp, HTMLDocumentFragmentWrapper doc)
       throws RendererException
    {
        String dfNameEnc = rc.encodeName(comp.getID() + "_df");
        DateFormat df = comp.getDateFormat();
        // This cast requires getDateFormat() to return a SimpleDateFormat; otherwise it throws
        // ClassCastException. When reached through render_sub, that exception is reported as its
        // RendererException.
        DateFormatSymbols dfs = ((SimpleDateFormat) df).getDateFormatSymbols();

        StringBuffer sb = new StringBuffer();
        sb.append("var ");
        sb.append(dfNameEnc);
        sb.append("=new SimpleDateFormat();");

        sb.append(dfNameEnc);
        sb.append(".pattern=\"");
        sb.append(comp.getDateFormatPattern());
        sb.append("\";");
        
        // now set up the date format symbols
        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols=new DateFormatSymbols();");
        
        int i;
        String symbols[];

        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols.eras=[");
        symbols = dfs.getEras();
        for(i=0; i<symbols.length; i++) {
            sb.append("\"");
            sb.append(escapeJsString(symbols[i]));
            sb.append("\"");
            if(i != symbols.length-1)
                sb.append(",");
        }
        sb.append("];");

        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols.months=[");
        symbols = dfs.getMonths();
        for(i=0; i<symbols.length; i++) {
            sb.append("\"");
            sb.append(escapeJsString(symbols[i]));
            sb.append("\"");
            if(i != symbols.length-1)
                sb.append(",");
        }
        sb.append("];");

        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols.shortMonths=[");
        symbols = dfs.getShortMonths();
        for(i=0; i<symbols.length; i++) {
            sb.append("\"");
            sb.append(escapeJsString(symbols[i]));
            sb.append("\"");
            if(i != symbols.length-1)
                sb.append(",");
        }
        sb.append("];");

        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols.weekdays=[");
        symbols = dfs.getWeekdays();
        for(i=0; i<symbols.length; i++) {
        	// The weekday arrays are indexed by the Calendar day constants, so index 0 is an empty
        	// placeholder. Skipping it yields exactly seven names, Sunday first. The comma test
        	// still holds because the skipped slot is the first one, not the last.
        	if ( 0 == symbols[i].length() ) {
        		continue;
        	}
            sb.append("\"");
            sb.append(escapeJsString(symbols[i]));
            sb.append("\"");
            if(i != symbols.length-1)
                sb.append(",");
        }
        sb.append("];");

        sb.append(dfNameEnc);
        sb.append(".dateFormatSymbols.shortWeekdays=[");
        symbols = dfs.getShortWeekdays();
        for(i=0; i<symbols.length; i++) {
        	if ( 0 == symbols[i].length() ) {
        		continue;
        	}
            sb.append("\"");
            sb.append(escapeJsString(symbols[i]));
            sb.append("\"");
            if(i != symbols.length-1)
                sb.append(",");
        }
        sb.append("];");

        // Create the script element and add it to the document fragment
        HTMLScriptElement script = doc.createSCRIPTElement();
        script.setType("text/javascript");

        script.appendChild(doc.createTextNode(sb.toString()));

        doc.appendToHeadFragment(script);
    }

    /**
     * Renders the date chooser object related scripts.  
     * 
     * @param rc The {@link com.ibm.psw.wcl.core.RenderingContext RenderingContext} 
     *           object used to render the element. 
     * @param comp The {@link com.ibm.wps.psw.wcl.components.date.WpsDateChooser WpsDateChooser}
     *             object to render the date chooser script for.
     * @param doc The {@link com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper HTMLDocumentFragmentWrapper}
     *            object used to create the various HTML element content required for
     *            rendering the date chooser.
     *            
     * @throws RendererException Thrown if the requested date chooser cannot be rendered.
     */
    protected void renderDateChooserScript(RenderingContext rc,
                                         WpsDateChooser comp,
                                         HTMLDocumentFragmentWrapper doc)
      throws RendererException
    {
        // Two bundles are used, both chosen by the component's language: WclDateChooserResources
        // for button and image texts, and nls.WpsDateChooser for the accessibility messages.
        G11nInfo g11nInfo = comp.getG11nInfo();
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.psw.wcl.nls.WclDateChooserResources", g11nInfo.getLanguage());
        ResourceBundle rbLwp = ResourceBundle.getBundle("nls.WpsDateChooser", g11nInfo.getLanguage());

		String chooserStyle = comp.getChooserStyle();
        String textId = comp.getID();
        String buttonId = textId + "_button";
        String dcNameEnc = rc.encodeName(comp.getID() + "_dc");
        String calNameEnc = rc.encodeName(comp.getID() + "_cal");
        String dfNameEnc = rc.encodeName(comp.getID() + "_df");
        boolean isLTR = getComponentOrientation(rc, comp).isLeftToRight();
        DateFormat df = comp.getDateFormat();
        WpsWclResourceLoader rl = new WpsWclResourceLoader();

        StringBuffer sb = new StringBuffer();
        // Create the date chooser object
        sb.append("var ");
        sb.append(dcNameEnc);
        sb.append(" = new WDateChooser( \"");
        sb.append(dcNameEnc);
        sb.append("\", \"");
        sb.append(textId);
        sb.append("\", \"");
        sb.append(buttonId);
        sb.append("\", ");
        sb.append( isLTR );
        sb.append(", ");
        sb.append( comp.isReadOnly() );
        sb.append(", ");
        sb.append(comp.getTabIndex());
        sb.append(", ");
        sb.append(calNameEnc);
        sb.append(", ");
        sb.append(dfNameEnc);
        sb.append(", ");
        sb.append(comp.getVisibleYears());
        
        // current date
        sb.append(", \"");
        // Arguments in the generated constructor call are positional. A null date still emits an
        // empty quoted string, so the arguments after it keep their positions.
        Date date = comp.getCurrentDate();
        if( null != date){
            sb.append(escapeJsString(df.format(date)));
        }

        // first selectable date
        sb.append("\", \"");
        date = comp.getFirstSelectableDate();
        if( null != date){
            sb.append(escapeJsString(df.format(date)));
        }

        // last selectable date
        sb.append("\", \"");
        date = comp.getLastSelectableDate();
        if( null != date){
            sb.append(escapeJsString(df.format(date)));
        }

        // location of blank html
        String blankHTML = rc.getResourceURL("com/ibm/psw/wcl/renderers/scripts/html/blank.html");
        sb.append("\", '");
        sb.append(blankHTML);
        sb.append("'");

        sb.append(" ); ");
        
        // Close button images
        sb.append( dcNameEnc );
        sb.append( ".setImage( \"CLOSE\", new WImage( \"");
        sb.append(rl.getIconPath(IMG_DATECHOOSER_CLOSE, rc));
        sb.append("\", null, ");
        // The close and arrow images are declared 14 by 14, the clear pixel 1 by 1, and the
        // selectable row images 15 by 15.
        sb.append(14);
        sb.append(", ");
        sb.append(14);
        sb.append(", \"");
        sb.append(escapeJsString(rb.getString("ALT_TAG_CLOSE")));
        sb.append("\" ) ); ");

        // Previous month button images
        sb.append(dcNameEnc);
        sb.append(".setImage( \"PREVIOUS_MONTH\", new WImage( ");
	// In right-to-left layouts the previous and next arrow images swap, so PREVIOUS_MONTH shows
	// the "next" arrow. The path also moves to the second WImage argument, with null in the first.
	// The hover images below follow the same rule.
	if ( isLTR ) {
          sb.append("\"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_PREVIOUS, rc));
          sb.append("\", null, ");
        } else {
          sb.append("null, \"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_NEXT, rc));
          sb.append("\", ");
        }
        sb.append(14);
        sb.append(", ");
        sb.append(14);
        sb.append(", \"");
        sb.append(escapeJsString(rb.getString("ALT_TAG_PREVIOUS_MONTH")));
        sb.append("\" ) ); ");

        // Next month button images
        sb.append(dcNameEnc);
        sb.append(".setImage( \"NEXT_MONTH\", new WImage( ");
	if ( isLTR ) {
          sb.append("\"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_NEXT, rc));
          sb.append("\", null, ");
        } else {
          sb.append("null, \"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_PREVIOUS, rc));
          sb.append("\", ");
        }
        sb.append(14);
        sb.append(", ");
        sb.append(14);
        sb.append(", \"");
        sb.append(escapeJsString(rb.getString("ALT_TAG_NEXT_MONTH")));
        sb.append("\" ) ); ");

        // Mouseover Previous month button images
        sb.append(dcNameEnc);
        sb.append(".setImage( \"PREVIOUS_MONTH_OVER\", new WImage( ");
	if ( isLTR ) {
          sb.append("\"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_PREVIOUS, rc));
          sb.append("\", null, ");
        } else {
          sb.append("null, \"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_NEXT, rc));
          sb.append("\", ");
        }
        sb.append(14);
        sb.append(", ");
        sb.append(14);
        sb.append(", \"");
        sb.append(escapeJsString(rb.getString("ALT_TAG_PREVIOUS_MONTH")));
        sb.append("\" ) ); ");

        // Mouseover Next month button images
        sb.append(dcNameEnc);
        sb.append(".setImage( \"NEXT_MONTH_OVER\", new WImage( ");
	if ( isLTR ) {
          sb.append("\"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_NEXT, rc));
          sb.append("\", null, ");
        } else {
          sb.append("null, \"");
          sb.append(rl.getIconPath(IMG_DATECHOOSER_CALENDAR_PREVIOUS, rc));
          sb.append("\", ");
        }
        sb.append(14);
        sb.append(", ");
        sb.append(14);
        sb.append(", \"");
        sb.append(escapeJsString(rb.getString("ALT_TAG_NEXT_MONTH")));
        sb.append("\" ) ); ");

        // Clear pixel image
        sb.append( dcNameEnc );
        sb.append( ".setImage( \"CLEAR_PIXEL\", new WImage( \"");
        sb.append( rl.getIconPath(IMG_CLEAR_PIXEL, rc) );
        sb.append( "\", null, " );
        sb.append( 1 );
        sb.append( ", " );
        sb.append( 1 );
        sb.append( ", null ) );" );

        // OK, CANCEL Strings
        sb.append( dcNameEnc );
        sb.append( ".setText( \"OK\", \"" );
        sb.append( escapeJsString(rb.getString("TEXT_OK_BUTTON")) );
        sb.append( "\" ); " );
        sb.append( dcNameEnc );
        sb.append( ".setText( \"CANCEL\", \"" );
        sb.append( escapeJsString(rb.getString("TEXT_CANCEL_BUTTON")) );
        sb.append( "\" ); ");

		// Set custom images if selectable
        if ( chooserStyle != null && chooserStyle.compareToIgnoreCase( "selectable" ) == 0 )
        {
        	// Selectable row pick images
	        sb.append( dcNameEnc );
	        sb.append( ".setImage( \"ROW_SELECTED\", new WImage( \"");
	        sb.append( rl.getIconPath(IMG_DATECHOOSER_ROW_SELECTED, rc) );
	        sb.append( "\", null, " );
	        sb.append( 15 );
	        sb.append( ", " );
	        sb.append( 15 );
	        sb.append( ", \"" );
	        sb.append( "" );
	        sb.append( "\" ) ); " );
	
	        sb.append( dcNameEnc );
	        sb.append( ".setImage( \"SELECT_ROW\", new WImage( \"");
	        sb.append( rl.getIconPath(IMG_DATECHOOSER_SELECT_ROW, rc) );
	        sb.append( "\", null, " );
	        sb.append( 15 );
	        sb.append( ", " );
	        sb.append( 15 );
	        sb.append( ", \"" );
	        sb.append( "" );
	        sb.append( "\" ) ); " );
        }

        // Either register styles or use our defaults
        AStyleInfo info = getStyleInfo(rc, comp);
        // With skin style info, only the listed keys are sent. Each maps a skin style id to the
        // chooser's style name, and a key whose CSS string is null is skipped. Without style info,
        // the fixed default set below is written instead.
        if(info != null) {
            String styleValue;
            String[][] ids = new String [][] {
                    {"dc1", "DAY_NAME"}, {"dc2", "DAY"}, {"dc3", "DAY_LINK"},
                    {"dc5", "WEEKEND_DAY"}, {"dc6", "SELECTED_DAY"}, {"dc7", "EMPTY_DAY"},
                    {"dc8", "CAL_TOP"}, {"dc9", "CAL_BOT"},
                    {"b1", "BUTTON"}, {"b2", "BUTTON_HOVER"},
                    {"cb1", "COMBO_BOX"} };
            for(int ii=0; ii<ids.length; ii++) {
                styleValue = info.getCssString(rc, ids[ii][0]);
                if(styleValue != null) {
                    sb.append( dcNameEnc );
                    sb.append( ".setStyle( \"" );
                    sb.append( ids[ii][1] );
                    sb.append( "\", \"" );
                    sb.append( styleValue );
                    sb.append( "\" ); " );
                }
            }
        } else {
            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"BORDER\", \"" );
            sb.append("border:0px;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"CAL_BORDER\", \"" );
            sb.append("background-color: white;");
            sb.append("border-top: 1px none #aaaaaa;");
            sb.append("border-right: 1px solid #aaaaaa;");
            sb.append("border-bottom: 1px solid #aaaaaa;");
            sb.append("border-left: 1px solid #aaaaaa;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"CAL_TEXT\", \"" );
            sb.append("font-weight: bold;"); 
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"DAY_NAME\", \"" );
            sb.append("text-align: center;"); 
            sb.append("font-weight: normal;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: white;");
            sb.append("border-top: 1px none #aaaaaa;");
            sb.append("border-right: 1px none #aaaaaa;");
            sb.append("border-bottom: 1px solid #aaaaaa;");
            sb.append("border-left: 1px none #aaaaaa;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"DAY\", \"" );
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: white;");
            sb.append("border-width: 0px 0px 0px 0px;");
            sb.append("border-style: solid;");
            sb.append("border-color: #aaaaaa;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"WEEKEND_DAY\", \"" );
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: white;");
            sb.append("border-width: 0px 0px 0px 0px;");
            sb.append("border-style: solid;");
            sb.append("border-color: #aaaaaa;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"DAY_LINK\", \"" );
            sb.append("text-decoration:none;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"CAL_TOP\", \"" );
            sb.append("border: 1px solid #aaaaaa;");
            sb.append("background-color: #eeeeee;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"SELECTED_CAL_TOP\", \"" );
            sb.append("border: 1px solid #606098;");
            sb.append("background-color: #d0d0d0;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"SELECTED_DAY\", \"" );
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #ffffff;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"SELECTED_DAY_LINK\", \"" );
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #d0d0d0;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"SELECTED_WEEK\", \"" );
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #d0d0d0;");
            sb.append( "\");" );

            sb.append( dcNameEnc );
            sb.append( ".setStyle( \"SELECTED_ALL_WEEKS\", \"" );
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #e8e8e8;");
            sb.append( "\");" );

            sb.append(dcNameEnc);
            sb.append(".setStyle( \"WEEK\", \"");
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #ffffff;");
            sb.append("border: 1px solid #aaaaaa;");
            sb.append("\");");

            sb.append(dcNameEnc);
            sb.append(".setStyle( \"MONTH_RADIO\", \"");
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("width:15px;");
            sb.append("border-right: 1px solid #aaaaaa;");
            sb.append("\");");

            sb.append(dcNameEnc);
            sb.append(".setStyle( \"WEEK_RADIO_ON\", \"");
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #d0d0d0;");
            sb.append("width:15px;");
            sb.append("border-color: #aaaaaa;");
            sb.append("border-right: 1px solid #aaaaaa;");
            sb.append("border-left: 1px solid #aaaaaa;");
            sb.append("\");");

            sb.append(dcNameEnc);
            sb.append(".setStyle( \"WEEK_RADIO_OFF\", \"");
            sb.append("text-decoration:none;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #ffffff;");
            sb.append("width:15px;");
            sb.append("border-color: #aaaaaa;");
            sb.append("border-right: 1px solid #aaaaaa;");
            sb.append("border-left: 1px solid #aaaaaa;");
            sb.append("\");");

            sb.append(dcNameEnc);
            sb.append(".setStyle( \"EMPTY_DAY_NAME\", \"");
            sb.append("font-weight: normal;");
            sb.append("text-align: center;");
            sb.append("vertical-align: middle;");
            sb.append("background-color: #ffffff;");
            sb.append("width:15px;");
            
            sb.append("border-right: 1px solid #aaaaaa;");
            sb.append("border-left: 1px none #aaaaaa;");
            sb.append("border-bottom: 1px solid #aaaaaa;");
            sb.append("\");");
        }

        // Make sure we pickup any additional styles
        ISkin skin = rc.getSkin();
        if(skin != null) {
            Iterator iter = skin.getStyleSheetURLs(rc);
            String url;
            // Each skin style sheet URL passes through rc.encodeURL before it is handed to the
            // chooser.
            while(iter.hasNext()) {
                url = (String)iter.next();
                sb.append( dcNameEnc );
                sb.append( ".addStyleSheet( \"" );
                sb.append( rc.encodeURL(url) );
                sb.append( "\" ); " );
            }
        }

        // Navigation mode
        sb.append(dcNameEnc);
        // Every chooser style gets navigation mode 1; only the selection mode below varies.
        sb.append(".navMode=1;");
        
		// Embedded and selectable use selection mode 3. Every other value, including null (the
		// popup case), uses 2. Only selectable also turns on row selection and month navigation
		// mode 1.
		if ( chooserStyle != null && chooserStyle.compareToIgnoreCase( "embedded" ) == 0 ) 
        {
        	// Embedded mode
        	sb.append(dcNameEnc);
        	sb.append(".selMode=3;");
        } 
		else if ( chooserStyle != null && chooserStyle.compareToIgnoreCase( "selectable" ) == 0 )
		{
			// Selectable mode
			sb.append(dcNameEnc);
        	sb.append(".selMode=3;");

			sb.append(dcNameEnc);
        	sb.append(".selectable=true;");

			sb.append(dcNameEnc);
        	sb.append(".monthNavMode=1;");
		}
		else
		{
			// Popup mode
        	sb.append(dcNameEnc);
        	sb.append(".selMode=2;");
		}

        // Setup weekend days
        int[] weekends = comp.getWeekendDays();
        if(weekends != null && weekends.length != 0) {
            sb.append(dcNameEnc);
            sb.append(".weekendDays=\"");
            for(int ii=0; ii<weekends.length; ii++) {
                // The same shift as the first day of the week applies here. SATURDAY (7) and
                // SUNDAY (1) are written as "6|0", joined with '|' and with no trailing separator.
                // A null or empty array leaves weekendDays unset.
                sb.append(weekends[ii]-1);
                if(ii+1 < weekends.length)
                    sb.append("|");
            }
            sb.append("\";");
        }
        
		sb.append(dcNameEnc);
        sb.append(".weekdayLabels=[");
        // There are always exactly seven labels, days 1 to 7 in that order, separated by commas.
        for(int ii=1; ii<=7; ii++) {
          sb.append("\"");
          sb.append(escapeJsString(g11nInfo.getDayName(ii, G11nInfo.FormatStyle.VSHORT)));
          sb.append("\"");
          if(ii != 7)
              sb.append(",");
        }
        sb.append("];");

		// The year-month pattern is sent only when the format is a SimpleDateFormat, since only
		// that type has toPattern(); otherwise the property stays unset. The month-day pattern
		// below follows the same rule and is sent only for selectable choosers.
		DateFormat ymFormat = g11nInfo.getDateFormat(G11nInfo.DatePattern.YM, 
		                                             G11nInfo.FormatStyle.LONG,
		                                             G11nInfo.TimePattern.NONE,
		                                             G11nInfo.FormatStyle.LONG);
        if ( ymFormat instanceof SimpleDateFormat  ) {
		  sb.append(dcNameEnc);
		  sb.append(".yearmonthFormatPattern=\"");
		  sb.append(((SimpleDateFormat)ymFormat).toPattern());
		  sb.append("\";");
        }
		
		if ( chooserStyle != null && chooserStyle.compareToIgnoreCase( "selectable" ) == 0 )		
		{
			DateFormat mdFormat = g11nInfo.getDateFormat(G11nInfo.DatePattern.MD,
                                             G11nInfo.FormatStyle.LONG,
                                             G11nInfo.TimePattern.NONE,
                                             G11nInfo.FormatStyle.LONG);
			if ( mdFormat instanceof SimpleDateFormat  ) {
			  sb.append(dcNameEnc);
			  sb.append(".monthDateFormatPattern=\"");
			  sb.append(((SimpleDateFormat)mdFormat).toPattern());
			  sb.append("\";");
	        }
		}
		
		// "Today" comes from the server-side Gregorian calendar of the component's g11n info, not
		// from the browser clock; only the calendar object's own date uses the browser clock.
		// Calendar.MONTH is zero based, like the JavaScript Date month, so no adjustment is
		// needed: January is written as 0.
		GregorianCalendar gcal = g11nInfo.getGregorianCalendar();
		sb.append(dcNameEnc);
		sb.append(".today.date=new Date(");
		sb.append(Integer.toString(gcal.get(Calendar.YEAR)));
		sb.append(",");
		sb.append(Integer.toString(gcal.get(Calendar.MONTH)));
		sb.append(",");
		sb.append(Integer.toString(gcal.get(Calendar.DAY_OF_MONTH)));
		sb.append(");");
		
		sb.append(dcNameEnc);
		// Keys are fixed message names looked up in the nls.WpsDateChooser bundle; a missing key
		// makes getString throw MissingResourceException. The last entry has no trailing comma, so
		// the object literal stays well formed.
		sb.append(".accessibleMessages = {");
		sb.append("\"str.alt.selected.date\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.selected.date")));
		sb.append("\",");
		sb.append("\"str.alt.today\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.today")));
		sb.append("\",");
		sb.append("\"str.alt.month.selection\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.month.selection")));
		sb.append("\",");
		sb.append("\"str.alt.month.selected\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.month.selected")));
		sb.append("\",");
		sb.append("\"str.alt.week.selection\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.week.selection")));
		sb.append("\",");
		sb.append("\"str.alt.week.selected\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.alt.week.selected")));
		sb.append("\",");
		sb.append("\"str.date.chooser.default.summary\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.date.chooser.default.summary")));
		
		sb.append("\",");
		sb.append("\"str.date.range.chooser.default.summary\":");
		sb.append("\"");
		sb.append(escapeJsString(rbLwp.getString("str.date.range.chooser.default.summary")));
		sb.append("\"");
		sb.append("};");
		
		// An empty handler string is treated like null and is not written.
		String onChangeHandler = comp.getOnChange();
		if(onChangeHandler != null && onChangeHandler.length() != 0)
		{
			sb.append(dcNameEnc);
			sb.append(".onchange=\"");
			sb.append(onChangeHandler);
			sb.append("\";");
		}

        // Create the script element and add it to the document fragment
        HTMLScriptElement script = doc.createSCRIPTElement();
        script.setType("text/javascript");

        script.appendChild(doc.createTextNode(sb.toString()));
        doc.appendToHeadFragment(script);
    }
    
    /**
     * Renders the status image. The image is hidden when the component is
     * the entry field of an editable combo box.
     */
    protected HTMLImageElement renderStatusImage (
        RenderingContext      rc, 
        AWInputComponent      comp, 
        HTMLDocumentFragmentWrapper doc, 
        String                imgSrc )
        throws RendererException
    {
        // Returns null when imgSrc is null; callers check for that before using the image.
        HTMLImageElement img = null;
        
        if( imgSrc != null){
            // Error status (2) takes precedence over warning (1). Without either, or when the
            // status has no text, the alt text comes from the image source.
            String statusText = null;
            // Check to see if the component has an error (2) or warning (1) status
            if ( comp.hasStatus( 2 ) ){
                statusText = comp.getStatusText( 2 );
            }
            else if ( comp.hasStatus( 1 ) ){
                statusText = comp.getStatusText( 1 );
            }
            if ( statusText == null ){
                statusText = getImageAltText( rc, imgSrc );
            }
            
            img = doc.createIMGElement();
            img.setSrc(getImageValue( rc, comp, imgSrc));
            img.setName(rc.encodeName("StatusImage"+comp.hashCode()));
            if( statusText != null){
                img.setAlt(statusText);
                img.setAttribute("title",statusText);
            }else{
                // alt is still set, to a single space, so the image always carries an alt
                // attribute.
                img.setAlt(" ");
            }
    
            String dim = getImageHeight( rc, comp, imgSrc);
            if( dim != null)
                img.setHeight(dim);
            dim = getImageWidth( rc, comp, imgSrc);
            if( dim != null)
                img.setWidth(dim);
            
            // If editable combo box the status image will be hidden
            if(!showImgEditableComboBox(comp)){
            	// The image is hidden with an inline style rather than left out, so callers still
            	// receive a non-null image to place.
            	img.setAttribute("Style","display:none");
            }
        }
        
        return img;
    }

    
    // Overriden to always render input type hidden when we are to attach the
    // WpsDateChooser component. We have to do this so the WDateChooser component
    // can control everything regarding the date.
    protected void renderInputComponent( 
        RenderingContext rc, 
        AWInputComponent comp, 
        HTMLElement      element )
    {
		String chooserStyle = ((WpsDateChooser)comp).getChooserStyle();
		// Any of the four known chooser styles, in any letter case, forces a hidden input so the
		// chooser script owns the date value. A null or unknown style leaves the type that
		// render_sub set. The type is set before delegating to the superclass.
		if(chooserStyle != null && 
			(chooserStyle.compareToIgnoreCase( "embedded" ) == 0 || 
			chooserStyle.compareToIgnoreCase( "selectable" ) == 0 || 
			chooserStyle.compareToIgnoreCase( "popup" ) == 0 || 
			chooserStyle.compareToIgnoreCase( "hidden" ) == 0)) 
		{
			element.setAttribute( "type", "hidden" );
		}
		super.renderInputComponent(rc, comp, element);
    }
    
    // We've added in onchange handling to update the attached date chooser.
    // We have to do this so the WDateChooser component always has the newest date.
    protected void setAttributes(
        RenderingContext  rc, 
        AWInputComponent  comp, 
        HTMLElement       element )
    { 
        // super runs first, so the type attribute it sets is what the hidden check below sees, and
        // any onChange it wrote can be kept.
        super.setAttributes(rc, comp, element);

        // DOM getAttribute returns an empty string rather than null when the attribute is absent,
        // so typeStr can be compared directly.
        String typeStr = element.getAttribute("type");
        if(!typeStr.equalsIgnoreCase("hidden") && comp instanceof WTextEntry) {
            StringBuffer sb = new StringBuffer();
            sb.append("javascript:WDateChooser_saveInputField(");
            sb.append(rc.encodeName(((WTextEntry)comp).getID() + "_dc"));
            sb.append(");");

            // Keep any existing onChange handler after our own call
            String onChangeOrg = element.getAttribute("onChange");
            // The save call always comes first and any handler already on the element follows it.
            // For example: "javascript:WDateChooser_saveInputField(x_dc); doSomething()".
            if(onChangeOrg != null && onChangeOrg.length() > 0) {
                sb.append(" ");
                sb.append(onChangeOrg);
            }

            element.setAttribute("onChange", sb.toString() );
        }
    }
    
    /**
     * Renders the text entry; called from render() after its preprocessing.
     */
    public IOutput render_sub( RenderingContext rc, Object renderObject ) throws RendererException
    {
        // Builds the input element: type text by default, then hidden or password. Value,
        // maxlength and size are set only when present or non-zero.
        IOutput out = null;

        try
        {
            WTextEntry textfield = (WTextEntry)renderObject;
        
	        HTMLDocumentFragmentWrapper doc = rc.getDocumentFactory().createHTMLDocumentFragmentWrapper();
	        HTMLInputElement inputElement = doc.createINPUTElement();
        
	        inputElement.setAttribute( "type", "text" );
	        
	        // Later settings win, so a field marked both hidden and password is rendered as type
	        // password.
	        if( textfield.isHidden() )
	            inputElement.setAttribute( "type", "hidden" );
	        
	        if( textfield.isPassword() )
	            inputElement.setAttribute( "type", "password" );
	        
	        if( textfield.getCurrentValue() != null )
	            inputElement.setValue( (String)textfield.getCurrentValue() );
	        
	        if( textfield.getMaxLength() != 0 )
	            inputElement.setMaxLength(textfield.getMaxLength());
        
	        if( textfield.getSize() != 0 )
	            inputElement.setSize(Integer.toString(textfield.getSize()));
	        
	        // The read-only style is applied here, before the status styles below, which may add
	        // further styles to the same element.
	        if( textfield.isReadOnly() ){
	            inputElement.setReadOnly( textfield.isReadOnly() );
	            renderCssStyles( rc, textfield, inputElement, "te6" );
	        }
            
            if( textfield.isEnabled() )
                inputElement.setDisabled(false);
            
	        // This must run before setAttributes, which reads the type attribute. For the four
	        // chooser styles the input is already hidden by then, and hidden inputs get no
	        // onChange save call.
	        renderInputComponent( rc, textfield, inputElement );
	        
	        // Render children
	        renderChildren( rc, textfield, doc );
	        
	        setAttributes( rc, textfield, inputElement );
	        
	        ComponentOrientation orientation = getComponentOrientation( rc, textfield );
	        // Error styles take precedence over warning styles. Both are skipped for hidden fields
	        // and where showStatusStyle returns false. te4 and te5 are the right-to-left variants
	        // of te2 and te3. The normal style te1 applies only to editable fields; read-only
	        // fields got te6 above.
	        if( textfield.hasStatus(2) && !textfield.isHidden() && showStatusStyle(textfield) ){
	            // Set styles for error state
	            
	            if(orientation != null && orientation.equals( ComponentOrientation.RIGHT_TO_LEFT )){
	                renderCssStyles( rc, textfield, inputElement, "te4" );
	            } else {
	                renderCssStyles( rc, textfield, inputElement, "te2" );
	            }
	        }else if( textfield.hasStatus(1) &&
	        		  !textfield.isHidden() &&
	        		showStatusStyle(textfield)	){
	            // Set styles for warning state
	            
	            if(orientation != null && orientation.equals( ComponentOrientation.RIGHT_TO_LEFT )){
	                renderCssStyles( rc, textfield, inputElement, "te5" );
	            } else {
	                renderCssStyles( rc, textfield, inputElement, "te3" );
	            }
	        }else if( !textfield.isReadOnly() ){
	            // Set styles for normal state
	            
	            renderCssStyles( rc, textfield, inputElement, "te1");
	        }
	        if ( !textfield.isHidden() )
            {

                // For Netscape 4, a field not already inside a form gets a POST form of its own.
                // The label handling inside it matches the branch below.
                if(isNetscapeFour( rc ) && !textfield.isInForm() ){
                    // Wrap in form if rendering for Netscape 4 and not
                    // currently in a form
                    HTMLFormElement form = doc.createFORMElement();
                    form.setMethod("POST");
                        
                    // If the parent component is WComboBox and there is no
					// label defined, we don't need to render the label
                    if(textfield.getParent() instanceof WComboBox &&
                       ((WComboBox)textfield.getParent()).getTextEntryLabel() == null &&
                       ((WComboBox)textfield.getParent()).getLabel() == null){
                        form.appendChild(inputElement);
                    }else{
                        form.appendChild(renderLabelForInput( rc, textfield, inputElement,
                            doc, getStatusImageSource(rc, textfield)));
                    }
                    doc.appendToContentFragment( form );
                } else
                  {
                    // If the parent component is WComboBox and there is no
					// label defined, we don't need to render the label
                    if(textfield.getParent() instanceof WComboBox &&
                       ((WComboBox)textfield.getParent()).getTextEntryLabel() == null &&
                       ((WComboBox)textfield.getParent()).getLabel() == null)
                      {
                          doc.appendToContentFragment( inputElement );
                      }
                    else
                      {
                          doc.appendToContentFragment( renderLabelForInput( rc, textfield, inputElement,
                                                                        doc, getStatusImageSource(rc, textfield)));
                      }
                  }

            }
            else
            {
            	doc.appendToContentFragment( inputElement );
            }
            
	        out = doc.createOutput(rc);
        }
        catch ( ClassCastException cce )
        {
            throw new RendererException("HTMLWTextFieldRenderer: render(): Render object is not a WTextField.");
        }
        return out;
    }
    
    
    /**
     * Renders the bubble help children of the component.
     */
    protected void renderChildren(
        RenderingContext              rc,
        AWInputComponent              comp,
        HTMLDocumentFragmentWrapper   doc)
        	throws RendererException
    {
	
    	// Render the children
        for ( int i=0; i<comp.getChildComponentCount(); i++ )
        {
            // Only WBubbleHelp children are rendered; other child types are skipped.
            WComponent child = comp.getChildComponent( i );
            
            if ( child instanceof WBubbleHelp )
            {
                addBubbleHelpMethods( rc, child, comp);
                HTMLElement spanElement = doc.createSPANElement();
                IOutput output = child.getOutput(rc);
                if ( output instanceof IHTMLDocumentFragmentOutput) {
                    IHTMLDocumentFragmentOutput hout = (IHTMLDocumentFragmentOutput)output;
                    hout.appendContentFragment(spanElement);
                    hout.appendHeadFragment(doc.getHeadFragment());
                    doc.appendToContentFragment(spanElement);
                }
            }
            
        }
    }
    
    /**
     *  Utility method that checks if the status style should be shown
     *  or not. If the parent is an editable WComboBox whose current value
     *  is set and is not "editable", <code>false</code> is returned. Else,
     *  <code>true</code> is returned.
     *  
     *  @param text - The WTextEntry
     *  @return A boolean indicating if the status style should be shown.
     */
    private boolean showStatusStyle(WTextEntry text)
    {
		// Status styling is suppressed only for an editable combo box parent whose current value
		// is non-null and not "editable". Any other parent keeps it.
		boolean show = true;
		WComboBox comboBox = null;
		if(text.getParent() instanceof WComboBox)
			comboBox = (WComboBox)text.getParent();
    
		if(comboBox != null && comboBox.getCurrentValue()!= null &&
		   !comboBox.getCurrentValue().equals("editable")&& comboBox.isEditable())
			{
			show = false;
			}
    
		return show;
    }
    
    /**
     * Escapes quotes and backslashes for use inside a JavaScript string literal.
     */
    private String escapeJsString(String value)    
    {
        // Only double quotes, single quotes and backslashes are escaped. For example, O'Neil "x"
        // becomes O\'Neil \"x\". A null value throws NullPointerException.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i=0; i<value.length(); i++)
        {
            char ch = value.charAt(i);
            switch (ch)
            {
                case '"'    :sb.append("\\\"");     break;
                case '\''   :sb.append("\\'");      break;
                case '\\'   :sb.append("\\\\");     break;
                default:    sb.append(ch);          break;
            }
        }

        return sb.toString();
    }

}
