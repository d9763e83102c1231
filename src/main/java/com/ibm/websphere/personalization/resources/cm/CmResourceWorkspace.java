/*
 * Stands in for a JCR Workspace that knows only its name: getName returns the string given to the
 * constructor. Every other method throws UnsupportedOperationException, whose cause is the
 * exception captured when the object was built. No node lookup, save, copy, query, import, export
 * or lock call reaches any repository, so the name is the only information the object carries. The
 * thrown exception is unchecked and passes through callers that catch only the declared
 * RepositoryException subtypes.
 */
package com.ibm.websphere.personalization.resources.cm;

import java.io.InputStream;
import java.io.OutputStream;

import javax.jcr.InvalidSerializedDataException;
import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.NamespaceRegistry;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.Ticket;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.access.AccessManager;
import javax.jcr.lock.LockCapabilities;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.query.QueryManager;

import org.xml.sax.ContentHandler;

/**
 * Represents a workspace for CM.
 */
public class CmResourceWorkspace implements Workspace {

	/**
	 * Created once per instance at field initialization, so its stack trace records where the
	 * object was constructed; it is the shared cause of every unsupported call on this instance,
	 * and its fixed message does not include the name.
	 */
	public Exception creation = new Exception("CmResourceWorkspace created");
	String name;

	public CmResourceWorkspace(String name) {
		// The name is stored as given, with no check for null or empty, and nothing in the class
		// changes it afterwards.
		this.name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see javax.jcr.Workspace#getType()
	 */
	public WorkspaceType getType() {
		// From here on each operation fails the same way whatever its arguments; a null path,
		// handler or stream is not examined before the throw.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getTicket()
	 */
	@Override
	public Ticket getTicket() {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getRootNode()
	 */
	@Override
	public Node getRootNode() throws RepositoryException {
		// The root, UUID lookup and absolute-path lookups are unavailable, so no Node or Property
		// can be obtained through this workspace.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getNodeByUuid(java.lang.String)
	 */
	@Override
	public Node getNodeByUuid(String uuid)
			throws UnsupportedRepositoryOperationException,
			ItemNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getNodeByAbsPath(java.lang.String)
	 */
	@Override
	public Node getNodeByAbsPath(String absPath) throws AccessDeniedException,
			ItemNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getPropertyByAbsPath(java.lang.String)
	 */
	public Property getPropertyByAbsPath(String absPath)
			throws AccessDeniedException, ItemNotFoundException,
			RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#save()
	 */
	public void save() throws AccessDeniedException,
			ConstraintViolationException, StaleValueException,
			RepositoryException {
		// save and revert throw rather than silently doing nothing, so a caller cannot treat
		// pending changes as handled.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#revert()
	 */
	public void revert() throws AccessDeniedException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#copy(java.lang.String, java.lang.String,
	 * boolean)
	 */
	public void copy(String srcAbsPath, String destAbsPath, boolean flag)
			throws ConstraintViolationException, AccessDeniedException,
			PathNotFoundException, ItemExistsException, RepositoryException {
		// Both copy overloads and move throw before reading their paths, so the declared
		// PathNotFoundException and ItemExistsException are never raised here.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#copy(java.lang.String, java.lang.String)
	 */
	public void copy(String srcAbsPath, String destAbsPath)
			throws ConstraintViolationException, AccessDeniedException,
			PathNotFoundException, ItemExistsException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#move(java.lang.String, java.lang.String)
	 */
	@Override
	public void move(String srcAbsPath, String destAbsPath)
			throws ConstraintViolationException, AccessDeniedException,
			PathNotFoundException, ItemExistsException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getNodeTypeManager()
	 */
	@Override
	public NodeTypeManager getNodeTypeManager() {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#exportSysView(java.lang.String,
	 * org.xml.sax.ContentHandler, boolean, boolean)
	 */
	public void exportSysView(String absPath, ContentHandler handler, boolean first,
			boolean second) throws PathNotFoundException, RepositoryException {
		// All four export variants throw without writing anything, so the given handler or output
		// stream is left untouched.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#exportSysView(java.lang.String,
	 * java.io.OutputStream, boolean, boolean)
	 */
	public void exportSysView(String absPath, OutputStream stream, boolean first,
			boolean second) throws PathNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#exportDocView(java.lang.String,
	 * org.xml.sax.ContentHandler, boolean, boolean)
	 */
	public void exportDocView(String absPath, ContentHandler handler, boolean first,
			boolean second) throws PathNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#exportDocView(java.lang.String,
	 * java.io.OutputStream, boolean, boolean)
	 */
	public void exportDocView(String absPath, OutputStream stream, boolean first,
			boolean second) throws PathNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#importSysView(java.lang.String,
	 * java.io.InputStream)
	 */
	public void importSysView(String absPath, InputStream stream)
			throws PathNotFoundException, ConstraintViolationException,
			InvalidSerializedDataException, AccessDeniedException,
			RepositoryException {
		// Import variants neither read the stream nor return a ContentHandler; any stream passed
		// in is not closed here and stays with the caller.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#importSysView(java.lang.String)
	 */
	public ContentHandler importSysView(String absPath)
			throws PathNotFoundException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#importDocView(java.lang.String,
	 * java.io.InputStream)
	 */
	public void importDocView(String absPath, InputStream stream)
			throws PathNotFoundException, ConstraintViolationException,
			InvalidSerializedDataException, AccessDeniedException,
			UnsupportedRepositoryOperationException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#importDocView(java.lang.String)
	 */
	public ContentHandler importDocView(String absPath)
			throws PathNotFoundException,
			UnsupportedRepositoryOperationException, RepositoryException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getQueryManager()
	 */
	@Override
	public QueryManager getQueryManager() {
		// The query, namespace, access and lock managers are all unavailable as well, so none of
		// them can stand in for the unsupported methods above.
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getNamespaceRegistry()
	 */
	public NamespaceRegistry getNamespaceRegistry() {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getAccessManager()
	 */
	@Override
	public AccessManager getAccessManager()
			throws UnsupportedRepositoryOperationException {
		throw new UnsupportedOperationException(creation);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.jcr.Workspace#getLockCapabilities()
	 */
	public LockCapabilities getLockCapabilities()
			throws UnsupportedRepositoryOperationException {
		throw new UnsupportedOperationException(creation);
	}

}
