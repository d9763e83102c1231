/*
 * Renders WebDAV PROPFIND responses from a tree model: the public parse entry checks the command,
 * opens a multistatus element and walks the target item and, down to the request's depth, its
 * children. For each item one reused ResourceImpl is reset with that item's name, URI, parent and
 * data source, handed to the subclass's parseResource, then disposed. Properties are written by
 * webdavProperties, which sends each requested property name to an on-prefixed handler found by
 * reflection in getPropertyCallbacks and records a status per property: 200 when a value is
 * written, 204 when the source exists but has no value, 404 when the model cannot supply it or the
 * property is unknown. Locks, ACLs and privileges come from optional model interfaces through
 * visitor callbacks into the same resource.
 */
package com.ibm.wps.resolver.webdav.tree;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Disposable;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.TreeModel;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.webdav.DefaultWebdavContentHandler;
import com.ibm.portal.resolver.webdav.commands.WebdavCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand.PropertyStatus;
import com.ibm.portal.resolver.webdav.tree.WebdavAccessControlEntry;
import com.ibm.portal.resolver.webdav.tree.WebdavAccessControlEntryHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavAccessControlTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavAclRestrictionHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavLock;
import com.ibm.portal.resolver.webdav.tree.WebdavLockHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavLockableTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavPrivilegeHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavPropertiesTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavSupportedPrivilege;
import com.ibm.portal.resolver.webdav.tree.WebdavSupportedPrivilegeHandler;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModel;
import com.ibm.portal.resolver.webdav.tree.WebdavTreeModelEx;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.webdav.Constants;
import com.ibm.wps.resolver.webdav.tree.exceptions.WebdavItemNotFoundException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An abstract base class for PropFind commands that operate on a WebDAV tree model.
 */
public abstract class AbstractWebdavTreeModelPropFindCommand<T, R extends AbstractWebdavTreeModelPropFindCommand.ResourceImpl,
                                                             REQ extends WebdavPropFindCommand.Request, RESP extends WebdavCommand.Response>
extends AbstractWebdavTreeModelCommand<T>
implements WebdavPropFindCommand, DebugParser, Constants,
            com.ibm.wps.resolver.servlet.Constants {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public interface Dependencies
    extends AbstractWebdavTreeModelCommand.Parameters {}

    /**
     * Per-item state plus the property handlers; one instance is reset, rendered and disposed for
     * each item in the walk, and it also serves as the visitor the lock and ACL models call back
     * into while a property is being written.
     */
    protected class ResourceImpl
    implements Disposable, DebugParser, WebdavPropFindCommand.Resource, WebdavPropFindCommand.Property,
                WebdavLockHandler, WebdavAccessControlEntryHandler,
                WebdavPrivilegeHandler, WebdavSupportedPrivilegeHandler,
                WebdavAclRestrictionHandler {
        /**
         * Property name to handler method, built once per resource by the subclass's
         * getPropertyCallbacks and read by webdavProperties.
         */
        private final Map<QName,Method> callbacks;
        private final TreeModel<T> treeModel;
        /**
         * Field initializers run before the constructor body, so the command's tree model must
         * already be configured when a resource is created; treeModel and the optional views below
         * are all derived from this value.
         */
        private final WebdavTreeModel<T> model = getWebdavTreeModel();
        private final Map<String,QName> predefinedUsers;
        private final WebdavCommand.Response response;
        /**
         * Null unless the model implements the lockable interface; onLockDiscovery and
         * onSupportedLock then answer 404.
         */
        private final WebdavLockableTreeModel<T> lockModel;
        /**
         * Null unless the model supports access control; every ACL-related handler answers 404 in
         * that case.
         */
        private final WebdavAccessControlTreeModel<T> aclModel;
        private final WebdavPropertiesTreeModel<T> propModel;
        /**
         * When present, data sources are created through it with a "download" hint instead of the
         * plain model call.
         */
        private final WebdavTreeModelEx<T> modelEx;
        
        /** The item being rendered as a resource. */
        private T item;

        /** The parent of the item, {@code null} for a root item. */
        private T parentItem;

        /** The content handler receiving the properties being written out. */
        private DefaultWebdavContentHandler handler;
        
        /** The current status of a property being written out. */
        private PropertyStatus status;
        
        /**
         * The delegate data source responsible for creating streams.
         */
        private DataSource delegate;

        /**
         * The delegate data source responsible for the time stamp
         * fields for a resource.
         */
        private TimeStamped timeStamped;
        
        /**
         * Localized view of the item taken from the model in reset; when null, display name and
         * content language answer 404.
         */
        private Localized localized;
        
        /**
         * The content length, if it can be determined.
         */
        private ContentLengthDataSource contentLength;
        
        /**
         * The content length, if it can be determined from the content disposition.
         */
        private ContentDispositionDataSource contentDisposition;

        /**
         * The checksum, if one exists.
         */
        private DataSourceChecksum checksum;

        /** The absolute URI for the currently viewed resource. */
        private String uri;

        /** Is {@code this} resource a collection? */
        private boolean isCollection;

        /**
         * The response is kept for elements written through it rather than through the content
         * handler, such as active locks and privileges given as a Source.
         */
        public ResourceImpl(final WebdavCommand.Response response) {
            super();
            assert response != null;
            
            this.treeModel = model.getTreeModel();
            
            this.lockModel = model instanceof WebdavLockableTreeModel ?
                (WebdavLockableTreeModel<T>) model : null;
            this.aclModel = model instanceof WebdavAccessControlTreeModel ?
                (WebdavAccessControlTreeModel<T>) model : null;
            this.propModel = model instanceof WebdavPropertiesTreeModel ?
                (WebdavPropertiesTreeModel<T>) model : null;
            this.modelEx = model instanceof WebdavTreeModelEx ?
                (WebdavTreeModelEx<T>) model : null;
            this.callbacks = getPropertyCallbacks();            
            this.predefinedUsers = getPredefinedUsers();
            this.response = response;
        }

        /**
         * Prefers the extended model so it can pass the "download" hint; the returned source
         * supplies timestamps, content type and possibly length.
         */
        protected DataSource createDataSource(T aItem)
        throws IOException {
            assert aItem != null;
            assert model != null;
            return modelEx != null ? modelEx.createDataSource(aItem, "download") : model.createDataSource(aItem);
        }

        /**
         * Utility function for subclasses.
         * 
         * @return the model as a properties tree model, or {@code null} if the model does not support properties.
         */
        protected WebdavPropertiesTreeModel<T> getWebdavPropertiesTreeModel(){
            return propModel;
        }

        /**
         * Active locks are written to the response, not to the per-property handler, so this works
         * only while the lock model is visiting inside onLockDiscovery.
         */
        public void activeLock(final WebdavLock lock)
        throws SAXException {
            if (lock != null) {
                response.webdavActiveLock(lock);
            }
        }
        
        /**
         * Maps each restriction constant to its element; a null restriction writes nothing and a
         * constant not listed here raises IllegalStateException.
         */
        public void handleAclRestriction(final WebdavAccessControlTreeModel.AclRestriction restriction)
        throws IOException, SAXException {
            if (restriction != null) {
                switch (restriction) {
                case GRANT_ONLY:
                    handler.webdavGrantOnly();
                    break;

                case NO_INVERT:
                    handler.webdavNoInvert();                    
                    break;

                case DENY_BEFORE_GRANT:
                    handler.webdavDenyBeforeGrant();                    
                    break;

                case REQUIRED_PRINCIPALS:
                    handler.webdavRequiredPrincipals();                    
                    break;

                default:
                    throw new IllegalStateException();
                }
            }
        }

        /**
         * Writes one ace element; an entry without a principal produces an empty ace, and because
         * failures inside are caught, endAce is still emitted so the XML stays balanced.
         */
        public void activeAccessControlEntry(
            final WebdavAccessControlEntry ace)
        throws SAXException, IOException {
            if (ace != null) {
                handler.startAce();
                try {
                    URI principal;
                    if ((principal = ace.getPrincipal()) != null) {
                        handler.startPrincipal();
                        
                        // The principal is written as an href or a predefined user element
                        // depending on its form, see handleUser.
                        handleUser(principal);

                        handler.endPrincipal();

                        if (ace.getInherited() != null) {
                            handler.webdavInherited();
                        }

                        if (ace.isProtected()) {
                            handler.webdavProtected();
                        }

                        handler.startGrant();

                        // The entry calls back into handlePrivilege for each privilege, which
                        // lands inside the grant element opened just above.
                        ace.visitPrivileges(this);

                        handler.endGrant();
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                handler.endAce();
            }
        }
        
        /**
         * An identifier beginning with "http" becomes an href; anything else is looked up in
         * predefinedUsers, e.g. "dav:all" becomes the PROP_ALL_USERS element, and an unmatched
         * identifier writes nothing, leaving the surrounding element empty.
         */
        private void handleUser(final URI uri)
        throws SAXException, MalformedURLException {
            final String principlalId = uri.toString();

            if (principlalId.startsWith("http")) {
                handler.webdavHref(principlalId);
            } else {
                final QName predefined;
                if ((predefined = predefinedUsers.get(principlalId)) != null) {
                    handler.webdavElement(predefined);
                }
            }
        }
        
        public void handlePrivilege(final QName privilege)
        throws SAXException, IOException {
            if (privilege != null) {
                handler.webdavPrivilege(privilege);
            }
        }

        /**
         * Privileges given as an XML Source are written through the response rather than the
         * handler, unlike the QName overload above.
         */
        public void handlePrivilege(final Source privilege)
        throws SAXException, IOException {
            if (privilege != null) {
                response.webdavPrivilege(privilege);
            }
        }

        /**
         * Order inside a supported-privilege element is: the privilege itself, an optional
         * localized description, the abstract marker, then nested supported privileges visited
         * recursively through this same method.
         */
        public void supportedPrivilege(final WebdavSupportedPrivilege privilege)
        throws SAXException, IOException {
            if (privilege != null) {
                handler.startSupportedPrivilege();
                privilege.visitPrivilege(this);

                final LocalizedContext context;
                // The description is only written when a localized context exists; its key and
                // value are passed as locale and text.
                if ((context = getLocalizedContext()) != null) {
                    final Map.Entry<Locale,String> description =
                        context.getLocalizedDescription(privilege);
                    handler.webdavDescription(description.getKey(), description.getValue());
                }
                
                if (privilege.isAbstract()) {
                    handler.webdavAbstract();
                }
                
                privilege.visitContainedPrivileges(this);
                handler.endSupportedPrivilege();
            }
        }

        /**
         * Clears the per-item references and disposes the data source; isCollection and parentItem
         * are left alone, so parse can still ask isCollection() after disposing to decide whether
         * to recurse.
         */
        public void dispose() {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "dispose()");
            }
            this.item = null;
            this.localized = null;
            this.name = null;
            this.timeStamped = null;
            this.contentLength = null;
            this.contentDisposition = null;
            this.uri = null;

            // The delegate is the data source created in reset, so it is released once per item.
            Disposer.tryDispose(delegate);
            this.delegate = null;

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "dispose()");
            }
        }

        public void endPrefixMappings(ContentHandler handler)
        throws SAXException
        {
        }

        /**
         * Returns a reader that dumps the state of this resource.
         */
        public XMLReader getDumpReader(final Map context) {
            // Exposes the current item state for debug dumps.
            return new DebugParserBase(this, context) {
                public void dump(Object context)
                throws SAXException, IOException {
                    dumpObject("item", ResourceImpl.this.item);
                    dumpObject("name", ResourceImpl.this.name);
                    dumpObject("uri", ResourceImpl.this.uri);
                    dumpObject("isCollection", ResourceImpl.this.isCollection);
                    dumpObject("localized", ResourceImpl.this.localized);
                    dumpObject("timeStamped", ResourceImpl.this.timeStamped);
                }
            };
        }
        
        /**
         * The name of the resource.
         */
        private String name;
        
        /**
         * Returns the default HTTP status of resources.
         * 
         * @return the default HTTP status used by resources. The value is {@code 200}.
         * @postcondition return == 200
         */
        public int getStatus() {
            return 200;
        }
        
        /**
         * Compute and return the content length.
         * 
         * @return {@code -1} if the content length was not computed.
         */
        private long getContentLength() {
            // A dedicated content-length source wins; otherwise the disposition's file size is
            // used; -1 signals no length, so a length of 0 is still reported.
            final long rc;
            if (contentLength != null) {
                rc = contentLength.getContentLength();
            } else if (contentDisposition != null) {
                rc = contentDisposition.getFileSize();
            } else {
                rc = -1L;
            }
            return rc;
        }

        public boolean isCollection() {
            return isCollection;
        }
        
        /**
         * Must be called before any property is written for an item; the writer is extended with
         * this item's name, so the caller must restore its position afterwards, which the
         * recursive parse does with seek.
         */
        public void reset(
            final CharWriter writer,
            final T item)
        throws ModelException, IOException {
            assert item != null;

            final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
            if (logging) {
                LOGGER.entering(LOG_CLASS,"reset(aBuffer, aItem)", new Object[] {item});
            }

            this.item = item;
            this.name = model.getName(this.item);
            this.localized = model.getLocalized(this.item);
            this.isCollection = model.isCollection(this.item);
            // A null parent marks a root item, used by onIsRoot and onParentName.
            this.parentItem = treeModel.getParent(this.item);
            
            if (logging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,"reset(aBuffer, aItem)",
                    "name = [{0}], isCollection = [{1}], item = [{2}], parentItem = [{3}].",
                    new Object[] {this.name, isCollection, this.item, this.parentItem});
            }
            
            assert this.name != null;
            
            // Only a collection may have children.
            assert isCollection || !model.getTreeModel().hasChildren(this.item);
           
            // The URI is the writer's current path plus this name, with the collection flag passed
            // so the appended segment can differ for collections.
            this.uri = append(writer, this.name, this.isCollection).toString();

            // One data source backs timestamps, content type and length; contentLength and
            // contentDisposition are only set when the source implements them, relying on dispose
            // having cleared the previous item's values.
            final DataSource ds = createDataSource(this.item);
            // Assigned without a cast because a DataSource is also TimeStamped.
            this.timeStamped = ds;
            this.delegate =  ds;
            if (ds instanceof ContentLengthDataSource) {
                this.contentLength = (ContentLengthDataSource) ds;
            }
            if (ds instanceof ContentDispositionDataSource) {
                this.contentDisposition = (ContentDispositionDataSource) ds;
            }

            if (logging) {
                LOGGER.exiting(LOG_CLASS,"reset(aBuffer, aItem)");
            }
        }

        public void startPrefixMappings(ContentHandler handler)
        throws SAXException
        {
        }

        public String toString() {
            return Helper.toString(this);
        }

        public String getURI() {
            return uri;
        }
        
        /**
         * Writes each requested property by invoking its callback, reporting unknown properties as not found.
         */
        protected void webdavProperties(final PropertyStatus callback,
            final DefaultWebdavContentHandler handler, final Set<QName> properties)
        throws SAXException {
            assert handler != null;
            assert callback != null;
            assert properties != null;
            // One argument array is reused for every reflective call, each handler taking the
            // property QName as its only parameter.
            final Object[] args = new Object[1];
            // Handler and status are only valid for the duration of this call; every on-handler
            // reads them, and the finally block clears both so a handler called outside this
            // method would fail.
            this.handler = handler;
            this.status = callback;
            try {
                Method method;
                for (final QName property : properties) {
                    if ((method = callbacks.get(property)) != null) {
                        args[0] = property;
                        method.invoke(this, args);
                    } else {
                        // Properties with no matching handler are reported as 404 instead of
                        // failing the whole response.
                        onUnknownProperty(property);
                    }
                }
            } catch (final IllegalAccessException ex) {
                throw new LocalizedSAXException(ex);
            } catch (final InvocationTargetException ex) {
                // A SAXException thrown by a handler is passed on unchanged; any other cause is
                // wrapped so the caller sees only SAX failures.
                final Throwable cause = ex.getCause();
                if (cause instanceof SAXException) {
                    throw (SAXException) cause;
                } else {
                    throw new LocalizedSAXException(cause);
                }
            } finally {
                this.status = null;
                this.handler = null;
            }
        }

        /**
         * Opens an acl element and lets the ACL model visit the item's entries, each arriving in
         * activeAccessControlEntry; without an ACL model the property is 404.
         */
        protected void onAcl(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onAcl(qName)");
            }
            int code = 200;
            if (aclModel != null) {
                handler.startAcl();
                aclModel.visitAccessControlList(this, item);
                handler.endAcl();
            } else {
                code = 404;
            }
            status.setStatus(property, code);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onAcl(qName)");
            }
        }

        /**
         * Restrictions are visited once for the model, not per item, and arrive in
         * handleAclRestriction.
         */
        protected void onAclRestrictions(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onAclRestrictions(qName)");
            }
            int code = 404;
            if (aclModel != null) {
                code = 200;
                handler.startAclRestrictions();
                aclModel.visitAclRestrictions(this);
                handler.endAclRestrictions();
            }
            status.setStatus(property, code);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onAclRestrictions(qName)");
            }
        }

        /**
         * No content class is available from the model, so the property is always reported as 404.
         */
        protected void onContentClass(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        /**
         * 404 without a timestamp source, 204 when the source has no creation date, 200 once the
         * date is written.
         */
        protected void onCreationDate(final QName property)
        throws SAXException {
            int code = 404;
            if (timeStamped != null) {
                code = 204;
                final Date date;
                if ((date = timeStamped.getCreated()) != null) {
                    handler.webdavCreationDate(date);
                    code = 200;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * The ACL model visits the privileges the current user holds on this item, calling back
         * into handlePrivilege.
         */
        protected void onCurrentUserPrivilegeSet(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onCurrentUserPrivilegeSet(qName)");
            }
            int code = 404;
            if (aclModel != null) {
                code = 200;
                handler.startCurrentUserPrivilegeSet();
                aclModel.visitCurrentUserPrivileges(this, item);
                handler.endCurrentUserPrivilegeSet();
            }
            status.setStatus(property, code);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onCurrentUserPrivilegeSet(qName)");
            }
        }

        protected void onDefaultDocument(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        /**
         * Needs both the item's localized data and a localized context; an empty or null title
         * gives 204, a non-empty one is written with 200.
         */
        protected void onDisplayName(final QName property)
        throws SAXException {
            final LocalizedContext localizedContext = getLocalizedContext();

            int code = 404;
            if (localized != null && localizedContext != null) {
                code = 204;
                final Map.Entry<Locale, String> value =
                    localizedContext.getLocalizedTitle(localized);
                final String title = value.getValue();
                if (StringUtils.isStringNonEmpty(title)) {
                    handler.webdavDisplayName(title);
                    code = 200;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * Picks the context's preferred locale among the item's locales, e.g. 204 when none of
         * them is acceptable.
         */
        protected void onGetContentLanguage(final QName property)
        throws SAXException {
            final LocalizedContext localizedContext = getLocalizedContext();

            int code = 404;
            if (localized != null && localizedContext != null) {
                code = 204;
                final Locale locale;
                if ((locale = localizedContext.getPreferredLocale(
                    localized.getLocales())) != null) {
                    handler.webdavGetContentLanguage(locale);
                    code = 200;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * Uses getContentLength, so 404 means neither source could supply a length; a computed 0
         * is written as 200.
         */
        protected void onGetContentLength(final QName property)
        throws SAXException {
            final long length;
            int code = 404;
            if ((length = getContentLength()) >= 0L) {
                code = 200;
                handler.webdavGetContentLength(length);
            }
            status.setStatus(property, code);
        }

        /**
         * 404 without a data source, 204 when it reports an empty or null content type, otherwise
         * the type is written with 200.
         */
        protected void onGetContentType(final QName property)
        throws SAXException {
            int code = 404;
            if (this.delegate != null) {
                final String contentType = this.delegate.getContentType();
                if (StringUtils.isStringNonEmpty(contentType)) {
                    code = 200;
                    handler.webdavGetContentType(contentType);
                } else {
                    code = 204;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * The tag comes from getETag, which yields null for a zero checksum, producing 204 in that
         * case.
         */
        protected void onGetETag(final QName property)
        throws SAXException {
            int code = 404;
            if (this.checksum != null) {
                final String eTag = getETag(checksum);
                if (StringUtils.isStringNonEmpty(eTag)) {
                    handler.webdavGetETag(eTag);
                    code = 200;
                } else {
                    code = 204;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * Same rule as creation date: 404 without a source, 204 without a date, 200 after writing
         * it.
         */
        protected void onGetLastModified(final QName property)
        throws SAXException {
            int code = 404;
            if (timeStamped != null) {
                code = 204;
                final Date date;
                if ((date = timeStamped.getLastModified()) != null) {
                    code = 200;
                    handler.webdavGetLastModified(date);
                }
            }
            status.setStatus(property, code);
        }

        /**
         * Groups are not supported by this class, so the status is 404.
         */
        protected void onGroup(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onGroup(qName)");
            }
            status.setStatus(property, 404);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onGroup(qName)");
            }
        }

        protected void onHref(final QName property)
        throws SAXException {
        
        }
        
        /**
         * Always answers with an empty set and status 200.
         */
        protected void onInheritedAclSet(final QName property)
        throws SAXException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onInheritedAclSet(qName)");
            }
            // Writes an empty set.
            handler.startInheritedAclSet();
            handler.endInheritedAclSet();
            status.setStatus(property, 200);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onInheritedAclSet(qName)");
            }
        }
        
        /**
         * Reflects the flag computed by the model in reset.
         */
        protected void onIsCollection(final QName property)
        throws SAXException {
            handler.webdavIsCollection(isCollection());
            status.setStatus(property, 200);
        }

        protected void onIsHidden(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        protected void onIsReadOnly(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        /**
         * True exactly when reset found no parent for the item.
         */
        protected void onIsRoot(final QName property)
        throws SAXException {
            handler.webdavIsRoot(this.parentItem == null);
            status.setStatus(property, 200);
        }

        protected void onIsStructuredDocument(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        protected void onLastAccessed(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        /**
         * The lockable model visits each lock on the item, and each arrives in activeLock inside
         * the lockdiscovery element.
         */
        protected void onLockDiscovery(final QName property)
        throws SAXException, IOException {
            int code = 404;
            // Only a lockable model can report the locks of a resource.
            if (lockModel != null) {
                handler.startLockDiscovery();
                lockModel.visitLocks(this, item);
                handler.endLockDiscovery();
                code = 200;
            }
            status.setStatus(property, code);
        }

        /**
         * The name comes from the model in reset and is asserted non-null there.
         */
        protected void onName(final QName property)
        throws SAXException {
            handler.webdavName(this.name);
            status.setStatus(property, 200);
        }

        /**
         * With an ACL model the owner element is always written, empty when the item has no owner,
         * and the status is 200.
         */
        protected void onOwner(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onOwner(qName)");
            }
            int code = 200;
            if (aclModel != null) {
                final URI owner = aclModel.getOwner(item);
                handler.startOwner();
                if (owner != null) {
                    handleUser(owner);
                }
                handler.endOwner();
            } else {
                code = 404;
            }
            status.setStatus(property, code);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onOwner(qName)");
            }
        }
        
        /**
         * 404 for a root item, 204 when the parent has an empty name, 200 once the parent name is
         * written.
         */
        protected void onParentName(final QName property)
        throws SAXException, IOException {
            int code = 404;
            if (this.parentItem != null) {
                code = 204;
                final String parentName = model.getName(parentItem);
                if (StringUtils.isStringNonEmpty(parentName)) {
                    handler.webdavParentName(parentName);
                    code = 200;
                }
            }
            status.setStatus(property, code);
        }

        /**
         * Always answers with an empty set and status 200.
         */
        protected void onPrincipalCollectionSet(final QName property)
        throws SAXException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onPrincipalCollectionSet(qName)");
            }
            // Writes an empty set.
            handler.startPrincipalCollectionSet();
            handler.endPrincipalCollectionSet();
            status.setStatus(property, 200);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onPrincipalCollectionSet(qName)");
            }
        }

        /**
         * Collections get the collection resource type; other items get an empty resourcetype
         * element.
         */
        protected void onResourceType(final QName property)
        throws SAXException {
            if (isCollection) {
                handler.webdavResourceType(DefaultWebdavContentHandler.ResourceType.COLLECTION);
            } else {
                handler.webdavResourceType();
            }
            status.setStatus(property, 200);
        }

        protected void onSource(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }

        /**
         * 404 without a lock model, 204 when it reports no lock type for the item; NONE still
         * writes an empty supportedlock element with 200, and EXCLUSIVE_SHARED writes two
         * write-lock entries, exclusive then shared.
         */
        protected void onSupportedLock(final QName property)
        throws SAXException {
            int code = 404;
            if (lockModel != null) {
                final WebdavLockableTreeModel.SupportedLockType lockType = lockModel.getSupportedLock(item);
                code = lockType != null ? 200 : 204;
                if (lockType != null) {
                    this.handler.startSupportedLock();
                    switch (lockType) {
                    case NONE:
                        break;
    
                    case EXCLUSIVE_SHARED:
                        this.handler.webdavLockEntry(DefaultWebdavContentHandler.LockScope.EXCLUSIVE,
                            DefaultWebdavContentHandler.LockType.WRITE);
                        this.handler.webdavLockEntry(DefaultWebdavContentHandler.LockScope.SHARED,
                            DefaultWebdavContentHandler.LockType.WRITE);
                        break;
    
                    case EXCLUSIVE:
                        this.handler.webdavLockEntry(DefaultWebdavContentHandler.LockScope.EXCLUSIVE,
                            DefaultWebdavContentHandler.LockType.WRITE);
                        break;
    
                    case SHARED:
                        this.handler.webdavLockEntry(DefaultWebdavContentHandler.LockScope.SHARED,
                            DefaultWebdavContentHandler.LockType.WRITE);
                        break;
    
                    default:
                        throw new IllegalStateException();
                    }
                    this.handler.endSupportedLock();
                }
            }
            status.setStatus(property, code);
        }

        /**
         * The ACL model visits the supported privileges for the item, each arriving in
         * supportedPrivilege.
         */
        protected void onSupportedPrivilegeSet(final QName property)
        throws SAXException, IOException {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "onSupportedPrivilegeSet(qName)");
            }
            int code = 404;
            if (aclModel != null) {
                code = 200;
                handler.startSupportedPrivilegeSet();
                aclModel.visitSupportedPrivileges(this, item);
                handler.endSupportedPrivilegeSet();
            }
            status.setStatus(property, code);
            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "onSupportedPrivilegeSet(qName)");
            }
        }

        /**
         * Used by webdavProperties for names that have no handler.
         */
        protected void onUnknownProperty(final QName property)
        throws SAXException {
            status.setStatus(property, 404);
        }
    }
    
    private static final char[] hex = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    
    /**
     * Appends the nibbles of value starting with the lowest one and stops once the remaining bits
     * are zero, so at least one digit is written, e.g. 10 appends "A" and 0 appends "0"; the
     * unsigned shift lets negative values terminate.
     */
    private final void toHex(final StringBuilder buffer, int value) {
        do {
            buffer.append(hex[value & 0xF]);
            value >>>= 4;
        } while (value != 0);
    }

    /**
     * Writes the low 32 bits first and then the high 32 bits, and skips the high word entirely
     * when it is zero.
     */
    private final void toHex(final StringBuilder buffer, long value) {
        toHex(buffer, (int) value);
        final int high;
        if ((high = (int) (value >>> 32)) != 0) {
            toHex(buffer, high);
        }
    }

    /**
     * bIsLogging caches whether this level is enabled; some methods check the logger directly
     * instead.
     */
    private static final Level  LOG_LEVEL  = Level.FINER;
    
    private static final String LOG_CLASS = AbstractWebdavTreeModelPropFindCommand.class.getName();
    
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /** The prefix marking a weak entity tag. */
    private static final String WEAK_ETAG = "W/";

    /**
     * Handler methods must start with this prefix; getPropertyCallbacks strips it before matching
     * the rest of the name.
     */
    private static final String PROPERTY_HANDLER_PREFIX = "on";

    /**
     * Maps each property in {@code set} to its handler method, searching the methods declared
     * in {@code claz} and its super classes up to but excluding {@code Object.class}. A handler
     * takes a single parameter of type {@code QName} and its name starts with
     * {@value #PROPERTY_HANDLER_PREFIX}; the rest of its name is matched against the local part
     * of a property, ignoring case (using LOCALE.ENGLISH) and dashes.
     *
     * <p>
     * Callers should cache the returned value since this method uses Java reflection.
     * </p>
     *
     * @param set a set of all potential properties. Cannot be {@code null}.
     * @param claz the class whose handlers are searched. Cannot be {@code null}.
     * @return a map from each property that has a handler to the handler method.
     * @throws NullPointerException if {@code set = null} or {@code claz = null}.
     * @throws AssertionError if assertions are enabled and a property in {@code set} has no handler.
     */
    protected static final Map<QName,Method> getPropertyCallbacks(
        final Set<QName> set, final Class claz) {
        // Handler names are matched case-insensitively and without dashes, e.g. the property
        // "current-user-privilege-set" becomes "currentuserprivilegeset", which matches the method
        // onCurrentUserPrivilegeSet.
        final Map<QName,Method> rc = Collections.newHashMap();

        // A. Index the handlers by the lower cased remainder of their names.
        final Map<String,Method> map = Collections.newHashMap();
        
        String key;
        Class[] paramTypes;
        // The walk goes from the given class up to its superclasses; a superclass method with the
        // same key is put later and replaces the subclass entry in the map, while Method.invoke
        // still dispatches to an overriding method.
        for (Class clazz = claz; clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (final Method m : clazz.getDeclaredMethods()) {
                key = m.getName();
                paramTypes = m.getParameterTypes();
                if (paramTypes.length == 1 &&
                    QName.class.equals(paramTypes[0]) &&
                    key.startsWith(PROPERTY_HANDLER_PREFIX)) {
                    map.put(key.substring(PROPERTY_HANDLER_PREFIX.length()).toLowerCase(Locale.ENGLISH), m);
                }
            }
        }

        // B. Cycle through each property and assign it a method.
        Method m;
        for (final QName e : set) {
            if ((m = map.get(e.getLocalPart().toLowerCase(Locale.ENGLISH).replaceAll("-", ""))) != null) {
                rc.put(e, m);
            } else {
                // A property without a handler is only flagged when assertions are enabled;
                // otherwise it is left out of the map and later reported as unknown.
                assert false : e.toString();
            }
        }
        
        return rc;
    }
    
    /**
     * Infinite depth is mapped to Integer.MAX_VALUE, which the recursive parse treats as unlimited
     * because it only decrements.
     */
    protected static final int getDepth(final WebdavPropFindCommand.Request req) {
        return req.isInfiniteDepth() ? Integer.MAX_VALUE : req.getDepth();
    }

    /**
     * Refreshed in the constructor and in reset so a changed log level is picked up per command.
     */
    private boolean bIsLogging;

    public AbstractWebdavTreeModelPropFindCommand(final Dependencies pars) {
        super(pars);
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    }

    /**
     * Generate an entity tag for a checksum.
     * 
     * <p>If a checksum exists the tag is mapped as an unsigned hexadecimal value.</p>
     *
     * @param checksum the input to create the tag from. Cannot be {@code null}.
     * @return {@code null} if the checksum does not generate a non-zero value. Else, 
     * an ETAG representation of the checksum.
     * @throws NullPointerException if {@code checksum == null}.
     */
    protected final String getETag(final DataSourceChecksum checksum) {
        // A zero checksum yields null; otherwise the value is quoted and prefixed with W/ when
        // weak, e.g. a weak checksum of 10 gives W/"A".
        String rc = null;
        final long value;
        if ((value = checksum.getChecksum()) != 0L) {
            // Twenty characters covers the weak prefix, two quotes and up to sixteen hex digits.
            final StringBuilder sb = new StringBuilder(20);
            if (checksum.isWeak()) {
                sb.append(WEAK_ETAG);
            }
            sb.append('\"');
            toHex(sb, value);
            sb.append('\"');
            rc = sb.toString();
        }
        return rc;
    }

    /**
     * Gets the map from each property that can be interrogated by this class and all its sub
     * classes to the method handling it.
     * 
     * <p>
     * Subclasses should cache the returned value since
     * {@link #getPropertyCallbacks(Set, Class)} uses the Java Reflection API.
     * </p>
     * 
     * @return the map of QName to method that can be used to interrogate the property.
     * @see #getPropertyCallbacks(Set, Class)
     */
    protected abstract Map<QName,Method> getPropertyCallbacks();
    
    /**
     * Utility method returning the predefined users used by this class.
     * 
     * <p>The following users are defined:</p>
     * <ul>
     * <li>dav:authenticated</li>
     * <li>dav:unauthenticated</li>
     * <li>dav:all</li>
     * </ul>
     * 
     * @return a non-{@code null} map. The map <b><i>may be</i></b> modifiable.
     * @postcondition return != null
     * @postcondition containsKey("dav:authenticated")
     * @postcondition containsKey("dav:unauthenticated")
     * @postcondition containsKey("dav:all")
     */
    protected Map<String,QName> getPredefinedUsers() {
        // These keys are the non-URL principal identifiers handleUser recognizes; subclasses may
        // override to add more.
        final Map<String,QName> rc = new HashMap<String,QName>(3);
        rc.put("dav:authenticated", PROP_AUTHENTICATED);
        rc.put("dav:unauthenticated", PROP_UNAUTHENTICATED);
        rc.put("dav:all", PROP_ALL_USERS);
        return rc;
    }

    /**
     * Parse an item and, down to the given depth, its children.
     * 
     * @param depth the number of levels of children to process.
     * @param aBuffer the current path segments. Cannot be {@code null}.
     * @param aResource the resource to populate. Cannot be {@code null}.
     * @param aItem the item to process. Cannot be {@code null}.
     * @param aReq the request object. Cannot be {@code null}.
     * @param aResp the response object. Cannot be {@code null}.
     * @throws ModelException if an unexpected error occurred with the model.
     * @throws SAXException if an unexpected XML or SAX error occurs.
     * @throws IOException if an unexpected I/O occured.
     * @precondition depth >= 0
     * @precondition aResource != null
     * @precondition aItem != null
     * @precondition aReq != null
     * @precondition aResp != null
     */
    protected final void parse(
        final int depth,
        final CharWriter aBuffer,
        final R aResource,
        final T aItem,
        final REQ aReq,
        final RESP aResp)
    throws ModelException, SAXException, IOException {
        // depth 0 renders only this item; depth 1 adds its direct children, and so on.
        assert depth >= 0;
        assert aBuffer != null;
        assert aResource != null;
        assert aItem != null;
        assert aReq != null;
        assert aResp != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,"parse(depth, buffer, resource, item, req, resp)", new Object[] {
                Integer.valueOf(depth), aBuffer, aResource, aItem});
        }

        // Derive the resource information.
        aResource.reset(aBuffer, aItem);
        // The resource is disposed even if rendering fails, so its data source is released for
        // each item.
        try {
            this.parseResource(aResource, aReq, aResp);
        } finally {
            aResource.dispose();
        }

        // Recurse into each child.
        if (depth > 0 && aResource.isCollection()) {
            final WebdavTreeModel<T> model = this.getWebdavTreeModel();
            final TreeModel<T> treeModel = model.getTreeModel();
            assert treeModel != null;
            if (treeModel.hasChildren(aItem)) {
                // The position of this item's path is saved so each child starts from the same
                // prefix instead of its siblings' segments.
                final int aPos = aBuffer.length();
                final Iterator<T> i= treeModel.getChildren(aItem);
                while(i.hasNext()) {
                    // Recurse down each child.  Always remember to
                    // restore State buffer.
                    this.parse(depth-1, aBuffer, aResource, i.next(), aReq, aResp);
                    // Restores the buffer after each child, undoing the segment the child's reset
                    // appended.
                    aBuffer.seek(aPos);
                }
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS,"parse(depth, buffer, resource, item, req, resp)");
        }
    }
    
    /**
     * Process an item.
     *
     * @param aRes the resource to populate.
     * @param aReq the request being processed.
     * @param aResp the response to populate.
     * @throws SAXException if an XML or SAX error occurs.
     * @throws IOException if an I/O error occurs.
     */
    protected void parse(
        final R aRes,
        final REQ aReq,
        final RESP aResp)
    throws SAXException, IOException {
        assert aReq != null;
        assert aResp != null;
        assert aRes != null;
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "parse(req, resp)", new Object[] {
                aReq.getClass(), aResp.getClass()});
        }
        try {
            // An invalid command fails with a not-found exception carrying its URI before any XML
            // is written.
            if (!this.isValid()) {
                throw new WebdavItemNotFoundException(this.getURI());
            }
            final DefaultWebdavContentHandler handler = aResp.getContentHandler();
            handler.startMultiStatus();
            // The path buffer starts with the command's prefix; each resource's reset appends its
            // name to form its URI.
            final CharWriter buffer = new CharWriter();
            buffer.write(this.getPrefix());
            // Starts the recursive walk at the command's target item with the depth taken from the
            // request.
            this.parse(getDepth(aReq), buffer, aRes, this.getItem(), aReq, aResp);
            handler.endMultiStatus();
        } catch (final ModelException ex) {
            // Model failures are turned into an IOException subtype so callers only deal with I/O
            // and SAX errors.
            throw new ModelIOException(ex);
        } finally {
            // Disposes the resource once more in case the walk failed before its own dispose ran.
            aRes.dispose();
        }
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "parse(req, resp)");
        }
    }

    /**
     * Parse a resource.
     * 
     * @throws SAXException if an XML or SAX error occurs.
     */
    protected abstract void parseResource(
        final R res,
        final REQ req,
        final RESP resp)
    throws SAXException;
        
    /**
     * Configure the context 
     */
    public void reset(final URI uri, final WebdavTreeModel<T> model, final Context context)
    throws IOException {
        // Called to point the command at a new URI and model; it must happen before any resource
        // is created, since ResourceImpl reads the model in its field initializers.
        assert uri != null;
        assert model != null;
        assert context != null;
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        super.reset(uri, model, context);
    }
}
