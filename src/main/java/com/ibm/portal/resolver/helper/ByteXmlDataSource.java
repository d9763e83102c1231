package com.ibm.portal.resolver.helper;

import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.exception.SAXIOException;
import com.ibm.portal.resolver.xml.exception.TransformerIOException;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

/**
 * A byte source over an XML source: the XML is written through the given templates as UTF-8.
 */
public class ByteXmlDataSource extends AbstractDataSource implements ByteDataSource {

	private final PooledTemplates templates;

	private XmlDataSource xmlDataSource;

	public ByteXmlDataSource(final PooledTemplates templates) {
		this.templates = templates;
	}

	public void reset(final XmlDataSource aDelegate) {
		super.reset(aDelegate);
		this.xmlDataSource = aDelegate;
	}

	@Override
	public void dispose() {
		this.xmlDataSource = null;
		super.dispose();
	}

	/**
	 * Prepares the transformer before each write.
	 */
	protected void init(final Transformer transformer) throws TransformerException {
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	}

	public OutputStream write(final OutputStream out) throws IOException {
		try {
			final DisposableTransformer transformer = templates.newDisposableTransformer();
			try {
				init(transformer);
				transformer.transform(xmlDataSource.getSource(), new StreamResult(out));
			} finally {
				transformer.dispose();
			}
		} catch (TransformerException e) {
			// the source's own failure (a WebDAV command's, with its status) is handed on as it is
			for (Throwable t = e.getCause(); t != null; t = t.getCause()) {
				if (t instanceof IOException) {
					throw (IOException) t;
				}
			}
			throw new TransformerIOException(e);
		} catch (SAXException e) {
			throw new SAXIOException(e);
		}
		return out;
	}
}
