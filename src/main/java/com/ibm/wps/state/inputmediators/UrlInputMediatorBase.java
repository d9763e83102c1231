/*
 * Reads navigational state from an HTTP request. The subclass chooses the URL format factory and
 * supplies the state string. The factory cuts a token from that string and returns it as a Reader
 * through a Result holder. A SAX parser then streams the token into one shared document input
 * mediator, which is bound to the controller's model only while the parse runs.
 */
package com.ibm.wps.state.inputmediators;

import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.exceptions.CannotRetrieveUrlException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.UnknownStateFormatException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsInputMediatorSAXException;

import java.io.IOException;
import java.io.Reader;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class UrlInputMediatorBase implements InputMediator {
  protected abstract UrlInputFactory getFactoryFromURL(HttpServletRequest request) throws UnknownStateFormatException;

  /**
   * Filled by the factory's getToken call through setResult; the reader holds the token text and
   * tokenLen is how many characters of the source string the token took.
   */
  protected static class Result implements UrlInputFactory.Token {
    protected Reader reader;
    protected int tokenLen;

    public void setResult(Reader reader, int tokenLen) {
      this.reader = reader;
      this.tokenLen = tokenLen;
    }

    public Reader getReader() {
      return reader;
    }

    public int getTokenLen() {
      return tokenLen;
    }
  }

  protected abstract String getStateFromURL(HttpServletRequest request) throws CannotRetrieveUrlException;

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlInputMediatorBase.class);
  /**
   * Created once from the factory in the constructor and reused by every read; its target document
   * is swapped in and out around each parse.
   */
  protected final DocumentInputMediator mediator;

  public UrlInputMediatorBase(DocumentModelFactory factory) {
    mediator = factory.newInputMediator();
  }

  /* (non-Javadoc)
   * @see com.ibm.portal.state.InputMediator#read(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
   */
  public void read(HttpServletRequest request, StateHolderController controller) throws InputMediatorException, IOException {
    UrlInputFactory urlFactory = getFactoryFromURL(request);
    XMLReader reader = urlFactory.getReader();

    String url = getStateFromURL(request);

    Result result = new Result();
    // The whole state string, from offset 0 to its end, is offered to the factory; only the reader
    // is taken from the result here.
    urlFactory.getToken(result, url, 0, url.length());
    Reader input = result.getReader();

    // The handler and its target document must both be in place before parse starts, or the parsed
    // events have nowhere to go.
    reader.setContentHandler(mediator);
    mediator.setDocument(controller.getModelController());
    try {
      reader.parse(new InputSource(input));
    } catch (SAXException e) {
      // Parse errors are wrapped in the localized mediator exception that names this mediator.
      throw new NlsInputMediatorSAXException(this, e);
    } finally {
      // Runs on success and on failure, so the mediator never keeps the controller's model after
      // read returns.
      mediator.setDocument(null);
    }
  }
}
