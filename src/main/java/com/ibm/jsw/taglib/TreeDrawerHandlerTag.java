package com.ibm.jsw.taglib;

/**
 * Event handler for a tree placed inside a drawer container.
 */
public class TreeDrawerHandlerTag extends HandlerTag 
{
  private final static String copyright =
  "Licensed Materials - Property of Example Corp\n" +
  "\n" +
  "5724-B88\n" +
  "\n" +
  "© Copyright Example Corp.  2001, 2002";
    
  /**
   * Both expand/collapse and node selection map to doResize on the drawer container. A new array
   * of mappings is built on every call.
   */
  public HandlerMappingTag[ ] getPredefinedMappings( )
  {
    HandlerMappingTag[ ] predefinedMappings = new HandlerMappingTag[2];
    
    predefinedMappings[0] = new HandlerMappingTag( );
    predefinedMappings[0].setEvent( "onToggleExpandCollapse" );
    predefinedMappings[0].setAction( "doResize" );
    
    predefinedMappings[1] = new HandlerMappingTag( );
    predefinedMappings[1].setEvent( "onNodeSelect" );
    predefinedMappings[1].setAction( "doResize" );
    
    return( predefinedMappings );
  }
  
  /**
   *   Get the base name of the global javascript variable
   *   that defines the object targeted by this handler
   *   (the drawer container)
   */
  
  public String getJsTargetVarBaseName( )
  {
    return( DrawerContainerTag.jsVarBaseName );
  }
  
  /**
   *   Get the name of the javascript class
   *   that implements this event handler
   */
  
  public String getJsHandlerClassName( )
  {
    return( "jswDrawerHandler" );
  }
  
}
