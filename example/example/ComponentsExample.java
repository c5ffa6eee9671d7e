/*
 * Runs a small Swing demo: it writes a GraphQL schema to a temporary file, builds a project with a
 * GraphQL service over that file and marks the project as selected. Then, on the event thread, it
 * lays out an environment picker, a file field, a searchable combo box and a button that generates
 * a virtual service from the service. Choosing an environment in the picker makes it the project's
 * active environment, except for the configure item.
 */
package example;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.actions.GraphQLMockServiceGenerator;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.utils.MachineResourceService;
import com.welvitro.ready.ui.SelectedModelItemProvider;
import com.welvitro.soapui.ui.components.Button;
import com.welvitro.soapui.ui.components.ButtonFactory;
import com.welvitro.soapui.ui.components.FileTextField;
import com.welvitro.soapui.ui.components.combobox.ComboBox;
import com.welvitro.soapui.ui.components.combobox.ComboBoxFactory;
import com.welvitro.soapui.ui.components.combobox.EnvironmentsComboBoxItemListener;
import com.welvitro.soapui.ui.components.combobox.PinnableComboBox;
import com.welvitro.soapui.ui.components.combobox.PinnableItem;

import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * Shows the library's controls working in one frame. Not part of the library's jar.
 */
public class ComponentsExample {
    /**
     * Declares Query and Mutation as the schema's root types, each with one field.
     */
    private static final String SCHEMA = "schema { query: Query mutation: Mutation }\n"
            + "type Query { books: [String] }\ntype Mutation { addBook(title: String): String }\n";

    public static void main(String[] args) throws Exception {
        // The schema must stay on disk while the frame is open, because the service reads its
        // definition from this file's URI only when it is first asked for.
        File schema = File.createTempFile("library", ".graphqls");
        schema.deleteOnExit();
        Files.write(schema.toPath(), SCHEMA.getBytes(StandardCharsets.UTF_8));
        WsdlProject project = new WsdlProject("Example Project");
        GraphQLService service = new GraphQLService(project, "Library", schema.toURI().toString());
        SelectedModelItemProvider.getInstance().setSelectedModelItem(project);

        SwingUtilities.invokeLater(() -> {
            PinnableComboBox environments = ComboBoxFactory.createEnvironmentsComboBox();
            for (String name : new String[]{"Default", "Staging", "Production", ComboBoxFactory.CONFIGURE_ENVIRONMENTS_ITEM}) {
                environments.addItem(new PinnableItem(name));
            }
            environments.setSelectedItem("Default");
            // Both listeners are added after the initial selection, so selecting Default fires
            // neither of them; the project already starts with Default as its active environment.
            environments.addItemListener(new EnvironmentsComboBoxItemListener(environments));
            environments.addItemListener(e -> {
                String name = e.getItem().toString();
                if (e.getStateChange() == ItemEvent.SELECTED && !name.equals(ComboBoxFactory.CONFIGURE_ENVIRONMENTS_ITEM)) {
                    // The active environment is a lambda that returns the chosen name.
                    project.setActiveEnvironment(() -> name);
                }
            });

            ComboBox<?> search = ComboBoxFactory.createComboBox("Search",
                    new DefaultComboBoxModel<>(new String[]{"Alpha", "Beta", "Gamma", "Delta"})).withSearch();

            // Two columns: labels keep their natural width, and the second column grows to fill
            // the rest of the frame's width.
            JPanel panel = new JPanel(new MigLayout("wrap 2", "[][grow, fill]"));
            panel.add(new JLabel("Environment"));
            panel.add(environments);
            panel.add(new JLabel("File"));
            panel.add(new FileTextField().withTitle("Choose a file").withHint("No file chosen"));
            panel.add(new JLabel("Search"));
            panel.add(search);
            Button generate = ButtonFactory.createLightButton().withText("Generate virtual service");
            // Each click builds a new generator.
            generate.addActionListener(e -> new GraphQLMockServiceGenerator(new MachineResourceService())
                    .generateMockService(service, true, null));
            panel.add(generate, "span 2");

            JFrame frame = new JFrame("Components example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(panel);
            frame.setSize(480, 240);
            frame.setVisible(true);
        });
    }
}
