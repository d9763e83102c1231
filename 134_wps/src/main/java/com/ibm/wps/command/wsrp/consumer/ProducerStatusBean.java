package com.ibm.wps.command.wsrp.consumer;

/**
 * Holds the results of three WSDL checks; each may be null until its setter is called.
 */
public class ProducerStatusBean
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private Status statusExistsWSDL = null;
    private Status statusValidWSDL = null;
    private Status statusExistsURLInWSDL = null;
    
    /**
     * Was the WSDL document found, valid, and did it contain the producer's WSRP urls?  
     * If the following three status objects have an OK status value, your WSRP producer has 
     * a valid WSDL document.  If one or more status objects do not have an OK status value, 
     * then the WSDL is not considered valid or complete by Portal.
     * @return true if all status objects have their status flags set to true.
     * @see Status
     * @see Status#isStatusValueOK()
     */
    public boolean isProducersWSDLValid() {
        // A null status counts as failed, so this returns false until all three statuses have been
        // set to non-null values and each reports OK.
        return ( (statusExistsWSDL != null)   &&
                 (statusValidWSDL != null)    &&
                 (statusExistsURLInWSDL != null)           
               ) 
               ? 
                 statusExistsWSDL.isStatusValueOK()   && 
                 statusValidWSDL.isStatusValueOK()    &&
                 statusExistsURLInWSDL.isStatusValueOK() 
               :
                 false;
    }
    
    /**
     * Did Portal successfully find the WSDL document?
     * @return status if doc was found and, if not, was there a msg in the WSDL b/c of an error.
     */
    public Status getStatusExistsWSDL() {
        return statusExistsWSDL;
    }
    
    /**
     * Did Portal successfully find a valid WSDL doc?
     * @return status if doc was valid and, if not, was there a msg in the WSDL b/c of invalid info.
     */
    public Status getStatusValidWSDL() {
        return statusValidWSDL;
    }
    
    /**
     * Did Portal successfully obtain the WSRP urls from the producer's WSDL file?
     * @return status if doc contained the producer's WSRP urls and, if not, was there a msg in the WSDL b/c of an error.
     */
    public Status getStatusExistsURLInWSDL() {
        return statusExistsURLInWSDL;
    }
    
    /**
     * Stores the status as given; null is allowed and makes isProducersWSDLValid return false.
     */
    public void setStatusExistsWSDL(Status status) {
        statusExistsWSDL = status;
    }
    
    public void setStatusValidWSDL(Status status) {
        statusValidWSDL = status;
    }
    
    public void setStatusExistsURLInWSDL(Status status) {
        statusExistsURLInWSDL = status;
    }
}
