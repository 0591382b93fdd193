/*
 * MIDlet that creates every screen once on the first startApp and hands them out through getters.
 * The getters prepare the screen, or for the game, reset and start its loop. getMenu stops the
 * game thread and requests garbage collection before returning the menu.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class mMain extends MIDlet {
	private Display display;
	private SplashScreen splash;
	private Menu menu;
	private GameScreen game;
	private HelpScreen help;
	private RankingScreen ranking;
	private AboutScreen about;
	
	public Display getDisplay() {
		return display;
	}
	
	public SplashScreen getSplash() {
		return splash;
	}

	public Menu getMenu() {
		// Only clears the game's running flag, so its loop ends after the current frame, even when
		// called from screens outside the game.
		game.stop();
		System.gc();
		return menu;
	}

	public GameScreen getGame() {
		// reset must precede start, because run uses the objects that reset creates.
		game.reset();
		game.start();
		return game;
	}

	public AboutScreen getAbout() {
		about.prepare();
		return about;
	}

	public HelpScreen getHelp() {
		help.prepare();
		return help;
	}

	public RankingScreen getRanking() {
		ranking.prepare();
		return ranking;
	}

	public void startApp() {
		// A resume after pauseApp keeps the screens and the game in progress.
		if (display != null) {
			return;
		}
		try {
			display = Display.getDisplay(this);
			menu = new Menu(this);
			game = new GameScreen(this);
			help = new HelpScreen(this);
			about = new AboutScreen(this);
			ranking = new RankingScreen(this);
			// Created last: its constructor reads the display set above; it is made current below.
			splash = new SplashScreen(this);
			display.setCurrent(splash);
		} catch (Exception ex) {
			System.out.print(ex);
		}
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean extraordinary) {
		System.gc();
		// Tells the platform the MIDlet has entered the destroyed state.
		notifyDestroyed();
	}
}
