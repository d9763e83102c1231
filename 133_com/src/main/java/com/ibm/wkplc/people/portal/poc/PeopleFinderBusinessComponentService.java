/*
 * Resolves a URI to the People Finder page, looked up by its unique name, and to the first portlet
 * control in that page's layout. resolve gets the content model through getContentModel, which
 * requires a ServletContext. It then locates the page and walks its layout through
 * findPortletOnPage and findPortlet. The answer is an anonymous DomainObjectRef carrying the page
 * ID and one control ID, which serves as both the object ID and the window ID. Any failure,
 * including a missing page or a model error, becomes a null result. The incoming URI appears only
 * in the error message, so the result is the same for every URI.
 */
package com.ibm.wkplc.people.portal.poc;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.cai.BusinessComponentService;
import com.ibm.portal.resolver.cai.DomainObjectRef;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.wkplc.people.common.PersonTagLogger;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PeopleFinderBusinessComponentService implements BusinessComponentService
{
    /**
     * Static, so one logger is shared by every instance.
     */
    private static PersonTagLogger _logger = new PersonTagLogger(
                                               PeopleFinderBusinessComponentService.class);
  
    /**
     * Unique name that resolve uses to locate the page.
     */
    public static final String PEOPLE_FINDER_PAGE = "ibm.portal.People.Finder";

    public PeopleFinderBusinessComponentService()
    {
    }

    public DomainObjectRef resolve(final URI uri, Map params, Context ctx)
            throws ResolutionException
    {
        // The parameter array is built even when tracing is off.
        Object[] parms = { uri, params, ctx };
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("PeopleFinderBusinessComponentService.resolve", parms);
        }
        ContentModel cm = getContentModel(ctx);
        // Null when the context is not a servlet context or any lookup step failed.
        if (cm == null)
        {
            return null;
        }
        ContentNode cn = (ContentNode) cm.getLocator().findByUniqueName(PEOPLE_FINDER_PAGE);
        
        try
        {
            // A missing node or a node that is not a page gives null, the same answer as a missing
            // model.
            if ((cn == null) || (!(cn instanceof ContentPage)))
            {
                return null;
            }
            final ObjectID pageID = cn.getObjectID();

            // This can be null when no control lies on the first-child path of the layout. The
            // reference is still returned in that case.
            final ObjectID portletID = findPortletOnPage(cm, (ContentPage) cn);
            
            Object[] ret = { pageID, portletID };
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("PeopleFinderBusinessComponentService.resolve", ret);
            }
            
         
            return new DomainObjectRef()
            {

                public ObjectID getObjectID()
                {
                    // Delegates to getPortletWindowID so the object ID and the window ID always
                    // match.
                    return getPortletWindowID();
                }

                public ObjectID getPageID()
                {
                    return pageID;
                }

                public ObjectID getPortletWindowID()
                {
                    return portletID;
                }

            };

        } catch (ModelException me)
        {
            if (_logger.isErrorEnabled())
            {
                // The URI string is the only parameter of the error message.
                Object[] msgParms = { uri.toString() };

                _logger.error("err.poc.resolver_1", "Other", msgParms, me);
            }
            // A model failure is reported to the caller as null, not as a ResolutionException.
            return null;
        }
    }

    private ContentModel getContentModel(Context ctx)
    {
        ContentModel model = null;
        // Only a servlet context supplies the request and response that the provider needs. Other
        // contexts leave model null.
        if (ctx instanceof ServletContext)
        {
            try
            {
                // The JNDI lookup runs on every call. A null result skips the provider and leaves
                // model null.
                Object lookedUp = new InitialContext().lookup("portal:service/model/ContentModel");
                ContentModelHome contentModelHome = null;

                if (lookedUp != null)
                {
                    contentModelHome = (ContentModelHome) lookedUp;
                    ServletContext servletCtx = (ServletContext) ctx;
                    model = contentModelHome.getContentModelProvider()
                            .getContentModel(servletCtx.getRequest(),
                            servletCtx.getResponse());
                }
            } catch (NamingException e)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err.poc.resolver_0", "Other", null, e);
                }
            } catch (ModelException e)
            {
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err.poc.resolver_0", "Other", null, e);
                }

            } catch (RuntimeException e)
            {
                // Unlike the add-to-list service, runtime exceptions here are logged and
                // swallowed, so resolve receives null instead of an exception.
                if (_logger.isErrorEnabled())
                {
                    _logger.error("err.poc.resolver_0", "Other", null, e);
                }            
            }
        }
        return model;
    }

    private ObjectID findPortletOnPage(ContentModel cm, ContentPage page)
            throws ModelException
    {
        // The layout model is specific to this page, and the descent starts from its root.
        LayoutModel lm = cm.getLayoutModel(page);
        Object root = lm.getRoot();
        return findPortlet(lm, root);
    }

    // descends along the first child of each layout node until a control is found
    private ObjectID findPortlet(LayoutModel lm, Object node)
            throws ModelException
    {
        Iterator itt = lm.getChildren(node);
        // Only the first child is followed. Example: a root whose first child is a container
        // holding a control returns that control's ID after one recursive call. A childless node
        // gives null.
        if (itt.hasNext())
        {
            LayoutNode ln = ((LayoutNode) itt.next());
            if (ln instanceof LayoutControl)
            {
                return ((LayoutControl) ln).getObjectID();
            } else
            {
                return findPortlet(lm, ln);
            }
        }
        return null;
    }

}
