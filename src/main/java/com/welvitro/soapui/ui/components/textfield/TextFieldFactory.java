/*
 * Builds the project's text fields: a TextField with its line border turned on, and a
 * FileTextField with its defaults.
 */
package com.welvitro.soapui.ui.components.textfield;

import com.welvitro.soapui.ui.components.FileTextField;

public class TextFieldFactory {

    public static TextField createTextField() {
        return new TextField().withBorder( true );
    }

    public static FileTextField createFileTextField() {
        return new FileTextField();
    }
}
