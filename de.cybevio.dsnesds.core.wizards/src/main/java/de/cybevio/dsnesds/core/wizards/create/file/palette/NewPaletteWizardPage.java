/*
 * Builds the presets of a new palette on one page: a read-only combo for the number of colors
 * (default 16), a combo for the fill (default single color), and a group with three channel
 * spinners. The getters read the widgets straight from the fields, so createControl has to run
 * before any of them is called.
 */
package de.cybevio.dsnesds.core.wizards.create.file.palette;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Wizard page that collects the number of colors of the new palette and how it is filled: with
 * random colors, or with one color given by its 5-bit channels.
 */
public class NewPaletteWizardPage extends WizardPage {

	/**
	 * Read-only with numeric items and a preselected index, so its text is always one of the
	 * listed sizes and getColorDepth can parse it.
	 */
	private Combo cmbColorDepth;
	private Combo cmbImportMode;
	private Spinner spnRed;
	private Spinner spnGreen;
	private Spinner spnBlue;

	/**
	 * Create the wizard.
	 */
	public NewPaletteWizardPage() {
		super("wizardPage");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor("de.cybevio.dsnesds.core.wizards", "graphics/wizards/palette.png"));
		setTitle("New color palette");
		setDescription("Create a new color palette with the following presets");
	}

	/**
	 * Create contents of the wizard.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		// Two columns: each label is right-aligned in the first column and its input fills the
		// second.
		container.setLayout(new GridLayout(2, false));

		Label lblColorDepth = new Label(container, SWT.NONE);
		lblColorDepth.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblColorDepth.setText("Number of Colors");

		// The sizes PaletteLoader accepts.
		cmbColorDepth = new Combo(container, SWT.READ_ONLY);
		cmbColorDepth.setItems(new String[] {"2", "4", "8", "16", "256"});
		cmbColorDepth.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Index 3 is "16", the default size.
		cmbColorDepth.select(3);

		Label lblImportMode = new Label(container, SWT.NONE);
		lblImportMode.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblImportMode.setText("Fill with");

		cmbImportMode = new Combo(container, SWT.READ_ONLY);
		cmbImportMode.setItems(new String[] {"single color", "random colors"});
		cmbImportMode.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Index 0 makes a single color the default fill, taken from the spinners below.
		cmbImportMode.select(0);

		Group grpSingleColor = new Group(container, SWT.NONE);
		grpSingleColor.setLayout(new GridLayout(2, false));
		// Spans both columns so the channel group sits below the two combo rows.
		grpSingleColor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		grpSingleColor.setText("Single Color (0 to 31 each)");

		// Created in red, green, blue order; NewPaletteWizardTest finds the spinners in creation
		// order and treats index 0 as red and index 2 as blue.
		spnRed = createChannelSpinner(grpSingleColor, "Red");
		spnGreen = createChannelSpinner(grpSingleColor, "Green");
		spnBlue = createChannelSpinner(grpSingleColor, "Blue");
	}

	/**
	 * Adds one row to the group's two columns: a label, then a spinner limited to 0..31, the range
	 * of one 5-bit SNES channel. An SWT spinner starts at 0, so an untouched channel reads 0.
	 */
	private Spinner createChannelSpinner(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);

		Spinner spinner = new Spinner(parent, SWT.BORDER);
		spinner.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		spinner.setMaximum(31);
		spinner.setMinimum(0);
		return spinner;
	}

	/**
	 * Retrieves the number of colors of the new palette.
	 */
	protected int getColorDepth(){
		// Parses the selected item, e.g. "256" gives 256.
		return Integer.parseInt(cmbColorDepth.getText());
	}

	/**
	 * Retrieves how the palette is filled: "random colors" or "single color".
	 */
	protected String getImportMode(){
		// Returns the item text itself, so a caller has to compare it with the exact item strings.
		return cmbImportMode.getText();
	}

	protected int getRedValue(){
		// Always within 0..31 because of the spinner's range.
		return spnRed.getSelection();
	}

	protected int getGreenValue(){
		return spnGreen.getSelection();
	}

	protected int getBlueValue(){
		return spnBlue.getSelection();
	}
}
