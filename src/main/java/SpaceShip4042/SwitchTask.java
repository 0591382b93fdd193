package SpaceShip4042;

import java.util.TimerTask;

/**
 * Timer task that hands the timeout to the screen that scheduled it.
 */
public final class SwitchTask extends TimerTask {
	private SplashScreen splash;
	private ScoreScreen score;

	public SwitchTask(SplashScreen splash) {
		this.splash = splash;
	}

	public SwitchTask(ScoreScreen score) {
		this.score = score;
	}

	public final void run() {
		if (this.splash != null) {
			SplashScreen.onTimeout(this.splash);
		} else {
			ScoreScreen.onTimeout(this.score);
		}
	}
}
