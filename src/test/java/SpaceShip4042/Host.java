/*
 * Test helper that boots the midlet in MicroEmulator's headless host and keeps its midlet and
 * display in static fields for the tests. It also offers polling, menu selection, Back dispatch,
 * pixel reads and reflective field access.
 */
package SpaceShip4042;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts mMain in MicroEmulator's headless host and drives it as the device does. */
class Host {
	static mMain midlet;
	static DisplayAccess display;

	static void start(String... device) throws Exception {
		// Four fixed options come first, then the device options, then the midlet class last, so
		// start() with no device arguments gives five entries.
		String[] args = new String[device.length + 5];
		System.arraycopy(new String[] {"--rms", "memory", "--appclassloader", "system"}, 0, args, 0, 4);
		System.arraycopy(device, 0, args, 4, device.length);
		args[args.length - 1] = "SpaceShip4042.mMain";
		Headless.main(args);
		midlet = (mMain) MIDletBridge.getCurrentMIDlet();
		display = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display.getCurrent();
	}

	static void until(String what, Callable<Boolean> done) throws Exception {
		// Polls every 20 ms and fails the test once 10 seconds pass without done returning true.
		for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
			assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
		}
	}

	/** Picks a menu entry the way the device's select key does. */
	static void choose(int index) throws Exception {
		until("menu", () -> current() instanceof Menu);
		Menu menu = (Menu) current();
		menu.setSelectedIndex(index, true);
		display.commandAction(List.SELECT_COMMAND, menu);
	}

	/** The screen's Back command, through the host's command dispatch. */
	static void back() throws Exception {
		// Reads the screen's private backCommand field, so it works only on screens declaring one.
		display.commandAction((Command) get(current(), "backCommand"), current());
	}

	/** The colour at (x, y) of what the screen's public paint draws. */
	static int pixel(Canvas screen, int x, int y) throws Exception {
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		// getMethod finds only public methods, so this needs the screen's paint to be public.
		screen.getClass().getMethod("paint", Graphics.class).invoke(screen, image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so results compare with plain 0xRRGGBB values.
		return rgb[0] & 0xFFFFFF;
	}

	static Object get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void set(Object owner, String name, Object value) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}
}
