/*
 * Extends key-manager URL decoding with a virtual portal token. When the factory's codec ID equals
 * the configured vp codec, the codec tokenizer cuts the token. A SAX handler then parses it,
 * mapping each virtual-portal element's id attribute to an ObjectID and recording it on the
 * current request through a wrapper service. Tokens of any other codec go to the superclass read.
 * The wrapper delegates to the context's mapper and rejects a second, different virtual portal for
 * a request that already has one.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXInvalidStringRepresentationException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXVirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXVpAlreadyAssignedException;
import com.ibm.wps.state.accessors.mappers.exceptions.VirtualPortalAlreadyAssignedException;
import com.ibm.wps.state.inputmediators.exceptions.VpAlreadyAssignedException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsVpAlreadyAssignedException;

import java.io.IOException;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class VpIDInputMediator extends KeyManagerInputMediator implements Constants {
  /**
   * getVirtualPortalID and getReadableVirtualPortalID return null, and setVirtualPortalID does
   * nothing, when the context supplies no mapper.
   */
  protected class VirtualPortalMapper implements VirtualPortalIdentificationService {
    /* (non-Javadoc)
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#getVirtualPortalID(javax.servlet.http.HttpServletRequest)
     */
    public ObjectID getVirtualPortalID(HttpServletRequest request) {
      ObjectID id = null;
      // The mapper is fetched from the context on each call rather than held in a field.
      VirtualPortalIdentificationService vpMapper = ctx.getVpMapper();
      if (vpMapper != null) {
        id = vpMapper.getVirtualPortalID(request);
      }
      return id;
    }

    /**
     * The no-argument forms pass a null request to the request-based versions.
     */
    public ObjectID getVirtualPortalID() {
      return getVirtualPortalID(null);
    }

    public boolean isVirtualPortalIDSet() {
      return isVirtualPortalIDSet(null);
    }

    public String getReadableVirtualPortalID(HttpServletRequest request) {
      String id = null;
      VirtualPortalIdentificationService vpMapper = ctx.getVpMapper();
      if (vpMapper != null) {
        id = vpMapper.getReadableVirtualPortalID(request);
      }
      return id;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#setVirtualPortalID(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
     */
    public void setVirtualPortalID(HttpServletRequest request, ObjectID id) throws VirtualPortalMappingException {
      VirtualPortalIdentificationService vpMapper = ctx.getVpMapper();
      if (vpMapper != null) {
        // A request keeps the first virtual portal it gets: the same ID again is accepted without
        // re-setting, a different one throws. For example, a token naming portal A followed by one
        // naming A passes, but A followed by B throws with both IDs.
        if (vpMapper.isVirtualPortalIDSet(request)) {
          ObjectID firstVp = vpMapper.getVirtualPortalID(request);
          if (!firstVp.equals(id)) {
            throw new VirtualPortalAlreadyAssignedException(firstVp, id, request);
          }
        } else {
          // Only reached when no virtual portal is recorded yet for the request.
          vpMapper.setVirtualPortalID(request, id);
        }
      }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#isVirtualPortalIDSet(javax.servlet.http.HttpServletRequest)
     */
    public boolean isVirtualPortalIDSet(HttpServletRequest request) {
      return ctx.getVpMapper().isVirtualPortalIDSet(request);
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService#cleanUp(javax.servlet.http.HttpServletRequest)
     */
    public void cleanUp(HttpServletRequest request) {
    }
  }

  protected static final Logger LOGGER = LogManager.getLogManager().getLogger(VpIDInputMediator.class);
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Attribute and element names the handler matches against the qualified element name and its
   * attributes.
   */
  protected static final String OBJECT_ID = "id";
  protected static final String VIRTUAL_PORTAL = "virtual-portal";

  /**
   * Kept with the narrower Context type so the ID mapper and vp mapper, which the superclass
   * context lacks, are reachable.
   */
  protected final Context ctx;
  /**
   * Compared with the factory's object ID in read to decide whether a token is a virtual portal
   * token.
   */
  protected final ObjectID vpCodecID;

  protected VpIDInputMediator(Context ctx) throws InvalidStringRepresentationException {
    // The codec name "vp" is resolved to an ObjectID by the String constructor.
    this("vp", ctx);
  }

  protected VpIDInputMediator(ObjectID vpCodec, Context ctx) throws InvalidStringRepresentationException {
    super(ctx);
    vpCodecID = vpCodec;
    this.ctx = ctx;
  }

  protected VpIDInputMediator(String vpCodec, Context ctx) throws InvalidStringRepresentationException {
    // Looks the codec name up through the codec mapper; an unknown representation throws
    // InvalidStringRepresentationException from construction.
    this(ctx.getCodecMapper().getMapper().get(vpCodec), ctx);
  }

  /**
   * Cuts one token from text starting at offset within len characters, points the factory's
   * XMLReader at the vp handler and parses that token. Returns the token length the factory
   * reported, without any delimiter.
   */
  protected int decode(String text, int offset, int len, UrlInputFactory urlFactory, DecodeResult result) throws IOException, SAXException {
    XMLReader reader = urlFactory.getReader();
    urlFactory.getToken(result, text, offset, len);
    Reader input = result.getReader();
    reader.setContentHandler(getVpContentHandler());
    reader.parse(new InputSource(input));
    return result.getTokenLen();
  }

  /**
   * Reacts only to elements whose qualified name is virtual-portal; all other elements fall
   * through to DefaultHandler and are ignored.
   */
  protected class VpHandler extends DefaultHandler {
    private void internalStartElement(String namespaceURI, String localname, String qname, Attributes attributes) throws SAXException, VpAlreadyAssignedException {
      if (VIRTUAL_PORTAL.equals(qname)) {
        try {
          // A missing or malformed id attribute surfaces as InvalidStringRepresentationException
          // and is wrapped below.
          ObjectID id = ctx.getIDMapper().get(attributes.getValue(OBJECT_ID));
          // Goes through getVpMapper, not the field, so a subclass can substitute the service.
          getVpMapper().setVirtualPortalID(request, id);
        } catch (InvalidStringRepresentationException e) {
          throw new SAXInvalidStringRepresentationException(e);
        } catch (VirtualPortalAlreadyAssignedException e) {
          // A conflicting second virtual portal becomes the localized exception that names the
          // request and this mediator.
          throw new NlsVpAlreadyAssignedException(request, VpIDInputMediator.this, e);
        } catch (VirtualPortalMappingException e) {
          throw new SAXVirtualPortalMappingException(e);
        }
      }
    }
    /* (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
    public void startElement(String namespaceURI, String localname, String qname, Attributes attributes) throws SAXException {
      try {
        internalStartElement(namespaceURI, localname, qname, attributes);
      } catch(VpAlreadyAssignedException e) {
        throw new SAXVpAlreadyAssignedException(e);
      }
    }
  }

  /**
   * One handler and one service per mediator, shared by every decode on it.
   */
  protected final ContentHandler vpHandler = new VpHandler();
  protected final VirtualPortalIdentificationService vpService = new VirtualPortalMapper();

  protected ContentHandler getVpContentHandler() {
    return vpHandler;
  }

  protected VirtualPortalIdentificationService getVpMapper() {
    return vpService;
  }

  /**
   * Decodes the virtual portal token itself; any other codec is left to the superclass.
   */
  protected int read(String text, int offset, int len, UrlInputFactory urlFactory, TokenResult tokeniserResult, DecodeResult decodeResult, StateHolderController controller) throws IOException, SAXException {
    int tokenLen;
    ObjectID id = urlFactory.getObjectID();
    // The comparison is made on the configured ID, so a null factory ID simply selects the
    // superclass path.
    if (!vpCodecID.equals(id)) {
      tokenLen = super.read(text, offset, len, urlFactory, tokeniserResult, decodeResult, controller);
    } else {
      // The codec tokenizer finds how long the vp token is in text, and decode then parses only
      // that span.
      getCodecTokenizer().getToken(tokeniserResult, text, offset, len);
      tokenLen = tokeniserResult.getTokenLen();
      // Characters consumed are the decoded token length plus the delimiter. If decode reports 12
      // characters and the delimiter is 1 character long, read returns 13.
      tokenLen = decode(text, offset, tokenLen, urlFactory, decodeResult) + tokeniserResult.getDelimLen();
    }
    return tokenLen;
  }

  /**
   * Adds the ID mapper and virtual portal mapper to the key manager context.
   */
  public static interface Context extends KeyManagerInputMediator.Context {
    ObjectIDMapper getIDMapper();
    VirtualPortalIdentificationService getVpMapper();
  }
}
