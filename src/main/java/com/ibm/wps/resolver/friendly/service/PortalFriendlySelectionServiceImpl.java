package com.ibm.wps.resolver.friendly.service;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PortalMetaDataKeys;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.friendly.FriendlyURL;
import com.ibm.portal.resolver.friendly.accessors.url.FriendlyURLFactory;
import com.ibm.portal.resolver.friendly.service.PortalFriendlySelectionService;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.accessors.url.URLContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.resolver.friendly.FriendlyURLImpl;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The friendly selection service of one request. The friendly path of a navigation node is made
 * of the friendly names (metadata <code>com.ibm.portal.friendly.name</code>) of the node and its
 * ancestors, root first, joined by '/'; nodes without a friendly name add no segment.
 */
public class PortalFriendlySelectionServiceImpl implements PortalFriendlySelectionService, FriendlyURLFactory
{
    private final HttpServletRequest request;
    private final HttpServletResponse response;
    private final NavigationModelHome navigationModelHome;
    private final PortalStateManagerServiceHome stateManagerServiceHome;

    /** the request's navigation model, fetched on first use */
    private NavigationModel<NavigationNode> model;
    /** the request's state manager service, fetched when the first URL is created */
    private PortalStateManagerService stateManagerService;

    public PortalFriendlySelectionServiceImpl(HttpServletRequest aRequest, HttpServletResponse aResponse,
                                              NavigationModelHome aNavigationModelHome,
                                              PortalStateManagerServiceHome aStateManagerServiceHome)
    {
        request = aRequest;
        response = aResponse;
        navigationModelHome = aNavigationModelHome;
        stateManagerServiceHome = aStateManagerServiceHome;
    }

    public FriendlyURLFactory getURLFactory()
    {
        return this;
    }

    public SearchableTreeModel<NavigationNode> getSearchableTreeModel() throws ModelException
    {
        if (model == null) {
            model = navigationModelHome.getNavigationModelProvider().getNavigationModel(request, response);
        }
        return model;
    }

    /**
     * Writes the URL prefix that selects the node: the portal servlet's path, then the node's
     * friendly path, each followed by '/'.
     */
    public void write(Writer aWriter, NavigationNode aNode) throws IOException, ModelException
    {
        aWriter.write(request.getContextPath());
        aWriter.write(request.getServletPath());
        aWriter.write('/');
        final String path = getPath(aNode);
        if (path.length() > 0) {
            aWriter.write(path);
            aWriter.write('/');
        }
    }

    /**
     * @return <code>true</code> if the friendly path of the selected node is the given path
     *         (<code>null</code> stands for the empty path; leading and trailing '/' are ignored)
     */
    public boolean pathEquals(String aPath, ObjectID aSelection) throws ModelException
    {
        final NavigationNode node = getSearchableTreeModel().getLocator().findByID(aSelection);
        return node != null && getPath(node).equals(trim(aPath));
    }

    public FriendlyURL newURL(Constants.Clone aClone) throws StateException
    {
        return newURL(null, aClone);
    }

    public FriendlyURL newURL(URLContext aContext, Constants.Clone aClone) throws StateException
    {
        if (stateManagerService == null) {
            stateManagerService = stateManagerServiceHome.getPortalStateManagerService(request, response);
        }
        final URLFactory urlFactory = stateManagerService.getURLFactory();
        return new FriendlyURLImpl(aContext == null ? urlFactory.newURL(aClone) : urlFactory.newURL(aContext, aClone),
                                   stateManagerService.getAccessorFactory(SelectionAccessorFactory.class), this);
    }

    public void dispose()
    {
        if (stateManagerService != null) {
            stateManagerService.dispose();
            stateManagerService = null;
        }
        model = null;
    }

    /**
     * @return the friendly path of the node, empty if neither it nor an ancestor has a friendly name
     */
    public String getPath(NavigationNode aNode) throws ModelException
    {
        final LinkedList<String> segments = new LinkedList<String>();
        final NavigationModel<NavigationNode> tree = (NavigationModel<NavigationNode>) getSearchableTreeModel();
        for (NavigationNode node = aNode; node != null; node = tree.getParent(node)) {
            final Object name = node instanceof MetaDataProvider
                ? ((MetaDataProvider) node).getMetaData().getValue(PortalMetaDataKeys.FRIENDLY_NAME) : null;
            if (name != null && trim(name.toString()).length() > 0) {
                segments.addFirst(trim(name.toString()));
            }
        }
        final StringBuilder path = new StringBuilder();
        for (String segment : segments) {
            path.append(path.length() > 0 ? "/" : "").append(segment);
        }
        return path.toString();
    }

    private static String trim(String aPath)
    {
        int begin = 0;
        int end = aPath == null ? 0 : aPath.length();
        while (begin < end && aPath.charAt(begin) == '/') {
            begin++;
        }
        while (end > begin && aPath.charAt(end - 1) == '/') {
            end--;
        }
        return begin < end ? aPath.substring(begin, end) : "";
    }
}
