package de.cybevio.dsnesds.core.util;

import java.io.File;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Path;

/**
 * Resource handles (IFile, IFolder) over the local file system, for tests outside a workspace.
 * They answer getName, exists and getLocation; every other method does nothing and returns null.
 */
public class TestFiles {

	public static <T> T over(Class<T> type, File file) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName":
				return file.getName();
			case "exists":
				return file.exists();
			case "getLocation":
				return new Path(file.getAbsolutePath());
			default:
				return null;
			}
		}));
	}
}
