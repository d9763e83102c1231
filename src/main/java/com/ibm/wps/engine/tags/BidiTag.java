package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.pe.util.ThreadAttributesManager;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.SingleEnumeration;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * BidiTag uses the "dir" attribute to decide whether or not the tag's
 * body is included on the output page.
 */

public class BidiTag extends TagSupport implements DynamicAttributes
{
    /**
     * Not used by the shown code.
     */
    private static final long serialVersionUID = 1L;

	private final static String DIRECTION_LTR = "ltr";

    /**
     * Static, so all tag instances share it: the deprecation notice for "is" is written once for
     * the loaded class, not once per tag use.
     */
    private static boolean warningIsLogged = false;
    
    /**
     * Trace level used for entry, exit and text logging in this class; isToBeSkip traces at 112
     * instead.
     */
    private final static int LOG_LEVEL = 111;

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(BidiTag.class);

    /**
     * Creates an instance of the tag. 
     * Uses {@link EngineTagParameter#SINGLETON} to inject all dependencies.
     */
    public BidiTag()
    {
         this(EngineTagParameter.SINGLETON);
    }

    /**
     * Creates an instance with the given dependencies.
     * @param parameters the parameters to inject
     */
     public BidiTag(Parameters parameters)
     {
         super();
         // Held for the life of the instance; both the per-page context and the bidi direction
         // lookup come from this home.
         localizedContextHome = parameters.getPortalLocalizedContextHome();
     }

	/**
	 * the tag's attribute dir
	 */
	private boolean dirRTL = true; // default direction

	/**
	 * Attribute 'attribute' is used if personalized output is desired
	 */
	private String iAttribute = null;
	
	/**
	 * Attribute 'locale' is used if output is desired for a specific locale
	 */
	private Locale iLocale = null;

    // ------------------------------------------------------------- Lifecycle Methods
    
	/**
	 * Release all allocated resources.
	 */
	public void release()
	{
	    // Drops the per-page context so a released instance keeps no reference to the last page.
	    locCtx = null;
		super.release();
	}
	
	public void setPageContext(PageContext pageContext)
	{
	    assert(pageContext != null);

	    boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entry(LOG_LEVEL, "setPageContext(pageContext)", pageContext);
        }

	    super.setPageContext(pageContext);
	    
	    // The container calls setPageContext before doStartTag, so doStartTag depends on locCtx
	    // being set here.
	    locCtx = localizedContextHome.getLocalizedContext(pageContext);
		assert(locCtx != null);
	    
		if (isLogging)
		{
		    LOGGER.exit(LOG_LEVEL, "setPageContext(pageContext)", locCtx);
		}
	}
	
	/**
	 * Called after the tag's start tag.  Returns EVAL_BODY_INCLUDE if the
	 * directions match, returns SKIP_BODY otherwise and prevents the output of body.
	 * 
	 * @return TagSupport.EVAL_BODY_INCLUDE 	if the direction attribute matches the
	 * 					direction of the preferred locale
	 * 			  TagSupport.SKIP_BODY otherwise or on error
	 */
	public int doStartTag()
	{
	    boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entry(LOG_LEVEL, "doStartTag()", new Object[] {
                    Boolean.valueOf(dirRTL), iLocale, iAttribute
                });
        }
        
	    int result;
	    
		try
		{
            // The locale comes from "attribute" and "locale" together; see
            // getPreferredLocale(LocalizedContext) for the precedence.
            final Locale preferredLocale = getPreferredLocale(locCtx);
		    
			// The body is written only when the tag's direction matches the locale's direction.
			if (isToBeSkip(preferredLocale))
			{
                result = TagSupport.SKIP_BODY;
			}
			else
			{
                result = TagSupport.EVAL_BODY_INCLUDE;
			}
		}
		catch (Throwable t)
		{
		    // don't crash just because we cannot use the bidi functionality,
			// post an error message and carry on
			LOGGER.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, t);
			// On any failure the body is hidden rather than rendered in a direction that may be
			// wrong.
			result = TagSupport.SKIP_BODY;
		}
		
		if (isLogging)
		{
		    LOGGER.exit(LOG_LEVEL, "doStartTag()", result);
		}

        return result;
	}
	
	/**
     * Called after the tag's body.  Resets the attributes and returns
     * EVAL_PAGE so that the rest of the page is evaluated.
     * @return TagSupport.EVAL_PAGE
     */
    public final int doEndTag()
    {
    	// Containers may reuse tag instances. Without this reset, a later use that omits "dir",
    	// "attribute" or "locale" would inherit the previous values.
    	resetCustomAttributes();
        return TagSupport.EVAL_PAGE;
    }
    
	// ------------------------------------------------------------- Setter Methods
    
	/**
	 * Sets the tag's "dir" attribute. "ltr" (in any case) selects
	 * left-to-right, any other value selects right-to-left.
	 * @param direction the direction value
	 */
	public void setDir(String direction)
	{
		// A null direction throws here. "LTR" or "Ltr" select left-to-right; "rtl", "auto" or ""
		// all select right-to-left.
		if (direction.equalsIgnoreCase(DIRECTION_LTR))
		{
			dirRTL = false; 
		}
		else
		{
			dirRTL = true;
		}
	}
	
	/** 
	 * For custom tags, we allow the attributes 
	 * to be passed in as scripting language expressions.
	 * Name: 'attribute'
	 * Description: customize output for a given attribute 
	 * @param aAttribute
	 * Type 'java.lang.String'
	 * Required: 'false'
	 */
	public void setAttribute(String aAttribute)
	{
		iAttribute = aAttribute;
	}
	
	/** 
	 * For custom tags, we allow the attributes 
	 * to be passed in as scripting language expressions.
	 * Name: 'locale'
	 * Description: customize output for a given locale 
	 * @param aLocale
	 * Type 'java.lang.String'
	 * Required: 'false'
	 */
	public void setLocale(String aLocale)
	{
		// The parsed locale overrides the context's preferred locale in getPreferredLocale.
		iLocale = LocaleUtils.parseLocale(aLocale); 
	}
    
    public void resetCustomAttributes()
    {
    	iAttribute = null;
    	iLocale = null;
    	dirRTL = true; // default direction
    }
	/**
	 * @deprecated Use setDir instead.
	 * @param aLang the direction value, passed on to {@link #setDir(String)}
	 */
	public void setIs(String aLang)
	{
	    // The check and set are not atomic, so concurrent first uses may each log the notice.
	    if (warningIsLogged == false)
	    {
	        LOGGER.text(101, "setIs", "Attribute \"is\" is deprecated use \"dir\" instead");
	        warningIsLogged = true;
	    }
		setDir(aLang);
	}
	
	/**
	 * Accepts only the deprecated "is" attribute.
	 * @param uri the attribute namespace
	 * @param localName the attribute name
	 * @param value the attribute value
	 */
   public void setDynamicAttribute(String uri, String localName, Object value)  throws JspException
   {
       // Every dynamic attribute except "is" fails the tag. The value must be a String, otherwise
       // the cast throws.
       if (localName.equals("is"))
       {
           setIs((String)value);
       } else
           throw new JspException("Attribute \"" + localName + "\" is not supported");
   }
	/**
	 * Returns the LocalizedContext for the <code>pageContext</code>.
	 * @return the LocalizedContext for the <code>pageContext</code>. Not null.
	 */
	protected LocalizedContext getLocalizedContext()
	{
	    return localizedContextHome.getLocalizedContext(pageContext);
	}
	
	/**
	 * If a <code>locale</code> is non-null, returns a LocalizedContext for it;
	 * otherwise returns null.
	 * @return LocalizedContext or null
	 */
	protected LocalizedContext getLocalizedContext(Locale locale)
	{
	    if (locale != null)
	    {
	        // Builds the context from this single locale instead of from the page request.
	        return localizedContextHome.getLocalizedContext(new SingleEnumeration(locale));
	    }
	    else
	    {
	        return null;
	    }
	}
	
	/**
	 * An explicit locale always wins; otherwise the context's preferred supported locale is used.
	 */
	static private Locale getPreferredLocale(Locale locale, LocalizedContext locCtx)
	{
	    assert(locCtx != null);
	    
	    final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
        if (isLogging)
        {
            LOGGER.entry(LOG_LEVEL, "getPreferredLocale(locale, locCtx)", locale);
        }
        
	    final Locale result;
	    if (locale != null)
	    {
	        result = locale;
            if ( isLogging)
            {
                LOGGER.text(LOG_LEVEL, "getPreferredLocale(locale, locCtx)", "Using the explicitly specified locale [{0}].", new Object[]{result});
            }
	    }
	    else
	    {
	        result = locCtx.getPreferredSupportedLocale();
	        if ( isLogging)
	        {
	            LOGGER.text(LOG_LEVEL, "getPreferredLocale(locale, locCtx)", "Using the preferred supported locale [{0}].", new Object[]{result});
	        }
	    }
	    
        if (isLogging)
        {
            LOGGER.exit(LOG_LEVEL, "getPreferredLocale(locale, locCtx)", result);
        }
        
	    return result;
	}

	/**
     * Finds the locale that corresponds to the current context:
	 * <ul>
	 * <li>If the "attribute" is "portlet" and a portlet definition is found, the
	 *     preferred locale among the portlet's locales is used.</li>
	 * <li>Otherwise, if a locale is specified explicitly, it is used.</li>
	 * <li>Otherwise the preferred supported locale of the context is used.</li>
	 * </ul>
	 * 
	 * @param locCtx the localized context, not null
	 * @return locale either specified explicitly or preferred for the current context.
	 */
   protected Locale getPreferredLocale(final LocalizedContext locCtx)
   {
       assert(locCtx != null);
       
       final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);
       if (isLogging)
       {
           LOGGER.entry(LOG_LEVEL, "getPreferredLocale(locCtx)");
       }
       
       final Locale result;
       // Without "attribute", only "locale" and the context decide.
       if (iAttribute == null)
       {
           result = getPreferredLocale(iLocale, locCtx);
       }
       else if (iAttribute.equalsIgnoreCase("portlet"))
       {
           final PortletDefinition portletDef = getPortletDefinition();
           if (portletDef != null)
           {
               if (iLocale != null)
               {
                   // An explicit locale does not replace the portlet's locales; it only chooses
                   // among them. The context is never null here because iLocale is non-null.
                   result = getLocalizedContext(iLocale).getPreferredLocale(portletDef.getLocales());
               }
               else
               {
                   result = locCtx.getPreferredLocale(portletDef.getLocales());
               }
                    
              if (isLogging)
              {
                  LOGGER.text(LOG_LEVEL, "getPreferredLocale(locCtx)", "Using a locale based on the portlet definition [{0}].", new Object[] {result});
              }
           }
           else
           {
               // Without a portlet definition, the same choice applies as when "attribute" is
               // absent.
               result = getPreferredLocale(iLocale, locCtx);
               
               if (isLogging)
               {
                   LOGGER.text(LOG_LEVEL, "getPreferredLocale(locCtx)", 
                               "Portlet definition not found, using the preferred supported locale [{0}].", new Object[] { result });
               }
           }
       }
       else
       {
           result = getPreferredLocale(iLocale, locCtx);
           
           if (isLogging)
           {
               LOGGER.text(LOG_LEVEL, "getPreferredLocale(locCtx)",
                           "Unknown attribute, using the preferred supported locale [{0}].", new Object[] { result });
           }
       }
       
        if (isLogging)
        {
            LOGGER.exit(LOG_LEVEL, "getPreferredLocale(locCtx)", result);
        }
        
       return result;
   }

    /**
     * Method getPortletDefinition.
     * Returns the definition of the portlet of the current request, or else
     * of the portlet in the current layout element.
     * @return PortletDefinition of active portlet, if any
     * @deprecated
     */
    @Deprecated
    protected PortletDefinition getPortletDefinition()
    {
        // Inside portlet request processing, the request is taken from the thread attributes.
        final PortletRequest request = (PortletRequest) ThreadAttributesManager.getAttribute("org.apache.jetspeed.portletcontainer.portlet.request");
        if (request != null)
        {
            return PortletUtils.getInternalRequest(request).getPortletWindow().getPortletDefinition();
        }
        else
        {
            // Outside a portlet request, the current layout element is used. A missing or
            // non-portlet element yields null.
            final Object element = pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
            return (element instanceof PortletWindow) ? ((PortletWindow) element).getPortletDefinition() : null;
        }
    }
    
   
	/**
	 * Finds out whether the passed in locale is a bidi or non-bidi one,
	 * compares it to the tag's dir value and returns true
	 * if that value is not equal to the locale's.
	 * This method is not affected by locale and attribute tag parameters.
	 * 
	 * @param locale the locale to check
	 * 
	 * @return true if locale's directionality does not match the tag's
	 */
	protected boolean isToBeSkip(Locale locale)
	{
	    boolean isLogging = LOGGER.isLogging(112);
        if (isLogging)
        {
            LOGGER.entry(112, "isToBeSkip", locale);
        }
	    
		// Find whether the given locale is Bidi or not.
		boolean isLocaleBidi = isBidi(locale);

		// Exclusive or. dir="rtl" with an RTL locale renders the body; dir="rtl" with an LTR
		// locale skips it. A null locale counts as not bidi, so only dir="ltr" bodies render.
		boolean skip = (dirRTL && !isLocaleBidi) || (!dirRTL && isLocaleBidi);
		
        if (isLogging)
        {
            LOGGER.exit(112, "isToBeSkip", skip);
        }
		
		return skip;
	}
	
	/**
	 * Returns true if the locale passed in is Bidi, false otherwise.
	 * For bidi, the base text direction is used, "rtl" is bidi.
	 * 
	 * @param locale
	 * @return true if locale is bidi
	 */
	protected boolean isBidi(Locale locale)
	{
	    // A null locale is treated as left-to-right.
	    if (locale != null)
	    {
	        final LocalizedContextHome.BASE_TEXT_DIRECTION dir = localizedContextHome.getBaseTextDirection(locale);
	        return LocalizedContextHome.BASE_TEXT_DIRECTION.RTL.equals(dir);
	    }
	    else
	    {
	        return false;
	    }
	}
	
	private LocalizedContext locCtx;
	private final PortalLocalizedContextHome localizedContextHome;
	
    /**
     * The dependencies the tag requires.
     * please see {@link EngineTagParameter} for the defaults
     */
    public interface Parameters
    {
        PortalLocalizedContextHome getPortalLocalizedContextHome();
    }
}
