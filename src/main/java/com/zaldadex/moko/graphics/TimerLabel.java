/*
 * A label, hidden at first, that counts down whole seconds. start shows it and schedules a task
 * that lowers secondsLeft once per second and calls the listener at zero, and act redraws the
 * number every frame.
 */
package com.zaldadex.moko.graphics;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

public class TimerLabel extends Label {

	int secondsLeft;
	OnTimerListener listener;

	public TimerLabel(Skin skin, OnTimerListener listener ) {
		super("", skin);
		this.listener = listener;
		setVisible(false);
	}

	private Task task = new Task() {
		@Override
		public void run() {
			secondsLeft = Math.max(0, secondsLeft-1);
			updateText(secondsLeft);
			if( secondsLeft == 0 && listener != null ) {
				listener.onFinished();
			}
		}
	};
	
	private void schedule(int seconds) {
		secondsLeft = seconds;
		// The task first fires after 1 second and then repeats seconds - 1 more times, so 3 gives
		// ticks at 1, 2 and 3 seconds.
		Timer.schedule( task, 1.0f, 1.0f, Math.max(0, seconds-1) );
	}
	
	final void updateText(int seconds) {
		setText(String.valueOf(seconds));
	}

	@Override
	public void act(float delta) {
		updateText(secondsLeft);
		super.act(delta);
	}

	public void start( int seconds ) {
		// This clears every task on the shared timer instance, not only this label's.
		Timer.instance().clear();
		updateText( seconds );
		setVisible(true);
		schedule( seconds );
	}

	public void stop() {
		task.cancel();
		setVisible(false);
	}

	public static interface OnTimerListener {
		public void onFinished();
	}
	
}
