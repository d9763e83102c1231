/*
 * Renders one composition at the tag's position in a JSP. doStartTag picks the composition from
 * one of three sources: the portal URL or a selected container when the request carries a current
 * element, the unique name given as the alias attribute, or the tracker's root composition. It
 * then picks the component to render, which is a solo portlet, a maximized portlet or the
 * aggregation root, and renders it. The render is wrapped by page-render listener calls and by the
 * portlet container's begin and end page calls. The request's composition and selector attributes
 * are saved first and put back afterwards when they were set before. Tag attributes return to
 * their defaults at the end of each doStartTag, but a skin force set there is only switched off in
 * doEndTag.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.CompositionMap;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.visitors.Collector;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.StringUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * Rendering tag that should be inserted at the place where the composition should be displayed.
 * This class loads the rootcomponent from the composition and calls its render() method on the
 * RunData object. It will also check for the alias parameter and render the corresponding tree.
 */
public class CompositionRenderTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights "
            + "reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";

    /**
     * When true, PortletContainer.beginPage runs before rendering, at most once per request
     * because of a request-attribute marker.
     */
    private boolean iIncludeBeginPage = true;
    /**
     * When true, PortletContainer.endPage runs after rendering, but only for the composition whose
     * ID is stored as the request's final composition.
     */
    private boolean iIncludeEndPage = true;
    /**
     * Unique name resolved through the identification manager; consulted only when the request has
     * no current element.
     */
    private String iAlias;
    /**
     * Skin forced for this page; cleared by resetCustomAttributes at the end of doStartTag.
     */
    private String iSkin;

    // Whether doEndTag() has to switch the skin force off again
    private boolean iResetSkinForce;
                        
    /**
     * Created on first use by getLogger.
     */
    private static com.ibm.wps.logging.Logger ivjLogger = null;
    /**
     * Class objects filled on first use by classForName, for the event trigger lookup and for the
     * logger.
     */
    static Class pageRenderEventListenerClass;
    static Class compositionRenderTagClass;

    /**
     * Returns SKIP_BODY when a composition was found, and EVAL_BODY_INCLUDE with the problem
     * CONTENT_NOT_AVAILABLE set on RunData when none was found, so the tag body can serve as
     * fallback content.
     */
    public int doStartTag()
    {
        int result = SKIP_BODY;
        RunData runData = RunData.from(super.pageContext.getRequest());
        Composition composition = null;
        CompositionMap compositionMap = CompositionMap.from(runData);

        if (getLogger().isLogging(112))
        {
            if (compositionMap == null)
            {
                getLogger().text(102, "doStartTag()", "CompositionMap == null for user: '" + runData.getUser() + "'");
            }
            else
            {
                getLogger().text(102, "doStartTag()",
                        "CompositionMap.size '" + compositionMap.size() + "' for user: '" + runData.getUser() + "'");
            }
        }

        // Outer values of the composition and selector attributes, put back in the finally block
        // because this method overwrites both.
        Composition compositionBak = null;
        Component selectorBak = null;

        // Set skin to force if configured with this tag
        if (iSkin != null)
        {
            // The forced skin outlives this method, and iSkin is cleared before doEndTag runs, so
            // iResetSkinForce is what tells doEndTag to switch the force off.
            runData.setSkin(iSkin);
            runData.setSkinForce(true);
            iResetSkinForce = true;
        }
        else
        {
            // Clears a flag that may be left over from an earlier use of this tag instance.
            iResetSkinForce = false;
        }

        try
        {
            compositionBak = (Composition) runData.getAttribute("com.ibm.wps.composition");
            selectorBak = (Component) runData.getAttribute("com.ibm.wps.composition.selector");

            // When a current element is set, the composition comes from the portal URL or a
            // selected container; the alias is consulted only when this is null.
            Component component = (Component) runData.getAttribute("com.ibm.wps.composition.element");

            if (getLogger().isLogging(112))
            {
                if (component == null)
                {
                    getLogger().text(102, "doStartTag()",
                            "component == null for user: '" + runData.getUser() + "'");
                }
                if (iAlias == null)
                {
                    getLogger().text(102, "doStartTag()", "alias == null for user: '" + runData.getUser() + "'");
                }
            }

            ObjectID max;
            if (component != null)
            {
                PortalURL pc = (PortalURL)runData.getAttribute("PortalURL");
                Boolean overwrite = (Boolean)runData.getAttribute("PortalURL.OverwriteComposition");
                
                // Portal URL mode needs a stored PortalURL and an overwrite flag equal to
                // Boolean.TRUE; a missing flag counts as false.
                if ((pc != null) && (Boolean.TRUE.equals(overwrite)))
                {
                    if (getLogger().isLogging(112))
                    {
                       getLogger().text(112,
                                "doStartTag()", "Component != null Portal URL mode");
                    }
                    // A null referenced resource leaves composition null, which leads to the
                    // content-not-available branch below.
                    ObjectID id = (ObjectID)pc.getReferencedResourceID();
                    if (id != null)
                    {
                        if (getLogger().isLogging(112))
                            getLogger().text(112,
                                    "doStartTag()", "Mapping URL, referenced Resource=" + id);
                        composition = compositionMap.get(id);
                    }                        
                }
                else
                {
                    // The tracker gives the ID of the container selected under the current
                    // element, and that component is looked up in the outer composition saved
                    // above.
                    if ((max = Tracker.getSelection(runData, component.getID())) != null)
                    {
                        // a container has been selected
                        component = compositionBak.getComponent(max);
                        if (component instanceof LayeredContainer)
                        {
                            // A layered container's content node becomes the composition to
                            // render.
                            composition = (Composition) ((LayeredContainer) component).getContentNode();

                            if (composition.getContentNodeType() == ContentNodeType.LABEL)
                            {
                                // A label node is not rendered as a composition, so the
                                // not-available branch runs.
                                composition = null;
                                /*
                                 * content node is label, so don't set it as the composition.
                                 */
                            }
                            // Set even for a label node; the finally block replaces it with the
                            // outer selector when one existed.
                            runData.setAttribute("com.ibm.wps.composition.selector", component);
                        }
                    }
                }
            }

            else if (iAlias != null)
            {
                // An unknown name resolves to null and the composition stays null.
                ObjectID oid = (ObjectID) IdentificationMgr.getIdentification().resolveUniqueName(iAlias);
                if (oid != null)
                {
                    composition = compositionMap.get(oid);
                }
            }
            else
            {
                // With neither a current element nor an alias, the tracker's root composition for
                // this request is used.
                composition = Tracker.getRootComposition(runData);
            }

            if (getLogger().isLogging(112))
            {
                if (component == null)
                {
                    getLogger().text(102, "doStartTag()",
                            "component == null for user: '" + runData.getUser() + "'");
                }
                if (iAlias == null)
                {
                    getLogger().text(102, "doStartTag()", "alias == null for user: '" + runData.getUser() + "'");
                }
            }

            if (composition != null)
            {
                // Utilize the PageRenderEventListener
                PageRenderEventListener prel = (PageRenderEventListener) EventBroker.getTrigger(
                        pageRenderEventListenerClass == null?
                        pageRenderEventListenerClass =
                            classForName("com.ibm.portal.events.PageRenderEventListener") : pageRenderEventListenerClass);

                if (getLogger().isLogging(112))
                {
                    getLogger().text(102, "doStartTag()",
                            "composition != null");
                }

                // The composition is touched in the map and stored as the current composition so
                // that components can read it while rendering.
                compositionMap.touch(composition);
                runData.setAttribute("com.ibm.wps.composition", composition);

                // Check if parent is complete or not
                if (composition.isSomeParentInactive())
                {
                    // Marks the request's composition as incomplete when some parent node is
                    // inactive.
                    Tracker.setCompositionIncomplete(runData, new Boolean(true));
                }
                /*
                 * determine if there is a maximized component to render
                 */

                max = Tracker.getPortletMax(runData, composition.getID());

                // No maximized portlet is recorded for this composition, so the session's list of
                // maximized portlets is checked, limited to components of this composition.
                if (max == null)
                {
                    // look up the maximized portlet among the components of this composition
                    // using the list of maximized portlets kept in the session

                    LinkedList list = (LinkedList) runData.getSessionAttribute("com.ibm.wps.engine.max.portlets");

                    if ((list != null) && (list.size() > 0))
                    {
                        // The Collector visitor is applied from the aggregation root and fills
                        // ciVector; the IDs of the collected components form the set given to the
                        // tracker.
                        Vector ciVector = new Vector();
                        Collector c = new Collector(ciVector);
                        composition.getAggregationRoot().apply(c);

                        Iterator i = ciVector.iterator();
                        HashSet ciids = new HashSet();
                        while (i.hasNext())
                        {
                            ciids.add((((Component) i.next()).getID()));
                        }
                        // The tracker picks the maximized ID from the session list among these
                        // component IDs; the result may still be null.
                        max = Tracker.getMaximizedID(runData, ciids, composition.getID(), list);
                    }
                }

                // A solo portlet wins over a maximized one, and the aggregation root is used when
                // neither applies. Example: a solo ID that is not in this composition makes
                // getComponent return null, so the aggregation root is rendered instead.
                Component root = null;
                if (Tracker.getPortletSolo(runData) != null)
                {
                    root = composition.getComponent(Tracker.getPortletSolo(runData));
                    // If the stored component id could not be found
                    if (root == null)
                    {
                        root = composition.getAggregationRoot();
                    }
                }
                else if (max == null)
                {
                    root = composition.getAggregationRoot();
                }
                else
                {
                    // A maximized ID that is not in the composition gives a null root, and then
                    // only a trace message is written.
                    root = composition.getComponent(max);
                }

                if (root != null)
                {
                    // beginRender comes before beginPage and the render; renderFailed is sent if
                    // the render throws.
                    prel.beginRender(runData.getRequest(), composition);
                    
                    // The marker attribute keeps beginPage to one call per request even when
                    // several of these tags render on the same page.
                    if (this.iIncludeBeginPage && runData.getAttribute("com.ibm.wps.composition.beginpagecalled") == null)
                    {
                        PortletContainer.beginPage(runData.getRequest(), runData.getResponse());
                        runData.setAttribute("com.ibm.wps.composition.beginpagecalled", "true");
                    }
                    
                    try
                    {
                        // Render exceptions are logged and reported to the listener here, so the
                        // end page step below still runs.
                        root.render(runData);
                    }
                    catch (Exception exc)
                    {
                    	// Log the exception
                    	getLogger().message(100, "doStartTag", EngineMessages.ERROR_COMPOSITION_TREE, exc);
                    	// Notify the page render listener
                    	prel.renderFailed(runData.getRequest(), composition, exc);
                    }

                    // endPage runs only for the composition whose ID is stored as the final
                    // composition, so other tags on the same page leave the page open.
                    ObjectID finalCompositionID = (ObjectID) runData.getAttribute("com.ibm.wps.composition.final");
                    if (this.iIncludeEndPage && composition.getID().equals(finalCompositionID))
                    {
                        PortletContainer.endPage(runData.getRequest(), runData.getResponse());
                    }
                }
                else
                {
                    if (getLogger().isLogging(110))
                    {
                        getLogger().text(110, "doStartTag()", "The composition tree could not be loaded.");
                    }
                }
            }
            else
            {
                if (getLogger().isLogging(111))
                {
                    getLogger().text(111, "doStartTag()", "composition == null");
                }
                // EVAL_BODY_INCLUDE lets the tag body render as fallback content.
                runData.setProblem(Problem.CONTENT_NOT_AVAILABLE);
                result = EVAL_BODY_INCLUDE;
            }
        }
        catch (Throwable t)
        {
            // Notify the page render listener
            PageRenderEventListener prel = (PageRenderEventListener) EventBroker.getTrigger(
                    pageRenderEventListenerClass == null?
                    pageRenderEventListenerClass =
                        classForName("com.ibm.portal.events.PageRenderEventListener") : pageRenderEventListenerClass);
            
            // Any other throwable, including one from selecting the composition, is reported with
            // the composition found so far, which may be null.
            prel.renderFailed(runData.getRequest(), composition, t);
            getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
        }
        finally {
            // Only non-null outer values are put back; when no outer value existed, the attribute
            // keeps the value this tag set.
            if (compositionBak != null)
            {
                runData.setAttribute("com.ibm.wps.composition", compositionBak);
            }
            if (selectorBak != null)
            {
                runData.setAttribute("com.ibm.wps.composition.selector", selectorBak);
            }
        }

        // Reset the custom attributes
        resetCustomAttributes();

        // The attributes were reset just above, so a reused tag instance starts with defaults
        // unless the page sets them again.
        return result;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag()
    {
        // Switches the skin force off only when doStartTag switched it on during this use of the
        // tag.
        if (iResetSkinForce)
        {
            RunData runData = RunData.from(super.pageContext.getRequest());
            runData.setSkinForce(false);
            iResetSkinForce = false;
        }

        return EVAL_PAGE;
    }


    /**
     * @param aFlag the new value for the begin page boolean
     */
    public void setIncludeBeginPage(String aFlag)
    {
        // StringUtils.booleanOf gives null for a value it cannot read as a boolean; the flag then
        // keeps its previous value and a warning is logged.
        Boolean value = StringUtils.booleanOf(aFlag);
        if (value != null)
        {
            iIncludeBeginPage = value;
        }
        else
        {
            getLogger().message(101, "setIncludeBeginPage", EngineMessages.WARNING_INVALID_ARGUMENT, new Object[] { aFlag });
        }
    }

    /**
     * @param aFlag the new value for the end page boolean
     */
    public void setIncludeEndPage(String aFlag)
    {
        // Same handling as setIncludeBeginPage: an unreadable value leaves the flag unchanged and
        // logs a warning.
        Boolean value = StringUtils.booleanOf(aFlag);
        if (value != null)
        {
            iIncludeEndPage = value;
        }
        else
        {
            getLogger().message(101, "setIncludeEndPage", EngineMessages.WARNING_INVALID_ARGUMENT, new Object[] { aFlag });
        }
    }
    
    /**
     * @param aAlias the new alias of the composition to render
     */
    public void setAlias(String aAlias)
    {
        iAlias = aAlias;
    }
    
    /**
     * The skin to use for this portal page only
     */
    public void setSkin(String aSkin)
    {
        iSkin = aSkin;
    }

    /**
     * Called at the end of doStartTag, so attribute values apply to one tag use only.
     */
    public void resetCustomAttributes()
    {
        this.iIncludeBeginPage = true;
        this.iIncludeEndPage = true;
        this.iAlias = null;
        this.iSkin = null;
    }
    /**
    * Returns the current logger
    * @return com.ibm.wps.logging.Logger
    */
    public static com.ibm.wps.logging.Logger getLogger() {
    	if ( ivjLogger == null ) {
    		ivjLogger  = LogManager.getLogManager().getLogger(compositionRenderTagClass==null?compositionRenderTagClass=classForName("com.ibm.wps.engine.tags.CompositionRenderTag"):compositionRenderTagClass);
    	}
    	return ivjLogger;
    }
    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError; callers
     * cache the result in static fields.
     */
    static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
