/*
 * Specializes the inherited radio chooser for spectrum coverage so that it works with the
 * verification settings database. Each of the four constructors forwards its arguments unchanged
 * to the superclass, and the single override supplies which tool settings database to use.
 */
package valdaTec.ui;

import javax.swing.JDialog;
import javax.swing.JFrame;

import settings.logic.SettingsDB;
import settings.logic.VerificationSettingsDB;

import welteLor.db.SwitchDBObj;

/**
 * This class implements the user interface that allows the user to choose
 * the radio to use to perform the spectrum coverage, using the verification
 * tool settings.
 */
public class UIChooseRadioForSpectrumCoverage extends selsaLia.ui.UIChooseRadioForSpectrumCoverage {
	
	static final long serialVersionUID = 554434171L;
	
	public UIChooseRadioForSpectrumCoverage(JFrame pContainer) {
		super(pContainer);
	}
	
	public UIChooseRadioForSpectrumCoverage(JDialog pContainer) {
		super(pContainer); 
	}
	
	/**
	 * The previously selected switch, virtual switch number and radio number are handed on as
	 * given; this class neither checks nor keeps them.
	 */
	public UIChooseRadioForSpectrumCoverage(JFrame pContainer,
			SwitchDBObj pPreviouslySelectedSwitch,
			int pPreviouslySelectedVirtualSwitchNumber,
			int pPreviouslySelectedRadioNumber) {
		
		super(pContainer, pPreviouslySelectedSwitch,
				pPreviouslySelectedVirtualSwitchNumber,
				pPreviouslySelectedRadioNumber);
	}
	
	public UIChooseRadioForSpectrumCoverage(JDialog pContainer,
			SwitchDBObj pPreviouslySelectedSwitch,
			int pPreviouslySelectedVirtualSwitchNumber,
			int pPreviouslySelectedRadioNumber) {
		
		super(pContainer, pPreviouslySelectedSwitch,
				pPreviouslySelectedVirtualSwitchNumber,
				pPreviouslySelectedRadioNumber);
	}
	
	/**
	 * This hook is overridden so that the chooser takes its tool settings from the verification
	 * settings database.
	 */
	@Override
	protected SettingsDB getToolSettingsDBInstance() {
		return VerificationSettingsDB.getInstance();
	}
}
