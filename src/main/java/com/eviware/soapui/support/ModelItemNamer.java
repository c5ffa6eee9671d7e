package com.eviware.soapui.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;

/**
 * Finds names that no item of a project has yet.
 */
public class ModelItemNamer {
    private static final MessageSupport messages = MessageSupport.getMessages(ModelItemNamer.class);

    public enum NamingStrategy {
        /**
         * Take the default name when it is free, and ask only when it is not.
         */
        SKIP_FIRST_QUESTION
    }

    /**
     * @return a name that none of the project's virtual services has, or null when the user cancelled
     */
    public static String promptForUniqueName(String action, String type, WsdlProject project, String defaultName,
                                             NamingStrategy namingStrategy) {
        String name = defaultName;
        while (name != null && project.getAllMockServices().containsKey(name)) {
            name = UISupport.prompt(messages.get("ModelItemNamer.Question", type, name),
                    messages.get("ModelItemNamer.Title", action, type), name);
        }
        return name;
    }
}
