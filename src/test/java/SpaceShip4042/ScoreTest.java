/*
 * Checks the end of a game and the stored best score: constructing a ScoreScreen decides whether
 * record 1 changes, and RankingScreen reads the same record back.
 */
package SpaceShip4042;

import static SpaceShip4042.Host.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreTest {
	/**
	 * Record 1 holds the best score; the 0 passed in is used only by writeRecord.
	 */
	static String best() throws Exception {
		return new ScoreStore(0).readRecord(1);
	}

	@Test
	public void theLastLifeLostShowsTheScoreStoresItAndReturnsToTheMenu() throws Exception {
		start();
		choose(0);
		until("game", () -> current() instanceof GameScreen);
		GameScreen game = (GameScreen) current();
		Player player = (Player) get(game, "player");
		set(game, "score", 120);
		set(player, "lives", 0);
		// With no lives left, the game hands over to the score screen.
		until("score screen", () -> current() instanceof ScoreScreen);
		ScoreScreen screen = (ScoreScreen) current();
		long shown = System.currentTimeMillis();
		assertEquals(120, get(screen, "finalScore"));
		assertFalse((Boolean) get(game, "running"));
		assertEquals("120", best());
		assertEquals(0x808080, pixel(screen, screen.getWidth() / 2, screen.getHeight() / 2));
		assertNotEquals(0x808080, pixel(screen, 0, 0));
		display.keyPressed(-5);
		display.pointerPressed(10, 10);
		Thread.sleep(500);
		// Keys and touches do not skip this screen; it leaves for the menu by itself, checked as
		// at least 2500 ms after it appeared.
		assertSame(screen, current());
		until("menu", () -> current() instanceof Menu);
		assertTrue(System.currentTimeMillis() - shown >= 2500);
	}

	@Test
	public void onlyAHigherScoreReplacesTheBestAndABadRecordIsLeftAlone() throws Exception {
		start();
		new ScoreScreen(midlet, 50);
		new ScoreScreen(midlet, 40);
		// 40 is below 50 and leaves the record alone; 60 then replaces it.
		assertEquals("50", best());
		new ScoreScreen(midlet, 60);
		assertEquals("60", best());
		RecordStore store = RecordStore.openRecordStore("SpaceShip4042", true);
		store.setRecord(1, "x".getBytes(), 0, 1);
		store.closeRecordStore();
		new ScoreScreen(midlet, 70);
		// A record that is not a number, here "x", is not overwritten by 70.
		assertEquals("x", best());
	}

	@Test
	public void rankingShowsTheBestOrThatThereIsNoneYet() throws Exception {
		start();
		choose(2);
		until("ranking", () -> current() instanceof RankingScreen);
		assertEquals("No best score yet.", ((StringItem) ((Form) current()).get(0)).getText());
		back();
		new ScoreStore(90).writeRecord(1);
		choose(2);
		until("ranking", () -> current() instanceof RankingScreen);
		assertEquals("Best score: 90", ((StringItem) ((Form) current()).get(0)).getText());
	}
}
