/*
 * Drives whole games in the headless host. Each test opens a game, pauses its loop and sets
 * enemies, meteors or the score by reflection. It then restarts the loop and waits for the ship,
 * score, lives or frame delay to change.
 */
package SpaceShip4042;

import static SpaceShip4042.Host.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.SourceDataLine;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PlayTest {
	GameScreen game;
	Player player;
	Enemy[] enemies;

	/** Opens a new game from the menu, pauses its loop and moves every enemy far above the screen. */
	void play(String... device) throws Exception {
		start(device);
		choose(0);
		until("game", () -> current() instanceof GameScreen);
		game = (GameScreen) current();
		game.stop();
		Thread.sleep(300);
		player = (Player) get(game, "player");
		enemies = (Enemy[]) get(game, "enemies");
		// At -3000 every enemy is far above the screen, so none hits the ship or passes until a
		// test places it.
		for (int i = 0; i < enemies.length; ++i) {
			set(enemies[i], "y", -3000);
		}
	}

	/** Puts enemy i over the ship's gun, dy pixels below the ship's top. */
	Enemy aim(int i, int dy) throws Exception {
		set(enemies[i], "x", (Integer) get(player, "x") + 12);
		set(enemies[i], "y", (Integer) get(player, "y") + dy);
		return enemies[i];
	}

	int score() throws Exception {
		return (Integer) get(game, "score");
	}

	void press(int action) {
		display.keyPressed(game.getKeyCode(action));
	}

	@Test
	public void theShipFliesBanksAndShootsOncePerPressAndByTouch() throws Exception {
		play();
		assertEquals(3, player.getLives());
		game.start();
		press(Canvas.RIGHT);
		// The ship stops at the width minus its 45-pixel frame, and frames 6 to 8 show it banking
		// right.
		until("right edge", () -> (Integer) get(player, "x") == game.getWidth() - 45);
		assertTrue(player.getSprite().getFrame() >= 6 && player.getSprite().getFrame() <= 8);
		display.keyReleased(game.getKeyCode(Canvas.RIGHT));
		Vector bullets = player.getBullets();
		press(Canvas.FIRE);
		until("a bullet", () -> bullets.size() == 1);
		// Still one bullet after the wait shows that a held fire key does not fire again.
		Thread.sleep(300);
		assertEquals(1, bullets.size());
		display.keyReleased(game.getKeyCode(Canvas.FIRE));
		// Waits until canFire is set again and the first bullet is gone from the list.
		until("fire released", () -> (Boolean) get(player, "canFire") && bullets.isEmpty());
		display.pointerDragged(50, 100);
		// The drag centres the 45-pixel ship on the pointer: 50 - 22 = 28 and 100 - 22 = 78.
		until("dragged", () -> (Integer) get(player, "x") == 50 - 22 && (Integer) get(player, "y") == 100 - 22);
		display.pointerReleased(50, 100);
		until("touch shot", () -> bullets.size() == 1);
	}

	@Test
	public void aShotKillsTheWeakEnemyForThirtyAndOnlyDamagesTheStrongOne() throws Exception {
		play();
		// The checks below expect enemies[0] to die from one shot and enemies[2] to drop from 3
		// hits to 2.
		Enemy weak = aim(0, -100);
		game.start();
		press(Canvas.FIRE);
		until("kill", () -> score() == 30);
		assertFalse(weak.getSprite().isVisible());
		game.stop();
		Thread.sleep(300);
		set(weak, "y", -3000);
		Enemy strong = aim(2, -100);
		game.start();
		display.keyReleased(game.getKeyCode(Canvas.FIRE));
		Thread.sleep(300);
		press(Canvas.FIRE);
		until("damage", () -> strong.getHits() == 2);
		assertTrue(strong.getSprite().isVisible());
		assertEquals(30, score());
	}

	@Test
	public void aPassGivesTenAndComesBackAndEveryThousandPointsSpeedsUp() throws Exception {
		play();
		set(game, "score", 990);
		set(enemies[1], "y", game.getHeight() + 140);
		game.start();
		// Enemy 1, set 140 pixels below the bottom, counts as passed: 990 + 10 = 1000.
		until("pass", () -> score() == 1000);
		// respawn moved it 600 pixels up, made it visible and reset hits to type + 1, which is 2
		// here.
		assertTrue(enemies[1].getY() < 0 && enemies[1].getSprite().isVisible() && enemies[1].getHits() == 2);
		until("speed up", () -> (Integer) get(game, "frameDelay") == 50);
		set(game, "score", 1980);
		aim(0, -100);
		press(Canvas.FIRE);
		// The kill crosses 2000, since 1980 + 30 = 2010, and the delay drops again from 50 to 25.
		until("kill past 2000", () -> score() == 2010);
		until("speed up past a thousand", () -> (Integer) get(game, "frameDelay") == 25);
	}

	@Test
	public void rammingCostsALifeOrThePowerAndTheMeteorsComeOnlyWhileUnpowered() throws Exception {
		play();
		Meteor life = (Meteor) get(game, "lifeMeteor");
		life.spawn();
		set(life, "x", get(player, "x"));
		set(life, "y", get(player, "y"));
		game.start();
		// The spawned life meteor sits on the ship, so lives go from 3 to 4 and the meteor hides.
		until("extra life", () -> player.getLives() == 4);
		assertFalse(life.getSprite().isVisible());
		Enemy enemy = aim(0, 0);
		// aim(0, 0) puts the enemy on the ship, so ramming costs a life and hides the enemy.
		until("rammed", () -> player.getLives() == 3);
		assertFalse(enemy.getSprite().isVisible());
		Meteor power = (Meteor) get(game, "powerMeteor");
		power.spawn();
		set(power, "x", get(player, "x"));
		set(power, "y", get(player, "y"));
		set(enemies[2], "x", 0);
		set(enemies[2], "y", 0);
		until("powered", () -> player.isPowered());
		assertEquals(50, get(game, "frameDelay"));
		set(game, "lifeMeteorTimer", 1250);
		// With lifeMeteorTimer at 1250, the life meteor still stays hidden while the ship is
		// powered.
		Thread.sleep(300);
		assertFalse(life.getSprite().isVisible());
		aim(1, 0);
		until("power lost", () -> !player.isPowered());
		// The hit takes the power instead of a life, and the delay goes back from 50 to 100.
		assertEquals(3, player.getLives());
		assertEquals(100, get(game, "frameDelay"));
		until("life meteor on its timer", () -> life.getSprite().isVisible());
	}

	@Test
	public void largeScreensGetTheBackgroundAndFullSizeEnemiesAndSmallOnesNeither() throws Exception {
		play("--resizableDevice", "176", "220");
		// 176 x 220 gets no background and 24-pixel enemies; 240 x 320 gets the background and
		// 36-pixel ones.
		assertNull(get(game, "background"));
		assertEquals(24, enemies[0].getSprite().getWidth());
		play("--resizableDevice", "240", "320");
		assertNotNull(get(game, "background"));
		assertEquals(36, enemies[0].getSprite().getWidth());
	}

	@Test
	public void aResumeKeepsTheGameAndTheMenuCommandsStopIt() throws Exception {
		play();
		MIDletBridge.getMIDletAccess().pauseApp();
		MIDletBridge.getMIDletAccess().startApp();
		Thread.sleep(300);
		assertSame(game, current());
		game.start();
		back();
		until("menu", () -> current() instanceof Menu);
		// Once on the menu, frameCount must stop advancing.
		int frames = (Integer) get(game, "frameCount");
		Thread.sleep(300);
		assertEquals(frames, get(game, "frameCount"));
	}

	@Test
	public void killsPlayATonOnLargeScreensOnly() throws Exception {
		// Runs only when the JVM has no audio output line, so a tone attempt leaves an error
		// mentioning SourceDataLine on System.err.
		assumeFalse(AudioSystem.isLineSupported(new Line.Info(SourceDataLine.class)));
		PrintStream err = System.err;
		ByteArrayOutputStream tones = new ByteArrayOutputStream();
		System.setErr(new PrintStream(tones, true));
		try {
			for (String width : new String[] {"176", "240"}) {
				play("--resizableDevice", width, "320");
				aim(0, -100);
				game.start();
				press(Canvas.FIRE);
				until("kill", () -> score() == 30);
				Thread.sleep(200);
				// Only the 240-pixel width should print that error, so kills play a tone only
				// there.
				assertEquals(width.equals("240"), tones.toString().contains("SourceDataLine"));
			}
		} finally {
			System.setErr(err);
		}
	}
}
