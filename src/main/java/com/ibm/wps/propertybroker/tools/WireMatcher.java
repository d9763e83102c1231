package com.ibm.wps.propertybroker.tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for combining a list of packaged portlet definitions and
 * matching them to the earlier extracted metadata for their WSDL extensions. This
 * matcher tries to find combinations that work based on the information in the portlets.
 *
 */
public class WireMatcher
{
    /**
     * This method is responsible for producing a list with links between all portlet properties
     * that present wiring targets.
     * @param portletDefList the portlet definitions to match against each other
     * @return the list of potential wires
     */
    public static List determinePotentialWires(final List portletDefList, boolean enablePreviousActions)
    {
        // Pairs every output property of each portlet with every target action, on any portlet in
        // the list including the same one, whose input accepts the property's match data type. For
        // two portlets that each have one output property and one matching action, four wires
        // result. Duplicate definitions in the list produce duplicate wires.
        Iterator portletDefIterator = portletDefList.iterator();

        List potentialWires = new ArrayList();

        int numberOfCreatedLinks = 0;

        while (portletDefIterator.hasNext())
        {
            PBPortletDefinition definition = (PBPortletDefinition)portletDefIterator.next();

            //Now iterate through each output property, and try to find output targetActions that present
            //it as input.
            Set outputProperties = definition.getOutputProperties();
            Iterator outputIterator = outputProperties.iterator();
            while (outputIterator.hasNext())
            {
                PBOutProp pbOutProp = (PBOutProp)outputIterator.next();

                //Now that we have an individual property, we have to find links
                //to other portlet potential targetActions.
                Iterator secondPortletIterator = portletDefList.iterator();
                while (secondPortletIterator.hasNext())
                {
                    //Find PBPortletDefinition into which we might be able to link.
                    PBPortletDefinition targetPDef = (PBPortletDefinition)secondPortletIterator.next();

                    //See what target actions match this property.
                    List matches = targetPDef.getTargetActionsForInput(pbOutProp.getMatchDataType());
                    if (matches.size() > 0)
                    {
                        Iterator it = matches.iterator();
                        while (it.hasNext())
                        {
                            PBTargetAction action = (PBTargetAction)it.next();

                            // Each wire records the source portlet and property, plus the target
                            // portlet, its action and the input parameter.
                            potentialWires.add(new PBWire(definition.getName(),pbOutProp.getPropertyName(),targetPDef.getName(),action.getActionName(),action.getInputParameterName()));
                            numberOfCreatedLinks++;
                        }
                    }
                }
            }
        }

        return potentialWires;
    }
}
