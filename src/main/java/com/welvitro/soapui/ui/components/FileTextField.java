package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.types.StringList;
import com.welvitro.soapui.ui.components.textfield.TextField;
import com.welvitro.soapui.ui.components.textfield.TextFieldFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

/**
 * Complex component that implements a file textbox with browse button
 */

public class FileTextField extends JPanel {
	private static final String BASE_PANEL_NAME = "FileFieldPanel";
	private static final String TEXT_PANEL_NAME = "TextFieldPanel";
	private static final String BUTTON_PANEL_NAME = "ButtonFieldPanel";
	private String fileType;
	private Map<String, StringList> extensions;
	private Button browseButton;
	protected String title;
	protected TextField textField;

	public FileTextField() {
		this("", "", "", new HashMap<>());
	}

	/**
	 * Creates file textbox
	 * 
	 * @param title      - dialogue title
	 * @param fileType   - type of the file showed on selection dialogue
	 * @param hintText   - hinting tekst showed in the textbox
	 * @param extensions - extension for file selection
	 */
	public FileTextField(String title, String fileType, String hintText, Map<String, StringList> extensions) {
		this.title = title;
		this.fileType = fileType;
		this.extensions = extensions;
		setLayout(new MigLayout("wrap", "0[grow,fill]8[]0", "0[]0"));
		setName(BASE_PANEL_NAME);
		textField = TextFieldFactory.createTextField().withHint(hintText);
		textField.setName(TEXT_PANEL_NAME);
		browseButton = buildBrowseButton();
		browseButton.setName(BUTTON_PANEL_NAME);
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				browseButtonAction();

			}
		});
		add(textField, "height 24!");
		add(browseButton);
		setOpaque(false);
	}

	/**
	 * Sets title
	 * 
	 * @param title - popup file selection dialog title
	 * @return this field
	 */

	public FileTextField withTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * Sets filetype
	 * 
	 * @param fileType file type description that shows on selection dialgoeu
	 * @return this field
	 */

	public FileTextField withFileType(String fileType) {
		this.fileType = fileType;
		return this;
	}

	/**
	 * Sets hint
	 * 
	 * @param hint hinting tekst showed in the textbox
	 * @return this field
	 */
	public FileTextField withHint(String hint) {
		textField.withHint(hint);
		return this;
	}

	/**
	 * Sets extensions
	 * 
	 * @param extensions(s) file extension(s) used by file selection dialogue
	 * @return this field
	 */
	public FileTextField withFileType(Map<String, StringList> extensions) {
		this.extensions = extensions;
		return this;
	}

	/**
	 * Opens the popup file selection dialog and puts the chosen file's path into the text field
	 */
	protected void browseButtonAction() {
		File file = UISupport.getFileDialogs().openFile(null, title, extensions, fileType, null);
		if (file != null) {
			try {
				textField.setText(file.getCanonicalPath());
			} catch (IOException e) {
			}
		}
	}

	public void addDocumentListener(DocumentListener listener) {
		textField.getDocument().addDocumentListener(listener);
	}

	public String getText() {
		return textField.getText();
	}

	/**
	 * Build the default browse button for the file text field
	 *
	 * @return the browse button
	 */
	protected Button buildBrowseButton() {
		Button button = ButtonFactory.createLightButton().withSize(new Dimension(24, 24)).withIconMargin(0)
				.withIcon(UISupport.createImageIcon("/folder_icon.png"))
				.withRolloverIcon(UISupport.createImageIcon("/folder_icon_hover.png"));
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setFocusPainted(false);
		button.setBorder(null);
		button.addFocusListener(new FocusListener() {
			@Override
			public void focusGained(FocusEvent e) {
				button.setIcon(UISupport.createImageIcon("/folder_icon_hover.png"));
			}

			@Override
			public void focusLost(FocusEvent e) {
				button.setIcon(UISupport.createImageIcon("/folder_icon.png"));
			}
		});

		return button;
	}

	/**
	 * Sets popup file selection dialog title
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets popup file selection dialog file type
	 * 
	 * @param fileType
	 */
	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	/**
	 * Sets text field hinting tekst
	 * 
	 * @param hintText
	 */
	public void setHintText(String hintText) {
		this.textField.setHintText(hintText);
	}

	/**
	 * Sets extensions pf file for popup file selection dialog
	 * 
	 * @param extensions(s)
	 */
	public void setExtensions(Map<String, StringList> extensions) {
		this.extensions = extensions;
	}

	/**
	 * Gets the text field
	 * 
	 * @return TextField
	 */
	public TextField getTextField() {
		return this.textField;
	}

	/**
	 * Sets textfield
	 * 
	 * @param textField
	 */
	public void setTextField(TextField textField) {
		remove(this.textField);
		this.textField = textField;
		add(textField, "height 24!", 0);
	}

	/**
	 * Sets textfield height
	 * 
	 * @param height
	 */
	public void setTextFieldHeight(int height) {
		((MigLayout) this.getLayout()).setComponentConstraints(textField, "height " + height + "!");
	}

	/**
	 * Defines textfield font
	 * 
	 * @param font
	 */
	public void setTextFieldFont(Font font) {
		this.textField.setFont(font);
	}

	/**
	 * Defines browse button size
	 * 
	 * @param dimension
	 */
	public void setBrowseButtonSize(Dimension dimension) {
		this.browseButton.withSize(dimension);
	}

	/**
	 * Defines browse button font
	 * 
	 * @param font
	 */
	public void setBrowseButtonFont(Font font) {
		this.browseButton.withFont(font);
	}

}
