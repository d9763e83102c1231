package com.ibm.wps.model.controller.provider;

import com.ibm.portal.CreationContext;
import com.ibm.portal.ListModel;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.ModelException;
import com.ibm.portal.ModifiableObjectID;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentModelController;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModelController;
import com.ibm.portal.content.ModifiableContentNode;
import com.ibm.portal.model.controller.exceptions.CannotCommitException;
import com.ibm.portal.model.controller.exceptions.CannotInstantiateModifiableNodeException;
import com.ibm.portal.model.controller.exceptions.CannotModifyPropertyException;
import com.ibm.wps.command.composition.AbstractModelCommand;
import com.ibm.wps.command.composition.CreateCompositionCommand;
import com.ibm.wps.command.composition.DeleteCompositionCommand;
import com.ibm.wps.command.composition.RenameCompositionCommand;
import com.ibm.wps.command.composition.TransferCompositionCommand;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The content model controller of a request's user. It reads through his content model and keeps
 * the changes (new pages, moves, deletions, new names) until commit, which runs them in their
 * order as the composition commands of the user, so that his access rights apply.
 */
public class ContentModelControllerImpl implements ContentModelController<ContentNode, ModifiableContentNode> {

    /**
     * What a new page is created from: its unique name and its title in a locale.
     */
    public static class PageCreationContext implements CreationContext {

        private final String uniqueName;

        private final Locale locale;

        private final String title;

        public PageCreationContext(String aUniqueName, Locale aLocale, String aTitle) {
            uniqueName = aUniqueName;
            locale = aLocale;
            title = aTitle;
        }
    }

    private final ModelUtil modelUtil;

    private final ContentModel<ContentNode> model;

    /** The locale of the request, in which pages are renamed. */
    private final Locale locale;

    /** A change that the commit makes. */
    private interface Change {
        void run() throws Exception;
    }

    /** The changes in the order they were made; commit runs them. */
    private final List<Change> changes = new ArrayList<Change>();

    ContentModelControllerImpl(ModelUtil aModelUtil, Locale aLocale) throws ModelException {
        modelUtil = aModelUtil;
        locale = aLocale;
        model = aModelUtil.getContentModel();
    }

    public boolean hasChildren(ContentNode node) throws ModelException {
        return model.hasChildren(node);
    }

    public Iterator<ContentNode> getChildren(ContentNode node) throws ModelException {
        return model.getChildren(node);
    }

    public ContentNode getParent(ContentNode node) throws ModelException {
        return model.getParent(node);
    }

    public ContentNode getRoot() throws ModelException {
        return model.getRoot();
    }

    public boolean confirmCreate(Class<? extends ModifiableContentNode> implementation, CreationContext context) {
        return context instanceof PageCreationContext;
    }

    public ModifiableContentNode create(Class<? extends ModifiableContentNode> implementation, CreationContext context)
            throws CannotInstantiateModifiableNodeException {
        if (!confirmCreate(implementation, context)) {
            throw new CannotInstantiateModifiableNodeException();
        }
        return new ModifiableNode(null, (PageCreationContext) context);
    }

    public ModifiableContentNode getModifiableNode(ContentNode node) {
        return node instanceof ModifiableNode ? (ModifiableNode) node : new ModifiableNode(node, null);
    }

    /** A new page is its own node until the commit stores it; an existing one is the model's node. */
    public ContentNode resolve(ModifiableContentNode modifiable) {
        final ModifiableNode node = (ModifiableNode) modifiable;
        return node.node == null ? node : node.node;
    }

    public boolean confirmInsert(ContentNode node, ContentNode parent, ContentNode nextSibling) {
        return parent != null;
    }

    /**
     * A new page is created below the parent, for the parent's markups (by name; the content model lists
     * only the pages of the request's markup); an existing one is moved there.
     */
    public void insert(ContentNode node, ContentNode parent, ContentNode nextSibling) throws ModelException {
        if (node instanceof ModifiableNode && ((ModifiableNode) node).context != null) {
            final ModifiableNode page = (ModifiableNode) node;
            final CreateCompositionCommand create = new CreateCompositionCommand();
            create.setUniqueName(page.context.uniqueName);
            create.setTitle(page.context.locale, page.context.title);
            final CreateCompositionCommand parentCreate = parent instanceof ModifiableNode ? ((ModifiableNode) parent).create : null;
            if (parentCreate != null) {
                // a new page below a new page (a copied subtree): its parent exists once the parent's command ran
                page.markups = ((ModifiableNode) parent).markups;
                changes.add(() -> create.setContentParent(parentCreate.getResult()));
            } else {
                create.setContentParent(parent);
                page.markups = new HashSet<String>();
                for (Iterator<?> i = parent.getMarkups().iterator(); i.hasNext();) {
                    page.markups.add((String) i.next());
                }
            }
            create.setMarkups(page.markups);
            page.create = create;
            change(create);
        } else {
            final TransferCompositionCommand transfer = new TransferCompositionCommand();
            transfer.setComposition(node);
            transfer.setNewParentComposition(parent);
            change(transfer);
        }
    }

    public boolean confirmDelete(ContentNode node) {
        return true;
    }

    public void delete(ContentNode node) {
        final DeleteCompositionCommand delete = new DeleteCompositionCommand();
        delete.setComposition(node);
        change(delete);
    }

    /** The user and the model context of the request run the command. */
    private void change(AbstractModelCommand command) {
        command.setUser(modelUtil.getModelContext().getUser());
        command.setModelContext(modelUtil.getModelContext());
        changes.add(command::execute);
    }

    public void commit() throws CannotCommitException {
        try {
            for (Change change : changes) {
                change.run();
            }
        } catch (Exception e) {
            throw new CannotCommitException(e);
        } finally {
            changes.clear();
        }
    }

    public LayoutModelController getLayoutModelController(ContentPage page) {
        throw new UnsupportedOperationException("The layout of a page is not changed through this controller.");
    }

    public void dispose() {
        changes.clear();
    }

    /**
     * A modifiable page: a new one (with its creation context) or an existing node of the model,
     * whose reading methods it hands on.
     */
    private final class ModifiableNode implements ModifiableContentNode, ModifiableObjectID {

        private final ContentNode node;

        private final PageCreationContext context;

        /** A new page's command and markups, once it is inserted. */
        private CreateCompositionCommand create;

        private Set<String> markups;

        ModifiableNode(ContentNode aNode, PageCreationContext aContext) {
            node = aNode;
            context = aContext;
        }

        public ObjectID getObjectID() {
            return node == null ? null : node.getObjectID();
        }

        public ModifiableObjectID getModifiableObjectID() {
            return this;
        }

        /** The new name is the page's unique name and its title in the locale of the request. */
        public void setUniqueName(final String uniqueName) throws CannotModifyPropertyException {
            final RenameCompositionCommand rename = new RenameCompositionCommand();
            rename.setComposition(node);
            rename.setLocale(locale);
            rename.setTitle(uniqueName);
            change(rename);
            changes.add(() -> IdentificationMgr.getIdentification().setUniqueName(node.getObjectID(), uniqueName));
        }

        public String getTitle(Locale locale) {
            return node != null ? node.getTitle(locale) : locale.equals(context.locale) ? context.title : null;
        }

        public String getDescription(Locale locale) {
            return node == null ? null : node.getDescription(locale);
        }

        public ListModel<Locale> getLocales() {
            return node == null ? null : node.getLocales();
        }

        public ListModel getMarkups() throws ModelException {
            return node == null ? null : node.getMarkups();
        }

        public boolean supportsMarkup(String markupName) throws ModelException {
            return node != null && node.supportsMarkup(markupName);
        }

        public boolean supportsMarkup(Markup markup) throws ModelException {
            return node != null && node.supportsMarkup(markup);
        }

        public boolean isActive() throws ModelException {
            return node == null || node.isActive();
        }

        public ContentNodeType getContentNodeType() {
            return node == null ? ContentNodeType.PAGE : node.getContentNodeType();
        }
    }
}
