/*
 * A form that shows the game's title. Its only command, Back, returns to the midlet's menu.
 * prepare clears the form before adding the text, so repeat visits show the text once.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public final class AboutScreen extends Form implements CommandListener {
	private mMain midlet;
	private Command backCommand = new Command("Back", Command.BACK, 1);

	public AboutScreen(mMain midlet) {
		super("About");
		this.midlet = midlet;
		this.addCommand(backCommand);
		this.setCommandListener(this);
	}

	public final void prepare() {
		this.deleteAll();
		this.append("SpaceShip 4042");
	}

	public final void commandAction(Command command, Displayable screen) {
		this.midlet.getDisplay().setCurrent(this.midlet.getMenu());
	}
}
