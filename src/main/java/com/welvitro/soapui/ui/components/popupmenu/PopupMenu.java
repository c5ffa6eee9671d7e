/*
 * Shows a borderless utility window that acts as a flyout menu. The constructor sets up how the
 * window closes, then build() lays out a bordered panel holding a header and an empty content
 * panel that callers fill through getContentPanel(). The window disposes itself as soon as it
 * loses focus or Escape is pressed, so it stays open only while the user is working in it.
 */
package com.welvitro.soapui.ui.components.popupmenu;

import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class PopupMenu extends JDialog {
    private static final MessageSupport messages = MessageSupport.getMessages( PopupMenu.class );

    private static final String PANEL_NAME = "PopupMenu";

    private JPanel contentPanel;

    public PopupMenu() {
        this( null );
    }

    public PopupMenu( Window owner ) {
        super( owner );

        setName( PANEL_NAME );
        setUndecorated( true );
        setDefaultCloseOperation( DISPOSE_ON_CLOSE );
        setType( Type.UTILITY );
        // Losing focus, for example through a click outside the window, disposes it; this is the
        // only way the menu closes apart from Escape.
        addWindowFocusListener( new WindowAdapter() {
            @Override
            public void windowLostFocus( WindowEvent e ) {
                dispose();
            }
        } );

        getRootPane().registerKeyboardAction( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent e ) {
                dispose();
            }
        }, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ),
                JComponent.WHEN_IN_FOCUSED_WINDOW );

        // build() runs from the constructor, so an override in a subclass executes before that
        // subclass's own field initializers.
        build();
    }

    protected void build() {
        // Zero insets let the header and content reach the border, and the last row constraint
        // leaves a 10-pixel gap below the content.
        JPanel mainPanel = new JPanel( new MigLayout( "wrap", "0[grow, fill]0", "0[]0[]10" ) );
        mainPanel.setBorder( BorderFactory.createLineBorder( GlobalStyles.AddFlyoutMenu.BORDER_COLOR ) );

        PopupMenuHeaderPanel headerPanel = new PopupMenuHeaderPanel( messages.get( "Flyout.Panel.Add.Header.Title" ), this );
        contentPanel = new JPanel( new MigLayout( "wrap", "16[fill, grow]16", "4[]4" ) );

        mainPanel.add( headerPanel );
        mainPanel.add( contentPanel );
        setContentPane( mainPanel );

        // The size is computed while the content panel is still empty, so items added later are
        // not covered by this size unless pack() is called again.
        pack();
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }
}
