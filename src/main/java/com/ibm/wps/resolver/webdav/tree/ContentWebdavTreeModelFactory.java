/*
 * Serves the portal content model to the WebDAV resolver. For each request the factory builds
 * either a read view over the user's content model or a controller-backed model that can also
 * change it. Both resolve a URI by matching names from the root down, and commit hands the changes
 * to the controller's commit. Locks are kept in one static map keyed by token and shared by every
 * model. lock checks for conflicts and adds under the map's monitor, visitLocks reports a node's
 * locks while dropping expired ones, and unlock removes a lock by its token.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.CreationContext;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.Modifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.portal.TreeModelController;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.model.controller.ContentModelControllerHome;
import com.ibm.portal.model.controller.exceptions.CannotCommitException;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavCopyContext;
import com.ibm.portal.resolver.webdav.tree.WebdavCopyableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavCreationContext;
import com.ibm.portal.resolver.webdav.tree.WebdavLockHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavLockInfo;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavRenameableTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelController;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelFactory;
import com.ibm.portal.resolver.webdav.tree.helper.DefaultWebdavLock;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.controller.provider.ContentModelControllerImpl.PageCreationContext;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavLockedException;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.xml.sax.SAXException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

/**
 * The WebDAV view of the portal's content model (scheme <code>cm</code>, registered in
 * config/plugin.xml): <code>cm:NAME/NAME/...</code> is the path of names from the content root
 * down to a node, a node's name being its unique name or else its serialized object ID. Every
 * node is a collection of its child nodes. The model is the request user's; its controller is the
 * user's content model controller: a new collection is a new page (named and titled by its name),
 * a deleted one a deleted page, a moved or renamed one a moved or renamed page, a copy a new page.
 * Nodes are locked in memory, for all requests, until unlocked or their timeout ends.
 */
public class ContentWebdavTreeModelFactory implements WebdavTreeModelFactory<ContentNode, ModifiableContentNode> {

    /** The locks by their token. */
    private static final Map<URI, NodeLock> LOCKS = new ConcurrentHashMap<URI, NodeLock>();

    /** A lock of a node; it ends at <code>expires</code> (milliseconds), never if its timeout is negative. */
    private static final class NodeLock extends DefaultWebdavLock {
        /**
         * Compared with ObjectID.equals, so a lock stays with its page through renames and moves,
         * which change the path but not the ID.
         */
        private ObjectID node;
        private long expires;
    }

    /**
     * Builds a read view over the content model of the request's user; a ModelException from
     * getting it is rethrown wrapped in ModelIOException.
     */
    public WebdavTreeModel<ContentNode> getWebdavTreeModel(URI uri, Map properties, Context context)
            throws IOException, ResolutionException {
        try {
            return new ContentWebdavTreeModel(ModelUtil.from(ResolverUtil.getHttpServletRequest(context),
                ResolverUtil.getHttpServletResponse(context)).getContentModel());
        } catch (ModelException e) {
            throw new ModelIOException(e);
        }
    }

    public WebdavTreeModelController<ContentNode, ModifiableContentNode> getWebdavTreeModelController(URI uri,
            Map properties, Context context) throws IOException, ResolutionException {
        final HttpServletRequest request = ResolverUtil.getHttpServletRequest(context);
        try {
            // The controller home is looked up through JNDI on every call; a naming failure
            // becomes an IOException and a ModelException a ModelIOException.
            final ContentModelControllerHome home = (ContentModelControllerHome) new InitialContext()
                .lookup(ContentModelControllerHome.JNDI_NAME);
            // The controller is created for this request and response, and the request is kept for
            // its locale when pages are created or copied.
            return new ContentWebdavTreeModelController(home.getContentModelControllerProvider()
                .createContentModelController(request, ResolverUtil.getHttpServletResponse(context)), request);
        } catch (NamingException e) {
            throw new IOException(e);
        } catch (ModelException e) {
            throw new ModelIOException(e);
        }
    }

    private static class ContentWebdavTreeModel implements WebdavLockableTreeModel<ContentNode> {

        private final TreeModel<ContentNode> model;

        ContentWebdavTreeModel(TreeModel<ContentNode> aModel) {
            model = aModel;
        }

        /**
         * Walks the scheme-specific part segment by segment: the first non-empty segment must name
         * the root itself, and each later one a child of the node found so far. Empty segments are
         * skipped, so cm:A//B resolves like cm:A/B; an empty path or any unmatched segment gives
         * null. For cm:A/B the root must be named A and one of its children B.
         */
        public ContentNode getItem(URI uri) throws IOException {
            try {
                ContentNode node = null;
                for (String name : uri.getSchemeSpecificPart().split("/")) {
                    if (name.length() > 0) {
                        node = node == null ? matching(name, model.getRoot()) : child(node, name);
                        if (node == null) {
                            break;
                        }
                    }
                }
                return node;
            } catch (ModelException e) {
                throw new ModelIOException(e);
            }
        }

        private ContentNode child(ContentNode parent, String name) throws ModelException, IOException {
            // Children are scanned in the model's order and the first with the name wins, so of
            // two children with the same name only the first is reachable.
            for (Iterator<ContentNode> i = model.getChildren(parent); i.hasNext();) {
                final ContentNode child = matching(name, i.next());
                if (child != null) {
                    return child;
                }
            }
            return null;
        }

        private ContentNode matching(String name, ContentNode node) throws IOException {
            return name.equals(getName(node)) ? node : null;
        }

        public TreeModel<ContentNode> getTreeModel() {
            return model;
        }

        /**
         * The unique name wins when set, otherwise the serialized object ID is used, so every node
         * has a name for its path segment. A serialization failure becomes an
         * IllegalStateException, since this method declares no checked exception.
         */
        public String getName(ContentNode item) {
            final ObjectID oid = item.getObjectID();
            if (oid.getUniqueName() != null) {
                return oid.getUniqueName();
            }
            try {
                return IdentificationMgr.getIdentification().serialize(oid);
            } catch (SerializationException e) {
                throw new IllegalStateException(e);
            }
        }

        public Localized getLocalized(ContentNode item) {
            return item;
        }

        public boolean isCollection(ContentNode item) {
            return true;
        }

        /**
         * A node has no content of its own: its source carries no body, as a folder's.
         */
        public DataSource createDataSource(ContentNode item) {
            return new DefaultDataSource();
        }

        public void dispose() {
        }

        /**
         * Both exclusive and shared locks are offered for every node; lock decides how they may
         * combine.
         */
        public SupportedLockType getSupportedLock(ContentNode item) {
            return SupportedLockType.EXCLUSIVE_SHARED;
        }

        /**
         * Walks the locks of all nodes. An expired lock with a non-negative timeout is removed as
         * it is met, and only live locks on this node's ID reach the handler. The concurrent map
         * allows this removal during the iteration.
         */
        public void visitLocks(WebdavLockHandler handler, ContentNode item) throws SAXException {
            final long now = System.currentTimeMillis();
            for (NodeLock lock : LOCKS.values()) {
                if (lock.getTimeout() >= 0 && lock.expires < now) {
                    LOCKS.remove(lock.getLockToken());
                } else if (lock.node.equals(item.getObjectID())) {
                    handler.activeLock(lock);
                }
            }
        }
    }

    private static final class ContentWebdavTreeModelController extends ContentWebdavTreeModel
            implements WebdavRenameableTreeModelController<ContentNode, ModifiableContentNode>,
            WebdavLockableTreeModelController<ContentNode, ModifiableContentNode>,
            WebdavCopyableTreeModelController<ContentNode, ModifiableContentNode> {

        private final ContentModelController<ContentNode, ModifiableContentNode> controller;

        private final HttpServletRequest request;

        ContentWebdavTreeModelController(ContentModelController<ContentNode, ModifiableContentNode> aController,
                HttpServletRequest aRequest) {
            // The controller doubles as the tree model of the inherited read methods, so names and
            // children are looked up through it.
            super(aController);
            controller = aController;
            request = aRequest;
        }

        /** A page has no content of its own to update. */
        public boolean update(ModifiableContentNode modifiable, InputStream inputStream) {
            return false;
        }

        public TreeModelController<ContentNode, ModifiableContentNode> getTreeModelController() {
            return controller;
        }

        /** Only collections are created: pages, whose unique name and title (in the request's locale) are the name. */
        public WebdavCreationContext<ContentNode> createCreationContext(final String name, boolean isCollection,
                InputStream inputStream, ContentNode parent) {
            // Gives null for a non-collection; the returned context reads the request's locale
            // only when getCreationContext is called.
            return !isCollection ? null : new WebdavCreationContext<ContentNode>() {
                public Class<? extends Modifiable> getNodeClass() {
                    return ModifiableContentNode.class;
                }

                public CreationContext getCreationContext() {
                    return new PageCreationContext(name, request.getLocale(), name);
                }
            };
        }

        /** A copy is a new page, named and titled by its name, or the copied page's title for a page copied with its parent. */
        public WebdavCopyContext<ContentNode> createCopyContext(final String name, final ContentNode node, ContentNode newParent) {
            return new WebdavCopyContext<ContentNode>() {
                public Class<? extends Modifiable> getNodeClass() {
                    return ModifiableContentNode.class;
                }

                public CreationContext getCreationContext() {
                    return new PageCreationContext(name, request.getLocale(),
                        name != null ? name : node.getTitle(request.getLocale()));
                }
            };
        }

        /** An exclusive lock is refused where the node has a lock, and any lock where it has an exclusive one. */
        public URI lock(ContentNode item, WebdavLockInfo info) throws IOException {
            final NodeLock lock = new NodeLock();
            if (info.getLockScope() != null) {
                lock.setLockScope(info.getLockScope());
            }
            if (info.getLockType() != null) {
                lock.setLockType(info.getLockType());
            }
            // Only the first offered timeout is used, in seconds; none offered means -1, a lock
            // that never ends. For a timeout of 60 set at time t, expires is t + 60000.
            final long[] timeouts = info.getTimeouts();
            lock.setTimeout(timeouts == null || timeouts.length == 0 ? -1 : timeouts[0]);
            // For a negative timeout this lies in the past, which is why visitLocks tests the
            // timeout before expires.
            lock.expires = System.currentTimeMillis() + lock.getTimeout() * 1000;
            lock.setInfiniteDepth(info.isInfiniteDepth());
            lock.setOwner(info.getOwner());
            lock.node = item.getObjectID();
            // The conflict check and the insert run under the map's monitor, so two lock calls
            // cannot both pass the check for the same node.
            synchronized (LOCKS) {
                for (NodeLock other : LOCKS.values()) {
                    // Two shared locks on one node coexist; on a conflict the exception leaves
                    // before a token is made or anything is stored.
                    if (other.node.equals(lock.node) && (other.getLockScope() == DefaultWebdavContentHandler.LockScope.EXCLUSIVE
                            || lock.getLockScope() == DefaultWebdavContentHandler.LockScope.EXCLUSIVE)) {
                        throw new WebdavLockedException(item);
                    }
                }
                // A random UUID in the opaquelocktoken scheme gives each lock its own token, which
                // is also its key in the map.
                lock.setLockToken(URI.create("opaquelocktoken:" + UUID.randomUUID()));
                LOCKS.put(lock.getLockToken(), lock);
            }
            return lock.getLockToken();
        }

        public boolean unlock(URI lockToken, ContentNode item) {
            final NodeLock lock = LOCKS.get(lockToken);
            // True only when the token is known, belongs to this node's ID and this call did the
            // removal; a token of another node leaves the lock in place.
            return lock != null && lock.node.equals(item.getObjectID()) && LOCKS.remove(lockToken) != null;
        }

        public void rename(String name, ModifiableContentNode modifiable) throws CannotModifyPropertyException {
            // Sets the unique name that getName returns first, so the node's path segment becomes
            // the new name.
            modifiable.getModifiableObjectID().setUniqueName(name);
        }

        public void commit() throws CannotCommitException {
            controller.commit();
        }

        public void dispose() {
            // Overrides the model's empty dispose to release the user's controller.
            controller.dispose();
        }
    }
}
