package com.ibm.wps.psw.wcl.tags.components.time;

import com.ibm.g11n.G11nInfo;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.psw.wcl.tags.core.form.WTimeChooserTag;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.psw.wcl.components.time.WpsTimeChooser;
import com.ibm.wps.psw.wcl.util.g11n.WpsG11nInfoHelper;

import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * WpsTimeChooserTag allows the user to select the time.
 * Use the WTimeChooser tag when you need input fields for time in JSP pages.
 * 
 */
public class WpsTimeChooserTag extends WTimeChooserTag {

	private String currentTime = null;
	private String showSeconds = null;
	private String minInterval = null;
	private String firstSelectableTime = null;
	private String lastSelectableTime = null;
	private WpsTimeChooser timeChooser = null;	
	
	public WComponent getComponent() {
		return getTimeChooser();
	}
	
	/**
	 * Set showSecond. showSecond will be true when user needs to show second field later.
	 * @param showSeconds the flag to show seconds
	 */
	public void setShowSeconds( String showSeconds ) {
		this.showSeconds = showSeconds;
	}

	/**
	 * Set the currentTime if needed.
	 * @param currentTime the initial time of the time chooser
	 */
	public void setCurrentTime( String currentTime ) {
		this.currentTime = currentTime;
	}

	/**
	 * Set the minInterval if needed.
	 * @param minInterval the minimum interval at which the field values can change
	 */
	public void setMinInterval( String minInterval ) {
		this.minInterval = minInterval;
	}
	
	/**
	 * Set the first selectable time if needed.
	 * @param firstSelectableTime the first selectable time
	 */
	public void setFirstSelectableTime( String firstSelectableTime ) {
		this.firstSelectableTime = firstSelectableTime;
	}
	
	/**
	 * Set the last selectable time if needed.
	 * @param lastSelectableTime the last selectable time
	 */
	public void setLastSelectableTime( String lastSelectableTime ) {
		this.lastSelectableTime = lastSelectableTime;
	}
	
	/**
	 * Set all the attributes to WTimeChooser component.
	 * @param component the time chooser component
	 * @throws JspException indicates something happens during the process
	 */
	protected void setWTimeChooserAttributes( WpsTimeChooser component ) throws JspException {
		if( null == component )
			return;

		FoundationTag core = (FoundationTag) findAncestorWithClass( this, FoundationTag.class );

		if( null == core )
			throw new JspTagException( "Error. WTimeChooser tag must be nested inside of a WFoundation tag" );

		if( null != showSeconds ) {
			// Boolean.valueOf gives true only for "true" in any case; any other text hides the
			// seconds field.
			component.setSecondsFieldVisible( Boolean.valueOf(showSeconds).booleanValue() );
		}
		
		if( null != currentTime ) {
			// A non-null currentTime must parse completely with one of the formats in
			// parseCurrentTime, or the tag fails.
			component.setCurrentTime( parseCurrentTime( component ) );
		}
		
		if( null != minInterval ) {
			// A non-integer minInterval, e.g. "5m", ends the tag with a JspTagException rather
			// than being ignored.
			try {
				component.setMinInterval( Integer.parseInt( minInterval ) );
			} catch( Exception e ) {
				throw new JspTagException( "Error parsing minInterval: " + minInterval );
			}
		}
		
		// Chooser-specific settings are applied first, then the shared text-entry and input
		// attributes.
		setWTextEntryAttributes( component );
		setAWInputComponentAttributes( component );
	}
	
	/**
	 * Set the current time to the time chooser.
	 * @param tChooser the time chooser
	 * @return the current time
	 * @throws JspTagException indicates that something happen during the process
	 */
	private Date parseCurrentTime( WpsTimeChooser tChooser ) throws JspTagException {
		// Three parsers are tried in turn, and a result counts only if the whole string was
		// consumed, so "10:30 extra" is rejected rather than read as 10:30. The same position
		// object is rewound to 0 before each retry.
		ParsePosition pp = new ParsePosition(0);
		Date time = tChooser.getDateFormat().parse( currentTime, pp );
		if ( null != time && pp.getIndex() == currentTime.length() )
			return time;
		
		// use an ICU SimpleDateFormat to try again
		pp.setIndex(0);
		// This pattern is the Date.toString() layout, e.g. "Tue Mar 04 14:05:00 EST 2003".
		// Locale.US keeps day and month names in English whatever the portal locale.
		com.ibm.icu.text.SimpleDateFormat sdf = new com.ibm.icu.text.SimpleDateFormat( "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US );
		sdf.setTimeZone( com.ibm.icu.util.TimeZone.getDefault() );
		time = sdf.parse( currentTime, pp );
		if ( null != time && pp.getIndex() == currentTime.length() )
			return time;
		
		// use a java.text.SimpleDateFormat to try again
		pp.setIndex(0);
		// Same pattern through the JDK parser, used when the ICU parse fails or stops early.
		java.text.SimpleDateFormat jdf = new java.text.SimpleDateFormat( "EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
		jdf.setTimeZone( java.util.TimeZone.getDefault() );
		time = jdf.parse( currentTime, pp );
		if ( null != time && pp.getIndex() == currentTime.length() )
			return time;

		throw new JspTagException( "Error parsing current time: " + currentTime );
	}
	
	public int doStartTag() throws JspException {
		FoundationTag core = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
		
		// A chooser already found in object scope is reused as is, with its attributes and body
		// skipped.
		if( core == null ) {
			throw new JspTagException( "Error. WTimeChooser tag must be nested inside of a WFoundation tag" );
		} else if( null == ( timeChooser = (WpsTimeChooser) getComponentFromObjectScope()) ) {
			setWTimeChooserAttributes( getTimeChooser() );
			// Push the component into object scope without rendering.
			// Rendering will occur during page render phase
			putComponentInObjectScope( timeChooser );
			// The body is evaluated only for a newly created chooser, so nested tags configure it
			// once.
			return EVAL_BODY_TAG;
		}
		return SKIP_BODY;
	}

	public int doAfterBody() {
		return SKIP_BODY;
	}

	public int doEndTag()  throws JspException {
		boolean nestedInContainer = addComponentToContainer( timeChooser );
		
		// Tag state is cleared before the nesting error is thrown, so the handler starts empty on
		// its next use either way.
		reset();
		
		if( !nestedInContainer ) {
			throw new JspTagException( "Error: WTimeChooser tag must be nested inside a container tag.  The top-most container tag must be a Foundation tag." );
		}
		
		return EVAL_PAGE;
	}

	public void setAttribute(String name, String value) {
		getTimeChooser().setAttribute(name, value);
	}

	public void addValidator( IValidator validator ) {
		getTimeChooser().addValidator( validator );
	}

	public void addCommandListener(ICommandListener listener)
	{
		getTimeChooser().addCommandListener(listener);
	}
	
	public void addPropertyChangeListener( PropertyChangeListener listener ) {
		getTimeChooser().addPropertyChangeListener( listener );
	}
	
	public void addPropertyChangeListener( String propertyName, PropertyChangeListener listener ) {
		getTimeChooser().addPropertyChangeListener(propertyName, listener);
	}
	
	public void setStyleInfo( AStyleInfo styleInfo ) {
		getTimeChooser().setStyleInfo( styleInfo );
	}
	
	/**
	 * Get the time chooser from the tag.
	 * @return the embedded WpsTimeChooser component
	 */
	private WpsTimeChooser getTimeChooser() {
		// The chooser is built once per tag use and reset() clears it, so each use gets its own
		// component.
		if(null == timeChooser) {
		    //get the config from the thread attributes; if there is none, check the request attributes
		    PortletConfig config = (PortletConfig)ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.config");

		    if (config == null){
		    	config = (PortletConfig)pageContext.getRequest().getAttribute("PORTLET_CONFIG");
		    }
		    
		    G11nInfo g11nInfo = null;
		    // Without a config, the helper gets a null context and falls back to a locale taken
		    // from the request.
		    if (config != null){
		    	// see if information can be retrieved from the portal
		    	g11nInfo = WpsG11nInfoHelper.getG11nInfo(config.getContext() , (PortletRequest) pageContext.getRequest());
		    }else{
		    	g11nInfo = WpsG11nInfoHelper.getG11nInfo(null, (PortletRequest) pageContext.getRequest());
		    }
			timeChooser = new WpsTimeChooser(g11nInfo);
		}
		// isCreationTime is set on every call, not only when the chooser is first built.
		isCreationTime = true;
		return timeChooser;
	}

	protected void reset() {
		super.reset();
		
		currentTime = null;
		showSeconds = null;
		// Clearing timeChooser makes the next getTimeChooser call build a fresh component with
		// fresh G11n info.
		timeChooser = null;
		minInterval = null;
		firstSelectableTime = null;
		lastSelectableTime = null;
	}	
	
}
