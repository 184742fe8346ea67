package selsaLia.ui;

import globals.Globals;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import utils.Messages;
import utils.ui.UIImagePanel;

/**
 * Panel used to choose the SAME_BAND_AIR_RATE_STEPDOWN parameters.
 * To be used in a dialog or a frame.
 */
public class UISameBandConfigurationPanel extends JPanel
{
    static final long serialVersionUID = 514231755L;
    
    //
    //ATTRIBUTES
    //
    /** possibilities combo box for number of times to diminish data rate**/
    private final String[] NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES = 
    {"1","2","3","4","5","6","7","8","9"};
    
    
    /** Container dialog, this dialog is mutually exclusive with container frame*/
    private JDialog mDialogContainer = null;
    /** Container frame, this frame is mutually exclusive with container dialog*/
    private JFrame mFrameContainer = null;
    
    /** Same band parameters Panel*/
    private JPanel mSameBandConfigurationPanel;
    /** background picture panel*/
    private UIImagePanel mMainPanel;
    

    //
    //VISIBLE COMPONENTS
    //
    /** combobox to select the number of time the data rate decresase for the SAME_BAND_AIR_RATE_STEPDOWN parameter*/
    protected JComboBox mNumberOfTimesToDiminishDataRateComboBox;
    
    /**
     * Constructor
     * @param pContainer container frame
     */
    public UISameBandConfigurationPanel(JFrame pContainer){
        // true makes the panel double buffered.
        super(true);// double buffer
        mFrameContainer = pContainer;
        init();
        // JFrame.add forwards to the frame's content pane.
        mFrameContainer.add(this);
    }
    
    /**
     * Constructor
     * @param pContainer container
     */
    public UISameBandConfigurationPanel(JDialog pContainer){
        super(true);// double buffer
        mDialogContainer = pContainer;
        init();
        mDialogContainer.add(this);
    }
    
    /**
     * init of the panel
     */
    private void init(){
        // A 1 x 1 grid makes the background panel fill this whole panel.
        setLayout(new GridLayout(1,1));
        
        //combobox for the number of times you want to diminish the data rate
        mNumberOfTimesToDiminishDataRateComboBox = new JComboBox(NUMBER_OF_TIMES_TO_DIMINISH_DATA_RATE_POSSIBILITIES);
        mNumberOfTimesToDiminishDataRateComboBox.setToolTipText(Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.SameBandAirRateStepDownToolTip"));
        
        // get parameters panel
        mSameBandConfigurationPanel = new JPanel(new GridLayout(1,6));
        mSameBandConfigurationPanel.setBorder(BorderFactory.createTitledBorder (Messages.getString ("ChooseRadioForSpectrumCoverage.SameBandConfigurationPanel")));
        mSameBandConfigurationPanel.setOpaque(false);
        mSameBandConfigurationPanel.setToolTipText(Messages.getString("ChooseRadioForSpectrumCoverage.ToolTip.SameBandAirRateStepDownToolTip"));
        // The grid has a non-zero row count, so GridLayout ignores the 6 columns and the single
        // combo box fills the whole row.
        mSameBandConfigurationPanel.add(mNumberOfTimesToDiminishDataRateComboBox);
        
        //MAIN PANEL
        mMainPanel = new UIImagePanel(); 
        mMainPanel.setLayout(new BorderLayout());
        mMainPanel.setStyle (2);
        mMainPanel.setImage (Globals.LOGIN_BACKGROUND_ICON.getImage());
		
        mMainPanel.add(mSameBandConfigurationPanel, BorderLayout.CENTER);

        add(mMainPanel);
    }
    
    /**
     * Parses the value selected in the combo box
     * @return the number data rate diminition for the SAME_BAND_AIR_RATE
     */
    public int getNumberOfTimesToDiminishDataRate(){
        // The combo box only holds the fixed strings "1" to "9" and is not made editable, so the
        // result is always between 1 and 9. A combo box built from a non-empty array selects its
        // first item, so the result is 1 until the user picks another value.
        return new Integer((String) mNumberOfTimesToDiminishDataRateComboBox.getSelectedItem());
    }
}
