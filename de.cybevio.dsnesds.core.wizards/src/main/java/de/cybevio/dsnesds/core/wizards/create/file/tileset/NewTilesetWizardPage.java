/*
 * Wizard page collecting tileset presets: the encoding, the size in 8x8 tiles and a preferred
 * palette. The four dimension spinners stay consistent with each other: changing columns, rows or
 * the last row recomputes total = rows*columns+lastRow, and changing the total splits it back into
 * rows and a last row for the current column count. The four react flags are shared guards; each
 * update clears all of them before setting selections, so the modify events those setters raise
 * are ignored, and restores them afterwards. The getters read the widgets directly, so they need
 * createControl to have run.
 */
package de.cybevio.dsnesds.core.wizards.create.file.tileset;

import de.cybevio.dsnesds.core.wizards.create.file.AbstractNewFileWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.wb.swt.ResourceManager;

public class NewTilesetWizardPage extends WizardPage {

	private Spinner spnColumnsOfTiles;
	private Spinner spnRowsOfTiles;
	private Spinner spnTotalNumberOfTiles;
	private Combo cmbEncoding;
	/**
	 * Tiles in the incomplete row after the full rows; its maximum follows the column count.
	 */
	private Spinner spnLastRow;

	//Prevent endless-loops.
	private boolean reactOnColumnSpinnerChanges = true;
	private boolean reactOnRowSpinnerChanges = true;
	private boolean reactOnLastRowSpinnerChanges = true;
	private boolean reactOnTotalSpinnerChanges = true;
	/**
	 * When this radio is selected, getPreferredPalette returns the text of cmbProjectPalette.
	 */
	private Button btnProjectColorPalette;
	private Combo cmbProjectPalette;

	/**
	 * Create the wizard.
	 */
	public NewTilesetWizardPage() {
		super("wizardPage");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor("de.cybevio.dsnesds.core.wizards", "graphics/wizards/tileset.png"));
		setTitle("New tileset");
		setDescription("Create a new tileset with the following presets");
	}

	/**
	 * Create contents of the wizard.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		setControl(container);
		container.setLayout(new GridLayout(2, false));

		Label lblEncoding = new Label(container, SWT.NONE);
		lblEncoding.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblEncoding.setText("Encoding");

		cmbEncoding = new Combo(container, SWT.READ_ONLY);
		cmbEncoding.setItems(new String[] {"2 Colors (1bpp)", "4 Colors (2bpp)", "8 Colors (3bpp)", "16 Colors (4bpp)", "256 Colors (8bpp)", "Mode7 (8bpp)"});
		cmbEncoding.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		// Index 3 is "16 Colors (4bpp)", so getEncoding returns 4 until the user picks another
		// entry.
		cmbEncoding.select(3);

		Group grpDimensions = new Group(container, SWT.NONE);
		grpDimensions.setLayout(new GridLayout(3, false));
		grpDimensions.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1));
		grpDimensions.setText("Dimensions");

		Label lblColumns = new Label(grpDimensions, SWT.NONE);
		lblColumns.setText("Columns (Number of 8x8 Pixel Tiles)");

		spnColumnsOfTiles = new Spinner(grpDimensions, SWT.BORDER);
		spnColumnsOfTiles.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spnColumnsOfTiles.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(reactOnColumnSpinnerChanges) {
					// All flags are cleared so that changing spnLastRow below does not start its
					// own recalculation.
					reactOnColumnSpinnerChanges = false;
					reactOnRowSpinnerChanges = false;
					reactOnLastRowSpinnerChanges = false;
					reactOnTotalSpinnerChanges = false;
					// spnLastRow is created further down in this method, so the listener may run
					// while it is still null.
					if(spnLastRow!=null && spnColumnsOfTiles!=null){
						//lastRow must not exceed the set width.
						spnLastRow.setMaximum(spnColumnsOfTiles.getSelection());
						// E.g. with columns lowered from 8 to 5 and a last row of 7, the maximum
						// becomes 5 and the selection is pulled down to 5.
						if(spnLastRow.getSelection()>spnColumnsOfTiles.getSelection()){
							spnLastRow.setSelection(spnColumnsOfTiles.getSelection());
						}
					}
					// Flags are restored before updateTotalNumberOfTiles, which clears and
					// restores them again itself.
					reactOnColumnSpinnerChanges = true;
					reactOnRowSpinnerChanges = true;
					reactOnLastRowSpinnerChanges = true;
					reactOnTotalSpinnerChanges = true;

					updateTotalNumberOfTiles();
				}
			}
		});
		spnColumnsOfTiles.setMaximum(256);
		// A minimum of 1 keeps the division in updateInputFieldsOnTotalNumberChanged from dividing
		// by zero.
		spnColumnsOfTiles.setMinimum(1);
		spnColumnsOfTiles.setSelection(8);

		new Label(grpDimensions, SWT.NONE);

		Label lblRows = new Label(grpDimensions, SWT.NONE);
		lblRows.setText("Rows (Number of 8x8 Pixel Tiles)");

		spnRowsOfTiles = new Spinner(grpDimensions, SWT.BORDER);
		spnRowsOfTiles.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spnRowsOfTiles.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(reactOnRowSpinnerChanges){
					updateTotalNumberOfTiles();
				}
			}
		});
		// Any total from 0 to 65536 splits into rows and a last row, even with a single column.
		spnRowsOfTiles.setMaximum(65536);
		// Zero rows lets a total smaller than the column count be held entirely in the last row.
		spnRowsOfTiles.setMinimum(0);
		spnRowsOfTiles.setSelection(8);

		new Label(grpDimensions, SWT.NONE);

		Label lblLastRow = new Label(grpDimensions, SWT.NONE);
		lblLastRow.setText("+ (additional incomplete Row)");

		spnLastRow = new Spinner(grpDimensions, SWT.BORDER);
		spnLastRow.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		spnLastRow.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(reactOnLastRowSpinnerChanges){
					updateTotalNumberOfTiles();
				}
			}
		});
		// 8 matches the initial column count; afterwards the columns listener keeps this maximum
		// equal to the columns.
		spnLastRow.setMaximum(8);

		new Label(grpDimensions, SWT.NONE);

		Label lblSeparator = new Label(grpDimensions, SWT.SEPARATOR | SWT.HORIZONTAL);
		lblSeparator.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));

		Label lblNumberOfTiles = new Label(grpDimensions, SWT.NONE);
		lblNumberOfTiles.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblNumberOfTiles.setText("Total number of Tiles");

		spnTotalNumberOfTiles = new Spinner(grpDimensions, SWT.BORDER);
		// 64 matches the initial 8 rows times 8 columns with an empty last row.
		spnTotalNumberOfTiles.setSelection(64);
		spnTotalNumberOfTiles.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if(reactOnTotalSpinnerChanges){
					updateInputFieldsOnTotalNumberChanged();
				}
			}
		});
		spnTotalNumberOfTiles.setMaximum(65536);
		spnTotalNumberOfTiles.setMinimum(0);

		Label lblFiller = new Label(grpDimensions, SWT.NONE);
		lblFiller.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));

		Group grpColorPalette = new Group(container, SWT.NONE);
		grpColorPalette.setLayout(new GridLayout(3, false));
		grpColorPalette.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 2, 1));
		grpColorPalette.setText("Preferred Color Palette");

		Button btnRandomColorPalette = new Button(grpColorPalette, SWT.RADIO);
		// Random is the default choice, for which getPreferredPalette returns an empty string.
		btnRandomColorPalette.setSelection(true);
		btnRandomColorPalette.setText("Random Color Palette");

		new Label(grpColorPalette, SWT.NONE);

		new Label(grpColorPalette, SWT.NONE);

		btnProjectColorPalette = new Button(grpColorPalette, SWT.RADIO);
		btnProjectColorPalette.setText("Project Color Palette");

		cmbProjectPalette = new Combo(grpColorPalette, SWT.READ_ONLY);
		GridData gdProjectPalette = new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1);
		gdProjectPalette.widthHint = 358;
		cmbProjectPalette.setLayoutData(gdProjectPalette);

		// Lists the .pal files of the project the wizard was started on.
		IProject project = ((AbstractNewFileWizard) getWizard()).getProject();
		if(project!=null){
			try {
				// The visitor returns true for every resource, so it descends into all folders and
				// adds each .pal file's project-relative path.
				project.accept(resource -> {
					if("pal".equals(resource.getFileExtension())){
						cmbProjectPalette.add(resource.getProjectRelativePath().toString());
					}
					return true;
				});
			} catch (CoreException e) {
				// The palettes found until then stay listed.
			}
		}

	}

	/**
	 * Recalculates the total number of tiles
	 * from rows, columns and the incomplete last row.
	 */
	private void updateTotalNumberOfTiles(){
		reactOnColumnSpinnerChanges = false;
		reactOnRowSpinnerChanges = false;
		reactOnLastRowSpinnerChanges = false;
		reactOnTotalSpinnerChanges = false;
		if(spnTotalNumberOfTiles!=null && spnRowsOfTiles!=null && spnColumnsOfTiles!=null && spnLastRow!=null){
			// E.g. 8 rows of 8 columns plus a last row of 3 gives a total of 67.
			int res = spnRowsOfTiles.getSelection()*spnColumnsOfTiles.getSelection()+spnLastRow.getSelection();
			spnTotalNumberOfTiles.setSelection(res);
		}
		reactOnColumnSpinnerChanges = true;
		reactOnRowSpinnerChanges = true;
		reactOnLastRowSpinnerChanges = true;
		reactOnTotalSpinnerChanges = true;
	}

	/**
	 * Tries to figure out a possible combination
	 * of Row/Column/LastRow Parameters for the
	 * entered total number of tiles.
	 */
	private void updateInputFieldsOnTotalNumberChanged(){
		reactOnColumnSpinnerChanges = false;
		reactOnRowSpinnerChanges = false;
		reactOnLastRowSpinnerChanges = false;
		reactOnTotalSpinnerChanges = false;
		if(spnTotalNumberOfTiles!=null && spnRowsOfTiles!=null && spnColumnsOfTiles!=null && spnLastRow!=null){
			// Integer division gives the full rows; e.g. a total of 67 with 8 columns yields 8
			// rows, and the next line leaves 67-64=3 for the last row. The column count is never
			// changed here.
			spnRowsOfTiles.setSelection(spnTotalNumberOfTiles.getSelection()/spnColumnsOfTiles.getSelection());
			spnLastRow.setSelection(spnTotalNumberOfTiles.getSelection()-spnRowsOfTiles.getSelection()*spnColumnsOfTiles.getSelection());
		}
		reactOnColumnSpinnerChanges = true;
		reactOnRowSpinnerChanges = true;
		reactOnLastRowSpinnerChanges = true;
		reactOnTotalSpinnerChanges = true;
	}

	/**
	 * Retrieves the encoding setting
	 * that tells us the requested bits per pixel.
	 *
	 * @return The number of bits per pixel.
	 */
	protected int getEncoding(){
		// Reads the visible label of the read-only combo, so the cases must match the items set in
		// createControl exactly.
		String encoding = cmbEncoding.getText();
		switch(encoding){
			case "2 Colors (1bpp)":
				return 1;
			case "4 Colors (2bpp)":
				return 2;
			case "8 Colors (3bpp)":
				return 3;
			case "16 Colors (4bpp)":
				return 4;
			// Both "256 Colors (8bpp)" and "Mode7 (8bpp)" land here, as does any other text.
			default:
				return 8;
		}
	}

	/**
	 * Returns the raw label, which still tells "Mode7 (8bpp)" apart from "256 Colors (8bpp)" where
	 * getEncoding gives 8 for both.
	 */
	protected String getEncodingMode(){
		return cmbEncoding.getText();
	}

	/**
	 * Retrieves the total number of tiles
	 * for the whole tileset that the user
	 * entered.
	 */
	protected int getTotalNumberOfTiles(){
		// The total may differ from rows*columns+lastRow only while a listener is mid-update;
		// otherwise the spinners agree.
		return spnTotalNumberOfTiles.getSelection();
	}

	/**
	 * Retrieves the preferred number of columns
	 * for the whole tileset that the user
	 * entered.
	 */
	protected int getNumberOfColumns(){
		return spnColumnsOfTiles.getSelection();
	}

	/**
	 * Gives the same label as getEncodingMode.
	 */
	protected String getPreferredEncoding() {
		return cmbEncoding.getText();
	}

	/**
	 * Do we have a preferred color palette?
	 * If so, what?
	 */
	protected String getPreferredPalette() {
		// The null checks let this be called before createControl; it then returns an empty
		// string, as it does when the random radio is selected. With the project radio selected
		// but no combo entry chosen, the combo text may also be empty.
		if(btnProjectColorPalette!=null && cmbProjectPalette!=null && btnProjectColorPalette.getSelection()){
			return cmbProjectPalette.getText();
		}
		return "";
	}
}
