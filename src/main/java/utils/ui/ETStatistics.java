package utils.ui;

import globals.Globals;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import settings.logic.DeploymentSettingsDB;
import settings.logic.VerificationSettingsDB;

import utils.Consts;
import utils.ErrorLogger;
import utils.Messages;

/**
 * Frame used for displaying the statistics of a simulation.
 */
public class ETStatistics extends JInternalFrame implements Observer {

    static final long serialVersionUID = 7109179L;
    /*package*/
    static final String STATISTICS_FRAME_NAME = Messages.getString("StatisticsFrame.FrameName");
    /*package*/
    static final Dimension STATISTICS_WINDOW_MINIMUM_SIZE = new Dimension(70, 70);
    /**
     * Last size at or above the minimum width; restored when a resize goes narrower.
     */
    private Dimension lCurrentSize;
    private JPanel mMainPanel;
    private PrintableTextArea mMainTextArea;
    private JScrollPane mTextAreaScrollPane;
    private int mInitialXLocation;
    private int mInitialYLocation;
    private Dimension mPreferredSize;
    private int mProject;

    /**
     * Class Constructor
     *
     * @param   pDesktopPane
     *          Pane that the Frame sits on
     * @param   pProject
     *          project the frame belongs to
     */
    public ETStatistics(JDesktopPane pDesktopPane, int pProject) {
        // Defaults to location (1, 1) with no preferred size, so pack() decides the size.
        this(pDesktopPane, 1, 1, null, pProject);
    } // eof Constructor

    /**
     * Class Constructor
     *
     * @param   pDesktopPane
     *          Pane that the Frame sits on
     * @param   pXLocation
     *          x location of the Frame
     * @param   pYLocation
     *          y location of the Frame
     * @param   pPreferredSize
     *          size of the Frame
     * @param   pProject
     *          project the frame belongs to
     */
    public ETStatistics(JDesktopPane pDesktopPane, int pXLocation, int pYLocation, Dimension pPreferredSize, int pProject) {
        mInitialXLocation = pXLocation;
        mInitialYLocation = pYLocation;
        mPreferredSize = pPreferredSize;
        mProject = pProject;
        init();
        // The frame is added and activated so it appears focused on the desktop pane.
        pDesktopPane.add(this);
        pDesktopPane.getDesktopManager().activateFrame(this);
    } //eoc

    //-------------------------------
    //
    //----------- private methods -----------
    //
    //-------------------------------

    /**
     * Initializes the frame components
     */
    private void init() {
        //core frame compoments
        setName(STATISTICS_FRAME_NAME);
        // A 1x1 grid makes the scroll pane fill the whole frame.
        mMainPanel = new JPanel(new GridLayout(1, 1));
        mMainTextArea = new PrintableTextArea();
        mMainTextArea.setFont(new Font("Dialog", Font.PLAIN, 14));
        // Word wrapping keeps lines within the width, so the text grows only downward; printing
        // scales by width.
        mMainTextArea.setLineWrap(true);
        mMainTextArea.setWrapStyleWord(true);
        mMainTextArea.setEditable(false);
        mMainTextArea.setBackground(Consts.STATISTICS_BACKGROUND_COLOR);
        mTextAreaScrollPane = new JScrollPane(mMainTextArea);
        mMainPanel.add(mTextAreaScrollPane);
        setContentPane(mMainPanel);

        // Closing disposes the frame rather than hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        // Preferred size is set before pack(), so pack() keeps it; without one, pack() sizes to
        // the text area.
        if (mPreferredSize != null) {
            setPreferredSize(mPreferredSize);
            setSize(mPreferredSize);
        }

        //set properties for the frame
        setEnabled(true);
        setClosable(true);
        pack();
        setVisible(true);
        setResizable(true);
        setMaximizable(true);
        setIconifiable(false);
        setDoubleBuffered(true);
        setTitle(Messages.getString("Statistics.StatisticsFrameName"));
        setFrameIcon(Globals.EXTRICOM_LOGO);
    } //eof

    /**
     * Applies size, minimum size and location; project 1 uses deployment settings, any other value
     * uses verification settings.
     */
    public void setSizeAndLocation(int pXLocation, int pYLocation, Dimension pPreferredSize) {
        mInitialXLocation = pXLocation;
        mInitialYLocation = pYLocation;
        mPreferredSize = pPreferredSize;

        if (mPreferredSize != null) {
            setPreferredSize(mPreferredSize);
            setSize(mPreferredSize);
            setMinimumSize(STATISTICS_WINDOW_MINIMUM_SIZE);
        }
        try {
            // If the size cannot be read, the minimum size is the fallback for restoring.
            lCurrentSize = getSize();
        } catch (Exception e) {
            lCurrentSize = STATISTICS_WINDOW_MINIMUM_SIZE;
        }

        if (mProject == 1) {
            // An x of -1 means no saved location, so the given coordinates are used.
            if (DeploymentSettingsDB.getInstance().getConsoleLocation().x != -1) {
                setLocation(DeploymentSettingsDB.getInstance().getConsoleLocation());
            } else {
                setLocation(mInitialXLocation, mInitialYLocation);
            }
            addComponentListener(new ComponentListener() {

                public void componentResized(ComponentEvent evt) {
                    // Only width is checked; going narrower than the minimum restores the last
                    // accepted size.
                    if (getWidth() < STATISTICS_WINDOW_MINIMUM_SIZE.width) {
                        setPreferredSize(lCurrentSize);
                        setSize(lCurrentSize);
                        setMinimumSize(STATISTICS_WINDOW_MINIMUM_SIZE);
                    } else {
                        lCurrentSize = getSize();
                    }
                }

                public void componentShown(ComponentEvent evt) {
                }

                public void componentMoved(ComponentEvent evt) {
                    // Each move is stored in the settings, so the frame reopens at its last
                    // position.
                    DeploymentSettingsDB.getInstance().setConsoleLocation(evt.getComponent().getLocation());
                } //eof componentMoved()

                public void componentHidden(ComponentEvent evt) {
                }
            }); //eof addComponentListener()
        } else {
            if (VerificationSettingsDB.getInstance().getConsoleLocation().x != -1) {
                setLocation(VerificationSettingsDB.getInstance().getConsoleLocation());
            } else {
                setLocation(mInitialXLocation, mInitialYLocation);
            }
            addComponentListener(new ComponentListener() {

                public void componentResized(ComponentEvent evt) {
                    if (getWidth() < STATISTICS_WINDOW_MINIMUM_SIZE.width) {
                        setPreferredSize(lCurrentSize);
                        setSize(lCurrentSize);
                        setMinimumSize(STATISTICS_WINDOW_MINIMUM_SIZE);
                    } else {
                        lCurrentSize = getSize();
                    }
                }

                public void componentShown(ComponentEvent evt) {
                }

                public void componentMoved(ComponentEvent evt) {
                    VerificationSettingsDB.getInstance().setConsoleLocation(evt.getComponent().getLocation());
                } //eof componentMoved()

                public void componentHidden(ComponentEvent evt) {
                }
            }); //eof addComponentListener()
        }
    }

    //-------------------------------
    //
    //----------- public methods -----------
    //
    //-------------------------------

    /**
     * updates the report text
     *
     * @param pReport statistics report
     */
    public boolean updateTextArea(String pReport) {
        mMainTextArea.setText(pReport);
        // Moving the caret to the start scrolls the view back to the top of the new report.
        mMainTextArea.moveCaretPosition(0);
        return true;
    }

    /**
     * Listener of the observed object; shows the received report
     */
    public void update(Observable pObservable, Object pObject) {
        try {
            // Non-String arguments are logged instead of thrown; null passes the cast.
            updateTextArea((String) pObject);
        } catch (ClassCastException e) { 
            ErrorLogger.getInstance().major("ETStatistics couldnt cast the message (String) from Object to String " + e.getMessage() + " " + e, mProject);
        } catch (Exception e) {
            ErrorLogger.getInstance().major("ETStatistics threw an unknown error while trying to show the report (String)" + e.getMessage() + " " + e, mProject);
        }
    } //eof update()

    public void destroy() {
        dispose();
    }

    /**
     * Calls the preinstalled printer and sends a printJob to it.
     * Scaling the image is required.
     */
    public void print() {
        // Prints in a 6-point font, then returns to 14 points after the dialog and print call
        // return.
        mMainTextArea.setFont(new Font("Dialog", Font.PLAIN, 6));
        mMainTextArea.printWithDialog();
        mMainTextArea.setFont(new Font("Dialog", Font.PLAIN, 14));
    }

    /**
     * Text area that can be printed, scaled to the page width.
     */
    private class PrintableTextArea extends JTextArea implements Printable, Serializable {

        static final long serialVersionUID = 50413159L;

        /**
         * Shows the print dialog and prints the text area
         */
        public void printWithDialog() {
            PrinterJob lPrintJob = PrinterJob.getPrinterJob();
            lPrintJob.setPrintable(this);
            if (lPrintJob.printDialog()) {
                try {
                    lPrintJob.print();
                } catch (PrinterException e) {
                    ErrorLogger.getInstance().major("ETStatistics - PrintableTextArea - print() -  unbable to perform printing  " + e.getMessage() + " " + e, mProject);
                }
            }
        } //eof printWithDialog()

        /**
         * Prints the physical interpritation of the canvas state to the printer
         */
        public int print(Graphics pGraphics, PageFormat pPageFormat, int pPageIndex) throws PrinterException {
            // Page index out of range reports NO_SUCH_PAGE.
            int lResponse = Printable.NO_SUCH_PAGE;
            Graphics2D g2d = (Graphics2D) pGraphics;

            //calculate the correct dimensions for the painting panel
            Dimension lPictureDimension = getSize();
            double lPanelWidth = lPictureDimension.width;
            double lPanelHeight = lPictureDimension.height;
            //calculate dimensions for the page
            double lPageHeight = pPageFormat.getImageableHeight();
            double lPageWidth = pPageFormat.getImageableWidth();
            // calculate the scale
            double lScale = lPageWidth / lPanelWidth;
            //calculate the number of total pages
            int lTotalNumberOfPages = (int) Math.ceil((lScale * lPanelHeight) / lPageHeight);

            // process if need
            if (pPageIndex >= lTotalNumberOfPages) {
                lResponse = Printable.NO_SUCH_PAGE;
            } else {
                g2d.translate(pPageFormat.getImageableX(), pPageFormat.getImageableY());
                // Shifts up by whole pages before scaling, so the offset is in page units and each
                // page shows the next slice.
                g2d.translate(0.0, -pPageIndex * lPageHeight);
                g2d.scale(lScale, lScale);
                printAll(pGraphics);

                lResponse = Printable.PAGE_EXISTS;
            }
            return (lResponse);
        } //eof print

    } // end of PrintableTextArea Class
} //end of ETStatistics class
