/*
 * An ArrayList of strings, with a varargs constructor that fills it from the given values, copied.
 */
package com.eviware.soapui.support.types;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list of strings.
 */
public class StringList extends ArrayList<String> {

    public StringList() {
    }

    public StringList(String... strings) {
        super(Arrays.asList(strings));
    }
}
