package valdaTec.logic;

import selsaLia.logic.DeploymentSaveComponent;

import javax.swing.ImageIcon;

import settings.logic.VerificationSettingsDB;

/**
 * This class implements a save component for the project, which adds
 * to the deployment tool components the verification settings database.
 */

public class VerificationSaveComponent extends DeploymentSaveComponent {
	
	/**
	 * Keep this value fixed: Java serialization rejects saved instances whose stored
	 * serialVersionUID differs from the class's.
	 */
	static final long serialVersionUID = 47908L;
	
	private VerificationSettingsDB mVerificationSettingsDB;
	
	/**
	 * The settings database is kept by reference, not copied; null is accepted as is.
	 */
	public VerificationSaveComponent(ImageIcon pMap, VerificationSettingsDB pVerificationSettingsDB, String pVersion) {
		super(pMap, pVersion);
		mVerificationSettingsDB = pVerificationSettingsDB;
	}
	
	/**
	 * This method allows to obtain the verification settings database.
	 * @return VerificationSettingsDB containing verification settings database
	 */
	public VerificationSettingsDB getVerificationSettingsDB(){
		// Returns the same reference that was passed to the constructor or setter.
		return mVerificationSettingsDB;
	}
	
	/**
	 * This method allows to set the verification settings database.
	 * @param pVerificationSettingsDB VerificationSettingsDB containing verification settings database.
	 */
	public void setVerificationSettingsDB(VerificationSettingsDB pVerificationSettingsDB){
		mVerificationSettingsDB = pVerificationSettingsDB;
	}
}
