/*
 * Carries the parameters of a WebDAV MKCOL request: the base request state built by
 * WebdavHandler.RequestImpl plus a name and the request body stream, both exposed through the
 * WebdavMkColCommand.Request getters. The debug dump adds the name on top of the inherited dump
 * reader.
 */
package com.ibm.wps.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.webdav.commands.WebdavMkColCommand;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolver;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class WebdavMkColHandler extends WebdavHandler {
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Acme Software 2001, 2009 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Acme Software.";

  public static class RequestImpl extends WebdavHandler.RequestImpl implements WebdavMkColCommand.Request, DebugParser {
   private final InputStream inputStream;
   
   private final String name;
   
   
   public RequestImpl(String aName, InputStream aInputStream, String aContextPath, WebdavURIResolver aResolver, Context aCtx, WebdavHandler.RequestImpl.Parameters aParameters) {
    super(aContextPath, aResolver, aCtx, aParameters);
    
    name = aName;
    // The stream is only stored and handed out by getInputStream; nothing here reads or closes it,
    // so whoever created it stays responsible for that.
    inputStream = aInputStream;
   }
   
   public XMLReader getDumpReader(Map aOptions) {
    // Chains the inherited dump reader, so only the name is added here.
    return new DebugParserBase(this, aOptions, super.getDumpReader(aOptions)) {
     public void dump(Object aData) throws IOException, SAXException {
      dumpObject("name", name);
     }
    };
   }
   
   public InputStream getInputStream() {
    return inputStream;
   }
   
   public String getName() {
    return name;
   }
  }
}
