/*
 * Rewrites the request's URL info before decoding. The superclass supplies the raw info, and
 * getInfo(prefix, url) then passes any URL lacking the portal prefix through the URL mapping tree
 * model, provided mapping is enabled. On a best match that has an assigned PortalURL, the relevant
 * part of the path is copied through a reused buffer and becomes the new URL. Unmatched URLs keep
 * only the text from the prefix onward, or "/" if they contain no prefix.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.MappingURLLocator;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.state.exceptions.CannotRetrieveUrlException;
import com.ibm.wps.mappingurl.impl.MappingURLTreeModelImpl;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.exceptions.NlsCannotRetrieveUrlException;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

/**
 * Before decoding, URLs that do not start with the portal URL prefix are resolved through the URL
 * mapping model; those it does not map begin with a friendly path.
 */
public class WPMappingInputMediator extends WPInputMediator implements com.ibm.wps.engine.state.Constants, com.ibm.wps.mappingurl.impl.Constants {
  public static interface Context extends WPInputMediator.Context {
    ConfigService getConfigService();
  }

  /**
   * Static, so it is filled by the first urlMappingEnabled call on any instance and shared by all
   * of them afterwards.
   */
  protected static Boolean mappingURLEnabled;

  protected final MappingURLTreeModel mappingModel;
  /**
   * One writer per mediator; each mapping resets it, writes into it and reads it back with
   * toString.
   */
  protected final CharWriter buffer = new CharWriter();

  /**
   * Holds the wider Context type so getConfigService can be reached.
   */
  protected final WPMappingInputMediator.Context ctx;

  public WPMappingInputMediator(WPMappingInputMediator.Context ctx) throws InvalidStringRepresentationException, ModelException {
    this(defaultMappingModel(), ctx);
  }

  public WPMappingInputMediator(MappingURLTreeModel mappingModel, WPMappingInputMediator.Context ctx) throws InvalidStringRepresentationException {
    super(ctx);
    this.ctx = ctx;
    this.mappingModel = mappingModel;
    // The prefix is read once at construction and defaults to "/!ut/p" when the parameter is
    // absent.
    this.prefix = ctx.getConfigService().getParameters().getString("wps.mappingurl.portal_url_identifier", "/!ut/p");
  }

  protected static MappingURLTreeModel defaultMappingModel() throws ModelException {
     return MappingURLTreeModelImpl.getInstance().getInstance(null);
  }

  /**
   * Resolves the URL through the mapping model unless it already starts with the prefix
   * or URL mapping is disabled.
   */
  protected String getInfo(String prefix, String url) throws CannotRetrieveUrlException, IOException {
    try {
      // Trace with prefix "/!ut/p": "/home/!ut/p/abc" does not start with it. If mapping returns
      // it unchanged, state is 5 and the URL becomes "/!ut/p/abc". "/home" with no prefix becomes
      // "/", and a changed mapping result is used as is.
      if (!url.startsWith(prefix) && urlMappingEnabled()) {
        final String mapped = processMapping(url);
        // a URL that no mapping takes begins with a friendly path, and its state follows the prefix
        final int state = url.indexOf(prefix);
        url = !mapped.equals(url) ? mapped : state < 0 ? "/" : url.substring(state);
      }
      return url;
    } catch (ModelException e) {
      throw new NlsCannotRetrieveUrlException(request, this, e);
    }
  }

  protected String processMapping(String url) throws ModelException, IOException {
    Locator locator = mappingModel.getLocator();

    // Locators that are not MappingURLLocator leave the URL unchanged, which getInfo treats as
    // unmapped.
    if (locator instanceof MappingURLLocator) {
      MappingURLLocator mappingLocator = (MappingURLLocator)locator;
      String path;
      if (url.startsWith("/")) {
        // Drops the first CONTEXT_SEP_LEN characters of a URL that starts with "/" before
        // matching.
        path = url.substring(CONTEXT_SEP_LEN);
      } else {
        path = url;
      }
      BestMatchResult result = mappingLocator.findBestMatch(path);
      // A null match, context or assigned object at any step leaves the URL unchanged.
      if (result != null) {
        com.ibm.portal.mappingurl.Context context = result.getContext();
        if (context != null) {
          PortalURL obj = (PortalURL)context.getAssignedObject();
          if (obj != null) {
            buffer.reset();
            String compoundname = result.getCompoundNamePart();
            // With a compound name part, path characters from nameLen to the end are written. For
            // example, a 4-character name on a 10-character path writes characters 4 to 9. Without
            // one, the whole URL is written.
            if (compoundname != null) {
              int nameLen = compoundname.length();
              url = path;
              processMapping(buffer, obj, url, nameLen, url.length() - nameLen);
            } else {
              processMapping(buffer, obj, url, 0, url.length());
            }
            // Closing before toString ensures the writer holds the full result.
            buffer.close();
            url = buffer.toString();
          }
        }
      }
    }

    return url;
  }

  /**
   * Writes length characters of url from offset and returns the same writer.
   */
  protected Writer processMapping(Writer writer, PortalURL obj, String url, int offset, int length) throws IOException {
    // copies the range unchanged; subclasses may override to apply a mapping
    writer.write(url, offset, length);
    return writer;
  }

  protected final boolean urlMappingEnabled() {
    if (mappingURLEnabled == null) {
      // Mapping counts as enabled when the parameter is absent.
      mappingURLEnabled = ctx.getConfigService().getParameters().getBoolean("wps.mappingurl.enabled", new Boolean(true));
    }
    return mappingURLEnabled.booleanValue();
  }

  protected String getInfo(HttpServletRequest request) throws CannotRetrieveUrlException, IOException {
    // The superclass extracts the raw info first; mapping is then applied to that string.
    String info = super.getInfo(request);
    info = getInfo(getPrefix(), info);
    return info;
  }

  /**
   * Final and assigned in the constructor, before getInfo can use it.
   */
  private final String prefix;

  protected String getPrefix() {
    return prefix;
  }
}
