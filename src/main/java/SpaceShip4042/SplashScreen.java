/*
 * Shows the splash image, the large one on screens at least 240 pixels wide and the small one
 * otherwise. A key press, a tap or a SwitchTask scheduled 3 seconds after the screen appears all
 * go through dismiss to reach the menu.
 */
package SpaceShip4042;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SplashScreen extends Canvas {
	private mMain midlet;
	private Display display;
	private SpriteFactory factory;
	private Timer timer;
	
	public SplashScreen(mMain midlet) {
		this.setFullScreenMode(true);
		this.display = midlet.getDisplay();
		this.midlet = midlet;
		this.factory = new SpriteFactory();
		this.timer = new Timer();
	}

	protected final void keyPressed(int keyCode) {
		dismiss();
	}
	
	protected final void pointerPressed(int x, int y) {
		dismiss();
	}
	
	public final void paint(Graphics g) {
		try {
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(0x00000000);
			// This is the same width threshold GameScreen uses for its large-screen mode.
			if (this.getWidth() >= 240) {
				Sprite splash = factory.createLargeSplash();
				splash.setPosition(0, 0);
				splash.paint(g);
			} else {
				Sprite splash = factory.createSmallSplash();
				splash.setPosition(0, 0);
				splash.paint(g);
			}
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}
	
	public static void onTimeout(SplashScreen screen) {
		screen.dismiss();
	}
	
	private void dismiss() {
		// Cancelling first keeps a pending timer task from firing after a manual dismissal.
		timer.cancel();
		this.display.setCurrent(midlet.getMenu());
	}
	
	protected final void showNotify() {
		timer.schedule(new SwitchTask(this), 3000);
	}
}
