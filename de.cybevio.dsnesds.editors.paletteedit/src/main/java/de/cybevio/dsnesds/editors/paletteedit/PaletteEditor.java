/*
 * Opens a palette file as an Eclipse editor. init loads the file through PaletteLoader into a
 * Palette model, and createPartControl then builds an eight-column grid around that model: palette
 * view, selected-color panel, R/G/B sliders and spectrum browser. createPartControl reads the
 * model, so init must have run first, which the workbench's editor lifecycle ensures. The only
 * interaction wired here is the pair of step buttons, which move a shared selected index and push
 * the chosen color into the palette view, the color panel and the sliders.
 */
package de.cybevio.dsnesds.editors.paletteedit;

import de.cybevio.dsnesds.digui.ColorSpectrumBrowser;
import de.cybevio.dsnesds.digui.PalettePanel;
import de.cybevio.dsnesds.digui.SingleColorSelectionPanel;
import de.cybevio.dsnesds.editors.paletteedit.loader.PaletteLoader;
import de.cybevio.dsnesds.editors.paletteedit.model.Color;
import de.cybevio.dsnesds.editors.paletteedit.model.Palette;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class PaletteEditor extends EditorPart {
	private DataBindingContext m_bindingContext;
	
	public static final String ID = "de.cybevio.dsnesds.editors.paletteedit.PaletteEditor";
	/**
	 * Set once in init and null before it, so any widget code that reads it relies on init having
	 * succeeded.
	 */
	private Palette model;
	private IResource resource;
	private Composite container;
	/**
	 * Index of the shown color, kept within 0 to count minus one by the wrapping arithmetic in the
	 * step listener; starts at 0.
	 */
	private int selectedIndex;

	/**
	 * Create contents of the editor part.
	 */
	@Override
	public void createPartControl(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		// Every row below must fill eight cells, which is why blank labels pad the rows.
		container.setLayout(new GridLayout(8, false));
		
		Label lblColorPalette = new Label(container, SWT.NONE);
		lblColorPalette.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 8, 1));
		lblColorPalette.setText("Color Palette");
		
		PalettePanel palettePanel = new PalettePanel(container, SWT.NONE);
		palettePanel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 8, 1));
		palettePanel.setPalette(model);
		
		Label lblSelectedColor = new Label(container, SWT.NONE);
		lblSelectedColor.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 3, 1));
		lblSelectedColor.setText("Selected Color");
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		
		Label lblColorAdjustment = new Label(container, SWT.NONE);
		lblColorAdjustment.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 2, 1));
		lblColorAdjustment.setText("Color Adjustment");
		
		Button btnPrevious = new Button(container, SWT.NONE);
		// Spanning three rows, this button, the color panel and the next button take columns 0 to
		// 2 of the R, G and B rows.
		btnPrevious.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 3));
		btnPrevious.setText("<");
		
		SingleColorSelectionPanel selectedColor = new SingleColorSelectionPanel(container, SWT.NONE);
		selectedColor.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 3));
		
		Button btnNext = new Button(container, SWT.NONE);
		btnNext.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 3));
		btnNext.setText(">");
		// Blank columns 3 to 5 push the R label and slider into columns 6 and 7, under "Color
		// Adjustment"; the G and B rows repeat this while columns 0 to 2 stay taken.
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		
		Label lblR = new Label(container, SWT.NONE);
		lblR.setText("R");
		
		Slider redValue = new Slider(container, SWT.NONE);
		// 31 is the largest five-bit value, the per-channel range of a SNES color. A slider reaches
		// its maximum less its thumb, so the maximum is 32 with a thumb of 1.
		redValue.setValues(0, 0, 32, 1, 1, 4);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		
		Label lblG = new Label(container, SWT.NONE);
		lblG.setText("G");
		
		Slider greenValue = new Slider(container, SWT.NONE);
		greenValue.setValues(0, 0, 32, 1, 1, 4);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		new Label(container, SWT.NONE);
		
		Label lblB = new Label(container, SWT.NONE);
		lblB.setText("B");
		
		Slider blueValue = new Slider(container, SWT.NONE);
		blueValue.setLayoutData(new GridData(SWT.LEFT, SWT.FILL, false, false, 1, 1));
		blueValue.setValues(0, 0, 32, 1, 1, 4);
		
		Label lblColorSpectrumBrowser = new Label(container, SWT.NONE);
		lblColorSpectrumBrowser.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 8, 1));
		lblColorSpectrumBrowser.setText("Color Spectrum Browser");
		
		ColorSpectrumBrowser spectrumBrowser = new ColorSpectrumBrowser(container, SWT.NONE);
		spectrumBrowser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 8, 1));

		// "<" and ">" step the selected color, wrapping around; the sliders only show it.
		Listener step = e -> {
			int count = model.getNumberOfColors();
			// Adding count before the modulo keeps the sum non-negative. With 16 colors, "<" at 0
			// gives (0+16-1)%16 = 15 and ">" at 15 gives (15+16+1)%16 = 0; any other widget adds
			// 0. The loader never yields fewer than 2 colors, so count is not zero.
			selectedIndex = (selectedIndex + count + (e.widget == btnPrevious ? -1 : e.widget == btnNext ? 1 : 0)) % count;
			Color color = model.getColor(selectedIndex);
			palettePanel.setSelection(selectedIndex);
			selectedColor.setColor(color);
			redValue.setSelection(color.getRed());
			greenValue.setSelection(color.getGreen());
			blueValue.setSelection(color.getBlue());
		};
		btnPrevious.addListener(SWT.Selection, step);
		btnNext.addListener(SWT.Selection, step);
		// A bare Event has no widget, so the step is 0 and this only shows color 0 when the part
		// opens.
		step.handleEvent(new Event());
	}

	@Override
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Only workspace file inputs give a file to read; any other input aborts opening the
		// editor.
		if (!(input instanceof IFileEditorInput)) {
	        throw new PartInitException("Invalid Input: Must be IFileEditorInput");
	    }

	    IFile inputFile = ((IFileEditorInput) input).getFile();
	    
	    try {
	    model = PaletteLoader.load(inputFile);
	    
	    }catch (Exception e) {
	    	// Any load error, including an unsupported palette size, becomes a PartInitException
	    	// carrying the file name, so opening the editor fails.
	    	throw new PartInitException("Couldn't load palette file " + inputFile.getName(), e);
	    }

	    this.resource = inputFile;
	    setPartName(inputFile.getName());

	    // EditorPart expects init to set both site and input.
	    setSite(site);
	    
	    setInput(input);
	}

	@Override
	public void doSave(IProgressMonitor monitor) {

	}

	@Override
	public void doSaveAs() {

	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void setFocus() {

	}

}
