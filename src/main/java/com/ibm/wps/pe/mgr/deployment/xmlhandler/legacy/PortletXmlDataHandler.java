/*
 * Parses a portlet.xml document as a SAX handler, building PortletAppData, PortletData,
 * ConcretePortletAppData and ConcretePortletData objects, and hands the finished application and
 * each concrete application to the PortletApplicationInfoV4Impl given to the constructor. The
 * three SAX callbacks dispatch through maps built once in the constructor: start and end actions
 * are keyed by element local name, and character actions are keyed by the current state number.
 * Each start action sets state, and startElement then pushes it on stateStack. Container elements
 * also push a section on sectionStack; end actions pop it, and name and parameter actions peek it
 * to find their enclosing element. DTDs must be registered before parsing so resolveEntity can
 * find them.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler.legacy;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.deployment.DeploymentManagerMessages;
import com.ibm.wps.pe.mgr.deployment.legacy.PortletApplicationInfoV4Impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * PortletXmlDataHandler for portlet.xml
 */

public class PortletXmlDataHandler extends DefaultHandler {
  private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
      +
      "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  //Constants, Parameters
  public static final String RES_PUBLIC_ID_1_0 = "-//IBM//DTD Portlet Application 1.0//EN";
  /**
   * Public ID of the version 1.1 DTD. Unlike the 1.0 ID, resolveEntity does not reject it, so it
   * resolves through whatever file or resource a caller registered for it.
   */
  public static final String RES_PUBLIC_ID_1_1 = "-//IBM//DTD Portlet Application 1.1//EN";
  /**
   * The leading slash makes Class.getResourceAsStream, which resolveEntity uses for registered
   * resources, look the name up from the class path root rather than relative to this class's
   * package.
   */
  public static final String RES_DTD = "/com/ibm/wps/pe/mgr/deployment/portlet.dtd";
  public static final String RES_DTD_NAME = "portlet.dtd";
  public static final String RES_DTD_1_1 = "/com/ibm/wps/pe/mgr/deployment/portlet_1.1.dtd";
  public static final String RES_DTD_NAME_1_1 = "portlet_1.1.dtd";

  //state constants
  private static final int STATE_PORTLET_APPLICATION_DEF = 0;
  /**
   * State numbers group by element family: 1xx for the application, 2xx for portlet and its
   * children, 3xx for the concrete application, 4xx for the concrete portlet and 5xx for language,
   * with 1000s for the param children. They serve only as charactersMap keys and in trace text,
   * never in arithmetic, and charactersMap holds an entry for every one of them.
   */
  private static final int STATE_PORTLET_APP = 100;
  private static final int STATE_PORTLET_APP_NAME = 101;

  private static final int STATE_PORTLET = 200;
  private static final int STATE_PORTLET_NAME = 201;
  private static final int STATE_CACHE = 210;
  private static final int STATE_EXPIRES = 211;
  private static final int STATE_SHARED = 212;
  private static final int STATE_ALLOWS = 220;
  private static final int STATE_MAXIMIZED = 221;
  private static final int STATE_MINIMIZED = 222;
  private static final int STATE_DETACHED = 223;
  private static final int STATE_MOVING = 224;
  private static final int STATE_RESIZING = 225;
  private static final int STATE_CLOSED = 226;
  private static final int STATE_SUPPORTS = 230;
  private static final int STATE_MARKUP = 240;
  private static final int STATE_VIEW = 241;
  private static final int STATE_CONFIGURE = 242;
  private static final int STATE_EDIT = 243;
  private static final int STATE_HELP = 244;

  private static final int STATE_CONCRETE_PORTLET_APP = 300;
  private static final int STATE_CONTEXT_PARAM = 310;

  private static final int STATE_CONCRETE_PORTLET = 400;
  private static final int STATE_DEFAULT_LOCALE = 403;

  private static final int STATE_CONFIG_PARAM = 410;

  private static final int STATE_LANGUAGE = 500;
  private static final int STATE_TITLE = 501;
  private static final int STATE_TITLE_SHORT = 502;
  private static final int STATE_DESCRIPTION = 503;
  private static final int STATE_KEYWORDS = 504;

  private static final int STATE_PARAM_NAME = 1000;
  private static final int STATE_PARAM_VALUE = 1001;

  // section constants
  private static final int SECTION_PORTLET_APPLICATION_DEF = 0;
  /**
   * Section numbers mark container elements only. Leaf elements such as title or param-name push
   * no section, so while a leaf is open the top of sectionStack is its nearest enclosing
   * container.
   */
  private static final int SECTION_PORTLET_APP = 1;
  private static final int SECTION_PORTLET = 2;
  private static final int SECTION_CONCRETE_PORTLET_APP = 3;
  private static final int SECTION_CONCRETE_PORTLET = 4;
  private static final int SECTION_CONTEXT_PARAM = 5;
  private static final int SECTION_CONFIG_PARAM = 6;
  private static final int SECTION_ALLOWS = 7;
  private static final int SECTION_CACHE = 8;
  private static final int SECTION_MARKUP = 9;
  private static final int SECTION_LANGUAGE = 10;
  private static final int SECTION_SUPPORTS = 11;

  // instance variables
  int state;
  /**
   * Section of a container, rewritten from sectionStack by start actions, end actions and name
   * actions. It can lag the stack between callbacks, so every decision that depends on the
   * enclosing container reads the stack again instead of trusting this field.
   */
  int section;
  /**
   * Holds one entry per open element. startElement pushes it after the element's start action,
   * endElement pops it, and characters peeks the top to choose its action.
   * StartElementActionPortletApplicationDef replaces it with an empty stack.
   */
  Stack stateStack = new Stack();
  /**
   * Holds one entry per open container element. The containers' start actions push it and their
   * end actions pop it. StartElementActionPortletApplicationDef also replaces it.
   */
  Stack sectionStack = new Stack();

  /**
   * Receives the finished portlet-app and every finished concrete-portlet-app. It is set once in
   * the constructor and must not be null there.
   */
  PortletApplicationInfoV4Impl portletAppData = null;
  com.ibm.wps.pe.mgr.deployment.xmlhandler.WebXmlData webXmlData = null;
  /**
   * Application under construction while portlet-app is open. EndElementActionPortlet adds each
   * finished portlet to it, and EndElementActionPortletApp hands it to portletAppData.
   */
  PortletAppData portletApp = null;
  ConcretePortletAppData concretePortletApp = null;
  /**
   * Portlet being filled while a portlet element is open. The cache, allows and supports end
   * actions attach their holders to it, and the portlet end action moves it into portletApp and
   * sets it to null.
   */
  PortletData portlet = null;
  /**
   * Concrete portlet being filled while concrete-portlet is open. Name, default-locale, language
   * and config-param actions write into it, and its end action adds it to concretePortletApp and
   * clears it.
   */
  ConcretePortletData concretePortlet = null;
  /**
   * Each holder from here down is created by its container's start action and filled by its leaf
   * children. The container's end action attaches it to the parent and sets it to null, so a leaf
   * element outside its container meets a null holder.
   */
  LanguageData languageData = null;
  /**
   * Created by markup's start action. The view, configure, edit and help end actions set its
   * flags, and markup's end action moves it into supportsData.
   */
  MarkupData markupData = null;
  /**
   * Created by allows' start action. The maximized through closed end actions set its flags, and
   * allows' end action hands it to portlet.setAllows.
   */
  AllowsData allowsData = null;
  SupportsData supportsData = null;
  CacheData cacheData = null;

  String charstr = null;
  /**
   * Text of the latest portlet-app-name, written by its characters action and read by
   * EndElementActionPortletAppName when the element closes.
   */
  String portletAppName = null;
  /**
   * Text of the latest portlet-name, written by its characters action and read by
   * EndElementActionPortletName, which chooses portlet or concretePortlet.
   */
  String portletName = null;
  /**
   * Name and value of the current context-param or config-param. The param start actions reset
   * both to empty, the param-name and param-value characters actions fill them, and the param end
   * actions build the parameter object from them.
   */
  String parameterName = null;
  String parameterValue = null;

  int windowStatesBitPattern = 0;
  int modesBitPattern = 0;

  String mimeTypeString = null;

  /**
   * Maps a public ID to a file system path. registerDTDFile fills it, and resolveEntity consults
   * it before resDTDs, so a file registration wins over a resource registration for the same ID.
   */
  Hashtable fileDTDs;
  /**
   * Maps a public ID to a class path resource name. registerDTDRes fills it, and resolveEntity
   * tries it only after the file lookup yields no stream.
   */
  Hashtable resDTDs;

  //Methods
  private static final String M_SEAPA_D =
      "StartElementActionPortletApp.doit";
  private static final String M_SEAP_D = "StartElementActionPortlet.doit";
  private static final String M_SEACP_D =
      "StartElementActionConcretePortlet.doit";
  private static final String M_SEAL_D = "StartElementActionLanguage.doit";
  private static final String M_SEAM_D = "StartElementActionMarkup.doit";
  private static final String M_EEAPAN_D =
      "EndElementActionPortletAppName.doit";
  private static final String M_EEAPN_D = "EndElementActionPortletName.doit";
  private static final String M_EEACFP_D = "EndElementActionConfigParam.doit";
  private static final String M_EEACTP_D = "EndElementActionContextParam.doit";
  private static final String M_CAPAN_D =
      "CharactersActionPortletAppName.doit";
  private static final String M_CAPN_D = "CharactersActionPortletName.doit";
  private static final String M_C = "characters";
  private static final String M_EE = "endElement";
  private static final String M_RE = "resolveEntity";
  private static final String M_SE = "startElement ";

  // Trace/Log
  private final static Logger logger =
      LogManager.getLogManager().getLogger(PortletXmlDataHandler.class);
  
  /**
   * Maps an element local name to its IStartElementAction. A name with no entry makes startElement
   * throw, which ends the parse.
   */
  Map startElementMap = new HashMap();
  /**
   * Maps an element local name to its IEndElementAction. A name with no entry makes endElement
   * throw.
   */
  Map endElementMap = new HashMap();
  /**
   * Maps a boxed Integer state to its ICharactersAction. Lookups box the current state with new
   * Integer, so a match relies on Integer.equals, not identity.
   */
  Map charactersMap = new HashMap();


  // Constructor
  public PortletXmlDataHandler (PortletApplicationInfoV4Impl data) {
    // data must not be null, because its web XML data is read on the next line.
    portletAppData = data;
    webXmlData = data.getWebXmlData();

    // Both DTD tables start empty. resolveEntity finds no registered DTD until registerDTDFile or
    // registerDTDRes adds entries.
    fileDTDs = new Hashtable();
    resDTDs = new Hashtable();

    // The maps are filled here, before any parse can call back into the handler. They are never
    // changed afterward.
    initMaps();
  }

   /**
    * Gives every state constant an action. Leaf text elements store their trimmed text in a field
    * or holder, while container states share one no-op action that discards the text between child
    * elements.
    */
   private void initCharactersMap () {
    // shared action for all states whose character data is ignored
    ICharactersAction charactersNoAction =
        new CharactersNoAction();

    charactersMap.put(new Integer(STATE_PORTLET_APPLICATION_DEF), charactersNoAction);
    charactersMap.put(new Integer(STATE_PORTLET_APP), charactersNoAction);
    // Only stores the text. EndElementActionPortletAppName decides later, from the enclosing
    // section, whether it names the application or the concrete application.
    charactersMap.put(new Integer(STATE_PORTLET_APP_NAME),
                      new ICharactersAction() {
                        public void doit(String str) {
                          portletAppName = str;
                        }
                      });
    charactersMap.put(new Integer(STATE_PORTLET), charactersNoAction);
    // Only stores the text. EndElementActionPortletName later assigns it to portlet or
    // concretePortlet, depending on the section on top of sectionStack.
    charactersMap.put(new Integer(STATE_PORTLET_NAME),
                      new ICharactersAction() {
                        public void doit(String str) {
                          portletName = str;
                        }
                      });
    charactersMap.put(new Integer(STATE_CACHE), charactersNoAction);
    // Needs cacheData from an enclosing cache element. The text goes to setExpires as a string
    // without parsing here, and shared below is handled the same way.
    charactersMap.put(new Integer(STATE_EXPIRES),
                      new ICharactersAction() {
                        public void doit(String str) {
                          cacheData.setExpires(str);
                        }
                      });
    charactersMap.put(new Integer(STATE_SHARED),
                      new ICharactersAction() {
                        public void doit(String str) {
                          cacheData.setShared(str);
                        }
                      });
    charactersMap.put(new Integer(STATE_ALLOWS), charactersNoAction);
    charactersMap.put(new Integer(STATE_MAXIMIZED), charactersNoAction);
    charactersMap.put(new Integer(STATE_MINIMIZED), charactersNoAction);
    charactersMap.put(new Integer(STATE_DETACHED), charactersNoAction);
    charactersMap.put(new Integer(STATE_MOVING), charactersNoAction);
    charactersMap.put(new Integer(STATE_RESIZING), charactersNoAction);
    charactersMap.put(new Integer(STATE_CLOSED), charactersNoAction);
    charactersMap.put(new Integer(STATE_SUPPORTS), charactersNoAction);
    charactersMap.put(new Integer(STATE_MARKUP), charactersNoAction);
    charactersMap.put(new Integer(STATE_VIEW), charactersNoAction);
    charactersMap.put(new Integer(STATE_CONFIGURE), charactersNoAction);
    charactersMap.put(new Integer(STATE_EDIT), charactersNoAction);
    charactersMap.put(new Integer(STATE_HELP), charactersNoAction);
    charactersMap.put(new Integer(STATE_CONCRETE_PORTLET_APP), charactersNoAction);
    charactersMap.put(new Integer(STATE_CONCRETE_PORTLET), charactersNoAction);
    charactersMap.put(new Integer(STATE_LANGUAGE), charactersNoAction);
    
    // The four language text actions need languageData, which only an enclosing language element
    // creates.
    charactersMap.put(new Integer(STATE_TITLE),
                      new ICharactersAction() {
                        public void doit(String str) {
                          languageData.setTitle(str);
                        }
                      });
    charactersMap.put(new Integer(STATE_TITLE_SHORT),
                      new ICharactersAction() {
                        public void doit(String str) {
                          languageData.setTitleShort(str);
                        }
                      });
    charactersMap.put(new Integer(STATE_DESCRIPTION),
                      new ICharactersAction() {
                        public void doit(String str) {
                          languageData.setDescription(str);
                        }
                      });
    charactersMap.put(new Integer(STATE_KEYWORDS),
                      new ICharactersAction() {
                        public void doit(String str) {
                          languageData.setKeywords(str);
                        }
                      });
    // Needs concretePortlet, so default-locale must sit inside a concrete-portlet element.
    charactersMap.put(new Integer(STATE_DEFAULT_LOCALE),
                      new ICharactersAction() {
                        public void doit(String str) {
                          concretePortlet.setDefaultLocale(str);
                        }
                      });
    // The text is only stored here. EndElementActionConfigParam or EndElementActionContextParam
    // pairs it with parameterValue when the enclosing param element closes.
    charactersMap.put(new Integer(STATE_PARAM_NAME),
                      new ICharactersAction() {
                        public void doit(String str) {
                          parameterName = str;
                        }
                      });
    charactersMap.put(new Integer(STATE_PARAM_VALUE),
                      new ICharactersAction() {
                        public void doit(String str) {
                          parameterValue = str;
                        }
                      });
    // Whitespace between the param-name and param-value children arrives in these container states
    // and is discarded.
    charactersMap.put(new Integer(STATE_CONTEXT_PARAM), charactersNoAction);
    charactersMap.put(new Integer(STATE_CONFIG_PARAM), charactersNoAction);

  }

  /**
   * End actions close container elements by attaching their holder to the parent and popping
   * sectionStack. Empty flag elements set a flag on the open holder, and text leaves do nothing
   * because their characters action has already stored the text.
   */
  private void initEndElementMap () {
    // shared action for all elements that need no work at their end
    IEndElementAction endElementNoAction =
        new EndElementNoAction();

    endElementMap.put("portlet-app-def",
                      new EndElementActionPortletApplicationDef());
    endElementMap.put("portlet-app", new EndElementActionPortletApp());
    endElementMap.put("portlet", new EndElementActionPortlet());
    endElementMap.put("cache", new EndElementActionCache());
    endElementMap.put("expires", endElementNoAction);
    endElementMap.put("shared", endElementNoAction);
    endElementMap.put("allows", new EndElementActionAllows());
    // Flag elements take effect when they close: their presence alone sets the flag to true.
    // allowsData must exist, so these elements need an enclosing allows element.
    endElementMap.put("maximized",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setMaximized(true);
                        }
                      });
    endElementMap.put("minimized",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setMinimized(true);
                        }
                      });
    endElementMap.put("detached",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setDetached(true);
                        }
                      });
    endElementMap.put("moving",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setMoving(true);
                        }
                      });
    endElementMap.put("resizing",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setResizing(true);
                        }
                      });
    endElementMap.put("closed",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          allowsData.setClosed(true);
                        }
                      });
    endElementMap.put("supports", new EndElementActionSupports());
    endElementMap.put("markup", new EndElementActionMarkup());
    // Same pattern for markup modes: each present mode element sets its flag on markupData, which
    // an enclosing markup element must have created.
    endElementMap.put("view",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          markupData.setView(true);
                        }
                      });
    endElementMap.put("configure",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          markupData.setConfigure(true);
                        }
                      });
    endElementMap.put("edit",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          markupData.setEdit(true);
                        }
                      });
    endElementMap.put("help",
                      new IEndElementAction() {
                        public void doit(String ns, String localName,
                                         String qn) {
                          markupData.setHelp(true);
                        }
                      });
    endElementMap.put("concrete-portlet-app",
                      new EndElementActionConcretePortletApp());
    endElementMap.put("concrete-portlet-app-name", endElementNoAction);
    endElementMap.put("context-param", new EndElementActionContextParam());
    endElementMap.put("concrete-portlet",
                      new EndElementActionConcretePortlet());
    endElementMap.put("default-locale",endElementNoAction);
    endElementMap.put("config-param", new EndElementActionConfigParam());
    endElementMap.put("language", new EndElementActionLanguage());
    endElementMap.put("title", endElementNoAction);
    endElementMap.put("title-short", endElementNoAction);
    endElementMap.put("description",endElementNoAction);
    endElementMap.put("keywords",endElementNoAction);
    // A name action, not a no-op: it assigns the stored text to the right object because only the
    // enclosing section tells which object the name belongs to.
    endElementMap.put("portlet-app-name",
                      new EndElementActionPortletAppName());
    endElementMap.put("portlet-name", new EndElementActionPortletName());
    endElementMap.put("param-name", endElementNoAction);
    endElementMap.put("param-value", endElementNoAction);
  }

  /**
   * Each call fills its own map, so their order does not matter. All three must run before parsing
   * starts.
   */
  private void initMaps() {
    initStartElementMap();
    initEndElementMap();
    initCharactersMap();
  }

  /**
      *
      * assign default actions for start element method
    */
  private void initStartElementMap () {
    // Container elements get named action classes that create holders and push a section. Leaf
    // elements get anonymous actions that only set state.
    startElementMap.put("portlet-app-def",
                        new StartElementActionPortletApplicationDef());
    startElementMap.put("portlet-app", new StartElementActionPortletApp());
    startElementMap.put("portlet", new StartElementActionPortlet());
    startElementMap.put("cache", new StartElementActionCache());
    // Leaf starts only set state. startElement pushes that state next, so the following characters
    // call finds the action for this element.
    startElementMap.put("expires",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_EXPIRES;
                          }
                        });
    startElementMap.put("shared",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_SHARED;
                          }
                        });

    // Opens a container. Its flag children below only set state here and do their work in their
    // end actions.
    startElementMap.put("allows", new StartElementActionAllows());
    startElementMap.put("maximized",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_MAXIMIZED;
                          }
                        });

    startElementMap.put("minimized",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_MINIMIZED;
                          }
                        });

    startElementMap.put("detached",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_DETACHED;
                          }
                        });


    startElementMap.put("moving",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_MOVING;
                          }
                        });
    startElementMap.put("resizing",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_RESIZING;
                          }
                        });
    startElementMap.put("closed",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_CLOSED;
                          }
                        });
    startElementMap.put("supports", new StartElementActionSupports());
    startElementMap.put("markup", new StartElementActionMarkup());
    startElementMap.put("view",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_VIEW;
                          }
                        });
    startElementMap.put("configure",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_CONFIGURE;
                          }
                        });
    startElementMap.put("edit",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_EDIT;
                          }
                        });
    startElementMap.put("help",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_HELP;
                          }
                        });
    startElementMap.put("concrete-portlet-app",
                        new StartElementActionConcretePortletApp());
    startElementMap.put("concrete-portlet",
                        new StartElementActionConcretePortlet());
    startElementMap.put("default-locale",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_DEFAULT_LOCALE;
                          }
                        });
    startElementMap.put("language", new StartElementActionLanguage());
    startElementMap.put("title",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_TITLE;
                          }
                        });
    startElementMap.put("title-short",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_TITLE_SHORT;
                          }
                        });
    startElementMap.put("description",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_DESCRIPTION;
                          }
                        });
    startElementMap.put("keywords",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_KEYWORDS;
                          }
                        });
    startElementMap.put("portlet-app-name",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_PORTLET_APP_NAME;
                          }
                        });

    startElementMap.put("portlet-name",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_PORTLET_NAME;
                          }
                        });

    startElementMap.put("param-name",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_PARAM_NAME;
                          }
                        });

    startElementMap.put("param-value",
                        new IStartElementAction() {
                          public void doit(String uri, String ln,
                                           String qn,
                                           Attributes attr) {
                            state = STATE_PARAM_VALUE;
                          }
                        });

    // config-param and context-param share the parameter fields but push different sections, and
    // their end actions check different parents.
    startElementMap.put("config-param",
                        new StartElementActionConfigParam());
    startElementMap.put("context-param",
                        new StartElementActionContextParam());
  }

  /**
   * A later call for the same public ID replaces the earlier path. A null ID or path makes
   * Hashtable.put throw NullPointerException.
   */
  public void registerDTDFile(String publicId, String dtd) {
    fileDTDs.put(publicId, dtd);
  }

  /**
   * The name is later passed to getResourceAsStream on this class, so a name without a leading
   * slash resolves relative to this class's package. Duplicate IDs replace earlier entries.
   */
  public void registerDTDRes(String publicId, String dtd) {
    resDTDs.put(publicId, dtd);
  }

  /**
   * Resolve DTD Entity Public ID
   */
  public InputSource resolveEntity(String publicId, String systemId)
      throws SAXException {
    // Check for deprecated public ID
    if (RES_PUBLIC_ID_1_0.equalsIgnoreCase(publicId)) {
      // Rejecting here, before either table is consulted, means no registration can make the 1.0
      // ID resolve. The comparison ignores case.
      logger.message(100,
                     M_RE,
                     DeploymentManagerMessages.
                     DPM_PORTLET_XML_PARSING_ERROR_0);
      throw new SAXException("Portlet.xml error: DTD entity "
                             + publicId
                             + " is deprecated.");
    }

    // Check registered files
    String dtd = (String) fileDTDs.get(publicId);

    // A registered path whose file does not exist falls through to the resource table without any
    // log entry.
    if (dtd != null) {
      File dtdF = new File(dtd);

      if (dtdF.exists()) {
        try {
          // The stream goes to the parser inside the InputSource and is not closed by this method.
          return new InputSource(new FileInputStream(dtdF));
        } catch (FileNotFoundException e) {
          // Opening can still fail after exists() returned true, for example for a directory. The
          // failure is logged with the path and ID, and the resource table is tried next.
          logger.message(100,
                         M_RE,
                         DeploymentManagerMessages.
                         DPM_PORTLET_XML_DTD_FILE_NOT_FOUND_ERROR_2,
                         new Object[] { dtd, publicId }, e);
        }
      }
    }

    // Check registered resources
    dtd = (String) resDTDs.get(publicId);

    if (dtd != null) {
      // Resolved through this class's getResourceAsStream, so the result depends on the class
      // loader that loaded this handler. That loader's class name is logged below when the lookup
      // fails.
      InputStream is = this.getClass().getResourceAsStream(dtd);

      if (is != null) {
        return new InputSource(is);
      } else {
        logger.message(100,
                       M_RE,
                       DeploymentManagerMessages.
                       DPM_PORTLET_XML_DTD_RESOURCE_NOT_FOUND_ERROR_2,
                       new Object[] { dtd, publicId });
        if (logger.isLogging(111))
          logger.text(111, M_RE,
                      "Class loader name: {0}",
                      new Object[]{this.getClass().getClassLoader().getClass().getName()});
      }
    }

    // Nothing we could find
    logger.message(100,
                   M_RE,
                   DeploymentManagerMessages.
                   DPM_PORTLET_XML_DTD_ENTITY_NOT_FOUND_ERROR_2,
                   new Object[] { publicId, systemId });

    // Under the SAX EntityResolver contract, a null return lets the parser open the system ID
    // itself. An unregistered ID is therefore logged here but does not by itself stop the parse.
    return null;
  }

  /**
    * Parser will notify the Handler to start Element
    *
    */
  public void startElement (String uri, String ln,
                            String qn, Attributes attributes)
      throws SAXException {
    if (logger.isLogging(111))
      logger.entry(111, M_SE,
                   new Object[] { uri, ln, qn, new Boolean(attributes!=null) });

    // Lookup uses the local-name argument only. The namespace URI and qualified name take no part
    // in choosing the action.
    IStartElementAction action = (IStartElementAction) startElementMap.get(ln);

    if (action != null) {
      // The action runs before the push because it sets state, so the pushed value is the new
      // element's own state. Example: opening portlet-app-name inside portlet-app turns stateStack
      // [0, 100] into [0, 100, 101].
      action.doit(uri, ln, qn, attributes);
      stateStack.push(new Integer(state));
      if (logger.isLogging(111)) {
        logger.entry(111, M_SE,
                     new Object[] { uri, ln, qn, attributes });

        logger.text(111, M_SE,
                    "Element {0} has state {1} in section {2}.",
                    new Object[] { ln, new Integer(state), new Integer(section) });
      }
    } else {
      logger.message(100,
                     M_SE,
                     DeploymentManagerMessages.
                     DPM_PORTLET_XML_PARSING_ERROR_0);
      // Any element absent from startElementMap stops the parse. Supporting a new element
      // therefore needs a start entry, an end entry and, for a new state, a characters entry.
      throw new SAXException("Portlet.xml error: startElement tag "
                             + ln
                             +
                             " not recognized."
                             );
    }
  }

  /**
   * Parser will notify the Handler to End Element
   *
   */
  public void endElement(String ns, String ln, String qn)
      throws SAXException {
    if (logger.isLogging(111))
      logger.entry(111, M_EE,
                   new Object[] { ns, ln, qn });

    // The end action runs before the state pop. Name actions peek sectionStack, whose top is still
    // the enclosing container because leaf elements push no section.
    IEndElementAction action = (IEndElementAction) endElementMap.get(ln);

    if (action != null) {
      action.doit(ns,ln, qn);
      // The pop yields the closing element's own state, not the parent's. The next characters call
      // reads the parent's state from the stack top instead. Example: closing portlet-app-name
      // turns [0, 100, 101] into [0, 100] and leaves state at 101.
      state = ((Integer) stateStack.pop()).intValue();
      charstr = null;
      if (logger.isLogging(111))
        logger.text(111,M_EE,
                  "endElement tag has state {0} in section {1}.",
                  new Object[] { new Integer(state), new Integer(section) });


      if (logger.isLogging(111))
        logger.exit(111, M_EE);
    } else {
      logger.message(100,
                     M_EE,
                     DeploymentManagerMessages.
                     DPM_PORTLET_XML_PARSING_ERROR_0);
      // An end tag without an entry throws here, before anything is popped, so both stacks stay as
      // they were when the exception leaves the parser.
      throw new SAXException("Portlet.xml error: endElement tag "
                             +
                             ln
                             +
                             " not recognized."
                             );
    }
  }

  /**
   * Parser will notify the Handler to get the characters
   *
   */
  public void characters (char[] ch, int start, int length)
      throws SAXException {
    if (logger.isLogging(111))
      logger.entry(111, M_C,
                   new Object[] {
                   new String(ch), new Integer(
        start), new Integer(length) });

    // State is reread from the stack top, so text that follows a child's end tag goes to the
    // parent's action, which for every container state is the no-op.
    state = ((Integer)stateStack.peek()).intValue();
    // Trimming means a whitespace-only run reaches the action as an empty string. Only the chars
    // from start to start plus length are used, even though the trace entry above prints the whole
    // array.
    String charsString = new String(ch, start, length).trim();

    if (charsString.length() > 0 &&
        logger.isLogging(111))
      logger.text(111, M_C,
                  "Character string: {0}.",
                  new Object[] { charsString });

    ICharactersAction action =
        (ICharactersAction)charactersMap.get(new Integer(state));

    // Every state constant has an entry, so the else branch runs only when the stack top holds a
    // value outside those constants.
    if (action != null) {
      action.doit(charsString);
      charstr = charsString;
      charsString = "";
      if (logger.isLogging(111))
        logger.exit(111, M_C);
    } else {
      logger.message(100,
                     M_C,
                     DeploymentManagerMessages.
                     DPM_PORTLET_XML_PARSING_ERROR_0);
      throw new SAXException("Portlet.xml error: Invalid state " +
          state + " in method characters().");
    }
  }

  class CharactersActionPortletAppName implements ICharactersAction {
    public void doit(String str) throws SAXException {
      section = ((Integer)sectionStack.peek()).intValue();

      switch(section) {
        case SECTION_PORTLET_APP:
          portletApp.setName(str);
          break;
        case SECTION_CONCRETE_PORTLET_APP:
          concretePortletApp.setName(str);
          break;
        default:
          logger.message(100,
                         M_CAPAN_D,
                         DeploymentManagerMessages.
                         DPM_PORTLET_XML_PARSING_ERROR_0);
          throw new SAXException(
              "Portlet.xml error: invalid section state " +
              section +
              " for element <portlet-name>" + str +
              "</portlet-name>.");
      }
    }
  }

  class CharactersActionPortletName implements ICharactersAction {
    public void doit(String str) throws SAXException {
      section = ((Integer)sectionStack.peek()).intValue();

      switch(section) {
        case SECTION_PORTLET_APP:
          portlet.setName(str);
          break;
        case SECTION_CONCRETE_PORTLET_APP:
          concretePortlet.setName(str);
          break;
        default:
          logger.message(100,
                         M_CAPN_D,
                         DeploymentManagerMessages.
                         DPM_PORTLET_XML_PARSING_ERROR_0);
          throw new SAXException(
              "Portlet.xml error: invalid section state " +
              section +
              " for element <portlet-name>" + str +
              "</portlet-name>.");
      }
    }
  }

  /**
   * The markup holder is added to the open supports holder, so markup must sit inside supports.
   */
  class EndElementActionMarkup implements IEndElementAction{
    /**
      * End markup element
      *
      */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      supportsData.addMarkup(markupData);
      markupData = null;
      // Popping leaves supports' section on top. The field takes the popped value, which is the
      // closing markup section itself, not its parent.
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  /**
   * Adds the language to the open concrete portlet, so language must sit inside concrete-portlet.
   * The holder is cleared afterward.
   */
  class EndElementActionLanguage implements IEndElementAction{
    /**
     * End language element
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      concretePortlet.addLanguage(languageData);
      languageData = null;
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  /**
   * Hands the holder to portlet.addSupports and pops the supports section, leaving portlet's
   * section on top.
   */
  class EndElementActionSupports implements IEndElementAction{
    /**
     * End support element
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      portlet.addSupports(supportsData);
      supportsData = null;
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

    /**
     * Hands the allows holder to the open portlet, which must exist, and pops the allows section.
     */
    class EndElementActionAllows implements IEndElementAction{
    /**
     * End allows element
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      portlet.setAllows(allowsData);
      allowsData = null;
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  /**
   * Hands the cache holder to the open portlet and pops the cache section, leaving the portlet
   * section on top.
   */
  class EndElementActionCache implements IEndElementAction{
    /**
    * End cache element
    */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      portlet.setCache(cacheData);
      cacheData = null;
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  class StartElementActionSupports implements IStartElementAction{
    /**
    * Start a support element
    *
    */
    public void doit(String uri,String ln,String qn,Attributes attributes)
        throws SAXException {
      // A fresh holder for each supports element, so markup added under an earlier supports
      // element is not carried into this one.
      supportsData = new SupportsData();

      state = STATE_SUPPORTS;
      section = SECTION_SUPPORTS;
      sectionStack.push(new Integer(section));
    }
  }

  class StartElementActionAllows implements IStartElementAction{
    /**
    * Start allows element
    */
    public void doit(String uri,String ln,String qn,Attributes attributes)
        throws SAXException {
      // A fresh holder for each allows element. Its flags change only through the end actions of
      // the flag children.
      allowsData = new AllowsData();

      state = STATE_ALLOWS;
      section = SECTION_ALLOWS;
      sectionStack.push(new Integer(section));
    }
  }

    class StartElementActionCache implements IStartElementAction{
    /**
     * Start a cache element
     *
     */
    public void doit(String uri,String ln,String qn,Attributes attributes)
        throws SAXException {
      // A fresh holder for each cache element. expires and shared text is written into it until
      // cache closes.
      cacheData = new CacheData();
      state = STATE_CACHE;
      section = SECTION_CACHE;
      sectionStack.push(new Integer(section));
    }
  }

  class StartElementActionContextParam implements IStartElementAction{
    /**
     * Start element context-param
     *
     */
    public void doit(String uri, String ln, String qn,
                     Attributes attributes) throws SAXException {
      // Resetting both fields keeps a parameter that lacks param-name or param-value from
      // inheriting the previous parameter's text. The parameter object then receives an empty
      // string instead.
      parameterName = "";
      parameterValue = "";

      state = STATE_CONTEXT_PARAM;
      section = SECTION_CONTEXT_PARAM;
      sectionStack.push(new Integer(section));
    }
  }

 class StartElementActionConfigParam implements IStartElementAction{
    /**
     * Start element config-param
     *
     */
    public void doit(String uri, String ln, String qn,
                     Attributes attributes) throws SAXException {
      // Same reset as for context-param. Only the section pushed below differs, and
      // EndElementActionConfigParam checks it.
      parameterName = "";
      parameterValue = "";

      state = STATE_CONFIG_PARAM;
      section = SECTION_CONFIG_PARAM;
      sectionStack.push(new Integer(section));
    }
 }

class EndElementActionConfigParam implements IEndElementAction{
  /**
    * End element config-param
    */
 public void doit(String ns, String ln, String qn)
      throws SAXException  {
    // The pop removes config-param's own section, and the peek then reads the enclosing container,
    // which must be concrete-portlet. Example: [0, 3, 4, 6] pops 6, peeks 4 and adds the parameter
    // to concretePortlet.
    section = ((Integer)sectionStack.pop()).intValue();
    section = ((Integer)sectionStack.peek()).intValue();

    ConcretePortletConfigParam concretePortletConfigParam = null;
    switch(section) {
      case SECTION_CONCRETE_PORTLET:
        concretePortletConfigParam =
            new ConcretePortletConfigParam(parameterName,
                                           parameterValue);
        concretePortlet.addConfigParam(concretePortletConfigParam);
        break;
      default:
        logger.message(100,
                       M_EEACFP_D,
                       DeploymentManagerMessages.
                       DPM_PORTLET_XML_PARSING_ERROR_0);
        throw new SAXException("Portlet.xml error: Invalid section for element "+concretePortletConfigParam);
    }
  }
}

class StartElementActionConcretePortletAppContextParam implements IStartElementAction{
   /**
     * Start element context-param
     *
     */
  public void doit(String uri, String ln, String qn,
                   Attributes attributes) throws SAXException {
    parameterName = "";
    parameterValue = "";

    state = STATE_CONTEXT_PARAM;
    section = SECTION_CONTEXT_PARAM;
    sectionStack.push(new Integer(section));
  }
}

class EndElementActionContextParam implements IEndElementAction{
   /**
     * End element context-param
     */
  public void doit(String ns, String ln, String qn)
      throws SAXException  {
    // The pop removes the context-param section, and the peek must find concrete-portlet-app.
    // Example: [0, 3, 5] pops 5, peeks 3 and adds the parameter to concretePortletApp. A
    // context-param anywhere else throws.
    section = ((Integer)sectionStack.pop()).intValue();
    section = ((Integer)sectionStack.peek()).intValue();

    ConcretePortletAppContextParam concretePortletAppContextParam = null;
    switch(section) {
      case SECTION_CONCRETE_PORTLET_APP:
        concretePortletAppContextParam =
            new ConcretePortletAppContextParam(parameterName,
                                               parameterValue);
        concretePortletApp.addContextParam(
            concretePortletAppContextParam);
        break;
      default:
        logger.message(100,
                       M_EEACTP_D,
                       DeploymentManagerMessages.
                       DPM_PORTLET_XML_PARSING_ERROR_0);
        throw new SAXException("Portlet.xml error: Invalid section for element "+concretePortletAppContextParam);
    }
  }
}
  class StartElementActionConcretePortlet implements IStartElementAction{
       /*
       * Start concrete portlet
       *
       */
       public void doit(String uri,String ln,String qn,Attributes attributes)
           throws SAXException  {


         if (logger.isLogging(111)) {
           logger.entry(111, M_SEACP_D,
                        new Object[] { uri, ln, qn, attributes });
         }
         // Only the attribute count is checked. An element with attributes but no href gets a
         // ConcretePortletData built from null, because SAX getValue returns null for an absent
         // attribute.
         if (attributes.getLength() > 0) {
           // This loop only writes trace output for each attribute and changes no state.
           for (int i = 0; i < attributes.getLength(); i++) {
             if (logger.isLogging(111)) {
               logger.entry(111, M_SEACP_D,
                            new Object[] { uri, ln, qn, attributes });

               logger.text(111, M_SEACP_D,
                           "Attribute at index {0} has name {1} and value {2}.",
                           new Object[] {
                           new Integer(i), attributes.getQName(i), attributes.getValue(i)});
             }
           }

           concretePortlet = new ConcretePortletData(attributes.
               getValue("href"));

           // State and section are set only after the holder exists. On the missing-attribute path
           // nothing is pushed, and the thrown SAXException leaves the parser.
           state = STATE_CONCRETE_PORTLET;
           section = SECTION_CONCRETE_PORTLET;
           sectionStack.push(new Integer(section));

           if (logger.isLogging(111)) {
             logger.exit(111, M_SEACP_D);
           }
         } else {
           logger.message(100,
                          M_SEACP_D,
                          DeploymentManagerMessages.
                          DPM_PORTLET_XML_PARSING_ERROR_0);
           throw new SAXException("Portlet.xml error: Attribute 'href' is missing");
         }
       }
  }

  class EndElementActionConcretePortlet implements IEndElementAction {

    /**
     * End concrete-portlet element: add it to the concrete portlet application
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
      // Adds the portlet to concretePortletApp, so concrete-portlet must sit inside
      // concrete-portlet-app. Clearing the field means later concrete-portlet text needs a new
      // concrete-portlet element.
      concretePortletApp.addPortlet(concretePortlet);
      concretePortlet = null;
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  class StartElementActionLanguage implements IStartElementAction{
    /**
       * Start language
       *
       */
   public void doit(String uri,String ln,String qn,Attributes attributes)
    throws SAXException  {
     if (logger.isLogging(111))
       logger.entry(111, M_SEAL_D,
                    new Object[] { uri, ln, qn, attributes });

     if (attributes.getLength() > 0) {
       for (int i = 0; i < attributes.getLength(); i++) {
         if (logger.isLogging(111)) {
           logger.entry(111, M_SEAL_D,
                        new Object[] { uri, ln, qn, attributes });

           logger.text(111, M_SEAL_D,
                       "Attribute at index {0} has name {1} and value {2}.",
                       new Object[] {
                       new Integer(i), attributes.getQName(i), attributes.getValue(i)});
         }
       }

       // An element that has other attributes but no locale passes null to LanguageData, because
       // the check above counts attributes only.
       languageData = new LanguageData(attributes.getValue("locale"));

       state = STATE_LANGUAGE;
       section = SECTION_LANGUAGE;
       sectionStack.push(new Integer(section));

       if (logger.isLogging(111))
         logger.exit(111, M_SEAL_D);

     } else{
       logger.message(100,
                      M_SEAL_D,
                      DeploymentManagerMessages.
                      DPM_PORTLET_XML_PARSING_ERROR_0);
       throw new SAXException("Portlet.xml error: Attribute 'locale' is missing");
     }
   }
  }

   class StartElementActionMarkup implements IStartElementAction {
    /**
     * Start markup element
     *
     */
    public void doit(String uri,String ln,String qn,Attributes attributes)
              throws SAXException  {
       if (logger.isLogging(111))
         logger.entry(111, M_SEAM_D,
                      new Object[] { uri, ln, qn, attributes });

       if (attributes.getLength() > 0) {
         for (int i = 0; i < attributes.getLength(); i++) {
           if (logger.isLogging(111)) {
             logger.entry(111, M_SEAM_D,
                          new Object[] { uri, ln, qn, attributes });

             logger.text(111, M_SEAM_D,
                         "Attribute at index {0} has name {1} and value {2}.",
                         new Object[] {
                         new Integer(i), attributes.getQName(i), attributes.getValue(i)});
           }
         }

         // An element that has other attributes but no name passes null to MarkupData. The length
         // check rejects only a markup element with no attributes at all.
         markupData = new MarkupData(attributes.getValue("name"));

         state = STATE_MARKUP;
         section = SECTION_MARKUP;
         sectionStack.push(new Integer(section));

         if (logger.isLogging(111))
           logger.exit(111, M_SEAM_D);
       } else {
         logger.message(100,
                        M_SEAM_D,
                        DeploymentManagerMessages.
                        DPM_PORTLET_XML_PARSING_ERROR_0);
         throw new SAXException("Portlet.xml error: Attribute 'name' is missing");
       }
     }
    }

  /**
   * Shared by end tags that need no work. endElement still pops their state, so the stack stays
   * balanced.
   */
  class EndElementNoAction implements IEndElementAction{
    public void  doit(String ns, String ln, String qn)
    {;}
  }

  /**
   * Used for container states. Any text there, including non-whitespace, is dropped without error.
   */
  class CharactersNoAction implements ICharactersAction{
    public void  doit(String text)
    {;}
  }



  class StartElementActionPortletApplicationDef implements IStartElementAction{
    /**
     * Start portlet application definition
     *
     */
    public void doit(String uri,String ln,String qn,
                     Attributes attributes) {
      // Fresh stacks give each portlet-app-def a clean start even if the handler has parsed
      // before. startElement pushes state 0 onto the new stateStack right after this returns.
      stateStack = new Stack();
      sectionStack = new Stack();
      state = STATE_PORTLET_APPLICATION_DEF;
      section = SECTION_PORTLET_APPLICATION_DEF;
      sectionStack.push(new Integer(section));
    }
 }

  class EndElementActionPortletApplicationDef implements IEndElementAction{
    /*
     * End portlet application definition
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException {
     
      // Pops section 0, the entry pushed by the start action, which leaves sectionStack empty when
      // the document is balanced.
      section = ((Integer)sectionStack.pop()).intValue();
    }
  }

  class StartElementActionPortletApp implements IStartElementAction{
       /**
       * Start portlet application
       *
       */
      public void doit(String uri,String ln,String qn,
                       Attributes attributes)
      throws SAXException  {
          if (attributes.getLength() > 0) {
            for (int i = 0; i < attributes.getLength(); i++) {
              if (logger.isLogging(111)) {
                logger.entry(111, M_SEAPA_D,
                             new Object[] { uri, ln, qn, attributes });

                logger.text(111, M_SEAPA_D,
                            "Attribute at index {0} has name {1} and value {2}.",
                            new Object[] {
                            new Integer(i), attributes.getQName(i), attributes.getValue(i)});
              }
            }

            int major = 0;
            int minor = 0;

            // Versions are parsed only when both attributes exist; otherwise both stay 0. Example:
            // major-version="1" minor-version="1" gives 1 and 1, while major-version="2" alone
            // gives 0 and 0. A non-numeric value makes parseInt throw NumberFormatException, not
            // SAXException.
            if ((attributes.getValue("major-version") != null) &&
                (attributes.getValue("minor-version") != null)) {
              major = Integer.parseInt(attributes.getValue("major-version"));
              minor = Integer.parseInt(attributes.getValue("minor-version"));
            }

            // With other attributes present but no uid, PortletAppData receives null, because the
            // count check does not look for uid itself.
            portletApp = new PortletAppData(attributes.
                                            getValue("uid"),
                                            major, minor);
            state = STATE_PORTLET_APP;
            section = SECTION_PORTLET_APP;
            sectionStack.push(new Integer(section));
          } else {
            logger.message(100,
                           M_SEAPA_D,
                           DeploymentManagerMessages.
                           DPM_PORTLET_XML_PARSING_ERROR_0);
            throw new SAXException("Portlet.xml error: Attribute 'uid' is missing");
          }
        }

  }

   class StartElementActionConcretePortletApp implements IStartElementAction{
    /**
     * Start concrete-portlet-app
     *
     */
    public void doit(String uri,String ln,String qn,
                     Attributes attributes) {
      // No attribute check here, so a missing uid reaches ConcretePortletAppData as null. The
      // section is pushed only after the holder exists.
      state = STATE_CONCRETE_PORTLET_APP;
      section = SECTION_CONCRETE_PORTLET_APP;

      concretePortletApp = new ConcretePortletAppData(attributes.
          getValue("uid"));
      sectionStack.push(new Integer(section));
    }
  }

  class EndElementActionPortletApp implements IEndElementAction {
    /**
     * End portlet-app
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException{
      // Pops the portlet-app section. Unlike the other end actions, this one leaves portletApp set
      // after handing it over.
      section = ((Integer)sectionStack.pop()).intValue();
      // The finished portlet-app goes to the PortletApplicationInfo given to the constructor.
      portletAppData.setPortletAppData(portletApp);
    }
  }

  class EndElementActionConcretePortletApp implements IEndElementAction {
    /**
     * End concrete-portlet-app
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException{
      // Each concrete-portlet-app is added on its own as it closes, so a document can contribute
      // several. The field is then cleared.
      section = ((Integer)sectionStack.pop()).intValue();
      portletAppData.addConcretePortletAppData(concretePortletApp);
      concretePortletApp = null;
    }
  }

  class StartElementActionPortlet implements IStartElementAction{
    /**
     * Start portlet
     *
     */
    public void doit(String uri,String ln,String qn,
                     Attributes attributes)
    throws SAXException  {
      if (logger.isLogging(111)) {
        logger.entry(111, M_SEAP_D,
                     new Object[] { uri, ln, qn, attributes });
      }

      if (attributes.getLength() > 0) {
        for (int i = 0; i < attributes.getLength(); i++) {
          if (logger.isLogging(111)) {
            logger.entry(111, M_SEAP_D,
                         new Object[] { uri, ln, qn, attributes });

            logger.text(111, M_SEAP_D,
                        "Attribute at index {0} has name {1} and value {2}.",
                        new Object[] {
                        new Integer(i), attributes.getQName(i), attributes.getValue(i)
            });
          }
        }

        int major = 0;
        int minor = 0;

        if ((attributes.getValue("major-version") != null) &&
            (attributes.getValue("minor-version") != null)) {
          major = Integer.parseInt(attributes.getValue("major-version"));
          minor = Integer.parseInt(attributes.getValue("minor-version"));
        }

        // Both id and href come from getValue, which yields null for an absent attribute. The
        // length check rejects only a portlet element with no attributes at all.
        portlet = new PortletData(attributes.getValue("id"),
                                  attributes.getValue("href"),major,minor);

        state = STATE_PORTLET;
        section = SECTION_PORTLET;
        sectionStack.push(new Integer(section));

        if (logger.isLogging(111)) {
          logger.exit(111, M_SEAP_D);
        }
      } else {
        logger.message(100,
                       M_SEAP_D,
                       DeploymentManagerMessages.
                       DPM_PORTLET_XML_PARSING_ERROR_0);
        throw new SAXException("Portlet.xml error: Attribute 'id' or 'href' is missing");
      }
    }
  }

 class EndElementActionPortlet implements IEndElementAction {
    /*
    * Add the finished portlet to the portlet application at end portlet element
    */
   public void doit(String ns, String ln, String qn)
       throws SAXException {
     // Adds the portlet to portletApp, so portlet must sit inside portlet-app. The field is then
     // cleared for the next portlet.
     portletApp.addPortlet(portlet);
     portlet = null;
     section = ((Integer)sectionStack.pop()).intValue();
   }
 }

 class EndElementActionPortletName implements IEndElementAction {
    /**
     * End portlet-name element
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException{
      // This is a peek, not a pop, because portlet-name pushes no section and the top is its
      // container. Inside a portlet ([0, 1, 2]) the name goes to portlet, inside a
      // concrete-portlet ([0, 3, 4]) it goes to concretePortlet, and anywhere else the parse
      // fails.
      section = ((Integer)sectionStack.peek()).intValue();
      switch(section) {
        case SECTION_PORTLET:
          portlet.setName(portletName);
          break;
        case SECTION_CONCRETE_PORTLET:
          concretePortlet.setName(portletName);
          break;
        default:
          logger.message(100,
                         M_EEAPN_D,
                         DeploymentManagerMessages.
                         DPM_PORTLET_XML_PARSING_ERROR_0);
          throw new SAXException("Portlet.xml error: Invalid section for element " + "'<" + ln + ">" + portletName + "</" + ln + ">'");
      }
    }
  }

  class EndElementActionPortletAppName implements IEndElementAction {
    /**
     * End portlet-app-name element
     *
     */
    public void doit(String ns, String ln, String qn)
        throws SAXException{
      // A peek for the same reason as portlet-name. Under portlet-app ([0, 1]) the text names
      // portletApp, under concrete-portlet-app ([0, 3]) it names concretePortletApp, and any other
      // container throws.
      section = ((Integer)sectionStack.peek()).intValue();

      switch(section) {
        case SECTION_PORTLET_APP:
          portletApp.setName(portletAppName);
          break;
        case SECTION_CONCRETE_PORTLET_APP:
          concretePortletApp.setName(portletAppName);
          break;
        default:
          logger.message(100,
                         M_EEAPAN_D,
                         DeploymentManagerMessages.
                         DPM_PORTLET_XML_PARSING_ERROR_0);
          throw new SAXException("Portlet.xml error: Invalid section for element " + "'<" + ln + ">" + portletAppName + "</" + ln + ">'");
      }
    }
  }

  /**
   * Called by endElement before the state pop. Throwing SAXException stops the parse with both
   * stacks unchanged by that call.
   */
  interface IEndElementAction {
    public void doit(String ns, String ln, String qn)
        throws SAXException;
  }

  /**
   * Implementations set state, which startElement pushes once doit returns. Container actions also
   * push their own section.
   */
  interface IStartElementAction {
    public void doit(String uri,String ln,String qn,
                     Attributes attributes)
        throws SAXException;
  }

  /**
   * Receives the trimmed text of a single characters callback, which is empty when the chunk held
   * only whitespace.
   */
  interface ICharactersAction {
    public void doit(String text) throws SAXException;
  }

}
