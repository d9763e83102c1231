/*
 * Implements the favorites service on the portal content model. init resolves the configured
 * parent node's unique name once and keeps its ID in favorites_parent, which the other methods
 * rely on. saveAsFavorite copies a page under that parent in three steps: a shallow page copy, a
 * layout copy that records entity mappings in a ProtoFavorite, and wire cloning through the
 * property broker service. It deletes the new node if a later step fails. Rename and delete take a
 * unique name or an ID, and both paths pass through ascertainFavorite, so they only act on direct
 * children of the parent.
 */
package com.ibm.wps.favorites.service;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.command.composition.DeleteCompositionCommand;
import com.ibm.wps.command.composition.RenameCompositionCommand;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.favorites.FavoritesMessages;
import com.ibm.wps.favorites.ProtoFavorite;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;
import com.ibm.wps.pb.utils.portlet.PortletUtils;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.portletserviceregistry.PortletServiceRegistry;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ManageFavoritesServiceImpl extends ManageFavoritesService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ManageFavoritesServiceImpl.class);

    private static final String MTHini = "init";                // init service
    private static final String MTHget = "getFavorites";
    private static final String MTHsaf = "saveAsFavorite";      // save current page
    private static final String MTHrrs = "restoreRequestState";
    private static final String MTHsft = "setFavoriteTitle";    // rename favorite
    private static final String MTHdel = "deleteFavorite";      // delete favorite

    private static final String MTHrun = "resolveUName";        // object ID for unique name
    private static final String MTHacf = "ascertainFavorite";   // search target and parent

    /* The unique name of the content node containing all favorites. */
    public static final String PARAM_FAVORITES_PARENT = "favorites.parent.uname";
    /**
     * Used when the service properties do not set PARAM_FAVORITES_PARENT.
     */
    public static final String DEFAULT_FAVORITES_PARENT = "wps.My Favorites";

    /**
     * Start of every unique name generated in saveAsFavorite.
     */
    public static final String UNIQUE_NAME_PREFIX = "Favorite/";

    /**
     * Set only by init; it stays null if init never ran, and init throws before completing if the
     * node cannot be resolved.
     */
    private ObjectID favorites_parent;

    public void init(Properties props) throws WpsException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHini, props);
        }

        String fpuname = props.getString(PARAM_FAVORITES_PARENT, DEFAULT_FAVORITES_PARENT);
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, MTHini, "favorites parent uname: " + fpuname);
        }

        Identification id = IdentificationMgr.getIdentification();
        // resolveUniqueName yields null for an unknown name, which the next check turns into a
        // WpsException.
        favorites_parent = id.resolveUniqueName(fpuname);

        if (favorites_parent == null) {
            if (LOGGER.isLogging(110)) {
                LOGGER.text(110, MTHini, "favorites parent not found");
            }
            throw new WpsException(FavoritesMessages.NO_FAVORITES_PARENT_1, new Object[] { fpuname });
        }

        // The parent must be a content node, because favorites are created as its child pages and
        // read with getChildren.
        if (!ResourceType.CONTENT_NODE.equals(favorites_parent.getResourceType())) {
            if (LOGGER.isLogging(110)) {
                LOGGER.text(110, MTHini, "favorites parent not a content node");
            }
            throw new WpsException(FavoritesMessages.PARENT_NOT_CONTENT_1, new Object[] { favorites_parent });
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHini);
        }
    }

    /**
     * The request is ignored; every caller gets the same ID, which was fixed at init.
     */
    public final ObjectID getFavoritesParent(RunData rd) {
        return favorites_parent;
    }

    public final List getFavorites(RunData rd) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHget);
        }

        ModelUtil mu = ModelUtil.from(rd.getRequest());
        ContentModel cm = mu.getContentModel();
        ContentNode fp = (ContentNode) cm.getLocator().findByID(favorites_parent);

        ArrayList al = new ArrayList();
        // Without children the iterator stays null and the loop is skipped, so the result is an
        // empty list, never null; only direct children are listed.
        Iterator it = cm.hasChildren(fp) ? cm.getChildren(fp) : null;

        while (it != null && it.hasNext()) {
            ContentNode cn = (ContentNode) it.next();
            al.add(cn.getObjectID());
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHget, al);
        }

        return al;
    }

    public final ProtoFavorite saveAsFavorite(RunData rd, ObjectID page) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHsaf, page);
        }

        PageCopyHelper pch = new PageCopyHelper(rd);
        ContentNode parent = pch.locateContentNode(favorites_parent, true);
        ContentPage original = (ContentPage) pch.locateContentNode(page, true);

        // Session ID plus the current time in milliseconds. For example, session "s1" at time 1700
        // gives "Favorite/s1/1700".
        String uname = UNIQUE_NAME_PREFIX + rd.getSession().getId() + '/' + System.currentTimeMillis();
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, MTHsaf, "creating " + uname);
        }

        // Creates a copy without layout.
        ObjectID favorite = pch.copyPageShallow(original, uname, parent);

        // Collects the mappings between the original page and the favorite.
        ProtoFavorite profav = new ProtoFavorite(page, favorite);

        // The cleanup below covers only the steps after copyPageShallow; an exception from the
        // shallow copy itself propagates with no cleanup attempt.
        try {
            // Clone layout with new refs in profav.
            pch.copyPageLayout(original, favorite, profav);

            // Clone wires with PB service.
            Map pemap = profav.getEntityMappings();
            PropertyBrokerServiceInternal pbsi = (PropertyBrokerServiceInternal) PortletServiceRegistry.getPortletService(PropertyBrokerServiceInternal.class);
            if (LOGGER.isLogging(111)) {
                LOGGER.text(111, MTHsaf, "cloning wires with PB service " + pbsi);
            }
            // An exception from here on propagates after the favorite node that copyPageShallow
            // has already created is deleted again.
            pbsi.cloneWiresForPage(rd.getRequest(), pemap, rd.getUser(), page, favorite, true);
        }
        catch (Exception x) {
            try {
                // The new node was created under favorites_parent, so it passes the parent check
                // in ascertainFavorite and can be removed here.
                deleteFavorite(rd, favorite);
            }
            catch (Exception dx) {
                // A failed cleanup is only logged, so the caller still receives the original
                // exception x and not the delete error.
                if (LOGGER.isLogging(101)) {
                    LOGGER.text(101, MTHsaf, "problem deleting incomplete favorite " + favorite, dx);
                }
            }
            throw x;
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHsaf, profav);
        }

        return profav;
    }

    public final void restoreRequestState(RunData rd, ObjectID page) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHrrs, page);
        }

        HttpServletRequest req = rd.getRequest();

        PortletWindow[] pwins = PortletUtils.getPortletWindowsOnPage(req);
        // A null window array means no windows; each window has its own try, so one failure is
        // logged and the others are still restored.
        for (int i = 0; pwins != null && i < pwins.length; i++) {
            try {
                if (LOGGER.isLogging(111)) {
                    LOGGER.text(111, MTHrrs, "portlet window " + pwins[i]);
                }
                RequestStateHelper.fetchRequestState(req, pwins[i]);
            }
            catch (Exception x) {
                if (LOGGER.isLogging(101)) {
                    LOGGER.text(101, MTHrrs, "problem restoring request state for " + pwins[i], x);
                }
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHrrs);
        }
    }

    public final void setFavoriteTitle(RunData rd, String uname, Locale loc, String title) throws Exception {
        // resolveUName throws for an unknown name, so the ID overload never receives null by this
        // path.
        setFavoriteTitle(rd, resolveUName(uname), loc, title);
    }

    public final void setFavoriteTitle(RunData rd, ObjectID oid, Locale loc, String title) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHsft, new Object[] { oid, loc, title });
        }

        ModelUtil mu = ModelUtil.from(rd.getRequest());
        ContentNode cn = ascertainFavorite(mu, oid);

        // The command carries the requesting user and this request's model context, so the rename
        // is done on that user's behalf.
        RenameCompositionCommand cmd = new RenameCompositionCommand();
        cmd.setUser(rd.getUser());
        cmd.setModelContext(mu.getModelContext());
        cmd.setComposition(cn);
        cmd.setLocale(loc);
        cmd.setTitle(title);

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, MTHsft, "executing " + cmd + " to set favorite title");
        }

        cmd.execute(); // no command queue
        // may raise exception

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHsft);
        }
    }

    public final void deleteFavorite(RunData rd, String uname) throws Exception {
        // Same resolution as for renaming; an unknown name throws before anything is looked up in
        // the model.
        deleteFavorite(rd, resolveUName(uname));
    }

    public final void deleteFavorite(RunData rd, ObjectID oid) throws Exception {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, MTHdel, oid);
        }

        ModelUtil mu = ModelUtil.from(rd.getRequest());
        // The node is checked to be a child of the favorites parent before the delete command is
        // built, so other nodes cannot be deleted through this service.
        ContentNode cn = ascertainFavorite(mu, oid);

        DeleteCompositionCommand cmd = new DeleteCompositionCommand();
        cmd.setUser(rd.getUser());
        cmd.setModelContext(mu.getModelContext());
        cmd.setComposition(cn);

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, MTHdel, "executing " + cmd + " to delete favorite");
        }

        cmd.execute(); // no command queue
        // may raise exception

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, MTHdel);
        }
    }

    /**
     * Resolve the unique name of a node to an object ID.
     * @param uname unique name of node
     * @return object ID
     * @throws WpsException
     */
    private final ObjectID resolveUName(String uname) throws WpsException {
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, MTHrun, "looking up uname " + uname);
        }

        Identification id = IdentificationMgr.getIdentification();
        // The resolved ID is not checked here for being a favorite; ascertainFavorite does that
        // for both callers.
        ObjectID favorite = id.resolveUniqueName(uname);
        if (favorite == null) {
            throw new WpsException(FavoritesMessages.UNAME_NOT_FOUND_1, new Object[] { uname });
        }

        return favorite;
    }

    /**
     * Ascertain that a favorite can be identified (the target is
     * a child of the favorites parent).
     * @param mu model utility (e. g. from request)
     * @param oid object ID
     * @return content node of the favorite
     * @throws WpsException
     * @throws ModelException
     */
    private final ContentNode ascertainFavorite(ModelUtil mu, ObjectID oid) throws WpsException, ModelException {
        // A null ID is rejected with the same not-found message as an unknown node.
        if (oid == null) {
            throw new WpsException(FavoritesMessages.NODE_NOT_FOUND_1, new Object[] { oid });
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, MTHacf, "looking for " + oid);
        }

        ContentModel cm = mu.getContentModel();
        // The locator returns null when the ID is not in the content model, which is checked next.
        ContentNode cn = (ContentNode) cm.getLocator().findByID(oid);

        if (cn == null) {
            throw new WpsException(FavoritesMessages.NODE_NOT_FOUND_1, new Object[] { oid });
        }

        // Ensure that the composition is really a favorite, i. e. that its parent is
        // as configured.

        if (LOGGER.isLogging(111)) {
            LOGGER.text(111, MTHacf, "checking parent");
        }

        // Only the direct parent is compared, so a node deeper below the favorites parent is
        // rejected as not a favorite.
        ContentNode pn = (ContentNode) cm.getParent(cn);
        if (!favorites_parent.equals(pn.getObjectID())) {
            throw new WpsException(FavoritesMessages.NODE_NOT_FAVORITE_1, new Object[] { oid });
        }

        return cn;
    }

}
