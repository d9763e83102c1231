/*
 * Collects the resources touched by a deployment run in twelve lists: new, deleted and updated
 * entries for each of portlets, portlet applications, transformations and transformation
 * applications. The overloaded add, delete and update methods pick the list by the argument's
 * compile-time type. The getters hand out the live lists, which removeResources in the
 * transformation manager reads to drive removals. add(DeployedResources) merges another result and
 * drops deleted entries whose object ID also appears as updated, while delete(DeployedResources)
 * subtracts another result by element equality; toString renders all lists as an indented XML-like
 * report.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.TransformationApplicationDescriptor;
import com.ibm.wps.datastore.TransformationDescriptor;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The class holds lists of all modified resources of portlet and
 * transformation deployments. Resources can be modified in three ways:
 * 1) a new resource was deployed into the runtime
 * 2) a currently deployed resource is removed from the runtime 
 * 3) a currently deployed resource in the runtime is updated.
 *    
 */

public class DeployedResources 
{
    ///////////////////////////
    // Portlet applications and Portlets
    ///////////////////////////    
    private List updatedPortletList            = new ArrayList();             
    /**
     * Each list keeps insertion order and accepts duplicates; nothing here checks whether a
     * resource is already recorded in another list.
     */
    private List deletedPortletList            = new ArrayList();    
    private List newPortletList                = new ArrayList(); 
    private List updatedPortletApplicationList = new ArrayList();             
    private List deletedPortletApplicationList = new ArrayList();    
    private List newPortletApplicationList     = new ArrayList(); 

    ///////////////////////////
    // Transformer applications and transformers
    ///////////////////////////    
    private List updatedTransformationApplicationList = new ArrayList();             
    /**
     * These lists are returned by getDeletedTransformationAppList,
     * getNewTransformationApplicationList and getUpdatedApplicationTransformationList, whose names
     * differ in word order from the other groups.
     */
    private List deletedTransformationApplicationList = new ArrayList();    
    private List newTransformationApplicationList     = new ArrayList();
    private List updatedTransformationList            = new ArrayList();             
    private List deletedTransformationList            = new ArrayList();    
    private List newTransformationList                = new ArrayList();     

    public DeployedResources()
    {
        super();
    }

    ///////////////////////////
    // Portlets
    ///////////////////////////       
    public List getDeletedPortletList()
    {
        // The getter returns the stored list itself rather than a copy, so changes a caller makes
        // show up in this object and in toString.
        return deletedPortletList;
    }    
    public List getNewPortletList()
    {
        return newPortletList;
    }   
    public List getUpdatedPortletList()
    {
        return updatedPortletList;
    }    
    /**
     * The overload is chosen by the argument's declared type, so the variable passed must be
     * declared as PortletDescriptor to land in the portlet list.
     */
    public void delete( PortletDescriptor pd )
    {
        deletedPortletList.add( pd );
    }       
    public void add( PortletDescriptor pd )
    {
        newPortletList.add( pd );
    }           
    public void update( PortletDescriptor pd )
    {
        updatedPortletList.add( pd );
    }
    
    ///////////////////////////
    // Application of  Portlets
    ///////////////////////////       
    public List getDeletedApplicationList()
    {
        // Despite the generic names, this getter and the two below return the portlet application
        // lists.
        return deletedPortletApplicationList;
    }    
    public List getNewApplicationList()
    {
        return newPortletApplicationList;
    }   
    public List getUpdatedApplicationList()
    {
        return updatedPortletApplicationList;
    }    
    public void delete( ApplicationDescriptor ad )
    {
        deletedPortletApplicationList.add( ad );
    }       
    public void add( ApplicationDescriptor ad )
    {
        newPortletApplicationList.add( ad );
    }           
    public void update( ApplicationDescriptor ad )
    {
        updatedPortletApplicationList.add( ad );
    }    

    ///////////////////////////
    // Transformations
    ///////////////////////////       
    public List getDeletedTransformationList()
    {
        return deletedTransformationList;
    }    
    public List getNewTransformationList()
    {
        return newTransformationList;
    }   
    public List getUpdatedTransformationList()
    {
        return updatedTransformationList;
    }    
    public void delete( TransformationDescriptor td )
    {
        deletedTransformationList.add( td );
    }       
    public void add( TransformationDescriptor td )
    {
        newTransformationList.add( td );
    }           
    public void update( TransformationDescriptor td )
    {
        updatedTransformationList.add( td );
    }
    
    ///////////////////////////
    // Application of  Transformations
    ///////////////////////////       
    public List getDeletedTransformationAppList()
    {
        return deletedTransformationApplicationList;
    }    
    public List getNewTransformationApplicationList()
    {
        return newTransformationApplicationList;
    }   
    public List getUpdatedApplicationTransformationList()
    {
        return updatedTransformationApplicationList;
    }    
    public void delete( TransformationApplicationDescriptor tad )
    {
        deletedTransformationApplicationList.add( tad );
    }       
    public void add( TransformationApplicationDescriptor tad )
    {
        newTransformationApplicationList.add( tad );
    }           
    public void update( TransformationApplicationDescriptor tad )
    {
        updatedTransformationApplicationList.add( tad );
    }         
    
    /**
     * Each group appends the other result's updated and deleted entries, then removes from the
     * combined deleted list every entry whose object ID appears in the combined updated list; new
     * lists are appended without that check. Example: if this holds deleted portlet A and the
     * other result lists A as updated, A ends up only in the updated list.
     */
    public void add( DeployedResources result )
    {
        updatedPortletList.addAll( result.updatedPortletList );
        deletedPortletList.addAll( result.deletedPortletList );
        removeAll( deletedPortletList, updatedPortletList );
        newPortletList.addAll( result.newPortletList );
        
        updatedPortletApplicationList.addAll( result.updatedPortletApplicationList );
        deletedPortletApplicationList.addAll( result.deletedPortletApplicationList );     
        removeAll( deletedPortletApplicationList, updatedPortletApplicationList );
        newPortletApplicationList.addAll( result.newPortletApplicationList );     
        
        updatedTransformationList.addAll( result.updatedTransformationList );
        deletedTransformationList.addAll( result.deletedTransformationList );     
        removeAll( deletedTransformationList, updatedTransformationList );
        newTransformationList.addAll( result.newTransformationList );     

        // Here deleted is appended before updated, unlike the other groups, but removeAll runs
        // after both, so the outcome is the same.
        deletedTransformationApplicationList.addAll( result.deletedTransformationApplicationList );                                       
        updatedTransformationApplicationList.addAll( result.updatedTransformationApplicationList );
        removeAll( deletedTransformationApplicationList, updatedTransformationApplicationList );
        newTransformationApplicationList.addAll( result.newTransformationApplicationList );                                           
    }
    
    /**
     * Unlike add, this uses List.removeAll, which matches descriptors by equals rather than by
     * object ID and removes every occurrence of each matching element.
     */
    public void delete( DeployedResources result )
    {
        updatedPortletList.removeAll( result.updatedPortletList );
        deletedPortletList.removeAll( result.deletedPortletList );
        newPortletList.removeAll( result.newPortletList );
        
        updatedPortletApplicationList.removeAll( result.updatedPortletApplicationList );
        deletedPortletApplicationList.removeAll( result.deletedPortletApplicationList );     
        newPortletApplicationList.removeAll( result.newPortletApplicationList );     
        
        updatedTransformationList.removeAll( result.updatedTransformationList );
        deletedTransformationList.removeAll( result.deletedTransformationList );     
        newTransformationList.removeAll( result.newTransformationList );     
        
        deletedTransformationApplicationList.removeAll( result.deletedTransformationApplicationList );                                       
        updatedTransformationApplicationList.removeAll( result.updatedTransformationApplicationList );
        newTransformationApplicationList.removeAll( result.newTransformationApplicationList );          
    }  
     
    // removes every resource from list1 whose object id also occurs in list2
    private void removeAll( List list1, List list2 )
    {
        // For each element of list1, the inner loop scans list2 until the first object ID match,
        // then removes the element through iter1, which avoids the ConcurrentModificationException
        // a fail-fast ArrayList iterator would raise. The cost is the product of the two sizes,
        // and both lists must hold Resource objects.
        for ( Iterator iter1 = list1.iterator(); iter1.hasNext(); )
        {
            Resource r1 = (Resource) iter1.next();                
            for ( Iterator iter2 = list2.iterator(); iter2.hasNext(); )
            {
                Resource r2 = (Resource) iter2.next();            
                if ( r1.getObjectID().equals( r2.getObjectID() ) )
                {
                    iter1.remove();
                    // Stopping after one match is required, because Iterator.remove may not be
                    // called twice for the same element and throws IllegalStateException.
                    break;
                }
            } 
        }
    }
    
    public String toString()
    {
        // 8192 is only the starting capacity; the buffer grows for longer reports.
        StringBuffer sb = new StringBuffer( 8192 );

        sb.append( "<DeployedResources>" );
        sb.append( StringUtils.lineSeparator );
        
        // Sections appear in a fixed order: portlets, transformations, portlet applications,
        // transformation applications. Each is at indent level 1, which is two spaces.
        append( sb, "UpdatePortletList", updatedPortletList, 1 );         
        append( sb, "DeletePortletList", deletedPortletList, 1 );
        append( sb, "NewPortletList", newPortletList, 1 );     
        
        append( sb, "UpdateTransformationList", updatedTransformationList, 1 );         
        append( sb, "DeleteTransformationList", deletedTransformationList, 1 );
        append( sb, "NewTransformationList", newTransformationList, 1 );     
        
        append( sb, "UpdatePortletApplicationList", updatedPortletApplicationList, 1 );         
        append( sb, "DeletePortletApplicationList", deletedPortletApplicationList, 1 );
        append( sb, "NewPortletApplicationList", newPortletApplicationList, 1 );     
        
        append( sb, "UpdateTransformationApplicationList", updatedTransformationApplicationList, 1 );         
        append( sb, "DeleteTransformationApplicationList", deletedTransformationApplicationList, 1 );
        append( sb, "NewTransformationApplicationList", newTransformationApplicationList, 1 );     

        sb.append( "</DeployedResources>" );
        sb.append( StringUtils.lineSeparator );
        
        return sb.toString();  
    }
    
    private void append( StringBuffer sb, String sectionName, List resources, int indent )
    {   
        // A null or empty list gives one self-closing line, for example two spaces then
        // <NewPortletList/>. Otherwise the section gets an opening tag, one line per resource at
        // the next level (four spaces for level 1) as name [oid: id], and a closing tag.
        if ( resources == null || resources.isEmpty() )
        {            
            sb.append( getIndentString( indent ) );
            sb.append( '<' );            
            sb.append( sectionName );
            sb.append( "/>" );            
        }
        else 
        {
            sb.append( getIndentString( indent ) );
            sb.append( '<' );            
            sb.append( sectionName );
            sb.append( '>' );            
            sb.append( StringUtils.lineSeparator );    
            
            for ( Iterator iter = resources.iterator(); iter.hasNext(); )
            {
                sb.append( getIndentString( indent + 1 ) );
                // Elements are cast to Resource, so a list element of another type throws
                // ClassCastException here.
                sb.append( toString( (Resource) iter.next() ) );
                sb.append( StringUtils.lineSeparator );
            }
            sb.append( getIndentString( indent ) );
            sb.append( "</" );
            sb.append( sectionName );
            sb.append( '>' );                        
        }
        // Both branches end with this separator, so every section occupies whole lines.
        sb.append( StringUtils.lineSeparator );    
    }
    
    private String toString( Resource res )
    {
        // The instanceof checks run in this order and the first match wins, so a type matching
        // several of them gets the earliest label; any other Resource gets the fallback text with
        // only its object ID.
        if ( res instanceof PortletDescriptor )
            return ((PortletDescriptor) res).getPortletName() + " [oid: " + res.getObjectID() + "]";
        else if ( res instanceof TransformationDescriptor )
            return ((TransformationDescriptor) res).getTransformationName() + " [oid: " + res.getObjectID() + "]";
        else if ( res instanceof ApplicationDescriptor )
            return ((ApplicationDescriptor) res).getApplicationName()  + " [oid: " + res.getObjectID() + "]";
        else if ( res instanceof TransformationApplicationDescriptor )
            return ((TransformationApplicationDescriptor) res).getApplicationName()  + " [oid: " + res.getObjectID() + "]";
        else 
            return "unknow resource type" + " [oid: " + res.getObjectID() + "]"; 
    }
    
    private String getIndentString( int indent )
    {
        // Two spaces per level: levels 0 to 2 return constants, and deeper levels build the
        // string, so indent 3 gives six spaces.
        switch ( indent )
        {
            case 0:
                return "";
            case 1:
                return "  ";
            case 2:
                return "    ";                
            default:
                // The indent must not be negative: a negative value lands here, and the negative
                // capacity makes the StringBuffer constructor throw NegativeArraySizeException.
                StringBuffer sb = new StringBuffer( indent * 2 );
                for ( int i = 0; i < indent * 2; i++ )
                    sb.append( ' ');
                return sb.toString();
        }
    }
}
