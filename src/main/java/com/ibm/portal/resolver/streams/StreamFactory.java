/*
 * Declares factories that turn files, plain streams, portlet action and servlet requests, data
 * sources and JavaMail multiparts into archive, multipart and form-data streams. They also link a
 * multipart writer to a MultipartContentHandler in either direction. The types chain: a multipart
 * input can be read as form data, and form data or multipart input as an archive, so one request
 * body can be read through several layers.
 */
package com.ibm.portal.resolver.streams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.zip.ZipInputStream;

import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeMultipart;
import javax.portlet.ActionRequest;
import javax.servlet.ServletRequest;

/**
 * Creates the resolver's streams: archives, multipart messages and form submissions read from
 * and written to plain streams, requests and data sources. A buffer size of -1 takes the default.
 */
public interface StreamFactory {

    /**
     * Reads an archive from a file on disk; this overload takes no buffer size.
     */
    ArchiveInputStream createArchiveInputStream(File aFile) throws IOException;
    /**
     * Reads the archive from a form submission already opened with createFormDataInputStream, so
     * the body is split into fields first.
     */
    ArchiveInputStream createArchiveInputStream(FormDataInputStream aStream, int aBufferSize) throws IOException;
    ArchiveInputStream createArchiveInputStream(InputStream aInputStream, ContentType aContentType, int aBufferSize) throws IOException;
    /**
     * Same as the ContentType form, but takes the raw header string, which the caller need not
     * parse.
     */
    ArchiveInputStream createArchiveInputStream(InputStream aInputStream, String aContentType, int aBufferSize) throws IOException;
    ArchiveInputStream createArchiveInputStream(MultipartInputStream aStream) throws IOException;
    /**
     * Adapts a java.util.zip stream to the ArchiveInputStream entry model, where directory paths
     * end with a slash.
     */
    ArchiveInputStream createArchiveInputStream(ZipInputStream aStream) throws IOException;
    DataSource createDataSource(ActionRequest aRequest) throws IOException;
    /**
     * The aLocation overloads take a location string in addition to the request.
     */
    DataSource createDataSource(ActionRequest aRequest, String aLocation) throws IOException;
    DataSource createDataSource(ServletRequest aRequest) throws IOException;
    DataSource createDataSource(ServletRequest aRequest, String aLocation) throws IOException;
    FormDataInputStream createFormDataInputStream(ActionRequest aRequest, int aBufferSize) throws IOException;
    FormDataInputStream createFormDataInputStream(InputStream aInputStream, ContentType aContentType, int aBufferSize) throws IOException;
    FormDataInputStream createFormDataInputStream(MultipartInputStream aMultipartInputStream) throws IOException;
    FormDataInputStream createFormDataInputStream(MultipartInputStream aMultipartInputStream, ContentType aContentType, int aBufferSize) throws IOException;
    /**
     * Takes characters through a Reader rather than bytes through an InputStream.
     */
    FormDataInputStream createFormDataInputStream(Reader aReader, ContentType aContentType, int aBufferSize) throws IOException;
    FormDataInputStream createFormDataInputStream(ServletRequest aRequest, int aBufferSize) throws IOException;
    FormDataOutputStream createFormDataOutputStream(MultipartOutputStream aMultipartOutputStream, int aBufferSize) throws IOException;
    /**
     * The boundary is given as raw bytes here and as a string in the next overload.
     */
    FormDataOutputStream createFormDataOutputStream(OutputStream aDelegate, byte[] aBoundary, int aBufferSize) throws IOException;
    FormDataOutputStream createFormDataOutputStream(OutputStream aDelegate, String aBoundary, int aBufferSize) throws IOException;
    /**
     * Builds an in-memory JavaMail multipart from the parts; createMultipartInputStream(Multipart)
     * goes the other way.
     */
    MimeMultipart createMimeMultipart(MultipartInputStream aStream) throws IOException, MessagingException;
    /**
     * Returns a boundary string of at least aMinLength characters, for the boundary arguments of
     * the writer and parser methods.
     */
    String createMultipartBoundary(int aMinLength) throws IOException;
    /**
     * The returned handler passes each event it receives to aDelegate, the reverse of
     * createMultipartOutputStream(MultipartContentHandler).
     */
    MultipartContentHandler createMultipartContentHandler(MultipartOutputStream aDelegate) throws IOException;
    MultipartContentHandler createMultipartContentHandler(OutputStream aDelegate, byte[] aBoundary, int aBufferSize) throws IOException;
    MultipartContentHandler createMultipartContentHandler(OutputStream aDelegate, String aBoundary, int aBufferSize) throws IOException;
    MultipartInputStream createMultipartInputStream(ActionRequest aRequest, int aBufferSize) throws IOException;
    MultipartInputStream createMultipartInputStream(DataSource aDataSource, int aBufferSize) throws IOException;
    /**
     * Reads parts separated by an explicitly given boundary; the ContentType overload takes the
     * boundary from the content type instead.
     */
    MultipartInputStream createMultipartInputStream(InputStream aDelegate, byte[] aBoundary, int aBufferSize) throws IOException;
    MultipartInputStream createMultipartInputStream(InputStream aDelegate, ContentType aContentType, int aBufferSize) throws IOException;
    MultipartInputStream createMultipartInputStream(InputStream aDelegate, String aBoundary, int aBufferSize) throws IOException;
    MultipartInputStream createMultipartInputStream(Multipart aMultipart) throws IOException, MessagingException;
    MultipartInputStream createMultipartInputStream(ServletRequest aRequest, int aBufferSize) throws IOException;
    /**
     * Parts written to the returned stream go to aDelegate as events instead of being serialized
     * to bytes.
     */
    MultipartParserMultipartOutputStream createMultipartOutputStream(MultipartContentHandler aDelegate) throws IOException;
    MultipartOutputStream createMultipartOutputStream(OutputStream aDelegate, byte[] aBoundary, int aBufferSize) throws IOException;
    MultipartOutputStream createMultipartOutputStream(OutputStream aDelegate, String aBoundary, int aBufferSize) throws IOException;
    /**
     * The parser is created without a handler; one is then given through
     * setMultipartContentHandler.
     */
    MultipartParserOutputStream createMultipartParserOutputStream(byte[] aBoundary) throws IOException;
    MultipartParserOutputStream createMultipartParserOutputStream(MultipartContentHandler aDelegate, byte[] aBoundary) throws IOException;
    MultipartParserOutputStream createMultipartParserOutputStream(MultipartContentHandler aDelegate, String aBoundary) throws IOException;
    MultipartParserOutputStream createMultipartParserOutputStream(String aBoundary) throws IOException;
}
