/*
 * Builds a WpsDateChooser from string attributes of a JSP tag and adds it to the enclosing
 * container tag. doStartTag first looks for a component already kept in the object scope. Only
 * when none exists does it create one through getNewWDateChooser, which calls
 * setWDateChooserAttributes to convert and apply every attribute, and then stores the result.
 * doEndTag adds the component to its container and calls reset, so the same tag instance starts
 * its next use with null attributes.
 */
package com.ibm.wps.psw.wcl.tags.components.date;

import com.ibm.g11n.DefaultG11nInfo;
import com.ibm.g11n.G11nInfo;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.psw.wcl.tags.core.form.WTextEntryTag;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;
import com.ibm.wps.psw.wcl.util.g11n.WpsG11nInfoHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class WpsDateChooserTag extends WTextEntryTag
{
	/**
	 * Attribute values are kept as raw strings and converted only when a new component is built;
	 * reset sets every one back to null.
	 */
	private String selectedDate = null;
	private String firstSelectableDate = null;
	private String lastSelectableDate = null;
	private String dateFormatPattern = null;
	private String yearStart = null;
	private String firstDayOfWeek = null;
	private String visibleYears = null;
	private String weekendDays = null;
	private String dateStyle = null;
	private String chooserStyle = null;
	
	/**
	 * The component for the current tag use, either taken from the object scope or newly built;
	 * doEndTag hands it to the container before reset clears it.
	 */
	private WpsDateChooser dateChooser = null;
	

	public WComponent getComponent()
	{
		return dateChooser;
	}



	public void setSelectedDate( String selectedDate )
	{
		this.selectedDate = selectedDate;
	}

	public void setFirstSelectableDate( String firstSelectableDate )
	{
		this.firstSelectableDate = firstSelectableDate;
	}

	public void setLastSelectableDate( String lastSelectableDate )
	{
		this.lastSelectableDate = lastSelectableDate;
	}

	public void setDateFormatPattern( String dateFormatPattern )
	{
		this.dateFormatPattern = dateFormatPattern;
	}

	public void setYearStart( String yearStart )
	{
		this.yearStart = yearStart;
	}

	public void setFirstDayOfWeek( String firstDayOfWeek )
	{
		this.firstDayOfWeek = firstDayOfWeek;
	}

	public void setVisibleYears( String visibleYears )
	{
		this.visibleYears = visibleYears;
	}

	public void setWeekendDays( String weekendDays )
	{
		this.weekendDays = weekendDays;
	}
	
	public void setChooserStyle( String style )
	{
		this.chooserStyle = style;
	}
	public void setDateStyle( String dateStyle )
	{
		this.dateStyle = dateStyle;
	}

	/**
	 * Applies the tag's attributes to the component in a fixed order: localization first, then the
	 * number settings, then dates parsed with that localization, then the text-entry and input
	 * settings. A null component leaves everything unchanged. The missing-Foundation check is
	 * repeated here because the public getNewWDateChooser can reach this method without going
	 * through doStartTag.
	 */
	protected void setWDateChooserAttributes( WpsDateChooser component ) throws JspException
	{
        G11nInfo g11nInfo;

        // With a portlet config on the current thread, localization comes from the portlet context
        // and request; otherwise only the request locale is used.
        PortletConfig portletConfig = (PortletConfig) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");
        
        if (portletConfig != null) {
            g11nInfo = WpsG11nInfoHelper.getG11nInfo(portletConfig.getContext(), (PortletRequest) pageContext.getRequest());
        }
        else {
            g11nInfo = new DefaultG11nInfo(pageContext.getRequest().getLocale());
        }
        if (component != null )
        {
        	component.setG11nInfo( g11nInfo );

        	if( dateFormatPattern != null )
        	{
        		component.setDateFormatPattern( dateFormatPattern );
        	}
        	
        	// This must run before the date parsing below, which reads the component's
        	// two-digit-year start date. A non-numeric value throws NumberFormatException rather
        	// than JspException.
        	if( yearStart != null )
        	{
	        	component.set2DigitYearStart( new Integer(yearStart) );
        	}
        	
        	// With no attribute, the first day of the week comes from the resolved localization.
        	if( firstDayOfWeek != null )
        	{
    			component.setFirstDayOfWeek( new Integer(firstDayOfWeek) );
    		}
    		else
    		{
    			component.setFirstDayOfWeek( g11nInfo.getFirstDayOfWeek() );
    		}
        	
        	if( visibleYears != null )
        	{
    			component.setVisibleYears( new Integer( visibleYears ) );
    		}
        	
        	if( this.weekendDays != null )
        	{
        		// Tokens go into a set, so "1,7,7" yields the set {1,7} and an array of length 2,
        		// in the set's iteration order. Tokens are not trimmed, so "1, 7" fails on " 7"
        		// with a JspException. A value made only of commas gives an empty set, and the
        		// weekend days stay unchanged.
        		StringTokenizer st = new StringTokenizer( this.weekendDays, "," );
	        	HashSet hs = new HashSet();
	        	while( st.hasMoreTokens() )
	        	{
	        		hs.add( st.nextToken() );
	        	}

	        	if( ! hs.isEmpty() )
	        	{
	        		int[] weekendDays = new int[ hs.size() ];
	        		int i = 0;
	        		Iterator iter = hs.iterator();
	        		while( iter.hasNext() )
	        		{
	        			String sDay = (String)iter.next();
	        			try
	        			{
		        			weekendDays[i] = Integer.parseInt( sDay );
		        			i++;
	        			}
	        			catch( NumberFormatException nfe )
	        			{
	        				throw new JspException( "Non-integer weekend day: " + sDay, nfe );
	        			}
	        		}
	        		
	        		component.setWeekendDays( weekendDays );
	        	}
        	}
        	
		    FoundationTag core = (FoundationTag)findAncestorWithClass( this, FoundationTag.class );
		    if (core == null)
		    {
		       	throw new JspTagException("Error. WDateChooser tag must be nested inside of a WFoundation tag");
		    }
		    
        	
        	// df reads yyyy-MM-dd in the user's time zone, using the component's two-digit-year
        	// window. dateFmt reads the Date.toString form in US English in the JVM default zone,
        	// so a printed Date value is also accepted.
        	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        	df.setTimeZone( g11nInfo.getTimeZone() );
        	df.set2DigitYearStart( component.get2DigitYearStartDate() );
        	SimpleDateFormat dateFmt = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
        	dateFmt.setTimeZone( TimeZone.getDefault() );
        	
        	// Any exception from the first format moves on to the second. Only a failure of the
        	// second format raises a JspException.
        	if( this.selectedDate != null )
        	{
        		boolean done=false;
        		try {
        			component.setSelectedDate( df.parse( this.selectedDate ) );
        			done = true;
        		} catch (Exception e) {
        		}
        		
        		if( !done ) {
      				try {
        				component.setSelectedDate( dateFmt.parse( this.selectedDate ) );
        				done = true;
      				} catch (ParseException pe) {
      					throw new JspException("Error parsing selected date: " + this.selectedDate + ". Use date pattern: yyyy-MM-dd", pe);
      				}
        		}
        	}
            	
            if( firstSelectableDate != null ) {
            	boolean done=false;
            	try {
            		component.setFirstSelectableDate( df.parse( this.firstSelectableDate ) );
        			done = true;
        		} catch (Exception e) {
        		}
        		if( !done ) {
      				try {
        				component.setFirstSelectableDate( dateFmt.parse( this.firstSelectableDate ) );
      				} catch (ParseException pe) {
      					throw new JspException("Error parsing selected date: " + this.firstSelectableDate + ". Use date pattern: yyyy-MM-dd", pe);
      				}
        		}
            	
        	}
            	
            if( lastSelectableDate != null ) {
            	boolean done=false;
            	try {
            		component.setLastSelectableDate( df.parse( this.lastSelectableDate ) );
        			done = true;
        		} catch (Exception e) {
        		}
        		if( !done ) {
      				try {
        				component.setLastSelectableDate( dateFmt.parse( this.lastSelectableDate ) );
      				} catch (ParseException pe) {
      					throw new JspException("Error parsing selected date: " + lastSelectableDate + ". Use date pattern: yyyy-MM-dd", pe);
      				}
        		}
            }
            
            // The match ignores case. A value other than the four names leaves the component's
            // date style as it was.
            if( dateStyle != null ) {
            	if( dateStyle.compareToIgnoreCase("SHORT") == 0 ) {
            		component.setDateStyle( DateFormat.SHORT );
            	} else if( dateStyle.compareToIgnoreCase("MEDIUM") == 0 ) {
            		component.setDateStyle( DateFormat.MEDIUM );
            	} else if( dateStyle.compareToIgnoreCase("LONG") == 0 ) {
            		component.setDateStyle( DateFormat.LONG );
            	} else if( dateStyle.compareToIgnoreCase("FULL") == 0 ) {
            		component.setDateStyle( DateFormat.FULL );
            	}
            }
            
            if( chooserStyle != null ) {
            	component.setChooserStyle( chooserStyle );
            }
            
            // The generic text-entry and input settings are applied last, after the date-specific
            // ones.
            setWTextEntryAttributes( component );
            setAWInputComponentAttributes( component );
        }
	}




    public int doStartTag()
        throws JspException
    {
    	String objectScope = new String();

        FoundationTag core = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);

        if (core != null)
            objectScope = core.getObjectScope();
        else
         	throw new JspTagException("Error. WDateChooser tag must be nested inside of a WFoundation tag");

        // When a component is already stored for this tag, no attributes are reapplied and the
        // body is skipped. Changed attribute values therefore take effect only when the component
        // is first created.
        dateChooser = (WpsDateChooser)getComponentFromObjectScope();


        if (dateChooser == null )
        {
            dateChooser = getNewWDateChooser();
            putComponentInObjectScope(dateChooser);
            return (BodyTag.EVAL_BODY_BUFFERED);
        }
        return SKIP_BODY;
    }

    /**
     * Sets isCreationTime before the attributes are applied and also stores the new component in
     * the dateChooser field.
     */
    public WpsDateChooser getNewWDateChooser() throws JspException
    {
        dateChooser = new WpsDateChooser();
        isCreationTime = true;
    	setWDateChooserAttributes( dateChooser );
    	return dateChooser;
    }

    /**
     * Returning SKIP_BODY means the body is evaluated at most once.
     */
    public int	doAfterBody()
    {
        return SKIP_BODY;
    }


    public int doEndTag()
	    throws JspException
    {
		// reset runs before the nesting check, so the fields are cleared even when the exception
		// below is thrown.
		boolean nestedInContainer = addComponentToContainer( dateChooser );
		reset();
		if( !nestedInContainer )
		{
			throw new JspTagException("Error: WDateChooser tag must be nested inside a container tag.  The top-most container tag must be a Foundation tag.");
		}
				
		return EVAL_PAGE;
    }


    protected void reset()
    {
    	super.reset();
    	selectedDate = null;
    	firstSelectableDate = null;
    	lastSelectableDate = null;
    	dateFormatPattern = null;
    	yearStart = null;
    	firstDayOfWeek = null;
    	visibleYears = null;
    	weekendDays = null;
		dateChooser = null;
		dateStyle = null;
		chooserStyle = null;
    }

}
