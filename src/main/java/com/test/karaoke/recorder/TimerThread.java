/*
 * Counts down in one-second sleeps and then stops the CoreRecorder singleton. setStopTimer must be
 * called before start; a value of zero or less stops recording at once.
 */
package com.test.karaoke.recorder;

import android.content.Context;

public class TimerThread extends Thread {
	private Context context;
	private long timerValue = 0;
	private int stopAction = 0;

	public TimerThread(Context context){
		this.context = context;
	}
	public void run(){
		while(timerValue > 0){
			try {
				sleep(1000);
			} catch (InterruptedException e) {				
				e.printStackTrace();
			}
			timerValue -= 1;
		}
		doStopAction();
	}
	
	private void doStopAction(){
		// Only action 0, stop recording, is defined.
		if (stopAction == 0) {	// 0 = Recording
			CoreRecorder.getInstance(context).stop();
		}
	}
	
	public void setStopTimer(long timeInSec){
		timerValue = timeInSec;
		stopAction = 0;
	}
}
