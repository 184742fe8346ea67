/*
 * A Thread whose run does nothing; callers set a total length and a current progress value, and
 * done reports completion.
 */
package utils;

public class Task extends Thread {

    public Task(int pLengthOfTask) {
        mLengthOfTask = pLengthOfTask;
    }

    @Override
    public void run() {
    }

    public int getLengthOfTask() {
        return mLengthOfTask;
    }

    public int getCurrent() {
        return mCurrentStatus;
    }

    public void setLengthOfTask(int pLengthOfTask) {
        mLengthOfTask = pLengthOfTask;
    }

    public void setCurrent(int pCurrentStatus) {
        mCurrentStatus = pCurrentStatus;
    }

    public boolean done() {
        // Completion means current has reached or passed the length, so a task of length 0 is done
        // from the start.
        if (mCurrentStatus >= mLengthOfTask) {
            return true;
        }
        return false;
    }

    private int mLengthOfTask;
    private int mCurrentStatus = 0;
}
