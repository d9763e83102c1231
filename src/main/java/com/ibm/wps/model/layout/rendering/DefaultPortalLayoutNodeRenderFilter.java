package com.ibm.wps.model.layout.rendering;

import com.ibm.portal.DataException;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.SearchableListModel;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.SkinModelLocator;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.layout.rendering.FilterChain;
import com.ibm.portal.layout.rendering.LayoutNodeRenderFilter;
import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SkinHelper;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.templates.SkinTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.admin.ThemeListEx;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.localizer.Localizer;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Default render filter for the portal content tree.
 * 
 * <p>This filter renders the supplied {@link LayoutNode} and afterwards invokes the next filter
 * in the chain.<br>
 * The {@link RunData} is taken from the {@link HttpServletRequest}. While rendering, the node
 * being rendered is stored in the request attribute {@code com.ibm.wps.composition.element};
 * a previously set value is restored afterwards.
 * </p><p>
 * Unless the skin is forced by the run data, the effective skin is determined in this order:
 * <ul>
 * <li>the skin of the closest node in the chain of {@link LayoutModel#getParent(Object) ancestors}
 *     that is allowed in the current theme,</li>
 * <li>the theme's default skin, if it is allowed in the theme,</li>
 * <li>the portal default skin.</li>
 * </ul>
 * The template is the one defined on the supplied {@link LayoutNode}.
 * </p>
 */

public class DefaultPortalLayoutNodeRenderFilter implements LayoutNodeRenderFilter {

    /**
     * The logger of this class.
     */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(DefaultPortalLayoutNodeRenderFilter.class);
    
    // this flag is used to configure whether the skin validation should take place in the
    // component rendering
    private static final Boolean CHECK_IF_SKIN_ALLOWED_IN_THEME;
    static {
        // Read once when the class loads and defaults to TRUE. A changed setting takes effect only
        // after the class is reloaded. When it is false, isSkinAllowedInTheme accepts every skin.
        CHECK_IF_SKIN_ALLOWED_IN_THEME = Config.getParameters().getBoolean("com.ibm.wps.admin.skin.checkifskinallowedintheme", Boolean.TRUE);
    }
    
    /**
     * Both lists come from the request passed to PortalLayoutModelRenderServiceHomeImpl, so a
     * filter instance belongs to that request. isSkinAllowedInTheme casts themeList to ThemeListEx
     * and the skin locator to SkinModelLocator, so other implementations fail with a
     * ClassCastException.
     */
    private final ThemeList<Theme> themeList;
    private final SkinList<Skin>   skinList;

    /**
     * Creates this {@link LayoutNodeRenderFilter} for the specified theme and skin list.
     * @param theList The {@link ThemeList} model for the filter
     * @param skList The {@link SkinList} model for the filter
     */
    /* package */ DefaultPortalLayoutNodeRenderFilter(ThemeList<Theme> theList, SkinList<Skin> skList) {
        this.themeList = theList;
        this.skinList = skList;
    }
    /**
     * {@inheritDoc}
     * <p>
     * This filter does not do anything on initialization.
     * </p>
     */
    public void init() throws ModelException {
        // nothing special to be initialized here
    }

    /**
     * {@inheritDoc}
     * <p>
     * This filter does not do anything on clean up. 
     * </p>
     */
    public void destroy() throws ModelException {
        // no custom cleanup is needed
    }

    /**
     * {@inheritDoc}
     * <p>
     * This filter does the rendering of the content for this {@link LayoutNode}.
     * After the render has happened this filter does invoke the next filter in the chain.<br/>
     * For rendering it reads the information as described in the class summary and configures the data
     * accordingly before rendering the content via the corresponding JSP include method.
     * </p>
     *
     */
    public void doFilter(LayoutModel<LayoutNode> model, LayoutNode layoutNode, Skin skin,
            HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ModelException, IOException {
        // This node is rendered before the chain continues, so later filters run after its content
        // has been written. componentRender rethrows only IOException and logs other exceptions,
        // so the chain still continues after a failed render.
        boolean isTraceEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(112, "doFilter",
                    new Object[] { model, layoutNode, skin, chain });
        }

        RunData data = RunData.from(request);
        componentRender(model, layoutNode, data, request);
        
        // finally invoke the next filter in the chain
        chain.doFilter(model, layoutNode, skin, request, response);

        if (isTraceEnabled) {
            LOGGER.exit(112, "doFilter");
        }
    }

    /**
     * Renders the content defined in the current request for the content element and the supplied {@link LayoutModel model},
     * {@link LayoutNode node} and {@link RunData data}.
     * @param model The logical structure of the content model (= tree composed of {@link LayoutNode portal pages, containers and portlets})
     *        being rendered. This may not necessarily be equivalent to the whole model tree but most certainly part of it.
     * @param layoutNode The node of the content model which is defined in the request to render.
     * @param data The portal run data as supplied for the current request
     * @param request The {@link HttpServletRequest} for the current request
     * @throws IOException If an error occurred while writing to data stream or including some JSP
     */
    private void componentRender(LayoutModel<LayoutNode> model, LayoutNode layoutNode, RunData data, HttpServletRequest request) throws IOException {
        
        // The node being rendered by the caller, kept so it can be restored in the finally block.
        // Any value stored under this attribute must be a LayoutNode or absent, otherwise the cast
        // fails.
        LayoutNode callerElement = (LayoutNode) request.getAttribute("com.ibm.wps.composition.element");

        final boolean isTraceEnabled = LOGGER.isLogging(111);
        final boolean isDebugEnabled = LOGGER.isLogging(112);
        if (isTraceEnabled) {
            LOGGER.entry(111, "componentRender", new Object[] {model, layoutNode, data});
            if (null != callerElement) {
                LOGGER.text(111, "render()", "caller={" + 
                    ((callerElement instanceof Localized) ? ((Localized)callerElement).getTitle(Localizer.getDefault()) : null) + ", id=" +
                    callerElement.getObjectID() + "}");
            }
            else {
                LOGGER.text(111, "render()", "caller=" + callerElement);
            }
        }
        
        // make sure the page elements process themselves and not forward the call to their caller element
        request.setAttribute("com.ibm.wps.composition.element", layoutNode);
        
        // Keep skin set for content node
        boolean skinForced = data.isSkinForce();

        // Read before the try block because it is needed both to set the skin template and to pick
        // the render method.
        String nodeTemplate = layoutNode.getTemplateName();

        // because we try to restore the original skin after rendering we have to
        // keep track of it.
        String oldSkin = data.getSkin();

        // Stays null when the skin is forced. The render methods then get a null skin, and
        // controlRender skips the template-skin check.
        Skin skin = null;
        try {
            
            // try to find a skin if it is allowed
            if (!skinForced) {
                // get (effective) theme.
                final Theme theme = ThemeHelper.getInstance().getTheme(request);
                
                //
                // set effective skin -- in this order
                //
                //    1. skin from content node (if valid in theme)
                //        (looking up the ancestor chain of content nodes until any content node with a skin id
                //         is reached)
                //    2. default theme skin (if valid in theme)
                //    3. default portal skin
                //
                
                // iterate up the content node(ancestor) hierarchy to find the skin set on any ancestor
                LayoutNode currentNode = layoutNode;
                // The loop ends at the first allowed skin or when getParent returns null above the
                // root. A skin that is not allowed counts as unset. For example, if a node's skin
                // is not in the theme and its parent's skin is, the parent's skin is used.
                while (null != currentNode) {
                    
                    // retrieve the skin of the node
                    skin = currentNode.getSkin();
                    
                    // verify the skin
                    if (!isSkinAllowedInTheme(skinList, themeList, theme, skin)) {
                        skin = null;
                    }
                    
                    // if we found a skin we are done
                    if (null != skin) {
                        break;
                    }
                    // retrieve the parent if possible and continue with the search for the skin
                    currentNode = model.getParent(currentNode);
                }
                
                // if no skin is found yet
                if (null == skin) {
                    if (isDebugEnabled) {
                        LOGGER.text(112, "render()", "no skin found in component hierarchy, using themes default skin");
                    }
                     
                    // use the theme's default skin id
                    if (theme != null) {
                        // When the theme is null this step is skipped and the portal default is
                        // used. The theme default still has to pass the same allowed check as the
                        // node skins.
                        skin = skinList.getDefaultForTheme(theme);
                        if (!isSkinAllowedInTheme(skinList, themeList, theme, skin)) {
                            skin = null;
                        }
                        
                    }
                    // if that is not set either, we use the portal default skin
                    if (null == skin) {
                        if (isDebugEnabled) {
                            LOGGER.text(112, "render()", "no default skin found theme, using portals default skin");
                        }
                        // The portal default is not checked against the theme and may itself be
                        // null.
                        skin = skinList.getDefault();    
                    }
                }
        
                // if we found any skin, make sure its set into the run data
                if (null != skin) {
                    // The run data gets the resource root string, and SkinHelper gets the skin
                    // object. Both are set so that later code reading either one sees the same
                    // skin.
                    data.setSkin(skin.getResourceRoot());
                    SkinHelper.getInstance().setSkin(request, skin);
                }   // if we found no skin, leave an empty string on the data
                else {
                    if (isDebugEnabled) {
                        LOGGER.text(112, "render()", "no portal default skin found, using skin in root skin directory");
                    }
                    // An empty string rather than null. The finally block puts back the previous
                    // value either way.
                    data.setSkin("");
                }
                
                if (isDebugEnabled) {
                    LOGGER.text(112,
                                "render()", "using skin " + data.getSkin());
                }

            } // end if(!skinForced)

            // use the template specified in the page layout for this element
            data.setSkinTemplate(nodeTemplate);
            
            // render element. Control elements are rendered separately
            if(layoutNode instanceof LayoutControl) {
                // Control nodes go through the overridable controlRender, which may swap the
                // template. All other nodes use the node template directly.
                controlRender(data, skin, nodeTemplate);    
            }
            else {
                // render one of the non control element types.
                layoutNodeRender(data, skin, nodeTemplate);
            }
        } catch (IOException e) {
            // Just re-throw...
            if (isDebugEnabled) {
                // The warning is logged only when the 112 level is on. The exception is always
                // rethrown after the finally block has restored the caller element and skin.
                LOGGER.message(101, 
                               "render()", 
                               EngineMessages.WARNING_IO_OCCURED_0,
                               e);
            }
            
            // Other exceptions are logged and swallowed, so this node's output may be missing or
            // partial while the surrounding rendering continues.
            throw e;
        } catch (Exception e) {
            // Log the exception
            LOGGER.message(100, "render()",
                CompositionMessages.COMPONENT_UNEXPECTED_ERROR_1, new Object[] { e.getMessage() }, e);
        } 
        finally {
            // restore the "caller" page element, so that a parent of the parent can be found, etc
            if(callerElement != null) {
                // Restored only when a caller element existed. Otherwise the attribute still
                // points at this node after return.
                request.setAttribute("com.ibm.wps.composition.element", callerElement);
            }
            
            // restore the skin before we exit from this class
            data.setSkin(oldSkin);
        }
        
        if (isTraceEnabled) {
            LOGGER.exit(111, "render()");
        }
    }
    
    /**
     * Renders the template for the given {@link LayoutNode} and skin.
     * @param data
     * @param skin
     * @param template
     * @throws IOException If an error occurred while writing to data stream or including some JSP
     * @throws Exception
     */
    private void layoutNodeRender(RunData data, Skin skin, String template) throws Exception {
    
        // The skin argument is not used here. Only the run data and template name reach
        // SkinTemplate.render.
        if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "layoutNodeRender()", "Using JSP include" +
                        " - invoking SkinTemplate.render(" + data + ", " + template + ")");
        }
        // include the template
        SkinTemplate.render(data, template);
    } 
    
    /**
     * Renders the template for the given {@link LayoutNode} and skin.
     * <p>Clients may override this method to modify the template if needed to e.g. render different templates
     * based on the {@link #isTemplateSkin(Skin) skin type} or something else.<br>
     * This method is called from {@link #componentRender(LayoutModel, LayoutNode, RunData, HttpServletRequest)}
     * for control nodes.
     * </p><p>
     * By default this method checks whether the supplied {@link Skin} is a template skin and if yes,
     * uses the template "spa" instead of the supplied template before calling
     * {@link #layoutNodeRender(RunData, Skin, String)}.
     * </p>
     * @param data The {@link RunData} which is to be used to render this content.
     * @param skin The {@link Skin} which is to be used to render this content.
     * @param template The template name which is to be used for the rendering.
     * @throws IOException If an error occurred while writing to data stream or including some JSP
     * @throws Exception If an error occurred while writing to data stream or including some JSP
     */  
    protected void controlRender(RunData data, Skin skin, String template) throws Exception {
        // Subclasses may override this to choose a different template. The default switches to
        // "spa" only for a non-null template skin.
        final boolean traceEnabled = LOGGER.isLogging(112);
        if (traceEnabled) {
            LOGGER.entry(112, "controlRender", new Object[]{data, skin, template});
        }
    
        // Starts as the node template and is replaced only for template skins.
        String templateName = template;
        
        // Check for a template skin; such skins are rendered with the "spa" template.
        if(skin != null && isTemplateSkin(skin)) {
            if (traceEnabled) {
                LOGGER.text(112,
                            "controlRender", 
                            "Detected a SPA skin, switching the template");
            }
            // This is a spa skin. Load spa instead of the requested template.
            templateName = "spa";
        }
        
        // call the render inclusion of the actual template.
        layoutNodeRender(data, skin, templateName);
    }
    
    /**
     * Checks whether the supplied {@link Skin} has a meta data entry as a template type skin.
     * @param skin The skin to check
     * @return <code>true</code> if the supplied skin is a template skin, <code>false</code> otherwise.
     */
    protected boolean isTemplateSkin(Skin skin) {
        // Only skins that implement MetaDataProvider and have non-null metadata can qualify. Every
        // other case returns false.
        boolean traceEnabled = LOGGER.isLogging(111);
        if (traceEnabled) {
            LOGGER.entry(111, "isTemplateSkin(skin)", new Object[]{skin});
        }
        
        // default return value, if no info about the skin can be found then there is no skintype defined.
        boolean isTemplateSkin = false; 
    
        if (skin instanceof MetaDataProvider) {
            MetaData meta = ((MetaDataProvider)skin).getMetaData();        
            if (meta != null) {
                // check the skin type
                String type = (String)meta.getValue("com.ibm.portal.skintype");
                // The metadata value is cast to String, so a non-String value throws
                // ClassCastException. componentRender catches it as a general exception.
                if (type != null && "template".equals(type)) {
                    // return true if the type is template skin.
                    isTemplateSkin = true;
                }
            }
        }
        
        if (traceEnabled) {
            LOGGER.exit(111, "isTemplateSkin(skin)", Boolean.valueOf(isTemplateSkin));
        }
        
        return isTemplateSkin;
    }  

    /**
     * This method checks if the given skin is available in the given theme.
     * @param skinList  The {@link SkinList} model for the filter, must not be null
     * @param themeList The {@link ThemeList} model for the filter, must not be null
     * @param theme     The theme for which the skin needs to be checked, may be null
     * @param skin      The skin that needs to be checked, may be null
     * @return          true if the given skin is available in the given theme, false otherwise
     * @throws DataException 
     * @throws ModelException 
     */
    protected static boolean isSkinAllowedInTheme(final SkinList<Skin> skinList, final ThemeList<Theme> themeList,
                                       final Theme theme, final Skin skin) 
    throws DataException, ModelException {
        // Assertions run only when the JVM has them enabled. Otherwise a null list fails later,
        // when it is first used.
        assert(skinList != null);
        assert(themeList != null);
        
        boolean isTraceEnabled = LOGGER.isLogging(111);
        if (isTraceEnabled) {
            LOGGER.entry(111, "isSkinAllowedInTheme", 
                         new Object[] { skinList, themeList, theme, skin } );
        }
        // The result stays true when the check is disabled or when the theme or skin is null. The
        // caller then accepts the skin unchecked.
        boolean isAllowed = true;
        
        if (Boolean.TRUE.equals(CHECK_IF_SKIN_ALLOWED_IN_THEME)) {
            // no checks possible if the theme or the skin is null.
            if((skin != null) && (theme != null)) {
                // check whether the skin is defined within the theme
                final ListModel<Skin> skinListForTheme = ((SkinModelLocator) skinList.getLocator()).getAllInTheme(theme);
                // First looks among the skins the skin model assigns to the theme. Only if the
                // skin is not found there does it check the theme's own skin list.
                isAllowed = isInList(skinListForTheme, skin);
                // if the skin is not in the skin list, then check if it is allowed inside the theme
                if (!isAllowed) {
                    isAllowed = isInList(((ThemeListEx)themeList).getSkinList(theme), skin);
                }
            }
        }
        
        if(isTraceEnabled) {
            LOGGER.exit(111, "isSkinAllowedInTheme", Boolean.valueOf(isAllowed));
        }
        
        return isAllowed;
    }
    
    /**
     * This helper method checks if a given object is inside the given {@link ListModel}. 
     * This method will not close the given ListModel.
     * 
     * @param list      The list model to check in, must not be null
     * @param obj       The object that needs to be checked in the list model, must not be null
     * @return          true if the object was found in the list model, false otherwise
     * @throws ModelException
     */
    private static boolean isInList(final ListModel<? extends Identifiable> list, 
            final Identifiable obj)
    throws ModelException {
        // Both arguments are dereferenced below, so passing null fails, whether or not assertions
        // are enabled.
        assert(list != null); 
        assert(obj != null);
        
        boolean isTraceEnabled = LOGGER.isLogging(111);
        
        if (isTraceEnabled) {
            LOGGER.entry(111, "isInList", new Object[] { list, obj });
        }
        
        // whether obj is in list
        boolean isInList = false;
        
        // we try to do the check with the locator if possible, otherwise we iterate the list
        // and do manual check for equality
        if(list instanceof SearchableListModel) {
            // A searchable list is checked with a single lookup by ID instead of walking every
            // element.
            final SearchableListModel<? extends Identifiable> searchList = ((SearchableListModel<? extends Identifiable>) list);
            if(searchList.getLocator().findByID(obj.getObjectID()) != null) {
                isInList = true;
            }
        } // if we cannot use the model directly, then we have to search ourselves
        else {
            // A linear scan that stops at the first match. Elements are compared by ObjectID, not
            // by object identity. The list is not closed here.
            Iterator<? extends Identifiable> iter = list.iterator();
            while(iter.hasNext() && !isInList) {
                Identifiable childObj = iter.next();
                if(childObj.getObjectID().equals(obj.getObjectID())) {
                    isInList = true;
                }
            }
        }
        
        if (isTraceEnabled) {
            LOGGER.exit(111, "isInList()", Boolean.valueOf(isInList));
        }
        return isInList;
    }

}
