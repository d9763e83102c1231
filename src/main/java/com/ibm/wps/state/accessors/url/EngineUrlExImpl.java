/*
 * Request-bound engine URL that also carries query parameters and a fragment identifier, which
 * writeSuffix passes to a URL context to append. Both are collected between reset and dispose and
 * cleared on dispose so a pooled instance starts empty.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class EngineUrlExImpl extends EngineURLOnRequest implements EngineUrlEx {

  public interface Context extends EngineURLOnRequest.Context {

    public ObjectIDMapper getIDMapper();

  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger LOGGER;

  /**
   * Same object as the inherited ctx, typed to reach the ID mapper.
   */
  protected final Context ctx;

  protected final QueryParameters params;
  /**
   * Null until addFragmentID is called; each later call replaces the earlier value.
   */
  protected String fragmentID;

  public EngineUrlExImpl(final ObjectPool pool, final ServerContextFactory factory, final PoolContext poolCtx,
      final Context ctx) {

    super(pool, factory, poolCtx, ctx);
    this.ctx = ctx;

    this.params = new QueryParametersImpl();
  }

  public void addFragmentID(final ObjectID path) {

    // The object ID is converted to its string form by the mapper from the context.
    this.fragmentID = ctx.getIDMapper().get(path);
  }

  public void addQueryParameter(final String name, final String value) {

    this.params.addParameter(name, value);
  }

  public void dispose() {

    // Cleared before the inherited dispose so the next user of the pooled instance sees no
    // leftover parameters or fragment.
    this.params.reset();
    this.fragmentID = null;
    super.dispose();
  }

  // <DEBUG>
  public XMLReader getDumpReader(Map props) {
    return new DebugParserBase(this, props, super.getDumpReader(props)) {

      public void dump(Object tag) throws SAXException, IOException {
        dumpObject("fragmentID", fragmentID);
        dumpObject("params", params);
      }
    };
  }

  // </DEBUG>
  public Writer writeSuffix(final Writer writer, final UrlContext urlCtx) throws IOException {

    // Hands both values to the given URL context, which decides how they are written; fragmentID
    // may still be null here.
    return urlCtx.writeSuffix(writer, this.params, this.fragmentID);
  }

  static {
    LOGGER = LogManager.getLogManager().getLogger(EngineUrlExImpl.class);
  }
}
