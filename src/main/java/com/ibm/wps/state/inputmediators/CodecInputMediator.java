/*
 * Decodes portal state from the path info of a request. The first "/"-delimited segment after the
 * leading separator names a codec, which the context's codec mapper turns into a UrlInputFactory.
 * The factory turns the payload into a Reader, and an XMLReader parses it into a
 * DocumentInputMediator bound to the controller's model. The public read method calls
 * internalRead, which gets the path and calls the string-based read; that resolves the codec and
 * hands off to the factory-based read, which runs the SAX parse. Failures are turned into NLS
 * exceptions on the way out. Clones share the context, the resource codec id and the tokenizer.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.exceptions.CannotDecodeStateFromStringException;
import com.ibm.portal.state.exceptions.CannotInterpretStateException;
import com.ibm.portal.state.exceptions.CannotRetrieveUrlException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.mappers.exceptions.SAXVirtualPortalMappingException;
import com.ibm.wps.state.inputmediators.exceptions.CannotDecodeCodecException;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdInvalidException;
import com.ibm.wps.state.inputmediators.exceptions.CodecIdUnknownException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeException;
import com.ibm.wps.state.inputmediators.exceptions.DecodeFailedException;
import com.ibm.wps.state.inputmediators.exceptions.IODecodeException;
import com.ibm.wps.state.inputmediators.exceptions.SAXDecodeException;
import com.ibm.wps.state.inputmediators.exceptions.SAXInputMediatorException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.inputmediators.exceptions.VpMappingException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.exceptions.NlsCannotInterpretCodecException;
import com.ibm.wps.state.nls.exceptions.NlsCannotRetrieveUrlException;
import com.ibm.wps.state.nls.exceptions.NlsInputMediatorException;
import com.ibm.wps.state.nls.exceptions.NlsNoCodecInUrlException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsCannotDecodeStateFromStringException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsCannotInterpretStateException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsCodecIdInvalidException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsCodecIdUnknownException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsIODecodeException;
import com.ibm.wps.state.nls.inputmediators.exceptions.NlsSAXDecodeException;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.xml.Tokenizer;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CodecInputMediator
  implements InputMediator, com.ibm.wps.state.accessors.url.Constants, DebugParser, Cloneable
{
  protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Mutable holder that a UrlInputFactory's getToken fills with a Reader over the decoded payload
   * and the number of input characters it consumed; the factory-based read returns that count.
   */
  protected static class DecodeResult implements UrlInputFactory.Token, DebugParser
  {
    private Reader reader;
    private int tokenLen;

    public XMLReader getDumpReader(Map map)
    {
      return new DebugParserBase(this, map) {
        public void dump(Object object) throws SAXException, IOException
        {
          dumpObject("reader", CodecInputMediator.DecodeResult.this.reader);
          dumpInt("tokenLen", CodecInputMediator.DecodeResult.this.tokenLen);
        }
      };
    }
    public Reader getReader() {
      return this.reader;
    }
    public int getTokenLen() {
      return this.tokenLen;
    }
    /**
     * One call sets both fields, so the reader and the consumed length always describe the same
     * tokenization.
     */
    public void setResult(Reader reader, int tokenLen) {
      this.reader = reader;
      this.tokenLen = tokenLen;
    }
    public String toString() {
      return Helper.toString(getClass().getName(), this);
    }
  }
  /**
   * Mutable holder that the codec tokenizer fills with the length of the codec name and of the
   * delimiter after it; the string-based read uses both to find where the payload starts.
   */
  protected static class TokenResult implements Tokenizer.Token, DebugParser
  {
    private int delimLen;
    private int tokenLen;

    public int getDelimLen() {
      return this.delimLen;
    }

    public XMLReader getDumpReader(Map map) {
      return new DebugParserBase(this, map) {
        public void dump(Object object) throws SAXException, IOException {
          dumpInt("tokenLen", CodecInputMediator.TokenResult.this.tokenLen);
          dumpInt("delimLen", CodecInputMediator.TokenResult.this.delimLen);
        }
      };
    }
    public int getTokenLen() {
      return this.tokenLen;
    }
    public void setResult(int tokenLen, int delimLen) {
      this.tokenLen = tokenLen; this.delimLen = delimLen;
    }
    public String toString() {
      return Helper.toString(getClass().getName(), this);
    }
  }
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(CodecInputMediator.class);

  /**
   * Built with "/" as its delimiter, and shared by reference with every clone made by clone().
   */
  private final Tokenizer codecTokenizer;

  private final Context ctx;
  /**
   * Object id of the codec named at construction ("resource" by default); read compares it with
   * each resolved factory's id to decide whether the codec name itself belongs to the payload.
   */
  private final ObjectID resourceCodecID;

  /**
   * Backs clone(): it copies references only, so the clone and the original use the same context,
   * codec id and tokenizer.
   */
  private CodecInputMediator(CodecInputMediator mediator)
    throws CloneNotSupportedException
  {
    this.ctx = mediator.ctx;
    this.resourceCodecID = mediator.resourceCodecID;
    this.codecTokenizer = mediator.codecTokenizer;
  }

  public CodecInputMediator(Context context) throws InvalidStringRepresentationException {
    this("resource", context);
  }

  public CodecInputMediator(String resourceCodecName, Context context)
    throws InvalidStringRepresentationException
  {
    this.ctx = context;
    // The name is resolved once here; if the mapper rejects it, construction fails with
    // InvalidStringRepresentationException.
    this.resourceCodecID = context.getCodecMapper().getMapper().get(resourceCodecName);
    this.codecTokenizer = new StringTokenizer("/");
  }

  public CodecInputMediator clone() throws CloneNotSupportedException {
    return new CodecInputMediator(this);
  }

  protected Tokenizer getCodecTokenizer() {
    return this.codecTokenizer;
  }

  public XMLReader getDumpReader(Map map) {
    return new DebugParserBase(this, map) {
      public void dump(Object object) throws SAXException, IOException {
        dumpObject("codecTokenizer", CodecInputMediator.this.codecTokenizer);
        dumpObject("codecMapper", CodecInputMediator.this.ctx.getCodecMapper());
      }
    };
  }

  /**
   * A request without path info has no state to decode, so this throws
   * NlsCannotRetrieveUrlException instead of returning null.
   */
  protected String getInfo(HttpServletRequest request) throws CannotRetrieveUrlException, IOException
  {
    String pathInfo = request.getPathInfo();
    if (pathInfo == null) {
      throw new NlsCannotRetrieveUrlException(request, this);
    }
    return pathInfo;
  }

  /**
   * Returns the number of characters consumed, counted from just after the leading separator.
   */
  protected int internalRead(HttpServletRequest request, StateHolderController controller) throws CodecIdInvalidException, CodecIdUnknownException, IODecodeException, SAXDecodeException, DecodeFailedException, InputMediatorException, ObjectInstantiationException, VirtualPortalMappingException, CannotRetrieveUrlException, IOException
  {
    String info = getInfo(request);
    // Path info that does not start with "/" holds no codec segment, so decoding stops before any
    // lookup.
    if (!info.startsWith("/")) {
      throw new NlsNoCodecInUrlException(info, request, this);
    }

    // Decoding starts after the leading separator, using fresh result holders so that no state
    // carries over between requests.
    return read(info, CONTEXT_SEP_LEN, info.length() - CONTEXT_SEP_LEN, newTokenResult(), newDecodeResult(), controller);
  }

  /**
   * The lookup has two steps: codec name to ObjectID through the mapper, then ObjectID to a new
   * factory instance, which the caller must dispose.
   */
  protected UrlInputFactory newCodec(String codecName)
    throws UnknownCodecException, InvalidStringRepresentationException, ObjectInstantiationException
  {
    CodecMapper codecMapper = this.ctx.getCodecMapper();

    return codecMapper.get(codecMapper.getMapper().get(codecName));
  }

  protected final DecodeResult newDecodeResult() {
    return new DecodeResult();
  }

  protected final TokenResult newTokenResult() {
    return new TokenResult();
  }

  /**
   * The consumed count from internalRead is discarded here. Catch clauses are tried in order, so
   * the codec and SAX decode failures are reported as interpretation errors before the general
   * DecodeException clause can handle them.
   */
  public void read(HttpServletRequest request, StateHolderController controller)
    throws InputMediatorException, IOException, CannotDecodeStateFromStringException, CannotInterpretStateException
  {
    try
    {
      internalRead(request, controller);
    }
    catch (CannotDecodeCodecException e) {
      throw new NlsCannotInterpretCodecException(request, this, e);
    }
    catch (SAXDecodeException e) {
      throw new NlsCannotInterpretStateException(request, this, e);
    }
    catch (DecodeException e) {
      throw new NlsCannotDecodeStateFromStringException(request, this, e);
    }
    catch (ObjectInstantiationException e) {
      throw new NlsInputMediatorException(this, e);
    }
    catch (VirtualPortalMappingException e)
    {
      throw new VpMappingException(request, this, e);
    }
  }
  /**
   * An empty span returns 0 without calling the tokenizer. Otherwise it returns the characters
   * consumed from offset: those the factory consumed plus any skipped codec name and delimiter.
   */
  protected int read(String input, int offset, int length, TokenResult tokenResult, DecodeResult decodeResult, StateHolderController controller) throws InputMediatorException, DecodeFailedException, CodecIdInvalidException, CodecIdUnknownException, ObjectInstantiationException, VirtualPortalMappingException {
    if (length > 0) {
      this.codecTokenizer.getToken(tokenResult, input, offset, length);

      // The codec name is the token that starts at offset, as measured by the "/" tokenizer.
      String codecName = input.substring(offset, offset + tokenResult.getTokenLen());
      try
      {
        UrlInputFactory factory = newCodec(codecName);
        try {
          // the resource codec consumes its own token as part of the payload
          int payloadStart = this.resourceCodecID.equals(factory.getObjectID()) ? offset : offset + tokenResult.getTokenLen() + tokenResult.getDelimLen();

          if (LOGGER.isLogging(112)) {
            LOGGER.text(112, "read", "Codec {0} with payload {1} and input factory {2}.", new Object[] { codecName, input.substring(payloadStart, offset + length), factory });
          }

          // Continuing the example with length 7 and payloadStart 5, the payload length is
          // 1+7-5=3; if the factory consumes 3, the result is 3+5-1=7.
          return read(input, payloadStart, offset + length - payloadStart, factory, tokenResult, decodeResult, controller) + payloadStart - offset;
        }
        finally
        {
          // The factory is disposed even when decoding throws, because newCodec created it for
          // this call alone.
          factory.dispose();
        }
      }
      catch (UnknownCodecException e) {
        throw new NlsCodecIdUnknownException(new ErrorLocation(input, offset, length), e);
      }
      catch (InvalidStringRepresentationException e) {
        throw new NlsCodecIdInvalidException(new ErrorLocation(input, offset, length), e);
      }
      catch (SAXInputMediatorException e) {
        throw e.getParent();
      }
      catch (SAXVirtualPortalMappingException e) {
        throw e.getParent();
      }
      catch (SAXException e) {
        throw new NlsSAXDecodeException(new ErrorLocation(input, offset, length), e);
      }
      catch (IOException e) {
        throw new NlsIODecodeException(new ErrorLocation(input, offset, length), e);
      }
    }
    return 0;
  }

  /**
   * Order matters here: get the factory's XMLReader, tokenize the span into decodeResult, bind a
   * new mediator to the model, then parse the Reader.
   */
  protected int read(String input, int offset, int length, UrlInputFactory factory, TokenResult tokenResult, DecodeResult decodeResult, StateHolderController controller)
    throws IOException, SAXException
  {
    boolean logging = LOGGER.isLogging(110);

    XMLReader xmlReader = factory.getReader();

    // The factory fills decodeResult with a Reader over the decoded span and the number of input
    // characters it consumed.
    factory.getToken(decodeResult, input, offset, length);

    if (logging) {
      LOGGER.text(110, "read", "Tokenization result: {0}.", new Object[] { decodeResult });
    }

    Reader reader = decodeResult.getReader();

    DocumentInputMediator mediator = this.ctx.newInputMediator();

    // Binding the mediator to the controller's model is what makes the SAX events of the parse
    // write the decoded state into that model.
    mediator.setDocument(controller.getModelController());

    xmlReader.setContentHandler(mediator);
    try
    {
      xmlReader.parse(new InputSource(reader));

      // The count comes from the factory's tokenization, not from the span length, so the caller
      // may be told that fewer characters were consumed than were offered.
      return decodeResult.getTokenLen();
    }
    finally
    {
      // The mediator and the Reader are released whether the parse succeeds or throws.
      mediator.dispose();
      reader.close();
    }
  }

  public String toString() {
    return Helper.toString(this);
  }

  /**
   * Supplies the codec mapper used for name and id lookups, and a new DocumentInputMediator for
   * each decode.
   */
  public static abstract interface Context
  {
    public abstract CodecMapper getCodecMapper();

    public abstract DocumentInputMediator newInputMediator();
  }
}
