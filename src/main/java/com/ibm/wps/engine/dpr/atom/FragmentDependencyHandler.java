/*
 * Writes Atom link elements that tell a client how the other layout controls on a page relate to
 * the selected portlet window. A caller builds an InternalInputSource through getInputSource and
 * passes it to parse. Parse acts only when the selection is a portlet window. It then collects the
 * page's layout controls and emits one link for each control other than the selected one, marked
 * "dependent" or "other" by whether the selection's dependants set holds that control's ID. Model,
 * state, dependency and serialization failures are rewrapped as SAXException, and links take their
 * attributes from the inherited attr object.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.utils.URIBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stateless per call apart from the inherited attr object, which includeDependencyLinks clears and
 * refills for every link it writes.
 */
public class FragmentDependencyHandler extends AbstractFragmentHandler {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2008 " +
        "- All Rights reserved. US Government Users Restricted Rights " +
        "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentDependencyHandler.class);

    // fields

    protected final FragmentDependencyHandler.Context ctx;
    /**
     * Collects the page's layout controls. Each parse call passes its own new list to
     * getLayoutControls instead of this instance.
     */
    protected final List<LayoutControl> layoutControlBuffer;

    // constructor

    public FragmentDependencyHandler(Context ctx, DefaultAtomContentHandler atomHandler) throws SAXException {
        super(ctx,atomHandler);
        // Kept as the narrower Context type so that parse can reach getContentModelProvider, which
        // the base handler's context does not declare.
        this.ctx = ctx;
        this.layoutControlBuffer = new ArrayList<LayoutControl>();
    }

    // implementation

    public void parse(InputSource input) throws SAXException, IOException {

        // preconditions
        assert atomHandler != null;
        // With assertions disabled, an input not built by getInputSource fails at the cast below
        // with a ClassCastException.
        assert input instanceof InternalInputSource;

        if (LOGGER.isLogging(111)) LOGGER.entry(111,"parse()", input);

        // initialize

        InternalInputSource inputSource = (InternalInputSource) input;
        HttpServletRequest request = inputSource.getRequest();
        HttpServletResponse response = inputSource.getResponse();
        ContentPage contentPage = inputSource.getContentPage();
        FragmentSelection frgSelection = inputSource.getFragmentSelection();
        StateHolder stateHolder = inputSource.getStateHolder();

        // parse content

        try {
            // dependency links are only written for portlet windows
            if (frgSelection.isPortletWindow()) {
                // The layout model is looked up on every call from the content model for this
                // request and response, then narrowed to the given page.
                LayoutModel layoutModel = ctx.getContentModelProvider().getContentModel(request,response).getLayoutModel(contentPage);
                // A fresh list per call keeps controls from accumulating across repeated parse
                // calls.
                List<LayoutControl> layoutControls = getLayoutControls(layoutModel,new ArrayList<LayoutControl>());
                includeDependencyLinks(frgSelection,contentPage,layoutControls,request,response,stateHolder);
            }
        } catch (StateException e1) {
            // Each checked exception is wrapped so parse keeps the SAX signature, while
            // IOException and SAXException from writing links pass through unchanged.
            throw new SAXException(e1);
        } catch (ModelException e1) {
            throw new SAXException(e1);
        } catch (DependencyDetectorException e) {
            throw new SAXException(e);
        } catch (SerializationException e) {
            throw new SAXException(e);
        }

        if (LOGGER.isLogging(111)) LOGGER.exit(111,"parse()");
    }

    /**
     * Walks the model from its root in depth-first pre-order and adds each node the filter accepts
     * to the given list, which is then returned. Parents come before their children, so a root
     * holding control A and then a container with control B yields [A, B].
     */
    protected List<LayoutControl> getLayoutControls(LayoutModel layoutModel, List<LayoutControl> layoutControls) throws ModelException {
        TreeModelHelper.FilteredCollector collector = new TreeModelHelper.FilteredCollector(new LayoutControlFilter(),layoutControls);
        TreeModelHelper.apply(layoutModel,layoutModel.getRoot(),collector,TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
        return layoutControls;
    }

    /**
     * Walks the controls from last to first, so links come out in reverse pre-order: for [A, B, C]
     * with B selected, the links are C then A. Every link has rel "related" and type
     * application/xml. Its portal:uri names the control within the page, and its portal:rel holds
     * "dependent" or "other".
     */
    protected void includeDependencyLinks(FragmentSelection frgSelection, ContentPage contentPage, List<LayoutControl> layoutControls, HttpServletRequest request, HttpServletResponse response, StateHolder stateHolder) throws DependencyDetectorException,
        StateException, SerializationException, IOException, SAXException, ModelException {
        ObjectID frgOid = frgSelection.getObjectID();
        // Membership below is decided by the set's contains, and so by the ObjectID equality of
        // the control IDs.
        Set dependants = frgSelection.getDependencyCollector().getDependants();
        for (int i = layoutControls.size() - 1; i >= 0; i--) {
            LayoutControl layoutControl = layoutControls.get(i);
            ObjectID dependantOid = layoutControl.getObjectID();
            // The selected fragment itself gets no link.
            if (!dependantOid.equals(frgOid)) {
                ObjectID pageOid = contentPage.getObjectID();
                boolean isDependent = dependants.contains(dependantOid);
                String uri = getFragmentURI(pageOid,dependantOid);
                // attr is reused across iterations, so without clearing, each link would also
                // carry the previous link's portal:uri and portal:rel.
                attr.clear();
                attr.addAttribute("portal:uri","NMTOKEN",uri);
                if (isDependent) {
                    attr.addAttribute("portal:rel","NMTOKEN","dependent");
                } else {
                    attr.addAttribute("portal:rel","NMTOKEN","other");
                }
                // The link target is derived from the same fragment URI and carries the
                // selection's keep-render-mode flag.
                String href = getFragmentURL(uri,frgSelection.keepRenderMode(),true,null,null);
                atomHandler.startLink(href,"related","application/xml",null,null,null,attr);
                // Each link is closed right after it is opened, so every link element is empty.
                atomHandler.endLink();
            }
        }
    }

    private static class LayoutControlFilter implements LocatorFilter {

        public boolean accept(Object obj) {
            // Accepts only LayoutControl nodes, so the containers visited in the walk are not
            // collected.
            return (obj instanceof LayoutControl);
        }

    }

    // interface

    public static interface Context extends AbstractFragmentHandler.Context {
        /**
         * Of these services, parse in this class calls only getContentModelProvider.
         */
        public abstract PortalLocalizedContextHome getLocalizedContextHome();
        public abstract ContentModelProvider getContentModelProvider();
        public abstract PortletModelProvider getPortletModelProvider();
        public abstract URIBuilder getURIBuilder();
    }

    // helper

    public InputSource getInputSource(HttpServletRequest request, HttpServletResponse response, ContentPage contentPage, FragmentSelection frgSelection, StateHolder stateHolder) {
        // The only way to build the input type that parse requires.
        return new InternalInputSource(request,response,contentPage,frgSelection,stateHolder);
    }

    /**
     * Carries no byte or character stream. It only bundles the per-request objects so they can
     * travel through the SAX parse(InputSource) signature, and its fields are final, set once in
     * the constructor.
     */
    protected static class InternalInputSource extends InputSource {

        // fields
        protected final HttpServletRequest request;
        protected final HttpServletResponse response;
        protected final ContentPage contentPage;
        protected final FragmentSelection frgSelection;
        protected final StateHolder stateHolder;

        public InternalInputSource(HttpServletRequest request, HttpServletResponse response, ContentPage contentPage, FragmentSelection frgSelection, StateHolder stateHolder) {
            this.request = request;
            this.response = response;
            this.contentPage = contentPage;
            this.frgSelection = frgSelection;
            this.stateHolder = stateHolder;
        }

        public HttpServletRequest getRequest() {
            return request;
        }

        public HttpServletResponse getResponse() {
            return response;
        }

        public ContentPage getContentPage() {
            return contentPage;
        }

        public FragmentSelection getFragmentSelection() {
            return frgSelection;
        }

        public StateHolder getStateHolder() {
            return stateHolder;
        }
    }

}
