/*
 * An implicit list whose five entries are dispatched by index in commandAction. The order of the
 * append calls must match the switch cases, since the index is the only link between them.
 */
package SpaceShip4042;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The main menu: each entry opens its screen through the midlet, Exit ends it.
 */
public final class Menu extends List implements CommandListener {
	private mMain midlet;

	public Menu(mMain midlet) {
		super("SpaceShip 4042", Choice.IMPLICIT);
		this.midlet = midlet;
		this.append("New game", null);
		this.append("Help", null);
		this.append("Ranking", null);
		this.append("About", null);
		this.append("Exit", null);
		this.setCommandListener(this);
	}

	public final void commandAction(Command command, Displayable screen) {
		// An implicit list reports a chosen entry as SELECT_COMMAND; any other command is ignored.
		if (command != List.SELECT_COMMAND) {
			return;
		}
		switch (this.getSelectedIndex()) {
		case 0:
			this.midlet.getDisplay().setCurrent(this.midlet.getGame());
			break;
		case 1:
			this.midlet.getDisplay().setCurrent(this.midlet.getHelp());
			break;
		case 2:
			this.midlet.getDisplay().setCurrent(this.midlet.getRanking());
			break;
		case 3:
			this.midlet.getDisplay().setCurrent(this.midlet.getAbout());
			break;
		// Index 4, Exit, lands here, as would any index past the four named cases.
		default:
			this.midlet.destroyApp(true);
		}
	}
}
