import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A filter which only accepts files with a certain extension.
 * 
 */
class ExtensionFilter extends FileFilter {

	private String extension;

	/**
	 * Creates a filter which only allows a certain extension
	 * to be passed.
	 * @param extension file extension to allow
	 * (with or without the first dot)
	 */
	public ExtensionFilter(String extension) {
		// A leading dot is added when missing, so "gtp" becomes ".gtp". An empty argument becomes
		// ".".
		if (extension.length() == 0 || extension.charAt(0) != '.') {
		    this.extension = "." + extension; 
		} else {
			this.extension = extension;
		}
	}

	@Override
	public boolean accept(File file) {
		// Directories always pass so the chooser can still browse into them. The suffix match is
		// case-sensitive.
		return file.isDirectory() || file.getPath().endsWith(extension);
	} 

	@Override
	public String getDescription() {
		return "*" + extension;
	}
}
