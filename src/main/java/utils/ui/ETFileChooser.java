package utils.ui;

import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import utils.ExampleFileFilter;

/**
 * Wraps JFileChooser; a single space " " stands for "no path" and "nothing chosen".
 */
public class ETFileChooser {

    private JFileChooser mChooser;

    /**
     * Class constructor
     */
    public ETFileChooser() {
        // Without a starting path the chooser opens in its default directory.
        mFileFilter = new ExampleFileFilter();
    }

    /**
     * Class constructor - accepts the path of the data file chosen by the user
     *
     * @param pOriginalFilePath loaded from the settings file or empty if not defined before
     */
    public ETFileChooser(String pOriginalFilePath) {
        // The path must be non-null; " " means no saved path, so the default stays.
        if (pOriginalFilePath.compareTo(" ") != 0) {
            mOriginalFilePath = pOriginalFilePath;
        }
        mFileFilter = new ExampleFileFilter();
    }

    /**
     * Adds an extension to the filelist
     *
     * @param pExtension extension (without the dot)
     */
    public void addExtension(String pExtension) {
        mFileFilter.addExtension(pExtension);
    }

    /**
     * Sets a description for the chosen filelist
     *
     * @param pDescrition promt text
     */
    public void setDescription(String pDescrition) {
        mFileFilter.setDescription(pDescrition);
    }

    /**
     * "Open" type of the FileChooser dialog
     */
    public String open() {
        // A new, never-shown JFrame serves as the dialog's parent.
        JFrame lParent = new JFrame();
        try {
            return open(lParent);
        } finally {
            lParent.dispose();
        }
    }

    /**
     * "Open" type of the FileChooser dialog
     *
     * @param pContainer parent component of the dialog
     */
    public String open(Component pContainer) {
        prepareChooser(pContainer);
        int lReturnVal = mChooser.showOpenDialog(pContainer);
        if (lReturnVal == JFileChooser.APPROVE_OPTION) {
            mFileName = mChooser.getSelectedFile().getName();
            mFilePath = mChooser.getSelectedFile().getPath();
        } else {
            // Cancel or error resets both name and path to " ".
            mFileName = " ";
            mFilePath = " ";
        }
        return mFileName;
    }

    /**
     * "Save" type of the FileChooser dialog
     */
    public String save() {
        JFrame lFrameParent = new JFrame();
        try {
            return save(lFrameParent);
        } finally {
            lFrameParent.dispose();
        }
    }

    /**
     * "Save" type of the FileChooser dialog
     *
     * @param pContainer parent component of the dialog
     */
    public String save(Component pContainer) {
        prepareChooser(pContainer);
        int lReturnVal = mChooser.showSaveDialog(pContainer);
        if (lReturnVal == JFileChooser.APPROVE_OPTION) {
            mFileName = mChooser.getSelectedFile().getName();
            mFilePath = mChooser.getSelectedFile().getPath();
        } else {
            mFileName = " ";
            mFilePath = " ";
        }
        return mFileName;
    }

    /**
     * Getter for the chosen file path and name. An " " is being returned if the "cancel" button was pressed.
     */
    public String getPath() {
        return mFilePath;
    }

    /**
     * Getter for the chosen file name. An " " is being returned if the "cancel" button was pressed.
     */
    public String getName() {
        return mFileName;
    }

    /**
     * Sets the Chooser behaviour
     *
     * @param pContainer parent component of the dialog
     */
    private void prepareChooser(Component pContainer) {
        // The chooser is rebuilt for each dialog, so extensions and descriptions added after
        // construction take effect.
        mFileName = " ";
        if (mOriginalFilePath.compareTo(" ") == 0) {
            mChooser = new JFileChooser();
        } else {
            mChooser = new JFileChooser(mOriginalFilePath);
        }
        mChooser.setFileFilter(mFileFilter);
        mChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Only the custom filter is offered; the "All files" choice is removed.
        mChooser.setAcceptAllFileFilterUsed(false);
    }

    /**
     * These fields must never be null, because they are compared with compareTo.
     */
    private String mOriginalFilePath = new String(" ");
    private String mFilePath = new String(" ");
    private String mFileName = new String(" ");
    ExampleFileFilter mFileFilter;
}
