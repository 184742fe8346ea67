package welteLor.logic;

import java.awt.Color;
import java.util.Observer;

import welteLor.db.SwitchDBObj;

/**
 * The contract for an access point placed on the map, with four radios numbered 1 to 4 and
 * observers that receive its statistics.
 */
public interface APPersistance
    {

        public void disableAP();

        public void enableAP();

        /**
         * @return the mMACAddress of this access point
         */
        public String getMACAddress();

        public int getPort();

        /**
         * In APComponent, numbers outside 1 to 4 give null.
         */
        public RadioComponent getRadio(int pRadioNumber);

        public String getSwitchMACAddress();

        public String getSwitchName();

        public int getVirtualSwitchNumber();

        public Color getRadioColor(int pRadioNumber);

        /**
         *
         * @return true if the access point is enabled, and false otherwise
         */
        public boolean isEnabled();

        /**
         * @return <b>true</b> if any Radio within this access point is operating on the same band, or <b>false</b> otherwisess
         */
        public boolean isSameBand();

        /**
         *
         * @param pBand String containing the band that is to be compared to all Radios within this AP
         *
         * @return true if the pBand is being operated on by two or more Radios inside this AP
         */
        public boolean isSameBand(String pBand);

        /**
         * genrates a call to the database to set the mEnabled status of this access point
         *
         * @param pEnabled a boolean that should be set as the status of this access point
         */
        public void setEnabled(boolean pEnabled);

        /**
         * sets the mMACAddress of this access point
         *
         * @param pMACAddress A String that can be used to refrence this access point
         */
        public void setMACAddress(String pMACAddress);


        /**
         * In APComponent this recreates the radios from the switch's channel configuration and
         * notifies observers.
         */
        public void setSwitchSettings(SwitchDBObj pSwitchSettings);

        /**
         * The radio number must be 1 to 4, and both the live radio and its stored settings are
         * changed.
         */
        public void setRadio(int pRadioNumber, String pBand, int pChannel, float pMinimumDataRate);

        /**
         * @param <ObserverDescendant> a class type that is castable to Observer
         * @param pObserver the observer which should recieve continuous updates for this access point
         */
        public <ObserverDescendant extends Observer> void registerObservable(ObserverDescendant pObserver);

        /**
         * @param <ObserverDescendant> a class type that is castable to Observer
         * @param pObserver the Observer that should be removed
         */
        public <ObserverDescendant extends Observer> void removeObservable(ObserverDescendant pObserver);

        /**
         * In APComponent this writes the zoom-independent position into the stored settings.
         */
        public void save();
    }
