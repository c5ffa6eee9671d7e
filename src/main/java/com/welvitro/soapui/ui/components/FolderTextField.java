package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.io.File;
import java.io.IOException;

/**
 * Extends FileTextField
 * Creates a textfield with browse button for folders
 */

public class FolderTextField extends FileTextField {
	private static final MessageSupport messages = MessageSupport.getMessages(FolderTextField.class);
	private static final String BASE_PANEL_NAME = "FolderFieldPanel";

	/**
	 * Creates Folder File textbox with hint tekst
	 * @param title - dialog title to use
	 * @param hint - hint tekst to show
	 */

	public FolderTextField(String title, String hint) {
		super(title, null, hint, null);
		setName(BASE_PANEL_NAME);
	}

	/**
	 * Builds a text browse button for the folder field
	 * @return the browse button
	 */
	@Override
	protected Button buildBrowseButton() {
		return ButtonFactory.createLightButton().withText(messages.get("FolderField.BrowseButton.Text"));
	}

	/**
	 * Opens the folder selection dialog and puts the chosen folder's path into the text field
	 */
	@Override
	protected void browseButtonAction() {
		File file = UISupport.getFileDialogs().openDirectory(null, title, null);
		if (file != null) {
			try {
				textField.setText(file.getCanonicalPath());
			} catch (IOException e) {
			}
		}
	}
}
