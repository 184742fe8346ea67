package utils;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose extension was added, case aside.
 */
public class ExampleFileFilter extends FileFilter {
	private ArrayList<String> mExtensions = new ArrayList<String>();
	private String mDescription = "";

	/**
	 * @param pExtension the extension without the dot
	 */
	public void addExtension(String pExtension) {
		mExtensions.add(pExtension.toLowerCase());
	}

	public void setDescription(String pDescription) {
		mDescription = pDescription;
	}

	public String getDescription() {
		return mDescription;
	}

	public boolean accept(File pFile) {
		if (pFile.isDirectory()) {
			return true;
		}
		String lName = pFile.getName();
		int lDot = lName.lastIndexOf('.');
		return lDot >= 0 && mExtensions.contains(lName.substring(lDot + 1).toLowerCase());
	}
}
