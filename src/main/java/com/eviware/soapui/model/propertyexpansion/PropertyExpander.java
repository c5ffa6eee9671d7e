/*
 * Replaces each ${name} placeholder in a text with the value the submit context holds for that
 * name.
 */
package com.eviware.soapui.model.propertyexpansion;

import com.eviware.soapui.model.iface.SubmitContext;
import com.eviware.soapui.support.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PropertyExpander {
    /**
     * Group 1 is everything between ${ and the first }; an empty ${} asks the context for an empty
     * name.
     */
    private static final Pattern EXPANSION = Pattern.compile("\\$\\{([^}]*)}");

    public static String expandProperties(SubmitContext context, String text) {
        // A missing value becomes empty text; quoteReplacement keeps a value such as x$1 from
        // being read as a group reference.
        return EXPANSION.matcher(text).replaceAll(match ->
                Matcher.quoteReplacement(StringUtils.toStringOrEmpty(context.getProperty(match.group(1)))));
    }
}
