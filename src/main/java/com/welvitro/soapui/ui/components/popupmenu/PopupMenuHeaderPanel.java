/*
 * A transparent header row with a title label on the left and a small square button on the right
 * that disposes the given popup menu when clicked.
 */
package com.welvitro.soapui.ui.components.popupmenu;

import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonBuilder;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The header row of a popup menu: its title and a control that closes the menu.
 */
public class PopupMenuHeaderPanel extends JPanel {
    /**
     * Single-character label of the close button.
     */
    private static final String CLOSE_TEXT = "\u00d7";

    public PopupMenuHeaderPanel( String title, PopupMenu menu ) {
        // Insets are top 8, left 16, bottom 0, right 8. The first column grows and push moves the
        // close button to the right edge.
        super( new MigLayout( "ins 8 16 0 8", "[grow]push[]", "[]" ) );
        setOpaque( false );

        Button closeButton = ButtonBuilder.toolbarWhiteButton().build().withText( CLOSE_TEXT )
                .withIconMargin( 0 ).withSize( new Dimension( 20, 20 ) );
        closeButton.addActionListener( e -> menu.dispose() );

        add( new JLabel( title ) );
        add( closeButton );
    }
}
