package com.ibm.wps.state.accessors.url;

import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.Hash;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Wraps a ServerContext and forwards every getter, equals and hashCode to it. The constructor is
 * protected, so instances come only from subclasses.
 */
public class AbstractServerContext implements ServerContext, DebugParser {

	// Static

	public static final boolean equals(final ServerContext srv, final Object obj) {

		// Identity comes first; anything that is not a ServerContext, including null, is unequal.
		if (srv == obj)
			return true;

		return obj instanceof ServerContext ? equals(srv, (ServerContext) obj) : false;
	} // : equals()

	/**
	 * Test two server contexts for equality.
	 * 
	 * @param srvA
	 *            The server context.
	 * @param srvB
	 *            The server context to compare the first one to.
	 * @return true if they are equal. Return false if either one is null but not both, and if one of
	 *         the fields based on an object returns false when compared against the other.
	 */
	public static final boolean equals(final ServerContext srvA, final ServerContext srvB) {

		if (srvA == srvB)
			return true;

		if (srvA == null || srvB == null)
			return false;

		// Compares the same seven values that hashCode(ServerContext) folds in. A value added to
		// or removed from one must change in the other as well, or equal contexts could hash
		// differently.
		return
		Algorithm.equal(srvA.getHostName(), srvB.getHostName())
		&& Algorithm.equal(srvA.getContextPath(), srvB.getContextPath())
		&& Algorithm.equal(srvA.getHomePublic(), srvB.getHomePublic())
		&& Algorithm.equal(srvA.getHomeProtected(), srvB.getHomeProtected())
				&& Algorithm.equal(srvA.getHostPortHTTP(), srvB.getHostPortHTTP())
				&& Algorithm.equal(srvA.getHostPortHTTPS(), srvB.getHostPortHTTPS())
				&& Algorithm.equal(srvA.getURLCharset(), srvB.getURLCharset());
	} // : equals()

	/**
	 * Create a hash code for the fields this class compares in the equals method.
	 * 
	 * @param srv
	 *            The server context for which a hashcode is created.
	 */
	public static final int hashCode(final ServerContext srv) {

		// srv must be non-null, since every getter is called on it. The folding order may differ
		// from equals, as long as the set of values matches.
		int key;

		key = Hash.hash();

		key = Hash.hash(key, srv.getContextPath());
		key = Hash.hash(key, srv.getHomePublic());
		key = Hash.hash(key, srv.getHomeProtected());
		key = Hash.hash(key, srv.getHostName());
		key = Hash.hash(key, srv.getHostPortHTTP());
		key = Hash.hash(key, srv.getHostPortHTTPS());
		key = Hash.hash(key, srv.getURLCharset());

		return key;
	} // : hashCode()

	// Object Data Members

	private final ServerContext delegate;

	// Construction

	protected AbstractServerContext(final ServerContext delegate) {

		this.delegate = delegate;
	} // : this()

	// Instance Methods

	public boolean equals(final Object obj) {

		// Equality is whatever the delegate decides; the wrapper's own getters are not compared.
		return delegate.equals(obj);
	} // : equals()

	public String getContextPath() {

		return delegate.getContextPath();
	} // : getContextPath()

	public XMLReader getDumpReader(final Map manager) {

		return new DebugParserBase(this, manager) {
			public void dump(final Object data)
					throws SAXException,
					IOException {

				dumpObject("delegate", delegate); //$NON-NLS-1$
			} // : dump()
		}; // DebugParserBase()
	} // : getDumpReader()

	public String getHomeProtected() {

		return delegate.getHomeProtected();
	} // : getHomeProtected()

	public String getHomePublic() {

		return delegate.getHomePublic();
	} // : getHomePublic()

	public String getHostName() {

		return delegate.getHostName();
	} // : getHostName()

	public String getHostPortHTTP() {

		return delegate.getHostPortHTTP();
	} // : getHostPortHTTP()

	public String getHostPortHTTPS() {

		return delegate.getHostPortHTTPS();
	} // : getHostPortHTTPS()

	public Charset getURLCharset() {

		return delegate.getURLCharset();
	} // : getURLCharset()

	public int hashCode() {

		// Delegated, like equals, so the two stay consistent.
		return delegate.hashCode();
	} // : hashCode()

	/**
	 * @return A debug string representation of the object.
	 */
	public String toString() {

		return Helper.toDebugString(this);
	} // : toString()

} // : AbstractServerContext
