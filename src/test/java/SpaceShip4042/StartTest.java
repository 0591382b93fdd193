/*
 * Checks the start-up path: the splash screen's colour per screen size, how it reaches the menu,
 * and that each menu entry opens its screen and comes back.
 */
package SpaceShip4042;

import static SpaceShip4042.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
	@Test
	public void theSmallSplashLeadsToTheMenuAfterThreeSeconds() throws Exception {
		start("--resizableDevice", "176", "220");
		until("splash", () -> current() instanceof SplashScreen);
		long shown = System.currentTimeMillis();
		// The 176 x 220 splash shows 0x204080 at (5, 5) and waits at least 2.5 s before the menu.
		assertEquals(0x204080, pixel((Canvas) current(), 5, 5));
		until("menu", () -> current() instanceof Menu);
		assertTrue(System.currentTimeMillis() - shown >= 2500);
	}

	@Test
	public void aKeyOrATouchLeavesTheLargeSplashAtOnce() throws Exception {
		start("--resizableDevice", "240", "320");
		until("splash", () -> current() instanceof SplashScreen);
		// The 240 x 320 splash has 0x202080 there and leaves at once on a key or a touch.
		assertEquals(0x202080, pixel((Canvas) current(), 5, 5));
		display.keyPressed(-5);
		until("menu", () -> current() instanceof Menu);
		start();
		until("splash", () -> current() instanceof SplashScreen);
		display.pointerPressed(10, 10);
		until("menu", () -> current() instanceof Menu);
	}

	@Test
	public void eachMenuEntryOpensItsScreenHelpAndAboutTellTheirTextAndExitEndsTheMidlet() throws Exception {
		start();
		Class[] screens = {GameScreen.class, HelpScreen.class, RankingScreen.class, AboutScreen.class};
		// null skips the text check for the game, which is a canvas, not a form.
		String[] texts = {null, "30 points", "No best score yet", "SpaceShip 4042"};
		for (int i = 0; i < screens.length; ++i) {
			choose(i);
			Class screen = screens[i];
			until(screen.getName(), () -> screen.isInstance(current()));
			if (texts[i] != null) {
				assertTrue(((StringItem) ((Form) current()).get(0)).getText().contains(texts[i]));
			}
			back();
			until("menu", () -> current() instanceof Menu);
		}
		choose(4);
		// Exit destroys the midlet, so the bridge no longer has a context for it.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
