/*
 * Wraps an SWT ModifyListener with an on/off switch; while inactive, modify events are dropped
 * instead of reaching doModifyText.
 */
package de.cybevio.dsnesds.editors.projectmeta;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

public abstract class SwitchableModifyListener implements ModifyListener {
    private boolean active = true;

	public void modifyText(ModifyEvent event) {
        if(active) {
            doModifyText(event);
        }
	}

	public abstract void doModifyText(ModifyEvent event);
	
	public void setActive(boolean active){
	    this.active = active;
	}
}
