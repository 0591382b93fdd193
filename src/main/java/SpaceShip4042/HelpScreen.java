/*
 * A form with the game's instructions: prepare rebuilds the text, and the Back command returns the
 * midlet to its menu.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * How to play, as GameScreen and Player do it.
 */
public final class HelpScreen extends Form implements CommandListener {
	private mMain midlet;
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public HelpScreen(mMain midlet) {
		super("Help");
		this.midlet = midlet;
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public final void prepare() {
		// Clearing first keeps a second prepare from appending the text twice.
		this.deleteAll();
		this.append("Move the ship with the direction keys, or drag it on a touch screen. "
				+ "Fire shoots, and so does lifting the touch.\n"
				+ "A shot enemy gives 30 points, one that passes 10. "
				+ "Ramming an enemy costs a life.\n"
				+ "One meteor gives a life, the other the power-up, which the next hit takes instead of a life.\n"
				+ "MENU goes back to the menu.");
	}

	/**
	 * Back is the only command added, so any command goes to the menu.
	 */
	public final void commandAction(Command command, Displayable screen) {
		this.midlet.getDisplay().setCurrent(this.midlet.getMenu());
	}
}
