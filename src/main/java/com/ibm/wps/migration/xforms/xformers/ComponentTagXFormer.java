/*
 * Turns one component start tag, given as SAX attributes, into a portal content-node XML element
 * when the component state passed in asks for one. The constructor takes the output writer, the
 * parent-node stack and the lookup maps that link handles and references to elements. xformTag
 * runs createContentNode only while that state is CONTENTNODE. createContentNode resolves the
 * derivation parent, then writes the tag and its attributes either to the writer or to a save
 * buffer, depending on whether that parent's id has already been written. The getters return the
 * flags, ids, buffer and handle changed during the call, so the caller can read them afterwards.
 */
package com.ibm.wps.migration.xforms.xformers;

import com.ibm.wps.migration.xforms.elements.Element;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParentNode;
import com.ibm.wps.migration.xforms.helpers.ParentNodeStack;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;
import com.ibm.wps.migration.xforms.parsers.ContentParentParser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each instance handles a single tag. The constructor stores the maps, stack, list and buffer by
 * reference, so the caller sees any entries this class adds to them.
 */
public class ComponentTagXFormer implements TagXFormer {

    private Attributes m_attrs;
    private int m_componentState;               //WPShell variable to keep track of Composition state
    private BufferedWriter m_bw;                //output writer
    private HashMap m_compositionRefs;
    private ParentNodeStack m_PNStack;          //the stack
    private boolean m_derived;
    private boolean m_root;
    private String m_filePath;
    private HashMap m_themes;
    private HashMap m_components;
    /**
     * Maximum uniquename length. A longer name keeps only its first 256 characters, so a
     * 300-character name is cut to characters 0 to 255.
     */
    private int MAXUNLENGTH = 256;
    private String m_noUndefinedComp;
    private HashMap m_componentAttrs;
    private boolean m_doPages;
    private boolean m_descend;
    private boolean m_explicit;
    private int m_indents;
    private ArrayList m_accessRights;
    /**
     * True right after handleMyPortal has written the My Portal node. The content-parentref rule
     * for plain nodes uses it once and then resets it.
     */
    private boolean m_justDidMyPortal;
    /**
     * Set to true only when a non-root node is written directly to the writer and its tag is left
     * open. Nothing in this class resets it.
     */
    private boolean m_cNodeJustOpenned;
    /**
     * True once a content-node tag has been started. The root resets it to false because the root
     * tag closes itself.
     */
    private boolean m_contentOpen;
    private int m_nodeCount;
    /**
     * Components keyed by handle. Their node numbers become derivation-parentref values.
     */
    private HashMap m_refComponents;
    /**
     * Null unless descending finds a composition reference or a composition parent that supplies a
     * handle.
     */
    private String m_compFinderHandle;
    private boolean m_useEditor;
    private boolean m_wait;
    private HashMap m_maps;
    private HashMap m_skins;
    /**
     * Composition elements keyed by compositionref or parentref value. They are used to find the
     * attribute source and the parent references.
     */
    private HashMap m_handleCompositions;
    private Element m_rootElement;
    /**
     * When true, every attribute goes to m_saveContents instead of m_bw. createContentNode decides
     * this from whether the derivation parent's id is in m_printedIds.
     */
    private boolean m_save;
    /**
     * Ids already written to the writer, stored as both key and value. Ids of buffered nodes are
     * not added.
     */
    private HashMap m_printedIds;
    private StringBuffer m_saveContents;
    /**
     * Records each objectid handled, including a null one when the node count is zero.
     */
    private HashMap m_processedContentNodes;


    /**
     * Stores every argument as given. The handleComponents map becomes m_components, which the
     * tag's handle is looked up in when choosing the type attribute. m_save starts false,
     * m_contentOpen starts false and m_compFinderHandle starts null.
     */
    public ComponentTagXFormer(BufferedWriter bw, 
                               Attributes attrs, 
                               int componentState, 
                               HashMap compositionRefs, 
                               ParentNodeStack pnStack, 
                               boolean derived, 
                               boolean root, 
                               String filePath, 
                               HashMap themes,  
                               String noUndefinedComp,  
                               HashMap componentAttrs, 
                               boolean doPages,
                               boolean descend, 
                               boolean explicit, 
                               int indents, 
                               ArrayList accessRights, 
                               boolean justDidMyPortal,
                               int nodeCount,
                               boolean useEditor,
                               boolean wait,
                               HashMap maps,
                               HashMap skins,
                               HashMap handleCompositions,
                               Element rootElement, 
                               HashMap refComponents,
                               HashMap printedIds,
                               StringBuffer saveContents,
                               HashMap processedContentNodes,
                               HashMap handleComponents) {

        m_attrs = attrs;
        m_componentState = componentState;
        m_bw = bw;
        m_compositionRefs = compositionRefs;
        m_PNStack = pnStack;
        m_derived = derived;
        m_root = root;
        m_filePath = filePath;
        m_themes = themes;
        m_noUndefinedComp = noUndefinedComp;
        m_componentAttrs = componentAttrs;
        m_doPages = doPages;
        m_descend = descend;
        m_explicit = explicit;
        m_indents = indents;
        m_accessRights= accessRights;
        m_justDidMyPortal = justDidMyPortal;
        m_contentOpen = false;
        m_nodeCount= nodeCount;
        m_compFinderHandle = null;
        m_useEditor = useEditor;
        m_wait = wait;
        m_maps = maps;
        m_skins = skins;
        m_handleCompositions = handleCompositions;
        m_rootElement = rootElement;
        m_refComponents  = refComponents;
        m_save = false;
        m_printedIds = printedIds;
        m_save = false;
        m_saveContents = saveContents;
        m_processedContentNodes = processedContentNodes;
        m_components = handleComponents; 
    }

    /**
     * Values of m_componentState. xformTag writes a node only for CONTENTNODE. NOCOMPOSITIONYET is
     * set when the tag is not descended into.
     */
    private static final int CONTENTNODE = 0;       
    private static final int DONOTHING = 2;
    private static final int NOCOMPOSITIONYET = 3;

    /**
     * Writes the opening of one content-node. It resolves the id, the attribute source and the
     * derivation parent, then picks the writer or the buffer. Next it writes action, active,
     * ordinal, shareable, skin and theme references, identity attributes, the content and
     * derivation parents and the type, and finally closes the tag or leaves it open. It needs a
     * composition ancestor on the stack, because that ancestor's attributes are read before any
     * null check.
     */
    private void createContentNode() throws IOException, SAXException {    
       
        String objectid = null;
        ParentNode compPN = m_PNStack.getSpecifiedParent("composition");
        HashMap compPNAttrs= compPN.getAttributes();
        // Derived and explicit nodes reuse the composition's node name as their id. Other nodes
        // use the running count, so a count of 5 gives N5, and a count of 0 leaves the id null.
        if(m_derived||m_explicit) {
            objectid = compPN.getNodeName();            
        } else {
            if  (m_nodeCount > 0) {
                objectid = "N" + m_nodeCount;                              
            }            
        }

        //to check for duplicates
        m_processedContentNodes.put(objectid, objectid);
        StringBuffer saveContents = new StringBuffer();
        String compositionRef=m_attrs.getValue("compositionref");
        Element cre = null;
        // A compositionref with no entry in m_handleCompositions leaves cre null, and every later
        // step that needs the composition is skipped.
        if (compositionRef !=null) {
            cre = (Element)m_handleCompositions.get(compositionRef);
        }          
        ParentNode node = m_PNStack.getParentNode();
        HashMap pnodeAttrs = node.getAttributes();
        HashMap attrsSource=null;
        // Attributes come from the referenced composition if there is one. Failing that, derived
        // nodes use the parent node's attributes, and all other nodes use this tag's own SAX
        // attributes.
        if (cre != null) {
            if (cre!=null) {
                attrsSource=cre.getAttributes();
            }
            //if derived
            } else if (m_derived) {
                    attrsSource=node.getAttributes();
                //all others 
                } else {
                    attrsSource=ParserHelper.buildAttrs(m_attrs);
                }

                    //determine the parentref
            String currentObjectId =null;
            if (m_root) {
                currentObjectId= node.getNodeName();
                } else if ((m_derived || m_explicit) && compPN !=null) {
                            currentObjectId = compPN.getNodeName();
                        } 
            String referenceToParent = null;
            String dprNodeName = null;
            // The derivation parent search is skipped for the root. An implicitly created
            // composition uses its own parent composition's parentref, while any other referenced
            // composition uses its own parentref directly.
            if(!m_root) {
                String implicitDerivationParent = null;
                if (cre !=null &&  "implicit".equals((String)attrsSource.get("create-type"))) {
                   implicitDerivationParent = (String)attrsSource.get("parentref");
                }

                // Example: for an implicit composition with parentref P, the parentref of
                // composition P is used instead, so one level is skipped. If P is not found,
                // referenceToParent stays null.
                if(implicitDerivationParent != null) {
                    Element compEl =(Element)m_handleCompositions.get(implicitDerivationParent);
                    if (compEl != null) {
                        HashMap compAtts = compEl.getAttributes();
                        if (compAtts != null) {
                            referenceToParent  = (String)compAtts.get("parentref");
                        } 
                    }
                } else if(cre != null) {                                   
                    HashMap compAtts = cre.getAttributes();
                    if (compAtts !=null) {
                        String createType = (String)compAtts.get("create-type");
                        if (!"implicit".equals(createType)) {
                            referenceToParent = (String)compAtts.get("parentref");
                        }
                    }
                }   

                // The reference is a component handle, and that component's node number becomes
                // dprNodeName. An unknown handle leaves dprNodeName null, and the fallback below
                // is not tried.
                if (referenceToParent !=null) { 
                    Element compEl =(Element)m_refComponents.get(referenceToParent);
                    if (compEl != null) {
                        dprNodeName = compEl.getNodeNumber();
                    }
                } else if(m_derived) {
                           String pref = null;
                           if (node != null && "composition".equals(node.getParentName())) {
                               if (pnodeAttrs != null) {
                                 pref = (String)pnodeAttrs.get("parentref");
                               }
                           }

                           if (pref != null && !("undefined".equals(pref))) {               
                               String contentParRef = null;
                               Element contentParentComposition =(Element)m_handleCompositions.get(pref);
                               if (contentParentComposition != null) {
                                   HashMap cpcattrs = contentParentComposition.getAttributes();
                                   String handle = (String)cpcattrs.get("handle");
                                   // The lookup order is: the component with the referenced
                                   // composition's handle, then the component with the direct
                                   // parent's handle, then the referenced composition's own node
                                   // number. A composition with no handle gives no derivation
                                   // parent.
                                   if (handle != null) {
                                       Element comp = (Element)m_refComponents.get(handle);
                                       if (comp != null) {
                                           dprNodeName = comp.getNodeNumber();
                                       } else {
                                           if (m_derived) {
                                               String parentHandle = null;
                                               if (pnodeAttrs != null) {
                                                   parentHandle = (String)pnodeAttrs.get("handle");
                                               }   
                                               Element comp2 = (Element)m_refComponents.get(parentHandle);
                                               if (comp2 != null) {
                                                   dprNodeName = comp2.getNodeNumber();
                                               } else {
                                                   dprNodeName = contentParentComposition.getNodeNumber();                                       
                                               }
                                           }
                                       }   
                                   }
                               }
                           }
                       }
            }

            // When the derivation parent's id is not yet in m_printedIds, the whole node goes to
            // the buffer instead of the writer, and the buffer is created on first need. If the id
            // is already printed, or there is no derivation parent, the node goes straight to the
            // writer.
            if (dprNodeName != null) {
                if (m_printedIds.containsKey(dprNodeName)) {
                    m_save = false;
                } else {
                    m_save= true;
                    if (m_saveContents == null) {
                        m_saveContents = new StringBuffer();
                    }
                }
            }            
            
            if(m_save) {
                m_saveContents.append("<");
                m_saveContents.append( "content-node");
                m_contentOpen = true;
            } else {
                m_bw.write("<");
                m_bw.write( "content-node");
                m_contentOpen = true;
            }
            if(!m_save &&!m_root) { 
                m_cNodeJustOpenned = true;
               //don't close now. children will still belong to this node
            }

            // An action of create is written as update. Any other value, including null, is passed
            // to the helper unchanged.
            String action = (String)attrsSource.get("action");
            if (action != null && "create".equals(action)) {
                if(m_save) {
                    m_saveContents.append( OutputHandlerHelper.getAttr("action","update"));
                } else {
                    OutputHandlerHelper.printAttr("action","update",m_bw);
                }
            } else {
                if(m_save) {
                    m_saveContents.append( OutputHandlerHelper.getAttr("action",action));
                } else {
                    OutputHandlerHelper.printAttr("action",action,m_bw);
                }
            }

            if(m_save) {
                m_saveContents.append( OutputHandlerHelper.getAttr("active",(String)attrsSource.get("active")));
            } else {
                OutputHandlerHelper.printAttr("active",(String)attrsSource.get("active"),m_bw);
            }

            // Example: ordinal 3 on a non-derived node writes 3. A missing or empty ordinal, or
            // any ordinal on a derived node, writes undefined.
            String ordinal = m_attrs.getValue("ordinal");
            if (ordinal == null) {
                ordinal = "";
            }
            if (!"".equals(ordinal) && !m_derived) {               
                if(m_save) {
                    m_saveContents.append( OutputHandlerHelper.getAttr("ordinal",ordinal));
                } else {
                    OutputHandlerHelper.printAttr("ordinal",ordinal,m_bw);
                }
            } else {
                if(m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("ordinal","undefined"));
                } else {
                    OutputHandlerHelper.printAttr("ordinal","undefined",m_bw);
                }
            }
            
            // shareable=true is written only for non-derived nodes.
            if (!m_derived){
                if(m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("shareable","true"));
                } else {
                    OutputHandlerHelper.printAttr("shareable","true",m_bw);
                }
            }
            
        // The literal undefined is copied as is. Any other skin name is replaced by that skin
        // element's node number. An unknown skin, or one without a node number, writes no skinref
        // at all.
        String skinRef = (String)attrsSource.get("skinref");
        
        // if skinRef is undefined, we just leave it as is
        if ("undefined".equals(skinRef)) {
            if(m_save){
                m_saveContents.append(OutputHandlerHelper.getAttr("skinref",skinRef));
            }else{                
                OutputHandlerHelper.printAttr("skinref",skinRef,m_bw);
            }
        } else {
            Element skinEl = (Element)m_skins.get(skinRef);
            if (skinEl != null) {
                String nodeNumber = skinEl.getNodeNumber();
                if (nodeNumber != null) {
                    if(m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("skinref",nodeNumber));
                    } else{                
                        OutputHandlerHelper.printAttr("skinref",nodeNumber,m_bw);
                    }
                }
            }
        }
        

        // Resolved the same way as skinref, with an extra guard for a null theme map or a missing
        // themeref.
        String themeRef = (String) attrsSource.get("themeref");

        // if themeRef is undefined, we just leave it as is
        if ("undefined".equals(themeRef)) {
                if (m_save) {
                    m_saveContents.append(OutputHandlerHelper.getAttr("themeref", themeRef));
                } else {
                    OutputHandlerHelper.printAttr("themeref", themeRef, m_bw);
                }
        } else if (m_themes != null && themeRef != null) {
            Element te = (Element) m_themes.get(themeRef);
            if (te != null) {
                String nodeNumber = te.getNodeNumber();
                if (nodeNumber != null) {
                    if (m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("themeref", nodeNumber));
                    } else {
                        OutputHandlerHelper.printAttr("themeref", nodeNumber, m_bw);
                    }
                }
            }
        }

        // The root takes its flags and objectid from the parent node, records that id as printed
        // and gets the fixed unique name. These writes always go to the writer, because no
        // derivation parent is resolved for the root, so m_save is never switched to true.
        if (m_root) {
            if (pnodeAttrs != null) {
                OutputHandlerHelper.printAttr("allportletsallowed", (String)pnodeAttrs.get("allportletsallowed"),m_bw);
                OutputHandlerHelper.printAttr("create-type", (String)pnodeAttrs.get("create-type"),m_bw);
            }

            String nodeName=node.getNodeName();
            if(nodeName != null) {
                m_printedIds.put(nodeName, nodeName);
                
                OutputHandlerHelper.printAttr("objectid",nodeName,m_bw);
            }
            OutputHandlerHelper.printAttr("uniquename","wps.content.root",m_bw);
        } else {
            // Plain nodes copy allportletsallowed and create-type from a resolved composition, and
            // only when compositionref is not undefined. Derived and explicit nodes copy them from
            // the parent node instead.
            if(!m_derived&&!m_explicit) {
                if (cre != null && !"undefined".equals(m_attrs.getValue("compositionref"))) {
                    if(m_save) {
                        m_saveContents.append( OutputHandlerHelper.getAttr("allportletsallowed",(String)attrsSource.get("allportletsallowed")));
                        m_saveContents.append( OutputHandlerHelper.getAttr("create-type",(String)attrsSource.get("create-type")));
                    } else {
                        OutputHandlerHelper.printAttr("allportletsallowed",(String)attrsSource.get("allportletsallowed"), m_bw);
                        OutputHandlerHelper.printAttr("create-type",(String)attrsSource.get("create-type"), m_bw);
                    }
                }
            } else {                
                if (pnodeAttrs != null) {
                    if(m_save) {
                        m_saveContents.append( OutputHandlerHelper.getAttr("allportletsallowed",(String)pnodeAttrs.get("allportletsallowed")));
                        m_saveContents.append( OutputHandlerHelper.getAttr("create-type",(String)pnodeAttrs.get("create-type")));
                    } else {
                        OutputHandlerHelper.printAttr("allportletsallowed",(String)pnodeAttrs.get("allportletsallowed"),m_bw);
                        OutputHandlerHelper.printAttr("create-type",(String)pnodeAttrs.get("create-type"),m_bw);

                    }
                }
            }
            // Plain nodes write an objectid only when the count is positive. A buffered id is not
            // added to m_printedIds.
            if(!m_derived && !m_explicit) { 
                if (m_nodeCount > 0) {
                    if(m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("objectid",objectid));
                    } else {                       
                        OutputHandlerHelper.printAttr("objectid",objectid,m_bw);
                        m_printedIds.put(objectid, objectid);
                    }
                }
                                      
                // The unique name starts from the mapping of the tag's handle through m_maps. A
                // null result writes no uniquename.
                String handle = m_attrs.getValue("handle");

                //determine uname
                String uname = OutputHandlerHelper.determineUniqueName(handle,m_maps);
                if (uname != null) {                                  
                    String name = (String)compPNAttrs.get("name");
                    // Under a composition named Favorites the name is fixed. Otherwise the
                    // composition's name is added after an underscore, or, for an undefined
                    // compositionref, the tag's own name is. For example, U and Home give U_Home.
                    if("Favorites".equals(name)) {
                        uname = "wps.My Favorites";
                    } else {                
                        String currentName = m_attrs.getValue("name");
                        String compRef = m_attrs.getValue("compositionref");
                        if (cre != null && cre.getAttributes().get("name") != null) {                  
                                uname = uname +"_" + (String)cre.getAttributes().get("name");
                            } else if (currentName != null && "undefined".equals(compRef)) {
                                           uname = uname + "_" + currentName;
                                       }
                        }                        
                        if (uname.length() > MAXUNLENGTH) {
                            uname = uname.substring(0,MAXUNLENGTH);                
                        }                   
                        if(m_save) {
                            m_saveContents.append(OutputHandlerHelper.getAttr("uniquename",uname));
                        } else {
                            OutputHandlerHelper.printAttr("uniquename",uname,m_bw);
                        }
                    }                    
                } else {
                    // Derived and explicit nodes take their objectid and uniquename from the
                    // composition ancestor. The uniquename is its mapped handle, plus an
                    // underscore and its name when present, cut to 256 characters.
                    if (compPN!=null ) {                  
                        if(objectid!=null) {  
                            if(m_save) {
                                m_saveContents.append(OutputHandlerHelper.getAttr("objectid",objectid));
                            } else {
                                m_printedIds.put(objectid,objectid);                             
                                OutputHandlerHelper.printAttr("objectid",objectid,m_bw);                    
                            }
                        }                    
                        String handle = (String) compPNAttrs.get("handle");
                        //determine uname
                        String uniquename = OutputHandlerHelper.determineUniqueName(handle,m_maps);
                        String nameAttr = (String)compPNAttrs.get("name");
                        if(uniquename!=null) {                  
                            if(nameAttr!=null) {                        
                                uniquename = uniquename+"_"+nameAttr;
                            }
                            if(uniquename.length()>MAXUNLENGTH) {
                                uniquename = uniquename.substring(0,MAXUNLENGTH);                
                            }                    
                            if(m_save) {
                                m_saveContents.append(OutputHandlerHelper.getAttr("uniquename",uniquename));
                            } else {
                                OutputHandlerHelper.printAttr("uniquename",uniquename,m_bw);
                            }
                        }
                    }                
                }

                //figure out contentparentref
                String contentParentRef = null;
                // content-parentref is computed only for plain nodes; derived and explicit nodes
                // write none.
                if (!m_derived&&!m_explicit && node!=null) {                
                    String ename = node.getParentName();
                    ParentNode PCon = m_PNStack.getParentsParent();
                    // A parent composition named Favorites points to m_noUndefinedComp. Any other
                    // composition parent points to the node number of the component stored under
                    // its handle in m_componentAttrs, or gets no content parent if there is none.
                    if("composition".equals(ename)&&"Favorites".equals((String)pnodeAttrs.get("name"))) {
                        contentParentRef = m_noUndefinedComp;
                    }

                    else if("composition".equals(ename)) {
                        if(pnodeAttrs!=null && m_componentAttrs != null) {
                            Element ce = (Element)m_componentAttrs.get((String)pnodeAttrs.get("handle"));
                            if(ce!=null) {
                                String nodeNumber = ce.getNodeNumber();
                                if(nodeNumber!=null) {
                                    contentParentRef = nodeNumber;
                                }
                            }
                        }
                    }                
                    else if(m_justDidMyPortal) {
                        m_justDidMyPortal=false;
                        contentParentRef="wps.My Portal1"; 
                    }
                    else {
                        // Otherwise, a composition grandparent that has a name is checked by
                        // parsing the file at m_filePath for that name. If the parser reports a
                        // component, the parent is My Portal; otherwise it is the parent node's
                        // name.
                        ParentNode grandParent=m_PNStack.getParentsParent();
                        String elementName = null;
                        boolean gpHasComponent=false;
                        if(grandParent!=null)
                            elementName = grandParent.getParentName();
                        if("composition".equals(elementName)) {
                            HashMap gpAttrs= grandParent.getAttributes();
                            String name = null;
                            if (gpAttrs != null) {
                                name  = (String)gpAttrs.get("name");
                            }
                            if(name!=null) {
                                ContentParentParser cpparser = new ContentParentParser(name,m_filePath);
                                cpparser.parseFile();
                                gpHasComponent=cpparser.getHascomponent();
                            }
                        }
                        if(gpHasComponent)
                            contentParentRef="wps.My Portal1";
                        else {                        
                            String nodeName=node.getNodeName();
                            if(nodeName!=null)
                                contentParentRef = nodeName;
                        }
                    }
                }
                if(contentParentRef!=null) {                
                    if(m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("content-parentref",contentParentRef));
                    } else {
                        OutputHandlerHelper.printAttr("content-parentref",contentParentRef,m_bw);  
                    }
                }

                // The derivation parent resolved earlier is written whenever it was found.
                if(dprNodeName != null) {
                    if(m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("derivation-parentref",dprNodeName));
                    } else {
                        OutputHandlerHelper.printAttr("derivation-parentref",dprNodeName,m_bw);
                    }               
                }
            }

            //closure
            //there are some cases where the node need not be closed
            String currentCompositionRef = null;
            // The type attribute is decided next. When compositionref is undefined, and the node
            // is not directly under an implicitly created composition, the component stored under
            // this tag's handle decides the type. That component must exist in m_components.
            if (m_attrs !=null) {
                currentCompositionRef = m_attrs.getValue("compositionref");
            }
            
        String parentCreateType = null;
        if (pnodeAttrs != null) {
            parentCreateType = (String)pnodeAttrs.get("create-type");
        }
                if ("undefined".equals(currentCompositionRef) && (!"composition".equals(node.getParentName()) || !"implicit".equals(parentCreateType))) {
                    String name = (String) pnodeAttrs.get("name");
                    Element componentSM = (Element)m_components.get(m_attrs.getValue("handle"));
                    boolean supMark = componentSM.getSupMark();
                    // type
                    if(!"Favorites".equals(name)&&m_PNStack.hasFavAncestor()||supMark) {
                        String urltext = componentSM.getUrlText();
                        if(urltext!=null && OutputHandlerHelper.stringContains(urltext,"://")) {
                            if(m_save) {
                                m_saveContents.append(OutputHandlerHelper.getAttr("type","external-url"));
                            } else {
                                OutputHandlerHelper.printAttr("type","external-url",m_bw);
                            }
                        } else {
                            if(m_save) {
                                m_saveContents.append(OutputHandlerHelper.getAttr("type","internal-url"));
                            } else {
                                OutputHandlerHelper.printAttr("type","internal-url",m_bw);
                            }
                        }
                    } else {
                        if(m_save) {
                            m_saveContents.append(OutputHandlerHelper.getAttr("type","page"));
                        } else {
                            OutputHandlerHelper.printAttr("type","page",m_bw);
                        }
                    }
                } else {
                    if(m_save) {
                        m_saveContents.append(OutputHandlerHelper.getAttr("type","page"));
                    } else {                    
                        OutputHandlerHelper.printAttr("type","page",m_bw);
                    }
                }

                                               

                // The root closes itself. Other nodes end with > and stay open for child elements
                // written later.
                if(m_root) {
                    m_bw.write("/");
                    m_bw.write(">");
                }
            else
            {
                if(m_save) {
                    m_saveContents.append(">");
                } else {
                    m_bw.write(">");
                }
            }
    
                // When descending, the root is followed by the located My Portal node and is
                // marked as no longer open. A plain non-root node sets CONTENTNODE, the state in
                // which xformTag writes a node.
                if(m_descend) {
                    if(m_root) {
                        handleMyPortal();
                        m_contentOpen = false;
                    } else {
                        if(!m_explicit&&!m_derived) {
                            m_componentState = CONTENTNODE;
                        } 
                    }
                    // Pending access rights are written just after the tag, to the same target as
                    // the tag. They are then cleared so they are written only once.
                    if(m_wait) {
                        if(m_save) {
                            m_saveContents.append(OutputHandlerHelper.getRoles(m_accessRights,false,m_useEditor));
                        } else {
                            OutputHandlerHelper.printRoles(m_bw,m_accessRights,m_indents,false,m_useEditor,null);
                        }

                        m_wait = false;
                        m_accessRights = null;
                    }
                    // The handle comes from a resolved, defined composition: its parentref when
                    // the create-type is implicit, or its own handle when the create-type is
                    // explicit or missing. Other create-types leave the handle unchanged.
                    if (!m_root && !(cre == null) && !"undefined".equals(compositionRef)) {
                        HashMap creAtts = cre.getAttributes();
                        String createType = (String) creAtts.get("create-type");   
                        if ( createType != null && !"explicit".equals(createType)) {                                
                            if("implicit".equals(createType)) {
                                m_compFinderHandle = (String)creAtts.get("parentref");
                            }
                        } else {
                            String handle = (String)creAtts.get("handle");
                            m_compFinderHandle = handle;
                        }
                    }
                // For derived and explicit nodes, a composition parent's handle replaces any value
                // set above.
                if (m_derived||m_explicit) {            
                    String nodeName=node.getParentName();
                    if("composition".equals(nodeName)) {
                        m_compFinderHandle=(String)pnodeAttrs.get("handle");
                    }
                }            
            }
            else
            {
                // When not descending, the state becomes NOCOMPOSITIONYET, and xformTag writes
                // nothing in that state.
                m_componentState = NOCOMPOSITIONYET;
            }
	
    } 

    /**
     * These getters return state that createContentNode changed. The maps are the objects passed
     * in. m_saveContents is a new buffer if it was null and buffering was needed.
     */
    public boolean getCNodeJustOpenned() {
        return m_cNodeJustOpenned;
    }

    public String getCompFinderHandle() {
        return m_compFinderHandle;
    }

    public int getComponentState() {
        return m_componentState;
    }

    public boolean getContentOpen() {
        return m_contentOpen;
    }

    public boolean getJustDidMyPortal() {
        return m_justDidMyPortal;
    }

    public HashMap getPrintedIds(){
        return m_printedIds;
    }
    
    public HashMap getProcessedContentNodes() {
        return m_processedContentNodes;
    }

    public boolean getSave() {
        return m_save;
    }

    public StringBuffer getSaveContents() {
        return m_saveContents;
    }

    public boolean getWait() {
        return m_wait;
    }

    /**
     * Null once the access rights have been written after a descended tag.
     */
    public ArrayList getAccessRights() {
        return m_accessRights;
    }

    /**
     * Writes a self-closing content-node that locates the My Portal node and records wps.My
     * Portal1 as printed. It sets the content parent to the root element's node number when that
     * is known. It then sets the state and the flag so that the next plain node uses My Portal as
     * its content parent. It always writes to the writer, never to the buffer.
     */
    private void handleMyPortal() throws IOException, SAXException {
        m_bw.write("<");
        m_bw.write("content-node");
        OutputHandlerHelper.printAttr("action","locate",m_bw);        
        m_printedIds.put("wps.My Portal1","wps.My Portal1");        
        OutputHandlerHelper.printAttr("objectid","wps.My Portal1",m_bw);
        OutputHandlerHelper.printAttr("uniquename","wps.My Portal",m_bw);
        OutputHandlerHelper.printAttr("shareable","true",m_bw);
        if(m_rootElement != null) {
            String nodeName = m_rootElement.getNodeNumber();
            if(nodeName != null) {
                OutputHandlerHelper.printAttr("content-parentref",nodeName,m_bw);
            }
        }
        m_componentState = CONTENTNODE;
        m_bw.write("/");
        m_bw.write(">");
        m_justDidMyPortal=true;
    }

    /**
     * Only the CONTENTNODE state produces output; every other state returns without writing.
     */
    public void xformTag() throws IOException, SAXException {
        switch(m_componentState) {
            case CONTENTNODE:{
                createContentNode();
            }
        }
    }
}
