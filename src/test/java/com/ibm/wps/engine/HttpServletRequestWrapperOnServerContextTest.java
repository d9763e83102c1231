/*
 * Wraps a proxied container request in HttpServletRequestWrapperOnServerContext with an explicit
 * query string. The tests check that parameters are decoded from that string alone and never taken
 * from the wrapped request, whose getParameter always answers "outer".
 */
package com.ibm.wps.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class HttpServletRequestWrapperOnServerContextTest {

	/** A request of the servlet container: its own parameters must not show through the wrapper. */
	private static HttpServletRequest request() {
		// Other methods of the container request return null.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if (m.getName().equals("getContextPath")) return "/wps";
						if (m.getName().equals("getServletPath")) return "/portal";
						if (m.getName().equals("getParameter")) return "outer";
						if (m.getName().equals("isSecure")) return Boolean.FALSE;
						return null;
					}
				});
	}

	/** The engine's request for a server context reads its parameters from the query string it was given. */
	@Test
	public void parametersComeFromTheGivenQueryString() throws Exception {
		// The query string carries a percent-encoded colon, a repeated key, UTF-8 bytes with '+'
		// for a space, and a key without '='.
		final HttpServletRequestWrapperOnServerContext req = new HttpServletRequestWrapperOnServerContext(
				request(), "/page", false, "uri=nm%3Aoid%3Ahome&lang=de&lang=en&title=Gr%C3%BC%C3%9Fe+1&flag", false, null);
		assertEquals("nm:oid:home", req.getParameter("uri"));
		// A repeated key gives all of its values, in query order.
		assertArrayEquals(new String[] { "de", "en" }, req.getParameterValues("lang"));
		// The percent-encoded bytes decode as UTF-8 and '+' becomes a space.
		assertEquals("Gr\u00fc\u00dfe 1", req.getParameter("title"));
		// A key without '=' has the empty string as its value.
		assertEquals("", req.getParameter("flag"));
		// A key that is absent gives null, not the wrapped request's "outer".
		assertNull(req.getParameter("other"));
		// getQueryString returns the raw string, still encoded.
		assertEquals("uri=nm%3Aoid%3Ahome&lang=de&lang=en&title=Gr%C3%BC%C3%9Fe+1&flag", req.getQueryString());
	}

	@Test
	public void noQueryStringMeansNoParameters() throws Exception {
		final HttpServletRequestWrapperOnServerContext req = new HttpServletRequestWrapperOnServerContext(
				request(), "/page", false, null, false, null);
		// A null query string gives an empty map, and getParameter does not fall through to the
		// wrapped request.
		assertTrue(req.getParameterMap().isEmpty());
		assertNull(req.getParameter("uri"));
	}
}
