/*
 * Helpers over model items: one walks a request, operation or interface up to its WsdlProject, and
 * the other joins fixed names with item names into one array.
 */
package com.eviware.soapui.model.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ModelSupport {

    /**
     * @return the project the item belongs to, the project itself for a project, null for none
     */
    public static ModelItem getModelItemProject(ModelItem modelItem) {
        // Each step falls through to the next, so a Request climbs to its Operation, then its
        // Interface, then the project in one call.
        if (modelItem instanceof Request) {
            modelItem = ((Request) modelItem).getOperation();
        }
        if (modelItem instanceof Operation) {
            modelItem = ((Operation) modelItem).getInterface();
        }
        if (modelItem instanceof Interface) {
            modelItem = ((Interface) modelItem).getProject();
        }
        // Any other item ends as null, and so does a chain that yields null on the way; a
        // WsdlProject passed in is returned as it is.
        return modelItem instanceof WsdlProject ? modelItem : null;
    }

    /**
     * @return the given names followed by the items' names
     */
    public static String[] getNames(String[] firstNames, Collection<? extends ModelItem> modelItems) {
        // Copied into a resizable list because Arrays.asList is fixed-size; e.g. {"None"} with
        // items A and B gives {"None", "A", "B"}.
        List<String> names = new ArrayList<>(Arrays.asList(firstNames));
        for (ModelItem modelItem : modelItems) {
            names.add(modelItem.getName());
        }
        return names.toArray(new String[0]);
    }
}
