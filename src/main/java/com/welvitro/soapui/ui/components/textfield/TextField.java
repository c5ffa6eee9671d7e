/*
 * Text input built on a password field that shows a grey hint while it is empty and unfocused, and
 * can optionally mask its input. The showingHintText flag marks when the displayed characters are
 * the hint, and getText() returns "" in that state so callers never read the hint as a value.
 * Gaining focus clears the hint and applies the active border colour. Losing focus, being disabled
 * or calling setHintText puts the hint back if the field is empty. The with... methods return this
 * so that configuration calls can be chained.
 */
package com.welvitro.soapui.ui.components.textfield;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.swing.JTextComponentPopupMenu;
import com.welvitro.ready.ui.style.GlobalStyles;
import com.welvitro.soapui.ui.components.FontFactory;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class TextField extends JPasswordField implements FocusListener {
    private static final Color BORDER_COLOR = GlobalStyles.TextField.BORDER_COLOR;
    private static final Color BORDER_COLOR_ACTIVE = GlobalStyles.TextField.BORDER_COLOR_ACTIVE;
    /**
     * Left inner padding in pixels, kept in the border whether or not a line is drawn.
     */
    private static final int TEXT_LEFT_MARGIN = 8;

    private static final Color TEXT_FONT_COLOR = GlobalStyles.Fonts.REGULAR_COLOR;
    private static final Color HINT_FONT_COLOR = GlobalStyles.Fonts.LIGHT_COLOR;
    private static final char PASSWORD_ECHO_CHAR = '*';

    private String hintText;
    private boolean showingHintText;
    private boolean hasBorder;

    public TextField() {
        super.addFocusListener( this );
        // An echo char of 0 makes the password field show typed characters as plain text until
        // withHidePassword(true) is called.
        withHidePassword( false );

        JTextComponentPopupMenu.add( this );
        // The field starts in hint mode with a null hint, so getText() reports "" until text is
        // set or the field gains focus.
        showingHintText = true;
        setFont( FontFactory.createRegular() );
        setForeground( HINT_FONT_COLOR );
    }

    /**
     * Rebuilds the border on each call: an 8-pixel left margin, wrapped in a line of the given
     * colour only when hasBorder is set.
     */
    private void setTextFieldBorder( Color color ) {
        Border marginBorder = new EmptyBorder( 0, TEXT_LEFT_MARGIN, 0, 0 );
        CompoundBorder border;
        if ( hasBorder ) {
            Border lineBorder = BorderFactory.createLineBorder( color );
            border = new CompoundBorder( lineBorder, marginBorder );
        } else {
            // CompoundBorder accepts a null outer border and the result itself is not null, so the
            // setBorder override below still applies it.
            border = new CompoundBorder( null, marginBorder );
        }
        setBorder( border );
    }

    @Override
    public void focusGained( FocusEvent e ) {
        setTextFieldBorder( BORDER_COLOR_ACTIVE );
        hideHintText();
    }

    @Override
    public void focusLost( FocusEvent e ) {
        setTextFieldBorder( BORDER_COLOR );
        showHintText();
    }

    @Override
    public void setEnabled( boolean enabled ) {
        super.setEnabled( enabled );
        if ( !enabled ) {
            showHintText();
        }
    }

    public TextField withText( String text ) {
        setText( text );
        return this;
    }

    public TextField withHint( String hint ) {
        setHintText( hint );
        return this;
    }

    public TextField withBorder( boolean hasBorder ) {
        this.hasBorder = hasBorder;
        setTextFieldBorder( BORDER_COLOR );
        return this;
    }

    public TextField withHidePassword( boolean hidePassword ) {
        if ( hidePassword ) {
            setEchoChar( PASSWORD_ECHO_CHAR );
        } else {
            setEchoChar( ( char ) 0 );
        }
        return this;
    }

    @Override
    public void setText( String text ) {
        // Only non-empty text leaves hint mode; empty or null text goes straight to the field
        // without changing the flag or the colour.
        if ( !StringUtils.isNullOrEmpty( text ) ) {
            setForeground( TEXT_FONT_COLOR );
            showingHintText = false;
        }
        super.setText( text );
    }

    public void setHintText( String hintText ) {
        this.hintText = hintText;
        // focusLost never reads its event, so null works here; the call redraws the hint at once
        // and also resets the border to the inactive colour.
        focusLost( null );
    }

    private void hideHintText() {
        // Example: while hint "Name" is displayed, getText() returns "" because the flag is set,
        // so the hint characters are cleared and the regular colour is restored.
        if ( StringUtils.isNullOrEmpty( getText() ) ) {
            super.setText( "" );
            setForeground( TEXT_FONT_COLOR );
            showingHintText = false;
        }
    }

    private void showHintText() {
        // Typed text is kept, because only an empty field shows the hint; "abc" stays in the
        // regular colour when focus is lost.
        if ( StringUtils.isNullOrEmpty( getText() ) ) {
            super.setText( hintText );
            setForeground( HINT_FONT_COLOR );
            showingHintText = true;
        }
    }

    @Override
    public String getText() {
        return showingHintText ? "" : super.getText();
    }

    @Override
    public void paste() {
        // Clearing the hint first keeps the pasted text from being inserted among the hint
        // characters; showHintText() afterwards restores the hint if the paste added nothing.
        hideHintText();
        super.paste();
        showHintText();
    }

    @Override
    public void setBorder( Border border ) {
        if ( border == null ) {
            return;
        }
        super.setBorder( border );
    }
}
