/*
 * Shows the final score over a centred panel. The constructor first compares the score with record
 * 1 in ScoreStore and stores it when higher or when nothing is stored. showNotify schedules a
 * SwitchTask for 3 seconds later, and onTimeout cancels the timer and returns to the menu.
 */
package SpaceShip4042;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreScreen extends Canvas {
	private mMain midlet;
	private Display display;
	private SpriteFactory factory;
	private int finalScore;
	private Timer timer;
	
	public ScoreScreen(mMain midlet, int score) {
		this.setFullScreenMode(true);
		this.display = midlet.getDisplay();
		this.midlet = midlet;
		this.factory = new SpriteFactory();
		this.finalScore = score;
		this.timer = new Timer();
		ScoreStore store = new ScoreStore(finalScore);
		try {
			String bestScore = store.readRecord(1);
			// An empty result counts as no stored best, so the score is written directly.
			if (!bestScore.equals("")) {
				// A non-numeric record makes parseInt throw, and the catch below then skips the
				// write.
				int best = Integer.parseInt(bestScore);
				if (finalScore > best) {
					store.writeRecord(1);
				}
			} else {
				store.writeRecord(1);
			}
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

	protected final void keyPressed(int keyCode) {
	}
	
	protected final void pointerPressed(int x, int y) {
	}
	
	public final void paint(Graphics g) {
		try {
			g.fillRect(0, 0, this.getWidth(), this.getHeight());

			// draw information
			g.setColor(0x00FFFFFF);
			g.drawString("SCORE: " + finalScore, 0, 0, Graphics.TOP | Graphics.LEFT);

			// panel
			g.setColor(0x00000000);
			Sprite panel = factory.createPanel();
			// The panel is centred using the size of the panel frame sprite, not the panel sprite
			// itself.
			panel.setPosition((this.getWidth() - factory.createPanelFrame().getWidth()) / 2, (this.getHeight() - factory.createPanelFrame().getHeight()) / 2);
			panel.paint(g);
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}
	
	public static void onTimeout(ScoreScreen screen) {
		// Cancelling stops the timer thread so no further task runs before the menu is shown.
		screen.timer.cancel();
		screen.display.setCurrent(screen.midlet.getMenu());
	}
	
	protected final void showNotify() {
		timer.schedule(new SwitchTask(this), 3000);
	}
}
