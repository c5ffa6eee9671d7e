package com.eviware.x.form.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a String constant of an {@link AForm} class as a field whose name is the constant's value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AField {
    AFieldType type();

    enum AFieldType {
        STRING, BOOLEAN, ENUMERATION, RADIOGROUP, MULTILIST
    }
}
