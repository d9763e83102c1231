package com.ibm.wps.scripting.script;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentURL;
import com.ibm.wps.scripting.shell.ClientMessagesRepl;
import com.ibm.wps.scripting.shell.TraceHelper;
import com.ibm.wps.scripting.shell.UsageException;

import java.util.NoSuchElementException;

//
//   This class implements the beany functions for content commands. It is a singleton
//   class and will instantiate the ContentHandling class by inheritance.
//

public final class ContentBean extends ContentHandling {
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is the name getBeanName() reports for this bean.
     */
    public static final String BEAN_NAME = "Content";

    //  We are a singleton class, ensure we are created only once.
    private static ContentBean content_bean = null;

    //  Our default constructor is ok by us, but we do a synchronized
    //  assignment of the singleton instance pointer.
    public ContentBean() throws IllegalStateException {
        // The class is final, so getClass() is always ContentBean.class, and every constructor
        // call locks the same monitor. A second construction reaches notSingleton() before
        // content_bean is overwritten, so the first instance stays registered.
        synchronized (getClass()) {
            if (content_bean != null)
                notSingleton();
            content_bean = this;
        }
    }

    //  Get the bean name for help simplicity.
    public final String getBeanName() {
        // This returns the same constant for every instance.
        return BEAN_NAME;
    }

    //  Returns the singleton instance, or null if none has been created.
    static final ContentBean getInstance() {
        // This returns null until the first ContentBean has been constructed.
        return content_bean;
    }

    //
    //  These are the beany interfaces.
    //

    //  resync
    //
    //  This command is used to synchronize any local state info that consists of
    //  a cached object with the actual instance in the object store. Any cached
    //  data is discarded and new data is reloaded on demand.
    //
    public final void resync() throws Exception {
        // The enabled check comes first, so a disabled bean leaves the cache untouched.
        checkEnabled();
        //  Clear out the existing data held in the implementation's cache.
        getImpl().clearCache();
    }

    //  root
    //
    //  This command will return the OID of the root node in the content tree.
    //
    public final String root() throws Exception {
        String proc = "ContentBean.root";
        try {
            // The trace flag is tested before building the argument array, so nothing is allocated
            // when tracing is off.
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            String rv = generateOID(getImpl().getRoot());
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  select
    //
    //  This command will unconditionally deselect the node. The null OID is
    //  returned as a result.
    //
    public final String select() throws Exception {
        String proc = "ContentBean.select";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            deselect();
            TraceHelper.traceout(proc);
            return null;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  select
    //
    //  This form of select will conditionally select the node specified by the OID.
    //  If the OID is null or is a blank string, the node is deselected.
    //
    public final String select(String oid) throws NoSuchElementException, Exception {
        String proc = "ContentBean.select";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            String rv = null;
            checkEnabled();
            // Only null and the zero-length string deselect. A string of spaces has a non-zero
            // length and goes to resolveOID.
            if ((oid == null) || (oid.length() == 0))
                rv = select();
            else {
                selectNode(resolveOID(oid));
                // This returns the OID generated from the selected node, not the string the caller
                // passed in.
                rv = getCurrentOID();
            }
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  select
    //
    //  This form of select will select the root or the parent of the current
    //  node, as specified by the keyword.
    //
    public final String select(String dummy, String keyword) throws Exception {
        String proc = "ContentBean.select";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { dummy, keyword });
            checkEnabled();
            // Any value other than 1 or 2 leaves the selection as it is, and the current OID is
            // still returned.
            int s = ContentKeywords.MAPPER.mapSelect(keyword);
            switch (s) {
            default:
                break;
            case 1:
                selectNode(getImpl().getRoot());
                break;
            case 2:
                ContentNode parent = getImpl().getParent(getCurrentNode());
                // At a node without a parent, this raises the usage message EJPXD0021E instead of
                // selecting null.
                if (parent == null)
                    UsageException.throwNew(ClientMessagesRepl.MSG_ID_NO_PARENT_0, null, "EJPXD0021E");
                selectNode(parent);
                break;
            }
            String rv = getCurrentOID();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  deselect
    //
    //  The current selection is deselected.
    //
    public final void deselect() throws Exception {
        String proc = "ContentBean.deselect";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            // Passing null to selectNode is how the selection is cleared.
            selectNode(null);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  current
    //
    //  This command will return the OID of the current selection.
    //
    public final String current() throws Exception {
        String proc = "ContentBean.current";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            String rv = getCurrentOID();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  csn
    //
    //  This command will return the OID of the current selection.
    //
    public final String csn() throws Exception {
        String proc = "ContentBean.csn";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            String rv = getCurrentOID();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parent
    //
    //  This command will return the OID of the parent node of the current
    //  selection. If there is no current selection null is returned.
    //
    public final String parent() throws Exception {
        String proc = "ContentBean.parent";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            String rv = null;
            checkEnabled();
            ContentNode csn = getSelection();
            // With nothing selected, this returns null instead of failing.
            if (csn == null)
                rv = null;
            else
                rv = generateOID(getImpl().getParent(csn));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parent
    //
    //  This form of parent allows the OID to be passed as an argument.
    //
    public final String parent(String oid) throws NoSuchElementException, Exception {
        String proc = "ContentBean.parent";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            String rv = generateOID(getImpl().getParent(resolveOID(oid)));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  children
    //
    //  The current selection's ordered list of children is returned as an OID
    //  list. If there is no selection, the OID of the root is returned.
    //
    public final String children() throws Exception {
        String proc = "ContentBean.children";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            String rv = null;
            ContentNode csn = getSelection();
            // With nothing selected, this returns the single root OID, not a list of children.
            if (csn == null)
                rv = generateOID(getImpl().getRoot());
            else
                rv = generateList(getImpl().getChildren(csn));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  children
    //
    //  This form of children allows the OID to be passed as an argument.
    //
    public final String children(String oid) throws Exception {
        String proc = "ContentBean.children";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            String rv = generateList(getImpl().getChildren(resolveOID(oid)));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  path
    //
    //  The ordered list of parents for the current selection is returned
    //  as a list of OIDs. If there is no selection, null is returned.
    //
    public final String path() throws Exception {
        String proc = "ContentBean.path";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            String rv = null;
            checkEnabled();
            ContentNode csn = getSelection();
            // With nothing selected, this returns null instead of an empty list.
            if (csn == null)
                rv = null;
            else
                rv = generateList(getImpl().getPath(csn));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  path
    //
    //  This form of path allows the OID to be passed as an argument.
    //
    public final String path(String oid) throws Exception {
        String proc = "ContentBean.path";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            String rv = generateList(getImpl().getPath(resolveOID(oid)));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  details
    //
    //  This command will issue the details of the current selection as a message.
    //
    public final void details() throws Exception {
        String proc = "ContentBean.details";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            // The details are issued as a message and not returned, so the script gets no value
            // from this command.
            TraceHelper.issueMessage(getDetails(getCurrentNode()));
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  details
    //
    //  This form of details allows the OID to be passed as an argument.
    //
    public final void details(String oid) throws Exception {
        String proc = "ContentBean.details";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            TraceHelper.issueMessage(getDetails(resolveOID(oid)));
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  get
    //
    //  This command will return the selected attribute of the current selection.
    //
    public final String get(String attr) throws Exception {
        String proc = "ContentBean.get";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { attr });
            checkEnabled();
            String rv = getAttribute(getCurrentNode(), attr);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  get
    //
    //  This form of get allows the OID to be passed as an argument.
    //
    public final String get(String oid, String attr) throws Exception {
        String proc = "ContentBean.get";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, attr });
            checkEnabled();
            String rv = getAttribute(resolveOID(oid), attr);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  set
    //
    //  This command will set the selected attribute of the current selection to the
    //  specified value.
    //
    public final void set(String attr, String value) throws Exception {
        String proc = "ContentBean.set";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { attr, value });
            checkEnabled();
            setAttribute(getCurrentNode(), attr, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  set
    //
    //  This form of set will allow the OID to be passed as an argument.
    //
    public final void set(String oid, String attr, String value) throws Exception {
        String proc = "ContentBean.set";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, attr, value });
            checkEnabled();
            setAttribute(resolveOID(oid), attr, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsget
    //
    //  This command will retrieve the specified attribute for the specified locale
    //  for the current resource selection.
    //
    public final String nlsget(String attr, String locale) throws Exception {
        String proc = "ContentBean.nlsget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { attr, locale });
            checkEnabled();
            // The attribute is read through NLSHelper with NLSKeywords.SIMPLE. The locale is
            // passed as given.
            String rv = NLSHelper.getAttribute(getCurrentNode(), NLSKeywords.SIMPLE, attr, locale);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsget
    //
    //  This form of nlsget allows the OID to be passed as an argument.
    //
    public final String nlsget(String oid, String attr, String locale) throws Exception {
        String proc = "ContentBean.nlsget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, attr, locale });
            checkEnabled();
            // This is the same lookup as the one-argument form, for the node named by the OID.
            String rv = NLSHelper.getAttribute(resolveOID(oid), NLSKeywords.SIMPLE, attr, locale);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsset
    //
    //  This command will set the attribute of the current resource for the
    //  specified locale.
    //
    public final void nlsset(String attr, String locale, String value) throws Exception {
        String proc = "ContentBean.nlsset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { attr, locale, value });
            checkEnabled();
            setNLSAttribute(getCurrentNode(), attr, locale, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsset
    //
    //  This form of nlsset allows the OID to be passed as an argument.
    //
    public final void nlsset(String oid, String attr, String locale, String value) throws Exception {
        String proc = "ContentBean.nlsset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, attr, locale, value });
            checkEnabled();
            setNLSAttribute(resolveOID(oid), attr, locale, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsimport
    //
    //  This command will import the specified resource bundle into the resource
    //  store for the specified resource OID.
    //
    public final void nlsimport(String oid, String filename) throws Exception {
        String proc = "ContentBean.nlsimport";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, filename });
            checkEnabled();
            // A null prefix is passed when none is given.
            importNLS(resolveOID(oid), filename, null);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  nlsimport
    //
    //  This command will import the specified resource bundle into the resource
    //  store for the specified resource OID, using the specified prefix.
    //
    public final void nlsimport(String oid, String filename, String prefix) throws Exception {
        String proc = "ContentBean.nlsimport";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, filename, prefix });
            checkEnabled();
            importNLS(resolveOID(oid), filename, prefix);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  urlget
    //
    //  This method will return the URL of the current selection for the specified
    //  markup, or null if the node does not carry URLs.
    //
    public final String urlget(String mup) throws Exception {
        String proc = "ContentBean.urlget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { mup });
            checkEnabled();
            ContentNode cn = getCurrentNode();
            // A node that does not implement ContentURL yields null instead of an error. The
            // markup is passed to getURL unchanged.
            String rv = cn instanceof ContentURL ? ((ContentURL)cn).getURL(mup) : null;
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv; 
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  urlget
    //
    //  This method will return the URL of the specified OID for the specified
    //  markup, or null if the node does not carry URLs.
    //
    public final String urlget(String oid, String mup) throws Exception {
        String proc = "ContentBean.urlget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, mup });
            checkEnabled();
            ContentNode cn = resolveOID(oid);
            // A node that does not implement ContentURL yields null. The markup is passed to
            // getURL unchanged.
            String rv = cn instanceof ContentURL ? ((ContentURL)cn).getURL(mup) : null;
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv; 
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  urlset
    //
    //  This method will set the URI of the current selection for the specified markup.
    //
    public final void urlset(String mup, String uri) throws Exception {
        String proc = "ContentBean.urlset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { mup, uri });
            checkEnabled();
            setURI(getCurrentNode(), mup, uri);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  urlset
    //
    //  This method will set the URI of the specified OID for the specified markup.
    //
    public final void urlset(String oid, String mup, String uri) throws Exception {
        String proc = "ContentBean.urlset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, mup, uri });
            checkEnabled();
            setURI(resolveOID(oid), mup, uri);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parmset
    //
    //  This method will set the parameter to the value specified for the OID
    //  specified.
    //
    public final void parmset(String aOid, String aName, String aValue) throws Exception {
        String proc = "ContentBean.parmset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aOid, aName, aValue });
            checkEnabled();
            setParameter(resolveOID(aOid), aName, aValue);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parmset
    //
    //  This method will set the parameter to the value specified for the current
    //  selection.
    //
    public final void parmset(String aName, String aValue) throws Exception {
        String proc = "ContentBean.parmset";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aName, aValue });
            checkEnabled();
            setParameter(getCurrentNode(), aName, aValue);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parmget
    //
    //  This method will return the value of the named parameter of the current
    //  selection.
    //
    public final String parmget(String aName) throws Exception {
        String proc = "ContentBean.parmget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aName });
            checkEnabled();
            String rv = getParameter(getCurrentNode(), aName);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv; 
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  parmget
    //
    //  This method will return the value of the named parameter of the
    //  specified OID.
    //
    public final String parmget(String aOid, String aName) throws Exception {
        String proc = "ContentBean.parmget";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aOid, aName });
            checkEnabled();
            String rv = getParameter(resolveOID(aOid), aName);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv; 
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  list
    //
    //  This method will return an OID list for the specified list which is
    //  sub-ordinate to the current OID.
    //
    public final String list(String what) throws Exception {
        String proc = "ContentBean.list";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what });
            checkEnabled();
            String rv = getList(getCurrentNode(), what);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  list
    //
    //  This form of list will return the OID list for the specified list
    //  subordinate to the specified OID
    //
    public final String list(String oid, String what) throws Exception {
        String proc = "ContentBean.list";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, what });
            checkEnabled();
            String rv = getList(resolveOID(oid), what);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  add
    //
    //  This method will add a value to the specified list.
    //
    public final void add(String list, String value) throws Exception {
        String proc = "ContentBean.add";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { list, value });
            checkEnabled();
            addListValue(getCurrentNode(), list, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  add
    //
    //  This method will add a value to the specified list that belongs to
    //  the specified OID.
    //
    public final void add(String oid, String list, String value) throws Exception {
        String proc = "ContentBean.add";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, list, value });
            checkEnabled();
            addListValue(resolveOID(oid), list, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  drop
    //
    //  This method will drop the specified value from the specified
    //  list in the current OID.
    //
    public final void drop(String list, String value) throws Exception {
        String proc = "ContentBean.drop";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { list, value });
            checkEnabled();
            dropListValue(getCurrentNode(), list, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  drop
    //
    //  This method will drop the specified value from the specified
    //  list in the OID specified.
    //
    public final void drop(String oid, String list, String value) throws Exception {
        String proc = "ContentBean.drop";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, list, value });
            checkEnabled();
            dropListValue(resolveOID(oid), list, value);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  empty
    //
    //  This method will empty the specified list in the current OID.
    //
    public final void empty(String list) throws Exception {
        String proc = "ContentBean.empty";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { list });
            checkEnabled();
            emptyList(getCurrentNode(), list);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  empty
    //
    //  This method will empty the specified list in the specified OID.
    //
    public final void empty(String oid, String list) throws Exception {
        String proc = "ContentBean.empty";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid, list });
            checkEnabled();
            emptyList(resolveOID(oid), list);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  index
    //
    //  This method will return the index path for the current OID.
    //
    public final String index() throws Exception {
        String proc = "ContentBean.index";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc);
            checkEnabled();
            // The index path object is returned as its string form.
            String rv = getIndexPath(getCurrentNode()).toString();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  index
    //
    //  This method will return the index path for the specified OID.
    //
    public final String index(String oid) throws Exception {
        String proc = "ContentBean.index";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            String rv = getIndexPath(resolveOID(oid)).toString();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  index
    //
    //  This method will return the OID at the indicated index position (path format)
    //  and will select it if the keyword asks for it.
    //
    public final String index(String ipath, String keyword) throws Exception {
        String proc = "ContentBean.index";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { ipath, keyword });
            checkEnabled();
            // The keyword is mapped before the index path is parsed and resolved, so the keyword
            // is handled first.
            int key = Util.mapIndexAction(keyword);
            ContentNode node = resolveIndexPath(Util.parseIndexPath(ipath));
            // Only the action value 262 changes the selection. The OID of the resolved node is
            // returned for every action.
            if (key == 262)
                selectNode(node);
            // The OID is generated whether or not the node was selected.
            String rv = generateOID(node);
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  search
    //
    //  This method will return an OID list of the nodes of the specified search
    //  type within the current scope.
    //
    public final String search(String what) throws Exception {
        String proc = "ContentBean.search";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what });
            checkEnabled();
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            // With no criteria word, the fixed criteria value 60 and a null value are passed. The
            // one-argument find forms use the same pair.
            int sc = 60;
            // The search is limited to getScope(), so its result depends on the current scope and
            // not only on the arguments.
            String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, null));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  search
    //
    //  This method will return an OID list of the nodes of the specified search type
    //  that match the search criteria and value.
    //
    public final String search(String what, String by, String value) throws Exception {
        String proc = "ContentBean.search";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, by, value });
            checkEnabled();
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            // The criteria word and the value are passed separately to searchNodes. The value is
            // not mapped and reaches it as given.
            int sc = ContentKeywords.MAPPER.mapSearchCriteria(by);
            String rv = generateList(getImpl().searchNodes(getScope(), nt, sc, value));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  find
    //
    //  This method will return the OID of the specified search type.
    //
    public final String find(String what) throws Exception {
        String proc = "ContentBean.find";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what });
            checkEnabled();
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            // This uses the same fixed criteria value and null value as the one-argument search.
            int sc = 60;
            // findNode returns one node, so a single OID is produced here rather than a list.
            String rv = generateOID(getImpl().findNode(getScope(), nt, sc, null));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  find
    //
    //  This method will return the OID of the specified search type and
    //  will select it.
    //
    public final String find(String what, String select) throws Exception {
        String proc = "ContentBean.find";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, select });
            checkEnabled();
            // The select word only has to pass this check, and its value is not used further. The
            // check runs before any search, so an invalid word selects nothing.
            DefaultKeywords.checkKeyword(select, "select", true);
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            // This uses the same fixed criteria value as the other one-argument forms. Here the
            // found node is selected rather than only reported.
            int sc = 60;
            selectNode(getImpl().findNode(getScope(), nt, sc, null));
            // The OID is read back from the new selection, not generated from the found node
            // directly.
            String rv = getCurrentOID();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  find
    //
    //  This method will return the OID of the specified search type that matches
    //  the search criteria and value.
    //
    public final String find(String what, String by, String value) throws Exception {
        String proc = "ContentBean.find";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, by, value });
            checkEnabled();
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            int sc = ContentKeywords.MAPPER.mapSearchCriteria(by);
            String rv = generateOID(getImpl().findNode(getScope(), nt, sc, value));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  find
    //
    //  This method will return the OID of the specified search type that matches
    //  the search criteria and value and will select it.
    //
    public final String find(String what, String by, String value, String select) throws Exception {
        String proc = "ContentBean.find";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, by, value, select });
            checkEnabled();
            // The select word is checked before the search, so an invalid word leaves the
            // selection unchanged.
            DefaultKeywords.checkKeyword(select, "select", true);
            int nt = ContentKeywords.MAPPER.mapSearchType(what);
            int sc = ContentKeywords.MAPPER.mapSearchCriteria(by);
            selectNode(getImpl().findNode(getScope(), nt, sc, value));
            String rv = getCurrentOID();
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  move
    //
    //  This method will move the current selection in the global hierarchy to
    //  the specified position relative to its current location.
    //
    public final void move(String how, int where) throws Exception {
        String proc = "ContentBean.move";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { how, new Integer(where) });
            checkEnabled();
            // The how word is mapped through Util.mapMoveStyle. The where position is passed to
            // moveNode as given.
            getImpl().moveNode(getCurrentNode(), Util.mapMoveStyle(how), where);
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  move
    //
    //  This method will move the specified OID's resource, in the global hierarchy,
    //  to the specified position relative to its current location.
    //
    public final void move(String oid, String how, int where) throws Exception {
        checkEnabled();
        getImpl().moveNode(resolveOID(oid), Util.mapMoveStyle(how), where);
    }

    //  transfer
    //
    //  This method will move the specified OID's resource, in the global hierarchy,
    //  under the specified new parent OID.
    //
    public final void transfer(String aNode, String to, String aNewParent) throws Exception {
        String proc = "ContentBean.transfer";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { aNode, to, aNewParent });
            checkEnabled();
            // The to word is only checked here. The move uses the two OIDs.
            DefaultKeywords.checkKeyword(to, "to", true);
            // Both OIDs are resolved before transferNode runs, the node first and then the new
            // parent. If either cannot be resolved, nothing is moved.
            getImpl().transferNode(resolveOID(aNode), resolveOID(aNewParent));
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  create
    //
    //  This method will create a new node of the specified type with the
    //  specified name and markup. The generated OID for the new node is returned.
    //
    public final String create(String what, String name, String markup) throws Exception {
        String proc = "ContentBean.create";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, name, markup });
            // An empty flag array means createContent receives no flags. It never receives a null
            // array.
            String[] nocf = new String[] {};
            checkEnabled();
            String rv = (getImpl().generateOIDString(createContent(what, name, markup, nocf)));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  create
    //
    //  This method will create a new node of the specified type with the
    //  specified name, markup and flags. If the last given flag is the select
    //  keyword, the new node is also selected. The generated OID for the new
    //  node is returned.
    //
    public final String create(String what, String name, String markup, String flag1, String flag2, String flag3) throws Exception {
        String proc = "ContentBean.create";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { what, name, markup, flag1, flag2, flag3 });
            checkEnabled();
            boolean selectNode = false;
            String[] flags = new String[] { flag1, flag2, flag3 };
            // Only the last non-null flag is tested for the select keyword, because the loop
            // breaks at the first non-null flag it meets from the end, whether it matches or not.
            // A matching flag is set to null so that createContent does not receive it as a flag.
            // For example, flags ("a", "select", null) skip index 2, match at index 1, and leave
            // ("a", null, null). Flags ("select", "a", null) stop at "a", so "select" stays in the
            // array and nothing is selected.
            for (int n = flags.length - 1; n >= 0; n--) {
                if (flags[n] == null)
                    continue;
                if (DefaultKeywords.checkKeyword(flags[n], "select", false)) {
                    selectNode = true;
                    flags[n] = null;
                }
                break;
            }
            // The flags still hold any values other than a matched select keyword, including
            // nulls, when passed to createContent.
            String oid = getImpl().generateOIDString(createContent(what, name, markup, flags));
            // The new node is selected only after createContent and OID generation have succeeded.
            // It is selected by resolving the generated OID string again, so a failure in
            // resolveOID comes after the node already exists.
            if (selectNode)
                selectNode(resolveOID(oid));
            String rv = oid;
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    public final String create(String what, String name, String markup, String flag1, String flag2) throws Exception {
        // The missing third flag is padded with null, and the backward scan skips it. The select
        // keyword is therefore recognised in the last flag actually given.
        return (create(what, name, markup, flag1, flag2, null));
    }

    public final String create(String what, String name, String markup, String flag1) throws Exception {
        // The second and third flags are padded with null, so flag1 is the only flag the select
        // scan can test.
        return (create(what, name, markup, flag1, null, null));
    }

    //  derive
    //
    //  This method will derive a new page from existing content. Only pages can
    //  be derived.
    //
    public final String derive(String name, String from, String base) throws Exception {
        String proc = "ContentBean.derive";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { name, from, base });
            checkEnabled();
            // An empty flag array is passed, never null.
            String[] noflags = new String[] {};
            // The from word is checked before derivePage, so an invalid word derives nothing.
            DefaultKeywords.checkKeyword(from, "from", true);
            String rv = getImpl().generateOIDString(derivePage(name, base, noflags));
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    public final String derive(String name, String from, String base, String flag1, String flag2) throws Exception {
        // The missing flag is padded with null, so the select keyword is still recognised in the
        // last flag given.
        return (derive(name, from, base, flag1, flag2, null));
    }

    public final String derive(String name, String from, String base, String flag1) throws Exception {
        // Only flag1 is given, so only flag1 can carry the select keyword.
        return (derive(name, from, base, flag1, null, null));
    }

    public final String derive(String name, String from, String base, String flag1, String flag2, String flag3) throws Exception {
        String proc = "ContentBean.derive";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { name, from, base, flag1, flag2, flag3 });
            checkEnabled();
            boolean selectNode = false;
            String[] flags = new String[] { flag1, flag2, flag3 };
            // This is the same scan as in create. Only the last non-null flag can be the select
            // keyword, and when it matches it is nulled so that derivePage does not see it.
            for (int n = flags.length - 1; n >= 0; n--) {
                if (flags[n] == null)
                    continue;
                if (DefaultKeywords.checkKeyword(flags[n], "select", false)) {
                    selectNode = true;
                    flags[n] = null;
                }
                break;
            }
            // The flags are scanned before the from word is checked. Both happen before any page
            // is derived.
            DefaultKeywords.checkKeyword(from, "from", true);
            String oid = getImpl().generateOIDString(derivePage(name, base, flags));
            // The derived page exists before it is selected. A failure while resolving its OID
            // leaves the page created but the selection unchanged.
            if (selectNode)
                selectNode(resolveOID(oid));
            String rv = oid;
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, new Object[] { rv });
            return rv;
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }

    //  delete
    //
    //  This method will delete the specified OID.
    //
    public final void delete(String oid) throws Exception {
        String proc = "ContentBean.derive";
        try {
            if (TraceHelper.isTrace())
                TraceHelper.tracein(proc, new Object[] { oid });
            checkEnabled();
            deleteNode(resolveOID(oid));
            TraceHelper.traceout(proc);
        } catch (Exception ee) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, ee);
            throw ee;
        } catch (Throwable zz) {
            if (TraceHelper.isTrace())
                TraceHelper.traceout(proc, zz);
            throw new java.lang.reflect.UndeclaredThrowableException(zz);
        }
    }
}
