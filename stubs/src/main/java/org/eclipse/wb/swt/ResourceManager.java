package org.eclipse.wb.swt;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;

/**
 * Stand-in for the ResourceManager class that WindowBuilder generates into a project; no registry
 * serves it. It holds only the member this project calls.
 */
public class ResourceManager {

	/**
	 * Returns the image at the given path in the given bundle, or null.
	 */
	public static ImageDescriptor getPluginImageDescriptor(String symbolicName, String path) {
		return ResourceLocator.imageDescriptorFromBundle(symbolicName, path).orElse(null);
	}
}
